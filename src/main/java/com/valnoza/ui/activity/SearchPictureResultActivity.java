/*
 * Shows the products that match an image search: a header holds the searched picture, a title, and
 * rows of size and tag filters, and below it a two-column product grid loads more pages as the
 * user scrolls. onCreate reads the image URL from the intent, builds the views and lists, then
 * asks for page 1 with tag 1, and bindData uses that response to fill the header, the filters and
 * the grid. A filter click updates paramBean and starts a one-second-tick timer, and restartLoad
 * asks for page 1 again with tag 4 once a second has passed since the last click. A pinned copy of
 * the filter rows shares the same adapters and appears once the header scrolls away. EventBus
 * handlers update wish flags in place, or set needRefresh, which onResume turns into a full
 * reload.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.FilterItemDecoration;
import com.valnoza.other.ProductItemDecoration;
import com.valnoza.ui.adapter.CategoryCommonAdapter;
import com.valnoza.ui.adapter.ProductAdapter;
import com.valnoza.ui.bean.CategoryCommonBean;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.TagBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片搜索的匹配结果
 */
public class SearchPictureResultActivity extends BaseActivity {

    private View headerView;
    private LoadingView loadingView;
    private RelativeLayout closeLayout;
    LoadMoreRecycleView productRecycler;
    /**
     * Pixel height the scroll listener compares with the first child's bottom edge, set in
     * initViews from 34.6dp plus two 49dp rows.
     */
    int headerHeight;
    private ImageView pictureImage;
    private TextView titleText;
    private TextView secondTitleText;
    private LinearLayout resetLayout;
    private RecyclerView tagRecycler;
    private RecyclerView sizeRecycler;
    private RecyclerView secondTagRecycler;
    private RecyclerView secondSizeRecycler;
    private LinearLayout pictureEmptyLayout;
    LinearLayout filterEmptyLayout;
    /**
     * Pinned copy of the filter rows, shown by the scroll listener when the header is mostly out
     * of view.
     */
    LinearLayout secondFilterLayout;

