/*
 * Shows the user's coupons in three CouponFragment tabs, created with indexes 0 to 2 and titled
 * from R.array.yies_coupon. getDefaultData loads the coupon list into couponList and then posts a
 * CouponEvent that carries a success flag and the response's list. Pages pull their subset through
 * filterCoupons. exchangeCoupon redeems a typed code and, on success, reloads the whole list so
 * the new coupon appears.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.ui.event.product.CouponEvent;
import com.valnoza.ui.fragment.CouponFragment;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class CouponActivity extends BaseActivity {

    private CanScrollViewPager couponPager;
    private PagerSlidingTabStrip tabStrip;

    private List<Fragment> fragmentList;
    /**
     * Filled in place rather than replaced, so lists built from it by filterCoupons are separate
     * from it.
     */
    List<CouponBean> couponList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_coupon);
        setTopBarDividerVisibility(View.GONE);
        initViews();
        getDefaultData();
    }

    private void initViews() {
        setTitle(R.string.yies_coupon);

        couponPager = (CanScrollViewPager) findViewById(R.id.vpCoupon);
        tabStrip = findViewById(R.id.pstsCoupon);
        couponList = new ArrayList<>();

        fragmentList = new ArrayList<>();
        // The fragment order must match the title order in R.array.yies_coupon, because the
        // adapter pairs them by position.
        fragmentList.add(CouponFragment.newInstance(0));
        fragmentList.add(CouponFragment.newInstance(1));
        fragmentList.add(CouponFragment.newInstance(2));
        SuitcaseAdapter adapter = new SuitcaseAdapter(getSupportFragmentManager(), mActivity,
                fragmentList, Arrays.asList(getResources().getStringArray(R.array.yies_coupon)));
        couponPager.setAdapter(adapter);
        tabStrip.setViewPager(couponPager);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            // join point reported to the click analytics aspect
            private JoinPoint.StaticPart onClickStaticPart = null;

            {
                initStaticPart();
            }

            private void initStaticPart() {
                // the listener's own class
                Factory factory = new Factory("CouponActivity.java", new Object() { }.getClass().getEnclosingClass());
                onClickStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.CouponActivity$1", "android.view.View", "v", "",
                        "void"), 75);
            }

            @Override
            public void onClick(View v) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
                    try {
                        finish();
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
        // Asks NoticeJumpHelper to show the notice with a fixed id when this screen is set up.
        NoticeJumpHelper.showNoticeById(mActivity, 9);
    }

    public List<CouponBean> filterCoupons(List<Integer> filters) {
        List<CouponBean> coupon = CouponBean.getCoupon(couponList, filters);
        // Never returns null: a null result from CouponBean.getCoupon becomes a new empty list.
        return coupon == null ? new ArrayList<>() : coupon;
    }

    public void exchangeCoupon(String code) {
        ApiRequest.getInstance().exchangeCouponCode(code, lifecycleDestroy(), new ResultCallback<ExchangeCouponCodeBean>() {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(mActivity, e.getMsg());
            }

            @Override
            public void onSuccess(ExchangeCouponCodeBean exchangeCouponCodeBean) {
                // Reloads the coupon list so the redeemed coupon shows up, and the reload posts a
                // fresh CouponEvent.
                getDefaultData();
                // A couponType that parses to 3 picks the alternate success message, and any other
                // value picks the standard one.
                ToastUtils.showSlotToastWithContext(mActivity, getString(NumberUtils.parseIntOrDefault(exchangeCouponCodeBean.couponType) == 3 ?
                        R.string.yies_coupon_success_jiyi : R.string.yies_coupon_success));
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().loadCouponList(lifecycleDestroy(), new ResultCallback<CouponVOListBean>() {
            @Override
            protected void onError(ResultException ex) {
                refreshData();
                // On failure, subscribers get a CouponEvent with false and no list.
                EventBus.getDefault().post(new CouponEvent(false, null));
            }

            @Override
            public void onSuccess(CouponVOListBean couponVOListBeen) {
                // An empty or missing list leaves couponList with its previous contents, while the
                // event below still carries the response's list as received.
                if (CommonUtils.isNotEmpty(couponVOListBeen.couponVOList)) {
                    couponList.clear();
                    couponList.addAll(couponVOListBeen.couponVOList);
                }
                endNetAssessData();
                EventBus.getDefault().post(new CouponEvent(true, couponVOListBeen.couponVOList));
            }
        });

    }
}
