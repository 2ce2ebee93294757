/*
 * RecyclerView adapter for brand cards. Each card sizes its cover to a width taken from the
 * screen, loads a thumbnail, and picks a logo variant from logoColor. It also shows a review text
 * and an optional new-arrival badge whose background comes from a remote icon, and a tap on the
 * cover opens either a gown search or a brand page. The card width is computed once in the
 * constructor and shared by every bind. Because holders are recycled, bindItem resets visibility
 * and clears pending Glide requests in the branches where a previous item could leave state
 * behind.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.valnoza.R;
import com.valnoza.ui.bean.BrandHallItemBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NumberUtils;

import java.util.List;

/**
 * 品牌页的头部
 */
public class BrandHallHeaderOneAdapter extends RecyclerView.Adapter {

    Context context;
    private LayoutInflater inflater;
    private List<BrandHallItemBean> items;
    private int screenWidth;
    private int itemWidth;

    public BrandHallHeaderOneAdapter(Context context, List<BrandHallItemBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Display width in pixels; the card then takes two thirds of it after 34dp is subtracted.
        // For example, with a 1080px screen and 34dp = 102px, the width is (1080 - 102) * 2 / 3 =
        // 652px.
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // 限定宽度
        itemWidth = (screenWidth - CommonUtils.dipToPx(context, 34)) * 2 / 3;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the RecyclerView.
        View view = inflater.inflate(R.layout.list_brandhallheaderone_item, null);
        return new ItemViewHolder(view);
    }

    public void bindItem(final ItemViewHolder holder, int position) {
        final BrandHallItemBean bean = items.get(position);
        // Card size and logo state change only when a cover URL exists. Otherwise the cover is
        // cleared and the logo hidden.
        if (!TextUtils.isEmpty(bean.coverImgUrl)) {
            // 异步加载图片
            LinearLayout.LayoutParams collectionImageParams = (LinearLayout.LayoutParams) holder.collectionContainer.getLayoutParams();
            collectionImageParams.width = itemWidth;
            // Height keeps a 148:84 shape with integer division; for example, 652 * 84 / 148 =
            // 370.
            collectionImageParams.height = itemWidth * 84 / 148;
            holder.collectionContainer.setLayoutParams(collectionImageParams);

            // The thumbnail URL asks for the same pixel size the container was just given, so the
            // requested image matches the space it fills.
            GlideImageLoader.loadBgImage(context, ImageUrlUtils.buildThumbnailUrl(bean.coverImgUrl, collectionImageParams.width, collectionImageParams.height), holder.collectionImage);

            LinearLayout.LayoutParams reviewParams = (LinearLayout.LayoutParams) holder.reviewText.getLayoutParams();
            // The review text gets the card's width, so its lines break at the cover's width.
            reviewParams.width = itemWidth;
            reviewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.reviewText.setLayoutParams(reviewParams);

            // logoColor "1" shows both logoView and the logo image, but hides both when logoImgUrl
            // is empty.
            if (!TextUtils.isEmpty(bean.logoColor) && "1".equals(bean.logoColor)) {
                holder.logoView.setVisibility(View.VISIBLE);
                holder.logoImage.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.logoImgUrl)) {
                    holder.logoImage.setVisibility(View.GONE);
                    holder.logoView.setVisibility(View.GONE);
                } else {
                    // 异步加载图片
                    GlideImageLoader.loadImage(context, bean.logoImgUrl, android.R.color.transparent, holder.logoImage);
                }
            } else if (!TextUtils.isEmpty(bean.logoColor) && "2".equals(bean.logoColor)) {
                // logoColor "2" uses the black logo and never shows logoView; the image is also
                // hidden when blackLogoImage is empty.
                holder.logoView.setVisibility(View.GONE);
                holder.logoImage.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.blackLogoImage)) {
                    holder.logoImage.setVisibility(View.GONE);
                    holder.logoView.setVisibility(View.GONE);
                } else {
                    // 异步加载图片
                    GlideImageLoader.loadImage(context, bean.blackLogoImage, android.R.color.transparent, holder.logoImage);
                }
            } else {
                // Any other logoColor, including null, hides both logo views.
                holder.logoView.setVisibility(View.GONE);
                holder.logoImage.setVisibility(View.GONE);
            }
        } else {
            // No cover: cancel any load a recycled holder still has pending and drop its drawable,
            // so an earlier item's cover neither stays nor arrives late.
            Glide.with(context).clear(holder.collectionImage);
            holder.collectionImage.setImageDrawable(null);
            holder.logoView.setVisibility(View.GONE);
            holder.logoImage.setVisibility(View.GONE);
        }
        holder.reviewText.setText(bean.shortReview);
        // The badge appears only when isNewArrival parses to 1. The text is set first, and the
        // background is loaded from iconImgUrl with brand_new as placeholder and error image.
        if (NumberUtils.parseIntOrDefault(bean.isNewArrival) == 1) {
            holder.newText.setVisibility(View.VISIBLE);
            holder.newText.setText(bean.iconText);
            // The RequestListener does the real work: on success it sets the loaded drawable as
            // the badge background, and on failure it falls back to brand_new. Both return false,
            // so Glide still notifies the target, whose ready and failed callbacks are empty.
            Glide.with(context).load(bean.iconImgUrl).apply(RequestOptions.placeholderOf(R.mipmap.brand_new).error(R.mipmap.brand_new)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.newText.setBackground(resource);
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.newText.setBackground(context.getResources().getDrawable(R.mipmap.brand_new));
                    return false;
                }
            })
                    .into(new CustomViewTarget<TextView, Drawable>(holder.newText) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            holder.newText.setBackground(placeholder);
                        }
                    });

        } else {
            // Not new: cancel any badge load left from a recycled holder before hiding it, so a
            // late result cannot set a background.
            Glide.with(context).clear(holder.newText);
            holder.newText.setVisibility(View.GONE);
        }
        holder.collectionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // category "1" opens a gown search by the English brand name; any other value,
                // null included, opens the brand page by brandId with an empty string as the
                // second argument. Both paths cast context to Activity.
                if (!TextUtils.isEmpty(bean.category) && "1".equals(bean.category)) {
                    ActivityNavigator.openSearchGownResult((Activity) context, bean.brandEnName);
                } else {
                    ActivityNavigator.openBrand((Activity) context, bean.brandId, "");//打开品牌页面
                }

            }
        });
    }

    /**
     * Looks up the card's views once per inflated row so that bindItem can reuse them on every
     * rebind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView collectionImage;
        FrameLayout collectionContainer;
        TextView reviewText;
        TextView newText;
        ImageView logoImage;
        View logoView;

        public ItemViewHolder(View view) {
            super(view);
            collectionImage = (ImageView) view.findViewById(R.id.ivCollection);
            reviewText = (TextView) view.findViewById(R.id.tvCollectionReview);
            newText = (TextView) view.findViewById(R.id.tvCollectionNew);
            collectionContainer = (FrameLayout) view.findViewById(R.id.flCollection);
            logoImage = (ImageView) view.findViewById(R.id.ivBrandLogo);
            logoView = view.findViewById(R.id.viewBrandLogo);
        }
    }
}
