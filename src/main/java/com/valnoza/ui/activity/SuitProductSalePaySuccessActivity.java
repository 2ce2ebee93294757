/*
 * Confirms a paid suit order and offers two exits: opening the default suitcase screen through
 * ActivityNavigator, or closing the page.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.utils.ActivityNavigator;

/**
 * Suit详情和付款成功页面
 */
public class SuitProductSalePaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView gotoOrderView;
    private TextView returnToListView;

    private void initViews() {
        setTitle(getString(R.string.yies_pay_title));
        // The back arrow uses this activity as its listener, which is why onClick also checks
        // rlLeft.
        setLeftButton(R.mipmap.arrow_back, this);

        gotoOrderView = (TextView) findViewById(R.id.tvGotoOrder);
        returnToListView = (TextView) findViewById(R.id.tvSuitProductReturnToList);
        gotoOrderView.setOnClickListener(this);
        returnToListView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvGotoOrder) {
            ActivityNavigator.openDefaultSuitcase(mActivity);
        } else if (v.getId() == R.id.tvSuitProductReturnToList || v.getId() == R.id.rlLeft) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_suitproductsalepaysuccess);

        initViews();
    }
}
