/*
 * Shows the instant payment settings screen with three rows, each opening a different place.
 * initViews binds the rows to this activity as their click listener, and onClick picks the target
 * by the clicked view's id. The card and password rows start other activities, and the question
 * row opens a web page on the app's API host.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.utils.ActivityNavigator;

/**
 * Instant payment settings: cards, password and common questions.
 */
public class InstantSettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout cardLayout;
    private LinearLayout passwordLayout;
    private LinearLayout questionLayout;

    /**
     * Needs the layout set first, so it is only called from onCreate after setContentView.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_instantsetting));
        cardLayout = findViewById(R.id.llInstantSettingCard);
        passwordLayout = findViewById(R.id.llInstantSettingPassword);
        questionLayout = findViewById(R.id.llInstantSettingQuestion);
        cardLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        // The top-left back arrow closes only this screen and returns to whatever launched it.
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids not listed here do nothing, so a new row needs its own case as well as a listener in
        // initViews.
        switch (v.getId()) {
            case R.id.llInstantSettingCard://card settings
                intent = new Intent(mActivity, InstantCardGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.llInstantSettingPassword://reset password
                intent = new Intent(mActivity, InstantResetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.llInstantSettingQuestion://common question
                // The title is passed as an empty string, and the page URL is the given path
                // joined to the configured API base by buildApiUrl.
                ActivityNavigator.openWebPageWithTitle(mActivity, "", AppConfig.getInstance().buildApiUrl("yi23/Home/Others/autopaymentAgreement"));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_instantsetting);
        initViews();
    }

}
