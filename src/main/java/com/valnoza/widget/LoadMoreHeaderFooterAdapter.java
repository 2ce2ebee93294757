/*
 * Wraps another RecyclerView adapter with one header view in front and one footer view behind.
 * Wrapped item i sits at position i + 1, the header sits at 0 with view type -2 and id -99, and
 * the footer takes the last index with view type -1. Methods shift positions by one before calling
 * the wrapped adapter. The header and footer fill the whole row in grid and staggered grid
 * layouts.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

class LoadMoreHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final LoadMoreRecycleView recyclerView;
    private View headerView;

    private View footerView;
    private RecyclerView.Adapter wrappedAdapter;
    // Passes the wrapped adapter's changes on to this adapter's observers at their own positions,
    // wrapped item i at position i + 1.
    private final RecyclerView.AdapterDataObserver shiftedObserver = new HeaderShiftObserver(this);

    public LoadMoreHeaderFooterAdapter(LoadMoreRecycleView recyclerView, RecyclerView.Adapter wrapped, View headerView, View footView) {
        this.recyclerView = recyclerView;
        this.wrappedAdapter = wrapped;
        this.headerView = headerView;
        this.footerView = footView;
    }

    public boolean isHeaderPosition(int position) {
        return position >= 0 && position < 1;
    }

    public boolean isFooterPosition(int position) {
        // The last index is the footer. For example, 3 wrapped items give a count of 5: the header
        // at 0, items at 1 to 3, and the footer at 4.
        return position < this.getItemCount() && position >= this.getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // With no wrapped adapter, only one row remains. Position 0 is then both header and
        // footer, and getItemViewType checks for the header first.
        return wrappedAdapter != null ? wrappedAdapter.getItemCount() + 2 : 1;
    }

    @Override
    public long getItemId(int position) {
        if (wrappedAdapter != null && position >= 1) {
            final int adjusted = position - 1;
            // This bound check keeps the footer away from the wrapped adapter, because the
            // footer's adjusted index equals the wrapped count.
            if (adjusted < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(adjusted);
            }
        }
        // The header gets the fixed id -99, and the footer gets NO_ID.
        return position == 0 ? -99L : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        final int type;
        if (isHeaderPosition(position)) {
            // Types -2 and -1 are kept for the header and footer, so the wrapped adapter's own
            // view types must avoid both.
            type = -2;
        } else if (isFooterPosition(position)) {
            type = -1;
        } else {
            final int adjusted = position - 1;
            // Falls back to type 0 when there is no wrapped adapter or the index runs past its
            // items.
            type = wrappedAdapter == null ? 0 :
                    adjusted < wrappedAdapter.getItemCount() ? wrappedAdapter.getItemViewType(adjusted) : 0;
        }
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) manager;
            // Replaces any span lookup already set on the grid manager with the header/footer
            // lookup.
            glm.setSpanSizeLookup(new HeaderFooterSpanSizeLookup(this, glm));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind. For the footer, adjusted equals the wrapped count, so
        // the check below skips it.
        if (!isHeaderPosition(position)) {
            int adjusted = position - 1;
            if (wrappedAdapter != null && adjusted < wrappedAdapter.getItemCount()) {
                wrappedAdapter.onBindViewHolder(holder, adjusted);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two reserved types build holders around the stored footer or header view. Every
        // other type is created by the wrapped adapter.
        return viewType == -1 ? new HeaderFooterViewHolder2(this, footerView) :
                viewType == -2 ? new HeaderFooterViewHolder2(this, headerView) :
                        wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Staggered grids have no span lookup, so the header and footer are made full span
            // through their layout params when attached.
            if (isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
        if (wrappedAdapter != null) {
            // Attach and detach go to the wrapped adapter for every holder, including the header
            // and the footer.
            wrappedAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (wrappedAdapter != null) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // With the first observer the wrapped adapter is watched, so its change notifications
        // reach the RecyclerView shifted past the header. Unregistering the last one mirrors this.
        boolean first = !hasObservers();
        super.registerAdapterDataObserver(observer);
        if (wrappedAdapter != null && first) {
            wrappedAdapter.registerAdapterDataObserver(shiftedObserver);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (wrappedAdapter != null && !hasObservers()) {
            wrappedAdapter.unregisterAdapterDataObserver(shiftedObserver);
        }
    }

}
