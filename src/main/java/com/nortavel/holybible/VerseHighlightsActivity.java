/*
 * Lists the user's highlighted verses and lets them narrow the list by text search or by highlight
 * color, then opens a tapped verse in the reader. A LiveData observer on the view model supplies
 * the full highlight list into the verseHighlights field, and every filter starts from that field
 * and hands its subset to the adapter. A background thread loads per-book chapter counts, which a
 * tap must wait for before it can pass the chapter total on. The color picker has an edit mode
 * whose saved hex codes go to shared preferences before the picker is rebuilt with the new
 * choices.
 */
package com.nortavel.holybible;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavel.holybible.customviews.colorpicker.ColorPickerDialog;
import com.nortavel.holybible.customviews.colorpicker.ColorPickerDialogEdit;
import com.nortavel.holybible.customviews.colorpicker.ColorPickerSwatch;

import java.util.ArrayList;
import java.util.List;

public class VerseHighlightsActivity extends AppCompatActivity implements VerseHighlightsAdapter.OnVerseHighlightClickListener, SearchView.OnQueryTextListener {

    private final String TAG = VerseHighlightsActivity.class.getSimpleName();

    private RecyclerView verseHighlightsRecyclerView;
    private VerseHighlightsAdapter verseHighlightsAdapter;
    private LinearLayoutManager layoutManager;
    private MyViewModel model;
    private MyViewModel viewModel;
    //Color Picker Dialog Instantiation
    private ColorPickerDialog colorPickerDialog;
    private ColorPickerDialogEdit colorPickerDialogEdit;

    private LinearLayout noHighlightedVersesWrapper;
    private LinearLayout noHighlightedVerse;
    private TextView emptySearchText;
    private Context myContext;

    /**
     * The full, unfiltered highlight list; it is replaced on each observer update, and search,
     * color filter and back press all read from it rather than from what the adapter currently
     * shows.
     */
    private List<SongEntity> verseHighlights = new ArrayList<>();
    /**
     * Index i holds the chapter count of book number i + 1; it is null until the background thread
     * finishes.
     */
    private List<Integer> numChapter;
    private Thread chapterCountThread;

    /**
     * Holds the lower-cased hex of the active color filter; an empty string means no color filter
     * is applied, which onBackPressed relies on.
     */
    public String mSelectedColor = "";

    /**
     * Builds a new adapter from the verseHighlights field, not from the argument, and a new layout
     * manager, so each observer update resets scroll position and replays the fall-down animation.
     */
    private void loadVerseHighlights(List<SongEntity> verseHighlighted) {
        verseHighlightsAdapter = new VerseHighlightsAdapter(verseHighlights, this);

        layoutManager = new LinearLayoutManager(this);
        verseHighlightsRecyclerView.setLayoutManager(layoutManager);
        verseHighlightsRecyclerView.setAdapter(verseHighlightsAdapter);

        //dynamically run layout animation
        runLayoutAnimation(verseHighlightsRecyclerView);
    }

    /**
     * Setting the controller alone does nothing visible; scheduleLayoutAnimation makes it run on
     * the next layout pass, so callers invoke this after the adapter's data changes.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();

        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Matches the query as a substring of either the "book chapter:verse" reference or the verse
     * text, so typing "john 3:1" also matches "John 3:16" and "John 3:10".
     */
    private void searchVerseHighlights(String querySearch) {

        querySearch = querySearch.toLowerCase();

        ArrayList<SongEntity> myFilteredVerseHighlight = new ArrayList<>();

        /*
         * Filter on "book chapter:verse" reference and on the verse text
         */
        //loop through fetched word and compare
        for(SongEntity item: verseHighlights) {
            /*
             * Both the query and the compared strings are lower-cased so the filter
             * matches regardless of the case the user typed.
             */
            String book_name_and_chapter_verse = (item.getBook_name_english() + " " + item.getChapter_number()+":"+item.getVerse_number()).toLowerCase();
            String text_english = item.getText_english().toLowerCase();
            if(book_name_and_chapter_verse.contains(querySearch)||text_english.contains(querySearch)) {
                myFilteredVerseHighlight.add(item);
            }
        }
        // With no match, the search-specific empty view is shown, not the no-highlights wrapper,
        // and the adapter keeps its previous contents underneath the hidden list.
        if (myFilteredVerseHighlight.size()==0) {
            verseHighlightsRecyclerView.setVisibility(View.INVISIBLE);
            noHighlightedVerse.setVisibility(View.VISIBLE);
            // The query is HTML-encoded before being placed inside the markup, so characters such
            // as < or & in what the user typed show as text rather than being parsed as tags.
            emptySearchText.setText(Html.fromHtml("Search results for <font color='#800000'>"+TextUtils.htmlEncode(querySearch)+"</font> was not found."));

        } else {
            verseHighlightsRecyclerView.setVisibility(View.VISIBLE);
            noHighlightedVerse.setVisibility(View.INVISIBLE);
            // The query is passed along with the subset, presumably so the adapter can use it when
            // drawing rows.
            verseHighlightsAdapter.filterVerseHighlightsByWords(myFilteredVerseHighlight, querySearch);
            runLayoutAnimation(verseHighlightsRecyclerView);
        }
    }

