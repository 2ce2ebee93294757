/*
 * Shows a confirmation screen after a withdrawal, with an optional caller-supplied message and two
 * ways back: the top-left arrow and the return button, each of which just finishes the activity.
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

public class AccountWithdrawSuccessActivity extends BaseActivity {

    /**
     * Pass the message under the same "extendMsg" key that onCreate reads; a null or empty value
     * leaves the layout's own text in place.
     */
    public static void start(Activity activity, String extendMsg) {
        Intent intent = new Intent(activity, AccountWithdrawSuccessActivity.class);
        intent.putExtra("extendMsg", extendMsg);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_accountwithdrawsuccess);
        setTitle(getString(R.string.yies_withdraw_success));
        String extendMsg = getIntent().getStringExtra("extendMsg");
        // Only a non-empty message replaces the text, and each "<BR>" becomes a line break, so
        // "Done<BR>Thanks" shows on two lines.
        if (!TextUtils.isEmpty(extendMsg)) {
            ((TextView) findViewById(R.id.tvMessage)).setText(extendMsg.replace("<BR>","\n"));
        }

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btnReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
