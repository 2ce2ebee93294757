/*
 * Lists a user's gown deposit orders and lets them request a refund for each one. onCreate builds
 * the views, wires swipe-to-refresh, asks for the list and then registers on EventBus. Every
 * request carries this activity's toString() as a tag, and both main-thread event handlers drop
 * any event whose tag differs. A list result replaces the contents of the deposits list that the
 * adapter wraps. A refund result shows its message and, on success, marks the activity result OK
 * and asks for the list again.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.ui.bean.GownDepositRefundBean;
import com.valnoza.ui.bean.GownDepositRefundListBean;
import com.valnoza.ui.event.product.GownDepositRefundEvent;
import com.valnoza.ui.event.product.ValueTextEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼服押金
 */
public class GownDepositActivity extends BaseActivity {

    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private RelativeLayout emptyView;

    private SlimAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so showDeposits edits it in place rather
     * than replacing it.
     */
    private List<GownDepositRefundBean> deposits;

    /**
     * Registers a single row layout bound to GownDepositRefundBean items and returns the adapter
     * already holding dataSource.
     */
    private SlimAdapter createAdapter(List dataSource) {
        return SlimAdapter.create().register(R.layout.list_item_gown_deposit, new net.idik.lib.slimadapter.SlimInjector<GownDepositRefundBean>() {

            @Override
            public void onInject(GownDepositRefundBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                bindItem(data, injector);
            }

            public void bindItem(final GownDepositRefundBean item, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                // Sends the refund request for this row's order tagged with the activity's
                // toString(); the reply is handled in GownDepositRefundResult.
                injector.clicked(R.id.tvRefund, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApiRequests.getInstance().refundGownDeposit(String.valueOf(item.orderInfoId), mActivity.toString());
                    }
                });

                injector.text(R.id.tvName, item.productName);
                injector.text(R.id.tvTime, DateUtils.formatTime(item.addTime));
                // A depositPrice of 200, for example, shows as "¥200".
                injector.text(R.id.tvPrice, "¥" + item.depositPrice);
                injector.text(R.id.tvRefund, item.buttonText);
                // The button is clickable only when buttonStatus is 1; any other value still shows
                // buttonText but disables it.
                injector.enable(R.id.tvRefund, item.buttonStatus == 1);
            }
        }).updateData(dataSource);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_gown_deposit);
        initViews();
        setupRefresh();
        getDefaultData();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setTitle("礼服押金");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rcGown);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        emptyView = (RelativeLayout) findViewById(R.id.rlEmptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        deposits = new ArrayList<>();
        adapter = createAdapter(deposits);
        recyclerView.setAdapter(adapter);
    }

    private void showDeposits(GownDepositRefundListBean refundListBean) {
        // On a null result or an empty depositOrder, only visibility changes: deposits is not
        // cleared, so earlier rows stay in the adapter while the list is hidden.
        if (refundListBean == null || !CommonUtils.isNotEmpty(refundListBean.depositOrder)) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            deposits.clear();
            deposits.addAll(refundListBean.depositOrder);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ApiRequest.getInstance().postGownDepositRefundEvent(mActivity.toString());
                // The spinner is turned off again in GownDepositRefundListResult once a matching
                // result arrives.
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GownDepositRefundListResult(GownDepositRefundEvent refundEvent) {
        // The tag comes back in getNote(), so results requested by another screen or instance are
        // ignored.
        if (!mActivity.toString().equals(refundEvent.getNote()))
            return;
        if (refundEvent.isSuccess()) {
            showDeposits(refundEvent.getRefundList());
            endNetAssessData();
        } else{
            // On failure the rows already shown are left untouched.
            refreshData();
        }
        // Clears the spinner after both success and failure.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GownDepositRefundResult(ValueTextEvent valueTextEvent) {
        // For refund results the tag is carried in getValue() rather than getNote().
        if (!mActivity.toString().equals(valueTextEvent.getValue()))
            return;
        if (valueTextEvent.isSuccess()) {
            // RESULT_OK tells the caller a refund went through; the list is then reloaded so
            // button states update.
            setResult(RESULT_OK);
            ApiRequest.getInstance().postGownDepositRefundEvent(mActivity.toString());
        }
        // The server message is shown for both success and failure.
        ToastUtils.showSlotToastWithContext(mActivity, valueTextEvent.getMessage());
    }


    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The first load uses the same request as a swipe refresh.
        ApiRequest.getInstance().postGownDepositRefundEvent(mActivity.toString());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
