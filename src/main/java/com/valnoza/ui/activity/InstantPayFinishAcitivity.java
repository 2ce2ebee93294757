/*
 * Shows the outcome of a payment, chosen by the integer payState extra: 1 selects the success
 * texts and image, while any other value shows the error layout with the payMsg extra as its tip.
 * onCreate must read both extras before initView, since initView branches on them; the submit
 * button then either opens InstantRecordActivity or closes this screen.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;

public class InstantPayFinishAcitivity extends BaseActivity implements View.OnClickListener {
    /**
     * 控件
     */
    private ImageView stateImage;
    private TextView titleText;
    private TextView tipText;
    private TextView goText;

    private Button submitButton;
    /**
     * 支付状态
     */
    private int payState;
    private String payMsg;

    /**
     * 初始化控件
     */
    private void initView() {
        stateImage = (ImageView) findViewById(R.id.ivInstantState);
        titleText = (TextView) findViewById(R.id.tvInstantTitle);
        tipText = (TextView) findViewById(R.id.tvInstantTip);
        goText = (TextView) findViewById(R.id.tvInstantGo);
        submitButton = (Button) findViewById(R.id.btnInstantSubmit);

        goText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // For example, payState 0 or 2 both fall to the else branch, where the tip comes from
        // payMsg rather than from a string resource.
        if (payState == 1) {
            setTitle(getString(R.string.yies_instantpayfinish));
            stateImage.setBackgroundResource(R.mipmap.instant_payfinish_success);
            titleText.setText(getString(R.string.yies_instantpayfinish_success_title));
            tipText.setText(getString(R.string.yies_instantpayfinish_success_tip));
            submitButton.setText(getString(R.string.yies_instantpayfinish_success_submit));
        } else {
            setTitle(getString(R.string.yies_instantpayfinish_error));
            stateImage.setBackgroundResource(R.mipmap.instant_payfinish_error);
            titleText.setText(getString(R.string.yies_instantpayfinish_error));
            tipText.setText(payMsg);
            submitButton.setText(getString(R.string.yies_instantpayfinish_error3_submit));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_instantpayfinish);
        // -1 is the default when the intent carries no payState, and it is treated as having
        // nothing to show, so the activity is finished.
        payState = getIntent().getIntExtra("payState", -1);
        payMsg = getIntent().getStringExtra("payMsg");
        if (payState == -1) {
            finish();
        }
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnInstantSubmit:
                // On success the record screen is opened without finishing this one; on error
                // finish() takes the user back to the previous screen.
                if (payState == 1) {
                    startActivity(new Intent(mActivity, InstantRecordActivity.class));
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
