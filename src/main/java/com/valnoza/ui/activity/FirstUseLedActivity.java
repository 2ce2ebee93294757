/*
 * Shows a three-page first-use guide for the LED feature in a ViewPager, with a circle indicator
 * and a custom page transition. Swipe handling is reported as disabled. The screen closes through
 * the down-arrow or the go button listeners, each of which gets this activity. Every exit runs the
 * overridden finish, which applies a fade-in and slide-to-bottom animation.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.Button;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.adapter.LedPagerAdapter;
import com.valnoza.ui.bean.UserLedBean;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 第一次使用LED界面
 */
public class FirstUseLedActivity extends BaseActivity {

    /*
     * ledPage
     */
    private ViewPager ledPager;

    /*
     * 直接前往Button
     */
    private Button goButton;

    /*
     * pager指示器
     */
    private CirclePageIndicator pageIndicator;

    /*
     * 适配器
     */
    private LedPagerAdapter ledAdapter;

    /*
     * led图片的资源数据
     */
    private List<UserLedBean> ledList;

    //==========Life Cycle==========

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_firstuseled);

        initViews();
        initData();
    }

    @Override
    public boolean isSwipeEnabled() {
        // Reports swipe as disabled to BaseActivity, leaving horizontal gestures to the guide
        // pager.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so these animations replace the default exit transition for
        // this screen.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_bottom_out);
    }

    /*
     * 控件初始化
     */
    private void initViews() {
        ledPager = (ViewPager) findViewById(R.id.vpUseLed);
        goButton = (Button) findViewById(R.id.btnGo);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicatorUse);
    }

    /*
     * 数据初始化
     */
    private void initData() {
        setTitle(getString(R.string.yies_firstuseled));

        ledList = new ArrayList<>();
        // Each page bean holds three image resources: phone, text and number. The list order is
        // the page order.
        ledList.add(new UserLedBean(R.mipmap.user_led_phone1, R.mipmap.user_led_text1, R.mipmap.user_led_number1));
        ledList.add(new UserLedBean(R.mipmap.user_led_phone2, R.mipmap.user_led_text2, R.mipmap.user_led_number2));
        ledList.add(new UserLedBean(R.mipmap.user_led_phone3, R.mipmap.user_led_text3, R.mipmap.user_led_number3));

        ledAdapter = new LedPagerAdapter(activity, ledList);
        ledPager.setAdapter(ledAdapter);
        //设置指示器
        pageIndicator.setViewPager(ledPager, ledList.size());

        //设置页面切换动画
        ledPager.setPageTransformer(true, new LedPageTransformer(this));

        //向下返回
        setNavigationButton(R.mipmap.arrow_down, new LedDownClickListener(this));

        //直接进入
        goButton.setOnClickListener(new LedGoClickListener(this));
    }
}
