/*
 * Wraps the Room DAO for the verse table and offers three kinds of access: LiveData queries, plain
 * lists fetched when called, and writes run on background tasks. The constructor gets the shared
 * database and its DAO. It builds the LiveData for all books, bookmarks, highlights and the
 * testament lists once, so those getters return the same observable objects every time.
 * Parameterised reads call the DAO afresh on each call and store the result in a field before
 * returning it. Bookmark and highlight writes pack their arguments into small holder objects and
 * hand them to AsyncTask subclasses, whose doInBackground calls the DAO.
 */
package com.nortavel.holybible;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class SongRepository {

    /**
     * DAO shared by every read here and passed to each background task.
     */
    private SongDao songDao;

    private LiveData<List<SongEntity>> verseSearch;

    private LiveData<List<SongEntity>> chapterVerses;
    private LiveData<List<SongEntity>> chapterText;
    private LiveData<List<SongEntity>> verseText;

    private LiveData<List<SongEntity>> allBooks;
    private LiveData<List<SongEntity>> oldTestamentBooks;
    private LiveData<List<SongEntity>> newTestamentBooks;
    private LiveData<List<SongEntity>> oldandnewTestamentBooks;
    private LiveData<List<SongEntity>> allBookmarkedVerses;
    private LiveData<List<SongEntity>> allHighlightedVerses;
    private SongEntity todayVerse;
    private List<Integer> todayVerses;
    private List<String> bookLinks;
    private List<Integer> bookChaptersCount;
    private List<Integer> bookChaptersCountOld;
    private List<Integer> bookChaptersCountNew;
    private List<Integer> versesCountFromBookChapter;

    private LiveData<List<SongEntity>> getChapterVersesInfo;

    private List<SongEntity> getChapterVersesInfo_two;
    private List<SongEntity> allBookmarkedVerses_two;
    private List<SongEntity> allHighlightedVerses_two;
    private List<SongEntity> highlightedVerses;

    private int book_id;
    private int chapter_id;
    private int verse_id;

    public SongRepository(Application application){


        // getInstance returns the same database once it is built, so repositories created by
        // different screens share it.
        SongsDB songsDb =  SongsDB.getInstance(application);
        songDao = songsDb.songDao();

        // These LiveData objects are created once; the getters below return them without querying
        // again, and Room re-runs them when the table changes.
        allBooks = songDao.getBookEntity();
        allBookmarkedVerses = songDao.getBookmarked();
        allHighlightedVerses = songDao.getHighlighted();

        oldTestamentBooks = songDao.getOldTestamentBook();
        newTestamentBooks = songDao.getNewTestamentBook();
        oldandnewTestamentBooks = songDao.getOldandNewTestamentBook();


    }

    /**
     * Each call builds a new LiveData and replaces the stored one; observers of an earlier result
     * stay on their own query.
     */
    public LiveData<List<SongEntity>> getVerseSearch(final String search_param){
        verseSearch = songDao.getVerseSearch(search_param);
        return verseSearch;
    }

    public LiveData<List<SongEntity>> getAllBooks(){
        return allBooks;
    }

    public LiveData<List<SongEntity>> getChapterVersesInfo(final int book_id, final int chapter_id){
        getChapterVersesInfo = songDao.getChapterVersesInfo(book_id, chapter_id);
        return getChapterVersesInfo;
    }

    /**
     * The "_two" variant returns a plain list, so the query runs synchronously in the calling
     * thread and the result does not update later.
     */
    public List<SongEntity> getChapterVersesInfo_two(final int book_id, final int chapter_id){
        getChapterVersesInfo_two = songDao.getChapterVersesInfo_two(book_id, chapter_id);
        return getChapterVersesInfo_two;
    }

    public LiveData<List<SongEntity>> getChapterVerses(){
        return chapterVerses;
    }
    public LiveData<List<SongEntity>> getChapterVersesText(){
        return chapterText;
    }
    public LiveData<List<SongEntity>> getSpecificVerseText(){
        return verseText;
    }
    public LiveData<List<SongEntity>> getOldTestamentBooks(){
        return oldTestamentBooks;
    }
    public LiveData<List<SongEntity>> getNewTestamentBooks(){
        return newTestamentBooks;
    }
    public LiveData<List<SongEntity>> getOldandNewTestamentBooks(){
        return oldandnewTestamentBooks;
    }
    public LiveData<List<SongEntity>> getBookmarked(){
        return allBookmarkedVerses;
    }

    /**
     * A one-off snapshot of the bookmarked rows, unlike the LiveData from getBookmarked.
     */
    public List<SongEntity> getBookmarked_two(){
        allBookmarkedVerses_two = songDao.getBookmarked_two();
        return allBookmarkedVerses_two;
    }

    public LiveData<List<SongEntity>> getHighlighted(){
        return allHighlightedVerses;
    }

    public List<SongEntity> getAllHighlightedVerses_two(){
        allHighlightedVerses_two = songDao.getAllHighlightedVerses_two();
        return allHighlightedVerses_two;
    }

    /**
     * A one-off list of the highlighted rows for a single book and chapter.
     */
    public List<SongEntity> getHiglightedVerses(final int book_number, final int chapter_number){
        highlightedVerses = songDao.getHiglightedVerses(book_number, chapter_number);
        return highlightedVerses;
    }


    /**
     * Returns at once while the update runs in the background; the bookmark value comes first and
     * the row id second, the reverse of setHighlight's order.
     */
    void setBookmark(final int bookmark, final int id) {
        Parameters params = new Parameters(bookmark, id);
        new UpdateFavouriteAsync(songDao).execute(params);
    }

    /**
     * Row id first, then the colour string stored for the highlight.
     */
    void setHighlight(final int id, final String color) {
        HighlightParameters params = new HighlightParameters(id, color);
        new InsertHighlightAsync(songDao).execute(params);
    }

    void removeHighlight(final int id) {
        IdParameters params = new IdParameters(id);
        new RemoveHighlightAsync(songDao).execute(params);
    }


    /**
     * Looks up one row by its id; the return is a single entity, not a list.
     */
    public SongEntity getTodayVerse(final int verse_id){
        todayVerse = songDao.getTodayVerse(verse_id);
        return todayVerse;
    }

    /**
     * The language string is passed straight to the DAO, which chooses the ids returned.
     */
    public List<Integer> getTodayVersesId(final String language){
        todayVerses = songDao.getTodayVersesId(language);
        return todayVerses;
    }

    public List<String> getBookLinks(final int id){
        bookLinks = songDao.getBookLinks(id);
        return bookLinks;
    }

    /**
     * One count per book, as the DAO orders them; the Old and New variants below split the same
     * data by testament.
     */
    public List<Integer> getBookChaptersCount() {
        bookChaptersCount = songDao.getBookChaptersCount();
        return bookChaptersCount;
    }
    public List<Integer> getBookChaptersCountOld() {
        bookChaptersCountOld = songDao.getBookChaptersCountOld();
        return bookChaptersCountOld;
    }
    public List<Integer> getBookChaptersCountNew() {
        bookChaptersCountNew = songDao.getBookChaptersCountNew();
        return bookChaptersCountNew;
    }

    /**
     * The combined book and chapter key is passed through unchanged.
     */
    public List<Integer> getVersesCountFromBookChapter(final int book_x_chap){
        versesCountFromBookChapter = songDao.getVersesCountFromBookChapter(book_x_chap);
        return versesCountFromBookChapter;
    }



//    Operations are Done by Nested Classes in AsyncTask

    private static class Parameters {
        /**
         * AsyncTask takes one parameter type, so the two bookmark arguments travel together in
         * this holder.
         */
        private int bookmark;
        private int id;

        /**
         * The Integer arguments are unboxed into int fields, so a null argument throws
         * NullPointerException here.
         */
        public Parameters(Integer bookmark, Integer id) {
            this.bookmark = bookmark;
            this.id = id;
        }
    }

    /**
     * Carries the row id and colour for one highlight write.
     */
    private static class HighlightParameters {
        private int id;
        private String color;

        public HighlightParameters(Integer id, String color) {
            this.id = id;
            this.color = color;
        }
    }

    /**
     * Carries the single row id whose highlight is removed.
     */
    private static class IdParameters {
        private int id;

        public IdParameters(Integer id) {
            this.id = id;
        }
    }

    /**
     * Static nested, so the task holds only the DAO and no reference to the repository.
     */
    private static class UpdateFavouriteAsync extends AsyncTask<Parameters, Void, Void> {

        private SongDao songDao;
        UpdateFavouriteAsync(SongDao songDao) {
            this.songDao = songDao;
        }

        @Override
        protected Void doInBackground(final Parameters... params) {
            // Only params[0] is read; setBookmark always passes exactly one holder.
            songDao.updateBookmarked(params[0].bookmark, params[0].id);
            return null;
        }

    }

    private static class InsertHighlightAsync extends AsyncTask<HighlightParameters, Void, Void> {

        private SongDao songDao;
        InsertHighlightAsync(SongDao songDao) {
            this.songDao = songDao;
        }

        @Override
        protected Void doInBackground(final HighlightParameters... params) {
            // Only the first holder is used, matching the single one setHighlight passes.
            songDao.setHighlighted(params[0].id, params[0].color);
            return null;
        }
    }

    private static class RemoveHighlightAsync extends AsyncTask<IdParameters, Void, Void> {

        private SongDao songDao;
        RemoveHighlightAsync(SongDao songDao) {
            this.songDao = songDao;
        }

        @Override
        protected Void doInBackground(final IdParameters... params) {
            // Clears the highlight on the one row named by the holder's id.
            songDao.removeHighlighted(params[0].id);
            return null;
        }
    }

}
