/*
 * Holds one verse row read from t_sw, filled by a single constructor that takes every column in
 * order. Getters expose the parts the screens show. There are no setters, so nothing changes a row
 * after it is built.
 */
package com.nortavel.holybible;

/**
 * One row of t_sw: a verse with its book, chapter, Swahili (t) and English (t_eng) text, and the
 * user's bookmark and highlight state.
 */
public class SongEntity {

    /**
     * The row id, carried as DAILY_VERSE_ID to the verse-of-the-day screen.
     */
    private int id;
    /**
     * Returned by getBook_number, getChapter_number and getVerse_number in turn.
     */
    private int b;
    private int c;
    private int v;
    private String t;
    private String t_eng;
    private String book_name;
    private String book_name_english;
    private String testament;
    private int bookmarked;
    private String bookmarked_at;
    private int highlighted;
    /**
     * VerseHighlightsAdapter passes this to Help.formatDateLongFormat, which expects "yyyy-MM-dd
     * HH:mm:ss" and shows any other text unchanged.
     */
    private String highlighted_at;
    /**
     * VerseHighlightsAdapter passes this to Color.parseColor, so it needs a form such as
     * "#FDFC9D".
     */
    private String highlighted_color;
    private String link;
    private String notes;
    /**
     * Kept as a String, unlike the integer chapter counts the DAO returns.
     */
    private String chapter_count;

    /**
     * The parameters follow the field order above. Swapping two of the same type, such as t and
     * t_eng, still compiles but mixes up the fields.
     */
    public SongEntity(int id, int b, int c, int v, String t, String t_eng, String book_name,
                      String book_name_english, String testament, int bookmarked, String bookmarked_at,
                      int highlighted, String highlighted_at, String highlighted_color, String link,
                      String notes, String chapter_count) {
        this.id = id;
        this.b = b;
        this.c = c;
        this.v = v;
        this.t = t;
        this.t_eng = t_eng;
        this.book_name = book_name;
        this.book_name_english = book_name_english;
        this.testament = testament;
        this.bookmarked = bookmarked;
        this.bookmarked_at = bookmarked_at;
        this.highlighted = highlighted;
        this.highlighted_at = highlighted_at;
        this.highlighted_color = highlighted_color;
        this.link = link;
        this.notes = notes;
        this.chapter_count = chapter_count;
    }

    public int getId() {
        return id;
    }

    public int getBook_number() {
        return b;
    }

    public int getChapter_number() {
        return c;
    }

    public int getVerse_number() {
        return v;
    }

    public String getText_english() {
        return t_eng;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_name_english() {
        return book_name_english;
    }

    public int getBookmarked() {
        return bookmarked;
    }

    public String getBookmarked_at() {
        return bookmarked_at;
    }

    public String getHighlighted_at() {
        return highlighted_at;
    }

    public String getHighlighted_color() {
        return highlighted_color;
    }
}
