/*
 * Shows the courier details and tracking route list for one shipment, using the outgoing or the
 * return leg according to the "LogisticType" fragment argument. initView binds the views, puts an
 * inflated header into the recycler view, hands one shared list to the adapter, wires the call and
 * refresh taps and then registers with EventBus. A CourierInfoEvent fills the shared list in place
 * and calls refreshView, which shows or hides each header row and picks content or empty view. A
 * refresh tap shows the loading view, and the ToggleEvent handler hides it again unless the event
 * is a successful toggle.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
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

/**
 * 物流信息
 */
public class LogisticInfoFragment extends BaseFragment{

    private LoadMoreRecycleView recyclerView;
    private View headerView;
    private View emptyView;
    private RelativeLayout logisticLayout;
    private LoadingView loadingView;
    private RelativeLayout refreshLayout;
    private ImageView expressLogo;
    private TextView expressName;
    private TextView expressService;
    private TextView addressText;
    private TextView personText;
    private TextView timeText;
    private TextView numberText;
    private TextView refreshText;
    private LinearLayout expressLogoLayout;
    private LinearLayout numberLayout;

    private LogisticsInfoAdapter adapter;

    /**
     * Created in initView and given to the adapter there, so it must be refilled in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<ExpressInfoBean> expressInfos = null;

    /**
     * Null until the first successful CourierInfoEvent; both click listeners check for null before
     * using it.
     */
    private CourierDetailInfo courierInfo;

    /**
     * Read once from the arguments in initView; a missing key gives 0, which takes the outgoing
     * branch everywhere.
     */
    private int logisticType;

