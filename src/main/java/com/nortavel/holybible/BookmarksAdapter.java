/*
 * Shows saved verse bookmarks in a RecyclerView and supports deleting several at once through a
 * contextual action mode. Row binding wires a tap either to the host's OnBookmarkClickListener or,
 * while the action mode is open, to toggleSelection; a long press opens the mode first. The
 * selection is kept as a set of adapter positions in selectedBookmarks, which the row backgrounds,
 * the action-mode title and the delete flow all read. Deleting asks for confirmation, collects the
 * ids of the selected rows, removes those rows from the list in descending order, passes each id
 * to MyViewModel.updateBookmark, and then finishes the mode, whose destroy callback clears the
 * selection.
 */
package com.nortavel.holybible;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.BookmarkViewHolder> {

    /**
     * Backing list for the rows. Removals edit it in place, while filterBookmarks swaps in a
     * different list.
     */
    public List<SongEntity> bookmarks;
    public Context mContext;
    /**
     * Keys are the adapter positions of selected rows. Only true values are stored, because
     * deselecting deletes the key, so size() is the selection count.
     */
    private SparseBooleanArray selectedBookmarks = new SparseBooleanArray();
    private OnBookmarkClickListener bookmarkClickListener;
    public ActionModeCallback actionModeCallback;
    /**
     * Set when a long press opens the contextual mode and reset to null by onDestroyActionMode.
     * The click listener checks it to choose between selecting a row and opening a bookmark.
     */
    public ActionMode actionMode;
    private MyViewModel model;

    /**
     * The context must implement OnBookmarkClickListener, or construction fails with a
     * RuntimeException. The long-press handler also casts it to AppCompatActivity to start the
     * action mode.
     */
    public BookmarksAdapter(List<SongEntity> bookmarkList, Context context) {
        this.bookmarks = bookmarkList;
        mContext = context;
        actionModeCallback = new ActionModeCallback();

        if (mContext instanceof OnBookmarkClickListener) {
            bookmarkClickListener = (OnBookmarkClickListener) mContext;
        } else {
            throw new RuntimeException(mContext.toString()
                    + " must implement OnBookmarkClickListener");
        }
    }

    /**
     * Selected rows get a fixed highlight colour. Other rows get the theme's
     * selectableItemBackground, resolved through the theme. Both branches must set a background
     * because a recycled holder may still carry a previous row's highlight.
     */
    private void toggleSelectionBackground(BookmarkViewHolder myViewHolder, int position) {
        if (isSelected(position)) {
            myViewHolder.bookmarksWrapper.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorSelectedNotes));
        } else {
            TypedValue outValue = new TypedValue();
            mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            myViewHolder.bookmarksWrapper.setBackgroundResource(outValue.resourceId);
        }
    }

    private boolean isSelected(int position) {
        return getSelectedBookmarks().contains(position);
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_bookmark, null);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BookmarkViewHolder holder, int position) {
        // The header reads book, chapter and verse. For example, chapter 3, verse 16 shows as the
        // English book name followed by 3:16.
        final SongEntity bookmark = bookmarks.get(position);

        String book_name_english = bookmark.getBook_name_english();
        final int chapter_number = bookmark.getChapter_number();
        final int verse_number = bookmark.getVerse_number();

        String bookmark_header = book_name_english + " " + chapter_number + ":" + verse_number;

        holder.bookmarkHeader.setText(bookmark_header);
        holder.bookmarkDate.setText(Help.formatDateLongFormat(bookmark.getBookmarked_at()));
        holder.textPreviewEng.setText(bookmark.getText_english());

        toggleSelectionBackground(holder, position);

        // Listeners read the holder's current adapter position, which stays right after rows
        // above it are removed without a rebind.
        holder.mycardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (actionMode != null) {
                    toggleSelection(pos);
                } else {
                    bookmarkClicked(pos);
                }
            }
        });
        holder.mycardview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // A long press opens the action mode only if none is open, then selects the row in
                // either case, so the first long press both starts the mode and selects one item.
                if (actionMode == null) {
                    AppCompatActivity activity = (AppCompatActivity) mContext;

                    actionMode = activity.startSupportActionMode(actionModeCallback);
                }
                toggleSelection(holder.getAdapterPosition());
                return true;
            }
        });

    }

    /**
     * The position comes from the holder at click time, and the listener receives the SongEntity
     * at that index.
     */
    public void bookmarkClicked(int bookmarkPosition) {
        if (bookmarkClickListener != null) {
            bookmarkClickListener.onBookmarkClicked(bookmarks.get(bookmarkPosition));
        }
    }

    /**
     * Replaces the list reference and redraws every row. Positions already stored in
     * selectedBookmarks are left untouched.
     */
    public void filterBookmarks(List<SongEntity> filteredList) {
        bookmarks = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {

        public TextView bookmarkHeader;
        public TextView bookmarkDate;
        public TextView textPreviewEng;
        public RelativeLayout bookmarksWrapper;
        public CardView mycardview;

        public BookmarkViewHolder(View view) {
            super(view);

            bookmarkHeader = view.findViewById(R.id.bookmark_header);
            bookmarkDate = view.findViewById(R.id.bookmark_date);
            bookmarksWrapper = view.findViewById(R.id.bookmark_wrapper);
            mycardview = view.findViewById(R.id.verse_bookmarked);
            textPreviewEng = view.findViewById(R.id.text_preview);
        }
    }

    public interface OnBookmarkClickListener {
        void onBookmarkClicked(SongEntity bookmark);
    }

    /**
     * Flips one position in or out of the selection, redraws that row, and updates the action
     * mode. An empty selection finishes the mode, which clears state through onDestroyActionMode;
     * otherwise the title shows the count. Requires actionMode to be set, which both click
     * handlers arrange before calling.
     */
    public void toggleSelection(int pos) {
        if (selectedBookmarks.get(pos, false)) {
            selectedBookmarks.delete(pos);
        } else {
            selectedBookmarks.put(pos, true);
        }
        notifyItemChanged(pos);

        int count = getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }

    }

    public void clearSelection() {
        // Copies the keys before clearing so those rows can still be notified and rebound with the
        // unselected background.
        List<Integer> selectionCopy = getSelectedBookmarks();
        selectedBookmarks.clear();
        for (Integer i : selectionCopy) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedItemCount() {
        return selectedBookmarks.size();
    }

    /**
     * Returns a new list of the selected positions in ascending order, since SparseBooleanArray
     * keeps its keys sorted.
     */
    public List<Integer> getSelectedBookmarks() {
        int size = selectedBookmarks.size();
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            items.add(selectedBookmarks.keyAt(i));
        }
        return items;
    }

    /**
     * Removes the rows at the given positions and sends one range notification for each run of
     * consecutive positions. Sorting in descending order first keeps the remaining lower positions
     * valid after each removal. The argument list is sorted and emptied in place.
     */
    public void removeItems(List<Integer> selectedItems) {
        //remove items at selectedIndices
        Collections.sort(selectedItems, new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                return (t1 - integer);
            }
        });

        while (!selectedItems.isEmpty()) {
            if (selectedItems.size() == 1) {
                removeItem(selectedItems.get(0));
                selectedItems.remove(0);
            } else {
                // Counts how many leading entries step down by exactly one. For [7,5,4], 5 is not
                // 6, so count stays 1 and only 7 is removed. The next pass sees [5,4], so count is
                // 2 and removeRange(4, 2) drops positions 4 and 5.
                int count = 1;
                while (selectedItems.size() > count && selectedItems.get(count).equals(selectedItems.get(count - 1) - 1)) {
                    ++count;
                }

                if (count == 1) {
                    removeItem(selectedItems.get(0));
                } else {
                    // The last entry of a descending run is its lowest position, so the range
                    // starts there.
                    removeRange(selectedItems.get(count - 1), count);
                }

                for (int i = 0; i < count; ++i) {
                    selectedItems.remove(0);
                }

            }
        }
    }

    private void removeItem(int position) {
        bookmarks.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Removing at the same index repeatedly works because each removal shifts the next item down
     * into positionStart.
     */
    private void removeRange(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; ++i) {
            bookmarks.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            MenuInflater menuInflater = actionMode.getMenuInflater();
            menuInflater.inflate(R.menu.selected_bookmark, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returns false because the menu is not changed when the mode is invalidated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_delete:
                    deleteSelectedBookmarks(actionMode);
                    break;
                default:
                    break;
            }
            // Returning true marks every menu click as handled, including items that fall to the
            // default branch.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Runs both when the delete flow finishes the mode and when the user dismisses it, so
            // the selection is cleared and actionMode reset on either path.
            clearSelection();
            BookmarksAdapter.this.actionMode = null;
        }
    }

    /**
     * The confirmation title is plural when more than one row is selected. On confirm, entity ids
     * are read before removeItems runs, because removal shifts the list and the stored positions
     * would then point at other rows.
     */
    public void deleteSelectedBookmarks(final ActionMode actionMode) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext, R.style.AlertDialogTheme);
        int title = getSelectedItemCount() > 1 ? R.string.delete_bookmarks : R.string.delete_bookmark;
        // Calling create on the factory directly builds a new MyViewModel each time rather than
        // one held in a ViewModelStore.
        model = ViewModelProvider.AndroidViewModelFactory
                .getInstance(MyApp.getInstance())
                .create(MyViewModel.class);

        builder.setTitle(mContext.getString(title))
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        List<Integer> selectedBookmarks = getSelectedBookmarks();
                        int selectedBookmarkCount = getSelectedItemCount();

                        List<Integer> allBookmarkedIds = new ArrayList<>();
                        for (int i = 0; i < selectedBookmarkCount; i++) {
                            allBookmarkedIds.add(bookmarks.get(selectedBookmarks.get(i)).getId());
                        }

                        removeItems(selectedBookmarks);

                        for (int i = 0; i < selectedBookmarkCount; i++) {
                            int verseId = allBookmarkedIds.get(i);
                            model.updateBookmark(0, verseId);
                        }
                        // Finishing the mode triggers onDestroyActionMode, which clears the
                        // selected positions that no longer match the list.
                        actionMode.finish();

                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
