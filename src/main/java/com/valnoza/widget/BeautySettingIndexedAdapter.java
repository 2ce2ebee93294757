/*
 * List adapter that shows each string item in the platform's single-line list row, with fixed text
 * size and padding. Each row's click handler is built from this adapter and the row's position.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class BeautySettingIndexedAdapter extends ArrayAdapter<String> {

    final BeautySettingPannel pannel;

    BeautySettingIndexedAdapter(BeautySettingPannel pannel, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.pannel = pannel;
    }

    /**
     * A recycled row is rebound rather than re-inflated, so the tag, text and listener are reset
     * on every call and a reused row never keeps an earlier position.
     */
    public View getView(int position, View view, ViewGroup parent) {
        String item = getItem(position);
        if (view == null) {
            // Inflated with no parent only when no recycled view is offered.
            view = LayoutInflater.from(this.getContext()).inflate(android.R.layout.simple_list_item_1, null);
        }

        TextView itemText = (TextView) view.findViewById(android.R.id.text1);
        itemText.setTag(position);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        itemText.setText(item);
        // These padding values are raw pixels, not dp, so the spacing looks different on screens
        // of different density.
        itemText.setPadding(15, 5, 30, 5);
        itemText.setOnClickListener(new BeautySettingPannel$2$1(this, position));
        return view;
    }
}
