/*
 * Lists filter groups, one row each, and gives every row a horizontal RecyclerView driven by its
 * own ShortListItemAdapter. The child adapters are created in buildAdapters from each group's
 * dataList and filterType and kept in filterAdapters at the same index as their group, so
 * buildAdapters must run before the first bind or get(position) fails. showDivider is read by
 * FilterItemDecoration to pick the edge insets of each row's tag list.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.FilterListBean;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    Context context;

    private List<FilterListBean> filterItems;

    private List<ShortListItemAdapter> filterAdapters;

    private LayoutInflater inflater;

    boolean showDivider = false;

    public FilterAdapter(Context context, List<FilterListBean> filterItems) {
        this(context, filterItems, false);
    }

    public FilterAdapter(Context context, List<FilterListBean> filterItems, boolean showDivider) {
        this.context = context;
        this.filterItems = filterItems;

        this.showDivider = showDivider;
        inflater = LayoutInflater.from(context);
        filterAdapters = new ArrayList<>();
    }

    public FilterHolder createHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(this,inflater.inflate(R.layout.item_filter_list, parent, false));
    }

    /**
     * Each call appends one adapter per group without clearing the list, so after a second call
     * positions still map to the adapters from the first.
     */
    public void buildAdapters() {

        if (CommonUtils.isNotEmpty(filterItems)) {


            for (int index = 0; index < filterItems.size(); index++) {

                FilterListBean filterItemBean = filterItems.get(index);

                ShortListItemAdapter itemAdapter = new ShortListItemAdapter(context, filterItemBean.dataList);
                itemAdapter.setDisplayType(filterItemBean.filterType);
                filterAdapters.add(itemAdapter);
            }

        }
    }

    public void bindHolder(final FilterHolder holder, int position) {

        holder.tagList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The child adapters live in filterAdapters rather than in the row, so their state
        // outlasts the row when it is recycled.
        holder.tagList.setAdapter(filterAdapters.get(position));

        // Example: with three groups, rows 0 and 1 show the divider and row 2 hides it.
        holder.divider.setVisibility(position < filterItems.size() - 1 ? View.VISIBLE : View.GONE);
    }

    public List<ShortListItemAdapter> getFilterAdapters() {
        return filterAdapters;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return filterItems == null ? 0 : filterItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FilterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }
}
