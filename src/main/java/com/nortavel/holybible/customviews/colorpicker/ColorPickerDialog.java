package com.nortavel.holybible.customviews.colorpicker;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.nortavel.holybible.R;

/**
 * Shows a palette as swatches, a given number to a row. A tap on a swatch reports its colour and
 * closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {

    public static final int SIZE_LARGE = 1;

    private int mTitleResId;
    private int[] mColors;
    private int mColumns;
    private int mSwatchSize;
    private int mLast;
    private ColorPickerSwatch.OnColorSelectedListener mListener;

    /**
     * size is SIZE_LARGE or small; last 0 shows the Edit button (android:onClick="editAction" on
     * the activity), any other value leaves it out.
     */
    public void initialize(Context context, int titleResId, int[] colors, int selectedColor, int columns, int size, int last) {
        mTitleResId = titleResId;
        mColors = colors;
        mColumns = columns;
        mSwatchSize = (int) (context.getResources().getDisplayMetrics().density * (size == SIZE_LARGE ? 64 : 48));
        mLast = last;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onColorSelected(int color) {
        mListener.onColorSelected(color);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(layout(), null);
        LinearLayout palette = view.findViewById(R.id.color_picker);
        LinearLayout row = null;
        for (int i = 0; i < mColors.length; i++) {
            if (i % mColumns == 0) {
                row = new LinearLayout(getActivity());
                // Rows get the ids 1, 3, 5, ... and every second row runs from right to left.
                row.setId(2 * (i / mColumns) + 1);
                palette.addView(row);
            }
            row.addView(createItem(mColors[i]), (i / mColumns) % 2 == 1 ? 0 : row.getChildCount());
        }
        view.findViewById(R.id.color_picker_button).setVisibility(mLast == 0 ? View.VISIBLE : View.GONE);
        return new AlertDialog.Builder(getActivity()).setTitle(mTitleResId).setView(view).create();
    }

    protected int layout() {
        return R.layout.color_picker_dialog;
    }

    protected View createItem(int color) {
        ColorPickerSwatch swatch = new ColorPickerSwatch(getActivity(), color, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mSwatchSize, mSwatchSize);
        params.setMargins(mSwatchSize / 8, mSwatchSize / 8, mSwatchSize / 8, mSwatchSize / 8);
        swatch.setLayoutParams(params);
        return swatch;
    }
}
