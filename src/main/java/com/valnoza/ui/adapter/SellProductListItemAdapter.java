/*
 * Shows a list of CustomizedBean filters, each as a selectable name chip. Binding sets the filter
 * name, hides the frame container and reflects isSelected. A tap flips isSelected on the bean in
 * the shared list, then passes the position to the optional listener, which is left to refresh the
 * view. The list is held by reference, so its owner sees selection changes directly.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.ui.bean.CustomizedBean;

import java.util.List;

public class SellProductListItemAdapter extends RecyclerView.Adapter {


    private List<CustomizedBean> items;

    private LayoutInflater inflater;

    private AdapterClickListener listener;

    public SellProductListItemAdapter(Context context, List<CustomizedBean> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Optional. Without a listener, taps still flip selection, but nothing is notified and the row
     * is not redrawn.
     */
    public void setListener(AdapterClickListener listener) {
        this.listener = listener;
    }

    public FilterViewHolder createFilterHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(inflater.inflate(R.layout.list_short_list_filter_item, parent, false));
    }

    /**
     * An empty or null filter name shows as blank text. Every bind forces the name visible and the
     * container hidden, so recycled rows are reset.
     */
    public void bindItem(FilterViewHolder holder, final int position) {
        final CustomizedBean item = items.get(position);
        if (!TextUtils.isEmpty(item.filterName)) {
            holder.nameView.setText(item.filterName);
        } else {
            holder.nameView.setText("");
        }

        holder.nameView.setVisibility(View.VISIBLE);


        holder.containerView.setVisibility(View.GONE);


        holder.nameView.setSelected(item.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the listener runs, so the listener sees the new state. The
                // position passed is the one captured when the row was bound.
                item.isSelected = !item.isSelected;
                if (listener != null)
                    listener.onClickFromAdapter(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterHolder(parent, viewType);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private FrameLayout containerView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvFilter);
            iconView = (ImageView) itemView.findViewById(R.id.ivFilter);
            containerView = (FrameLayout) itemView.findViewById(R.id.fmFilter);
        }
    }
}