    /**
     * Uses the full list, so this decides between the list and the "no highlights at all" view,
     * independent of any active search or color filter.
     */
    private  void setupEmptyHighlights () {
        if(verseHighlights.isEmpty()) {
            verseHighlightsRecyclerView.setVisibility(View.INVISIBLE);
            noHighlightedVersesWrapper.setVisibility(View.VISIBLE);
        } else {
            verseHighlightsRecyclerView.setVisibility(View.VISIBLE);
            noHighlightedVersesWrapper.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * myContext is this activity, so the cast to Activity always holds here; the picker uses the
     * platform fragment manager rather than the support one.
     */
    private void showColorPickerDialog() {
        int[] mColorChoices = Help.colorChoices(myContext);
        // Initialize the color picker dialog
        colorPickerDialog = new ColorPickerDialog();
        colorPickerDialog.initialize(this,
                R.string.color_picker_default_title, mColorChoices, 0, 2,
                2, 0);

        colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // The picked color is stored lower-cased so it compares against the lower-cased
                // stored highlight colors in filterByColor.
                mSelectedColor = Help.formatColorToHex(color).toLowerCase();
                filterByColor (mSelectedColor);
                runLayoutAnimation(verseHighlightsRecyclerView);
            }
        });
        colorPickerDialog.show(((Activity)myContext).getFragmentManager(), "set notes color");
    }

    /**
     * Swaps the open picker for the edit dialog; colorPickerDialog must already be showing, since
     * it is dismissed and cleared first.
     */
    public void editAction(View view) {

        colorPickerDialog.dismiss();
        colorPickerDialog = null;

        int[] mColorChoices = Help.colorChoices(this);
        colorPickerDialogEdit = new ColorPickerDialogEdit();

        colorPickerDialogEdit.initialize(myContext,
                R.string.color_picker_default_title, mColorChoices, 0, 2,
                2);
        colorPickerDialogEdit.show(getFragmentManager(), "set notes color");
    }

    /**
     * Reads the ten hex fields of the edit dialog from root-level views with ids 1, 3, 5, 7 and 9,
     * two children each; for ids 3 and 7 the two children are read in swapped order, so the list
     * runs id1 child0, id1 child1, id3 child1, id3 child0, id5 child0, and so on.
     */
    public void doneAction(View view) {
        ArrayList<String> hexColorsList = new ArrayList<String>();

        //loop through views and get colors
        for(int i = 1; i <= 9; i+=2) {
            for (int j = 0; j <= 1; j++) {
                EditText colorPickerTextEdit=null;
                if (i==3||i==7) {
                    if (j==0) {
                        colorPickerTextEdit = ((ViewGroup) view.getRootView().findViewById(i)).getChildAt(j+1).findViewById(R.id.color_picker_text_edit);
                    } else {
                        colorPickerTextEdit = ((ViewGroup) view.getRootView().findViewById(i)).getChildAt(j-1).findViewById(R.id.color_picker_text_edit);
                    }
                } else {
                    colorPickerTextEdit = ((ViewGroup) view.getRootView().findViewById(i)).getChildAt(j).findViewById(R.id.color_picker_text_edit);
                }

                String color = String.valueOf(colorPickerTextEdit.getText());
                hexColorsList.add(color);//hex codes are saved in string array pref
            }
        }

        //REMEMBER ALL COLORS PROVIDED - SAVE TO SHARED PREFERENCE
        Help.setStringArrayPref(this, "COLOR_MAPPING", hexColorsList);

        // Rows are redrawn so they pick up the newly saved color mapping, which the adapter may
        // read when it binds.
        verseHighlightsAdapter.notifyDataSetChanged();
        //dynamically run layout animation
        runLayoutAnimation(verseHighlightsRecyclerView);

        colorPickerDialogEdit.dismiss();
        colorPickerDialogEdit = null;

        // The picker is rebuilt rather than reused because its swatches come from
        // Help.colorChoices, which may reflect the mapping just saved.
        int[] mColorChoices = Help.colorChoices(this);
        // Initialize the color picker dialog
        colorPickerDialog = new ColorPickerDialog();
        colorPickerDialog.initialize(this,
                R.string.color_picker_default_title, mColorChoices, 0, 2,
                2, 0);

        //Filter highlights by the selected color
        colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Unlike the listener in showColorPickerDialog, this one filters without replaying
                // the layout animation.
                mSelectedColor = Help.formatColorToHex(color).toLowerCase();

                filterByColor (mSelectedColor);
            }
        });
        colorPickerDialog.show(getFragmentManager(), "set notes color");
    }

    /**
     * A highlight matches when its lower-cased stored color contains the selected hex, so the
     * check is a substring test and not strict equality.
     */
    public void filterByColor(String selectedColor) {
        /*
         * Loop through highlight colors and add only those that are similar to the selected color
         */
        ArrayList<SongEntity> verseHighlightsFilteredByColor = new ArrayList<>();
        for(SongEntity item : verseHighlights) {
            if(item.getHighlighted_color().toLowerCase().contains(selectedColor)) {
                verseHighlightsFilteredByColor.add(item);
            }
        }
        verseHighlightsAdapter.filterVerseHighlights(verseHighlightsFilteredByColor);
    }

    /**
     * The first back press with a color filter active clears it and restores the full list; only a
     * press with no color filter leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(mSelectedColor)) {
            mSelectedColor = "";
            verseHighlightsAdapter.filterVerseHighlights(verseHighlights);
            runLayoutAnimation(verseHighlightsRecyclerView);
        } else {
            super.onBackPressed ();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_highlights);

        // Stored for the color picker code, which needs an Activity for its fragment manager.
        myContext = this;

        Toolbar toolbar = findViewById(R.id.bookmarks_toolbar);
        verseHighlightsRecyclerView = findViewById(R.id.verse_highlights_recycler_view);
        noHighlightedVersesWrapper = findViewById(R.id.no_highlighted_verses_wrapper);
        noHighlightedVerse = findViewById(R.id.empty_search_highlight);
        emptySearchText = findViewById(R.id.empty_search_text);

        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.KhandSemiBoldTextAppearance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*
         * ViewModel to retrieve the chapter counts of each book and the highlighted verses
         */
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication());
        viewModel = factory.create(MyViewModel.class);
        // Chapter counts are filled in on a separate thread, and numChapter stays null until that
        // thread assigns it; a tap waits for it.
        chapterCountThread = new Thread() {
            public void run() {
                numChapter = viewModel.getBookChaptersCount ();
            }
        };
        chapterCountThread.start();
        // Each emission replaces the full list, rebuilds the adapter and updates the empty-state
        // view; any text or color filter in effect is not reapplied.
        viewModel.getAllHighlightedVerses().observe(this, new Observer<List<SongEntity>>() {
            @Override
            public void onChanged(List<SongEntity> songEntities) {
                verseHighlights = songEntities;
                loadVerseHighlights(verseHighlights);
                setupEmptyHighlights();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_verse_highlights, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // This activity receives query events itself; onQueryTextChange filters on every
        // keystroke.
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.myHighlightHintSearch));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The item's selection still falls through to the superclass, which returns its own
        // result.
        if (id == R.id.action_color_filter) {
            showColorPickerDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happened as the text changed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchVerseHighlights(newText);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVerseHighlightClicked(SongEntity clickedsong) {
        Intent nextIntent = new Intent(getApplicationContext(),Contents.class);
        nextIntent.putExtra("BOOK_NUMBER",clickedsong.getBook_number());
        nextIntent.putExtra("BOOK_NAME",clickedsong.getBook_name());
        nextIntent.putExtra("BOOK_NAME_ENGLISH",clickedsong.getBook_name_english());
        nextIntent.putExtra("CHAPTER_NUMBER",clickedsong.getChapter_number());
        nextIntent.putExtra("VERSE_NUMBER",clickedsong.getVerse_number());
        // Waiting here guarantees numChapter has been assigned before it is read; on interruption
        // the stack trace is printed and the code goes on.
        try {
            chapterCountThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Book numbers are treated as 1-based, so book 1 reads index 0 and book 40 reads index 39
        // of the chapter counts.
        nextIntent.putExtra("CHAPTER_TOTAL_NUMBER",numChapter.get(clickedsong.getBook_number()-1));
        startActivity(nextIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the same path as the back button, so it also clears an active
        // color filter before leaving.
        onBackPressed();
        return true;
    }
}
