/*
 * Passes each call straight to one SongRepository built from the application, so the screens never
 * touch the repository themselves. The LiveData queries can be observed from the main thread. The
 * two kinds of update take their arguments in different orders.
 */
package com.nortavel.holybible;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Hands the screens SongRepository's queries and updates. The methods returning a plain List or
 * SongEntity block, so call them off the main thread.
 */
public class MyViewModel extends AndroidViewModel {

    /**
     * Created once for each view model instance.
     */
    private SongRepository repository;

    public MyViewModel(@NonNull Application application) {
        super(application);
        repository = new SongRepository(application);
    }

    public LiveData<List<SongEntity>> getOldandNewTestamentBooks() {
        return repository.getOldandNewTestamentBooks();
    }

    public LiveData<List<SongEntity>> getAllBookmarkedVerses() {
        return repository.getBookmarked();
    }

    public LiveData<List<SongEntity>> getAllHighlightedVerses() {
        return repository.getHighlighted();
    }

    public LiveData<List<SongEntity>> getChapterVersesInfo(int book_id, int chapter_id) {
        return repository.getChapterVersesInfo(book_id, chapter_id);
    }

    /**
     * Blocks, like the other plain-List and SongEntity methods below.
     */
    public List<SongEntity> getHiglightedVerses(int book_number, int chapter_number) {
        return repository.getHiglightedVerses(book_number, chapter_number);
    }

    public List<Integer> getBookChaptersCount() {
        return repository.getBookChaptersCount();
    }

    public List<Integer> getTodayVersesId(String language) {
        return repository.getTodayVersesId(language);
    }

    public SongEntity getTodayVerse(int verse_id) {
        return repository.getTodayVerse(verse_id);
    }

    /**
     * Takes the bookmark value first and the row id second, unlike setHighlighted, which takes the
     * id first.
     */
    public void updateBookmark(int bookmark, int id) {
        repository.setBookmark(bookmark, id);
    }

    public void setHighlighted(int id, String color) {
        repository.setHighlight(id, color);
    }

    /**
     * Only the row id is needed to clear a highlight.
     */
    public void removeHighlighted(int id) {
        repository.removeHighlight(id);
    }
}
