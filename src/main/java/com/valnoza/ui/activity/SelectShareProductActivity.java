/*
 * Lets the user pick up to 30 products from two server-paged lists, a wish list and a try-on list,
 * and share them. onCreate reads which tab starts selected and builds the views and both
 * RecyclerViews. getDefaultData then requests the first page of each list and the category
 * filters. Each list is cached in its own ArrayList, and updateListState copies the active tab's
 * cache into selectedProducts, the list the grid adapter draws, while setting the empty
 * placeholder. Selected product ids are kept in selectedProductIds across tabs, pages and filters,
 * and each page load restores isSelected from them; the share bar turns those ids into a share id
 * and then opens a dialog or another activity.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.DressCommonAdapter;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.ui.bean.ShareForGuideBean;
import com.valnoza.ui.bean.UserFavorListBean;
import com.valnoza.ui.bean.WishFilterBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.observable.ScrollObserver;
import com.valnoza.widget.observable.ScrollState;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * One onClick, switched on view id, handles taps on both tabs, the close button, the share bar,
 * the filter error text and the back-to-top button.
 */
public class SelectShareProductActivity extends BaseActivity implements View.OnClickListener {

    //进入页面时是否选中愿望单标签
    private boolean wishSelected;
    //愿望单、换购单标签
    private TextView wishTab, clothedTab;
    //标题栏、关闭按钮布局
    private RelativeLayout titleLayout, closeLayout;
    //筛选布局
    private LinearLayout filterLayout;

    //筛选加载失败提示，点击重试
    TextView filterErrorText;

    //筛选分类列表
    private RecyclerView filterRecycler;
    //筛选列表适配器
    DressCommonAdapter productAdapter;

    //商品列表
    LoadMoreRecycleView productGrid;
    //愿望单商品列表
    List<UserFavorListBean.FavorProductBean> wishProducts;
    //换购单商品列表
    List<UserFavorListBean.FavorProductBean> tryOnProducts;
    //最终展示的商品列表
    List<UserFavorListBean.FavorProductBean> selectedProducts;
    //愿望单请求是否为最后一页
    boolean wishLastPage = false;
    //换购单请求是否为最后一页
    private boolean tryOnLastPage = false;
    //筛选条件变化后，切换列表时需要重新请求
    private boolean needRefresh = false;
    //上次点击分享的时间
    private long lastClickTime = 0;
    //选中商品id列表
    List<String> selectedProductIds;
    //列表适配器
    SlimAdapter slimAdapter;
    //空占位布局
    private RelativeLayout emptyLayout;
    //空占位图
    private ImageView emptyImage;
    //加载中
    private LoadingView loadingView;
    //愿望单首次加载是否为空
    boolean wishListEmpty = false;
    //换购单首次加载是否为空
    private boolean tryOnListEmpty = false;
    //分享布局
    private RelativeLayout shareLayout;
    //分享个数
    private TextView shareCountText;
    //返回顶部
    ImageView topButton;
    //选中的商品数量
    private int selectedCount;
    //当前分类id标识
    private String categoryId;

