/*
 * Shows the contract text from the key_pay_contract extra, or fetches it from the server when none
 * is passed. The pay button appears only when the text is fetched, and its click always returns
 * RESULT_OK; key_pay_action only picks the label. initViews must run before showAgreement because
 * it assigns agreementView.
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
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.utils.ToastUtils;

/**
 * the pay card agreement
 */
public class PayCardAgreementActivity extends BaseActivity {

    TextView agreementView;

    String agreementText;
    /**
     * Defaults to true when the extra is missing; here it changes only the button text.
     */
    private boolean showPayAction = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_payagreement);
        showPayAction = getIntent().getBooleanExtra("key_pay_action", true);
        agreementText = getIntent().getStringExtra("key_pay_contract");
        initViews();
        showAgreement();
    }

    private void showAgreement() {
        if (TextUtils.isEmpty(agreementText)) {
            getDefaultData();
        } else {
            // Uses the same break conversion as fetched text: '<BR><BR>' becomes one newline
            // before each single '<BR>' becomes a newline and two spaces.
            agreementView.setText(agreementText.replace("<BR><BR>", "\n").replace("<BR>", "\n  "));
        }
    }

    private void initViews() {
        setTitle(getString(R.string.yies_agreement));
        agreementView = (TextView) findViewById(R.id.tvAgreement);
        Button payButton = (Button) findViewById(R.id.btnPay);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A contract passed in through the intent is shown for reading only, with the button
        // removed.
        if (TextUtils.isEmpty(agreementText)) {
            payButton.setText(showPayAction ? R.string.yies_agreement_pay : R.string.yies_agreement_pay2);
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {
            payButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Fetched text arrives in onNext as a String, and an empty result leaves the view
        // unchanged. On error refreshData runs before the toast with the server message.
        ApiRequest.getInstance().loadContractDetail(lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object o) {
                handleAgreement((String) o);
            }

            public void handleAgreement(String text) {
                // endNetAssessData is called before the empty check, so it also runs when the text
                // is empty.
                endNetAssessData();
                if (!TextUtils.isEmpty(text)) {
                    agreementView.setText(text.replace("<BR><BR>", "\n").replace("<BR>", "\n  "));
                }
            }

            @Override
            protected void onError(ResultException e) {
                refreshData();
                ToastUtils.showSlotToast(e.getMsg());
            }
        });
    }
}
