/*
 * Shows the user's coupons for one template in a list, lets them pick a usable coupon to return to
 * the calling screen, and lets them redeem a typed code. start launches it for a result with the
 * extras that onCreate reads. onCreate stores the incoming selection and template id, builds the
 * views in initView, then getDefaultData fetches the list. A successful redemption in exchangeCode
 * reloads the list through getDefaultData. The adapter's onCouponSelected callback fetches a
 * coupon's usage text and shows it in showUsageRule's dialog.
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

public class NewSelectCoupon2Activity extends BaseActivity implements View.OnClickListener {
    private EditText codeInput;
    private LinearLayout emptyView;
    private Button changeButton;
    private ListView listView;
    CouponListAdapter couponAdapter;
    /**
     * Backing list for couponAdapter, read by position in the item click handler; getDefaultData
     * clears and refills this same instance rather than reassigning it, so the adapter keeps
     * seeing the current data.
     */
    List<CouponBean> coupons;
    /**
     * Coupon passed in at launch; null when the caller supplied none, and handed to
     * CouponBean.refreshSelectCoupon on each list load.
     */
    @Nullable
    CouponBean selectedCoupon;
    /**
     * Template id sent to loadAppLink; -1 when the launching intent lacked the "templatedId"
     * extra.
     */
    private int templateId;
    LoadingView loadingView;

    /**
     * Launches for a result with request code 1296, so the caller's onActivityResult receives the
     * pick made in onItemClick. The key "templatedId" must match the one onCreate reads, or
     * templateId falls back to -1.
     */
    public static void start(Activity context, String source, @Nullable CouponBean coupon, int templateId) {
        Intent intent = new Intent(context, NewSelectCoupon2Activity.class);
        intent.putExtra("selectCouponFrom", source);
        intent.putExtra("selectCoupon", coupon);
        intent.putExtra("templatedId" , templateId);
        context.startActivityForResult(intent, 1296);
    }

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
                // The loading view is shown before the rule request and hidden again in both
                // onNext and onError, so it stops spinning whichever way the request ends.
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
                ApiRequest.getInstance().loadUserRule(couponCode,lifecycleDestroy(), new ResultCallback<String>() {

                    @Override
                    public void onNext(String s) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stop();
                        // replaceAll takes "<BR>" as a regex matching only that exact upper-case
                        // tag, so "A<BR>B" becomes "A" and "B" on two lines, while "<br>" stays as
                        // text.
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
        // The ListView shows emptyView whenever the adapter reports no items.
        listView.setEmptyView(emptyView);
        listView.setAdapter(couponAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CouponBean couponBean = coupons.get(position);
                // Only a coupon with status 3 is returned to the caller; any other status keeps
                // this screen open and explains the refusal with a toast.
                if (couponBean.status == 3) {
                    Intent intent = new Intent();
                    // Tapping the coupon already marked isSelect still returns RESULT_OK, but with
                    // no "coupon" extra, so the caller gets no coupon rather than the same one
                    // again.
                    if (!couponBean.isSelect) {
                        intent.putExtra("coupon", couponBean);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // A useLimit that parses above zero, e.g. "50" giving 50.0, picks the first
                    // message; otherwise the second is shown.
                    if(NumberUtils.parseDoubleOrDefault(couponBean.useLimit)>0){
                        ToastUtils.showToast(mActivity, getString(R.string.yies_selectcoupon_user_no));
                    }else{
                        ToastUtils.showToast(mActivity,getString(R.string.yies_selectcoupon_user));
                    }
                }
            }
        });
        CommonUtils.hideSoftInput((Context) mActivity);
    }


    /**
     * Builds a new dialog from ll_usage_layout on each call; the close area dismisses it through
     * the final dialog reference captured by its listener.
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

    private void exchangeCode(String couponCode) {
        ApiRequest.getInstance().exchangeCouponCode(couponCode,lifecycleDestroy(), new ResultCallback<ExchangeCouponCodeBean>() {
            @Override
            public void onNext(ExchangeCouponCodeBean exchangeCouponCodeBean) {
                // On success the list is fetched again so the redeemed coupon can appear; the
                // toast shows at once, not after that reload finishes.
                getDefaultData();
                ToastUtils.showSlotToastWithContext(mActivity,getString(R.string.yies_coupon_success));
            }

            @Override
            protected void onError(ResultException exception) {
                ToastUtils.showSlotToastWithContext(mActivity,exception.getMsg());
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // On success the list is replaced in place only when the response holds coupons. An empty
        // response leaves the previous items showing, though the adapter is still notified and
        // endNetAssessData still runs.
        ApiRequest.getInstance().loadAppLink(templateId,lifecycleDestroy(), new ResultCallback<CouponListBean>() {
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
                // Failures go to the base class's refreshData; the current list is left as it was.
                refreshData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnChange) {
            String code = codeInput.getText().toString();
            // TextUtils.isEmpty rejects only null or zero-length text, so a code made of spaces is
            // still sent for redemption.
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
        // Extras are read before initView and getDefaultData because the first load needs
        // templateId and selectedCoupon.
        selectedCoupon = (CouponBean) getIntent().getSerializableExtra("selectCoupon");
        templateId = getIntent().getIntExtra("templatedId", -1);
        initView();
        getDefaultData();
    }

}
