/*
 * Hosts a SuitcaseingFragment in a full-screen layout with the top bar hidden, passing it the
 * "FROM" extra as its source. A close row finishes the activity, and a suitcase row opens
 * ClothesChangeRecordActivity when logged in or login otherwise.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.fragment.SuitcaseingFragment;
import com.valnoza.utils.ActivityNavigator;

/**
 * <p/>
 * 衣物 我的行李箱
 */
public class SuitcaseingActivity extends BaseActivity {
    private RelativeLayout closeLayout;//关闭按钮
    private RelativeLayout suitcaseLayout;
    private FrameLayout fragmentContainer;

    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlNewSuitcaseClose);
        suitcaseLayout = (RelativeLayout) findViewById(R.id.rlSuitcase);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        suitcaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(SuitcaseingActivity.this.mActivity, ClothesChangeRecordActivity.class);
                    startActivity(intent);

                } else {
                    ActivityNavigator.openLoginWithUrl(SuitcaseingActivity.this.mActivity, null);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_suitcaseing);
        setTopBarVisibility(View.GONE);
        setTopBarDividerVisibility(View.GONE);
        // The extra is null when the starting intent lacks it, and is passed to setSource
        // unchanged.
        String from = getIntent().getStringExtra("FROM");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SuitcaseingFragment fragment = new SuitcaseingFragment();
        fragment.setSource(from);
        // Replace rather than add means that when the activity is recreated, the new fragment
        // takes the container instead of sitting over the one the fragment manager restored.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
        // Runs after setContentView, since findViewById needs the inflated layout and the click
        // listeners are set on the views it returns.
        initViews();
    }
}
