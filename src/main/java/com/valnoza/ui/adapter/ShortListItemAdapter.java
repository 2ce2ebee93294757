/*
 * Shows the options of one filter group as chips, each either a text label or a circular image
 * depending on displayType. Tapping a chip flips isSelect on its FilterListItemBean and reports
 * the bound position to the AdapterClickListener. The adapter does not rebind the row itself, so
 * the new look appears only when the row is bound again. The beans are the objects from the list
 * passed in, so a change made here is seen by anyone holding that list.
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
import com.valnoza.ui.bean.FilterListItemBean;
import com.valnoza.utils.GlideImageLoader;

import java.util.List;

public class ShortListItemAdapter extends RecyclerView.Adapter {

    private List<FilterListItemBean> filterItems;
    AdapterClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 0 shows the text view; any other value shows the image frame instead. ShortListAdapter sets
     * it from the group's filterType.
     */
    private int displayType = 0;


    public ShortListItemAdapter(Context context, List<FilterListItemBean> items) {
        this.context = context;
        this.filterItems = items;
        inflater = LayoutInflater.from(context);
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_short_list_filter_item, parent, false);
        return new ItemHolder(view);
    }

    public FilterListItemBean getItem(int position) {
        return filterItems.get(position);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindHolder(ItemHolder holder, final int position) {
        final FilterListItemBean filterItem = filterItems.get(position);
        // Both views' visibility is set on every bind, because a reused holder may have last shown
        // the other mode or another item.
        if (displayType == 0) {
            if (!TextUtils.isEmpty(filterItem.filterName)) {
                holder.textView.setText(filterItem.filterName);
            } else {
                holder.textView.setText("");
            }
            holder.textView.setVisibility(View.VISIBLE);
            holder.frameLayout.setVisibility(View.GONE);
            holder.textView.setSelected(filterItem.isSelect);
        } else {
            // In image mode the selected state goes on the frame, since the text view is hidden.
            GlideImageLoader.loadSeatTypeCircleImage(context, filterItem.imageUrl, holder.imageView);
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.GONE);
            holder.frameLayout.setSelected(filterItem.isSelect);
        }
        // The listener keeps the bean and position from this bind, captured as final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled before the callback, so the listener already sees the new
                // value.
                filterItem.isSelect = !filterItem.isSelect;
                if (clickListener != null) {
                    clickListener.onClickFromAdapter(v, position);
                }
            }
        });
    }

    public boolean containsItem(FilterListItemBean bean) {
        // Relies on List.contains, which compares with equals on FilterListItemBean. It throws if
        // the adapter was built with a null list.
        return filterItems.contains(bean);
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    @Override
    public int getItemCount() {
        return filterItems == null ? 0 : filterItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;
        private FrameLayout frameLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvFilter);
            imageView = itemView.findViewById(R.id.ivFilter);
            frameLayout = itemView.findViewById(R.id.fmFilter);
        }
    }

}
