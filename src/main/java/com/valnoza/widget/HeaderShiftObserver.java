package com.valnoza.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes a wrapped adapter's changes on to the adapter that wraps it with a header at position 0:
 * wrapped item i is row i + 1 there.
 */
class HeaderShiftObserver extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter outer;

    HeaderShiftObserver(RecyclerView.Adapter outer) {
        this.outer = outer;
    }

    @Override
    public void onChanged() {
        outer.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        outer.notifyItemRangeChanged(positionStart + 1, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        outer.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        outer.notifyItemRangeInserted(positionStart + 1, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        outer.notifyItemRangeRemoved(positionStart + 1, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        outer.notifyItemMoved(fromPosition + 1, toPosition + 1);
    }
}
