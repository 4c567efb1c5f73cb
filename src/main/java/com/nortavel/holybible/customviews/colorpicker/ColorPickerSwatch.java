/*
 * A view filled with one colour that acts as its own click listener, passing that colour to the
 * listener given at construction.
 */
package com.nortavel.holybible.customviews.colorpicker;

import android.content.Context;
import android.view.View;

/**
 * A square of one colour; a tap reports that colour to the listener.
 */
public class ColorPickerSwatch extends View implements View.OnClickListener {

    private final int mColor;
    private final OnColorSelectedListener mOnColorSelectedListener;

    public ColorPickerSwatch(Context context, int color, OnColorSelectedListener listener) {
        super(context);
        mColor = color;
        mOnColorSelectedListener = listener;
        setBackgroundColor(color);
        // The swatch registers itself, so a later setOnClickListener call would replace it and
        // stop the reports.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The colour is fixed at construction, so changing the background later does not change
        // what is reported.
        mOnColorSelectedListener.onColorSelected(mColor);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
