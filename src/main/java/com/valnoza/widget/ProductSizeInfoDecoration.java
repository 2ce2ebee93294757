package com.valnoza.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the columns of a product's size table: 1dp between cells, none after the last. */
public class ProductSizeInfoDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int gap = (int) (view.getResources().getDisplayMetrics().density + 0.5f);
        outRect.set(0, 0, position >= 0 && position < count - 1 ? gap : 0, 0);
    }
}
