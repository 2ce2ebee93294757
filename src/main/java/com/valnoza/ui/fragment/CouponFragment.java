/*
 * Shows one tab of coupons, and lets the user exchange a code or read a coupon's usage rules. The
 * coupons come from the hosting CouponActivity, which filters them by the status values chosen
 * from couponType. This fragment never fetches the list itself. loadData rebuilds the list on lazy
 * load and after each successful CouponEvent. Tapping a coupon requests its rule text and shows it
 * in a CardDialog, while loadingView spins during the request.
 */
package com.valnoza.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.CouponActivity;
import com.valnoza.ui.adapter.CouponAdapter;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.event.product.CouponEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponFragment extends LazyFragment {

    /**
     * The list shows emptyLayout automatically whenever couponList is empty.
     */
    private ListView couponListView;

    private LinearLayout emptyLayout;

    private Button changeButton;

    private EditText codeInput;

    /**
     * 使用规则加载
     */
    LoadingView loadingView;

    private CouponAdapter couponAdapter;

    private List<CouponBean> couponList;

    /**
     * 优惠券列表类型，决定 loadData 筛选的状态
     */
    private int couponType;

    /**
     * The int is boxed and stored with putSerializable; initView reads it back with getInt under
     * the same key.
     */
    public static Fragment newInstance(int couponType) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("couponType", couponType);
        couponFragment.setArguments(arguments);
        return couponFragment;
    }

    @Override
    public int getResID() {
        return R.layout.fm_coupon;
    }

    @Override
    public void initView() {
        // This line needs arguments to be set, as newInstance does; a missing key gives type 0.
        couponType = getArguments().getInt("couponType", 0);
        loadingView = (LoadingView) mView.findViewById(R.id.lvUseRuleLoading);
        couponListView = (ListView) mView.findViewById(R.id.lvCoupon);
        emptyLayout = (LinearLayout) mView.findViewById(R.id.llEmpty);
        changeButton = (Button) mView.findViewById(R.id.btnChange);
        codeInput = (EditText) mView.findViewById(R.id.etInputCode);

        couponList = new ArrayList<>();
        couponAdapter = new CouponAdapter(mActivity, couponList);
        couponAdapter.setListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponSelected(String couponId) {
                // The spinner is shown before the request, and both callbacks below stop and hide
                // it.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
                ApiRequest.getInstance().loadUserRule(couponId, lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException resultException) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stop();
                        ToastUtils.showSlotToast(resultException.getMsg());
                    }

                    @Override
                    public void onNext(String result) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stop();
                        // Only the exact uppercase "<BR>" becomes a newline; other casings stay as
                        // they are in the text.
                        result = result.replaceAll("<BR>", "\n");
                        showUsageRule(result);
                    }
                });
            }
        });
        couponListView.setEmptyView(emptyLayout);
        couponListView.setAdapter(couponAdapter);

        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String couponNo = codeInput.getText().toString();
                // Only a zero-length code is rejected; whitespace-only input passes to the
                // activity.
                if (TextUtils.isEmpty(couponNo)) {
                    ToastUtils.showToast(mActivity, getString(R.string.yies_coupon_empty));
                } else {
                    // The exchange itself is delegated to the host, so the host must be a
                    // CouponActivity.
                    CommonUtils.hideKeyboard(mActivity);
                    ((CouponActivity) mActivity).exchangeCoupon(couponNo);
                }
            }
        });

        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        CouponActivity activity = (CouponActivity) mActivity;
        // The list is cleared first, so a couponType outside 0 to 2 leaves it empty and shows the
        // empty view.
        couponList.clear();
        switch (couponType) {
            case 0:
                // Type 0 asks the host for coupons with status values 2 or 3, type 1 for value 1,
                // and type 2 for value 0. The lists are built with double-brace anonymous
                // ArrayList subclasses.
                couponList.addAll(activity.filterCoupons(new ArrayList<Integer>() {
                    {
                        add(2);
                        add(3);
                    }
                }));
                break;
            case 1:
                couponList.addAll(activity.filterCoupons(new ArrayList<Integer>() {
                    {
                        add(1);
                    }
                }));
                break;
            case 2:
                couponList.addAll(activity.filterCoupons(new ArrayList<Integer>() {
                    {
                        add(0);
                    }
                }));
                break;
        }
        couponAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetAllCouponResult(CouponEvent couponEvent) {
        // Failed events leave the current list untouched.
        if (couponEvent.isSuccess()) {
            loadData();
        }
    }

    /**
     * Shows the rule text in a non-cancelable-flag CardDialog that closes only through rlClose's
     * click handler.
     */
    void showUsageRule(String useRule) {
        final CardDialog cardDialog = new CardDialog(mActivity, R.style.me_card, false);
        View useRuleLayout = LayoutInflater.from(mActivity).inflate(R.layout.ll_usage_layout, null);

        RelativeLayout closeLayout = (RelativeLayout) useRuleLayout.findViewById(R.id.rlClose);
        TextView useRuleText = (TextView) useRuleLayout.findViewById(R.id.tvUseRule);

        useRuleText.setText(useRule);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismissDialog();
            }
        });

        // The dialog is the screen width minus 90dp wide and the screen height minus 250dp tall.
        // For example, where 90dp is 270px and 250dp is 750px, a 1080 by 1920 screen gives 810 by
        // 1170 pixels.
        cardDialog.setContentView(useRuleLayout, new LinearLayout.LayoutParams(ResourceUtils.getScreenWidth() - CommonUtils.dp2px(mActivity, 90.0F),
                ResourceUtils.getScreenHeight() - CommonUtils.dp2px(mActivity, 250.0F)));
        cardDialog.showDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The spinner is stopped here in case a rule request is still pending when the fragment is
        // destroyed.
        if (loadingView != null) {
            loadingView.stop();
        }
        EventBus.getDefault().unregister(this);
    }
}
