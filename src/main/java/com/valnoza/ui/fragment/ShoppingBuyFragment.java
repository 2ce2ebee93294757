/*
 * Shows one order-status tab of bought shopping-cart orders as a paged list, with a
 * notification-prompt header above it. The status comes from the arguments set by newInstance.
 * loadOrders fetches pages using lastOrderId as the cursor and isBottom as the end flag, and
 * showOrders merges each result into the shared orders list. For the "ALL" status the first page
 * is not requested here but delivered through onBoughtOrderLoaded. EventBus events only set flags
 * (needReload, commentUpdated), which refreshOnVisible acts on when the tab is resumed or shown
 * after its first load.
 */
package com.valnoza.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.LazyFragment;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.BoughtOrderCallback;
import com.valnoza.ui.activity.ShoppingCartOrderDetailActivity;
import com.valnoza.ui.adapter.WaitPayAndCancelOrderAdapter;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean.OrderDetailListBean;
import com.valnoza.ui.bean.ShoppingCartEvent;
import com.valnoza.ui.event.product.TagTextEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车订单列表
 */
public class ShoppingBuyFragment extends LazyFragment implements BoughtOrderCallback {

    /**
     * Backing list handed to the adapter; showOrders and refreshOnVisible change it in place and
     * then notify the adapter, and the click listeners index into it by position.
     */
    List<OrderDetailListBean> orders = new ArrayList<>();

    LinearLayout noticeLayout;
    private LoadMoreRecycleView consignList;
    private FrameLayout emptyLayout;
    private TextView emptyText;
    private TextView goShoppingButton;

    private WaitPayAndCancelOrderAdapter adapter;
    private String orderStatus;
    /**
     * Paging cursor from the last non-empty response; null means start from the first page, and
     * loadOrders sends it with every request.
     */
    private String lastOrderId;
    /**
     * End flag from the last non-empty response; any nonzero value stops further load-more
     * requests.
     */
    private int isBottom;
    /**
     * Set by a ShoppingCartEvent and cleared by loadOrders when a request is sent; while it is
     * set, refreshOnVisible reloads from the first page.
     */
    private boolean needReload;
    /**
     * Set together with commentDetailId by a TagTextEvent; refreshOnVisible uses them to mark one
     * order as commented without reloading.
     */
    private boolean commentUpdated;
    private String commentDetailId;
    /**
     * Adapter position of the last comment click, or -1; when set it takes precedence over
     * commentDetailId in refreshOnVisible.
     */
    private int clickedPosition = -1;

