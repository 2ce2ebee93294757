/*
 * Lists the user's coupons and lets them look a coupon up by code, with an empty view and a button
 * back to the main screen. onCreate sets the layout, initViews binds the views and wires an
 * adapter over an empty list, and then loadData queues the coupon list request. The search button
 * checks the entered code and, only when it is non-empty, queues a search request carrying that
 * code.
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
import android.widget.Toast;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.me.coupon.adapter.CouponAdapter;
import com.valnoza.ui.main.me.coupon.bean.CouponBean;
import com.valnoza.ui.main.me.coupon.request.CouponListRequest;
import com.valnoza.ui.main.me.coupon.request.CouponSearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券页面
 *
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {

    private EditText codeInput;

    private ListView listView;

    private LinearLayout emptyLayout;

    private Button goHomeButton;
    private Button searchButton;

    List<CouponBean> coupons;
    CouponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon);

        initViews();

        loadData();

    }

    private void initViews() {
        setTitle(getString(R.string.me_coupon_title));
        codeInput = (EditText) findViewById(R.id.et_code);
        listView = (ListView) findViewById(R.id.lv_coupon);
        emptyLayout = (LinearLayout) findViewById(R.id.lin_empty);
        goHomeButton = (Button) findViewById(R.id.btn_home);
        searchButton = (Button) findViewById(R.id.btn_search);

        goHomeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        setErrorView(R.mipmap.ic_back, new RetryListener(this));

        coupons = new ArrayList<>();
        couponAdapter = new CouponAdapter(context, coupons);
        // The ListView shows emptyLayout by itself whenever the adapter reports no items, so this
        // screen never toggles its visibility by hand.
        listView.setEmptyView(emptyLayout);
        listView.setAdapter(couponAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                //跳转到首页
                Intent jumbIntent = new Intent();
                // This is the same home jump as on the collection screen: a broadcast with
                // jump=true and jumpcurrent=1, then MainActivity is started.
                jumbIntent.putExtra("jump", true);
                jumbIntent.putExtra("jumpcurrent", 1);
                jumbIntent.setAction("android.intent.action.valnoza.jump");
                sendBroadcast(jumbIntent);
                startActivity(new Intent(context, MainActivity.class));
                break;
            case R.id.btn_search:
                String code = codeInput.getText().toString();
                // TextUtils.isEmpty is true for both null and "". A code made only of spaces is
                // not empty and is sent as typed.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(context, getString(R.string.me_coupon_null), Toast.LENGTH_SHORT).show();
                } else {
                    searchCoupon(code);
                }
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        RequestManager.getInstance(context).add(new CouponListRequest(new ListCallback(CouponActivity.this)).build(false));
    }

    private void searchCoupon(String code) {
        // The code enters the request through setParam before build(false). The search callback
        // holds this activity.
        RequestManager.getInstance(context).add(new CouponSearchRequest(new SearchCallback(CouponActivity.this)).setParam(code).build(false));
    }

}
