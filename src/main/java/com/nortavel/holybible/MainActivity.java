/*
 * Lists the books from a LiveData query and opens Contents or TodayVerseActivity with the book's
 * number, name and chapter count. The chapter counts of all books are loaded once, on a background
 * thread started in onCreate. Each path that reads a count joins that thread first, which waits
 * for it and also makes its result visible to the reading thread. The verse-of-the-day path
 * queries the database off the main thread and posts startActivity back to the UI thread.
 */
package com.nortavel.holybible;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The launcher: lists the books, opens a book at chapter 1, and reaches the bookmarks, the
 * highlights and the verse of the day from the menu.
 */
public class MainActivity extends AppCompatActivity {

    // The notes value that marks the verse-of-the-day candidates in t_sw.
    static final String TODAY_VERSES = "en";

    /**
     * Its methods that return a plain List or SongEntity block, so they are called only from
     * worker threads here.
     */
    private MyViewModel model;
    /**
     * Holds the latest list from the books LiveData, in the same order as the ListView rows, so a
     * row position indexes it directly.
     */
    private List<SongEntity> books = new ArrayList<>();
    /**
     * Holds one chapter count per book, indexed by book number minus one, so book 1 is at index 0.
     * The background thread replaces the whole list rather than filling it.
     */
    private List<Integer> numChapter = new ArrayList<>();
    /**
     * Joined before every read of numChapter.
     */
    private Thread chapterCountThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.main_toolbar));

        model = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(MyViewModel.class);

        //Thread to get chapters of each book
        chapterCountThread = new Thread() {
            @Override
            public void run() {
                numChapter = model.getBookChaptersCount();
            }
        };
        chapterCountThread.start();

        final ArrayAdapter<String> bookNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView booksList = findViewById(R.id.books_list);
        booksList.setAdapter(bookNames);
        model.getOldandNewTestamentBooks().observe(this, new Observer<List<SongEntity>>() {
            @Override
            public void onChanged(List<SongEntity> songEntities) {
                books = songEntities;
                // The rows are rebuilt in full on each change, so rows and books keep the same
                // positions.
                bookNames.clear();
                for (SongEntity book : books) {
                    bookNames.add(book.getBook_name());
                }
            }
        });

        booksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SongEntity book = books.get(position);
                Intent intent = new Intent(MainActivity.this, Contents.class);
                intent.putExtra("BOOK_NUMBER", book.getBook_number());
                intent.putExtra("BOOK_NAME", book.getBook_name());
                intent.putExtra("BOOK_NAME_ENGLISH", book.getBook_name_english());
                intent.putExtra("CHAPTER_NUMBER", 1);
                intent.putExtra("VERSE_NUMBER", 1);
                // Blocks the main thread until the count thread has finished. Once it has, join
                // returns at once.
                awaitChapterCounts();
                // Book number 40 reads index 39.
                intent.putExtra("CHAPTER_TOTAL_NUMBER", numChapter.get(book.getBook_number() - 1));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Returns true for the three items handled here and passes any other item, such as the up
     * button, to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_bookmarks) {
            startActivity(new Intent(this, BookmarksActivity.class));
        } else if (id == R.id.action_highlights) {
            startActivity(new Intent(this, VerseHighlightsActivity.class));
        } else if (id == R.id.action_today_verse) {
            openTodayVerse();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** A tap before the chapter-count thread has finished waits for it. */
    private void awaitChapterCounts() {
        try {
            chapterCountThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of the candidates by the day of the year and reads it off the main thread, then
     * opens TodayVerseActivity with it.
     */
    private void openTodayVerse() {
        new Thread() {
            @Override
            public void run() {
                List<Integer> ids = model.getTodayVersesId(TODAY_VERSES);
                // ids must hold at least one id, because the index is the day of the year modulo
                // its size. For example, day 45 with 30 candidates picks ids.get(15). The same
                // verse is chosen all day.
                SongEntity verse = model.getTodayVerse(ids.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % ids.size()));

                // Every extra is prefixed with the application id and a dot, so TodayVerseActivity
                // must read them under the same names.
                String key = BuildConfig.APPLICATION_ID + ".";
                final Intent intent = new Intent(MainActivity.this, TodayVerseActivity.class);
                intent.putExtra(key + "DAILY_VERSE_ID", verse.getId());
                // Gives a reference such as "Genesis 1:1".
                intent.putExtra(key + "DAILY_VERSE_NO", verse.getBook_name_english() + " " + verse.getChapter_number() + ":" + verse.getVerse_number());
                intent.putExtra(key + "DAILY_VERSE_TEXT", verse.getText_english());
                intent.putExtra(key + "BOOK_NAME", verse.getBook_name());
                intent.putExtra(key + "BOOK_NAME_ENGLISH", verse.getBook_name_english());
                intent.putExtra(key + "BOOK_NUMBER", verse.getBook_number());
                intent.putExtra(key + "CHAPTER_NUMBER", verse.getChapter_number());
                intent.putExtra(key + "VERSE_NUMBER", verse.getVerse_number());
                // Runs on this worker thread, so the wait does not block the UI.
                awaitChapterCounts();
                intent.putExtra(key + "CHAPTER_TOTAL_NUMBER", numChapter.get(verse.getBook_number() - 1));
                // startActivity is posted to the main thread because this code runs on a worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                    }
                });
            }
        }.start();
    }
}
