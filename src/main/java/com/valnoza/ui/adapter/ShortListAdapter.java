/*
 * Shows a vertical list of filter groups, each row holding its own horizontal RecyclerView driven
 * by a ShortListItemAdapter built for that group's dataList. buildItemAdapters must run before
 * rows are bound, because bindHolder looks up the child adapter by row position in itemAdapters.
 * getItemAdapters exposes those child adapters to callers. The compact flag only narrows the outer
 * spacing inside each child list.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FilterListBean> filters;
    /**
     * Kept parallel to filters: entry i is the child adapter for filters.get(i), filled by
     * buildItemAdapters.
     */
    private List<ShortListItemAdapter> itemAdapters;
    private boolean compact;
    private LayoutInflater inflater;

    public ShortListAdapter(Context context, List<FilterListBean> filters) {
        this(context, filters, false);
    }

    public ShortListAdapter(Context context, List<FilterListBean> filters, boolean compact) {
        this.context = context;
        this.filters = filters;
        this.compact = compact;
        inflater = LayoutInflater.from(context);
        itemAdapters = new ArrayList<>();
    }

    public ShortListHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_short_list_item, parent, false);
        return new ShortListHolder(view);
    }

    /**
     * Appends one child adapter per filter and passes the filter's filterType as its display type.
     * Nothing is cleared first, so a second call adds another set after the first. A null or empty
     * filter list adds nothing.
     */
    public void buildItemAdapters() {
        if (CommonUtils.isNotEmpty(filters)) {
            for (int i = 0; i < filters.size(); i++) {
                FilterListBean bean = filters.get(i);
                ShortListItemAdapter itemAdapter = new ShortListItemAdapter(context, bean.dataList);
                itemAdapter.setDisplayType(bean.filterType);
                itemAdapters.add(itemAdapter);
            }
        }
    }

    public void bindHolder(ShortListHolder holder, int position) {
        // Row i takes child adapter i, so binding throws IndexOutOfBoundsException if
        // buildItemAdapters has not filled the list.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ShortListItemAdapter adapter = itemAdapters.get(position);
        holder.recyclerView.setAdapter(adapter);
        // The divider shows under every group but the last. For example, with three filters, rows
        // 0 and 1 show it and row 2 hides it.
        holder.divider.setVisibility(position < (filters.size() - 1) ? View.VISIBLE : View.GONE);
    }

    public List<ShortListItemAdapter> getItemAdapters() {
        return itemAdapters;
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ShortListHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class ShortListHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private View divider;

        public ShortListHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvFilterListItem);
            divider = itemView.findViewById(R.id.viewDivider);
            // Spacing inside each group's horizontal list. The first chip gets a left inset of 8
            // dp, or 5 dp when compact. The last chip gets a right inset of the same size, and
            // every other chip a 12 dp right gap. A single chip is both first and last, so it gets
            // the outer inset on both sides.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = compact ? CommonUtils.dpToPx(context, 5) : CommonUtils.dpToPx(context, 8);
                    }
                    // The item count comes from the child list's current adapter at layout time,
                    // so the last-item test follows whichever adapter bindHolder set.
                    outRect.right = (parent.getChildLayoutPosition(view) == (parent.getAdapter().getItemCount() - 1))
                            ? compact ? CommonUtils.dpToPx(context, 5) : CommonUtils.dpToPx(context, 8)
                            : CommonUtils.dpToPx(context, 12);
                }
            });
        }
    }

}
