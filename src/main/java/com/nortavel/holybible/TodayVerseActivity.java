/*
 * Shows one verse passed in through intent extras and offers actions on it: share as text, copy to
 * the clipboard, open the image-sharing screen, or open the verse in Contents. onCreate calls
 * onNewIntent to load the extras into fields before filling the two text views. The button
 * handlers read those fields. A later onNewIntent updates the fields the buttons use, while the
 * TextViews keep the text set in onCreate.
 */
package com.nortavel.holybible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;

public class TodayVerseActivity extends AppCompatActivity {

    public final String TAG = "TodayVerseActivity";

    /**
     * The verse label shown above the text and placed before it in shared and copied text.
     */
    private String dailyVerseNo;
    private String dailyVerseText;

    private int dailyVerseId;
    private int book_number;
    private String book_name;
    private String book_name_english;
    private int chapter_number;
    private int verse_number;
    private int chapter_total_number;

    private AppCompatImageView verseCopy;
    private AppCompatImageView verseShare;
    private AppCompatImageView shareImageVerse;

    MaterialCardView nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_verse);

        TextView dailyVerseTextView = findViewById(R.id.daily_verse_text);
        TextView dailyVerseNoView = findViewById(R.id.daily_verse_no);

        verseCopy = findViewById(R.id.verse_copy);
        verseShare = findViewById(R.id.verse_share);
        shareImageVerse = findViewById(R.id.share_verse_image);

        Toolbar contentToolbar = findViewById(R.id.ContentToolbar);

        setSupportActionBar(contentToolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar here is that
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        onNewIntent(getIntent()); // Reads the verse extras from the launching intent

        // Uses the values onNewIntent just set; without extras both are null and the TextViews
        // show empty text.
        dailyVerseTextView.setText(dailyVerseText);
        dailyVerseNoView.setText(dailyVerseNo);

        verseShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTodayVerse();
            }
        });

        verseCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyTodayVerse();
            }
        });

        shareImageVerse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();

        // Without extras every field keeps its earlier value; for a missing key, getInt gives 0
        // and getString gives null.
        if(extras != null){
            dailyVerseId = extras.getInt("com.nortavel.holybible.DAILY_VERSE_ID");
            dailyVerseNo = extras.getString("com.nortavel.holybible.DAILY_VERSE_NO");
            dailyVerseText = extras.getString("com.nortavel.holybible.DAILY_VERSE_TEXT");

            book_name = extras.getString("com.nortavel.holybible.BOOK_NAME");
            book_name_english = extras.getString("com.nortavel.holybible.BOOK_NAME_ENGLISH");
            book_number = extras.getInt("com.nortavel.holybible.BOOK_NUMBER");
            chapter_number = extras.getInt("com.nortavel.holybible.CHAPTER_NUMBER");
            verse_number = extras.getInt("com.nortavel.holybible.VERSE_NUMBER");
            chapter_total_number = extras.getInt("com.nortavel.holybible.CHAPTER_TOTAL_NUMBER");

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Takes a View to fit a click-handler signature, and v is unused; the outgoing keys have no
     * package prefix, unlike those read in onNewIntent.
     */
    public void openDailyVerseInBible(View v){
        Intent intent = new Intent(getApplicationContext(), Contents.class);
        intent.putExtra("BOOK_NUMBER", book_number);
        intent.putExtra("BOOK_NAME", book_name);
        intent.putExtra("BOOK_NAME_ENGLISH", book_name_english);
        intent.putExtra("CHAPTER_NUMBER", chapter_number);
        intent.putExtra("VERSE_NUMBER", verse_number);
        intent.putExtra("CHAPTER_TOTAL_NUMBER", chapter_total_number);

        startActivity(intent);
        // Must follow startActivity to apply the slide animation to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    public void shareImage(){

        Intent shareImageActivity = new Intent(this, ActivityShareImage.class);
        shareImageActivity.putExtra("SHARE_IMAGE_TEXT", dailyVerseText); // sending same data as dailyVerseText
        // The image screen gets the verse label as its index.
        shareImageActivity.putExtra("SHARE_IMAGE_INDEX", dailyVerseNo);

        startActivity(shareImageActivity);
    }

    public void shareTodayVerse(){
        // A label "X" and text "Y" become "X\nY"; copyTodayVerse builds the same string.
        String shareVerseText = dailyVerseNo + "\n" + dailyVerseText;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareVerseText);

        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_verse_of_the_day));
        // The chooser starts only if some app handles plain-text ACTION_SEND; otherwise the tap
        // does nothing.
        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        }
    }

    // Get a handle to the Clipboard Manager
    public void copyTodayVerse(){

        // getSystemService may return null, so the copy and the toast happen only when a clipboard
        // is available.
        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Today's verse", dailyVerseNo + "\n" + dailyVerseText);

        if (myClipboard != null) {
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
        }
    }



}
