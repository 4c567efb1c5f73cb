/*
 * Tests the verse action mode in a Contents page for John 1. A long press starts a selection, taps
 * add or drop verses, and the mode's menu bookmarks, highlights, copies or shares them. The
 * helpers reach rows and the adapter's actionMode field. chapter opens Contents through
 * ContentsTest and hands the activity back through a one-element array, since tests need both it
 * and the list. Database checks poll the DAO off the main thread, as writes land asynchronously.
 */
package com.nortavel.holybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavel.holybible.customviews.colorpicker.ColorPickerDialog;

import org.junit.Test;

import java.util.List;

public class VerseActionsTest extends AppTest {

    static View verse(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.verse_text);
    }

    /** A row once the list has laid it out, else null. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Rows not yet laid out have no holder, so waits poll on row rather than on verse, which
        // would throw.
        return holder == null ? null : holder.itemView;
    }

    static ActionMode mode(RecyclerView list) {
        return ((VersesAdapter) list.getAdapter()).actionMode;
    }

    RecyclerView chapter(Contents[] contents) throws Exception {
        // The array slot returns the activity to the caller, which needs it for fragments and
        // started intents.
        contents[0] = new ContentsTest().open(1, 1);
        return ContentsTest.page(contents[0], 1, 3);
    }

    @Test
    public void bookmarksTwoVersesThenHighlightsOneAndRemovesTheHighlight() throws Exception {
        Contents[] contents = new Contents[1];
        RecyclerView list = chapter(contents);
        // A long press starts the selection with verse 1, and a plain tap adds verse 2, so the
        // title reads "2".
        verse(list, 0).performLongClick();
        verse(list, 1).performClick();
        assertEquals("2", mode(list).getTitle());
        mode(list).getMenu().performIdentifierAction(R.id.action_bookmark, 0);
        waitFor(() -> offMain(() -> dao().getBookmarked_two()).size() == 2);
        List<SongEntity> verses = offMain(() -> dao().getChapterVersesInfo_two(43, 1));
        assertEquals(1, verses.get(0).getBookmarked());
        assertEquals(1, verses.get(1).getBookmarked());
        // Positions 0 and 1 are bookmarked, and the third verse is untouched.
        assertEquals(0, verses.get(2).getBookmarked());
        final RecyclerView shown = ContentsTest.page(contents[0], 1, 3);
        waitFor(() -> row(shown, 0) != null && row(shown, 0).findViewById(R.id.verse_bookmark_icon).getVisibility() == View.VISIBLE);

        verse(shown, 2).performLongClick();
        // removeHighlight stays false for a verse with no highlight, so the menu item adds one
        // through the picker.
        waitFor(() -> !((VersesAdapter) shown.getAdapter()).removeHighlight);
        mode(shown).getMenu().performIdentifierAction(R.id.action_highlight, 0);
        waitFor(() -> contents[0].getFragmentManager().findFragmentByTag("set notes color") != null);
        ColorPickerDialog picker = (ColorPickerDialog) contents[0].getFragmentManager().findFragmentByTag("set notes color");
        ((ViewGroup) picker.getDialog().findViewById(1)).getChildAt(1).performClick();
        // The second cell of picker row 1 is #FFC1C1, and the test expects it on row 96, the verse
        // at position 2.
        waitFor(() -> offMain(() -> dao().getHiglightedVerses(43, 1)).size() == 1);
        assertEquals("#FFC1C1", offMain(() -> dao().getTodayVerse(96)).getHighlighted_color());
        final RecyclerView highlighted = ContentsTest.page(contents[0], 1, 3);
        // The row background is the chosen colour with alpha 0xB4 in front of its RGB.
        waitFor(() -> row(highlighted, 2) != null && ((ColorDrawable) row(highlighted, 2).getBackground()).getColor() == 0xB4FFC1C1);

        verse(highlighted, 2).performLongClick();
        // A highlighted selection sets removeHighlight, and the same menu item then reads as
        // remove highlights and clears it.
        waitFor(() -> ((VersesAdapter) highlighted.getAdapter()).removeHighlight);
        assertEquals(app().getString(R.string.remove_highlights), mode(highlighted).getMenu().findItem(R.id.action_highlight).getTitle());
        mode(highlighted).getMenu().performIdentifierAction(R.id.action_highlight, 0);
        waitFor(() -> offMain(() -> dao().getHiglightedVerses(43, 1)).isEmpty());
        assertNull(offMain(() -> dao().getTodayVerse(96)).getHighlighted_color());
    }

    @Test
    public void copiesTheSelectedVersesUnderTheirReference() throws Exception {
        RecyclerView list = chapter(new Contents[1]);
        verse(list, 1).performLongClick();
        // The verses are selected in reverse order, yet the clip lists verse 1 before verse 2.
        // Each verse carries its number under a "John 1" heading, and a blank line separates them.
        verse(list, 0).performClick();
        mode(list).getMenu().performIdentifierAction(R.id.action_copy, 0);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("John 1\n1 In the beginning was the Word, and the Word was with God, and the Word was God.\n\n"
                + "2 The same was in the beginning with God.", clipboard.getPrimaryClip().getItemAt(0).getText());
        // Copying ends the action mode, which leaves the adapter's field null.
        assertNull(mode(list));
    }

    @Test
    public void shareImageIsOfferedForOneVerseOnly() throws Exception {
        Contents[] contents = new Contents[1];
        RecyclerView list = chapter(contents);
        verse(list, 0).performLongClick();
        assertTrue(mode(list).getMenu().findItem(R.id.action_share_image).isVisible());
        // Share image is offered only while exactly one verse is selected. Tapping verse 2 again
        // drops it from the selection and brings the item back.
        verse(list, 1).performClick();
        assertFalse(mode(list).getMenu().findItem(R.id.action_share_image).isVisible());
        verse(list, 1).performClick();
        assertTrue(mode(list).getMenu().findItem(R.id.action_share_image).isVisible());

        mode(list).getMenu().performIdentifierAction(R.id.action_share_image, 0);
        Intent intent = shadowOf(contents[0]).getNextStartedActivity();
        assertEquals(ActivityShareImage.class.getName(), intent.getComponent().getClassName());
        // The shared text ends in a newline, and the reference comes in parentheses as "(John
        // 1:1)".
        assertEquals("In the beginning was the Word, and the Word was with God, and the Word was God.\n", intent.getStringExtra("SHARE_IMAGE_TEXT"));
        assertEquals("(John 1:1)", intent.getStringExtra("SHARE_IMAGE_INDEX"));
    }
}
