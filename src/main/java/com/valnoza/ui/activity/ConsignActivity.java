/*
 * Lists consignment orders from the "CONSIGNMENT_SELLER" request across six status tabs, each a
 * ConsignFragment. getDefaultData fetches the orders once, and only its success path builds the
 * pager, so the pages are created after orderDetailList holds data. The pages read their rows back
 * through getOrderDetails(status), which either returns the shared list or filters it. An
 * EmptyHolder event only sets needReload. The next onResume refetches the list, replaces
 * orderDetailList and posts a SpareHolder event instead of rebuilding the pager.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;
import com.valnoza.ui.event.other.EmptyHolder;
import com.valnoza.ui.event.other.SpareHolder;
import com.valnoza.ui.fragment.ConsignFragment;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsignActivity extends BaseActivity {

    private RelativeLayout closeLayout;
    private TextView saleTextView;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    /**
     * Set by ConsignEventResult and consumed by onResume. Several EmptyHolder events while the
     * activity is in the background lead to a single reload.
     */
    private boolean needReload = false;
    /**
     * Empty until the first response arrives, then replaced by the response's own list rather than
     * filled. This is the list getOrderDetails hands out or filters.
     */
    List<ConsignOrderDetailListBean.ConsignOrderDetailBean> orderDetailList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_consign);
        HideTopbar();
        initViews();
        getDefaultData();
        // Registration lasts from creation to destruction, not just while visible, so EmptyHolder
        // events posted while another screen is on top still set needReload.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request starts, so an event arriving during the reload
        // marks the list stale again for the next resume.
        if (needReload) {
            needReload = false;
            loadOrderDetails();
        }
    }

    private void initViews() {
        setTitle(getString(R.string.yies_consign));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pstsConsign);
        viewPager = (ViewPager) findViewById(R.id.vpConsign);
        closeLayout = (RelativeLayout) findViewById(R.id.rlConsignClose);
        saleTextView = (TextView) findViewById(R.id.tvConsignSale);

        orderDetailList = new ArrayList<>();

        // Each listener runs its body inside try/finally so the click analytics aspect is told of
        // the click even when the body throws.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            // join point reported to the click analytics aspect
            private JoinPoint.StaticPart onClickStaticPart = null;

            {
                initStaticPart();
            }

            private void initStaticPart() {
                // the listener's own class
                Factory factory = new Factory("ConsignActivity.java", new Object() { }.getClass().getEnclosingClass());
                // Builds the static description of this onClick that Factory.makeJP combines with
                // the target and the clicked view on each click.
                onClickStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ConsignActivity$1", "android.view.View", "v", "",
                        "void"), 73);
            }

            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                    try {
                        finish();
                    } finally {
                        // Runs after finish() so the aspect sees every click, whether the body
                        // completed or threw.
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    // rethrow declares a generic throws type, so a checked Throwable passes out of
                    // onClick unchanged and unwrapped.
                    throw rethrow(throwable);
                }
            }

            // rethrows without wrapping checked exceptions
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The unchecked cast to T is erased at runtime, so the original throwable is
                // thrown as is.
                throw (T) thrown;
            }
        });
        saleTextView.setOnClickListener(new View.OnClickListener() {
            // join point reported to the click analytics aspect
            private JoinPoint.StaticPart onClickStaticPart = null;

            {
                initStaticPart();
            }

            private void initStaticPart() {
                // the listener's own class
                Factory factory = new Factory("ConsignActivity.java", new Object() { }.getClass().getEnclosingClass());
                onClickStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ConsignActivity$2", "android.view.View", "v", "",
                        "void"), 80);
            }

            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                    try {
                        // Looks up the link target by config key in the app-wide config list, then
                        // NoticeJumpHelper opens it.
                        String postingId = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_CONSIGHSALE_POSTINGID");
                        NoticeJumpHelper.openUrl(mActivity, postingId);
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            // rethrows without wrapping checked exceptions
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * The six fragments are added in the same order as the titles in R.array.yies_consign, and
     * SuitcaseAdapter pairs them by position. Adding or moving a status needs the same change in
     * that array.
     */
    void initViewPager() {
        List<Fragment> viewpagerFragments = new ArrayList<>();

        // Each status string is the value getOrderDetails later receives from that page. "ALL"
        // selects the unfiltered list.
        ConsignFragment allFrg = ConsignFragment.newInstance("ALL");
        ConsignFragment auditingFrg = ConsignFragment.newInstance("AUDITING");
        ConsignFragment identifyingFrg = ConsignFragment.newInstance("IDENTIFYING");
        ConsignFragment waitingFrg = ConsignFragment.newInstance("WAITING_SET_PRICE");
        ConsignFragment onShelfFrg = ConsignFragment.newInstance("ON_SHELF");
        ConsignFragment accountedFrg = ConsignFragment.newInstance("ACCOUNTED");

        viewpagerFragments.add(allFrg);
        viewpagerFragments.add(auditingFrg);
        viewpagerFragments.add(identifyingFrg);
        viewpagerFragments.add(waitingFrg);
        viewpagerFragments.add(onShelfFrg);
        viewpagerFragments.add(accountedFrg);

        List<String> titleList = Arrays.asList(getResources().getStringArray(R.array.yies_consign));

        SuitcaseAdapter viewPagerAdapter = new SuitcaseAdapter(getSupportFragmentManager(), mActivity, viewpagerFragments, titleList);
        viewPager.setAdapter(viewPagerAdapter);
        // The tab strip takes its tabs from the pager's adapter, so the adapter must be set first.
        tabStrip.setViewPager(viewPager);
    }

    private void loadOrderDetails() {
        // Sends the same request as getDefaultData but keeps the existing pager. Errors are
        // ignored, leaving the previous orders in place.
        ApiRequest.getInstance().loadBrandDetail("CONSIGNMENT_SELLER", lifecycleDestroy(), new ResultCallback<ConsignOrderDetailListBean>() {
            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onSuccess(ConsignOrderDetailListBean bean) {
                orderDetailList = bean.orderDetailList;
                // Posted after orderDetailList is replaced, so any subscriber that calls
                // getOrderDetails already reads the new data.
                EventBus.getDefault().post(new SpareHolder());
            }
        });
    }

    /**
     * Delivered on the main thread, the same thread onResume reads the flag on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ConsignEventResult(EmptyHolder eventResult) {
        needReload = true;
    }

    public List<ConsignOrderDetailListBean.ConsignOrderDetailBean> getOrderDetails(String status) {
        // "ALL" returns the shared list itself, so callers see later replacements only if they
        // call again. Any other status, such as "ON_SHELF", goes through
        // ConsignOrderDetailListBean.getConsignDetail with the current list.
        if (TextUtils.equals("ALL", status)) {
            return orderDetailList;
        } else {
            return ConsignOrderDetailListBean.getConsignDetail(status, orderDetailList);
        }
    }

    /**
     * 网络数据初始化
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadBrandDetail("CONSIGNMENT_SELLER", lifecycleDestroy(), new ResultCallback<ConsignOrderDetailListBean>() {
            @Override
            protected void onError(ResultException ex) {
                // On failure the base class's refreshData takes over, and no pager is built.
                refreshData();
            }

            @Override
            public void onSuccess(ConsignOrderDetailListBean bean) {
                orderDetailList = bean.orderDetailList;
                // The pager is created only here, after orderDetailList is set, so the first
                // getOrderDetails calls from the pages find loaded data.
                initViewPager();
                endNetAssessData();
            }
        });
    }
}
