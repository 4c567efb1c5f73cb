/*
 * Implements the abstract SongsDB for Room by building the open helper that creates, validates and
 * opens the single t_sw table. It also sets up change tracking on that table and creates the DAO
 * lazily. The delegate passes schema version 2. On each open, onValidateSchema compares the table
 * on disk with the expected columns and index, and any mismatch fails the open with a message
 * showing both. clearAllTables empties the table inside a transaction, then checkpoints and
 * vacuums the file.
 */
package com.nortavel.holybible;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SongsDB_Impl extends SongsDB {
  // volatile so the unlocked null check in songDao sees a fully constructed instance.
  private volatile SongDao _songDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 here is the schema version that Room compares with the file's version to decide on
    // migration or destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL columns here (id, b, c, v, t, bookmarked, highlighted) must match the
        // notNull flags checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_sw` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `b` INTEGER NOT NULL, `c` INTEGER NOT NULL, `v` INTEGER NOT NULL, `t` TEXT NOT NULL, `t_eng` TEXT, `book_name` TEXT, `book_name_english` TEXT, `testament` TEXT, `bookmarked` INTEGER NOT NULL, `bookmarked_at` TEXT, `highlighted` INTEGER NOT NULL, `highlighted_at` TEXT, `highlighted_color` TEXT, `link` TEXT, `notes` TEXT, `chapter_count` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_sw_id` ON `t_sw` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that later opens compare against the one passed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '908cc7dab9304eed9387a4740d2de78b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive fallback; registered callbacks are told after the table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `t_sw`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is recorded and the invalidation tracker started before user callbacks run,
        // so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type affinity, not-null flag, primary-key position (1 for
        // id, 0 otherwise) and a null default.
        final HashMap<String, TableInfo.Column> _columnsT_sw = new HashMap<String, TableInfo.Column>(17);
        _columnsT_sw.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("b", new TableInfo.Column("b", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("c", new TableInfo.Column("c", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("v", new TableInfo.Column("v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("t", new TableInfo.Column("t", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("t_eng", new TableInfo.Column("t_eng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("book_name_english", new TableInfo.Column("book_name_english", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("testament", new TableInfo.Column("testament", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("bookmarked_at", new TableInfo.Column("bookmarked_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("highlighted", new TableInfo.Column("highlighted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("highlighted_at", new TableInfo.Column("highlighted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("highlighted_color", new TableInfo.Column("highlighted_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsT_sw.put("chapter_count", new TableInfo.Column("chapter_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysT_sw = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesT_sw = new HashSet<TableInfo.Index>(1);
        _indicesT_sw.add(new TableInfo.Index("index_t_sw_id", true, Arrays.asList("id")));
        final TableInfo _infoT_sw = new TableInfo("t_sw", _columnsT_sw, _foreignKeysT_sw, _indicesT_sw);
        // The table info read from disk must equal the expected columns, foreign keys and indices;
        // for example, a nullable `t` in the asset file fails validation.
        final TableInfo _existingT_sw = TableInfo.read(_db, "t_sw");
        if (! _infoT_sw.equals(_existingT_sw)) {
          return new RoomOpenHelper.ValidationResult(false, "t_sw(com.nortavel.holybible.SongEntity).\n"
                  + " Expected:\n" + _infoT_sw + "\n"
                  + " Found:\n" + _existingT_sw);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "908cc7dab9304eed9387a4740d2de78b", "9cedb25732a28f71711750a70815408e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration opens the file named in configuration.name with the
    // callback built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only t_sw is tracked; LiveData queries over it re-run after writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_sw");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_sw`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint and VACUUM come after the transaction ends; VACUUM is skipped if an outer
      // transaction is still open, because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SongDao songDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
    // inside the lock stops two threads from each creating one.
    if (_songDao != null) {
      return _songDao;
    } else {
      synchronized(this) {
        if(_songDao == null) {
          _songDao = new SongDao_Impl(this);
        }
        return _songDao;
      }
    }
  }
}
