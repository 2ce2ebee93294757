/*
 * Lists the user's coupons for one template, returns a usable pick to the caller and redeems typed
 * codes, checking each redeemed coupon against the payment type passed in. onCreate reads the
 * selection, template id and payType extras, builds the views in initView, then getDefaultData
 * loads the list. exchangeCode submits a code and either reloads the list or shows a tip dialog,
 * depending on couponType and matchesUseType. The adapter's onCouponSelected callback fetches
 * usage text for showUsageRule. The coupons list is shared by the adapter and the item click
 * handler and is only refilled in place.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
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
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.CouponAdapter;
import com.valnoza.ui.adapter.CouponListAdapter;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponListBean;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class NewSelectCouponActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeInput;
    private LinearLayout emptyView;
    private Button changeButton;
    private ListView listView;
    CouponListAdapter couponAdapter;
    /**
     * Shared by couponAdapter and the item click handler; it is cleared and refilled, never
     * reassigned, so both keep reading the same instance.
     */
    List<CouponBean> coupons;
    /**
     * Selection received at launch, possibly null, passed to CouponBean.refreshSelectCoupon after
     * each load.
     */
    @Nullable
    CouponBean selectedCoupon;
    /**
     * Template id for loadAppLink; -1 when the "templatedId" extra is missing.
     */
    private int templateId;
    LoadingView loadingView;
    /**
     * Compared by matchesUseType with each comma-separated entry of a redeemed coupon's useType.
     */
    private int payType;//未传入时为-1

    private String selectCouponFrom;

    private void initView() {
        setTitle(getString(R.string.yies_coupon));
        codeInput = findViewById(R.id.etInputCode);
        listView = findViewById(R.id.lvCoupon);
        emptyView = findViewById(R.id.llEmpty);
        changeButton = findViewById(R.id.btnChange);
        loadingView = findViewById(R.id.lvUseRuleLoading);
        changeButton.setOnClickListener(this);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        coupons = new ArrayList<>();
        couponAdapter = new CouponListAdapter(mActivity, coupons);
        couponAdapter.setListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponSelected(String couponCode) {
                // The loading view is hidden again on both success and error, so it never stays up
                // after the rule request ends.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
                ApiRequest.getInstance().loadUserRule(couponCode, lifecycleDestroy(), new ResultCallback<String>() {

                    @Override
                    public void onNext(String s) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stop();
                        // The regex "<BR>" matches only that exact upper-case tag, so "A<BR>B" is
                        // shown as two lines while "<br>" stays as text.
                        String result = s.replaceAll("<BR>", "\n");
                        showUsageRule(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stop();
                        ToastUtils.showSlotToast(exception.getMsg());
                    }
                });
            }
        });
        listView.setEmptyView(emptyView);
        listView.setAdapter(couponAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponBean couponBean = coupons.get(position);
                // Only status 3 coupons are sent back; other statuses keep the screen open and
                // show a toast instead.
                if (couponBean.status == 3) {
                    Intent intent = new Intent();
                    // Tapping the coupon already marked isSelect returns RESULT_OK without a
                    // "coupon" extra, so the caller receives no coupon.
                    if (!couponBean.isSelect) {
                        intent.putExtra("coupon", couponBean);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // For example, useLimit "50" parses to 50.0, which is above zero and picks the
                    // first message; otherwise the second is used.
                    if (NumberUtils.parseDoubleOrDefault(couponBean.useLimit) > 0) {
                        ToastUtils.showToast(mActivity, getString(R.string.yies_selectcoupon_user_no));
                    } else {
                        ToastUtils.showToast(mActivity, getString(R.string.yies_selectcoupon_user));
                    }
                }
            }
        });
        CommonUtils.hideSoftInput((Context) mActivity);
    }


    /**
     * A new dialog is built on every call; the close area dismisses it through the captured final
     * reference.
     */
    void showUsageRule(String ruleString) {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View onclickTemp = LayoutInflater.from(mActivity).inflate(R.layout.ll_usage_layout, null);
        RelativeLayout close = (RelativeLayout) onclickTemp.findViewById(R.id.rlClose);
        TextView tv = (TextView) onclickTemp.findViewById(R.id.tvUseRule);
        tv.setText(ruleString);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(onclickTemp);
        dialog.show();
    }


    // 券的 useType（逗号分隔）中是否包含当前 payType
    boolean matchesUseType(ExchangeCouponCodeBean coupon) {
        // A null bean, or a null or empty useType, never matches, so such a coupon reloads the
        // list only when its couponType is 3.
        if (coupon == null || TextUtils.isEmpty(coupon.useType)) {
            return false;
        }
        if (TextUtils.isEmpty(coupon.useType)) {
            return false;
        }
        // Example: useType "1,3" with payType 3 splits into "1" and "3"; the second parses to 3,
        // so the method returns true. Matching stops at the first equal entry.
        String[] types = coupon.useType.split(",");
        for (int i = 0; i < types.length; i++) {
            if (NumberUtils.parseIntOrDefault(types[i]) == payType) {
                return true;
            }
        }
        return false;
    }

    private void exchangeCode(String couponCode) {
        ApiRequest.getInstance().exchangeCouponCode(couponCode, lifecycleDestroy(), new ResultCallback<ExchangeCouponCodeBean>() {
            @Override
            public void onNext(ExchangeCouponCodeBean exchangeCouponCodeBean) {
                // couponType 3 always skips the pay type check and reloads the list. For any other
                // type the list reloads only when matchesUseType finds payType; otherwise a tip
                // dialog with just a cancel button appears and the list is not reloaded.
                int couponType = NumberUtils.parseIntOrDefault(exchangeCouponCodeBean.couponType);
                if (couponType == 3 || matchesUseType(exchangeCouponCodeBean)) {
                    getDefaultData();
                } else {
                    new MaterialDialog.Builder(mActivity)
                            .title(R.string.yies_tip)
                            .content(R.string.yies_select_coupon_tip)
                            .negativeText("取消")
                            .show();
                }

                // This toast shows in both branches, even when the tip dialog appears; its text
                // depends only on whether couponType is 3.
                ToastUtils.showSlotToastWithContext(mActivity, couponType == 3 ? getString(R.string.yies_coupon_success_jiyi) : getString(R.string.yies_coupon_success));

            }

            @Override
            protected void onError(ResultException exception) {
                ToastUtils.showSlotToastWithContext(mActivity, exception.getMsg());
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The list is swapped in place only when coupons come back. An empty response keeps the
        // old items, but the adapter is still notified and endNetAssessData still runs.
        ApiRequest.getInstance().loadAppLink(templateId, lifecycleDestroy(), new ResultCallback<CouponListBean>() {
            @Override
            public void onNext(CouponListBean couponListBean) {
                if (CommonUtils.isNotEmpty(couponListBean.couponsList)) {
                    coupons.clear();
                    coupons.addAll(couponListBean.couponsList);
                    CouponBean.refreshSelectCoupon(coupons, selectedCoupon);
                }
                couponAdapter.notifyDataSetChanged();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException exception) {
                // Errors go to the base class's refreshData and leave the current list unchanged.
                refreshData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnChange) {
            String code = codeInput.getText().toString();
            // Only null or zero-length input is rejected here; text made of spaces is still sent
            // for redemption.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(mActivity, getString(R.string.yies_coupon_empty));
            } else {
                CommonUtils.hideSoftInput(mActivity);
                exchangeCode(code);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_newselectcoupon);
        // All extras are read before initView and getDefaultData, since the first fetch uses
        // templateId and selectedCoupon and later redemptions compare against payType.
        selectCouponFrom = getIntent().getStringExtra("selectCouponFrom");
        selectedCoupon = (CouponBean) getIntent().getSerializableExtra("selectCoupon");
        templateId = getIntent().getIntExtra("templatedId", -1);
        payType = getIntent().getIntExtra("payType", -1);
        initView();
        getDefaultData();
    }

}
