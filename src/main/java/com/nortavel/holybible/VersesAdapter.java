/*
 * Shows verse rows in a RecyclerView and lets the user select them through a support action mode,
 * then copy, share, share as an image, bookmark or highlight the selection. A long press starts
 * the action mode, toggles the pressed row and sets the highlight menu item; while the mode is
 * open, taps toggle more rows. The selection is a set of adapter positions, read back in ascending
 * order by getSelectedItems and used by every action. Bookmark and highlight actions write through
 * MyViewModel and store a scroll hint in the "scrolldec" preferences, then finish the mode; its
 * destroy callback clears the selection.
 */
package com.nortavel.holybible;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavel.holybible.customviews.colorpicker.ColorPickerDialog;
import com.nortavel.holybible.customviews.colorpicker.ColorPickerSwatch;

import java.util.ArrayList;
import java.util.List;

public class VersesAdapter extends RecyclerView.Adapter<VersesAdapter.VerseViewHolder> {

    public ActionMode actionMode;
    public Context context;
    /**
     * Default highlight colour; the colour picked in setVersesHighlightColor replaces it.
     */
    public int mSelectedColor = Color.parseColor("#FDFC9D");
    /**
     * Set by toggleHighlightAction for the row toggled last; decides whether highlight() removes
     * highlights or opens the colour picker.
     */
    public boolean removeHighlight = false;
    public int textSize;
    public String typeFace;
    public List<SongEntity> verses;
    private List<SongEntity> myVerseList;
    private OnVerseClickedLister verseClickedLister;
    private ActionModeCallback actionModeCallback;
    /**
     * Keys are adapter positions. Deselecting deletes the key rather than storing false, so size()
     * is the number of selected rows.
     */
    private SparseBooleanArray selectedVerses = new SparseBooleanArray();
    /**
     * Highlighted verses of the current book and chapter, loaded on a background thread when the
     * action mode starts; while empty, toggleHighlightAction treats every row as not highlighted.
     */
    List<SongEntity> verseHighlights = new ArrayList<>();
    /**
     * Assigned in addBookmark and setupActionMode; the highlight paths use the instance set by
     * setupActionMode, which runs before the action menu exists.
     */
    private MyViewModel model;

    public VersesAdapter(List<SongEntity> myVerseList, Context context) {
        this.myVerseList = myVerseList;
        this.context = context;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored step is offset by 14, so the default step 3 gives 17 sp verse text and 16 sp
        // verse numbers.
        textSize = prefs.getInt("size", 3) + 14;
        actionModeCallback = new ActionModeCallback();
    }

    private int getSelectedItemCount() {
        return selectedVerses.size();
    }

    /**
     * Rebuilds the selected-position list on each call, and onBindViewHolder calls this for every
     * bound row.
     */
    private boolean isSelected(int pos) {
        return getSelectedItems().contains(pos);
    }

