/*
 * Wraps another RecyclerView adapter, adding one header row before its items and one footer row
 * after them. A row maps to a wrapped position by subtracting one; header and footer get the
 * reserved view types -2 and -1, and only wrapped rows are bound. While this adapter has any
 * observer, the wrapped adapter's change events are relayed through a shifted observer, and grid
 * or staggered layouts are made to give the header and footer a full row.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

class  HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final HeaderAndFooterRecycleView recyclerView;
    private View footerView;
    private View headerView;
    private RecyclerView.Adapter wrappedAdapter;
    // Passes the wrapped adapter's changes on to this adapter's observers, one row further down
    // for the header: wrapped item 0 is row 1.
    private final RecyclerView.AdapterDataObserver shiftedObserver = new HeaderShiftObserver(this);

    public HeaderFooterAdapter(HeaderAndFooterRecycleView recyclerView, RecyclerView.Adapter wrappedAdapter, View headerView, View footerView) {
        this.recyclerView = recyclerView;
        this.wrappedAdapter = wrappedAdapter;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < 1;
    }

    public boolean isFooterPosition(int position) {
        // The last row is the footer; with no wrapped adapter the single row matches both checks,
        // and getItemViewType tests the header first, so that row becomes the header.
        return position < getItemCount() && ((position >= (getItemCount() - 1) ? 1 : 0) != 0);
    }

    @Override
    public int getItemCount() {
        // Example: 5 wrapped items give 7 rows, with the header at 0, items at 1 to 5 and the
        // footer at 6.
        return wrappedAdapter != null ? 2 + this.wrappedAdapter.getItemCount() : 1;
    }

    @Override
    public long getItemId(int position) {
        if (this.wrappedAdapter != null && position >= 1) {
            int adjPosition = position - 1;
            if (adjPosition < this.wrappedAdapter.getItemCount()) {
                return this.wrappedAdapter.getItemId(adjPosition);
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return -2;
        }
        if (isFooterPosition(position)) {
            return -1;
        }
        int adjPosition = position - 1;
        if (this.wrappedAdapter == null || adjPosition >= this.wrappedAdapter.getItemCount()) {
            return 0;
        }
        return this.wrappedAdapter.getItemViewType(adjPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Replaces any span lookup already set on the grid, so the header and footer fill all
            // columns and each wrapped item takes one column.
            gridLayoutManager.setSpanSizeLookup(new HeaderFooterSpanLookup(this, gridLayoutManager));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderPosition(position)) {
            // The footer is skipped like the header: with 5 wrapped items, row 6 maps to 5, which
            // is not below 5.
            int normalizedPos = position - 1;
            if (this.wrappedAdapter != null && normalizedPos < this.wrappedAdapter.getItemCount()) {
                this.wrappedAdapter.onBindViewHolder(holder, normalizedPos);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wrapped view types must not be -1 or -2, or those rows would be built from the footer or
        // header view.
        return viewType == -1 ? new HeaderFooterViewHolder(this, this.footerView) : viewType == -2 ? new HeaderFooterViewHolder(this, this.headerView) : this.wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // StaggeredGridLayoutManager has no span lookup, so full width is set on the header's or
        // footer's layout params each time it attaches.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()))) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Read before super registers the observer, because afterwards hasObservers is always
        // true.
        boolean first = !hasObservers();
        super.registerAdapterDataObserver(observer);
        // With the first observer the wrapped adapter is watched, so its change notifications
        // reach the RecyclerView shifted past the header.
        if (this.wrappedAdapter != null && first) {
            this.wrappedAdapter.registerAdapterDataObserver(this.shiftedObserver);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // When the last observer leaves, the wrapped adapter stops being watched, undoing the
        // registration made with the first observer.
        if (this.wrappedAdapter != null && !hasObservers()) {
            this.wrappedAdapter.unregisterAdapterDataObserver(this.shiftedObserver);
        }
    }
}
