/*
 * Tests the highlighted-verses screen. Colours written through the DAO are listed, narrowed by the
 * colour filter picker, searched with the matches marked, and a tapped row opens Contents. picker
 * opens the colour dialog from the menu and waits for its fragment under the tag "set notes
 * color", which the palette editor also uses. The last test checks the empty views of this screen
 * and the bookmarks screen when the database holds neither.
 */
package com.nortavel.holybible;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavel.holybible.customviews.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HighlightsTest extends AppTest {

    /** Highlights Genesis 1:1 yellow and John 1:1 pink, from the default palette, and opens the screen. */
    VerseHighlightsActivity openWithTwoColours() throws Exception {
        offMain(() -> {
            dao().setHighlighted(1, "#FDFC9D");
            dao().setHighlighted(94, "#FFC1C1");
            return null;
        });
        VerseHighlightsActivity activity = Robolectric.buildActivity(VerseHighlightsActivity.class).setup().get();
        // Only the item count is awaited here; each test waits for laid-out rows on its own.
        waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == 2);
        return activity;
    }

    static RecyclerView list(VerseHighlightsActivity activity) {
        return activity.findViewById(R.id.verse_highlights_recycler_view);
    }

    static ColorPickerDialog picker(VerseHighlightsActivity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_color_filter);
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("set notes color") != null);
        return (ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("set notes color");
    }

    @Test
    public void colourFilterLeavesOneColourAndBackShowsAllAgain() throws Exception {
        VerseHighlightsActivity activity = openWithTwoColours();
        ((ViewGroup) picker(activity).getDialog().findViewById(1)).getChildAt(0).performClick();
        // Clicking the first cell of picker row 1 leaves one row, Genesis, so that cell holds
        // #FDFC9D.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        waitFor(() -> list(activity).getChildCount() == 1);
        assertEquals("Genesis 1:1", ((TextView) list(activity).getChildAt(0).findViewById(R.id.bookmark_header)).getText());
        // numChapter is null until the counts are read, and the tap needs it for
        // CHAPTER_TOTAL_NUMBER.
        waitFor(() -> field(activity, "numChapter") != null);
        list(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Contents.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("VERSE_NUMBER", 0));
        assertEquals(2, intent.getIntExtra("CHAPTER_TOTAL_NUMBER", 0));

        // The first Back clears the colour filter and brings both rows back without finishing.
        // Only the second Back finishes.
        activity.onBackPressed();
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void editedPaletteIsSavedAndBecomesTheColourChoices() throws Exception {
        VerseHighlightsActivity activity = openWithTwoColours();
        // Keeps the palette from before the edit for comparison.
        int[] palette = Help.colorChoices(activity);
        // The picker's button replaces the dialog with the editor under the same tag.
        picker(activity).getDialog().findViewById(R.id.color_picker_button).performClick();
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("set notes color") instanceof com.nortavel.holybible.customviews.colorpicker.ColorPickerDialogEdit);
        View editor = ((ColorPickerDialog) activity.getFragmentManager().findFragmentByTag("set notes color")).getDialog().findViewById(R.id.color_picker);
        // Row 3 runs right to left, so its first child holds the fourth colour.
        EditText fourth = ((ViewGroup) editor.findViewById(3)).getChildAt(0).findViewById(R.id.color_picker_text_edit);
        // Each cell's text field shows its colour as formatColorToHex writes it.
        assertEquals(Help.formatColorToHex(palette[3]), fourth.getText().toString());
        fourth.setText("#123456");
        // The confirm button is found from the root view, outside the editor view.
        editor.getRootView().findViewById(R.id.color_picker_button).performClick();

        // Only the fourth entry changes, and every other saved entry must match the palette from
        // before.
        palette[3] = Color.parseColor("#123456");
        // The palette is saved asynchronously, so colorChoices is polled.
        waitFor(() -> Help.colorChoices(activity)[3] == palette[3]);
        assertArrayEquals(palette, Help.colorChoices(activity));
    }

    @Test
    public void searchFiltersAndMarksTheWords() throws Exception {
        VerseHighlightsActivity activity = openWithTwoColours();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.bookmarks_toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // Matching ignores case. John 1:1 holds "the Word" three times, and each occurrence gets a
        // background span over the text in its own case.
        search.setQuery("The Word", false);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        waitFor(() -> list(activity).getChildCount() == 1);
        Spanned text = (Spanned) ((TextView) list(activity).getChildAt(0).findViewById(R.id.text_preview)).getText();
        BackgroundColorSpan[] marks = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(3, marks.length);
        assertEquals("the Word", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());
    }

    @Test
    public void emptyViewsShowWithoutHighlightsOrBookmarks() throws Exception {
        // With no rows written, the highlights screen shows its empty wrapper, and the bookmarks
        // screen is checked the same way.
        VerseHighlightsActivity highlights = Robolectric.buildActivity(VerseHighlightsActivity.class).setup().get();
        waitFor(() -> highlights.findViewById(R.id.no_highlighted_verses_wrapper).getVisibility() == View.VISIBLE);
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        waitFor(() -> bookmarks.findViewById(R.id.no_bookmark_wrapper).getVisibility() == View.VISIBLE);
    }
}
