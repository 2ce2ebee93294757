/*
 * Feeds a staggered two-column home screen in three runs of positions. Positions 0 to H-1 hold
 * home items (H = homeItems.size()), position H holds a single title row, and later positions hold
 * products from productList at offset H + 1. getItemViewType turns each entry's itemType into a
 * numeric view type, onCreateViewHolder maps that number to a holder class, and onBindViewHolder
 * branches on the holder's class. Holders and SearchItemInjector share sizes computed once in the
 * constructor, and the click listeners and callback are read only at click time.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.MultiTransformation;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolderForHome;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.ui.bean.ProductListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

public class HomeAdapter2 extends RecyclerView.Adapter {

    /**
     * Holders and injectors read this, and BannerHolder2 casts it to Activity, so it has to be an
     * Activity whenever banner items are present.
     */
    Context context;
    /**
     * Shared by the tall image tiles, the video cover and the footer row; each click checks it for
     * null first.
     */
    View.OnClickListener itemClickListener;
    View.OnClickListener footerClickListener;
    ViewPositionCallback callback;

    /**
     * Both lists are kept by reference, so the caller's later changes appear after a notify call
     * on this adapter.
     */
    private List<HomeItemBean> homeItems;
    private List<ProductListBean> productList;
    private String imageBaseUrl;
    /**
     * Decides whether the title row's text is shown; it changes only through setHeaderVisible.
     */
    private boolean headerVisible = false;
    private boolean unusedFlag = false;

    /**
     * One spring system serves every indicator animation this adapter starts.
     */
    private SpringSystem spring;
    int screenWidth;
    int itemWidth;
    private int contentHeight;
    private MultiTransformation imageTransformation;

    public HomeAdapter2(Context context, List<HomeItemBean> homeItems, List<ProductListBean>
            productList, String imageBaseUrl) {
        this.context = context;
        this.homeItems = homeItems;
        this.productList = productList;
        this.imageBaseUrl = imageBaseUrl;

        spring = SpringSystem.create();
        screenWidth = ResourceUtils.getScreenWidth();
        // The screen width minus 14 dp on each side and an 11 dp gap, halved for two columns.
        // Example: 1080 px at 3x density gives (1080 - 84 - 33) / 2 = 481 px after integer
        // division.
        itemWidth = (ResourceUtils.getScreenWidth() - CommonUtils.dp2px(context, 14.0F) * 2 -
                CommonUtils.dp2px(context, 11.0F)) / 2;
        contentHeight = ResourceUtils.getScreenHeight() - context.getResources()
                .getDimensionPixelSize(R.dimen.navigation_bar_height) - CommonUtils.dp2px(context, 50.0F)
                - CommonUtils.dp2px(context, 49.0F);
        // Centre-crops, then rounds the corners by 6 dp; used for the tall image tiles.
        imageTransformation = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new
                RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6.0F), 0));
    }

    /**
     * Starts a new spring toward 1 with tension 80 and friction 3; ScaleSpringListener turns each
     * of its updates into the dot's alpha and scale.
     */
    private void animatePress(final ImageView indicator) {
        spring.createSpring()
                .setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 3))
                .addListener(new ScaleSpringListener(this, indicator))
                .setEndValue(1);
    }

    /**
     * Rebuilds the dot strip from scratch, one view_indicator per banner item, so a dot's child
     * index equals the index of the item it stands for.
     */
    private void setIndicatorCount(LinearLayout indicatorLayout, int count) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            indicatorLayout.addView(LayoutInflater.from(context).inflate(R.layout.view_indicator,
                    null));
        }
    }

    /**
     * Moves the selection mark to a new dot. The strip's tag holds the currently marked dot; it is
     * hidden, the new one is shown, and the tag is updated so the next call knows what to hide.
     * With animate set the spring drives the dot in; without it the dot appears at once, as during
     * binding.
     */
    final void selectIndicator(LinearLayout indicatorLayout, ImageView indicator, boolean
            animate) {
        View selected = (View) indicatorLayout.getTag();

        // On the first call the tag is null and there is nothing to hide.
        if (selected != null) {
            selected.setVisibility(View.GONE);
        }
        indicator.setVisibility(View.VISIBLE);
        // Starting at 0 keeps the dot from flashing at full opacity before the first spring
        // update.
        indicator.setAlpha(animate ? 0 : 1);

        if (animate) {
            animatePress(indicator);
        }

        indicatorLayout.setTag(indicator);
    }

    /**
     * Builds a new SlimAdapter on every bind, registers item_search views with an injector that
     * holds this home item and its position, and fills it with the item's searchItems.
     */
    private void bindSearchList(NestedListHolder holder, int position) {
        HomeItemBean bean = homeItems.get(position);

        SlimAdapter adapter = SlimAdapter.create()
                .register(R.layout.item_search, new SearchItemInjector(this, bean, position))
                .updateData(bean.searchItems);
        holder.recyclerView.setAdapter(adapter);
    }

    /**
     * Turns a product into its adapter position, the inverse of the position - H - 1 lookup used
     * for product rows. It returns -1 when indexOf finds no equal product.
     */
    public int indexOfProduct(ProductBean product) {
        int result = -1;
        int index = productList.indexOf(product);
        if (index != -1) {
            // The +1 skips the title row; e.g. with 4 home items the product at list index 2 sits
            // at position 4 + 2 + 1 = 7.
            result = homeItems.size() + index + 1;
        }
        return result;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCallback(ViewPositionCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebinds every row so the title holder picks up the new visibility.
     */
    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
        notifyDataSetChanged();
    }

    public void setFooterClickListener(View.OnClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the title row, which exists even when both lists are empty.
        return homeItems.size() + productList.size() + 1;
    }

    /**
     * Type codes: 0 video, 1 banner, 2 grid product, 3 title, 4 tall image tile, 5 full-width
     * footer row, 6 search strip, 7 empty placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position < homeItems.size()) {
            HomeItemBean bean = homeItems.get(position);
            if (bean != null) {
                int type = NumberParser.parseInt(bean.itemType);
                // Home itemType 0 and 3 both become video rows, 5 a search strip and 13 a banner.
                // Any other value, and a null entry, falls back to the empty type 7.
                if (type == 3 || type == 0) {
                    viewType = 0;
                } else if (type == 5) {
                    viewType = 6;
                } else if (type == 13) {
                    viewType = 1;
                } else {
                    viewType = 7;
                }
            } else {
                viewType = 7;
            }
        } else if (position == homeItems.size()) {
            viewType = 3;
        } else {
            // Product rows read productList at position - H - 1, so position H + 1 maps to index
            // 0.
            ProductListBean bean = productList.get(position - homeItems.size() - 1);
            // This flag takes priority over itemType, so a flagged entry always gets the footer
            // row.
            if (bean.isRefrehPos) {
                viewType = 5;
            } else {
                int t = 0;
                // A null or unparsable itemType leaves t at 0, which falls through to a normal
                // grid product.
                try {
                    t = Integer.parseInt(bean.itemType);
                } catch (NumberFormatException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                // Only itemType 1 becomes the tall image tile.
                if (t == 1) {
                    viewType = 4;
                } else {
                    viewType = 2;
                }
            }
        }
        return viewType;
    }

    /**
     * Each branch recomputes the list index from position in the same way getItemViewType did.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductHolderForHome) {
            ProductListBean bean = productList.get(position - homeItems.size() - 1);
            ProductHolderForHome productHolder = (ProductHolderForHome) holder;
            // Holders are recycled, so the selected state and image width are reset on every bind,
            // before bind fills in the product.
            productHolder.setSelected(false);
            productHolder.setImageWidth(itemWidth);
            productHolder.bind(bean, imageBaseUrl);
        } else if (holder instanceof TitleHolder) {
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.titleView.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind and reads callback when clicked, so a callback
            // set later still takes effect.
            titleHolder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.backTop();
                    }

                }
            });
        } else if (holder instanceof SquareImageHolder) {
            SquareImageHolder squareImageHolder = (SquareImageHolder) holder;
            final ProductListBean bean = productList.get(position - homeItems.size() - 1);
            // Uses the same 1.7976 ratio SquareImageHolder applied to the view, so the requested
            // image fits it; e.g. 481 px wide gives 864 px high.
            int height = (int) (itemWidth * 1.7976f);
            ImageLoader2.loadImage(context, OssImageUrlBuilder.buildOssImageUrl(bean
                            .itemImgUrl, itemWidth, height), R.drawable.placeholder_common,
                    imageTransformation, squareImageHolder.imageView);
            squareImageHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The product id travels as a tag under poster_Tag; the shared listener
                        // has to read it from the clicked view.
                        v.setTag(R.id.poster_Tag, new IndexProductPositionBean(String
                                .valueOf(bean.id), true));
                        itemClickListener.onClick(v);
                    }

                }
            });
        } else if (holder instanceof VideoHolder) {
            final VideoHolder videoHolder = (VideoHolder) holder;
            // Video rows are home items, so they index homeItems directly by position.
            final HomeItemBean bean = homeItems.get(position);
            ProductInfoBean.ProductVideoBean video = bean.video;

            int coverWidth = NumberParser.parseInt(bean.coverWidth);
            int coverHeight = NumberParser.parseInt(bean.coverHeight);

            ViewGroup.LayoutParams params = videoHolder.videoContainer.getLayoutParams();
            // Both cover dimensions must be positive; otherwise the row collapses in the else
            // branch.
            if (coverWidth > 0 && coverHeight > 0) {
                params.width = ResourceUtils.getScreenWidth();
                // Keeps the cover's aspect ratio at full screen width; e.g. a 16 x 9 cover on 1080
                // px gives 1080 * 9 / 16 = 607 px after integer division.
                params.height = params.width * coverHeight / coverWidth;
                videoHolder.videoContainer.setLayoutParams(params);

                // With a video the player and its thumbnail are shown and the plain cover is
                // hidden; without one only the cover image is shown.
                if (video != null) {
                    videoHolder.coverImage.setVisibility(View.GONE);
                    videoHolder.imageContainer.setVisibility(View.VISIBLE);

                    // set video url
                    videoHolder.videoPlayer.setUp(video.videoUrl, "");

                    // load image
                    ImageLoader2.loadImageWithTimestamp(context, OssImageUrlBuilder
                            .buildOssImageUrl(bean.imagePath, params.width, params.height),
                            videoHolder.videoPlayer.thumbImageView);

                    // Playback starts only when the holder was created while on Wi-Fi.
                    if (videoHolder.autoPlay) {
                        videoHolder.videoPlayer.startVideo();
                    }
                } else {
                    videoHolder.imageContainer.setVisibility(View.GONE);
                    videoHolder.coverImage.setVisibility(View.VISIBLE);

                    // load image
                    ImageLoader2.loadImageWithTimestamp(context, OssImageUrlBuilder
                            .buildOssImageUrl(bean.imagePath, params.width, params.height),
                            videoHolder.coverImage);
                }
            } else {
                // no valid cover size: collapse the item
                videoHolder.coverImage.setVisibility(View.GONE);
                videoHolder.imageContainer.setVisibility(View.GONE);

                // Height 0 hides the row while it stays in the list.
                params.height = 0;
            }

            // Runs in both branches so the collapsed height also takes effect.
            videoHolder.videoContainer.setLayoutParams(params);

            // go to list
            videoHolder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        v.setTag(R.id.poster_Tag, new IndexProductPositionBean(
                                String.valueOf(bean.id), true));
                        itemClickListener.onClick(v);
                    }
                }
            });
        } else if (holder instanceof BannerHolder2) {
            BannerHolder2 bannerHolder = (BannerHolder2) holder;
            // Banner rows are home items too, indexed directly by position.
            HomeItemBean bean = homeItems.get(position);

            // With no collection items the whole banner container is hidden and nothing else is
            // changed.
            if (CommonUtils.isNotEmpty(bean.collectionItems)) {
                bannerHolder.bannerContainer.setVisibility(View.VISIBLE);
                // notify adapter
                bannerHolder.collectionItems.clear();
                // Refilled in place because the banner adapter holds this same list object.
                bannerHolder.collectionItems.addAll(bean.collectionItems);

                // indicator layout
                if (bean.collectionItems.size() == 1) {
                    // One item needs no dots, so the strip is hidden and setIndicatorCount is
                    // skipped.
                    bannerHolder.indicatorLayout.setVisibility(View.GONE);
                } else {
                    bannerHolder.indicatorLayout.setVisibility(View.VISIBLE);
                    setIndicatorCount(bannerHolder.indicatorLayout, bannerHolder.collectionItems
                            .size());
                }

                // manual select first one
                if (bannerHolder.viewPager.getCurrentItem() < 10000) {
                    // Only a pager still below 10000 is moved, so a pager already in the high
                    // range keeps its page on rebind. The target is the largest multiple of the
                    // item count not above 20000, so it maps to item 0; e.g. 3 items give 20000 -
                    // 2 = 19998, and 19998 % 3 = 0.
                    bannerHolder.viewPager.setCurrentItem(20000 - 20000 % bean.collectionItems
                            .size());
                }

                // resize viewPager
                if (NumberParser.parseInt(bean.coverWidth) != 0) {
                    // The height follows the cover's ratio. With a cover width of 0 it falls back
                    // to 240/375 of the width, e.g. 996 * 240 / 375 = 637 px.
                    bannerHolder.bannerHeight = bannerHolder.bannerWidth * NumberParser
                            .parseInt(bean.coverHeight) / NumberParser.parseInt(bean.coverWidth);
                } else {
                    bannerHolder.bannerHeight = bannerHolder.bannerWidth * 240 / 375;
                }
                // The container adds the padding on both sides, e.g. 637 + 2 * 30 = 697 px high at
                // 3x density.
                bannerHolder.bannerContainer.getLayoutParams().height = bannerHolder.bannerHeight
                        + bannerHolder.verticalPadding * 2;
                bannerHolder.bannerContainer.getLayoutParams().width = bannerHolder.bannerWidth
                        + bannerHolder.horizontalPadding * 2;
                // Hands the computed size to the banner adapter, replacing the zero height it was
                // built with.
                bannerHolder.bannerAdapter.setSize(bannerHolder.bannerWidth, bannerHolder
                        .bannerHeight);
                // selected product
                bannerHolder.bannerAdapter.setSelectedIndex(position);
                bannerHolder.bannerAdapter.setTitle(bean.id);

                // manual select first indicator
                int index = bannerHolder.viewPager.getCurrentItem() % bean.collectionItems.size();
                // Marks the dot for whatever page the pager now shows, with no animation. The
                // guard covers a strip with fewer dots than items, as in the single-item case.
                if (index < bannerHolder.indicatorLayout.getChildCount()) {
                    ImageView indicator = (ImageView) bannerHolder.indicatorLayout.getChildAt
                            (index).findViewById(R.id.view_indicator);
                    selectIndicator(bannerHolder.indicatorLayout, indicator, false);
                }

                // Comes last so the pages redraw with the new list and size.
                bannerHolder.bannerAdapter.notifyDataSetChanged();
            } else {
                bannerHolder.bannerContainer.setVisibility(View.GONE);
            }
        } else if (holder instanceof RelativeHolder) {
            ((RelativeHolder) holder).container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer click goes to the listener with no tag, unlike the image and
                    // video clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
        } else if (holder instanceof NestedListHolder) {
            bindSearchList((NestedListHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 7 and any other unmatched value reach the last branch.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_product_row_force_grid,
                    parent, false);
            holder = new ProductHolderForHome(context, view);
        } else if (viewType == 3) {
            // Several layouts are inflated with a null parent; the header, footer and banner
            // holders then set their own staggered-grid params in their constructors.
            View view = LayoutInflater.from(context).inflate(R.layout.view_home2_header, null);
            holder = new TitleHolder(this, view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_home_image_item3,
                    null);
            holder = new SquareImageHolder(this, view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_home2_video, parent,
                    false);
            holder = new VideoHolder(this, view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_home2_footer, null);
            holder = new RelativeHolder(this, view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_home2_banner, null);
            holder = new BannerHolder2(this, view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_search_list,
                    parent, false);
            holder = new NestedListHolder(this, view);
        } else {
            // A bare View gives unsupported home items a row with no content.
            View view = new View(context);
            holder = new EmptyHolder3(this, view);
        }

        return holder;
    }

    /**
     * Runs when a row leaves the window. Only a row bound with a video has imageContainer visible,
     * so only such a row stops playback.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            if (videoHolder.imageContainer.getVisibility() == View.VISIBLE) {
                // releaseAllVideos is static and stops every player, not just this holder's.
                JzvdStd.releaseAllVideos();
            }
        }
    }
}
