// Stand-in for Qiyu (NetEase) customer-service SDK (NIM UI kit) class com.qiyukf.nim.uikit.common.activity.BaseFragmentActivity (not served on Maven Central):
// the base of the chat screen, with its title-bar and fragment helpers.
package com.qiyukf.nim.uikit.common.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class BaseFragmentActivity extends AppCompatActivity {
    private View customTitleBarView;

    protected View addTitleBarRightView(int layoutId) {
        return LayoutInflater.from(this).inflate(layoutId, null);
    }

    protected void setCustomTitleBarView(View view) {
        customTitleBarView = view;
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
