/*
 * Shows a list of HomePageCollectionBean entries as tiles, each with an image loaded through
 * ImageLoader2 and the brand name as its title. RecyclerView's onCreateViewHolder and
 * onBindViewHolder forward to createItemViewHolder and bindItem, and every holder is a
 * BrandViewHolder2 built over item_header_fm_brand. A tap on the image hands the entry's groupId
 * and urlCN to CommonUtils.redictType.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;

import java.util.List;

/**
 * 主题页头部.
 */

public class BrandAdapter2 extends RecyclerView.Adapter {

    Context context;
    private List<HomePageCollectionBean> items;

    public BrandAdapter2(Context context, List<HomePageCollectionBean> items) {
        this.context = context;
        // The list is kept by reference, so later changes the caller makes to it show once the
        // adapter is notified.
        this.items = items;
    }

    public BrandViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_header_fm_brand, null);
        return new BrandViewHolder2(this, convertView);
    }

    public void bindItem(BrandViewHolder2 holder, int position) {
        final HomePageCollectionBean item = items.get(position);
        if (!TextUtils.isEmpty(item.imagePath)) {
            ImageLoader2.loadImage(context, item.imagePath,holder.image);
        } else {
            // An empty path clears the drawable so a recycled holder does not keep the previous
            // row's picture.
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(item.brandName);
        // The listener is replaced on every bind, so a recycled holder always opens the item it
        // currently shows.
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转到urlCN
                CommonUtils.redictType(context, "400", "ftxx", item.groupId, item.urlCN);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BrandViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

}
