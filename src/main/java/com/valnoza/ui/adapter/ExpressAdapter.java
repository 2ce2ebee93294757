/*
 * RecyclerView adapter that draws a vertical timeline of entries, each with an address text and a
 * time text, from ExpressInfoBean records. onCreateViewHolder inflates the item layout and wraps
 * it in an ExpressViewHolder that caches the row's views. onBindViewHolder resets each view to the
 * plain look and then applies the position-specific styling. Position 0 gets the active icon and
 * darker text, and the last position hides the lines below it.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.ExpressInfoBean;

import java.util.List;

public class ExpressAdapter extends RecyclerView.Adapter<ExpressViewHolder> {

    private Context context;
    private List<ExpressInfoBean> expressList;

    public ExpressAdapter(Context context, List<ExpressInfoBean> expressList) {
        this.context = context;
        this.expressList = expressList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The other methods index the list without a null check
        // because RecyclerView only binds positions below this count.
        return expressList != null ? expressList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ExpressViewHolder holder, int position) {


        /** 设置第一个 条目上面的竖线*/
        holder.topLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        /**设置最后一个 条目下面的竖线*/
        holder.bottomLine.setVisibility(position == expressList.size() - 1 ? View.GONE : View.VISIBLE);
        // The divider follows the same rule as the bottom line and is hidden only on the last row.
        // With 3 entries, positions 0 and 1 show it and position 2 hides it.
        holder.dividerView.setVisibility(position == expressList.size() - 1 ? View.GONE : View.VISIBLE);
        // Both icons are reset to the inactive state first, because a recycled holder may still
        // show the active icon from an earlier bind at position 0.
        holder.activeIcon.setVisibility(View.GONE);
        holder.inactiveIcon.setVisibility(View.VISIBLE);
        ExpressInfoBean bean = expressList.get(position);
        holder.addressView.setText(bean.acceptAddress);
        holder.timeView.setText(bean.acceptTime);
        // The first entry is styled as the current one. A single-entry list gets this style with
        // both connecting lines and the divider hidden.
        if (position == 0) {
            holder.activeIcon.setVisibility(View.VISIBLE);
            holder.inactiveIcon.setVisibility(View.GONE);
            holder.addressView.setTextColor(context.getResources().getColor(R.color.text_black_66));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.text_black_66));
        }else {
            // The else branch is needed so that a recycled first-row holder loses its darker text.
            holder.addressView.setTextColor(context.getResources().getColor(R.color.text_black_99));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.text_black_99));
        }
    }

    @Override
    public ExpressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item root's layout_width and layout_height attributes are not
        // applied, and RecyclerView supplies default layout params.
        View convertView = View.inflate(parent.getContext(), R.layout.item_express, null);
        ExpressViewHolder holder = new ExpressViewHolder(this, convertView);
        return holder;
    }
}
