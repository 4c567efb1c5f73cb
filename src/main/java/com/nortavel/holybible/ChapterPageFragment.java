/*
 * Shows the verses of one chapter as a scrolling list and lets the user change the verse text
 * size. newInstance packs the book, chapter, starting verse and verse total into the arguments,
 * and onCreate reads them back. onViewCreated observes the chapter's verses from MyViewModel and
 * calls loadVerses on each emission to attach a new VersesAdapter and scroll. The text-size dialog
 * writes the size to default preferences and steers scrolling through the scrolldec preferences
 * file, whose fromObserve, fromWhere and verseId keys loadVerses reads to decide where to land.
 * Confirming the dialog restarts the Contents activity at the first visible verse.
 */
package com.nortavel.holybible;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChapterPageFragment extends Fragment {

    private final String TAG = "ChapterPageFragment";
    private static final String ARG_BOOK_NO = "bookNo";
    private static final String ARG_CHAPTER_NO = "chapterNo";
    private static final String ARG_VERSE_NO = "verseNo";
    private static final String ARG_TOTAL_NO_OF_VERSE = "totalNoVerse";

    private int dismissControl;
    private TextView verseNumber;
    private TextView verseText;
    LinearLayoutCompat linearLayoutCompat;
    private int bookNo;
    private int chapterNo;
    private int verseNo;
    private LinearLayout bottomToolbarLayout;
    private int totalNoVerse;
    private Context context;
    public ChaptersPagerAdapter adapter;
    private RecyclerView verseRecyclerView;
    /**
     * Replaced wholesale by each emission of the chapter query. The Okay handler reads its first
     * entry for the book names.
     */
    private List<SongEntity> verseArrayList = new ArrayList<>();
    private TopSheetDialog topSheetDialog;
    private MyViewModel viewModel;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Rebuilds the adapter from verseArrayList and replaces the layout manager on every call, so
     * the scroll position has to be set again each time. Verse numbers start at 1 and list
     * positions at 0, so verse 5 maps to position 4. When fromObserve is unset or false, the list
     * smooth-scrolls to the fragment's starting verse. When the text-size slider has set it, the
     * list jumps to the saved verseId instead.
     */
    private void loadVerses(int bookno, int chapterno, int verseNo) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("scrolldec", Context.MODE_PRIVATE);
        SharedPreferences.Editor scrolldec_editor = sharedPreferences.edit();

        boolean fromObserve = sharedPreferences.getBoolean("fromObserve", false);
        int verseId = sharedPreferences.getInt("verseId", -1);

        scrolldec_editor.putString("fromWhere", "bookmark");
        scrolldec_editor.apply();

        VersesAdapter myAdapter = new VersesAdapter(verseArrayList, getContext());

        // The field is reassigned here, so animateItem works with whichever manager is currently
        // attached.
        verseRecyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(context));
        verseRecyclerView.setItemAnimator(new DefaultItemAnimator());
        verseRecyclerView.setAdapter(myAdapter);
        if(!fromObserve) {
            verseRecyclerView.smoothScrollToPosition(verseNo-1);
        }
        if(fromObserve) {
            if(sharedPreferences.getString("fromWhere", "bookmark").equals("bookmark")) {
                verseRecyclerView.scrollToPosition(verseId - 1);
            } else {
                verseRecyclerView.getLayoutManager().smoothScrollToPosition(verseRecyclerView,null, verseNo - 1);
            }
        }
    }

    /**
     * Arguments survive fragment re-creation by the system, which is why these values travel in a
     * Bundle rather than through constructor parameters.
     */
    public static ChapterPageFragment newInstance(int bookNo, int chapterNo, int verseNo, int totalNoVerse) {
        ChapterPageFragment fragment = new ChapterPageFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_BOOK_NO, bookNo);
        args.putInt(ARG_CHAPTER_NO, chapterNo);
        args.putInt(ARG_VERSE_NO, verseNo);
        args.putInt(ARG_TOTAL_NO_OF_VERSE, totalNoVerse);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Animates the background of the starting verse's row if it is laid out. findViewByPosition
     * returns null for rows that are not attached, which leads to the else branch. The scroll
     * listener removes itself on the first scroll event.
     */
    public void animateItem() {
        if (verseRecyclerView.getAdapter() != null) {
            int firstVisible =  linearLayoutManager.findFirstVisibleItemPosition() ;
            Toast.makeText(getContext(), "firstvisible " + firstVisible,Toast.LENGTH_SHORT).show();

            View itemView = linearLayoutManager.findViewByPosition(verseNo - 1);
            if (itemView != null) {
               new ScreenSlidePageBackgroundAnimator(itemView).start();
               Toast.makeText(getContext(), "not null",Toast.LENGTH_SHORT).show();
                verseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        verseRecyclerView.removeOnScrollListener(this);
                    }
                });
            } else {
                Toast.makeText(getContext(), "view null",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            bookNo = getArguments().getInt(ARG_BOOK_NO);
            chapterNo = getArguments().getInt(ARG_CHAPTER_NO);
            verseNo = getArguments().getInt(ARG_VERSE_NO);
            totalNoVerse = getArguments().getInt(ARG_TOTAL_NO_OF_VERSE);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This plain manager is replaced by a smooth-scrolling one as soon as loadVerses runs.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens a dialog whose slider previews text size live. Each change stores the new size and
        // reloads the list, while Cancel restores the size read when the dialog opened.
        if (item.getItemId() == R.id.item_textSize) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            SharedPreferences.Editor font_editor = sharedPreferences.edit();

            SharedPreferences scrollPrefs = getContext().getSharedPreferences("scrolldec", Context.MODE_PRIVATE);
            SharedPreferences.Editor scrolldec_editor = scrollPrefs.edit();

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme);
            builder.setIcon(R.drawable.ic_build_black_36dp);
            builder.setCancelable(false);
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.sliderlayout, linearLayoutCompat);

            final TextView textSize = view.findViewById(R.id.seekbar_textSize);
            SeekBar seekBar = view.findViewById(R.id.seekbar);
            // Progress 0 to 30 maps to displayed sizes 14 to 44 through the +14 offset. With the
            // stored default of 3, the label shows 17.
            seekBar.setMax(30);
            int mytempSize = sharedPreferences.getInt("size", 3);

            seekBar.setProgress(mytempSize);
            textSize.setText(String.valueOf(mytempSize + 14));

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int i = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                    textSize.setText(String.valueOf(progress + 14));

                    font_editor.putInt("size", progress);
                    font_editor.apply();

                    // fromObserve makes loadVerses jump to the stored verseId instead of the
                    // starting verse, so resizing keeps the reader's place.
                    scrolldec_editor.putBoolean("fromObserve", true);
                    scrolldec_editor.putString("fromWhere", "bookmark");
                    scrolldec_editor.apply();
                    loadVerses(bookNo, chapterNo, verseNo);

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    font_editor.putInt("size", progress);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) verseRecyclerView.getLayoutManager();
                    int currentPosition = layoutManager.findFirstVisibleItemPosition();

                    scrolldec_editor.putInt("verseId", currentPosition + 1);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            builder.setView(view);

            builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Finishes and restarts the Contents activity with the new size, opening at
                    // the first visible verse rather than the original starting verse. Reading
                    // index 0 requires the chapter's verse list to be non-empty.
                    Intent intent = new Intent(getContext(), Contents.class);
                    intent.putExtra("BOOK_NUMBER", bookNo);
                    intent.putExtra("BOOK_NAME", verseArrayList.get(0).getBook_name());
                    intent.putExtra("BOOK_NAME_ENGLISH", verseArrayList.get(0).getBook_name_english());
                    intent.putExtra("CHAPTER_NUMBER", chapterNo);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) verseRecyclerView.getLayoutManager();
                    int currentPosition = layoutManager.findFirstVisibleItemPosition();

                    intent.putExtra("VERSE_NUMBER", currentPosition + 1);
                    intent.putExtra("CHAPTER_TOTAL_NUMBER", totalNoVerse);
                    getActivity().finish();
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // mytempSize is the size read when the dialog opened, so cancelling undoes
                    // every live change the slider made.
                    font_editor.putInt("size", mytempSize);
                    font_editor.apply();
                    loadVerses(bookNo, chapterNo, verseNo);
                }
            });
            builder.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        verseRecyclerView = view.findViewById(R.id.recyclerView);
        verseRecyclerView.setTag(chapterNo);

        // Calling create on the factory directly builds a new MyViewModel rather than reusing one
        // held for the activity.
        viewModel = ViewModelProvider.AndroidViewModelFactory
                .getInstance(getActivity().getApplication())
                .create(MyViewModel.class);

        // The observer is tied to the view lifecycle, so it stops with the view, and each new
        // delivery reloads the list.
        viewModel.getChapterVersesInfo(bookNo, chapterNo).observe(getViewLifecycleOwner(), new Observer<List<SongEntity>>() {
            @Override
            public void onChanged(List<SongEntity> verses) {
                verseArrayList = verses;
                loadVerses(bookNo, chapterNo, verseNo);
            }
        });


    }

}
