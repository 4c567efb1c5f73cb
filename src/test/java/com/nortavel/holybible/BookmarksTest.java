/*
 * Tests the bookmarks screen. Rows written straight through the DAO are listed newest first,
 * deleted through the long-press action mode and its confirmation dialog, filtered with the
 * toolbar search, and tapped to open Contents at the verse. openWithTwoBookmarks seeds the data
 * and waits for both the list rows and the chapter counts before any test touches the screen. The
 * last test holds the database's open helper on another thread, to show that a tap arriving before
 * the counts are read still reports the right chapter total.
 */
package com.nortavel.holybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class BookmarksTest extends AppTest {

    /** Bookmarks Genesis 1:1 (row 1) and John 1:1 (row 94), John last, and opens the screen. */
    BookmarksActivity openWithTwoBookmarks() throws Exception {
        offMain(() -> {
            dao().updateBookmarked(1, 1);
            // The pause keeps the two bookmark times more than a second apart, so John, written
            // last, sorts first.
            Thread.sleep(1100);
            dao().updateBookmarked(1, 94);
            return null;
        });
        final BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.bookmarks_recycler_view);
        // Waiting on the child count as well as the item count means rows are laid out, so
        // findViewHolderForAdapterPosition finds holders. A filled numChapter lets taps build the
        // chapter total.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2
                && !((List<?>) field(activity, "numChapter")).isEmpty());
        return activity;
    }

    static String header(RecyclerView list, int position) {
        // Returns the reference shown on a laid-out row, such as "John 1:1". If the row is not
        // laid out, the holder is null and this throws.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bookmark_header)).getText().toString();
    }

    @Test
    public void listsBookmarksNewestFirstAndDeletesOneThroughTheActionMode() throws Exception {
        BookmarksActivity activity = openWithTwoBookmarks();
        final RecyclerView list = activity.findViewById(R.id.bookmarks_recycler_view);
        assertEquals("John 1:1", header(list, 0));
        assertEquals("Genesis 1:1", header(list, 1));
        assertEquals("In the beginning God created the heaven and the earth.",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_preview)).getText().toString());

        // A long press starts the action mode with this one row selected, so its title counts 1.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        BookmarksAdapter adapter = (BookmarksAdapter) list.getAdapter();
        assertEquals("1", adapter.actionMode.getTitle());
        // Delete first asks for confirmation, and the positive button of the latest dialog carries
        // it out.
        adapter.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> offMain(() -> dao().getBookmarked_two()).size() == 1);
        // Only Genesis 1:1, row 1, is left bookmarked.
        assertEquals(1, offMain(() -> dao().getBookmarked_two()).get(0).getId());
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("Genesis 1:1", header(list, 0));
    }

    @Test
    public void searchFiltersByReferenceAndTextAndSaysWhenNothingMatches() throws Exception {
        BookmarksActivity activity = openWithTwoBookmarks();
        RecyclerView list = activity.findViewById(R.id.bookmarks_recycler_view);
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.bookmarks_toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();

        // Matching ignores case: the upper-case "GENESIS 1" finds the Genesis row by its
        // reference.
        search.setQuery("GENESIS 1", false);
        assertEquals(1, list.getAdapter().getItemCount());
        // Text matching also ignores case, so this lower-case phrase finds only John 1:1, whose
        // text holds it.
        search.setQuery("the word was god", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("John", ((BookmarksAdapter) list.getAdapter()).bookmarks.get(0).getBook_name_english());

        // With no match, the list is hidden and the empty view shown, and its message quotes the
        // query in lower case.
        search.setQuery("Noah", false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_search_bookmark).getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.empty_search_text)).getText().toString().contains("noah"));
    }

    @Test
    public void aTapOpensContentsAtTheVerse() throws Exception {
        BookmarksActivity activity = openWithTwoBookmarks();
        RecyclerView list = activity.findViewById(R.id.bookmarks_recycler_view);
        // Position 1 is Genesis 1:1, since John sits first. The intent carries the Swahili book
        // name and the two-chapter total that chapterCountsFollowTheBookOrder gives for the first
        // book.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Contents.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("BOOK_NUMBER", 0));
        assertEquals("Mwanzo", intent.getStringExtra("BOOK_NAME"));
        assertEquals(1, intent.getIntExtra("CHAPTER_NUMBER", 0));
        assertEquals(1, intent.getIntExtra("VERSE_NUMBER", 0));
        assertEquals(2, intent.getIntExtra("CHAPTER_TOTAL_NUMBER", 0));
    }

    @Test
    public void aTapBeforeTheChapterCountsAreReadWaitsForThem() throws Exception {
        // The verse is read before the helper is held, since every query would then block.
        SongEntity genesis = offMain(() -> dao().getTodayVerse(1));
        // Every query waits while this thread holds the database's open helper.
        Object helper = SongsDB.getInstance(app()).getOpenHelper();
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch tapped = new CountDownLatch(1);
        // The task holds the helper's monitor until the tap is signalled, then 200 ms longer, so
        // the screen's chapter-count query cannot finish before the click.
        Executors.newSingleThreadExecutor().submit(() -> {
            synchronized (helper) {
                held.countDown();
                tapped.await();
                Thread.sleep(200);
            }
            return null;
        });
        held.await();
        // Only create() runs, and nothing waits for the lists while the database is held.
        BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).create().get();
        tapped.countDown();
        // The click comes while the counts are still unread. The assertion below shows
        // onBookmarkClicked still reports 2 chapters for Genesis once the helper is released.
        activity.onBookmarkClicked(genesis);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("CHAPTER_TOTAL_NUMBER", 0));
    }
}
