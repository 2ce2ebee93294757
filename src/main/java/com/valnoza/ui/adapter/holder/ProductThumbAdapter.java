/*
 * Feeds the product thumbnails of a CiZuOrderHolder into a nested list, one item per entry in the
 * host's products list. Positions 0 to 4 load a 44dp, centre-cropped image with 6dp rounded
 * corners. Position 5 instead shows the more label and loads no image. Item clicks and thumbnail
 * clicks go to listener objects built on this adapter.
 */
package com.valnoza.ui.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class ProductThumbAdapter extends RecyclerView.Adapter {

    final CiZuOrderHolder host;

    ProductThumbAdapter(CiZuOrderHolder host) {
        this.host = host;
    }

    @Override
    public int getItemCount() {
        // The count reads host.products directly, so the host has to notify this adapter when that
        // list changes.
        return host.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThumbHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(ThumbHolder holder, final int position) {
        // The label is hidden first, so a recycled holder from position 5 does not show it at
        // another position.
        holder.moreLabel.setVisibility(View.GONE);
        if (position == 5) {
            holder.moreLabel.setVisibility(View.VISIBLE);
        }
        // Positions past 5 get neither an image nor the label.
        if (position < 5) {
            ImageLoader2.loadImage(host.context, OssImageUrlBuilder.buildOssImageUrl(((SingleRentProductDetailListBean) (host.products.get(position))).productImage, CommonUtils.dpToPx(host.context, 44.0F), CommonUtils.dpToPx(host.context, 44.0F)), new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0)), holder.thumb);
        }

        holder.itemView.setOnClickListener(new CiZuSuitcaseingHolder$OrderCompleteAdapter$1(this));
        holder.thumb.setOnClickListener(new CiZuSuitcaseingHolder$OrderCompleteAdapter$2(this));
    }

    public ThumbHolder createHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(host, LayoutInflater.from(host.context).inflate(R.layout.layout_item_cizuorder_item, null));
    }
}
