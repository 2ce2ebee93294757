/*
 * Feeds one RecyclerView that stacks three regions: header rows from homeItems, a single filter
 * row, then product rows from productList. Adapter position p maps to homeItems index p, the
 * filter row sits at homeItems.size(), and later positions map to productList index p -
 * homeItems.size() - 1. getItemViewType turns each entry's itemType into a view type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder picks a bind path by the
 * holder's class. The filter row shows four horizontal lists whose adapters come from
 * setHeaderAdapters, plus empty-state texts driven by the visibility and click setters. Sizes
 * shared by many rows are computed once in the constructor.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.YiApplication;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.productdislike.DislikeListener;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DressAdapter extends RecyclerView.Adapter {

    /**
     * Used by every holder and bind path for inflating, image loading and dip2px, and cast to
     * Activity when a tap opens a link.
     */
    Context context;
    /**
     * Header entries; their count is the offset of the filter row and of every product row.
     */
    private List<HomeItemBean> homeItems;//header类型
    private List<ProductBean> productList;//产品列表
    /**
     * Passed to ProductHolder.bindData for every ordinary product row.
     */
    private String path;
    /**
     * Center-crop followed by rounded corners, applied only to activity banner images.
     */
    private MultiTransformation imageOptions;

    public DressAdapter(Context context, List<HomeItemBean> homeItems, List<ProductBean> productList, String path) {
        super();
        this.context = context;
        this.homeItems = homeItems;
        this.productList = productList;
        this.path = path;
        // Instance field initializers run before this body, so these three fields keep the values
        // set here even though they are declared further down.
        screenWidth = ResourceUtils.getScreenWidth();
        // Two columns sharing the width left after two 14dp side margins and one 11dp gap; e.g. a
        // 1080px screen where dip2px gives 42 and 33 yields (1080 - 84 - 33) / 2 = 481 with
        // integer division.
        itemWidth = (ResourceUtils.getScreenWidth() - (CommonUtils.dip2px(context, 14f) * 2) - CommonUtils.dip2px(context, 11f)) / 2;
        // Height given to the empty-state block when there are no products: screen height minus
        // the filter-row dimension and two fixed bars of 50dp and 49dp.
        listHeight = ResourceUtils.getScreenHeight() - context.getResources().getDimensionPixelSize(R.dimen.dress_filter_height) -
                CommonUtils.dip2px(context, 50f) - CommonUtils.dip2px(context, 49f);
        // The second argument of RoundedCornersTransformation is the margin, so corners are
        // rounded by 6dp with no inset.
        imageOptions = new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dip2px(YiApplication.getInstance(), 6f), 0));
    }

    /**
     * One decoration shared by every TopicHolder's list, so topic cards get the same spacing in
     * each topic row.
     */
    RecyclerView.ItemDecoration topicItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first card gets a 12dp left inset; every card gets 10dp on its right, which
            // also spaces it from the next one.
            if (parent.getChildPosition(view) == 0) {
                outRect.left = CommonUtils.dip2px(context, 12f);
            }
            outRect.right = CommonUtils.dip2px(context, 10f);
        }
    };

    private int screenWidth;
    /**
     * Also passed to ProductHolder as image width and used to size activity images.
     */
    private int itemWidth;//单个商品宽度
    private int listHeight;

    /**
     * Both flags are read only when the filter row is bound; their setters call
     * notifyDataSetChanged so that row is redrawn.
     */
    private boolean aboveEmptyVisible = false;
    private boolean emptyVisible = false;

    private View.OnClickListener aboveEmptyClickListener;
    private View.OnClickListener emptyClickListener;
    private View.OnClickListener filterAllClickListener;//筛选点击事件
    private AdapterClickListener adapterClickListener;//adapter点击事件
    private DressHeaderAdapter hotTypeAdapter;
    private DressHeaderAdapter collectionAdapter;
    private DressHeaderAdapter topicAdapter;
    private DressCommonAdapter commonAdapter;//精选
    private DislikeListener dislikeListener;//不喜欢接口

    /**
     * Converts a product to its adapter position by skipping the header rows and the filter row;
     * e.g. with 3 headers, productList index 0 maps to 4. Returns -1 when the product is not in
     * the list, using the list's equals.
     */
    public int getPositionOf(ProductBean productBean) {
        int pos = productList.indexOf(productBean);
        if (pos == -1) {
            return -1;
        }
        return homeItems.size() + pos + 1;
    }

    public void setFilterAllClickListener(View.OnClickListener clickListener) {
        this.filterAllClickListener = clickListener;
    }

    public void setAdapterClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }

    /**
     * The four adapters are attached to the filter row's lists in bindFilterHolder, and the full
     * refresh here lets that row be bound again with them.
     */
    public void setHeaderAdapters(DressHeaderAdapter hotTypeAdapter, DressHeaderAdapter collectionAdapter, DressHeaderAdapter topicAdapter, DressCommonAdapter commonAdapter) {
        this.hotTypeAdapter = hotTypeAdapter;
        this.collectionAdapter = collectionAdapter;
        this.topicAdapter = topicAdapter;
        this.commonAdapter = commonAdapter;
        notifyDataSetChanged();
    }

    public void setDislikeListener(DislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setEmptyVisible(boolean isVisible) {
        this.emptyVisible = isVisible;
        notifyDataSetChanged();
    }

    public void setAboveEmptyClickListener(View.OnClickListener clickListener) {
        this.aboveEmptyClickListener = clickListener;
    }

    public void setAboveEmptyVisible(boolean isVisible) {
        this.aboveEmptyVisible = isVisible;
        notifyDataSetChanged();
    }

    public void setEmptyClickListener(View.OnClickListener clickListener) {
        this.emptyClickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        //header + 筛选View + 产品
        return homeItems.size() + productList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < homeItems.size()) {//header view
            HomeItemBean item = homeItems.get(position);
            if (item != null) {
                int itemType = NumberUtils.toInt(item.itemType);
                if (itemType == 4) {//header-collection
                    return 1;
                } else if (itemType == 2) {//header-topic
                    return 2;
                } else if (itemType == 5) {//header-dress
                    return 0;
                } else if (itemType == 3) {//header-banner
                    return 6;
                }
            }
            return 8;//空view
        } else if (position == homeItems.size()) {//筛选View
            return 4;
        } else {//数据view
            // Subtracting the header count and the filter row gives the productList index, e.g.
            // position 5 with 3 headers reads index 1.
            ProductBean productBean = productList.get(position - homeItems.size() - 1);
            if (productBean.isRefrehPos) {
                return 7;
            }
            int itemType = NumberUtils.toInt(productBean.itemType);
            if (itemType == 1) {
                return 5;
            } else {
                return 3;
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, so each branch must agree with the view type that created
        // the holder; EmptyHolder matches no branch and gets no binding.
        if (holder instanceof DressTypeHolder) {
            bindDressTypeHolder(homeItems.get(position), (DressTypeHolder) holder);
        } else if (holder instanceof CollectionHolder) {
            bindCollectionHolder(homeItems.get(position), (CollectionHolder) holder);
        } else if (holder instanceof TopicHolder) {
            bindTopicHolder(homeItems.get(position), (TopicHolder) holder);
        } else if (holder instanceof ProductHolder) {
            ProductBean productBean = productList.get(position - homeItems.size() - 1);
            ((ProductHolder) holder).setSelectable(false);
            ((ProductHolder) holder).setImageWidth(itemWidth);
            ((ProductHolder) holder).bindData(productBean, path);
        } else if (holder instanceof FilterHolder) {
            FilterHolder filterHolder = (FilterHolder) holder;
            bindFilterHolder(filterHolder);
            // The empty block shows only when productList has no items; the two texts and the
            // header block are switched by the flags from the setters, with the header hidden
            // whenever emptyText is shown.
            filterHolder.emptyLayout.setVisibility(CommonUtils.isNotEmpty(productList) ? View.GONE : View.VISIBLE);
            filterHolder.aboveEmptyText.setVisibility(aboveEmptyVisible ? View.VISIBLE : View.GONE);
            filterHolder.emptyText.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
            filterHolder.headerLayout.setVisibility(emptyVisible ? View.GONE : View.VISIBLE);
            // Each wrapper reads its listener at tap time, so a listener set after binding still
            // takes effect and a null one makes the tap do nothing.
            filterHolder.filterAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterAllClickListener != null) {
                        filterAllClickListener.onClick(v);
                    }
                }
            });
            filterHolder.aboveEmptyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (aboveEmptyClickListener != null) {
                        aboveEmptyClickListener.onClick(v);
                    }
                }
            });
            filterHolder.emptyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyClickListener != null) {
                        emptyClickListener.onClick(v);
                    }
                }
            });

            // With no products the empty block is stretched to listHeight so it fills the space
            // under the filter row.
            if (!CommonUtils.isNotEmpty(productList)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) filterHolder.emptyLayout.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = listHeight;
                filterHolder.emptyLayout.setLayoutParams(layoutParams);
            }

        } else if (holder instanceof ActivityHolder) {
            ActivityHolder activityHolder = (ActivityHolder) holder;
            final ProductBean product = productList.get(position - homeItems.size() - 1);
            // Activity images keep a fixed aspect of 1.7976 height per width; e.g. itemWidth 481
            // gives 864.6, cut to 864 by the int cast.
            int imageHeight = (int) (itemWidth * 1.7976f);
            // The image URL is resized to exactly the width and height the card shows.
            String url = ImageUrlUtils.getResizedUrl(product.itemImgUrl, itemWidth, imageHeight);
            GlideImageLoader.loadImageWithPlaceholder(context, url, R.drawable.seat_shape, imageOptions, activityHolder.activityImage);
            activityHolder.activityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping opens the product's link, captured from this bind through the final
                    // local.
                    NoticeJumpHelper.openUrl((Activity) context, product.itemUrl);
                }
            });
        } else if (holder instanceof BrandHolder) {
            final HomeItemBean bean = homeItems.get(position);
            BrandHolder brandHolder = (BrandHolder) holder;
            // With no image path the banner is hidden; its click listener is still set below.
            if (TextUtils.isEmpty(bean.imagePath)) {
                brandHolder.brandImage.setVisibility(View.GONE);
            } else {
                float w = NumberUtils.toFloat(bean.coverWidth);
                float h = NumberUtils.toFloat(bean.coverHeight);
                // The ratio is applied only when both sizes are positive, which avoids dividing by
                // zero; e.g. 750 by 300 gives 0.4.
                if (w > 0 && h > 0) {
                    brandHolder.brandImage.setRatio(h / w);
                }
                brandHolder.brandImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadBgImage(context, bean.imagePath, brandHolder.brandImage);
            }
            brandHolder.brandImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the banner link and passes the header's own path along with it.
                    NoticeJumpHelper.openUrlWithPath((Activity) context, bean.url, bean.path);
                }
            });
        } else if (holder instanceof RefreshPosHolder) {
            ((RefreshPosHolder) holder).refreshPosLayout.setOnClickListener(new View.OnClickListener() {
                // Reports the position as it was when this row was bound, through the
                // adapter-level click listener, if one is set.
                @Override
                public void onClick(View v) {
                    if (adapterClickListener != null) {
                        adapterClickListener.onClickFromAdapter(v, position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.list_dressheader_hottype_item, null);
            return new DressTypeHolder(itemView);
        } else if (viewType == 1) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_dressheader_collection_item, null);
            return new CollectionHolder(inflate);
        } else if (viewType == 2) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_dressheader_topic_item, null);
            return new TopicHolder(inflate);
        } else if (viewType == 3) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_product_item, parent, false);
            ProductHolder productHolder = new ProductHolder(context, inflate);
            // The dislike listener is attached when the holder is created, so it must be set
            // before product rows are first created.
            productHolder.setListener(dislikeListener);
            return productHolder;
        } else if (viewType == 4) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_dressheader_title_item, null);
            return new FilterHolder(inflate);
        } else if (viewType == 5) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_product_type_two_item, null);
            return new ActivityHolder(inflate);
        } else if (viewType == 6) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_dressheader_banner_item, null);
            return new BrandHolder(inflate);
        } else if (viewType == 7) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.list_dress_refreshpos_item, null);
            return new RefreshPosHolder(inflate);
        } else {
            View inflate = new View(context);
            return new EmptyHolder(inflate);
        }
    }

    /**
     * 绑定分类
     *
     * @param dressTypeHolder
     */
    private void bindDressTypeHolder(final HomeItemBean items, DressTypeHolder dressTypeHolder) {
        // Layout depends on the number of search items: up to 4 fill one 4-column grid, 5 to 8
        // split into two grids of 4 and the rest, more than 8 switch to a horizontal scrolling
        // list. An empty or missing list hides the whole block.
        if (CommonUtils.isNotEmpty(items.searchItems)) {
            int num = items.searchItems.size();
            if (num <= 4) {
                dressTypeHolder.gridOne.setVisibility(View.VISIBLE);
                dressTypeHolder.gridTwo.setVisibility(View.GONE);
                dressTypeHolder.dressTypeList.setVisibility(View.GONE);
                dressTypeHolder.gridLayout.setVisibility(View.VISIBLE);
                dressTypeHolder.gridOne.setNumColumns(4);
                // subList over the full range passes every item to a single grid.
                dressTypeHolder.gridOne.setAdapter(new HomeSearchAdapter(context, items.searchItems.subList(0, items.searchItems.size())));
            } else if (num <= 8) {
                dressTypeHolder.gridOne.setVisibility(View.VISIBLE);
                dressTypeHolder.gridTwo.setVisibility(View.VISIBLE);
                dressTypeHolder.dressTypeList.setVisibility(View.GONE);
                dressTypeHolder.gridLayout.setVisibility(View.VISIBLE);
                dressTypeHolder.gridOne.setNumColumns(4);
                dressTypeHolder.gridTwo.setNumColumns(4);
                // The first grid takes indices 0 to 3 and the second takes index 4 to the end;
                // e.g. 6 items give 4 and 2.
                dressTypeHolder.gridOne.setAdapter(new HomeSearchAdapter(context, items.searchItems.subList(0, 4)));
                dressTypeHolder.gridTwo.setAdapter(new HomeSearchAdapter(context, items.searchItems.subList(4, items.searchItems.size())));
            } else {
                dressTypeHolder.gridOne.setVisibility(View.GONE);
                dressTypeHolder.gridTwo.setVisibility(View.GONE);
                dressTypeHolder.dressTypeList.setVisibility(View.VISIBLE);
                dressTypeHolder.gridLayout.setVisibility(View.GONE);
                dressTypeHolder.dressTypeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                DressTypeThreeAdapter adapter = new DressTypeThreeAdapter(context, items.searchItems);
                // The horizontal list adapter receives the header's path as its source.
                adapter.setSource(items.path);
                dressTypeHolder.dressTypeList.setAdapter(adapter);
            }
            dressTypeHolder.dressTypeLayout.setVisibility(View.VISIBLE);
        } else {
            dressTypeHolder.dressTypeLayout.setVisibility(View.GONE);
        }

        // Grid listeners are set on every bind, even when the grids are hidden; taps in the first
        // grid use the position directly.
        dressTypeHolder.gridOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeJumpHelper.openUrlWithPath((Activity) context, items.searchItems.get(position).url, items.path);
            }
        });
        dressTypeHolder.gridTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The second grid starts at item 4, so its local position is shifted back; e.g.
                // its second cell (position 1) opens searchItems index 5.
                NoticeJumpHelper.openUrlWithPath((Activity) context, items.searchItems.get(position + 4).url, items.path);
            }
        });
    }

    /**
     * 绑定合集
     *
     * @param collectionHolder
     */
    private void bindCollectionHolder(HomeItemBean items, CollectionHolder collectionHolder) {
        // A new adapter is built on each bind, so a recycled holder always shows this header's
        // collection items.
        DressHeaderCollectionAdapter adapter = new DressHeaderCollectionAdapter(context, items.collectionItems);
        collectionHolder.collectionList.setAdapter(adapter);
        collectionHolder.collectionName.setText(items.titleZh);
    }

    /**
     * 绑定专题
     *
     * @param topicHolder
     */
    private void bindTopicHolder(final HomeItemBean items, TopicHolder topicHolder) {
        // With an image path, the banner spans the full screen width and its height follows the
        // image through adjustViewBounds; without one, the whole topic block is hidden.
        if (!TextUtils.isEmpty(items.imagePath)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topicHolder.topicImage.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            topicHolder.topicImage.setMaxWidth(screenWidth);
            topicHolder.topicImage.setAdjustViewBounds(true);
            topicHolder.topicImage.setLayoutParams(layoutParams);
            topicHolder.topicImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The bg_one color is shown while the image loads and if loading fails.
            Picasso.with(context)
                    .load(items.imagePath)
                    .placeholder(R.color.bg_one)
                    .error(R.color.bg_one)
                    .into(topicHolder.topicImage);
            topicHolder.topicLayout.setVisibility(View.VISIBLE);
        } else {
            topicHolder.topicLayout.setVisibility(View.GONE);
        }

        // The topic cards are built from the header's collectionItems, the same field used by
        // collection rows.
        DressHeaderTopicAdapter topicAdapter = new DressHeaderTopicAdapter(context, items.collectionItems);
        topicHolder.topicList.setAdapter(topicAdapter);

        topicHolder.topicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap opens the header's url; with no image path the image sits inside the
                // hidden block.
                NoticeJumpHelper.openUrl((Activity) context, items.url);
            }
        });
    }

    /**
     * 筛选holder
     */
    class FilterHolder extends RecyclerView.ViewHolder {

        RelativeLayout emptyLayout;
        RecyclerView sizeList;
        RecyclerView typeList;
        RecyclerView featuredTagList;
        View sizeDivider;
        View featuredTagDivider;
        RelativeLayout filterAllLayout;
        TextView aboveEmptyText;
        TextView emptyText;
        LinearLayout headerLayout;
        RecyclerView selectProductList;
        FilterItemDecoration sizeDecoration;
        /**
         * Spacing decorations are made here and added in this constructor, because
         * addItemDecoration appends another one on every call and would pile up if done at bind
         * time.
         */
        FilterItemDecoration productDecoration;

        public FilterHolder(View itemView) {
            super(itemView);
            emptyLayout = (RelativeLayout) itemView.findViewById(R.id.rlFilterEmpty);
            sizeList = (RecyclerView) itemView.findViewById(R.id.rvSize);
            typeList = (RecyclerView) itemView.findViewById(R.id.rvType);
            featuredTagList = (RecyclerView) itemView.findViewById(R.id.rvFeaturedTag);
            sizeDivider = itemView.findViewById(R.id.viewSize);
            featuredTagDivider = itemView.findViewById(R.id.viewFeaturedTag);
            filterAllLayout = (RelativeLayout) itemView.findViewById(R.id.rlFilterAll);
            aboveEmptyText = (TextView) itemView.findViewById(R.id.tvHeaderAboveEmpty);
            emptyText = (TextView) itemView.findViewById(R.id.tvHeaderEmpty);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.llHeader);
            selectProductList = (RecyclerView) itemView.findViewById(R.id.rvSelectProduct);

            // The 4dp decoration is one instance shared by the size, type and tag lists; the
            // selected-product list uses 6dp.
            sizeDecoration = new FilterItemDecoration(CommonUtils.dip2px(context, 4f));
            productDecoration = new FilterItemDecoration(CommonUtils.dip2px(context, 6f));

            sizeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            sizeList.addItemDecoration(sizeDecoration);

            typeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            typeList.addItemDecoration(sizeDecoration);

            featuredTagList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            featuredTagList.addItemDecoration(sizeDecoration);

            selectProductList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            selectProductList.addItemDecoration(productDecoration);

        }
    }

    /**
     * 绑定筛选holder数据
     */
    private void bindFilterHolder(FilterHolder filterHolder) {
        if (filterHolder.sizeList.getAdapter() == null) {
            // The hot-type adapter fills the size list, and the size divider follows its
            // visibility.
            if (hotTypeAdapter != null && hotTypeAdapter.getItemCount() > 0) {
                filterHolder.sizeList.setAdapter(hotTypeAdapter);
                filterHolder.sizeList.setVisibility(View.VISIBLE);
                filterHolder.sizeDivider.setVisibility(View.VISIBLE);
            } else {
                filterHolder.sizeList.setVisibility(View.GONE);
                filterHolder.sizeDivider.setVisibility(View.GONE);
            }
        }
        if (filterHolder.typeList.getAdapter() == null) {
            // The type list has no divider of its own, so only the list is shown or hidden.
            if (collectionAdapter != null && collectionAdapter.getItemCount() > 0) {
                filterHolder.typeList.setAdapter(collectionAdapter);
                filterHolder.typeList.setVisibility(View.VISIBLE);
            } else {
                filterHolder.typeList.setVisibility(View.GONE);
            }
        }
        if (filterHolder.featuredTagList.getAdapter() == null) {
            // The topic adapter fills the featured tag list, and the tag divider is switched with
            // it.
            if (topicAdapter != null && topicAdapter.getItemCount() > 0) {
                filterHolder.featuredTagList.setAdapter(topicAdapter);
                filterHolder.featuredTagList.setVisibility(View.VISIBLE);
                filterHolder.featuredTagDivider.setVisibility(View.VISIBLE);
            } else {
                filterHolder.featuredTagList.setVisibility(View.GONE);
                filterHolder.featuredTagDivider.setVisibility(View.GONE);
            }
        }
        if (filterHolder.selectProductList.getAdapter() == null) {
            // The common adapter fills the selected-product list.
            if (commonAdapter != null && commonAdapter.getItemCount() > 0) {
                filterHolder.selectProductList.setAdapter(commonAdapter);
                filterHolder.selectProductList.setVisibility(View.VISIBLE);
            } else {
                filterHolder.selectProductList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 分类
     */
    class DressTypeHolder extends RecyclerView.ViewHolder {
        GridView gridOne;
        GridView gridTwo;
        RecyclerView dressTypeList;
        RelativeLayout dressTypeLayout;
        LinearLayout gridLayout;

        public DressTypeHolder(View itemView) {
            super(itemView);
            gridOne = (GridView) itemView.findViewById(R.id.gvDressTypeOne);
            gridTwo = (GridView) itemView.findViewById(R.id.gvDressTypeTwo);
            dressTypeList = (RecyclerView) itemView.findViewById(R.id.rvDressType);
            dressTypeLayout = (RelativeLayout) itemView.findViewById(R.id.rlDressType);
            gridLayout = (LinearLayout) itemView.findViewById(R.id.llDressTypeGrid);
        }
    }

    /**
     * 合集
     */
    class CollectionHolder extends RecyclerView.ViewHolder {

        View collectionDivider;
        TextView collectionName;
        RecyclerView collectionList;

        public CollectionHolder(View itemView) {
            super(itemView);
            collectionDivider = itemView.findViewById(R.id.viewXian);
            collectionName = (TextView) itemView.findViewById(R.id.tvCollectionName);
            collectionList = (RecyclerView) itemView.findViewById(R.id.rvDressCollection);
            collectionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * 专题
     */
    class TopicHolder extends RecyclerView.ViewHolder {

        ImageView topicImage;
        RelativeLayout topicLayout;
        RecyclerView topicList;
        View topicDivider;

        public TopicHolder(View itemView) {
            super(itemView);
            topicImage = (ImageView) itemView.findViewById(R.id.ivDressTopic);
            topicLayout = (RelativeLayout) itemView.findViewById(R.id.rlDressTopic);
            topicList = (RecyclerView) itemView.findViewById(R.id.rvDressTopic);
            topicDivider = itemView.findViewById(R.id.viewXian);
            topicList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            topicList.addItemDecoration(topicItemDecoration);
        }
    }

    /**
     * activity
     */
    class ActivityHolder extends RecyclerView.ViewHolder {

        ImageView activityImage;

        public ActivityHolder(View itemView) {
            super(itemView);
            activityImage = (ImageView) itemView.findViewById(R.id.ivActivity);
        }
    }

    /**
     * banner
     */
    class BrandHolder extends RecyclerView.ViewHolder {

        ResizeImageView brandImage;

        public BrandHolder(View itemView) {
            super(itemView);
            brandImage = (ResizeImageView) itemView.findViewById(R.id.rivBrand);
        }
    }

    /**
     * 刷新位置
     */
    class RefreshPosHolder extends RecyclerView.ViewHolder {

        RelativeLayout refreshPosLayout;

        public RefreshPosHolder(View itemView) {
            super(itemView);
            refreshPosLayout = (RelativeLayout) itemView.findViewById(R.id.rlDressRefreshPos);
        }
    }

    /**
     * Holds the bare View made for header entries that are null or of an unknown itemType; it
     * takes no binding.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

}
