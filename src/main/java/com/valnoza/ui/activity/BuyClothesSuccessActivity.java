/*
 * Shows the screen that follows a clothing purchase. The header holds the paid price, an optional
 * promotion tag and two buttons, and below it sits a two-column, paged grid of recommended
 * products fetched for the bought product id. start() packs the product id, price, tip text and
 * two flags into the intent, and onCreate reads them back before it builds the views and loads the
 * first page. loadProducts fills productList, which the adapter reads directly, and stores
 * pageInfo so the load-more listener can pick the next page. Both buttons post an EventBus event
 * and finish this screen after opening another page.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.liveroom.ui.bean.CloseEvent;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.DressProductItemDecoration;
import com.valnoza.ui.adapter.LikeProductAdapter;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.ui.bean.PageBean;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.ShoppingCartEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuyClothesSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header price line. It is hidden for zero-pay orders and when a promotion tip is present;
     * otherwise it is shown.
     */
    private TextView tipText;

    private QMUIRoundButton goButton;

    private QMUIRoundButton lookButton;


    //猜你喜欢
    LoadMoreRecycleView recyclerView;
    /**
     * The same list instance was handed to productAdapter. It is cleared or appended to in place
     * and then followed by notifyDataSetChanged, so reassigning it would leave the adapter showing
     * a stale list.
     */
    List<ProductBean> productList;
    LikeProductAdapter productAdapter;
    /**
     * Paging state from the latest successful response. It stays null until then, and while it is
     * null load-more restarts from page 1.
     */
    PageBean pageInfo;

    private View placeHolder1;
    private View placeHolder2;
    private TextView likeTitle;
    private TextView promotionTag;

    /**
     * Product id sent with every recommendation request.
     */
    private String buyPid;

    private String buyPrice;

    private boolean isZeroPay;

    private boolean isCiZu;

    /**
     * Promotion text from the "promotionTip" extra. When it is empty or null the promotion tag is
     * hidden, and the price line is shown unless the order is zero-pay.
     */
    private String cizuTip;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buyclothessuccess);
        StatusBarUtils.setStatusBarMode(mActivity, false);
        HideTopbar();
        buyPid = getIntent().getStringExtra("buyPidParam");
        buyPrice = getIntent().getStringExtra("buyPriceParam");
        isZeroPay = getIntent().getBooleanExtra("isZeroPay", false);
        isCiZu = getIntent().getBooleanExtra("isCiZu", false);
        cizuTip = getIntent().getStringExtra("promotionTip");
        // The views must exist before the request starts, because both the success and the error
        // callbacks write to header views and to the list.
        initViews();
        getDefaultData();
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Requests the first page of 30 items in mode 1, which replaces the list and ends the
        // initial loading state.
        loadProducts(1, 30, 1);
    }


    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }

    private void initViews() {
        // The header is inflated on its own and handed to the recycler view, so every header view
        // is looked up on header rather than through the activity's findViewById.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.ll_buyclothessuccess_header, null);
        recyclerView = findViewById(R.id.rvClothesSuccess);
        tipText = header.findViewById(R.id.tvBuyclothesSuccessTip);
        goButton = header.findViewById(R.id.btnGo);
        lookButton = header.findViewById(R.id.btnLook);
        placeHolder1 = header.findViewById(R.id.viewPlaceHolder1);
        placeHolder2 = header.findViewById(R.id.viewPlaceHolder2);
        likeTitle = header.findViewById(R.id.tvLike);
        promotionTag = header.findViewById(R.id.tvPromotionSuccessTag);

        goButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);

        productList = new ArrayList<>();
        productAdapter = new LikeProductAdapter(mActivity, productList);
        recyclerView.setHeaderView(header);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.addItemDecoration(new DressProductItemDecoration(0, CommonUtils.dp2px(mActivity, 14.0f), CommonUtils.dp2px(mActivity, 5.5f)));
        recyclerView.setAdapter(productAdapter);

        // Zero-pay takes priority, so the line is hidden whatever cizuTip holds. Otherwise the
        // line shows only when there is no promotion tip, since the promotion tag takes its place.
        tipText.setVisibility(isZeroPay ? View.GONE :TextUtils.isEmpty(cizuTip) ? View.VISIBLE : View.GONE);

        recyclerView.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageInfo == null) {
                    loadProducts(1, 30, 1);
                } else {
                    int currentPage = pageInfo.page;
                    // Example: on page 3 of totalPage 3 the no-more footer is shown. On page 1 of
                    // 3, page 2 is requested in append mode 3, using the server's count as the
                    // page size.
                    if (currentPage >= pageInfo.totalPage) {
                        recyclerView.showNoMore();
                    } else {
                        loadProducts(currentPage + 1, pageInfo.count, 3);
                    }
                }
            }
        });
    }

    // mode 1 loads the first page; any other mode appends the next page
    void loadProducts(int pageNo, int pageSize, final int mode) {
        ApiRequest.getInstance().getLikeProducts(pageNo, pageSize, buyPid, lifecycleDestroy(), new ResultCallback<CategoryInfoBean>() {
            @Override
            public void onNext(CategoryInfoBean categoryInfoBean) {
                handleResult(categoryInfoBean);
            }

            @Override
            protected void onError(ResultException e) {
                // A failed first load still fills the header, so with an empty list the
                // placeholders appear. A failed later page only resets the footer, so the user can
                // pull again to retry.
                if (mode == 1) {
                    updatePriceViews();
                    endNetAssessData();
                } else {
                    recyclerView.showPullToLoad();
                }
            }

            public void handleResult(CategoryInfoBean categoryInfoBean) {
                if (mode == 1) {
                    pageInfo = categoryInfoBean.pageInfo;
                    //猜你喜欢
                    productList.clear();
                    productList.addAll(categoryInfoBean.productList);
                    productAdapter.notifyDataSetChanged();
                    // Load-more is turned on only when the first page returned at least one
                    // product.
                    recyclerView.setMoreEnabled(CommonUtils.isNotEmpty(categoryInfoBean.productList));
                    // Called after the list is filled, so the choice between the like title and
                    // the placeholders sees the new items.
                    updatePriceViews();
                    endNetAssessData();
                } else {
                    pageInfo = categoryInfoBean.pageInfo;
                    productList.addAll(categoryInfoBean.productList);
                    productAdapter.notifyDataSetChanged();
                    recyclerView.showPullToLoad();
                }
            }
        });
    }

    /**
     * The extra keys here must match those read in onCreate. Note that cizuTip is stored under
     * "promotionTip" and pid under "buyPidParam".
     */
    public static void start(Activity activity, String pid, String price, String cizuTip, boolean isZeroPay, boolean isCiZu) {
        Intent intent = new Intent(activity, BuyClothesSuccessActivity.class);
        intent.putExtra("buyPriceParam", price);
        intent.putExtra("buyPidParam", pid);
        intent.putExtra("isZeroPay", isZeroPay);
        intent.putExtra("isCiZu", isCiZu);
        intent.putExtra("promotionTip", cizuTip);
        activity.startActivity(intent);
    }

    /**
     * Fills the header from the intent values and the current list. It runs once per first-page
     * load, whether the load succeeded or failed.
     */
    void updatePriceViews() {
        tipText.setText(getString(R.string.yies_buyclothessuccess_price, buyPrice));
        if(TextUtils.isEmpty(cizuTip)) {
            promotionTag.setVisibility(View.GONE);
        } else {
            promotionTag.setVisibility(View.VISIBLE);
            // The server text marks line breaks with <BR>. For example, "A<BR>B" is shown as two
            // lines.
            promotionTag.setText(cizuTip.replaceAll("<BR>", "\n"));
        }

        // With no recommended products, the like title gives way to the two placeholder views.
        if(CommonUtils.isNotEmpty(productList)) {
            likeTitle.setVisibility(View.VISIBLE);
            placeHolder1.setVisibility(View.GONE);
            placeHolder2.setVisibility(View.GONE);
        } else {
            likeTitle.setVisibility(View.GONE);
            placeHolder1.setVisibility(View.VISIBLE);
            placeHolder2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGo:
                // The isCiZu flag from the intent decides which page this button opens before the
                // screen closes.
                if(isCiZu) {
                    ActivityNavigator.openCiZuPage(mActivity, 37);
                } else {
                    ActivityNavigator.openMain(mActivity, 4);
                }
                // CloseEvent is posted after the next page is opened and before this one finishes,
                // so subscribers elsewhere can close themselves.
                EventBus.getDefault().post(new CloseEvent());
                finish();
                break;
            case R.id.btnLook:
                // Posted before the history page is opened. An existing BuyHistoryActivity sets
                // its refresh flag on this event and reloads its counts when it resumes. Type 57
                // selects its first tab.
                EventBus.getDefault().post(new ShoppingCartEvent());
                ActivityNavigator.openBuyHistory(mActivity, 57);
                finish();
                break;
        }
    }
}
