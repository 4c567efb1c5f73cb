/*
 * Binds each highlighted verse to a card showing its reference, its highlight date in long form,
 * and its English text with query matches marked, all on its highlight colour at partial alpha.
 * The filter methods swap in a new list and query, then rebind every row. A tap on a card is
 * passed to the context, which the constructor casts to OnVerseHighlightClickListener.
 */
package com.nortavel.holybible;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists highlighted verses on their highlight colour, with the words of a search marked. The
 * context must implement OnVerseHighlightClickListener.
 */
public class VerseHighlightsAdapter extends RecyclerView.Adapter<VerseHighlightsAdapter.VerseHighlightViewHolder> {

    /**
     * Held by reference; the filter methods replace it.
     */
    private List<SongEntity> verseHighlights;
    private Context mContext;
    private OnVerseHighlightClickListener verseHighlightClickListener;
    /**
     * An empty query marks no words. The query is matched against lower-cased verse text, so a
     * query containing capitals never matches.
     */
    private String query = "";

    public VerseHighlightsAdapter(List<SongEntity> verseHighlights, Context context) {
        this.verseHighlights = verseHighlights;
        mContext = context;
        // Throws ClassCastException here if the context does not implement the listener.
        verseHighlightClickListener = (OnVerseHighlightClickListener) context;
    }

    @NonNull
    @Override
    public VerseHighlightViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the bookmark list item layout, whose ids the view holder reads.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_bookmark, viewGroup, false);
        return new VerseHighlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VerseHighlightViewHolder holder, int position) {
        final SongEntity verse = verseHighlights.get(position);

        holder.highlightHeader.setText(verse.getBook_name_english() + " " + verse.getChapter_number() + ":" + verse.getVerse_number());
        // A date not in SQLite's form is shown as stored.
        holder.highlightDate.setText(Help.formatDateLongFormat(verse.getHighlighted_at()));

        // Every place the query occurs in the lower-cased text is marked.
        SpannableString text = new SpannableString(verse.getText_english());
        String lowerText = verse.getText_english().toLowerCase();
        // An empty query starts at -1 and is skipped, because indexOf("") would return 0 on every
        // pass and the loop would never end. Each search resumes after the previous match, so
        // matches never overlap. For example, "love" in "Love and love" marks 0 to 4 and 9 to 13.
        for (int i = query.isEmpty() ? -1 : lowerText.indexOf(query); i >= 0; i = lowerText.indexOf(query, i + query.length())) {
            text.setSpan(new BackgroundColorSpan(ContextCompat.getColor(mContext, R.color.colorSelectedNotes)),
                    i, i + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.textPreview.setText(text);
        // An alpha of 180 out of 255 lets the card show through, so "#FDFC9D" becomes 0xB4FDFC9D.
        // The stored colour must parse, or Color.parseColor throws.
        holder.highlightWrapper.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(verse.getHighlighted_color()), 180));

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the verse of this bind. Each rebind sets a new listener with its own
                // verse.
                verseHighlightClickListener.onVerseHighlightClicked(verse);
            }
        });
    }

    @Override
    public int getItemCount() {
        return verseHighlights.size();
    }

    public void filterVerseHighlights(List<SongEntity> filteredList) {
        // Clears any earlier query so that no words stay marked.
        filterVerseHighlightsByWords(filteredList, "");
    }

    public void filterVerseHighlightsByWords(List<SongEntity> filteredList, String query) {
        verseHighlights = filteredList;
        this.query = query;
        // Rebinds every row, because both the list and the marking may have changed.
        notifyDataSetChanged();
    }

    /**
     * Looks up its views once, so binding only sets their values.
     */
    public class VerseHighlightViewHolder extends RecyclerView.ViewHolder {

        public TextView highlightHeader;
        public TextView highlightDate;
        public TextView textPreview;
        public RelativeLayout highlightWrapper;
        public CardView cardView;

        public VerseHighlightViewHolder(View view) {
            super(view);

            highlightHeader = view.findViewById(R.id.bookmark_header);
            highlightDate = view.findViewById(R.id.bookmark_date);
            textPreview = view.findViewById(R.id.text_preview);
            highlightWrapper = view.findViewById(R.id.bookmark_wrapper);
            cardView = view.findViewById(R.id.verse_bookmarked);
        }
    }

    public interface OnVerseHighlightClickListener {
        void onVerseHighlightClicked(SongEntity verse);
    }
}
