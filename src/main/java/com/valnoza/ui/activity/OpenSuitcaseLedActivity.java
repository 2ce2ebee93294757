/*
 * Shows a three-page guide for opening the suitcase, with a page indicator and the same grow-in
 * animation on each page's background image. On first use it sets the "is_firstopen_suitcase" flag
 * in the default prefs. Both the navigation button and the go button just close the screen, which
 * then slides down.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.adapter.UserLedAdapter;
import com.valnoza.ui.bean.UserLedBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OpenSuitcaseLedActivity extends BaseActivity {
    private ViewPager ledPager;
    private CirclePageIndicator indicator;
    private Button goButton;
    private List<UserLedBean> ledBeans;
    private UserLedAdapter ledAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_opensuitcaseled);
        // initViews must run first, because initData uses the pager, indicator and button it
        // finds.
        initViews();
        initData();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_bottom_out);
    }

    /**
     * 组装views
     */
    private void initViews() {
        ledPager = (ViewPager) findViewById(R.id.vpUseLed);
        goButton = (Button) findViewById(R.id.btnGo);
        indicator = (CirclePageIndicator) findViewById(R.id.indicatorUse);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        setTitle(getString(R.string.yies_opensuitcaseled));
        // Writes only when the flag is not already true, so after the first visit it stays true.
        if (!DefaultInfoPrefs.getInstance().getBoolean("is_firstopen_suitcase")) {
            DefaultInfoPrefs.getInstance().putBoolean("is_firstopen_suitcase", true);
        }
        ledBeans = new ArrayList<>();
        // Each page is built from three drawable resources: a graphic, a text image and a number
        // image.
        ledBeans.add(new UserLedBean(R.mipmap.suitcase_graphic1, R.mipmap.suitcase_text1, R.mipmap.suitcase_number1));
        ledBeans.add(new UserLedBean(R.mipmap.suitcase_graphic2, R.mipmap.suitcase_text2, R.mipmap.suitcase_number2));
        ledBeans.add(new UserLedBean(R.mipmap.suitcase_graphic3, R.mipmap.suitcase_text3, R.mipmap.suitcase_number3));
        ledAdapter = new UserLedAdapter(activity, ledBeans);
        ledPager.setAdapter(ledAdapter);
        indicator.setViewPager(ledPager, ledBeans.size());
        // The current page and the one coming in from the right (position 0 to 1) get a new
        // one-second animation scaling ivBg from 0.8 to 1.0. Because the transformer runs on every
        // scroll frame, a drag can start several animators.
        ledPager.setPageTransformer(true, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View page, float position) {

                final SimpleDraweeView ivBg = (SimpleDraweeView) page.findViewById(R.id.ivBg);
                ValueAnimator animator = ValueAnimator.ofFloat(0.8f, 1.0f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The cast unboxes the Float that ofFloat produces.
                        float f = (float) animation.getAnimatedValue();
                        ivBg.setScaleX(f);
                        ivBg.setScaleY(f);
                    }
                });
                animator.setDuration(1000);

                if (position >= 0f && position <= 1) {
                    animator.start();
                }


            }
        });

        // Both the navigation button and the go button only close the screen; the overridden
        // finish adds the slide-down exit.
        setNavigationButton(R.mipmap.arrow_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
