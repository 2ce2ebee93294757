/*
 * Shows courier tracking for a consignment order: a header with carrier, logo, mail number,
 * address and contact, above a list of route entries. start() passes oid and courierTradeId;
 * onCreate builds the views, requests courier info with type "CONSIGNMENT_SELLER", and registers
 * on EventBus. A CourierInfoEvent fills the route list shared with the adapter, and
 * refreshViewState then chooses which header parts are visible. The refresh link sends
 * requestSomeBoolean with the mail number; a successful ToggleEvent with its active flag set
 * triggers a fresh courier info request, and other outcomes end the loading state.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.LogisticsInfoAdapter;
import com.valnoza.ui.bean.CourierDetailInfo;
import com.valnoza.ui.bean.ExpressInfoBean;
import com.valnoza.ui.event.other.ToggleEvent;
import com.valnoza.ui.event.product.CourierInfoEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticInfoForSaleActivity extends BaseActivity {

    private ImageView expressLogoView;
    private TextView expressNameView;
    private TextView expressServiceView;
    private TextView logisticAddressView;
    private TextView logisticPersonView;
    private TextView logisticTimeView;
    private TextView logisticNumberView;
    private RelativeLayout logisticLayout;
    private RelativeLayout refreshLayout;
    private TextView refreshView;
    private View emptyView;
    private LoadingView loadingView;

    private LoadMoreRecycleView logisticsListView;

    private LinearLayout expressLogoLayout;
    private LinearLayout logisticNumberLayout;
    private View expressServiceDivider;

    private LogisticsInfoAdapter logisticsAdapter;

    private String oid;
    private String courierTradeId;
    private View headerView;

    /**
     * Both extras are read back in onCreate under the same keys.
     */
    public static void start(Activity activity,String oid,String courierTradeId){
        Intent starter = new Intent(activity, LogisticInfoForSaleActivity.class);
        starter.putExtra("oid", oid);
        starter.putExtra("courierTradeId",courierTradeId);
        activity.startActivity(starter);
    }

    /**
     * Null until a successful CourierInfoEvent, and null again if an event carries no
     * reverseCourierInfo.
     */
    CourierDetailInfo detailInfo;
    /**
     * The same list instance is handed to the adapter in initViews and is only changed in place,
     * so the adapter sees new routes after notifyDataSetChanged.
     */
    private List<ExpressInfoBean> courierRoutes = null;

    /**
     * With no routes, shows the empty view and hides the whole logistic block. Routes are only
     * copied from a non-null detailInfo, so detailInfo is set whenever the first branch runs.
     * Without a mail number, the number row and refresh link are hidden and the other header views
     * keep their previous state.
     */
    private void refreshViewState() {
        if (CommonUtils.isNotEmpty(courierRoutes)) {
            emptyView.setVisibility(View.GONE);
            logisticLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(detailInfo.courierLogo))
                expressLogoLayout.setVisibility(View.GONE);
            else {
                expressLogoLayout.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(mActivity, detailInfo.courierLogo, R.mipmap.logistic_default, expressLogoView);
            }

            if (!TextUtils.isEmpty(detailInfo.mailNo)) {
                refreshLayout.setVisibility(View.VISIBLE);
                logisticNumberLayout.setVisibility(View.VISIBLE);
                logisticNumberView.setText(getString(R.string.yies_logistics_number, detailInfo.mailNo));
                expressNameView.setText(detailInfo.courier);

                // appointWay -1 hides the call button and labels the address as a mailing address;
                // any other value shows the call button and labels it a pickup address with a
                // different contact string.
                if (detailInfo.appointWay == -1) {
                    expressServiceView.setVisibility(View.GONE);
                    expressServiceDivider.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(detailInfo.address))
                        logisticAddressView.setVisibility(View.GONE);
                    else {
                        logisticAddressView.setVisibility(View.VISIBLE);
                        logisticAddressView.setText("寄送地址："+detailInfo.address);
                    }

                    // Visibility depends only on mobile; consignee is formatted in as it is.
                    if (TextUtils.isEmpty(detailInfo.mobile))
                        logisticPersonView.setVisibility(View.GONE);
                    else {
                        logisticPersonView.setVisibility(View.VISIBLE);
                        logisticPersonView.setText(getString(R.string.yies_logistics_person, detailInfo.consignee, detailInfo.mobile));
                    }
                    logisticTimeView.setVisibility(View.GONE);
                } else {
                    expressServiceView.setVisibility(View.VISIBLE);
                    expressServiceDivider.setVisibility(View.VISIBLE);
                    // The time row is hidden in both branches, so it never shows.
                    logisticTimeView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(detailInfo.address))
                        logisticAddressView.setVisibility(View.GONE);
                    else {
                        logisticAddressView.setVisibility(View.VISIBLE);
                        logisticAddressView.setText("上门取件地址："+detailInfo.address);
                    }

                    if (TextUtils.isEmpty(detailInfo.mobile))
                        logisticPersonView.setVisibility(View.GONE);
                    else {
                        logisticPersonView.setVisibility(View.VISIBLE);
                        logisticPersonView.setText(getString(R.string.yies_logistics_out_person, detailInfo.consignee, detailInfo.mobile));
                    }
                }
            } else {
                logisticNumberLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            logisticLayout.setVisibility(View.GONE);
        }
    }

    /**
     * On failure the list and header keep their previous data; endNetAssessData runs either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetExpressInfoResult(CourierInfoEvent e) {
        if (e.isSuccess()) {
            detailInfo = e.getCourierInfo().reverseCourierInfo;
            // Clearing before the null check means an event without reverseCourierInfo empties the
            // list and refreshViewState shows the empty view.
            courierRoutes.clear();
            if(detailInfo != null){
                if(CommonUtils.isNotEmpty(detailInfo.courierRoutes)){
                    courierRoutes.addAll(detailInfo.courierRoutes);
                }
            }
            logisticsAdapter.notifyDataSetChanged();
            refreshViewState();
        }
        endNetAssessData();

    }

    /**
     * Success with active set starts a new courier request and returns without ending the loading
     * state, leaving that to the CourierInfoEvent handler; success with active unset, or failure
     * with a tip toast, ends loading here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserCourierInfo(ToggleEvent e) {
        if (e.isSuccess()) {
            if (e.getActive()) {
                ApiRequests.getInstance().requestCourierInfo(oid,courierTradeId,"CONSIGNMENT_SELLER");
                return;
            }
        }else{
            ToastUtils.showTipToast(mActivity, e.getMessage());
        }
        endNetAssessData();
    }

    public void initViews() {
        logisticsListView = (LoadMoreRecycleView) findViewById(R.id.rvLogistics);
        emptyView = findViewById(R.id.rlClothesRecordEmpty);
        logisticLayout = (RelativeLayout) findViewById(R.id.rlLogistic);
        refreshLayout = (RelativeLayout) findViewById(R.id.rlLogisticRefresh);
        refreshView = (TextView) findViewById(R.id.tvLogisticRefresh);
        loadingView = (LoadingView) findViewById(R.id.lvLoading);

        // Inflated with no parent and installed as the list header, so every header widget below
        // is looked up in headerView rather than the activity layout.
        headerView= LayoutInflater.from(mActivity).inflate(R.layout.logistic_header, null);

        expressLogoView = (ImageView) headerView.findViewById(R.id.ivExpressLogo);
        expressNameView = (TextView) headerView.findViewById(R.id.tvExpressName);
        expressServiceView = (TextView) headerView.findViewById(R.id.tvExpressService);
        logisticAddressView = (TextView) headerView.findViewById(R.id.tvLogisticAddress);
        logisticPersonView = (TextView) headerView.findViewById(R.id.tvLogisticPerson);
        logisticTimeView = (TextView) headerView.findViewById(R.id.tvLogisticTime);
        logisticNumberView = (TextView) headerView.findViewById(R.id.tvNumber);

        expressLogoLayout = (LinearLayout) headerView.findViewById(R.id.llExpressLogo);
        logisticNumberLayout = (LinearLayout) headerView.findViewById(R.id.llLogisticNumer);
        expressServiceDivider=headerView.findViewById(R.id.viewExpressService);

        logisticsListView.setHeaderView(headerView);
        courierRoutes = new ArrayList<>();
        logisticsAdapter = new LogisticsInfoAdapter(mActivity, courierRoutes);

        logisticsListView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        logisticsListView.setAdapter(logisticsAdapter);
        logisticsAdapter.notifyDataSetChanged();

        expressServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The catch covers the case where no app can handle ACTION_DIAL, shown as a
                // failure tip.
                if (detailInfo != null) {
                    try {
                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailInfo.courierContact));
                        mActivity.startActivity(call);
                    } catch (Exception c) {
                        ToastUtils.showTipToast(mActivity, getString(R.string.yies_call_phone_failure));
                    }
                }
            }
        });

        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh works only once a mail number is known; the loading state starts before
                // the request and is ended by the event handlers.
                if(detailInfo!=null&& !TextUtils.isEmpty(detailInfo.mailNo)){
                    startNetAssessData();
                    ApiRequests.getInstance().requestSomeBoolean(detailInfo.mailNo);
                }
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The same call that RefreshUserCourierInfo repeats after a successful toggle.
        ApiRequests.getInstance().requestCourierInfo(oid,courierTradeId,"CONSIGNMENT_SELLER");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_logistics);

        Intent intent=getIntent();
        oid=intent.getStringExtra("oid");
        courierTradeId= intent.getStringExtra("courierTradeId");
        // Must run before getDefaultData, because the event handlers use courierRoutes, the
        // adapter and the header views created here.
        initViews();
        setTitle(getResources().getString(R.string.yeis_consign_logis));
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogisticInfoForSaleActivity.this.finish();
            }
        });
        getDefaultData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
