/*
 * Shows the confirmation screen for a membership-card booking, filling three text views from a
 * BookingInfoBean read from the launching Intent under "bookingInfoBean". The booking goes back to
 * the caller as a RESULT_OK result under a different key, "bookingInfo". Both the top-bar back
 * button and the system back key set that result before the screen closes. The top-right button
 * opens a consult screen, and the return-home button jumps to main tab 1. Views must be looked up
 * in initViews before bindData fills them.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.bean.BookingInfoBean;
import com.valnoza.utils.ActivityNavigator;

/**
 * 预约成功页面
 */
public class PayCardAppointmentSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until bindData reads it; returnResult sends whatever it holds at that moment.
     */
    private BookingInfoBean bookingInfo;
    private TextView nameView;
    private TextView codeView;
    private TextView msgView;
    private TextView returnHomeButton;

    private void initViews() {
        setTitle("预约成功");
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openConsultWithTitle(mActivity, "会员卡预约成功");
            }
        });
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish() so that the caller's onActivityResult receives
                // the booking.
                returnResult();
                finish();
            }
        });

        nameView = (TextView) findViewById(R.id.tvName);
        codeView = (TextView) findViewById(R.id.tvCode);
        msgView = (TextView) findViewById(R.id.tvMsg);

        returnHomeButton = (TextView) findViewById(R.id.btnReturnHome);
        returnHomeButton.setOnClickListener(this);
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("bookingInfo", bookingInfo);
        setResult(Activity.RESULT_OK, data);
    }

    private void bindData() {
        // A missing extra closes the screen at once, and the return skips the text setup, which
        // would otherwise dereference null.
        bookingInfo = (BookingInfoBean) getIntent().getSerializableExtra("bookingInfoBean");
        if (bookingInfo == null) {
            finish();
            return;
        }

        // A null or empty nickname falls back to a fixed default name.
        nameView.setText("恭喜" + (TextUtils.isEmpty(bookingInfo.nickName) ? "小仙女" : bookingInfo.nickName));
        codeView.setText("预约码：" + bookingInfo.bookingCode);
        msgView.setText("成功预约" + bookingInfo.cardName);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
    }

    @Override
    public void onBackPressed() {
        // The result is set first because super.onBackPressed() finishes the activity.
        returnResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_paycard_appointment_success);

        initViews();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReturnHome:
                ActivityNavigator.openMainTab(mActivity, 1);
                break;
        }
    }
}