    /**
     * The status is read back in initView; a null or empty status makes loadOrders do nothing.
     */
    public static ShoppingBuyFragment newInstance(String orderStatus) {
        ShoppingBuyFragment fragment = new ShoppingBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paramOrderStatus", orderStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResID() {
        return R.layout.fm_shopping_buy;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; the handlers themselves ignore events until
        // isDataInitiated is true.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderStatus = bundle.getString("paramOrderStatus");
        }
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_sale_notice_header, null);
        noticeLayout = (LinearLayout) headerView.findViewById(R.id.llShowNotify);
        ImageView ivClose = (ImageView) headerView.findViewById(R.id.ivClose);
        QMUIRoundButton btnOpen = (QMUIRoundButton) headerView.findViewById(R.id.tvOpen);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeLayout.setVisibility(View.GONE);
            }
        });
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records that the prompt was acted on before opening settings; any failure to
                // open the settings screen is swallowed.
                DefaultInfoPrefs.getInstance().putBoolean("isclosenotify_sale", true);
                try {
                    CommonUtils.openNotificationSettings(mActivity);
                } catch (Exception ignored) {
                }
            }
        });
        consignList = (LoadMoreRecycleView) mView.findViewById(R.id.rvConsign);
        emptyLayout = (FrameLayout) mView.findViewById(R.id.flConsignEmpty);
        emptyText = (TextView) mView.findViewById(R.id.tvConsignEmpty);
        goShoppingButton = (TextView) mView.findViewById(R.id.btnGoShopping);
        consignList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new WaitPayAndCancelOrderAdapter(mActivity, orders);
        consignList.setHeaderView(headerView);
        consignList.setAdapter(adapter);
        consignList.setLoadingMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No more pages when the last response marked the bottom or gave no cursor; e.g.
                // isBottom 0 with lastOrderId set calls loadOrders(1) to append the next page.
                if (isBottom != 0 || TextUtils.isEmpty(lastOrderId)) {
                    consignList.showNoMore();
                    return;
                }
                loadOrders(1);
            }
        });
        adapter.setCancelListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Cancel and pay both open the detail activity for the order at this position; the
                // list itself is not changed here.
                String orderId = orders.get(position).orderId;
                ShoppingCartOrderDetailActivity.startWithCancel(mActivity, orderId, true);
            }
        });
        adapter.setPayListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                String orderId = orders.get(position).orderId;
                ShoppingCartOrderDetailActivity.startAutoPay(mActivity, orderId, true);
            }
        });
        adapter.setCommentListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                // Only remembers the row; refreshOnVisible marks it as commented once a
                // TagTextEvent has set commentUpdated.
                clickedPosition = position;
            }
        });

        goShoppingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the first main tab and closes the hosting activity.
                ActivityNavigator.openMainTab(mActivity, 0);
                mActivity.finish();
            }
        });
    }

    @Override
    public void loadData() {
        // The loading state starts at once, while the first request is posted 300 ms later on the
        // current thread's looper; for "ALL" the delayed call only ends the loading state.
        startNetAssessData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOrders(0);
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only after the first load, so pending flags are not applied before any orders
        // exist.
        if (isVisibleToUser && isDataInitiated) {
            refreshOnVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same check as onResume, run when the tab becomes visible.
        if (isVisibleToUser && isDataInitiated) {
            refreshOnVisible();
        }
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(ShoppingCartEvent event) {
        // Only flags a reload; the request is made in refreshOnVisible when the tab is resumed or
        // shown.
        if (isDataInitiated) {
            needReload = true;
        }
    }

    /**
     * 修改评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataCommment(TagTextEvent event) {
        if (!isDataInitiated) {
            return;
        }

        // The event tag is kept as the order detail id that refreshOnVisible looks up.
        commentUpdated = true;
        commentDetailId = event.getTag();
    }

    private void refreshOnVisible() {
        if (needReload) {
            // Clearing the cursor makes the reload fetch the first page, which showOrders then
            // uses to replace the list.
            lastOrderId = null;
            startNetAssessData();
            loadOrders(0);
        }

        if (commentUpdated) {
            // Without a clicked row, the first order whose detailId equals the event tag is
            // marked; with one, that row is marked directly and the tag is left as is.
            if (clickedPosition == -1) {
                for (OrderDetailListBean orderDetail : orders) {
                    if (!TextUtils.isEmpty(orderDetail.detailId) && orderDetail.detailId.equals(commentDetailId)) {
                        orderDetail.hasComment = 1;
                        break;
                    }
                }
                commentDetailId = null;
            } else {
                orders.get(clickedPosition).hasComment = 1;
                clickedPosition = -1;
            }

            // commentUpdated is cleared after the redraw, so each event applies the mark once.
            adapter.notifyDataSetChanged();
            commentUpdated = false;
        }
    }

    private void showOrders(ShoppingCarBoughtOrderBean response, int type) {
        // A null response shows the empty view but leaves the list and the adapter untouched.
        if (response == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        List<OrderDetailListBean> newOrders = response.orderDetailList;
        if (CommonUtils.isNotEmpty(newOrders)) {
            emptyLayout.setVisibility(View.GONE);
            consignList.setVisibility(View.VISIBLE);
            if (type == 0) {
                orders.clear();
                orders.addAll(newOrders);
            } else if (type == 1) {
                // A response whose cursor equals the current one is the page already shown, so it
                // is dropped. The response cursor may be null here.
                if (!TextUtils.equals(response.lastOrderId, lastOrderId)) {
                    // Skips the append when every new order is already present, as judged by the
                    // bean's equals.
                    if (!orders.containsAll(newOrders)) {
                        orders.addAll(newOrders);
                    }
                }
            }
            // Cursor and end flag are updated only for non-empty pages, for both first and later
            // pages.
            lastOrderId = response.lastOrderId;
            isBottom = response.isBottom;
            consignList.showPullToLoad();
        } else {
            // An empty first page hides the list; an empty later page only shows the no-more
            // footer and keeps the old cursor.
            if (type == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                consignList.setVisibility(View.GONE);
            } else {
                consignList.showNoMore();
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void loadOrders(final int mode) {
        if (TextUtils.isEmpty(orderStatus)) {
            return;
        }

        // For ALL, the first page comes from onBoughtOrderLoaded, so mode 0 only ends the loading
        // state; load-more (mode 1) still sends a request.
        if ("ALL".equals(orderStatus) && mode == 0) {
            endNetAssessData();
            return;
        }
        // Cleared before the request, so the reload is not repeated on the next refresh even if
        // this one fails.
        needReload = false;
        // lastOrderId is the cursor; mode tells showOrders whether to replace (0) or append (1).
        ApiRequest.getInstance().loadSaleOrderList("SALE_ORDER", orderStatus, lastOrderId, lifecycleDestroy(), new ResultCallback() {
            public void onSuccess(ShoppingCarBoughtOrderBean shoppingCarBoughtOrderBean) {
                endNetAssessData();
                showOrders(shoppingCarBoughtOrderBean, mode);
            }

            @Override
            protected void onError(ResultException e) {
                // On failure the orders list is not touched; only refreshData runs and the loading
                // state ends.
                refreshData();
                endNetAssessData();
            }

            @Override
            public void onNext(Object o) {
                // Results arrive as Object and are cast to the order bean before being shown.
                onSuccess((ShoppingCarBoughtOrderBean) o);
            }
        });
    }

    @Override
    public void onBoughtOrderLoaded(ShoppingCarBoughtOrderBean shoppingCarBoughtOrderBean) {
        // Only the ALL tab takes pages from the hosting callback, and always as a first page that
        // replaces the list.
        if ("ALL".equals(orderStatus)) {
            showOrders(shoppingCarBoughtOrderBean, 0);
            endNetAssessData();
        }
    }
}
