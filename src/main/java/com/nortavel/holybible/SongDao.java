/*
 * Declares the queries and updates on t_sw. The LiveData methods give observable results. The
 * methods returning plain lists or single rows, and the void updates, run when called and return
 * once done.
 */
package com.nortavel.holybible;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Queries and updates on t_sw. SongDao_Impl holds the SQL of each method.
 */
public interface SongDao {

    List<SongEntity> getAllHighlightedVerses_two();

    LiveData<List<SongEntity>> getBook(int book_id);

    /**
     * MainActivity indexes this list by book number minus one, reading one count per book.
     */
    List<Integer> getBookChaptersCount();

    List<Integer> getBookChaptersCountNew();

    List<Integer> getBookChaptersCountOld();

    LiveData<List<SongEntity>> getBookEntity();

    List<String> getBookLinks(int book_id);

    LiveData<List<SongEntity>> getBookmarked();

    List<SongEntity> getBookmarked_two();

    LiveData<List<SongEntity>> getChapterVersesInfo(int book_id, int chapter_id);

    List<SongEntity> getChapterVersesInfo_two(int book_id, int chapter_id);

    LiveData<List<SongEntity>> getHighlighted();

    /**
     * The parameters are a book number and a chapter number.
     */
    List<SongEntity> getHiglightedVerses(int book, int chapter);

    LiveData<List<SongEntity>> getNewTestamentBook();

    LiveData<List<SongEntity>> getOldTestamentBook();

    LiveData<List<SongEntity>> getOldandNewTestamentBook();

    SongEntity getTodayVerse(int id);

    /**
     * Takes a notes value. MainActivity passes TODAY_VERSES and picks one id from the result.
     */
    List<Integer> getTodayVersesId(String notes);

    LiveData<List<SongEntity>> getVerseSearch(String pattern);

    List<Integer> getVersesCountFromBookChapter(int book_id);

    void removeHighlighted(int id);

    void setHighlighted(int id, String color);

    /**
     * The bookmark value comes before the row id.
     */
    void updateBookmarked(int bookmarked, int id);
}
