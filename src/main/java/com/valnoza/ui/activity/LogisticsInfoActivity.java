/*
 * Shows courier tracking for one order in two tabs, each a LogisticInfoFragment that differs only
 * by its LogisticType argument (1 for the first tab, 2 for the second). onCreate reads the orderId
 * and oid extras and leaves at once if both are empty; otherwise it builds the pager and registers
 * on EventBus. It then requests the track once the pager is laid out. The CourierInfoEvent reply
 * switches to the second tab when the return courier has routes, and a successful active
 * ToggleEvent sends the same request again.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.LogisticAdapter;
import com.valnoza.ui.event.other.ToggleEvent;
import com.valnoza.ui.event.product.CourierInfoEvent;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsInfoActivity extends BaseActivity {

    private CanScrollViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private RelativeLayout closeLayout;

    /**
     * Order matters: index 0 is the first tab and index 1 the second, matching the title list
     * built below.
     */
    private List<Fragment> fragments;

    private LogisticAdapter adapter;

    private LogisticInfoFragment expressFragment;
    private LogisticInfoFragment suitcaseFragment;

    private String orderId;
    private String oid;

    /**
     * 初始化View
     */
    private void initView() {
        setTitle(R.string.yies_logistics);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = (CanScrollViewPager) findViewById(R.id.vpLogistic);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pstsLogistic);

        closeLayout = (RelativeLayout) findViewById(R.id.rlLogisticClose);

        //viewpager数据处理
        fragments = new ArrayList<>();

        expressFragment = new LogisticInfoFragment();
        Bundle expressBundle = new Bundle();
        expressBundle.putInt("LogisticType", 1);
        expressFragment.setArguments(expressBundle);

        suitcaseFragment = new LogisticInfoFragment();
        Bundle suitcaseBundle = new Bundle();
        suitcaseBundle.putInt("LogisticType", 2);
        suitcaseFragment.setArguments(suitcaseBundle);

        fragments.add(expressFragment);
        fragments.add(suitcaseFragment);

        List<Integer> strings = new ArrayList<>();
        strings.add(R.string.yies_logistic_from_suitcase);
        // Titles are paired with fragments by position, so this list must keep the same order as
        // fragments.
        strings.add(R.string.yies_logistic_to_suitcase);


        adapter = new LogisticAdapter(getSupportFragmentManager(), mActivity, fragments, strings);
        viewPager.setAdapter(adapter);
        // The strip reads its tabs from the pager's adapter, so the adapter has to be set first.
        tabStrip.setViewPager(viewPager);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @param event 物流信息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetExpressInfoResult(CourierInfoEvent event) {
        if (event.isSuccess()) {
            // Only a return courier with at least one route moves the pager to index 1, the second
            // tab; with no routes it stays on the tab already shown.
            if (event.getCourierInfo() != null && event.getCourierInfo().returnCourier.courierRoutes != null
                    && event.getCourierInfo().returnCourier.courierRoutes.size() > 0) {
                viewPager.setCurrentItem(1);
            }
            endNetAssessData();
        } else {
            // A failed reply is handed to the base class's refreshData instead of changing tabs.
            refreshData();
        }
    }

    /**
     * 刷新用户寄件状态通知
     *
     * @param event 是否通知成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshUserCourierInfo(ToggleEvent event) {
        if (event.isSuccess()) {
            // An inactive toggle does nothing; an active one repeats the request with the same
            // orderId, oid and 1 used in getDefaultData.
            if (event.getActive()) {
                //刷新成功，通知vp更新
                ApiRequests.getInstance().requestCourierTrack(orderId, oid, 1);
            }
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    /**
     * 获取默认数据
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequests.getInstance().requestCourierTrack(orderId, oid, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 404 returning RESULT_OK shows the feedback-done toast; any other
        // result is passed to super and ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 404) {
            ToastUtils.showToast(mActivity, ResourceUtils.getString(R.string.yier_logistic_give_feedback_done));

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistic_activity);

        orderId = getIntent().getStringExtra("orderId");
        oid = getIntent().getStringExtra("oid");

        HideTopbar();

        //参数处理,如果为空推出当前页面
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(oid)) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_logistics_order_info_id_null));
            finish();
            return;
        }
        initView();

        //在ViewPager布局完成后加载数据
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                getDefaultData();
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops MAIN-thread events from reaching a screen
        // that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
