/*
 * Shows one tab of consignment orders for a status given by consignType. It reads the orders from
 * the hosting ConsignActivity instead of loading them itself. refreshView swaps between the list
 * and a status-specific empty message. It also decides whether a notification-permission banner,
 * placed in the list header, is visible. The view is refreshed on lazy load, on every resume, and
 * whenever a SpareHolder event is posted. The host must be a ConsignActivity for the cast in
 * refreshView to succeed.
 */
package com.valnoza.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.ConsignActivity;
import com.valnoza.ui.adapter.ConsignAdapter;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;
import com.valnoza.ui.event.other.SpareHolder;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsignFragment extends LazyFragment {

    private LoadMoreRecycleView recyclerView;

    private FrameLayout emptyLayout;

    private TextView emptyText;

    private Button consignButton;

    /**
     * Status key such as "AUDITING" or "ALL"; it is null if the fragment was created without
     * arguments.
     */
    private String consignType;

    /**
     * Adapter-backed list that refreshView refills in place; it is not replaced, because
     * consignAdapter holds this instance.
     */
    private List<ConsignOrderDetailListBean.ConsignOrderDetailBean> orderList;

    private ConsignAdapter consignAdapter;

    /**
     * Banner inside the list header; refreshView sets its visibility on every call.
     */
    private LinearLayout noticeLayout;

    /**
     * The argument key used here must match the one read in initView.
     */
    public static ConsignFragment newInstance(String consignType) {
        ConsignFragment fragment = new ConsignFragment();
        Bundle args = new Bundle();
        args.putString("paramConsignType", consignType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResID() {
        return R.layout.fm_consign;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            consignType = arguments.getString("paramConsignType");
        }
        // The header is inflated without a parent, so its layout params come from the RecyclerView
        // it is attached to.
        View viewGroup = LayoutInflater.from(mActivity).inflate(R.layout.ll_sale_notice_header, null);
        noticeLayout = viewGroup.findViewById(R.id.llShowNotify);
        ImageView ivClose = viewGroup.findViewById(R.id.ivClose);
        QMUIRoundButton tvOpen = viewGroup.findViewById(R.id.tvOpen);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner only until the next refreshView, which shows it again while
                // notifications stay off on the "ALL" tab. The adapter is notified because the
                // banner sits in the adapter's header row.
                noticeLayout.setVisibility(View.GONE);
                consignAdapter.notifyDataSetChanged();
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the settings screen opens, so it is stored even
                // if opening fails.
                DefaultInfoPrefs.getInstance().putBoolean("isclosenotify_sale", true);
                try {
                    CommonUtils.openNotificationSetting(mActivity);
                } catch (Exception e) {

                }
            }
        });
        recyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.rvConsign);
        emptyLayout = (FrameLayout) mView.findViewById(R.id.flConsignEmpty);
        emptyText = (TextView) mView.findViewById(R.id.tvConsignEmpty);
        consignButton = (Button) mView.findViewById(R.id.btnConsign);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));

        orderList = new ArrayList<>();
        consignAdapter = new ConsignAdapter(mActivity, orderList);
        recyclerView.setHeaderView(viewGroup);
        recyclerView.setAdapter(consignAdapter);

        consignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the "K_CONSIGHSALE_POSTINGID" entry in the global config list and hands
                // the value to NoticeJumpHelper to open.
                String str = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_CONSIGHSALE_POSTINGID");
                NoticeJumpHelper.openUrl(mActivity, str);
            }
        });

        // Loading state begins here and ends in loadData after the first refreshView.
        startNetAssessData();

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConsignListRefreshEventResult(SpareHolder spareHolder) {
        refreshView();
    }

    private void refreshView() {
        //刷新UI
        List<ConsignOrderDetailListBean.ConsignOrderDetailBean> orderDetails =
                ((ConsignActivity) mActivity).getOrderDetails(consignType);
        // Empty or missing order lists take the else branch and show the empty layout.
        if (CommonUtils.isNotEmpty(orderDetails)) {
            //显示数据
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            orderList.clear();
            orderList.addAll(orderDetails);
            consignAdapter.notifyDataSetChanged();
        } else {
            //显示空
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            // Each known status gets its own empty message. Any other type, "ALL" included, leaves
            // emptyText unchanged.
            if (TextUtils.equals("AUDITING", consignType)) {
                emptyText.setText(getString(R.string.yies_consign_auditing));
            } else if (TextUtils.equals("IDENTIFYING", consignType)) {
                emptyText.setText(getString(R.string.yies_consign_inentifying));
            } else if (TextUtils.equals("WAITING_SET_PRICE", consignType)) {
                emptyText.setText(getString(R.string.yies_consign_waiting_set_preice));
            } else if (TextUtils.equals("ON_SHELF", consignType)) {
                emptyText.setText(getString(R.string.yies_consign_onshelf));
            } else if (TextUtils.equals("ACCOUNTED", consignType)) {
                emptyText.setText(getString(R.string.yies_consign_accounted));
            }
        }
        // The banner appears only when app notifications are disabled and this is the "ALL" tab.
        // Enabling them and resuming hides it, because onResume calls refreshView.
        if (!NotificationManagerCompat.from(mActivity).areNotificationsEnabled() && "ALL".equals(consignType)) {
            noticeLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noticeLayout.getLayoutParams();
            // The banner width is the screen width minus 28dp. For example, on a 1080px screen
            // where 28dp maps to 84px, the width is 996px.
            layoutParams.width = ResourceUtils.getScreenWidth() - CommonUtils.dp2px(mActivity, 28.0F);
            noticeLayout.setLayoutParams(layoutParams);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        // The lazy first load shows whatever the host already holds, then ends the loading state
        // begun in initView.
        refreshView();
        endNetAssessData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return so the banner and list reflect changes made while away.
        refreshView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
