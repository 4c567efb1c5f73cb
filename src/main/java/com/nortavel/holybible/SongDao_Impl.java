/*
 * Implements SongDao against the table t_sw through Room. Every read builds a RoomSQLiteQuery,
 * binds its parameters by position, runs it through DBUtil.query and maps each cursor row into a
 * SongEntity, an Integer or a String. Reads come in two shapes. Synchronous ones run on the
 * calling thread and hand their query back in a finally block. LiveData ones keep one bound query
 * alive and re-run it through the database's invalidation tracker whenever t_sw changes. The three
 * writes reuse SharedSQLiteStatement objects built in the constructor, each inside its own
 * transaction, and a committed write is what makes the LiveData readers refresh.
 */
package com.nortavel.holybible;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps no per-call state of its own. The only shared state is the database handle and the three
 * cached update statements. Two threads writing at once still each get a statement, because
 * acquiring a SharedSQLiteStatement that is already in use compiles a fresh one instead of sharing
 * it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SongDao_Impl implements SongDao {
  // Database that every query and update goes through. Its invalidation tracker drives the
  // LiveData methods, and its begin, set-successful and end transaction calls wrap the three
  // updates.
  private final RoomDatabase __db;

  // Cached UPDATE used only by updateBookmarked. It is compiled on first acquire and handed back
  // for reuse after each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarked;

  // Cached UPDATE used only by setHighlighted. It switches highlighting on with a color and a
  // timestamp.
  private final SharedSQLiteStatement __preparedStmtOfSetHighlighted;

  // Cached UPDATE used only by removeHighlighted. It clears the highlight flag and color.
  private final SharedSQLiteStatement __preparedStmtOfRemoveHighlighted;

  // Only stores the database and defines the three update statements. No SQL is compiled here,
  // since a SharedSQLiteStatement calls createQuery only when it is first acquired.
  public SongDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    __preparedStmtOfUpdateBookmarked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // bookmarked fills the first placeholder and id the second, so updateBookmarked must bind
        // in that order. bookmarked_at is set by SQLite to local wall-clock text in the form
        // YYYY-MM-DD HH:MM:SS on every call, including a call that sets bookmarked to 0.
        final String _query = "UPDATE t_sw SET bookmarked =? , bookmarked_at=datetime('now','localtime') WHERE id = ?";
        return _query;
      }
    };
    __preparedStmtOfSetHighlighted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // highlighted is forced to 1 and highlighted_at is reset to the current local time on
        // every call. Re-highlighting a row with a new color therefore also moves it to the front
        // of the highlighted_at DESC lists. The color is placeholder one and the id placeholder
        // two.
        final String _query = "UPDATE t_sw SET highlighted =1, highlighted_at=datetime('now','localtime'), highlighted_color=? WHERE id = ?";
        return _query;
      }
    };
    __preparedStmtOfRemoveHighlighted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // highlighted_at is left as it was. The reads filter on highlighted = 1, so a row cleared
        // here drops out of every highlighted list even though its old timestamp stays in the
        // table. The id is the only placeholder.
        final String _query = "UPDATE t_sw SET highlighted =0, highlighted_color=NULL WHERE id = ?";
        return _query;
      }
    };
  }

  // Blocking read of every row with highlighted = 1, newest highlight first. highlighted_at is
  // stored as YYYY-MM-DD HH:MM:SS text, so sorting the strings in descending order matches
  // descending time. Rows with a NULL highlighted_at sort last, because SQLite treats NULL as
  // smaller than any value. Returns an empty list, not null, when nothing is highlighted.
  @Override
  public List<SongEntity> getAllHighlightedVerses_two() {
    final String _sql = "SELECT * FROM t_sw WHERE highlighted = 1 ORDER BY highlighted_at DESC";
    // Zero bind arguments. acquire takes a query object from Room's shared pool, and it must be
    // returned by release in the finally block below or the pool loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if called from within a suspending Room transaction, where a blocking query on
    // this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. false means the cursor is not copied into memory
    // first, and null means no cancellation signal. Room rejects this call on the main thread
    // unless the database was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than assumed from the SELECT
      // * order. The mapping therefore holds if the table's column order differs. A column that is
      // absent makes this throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
      final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
      final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
      // getCount makes the cursor count the whole result up front, which sizes the list exactly so
      // it never has to grow.
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SongEntity _item;
        final int _tmpId;
        // getInt yields 0 for a NULL cell. A NULL in id, b, c, v, bookmarked or highlighted
        // reaches SongEntity as 0, while the columns read with getString keep NULL as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpC;
        _tmpC = _cursor.getInt(_cursorIndexOfC);
        final int _tmpV;
        _tmpV = _cursor.getInt(_cursorIndexOfV);
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpT_eng;
        _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
        final String _tmpBook_name;
        _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        final String _tmpBook_name_english;
        _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
        final String _tmpTestament;
        _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
        final int _tmpBookmarked;
        _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        final String _tmpBookmarked_at;
        _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
        final int _tmpHighlighted;
        _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
        final String _tmpHighlighted_at;
        _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
        final String _tmpHighlighted_color;
        _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpChapter_count;
        // chapter_count is passed to SongEntity as a String. If SQLite holds an integer there,
        // getString returns its decimal text, so 50 becomes "50".
        _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
        // The constructor arguments follow the order of the index lookups above. Adding or moving
        // a column means changing both the lookups and this call in every mapping method of this
        // class, since each repeats the same sequence.
        _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released. Both steps run even when mapping
      // throws, so neither the cursor window nor the pooled query is left held.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of every row whose b column equals book_id, in no stated order. The query is
  // bound once and the same bound query is re-run on each refresh, so book_id is fixed for the
  // life of the returned LiveData. Another id needs another call.
  @Override
  public LiveData<List<SongEntity>> getBook(final int book_id) {
    final String _sql = "SELECT * FROM t_sw WHERE b = ?";
    // One bind slot is reserved. Unlike the blocking reads, this pooled object is kept after the
    // first run because every later refresh needs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite placeholders count from 1, so book_id fills the single ? in the SQL.
    _statement.bindLong(_argIndex, book_id);
    // The tracker watches t_sw. While the LiveData has an active observer, it runs call on Room's
    // query executor, and again after any committed change to t_sw, such as the three update
    // methods below. false means call is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, since this body runs on Room's
        // background executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // A new list is built on every refresh, so observers receive a fresh object each time
          // rather than an edited copy of the previous one.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound query must survive for the next refresh, so
          // it is released from finalize instead.
          _cursor.close();
        }
      }

      // finalize runs when the garbage collector finalizes this Callable, which can only happen
      // once the LiveData holding it is no longer reachable. Until then the bound query stays out
      // of Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking list with one Integer per distinct book_name: the number of different c values among
  // that name's rows. For a name whose rows carry c values 1, 1, 2 and 3, the entry is 3, since
  // distinct drops the repeated 1. Rows sharing a book_name but differing in b fall into one
  // group, and the b used for ordering is taken from one row of that group.
  @Override
  public List<Integer> getBookChaptersCount() {
    final String _sql = "SELECT count(distinct c) FROM t_sw group by book_name order by b";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the other blocking reads: no call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each result row has a single unnamed column, so values are read by position 0 rather than
      // by name.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // count(distinct c) returns a number for every group and ignores NULL c values, so a group
        // whose c is always NULL gives 0. This check would turn a NULL cell into a null element
        // rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // Returns an empty list, not null, when t_sw has no rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same per-book_name count of distinct c values, restricted to rows whose testament equals the
  // text new. The comparison uses SQLite's default binary collation unless the column declares
  // another, so with that default a row holding New is left out. Groups are ordered by b as in
  // getBookChaptersCount.
  @Override
  public List<Integer> getBookChaptersCountNew() {
    final String _sql = "SELECT count(distinct c) FROM t_sw where testament='new' group by book_name order by b";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // When no row has testament new, the cursor is empty and this list stays empty.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // Entries line up with the b order of the matching groups, so a caller pairing them with
      // other per-book lists must use the same testament filter and ordering.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counterpart of getBookChaptersCountNew for rows whose testament equals the text old, with the
  // same grouping by book_name and ordering by b. The two lists together cover only rows holding
  // exactly new or old. A row with any other testament text is counted by neither.
  @Override
  public List<Integer> getBookChaptersCountOld() {
    final String _sql = "SELECT count(distinct c) FROM t_sw where testament='old' group by book_name order by b";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from getCount, which here is the number of distinct book_name groups, not the number
      // of rows.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, as in the other blocking reads.
      _statement.release();
    }
  }

  // Observable copy of the whole table, one SongEntity per row, in whatever order SQLite scans it.
  // Every committed change anywhere in t_sw, even a single bookmark toggle, re-reads and re-maps
  // all rows.
  @Override
  public LiveData<List<SongEntity>> getBookEntity() {
    final String _sql = "SELECT * FROM t_sw";
    // No bind arguments, so this one query object is reused unchanged for every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // Presizing matters most here, since the result is the entire table.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is released after each pass, but the query itself lives on for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Same lifetime rule as in getBook: the query goes back to the pool only when this Callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking list of the distinct link values among rows whose b equals book_id. distinct treats
  // every NULL as the same value, so links x, x, y and NULL give three entries, one of them null.
  // There is no ORDER BY, so entries come in whatever order SQLite produces.
  @Override
  public List<String> getBookLinks(final int book_id) {
    final String _sql = "SELECT distinct(link) from t_sw where b=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // book_id is bound as a 64-bit integer, so any int value is accepted. An id with no rows gives
    // an empty list.
    _statement.bindLong(_argIndex, book_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // getString returns null for a NULL link, so that entry is kept as null rather than
        // skipped.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of rows with bookmarked = 1, latest bookmarked_at first. A row bookmarked
  // again through updateBookmarked gets a fresh bookmarked_at and moves to the front on the next
  // refresh. A row whose bookmarked holds any other value, such as 0 or 2, is left out.
  @Override
  public LiveData<List<SongEntity>> getBookmarked() {
    final String _sql = "SELECT * FROM t_sw WHERE bookmarked = 1 ORDER BY bookmarked_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes after updateBookmarked commits, since that statement writes to t_sw.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // Each refresh maps every bookmarked row again and does not reuse earlier SongEntity
          // objects.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound query to Room's pool only once this Callable is reclaimed.
        _statement.release();
      }
    });
  }

  // Same rows and newest-first order as getBookmarked, fetched once on the calling thread. Later
  // changes to t_sw do not update the returned list.
  @Override
  public List<SongEntity> getBookmarked_two() {
    final String _sql = "SELECT * FROM t_sw WHERE bookmarked = 1 ORDER BY bookmarked_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Because this blocks, callers must be off the main thread unless the database allows
    // main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
      final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
      final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SongEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpC;
        _tmpC = _cursor.getInt(_cursorIndexOfC);
        final int _tmpV;
        _tmpV = _cursor.getInt(_cursorIndexOfV);
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpT_eng;
        _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
        final String _tmpBook_name;
        _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        final String _tmpBook_name_english;
        _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
        final String _tmpTestament;
        _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
        final int _tmpBookmarked;
        _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        final String _tmpBookmarked_at;
        _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
        final int _tmpHighlighted;
        _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
        final String _tmpHighlighted_at;
        _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
        final String _tmpHighlighted_color;
        _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpChapter_count;
        _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
        _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
        _result.add(_item);
      }
      // An empty list, not null, when nothing is bookmarked.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable rows where b equals book_id and c equals chapter_id. There is no ORDER BY, so row
  // order is whatever SQLite returns. Both values are bound once, so the LiveData stays tied to
  // that pair for its whole life.
  @Override
  public LiveData<List<SongEntity>> getChapterVersesInfo(final int book_id, final int chapter_id) {
    final String _sql = "SELECT * FROM t_sw WHERE b = ? AND c = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    // Placeholders are filled left to right: book_id goes to slot 1 for b and chapter_id to slot 2
    // for c. Swapping them would query a different pair without any error.
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapter_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // When the pair matches nothing, each refresh delivers an empty list rather than null.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per refresh. The two bound values stay in the query for the
          // next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of getChapterVersesInfo with the same two bindings. It returns an empty
  // list, not null, when the pair matches nothing.
  @Override
  public List<SongEntity> getChapterVersesInfo_two(final int book_id, final int chapter_id) {
    final String _sql = "SELECT * FROM t_sw WHERE b = ? AND c = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapter_id);
    // Checked after binding but before the query runs. If it throws, the acquired query is not
    // released, because the try block has not started yet.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
      final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
      final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SongEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpC;
        _tmpC = _cursor.getInt(_cursorIndexOfC);
        final int _tmpV;
        _tmpV = _cursor.getInt(_cursorIndexOfV);
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpT_eng;
        _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
        final String _tmpBook_name;
        _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        final String _tmpBook_name_english;
        _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
        final String _tmpTestament;
        _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
        final int _tmpBookmarked;
        _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        final String _tmpBookmarked_at;
        _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
        final int _tmpHighlighted;
        _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
        final String _tmpHighlighted_at;
        _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
        final String _tmpHighlighted_color;
        _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpChapter_count;
        _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
        _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this result is not observed and nothing re-runs the query.
      _statement.release();
    }
  }

  // Observable form of getAllHighlightedVerses_two, with the same filter and newest-first order on
  // highlighted_at. It re-runs after setHighlighted or removeHighlighted commits.
  @Override
  public LiveData<List<SongEntity>> getHighlighted() {
    final String _sql = "SELECT * FROM t_sw WHERE highlighted = 1 ORDER BY highlighted_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // Re-highlighting an already highlighted row updates highlighted_at, so its position in
          // this list can change between refreshes even when the set of rows does not.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object outlives each refresh and is returned to the pool only here.
        _statement.release();
      }
    });
  }

  // Blocking list of rows that are highlighted and whose b and c equal book and chapter. A row
  // cleared by removeHighlighted has highlighted 0 and drops out here even though its
  // highlighted_at remains. There is no ORDER BY.
  @Override
  public List<SongEntity> getHiglightedVerses(final int book, final int chapter) {
    final String _sql = "SELECT * FROM t_sw WHERE highlighted = 1 AND b=? AND c=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // book fills slot 1, matched against b, and chapter fills slot 2, matched against c, following
    // their order in the SQL text.
    _statement.bindLong(_argIndex, book);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chapter);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
      final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
      final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
      final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SongEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpC;
        _tmpC = _cursor.getInt(_cursorIndexOfC);
        final int _tmpV;
        _tmpV = _cursor.getInt(_cursorIndexOfV);
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpT_eng;
        _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
        final String _tmpBook_name;
        _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        final String _tmpBook_name_english;
        _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
        final String _tmpTestament;
        _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
        final int _tmpBookmarked;
        _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        final String _tmpBookmarked_at;
        _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
        final int _tmpHighlighted;
        _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
        final String _tmpHighlighted_at;
        _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
        final String _tmpHighlighted_color;
        _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpChapter_count;
        _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
        _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
        _result.add(_item);
      }
      // Empty when nothing in that b and c pair is highlighted.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list with one row per distinct b among rows whose testament is new. With SELECT *
  // and GROUP BY but no aggregate, SQLite fills every other column from one row of each group. The
  // entity's c, v, t, flag and timestamp fields therefore describe that single row and not the
  // whole group. There is no ORDER BY.
  @Override
  public LiveData<List<SongEntity>> getNewTestamentBook() {
    final String _sql = "SELECT * FROM t_sw WHERE testament ='new' group by b";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A change to any row of t_sw re-runs the grouping, even one outside the new testament rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // The list length equals the number of distinct b values with testament new, not the
          // number of rows.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the pooled query until the Callable is finalized, as in the other observable reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same one-row-per-b grouping as getNewTestamentBook, over rows whose testament is old.
  // Non-grouped fields again come from a single row of each group.
  @Override
  public LiveData<List<SongEntity>> getOldTestamentBook() {
    final String _sql = "SELECT * FROM t_sw WHERE testament ='old' group by b";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // One entity per distinct b among old rows. Rows whose testament holds neither old nor
          // new appear in neither of the two testament lists.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One row per distinct b across the whole table, with no testament filter. Non-grouped columns
  // come from one row of each group, so the testament field reflects whichever row SQLite picked
  // for that b.
  @Override
  public LiveData<List<SongEntity>> getOldandNewTestamentBook() {
    final String _sql = "SELECT * FROM t_sw group by b";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // The size equals the count of distinct b values, including a NULL b, which GROUP BY
          // collects into one group of its own.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of the row with the given id. moveToFirst returns false for an empty result,
  // in which case null is returned, so callers must handle an id that matches nothing. If several
  // rows shared the id, only the first one SQLite returned would be mapped.
  @Override
  public SongEntity getTodayVerse(final int id) {
    final String _sql = "SELECT * FROM t_sw WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Same blocking-call guard, so this cannot run from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
      final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
      final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
      final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
      final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
      final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
      final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
      final SongEntity _result;
      // Only the first row is read and the cursor is not advanced further.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        final int _tmpC;
        _tmpC = _cursor.getInt(_cursorIndexOfC);
        final int _tmpV;
        _tmpV = _cursor.getInt(_cursorIndexOfV);
        final String _tmpT;
        _tmpT = _cursor.getString(_cursorIndexOfT);
        final String _tmpT_eng;
        _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
        final String _tmpBook_name;
        _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        final String _tmpBook_name_english;
        _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
        final String _tmpTestament;
        _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
        final int _tmpBookmarked;
        _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
        final String _tmpBookmarked_at;
        _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
        final int _tmpHighlighted;
        _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
        final String _tmpHighlighted_at;
        _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
        final String _tmpHighlighted_color;
        _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final String _tmpChapter_count;
        _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
        _result = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
      } else {
        // null, not an exception, signals a missing row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking list of the id values of rows whose notes text equals the argument exactly. A null
  // argument is bound as NULL, and notes = NULL is never true in SQL. So null yields an empty
  // list, not the rows whose notes are empty.
  @Override
  public List<Integer> getTodayVersesId(final String notes) {
    final String _sql = "SELECT id FROM t_sw WHERE notes = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString does not take null, so the null case needs its own bindNull branch to keep the
    // slot filled.
    if (notes == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notes);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // isNull keeps the element as null rather than letting getInt turn a NULL id into 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      // Order follows SQLite's scan, since the SQL has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable LIKE match on t_eng. The pattern is bound as given, so the caller supplies any % or
  // _ wildcards. For example, love matches only a t_eng equal to love, ignoring ASCII case as
  // SQLite's LIKE does by default, while %love% matches love anywhere in the text. A null pattern
  // binds NULL and matches nothing.
  @Override
  public LiveData<List<SongEntity>> getVerseSearch(final String pattern) {
    final String _sql = "SELECT * FROM t_sw WHERE t_eng LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The pattern is bound rather than spliced into the SQL, so quotes in it are matched as text
      // and cannot change the statement.
      _statement.bindString(_argIndex, pattern);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_sw"}, false, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "b");
          final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "c");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "t");
          final int _cursorIndexOfTEng = CursorUtil.getColumnIndexOrThrow(_cursor, "t_eng");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookNameEnglish = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name_english");
          final int _cursorIndexOfTestament = CursorUtil.getColumnIndexOrThrow(_cursor, "testament");
          final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
          final int _cursorIndexOfBookmarkedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked_at");
          final int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_at");
          final int _cursorIndexOfHighlightedColor = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted_color");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
          // A broad pattern such as % returns every row with a non-NULL t_eng, and each table
          // change re-runs the scan.
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpB;
            _tmpB = _cursor.getInt(_cursorIndexOfB);
            final int _tmpC;
            _tmpC = _cursor.getInt(_cursorIndexOfC);
            final int _tmpV;
            _tmpV = _cursor.getInt(_cursorIndexOfV);
            final String _tmpT;
            _tmpT = _cursor.getString(_cursorIndexOfT);
            final String _tmpT_eng;
            _tmpT_eng = _cursor.getString(_cursorIndexOfTEng);
            final String _tmpBook_name;
            _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
            final String _tmpBook_name_english;
            _tmpBook_name_english = _cursor.getString(_cursorIndexOfBookNameEnglish);
            final String _tmpTestament;
            _tmpTestament = _cursor.getString(_cursorIndexOfTestament);
            final int _tmpBookmarked;
            _tmpBookmarked = _cursor.getInt(_cursorIndexOfBookmarked);
            final String _tmpBookmarked_at;
            _tmpBookmarked_at = _cursor.getString(_cursorIndexOfBookmarkedAt);
            final int _tmpHighlighted;
            _tmpHighlighted = _cursor.getInt(_cursorIndexOfHighlighted);
            final String _tmpHighlighted_at;
            _tmpHighlighted_at = _cursor.getString(_cursorIndexOfHighlightedAt);
            final String _tmpHighlighted_color;
            _tmpHighlighted_color = _cursor.getString(_cursorIndexOfHighlightedColor);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final String _tmpChapter_count;
            _tmpChapter_count = _cursor.getString(_cursorIndexOfChapterCount);
            _item = new SongEntity(_tmpId,_tmpB,_tmpC,_tmpV,_tmpT,_tmpT_eng,_tmpBook_name,_tmpBook_name_english,_tmpTestament,_tmpBookmarked,_tmpBookmarked_at,_tmpHighlighted,_tmpHighlighted_at,_tmpHighlighted_color,_tmpLink,_tmpNotes,_tmpChapter_count);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Pattern and query stay bound until the Callable is finalized.
        _statement.release();
      }
    });
  }

  // Blocking list with one count per distinct c among rows whose b equals book_id. count(v) counts
  // only rows whose v is not NULL: if c = 1 has 31 such rows and c = 2 has 25, the list holds 31
  // and 25. There is no ORDER BY, so list positions are not tied to c values by the SQL itself. If
  // c skips from 1 to 3, there are still only two entries.
  @Override
  public List<Integer> getVersesCountFromBookChapter(final int book_id) {
    final String _sql = "SELECT count(v) FROM t_sw where b=? group by c";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A book_id with no rows gives an empty list, since GROUP BY produces no groups.
    _statement.bindLong(_argIndex, book_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // count returns a number for every group, so a group whose v values are all NULL gives 0.
        // Only a NULL cell would become a null element.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Clears the highlight on the row with the given id inside its own transaction. The affected-row
  // count from executeUpdateDelete is ignored, so an id that matches no row changes nothing and
  // raises no error.
  @Override
  public void removeHighlighted(final int id) {
    // Checked before the statement is acquired, so a failure here leaves the cached statement
    // free.
    __db.assertNotSuspendingTransaction();
    // Gets the cached compiled statement, or a freshly compiled one if another caller holds it.
    // Every placeholder is bound again below, so values from an earlier call do not carry over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveHighlighted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // The write commits as one unit. Ending the transaction is what lets Room's invalidation
    // tracker notice the change to t_sw and refresh the observable reads.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marked successful only after the update ran. If executeUpdateDelete throws, this line is
      // skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, on both the success and the failure
      // path, so the statement is never handed to another caller while still inside this
      // transaction.
      __db.endTransaction();
      __preparedStmtOfRemoveHighlighted.release(_stmt);
    }
  }

  // Turns highlighting on with the given color for the row with that id and stamps highlighted_at
  // with the current local time. A null color is bound as NULL, so highlighted becomes 1 while
  // highlighted_color stays NULL. As with removeHighlighted, an unknown id silently updates
  // nothing.
  @Override
  public void setHighlighted(final int id, final String color) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHighlighted.acquire();
    int _argIndex = 1;
    // bindString does not take null, so a null color goes through bindNull instead.
    if (color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    // Slot 2 is the id in the WHERE clause. The color holds slot 1 because it appears first in the
    // SQL.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // The update commits in its own transaction, after which the observable highlighted lists
    // re-run.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handed back only after endTransaction, so the next setHighlighted can reuse the compiled
      // statement.
      __preparedStmtOfSetHighlighted.release(_stmt);
    }
  }

  // Writes bookmarked as given for the row with id and refreshes bookmarked_at; the parameter
  // order is bookmarked, then id. Passing 0 removes the row from the bookmarked lists but still
  // updates bookmarked_at. Only rows holding exactly 1 appear in getBookmarked and
  // getBookmarked_two.
  @Override
  public void updateBookmarked(final int bookmarked, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarked.acquire();
    int _argIndex = 1;
    // The int is widened to a long for binding. Any value is stored, but only 1 counts as
    // bookmarked in the reads of this class.
    _stmt.bindLong(_argIndex, bookmarked);
    _argIndex = 2;
    // The id fills slot 2, the WHERE placeholder. An id with no row makes executeUpdateDelete
    // affect 0 rows, with no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Committed only if the update did not throw. Otherwise endTransaction rolls back and the
      // bookmark state is unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement returns to its cache after the transaction closes, whether or not the update
      // succeeded.
      __preparedStmtOfUpdateBookmarked.release(_stmt);
    }
  }
}
