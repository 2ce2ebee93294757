/*
 * Shows the user's wish list as a two-column product grid under a scrolling header that holds
 * size, type and scene filters, wishlist-name tags, a stock toggle and a share banner, and lets an
 * item be rented from a bottom-sheet size picker. Filter taps and the toggle only edit mParams or
 * selectedWishlistId and restart a one-second idle debounce, which then calls requestWishList with
 * load type 4. First load, pull-to-refresh and load-more use types 1, 2 and 3 through the same
 * callback. EventBus results are matched to this instance by comparing their tag with toString().
 * They update the tag list, mark or unmark items, or set needRefresh and needsReload, which
 * onResume consumes. While the grid has data, a repeating five-second task uploads the items newly
 * scrolled into view, tracked by loadedIndex.
 */
package com.valnoza.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequester;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.ProductItemDecoration;
import com.valnoza.other.constant.ScreenTracker;
import com.valnoza.ui.activity.AddWishTagActivity;
import com.valnoza.ui.activity.SelectShareProductActivity;
import com.valnoza.ui.activity.WishArriverActivity;
import com.valnoza.ui.adapter.DressCommonAdapter;
import com.valnoza.ui.adapter.WishAdapter;
import com.valnoza.ui.adapter.WishSelectAdapter;
import com.valnoza.ui.adapter.WishTagAdapter;
import com.valnoza.ui.adapter.holder.WishHolder;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.UserFavorListBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.bean.WishFilterBean;
import com.valnoza.ui.bean.WishInfoBean;
import com.valnoza.ui.bean.WishlistNameBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CountTitleEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.event.other.PositionCaptionEvent;
import com.valnoza.ui.event.other.WishRemarkHolder;
import com.valnoza.ui.event.product.WishlistNameEvent;
import com.valnoza.ui.event.product.WishlistNameListEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ProductSizeInfoDecoration;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 许愿单商品页
 */
