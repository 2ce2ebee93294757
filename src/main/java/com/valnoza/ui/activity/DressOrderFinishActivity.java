/*
 * Shows the order-placed screen with a title, a back navigation button, and pay and
 * continue-browsing controls. The only case onClick handles is the continue view: it opens the
 * main page and closes this screen.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.utils.NavigationUtils;

/**
 * 下单成功
 */
public class DressOrderFinishActivity extends BaseActivity implements View.OnClickListener {


    /*
     * 支付Button
     */
    private Button payButton;

    /*
     * 继续逛逛
     */
    private TextView goButton;

    /*
     * 提示TextView
     */
    private TextView tipView;

    /*
     * 提示Icon
     */
    private ImageView pointIcon;

    //==========Life Cycle==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_orderfinish);

        //初始化控件
        initViews();
    }

    /*
     * 控件初始化
     */
    private void initViews() {
        setTitle(getString(R.string.yies_orderfinish));

        payButton = (Button) findViewById(R.id.btnPay);
        goButton = (TextView) findViewById(R.id.tvGo);
        tipView = (TextView) findViewById(R.id.tvTip);
        pointIcon = (ImageView) findViewById(R.id.ivPoint);

        // The back arrow is routed to a separate listener object that receives this activity.
        setNavigationButton(R.mipmap.arrow_back, new OrderFinishBackListener(this));

        // Both controls share the single onClick below, which switches on view id.
        payButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //===========LISTENER============

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGo:
                // openMainPage is given 17. The finish() that follows removes this screen from the
                // back stack.
                NavigationUtils.openMainPage(activity, 17);
                finish();
                break;
        }
    }
}
