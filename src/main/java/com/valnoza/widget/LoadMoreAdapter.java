/*
 * Wraps another RecyclerView adapter and adds one footer view after its items. Items keep the
 * wrapped adapter's positions, and the footer takes the last index with view type -1. Binding,
 * attach, detach and observer calls are passed through to the wrapped adapter. The footer fills
 * the whole row in grid and staggered grid layouts.
 */
package com.valnoza.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final LoadMoreRecycleView recyclerView;
    private View footerView;
    private RecyclerView.Adapter wrappedAdapter;

    public LoadMoreAdapter(LoadMoreRecycleView recyclerView, RecyclerView.Adapter wrapped, View footView) {
        this.recyclerView = recyclerView;
        this.wrappedAdapter = wrapped;
        this.footerView = footView;
    }

    public boolean isFooterPosition(int position) {
        // Only the last index counts as the footer. For example, 5 wrapped items give a count of
        // 6, and position 5 is the footer. With a count of 0, no position qualifies.
        return position < this.getItemCount() && position >= this.getItemCount() - 1;
    }
    @Override
    public int getItemCount() {
        // A null wrapped adapter gives 0, so not even the footer is shown.
        return wrappedAdapter != null ? wrappedAdapter.getItemCount() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // View type -1 is kept for the footer, so the wrapped adapter must not use that type
        // itself.
        return isFooterPosition(position) ? -1 : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) manager;
            // Replaces any span lookup already set on the manager with one that makes the footer
            // fill every column.
            glm.setSpanSizeLookup(new LoadMoreSpanSizeLookup(this, glm));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (wrappedAdapter != null && position < wrappedAdapter.getItemCount()) {
            // The footer's position equals the wrapped count, so this check skips binding it.
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == -1 ? new LoadMoreViewHolder(this, footerView) :
                        wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Staggered grids have no span lookup, so the footer is made full span through its
            // layout params when it is attached.
            if (isFooterPosition(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
        if (wrappedAdapter != null) {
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
        super.registerAdapterDataObserver(observer);
        if (wrappedAdapter != null) {
            // Observers are also registered directly on the wrapped adapter. The footer comes
            // after all items, so change positions need no shifting.
            wrappedAdapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }
    }

}
