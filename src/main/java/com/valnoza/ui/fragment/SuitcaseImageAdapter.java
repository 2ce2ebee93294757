/*
 * Feeds the horizontal image strip on each suitcase header page. Every cell gets one size,
 * computed once from the screen width. The first four cells load rounded, center-cropped
 * thumbnails, and the fifth shows an overlay text instead of an image.
 */
package com.valnoza.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

// 衣箱横滑图片
class SuitcaseImageAdapter extends RecyclerView.Adapter {
    private final SuitcaseFragment fragment;
    /**
     * Holds the caller's list reference as given; getItemCount follows that list's current size.
     */
    List<String> imageUrls;

    private int itemSize;

    public SuitcaseImageAdapter(SuitcaseFragment suitcaseFragment, List<String> imageList) {
        this.fragment = suitcaseFragment;
        imageUrls = imageList;
        // Fits five cells into four sevenths of the screen width less 28dp, minus 26dp of spacing;
        // the cast truncates before the integer division. For example, at 1080px and 3x density:
        // (1080-84)*4/7-78 = 491.14, cast to 491, /5 = 98px wide, and 98*5/4 = 122px high.
        itemSize = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 28))
                * 4f / 7f - CommonUtils.dpToPx(YiApplication.getInstance(), 26)) / 5;
    }

    public SuitcaseImageViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new SuitcaseImageViewHolder(this.fragment,
                LayoutInflater.from(this.fragment.mActivity).inflate(R.layout.view_suitcase_image_item, null));
    }

    public void bindItemViewHolder(SuitcaseImageViewHolder holder, int position) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        lp.width = itemSize;
        lp.height = (int) (1f * itemSize * 5 / 4);
        holder.imageView.setLayoutParams(lp);
        // Holders are recycled, so the overlay is hidden on every bind and shown again only for
        // position 4.
        holder.moreText.setVisibility(View.GONE);

        // The overlay on the fifth cell gets the same size as an image, so it covers the same
        // area.
        if (position == 4) {
            holder.moreText.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.moreText.getLayoutParams();
            lp1.width = itemSize;
            lp1.height = (int) (1f * itemSize * 5 / 4);
            holder.moreText.setLayoutParams(lp1);
        }

        // URLs are requested at the cell's pixel size. From position 4 up, any image a recycled
        // holder still shows is cleared, so the overlay cell and any later cells stay blank.
        if (position < 4) {
            ImageLoader2.loadImage(fragment.mActivity,
                    OssImageUrlBuilder.buildOssImageUrl(imageUrls.get(position), itemSize,
                            (int) (1f * itemSize * 5 / 4)),
                    new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new RoundedCornersTransformation(
                            CommonUtils.dpToPx(YiApplication.getInstance(), 6), 0)), holder.imageView);
        } else {
            com.bumptech.glide.Glide.with(fragment.mActivity).clear(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every URL, so lists longer than five still create cells beyond the overlay, all
        // left blank.
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((SuitcaseImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