public class WishProductFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Set by location-change and login/logout events and consumed once in onResume, which then
     * reruns the whole getDefaultData load rather than only the list.
     */
    private boolean needRefresh = false;
    //倒计时，检测是否需要刷新
    private CountDownTimerCompat refreshTimer;

    /**
     * Paging state from the last successful list response; onLoadMore reads page, totalPage and
     * count from it to pick the next page.
     */
    PageBean pageInfo;
    private List<Object> filterList; //下方筛选单品选择
    private List<CustomizedBean> sizeList; //尺码list
    private List<CustomizedBean> typeList; //品类list
    private List<CustomizedBean> seasonList; //场景list
    List<WishlistNameBean> wishlistNames; //wishlistName list

    String selectedWishlistId; // 选中的 wishlist
    private CategoryParamBean mParams; //请求参数
    private CustomizedBean allItem; // 全部单品

    List<WishBean> mDatas;
    /**
     * Set when another screen changed the wishlist; onResume clears it and reloads page 1 as a
     * pull-to-refresh (load type 2).
     */
    private boolean needsReload = false;

    SmartRefreshLayout refreshLayout; // 下拉刷新
    LoadMoreRecycleView wishRecycler;
    private LoadingView loadingView;
    private DressCommonAdapter sizeAdapter; // 尺码
    private DressCommonAdapter typeAdapter; // 品类
    private DressCommonAdapter seasonAdapter; // 场景
    WishAdapter wishAdapter;
    WishTagAdapter tagAdapter; // 标签
    private WishSelectAdapter selectAdapter; // 底部已选标签

    private View headerView;

    private ScrollView emptyScrollView;
    private RelativeLayout emptyFilterLayout;
    private Button emptyGoButton;

    private TextView wishCheckText;
    private RelativeLayout wishCheckLayout;
    private ImageView wishCheckIcon;

    private LinearLayout headerFilterLayout; //筛选+全部单品布局
    private RelativeLayout headerTagLayout; //标签布局
    private TextView headerFilterText; //筛选还未加载出
    private TextView headerTagText; //标签还未加载出

    private RecyclerView sizeRecycler;
    private RecyclerView typeRecycler;
    private RecyclerView sceneRecycler;
    private RecyclerView tagRecycler;
    private RecyclerView selectRecycler; //底部已选

    private RelativeLayout selectPanel; //底部控制显示隐藏
    private View sizeDivider;
    private View typeDivider;

    private ResizeImageView shareImage; // 分享页广告入口

    private ViewPager emptyPager;
    private LinearLayout emptyIndicator;
    private GridLayoutManager gridManager;
    /**
     * Written on every filter interaction by startRefreshTimer; refreshIfIdle compares the clock
     * against it to decide when the user has paused for a second.
     */
    private long lastInteractionTime;// 最后一次交互的时间
    /**
     * The sku chosen in the rent sheet just before its order request is sent; it is stored with
     * its isSelected flag already cleared.
     */
    SkuBean selectedSku;// 选中的 sku
    private WishBean selectedWish; // 选中的 wish

    /**
     * Drives the parent WishFragment's top bar from the grid's scroll offset: it hides the guide
     * tip once the list has moved, keeps the top control hidden during the first screen height,
     * and fades it in over the second.
     */
    private ScrollObserver headerScrollListener = new ScrollObserver() {

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onScrollChanged(int position, boolean fromUser, boolean finishScroll) {
            // Negative offsets, such as overscroll, are ignored entirely.
            if (position < 0) return;
            // Any scroll of 20 or more dismisses the guide tip; smaller jitters leave it.
            if (position >= 20) {
                ((WishFragment) getParentFragment()).hideGuideTip();
            }
            // For the first full screen of scrolling the top control stays hidden; after that its
            // alpha ramps with distance.
            if (position < ResourceUtils.getScreenHeight()) {
                ((WishFragment) getParentFragment()).setTopVisibility(View.GONE);
            } else {
                int scrollY = position - ResourceUtils.getScreenHeight();
                // Example with a 2000 px screen: position 3000 gives scrollY 1000 and alpha 0.5;
                // position 4500 gives 1.25, which the next line caps at 1.
                float scrollPer = scrollY * 1.0F / ResourceUtils.getScreenHeight();
                scrollPer = Math.min(scrollPer, 1);
                ((WishFragment) getParentFragment()).setTopAlpha(scrollPer);
            }
        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState state) {

        }
    };
    /**
     * Shows the bottom panel of selected filters, and lets the parent toolbar scroll, only once
     * the header has scrolled off, that is, when the first visible child is past adapter position
     * 0.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Adapter position of the topmost attached child; position 0 is the header view that
            // holds the filters.
            int pos = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            // filterList is never empty after setupAdapters or refreshFilterList, because allItem
            // is put back, so in practice the panel follows the scroll position.
            if (CommonUtils.isNotEmpty(filterList) && pos >= 1) {
                selectPanel.setVisibility(View.VISIBLE);
                ((WishFragment) getParentFragment()).setToolbarScrollable(true);
            } else {
                selectPanel.setVisibility(View.GONE);
                ((WishFragment) getParentFragment()).setToolbarScrollable(false);
            }
        }
    };

    /**
     * Moves the dot under the empty-state pager to the selected page. The bound check keeps a page
     * index without a matching indicator child from reaching showIndicator.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position < emptyIndicator.getChildCount()) {
                showIndicator(position);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Marks page position as current. The previous line view is kept in emptyIndicator's tag, so
     * only one line is visible at a time without looping over the children. The position must be a
     * valid child index.
     */
    private void showIndicator(int position) {
        ImageView imageView = (ImageView) emptyIndicator.getChildAt(position).findViewById(R.id.ivInvalidLine);
        // 获取上次的被选中的项
        View view = (View) emptyIndicator.getTag();
        //先把上次选中的置为默认状态
        if (view != null) {
            // Hide the line that was current before; on the first call the tag is still null and
            // nothing is hidden.
            view.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setAlpha(1f);
        // Remember this line so the next call can hide it.
        emptyIndicator.setTag(imageView);
    }

    /**
     * Three fixed pages shown when the wish list is empty, each inflated with a title, a tip and a
     * picture.
     */
    private PagerAdapter emptyPagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Hard-wired to three pages; instantiateItem's else branch serves every position from
            // 2 upward.
            return 3;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is inflated fresh and added to the container; destroyItem removes the same
            // view object.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_wish_empty_item, null);
            ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
            int drawable = 0;
            if (position == 0) {
                tvTitle.setText("随心换穿");
                tvTip.setText("100万全球时装\n随心换穿");
                drawable = R.mipmap.wishlist_empty2;
            } else if (position == 1) {
                tvTitle.setText("清洗消毒");
                tvTip.setText("16道专业清洗消毒工序，安全无忧\n一键预约归还，快递上门收衣");
                drawable = R.mipmap.wishlist_empty3;
            } else {
                tvTitle.setText("百变风格");
                tvTip.setText("通勤约会任你搭\n萝莉御姐一键切换");
                drawable = R.mipmap.wishlist_empty1;
            }
            ivPicture.setImageResource(drawable);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

    };

    /**
     * Horizontal chip spacing shared by the selected-filter bar and the size, type and scene rows:
     * 12dp before the first chip, 8dp between the rest.
     */
    private RecyclerView.ItemDecoration sizeItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.left = position == 0 ? CommonUtils.dip2px(mActivity, 12) : CommonUtils.dip2px(mActivity, 8);
        }
    };

    /**
     * Same scheme for the wishlist-name tag row, with a wider 20dp lead-in before the first tag.
     */
    private RecyclerView.ItemDecoration tagItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.left = position == 0 ? CommonUtils.dip2px(mActivity, 20) : CommonUtils.dip2px(mActivity, 8);
        }
    };
    // 记录上次上报的位置
    int loadedIndex = 0;
    /**
     * Runs on the grid view's handler every five seconds, uploading newly visible items through
     * reportVisibleWishes. It reposts itself only while the list is non-empty and loadedIndex is
     * still below its size.
     */
    private Runnable periodicLoadTask = new Runnable() {
        @Override
        public void run() {
            // 列表为空则停止
            if (!CommonUtils.isNotEmpty(mDatas)) return;
            // 检查 loadedIndex 是否超出范围
            if (loadedIndex >= mDatas.size()) {
                // Every item has been reported, so the chain stops here until startPeriodicLoad
                // resets loadedIndex.
                return;
            }
            // 提交
            reportVisibleWishes();
            // 5 秒后再次提交
            wishRecycler.postDelayed(this, TimeUnit.SECONDS.toMillis(5));

        }
    };


    /**
     * 加载数据
     * loadType: 1 首次加载，2 下拉刷新，3 加载更多，4 筛选后刷新
     */
    void requestWishList(int pageIndex, int countId, int loadType) {
        // All four load types share the current mParams filters and selectedWishlistId; countId is
        // the page size, with 10 used for every page-1 request.
        ApiRequest.getInstance().loadWishProducts(pageIndex, countId, mParams, null, selectedWishlistId, null, lifecycleDestroy(), new ResultCallback<WishInfoBean>() {
            @Override
            protected void onError(ResultException e) {
                // Each load type undoes its own busy indicator on failure. A failed first load
                // calls refreshData instead, and the list keeps whatever it held before.
                if (loadType == 1) {
                    refreshData();
                } else if (loadType == 2) {
                    refreshLayout.finishRefresh();
                } else if (loadType == 3) {
                    wishRecycler.showPullToLoad();
                } else if (loadType == 4) {
                    hideLoading();
                }
            }

            @Override
            public void onNext(WishInfoBean data) {
                // First load: replace the list, start reporting without flushing (there is nothing
                // earlier to report), set up the empty or filled state and banner, then call
                // endNetAssessData.
                if (loadType == 1) {
                    pageInfo = data.pageInfo;
                    mDatas.clear();
                    if (CommonUtils.isNotEmpty(data.wishlist)) {
                        mDatas.addAll(data.wishlist);
                        // isUpdate true skips the immediate flush, so the first upload happens
                        // five seconds after the list appears.
                        startPeriodicLoad(true);
                    }
                    wishAdapter.notifyDataSetChanged();
                    updateEmptyState(loadType, data.showReturnedToday);
                    showBanner(data.bannerInfo);
                    endNetAssessData();
                } else if (loadType == 2) {
                    pageInfo = data.pageInfo;
                    mDatas.clear();
                    if (CommonUtils.isNotEmpty(data.wishlist)) {
                        mDatas.addAll(data.wishlist);
                        startPeriodicLoad(false);
                    }
                    wishAdapter.notifyDataSetChanged();
                    updateEmptyState(loadType, data.showReturnedToday);
                    showBanner(data.bannerInfo);
                    refreshLayout.finishRefresh();
                } else if (loadType == 3) {
                    pageInfo = data.pageInfo;
                    if (CommonUtils.isNotEmpty(data.wishlist)) {
                        mDatas.addAll(data.wishlist);
                    }
                    wishAdapter.notifyDataSetChanged();
                    wishRecycler.showPullToLoad();
                } else if (loadType == 4) {
                    pageInfo = data.pageInfo;
                    mDatas.clear();
                    if (CommonUtils.isNotEmpty(data.wishlist)) {
                        mDatas.addAll(data.wishlist);
                        startPeriodicLoad(false);
                    }
                    updateEmptyState(loadType, data.showReturnedToday);
                    wishAdapter.notifyDataSetChanged();
                    hideLoading();
                }
            }
        });
    }

    /**
     * Switches between the filled grid and one of two empty views. showText is the returned-today
     * flag from the response; it is parsed as an int, and only 1 shows the parent's floating
     * entry.
     */
    void updateEmptyState(int loadType, String showText) {
        // With data, pull-to-refresh and load-more are enabled and both empty views are hidden.
        if (CommonUtils.isNotEmpty(mDatas)) {
            refreshLayout.setEnableRefresh(true);
            wishRecycler.setMoreEnabled(true);
            emptyScrollView.setVisibility(View.GONE);
            emptyFilterLayout.setVisibility(View.GONE);
            ((WishFragment) getParentFragment()).setWishClothesVisibility(NumberUtils.toInt(showText) == 1 ? View.VISIBLE : View.GONE);
            ((WishFragment) getParentFragment()).showGuideTip();
            // The share guide shows only when the stored flag reads false; an unset key reads true
            // and shows nothing. Writing true first means a second response cannot show it again.
            if (AppConfig.getInstance().isLoggedIn() && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("wishShareGuide")) {
                DefaultInfoPrefs.getInstance().putBoolean("wishShareGuide", true);
                showShareGuide();
            }
        } else {
            refreshLayout.setEnableRefresh(false);
            wishRecycler.setMoreEnabled(false);
            // An empty first load or refresh shows the full-page empty pager. The only other
            // caller is load type 4, an empty filter result, which shows the smaller empty note
            // inside the header so the filters stay usable.
            if (loadType == 1 || loadType == 2) {
                emptyScrollView.setVisibility(View.VISIBLE);
                emptyFilterLayout.setVisibility(View.GONE);
            } else {
                emptyScrollView.setVisibility(View.GONE);
                emptyFilterLayout.setVisibility(View.VISIBLE);
            }
            ((WishFragment) getParentFragment()).setWishClothesVisibility(View.GONE);
        }
    }

    /**
     * The share banner is shown only for a logged-in user when the response carries a non-empty
     * image URL; in every other case it is hidden.
     */
    void showBanner(UserFavorListBean.FavorProductBannerBean bean) {
        if (AppConfig.getInstance().isLoggedIn() && bean != null && !TextUtils.isEmpty(bean.imgUrl)) {
            GlideImageLoader.loadBgImage(mActivity, bean.imgUrl, shareImage);
            shareImage.setVisibility(View.VISIBLE);
        } else {
            shareImage.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the horizontal size table for one sku. Each entry of firstColumn becomes a column
     * titled with that entry, and each skuSizeDetail row adds one cell under it.
     */
    private SlimAdapter createSizeAdapter(SkuBean skuBean) {
        return SlimAdapter.create().register(R.layout.ll_product_detail_bottom_size_info_item,
                new SlimInjector<String>() {

                    @Override
                    public void onInject(String data, IViewInjector viewHolder) {
                        // Column index found by value, so two equal firstColumn entries both
                        // resolve to the first one's index.
                        int currentIndex = skuBean.skuSizeInfo.firstColumn.indexOf(data);
                        TextView tvSectionTitle = (TextView) viewHolder.findViewById(R.id.tvSectionTitle);
                        LinearLayout llSizeInfoContainer = (LinearLayout) viewHolder.findViewById(R.id.llSizeInfoContainer);
                        LinearLayout llSizeItems = (LinearLayout) viewHolder.findViewById(R.id.llSizeItems);
                        tvSectionTitle.setText(data);
                        llSizeItems.removeAllViews();

                        // Cells are cleared above and rebuilt here on every bind, so recycled
                        // columns never keep old rows.
                        for (int i = 0; i < skuBean.skuSizeInfo.skuSizeDetail.size(); i++) {
                            LinearLayout childItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ll_product_detail_bottom_size_info_child_item, llSizeItems, false);
                            TextView tvSizeInfo = (TextView) childItem.findViewById(R.id.tvSizeInfo);
                            // Rows without a column label read size[currentIndex] directly.
                            // Labelled rows put the label in column 0 and shift the sizes one
                            // place, so column k reads size[k-1].
                            if (TextUtils.isEmpty(skuBean.skuSizeInfo.skuSizeDetail.get(i).column)) {
                                tvSizeInfo.setText(skuBean.skuSizeInfo.skuSizeDetail.get(i).size.get(currentIndex));
                            } else {
                                if (currentIndex == 0) {
                                    tvSizeInfo.setText(skuBean.skuSizeInfo.skuSizeDetail.get(i).column);
                                } else {
                                    tvSizeInfo.setText(skuBean.skuSizeInfo.skuSizeDetail.get(i).size.get(currentIndex - 1));
                                }
                            }
                            // Column width is the screen width less 28dp, shared by up to five
                            // columns; with more than five the divisor is 5.5. Example on a 1080
                            // px screen at 3x density: 1080-84=996 gives 249 px for 4 columns, and
                            // 181 px for 8 columns, so five and a half fit.
                            int width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dip2px(YiApplication.getInstance(), 28)) / (skuBean.skuSizeInfo.firstColumn.size() <= 5 ? skuBean.skuSizeInfo.firstColumn.size() : 5.5f));
                            ViewGroup.LayoutParams layoutParams = llSizeInfoContainer.getLayoutParams();
                            layoutParams.width = width;
                            llSizeInfoContainer.setLayoutParams(layoutParams);
                            llSizeItems.addView(childItem);
                        }
                    }
                }).updateData(skuBean.skuSizeInfo.firstColumn);
    }

    /**
     * Rebuilds the size chips in the rent sheet from wish.skuInfo; with no skus the chip area is
     * hidden. Tapping an in-stock chip makes it the single selection and redraws the table and the
     * chips.
     */
    void bindSkuSizes(WishBean wish, FlexboxLayout flSizeInfo, LinearLayout llSizeInfo, RecyclerView rvSizeInfo) {
        if (CommonUtils.isNotEmpty(wish.skuInfo)) {
            flSizeInfo.setVisibility(View.VISIBLE);
            // All chips are rebuilt on each call, which is how a new selection repaints every
            // chip's selected state.
            flSizeInfo.removeAllViews();
            for (SkuBean skuBean : wish.skuInfo) {
                View flChild = LayoutInflater.from(mActivity).inflate(R.layout.fl_main_size_bottom_item, flSizeInfo, false);
                TextView tvSize = (TextView) flChild.findViewById(R.id.tvSize);
                TextView tvSizeTip = (TextView) flChild.findViewById(R.id.tvSizeTip);
                View viewIndicator = flChild.findViewById(R.id.viewIndicator);
                // The small indicator marks only the selected sku, and only when that sku has
                // size-table data to show.
                viewIndicator.setVisibility(hasSizeInfo(skuBean) && getSelectedSku(wish) != null && getSelectedSku(wish).sku_id == skuBean.sku_id ? View.VISIBLE : View.GONE);

                if (!TextUtils.isEmpty(skuBean.delayDesc)) {
                    tvSizeTip.setVisibility(View.VISIBLE);
                    tvSizeTip.setText(skuBean.delayDesc);
                } else {
                    tvSizeTip.setVisibility(View.GONE);
                }
                // Each listener captures its own skuBean from the loop, so the tap acts on that
                // chip's sku.
                tvSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Out-of-stock chips ignore taps, and tapping the already selected chip
                        // does nothing.
                        if (skuBean.stock > 0) {
                            // Clear every flag first so exactly one sku stays selected, then
                            // rebind the table and chips to show it.
                            if (!skuBean.isSelected) {
                                for (SkuBean bean : wish.skuInfo) {
                                    bean.isSelected = false;
                                }
                                skuBean.isSelected = true;
                                bindSizeInfo(wish, llSizeInfo, rvSizeInfo);
                                bindSkuSizes(wish, flSizeInfo, llSizeInfo, rvSizeInfo);
                            }
                        }
                    }
                });
                // Disabled chips match the stock check in the click handler.
                tvSize.setEnabled(skuBean.stock > 0);
                tvSize.setSelected(skuBean.isSelected);
                ImageView imgRecommend = (ImageView) flChild.findViewById(R.id.ivRecommendTag);
                // The recommend badge appears when the sku size equals the recommended size,
                // compared case-insensitively by upper-casing both.
                if (wish.recommendSizeMap != null && wish.recommendSizeMap.recommendSize != null) {
                    if (skuBean.size.toUpperCase().equals(wish.recommendSizeMap.recommendSize.toUpperCase()))
                        imgRecommend.setVisibility(View.VISIBLE);
                }
                // An optional formatted size goes on a second line under the display size.
                String sizeItemDesc = TextUtils.isEmpty(skuBean.formatSize) ? "" : "\n" + skuBean.formatSize;
                tvSize.setText(SkuBean.getSize(YiApplication.getInstance(), skuBean.size) + sizeItemDesc);
                flSizeInfo.addView(flChild);
            }
        } else {
            flSizeInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the size table and description for the selected sku. Without table data the area is
     * made INVISIBLE rather than GONE, so the sheet keeps its height.
     */
    void bindSizeInfo(WishBean wish, LinearLayout llSizeInfo, RecyclerView rvSizeInfo) {
        SkuBean selectedSkuBean = getSelectedSku(wish);
        if (hasSizeInfo(selectedSkuBean)) {
            llSizeInfo.setVisibility(View.VISIBLE);
            rvSizeInfo.setAdapter(createSizeAdapter(selectedSkuBean));
            // The description is taken as the layout's second child by position; if there is no
            // such child, only the table is updated.
            TextView tvSizeInfo = (TextView) llSizeInfo.getChildAt(1);
            if (tvSizeInfo != null) {
                tvSizeInfo.setText(selectedSkuBean.sizeDesc);
                tvSizeInfo.setVisibility(TextUtils.isEmpty(selectedSkuBean.sizeDesc) ? View.GONE : View.VISIBLE);
            }
        } else {
            llSizeInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 有尺码数据
     */
    private boolean hasSizeInfo(SkuBean skuBean) {
        // Needs a sku, a size-info block and at least one firstColumn entry; any null along the
        // chain means no table.
        return skuBean != null && skuBean.skuSizeInfo != null && CommonUtils.isNotEmpty(skuBean.skuSizeInfo.firstColumn);
    }

    /**
     * Returns the first sku flagged isSelected, or null for a null wish, an empty sku list or no
     * selection.
     */
    public SkuBean getSelectedSku(WishBean wish) {
        if (wish != null && CommonUtils.isNotEmpty(wish.skuInfo)) {
            for (SkuBean skuBean : wish.skuInfo) {
                if (skuBean.isSelected) {
                    return skuBean;
                }
            }
        }
        return null;
    }

    /**
     * Sends the chosen sku as an order request and handles the response by its JSON code field,
     * not by the transport result.
     */
    void sendSkuRequest(String skuId, String path) {
        ApiRequest.getInstance().loadJsonByOrder(skuId, path, lifecycleDestroy(), new ResultCallback<JSONObject>() {

            @Override
            public void onNext(JSONObject jsonObject) {
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                switch (code) {
                    // Code 100 is the success path: it may update the box badge from data.boxNum
                    // and then shows either the closet-full dialog or the server message.
                    case 100:
                        int boxNum = NumberUtils.toInt(jsonObject.optJSONObject("data").optString("boxNum"));
                        int closetIsFull = NumberUtils.toInt(jsonObject.optJSONObject("data").optString("closetFull"));
                        // The badge is updated only for a positive boxNum, and the parent is
                        // refreshed only when it is a WishFragment.
                        if (boxNum > 0) {
                            AppConfig.getInstance().setBadgeCount(boxNum);
                            if (getParentFragment() != null && getParentFragment() instanceof WishFragment) {
                                ((WishFragment) getParentFragment()).updateBadgeCount();
                            }
                        }
                        // A closetFull value of 1 replaces the success toast with the dialog that
                        // leads to the suitcase.
                        if (closetIsFull == 1) {
                            showBoxFullDialog();
                        } else {
                            ToastUtils.showSlotToastWithContext(mActivity, msg);
                        }
                        break;
                    // Code 109 opens the add-box prompt instead of showing a message.
                    case 109:
                        showAddBoxDialog();
                        break;
                    // Any other code just shows the server's msg.
                    default:
                        ToastUtils.showSlotToastWithContext(mActivity, msg);
                        break;
                }
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });
    }

    /**
     * The same product can appear more than once in mDatas, so every matching entry is collected
     * first and each visible one is animated.
     */
    private void updateHolders(String productId, boolean holderState) {
        List<WishBean> matches = new ArrayList<>();
        for (WishBean bean : mDatas) {
            if (productId.equals(String.valueOf(bean.productId))) {
                matches.add(bean);
            }
        }
        if (CommonUtils.isNotEmpty(matches)) {
            for (WishBean match : matches) {
                setHolderSelected(holderState, match);
            }
        }
    }

    /**
     * Restarts the five-second reporting chain from index 0. With isUpdate false it first flushes
     * the range from the current loadedIndex up to the last visible position.
     */
    void startPeriodicLoad(boolean isUpdate) {
        if (!isUpdate) {
            // 首先提交之前的数据
            reportVisibleWishes();
        }
        // Reset before reposting so the new chain reports the list from its start.
        loadedIndex = 0;
        // 移除旧的任务
        wishRecycler.removeCallbacks(periodicLoadTask);
        // Removing any queued copy first means only one chain runs, however often loads finish.
        wishRecycler.postDelayed(periodicLoadTask, 5 * 1000);
    }

    /**
     * Plays the select animation on the row for data if it is on screen; off-screen rows have no
     * view and are skipped.
     */
    private void setHolderSelected(boolean selected, WishBean data) {
        // mDatas index i sits at adapter position i + 1 behind the header. A missing item gives
        // indexOf -1, which maps to the header, and the WishHolder check below then rejects it.
        View child = wishRecycler.getLayoutManager().findViewByPosition(mDatas.indexOf(data) + 1);
        // 不在屏幕上的条目没有对应的 View
        if (child == null) return;
        RecyclerView.ViewHolder holder = wishRecycler.getChildViewHolder(child);
        // The header and the load-more footer are not WishHolder rows, so they are left alone.
        if (holder == null || !(holder instanceof WishHolder)) return;
        ((WishHolder) holder).updateSelectAnimation(selected);
    }

    /**
     * Result of the wishlist-names request sent with this fragment's toString() as tag; results
     * for other requesters are ignored. Failure swaps the tag row for the tap-to-retry text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AllOtherSubWishListResult(WishlistNameListEvent event) {
        if (!toString().equals(event.getTag())) return; // 判断请求来源 tag

        if (event.isSuccess()) {
            wishlistNames.clear();
            wishlistNames.addAll(event.getList());
            tagAdapter.notifyDataSetChanged();
            headerTagLayout.setVisibility(View.VISIBLE);
            headerTagText.setVisibility(View.GONE);
        } else {
            headerTagLayout.setVisibility(View.GONE);
            headerTagText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * No tag check here: any successful add appends the new name to this fragment's tag row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddSubWishlistResult(WishlistNameEvent event) {
        if (event.isSuccess()) {
            wishlistNames.add(event.getWishlistName());
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the deleted wishlist name by numeric id, stopping at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelSubWishlistResult(PositionCaptionEvent event) {
        if (event.isSuccess()) {
            for (Iterator<WishlistNameBean> it = wishlistNames.iterator(); it.hasNext(); ) {
                WishlistNameBean bean = it.next();
                if (event.getWishlistId() == NumberUtils.toInt(bean.wishlistId)) {
                    it.remove();
                    // If the removed name was selected, the selected id is recomputed from the
                    // remaining names; the list itself is not reloaded here.
                    if (bean.isSelect) selectedWishlistId = WishlistNameBean.getSelectID(wishlistNames);
                    tagAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            ToastUtils.showToast(mActivity, event.getMsg());
        }
    }

    /**
     * Only flags the change; the reload waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeEvent(FlagEvent event) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder event) {
        needRefresh = true;
    }

    /**
     * Reflects the subscription state in the parent's push switch: state 1 means on. Only answers
     * to this fragment's own check are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckSubscribeEventResult(CountTitleEvent event) {
        if (!toString().equals(event.getTag())) return;
        if (event.isSuccess()) {
            ((WishFragment) getParentFragment()).setPushSelected(event.getState() == 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWishResult(AddWishEvent event) {

        // Events tagged with this fragment come from its own wish buttons and update rows in
        // place. A successful add from elsewhere only schedules a reload on resume.
        if (toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                // The row animation runs only when WishBean.updateWish reports a change to a
                // matching item.
                if (WishBean.updateWish(mDatas, event.getProductId())) updateHolders(event.getProductId(), true);
                AppConfig.searchHistory.add(event.getProductId());
            } else {
                ToastUtils.showSlotToastWithContext(mActivity, event.getMsg());
            }
        } else if (event.isSuccess()) {
            needsReload = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // Successful removals from any source update this list in place. The shared searchHistory
        // set and the error toast are handled only for this fragment's own requests.
        if (event.isSuccess()) {
            if (WishBean.removeWish(mDatas, event.getProductId())) updateHolders(event.getProductId(), false);
            if (toString().equals(event.getTag())) AppConfig.searchHistory.remove(event.getProductId());
        } else if (toString().equals(event.getTag())) {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        // Overwrites rather than sets, so a failed event after a successful one leaves no reload
        // pending.
        needsReload = event.isSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        needsReload = event.isSuccess();
    }

    /**
     * The remark carries the tag given to WishAdapter, so only taps from this fragment's grid open
     * the rent sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClickAddClotheResult(WishRemarkHolder event) {
        if (!toString().equals(event.getRemark())) return;
        selectedWish = event.getWish();
        showRentDialog(event.getWish());
    }

    /**
     * wish 中已包含 大部分信息sku尺码，尺码简述，延期时间角标，服饰信息
     */
    private void showRentDialog(final WishBean wish) {
        // Builds the rent sheet from data already held in wish; no extra request is made before it
        // is shown.
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.ll_productdetail_bottom_rent2);
        // Translucent status bar is only applied on API 19 and up, and only if the dialog has a
        // window.
        if (Build.VERSION.SDK_INT >= 19) {
            if (dialog.getWindow() != null)
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The bottom sheet's default background is cleared so the layout's own shape shows
        // through.
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null)
            bottomSheet.setBackgroundColor(getResources().getColor(R.color.transparent));
        final ImageView ivProduct = (ImageView) dialog.findViewById(R.id.ivProduct);
        final TextView tvProductName = (TextView) dialog.findViewById(R.id.tvProductName);
        final TextView tvBrandName = (TextView) dialog.findViewById(R.id.tvBrandName);
        final TextView tvRentTip = (TextView) dialog.findViewById(R.id.tvRentTip);
        final ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        final Button btnRent = (Button) dialog.findViewById(R.id.btnRent);
        final LinearLayout llSizeInfo = (LinearLayout) dialog.findViewById(R.id.llSizeInfo);
        RecyclerView rvSizeInfo = (RecyclerView) dialog.findViewById(R.id.rvSizeInfo);
        // Horizontal list for the size table; it has no adapter until a chip tap triggers
        // bindSizeInfo.
        rvSizeInfo.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvSizeInfo.addItemDecoration(new ProductSizeInfoDecoration());
        final TextView tvCizuPrice = (TextView) dialog.findViewById(R.id.tvCizuPrice);
        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Requires a selected size. Without one, a toast is shown and nothing is sent, even though
        // the sheet is already dismissed.
        btnRent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SkuBean selectedSku = null;
                for (SkuBean skuBean : wish.skuInfo) {
                    if (skuBean.isSelected) {
                        selectedSku = skuBean;
                        break;
                    }
                }
                if (selectedSku != null && selectedSku.isSelected) {
                    selectedSku.isSelected = false;
                } else {
                    ToastUtils.showToast(mActivity, getString(R.string.yies_category_select_size_null));
                    return;
                }
                // Store the sku on the fragment; the local variable of the same name shadows the
                // field.
                WishProductFragment.this.selectedSku = selectedSku;
                sendSkuRequest(String.valueOf(selectedSku.sku_id), wish.path);
            }
        });

        tvProductName.setText(wish.productName);
        tvBrandName.setText(wish.brandName);

        boolean showDelayDesc = false;
        // The delay note appears only when some sku is delayed and both its text and its link are
        // present; tapping it opens that link.
        if (SkuBean.hasDelaySize(wish.skuInfo) && !TextUtils.isEmpty(wish.delayDescText) && !TextUtils.isEmpty(wish.delayDescUrl)) {
            showDelayDesc = true;
        }
        tvRentTip.setVisibility(showDelayDesc ? View.VISIBLE : View.GONE);
        tvRentTip.setText(wish.delayDescText);
        tvRentTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(mActivity, wish.delayDescUrl);
            }
        });
        GlideImageLoader.loadDefaultImage(mActivity, wish.thumbPic, ivProduct);
        FlexboxLayout flSizeInfo = (FlexboxLayout) dialog.findViewById(R.id.flSizeInfo);
        // Draw the chips; the table stays empty until a size is picked.
        bindSkuSizes(wish, flSizeInfo, llSizeInfo, rvSizeInfo);

        final TextView tvSizeInfoDetail = (TextView) dialog.findViewById(R.id.tvSizeInfoDetail);
        // The size-guide link is shown only when a URL exists; otherwise it keeps the layout's
        // default visibility.
        if (!TextUtils.isEmpty(wish.sizeUrl)) {
            tvSizeInfoDetail.setVisibility(View.VISIBLE);
            tvSizeInfoDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openWebPage(mActivity, wish.sizeUrl);
                }
            });
        }

        // The single-rent price is shown only to users who are not authenticated and only when the
        // text exists, prefixed with the yuan sign and followed by its unit.
        if (!AppConfig.getInstance().isAuthenticated() && !TextUtils.isEmpty(wish.singleRentPriceText)) {
            tvCizuPrice.setVisibility(View.VISIBLE);
            tvCizuPrice.setTextColor(getResources().getColor(R.color.main_primary));
            tvCizuPrice.setTextSize(12);
            tvCizuPrice.setText("¥" + wish.singleRentPriceText + wish.singleRentPriceUnitText);
        } else {
            tvCizuPrice.setVisibility(View.GONE);
        }
        // Forced visible with a 150dp minimum so the sheet has room for the table that appears
        // after a size tap.
        llSizeInfo.setVisibility(View.VISIBLE);
        llSizeInfo.setMinimumHeight(CommonUtils.dip2px(YiApplication.getInstance(), 150));
        // Dismissing by any route clears all selection flags, so the next opening of this wish
        // starts with no size chosen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearSkuSelection(wish);
            }
        });
        dialog.show();
    }

    /**
     * Resets isSelected on every sku of the wish; null or empty lists are left untouched.
     */
    void clearSkuSelection(WishBean wish) {
        if (wish != null && CommonUtils.isNotEmpty(wish.skuInfo)) {
            for (SkuBean skuBean : wish.skuInfo) {
                skuBean.isSelected = false;
            }
        }
    }

    /**
     * Logs the tap and smooth-scrolls to adapter position 0, the header.
     */
    public void scrollToTop() {
        SensorsTrack.trackElementClick(SensorsTrack.tapWishBacktop);
        wishRecycler.smoothScrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Full reload of everything the page shows. The tag and subscription answers come back as
     * EventBus events matched by toString(), while filters and page 1 load through direct
     * callbacks.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Hide the load-more footer before page 1 is requested again.
        wishRecycler.hideFooter();
        // Only logged-in users have wishlist names and a push setting to fetch.
        if (AppConfig.getInstance().isLoggedIn()) {
            ApiRequester.getInstance().checkSubscribeEvent(3, 0, toString());
            ApiRequests.getInstance().requestWishlistNames(0, toString());
        } else {
            // Logged out, the tag row is still shown, holding only whatever names are already in
            // wishlistNames.
            headerTagLayout.setVisibility(View.VISIBLE);
            headerTagText.setVisibility(View.GONE);
        }
        loadFilters();
        // Page 1, 10 items, load type 1.
        requestWishList(1, 10, 1);
    }

    @Override
    public int getResID() {
        return R.layout.fm_wishproduct;
    }

    /**
     * The header is inflated apart from the fragment layout and attached to the grid in
     * setupAdapters, so header views are looked up on headerView and the rest on mView.
     */
    @Override
    public void initView() {
        headerView = View.inflate(mActivity, R.layout.ll_main_wish_header, null);
        wishRecycler = (LoadMoreRecycleView) mView.findViewById(R.id.rvWish);
        tagRecycler = (RecyclerView) headerView.findViewById(R.id.rvWishTag);
        loadingView = (LoadingView) mView.findViewById(R.id.lvWishLoading);
        emptyScrollView = (ScrollView) mView.findViewById(R.id.svWishEmpty);
        emptyFilterLayout = (RelativeLayout) headerView.findViewById(R.id.rlFilterWishEmpty);
        emptyGoButton = (Button) mView.findViewById(R.id.btnGo);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.srlWish);
        sizeRecycler = (RecyclerView) headerView.findViewById(R.id.rvWishSize);
        typeRecycler = (RecyclerView) headerView.findViewById(R.id.rvWishType);
        sceneRecycler = (RecyclerView) headerView.findViewById(R.id.rvWishScene);
        typeDivider = headerView.findViewById(R.id.viewWishType);
        sizeDivider = headerView.findViewById(R.id.viewWishSize);
        wishCheckText = (TextView) headerView.findViewById(R.id.tvWishCheck);
        wishCheckIcon = (ImageView) headerView.findViewById(R.id.ivWishCheck);
        wishCheckLayout = (RelativeLayout) headerView.findViewById(R.id.rlWishCheck);
        selectRecycler = (RecyclerView) mView.findViewById(R.id.rvWishSelect);
        headerFilterLayout = (LinearLayout) headerView.findViewById(R.id.llWishHeaderFilter);
        headerTagLayout = (RelativeLayout) headerView.findViewById(R.id.rlWishHeaderTag);
        headerFilterText = (TextView) headerView.findViewById(R.id.tvWishHeaderFilter);
        headerTagText = (TextView) headerView.findViewById(R.id.tvWishHeaderTag);
        selectPanel = (RelativeLayout) mView.findViewById(R.id.rlWishSelect);
        emptyPager = (ViewPager) mView.findViewById(R.id.vpWishEmpty);
        emptyIndicator = (LinearLayout) mView.findViewById(R.id.llEmptyIndicator);
        shareImage = (ResizeImageView) headerView.findViewById(R.id.rivWishShare);
        wishCheckLayout.setOnClickListener(this);
        emptyGoButton.setOnClickListener(this);
        headerFilterText.setOnClickListener(this);
        headerTagText.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        // Starts checked to match the stockFirst value of "1" that setupAdapters puts into
        // mParams.
        wishCheckIcon.setSelected(true);
        setupAdapters();
        // Registered last, after every view and adapter exists, since handlers touch them;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Logs the screen, loads all data and shows the notice with id 13.
     */
    @Override
    public void loadData() {
        ScreenTracker.trackScreenView("WishProductFragment", WishProductFragment.class.getName());
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 13);
    }

    /**
     * Handles clicks for the views registered in initView and for any other view ids listed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTop:
                scrollToTop();
                break;
            case R.id.wcvWishClothes:
                SensorsTrack.trackElementClick(SensorsTrack.tapWishFloat);
                mActivity.startActivity(new Intent(mActivity, WishArriverActivity.class));
                break;
            case R.id.rlWishCheck:
                // Toggles stock-first between "1" and "0". The check label, colour and icon follow
                // the value, and the adapter is made checkable only when all items are shown.
                if (mParams.stockFirst.equals("1")) {
                    mParams.stockFirst = "0";
                    wishCheckText.setText(getString(R.string.yies_wish_wish_all));
                    wishCheckText.setTextColor(getResources().getColor(R.color.text_black));
                    wishCheckIcon.setSelected(false);
                    wishAdapter.setCheckable(true);
                } else {
                    mParams.stockFirst = "1";
                    wishCheckText.setText(getString(R.string.yies_wish_wish_on));
                    wishCheckText.setTextColor(getResources().getColor(R.color.main_primary));
                    wishCheckIcon.setSelected(true);
                    wishAdapter.setCheckable(false);
                }
                // Like a filter tap, the change is applied only after a one-second pause.
                startRefreshTimer();
                break;
            // Both header placeholders are retry buttons shown after a failed request; a tap
            // resends that request.
            case R.id.tvWishHeaderTag:
                ApiRequests.getInstance().requestWishlistNames(0, toString());
                break;
            case R.id.tvWishHeaderFilter:
                loadFilters();
                break;
            case R.id.btnGo:
                ActivityNavigator.openMainTab(mActivity, 16);
                break;
            // Logged out, login opens first with the share page as its follow-up link; logged in,
            // share selection opens directly.
            case R.id.rivWishShare:
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(mActivity, "http://www.wardrobe.example/?jumpNativeType=68&jumpNativeId=0");
                } else {
                    SelectShareProductActivity.start(mActivity, true);
                }
                break;
        }
    }

    /**
     * Unregister first so no event handler runs on a fragment being destroyed, then cancel the
     * debounce timer so no tick fires a list request afterwards.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("wish");
        SensorsTrack.trackPageEnd(SensorsTrack.pageWish);
    }

    /**
     * Pending reloads run here, after the page is visible again. If both flags are set, both
     * requests are sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("wish");
        if (needRefresh) {
            needRefresh = false;
            getDefaultData();
        }
        if (needsReload) {
            needsReload = false;
            wishRecycler.hideFooter();
            requestWishList(1, 10, 2);
        }
        SensorsTrack.trackPageStart(SensorsTrack.pageWish);
    }

    /**
     * Creates the lists, adapters, listeners and default request params. It must run before any
     * load, since the callbacks write into the lists made here.
     */
    private void setupAdapters() {
        //尺码、品类、场景
        sizeList = new ArrayList<>();
        seasonList = new ArrayList<>();
        typeList = new ArrayList<>();
        //底部已选单品
        filterList = new ArrayList<>();
        //请求参数默认
        mParams = new CategoryParamBean();
        // Default filter shows items in stock first; it matches the checked icon set in initView.
        mParams.stockFirst = "1";
        //全部单品
        allItem = new CustomizedBean(getString(R.string.yies_category_clothes_all), true);
        // The bottom bar starts with the all-items entry alone; refreshFilterList puts it back
        // whenever the selection becomes empty.
        filterList.add(allItem);
        selectAdapter = new WishSelectAdapter(mActivity, filterList);
        selectRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        selectRecycler.addItemDecoration(sizeItemDecoration);
        selectRecycler.setAdapter(selectAdapter);

        // 商品列表
        mDatas = new ArrayList<>();
        wishAdapter = new WishAdapter(mActivity, mDatas, toString());
        // Two product columns; reportVisibleWishes reads the last visible position from this
        // manager.
        gridManager = new GridLayoutManager(mActivity, 2);
        wishRecycler.setLayoutManager(gridManager);
        wishRecycler.addItemDecoration(new ProductItemDecoration(CommonUtils.dip2px(mActivity, 14),
                CommonUtils.dip2px(mActivity, 5.5f), 0, false));
        // The header takes adapter position 0, ahead of the items.
        wishRecycler.setHeaderView(headerView);
        wishRecycler.setScrollObserver(headerScrollListener);
        wishRecycler.addOnScrollListener(scrollListener);
        wishRecycler.setAdapter(wishAdapter);

        // 标签
        wishlistNames = new ArrayList<>();
        tagAdapter = new WishTagAdapter(mActivity, wishlistNames);
        tagRecycler.addItemDecoration(tagItemDecoration);
        tagRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        tagRecycler.setAdapter(tagAdapter);

        // 为空状态时的三个图片
        emptyPager.setAdapter(emptyPagerAdapter);
        emptyPager.addOnPageChangeListener(pageChangeListener);
        // Select page 0's indicator at once; it needs emptyIndicator to have at least one child.
        showIndicator(0);

        // Pull-to-refresh reloads page 1 with load type 2.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                wishRecycler.hideFooter();
                requestWishList(1, 10, 2);
            }
        });

        wishRecycler.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 2 of 3 it asks for page 3 at the previous page size; with
                // page 3 of 3 it shows the no-more footer instead.
                int nextPage = pageInfo.page;
                if (nextPage >= pageInfo.totalPage) {
                    wishRecycler.showNoMore();
                } else {
                    requestWishList(nextPage + 1, pageInfo.count, 3);
                }
            }
        });

        // Tag position 0 is the add-new-tag entry, and position p maps to wishlistNames[p - 1].
        tagAdapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Adding a tag needs a login; logged-out users are sent to login with an empty
                // follow-up link.
                if (position == 0) {
                    if (AppConfig.getInstance().isLoggedIn()) {
                        startActivity(new Intent(mActivity, AddWishTagActivity.class));
                    } else {
                        ActivityNavigator.openLoginWithUrl(mActivity, "");
                    }
                } else {
                    // Tags toggle independently; getSelectID then derives the request id from all
                    // selected names.
                    wishlistNames.get(position - 1).isSelect =
                            !wishlistNames.get(position - 1).isSelect;
                    tagAdapter.notifyDataSetChanged();
                    selectedWishlistId = WishlistNameBean.getSelectID(wishlistNames);
                    refreshFilterList();
                    startRefreshTimer();
                }
            }
        });

        // Tapping a chip in the bottom bar deselects it at its source list, recomputes that list's
        // request param, rebuilds the bar and schedules a reload.
        selectAdapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                Object item = filterList.get(position);
                if (item instanceof CustomizedBean) {
                    CustomizedBean itemBean = (CustomizedBean) item;
                    // A chip whose filterName equals this literal is not a real filter and ignores
                    // taps.
                    if (itemBean.filterName.equals("全部单品")) return;
                    itemBean.isSelected = !itemBean.isSelected;
                    // The chip is checked against all three lists, and each list that holds it
                    // redraws and updates its param.
                    if (CustomizedBean.isExit((CustomizedBean) item, sizeList)) {
                        sizeAdapter.notifyDataSetChanged();
                        mParams.sizeID = CustomizedBean.getSelectSize(sizeList);
                    }
                    if (CustomizedBean.isExit((CustomizedBean) item, seasonList)) {
                        seasonAdapter.notifyDataSetChanged();
                        mParams.seasonID = CustomizedBean.getSelectID(seasonList);
                    }
                    if (CustomizedBean.isExit((CustomizedBean) item, typeList)) {
                        typeAdapter.notifyDataSetChanged();
                        mParams.typeID = CustomizedBean.getSelectID(typeList);
                    }
                } else if (item instanceof WishlistNameBean) {
                    ((WishlistNameBean) item).isSelect = !((WishlistNameBean) item).isSelect;
                    // Wishlist-name chips share objects with the tag row, so flipping isSelect
                    // here also changes the row above.
                    tagAdapter.notifyDataSetChanged();
                    selectedWishlistId = WishlistNameBean.getSelectID(wishlistNames);
                }
                // Panel visibility follows whether the bar still has chips.
                selectPanel.setVisibility(CommonUtils.isNotEmpty(filterList) ? View.VISIBLE : View.GONE);
                refreshFilterList();
                startRefreshTimer();
            }
        });

        // Size, type and scene rows share one adapter class and one spacing. Each row's listener
        // recomputes only its own param, rebuilds the bar and schedules the reload.
        sizeAdapter = new DressCommonAdapter(mActivity, sizeList);
        sizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        sizeRecycler.addItemDecoration(sizeItemDecoration);
        sizeRecycler.setAdapter(sizeAdapter);
        typeAdapter = new DressCommonAdapter(mActivity, typeList);
        typeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        typeRecycler.addItemDecoration(sizeItemDecoration);
        typeRecycler.setAdapter(typeAdapter);
        seasonAdapter = new DressCommonAdapter(mActivity, seasonList);
        sceneRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        sceneRecycler.addItemDecoration(sizeItemDecoration);
        sceneRecycler.setAdapter(seasonAdapter);
        sizeAdapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                mParams.sizeID = CustomizedBean.getSelectSize(sizeList);
                sizeAdapter.notifyDataSetChanged();
                refreshFilterList();
                startRefreshTimer();
            }
        });
        typeAdapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                mParams.typeID = CustomizedBean.getSelectID(typeList);
                typeAdapter.notifyDataSetChanged();
                refreshFilterList();
                startRefreshTimer();
            }
        });
        seasonAdapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                mParams.seasonID = CustomizedBean.getSelectID(seasonList);
                seasonAdapter.notifyDataSetChanged();
                refreshFilterList();
                startRefreshTimer();
            }
        });
    }

    /**
     * Debounces filter changes. Each call restamps lastInteractionTime; only the first call of a
     * burst shows the loading overlay and starts a 10-minute timer that ticks every second.
     */
    void startRefreshTimer() {
        lastInteractionTime = System.currentTimeMillis();
        // While a timer exists, later taps only move the timestamp, which pushes the reload back.
        if (refreshTimer == null) {
            showLoading();
            // Each tick checks for idleness. Example: taps at 0 s and 0.6 s; a tick at 1 s sees
            // 0.4 s of quiet and waits, while a tick at 2 s sees 1.4 s and reloads.
            refreshTimer = new CountDownTimerCompat(TimeUnit.MINUTES.toMillis(10), TimeUnit.SECONDS.toMillis(1)) {
                @Override
                public void onTick(long millisUntilFinished) {
                    refreshIfIdle();
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Once one second has passed since the last interaction, the timer is dropped and the filtered
     * page 1 is requested with load type 4, whose callback hides the overlay.
     */
    void refreshIfIdle() {
        if (System.currentTimeMillis() - lastInteractionTime >= TimeUnit.SECONDS.toMillis(1)) {
            // Nulling the field lets the next filter tap start a fresh timer.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            wishRecycler.hideFooter();
            requestWishList(1, 10, 4);
        }
    }

    /**
     * Not cancelable, so the user must choose; the positive button opens the default suitcase and
     * the negative one only closes.
     */
    void showBoxFullDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(getString(R.string.yies_box_full))
                .contentColor(getResources().getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .positiveText(getString(R.string.yies_box_go))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_box_no))
                .negativeColor(getResources().getColor(R.color.text_color_light))
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        ActivityNavigator.openDefaultSuitcase(mActivity);
                    }

                }).show();
    }

    /**
     * 弹出加箱提示弹框
     */
    void showAddBoxDialog() {
        // Prompt shown for order code 109; yes opens the pay-or-consult page at index 0, no only
        // closes.
        final CardDialog boxDialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_qs_addbox_item, null);
        TextView tvNo = (TextView) view.findViewById(R.id.tvQSNo);
        TextView tvYes = (TextView) view.findViewById(R.id.tvQSYes);
        tvNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boxDialog.dismiss();

            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boxDialog.dismiss();
                ActivityNavigator.openPayOrConsultByIndex(mActivity, 0);
            }
        });
        boxDialog.setContent(view);
        boxDialog.show();
    }

    /**
     * One-time guide offering the share page, shown from updateEmptyState; a logged-out user is
     * sent to login first, as with the banner.
     */
    private void showShareGuide() {
        final CardDialog shareDialog = new CardDialog(mActivity, R.style.me_card, true);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_wishshare_guide, null);
        Button btnShare = (Button) view.findViewById(R.id.btnWishShare);
        TextView tvNo = (TextView) view.findViewById(R.id.tvWishShareNo);
        tvNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareDialog.dismiss();
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(mActivity, "http://www.wardrobe.example/?jumpNativeType=68&jumpNativeId=0");
                } else {
                    SelectShareProductActivity.start(mActivity, true);
                }
            }
        });
        shareDialog.setContent(view);
        shareDialog.show();
    }

    /**
     * Overlay shown while the filter debounce runs; hideLoading ends it when the type-4 request
     * finishes.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    /**
     * filterList is worked on in place from the four source lists. If it ends up empty, allItem
     * goes back in, so the bar always has at least one chip.
     */
    void refreshFilterList() {
        CustomizedBean.getCommonFilter(filterList, sizeList, typeList, seasonList, wishlistNames);
        if (!CommonUtils.isNotEmpty(filterList)) {
            filterList.add(allItem);
        }
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Size and type rows, with their dividers, are hidden when their lists are empty; the scene
     * row keeps its visibility.
     */
    private void updateSections() {
        if (CommonUtils.isNotEmpty(sizeList)) {
            sizeRecycler.setVisibility(View.VISIBLE);
            sizeDivider.setVisibility(View.VISIBLE);
        } else {
            sizeRecycler.setVisibility(View.GONE);
            sizeDivider.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(typeList)) {
            typeRecycler.setVisibility(View.VISIBLE);
            typeDivider.setVisibility(View.VISIBLE);
        } else {
            typeRecycler.setVisibility(View.GONE);
            typeDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the filter choices. On failure the filter block gives way to a tap-to-retry text.
     */
    private void loadFilters() {
        ApiRequest.getInstance().loadWishlistFilters(lifecycleDestroy(), new ResultCallback<WishFilterBean>() {
            @Override
            protected void onError(ResultException e) {
                headerFilterLayout.setVisibility(View.GONE);
                headerFilterText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(WishFilterBean data) {
                // Each group is replaced only when the response carries it, so a missing group
                // keeps its previous entries.
                if (data.productSizeFilter != null && data.productSizeFilter.dataList != null) {
                    sizeList.clear();
                    sizeList.addAll(data.productSizeFilter.dataList);
                    sizeAdapter.notifyDataSetChanged();
                }
                if (data.productTypeFilter != null && data.productTypeFilter.dataList != null) {
                    typeList.clear();
                    typeList.addAll(data.productTypeFilter.dataList);
                    typeAdapter.notifyDataSetChanged();
                }
                if (data.productSeasonFilter != null && data.productSeasonFilter.dataList != null) {
                    seasonList.clear();
                    seasonList.addAll(data.productSeasonFilter.dataList);
                    seasonAdapter.notifyDataSetChanged();
                }
                // Success shows the filter block even if all groups came back empty.
                updateSections();
                headerFilterLayout.setVisibility(View.VISIBLE);
                headerFilterText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 一次性提交 loadedIndex 到最后可见位置之间的数据
     */
    void reportVisibleWishes() {
        // Adapter positions count the header first, so position p shows mDatas[p - 1]. Items 0 to
        // visibleLast - 1 are therefore on screen, and an unchanged or smaller position means
        // nothing new.
        int visibleLast = gridManager.findLastVisibleItemPosition();
        // 异常或未发生改变 不做处理
        if (visibleLast <= loadedIndex) return;
        // Example: with 10 items and loadedIndex 0, a last visible position of 6 uploads items 0
        // to 5 and moves loadedIndex to 6. A position of 11 (for instance the footer) is capped to
        // 10, so loadedIndex reaches the list size and the periodic task stops.
        try {
            // 不超过列表长度
            if (visibleLast >= mDatas.size()) visibleLast = mDatas.size();
            // 截取出新增的数据
            List<WishBean> subList = mDatas.subList(loadedIndex, visibleLast);
            // 记录已提交的位置
            loadedIndex = visibleLast;
            // 上传数据
            if (CommonUtils.isNotEmpty(subList)) {
                // The upload request is tied to the fragment's destroy lifecycle through
                // lifecycleDestroy(), and no result is handled here.
                ApiRequest.getInstance().uploadWishList(subList, lifecycleDestroy());
            }
        } catch (Exception e) {
        }
    }

}
