package com.nortavel.holybible.customviews.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nortavel.holybible.Help;
import com.nortavel.holybible.R;

/**
 * The palette with each colour's hex in an EditText, and a Done button
 * (android:onClick="doneAction" on the activity) that reads the rows back.
 */
public class ColorPickerDialogEdit extends ColorPickerDialog {

    public void initialize(Context context, int titleResId, int[] colors, int selectedColor, int columns, int size) {
        initialize(context, titleResId, colors, selectedColor, columns, size, 0);
    }

    @Override
    protected int layout() {
        return R.layout.color_picker_dialog_edit;
    }

    @Override
    protected View createItem(int color) {
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.color_picker_edit_item, null);
        item.findViewById(R.id.color_picker_swatch).setBackgroundColor(color);
        ((EditText) item.findViewById(R.id.color_picker_text_edit)).setText(Help.formatColorToHex(color));
        return item;
    }
}
