/*
 * Shows a recommendation screen: a header with three featured products, size and style filters,
 * and below them a two-column, paged product grid. onCreate binds the views, builds the lists and
 * adapters, and starts two loads: the first grid page with its filter options, and the three
 * featured products. Filter taps and load-more requests go through loadCategoryProducts. The
 * shared categoryParam and pageInfo decide what each request asks for. Wish-list events from
 * EventBus keep the grid and the three header slots in step, and a rent dialog lets the user pick
 * a size and place a rental.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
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
import com.valnoza.ui.bean.GoldProductBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.TagBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpringUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 好物推荐
 */

public class RecommendActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initViews, because initViews looks up rvRecommend and
        // lvRecommendWait in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_recommend);

        // The order matters: setupRecyclerViews needs the recyclers found by initViews, and
        // getDefaultData needs categoryParam and the lists created by setupRecyclerViews.
        initViews();
        setupRecyclerViews();
        getDefaultData();
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * The product grid; its header view holds the featured slots and both filter rows.
     */
    LoadMoreRecycleView recommendRecycler;
    ProductAdapter productAdapter;
    /**
     * Paging state from the last grid response. It stays null until the first response arrives,
     * and until then load-more requests are ignored.
     */
    PageBean pageInfo;
    private LoadingView loadingView;
    //再试一套
    private TextView againText;
    //更换
    private TextView changeText;
    //推荐商品
    private ImageView recommendOneImage;
    private ImageView recommendTwoImage;
    private ImageView recommendThreeImage;
    private ImageView recommendOneAdd;
    private ImageView recommendTwoAdd;
    private ImageView recommendThreeAdd;
    //尺码和品类
    private RecyclerView sizeRecycler;
    /**
     * The selected style bean is kept in this view's tag, and selectCategory reads it back.
     */
    RecyclerView styleRecycler;
    private FilterItemDecoration filterDecoration;
    CategoryCommonAdapter sizeAdapter;
    CategoryCommonAdapter tagAdapter;
    RelativeLayout filterEmptyLayout;
    //推荐商品
    private RelativeLayout recommendThreeWishLayout;
    private RelativeLayout recommendTwoWishLayout;
    private RelativeLayout recommendOneWishLayout;
    private LottieAnimationView recommendThreeWishAddAnim;
    private LottieAnimationView recommendThreeWishCancelAnim;
    private LottieAnimationView recommendTwoWishAddAnim;
    private LottieAnimationView recommendTwoWishCancelAnim;
    private LottieAnimationView recommendOneWishAddAnim;
    private LottieAnimationView recommendOneWishCancelAnim;
    BubbleTextView againBubble;


    /**
     * The filter sent with every grid request. The two filter click listeners update sizeID and
     * tagID on it.
     */
    CategoryParamBean categoryParam;
    /**
     * Backing list of productAdapter. The list is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the same list.
     */
    List<ProductBean> productList;
    List<CategoryCommonBean> sizeList;
    List<CategoryCommonBean> tagList;

    //推荐商品集合
    List<ProductBean> recommendList;

    /**
     * Inflates the header without a parent, finds its views, and attaches it to the grid. Every
     * header control sends its clicks to this activity's onClick, which picks the action by view
     * id.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_recommend));

        //recommendRecycler header
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_recommend_header, null);

        recommendRecycler = (LoadMoreRecycleView) findViewById(R.id.rvRecommend);
        loadingView = (LoadingView) findViewById(R.id.lvRecommendWait);
        againText = (TextView) headerView.findViewById(R.id.tvHeaderAgain);
        changeText = (TextView) headerView.findViewById(R.id.tvHeaderChange);
        recommendOneImage = (ImageView) headerView.findViewById(R.id.ivHeaderRecommendOne);
        recommendOneAdd = (ImageView) headerView.findViewById(R.id.ivRecommendOneAdd);
        recommendTwoImage = (ImageView) headerView.findViewById(R.id.ivHeaderRecommendTwo);
        recommendTwoAdd = (ImageView) headerView.findViewById(R.id.ivRecommendTwoAdd);
        recommendThreeImage = (ImageView) headerView.findViewById(R.id.ivHeaderRecommendThree);
        recommendThreeAdd = (ImageView) headerView.findViewById(R.id.ivRecommendThreeAdd);
        sizeRecycler = (RecyclerView) headerView.findViewById(R.id.rvHeaderSize);
        styleRecycler = (RecyclerView) headerView.findViewById(R.id.rvHeaderStyle);
        filterEmptyLayout = (RelativeLayout) headerView.findViewById(R.id.rlFilterEmpty);
        recommendThreeWishLayout = (RelativeLayout) headerView.findViewById(R.id.rlHeaderRecommendThreeWish);
        recommendTwoWishLayout = (RelativeLayout) headerView.findViewById(R.id.rlHeaderRecommendTwoWish);
        recommendOneWishLayout = (RelativeLayout) headerView.findViewById(R.id.rlHeaderRecommendOneWish);

        recommendThreeWishAddAnim = (LottieAnimationView) headerView.findViewById(R.id.lavHeaderRecommendThreeWishAdd);
        recommendThreeWishCancelAnim = (LottieAnimationView) headerView.findViewById(R.id.lavHeaderRecommendThreeWishCancel);
        recommendTwoWishAddAnim = (LottieAnimationView) headerView.findViewById(R.id.lavHeaderRecommendTwoWishAdd);
        recommendTwoWishCancelAnim = (LottieAnimationView) headerView.findViewById(R.id.lavHeaderRecommendTwoWishCancel);
        recommendOneWishAddAnim = (LottieAnimationView) headerView.findViewById(R.id.lavHeaderRecommendOneWishAdd);
        recommendOneWishCancelAnim = (LottieAnimationView) headerView.findViewById(R.id.lavHeaderRecommendOneWishCancel);
        againBubble = (BubbleTextView) headerView.findViewById(R.id.btvRecommentAgain);


        recommendOneAdd.setOnClickListener(this);
        recommendTwoAdd.setOnClickListener(this);
        recommendThreeAdd.setOnClickListener(this);

        changeText.setOnClickListener(this);
        againText.setOnClickListener(this);

        recommendOneImage.setOnClickListener(this);
        recommendTwoImage.setOnClickListener(this);
        recommendThreeImage.setOnClickListener(this);


        recommendThreeWishLayout.setOnClickListener(this);
        recommendTwoWishLayout.setOnClickListener(this);
        recommendOneWishLayout.setOnClickListener(this);
        againBubble.setOnClickListener(this);


        // Set after all header lookups and listeners, so the grid receives a fully wired header.
        recommendRecycler.setHeaderView(headerView);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Creates the shared filter and lists, then wires three recyclers: a 2-column grid for
     * products and two horizontal rows for size and style. The two rows share one
     * FilterItemDecoration with an 8dp gap.
     */
    private void setupRecyclerViews() {
        categoryParam = new CategoryParamBean();
        // Sent with every grid request, because loadCategoryProducts and getDefaultData both pass
        // this same categoryParam object.
        categoryParam.stockFirst = "1";
        productList = new ArrayList<>();
        sizeList = new ArrayList<>();
        tagList = new ArrayList<>();
        recommendList = new ArrayList<>();


        //filterDecoration
        filterDecoration = new FilterItemDecoration(CommonUtils.dipToPx(mActivity, 8));

        //productRecycler
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        recommendRecycler.setLayoutManager(layoutManager);
        // The string from mActivity.toString() is passed into the adapter, the same value the
        // header wish clicks send as their source.
        productAdapter = new ProductAdapter(mActivity, CommonUtils.dipToPx(YiApplication.getInstance(), 22), productList, mActivity.toString());
        ProductItemDecoration productItemDecoration = new ProductItemDecoration(
                CommonUtils.dipToPx(mActivity, 14),
                CommonUtils.dipToPx(mActivity, 5.5f),
                CommonUtils.dipToPx(mActivity, 12), false);
        recommendRecycler.addItemDecoration(productItemDecoration);
        recommendRecycler.setAdapter(productAdapter);

        //sizeRecycler
        sizeAdapter = new CategoryCommonAdapter(mActivity, sizeList);
        LinearLayoutManager sizeManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        sizeRecycler.setLayoutManager(sizeManager);
        sizeRecycler.addItemDecoration(filterDecoration);
        sizeRecycler.setAdapter(sizeAdapter);

        //styleRecycler
        tagAdapter = new CategoryCommonAdapter(mActivity, tagList);
        LinearLayoutManager styleManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        styleRecycler.setLayoutManager(styleManager);
        styleRecycler.addItemDecoration(filterDecoration);
        styleRecycler.setAdapter(tagAdapter);

        recommendRecycler.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A scroll that happens before the first page has loaded does nothing.
                if (pageInfo == null) {
                    return;
                }
                int page = pageInfo.page;
                // Example: with page 3 of totalPage 3 the footer shows no more items; with page 2
                // of 3, page 3 is requested with the same count.
                if (page >= pageInfo.totalPage) {
                    recommendRecycler.showNoMore();
                    return;
                }
                page++;
                //拉取数据
                loadCategoryProducts(page, pageInfo.count, 3);
            }
        });

        //筛选界面的点击
        sizeAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // The size list is read for its current selection, which the adapter is expected
                // to have marked before this callback runs.
                categoryParam.sizeID = CategoryCommonBean.getSelectSize(sizeList);
                sizeAdapter.notifyDataSetChanged();
                //拉取数据
                loadCategoryProducts(1, 30, 4);
            }
        });

        tagAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // The tapped bean is fetched by position before selectCategory, so the previous
                // selection can be unmarked before the selected id is read.
                CategoryCommonBean bean = tagList.get(position);
                selectCategory(styleRecycler, bean);
                // The id is read from tagList after selectCategory has cleared the old bean's
                // isSelect flag.
                categoryParam.tagID = CategoryCommonBean.getSelectID(tagList);
                tagAdapter.notifyDataSetChanged();
                //拉取数据
                loadCategoryProducts(1, 30, 4);
            }
        });


    }

    /**
     * 获得推荐商品的同时,加载猜你喜欢商品
     */
    @Override
    public void getDefaultData() {
        // Loads page 1 of 30 with the current categoryParam. On success it refills the grid, the
        // size row and the style row together, then requests the featured products. The two
        // requests run independently, and either may finish first.
        super.getDefaultData();

        //猜你喜欢商品
        ApiRequest.getInstance().loadTagSizeProducts("xyColdList", 0, 1, 30, categoryParam, lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @Override
            public void onSuccess(CategoryInfoBean data) {
                // This load sets pageInfo, so load-more continues from the page returned here.
                RecommendActivity.this.pageInfo = data.pageInfo;
                // Each product is marked against AppConfig.searchHistory before display, which is
                // the set the wish event handlers keep up to date.
                ProductBean.updateWishInfo(data.productList, AppConfig.searchHistory);
                // Each list is cleared first, so an empty or missing field in the response leaves
                // that list empty instead of keeping older entries.
                productList.clear();
                if (CommonUtils.isNotEmpty(data.productList)) {
                    productList.addAll(data.productList);
                }
                sizeList.clear();
                if (CommonUtils.isNotEmpty(data.productSize)) {
                    sizeList.addAll(CategoryCommonBean.getSizeList(YiApplication.getInstance(), data.productSize));
                }
                tagList.clear();
                if (CommonUtils.isNotEmpty(data.productTag)) {
                    tagList.addAll(TagBean.getCommonBean(data.productTag));
                }
                sizeAdapter.notifyDataSetChanged();
                tagAdapter.notifyDataSetChanged();
                //商品
                productAdapter.notifyDataSetChanged();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // On failure no list is touched; refreshData from the base class is called
                // instead.
                refreshData();
            }
        });

        //获取金币商品推荐
        loadGoldProducts(1);
    }

    //获取推荐商品
    private void loadGoldProducts(final int mode) {
        // isShowProgress is 1 only in mode 4, and in that mode this screen's own overlay is shown
        // as well.
        int isShowProgress = 0;
        if (4 == mode) {
            isShowProgress = 1;
            showLoading();
        }
        ApiRequest.getInstance().loadWalletBalance(isShowProgress, lifecycleDestroy(), new ResultCallback<GoldProductBean>() {

            @Override
            protected void onError(ResultException re) {
                // Only mode 4 showed the overlay, so only mode 4 hides it. Any other mode leaves
                // the view alone.
                if (4 == mode)
                    hideLoading();
            }
            @Override
            public void onSuccess(GoldProductBean bean) {
                // The featured list is replaced as a whole, so the three slots always reflect the
                // latest response. An empty response clears every slot image.
                recommendList.clear();
                // This reads the nested bean.productList.productList. If the inner list is empty,
                // recommendList stays empty.
                if (CommonUtils.isNotEmpty(bean.productList.productList)) {
                    recommendList.addAll(bean.productList.productList);
                }
                //更新数据
                bindRecommendItems();
                if (4 == mode)
                    hideLoading();
            }
        });
    }

    /**
     * Loads one grid page. Mode 3 is load-more: it appends and restores the pull footer. Any other
     * mode replaces the grid and hides the overlay, but only mode 4 shows the overlay and hides
     * the footer first. Example: loadCategoryProducts(1, 30, 4) after a filter tap clears the grid
     * and shows either page 1 or the empty-filter layout.
     */
    void loadCategoryProducts(final int index, int count, final int mode) {
        if (mode == 4) {
            //需要刷新并且能刷新
            recommendRecycler.hideFooter();
            showLoading();
        }
        ApiRequest.getInstance().loadTagSizeProducts("xyColdList", 0, index, count, categoryParam, lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @Override
            public void onSuccess(CategoryInfoBean data) {
                // Wish marks are applied before either branch, so appended and replacing pages
                // both show the current wish state.
                ProductBean.updateWishInfo(data.productList, AppConfig.searchHistory);
                if (mode == 3) {
                    RecommendActivity.this.pageInfo = data.pageInfo;
                    if (CommonUtils.isNotEmpty(data.productList)) {
                        productList.addAll(data.productList);
                    }
                    productAdapter.notifyDataSetChanged();
                    // The footer is restored whether or not the page had items, so the next scroll
                    // can try again.
                    recommendRecycler.showPullToLoad();
                } else {
                    RecommendActivity.this.pageInfo = data.pageInfo;
                    productList.clear();
                    if (CommonUtils.isNotEmpty(data.productList)) {
                        filterEmptyLayout.setVisibility(View.GONE);
                        // Load-more is switched on only when the filtered page has items. With an
                        // empty result the empty layout shows and load-more is switched off.
                        recommendRecycler.setMoreEnabled(true);
                        productList.addAll(data.productList);
                    } else {
                        filterEmptyLayout.setVisibility(View.VISIBLE);
                        recommendRecycler.setMoreEnabled(false);
                    }
                    productAdapter.notifyDataSetChanged();
                    hideLoading();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // A failed load-more restores the footer, and a failed filter load hides the
                // overlay. In both cases the current grid stays as it is.
                if (mode == 3) {
                    //加载更多的数据失败
                    recommendRecycler.showPullToLoad();
                } else if (mode == 4) {
                    //切换筛选数据失败
                    hideLoading();
                }
            }
        });

    }

    //切换筛选选择
    void selectCategory(RecyclerView recyclerView, CategoryCommonBean bean) {
        // The tag holds the bean chosen last time. Tapping the same bean returns early, so its
        // state is not reset.
        CategoryCommonBean old = (CategoryCommonBean) recyclerView.getTag();
        if (old != null) {
            if (old == bean) {
                return;
            } else {
                // Only the old bean is unmarked here; marking the new bean is left to the adapter.
                old.isSelect = false;
            }
        }
        recyclerView.setTag(bean);
    }


    //显示作租的dialog
    private void showRentDialog(final ProductBean productDetail) {
        // Builds a bottom sheet for one product: image, names, a delay tip, a size grid and an
        // optional single-rent price. The rent button sends the chosen SKU to rentProduct.
        final BottomSheetDialog dialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.ll_productdetail_bottom_rent);
        // The translucent-status flag is set only on KitKat and later, and only when the dialog
        // has a window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (null != dialog.getWindow()) {
                // 透明状态栏
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // The sheet's container is made transparent so that the layout's own background and shape
        // show through.
        View parent = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (parent != null) {
            parent.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        final ImageView productImage = (ImageView) dialog.findViewById(R.id.ivProduct);
        final TextView productNameText = (TextView) dialog.findViewById(R.id.tvProductName);
        final TextView brandNameText = (TextView) dialog.findViewById(R.id.tvBrandName);
        final TextView mRentTip = (TextView)dialog.findViewById(R.id.tvRentTip);
        final ImageView closeImage = (ImageView) dialog.findViewById(R.id.ivClose);
        final Button rentButton = (Button) dialog.findViewById(R.id.btnRent);
        final TextView marketPrice = (TextView) dialog.findViewById(R.id.tvCizuPrice);


        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        rentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the SKU is checked, so it closes even when no
                // size was picked.
                dialog.dismiss();
                //查找出选择的尺码
                SkuBean selectSku = null;
                // The first SKU flagged isSelected wins. bindSizeList keeps at most one flagged,
                // because each tap clears all the others.
                for (SkuBean item : productDetail.sku_info) {
                    if (item.isSelected) {
                        selectSku = item;
                        break;
                    }
                }
                if (selectSku != null && selectSku.isSelected) {
                    //清除选中标志
                    selectSku.isSelected = false;
                    //租赁
                    rentProduct(String.valueOf(selectSku.sku_id), productDetail.path);
                } else {
                    //提示选择尺码
                    ToastUtils.showToast(mActivity, getString(R.string.yies_category_select_size_null));
                }
            }
        });


        productNameText.setText(productDetail.product_name);
        brandNameText.setText(productDetail.brand_en_name);

        // The tip is shown only when some SKU has a delayed size and both the tip text and the tip
        // URL are present. A click on the tip opens that URL.
        final boolean isShowRentTip = SkuBean.hasDelaySize(productDetail.sku_info) &&
                !TextUtils.isEmpty(productDetail.delayDescText)&&
                !TextUtils.isEmpty(productDetail.delayDescUrl);
        mRentTip.setVisibility(isShowRentTip ? View.VISIBLE : View.GONE);
        mRentTip.setText(productDetail.delayDescText);
        mRentTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(mActivity,productDetail.delayDescUrl);
            }
        });
        //分别是商品图片的宽和高
        int pictureW = CommonUtils.dipToPx(YiApplication.getInstance(), 55);
        int pictureH = CommonUtils.dipToPx(YiApplication.getInstance(), 69);
        String imageUrl = ImageUrlUtils.buildThumbnailUrl(productDetail.thumb_pic, pictureW, pictureH);
        GlideImageLoader.loadDefaultImage(mActivity, imageUrl, productImage);


        final FlexboxLayout sizeLayout = (FlexboxLayout) dialog.findViewById(R.id.flSizeInfo);

        //更新尺码
        bindSizeList(productDetail, sizeLayout);

        final TextView sizeDetailText = (TextView) dialog.findViewById(R.id.tvSizeInfoDetail);
        // The size-chart link stays hidden unless the product has a sizeUrl.
        if (!TextUtils.isEmpty(productDetail.sizeUrl)) {
            sizeDetailText.setVisibility(View.VISIBLE);
            sizeDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openWebPage(mActivity, productDetail.sizeUrl);
                }
            });
        }

        //显示单次租赁价格
        if (!AppConfig.getInstance().isAuthenticated() && !TextUtils.isEmpty(productDetail.singleRentPriceText)) {
            marketPrice.setVisibility(View.VISIBLE);
            marketPrice.setTextColor(getResources().getColor(R.color.main_primary));
            marketPrice.setTextSize(12);
            marketPrice.setText("\u00a5" + productDetail.singleRentPriceText + productDetail.singleRentPriceUnitText);
        } else {
            marketPrice.setVisibility(View.GONE);
        }
        dialog.show();
    }

    //更新尺码信息
    private void bindSizeList(final ProductBean productDetail, final FlexboxLayout containLayout) {
        // Rebuilds the size grid from scratch on every call. A tap on an in-stock size that is not
        // yet selected clears every SKU's flag, flags the tapped one, and calls this method again
        // to redraw. An empty sku_info hides the grid.
        if (CommonUtils.isNotEmpty(productDetail.sku_info)) {
            containLayout.setVisibility(View.VISIBLE);
            // Old child views are removed first, because every redraw adds one view per SKU.
            containLayout.removeAllViews();
            for (final SkuBean sku : productDetail.sku_info) {
                View sizeView = LayoutInflater.from(mActivity).inflate(R.layout.fl_main_size_bottom_item, containLayout, false);
                TextView sizeText = (TextView) sizeView.findViewById(R.id.tvSize);
                TextView sizeTip = (TextView) sizeView.findViewById(R.id.tvSizeTip);
                if (!TextUtils.isEmpty(sku.delayDesc)) {
                    sizeTip.setVisibility(View.VISIBLE);
                    sizeTip.setText(sku.delayDesc);
                } else {
                    sizeTip.setVisibility(View.GONE);
                }
                sizeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on out-of-stock or already selected sizes do nothing, which keeps
                        // exactly one or zero sizes flagged.
                        if (sku.stock > 0 && !sku.isSelected) {
                            for (SkuBean sku1 : productDetail.sku_info) {
                                sku1.isSelected = false;
                            }
                            sku.isSelected = true;
                            //更新尺码
                            bindSizeList(productDetail, containLayout);
                        }
                    }
                });
                // Disabled for out-of-stock sizes, so the selector can style them differently.
                sizeText.setEnabled(sku.stock > 0);
                sizeText.setSelected(sku.isSelected);
                //sku推荐尺码
                ImageView recommendImage = (ImageView) sizeView.findViewById(R.id.ivRecommendTag);
                if (productDetail.recommendSizeMap != null && productDetail.recommendSizeMap.recommendSize != null) {
                    // The sizes are compared in upper case. For example, a recommended "m" matches
                    // a SKU size "M", and that SKU's tag icon becomes visible.
                    String recommendSize = productDetail.recommendSizeMap.recommendSize.toUpperCase();
                    if (sku.size.toUpperCase().equals(recommendSize)) {
                        recommendImage.setVisibility(View.VISIBLE);
                    }
                }
                sizeText.setText(SkuBean.getSize(YiApplication.getInstance(), sku.size));

                containLayout.addView(sizeView);
            }
        } else {
            containLayout.setVisibility(View.GONE);
        }
    }

    //租赁商品
    private void rentProduct(String skuId, String path) {
        // Places the rental for one SKU and reacts to the reply's code. On code 100 it updates the
        // badge and shows either the full-closet dialog or the message. Code 109 opens the add-box
        // dialog, and any other code just shows msg.
        ApiRequest.getInstance().loadJsonByOrder(skuId, path, lifecycleDestroy(), new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                int code = data.optInt("code");
                String msg = data.optString("msg");
                if (code == 100) {
                    //租赁成功
                    JSONObject object = data.optJSONObject("data");
                    // Both fields are read as strings and parsed with
                    // NumberUtils.parseIntOrDefault.
                    int closetNum = NumberUtils.parseIntOrDefault(object.optString("boxNum"));
                    int closetFull = NumberUtils.parseIntOrDefault(object.optString("closetFull"));
                    // The badge is updated only for a positive box count, so a count of zero or
                    // one that fails to parse leaves the current badge as it is.
                    if (closetNum > 0) {
                        AppConfig.getInstance().setBadgeCount(closetNum);
                    }
                    if (closetFull == 1) {
                        //提示衣柜已经满了
                        showBoxFullDialog();
                    } else {
                        ToastUtils.showSlotToastWithContext(mActivity, msg);
                    }
                } else if (code == 109) {
                    //提示美人需要加箱
                    showAddBoxDialog();
                } else {
                    ToastUtils.showSlotToastWithContext(mActivity, msg);
                }
            }

            @Override
            protected void onError(ResultException e) {
                // A failed request shows the exception's message instead of the reply's msg.
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        if (event.isSuccess()) {
            //更新成功
            if (ProductBean.updateWishInfo(productList, event.getProductId(), true)) {
                //刷新界面
                productAdapter.notifyDataSetChanged();
            }
            //列表通信
            updateWishState(event.getProductId(), true);
            if (toString().equals(event.getSource())) {
                AppConfig.searchHistory.add(event.getProductId());
            }
        } else {
            if (toString().equals(event.getSource())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getErrorMsg());
            }
        }
    }

    /* 清空清单*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent event) {
        // Clears every wish mark in the header and the grid. updateWishState(null, false) matches
        // no product, because equalsIgnoreCase(null) returns false, so clearWishState is what
        // resets the slots.
        if (event.isSuccess()) {
            //更新成功
            clearWishState();
            //列表通信
            updateWishState(null,false);
            ProductBean.resetWishInfo(productList);
            //刷新界面
            productAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent event) {
        // The mirror of AddWisResult. It unmarks the product and, for events from this screen,
        // removes the id from AppConfig.searchHistory.
        if (event.isSuccess()) {
            //更新成功
            if (ProductBean.updateWishInfo(productList, event.getProductId(), false)) {
                //刷新界面
                productAdapter.notifyDataSetChanged();
            }
            //列表通信
            updateWishState(event.getProductId(), false);
            if (toString().equals(event.getSource())) {
                AppConfig.searchHistory.remove(event.getProductId());
            }
        } else {
            if (toString().equals(event.getSource())) {
                ToastUtils.showSlotToastWithContext(mActivity, event.getErrorMsg());
            }
        }
    }

    /**
     * Set by NameListEvent and read in onResume, so a successful move triggers a full reload the
     * next time this screen comes to the front.
     */
    private boolean needReload = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent event) {
        if (event.isSuccess()) {
            needReload = true;
        } else {
            needReload = false;
        }
    }

    /**
     * Shows the overlay and starts its animation; hideLoading undoes both. Mode 4 calls them as a
     * pair.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * Shown when a rental reports a full closet. The dialog cannot be cancelled, so the user must
     * pick a button, and the positive button opens the default suitcase.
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

    //显示添加衣箱的提示框
    void showAddBoxDialog() {
        // A card prompt with two choices: no only closes the card, and yes closes it and opens
        // index 0 of openPayOrConsultByIndex.
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_qs_addbox_item, null);
        final TextView qsNoText = (TextView) view.findViewById(R.id.tvQSNo);
        final TextView qsYesText = (TextView) view.findViewById(R.id.tvQSYes);

        qsNoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissCard();
            }
        });

        qsYesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissCard();
                //开箱报价
                ActivityNavigator.openPayOrConsultByIndex(mActivity,0);
            }
        });

        dialog.setCardView(view);
        dialog.showCard();
    }

    //设置推荐商品
    void bindRecommendItems() {

        // The slots read indices 0, 1 and 2. A slot with no entry is left without an image and
        // shows the add icon.
        try {
            // The featured products are marked against AppConfig.searchHistory before the slots
            // choose between the add and cancel animations.
            ProductBean.updateWishInfo(recommendList, AppConfig.searchHistory);

            // Three equal widths from the screen width minus 14dp and 12dp on each side. Example:
            // with a 1080px screen where those come to 42px and 36px, (1080 − 84 − 72) / 3 = 308px
            // wide and 385px high.
            int recommendW = (ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 14) * 2 - CommonUtils.dipToPx(YiApplication.getInstance(), 12) * 2) / 3;
            int recommendH = (int) (recommendW * 1.25f);

            // The same params object is shared by all three images, so they always end up the same
            // size.
            ViewGroup.LayoutParams params = recommendOneImage.getLayoutParams();
            params.width = recommendW;
            params.height = recommendH;

            recommendOneImage.setLayoutParams(params);
            recommendTwoImage.setLayoutParams(params);
            recommendThreeImage.setLayoutParams(params);

            if (CommonUtils.isNotEmpty(recommendList)) {
                String imageUrl1 = ImageUrlUtils.buildThumbnailUrl(recommendList.get(0).thumb_pic, recommendW, recommendH);
                GlideImageLoader.loadDefaultImage(mActivity, imageUrl1, recommendOneImage);
            } else {
                recommendOneImage.setImageDrawable(null);
            }
            if (recommendList.size() > 1) {
                String imageUrl2 = ImageUrlUtils.buildThumbnailUrl(recommendList.get(1).thumb_pic, recommendW, recommendH);
                GlideImageLoader.loadDefaultImage(mActivity, imageUrl2, recommendTwoImage);
            } else {
                recommendTwoImage.setImageDrawable(null);
            }
            if (recommendList.size() > 2) {
                String imageUrl3 = ImageUrlUtils.buildThumbnailUrl(recommendList.get(2).thumb_pic, recommendW, recommendH);
                GlideImageLoader.loadDefaultImage(mActivity, imageUrl3, recommendThreeImage);
            } else {
                recommendThreeImage.setImageDrawable(null);
            }

            // A wished slot shows the cancel animation and hides the add one. Either visible
            // animation is reset to frame 0 first.
            if (recommendList.size() > 0 && recommendList.get(0).isWish) {
                recommendOneWishCancelAnim.setProgress(0);
                recommendOneWishCancelAnim.setVisibility(View.VISIBLE);
                recommendOneWishAddAnim.setVisibility(View.GONE);
            } else {
                recommendOneWishCancelAnim.setVisibility(View.GONE);
                recommendOneWishAddAnim.setProgress(0);
                recommendOneWishAddAnim.setVisibility(View.VISIBLE);
            }

            if (recommendList.size() > 1 && recommendList.get(1).isWish) {
                recommendTwoWishCancelAnim.setProgress(0);
                recommendTwoWishCancelAnim.setVisibility(View.VISIBLE);
                recommendTwoWishAddAnim.setVisibility(View.GONE);
            } else {
                recommendTwoWishCancelAnim.setVisibility(View.GONE);
                recommendTwoWishAddAnim.setProgress(0);
                recommendTwoWishAddAnim.setVisibility(View.VISIBLE);
            }

            if (recommendList.size() > 2 && recommendList.get(2).isWish) {
                recommendThreeWishCancelAnim.setProgress(0);
                recommendThreeWishCancelAnim.setVisibility(View.VISIBLE);
                recommendThreeWishAddAnim.setVisibility(View.GONE);
            } else {
                recommendThreeWishCancelAnim.setVisibility(View.GONE);
                recommendThreeWishAddAnim.setProgress(0);
                recommendThreeWishAddAnim.setVisibility(View.VISIBLE);
            }

            //再试一套
            final String recommendKey = "recommendTest";
            DefaultInfoPrefs prefs = DefaultInfoPrefs.getInstance();
            // The stored time is when the bubble was last dismissed. Example: with 6 full days
            // elapsed, daysBetween gives 6 + 1 = 7, which is ≥ 7, so the bubble shows; with 5 days
            // 23 hours it gives 6 and stays hidden.
            long recommendTime = Long.valueOf(prefs.getLong(recommendKey));
            if (daysBetween(recommendTime, System.currentTimeMillis()) >= 7) {
                //需要显示
                FrameLayout.LayoutParams againBubbleParams = (FrameLayout.LayoutParams) againBubble.getLayoutParams();
                // The bubble's top margin is the image height plus 22dp.
                final int bubbleH = recommendH + CommonUtils.dipToPx(YiApplication.getInstance(), 22);
                againBubbleParams.topMargin = bubbleH;
                againBubble.setLayoutParams(againBubbleParams);
                // The pop-in runs 60ms later through hideAgainRunnable, which onDestroy removes so
                // it cannot fire after the activity is gone.
                againBubble.postDelayed(hideAgainRunnable, 60);
            } else {
                againBubble.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    private Runnable hideAgainRunnable = new Runnable() {
        @Override
        public void run() {
            SpringUtils.popIn(againBubble);
        }
    };

    /**
     * Whole days from from to to, rounded down, plus one, so two times on the same day give 1. The
     * divisor 1000·60·60·24 = 86,400,000 fits in an int. A to earlier than from gives zero or a
     * negative count.
     */
    public static int daysBetween(long from, long to) {
        try {
            long span = (to - from) / (1000 * 60 * 60 * 24);
            return (int) span + 1;
        } catch (Exception e) {
            return 0;
        }
    }

    //更新状态
    private void updateWishState(String productId,boolean isAdd) {
        // Every featured entry with a matching product_id is updated, comparing the id's string
        // form without regard to case. Only indices 0 to 2 have slots, so a match at index 3 or
        // later changes nothing, not even its isWish.
        for (int i = 0; i < recommendList.size(); i++) {
            ProductBean product = recommendList.get(i);
            if (String.valueOf(product.product_id).equalsIgnoreCase(productId)) {
                //进行处理
                if (i == 0) {
                    product.isWish = isAdd;
                    if (isAdd) {
                        recommendOneWishCancelAnim.setProgress(0);
                        recommendOneWishCancelAnim.setVisibility(View.VISIBLE);
                        recommendOneWishAddAnim.setVisibility(View.GONE);
                    } else {
                        recommendOneWishCancelAnim.setVisibility(View.GONE);
                        recommendOneWishAddAnim.setProgress(0);
                        recommendOneWishAddAnim.setVisibility(View.VISIBLE);
                    }
                } else if (i == 1) {
                    product.isWish = isAdd;
                    if (isAdd) {
                        recommendTwoWishCancelAnim.setProgress(0);
                        recommendTwoWishCancelAnim.setVisibility(View.VISIBLE);
                        recommendTwoWishAddAnim.setVisibility(View.GONE);
                    } else {
                        recommendTwoWishCancelAnim.setVisibility(View.GONE);
                        recommendTwoWishAddAnim.setProgress(0);
                        recommendTwoWishAddAnim.setVisibility(View.VISIBLE);
                    }
                } else if (i == 2) {
                    product.isWish = isAdd;
                    if (isAdd) {
                        recommendThreeWishCancelAnim.setProgress(0);
                        recommendThreeWishCancelAnim.setVisibility(View.VISIBLE);
                        recommendThreeWishAddAnim.setVisibility(View.GONE);
                    } else {
                        recommendThreeWishCancelAnim.setVisibility(View.GONE);
                        recommendThreeWishAddAnim.setProgress(0);
                        recommendThreeWishAddAnim.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    //清除状态
    private void clearWishState(){
        // Unlike updateWishState, this clears isWish on every featured entry, then resets all
        // three slots to the add animation.
        for(int i =0;i< recommendList.size();i++){
            ProductBean product = recommendList.get(i);
            product.isWish = false;
        }

        recommendOneWishCancelAnim.setVisibility(View.GONE);
        recommendOneWishAddAnim.setProgress(0);
        recommendOneWishAddAnim.setVisibility(View.VISIBLE);

        recommendThreeWishCancelAnim.setVisibility(View.GONE);
        recommendThreeWishAddAnim.setProgress(0);
        recommendThreeWishAddAnim.setVisibility(View.VISIBLE);

        recommendTwoWishCancelAnim.setVisibility(View.GONE);
        recommendTwoWishAddAnim.setProgress(0);
        recommendTwoWishAddAnim.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // One handler for every header control, chosen by view id. Each slot case reads
        // recommendList at its fixed index; if the list is too short, get throws and the empty
        // catch makes the tap do nothing.
        switch (v.getId()) {

            case R.id.tvHeaderChange://换一组商品
                // Mode 4 shows the overlay while a new set of featured products loads.
                loadGoldProducts(4);
                break;
            case R.id.ivRecommendOneAdd://推荐商品1加号
                try {
                    ProductBean productBean = recommendList.get(0);
                    showRentDialog(productBean);
                } catch (Exception ex) {

                }
                break;
            case R.id.ivRecommendTwoAdd://推荐商品2加号
                try {
                    ProductBean productBean = recommendList.get(1);
                    showRentDialog(productBean);
                } catch (Exception ex) {

                }
                break;
            case R.id.ivRecommendThreeAdd://推荐商品3加号
                try {
                    ProductBean productBean = recommendList.get(2);
                    showRentDialog(productBean);
                } catch (Exception ex) {

                }
                break;
            case R.id.ivHeaderRecommendOne://推荐商品1图片
                try {
                    ProductBean productBean = recommendList.get(0);
                    ActivityNavigator.openPayOrConsultWithPath(mActivity, productBean.product_id, productBean.reason, productBean.path);
                } catch (Exception ex) {

                }
                break;
            case R.id.ivHeaderRecommendTwo://推荐商品2图片
                try {
                    ProductBean productBean = recommendList.get(1);
                    ActivityNavigator.openPayOrConsultWithPath(mActivity, productBean.product_id, productBean.reason, productBean.path);
                } catch (Exception ex) {

                }
                break;
            case R.id.ivHeaderRecommendThree://推荐商品3图片
                try {
                    ProductBean productBean = recommendList.get(2);
                    ActivityNavigator.openPayOrConsultWithPath(mActivity, productBean.product_id, productBean.reason, productBean.path);
                } catch (Exception ex) {

                }
                break;
            case R.id.rlHeaderRecommendOneWish://推荐商品1feel it
                try {
                    ProductBean productBean = recommendList.get(0);
                    // The slot's isWish decides the request: a wished product sends the remove
                    // call, any other sends the add call, both with mActivity.toString() as
                    // source. The result returns as a DelWishEvent or AddWishEvent.
                    if (productBean.isWish) {
                        //发出删除命令
                        ApiRequests.getInstance().requestSomeUrl(String.valueOf(productBean.product_id), this.mActivity.toString());
                    } else {
                        //发出添加命令 参数productID ,来源
                        ApiRequests.getInstance().requestSomeDetail(String.valueOf(productBean.product_id), productBean.product_name, this.mActivity.toString(), productBean.path);
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.rlHeaderRecommendTwoWish://推荐商品2feel it
                try {
                    ProductBean productBean = recommendList.get(1);
                    if (productBean.isWish) {
                        //发出删除命令
                        ApiRequests.getInstance().requestSomeUrl(String.valueOf(productBean.product_id), this.mActivity.toString());
                    } else {
                        //发出添加命令 参数productID ,来源
                        ApiRequests.getInstance().requestSomeDetail(String.valueOf(productBean.product_id), productBean.product_name, this.mActivity.toString(), productBean.path);
                    }
                } catch (Exception ex) {

                }
                break;
            case R.id.rlHeaderRecommendThreeWish://推荐商品3feel it
                try {
                    ProductBean productBean = recommendList.get(2);
                    if (productBean.isWish) {
                        //发出删除命令
                        ApiRequests.getInstance().requestSomeUrl(String.valueOf(productBean.product_id), this.mActivity.toString());
                    } else {
                        //发出添加命令 参数productID ,来源
                        ApiRequests.getInstance().requestSomeDetail(String.valueOf(productBean.product_id), productBean.product_name, this.mActivity.toString(), productBean.path);
                    }
                } catch (Exception ex) {

                }
                break;

            case R.id.tvHeaderAgain://再试一套
                // Opening the next screen while the bubble is visible also stamps the dismiss
                // time, so the bubble stays hidden for the next 6 days.
                if (againBubble.getVisibility() == View.VISIBLE) {
                    againBubble.setVisibility(View.GONE);
                    DefaultInfoPrefs.getInstance().putLong("recommendTest", System.currentTimeMillis());
                }
                // The next screen is started and this one is finished, with a slide animation
                // applied afterwards.
                RecommendActivity.this.mActivity.startActivity(new Intent(mActivity,NewStyleCollectionActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
            case R.id.btvRecommentAgain:
                // Tapping the bubble only hides it and stamps the time; no navigation happens.
                againBubble.setVisibility(View.GONE);
                DefaultInfoPrefs.getInstance().putLong("recommendTest", System.currentTimeMillis());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending pop-in is removed before super.onDestroy, so it cannot touch the bubble
        // later.
        againBubble.removeCallbacks(hideAgainRunnable);
        super.onDestroy();
        // Unregistered last, which matches the register call in onCreate, so no wish event reaches
        // this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断加入心愿单的商品
        if (needReload) {
            // The flag is cleared before reloading, so one NameListEvent causes at most one
            // reload.
            needReload = false;
            getDefaultData();
        }
    }
}
