/*
 * Lists the user's bookmarked verses, filters them by a search query, and opens a tapped verse in
 * the Contents screen. onCreate starts a background thread that loads every book's chapter count
 * and subscribes to the bookmarked-verse LiveData. Each emission replaces the bookmarks field,
 * rebuilds the list through loadBookmarks, and switches between the list and the empty-state view.
 * searchBookmarks filters that same field as the query changes. onBookmarkClicked waits for the
 * chapter-count thread before putting its result into the intent it launches.
 */
package com.nortavel.holybible;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BookmarksActivity extends AppCompatActivity implements SearchView.OnQueryTextListener, BookmarksAdapter.OnBookmarkClickListener{


    private MyViewModel viewModel;
    /**
     * Chapter counts per book, indexed by book number minus one. It starts empty and is replaced
     * by the worker thread's result.
     */
    private List<Integer> numChapter;
    /**
     * Joined before numChapter is read, which also makes the thread's write visible to the main
     * thread.
     */
    private Thread chapterCountThread;
    private RecyclerView bookmarkRecyclerView;
    private BookmarksAdapter bookmarkAdapter;
    /**
     * Latest observed list. Searches filter against this list, not against what the adapter is
     * currently showing.
     */
    private List<SongEntity> bookmarks = new ArrayList<>();
    private LinearLayout noBookmarkWrapper;
    private LinearLayout noBookmarkSearch;

    private TextView noSearchText;


    /**
     * Builds a new adapter from the full list every time, so data changes drop any active filter.
     */
    private void loadBookmarks(List<SongEntity> bookmarks){
        bookmarkAdapter = new BookmarksAdapter(bookmarks,this);
        bookmarkRecyclerView = findViewById(R.id.bookmarks_recycler_view);
        bookmarkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bookmarkRecyclerView.setItemAnimator(new DefaultItemAnimator());
        bookmarkRecyclerView.setAdapter(bookmarkAdapter);
        runLayoutAnimation(bookmarkRecyclerView);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        Toolbar bookmarksToolbar = findViewById(R.id.bookmarks_toolbar);
        noBookmarkWrapper = findViewById(R.id.no_bookmark_wrapper);
        noBookmarkSearch = findViewById(R.id.empty_search_bookmark);
        noSearchText = findViewById(R.id.empty_search_text);
        bookmarkRecyclerView = findViewById(R.id.bookmarks_recycler_view);

        numChapter = new ArrayList<Integer>();
        setSupportActionBar(bookmarksToolbar);
        bookmarksToolbar.setTitleTextAppearance(BookmarksActivity.this, R.style.KhandSemiBoldTextAppearance);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // create builds a new ViewModel on every onCreate rather than fetching one already stored
        // for this activity.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(MyViewModel.class);






        //Thread to get chapters of each book
        chapterCountThread = new Thread() {
            @Override
            public void run() {
                numChapter = viewModel.getBookChaptersCount();
            }
        };
        chapterCountThread.start();



        // The observer is tied to this activity's lifecycle. It receives the current list once
        // started and again on every change.
        viewModel.getAllBookmarkedVerses()
                .observe(this, new Observer<List<SongEntity>>() {
                    @Override
                    public void onChanged(List<SongEntity> songEntities) {
                           bookmarks = songEntities;
                           loadBookmarks(bookmarks);
                        setupEmptyBookmarksView();

                    }
                });
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_bookmarks, menu);
        //Search bar starts
        ((SearchView)menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
        ((SearchView)menu.findItem(R.id.action_search).getActionView()).setQueryHint(getString(R.string.myBookmarkHintSearch));
        // Search bar ends
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchBookmarks(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView. Filtering has already happened on
        // each text change.
        return false;
    }






    /**
     * Schedules the fall-down animation to play on the RecyclerView's next layout pass.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }


    //Method to filter the bookmarks
    private void searchBookmarks(String searchItem){




        // Both the query and the candidate strings are lower-cased, so matching ignores case. For
        // example, "john 3:1" matches the reference "john 3:16". An empty query matches every
        // bookmark, because every string contains "".
        String userInput = searchItem.toLowerCase();
        ArrayList<SongEntity> newBookmarkList = new ArrayList<>();

        for (SongEntity bookmark : bookmarks) {
            // Verse reference
            String bookmarkIndex = (bookmark.getBook_name_english() +  " " + bookmark.getChapter_number() + ":" + bookmark.getVerse_number()).toLowerCase();
            // Verse content
            String verse_content = bookmark.getText_english().toLowerCase();
            if (bookmarkIndex.contains(userInput) || verse_content.contains(userInput))
            {
                newBookmarkList.add(bookmark);
            }
        }
        // When nothing matches, the list is hidden and the not-found message takes its place.
        if(newBookmarkList.size()== 0){
            bookmarkRecyclerView.setVisibility(View.INVISIBLE);
            noBookmarkSearch.setVisibility(View.VISIBLE);

            // htmlEncode escapes the query, so characters such as < are shown literally instead of
            // being read as markup by fromHtml.
            noSearchText.setText(Html.fromHtml("Search results for <font color='#800000'>" + TextUtils.htmlEncode(userInput) + "</font> was not found."));
        } else {
            bookmarkRecyclerView.setVisibility(View.VISIBLE);
            noBookmarkSearch.setVisibility(View.INVISIBLE);
            // Only the adapter's shown items change here. The bookmarks field keeps the full list
            // for the next query.
            bookmarkAdapter.filterBookmarks(newBookmarkList);
        }


    }

    //onClick handler for bookmark list
    @Override
    public void onBookmarkClicked(SongEntity clickedsong) {
        // These extras tell Contents which book, chapter and verse to open.
        Intent intent = new Intent(getApplicationContext(), Contents.class);
        intent.putExtra("BOOK_NUMBER",clickedsong.getBook_number());
        intent.putExtra("BOOK_NAME",clickedsong.getBook_name());
        intent.putExtra("BOOK_NAME_ENGLISH",clickedsong.getBook_name_english());
        intent.putExtra("CHAPTER_NUMBER", clickedsong.getChapter_number());
        intent.putExtra("VERSE_NUMBER", clickedsong.getVerse_number());

        // Book numbers start at 1, so book 1 reads index 0. A tap before the chapter-count thread
        // has finished waits for it.
        try {
            chapterCountThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        intent.putExtra("CHAPTER_TOTAL_NUMBER", numChapter.get(clickedsong.getBook_number() - 1));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    //Method to show the empty bookmark view
    private void setupEmptyBookmarksView(){
        // Toggles the no-bookmarks view from the full observed list, regardless of any search in
        // progress.
        if (bookmarks.size() == 0){
            bookmarkRecyclerView.setVisibility(View.INVISIBLE);
            noBookmarkWrapper.setVisibility(View.VISIBLE);

        } else {
            bookmarkRecyclerView.setVisibility(View.VISIBLE);
            noBookmarkWrapper.setVisibility(View.INVISIBLE);
        }
    }
}
