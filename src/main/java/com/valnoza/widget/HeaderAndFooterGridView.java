package com.valnoza.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header rows: each header view takes a whole row above the grid's items. Item clicks are told with
 * positions of the wrapped adapter (header cells are not reported).
 */
public class HeaderAndFooterGridView extends GridView {

    private final List<View> headerViews = new ArrayList<>();
    private ListAdapter originalAdapter;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    private HeaderGridItemClickHandler clickHandler;

    public HeaderAndFooterGridView(Context context) {
        super(context);
    }

    public HeaderAndFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderAndFooterGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds a full-width row above the items; call before {@link #setAdapter}. */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (originalAdapter != null) {
            setAdapter(originalAdapter);
        }
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    /** The number of columns, at least 1 (AUTO_FIT counts as 1 before the first layout). */
    public int getNumColumnsCompatible() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        originalAdapter = adapter;
        super.setAdapter(headerViews.isEmpty() || adapter == null ? adapter : new HeaderGridAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        super.setOnItemClickListener(handler());
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        super.setOnItemLongClickListener(handler());
    }

    private HeaderGridItemClickHandler handler() {
        if (clickHandler == null) {
            clickHandler = new HeaderGridItemClickHandler(this);
        }
        return clickHandler;
    }

    /** A cell that takes the grid's full width, holding a header view. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderAndFooterGridView.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** Puts the header rows before the wrapped adapter's items. */
    private class HeaderGridAdapter extends BaseAdapter {
        private final ListAdapter wrapped;

        private final DataSetObserver forwarder = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
        private int observerCount;

        HeaderGridAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (observerCount++ == 0) {
                wrapped.registerDataSetObserver(forwarder);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (--observerCount == 0) {
                wrapped.unregisterDataSetObserver(forwarder);
            }
        }

        private int headerCells() {
            return headerViews.size() * getNumColumnsCompatible();
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            int p = position - headerCells();
            return p < 0 ? null : wrapped.getItem(p);
        }

        @Override
        public long getItemId(int position) {
            int p = position - headerCells();
            return p < 0 ? -1 : wrapped.getItemId(p);
        }

        @Override
        public boolean isEnabled(int position) {
            int p = position - headerCells();
            return p >= 0 && wrapped.isEnabled(p);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headerCells();
            if (p < 0) {
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return wrapped.getItemViewType(p);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = headerCells();
            if (position < headerCells) {
                int columns = getNumColumnsCompatible();
                View header = headerViews.get(position / columns);
                if (position % columns == 0) {
                    ViewGroup oldParent = (ViewGroup) header.getParent();
                    FullWidthLayout holder;
                    if (oldParent instanceof FullWidthLayout) {
                        holder = (FullWidthLayout) oldParent;
                    } else {
                        if (oldParent != null) {
                            oldParent.removeView(header);
                        }
                        holder = new FullWidthLayout(getContext());
                        holder.addView(header);
                    }
                    return holder;
                }
                // the rest of the header's row: empty cells of the header's height
                View filler = new View(getContext());
                filler.setVisibility(View.INVISIBLE);
                filler.setMinimumHeight(header.getHeight());
                return filler;
            }
            return wrapped.getView(position - headerCells, convertView, parent);
        }
    }
}
