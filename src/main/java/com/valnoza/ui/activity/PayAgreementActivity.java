/*
 * Shows the agreement text passed in the 'agreement' extra and closes when its button is pressed.
 * When key_pay_action is true, which is the default, the button carries the pay label and returns
 * RESULT_OK to the caller; otherwise it only closes.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;

/**
 * 支付协议
 */
public class PayAgreementActivity extends BaseActivity {

    private TextView agreementView;
    private Button payButton;

    private String agreementText;
    boolean showPayAction = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_payagreement);
        agreementText = getIntent().getStringExtra("agreement");
        showPayAction = getIntent().getBooleanExtra("key_pay_action", true);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        setTitle(getString(R.string.yies_agreement));
        agreementView = (TextView) findViewById(R.id.tvAgreement);
        payButton = (Button) findViewById(R.id.btnPay);

        if (!TextUtils.isEmpty(agreementText)) {
            // Double breaks are replaced first so each pair becomes one newline, and single breaks
            // become a newline plus two spaces: 'A<BR><BR>B<BR>C' gives 'A\nB\n  C'.
            agreementView.setText(agreementText.replace("<BR><BR>", "\n").replace("<BR>", "\n  "));
        }

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        payButton.setText(showPayAction ? R.string.yies_agreement_pay : R.string.yies_agreement_pay2);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When showPayAction is false no result is set, so the caller receives
                // RESULT_CANCELED.
                if (showPayAction)
                    setResult(RESULT_OK);
                finish();
            }
        });
    }


}