    /**
     * Paging state from the latest successful response; it stays null until the first success, and
     * onLoadMore does nothing while it is null.
     */
    PageBean pageInfo;
    /**
     * Filter values sent with every product request; the size and tag adapters write sizeID and
     * tagID into it on click.
     */
    CategoryParamBean paramBean;
    List<ProductBean> productList;
    ProductAdapter productAdapter;
    List<CategoryCommonBean> sizeList;
    CategoryCommonAdapter sizeAdapter;
    List<CategoryCommonBean> tagList;
    CategoryCommonAdapter tagAdapter;
    private CountDownTimerCompat countDownTimer;
    /**
     * Time of the most recent filter click; restartLoad waits until a full second has passed since
     * then.
     */
    private long lastRequestTime;
    /**
     * Set by the event handlers below and used once in onResume, so a reload runs only when the
     * screen comes back to the front.
     */
    private boolean needRefresh = false;
    private String searchUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_searchpictureresult);
        HideTopbar();
        // The key must match the one that start4 writes.
        searchUrl = getIntent().getStringExtra("paramSearchUrl");
        initViews();
        initRecyclerViews();
        getDefaultData();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        // Inflated with no parent because initRecyclerViews gives it to productRecycler as a
        // header, so its child views are looked up through headerView, not through the activity.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_searchpictureresult_header, null);
        closeLayout = (RelativeLayout) findViewById(R.id.rlSearchResultClose);
        productRecycler = (LoadMoreRecycleView) findViewById(R.id.rvSearchResult);
        loadingView = (LoadingView) findViewById(R.id.lvSearchResultWait);
        secondFilterLayout = (LinearLayout) findViewById(R.id.llSecondFilter);
        secondSizeRecycler = (RecyclerView) findViewById(R.id.rvSecondSize);
        secondTagRecycler = (RecyclerView) findViewById(R.id.rvSecondTag);

        secondTitleText = (TextView) findViewById(R.id.tvSecondProductTitleName);
        pictureImage = (ImageView) headerView.findViewById(R.id.ivSearchPicture);
        resetLayout = (LinearLayout) headerView.findViewById(R.id.llSearchPictureReset);
        titleText = (TextView) headerView.findViewById(R.id.tvProductTitleName);
        sizeRecycler = (RecyclerView) headerView.findViewById(R.id.rvSize);
        tagRecycler = (RecyclerView) headerView.findViewById(R.id.rvTag);
        pictureEmptyLayout = (LinearLayout) headerView.findViewById(R.id.llSearchPictureEmpty);
        filterEmptyLayout = (LinearLayout) headerView.findViewById(R.id.llFilterEmpty);
        // For example, at density 2.0 this is roughly 69px plus 2 × 98px, about 265px.
        headerHeight = CommonUtils.dipToPx(YiApplication.getInstance(), 34.6F) + CommonUtils.dipToPx(YiApplication.getInstance(), 49.0F) * 2;
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset finishes with RESULT_OK while close and back finish with RESULT_CANCELED,
                // so the caller can tell the two apart by the result code.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initRecyclerViews() {
        paramBean = new CategoryParamBean();
        productList = new ArrayList<ProductBean>();
        sizeList = new ArrayList<CategoryCommonBean>();
        tagList = new ArrayList<CategoryCommonBean>();

        // A single decoration object gives the same 4dp spacing to all four filter rows.
        FilterItemDecoration filterItemDecoration = new FilterItemDecoration(CommonUtils.dipToPx(mActivity, 4.0F));
        sizeAdapter = new CategoryCommonAdapter(mActivity, sizeList);
        sizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        sizeRecycler.addItemDecoration(filterItemDecoration);
        sizeRecycler.setAdapter(sizeAdapter);
        secondSizeRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        secondSizeRecycler.addItemDecoration(filterItemDecoration);
        // The header row and the pinned row share one adapter, so a selection made in either one
        // appears in both after notifyDataSetChanged.
        secondSizeRecycler.setAdapter(sizeAdapter);
        tagAdapter = new CategoryCommonAdapter(mActivity, tagList);
        tagRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        tagRecycler.addItemDecoration(filterItemDecoration);
        tagRecycler.setAdapter(tagAdapter);
        secondTagRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        secondTagRecycler.addItemDecoration(filterItemDecoration);
        secondTagRecycler.setAdapter(tagAdapter);

        productRecycler.addItemDecoration(new ProductItemDecoration(CommonUtils.dipToPx(mActivity, 14.0F)
                , CommonUtils.dipToPx(mActivity, 5.5F)
                , CommonUtils.dipToPx(mActivity, 12.0F), false));
        productRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The header goes in before the adapter is set, and the scroll listener treats adapter
        // position 0 as this header.
        productRecycler.setHeaderView(headerView);
        productRecycler.addOnScrollListener(scrollListener);
        // The last argument is this activity's string form; the wish handlers below compare event
        // tags with toString() to find events this screen started.
        productAdapter = new ProductAdapter(mActivity, CommonUtils.dipToPx(YiApplication.getInstance(), 39.0F), productList, mActivity.toString());
        productRecycler.setAdapter(productAdapter);

        sizeAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // The selection is read back from the whole list after the adapter has toggled the
                // clicked item, so several sizes can make up sizeID.
                paramBean.sizeID = CategoryCommonBean.getSelectSize(sizeList);
                // Each click only moves the debounce point forward; the request itself is sent
                // later by restartLoad.
                startRefreshCountdown();
                sizeAdapter.notifyDataSetChanged();
            }
        });
        tagAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                paramBean.tagID = CategoryCommonBean.getSelectID(tagList);
                startRefreshCountdown();
                tagAdapter.notifyDataSetChanged();
            }
        });
        productRecycler.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    return;
                }

                int page = pageInfo.page;
                // For example, page 2 of 2 shows the no-more footer, while page 1 of 3 asks for
                // page 2 using the page size from the last response.
                if (page >= pageInfo.totalPage) {
                    productRecycler.showNoMore();
                } else {
                    page++;
                    requestProducts(page, pageInfo.count, 3);
                }
            }
        });
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View firstvisitem = recyclerView.getChildAt(0);
            int pos = recyclerView.getChildAdapterPosition(firstvisitem);
            // showH is how far the first child's bottom edge lies below headerHeight. If the
            // header is first and its bottom is at 300px against 265px, showH is 35 and the pinned
            // copy hides; if its bottom is at 200px, showH is 0 and the pinned copy shows.
            float showH = Math.max(0, firstvisitem.getBottom() - headerHeight);
            if (pos == 0 && showH > 0) {
                if (secondFilterLayout.getVisibility() == View.VISIBLE) {
                    secondFilterLayout.setVisibility(View.GONE);
                }
            } else {
                if (secondFilterLayout.getVisibility() == View.GONE) {
                    secondFilterLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The caller gets requestCode back with RESULT_OK or RESULT_CANCELED when this screen
     * finishes.
     */
    public static void start4(Activity activity, String imageUrl, int requestCode) {
        Intent intent = new Intent(activity, SearchPictureResultActivity.class);
        intent.putExtra("paramSearchUrl", imageUrl);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The first load asks for 30 items on page 1 and uses tag 1, so the header and filters are
        // built from the response.
        requestProducts(1, 30, 1);
    }

    // tag: 1 初始化, 4 筛选后刷新, 3 加载下一页
    void requestProducts(int mPage, int mCount, final int tag) {
        // The tag chooses how a response is applied: 1 binds everything, 4 replaces the product
        // list after a filter change, and 3 appends the next page. The same tag also chooses how
        // an error is handled.
        ApiRequest.getInstance().loadPictureSearch(mPage, mCount, searchUrl,
                paramBean, lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
                    @Override
                    public void onSuccess(CategoryInfoBean categoryInfoBean) {
                        if (tag == 1) {
                            //初始化图片和筛选
                            bindData(categoryInfoBean);
                            endNetAssessData();
                        } else if (tag == 4) {
                            //筛选后刷新
                            pageInfo = categoryInfoBean.pageInfo;
                            // A filter refresh replaces the list instead of appending to it,
                            // because it always asks for page 1.
                            productList.clear();
                            if (CommonUtils.isNotEmpty(categoryInfoBean.productList)) {
                                ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.searchHistory);
                                productList.addAll(categoryInfoBean.productList);
                                filterEmptyLayout.setVisibility(View.GONE);
                                // Load-more is turned on only when the filtered result has
                                // products; an empty result shows the empty notice and turns
                                // paging off.
                                productRecycler.setMoreEnabled(true);
                            } else {
                                filterEmptyLayout.setVisibility(View.VISIBLE);
                                productRecycler.setMoreEnabled(false);
                            }
                            productAdapter.notifyDataSetChanged();
                            // This pairs with the showLoading call in startRefreshCountdown, and
                            // the error branch also hides it so the spinner cannot stay on screen.
                            hideLoading();
                        } else if (tag == 3) {
                            // Wish flags are synced with AppConfig.searchHistory before the new
                            // page is appended, so new items show the right state.
                            ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.searchHistory);
                            //下一页
                            pageInfo = categoryInfoBean.pageInfo;
                            productList.addAll(categoryInfoBean.productList);
                            productAdapter.notifyDataSetChanged();
                            // Returns the footer to its pull state so the next scroll to the end
                            // can trigger onLoadMore again.
                            productRecycler.showPullToLoad();
                        }
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        if (tag == 1) {
                            refreshData();
                        } else if (tag == 4) {
                            hideLoading();
                        } else if (tag == 3) {
                            productRecycler.showPullToLoad();
                        }
                    }
                });
    }

    void bindData(CategoryInfoBean categoryInfoBean) {
        // 二次处理图片
        MultiTransformation<Bitmap> glideTransform = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 7.0F), 0));
        // The picture comes from the response's pictureSearchUrl, not from the URL passed in the
        // intent.
        GlideImageLoader.loadDefaultImageWithTransform(mActivity, categoryInfoBean.pictureSearchUrl
                , glideTransform, pictureImage);

        // Only "1", in any letter case, takes the match branch; any other value, null included,
        // shows the other title and the empty notice.
        if ("1".equalsIgnoreCase(categoryInfoBean.isSearchImg)) {
            titleText.setText(getString(R.string.yies_searchpictureresult));
            secondTitleText.setText(getString(R.string.yies_searchpictureresult));

            pictureEmptyLayout.setVisibility(View.GONE);
        } else {
            titleText.setText(getString(R.string.yies_searchpictureresult_just));
            secondTitleText.setText(getString(R.string.yies_searchpictureresult_just));
            pictureEmptyLayout.setVisibility(View.VISIBLE);
        }

        // Both filter rows are rebuilt from the response, which replaces any items that were
        // listed before.
        pageInfo = categoryInfoBean.pageInfo;
        sizeList.clear();
        sizeList.addAll(TagBean.getCommonStringBean(categoryInfoBean.productSize));
        sizeAdapter.notifyDataSetChanged();
        tagList.clear();
        tagList.addAll(TagBean.getCommonBean(categoryInfoBean.productTag));
        tagAdapter.notifyDataSetChanged();

        // Wish flags are synced with the shared history before display, as in the paging branches.
        ProductBean.updateWishInfo(categoryInfoBean.productList, AppConfig.searchHistory);
        productList.clear();
        productList.addAll(categoryInfoBean.productList);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isSwipeBackEnable() {
        // Swipe-back is turned off, so this screen is left only through close, reset or the back
        // key.
        return false;
    }

    void restartLoad() {
        // 最后一次点击筛选一秒后再刷新
        if (System.currentTimeMillis() - lastRequestTime >= 1000) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                // Clearing the field lets the next filter click build a new timer and show the
                // loading view again.
                countDownTimer = null;
            }
            // The old footer is hidden because the list is about to be replaced from page 1.
            productRecycler.hideFooter();

            requestProducts(1, 30, 4);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        if (event.isSuccess()) {
            // Requests a redraw only when the product is in this list and its flag changed.
            if (ProductBean.updateWishInfo(productList, event.getProductId(), true)) {
                productAdapter.notifyDataSetChanged();
            }
            // Only the screen whose tag matches the event updates the shared history or shows the
            // failure toast, so other open screens receiving the same event do not repeat it.
            if (toString().equals(event.getTag())) {
                AppConfig.searchHistory.add(event.getProductId());
            }
        } else {
            if (toString().equals(event.getTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        if (event.isSuccess()) {
            if (ProductBean.updateWishInfo(productList, event.getProductId(), false)) {
                productAdapter.notifyDataSetChanged();
            }
            if (toString().equals(event.getTag())) {
                AppConfig.searchHistory.remove(event.getProductId());
            }
        } else {
            if (toString().equals(event.getTag())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        if (event.isSuccess()) {
            // A successful DoneEvent clears the wish flag on every loaded product.
            ProductBean.resetWishInfo(productList);
            productAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder event) {
        // These events only mark the data as stale; the reload waits for onResume so nothing is
        // requested while the screen is in the background.
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        // Only a successful move requests a refresh; a failed one keeps any earlier request.
        if (event.isSuccess()) {
            needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessEventResult(CodeNameHolder event) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeResult(FlagEvent event) {
        // Same deferred reload as the handler above.
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // The flag is cleared before reloading so that a later resume does not reload again
            // unless a new event sets it.
            needRefresh = false;
            getDefaultData();
        }
    }

    public void startRefreshCountdown() {
        lastRequestTime = System.currentTimeMillis();
        // Only the first click in a burst creates the timer; later clicks just move
        // lastRequestTime forward.
        if (countDownTimer == null) {
            showLoading();
            // It runs for at most 600000 ms, ticking every 1000 ms, and each tick gives
            // restartLoad a chance to fire.
            countDownTimer = new CountDownTimerCompat(600000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    restartLoad();
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before teardown so it cannot act on views that are being
        // released.
        productRecycler.removeOnScrollListener(scrollListener);
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            // Cancelling stops any further ticks from calling restartLoad after the screen is
            // gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fade_out exit matches the fade used when start4 opened this screen.
        overridePendingTransition(-1, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up the same way as the close button, and returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
