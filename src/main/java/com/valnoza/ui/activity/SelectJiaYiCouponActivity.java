/*
 * Lists coupons the user holds and coupons they can buy, and lets them apply one, redeem a typed
 * code, read a coupon's usage rule or open a purchase screen. onCreate binds the views, wires a
 * SelectJiaYiCouponAdapter over two lists this class owns, then calls getDefaultData, which
 * refills those same lists from the server. Adapter callbacks route a coupon name to queryCoupon
 * and its rule dialog, a buy tap to PointShopActDetailActivity with request code 1280, and a
 * held-coupon tap to applyCoupon, which finishes with RESULT_OK. A successful purchase or a type-3
 * code redemption triggers getDefaultData again.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.CouponAdapter;
import com.valnoza.ui.adapter.SelectJiaYiCouponAdapter;
import com.valnoza.ui.bean.BuyCouponBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.ui.bean.ExchangeCouponCodeBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class SelectJiaYiCouponActivity extends BaseActivity {

    private EditText couponCodeInput;
    private Button changeButton;
    RecyclerView couponList;
    LinearLayout emptyLayout;
    private LoadingView loadingView;

    /**
     * Both lists are passed to the adapter by reference, so they are cleared and refilled in
     * place, never reassigned.
     */
    List<CouponBean> coupons;
    List<BuyCouponBean> moreCoupons;

    SelectJiaYiCouponAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selectjiayicoupon);
        initViews();
        initList();
        getDefaultData();
    }

    private void initViews() {
        setTitle(getString(R.string.yies_selectjiayicoupon));
        couponCodeInput = (EditText) findViewById(R.id.etInputCode);
        changeButton = (Button) findViewById(R.id.btnChange);
        couponList = (RecyclerView) findViewById(R.id.rvJiaYiCoupon);
        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
        loadingView = (LoadingView) findViewById(R.id.lvLoading);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectJiaYiCouponActivity.this.finish();
            }
        });

        // An empty code only shows a toast; otherwise the keyboard is hidden before the exchange
        // request starts.
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = couponCodeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_coupon_empty));
                } else {
                    //消失键盘
                    CommonUtils.hideSoftInput(mActivity);
                    //兑换优惠券
                    exchangeCouponCode(code);
                }
            }
        });
    }

    private void initList() {
        coupons = new ArrayList<>();
        moreCoupons = new ArrayList<>();
        // The adapter gets the same list objects this class later mutates, which is why
        // getDefaultData only needs notifyDataSetChanged after refilling them.
        adapter = new SelectJiaYiCouponAdapter(mActivity, coupons, moreCoupons);
        couponList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        couponList.setAdapter(adapter);
        adapter.setCouponUseListener(new CouponAdapter.OnCouponClickListener() {
            @Override
            public void onCouponSelected(String couponName) {
                queryCoupon(couponName);
            }
        });
        adapter.setBuyCouponListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                // The position is used as an index into moreCoupons, so the adapter must report
                // positions relative to that list rather than to its whole row range.
                BuyCouponBean buyCouponBean = moreCoupons.get(position);
                Intent intent = new Intent(mActivity, PointShopActDetailActivity.class);
                intent.putExtra("item_id", buyCouponBean.itemId);
                // Started for result with 1280 so that onActivityResult can recognise the return
                // and reload the list.
                mActivity.startActivityForResult(intent, 1280);
            }
        });
        adapter.setUserCouponListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                CouponBean couponBean = coupons.get(position);
                // Only status 3 leads to applyCoupon; any other status just explains why the
                // coupon can't be used.
                if (couponBean.status == 3) {
                    applyCoupon(String.valueOf(couponBean.couponId));
                } else {
                    // The message depends on whether useLimit parses to a number above zero.
                    if (NumberUtils.parseDoubleOrDefault(couponBean.useLimit) > 0) {
                        ToastUtils.showSlotToast(getString(R.string.yies_selectcoupon_user_no));
                    } else {
                        ToastUtils.showSlotToast(getString(R.string.yies_selectcoupon_user));
                    }
                }
            }
        });
    }

    void showUsageRule(String rule) {
        final CardDialog myCardDialog = new CardDialog(mActivity, R.style.me_card, false);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.ll_usage_layout, null);
        RelativeLayout mClose = dialogView.findViewById(R.id.rlClose);
        TextView usageContent = dialogView.findViewById(R.id.tvUseRule);
        usageContent.setText(rule);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCardDialog.dismiss();
            }
        });
        // The dialog is as wide as the screen minus dipToPx(90) and as tall as the screen minus
        // dipToPx(250); if dipToPx returns 270 for 90, a 1080-pixel-wide screen gives an
        // 810-pixel-wide dialog.
        myCardDialog.setContentView(dialogView, new LinearLayout.LayoutParams(ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(mActivity, 90), ResourceUtils.getScreenHeight() - CommonUtils.dipToPx(mActivity, 250)));
        myCardDialog.show();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    /**
     * Shows the loading view and hides it again in both callbacks, so the spinner never stays up
     * after the request ends.
     */
    void queryCoupon(String couponName) {
        showLoading();
        ApiRequest.getInstance().getCouponUsageRule(couponName, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                // replaceAll takes a regex and is case-sensitive, so only the exact uppercase
                // "<BR>" becomes a newline; "abc<BR>def" shows on two lines.
                String ts = data.replaceAll("<BR>", "\n");
                showUsageRule(ts);
            }

            @Override
            protected void onError(ResultException ex) {
                hideLoading();
                ToastUtils.showSlotToast(ex.getMsg());
            }
        });
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * No loading view is shown here; the result arrives only as a toast and, for type 3, a reload.
     */
    private void exchangeCouponCode(String code) {
        ApiRequest.getInstance().exchangeCouponCode(code, lifecycleDestroy(), new ResultCallback<ExchangeCouponCodeBean>() {
            @Override
            public void onSuccess(ExchangeCouponCodeBean data) {
                int couponType = NumberUtils.parseIntOrDefault(data.couponType);
                // Only couponType 3 reloads this screen's list; any other type gets a tip dialog
                // instead, since the redeemed coupon is not of the kind listed here.
                if (couponType == 3) {
                    getDefaultData();
                } else {
                    new MaterialDialog.Builder(mActivity)
                            .title(R.string.yies_tip).content(R.string.yies_select_coupon_tip)
                            .negativeText("取消").show();
                }
                // The toast is shown after either branch, with a different success message for
                // type 3.
                ToastUtils.showSlotToastWithContext(mActivity, couponType == 3 ? getString(R.string.yies_coupon_success_jiyi) : getString(R.string.yies_coupon_success));
            }

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToastWithContext(mActivity, ex.getMsg());
            }
        });
    }

    /**
     * On success the server's returned text is shown as the toast, then RESULT_OK is set before
     * finish so the calling screen receives it.
     */
    public void applyCoupon(String couponId) {
        ApiRequest.getInstance().useCoupon(couponId, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showSlotToast(data);
                SelectJiaYiCouponActivity.this.setResult(Activity.RESULT_OK);
                SelectJiaYiCouponActivity.this.finish();
            }

            @Override
            protected void onError(ResultException ex) {
                ToastUtils.showSlotToast(ex.getMsg());
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Fills the shared lists only when at least one of the two server lists has items;
        // otherwise the RecyclerView is hidden and the empty layout shown.
        ApiRequest.getInstance().getJiaYiCouponList(lifecycleDestroy(), new ResultCallback<CouponVOListBean>() {
            @Override
            public void onSuccess(CouponVOListBean data) {
                if (CommonUtils.isNotEmpty(data.couponVOList) || CommonUtils.isNotEmpty(data.moreCouponList)) {
                    couponList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // Both lists are cleared before adding, so a reload replaces the old items
                    // instead of appending duplicates.
                    coupons.clear();
                    moreCoupons.clear();
                    if (CommonUtils.isNotEmpty(data.couponVOList)) {
                        coupons.addAll(data.couponVOList);
                    }
                    if (CommonUtils.isNotEmpty(data.moreCouponList)) {
                        moreCoupons.addAll(data.moreCouponList);
                    }
                    // The user's points are handed to the adapter before the refresh so rows are
                    // drawn with the current value.
                    adapter.setPoints(data.userPoint);
                    adapter.notifyDataSetChanged();
                } else {
                    couponList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException ex) {
                // A failed load calls refreshData instead of changing the list or showing the
                // error message.
                refreshData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed purchase screen returns early, so the list reloads only when
        // request 1280 comes back with RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1280) {
            getDefaultData();
        }
    }
}
