/*
 * Adapter for square collection images sized and rounded as a grid of three per row, so the block
 * as a whole shows rounded outer corners. The constructor fixes one cell size from the screen
 * width. onCreateViewHolder and onBindViewHolder hand off to createItemHolder and bindItem. Each
 * image URL is built for that size, and each cell gets a click listener that carries its position.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType;

class CollectionSearchAdapter extends RecyclerView.Adapter {

    final TypeCollectionSearchHolder holder;

    Activity activity;
    List<HomePageCollectionBean> items;
    private LayoutInflater inflater;
    private String path;

    /**
     * Edge length in pixels of every cell, used as both the width and the height in each image
     * URL.
     */
    private int imageSize;

    public CollectionSearchAdapter(TypeCollectionSearchHolder holder, Activity activity, List items) {
        this.holder = holder;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
        // Screen width minus two 3dp and two 7dp gaps, split into three. If dpToPx gives 9 and 21
        // on a 1080px screen, the result is (1080 - 18 - 42) / 3 = 340.
        this.imageSize = (ResourceUtils.getScreenWidth() - 2*CommonUtils.dpToPx(YiApplication.getInstance(), 3) - 2*CommonUtils.dpToPx(YiApplication.getInstance(), 7))/3;
    }

    /**
     * The view type is ignored, so every row uses the same layout and holder class.
     */
    public CollectionSearchItemHolder createItemHolder(ViewGroup viewGroup, int i) {
        View itemLayout = inflater.inflate(R.layout.item_collection_search, null);
        return new CollectionSearchItemHolder(this, itemLayout);
    }

    /**
     * Corner cells of the three-column grid each get one 7dp rounded corner: first top-left, third
     * top-right, last bottom-right (both bottom corners when it is alone in its row), first cell of
     * the last row bottom-left. Earlier checks win, so with three items no bottom corner is rounded.
     */
    public void bindItem(CollectionSearchItemHolder holder, int i) {
        String imagePath = items.get(i).imagePath;
        if (i == 0) {
            MultiTransformation roundTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 7), 0, CornerType.TOP_LEFT));
            // The rounding transform is built anew on each bind and combined with a center crop,
            // so the square request fills the cell before its corner is cut.
            ImageLoader2.loadImage(activity, OssImageUrlBuilder.buildOssImageUrl(imagePath, imageSize, imageSize), roundTransform, holder.imageView);
        } else if (i == 2) {
            MultiTransformation roundTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 7), 0, CornerType.TOP_RIGHT));
            ImageLoader2.loadImage(activity, OssImageUrlBuilder.buildOssImageUrl(imagePath, imageSize, imageSize), roundTransform, holder.imageView);
        } else if (i == items.size() - 1) {
            MultiTransformation roundTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 7), 0, items.size() % 3 == 1 ? CornerType.BOTTOM : CornerType.BOTTOM_RIGHT));
            ImageLoader2.loadImage(activity, OssImageUrlBuilder.buildOssImageUrl(imagePath, imageSize, imageSize), roundTransform, holder.imageView);
        } else if (i == (items.size() - 1) / 3 * 3) {
            MultiTransformation roundTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 7), 0, CornerType.BOTTOM_LEFT));
            ImageLoader2.loadImage(activity, OssImageUrlBuilder.buildOssImageUrl(imagePath, imageSize, imageSize), roundTransform, holder.imageView);
        } else {
            // Inner cells take the loader call without a transformation argument.
            ImageLoader2.loadImage(activity, OssImageUrlBuilder.buildOssImageUrl(imagePath, imageSize, imageSize), holder.imageView);
        }

        // A new listener is set on every bind, so a recycled view always reports its current
        // position.
        holder.imageView.setOnClickListener(new TypeCollectionSearchImageClickListener(this, i));
    }

    public void setPath(String path){
        this.path = path;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only builds CollectionSearchItemHolder
        // instances.
        bindItem((CollectionSearchItemHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

}
