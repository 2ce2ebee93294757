/*
 * Shows a guide overlay with a suitcase image under a running ripple animation and a "got it" row
 * whose click closes the page. The window fills the screen's width but only wraps its content in
 * height, closing uses a fade, and the back key's release is consumed.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valnoza.R;
import com.valnoza.widget.RippleSpreadView;

/**
 * 首页引导页
 */
public class HomeGuideActivity extends FragmentActivity {
    //我知道了
    private LinearLayout guideNextLayout;
    //箭头
    private ImageView nextIcon;
    //文字"我知道了"
    private TextView nextText;
    //箱子波纹动画
    private RippleSpreadView suitcaseRipple;
    //箱子
    private ImageView suitcaseImage;

    private void initViews() {
        guideNextLayout = (LinearLayout) findViewById(R.id.llNext);
        nextIcon = (ImageView) findViewById(R.id.ivNext);
        nextText = (TextView) findViewById(R.id.tvNext);
        suitcaseRipple = (RippleSpreadView) findViewById(R.id.rsvSuitcase);
        suitcaseImage = (ImageView) findViewById(R.id.ivGuideSuitcase);

        nextIcon.setBackgroundResource(R.mipmap.guide_know);
        nextText.setText(getResources().getString(R.string.yies_homeguide_know));

        // Started as soon as the views are bound, so the ripple runs for as long as the guide is
        // visible.
        suitcaseRipple.startAnimation();

        guideNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Swaps the default exit animation for a fade, including when the "got it" row calls
        // finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_homeguide);
        // Set after setContentView, so the window spans the full width and only as much height as
        // its content needs.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true for the back key stops super.onKeyUp from running the default back
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyUp(keyCode, event);
    }
}