    private void removeVersesHighlightColor() {
        SharedPreferences scrollPrefs = context.getSharedPreferences("scrolldec", Context.MODE_PRIVATE);
        SharedPreferences.Editor scrollEditor = scrollPrefs.edit();
        scrollEditor.putBoolean("fromObserve", true);
        scrollEditor.apply();

        // Keys come back in ascending order, so the first entry is the selected verse nearest the
        // top of the list.
        List<Integer> selectedItemPositions = getSelectedItems();
        for (int i : selectedItemPositions) {
            int id = myVerseList.get(i).getId();
            model.removeHighlighted(id);
        }
        // Needs at least one selected row; toggleSelection finishes the mode when the count drops
        // to zero, so an open mode always has one.
        int verseNo = myVerseList.get(selectedItemPositions.get(0)).getVerse_number();

        // Saves the first selected verse number as the scroll target, tagged "bookmark", after the
        // view model calls.
        scrollEditor.putBoolean("fromObserve", true);
        scrollEditor.putInt("verseId", verseNo);
        scrollEditor.putString("fromWhere", "bookmark");
        scrollEditor.apply();

        // Rebinds every row, because the change can touch several rows at once.
        notifyDataSetChanged();

        // Finishing the mode runs onDestroyActionMode, which clears the selection and sets
        // actionMode back to null.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    private void setVersesHighlightColor() {
        // The dialog lists the colour choices from Help; the listener below does the work once a
        // colour is picked.
        int[] mColors = Help.colorChoices(context);

        final ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
        colorPickerDialog.initialize(context, R.string.color_picker_default_title,
                mColors, 0, 2, 2, 1);
        colorPickerDialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {

            @Override
            public void onColorSelected(int color) {
                SharedPreferences scrollPrefs = context.getSharedPreferences("scrolldec", Context.MODE_PRIVATE);
                SharedPreferences.Editor scrollEditor = scrollPrefs.edit();
                scrollEditor.putBoolean("fromObserve", true);
                scrollEditor.apply();

                mSelectedColor = color;

                List<Integer> selectedItemPositions = getSelectedItems();

                for (int i : selectedItemPositions) {

                    int id = myVerseList.get(i).getId();

                    // The colour is stored as a hex string, which onBindViewHolder later reads
                    // back with Color.parseColor.
                    String selectedColor = Help.formatColorToHex(mSelectedColor);
                    model.setHighlighted(id, selectedColor);
                }


                int verseNo = myVerseList.get(selectedItemPositions.get(0)).getVerse_number();

                scrollEditor.putBoolean("fromObserve", true);
                scrollEditor.putInt("verseId", verseNo);
                scrollEditor.putString("fromWhere", "bookmark");
                scrollEditor.apply();

                notifyDataSetChanged();

                if (actionMode != null) {
                    actionMode.finish();
                }
            }
        });
        // The context must be an Activity, because its fragment manager hosts the dialog.
        colorPickerDialog.show(((Activity) context).getFragmentManager(), "set notes color");

    }

    public void addBookmark() {

        SharedPreferences scrollPrefs = context.getSharedPreferences("scrolldec", Context.MODE_PRIVATE);
        SharedPreferences.Editor scrollEditor = scrollPrefs.edit();
        scrollEditor.putBoolean("fromObserve", true);
        scrollEditor.apply();

        // Takes the view model from the application-level factory, so bookmarking does not depend
        // on the instance set by setupActionMode.
        model = ViewModelProvider.AndroidViewModelFactory.getInstance(MyApp.getInstance())
                .create(MyViewModel.class);

        List<Integer> selectedItemPositions = getSelectedItems();
        // Equals the size of selectedItemPositions, because both read the same array.
        int count = getSelectedItemCount();

        int verseNo = myVerseList.get(selectedItemPositions.get(0)).getVerse_number();

        scrollEditor.putBoolean("fromObserve", true);
        scrollEditor.putInt("verseId", verseNo);
        scrollEditor.putString("fromWhere", "bookmark");
        scrollEditor.apply();

        // Sets the bookmark flag to 1 for each selected verse id, which onBindViewHolder shows as
        // the bookmark icon.
        for (int i = 0; i < count; i++) {
            int index = selectedItemPositions.get(i);
            int mVerseId = myVerseList.get(index).getId();

            model.updateBookmark(1, mVerseId);

        }
        notifyDataSetChanged();
        if (actionMode != null) {
            actionMode.finish();
        }

        // Picks the plural message when two or more verses were bookmarked.
        if (count > 1) {
            Toast.makeText(context, R.string.bookmarks_added, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.bookmark_added, Toast.LENGTH_SHORT).show();
        }
    }

    public void clearSelection() {
        // Copies the positions before clearing, so each formerly selected row can still be rebound
        // without its selection background.
        List<Integer> selection = getSelectedItems();
        selectedVerses.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    @Override
    public int getItemCount() {
        return myVerseList.size();
    }

    /**
     * Selecting position 5 and then position 2 returns [2, 5], because the sparse array keeps its
     * keys sorted.
     */
    public List<Integer> getSelectedItems() {
        int count = selectedVerses.size();
        List<Integer> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            items.add(selectedVerses.keyAt(i));
        }
        return items;
    }

    public void highlight() {
        if (removeHighlight) {
            removeVersesHighlightColor();
        } else {
            setVersesHighlightColor();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The hosting context must implement the listener, or attaching the adapter throws.
        if (context instanceof OnVerseClickedLister) {
            verseClickedLister = (OnVerseClickedLister) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnVerseClickedLister");
        }
    }

    @Override
    public void onBindViewHolder(VerseViewHolder holder, final int position) {
        SongEntity verse = myVerseList.get(position);
        holder.verseNumber.setText(String.valueOf(verse.getVerse_number()));
        SpannableStringBuilder sb = new SpannableStringBuilder(verse.getText_english());
        // The span length covers the whole verse text, so the selection colour fills the entire
        // verse.
        final int len = verse.getText_english().length();

        if (verse.getHighlighted_color() != null) {
            // An alpha of 180 out of 255 keeps the stored colour partly see-through. The stored
            // string must be in a format Color.parseColor accepts, such as "#FDFC9D".
            int alpha = 180; // values can be from 0 to 255
            int color = Color.parseColor(verse.getHighlighted_color());

            holder.textArea.setBackgroundColor(ColorUtils.setAlphaComponent(color, alpha));
            holder.verseTextEnglish.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            holder.textArea.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            holder.verseTextEnglish.setTextColor(ContextCompat.getColor(context, R.color.colorDarkText));
        }

        // Only the value 1 counts as bookmarked; INVISIBLE keeps the icon's space, so row layout
        // does not shift.
        if (verse.getBookmarked() == 1) {

            holder.verseBookmarkIcon.setImageResource(R.drawable.ic_bookmark_red);
            holder.verseBookmarkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.verseBookmarkIcon.setVisibility(View.INVISIBLE);
        }

        // Selection is drawn as a span behind the text, not as the row background, so it sits on
        // top of any highlight colour.
        if (isSelected(position)) {
            sb.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.verseSelected)), 0, len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        holder.verseTextEnglish.setText(sb);

        holder.verseTextEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap is reported to the listener; the row is toggled only while the action
                // mode is open.
                verseClicked(position);
                if (actionMode != null) {
                    toggleSelection(position);
                    toggleHighlightAction(position);
                }
            }
        });

        holder.verseTextEnglish.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // setupActionMode must run first, because toggleSelection and
                // toggleHighlightAction use the actionMode menu. If the mode is already open, a
                // long press only toggles the row.
                setupActionMode(position);
                toggleSelection(position);
                toggleHighlightAction(position);
                return true;
            }
        });
    }

    @Override
    public VerseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the row root's layout_ attributes are not applied
        // against the RecyclerView.
        View verseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.verse_list_row, null);

        return new VerseViewHolder(verseView);
    }

    public void setupActionMode(final int position) {

        // Only the first long press starts the mode and loads the highlight list; later calls do
        // nothing.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) context).startSupportActionMode(actionModeCallback);
            final SongEntity verse = myVerseList.get(position);

            model = ViewModelProvider.AndroidViewModelFactory.getInstance(MyApp.getInstance())
                    .create(MyViewModel.class);

            // The database query runs off the main thread. The menu item is then updated on the UI
            // thread once the highlight list has arrived, because the first toggle may run before
            // it loads.
            Thread highlightedThread = new Thread() {
                @Override
                public void run() {
                    verseHighlights = model.getHiglightedVerses(verse.getBook_number(), verse.getChapter_number());

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toggleHighlightAction(position);
                        }
                    });
                }
            };
            highlightedThread.start();
        }
    }

    /**
     * Collects the ids of the highlighted verses and checks the row at the given position against
     * them, so the menu item follows the row toggled last, not the whole selection.
     */
    public void toggleHighlightAction(int position) {

        List<Integer> highlightedVersesIDs = new ArrayList<>();

        for (SongEntity song : verseHighlights) {
            highlightedVersesIDs.add(song.getId());
        }

        if (actionMode != null) {
            MenuItem menuItem = actionMode.getMenu().findItem(R.id.action_highlight);

            if (highlightedVersesIDs.contains(myVerseList.get(position).getId())) {
                menuItem.setIcon(R.drawable.ic_action_remote_highlight);
                menuItem.setTitle(R.string.remove_highlights);
                removeHighlight = true;

            } else {
                menuItem.setIcon(R.drawable.ic_action_color);
                menuItem.setTitle(R.string.highlight);
                removeHighlight = false;
            }
        }
    }

    public void toggleSelection(int pos) {
        // A missing key reads as false, so an unselected position gets selected.
        if (selectedVerses.get(pos, false)) {
            selectedVerses.delete(pos);
        } else {
            selectedVerses.put(pos, true);
        }

        notifyItemChanged(pos);

        int count = getSelectedItemCount();
        // Image sharing works with one verse only, so the item is hidden once two or more rows are
        // selected.
        if (count > 1) {
            actionMode.getMenu().findItem(R.id.action_share_image).setVisible(false);
        } else {
            actionMode.getMenu().findItem(R.id.action_share_image).setVisible(true);
        }
        // Deselecting the last row ends the mode; otherwise the title shows the count, e.g. "3".
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    public void verseClicked(int position) {
        if (verseClickedLister != null) {
            verseClickedLister.onVerseClicked(myVerseList.get(position));
        }
    }

    public interface OnVerseClickedLister {
        public void onVerseClicked(SongEntity verse);
    }

    public class VerseViewHolder extends RecyclerView.ViewHolder {

        public TextView verseNumber;
        public TextView verseTextEnglish;
        public AppCompatImageView verseBookmarkIcon;
        public LinearLayout textArea;

        VerseViewHolder(View itemView) {
            super(itemView);

            verseNumber = itemView.findViewById(R.id.verse_number);
            verseTextEnglish = itemView.findViewById(R.id.verse_text);
            verseBookmarkIcon = itemView.findViewById(R.id.verse_bookmark_icon);
            textArea = itemView.findViewById(R.id.textarea);

            // Verse numbers are drawn one sp smaller than the verse text.
            verseNumber.setTextSize(textSize - 1);
            verseTextEnglish.setTextSize(textSize);
        }
    }

    private class ActionModeCallback implements ActionMode.Callback {


        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // Each action reads the current selection; copy, highlight and bookmark finish the
            // mode, while both share actions leave it open.
            int itemId = item.getItemId();
            if (itemId == R.id.action_copy) {
                copyVerses();
            } else if (itemId == R.id.action_share_verse) {
                shareVerses();
            } else if (itemId == R.id.action_highlight) {
                highlight();
            } else if (itemId == R.id.action_bookmark) {
                addBookmark();
            } else if (itemId == R.id.action_share_image) {
                shareImage();
            }
            // Returns true for every item, including ids that no branch matches.
            return true;
        }

        public void copyVerses() {
            if (getSelectedItemCount() > 1) {
                Toast.makeText(context, "Verses copied", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Verse copied", Toast.LENGTH_SHORT).show();
            }

            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Trimming drops the trailing newline that selectedVerseTexts adds after the last
            // verse.
            ClipData clip = ClipData.newPlainText("Aya za Biblia",
                    selectedVerseTexts().trim());
            clipboard.setPrimaryClip(clip);

            if (actionMode != null) {
                actionMode.finish();
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.selected_verses, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            clearSelection();
            actionMode = null;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed on invalidate.
            return false;
        }

        public String selectedVerseImageIndex() {

            List<Integer> verseId = getSelectedItems();
            String verseImageText = "";
            if (verseId.size() > 0) {

                SongEntity verseIndex = myVerseList.get(verseId.get(0));
                String bookName = verseIndex.getBook_name_english();
                int chapter = verseIndex.getChapter_number();
                int verse = verseIndex.getVerse_number();

                // Uses only the first selected verse, giving for example "(John 3:16)" even when
                // several verses are selected.
                verseImageText = "(" + bookName + " " + chapter + ":" + verse + ")";
            }

            return verseImageText;
        }

        public String selectedVerseImageText() {

            List<Integer> verseId = getSelectedItems();
            String verseImageText = "";
            if (verseId.size() > 0) {

                for (int i : verseId) {
                    SongEntity verse = myVerseList.get(i);
                    // Joins the texts of the selected verses in position order, each followed by a
                    // newline, without verse numbers.
                    verseImageText += verse.getText_english();
                    verseImageText += "\n";
                }
            }

            return verseImageText;
        }

        public String selectedVerseTexts() {

            List<Integer> verseId = getSelectedItems();
            String selectedVersesText = "";
            if (verseId.size() > 0) {

                SongEntity verseIndex = myVerseList.get(verseId.get(0));
                // Starts with the book and chapter of the first selected verse; each verse then
                // adds "\n", its number, a space, its text and "\n". For verse 16 of John 3 the
                // result is "John 3\n16 " followed by the text and a newline.
                selectedVersesText = verseIndex.getBook_name_english() + " " + verseIndex.getChapter_number();

                for (int i : verseId) {
                    SongEntity verse = myVerseList.get(i);
                    selectedVersesText += "\n";
                    selectedVersesText += verse.getVerse_number() + " ";
                    selectedVersesText += verse.getText_english();
                    selectedVersesText += "\n";
                }
            }

            return selectedVersesText;
        }

        public void shareImage() {

            // Passes the joined verse text and the reference label as string extras to
            // ActivityShareImage.
            Intent intent = new Intent(context, ActivityShareImage.class);

            intent.putExtra("SHARE_IMAGE_TEXT", selectedVerseImageText());
            intent.putExtra("SHARE_IMAGE_INDEX", selectedVerseImageIndex());

            context.startActivity(intent);

        }

        public void shareVerses() {

            String shareBodyText = selectedVerseTexts();

            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            shareIntent.setType("text/plain");

            Intent chooserIntent = Intent.createChooser(shareIntent,
                    context.getResources().getString(R.string.share_verses));

            // The chooser starts only if some activity can handle plain-text ACTION_SEND;
            // otherwise nothing happens.
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooserIntent);
            }
        }
    }
}
