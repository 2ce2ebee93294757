/*
 * Shows a two-column grid with the user's wish entries first, then one full-width slot, then pages
 * of searched products, and lets the user pick a size for a wish and submit it. getDefaultData
 * loads the wish list and the first product page in two separate requests, and scrolling loads
 * later pages through loadProducts. Wish-related EventBus events either update both lists in place
 * or set needRefresh, which onResume consumes to reload everything. A rent event carrying this
 * activity's toString opens the size sheet, and confirming it posts the chosen sku and reacts to
 * the response code. The countdown listener is attached only while the activity is resumed.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.WishArriverAdapter;
import com.valnoza.ui.adapter.holder.ProductHolder;
import com.valnoza.ui.adapter.holder.WishHolder;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.CategoryParamBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.bean.WishInfoBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.DelWishEvent;
import com.valnoza.ui.event.other.DoneEvent;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.event.other.WishRemarkHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Events that come back from shared handlers are matched by comparing their source or remark
 * string with this activity's toString(); the adapter is constructed with mActivity.toString() as
 * its tag.
 */
public class WishArriverActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by the event handlers and consumed once in onResume, which clears it before reloading.
     */
    private boolean needRefresh = false;

    private RelativeLayout closeLayout;
    private RelativeLayout suitcaseLayout;
    private ImageView suitcaseImage;
    BadgeView badgeView;
    TextView countdownText;
    LoadMoreRecycleView arriverList;

    /**
     * Both lists are handed to the adapter at construction and afterwards only cleared, filled or
     * edited in place, each time followed by notifyDataSetChanged or an item animation.
     */
    List<WishBean> wishBeans;
    List<ProductBean> productBeans;

    /**
     * Sent unchanged with every product search, for the first page and for later pages alike.
     */
    private String category = "本周新品";
    /**
     * Created in initViews with isShortList = 1, before getDefaultData runs, so it is non-null for
     * every search.
     */
    private CategoryParamBean categoryParam;
    /**
     * Stays null until the first product page arrives, and onLoadMore ignores scrolls until then;
     * each successful page replaces it, so the next request asks for page + 1.
     */
    PageBean pageInfo;

    WishArriverAdapter adapter;
    /**
     * Set each time the size sheet opens for a wish.
     */
    private WishBean selectedWish;
    /**
     * Set only when the rent button finds a selected size, just before that sku is submitted.
     */
    SkuBean selectedSku;

    /**
     * While attached to the CountdownManager singleton, each tick shows the remaining time
     * formatted by CommonUtils.formatDuration, and finishing hides the text.
     */
    private CountdownManager.TimerListener countdownCallback = new CountdownManager.TimerListener() {

        //间隔时间触发
        @Override
        public void onCountdownTick(long maxTimeInFuture) {
            // The text may have been hidden in onResume or by an earlier finish, so the first tick
            // makes it visible again.
            if (countdownText.getVisibility() != View.VISIBLE) {
                countdownText.setVisibility(View.VISIBLE);
            }
            countdownText.setText(CommonUtils.formatDuration(maxTimeInFuture));
        }

        //完成时触发
        @Override
        public void onCountdownFinish() {
            countdownText.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews has to run before getDefaultData, because the request callbacks write to the
        // lists and the adapter created there.
        setContentView(R.layout.ac_wisharriver);
        HideTopbar();
        initViews();
        getDefaultData();
        EventBus.getDefault().register(this);
        NoticeJumpHelper.showNoticeById(mActivity, 54);
    }

    private void initViews() {
        closeLayout = findViewById(R.id.rlWishArriverClose);
        suitcaseLayout = findViewById(R.id.rlWishArriverSuitcase);
        suitcaseImage = findViewById(R.id.ivSuitcase);
        countdownText = findViewById(R.id.tvBoxdownTime);
        arriverList = findViewById(R.id.rvWishArriver);

        closeLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
        // The badge is pinned to the suitcase image; its number is set in onResume and after a
        // successful size submission.
        badgeView = new BadgeView(mActivity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(suitcaseImage);
        badgeView.setBadgeMargin(28, 6, 0, 0);

        categoryParam = new CategoryParamBean();
        categoryParam.isShortList = 1;

        wishBeans = new ArrayList<>();
        productBeans = new ArrayList<>();
        adapter = new WishArriverAdapter(mActivity, wishBeans, productBeans, mActivity.toString());
        // With two columns, a one-span item fills one column and a two-span item fills the row.
        arriverList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        arriverList.addItemDecoration(new ItemSpacingDecoration(
                CommonUtils.dipToPx(YiApplication.getInstance(), 14f),
                CommonUtils.dipToPx(YiApplication.getInstance(), 5.5f)));
        arriverList.setSpanSizeListener(new LoadMoreRecycleView.SpanSizeProvider() {
            @Override
            public int setSpanSize(int position) {
                // The adapter position equal to the number of wishes is the full-width slot
                // between the two lists. Example: with 3 wishes, positions 0 to 2 take one column
                // each, position 3 spans both, and products start at 4.
                if (position == wishBeans.size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        arriverList.setAdapter(adapter);
        // Example: with page 2 and totalPage 2 this shows the no-more footer; with page 1 it
        // requests page 2 using the same count.
        arriverList.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null)
                    return;
                if (pageInfo.page >= pageInfo.totalPage) {
                    arriverList.showNoMore();
                } else {
                    loadProducts(pageInfo.page + 1, pageInfo.count);
                }
            }
        });
    }

    //分页加载商品清单
    void loadProducts(int page, int pageSize) {
        // Appends one page to the product list. Both callbacks call showPullToLoad to reset the
        // footer, so a failed page can be retried by scrolling again.
        ApiRequest.getInstance().loadSearchProducts(page, pageSize, category, 0, categoryParam,
                lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
                    @Override
                    public void onSuccess(CategoryInfoBean data) {
                        pageInfo = data.pageInfo;
                        productBeans.addAll(data.productList);
                        adapter.notifyDataSetChanged();
                        arriverList.showPullToLoad();
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        arriverList.showPullToLoad();
                    }
                });
    }

    //选择尺码
    private void showWishSheet(WishBean wishBean) {
        // Builds a fresh bottom sheet on each call from the same layout, bound to this wish.
        BottomSheetDialog sizeDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        sizeDialog.setContentView(R.layout.ll_productdetail_bottom_rent2);
        // A translucent status bar is requested only on API 19 and above, and only when the dialog
        // has a window.
        if (Build.VERSION.SDK_INT >= 19 && sizeDialog.getWindow() != null) {
            sizeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The sheet container from the material library is made transparent, so the inflated
        // layout's own background is what shows.
        View designSheet = sizeDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != designSheet) {
            designSheet.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        ImageView ivProduct = sizeDialog.findViewById(R.id.ivProduct);
        TextView tvRename = sizeDialog.findViewById(R.id.tvProductName);
        TextView tvBrandName = sizeDialog.findViewById(R.id.tvBrandName);
        TextView tvDelayDesc = sizeDialog.findViewById(R.id.tvRentTip);
        ImageView ivClose = sizeDialog.findViewById(R.id.ivClose);
        Button btnRent = sizeDialog.findViewById(R.id.btnRent);
        TextView tvCizuPrice = sizeDialog.findViewById(R.id.tvCizuPrice);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sizeDialog.dismiss();
            }
        });

        btnRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed first, so it is already closed whether a size is
                // submitted or the toast is shown.
                sizeDialog.dismiss();
                SkuBean selectedSku = null;
                // Takes the first sku flagged as selected. That flag is set by the chips in
                // fillSizeOptions, and at most one is set through them.
                for (SkuBean skuBean : wishBean.skuInfo) {
                    if (skuBean.isSelected) {
                        selectedSku = skuBean;
                        break;
                    }
                }
                if (selectedSku != null) {
                    if (selectedSku.isSelected) {
                        // The flag is cleared before submitting, so reopening the sheet starts
                        // with no size chosen.
                        selectedSku.isSelected = false;
                        WishArriverActivity.this.selectedSku = selectedSku;
                        submitSelectedSku(String.valueOf(selectedSku.sku_id), wishBean.path);
                        return;
                    }
                }
                ToastUtils.showToast(mActivity, getString(R.string.yies_category_select_size_null));
            }
        });

        tvRename.setText(wishBean.productName);
        tvBrandName.setText(wishBean.brandName);
        // The delay tip appears only when some sku has a delay size and both the text and the link
        // are non-empty; otherwise it is hidden.
        boolean isDelayDescValid = SkuBean.hasDelaySize(wishBean.skuInfo) && !TextUtils.isEmpty(wishBean.delayDescText)
                && !TextUtils.isEmpty(wishBean.delayDescUrl);
        tvDelayDesc.setVisibility(isDelayDescValid ? View.VISIBLE : View.GONE);
        tvDelayDesc.setText(wishBean.delayDescText);
        tvDelayDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.openUrl(mActivity, wishBean.delayDescUrl);
            }
        });

        GlideImageLoader.loadDefaultImage(mActivity, wishBean.thumbPic, ivProduct);

        FlexboxLayout mFlView = sizeDialog.findViewById(R.id.flSizeInfo);
        fillSizeOptions(wishBean, mFlView);
        TextView tvSizeDetail = sizeDialog.findViewById(R.id.tvSizeInfoDetail);
        // When sizeUrl is empty the link is left at the layout's own visibility and gets no click
        // handler.
        if (!TextUtils.isEmpty(wishBean.sizeUrl)) {
            tvSizeDetail.setVisibility(View.VISIBLE);
            tvSizeDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openWebPage(mActivity, wishBean.sizeUrl);
                }
            });
        }

        // The single-rent price is shown only to users who are not authenticated and only when
        // price text exists. Example: text "99" with unit "/day" shows "¥99/day".
        if (!AppConfig.getInstance().isAuthenticated() && !TextUtils.isEmpty(wishBean.singleRentPriceText)) {
            tvCizuPrice.setVisibility(View.VISIBLE);
            tvCizuPrice.setTextColor(getResources().getColor(R.color.main_primary));
            tvCizuPrice.setTextSize(12);
            tvCizuPrice.setText("¥" + wishBean.singleRentPriceText + wishBean.singleRentPriceUnitText);
        } else {
            tvCizuPrice.setVisibility(View.GONE);
        }
        sizeDialog.show();
    }

    /**
     * Rebuilds every size chip from the SkuBean.isSelected flags. A chip click changes the flags
     * and calls this method again, so the flags are the only selection state and the views are
     * redrawn from them. When isNotEmpty reports no skus, the container is hidden and nothing is
     * built.
     */
    void fillSizeOptions(WishBean wishBean, FlexboxLayout mFlView) {
        if (!CommonUtils.isNotEmpty(wishBean.skuInfo)) {
            mFlView.setVisibility(View.GONE);
            return;
        }
        mFlView.setVisibility(View.VISIBLE);
        // Needed because the method runs again after each selection; without it the chips would be
        // appended a second time.
        mFlView.removeAllViews();
        for (SkuBean sku : wishBean.skuInfo) {
            View skuView = LayoutInflater.from(mActivity).inflate(R.layout.fl_main_size_bottom_item, mFlView, false);
            TextView tvSize = skuView.findViewById(R.id.tvSize);
            TextView tvSizeTip = skuView.findViewById(R.id.tvSizeTip);
            if (!TextUtils.isEmpty(sku.delayDesc)) {
                tvSizeTip.setVisibility(View.VISIBLE);
                tvSizeTip.setText(sku.delayDesc);
            } else {
                tvSizeTip.setVisibility(View.GONE);
            }
            tvSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Out-of-stock sizes ignore clicks and are also disabled below. Tapping the
                    // size that is already selected does nothing, so a selection can be moved to
                    // another size but not cleared.
                    if (sku.stock > 0) {
                        if (!sku.isSelected) {
                            // Clearing every flag first keeps the single-selection rule before the
                            // tapped sku is marked.
                            for (SkuBean skuBean : wishBean.skuInfo) {
                                skuBean.isSelected = false;
                            }
                            sku.isSelected = true;
                            fillSizeOptions(wishBean, mFlView);
                        }
                    }
                }
            });
            tvSize.setEnabled(sku.stock > 0);
            tvSize.setSelected(sku.isSelected);
            ImageView ivRecommendTag = skuView.findViewById(R.id.ivRecommendTag);
            // The recommended tag is matched without regard to case by uppercasing both sides, so
            // "m" matches "M". Otherwise the tag keeps its layout visibility.
            if (wishBean.recommendSizeMap != null && wishBean.recommendSizeMap.recommendSize != null) {
                if (sku.size.toUpperCase().equals(wishBean.recommendSizeMap.recommendSize.toUpperCase())) {
                    ivRecommendTag.setVisibility(View.VISIBLE);
                }
            }
            // A non-empty formatSize goes on a second line under the localized size from
            // SkuBean.getSize. An empty one adds nothing.
            String sizeDesc = sku.formatSize;
            if (TextUtils.isEmpty(sizeDesc)) {
                sizeDesc = "";
            } else {
                sizeDesc = "\n" + sizeDesc;
            }
            tvSize.setText(SkuBean.getSize(YiApplication.getInstance(), sku.size) + sizeDesc);
            mFlView.addView(skuView);
        }

    }

    /**
     * Posts the chosen sku id with the wish path and branches on the response's code field.
     */
    void submitSelectedSku(String sku_id, String path) {
        ApiRequest.getInstance().loadJsonByOrder(sku_id, path, lifecycleDestroy(),
                new ResultCallback<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        int errcode = json.optInt("code");
                        String msg = json.optString("msg");
                        // For code 100, a positive boxNum is stored and shown on the badge.
                        // closetFull equal to 1 opens the full-box dialog instead of the toast.
                        // Example: boxNum "3" and closetFull "0" sets the badge to 3 and then
                        // shows msg as a toast.
                        if (errcode == 100) {
                            JSONObject data = json.optJSONObject("data");
                            // Values that are not numeric fall back to whatever default
                            // NumberUtils.parseIntOrDefault returns.
                            int boxNum = NumberUtils.parseIntOrDefault(data.optString("boxNum"));
                            int closetFull = NumberUtils.parseIntOrDefault(data.optString("closetFull"));
                            if (boxNum > 0) {
                                AppConfig.getInstance().setBadgeCount(boxNum);
                                // The badge shows the value read back from AppConfig, the same
                                // source onResume uses.
                                badgeView.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
                            }
                            if (closetFull == 1) {
                                showBoxFullDialog();
                                return;
                            }
                        } else if (errcode == 109) {
                            showAddBoxDialog();
                            return;
                        }
                        ToastUtils.showSlotToastWithContext(mActivity, msg);
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        ToastUtils.showSlotToastWithContext(mActivity, ex.getMsg());
                    }
                });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadHomeData(lifecycleDestroy(), new ResultCallback<WishInfoBean>() {
            @Override
            public void onSuccess(WishInfoBean data) {
                wishBeans.clear();
                wishBeans.addAll(data.wishlist);
                adapter.notifyDataSetChanged();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException ex) {
                refreshData();
            }
        });

        // Always restarts at page 1 with 30 items and resets pageInfo, so paging resumes from this
        // fresh first page.
        ApiRequest.getInstance().loadSearchProducts(1, 30, category, 0, categoryParam,
                lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
                    @Override
                    public void onSuccess(CategoryInfoBean data) {
                        pageInfo = data.pageInfo;
                        productBeans.clear();
                        productBeans.addAll(data.productList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        refreshData();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlWishArriverClose:
                finish();
                break;
            case R.id.rlWishArriverSuitcase:
                // The click is tracked before navigating to the suitcase.
                SensorsTrack.trackElementClick(SensorsTrack.tapWishTodayCloset);
                ActivityNavigator.openDefaultSuitcase(mActivity);
                break;
        }
    }

    /**
     * Sets per-item spacing that matches the grid: wishes get top spacing, the full-width slot and
     * the final adapter position get none, and each item's column decides which side gets the
     * outer margin.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int topSpacing;
        private int edgeSpacing;
        private int innerSpacing;

        public ItemSpacingDecoration(int edgeSpacing, int innerSpacing) {
            this.edgeSpacing = edgeSpacing;
            this.innerSpacing = innerSpacing;
            // The top spacing for wish items is fixed at 12dp, while the side spacings come from
            // the constructor.
            this.topSpacing = CommonUtils.dipToPx(YiApplication.getInstance(), 12f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildPosition(view);
            // The final adapter position gets no offsets.
            if (position + 1 == parent.getAdapter().getItemCount())
                return;
            // When both lists are empty, no item is offset.
            if (!CommonUtils.isNotEmpty(wishBeans) && !CommonUtils.isNotEmpty(productBeans))
                return;
            boolean fullLoad = wishBeans.size() == position;
            if (fullLoad)
                return;

            // Wish positions start at 0 and are used as they are. Product positions are rebased to
            // their index in the product list, so column parity follows the product order.
            if (position < wishBeans.size()) {
                outRect.top = topSpacing;
            } else {
                position = position - wishBeans.size() - 1;
            }
            //左列外侧在左边，右列外侧在右边
            if (position % 2 == 0) {
                outRect.left = edgeSpacing;
                outRect.right = innerSpacing;
            } else {
                outRect.right = edgeSpacing;
                outRect.left = innerSpacing;
            }
        }
    }


    /**
     * The dialog cannot be cancelled by tapping outside or pressing back. Only the positive button
     * navigates, to the suitcase, and the negative one just closes it.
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
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        ActivityNavigator.openDefaultSuitcase(mActivity);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                    }
                })
                .show();
    }

    /**
     * A card dialog with two actions: cancel just dismisses it, and confirm dismisses it and then
     * opens the pay-or-consult screen at index 0.
     */
    void showAddBoxDialog() {
        final CardDialog cardDialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_qs_addbox_item, null);
        TextView cancel = view.findViewById(R.id.tvQSNo);
        TextView ok = view.findViewById(R.id.tvQSYes);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismiss();
                ActivityNavigator.openPayOrConsultByIndex(mActivity, 0);
            }
        });
        cardDialog.setContentView(view);
        cardDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishListResult(DoneEvent doneEvent) {
        // Only a successful event sets the pending reload; a later failed event leaves it set.
        if (doneEvent.isSuccess())
            needRefresh = true;
    }

    /**
     * Like the DoneEvent handler, only a success sets the reload flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MoveMoveItemsFromClosetToWishListResult(NameListEvent nameListEvent) {
        if (nameListEvent.isSuccess())
            needRefresh = true;
    }

    /**
     * This handler and the next one set the reload flag for every event of their type, whatever it
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeEvent(FlagEvent flagEvent) {
        needRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flagHolder) {
        needRefresh = true;
    }

    /**
     * When the add started on this screen, the wish is recorded in AppConfig.searchHistory and
     * each list it changed animates its visible item instead of doing a full refresh. When the add
     * came from elsewhere, both lists are updated quietly and the whole adapter is redrawn.
     * Failure messages are shown only for adds made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent addWishRentEvent) {
        if (addWishRentEvent.isSuccess()) {//添加心愿单成功
            if (toString().equals(addWishRentEvent.getSource())) {
                AppConfig.searchHistory.add(addWishRentEvent.getWish());
                //更新心愿状态
                if (ProductBean.updateWishInfo(productBeans, addWishRentEvent.getWish(), true))
                    updateProductState(addWishRentEvent.getWish(), true);
                if (WishBean.updateWish(wishBeans, addWishRentEvent.getWish()))
                    updateWishState(addWishRentEvent.getWish(), true);
            } else {
                ProductBean.updateWishInfo(productBeans, addWishRentEvent.getWish(), true);
                WishBean.updateWish(wishBeans, addWishRentEvent.getWish());
                adapter.notifyDataSetChanged();
            }
        } else {
            if (toString().equals(addWishRentEvent.getSource())) {
                ToastUtils.showSlotToastWithContext(mActivity, addWishRentEvent.getMessage());
            }
        }
    }

    /**
     * Same flow as the add handler, except the wish is removed from searchHistory and
     * WishBean.removeWish takes it out of the wish list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DelWishResult(DelWishEvent delWishRentEvent) {
        if (delWishRentEvent.isSuccess()) {//移除心愿单成功
            if (toString().equals(delWishRentEvent.getSource())) {
                AppConfig.searchHistory.remove(delWishRentEvent.getWish());
                //更新心愿单状态
                if (ProductBean.updateWishInfo(productBeans, delWishRentEvent.getWish(), false))
                    updateProductState(delWishRentEvent.getWish(), false);
                if (WishBean.removeWish(wishBeans, delWishRentEvent.getWish()))
                    updateWishState(delWishRentEvent.getWish(), false);
            } else {
                ProductBean.updateWishInfo(productBeans, delWishRentEvent.getWish(), false);
                WishBean.removeWish(wishBeans, delWishRentEvent.getWish());
                adapter.notifyDataSetChanged();
            }
        } else {
            if (toString().equals(delWishRentEvent.getSource())) {
                ToastUtils.showSlotToastWithContext(mActivity, delWishRentEvent.getMessage());
            }
        }
    }

    //点击租用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ClickAddClotheResult(WishRemarkHolder wishRemarkHolder) {
        if (!toString().equals(wishRemarkHolder.getRemark()))
            return;
        selectedWish = wishRemarkHolder.getWish();
        showWishSheet(wishRemarkHolder.getWish());
    }

    //更新心愿单状态
    private void updateProductState(final String product_id, final boolean isAdd) {
        ProductBean findedProduct = null;
        for (ProductBean productBean : productBeans) {
            if (product_id.equals(String.valueOf(productBean.product_id))) {
                findedProduct = productBean;
                break;
            }
        }
        if (findedProduct != null) {
            refreshProductItem(isAdd, findedProduct);
        }
    }

    //更新心愿单状态
    private void updateWishState(final String product_id, boolean isAdd) {
        WishBean findedProduct = null;
        for (WishBean wishBean : wishBeans) {
            if (product_id.equals(String.valueOf(wishBean.productId))) {
                findedProduct = wishBean;
                break;
            }
        }
        if (findedProduct != null) {
            refreshWishItem(isAdd, findedProduct);
        }
    }

    //更新商品清单心愿状态
    private void refreshProductItem(boolean isAdd, ProductBean product) {
        int index = productBeans.indexOf(product);
        RecyclerView.LayoutManager layoutManager = arriverList.getLayoutManager();
        View itemView = layoutManager.findViewByPosition(index + wishBeans.size() + 1);
        // findViewByPosition gives null for items that are not laid out, such as ones scrolled off
        // screen. Those get no animation, although their data has already been updated.
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = arriverList.getChildViewHolder(itemView);
        if (viewHolder != null && viewHolder instanceof ProductHolder) {
            ((ProductHolder) viewHolder).playWishAnimation(isAdd);
        }
    }

    //更新心愿清单心愿状态
    private void refreshWishItem(boolean isAdd, WishBean wishBean) {
        // Wishes occupy positions from 0 upward, so the list index is also the adapter position.
        int index = wishBeans.indexOf(wishBean);
        RecyclerView.LayoutManager layoutManager = arriverList.getLayoutManager();
        View itemView = layoutManager.findViewByPosition(index);
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = arriverList.getChildViewHolder(itemView);
        if (viewHolder != null && viewHolder instanceof WishHolder) {
            ((WishHolder) viewHolder).updateSelectAnimation(isAdd);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the view timer that onResume starts, so each visible span is timed as a pair.
        SensorsTrack.endTimer(SensorsTrack.viewWishToday);
        // The countdown listener is attached again in onResume while the countdown runs.
        CountdownManager.getInstance().setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed on every resume because the count can change on other screens.
        badgeView.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
        // The listener is attached only while the countdown is still running; once it has
        // finished, the text is simply hidden.
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countdownCallback);
        } else {
            countdownText.setVisibility(View.GONE);
        }

        if (needRefresh) {
            // The flag is cleared before the reload, so events that arrive while it is loading set
            // it again for the next resume.
            needRefresh = false;
            getDefaultData();
        }
        SensorsTrack.startTimer(SensorsTrack.viewWishToday);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so no events reach this
        // activity after it is destroyed.
        countdownCallback = null;
        EventBus.getDefault().unregister(this);
    }
}
