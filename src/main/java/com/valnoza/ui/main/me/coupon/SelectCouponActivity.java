/*
 * Lets the user pick coupons while placing an order and returns the choice to the caller. The
 * coupon list arrives in the launching intent under listcoupon, together with a paytype int. It is
 * copied into the adapter's list right after initViews, and no request is made on start. The
 * search button queues a code search as the plain coupon screen does. The confirm button returns
 * RESULT_OK with the current list and pay type, then finishes.
 */
package com.valnoza.ui.main.me.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.common.pay.request.PayRequest;
import com.valnoza.ui.main.me.coupon.adapter.SelectCouponAdapter;
import com.valnoza.ui.main.me.coupon.bean.CouponBean;
import com.valnoza.ui.main.me.coupon.request.CouponListRequest;
import com.valnoza.ui.main.me.coupon.request.CouponSearchRequest;
import com.valnoza.util.ListUtils;
import com.valnoza.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单中 - 优惠券页面
 *
 */
public class SelectCouponActivity extends BaseActivity implements View.OnClickListener {

    private EditText codeInput;

    private ListView listView;

    private LinearLayout emptyLayout;

    private Button searchButton;

    private Button confirmButton;
    private RelativeLayout contentLayout;

    List<CouponBean> coupons;
    SelectCouponAdapter couponAdapter;

    /**
     * Read from the paytype extra, -1 when that extra is absent, and passed back unchanged in the
     * result.
     */
    int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_coupon);
        // The caller must supply a List of CouponBean here, because the unchecked cast trusts it
        // and the addAll below does not accept null.
        List<CouponBean> intentCoupons = (List<CouponBean>) getIntent().getSerializableExtra("listcoupon");
        payType = getIntent().getIntExtra("paytype", -1);
        initViews();

        // Clearing before addAll makes the list hold exactly the intent's coupons, and the adapter
        // is then told its data changed.
        coupons.clear();
        coupons.addAll(intentCoupons);
        couponAdapter.notifyDataSetChanged();
        // The content area is made visible once the list is filled.
        contentLayout.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    private void initViews() {
        setTitle(getString(R.string.me_coupon_title));
        codeInput = (EditText) findViewById(R.id.et_code);
        listView = (ListView) findViewById(R.id.lv_coupon);
        emptyLayout = (LinearLayout) findViewById(R.id.lin_empty);
        searchButton = (Button) findViewById(R.id.btn_search);

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        searchButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setErrorView(R.mipmap.ic_back, new SelectRetryListener(this));

        coupons = new ArrayList<>();
        couponAdapter = new SelectCouponAdapter(context, coupons);
        listView.setEmptyView(emptyLayout);
        listView.setAdapter(couponAdapter);

        ListUtils.init(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String code = codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, getString(R.string.me_coupon_null), Toast.LENGTH_SHORT).show();
                } else {
                    searchCoupon(code);
                }
                break;
            case R.id.btn_confirm:
                //使用优惠券
                Intent intent = new Intent();
                // The whole coupon list goes back, not one picked entry, alongside listpos -2 and
                // the pay type received at start. The cast to Serializable holds because coupons
                // is an ArrayList.
                intent.putExtra("listpos", -2);
                intent.putExtra("paytype", payType);
                intent.putExtra("listcoupon", (Serializable) coupons);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // onCreate never calls this; it fills the list from the intent instead. Here the
        // select-screen list callback holds this activity.
        RequestManager.getInstance(context).add(new CouponListRequest(new SelectListCallback(SelectCouponActivity.this)).build(false));
    }

    private void submitCouponPay(int couponId) {
        // The loading dialog is shown before the pay request is queued, and it is handed to the
        // callback along with this activity. The coupon id is sent as its decimal string, so 12
        // becomes "12".
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        RequestManager.getInstance(context).add(new PayRequest(new PayCallback(SelectCouponActivity.this, dialog)).setParam(couponId + "").build(false));
    }

    private void searchCoupon(String code) {
        RequestManager.getInstance(context).add(new CouponSearchRequest(new SelectSearchCallback(SelectCouponActivity.this)).setParam(code).build(false));
    }
}