    /**
     * 设置筛选分类之间的间隔
     */
    private RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first category chip gets a 12dp left inset and every later chip gets 8dp, so the
            // row starts with a wider margin than the gaps between chips.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = CommonUtils.dipToPx(mActivity, 12);
            } else {
                outRect.left = CommonUtils.dipToPx(mActivity, 8);
            }
        }
    };

    //设置商品间距
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Outer-edge spacing in pixels, applied to the outside of the first and third columns;
         * initList passes 14dp.
         */
        private int left;

        /**
         * Spacing in pixels on both sides of the middle column; initList passes 7dp.
         */
        private int middle;

        /**
         * Gap in pixels below every product cell; initList passes 10dp.
         */
        private int bottom;


        public GridSpacingDecoration(int left, int middle, int bottom) {
            this.left = left;
            this.middle = middle;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position 0 is the grid header, so a product's index is its position minus
            // one, and the footer sits at selectedProducts.size() + 1.
            int position = parent.getChildAdapterPosition(view);

            //跳过头部和底部
            if (position == 0 || position == selectedProducts.size() + 1) {
                return;
            }

            // Because of the header, position % 3 maps 1 to the first column, 2 to the middle and
            // 0 to the third. Example: position 1 gets left = 14dp, position 2 gets 7dp on each
            // side, position 3 gets right = 14dp, and position 4 starts the next row as column 1
            // again.
            int column = position % 3;
            if (column == 0) {
                outRect.right = left;
            } else if (column == 1) {
                outRect.left = left;
            } else {
                outRect.left = middle;
                outRect.right = middle;
            }
            outRect.bottom = bottom;
        }
    }

    /**
     * 滚动监听器
     */
    private ScrollObserver scrollListener = new ScrollObserver() {
        @Override
        public void onScrollStart() {

        }

        @Override
        public void onScroll(int y, boolean isUserAction, boolean isScrollBottom) {
            // The back-to-top button appears only after the list has scrolled at least one screen
            // height; on a 1920px-tall screen it stays hidden at y = 1900 and shows at y = 2000.
            if (y < ResourceUtils.getScreenHeight()) {
                topButton.setVisibility(View.GONE);
            } else {
                topButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(ScrollState newState) {

        }
    };

    /**
     * 初始化控件
     */
    private void initViews() {
        // The header is inflated without a parent and handed to productGrid, so the empty
        // placeholder views are looked up on headerView rather than through the activity.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_selectshareproduct_header, null);
        emptyLayout = (RelativeLayout) headerView.findViewById(R.id.rlHeaderSelectShareProductEmpty);
        emptyImage = (ImageView) headerView.findViewById(R.id.ivHeaderSelectShareEmpty);
        wishTab = (TextView) findViewById(R.id.tvHeaderWish);
        clothedTab = (TextView) findViewById(R.id.tvHeaderClothed);
        filterRecycler = (RecyclerView) findViewById(R.id.rvHeaderProductFilter);
        filterLayout = (LinearLayout) findViewById(R.id.llHeaderProductFilter);
        filterErrorText = (TextView) findViewById(R.id.tvHeaderProductFilterError);
        titleLayout = (RelativeLayout) findViewById(R.id.rlSelectShareProductTitle);
        closeLayout = (RelativeLayout) findViewById(R.id.rlSelectShareProductClose);
        productGrid = (LoadMoreRecycleView) findViewById(R.id.lmrvSelectShareProduct);
        shareLayout = (RelativeLayout) findViewById(R.id.rlShareProductFriend);
        shareCountText = (TextView) findViewById(R.id.tvShareProduct);
        loadingView = (LoadingView) findViewById(R.id.lvShareProductLoading);
        topButton = (ImageView) findViewById(R.id.ivTop);

        productGrid.setHeaderView(headerView);

        wishTab.setOnClickListener(this);
        clothedTab.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        filterErrorText.setOnClickListener(this);
        topButton.setOnClickListener(this);

        // Posting defers the guide check until the current message has finished, after onCreate
        // has returned, so showShareGuide adds its image to a content view that already holds the
        // activity layout.
        shareLayout.post(new Runnable() {
            @Override
            public void run() {
                // 满足条件时显示分享引导
                if (UserPrefs.getInstance().hasOwnLine()) {
                    showShareGuide();
                }
            }
        });

        // The tab chosen by the start intent decides which list updateListState shows once the
        // first pages arrive, because it checks wishTab.isSelected().
        if (wishSelected) {
            wishTab.setSelected(true);
        } else {
            clothedTab.setSelected(true);
        }
    }

    /**
     * 进入该页面
     *
     * @param wishSelected 愿望单标签是否选中
     */
    public static void start(Activity activity, boolean wishSelected) {
        // The flag goes under the same "selectShareParam" key that onCreate reads, where a missing
        // value defaults to the wish tab.
        Intent intent = new Intent(activity, SelectShareProductActivity.class);
        intent.putExtra("selectShareParam", wishSelected);
        activity.startActivity(intent);
    }

    /**
     * 请求分享的连接
     *
     * @param productIds 商品ID
     */
    private void requestShareLink(String productIds) {
        // Sharing takes one or two requests. loadShareRecord turns the selected-id string into a
        // share id. Users with their own line then also load guide data with type "4" for the
        // share dialog, and everyone else goes straight to ShareProductActivity with the share id.
        ApiRequest.getInstance().loadShareRecord(productIds, lifecycleDestroy(), new ResultCallback() {
            public void onShareLinkLoaded(final String shareId) {
                if (UserPrefs.getInstance().hasOwnLine()) {
                    ApiRequest.getInstance().loadUserOwnLine("4", shareId, "", lifecycleDestroy(), new ResultCallback(mActivity) {
                        public void onShareGuideLoaded(ShareForGuideBean bean) {
                            // The guide bean is given the share id and the same type "4" used in
                            // the request before it is passed to the dialog.
                            bean.setShareId(shareId);
                            bean.setShareType("4");
                            NoticeJumpHelper.showShareProductDialog(bean, mActivity);
                        }

                        @Override
                        protected void onError(ResultException re) {
                            ToastUtils.showSlotToast(re.getMsg());
                        }

                        @Override
                        public void onNext(Object o) {
                            onShareGuideLoaded((ShareForGuideBean) o);
                        }
                    });
                } else {
                    ShareProductActivity.start(mActivity, shareId);
                }
            }

            @Override
            protected void onError(ResultException re) {
                // A failure of the first request only shows the server message; selections and the
                // list stay as they are.
                ToastUtils.showSlotToast(re.getMsg());
            }

            @Override
            public void onNext(Object o) {
                // onNext casts the raw result and forwards it to the named helper above; every
                // callback in this activity follows this pattern.
                onShareLinkLoaded((String) o);
            }
        });
    }

    /**
     * 加载愿望单商品
     *
     * @param categoryId 分类id
     * @param lastId     上一页最后一个商品id
     * @param loadType   加载类型：1 首次加载，3 加载更多，4 重新加载
     */
    private void loadWishPage(String categoryId, final String lastId, final int loadType) {
        // Only a reload (type 4) covers the page with the loading view. Both the first load and a
        // reload hide the footer, because they replace the list rather than extend it.
        if (loadType == 4) {
            showLoading();
        }
        if (loadType == 1 || loadType == 4) {
            productGrid.hideFooter();
        }
        // Pages are fetched 30 at a time with lastId as the cursor: null for the first page, and
        // the id of the last cached item for later ones.
        ApiRequest.getInstance().loadRecordByType(categoryId, lastId, 30, lifecycleDestroy(), new ResultCallback() {

            public void onFavorListLoaded(UserFavorListBean bean) {
                // Only the exact string "true" marks the last page; any other value, including
                // null, lets onLoadMore keep requesting.
                wishLastPage = "true".equals(bean.lastPage);
                //根据已选中的id恢复选中状态
                UserFavorListBean.resetFavorSelect(selectedProductIds, bean.productShareList);
                // Type 1 runs once per list at startup and records whether the unfiltered wish
                // list is empty; that flag later decides which placeholder image appears.
                if (loadType == 1) {
                    wishProducts.clear();
                    if (CommonUtils.isNotEmpty(bean.productShareList)) {
                        wishProducts.addAll(bean.productShareList);
                        wishListEmpty = false;
                    } else {
                        wishListEmpty = true;
                    }
                    updateListState(wishListEmpty);
                    endNetAssessData();
                } else if (loadType == 3) {
                    // Load more appends to both the cache and the displayed list directly, so rows
                    // already on screen keep their positions; an empty page leaves both lists
                    // unchanged.
                    if (CommonUtils.isNotEmpty(bean.productShareList)) {
                        wishProducts.addAll(bean.productShareList);
                        selectedProducts.addAll(bean.productShareList);
                        slimAdapter.notifyDataSetChanged();
                    }
                    // The footer returns to its pull-to-load state after every load-more response,
                    // even an empty page; onLoadMore shows the no-more footer only once
                    // wishLastPage is true.
                    productGrid.showPullToLoad();
                } else if (loadType == 4) {
                    // A reload replaces the cache but keeps wishListEmpty from the first load. So
                    // when the full list had items but the filtered result is empty, the
                    // select_empty placeholder appears and the filter row stays visible.
                    wishProducts.clear();
                    if (CommonUtils.isNotEmpty(bean.productShareList)) {
                        wishProducts.addAll(bean.productShareList);
                    }
                    updateListState(wishListEmpty);
                    hideLoading();
                    //滑动到顶部
                    scrollToTop();
                }
                // The counter is recomputed from selectedProductIds after every successful page,
                // whatever the load type.
                updateSelectCount();
            }

            @Override
            protected void onError(ResultException re) {
                // On failure, a load-more request puts the footer back to pull-to-load so the user
                // can retry by scrolling, and a reload removes the loading view.
                if (loadType == 1) {
                    refreshData();
                } else if (loadType == 3) {
                    productGrid.showPullToLoad();
                } else if (loadType == 4) {
                    hideLoading();
                }
            }

            @Override
            public void onNext(Object o) {
                onFavorListLoaded((UserFavorListBean) o);
            }

        });
    }

    /**
     * 愿望单换购单切换更新列表状态
     *
     * @param wishEmpty 是否缺省
     */
    void updateListState(boolean wishEmpty) {
        // selectedProducts is rebuilt from scratch here: it is cleared, then refilled from the
        // active tab's cache. That cache is chosen by wishTab.isSelected(), not by the argument,
        // which only feeds the placeholder choice.
        selectedProducts.clear();
        if (wishTab.isSelected()) {
            // With an empty cache, load more is switched off and the footer hidden. If no category
            // is chosen or the first unfiltered load was empty, the list's own empty image shows
            // and the filter row is hidden; otherwise select_empty shows and the filter row stays,
            // so another category can be picked. Example: the wish list had items at startup and a
            // category yields none, so categoryId is non-empty, wishEmpty is false and
            // select_empty appears.
            if (!CommonUtils.isNotEmpty(wishProducts)) {
                emptyLayout.setVisibility(View.VISIBLE);
                productGrid.hideFooter();
                productGrid.setMoreEnabled(false);
                if (TextUtils.isEmpty(categoryId) || wishEmpty) {
                    emptyImage.setBackgroundResource(R.mipmap.wish_empty);
                    filterLayout.setVisibility(View.GONE);
                } else {
                    emptyImage.setBackgroundResource(R.mipmap.select_empty);
                    filterLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-empty cache hides the placeholder, shows the filter row and re-enables
                // load more before the cache is copied into the displayed list.
                emptyLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.VISIBLE);
                productGrid.setMoreEnabled(true);
                selectedProducts.addAll(wishProducts);
            }
        } else {
            // Same rules as the wish branch, with tryon_empty as the list's own empty image.
            if (!CommonUtils.isNotEmpty(tryOnProducts)) {
                emptyLayout.setVisibility(View.VISIBLE);
                productGrid.hideFooter();
                productGrid.setMoreEnabled(false);
                if (TextUtils.isEmpty(categoryId) || wishEmpty) {
                    emptyImage.setBackgroundResource(R.mipmap.tryon_empty);
                    filterLayout.setVisibility(View.GONE);
                } else {
                    emptyImage.setBackgroundResource(R.mipmap.select_empty);
                    filterLayout.setVisibility(View.VISIBLE);
                }
            } else {
                emptyLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.VISIBLE);
                productGrid.setMoreEnabled(true);
                selectedProducts.addAll(tryOnProducts);
            }
        }
        // One full refresh covers every branch, since selectedProducts was cleared at the top in
        // all cases.
        slimAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化商品列表
     */
    private void initList() {
        // The filter list is created here and shared with DressCommonAdapter; loadFilterData later
        // refills it in place, and the click listener reads the chosen category from it.
        filterTypes = new ArrayList<>();
        productAdapter = new DressCommonAdapter(mActivity, filterTypes);
        filterRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.addItemDecoration(spacingDecoration);
        filterRecycler.setAdapter(productAdapter);

        // These lists must exist before createSlimAdapter binds selectedProducts and before the
        // callbacks started by getDefaultData write into them.
        wishProducts = new ArrayList<>();
        tryOnProducts = new ArrayList<>();
        selectedProducts = new ArrayList<>();
        selectedProductIds = new ArrayList<>();

        slimAdapter = createSlimAdapter();

        // Three columns, matching the position % 3 arithmetic in GridSpacingDecoration.
        productGrid.setLayoutManager(new GridLayoutManager(mActivity, 3));
        productGrid.addScrollListener(scrollListener);
        productGrid.addItemDecoration(new GridSpacingDecoration(CommonUtils.dipToPx(YiApplication.getInstance(), 14), CommonUtils.dipToPx(YiApplication.getInstance(), 7), CommonUtils.dipToPx(YiApplication.getInstance(), 10)));
        productGrid.setAdapter(slimAdapter);
        productGrid.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more follows the active tab. While more pages exist, it asks for the page
                // after the last cached item. An empty cache, for example after a filter with no
                // matches, falls back to a fresh reload, and after the last page the no-more
                // footer shows.
                if (wishTab.isSelected()) {
                    if (!wishLastPage) {
                        if (CommonUtils.isNotEmpty(wishProducts)) {
                            loadWishPage(categoryId, wishProducts.get(wishProducts.size() - 1).id, 3);
                        } else {
                            productGrid.hideFooter();
                            loadWishPage(categoryId, null, 4);
                        }
                    } else {
                        productGrid.showNoMore();
                    }
                } else {
                    if (!tryOnLastPage) {
                        if (CommonUtils.isNotEmpty(tryOnProducts)) {
                            loadTryOnPage(categoryId, tryOnProducts.get(tryOnProducts.size() - 1).id, 3);
                        } else {
                            productGrid.hideFooter();
                            loadTryOnPage(categoryId, null, 4);
                        }
                    } else {
                        productGrid.showNoMore();
                    }
                }
            }
        });

        productAdapter.setListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // Picking a category reloads only the visible tab. needRefresh marks the other
                // tab's cache as stale, so onClick reloads it with the same categoryId on the next
                // tab switch.
                categoryId = CustomizedBean.getSelectID(filterTypes);
                productAdapter.notifyDataSetChanged();
                productGrid.hideFooter();
                needRefresh = true;
                if (wishTab.isSelected()) {
                    loadWishPage(categoryId, null, 4);
                } else {
                    loadTryOnPage(categoryId, null, 4);
                }
            }
        });
    }

    /**
     * 加载换购单商品
     *
     * @param categoryId 分类id
     * @param lastId     上一页最后一个商品id
     * @param loadType   加载类型：1 首次加载，3 加载更多，4 重新加载
     */
    private void loadTryOnPage(String categoryId, final String lastId, final int loadType) {
        // Same flow as loadWishPage, but for the try-on list, using its own last-page and empty
        // flags and the loadPagedCollection request.
        if (loadType == 4) {
            showLoading();
        }
        if (loadType == 1 || loadType == 4) {
            productGrid.hideFooter();
        }
        ApiRequest.getInstance().loadPagedCollection(categoryId, lastId, 30, lifecycleDestroy(), new ResultCallback() {

            public void onFavorListLoaded(UserFavorListBean bean) {
                tryOnLastPage = "true".equals(bean.lastPage);
                //根据已选中的id恢复选中状态
                UserFavorListBean.resetFavorSelect(selectedProductIds, bean.productShareList);
                if (loadType == 1) {
                    tryOnProducts.clear();
                    if (CommonUtils.isNotEmpty(bean.productShareList)) {
                        tryOnProducts.addAll(bean.productShareList);
                        tryOnListEmpty = false;
                    } else {
                        tryOnListEmpty = true;
                    }
                    updateListState(tryOnListEmpty);
                    endNetAssessData();
                } else if (loadType == 3) {
                    if (CommonUtils.isNotEmpty(bean.productShareList)) {
                        tryOnProducts.addAll(bean.productShareList);
                        selectedProducts.addAll(bean.productShareList);
                        slimAdapter.notifyDataSetChanged();
                    }
                    productGrid.showPullToLoad();
                } else if (loadType == 4) {
                    tryOnProducts.clear();
                    if (CommonUtils.isNotEmpty(bean.productShareList)) {
                        tryOnProducts.addAll(bean.productShareList);
                    }
                    updateListState(tryOnListEmpty);
                    hideLoading();
                    scrollToTop();
                }
                updateSelectCount();
            }

            @Override
            protected void onError(ResultException re) {
                if (loadType == 3) {
                    productGrid.showPullToLoad();
                } else if (loadType == 4) {
                    hideLoading();
                }
            }

            @Override
            public void onNext(Object o) {
                onFavorListLoaded((UserFavorListBean) o);
            }
        });
    }

    /**
     * 滑动到第一个item
     */
    void scrollToTop() {
        // Hides the back-to-top button directly instead of waiting for the scroll listener, then
        // jumps without animation to the header at position 0.
        topButton.setVisibility(View.GONE);
        productGrid.scrollToPosition(0);
    }

    /**
     * 显示加载
     */
    private void showLoading() {
        loadingView.start();
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载完成
     */
    void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 展示选择商品的个数
     */
    void updateSelectCount() {
        // The count comes from selectedProductIds, so selections on either tab and on pages not
        // currently shown all count. The share bar is enabled for any count above zero, while
        // onClick still applies its own minimum; the 30 in the text is the same cap the item click
        // handler enforces.
        selectedCount = selectedProductIds.size();
        if (selectedCount > 0) {
            shareLayout.setEnabled(true);
            shareCountText.setText(getString(R.string.yies_selectshareproduct_text, selectedCount, 30));
        } else {
            shareCountText.setText(getString(R.string.yies_selectshareproduct_text, 0, 30));
            shareLayout.setEnabled(false);
        }
    }

    /**
     * Category options for the horizontal filter row; the list is created in initList, so
     * loadFilterData has to run after it.
     */
    private List<CustomizedBean> filterTypes;

    /**
     * 加载筛选数据
     */
    private void loadFilterData() {
        ApiRequest.getInstance().loadWishlistFilters(lifecycleDestroy(), new ResultCallback() {

            public void onFilterLoaded(WishFilterBean bean) {

                // A response without productTypeFilter or dataList hides the chip row; in either
                // case a successful response hides the retry text.
                if (bean.productTypeFilter == null || bean.productTypeFilter.dataList == null) {
                    filterRecycler.setVisibility(View.GONE);
                } else {
                    filterTypes.clear();
                    filterTypes.addAll(bean.productTypeFilter.dataList);
                    productAdapter.notifyDataSetChanged();
                    filterRecycler.setVisibility(View.VISIBLE);
                }
                filterErrorText.setVisibility(View.GONE);
            }

            @Override
            protected void onError(ResultException re) {
                // On failure the chip row is replaced by the error text, and tapping that text
                // calls loadFilterData again.
                filterRecycler.setVisibility(View.GONE);
                filterErrorText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Object o) {
                onFilterLoaded((WishFilterBean) o);
            }

        });
    }

    /**
     * 初始化SlimAdapter
     */
    private SlimAdapter createSlimAdapter() {
        // The center crop and 6dp rounded corners are built once and reused for every bound
        // thumbnail.
        final MultiTransformation options = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 6), 0));
        return SlimAdapter.create().register(R.layout.list_selectshareproduct_item, new SlimInjector<UserFavorListBean.FavorProductBean>() {

            @Override
            public void onInject(UserFavorListBean.FavorProductBean bean, IViewInjector injector) {
                final ResizeImageView thumb = injector.findViewById(R.id.ivProductThumb);
                // favorCheck mirrors bean.isSelected on each bind. For unsellable items, when the
                // user has their own line, it is made INVISIBLE rather than GONE, which keeps the
                // cell's layout unchanged.
                final FrameLayout favorCheck = injector.findViewById(R.id.flFavorSelect);

                //加载图片
                GlideImageLoader.loadDefaultImageWithTransform(mActivity, bean.thumbPic, options, thumb);
                //设置选中状态
                favorCheck.setSelected(bean.isSelected);
                //不可售商品隐藏选择框
                favorCheck.setVisibility((UserPrefs.getInstance().hasOwnLine() && bean.isSell == 0)
                        ? View.INVISIBLE : View.VISIBLE);

                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the thumbnail toggles selection. When the user has their own
                        // line, an unsellable item only shows a toast. Deselecting always works,
                        // but selecting needs fewer than 30 ids already chosen. Example: with 30
                        // selected, tapping a selected item drops the count to 29, while tapping
                        // an unselected one shows the limit toast.
                        int tempSize = selectedProductIds.size();
                        String toastMsg = null;
                        if (UserPrefs.getInstance().hasOwnLine() && bean.isSell == 0) {
                            // 当前不可售商品，提示用户
                            toastMsg = "该商品暂不支持售卖";
                        } else if (bean.isSelected || tempSize < 30) {
                            //切换选中状态
                            bean.isSelected = !bean.isSelected;
                            favorCheck.setSelected(bean.isSelected);
                            //同步选中id列表
                            if (bean.isSelected) {
                                // The id list, not the beans, carries the selection across pages
                                // and tabs; resetFavorSelect uses it to restore isSelected on
                                // newly loaded beans.
                                selectedProductIds.add(bean.productId);
                            } else {
                                selectedProductIds.remove(bean.productId);
                            }
                            updateSelectCount();
                        } else {
                            toastMsg = "最多选择30件";
                        }

                        if (!TextUtils.isEmpty(toastMsg)) {
                            ToastUtils.showSlotToast(toastMsg);
                        }
                    }
                });
            }
        }).updateData(selectedProducts);
    }

    @Override
    public void getDefaultData() {
        // The three requests are sent together and complete independently. Each list's first-load
        // callback rebuilds the grid, but updateListState only shows the list of the active tab.
        super.getDefaultData();
        //请求愿望单
        loadWishPage(null, null, 1);
        //请求换购单
        loadTryOnPage(null, null, 1);
        //请求筛选选项
        loadFilterData();
    }

    /**
     * 展示分享引导
     */
    private void showShareGuide() {
        // The guide image is added straight to the window's content FrameLayout, so it is drawn
        // above the whole activity layout.
        FrameLayout mContentView = (FrameLayout) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mContentView.getLocationOnScreen(new int[2]);
        ImageView shareForYourLine = new ImageView(mActivity);
        shareForYourLine.setImageDrawable(getResources().getDrawable(R.mipmap.wish_share_guide));
        mContentView.addView(shareForYourLine);
        //按375x667的设计尺寸换算引导图的大小和位置，点击引导图等同点击分享按钮
        FrameLayout.LayoutParams shareForYourLineLayoutParams = (FrameLayout.LayoutParams) shareForYourLine.getLayoutParams();
        // On a 1080x1920 screen, with integer division: width = 51*1080/375 = 146, height =
        // 146*46/51 = 131, leftMargin = 312*1080/375 = 898 and topMargin = 493*1920/667 = 1419.
        int width = 51 * ResourceUtils.getScreenWidth() / 375;
        int height = width * 46 / 51;
        shareForYourLineLayoutParams.height = height;
        shareForYourLineLayoutParams.width = width;
        shareForYourLineLayoutParams.leftMargin = 312 * ResourceUtils.getScreenWidth() / 375;
        shareForYourLineLayoutParams.topMargin = 493 * ResourceUtils.getScreenHeight() / 667;
        shareForYourLine.setLayoutParams(shareForYourLineLayoutParams);
        shareForYourLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the guide forwards to the share bar only while the bar is enabled, that
                // is with at least one selection; onClick then applies the minimum count.
                if (shareLayout.isEnabled()) {
                    shareLayout.callOnClick();
                } else {
                    ToastUtils.showSlotToast("请勾选单品!");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSelectShareProductClose:
                finish();
                break;
            case R.id.tvHeaderWish:
                // Tapping the active tab does nothing. Switching hides the back-to-top button,
                // then either reloads the new tab with the current category, when a filter change
                // has made its cache stale, or redraws it from the cache using that tab's own
                // empty flag.
                if (wishTab.isSelected()) return;
                wishTab.setSelected(true);
                clothedTab.setSelected(false);
                topButton.setVisibility(View.GONE);
                //切换到愿望单
                if (needRefresh) {
                    needRefresh = false;
                    //请求愿望单
                    loadWishPage(categoryId, null, 4);
                } else {
                    updateListState(wishListEmpty);
                }
                break;
            case R.id.tvHeaderClothed:
                if (clothedTab.isSelected()) return;
                clothedTab.setSelected(true);
                wishTab.setSelected(false);
                topButton.setVisibility(View.GONE);
                //切换到换购单
                if (needRefresh) {
                    needRefresh = false;
                    //请求换购单
                    loadTryOnPage(categoryId, null, 4);
                } else {
                    updateListState(tryOnListEmpty);
                }
                break;
            case R.id.rlShareProductFriend:
                // Sharing needs at least three selected products. Further taps are only sent once
                // 200 ms of SystemClock.elapsedRealtime() have passed since the last
                // accepted tap.
                if (selectedCount < 3) {
                    ToastUtils.showSlotToast("请选择至少三件商品");
                } else if ((SystemClock.elapsedRealtime() - lastClickTime) >= 200) {
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Only the ids of the selected products are sent, combined into one string by
                    // UserFavorListBean.getFavorSelect.
                    requestShareLink(UserFavorListBean.getFavorSelect(selectedProductIds));
                }
                break;
            case R.id.tvHeaderProductFilterError:
                // Retries the filter request from the error text that loadFilterData's failure
                // branch shows.
                loadFilterData();
                break;

            case R.id.ivTop:
                scrollToTop();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. The layout must be set before initViews looks up views, initViews
        // must run before initList uses those views, and initList must create the lists and
        // adapters before the callbacks started by getDefaultData use them. The intent flag is
        // read first because initViews marks the starting tab from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selectshareproduct);
        HideTopbar();
        wishSelected = getIntent().getBooleanExtra("selectShareParam", true);
        initViews();
        initList();
        getDefaultData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener that initList added to productGrid.
        productGrid.removeScrollListener(scrollListener);
    }

}
