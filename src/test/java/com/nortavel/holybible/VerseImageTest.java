/*
 * Robolectric tests drive the verse-of-the-day screen and the verse image share screen through
 * real clicks, and check shown text, the clipboard, started intents, dialogs, toasts and the
 * "myClickCount" preference. The first test goes from the main menu to the daily verse and then on
 * to Contents. The other tests build ActivityShareImage through openImage and read the counter
 * through clickCount. Because the billing processor reports nothing owned, refuses purchases and
 * fails to reload owned purchases, an unpaid share runs into the purchase dialog.
 */
package com.nortavel.holybible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class VerseImageTest extends AppTest {

    @Test
    public void verseOfTheDayOpensFromTheMenuAndIsCopied() throws Exception {
        MainActivity main = launch();
        // The test waits until the activity's numChapter list is filled before it clicks the menu
        // item.
        waitFor(() -> !((List<?>) field(main, "numChapter")).isEmpty());
        shadowOf(main).clickMenuItem(R.id.action_today_verse);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The verse is read back by the id carried in the started intent, or by id 0 when that
        // extra is missing.
        SongEntity verse = offMain(() -> dao().getTodayVerse(intent.getIntExtra("com.nortavel.holybible.DAILY_VERSE_ID", 0)));
        // The chosen id must be one of the ids listed in TODAY_VERSES.
        assertTrue(offMain(() -> dao().getTodayVersesId(MainActivity.TODAY_VERSES)).contains(verse.getId()));

        TodayVerseActivity today = Robolectric.buildActivity(TodayVerseActivity.class, intent).setup().get();
        String reference = verse.getBook_name_english() + " " + verse.getChapter_number() + ":" + verse.getVerse_number();
        assertEquals(verse.getText_english(), ((TextView) today.findViewById(R.id.daily_verse_text)).getText());
        assertEquals(reference, ((TextView) today.findViewById(R.id.daily_verse_no)).getText());

        today.findViewById(R.id.verse_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the reference, a newline, then the verse text, in the same form the
        // screen shows.
        assertEquals(reference + "\n" + verse.getText_english(), clipboard.getPrimaryClip().getItemAt(0).getText());

        // The test passes null for the view, so the method has to work without its argument.
        today.openDailyVerseInBible(null);
        Intent open = shadowOf(today).getNextStartedActivity();
        assertEquals(Contents.class.getName(), open.getComponent().getClassName());
        assertEquals(verse.getVerse_number(), open.getIntExtra("VERSE_NUMBER", 0));
        assertEquals(verse.getBook_name(), open.getStringExtra("BOOK_NAME"));
    }

    ActivityShareImage openImage() {
        Intent intent = new Intent(app(), ActivityShareImage.class)
                .putExtra("SHARE_IMAGE_TEXT", "In the beginning God created the heaven and the earth.")
                .putExtra("SHARE_IMAGE_INDEX", "(Genesis 1:1)");
        return Robolectric.buildActivity(ActivityShareImage.class, intent).setup().get();
    }

    /**
     * This returns 0 when the counter has never been stored.
     */
    int clickCount() {
        return app().getSharedPreferences("myClickCount", Context.MODE_PRIVATE).getInt("clickCount", 0);
    }

    @Test
    public void verseImageShowsTheVerseAndAnUnpaidShareGetsThePurchaseDialog() throws Exception {
        ActivityShareImage activity = openImage();
        assertEquals("In the beginning God created the heaven and the earth.", ((TextView) activity.findViewById(R.id.tv_text)).getText());
        assertEquals("(Genesis 1:1)", ((TextView) activity.findViewById(R.id.tv_index)).getText());

        activity.findViewById(R.id.button).performClick();
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertTrue(purchase.isShowing());
        // The counter staying at 0 and no started activity show that the unpaid share was stopped
        // at the dialog.
        assertEquals(0, clickCount());
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(purchase, R.string.buy);
        // Purchase returns false here, which leads to the billing-unavailable toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In-app billing service is unavailable"));
        activity.findViewById(R.id.button).performClick();
        // A second share click opens a fresh dialog, and restoring then fails because reloading
        // owned purchases reports an error.
        press(ShadowDialog.getLatestDialog(), R.string.restore_purchase);
        assertEquals("Problem happened, please try again later", ShadowToast.getTextOfLatestToast());
    }

    static void press(Dialog dialog, int label) {
        ArrayList<View> buttons = new ArrayList<>();
        // This matches the button by its label text. If nothing matches, get(0) throws
        // IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(buttons, dialog.getContext().getString(label), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // A button press must also dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTapOnTheVerseCyclesItsColour() {
        ActivityShareImage activity = openImage();
        TextView text = activity.findViewById(R.id.tv_text);
        // Five taps give black, gold, blue, white, then black again, so the colour wraps after
        // four steps.
        int[] cycle = {R.color.black, R.color.gold, R.color.blue, R.color.white, R.color.black};
        for (int color : cycle) {
            activity.findViewById(R.id.cl_image).performClick();
            assertEquals(ContextCompat.getColor(activity, color), text.getCurrentTextColor());
        }
    }

    @Test
    public void theGateLetsEveryCountButMultiplesOfTwentyThrough() {
        ActivityShareImage activity = openImage();
        // commit writes the value at once, so the activity reads a counter of 1.
        app().getSharedPreferences("myClickCount", Context.MODE_PRIVATE).edit().putInt("clickCount", 1).commit();
        // Choosing share1 shows the share6 drawable and raises the counter from 1 to 2.
        activity.getLayoutID(activity.findViewById(R.id.share1));
        assertEquals(R.drawable.share6, shadowOf(((ImageView) activity.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
        assertEquals(2, clickCount());

        // At 2 the share passes the gate, which moves the counter to 3 and starts a chooser whose
        // inner intent carries the image stream.
        activity.findViewById(R.id.button).performClick();
        assertEquals(3, clickCount());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // At 20, a multiple of twenty, choosing a layout leaves the counter at 20 and shows the
        // dialog instead.
        app().getSharedPreferences("myClickCount", Context.MODE_PRIVATE).edit().putInt("clickCount", 20).commit();
        activity.getLayoutID(activity.findViewById(R.id.share2));
        assertEquals(20, clickCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
