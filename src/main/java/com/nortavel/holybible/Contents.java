/*
 * Shows a book as swipeable chapter pages whose title follows the current page, and lets a tap on
 * the toolbar open a grid of chapter numbers that moves the pager. The launching intent supplies
 * the book, chapter, verse and chapter total. ChaptersPagerAdapter builds each page from them, and
 * the chapter total is also kept here so the grid can be built later.
 */
package com.nortavel.holybible;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a book one chapter a page. Opens at CHAPTER_NUMBER scrolled to VERSE_NUMBER; a tap on the
 * toolbar lets the user choose another chapter.
 */
public class Contents extends AppCompatActivity implements VersesAdapter.OnVerseClickedLister {

    private ViewPager viewPager;
    private String bookName;
    /**
     * Kept beyond onCreate because chooseChapter builds its grid from it.
     */
    private int totalChapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);
        // A new screen opens at VERSE_NUMBER; only the reloads it causes itself keep their place.
        getSharedPreferences("scrolldec", MODE_PRIVATE).edit().putBoolean("fromObserve", false).apply();

        Bundle extras = getIntent().getExtras();
        int bookNo = extras.getInt("BOOK_NUMBER");
        bookName = extras.getString("BOOK_NAME");
        int chapterNo = extras.getInt("CHAPTER_NUMBER");
        int verseNo = extras.getInt("VERSE_NUMBER");
        totalChapters = extras.getInt("CHAPTER_TOTAL_NUMBER");

        Toolbar toolbar = findViewById(R.id.ContentToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseChapter();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        // Page positions are zero-based, so page p shows chapter p + 1.
        viewPager.setAdapter(new ChaptersPagerAdapter(getSupportFragmentManager(), bookNo, chapterNo, verseNo, totalChapters));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(bookName + " " + (position + 1));
            }
        });
        // Chapter 3 opens on page 2. Chapter 1 is already page 0, so no page change happens and
        // onPageSelected does not fire.
        viewPager.setCurrentItem(chapterNo - 1);
        // Set here because the listener above fires only on a page change, and none happens when
        // the book opens at chapter 1.
        setTitle(bookName + " " + chapterNo);
    }

    private void chooseChapter() {
        final TopSheetDialog topSheetDialog = new TopSheetDialog(this);
        List<Integer> chapters = new ArrayList<>();
        // The numbers run from 1 to totalChapters, so grid position p is chapter p + 1 and maps
        // straight onto pager position p.
        for (int i = 1; i <= totalChapters; i++) {
            chapters.add(i);
        }
        GridView chapterGrid = new GridView(this);
        chapterGrid.setNumColumns(5);
        chapterGrid.setAdapter(new ChooseChapterListAdapter(chapters, this));
        chapterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moving to another page fires onPageSelected, which updates the title.
                viewPager.setCurrentItem(position);
                topSheetDialog.dismiss();
            }
        });
        topSheetDialog.setContentView(chapterGrid);
        topSheetDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contents, menu);
        return true;
    }

    @Override
    public void onVerseClicked(SongEntity verse) {
    }

    /**
     * The toolbar's up arrow acts as Back, returning to whichever screen started this one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
