/*
 * Displays purchase agreement text received in the intent extra "agreement" and lets the user
 * accept it: the pay button returns RESULT_OK and closes, while the back button closes without
 * setting a result.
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
 * Description:购衣协议
 */
public class BuyClothesAgreementActivity extends BaseActivity {

    private TextView agreementView;
    private Button payButton;

    private String agreement;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_buyclothesagreement);
        agreement = getIntent().getStringExtra("agreement");
        initViews();
    }

    private void initViews() {
        setTitle(getString(R.string.yies_buyclothesagreement));
        agreementView = (TextView) findViewById(R.id.tvAgreement);
        payButton = (Button) findViewById(R.id.btnPay);

        // A missing or empty extra leaves the view with its layout text.
        if (!TextUtils.isEmpty(agreement)) {
            // The double break is replaced first, or it would become two indented breaks; for
            // example a<BR><BR>b<BR>c shows as a, newline, b, newline, two spaces, c.
            agreementView.setText(agreement.replace("<BR><BR>", "\n")
                    .replace("<BR>", "\n  "));
        }

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
