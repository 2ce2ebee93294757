/*
 * Feeds one RecyclerView home feed built from two caller-owned lists: the home items come first,
 * then a single section header row, then the products. getItemViewType picks a row type from each
 * bean's itemType, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it.
 * To find an item, onBindViewHolder maps a position back into the right list by subtracting the
 * home count and the header slot. Setters store section adapters, click listeners and callbacks
 * that the bind code reads later. Collection rows share selectIndicator and one spring system with
 * their page listener to animate the dots.
 */
package com.valnoza.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.ui.bean.HomeRenderInfo;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ProductInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.OssImageUrlBuilder;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.productdislike.ProductDislikeMaskHelper;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;

/**
 * 新品上架的adapter
 */

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types returned by getItemViewType and matched in onCreateViewHolder; the values only
     * need to be distinct from one another.
     */
    static final int TYPE_VIDEO = 0;
    static final int TYPE_COLLECTION = 1;
    static final int TYPE_ITEM = 2;
    static final int TYPE_HEADER = 3;
    static final int TYPE_FLOOR = 4;
    static final int TYPE_FOOTER = 5;
    static final int TYPE_SEARCH_LIST = 6;
    static final int TYPE_BLANK = 7;
    static final int TYPE_HORIZONTAL_LIST = 8;
    Context context;
    private HeaderTextAdapter firstSectionAdapter;
    private HeaderTextAdapter secondSectionAdapter;
    private HeaderTextAdapter thirdSectionAdapter;
    private CustomizedAdapter fourthSectionAdapter;
    //首页头部推荐item
    private List<HomeItemBean> homeItems;
    /**
     * Both lists are kept by reference and read on every count and bind, so a caller that changes
     * them must notify this adapter.
     */
    private List<ProductBean> productItems;
    private String sourceTag;
    /**
     * A single spring system shared by every dot animation this adapter starts.
     */
    private SpringSystem springSystem;
    /**
     * Center crop plus 6dp rounded corners, built once and reused for every floor image.
     */
    private MultiTransformation cornerOptions;
    private ProductDislikeMaskHelper dislikeCallback;
    /**
     * Width of one product card in pixels, set in the constructor; cardHeight is the header
     * container height used when there are no products.
     */
    private int itemWidth;
    private int cardHeight;
    /**
     * showHeaderAction toggles titleView, while showFooterAction toggles subtitleView and hides
     * the section indicator row when it is on.
     */
    private boolean showHeaderAction = false;
    private boolean showFooterAction = false;
    /**
     * These listeners are read at click time, so setting them after a row is bound still takes
     * effect.
     */
    View.OnClickListener onHeaderClickListener;
    View.OnClickListener onFooterClickListener;
    View.OnClickListener onBannerClickListener;
    int screenWidth;//屏幕宽度
    ViewPositionCallback refreshCallback;
    ViewPositionCallback loadCallback;

    /**
     * 初始化数据
     *
     * @param context
     * @param homeItems
     * @param productItems
     */
    public HomeAdapter(Context context, List<HomeItemBean> homeItems, List<ProductBean> productItems, String sourceTag) {
        this.context = context;
        this.homeItems = homeItems;
        this.productItems = productItems;
        this.sourceTag = sourceTag;
        this.springSystem = SpringSystem.create();
        screenWidth = ResourceUtils.getScreenWidth();
        // Two columns: the screen width minus 14dp of padding on each side and an 11dp gap, then
        // halved. If dip2px gave 42 and 33 pixels on a 1080px screen, the width is (1080 - 84 -
        // 33) / 2 = 481 after integer division.
        itemWidth = (ResourceUtils.getScreenWidth() - 2 * CommonUtils.dip2px(context, 14f) - CommonUtils.dip2px(context, 11f)) / 2;
        // The screen height minus the toolbar dimension, 50dp and 49dp; this is the space the
        // empty-state header fills.
        cardHeight = ResourceUtils.getScreenHeight() - context.getResources().getDimensionPixelSize(R.dimen.toolbar_height) - CommonUtils.dip2px(context, 50f) - CommonUtils.dip2px(context, 49f);
        cornerOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6f), 0));
    }

    public void setDislikeCallback(ProductDislikeMaskHelper dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    public void setSectionAdapters(HeaderTextAdapter firstSectionAdapter, HeaderTextAdapter secondSectionAdapter, HeaderTextAdapter thirdSectionAdapter, CustomizedAdapter fourthSectionAdapter) {
        this.firstSectionAdapter = firstSectionAdapter;
        this.secondSectionAdapter = secondSectionAdapter;
        this.thirdSectionAdapter = thirdSectionAdapter;
        this.fourthSectionAdapter = fourthSectionAdapter;
        // Section adapters are attached lazily in bindSectionAdapters, so the data set is
        // refreshed to rebind the header row and pick them up.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the section header row that always sits between home items and products,
        // so the adapter shows one row even when both lists are empty.
        return homeItems.size() + productItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        // Positions below the home count map straight into homeItems and the position equal to it
        // is the header. Anything after it is the product at position - homeSize - 1, so with 4
        // home items, position 5 is product 0.
        if (position < homeItems.size()) {
            HomeItemBean item = homeItems.get(position);
            if (item != null) {
                int itemType = NumberParser.parseInt(item.itemType);
                // itemType 3 and 0 render as video rows, 5 as a search list, 13 as a collection
                // and 15 as a horizontal list; any other value, or a null bean, becomes an empty
                // blank row.
                if (itemType == 3 || itemType == 0) {
                    type = TYPE_VIDEO;
                } else if (itemType == 5) {
                    type = TYPE_SEARCH_LIST;
                } else if (itemType == 13) {
                    type = TYPE_COLLECTION;
                } else if (itemType == 15) {
                    type = TYPE_HORIZONTAL_LIST;
                } else {
                    type = TYPE_BLANK;
                }
            } else {
                type = TYPE_BLANK;
            }
        } else if (position == homeItems.size()) {
            type = TYPE_HEADER;
        } else {
            ProductBean productItem = productItems.get(position - homeItems.size() - 1);
            // A product flagged isRefrehPos becomes the footer row; it is checked before the floor
            // test, so the flag wins over itemType.
            if (productItem.isRefrehPos) {
                type = TYPE_FOOTER;
            } else if (NumberParser.parseInt(productItem.itemType) == 1) {
                type = TYPE_FLOOR;
            } else {
                type = TYPE_ITEM;
            }
        }
        return type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false);
            // The dislike callback is read only here, so setDislikeCallback must be called before
            // product holders are created for them to receive it.
            holder = new ProductHolder(context, view);
            ((ProductHolder) holder).setDislikeListener(dislikeCallback);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_section, null);
            holder = new SectionViewHolder(this, view);
        } else if (viewType == TYPE_FLOOR) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_list_image, null);
            holder = new ImageHolder(this, view);
        } else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_video, parent, false);
            holder = new VideoViewHolder(this, view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_footer, null);
            holder = new FooterViewHolder(this, view);
        } else if (viewType == TYPE_COLLECTION) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_collection_v2, null);
            holder = new CollectionViewHolder2(this, view);
        } else if (viewType == TYPE_HORIZONTAL_LIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_horizontal, null);
            holder = new HorizontalListHolder(this, view);
        } else if (viewType == TYPE_SEARCH_LIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_search, parent, false);
            holder = new SearchListViewHolder(this, view);
        } else {
            // Unknown types fall back to a bare View, so every counted position still gets a
            // holder.
            View blankView = new View(context);
            holder = new BlankHolder(this, blankView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ProductHolder) {
            // Same product index mapping as in getItemViewType; the -1 accounts for the header
            // slot.
            ProductBean model = productItems.get(position - homeItems.size() - 1);
            ProductHolder holder = (ProductHolder) viewHolder;
            holder.setSelectable(false);
            holder.setImageWidth(itemWidth);
            holder.bindData(model, sourceTag);

        } else if (viewHolder instanceof SectionViewHolder) {
            SectionViewHolder holder = (SectionViewHolder) viewHolder;
            bindSectionAdapters(holder);
            // The section container shows only when isNotEmpty reports no products, which makes it
            // an empty-state card.
            holder.container.setVisibility(CommonUtils.isNotEmpty(productItems) ? View.GONE : View.VISIBLE);
            holder.titleView.setVisibility(showHeaderAction ? View.VISIBLE : View.GONE);
            holder.subtitleView.setVisibility(showFooterAction ? View.VISIBLE : View.GONE);
            holder.indicatorLayout.setVisibility(showFooterAction ? View.GONE : View.VISIBLE);
            // Each bind sets new click listeners, which replace the recycled holder's old ones;
            // each forwards the click only if its listener has been set.
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClickListener != null) {
                        onHeaderClickListener.onClick(v);
                    }
                }
            });
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFooterClickListener != null) {
                        onFooterClickListener.onClick(v);
                    }
                }
            });
            holder.subtitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.onClick(v);
                    }
                }
            });
            // With no products, the container is stretched to full width (-1 is MATCH_PARENT) and
            // to cardHeight.
            if (!CommonUtils.isNotEmpty(productItems)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
                layoutParams.width = -1;
                //第一屏一个image的高度或者屏幕的高度
                layoutParams.height = cardHeight ;
                holder.container.setLayoutParams(layoutParams);
            }
        } else if (viewHolder instanceof ImageHolder) {
            ImageHolder holder = (ImageHolder) viewHolder;
            final ProductBean model = productItems.get(position - homeItems.size() - 1);
            // Floor images use a fixed tall ratio of the card width, so 481 * 1.7976 = 864.6,
            // which is truncated to 864.
            int imgHeight = (int) (itemWidth * 1.7976f);
            ImageLoader2.loadImage(context, OssImageUrlBuilder.buildOssImageUrl(model.itemImgUrl, itemWidth, imgHeight), R.drawable.monkey5s,
                    cornerOptions, holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.launchProductDetail(context, model);
                }
            });
        } else if (viewHolder instanceof VideoViewHolder) {
            final VideoViewHolder holder = (VideoViewHolder) viewHolder;
            final HomeItemBean item = homeItems.get(position);
            final ProductInfoBean.ProductVideoBean productVideo = item.video;
            int coverWidth = NumberParser.parseInt(item.coverWidth);
            int coverHeight = NumberParser.parseInt(item.coverHeight);
            ViewGroup.LayoutParams videoParams = holder.videoContainer.getLayoutParams();
            // Both cover dimensions must be positive to size the row. The width is then the full
            // screen and the height keeps the cover ratio, so 1080 wide with a 16:9 cover gives
            // 1080 * 9 / 16 = 607.
            if (coverWidth > 0 && coverHeight > 0) {
                videoParams.width = ResourceUtils.getScreenWidth();
                videoParams.height = videoParams.width * coverHeight / coverWidth;
                holder.videoContainer.setLayoutParams(videoParams);
                // With a video, the player is shown and set up with the cover as its thumbnail;
                // without one, only the static cover image shows.
                if (productVideo != null) {
                    holder.coverImage.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setUp(productVideo.videoUrl, "");
                    ImageLoader2.loadImageWithTimestamp(context, OssImageUrlBuilder.buildOssImageUrl(item.imagePath, videoParams.width, videoParams.height), holder.videoPlayer.thumbImageView);
                    //默认是自动播放，并且是WIFI环境下
                    if (holder.autoPlay) {
                        holder.videoPlayer.startVideo();
                    }
                } else {
                    holder.videoLayout.setVisibility(View.GONE);
                    holder.coverImage.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImageWithTimestamp(context, OssImageUrlBuilder.buildOssImageUrl(item.imagePath, videoParams.width, videoParams.height), holder.coverImage);
                }
            } else {
                holder.coverImage.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                // Without a usable cover size, the row collapses to zero height; the
                // setLayoutParams call below applies this.
                videoParams.height = 0;
            }
            holder.videoContainer.setLayoutParams(videoParams);
            // The link is attached only to the static cover image.
            holder.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.onClickEvent(context, item.urlType, item.urlLink);
                }
            });
        } else if (viewHolder instanceof CollectionViewHolder2) {
            final CollectionViewHolder2 holder = (CollectionViewHolder2) viewHolder;
            final HomeItemBean item = homeItems.get(position);
            // When there are no collection items, the pager container is hidden but the row keeps
            // its slot.
            if (CommonUtils.isNotEmpty(item.collectionItems)) {
                holder.pagerContainer.setVisibility(View.VISIBLE);
                // This is the same list the banner adapter was built with, so it is refilled in
                // place rather than replaced.
                holder.collectionItems.clear();
                holder.collectionItems.addAll(item.collectionItems);
                // A single item hides the dots without rebuilding them; multi-item collections get
                // a fresh dot for each item.
                if (item.collectionItems.size() == 1) {
                    holder.indicatorLayout.setVisibility(View.GONE);
                } else {
                    holder.indicatorLayout.setVisibility(View.VISIBLE);
                    fillIndicators(holder.indicatorLayout, holder.collectionItems.size());
                }
                //如果当前页小于1万，防止后面滚动不自由
                if (holder.pager.getCurrentItem() < 10000) {
                    // Parks the pager far from 0 at a multiple of the item count, so it can scroll
                    // both ways and starts on item 0; with 3 items, 20000 - 20000 % 3 = 19998. A
                    // recycled holder that is already past 10000 keeps its page.
                    holder.pager.setCurrentItem(20000 - 20000 % item.collectionItems.size());
                }
                //映射高度
                if (NumberParser.parseInt(item.coverWidth) != 0) {
                    // The page height follows the cover ratio when a width is given, otherwise a
                    // 240:375 default; for a 1052px page that is 1052 * 240 / 375 = 673.
                    holder.pageHeight = holder.pageWidth * NumberParser.parseInt(item.coverHeight) / NumberParser.parseInt(item.coverWidth);
                } else {
                    holder.pageHeight = holder.pageWidth * 240 / 375;
                }
                // The container adds the holder's padding on each side around the page.
                holder.pagerContainer.getLayoutParams().height = holder.pageHeight + holder.verticalPadding * 2;
                holder.pagerContainer.getLayoutParams().width = holder.pageWidth + holder.horizontalPadding * 2;
                holder.pagerAdapter.setSize(holder.pageWidth, holder.pageHeight);
                holder.pagerAdapter.setSelectedIndex(position);
                holder.pagerAdapter.setTitle(item.id);
                //初始化圆点选中
                int selectedIndex = holder.pager.getCurrentItem() % item.collectionItems.size();
                if (selectedIndex < holder.indicatorLayout.getChildCount()) {
                    ImageView imageView = (ImageView) holder.indicatorLayout.getChildAt(selectedIndex).findViewById(R.id.img_view);
                    selectIndicator(holder.indicatorLayout, imageView, false);
                }
                //最后刷新pager
                holder.pagerAdapter.notifyDataSetChanged();
            } else {
                holder.pagerContainer.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            holder.footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadCallback != null) {
                        // Passes the position captured when this row was bound, not one looked up
                        // at click time.
                        loadCallback.callback(position);
                    }
                }
            });
        } else if (viewHolder instanceof SearchListViewHolder) {
            bindSearchList((SearchListViewHolder) viewHolder, position);
        } else if (viewHolder instanceof HorizontalListHolder) {
            HorizontalListHolder holder = (HorizontalListHolder) viewHolder;
            HomeItemBean item = homeItems.get(position);
            final HomeRenderInfo renderInfo = item.renderInfo;
            if (renderInfo != null) {
                if (!TextUtils.isEmpty(renderInfo.showListButtonTitle)) {
                    holder.subtitleView.setText(renderInfo.showListButtonTitle + " >");
                }
                holder.titleView.setText(item.title);
                holder.subtitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.onClickEvent(context, renderInfo.showListButtonUrlType, renderInfo.showListButtonUrlLink);
                    }
                });
            }

            List<HomePageCollectionBean> collectionItems = item.collectionItems;
            if (CommonUtils.isNotEmpty(collectionItems)) {
                // margin counts the gaps between tiles, which is one fewer than the number of
                // tiles.
                int margin = collectionItems.size() - 1;
                int sidePadding = CommonUtils.dip2px(context, 28f);
                int decoration = CommonUtils.dip2px(context, (float) (margin * 10));
                // Tiles split the screen after 28dp of side padding and 10dp per gap. With 3 tiles
                // on a 1080px screen, if those come to 84 and 60 pixels, each tile is (1080 - 84 -
                // 60) / 3 = 312.
                int imageWidth = (ResourceUtils.getScreenWidth() - sidePadding - decoration) / collectionItems.size();
                // A fresh SlimAdapter and binder are created every time this row is bound.
                holder.recyclerView.setAdapter(SlimAdapter.create()
                        .register(R.layout.item_collection_horizontal, new CollectionItemBinder(this, imageWidth, collectionItems, margin))
                        .updateData(collectionItems));
            }
        }

    }

    private void bindSectionAdapters(SectionViewHolder holder) {
        // A recycler that already has an adapter is skipped, so each holder's sections are decided
        // on its first bind only. The first divider follows the first section and the second
        // divider follows the third.
        if (holder.firstRecycler.getAdapter() == null) {
            if (firstSectionAdapter != null && firstSectionAdapter.getItemCount() > 0) {
                holder.firstRecycler.setAdapter(firstSectionAdapter);
                holder.firstRecycler.setVisibility(View.VISIBLE);
                holder.firstDivider.setVisibility(View.VISIBLE);
            } else {
                holder.firstRecycler.setVisibility(View.GONE);
                holder.firstDivider.setVisibility(View.GONE);
            }
        }
        if (holder.secondRecycler.getAdapter() == null) {
            if (secondSectionAdapter != null && secondSectionAdapter.getItemCount() > 0) {
                holder.secondRecycler.setAdapter(secondSectionAdapter);
                holder.secondRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.secondRecycler.setVisibility(View.GONE);
            }
        }
        if (holder.thirdRecycler.getAdapter() == null) {
            if (thirdSectionAdapter != null && thirdSectionAdapter.getItemCount() > 0) {
                holder.thirdRecycler.setAdapter(thirdSectionAdapter);
                holder.thirdRecycler.setVisibility(View.VISIBLE);
                holder.secondDivider.setVisibility(View.VISIBLE);
            } else {
                holder.thirdRecycler.setVisibility(View.GONE);
                holder.secondDivider.setVisibility(View.GONE);
            }
        }
        if (holder.fourthRecycler.getAdapter() == null) {
            if (fourthSectionAdapter != null && fourthSectionAdapter.getItemCount() > 0) {
                holder.fourthRecycler.setAdapter(fourthSectionAdapter);
                holder.fourthRecycler.setVisibility(View.VISIBLE);
            } else {
                holder.fourthRecycler.setVisibility(View.GONE);
            }
        }
    }

    private void bindSearchList(SearchListViewHolder holder, final int position) {
        final HomeItemBean item = homeItems.get(position);
        // Each bind builds a new SlimAdapter over the item's searchItems, with one
        // SearchItemBinder serving every tile.
        holder.recyclerView.setAdapter(SlimAdapter.create().register(R.layout.item_home_search_image, new SearchItemBinder(this, item, position)).updateData(item.searchItems));
    }

    final void selectIndicator(LinearLayout indicatorLayout, ImageView imageView, boolean withAnimate) {
        // The layout's tag holds the selected-dot image currently shown. That image is hidden
        // before the new one is shown and stored, so only one selected dot stays visible.
        View previousSelect = (View) indicatorLayout.getTag();
        if (previousSelect != null) {
            previousSelect.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        if (withAnimate) {
            // An animated selection starts transparent and lets the spring bring it in; an
            // unanimated one is shown fully opaque at once.
            imageView.setAlpha(0);
            animateFadeIn(imageView);
        } else {
            imageView.setAlpha(1f);
        }
        indicatorLayout.setTag(imageView);
    }

    private void animateFadeIn(final ImageView imageView) {
        // Each call creates a new spring heading to 1 with tension 80 and friction 3; the listener
        // turns the spring's value into alpha and scale.
        springSystem.createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(80, 3)).addListener(new SpringFadeListener(this, imageView)).setEndValue(1f);
    }

    /**
     * 创建初始的indicator
     */
    private void fillIndicators(LinearLayout indicatorLayout, int count) {
        // Removing the old dots first keeps the child count equal to count, which the index guards
        // rely on.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            indicatorLayout.addView(LayoutInflater.from(context).inflate(R.layout.layout_indicator, null));
        }
    }

    public int positionOf(ProductBean item) {
        // Adds the home count and the header slot to the product index, so product 2 with 4 home
        // items is at position 7; returns -1 when the product is not in the list.
        int index = productItems.indexOf(item);
        if (index != -1) {
            return homeItems.size() + index + 1;
        } else {
            return -1;
        }
    }

    public void setOnFooterClickListener(View.OnClickListener listener) {
        this.onFooterClickListener = listener;
    }

    public void setOnBannerClickListener(View.OnClickListener listener) {
        this.onBannerClickListener = listener;
    }

    public void setLoadCallback(ViewPositionCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setRefreshCallback(ViewPositionCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void setShowHeaderAction(boolean showHeaderAction) {
        this.showHeaderAction = showHeaderAction;
        // Header visibility is applied during bind, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setOnHeaderClickListener(View.OnClickListener listener) {
        this.onHeaderClickListener = listener;
    }

    public void setShowFooterAction(boolean showFooterAction) {
        this.showFooterAction = showFooterAction;
        notifyDataSetChanged();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // Only rows that actually showed the player call JzvdStd.releaseAllVideos() when leaving the window.
            if (videoHolder.videoLayout.getVisibility() == View.VISIBLE) {
                JzvdStd.releaseAllVideos();
            }
        }
    }
}
