/*
 * A RecyclerView that adds no behaviour: each constructor passes its arguments to the matching
 * RecyclerView constructor, so the class acts as a plain RecyclerView wherever it is declared.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PopularityLookPictureRecyclerView extends RecyclerView {

    public PopularityLookPictureRecyclerView(Context context) {
        super(context);
    }

    public PopularityLookPictureRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularityLookPictureRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
