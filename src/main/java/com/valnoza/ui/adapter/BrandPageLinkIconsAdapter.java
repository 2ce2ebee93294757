/*
 * Shows a list of link icons in a RecyclerView, loading each item's image URL into a single
 * ImageView with Picasso and opening the item's link as a web page when the icon is tapped.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which only forward to createHolder
 * and bindHolder. The list given to the constructor is stored by reference and read on every bind.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.BrandPageLinkIcons;
import com.valnoza.utils.ActivityNavigator;

import java.util.List;

public class BrandPageLinkIconsAdapter extends RecyclerView.Adapter{

    Context context;
    private List<BrandPageLinkIcons> items;

    public BrandPageLinkIconsAdapter(Context context, List<BrandPageLinkIcons> items) {
        this.context = context;
        this.items = items;
    }

    public BrandPageLinkIconsViewHolder createHolder(ViewGroup parent, int position) {
        // Inflated without a parent, so the item root's layout_ attributes from XML are not turned
        // into layout params and the RecyclerView applies its own defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.ll_brandpagelinkicons_item, null);
        return new BrandPageLinkIconsViewHolder(view);
    }

    public void bindHolder(BrandPageLinkIconsViewHolder holder, int position) {
        final BrandPageLinkIcons icon = items.get(position);
        // With an empty or null image URL no load is started; any pending load for the view is
        // cancelled and its drawable is cleared.
        if(!TextUtils.isEmpty(icon.iconImg)){
            // The same drawable serves as placeholder while loading and as the fallback when the
            // load fails.
            Picasso.with(context).load(icon.iconImg).placeholder(R.mipmap.seat_home_type).error(R.mipmap.seat_home_type).into(holder.iconView);
        } else {
            Picasso.with(context).cancelRequest(holder.iconView);
            holder.iconView.setImageDrawable(null);
        }

        // A fresh listener is set on each bind so a recycled view always opens the URL of the item
        // it currently shows.
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openWebPage(context, icon.iconUrl);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BrandPageLinkIconsViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is handed over as createHolder's position argument, which createHolder does not
        // use.
        return createHolder(parent,viewType);
    }

    /**
     * ViewHolder
     */
    class BrandPageLinkIconsViewHolder extends RecyclerView.ViewHolder{

        private ImageView iconView;

        public BrandPageLinkIconsViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivLinkIcon);
        }
    }
}