    /**
     * Requires courierInfo to be non-null; it runs only right after the event handler assigns it.
     * Each row is set both ways, so a later result can hide rows an earlier one showed.
     */
    private void refreshView() {
        // The logo row needs both a logo and a mail number, so a logo with no number stays hidden.
        if (!TextUtils.isEmpty(courierInfo.courierLogo) && !TextUtils.isEmpty(courierInfo.mailNo)) {
            expressLogoLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mActivity, courierInfo.courierLogo, R.mipmap.logistic_default, expressLogo);
        } else {
            expressLogoLayout.setVisibility(View.GONE);
        }
        // The refresh row follows the mail number because the refresh tap sends that number and
        // does nothing without it.
        if (TextUtils.isEmpty(courierInfo.mailNo)) {
            numberLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            numberText.setText(getString(R.string.yies_logistics_number, courierInfo.mailNo));
            numberLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // The call link is shown only with a contact number, which the click listener dials.
        if (TextUtils.isEmpty(courierInfo.courierContact)) {
            expressService.setVisibility(View.GONE);
        } else {
            expressService.setVisibility(View.VISIBLE);
        }
        expressName.setText(courierInfo.courier);
        // type 2 shows the return courier
        if (logisticType == 2) {
            // Uses the out_address and out_person strings and also shows the time slot, which the
            // outgoing branch always hides.
            if (TextUtils.isEmpty(courierInfo.address)) {
                addressText.setVisibility(View.GONE);
            } else {
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(getString(R.string.yies_logistics_out_address, courierInfo.address));
            }
            // Only the mobile number decides this row; consignee is passed to the format string as
            // it is, even when empty.
            if(TextUtils.isEmpty(courierInfo.mobile)){
                personText.setVisibility(View.GONE);
            }else{
                personText.setVisibility(View.VISIBLE);
                personText.setText(getString(R.string.yies_logistics_out_person, courierInfo.consignee, courierInfo.mobile));
            }
            if (!TextUtils.isEmpty(courierInfo.timeSlot)) {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(getString(R.string.yies_logistics_time, courierInfo.timeSlot));
            } else {
                timeText.setVisibility(View.GONE);
            }
        } else {
            timeText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(courierInfo.address)) {
                addressText.setVisibility(View.GONE);
            } else {
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(getString(R.string.yies_logistics_address, courierInfo.address));
            }
            if(TextUtils.isEmpty(courierInfo.mobile)){
                personText.setVisibility(View.GONE);
            }else{
                personText.setVisibility(View.VISIBLE);
                personText.setText(getString(R.string.yies_logistics_person, courierInfo.consignee, courierInfo.mobile));
            }
        }
        // Reads the visibilities set above, so it must stay after them. Example: empty mailNo and
        // no routes hide the logo and number rows, so the empty view is shown instead of the
        // layout.
        if (CommonUtils.isNotEmpty(expressInfos) || (expressLogoLayout.getVisibility()==View.VISIBLE) || numberLayout.getVisibility()==View.VISIBLE) {
            logisticLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            logisticLayout.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    private void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * On failure or with no courier info, the previous data stays on screen, but the loading view
     * is still hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetExpressInfoResult(CourierInfoEvent event) {
        if (event.isSuccess() && event.getCourierInfo() != null) {
            if (logisticType == 2) {
                courierInfo = event.getCourierInfo().returnCourier;
                // Cleared before refilling, so only the newest routes are shown; a null or empty
                // route list leaves the list empty.
                expressInfos.clear();
                if (CommonUtils.isNotEmpty(event.getCourierInfo().returnCourier.courierRoutes)) {
                    expressInfos.addAll(event.getCourierInfo().returnCourier.courierRoutes);
                }
            } else {
                courierInfo = event.getCourierInfo().outCourier;
                expressInfos.clear();
                if (CommonUtils.isNotEmpty(event.getCourierInfo().outCourier.courierRoutes)) {
                    expressInfos.addAll(event.getCourierInfo().outCourier.courierRoutes);
                }
            }
            // The adapter is notified after the shared list changes and before the header is
            // redrawn.
            adapter.notifyDataSetChanged();
            refreshView();
        }
        hideLoading();
    }

    /**
     * A successful event that is toggled returns early and leaves the loading view running; a
     * failure shows the event message as a toast before the loading view is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserCourierInfo(ToggleEvent event) {
        if (event.isSuccess()) {
            if(event.isToggled()){
                return;
            }
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
        hideLoading();
    }

    @Override
    public int getResID() {
        return R.layout.ac_logistics;
    }

    @Override
    public void initView() {
        // getArguments() must be non-null here, so the fragment has to be created with its
        // arguments bundle.
        logisticType = getArguments().getInt("LogisticType");
        recyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.rvLogistics);
        emptyView = mView.findViewById(R.id.rlClothesRecordEmpty);
        logisticLayout = (RelativeLayout) mView.findViewById(R.id.rlLogistic);
        refreshLayout = (RelativeLayout) mView.findViewById(R.id.rlLogisticRefresh);
        refreshText = (TextView) mView.findViewById(R.id.tvLogisticRefresh);
        loadingView = (LoadingView) mView.findViewById(R.id.lvLoading);
        // Inflated without a parent and then attached as the recycler view's header, so header
        // rows live outside mView and are looked up on headerView.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.logistic_header, null);
        expressLogo = (ImageView) headerView.findViewById(R.id.ivExpressLogo);
        expressName = (TextView) headerView.findViewById(R.id.tvExpressName);
        expressService = (TextView) headerView.findViewById(R.id.tvExpressService);
        addressText = (TextView) headerView.findViewById(R.id.tvLogisticAddress);
        personText = (TextView) headerView.findViewById(R.id.tvLogisticPerson);
        timeText = (TextView) headerView.findViewById(R.id.tvLogisticTime);
        numberText = (TextView) headerView.findViewById(R.id.tvNumber);
        expressLogoLayout = (LinearLayout) headerView.findViewById(R.id.llExpressLogo);
        numberLayout = (LinearLayout) headerView.findViewById(R.id.llLogisticNumer);
        recyclerView.setHeaderView(headerView);
        // Built before the adapter, which keeps this same instance for its whole life.
        expressInfos = new ArrayList<>();
        adapter = new LogisticsInfoAdapter(mActivity, expressInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        expressService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Nothing to dial before the first successful result.
                if (courierInfo == null) {
                    return;
                }
                // startActivity throws when no app can handle the dial intent; the catch turns
                // that into a failure toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + courierInfo.courierContact));
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_call_phone_failure));
                }
            }
        });
        refreshText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (courierInfo == null || TextUtils.isEmpty(courierInfo.mailNo)) {
                    return;
                }
                showLoading();
                // No result comes back here; the outcome arrives through the ToggleEvent handler,
                // which hides the loading view.
                ApiRequests.getInstance().requestSomeBoolean(courierInfo.mailNo);
            }
        });
        // Registered last, so every view and the adapter exist before a handler can touch them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the parent teardown so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
