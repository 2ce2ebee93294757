/*
 * List adapter that shows each string item in the platform's single-line list row with fixed text
 * size and padding. It mirrors the indexed adapter, but the click handler is built from the
 * adapter alone.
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

class BeautySettingItemAdapter extends ArrayAdapter<String> {
    final BeautySettingPannel pannel;

    BeautySettingItemAdapter(BeautySettingPannel pannel, Context context, int layoutId, List data) {
        super(context, layoutId, data);
        this.pannel = pannel;
    }

    /**
     * Rebinds a recycled row on every call, so the tag, text and listener always match the current
     * position.
     */
    public View getView(int position, View view, ViewGroup parent) {
        String item = getItem(position);
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(android.R.layout.simple_list_item_1, null);
        }
        // The row's position is stored as its tag.
        TextView itemText = (TextView) view.findViewById(android.R.id.text1);
        itemText.setTag(position);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        itemText.setText(item);
        itemText.setPadding(15, 5, 30, 5);
        // The handler receives no position, so the row's position can be read only from the tag
        // set above.
        itemText.setOnClickListener(new BeautySettingPannel$1$1(this));
        return view;
    }
}
