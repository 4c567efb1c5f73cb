/*
 * Tests start the app through its launcher intent and check the book list against the bundled
 * database. They then exercise the repository's bookmark and highlight writes and its chapter
 * counts. Writes land in the background, so each check polls with waitFor and runs queries through
 * offMain.
 */
package com.nortavel.holybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

import java.util.List;

public class AppStartTest extends AppTest {

    @Test
    public void launcherListsTheBooksAndOpensOneInContents() throws Exception {
        final MainActivity activity = launch();
        final ListView books = activity.findViewById(R.id.books_list);
        // The test also waits for the activity's numChapter list to fill, because the click below
        // must report a CHAPTER_TOTAL_NUMBER of 3 for the chosen book.
        waitFor(() -> books.getAdapter().getCount() == 66 && !((List<?>) field(activity, "numChapter")).isEmpty());
        assertEquals("Mwanzo", books.getAdapter().getItem(0));
        assertEquals("Ufunuo", books.getAdapter().getItem(65));

        // Position 42 is the 43rd book. The intent carries the 1-based BOOK_NUMBER 43 and both
        // book names, and opens at chapter 1, verse 1.
        shadowOf(books).performItemClick(42);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Contents.class.getName(), intent.getComponent().getClassName());
        assertEquals(43, intent.getIntExtra("BOOK_NUMBER", 0));
        assertEquals("Yohana", intent.getStringExtra("BOOK_NAME"));
        assertEquals("John", intent.getStringExtra("BOOK_NAME_ENGLISH"));
        assertEquals(1, intent.getIntExtra("CHAPTER_NUMBER", 0));
        assertEquals(1, intent.getIntExtra("VERSE_NUMBER", 0));
        // This 3 matches counts.get(42) in chapterCountsFollowTheBookOrder.
        assertEquals(3, intent.getIntExtra("CHAPTER_TOTAL_NUMBER", 0));
    }

    @Test
    public void repositoryBookmarksAndHighlightsAVerseAndUndoesBoth() throws Exception {
        final SongRepository repository = new SongRepository(app());
        // John 1:1 is row 94 of the bundled database.
        repository.setBookmark(1, 94);
        // setBookmark returns before the row changes, so the test polls until the bookmarked list
        // holds exactly this verse.
        waitFor(() -> offMain(repository::getBookmarked_two).size() == 1);
        SongEntity verse = offMain(() -> repository.getTodayVerse(94));
        assertEquals(1, verse.getBookmarked());
        assertNotNull(verse.getBookmarked_at());

        // A flag of 0 clears the bookmark, so the list must become empty again.
        repository.setBookmark(0, 94);
        waitFor(() -> offMain(repository::getBookmarked_two).isEmpty());

        repository.setHighlight(94, "#FDFC9D");
        waitFor(() -> offMain(() -> repository.getHiglightedVerses(43, 1)).size() == 1);
        assertEquals("#FDFC9D", offMain(() -> repository.getTodayVerse(94)).getHighlighted_color());

        repository.removeHighlight(94);
        waitFor(() -> offMain(repository::getAllHighlightedVerses_two).isEmpty());
        // After removeHighlight, the colour column reads back as null.
        assertNull(offMain(() -> repository.getTodayVerse(94)).getHighlighted_color());
    }

    @Test
    public void chapterCountsFollowTheBookOrder() throws Exception {
        // The counts are indexed from 0 in book order. Index 0 is the first book and index 42 is
        // the 43rd, the John that the launcher test opens.
        List<Integer> counts = offMain(() -> new SongRepository(app()).getBookChaptersCount());
        assertEquals(66, counts.size());
        assertEquals(Integer.valueOf(2), counts.get(0));
        assertEquals(Integer.valueOf(1), counts.get(1));
        assertEquals(Integer.valueOf(3), counts.get(42));
        assertEquals(Integer.valueOf(2), counts.get(65));
    }
}
