/*
 * Shows the coupons available for the current payment, lets the user redeem a coupon code, and
 * returns the chosen coupon to the caller. onCreate reads the intent extras, builds the list,
 * attaches the item click handler, requests data and then registers with EventBus. When payType is
 * 100, the list arrives through a direct callback, and tapping a coupon sends useAddClothesCoupon,
 * whose outcome comes back as an ActionEvent. Otherwise requestCouponList results come back as a
 * CouponListEvent, and the picked coupon goes back in the result intent under "coupon". The
 * adapter and every handler share the same coupons list.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.CouponAdapter;
import com.valnoza.ui.adapter.CouponAdapter2;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.ui.event.other.ActionEvent;
import com.valnoza.ui.event.product.CouponListEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券选择页面
 */

public class SelectCouponActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeInput;

    private Button changeButton;

    private ListView couponListView;
    private LinearLayout emptyView;
    /**
     * Wraps the same coupons list instance, so handlers must clear and refill that list and then
     * call notifyDataSetChanged rather than replace it.
     */
    CouponAdapter2 couponAdapter;

    List<CouponBean> coupons;

    /**
     * Both default to -1 when the extra is missing; payType 100 switches the whole screen to the
     * callback and ActionEvent path, and fromType picks the argument slot that idKey fills in
     * requestCouponList.
     */
    int payType, fromType;
    private String idKey, productId, productVpId, productOid, couponUseType;

    /**
     * Read from the "selectCoupon" extra in onCreate before initViews runs, so it is already set
     * when it is handed to the adapter.
     */
    private CouponBean selectedCoupon;
    LoadingView loadingView;

    private void initViews() {
        setTitle(getString(R.string.yies_coupon));

        codeInput = (EditText) findViewById(R.id.etInputCode);
        couponListView = (ListView) findViewById(R.id.lvCoupon);
        emptyView = (LinearLayout) findViewById(R.id.llEmpty);
        changeButton = (Button) findViewById(R.id.btnChange);
        loadingView = (LoadingView) findViewById(R.id.lvUseRuleLoading);

        changeButton.setOnClickListener(this);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        coupons = new ArrayList<>();
        // The third argument is 1 only in payType 100 mode and 0 otherwise.
        couponAdapter = new CouponAdapter2(mActivity, coupons, payType == 100 ? 1 : 0);
        couponAdapter.setOnCouponClickListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponSelected(String activityCode) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
                // Fetches the usage rule for the tapped coupon's activity code; the loading view
                // stays visible until either onSuccess or onError hides and stops it.
                ApiRequest.getInstance().loadUserRule(activityCode, lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    public void onNext(String rule) {
                        onSuccess(rule);
                    }

                    public void onSuccess(String result) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stop();
                        // setText shows text literally, so the rule's <BR> markers are turned into
                        // newlines before display.
                        result = result.replaceAll("<BR>", "\n");
                        showUseRule(result);
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stop();
                        ToastUtils.showSlotToast(ex.getMsg());
                    }
                });
            }
        });
        couponAdapter.setSelectedCoupon(selectedCoupon);
        // ListView shows emptyView by itself whenever the adapter has no items, so no handler
        // toggles it.
        couponListView.setEmptyView(emptyView);
        couponListView.setAdapter(couponAdapter);

        CommonUtils.hideSoftInput((Context) mActivity);
    }

    void showUseRule(String rule){
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_usage_layout, null);
        RelativeLayout rlClose = (RelativeLayout) view.findViewById(R.id.rlClose);
        TextView tvUseRule = (TextView) view.findViewById(R.id.tvUseRule);
        tvUseRule.setText(rule);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is sized from the screen: width minus 90dp and height minus 250dp, so a
        // 360dp-wide screen gives a 270dp-wide dialog.
        dialog.setContentView(view, new LinearLayout.LayoutParams(ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(mActivity, 90.0F),
                ResourceUtils.getScreenHeight() - CommonUtils.dipToPx(mActivity, 250.0F)));
        dialog.show();
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // In payType 100 mode the list arrives in this callback; in every other mode it arrives
        // later in GetPaytypeCouponList.
        if (payType == 100) {
            ApiRequest.getInstance().loadBrandList(lifecycleDestroy(), new ResultCallback<CouponVOListBean>() {
                @Override
                public void onNext(CouponVOListBean result) {
                    onSuccess(result);
                }

                public void onSuccess(CouponVOListBean result) {
                    coupons.clear();
                    // A null couponVOList still clears the old entries, which leaves the list
                    // empty.
                    if (result.couponVOList != null) {
                        coupons.addAll(result.couponVOList);
                    }
                    couponAdapter.notifyDataSetChanged();
                    endNetAssessData();
                }

                @Override
                protected void onError(ResultException ex) {
                    refreshData();
                }
            });
        } else {
            // fromType 101 passes idKey as the second argument and 102 passes it as the third; 103
            // also passes it third but sends productVpId in place of productId; any other value
            // sends no idKey.
            if (fromType == 101) {
                ApiRequests.getInstance().requestCouponList(String.valueOf(payType), idKey, null, productId, null, productOid
                    , couponUseType);
            } else if (fromType == 102) {
                ApiRequests.getInstance().requestCouponList(String.valueOf(payType), null, idKey, productId, null, productOid
                    , couponUseType);
            } else if (fromType == 103) {
                ApiRequests.getInstance().requestCouponList(String.valueOf(payType), null, idKey, null, productVpId, productOid
                    , couponUseType);
            } else {
                ApiRequests.getInstance().requestCouponList(String.valueOf(payType), null, null, productId, null, productOid
                    , couponUseType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChange:
                String number = codeInput.getText().toString();
                // A blank code only shows a toast; no request is made.
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast(mActivity, getString(R.string.yies_coupon_empty));
                } else {
                    CommonUtils.hideSoftInput(mActivity);
                    exchangeCoupon(number);
                }
                break;
        }
    }

    /**
     * 兑换券码
     */
    private void exchangeCoupon(String number) {
        ApiRequest.getInstance().exchangeCouponCode(number, lifecycleDestroy(), new ResultCallback<ExchangeCouponCodeBean>() {
            @Override
            public void onNext(final ExchangeCouponCodeBean result) {
                onSuccess(result);
            }

            public void onSuccess(final ExchangeCouponCodeBean result) {
                // Type 3 always reloads the list and gets its own success toast; other types
                // reload only when isUsableCoupon matches payType.
                int couponType = NumberUtils.parseIntOrDefault(result.couponType);
                //类型为3或当前支付类型可用时刷新列表，否则弹出提示
                if (couponType == 3 || isUsableCoupon(result)) {
                    getDefaultData();
                } else {
                    new MaterialDialog.Builder(mActivity).title(R.string.yies_tip)
                            .content(R.string.yies_select_coupon_tip).negativeText("取消").show();
                }
                // The success toast is shown on both branches, including when the redeemed coupon
                // is not usable here and the tip dialog appears.
                ToastUtils.showSlotToastWithContext(mActivity, couponType == 3 ? getString(R.string.yies_coupon_success_jiyi) : getString(R.string.yies_coupon_success));
            }

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToastWithContext(mActivity, ex.getMsg());
            }
        });
    }

    /**
     * 判断兑换的券是否适用于当前支付类型
     */
    boolean isUsableCoupon(ExchangeCouponCodeBean exchangeCouponCodeBean) {
        // A null bean or an empty useType counts as not usable.
        if (exchangeCouponCodeBean == null || TextUtils.isEmpty(exchangeCouponCodeBean.useType) || TextUtils.isEmpty(exchangeCouponCodeBean.useType)) {
            return false;
        }
        // useType is a comma-separated list; for example "1,5" with payType 5 matches on the
        // second entry and returns true.
        String[] useTypes = exchangeCouponCodeBean.useType.split(",");
        for (int i = 0; i < useTypes.length; i++) {
            if (NumberUtils.parseIntOrDefault(useTypes[i]) == payType) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UseAddClothesCouponResult(ActionEvent event) {
        if (event.isSuccess()) {
            // Success closes the screen with RESULT_OK and no coupon data.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showToast(mActivity, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetPaytypeCouponList(CouponListEvent event) {
        if (event.isSuccess()) {
            // An empty coupon list leaves the previous entries in place, but the load still ends
            // through endNetAssessData.
            if (CommonUtils.isNotEmpty(event.getCoupons())) {
                coupons.clear();
                coupons.addAll(event.getCoupons());
                couponAdapter.notifyDataSetChanged();
            }
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selectcoupon);

        payType = getIntent().getIntExtra("paytype", -1);
        idKey = getIntent().getStringExtra("idkey");
        fromType = getIntent().getIntExtra("fromtype", -1);
        productId = getIntent().getStringExtra("productId");
        productVpId = getIntent().getStringExtra("productVPid");
        productOid = getIntent().getStringExtra("productOid");
        couponUseType = getIntent().getStringExtra("couponUseType");

        selectedCoupon = (CouponBean) getIntent().getSerializableExtra("selectCoupon");

        initViews();
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into coupons, which is the adapter's own backing
                // list.
                CouponBean bean = coupons.get(position);
                // Only status 3 can be picked; for any other status the toast depends on whether
                // useLimit parses above 0.
                if (bean.status != 3) {//不可用的券按使用门槛给出不同提示
                    ToastUtils.showToast(mActivity, NumberUtils.parseDoubleOrDefault(bean.useLimit) > 0 ? getString(R.string.yies_selectcoupon_user_no) : getString(R.string.yies_selectcoupon_user));
                    return;
                }
                if (payType == 100) {
                    // The outcome comes back asynchronously as an ActionEvent, which either closes
                    // the screen or shows the error.
                    ApiRequests.getInstance().useAddClothesCoupon(String.valueOf(bean.couponId));
                    return;
                }
                Intent intent = new Intent();
                // A coupon whose isSelect is true returns RESULT_OK without a "coupon" extra.
                if(!bean.isSelect){
                    intent.putExtra("coupon", bean);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getDefaultData();
        // Registration comes after the first data request.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // This unregister pairs with the registration in onCreate; the loading view is stopped in
        // case a rule request is still showing it.
        EventBus.getDefault().unregister(this);
        if (loadingView != null) {
            loadingView.stop();
        }
        super.onDestroy();
    }

}
