/*
 * Tests the chapter reader Contents, opened through an intent for John with three chapters. open
 * builds that intent, and page finds a chapter's list by its tag and waits for its verses. The
 * tests drive the toolbar's chapter chooser and the top sheet's drag-to-close. They also check the
 * start verse given to each page fragment, the text size dialog with its preference, and the verse
 * position after a bookmark on an earlier screen. Page lists fill asynchronously, so every check
 * on a row follows a waitFor.
 */
package com.nortavel.holybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ContentsTest extends AppTest {

    Contents open(int chapter, int verse) {
        // Chapter and verse are 1-based. With a CHAPTER_TOTAL_NUMBER of 3, the chooser below shows
        // three cells.
        Intent intent = new Intent(app(), Contents.class)
                .putExtra("BOOK_NUMBER", 43).putExtra("BOOK_NAME", "Yohana").putExtra("BOOK_NAME_ENGLISH", "John")
                .putExtra("CHAPTER_NUMBER", chapter).putExtra("VERSE_NUMBER", verse).putExtra("CHAPTER_TOTAL_NUMBER", 3);
        return Robolectric.buildActivity(Contents.class, intent).setup().get();
    }

    /** The page of a chapter: ChapterPageFragment tags its list with the chapter number. */
    static RecyclerView page(Contents contents, int chapter, int verses) throws Exception {
        // findViewWithTag compares with equals, so the autoboxed chapter number must equal the
        // Integer tag on the page's list.
        final RecyclerView list = contents.findViewById(R.id.viewpager).findViewWithTag(chapter);
        // A non-zero child count means rows are laid out, so verseText can find their holders.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == verses && list.getChildCount() > 0);
        return list;
    }

    static String verseText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.verse_text)).getText().toString();
    }

    @Test
    public void showsTheChapterInOrderAndAnotherChosenFromTheTitle() throws Exception {
        Contents contents = open(1, 1);
        RecyclerView chapter1 = page(contents, 1, 3);
        assertEquals("In the beginning was the Word, and the Word was with God, and the Word was God.", verseText(chapter1, 0));
        assertEquals("The same was in the beginning with God.", verseText(chapter1, 1));
        // Verse numbers are shown 1-based: position 2 displays "3".
        assertEquals("3", ((TextView) chapter1.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.verse_number)).getText());
        assertEquals("Yohana 1", contents.getSupportActionBar().getTitle());

        // Tapping the toolbar opens a chooser whose grid holds one cell per chapter.
        contents.findViewById(R.id.ContentToolbar).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        GridView chapters = (GridView) ((FrameLayout) chooser.findViewById(R.id.design_top_sheet)).getChildAt(0);
        assertEquals(3, chapters.getAdapter().getCount());
        // Clicking position 1 picks chapter 2. The chooser closes and the pager moves to item 1,
        // because pager items are 0-based while chapters and titles are 1-based.
        chapters.performItemClick(null, 1, 1);
        assertFalse(chooser.isShowing());
        assertEquals(1, ((ViewPager) contents.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Yohana 2", contents.getSupportActionBar().getTitle());
        assertEquals("And both Jesus was called, and his disciples, to the marriage.", verseText(page(contents, 2, 2), 1));
    }

    @Test
    public void theChapterSheetClosesWhenDraggedUpPastHalfItsHeight() throws Exception {
        Contents contents = open(1, 1);
        contents.findViewById(R.id.ContentToolbar).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        View window = chooser.getWindow().getDecorView();
        // The decor is measured and laid out by hand at 320 by 470, so the sheet has a real height
        // for the drags.
        window.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 320, 470);
        View sheet = chooser.findViewById(R.id.design_top_sheet);
        int height = sheet.getHeight();

        int slop = ViewConfiguration.get(contents).getScaledTouchSlop();
        // The first drag starts on the sheet's bottom pixel and moves up just past the touch slop,
        // capped at half the height. For example, a slop of 8 and a height of 300 give 10 pixels,
        // and the sheet ends untranslated and stays open.
        drag((ViewGroup) sheet.getParent(), height - 1, Math.min(slop + 2, height / 2));
        assertEquals(0, sheet.getTranslationY(), 0);
        assertTrue(chooser.isShowing());
        // Moving up one pixel more than half the height dismisses the chooser.
        drag((ViewGroup) sheet.getParent(), height - 1, height / 2 + 1);
        assertFalse(chooser.isShowing());
    }

    /**
     * Sends down, move and up at the same x. The move and up sit distance pixels above the start,
     * and event times 0, 1 and 2 keep their order.
     */
    static void drag(ViewGroup coordinator, float fromY, float distance) {
        coordinator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        coordinator.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 10, fromY - distance, 0));
        coordinator.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 10, fromY - distance, 0));
    }

    @Test
    public void opensAtTheGivenChapterAndOnlyThatPageScrollsToTheVerse() throws Exception {
        // Chapter 3 is pager item 2.
        Contents contents = open(3, 2);
        assertEquals(2, ((ViewPager) contents.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Yohana 3", contents.getSupportActionBar().getTitle());
        page(contents, 3, 3);
        // Every created page fragment gets verseNo 1 except the chapter 3 page, which gets the
        // requested verse 2. So only that page scrolls to a verse.
        for (Fragment fragment : contents.getSupportFragmentManager().getFragments()) {
            int chapter = fragment.getArguments().getInt("chapterNo");
            assertEquals(chapter == 3 ? 2 : 1, fragment.getArguments().getInt("verseNo"));
        }
    }

    @Test
    public void textSizeIsStoredAppliedAndPutBackOnCancel() throws Exception {
        Contents contents = open(1, 1);
        page(contents, 1, 3);
        // Moving the dialog's seek bar stores the progress at once in the size preference, whose
        // default here is 3.
        shadowOf(contents).clickMenuItem(R.id.item_textSize);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(10);
        // Progress 10 is shown as a text size of 24.
        assertEquals("24", ((TextView) dialog.findViewById(R.id.seekbar_textSize)).getText());
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(contents).getInt("size", 3));
        RecyclerView list = page(contents, 1, 3);
        TextView text = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.verse_text);
        // getTextSize returns pixels, so 24 is scaled by scaledDensity before comparing.
        assertEquals(24 * contents.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        // Cancel writes the earlier value 3 back.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(contents).getInt("size", 3) == 3);

        // Confirming instead restarts Contents: this activity finishes, and a new one starts with
        // the same verse and chapter total.
        shadowOf(contents).clickMenuItem(R.id.item_textSize);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(contents::isFinishing);
        Intent restart = shadowOf(contents).getNextStartedActivity();
        assertEquals(Contents.class.getName(), restart.getComponent().getClassName());
        assertEquals(1, restart.getIntExtra("VERSE_NUMBER", 0));
        assertEquals(3, restart.getIntExtra("CHAPTER_TOTAL_NUMBER", 0));
    }

    static int firstVisible(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void opensAtTheGivenVerseAfterABookmarkOnAnEarlierScreen() throws Exception {
        // Adds verses 4 to 40 to John 3, which holds 3 rows in the bundled data. With 40 verses
        // the list can scroll far from its top.
        for (int verse = 4; verse <= 40; verse++) {
            SongsDB.getInstance(app()).getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO t_sw (b, c, v, t, t_eng, bookmarked, highlighted) VALUES (43, 3, ?, 'Mstari', 'Verse', 0, 0)", new Object[]{verse});
        }
        Contents first = open(3, 30);
        RecyclerView list = page(first, 3, 40);
        // Opening at verse 30 brings position 29 to the top.
        waitFor(() -> firstVisible(list) == 29);
        VerseActionsTest.verse(list, 29).performLongClick();
        VerseActionsTest.mode(list).getMenu().performIdentifierAction(R.id.action_bookmark, 0);
        // Bookmarking redraws the row. The test waits until its icon shows, then checks the scroll
        // position has not moved.
        waitFor(() -> VerseActionsTest.row(list, 29) != null && VerseActionsTest.row(list, 29).findViewById(R.id.verse_bookmark_icon).getVisibility() == View.VISIBLE);
        assertEquals(29, firstVisible(list));
        first.finish();

        // A new screen opened at verse 10 must scroll to position 9, although the earlier screen
        // stopped at 29.
        RecyclerView reopened = page(open(3, 10), 3, 40);
        waitFor(() -> firstVisible(reopened) == 9);
    }
}
