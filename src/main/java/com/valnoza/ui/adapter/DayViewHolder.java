/*
 * Caches the three views a calendar day cell needs, the clickable container, the day number text
 * and the tag text, so binding never repeats the view lookups.
 */
package com.valnoza.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnoza.R;

class DayViewHolder extends RecyclerView.ViewHolder {

    FrameLayout container;
    TextView dayText;
    TextView tagText;

    public DayViewHolder(View rootView) {
        super(rootView);
        this.container = (FrameLayout) rootView
                .findViewById(2131757084);
        this.dayText = (TextView) rootView
                .findViewById(R.id.tv_day);
        this.tagText = (TextView) rootView
                .findViewById(R.id.tv_tag);
    }


}
