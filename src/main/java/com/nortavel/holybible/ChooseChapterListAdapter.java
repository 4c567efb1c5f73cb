/*
 * Supplies a list of integers to an AdapterView, showing each value as the label of a Button in
 * the choose_chapter_list_item layout. Rows reuse convertView when one is supplied and inflate the
 * layout only otherwise. The item id is simply the position, and getItem returns the boxed Integer
 * at that index.
 */
package com.nortavel.holybible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

public class ChooseChapterListAdapter extends BaseAdapter {

    Context context;
    List<Integer> book_array;
    public ChooseChapterListAdapter(List<Integer> books, Context context) {

        this.context = context;
        book_array = books;

    }

    @Override
    public int getCount() {
        return book_array.size();
    }

    @Override
    public Object getItem(int position) {
        return book_array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.choose_chapter_list_item, parent, false);

        }
        Button button = view.findViewById(R.id.button);
        button.setText(book_array.get(position).toString());


        return view;
    }
}
