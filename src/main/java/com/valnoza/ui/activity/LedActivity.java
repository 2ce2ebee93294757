/*
 * Shows a full-screen intro of four image pages and then leaves for MainActivity. onCreate finds
 * the views, hides the old layout, fills the pager and marks the intro as shown in the default
 * prefs. The user leaves by swiping past the pager's edge, tapping the jump text or open area, or
 * pressing back. Every exit goes through jumpToMain, which passes on any JPushEvent the launching
 * intent carried and then closes this screen. Each page entering view animates its background
 * image from 80% to full size.
 */
package com.valnoza.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.adapter.LedAdapter;
import com.valnoza.ui.bean.LedBean;
import com.valnoza.ui.event.other.JPushEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.StatusBarTintManager;
import com.valnoza.widget.indicator.CirclePageIndicator;
import com.valnoza.widget.viewpager.SwipeOutHelper;

import java.util.ArrayList;
import java.util.List;

public class LedActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager oldPager;
    private ViewPager newPager;
    private CirclePageIndicator oldIndicator, newIndicator;
    private RelativeLayout oldLayout, newLayout;
    private LinearLayout openLayout;
    private LedAdapter ledAdapter;
    private List<LedBean> ledBeans;
    private TextView oldJumpText;
    private StatusBarTintManager statusBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar();
        setContentView(R.layout.ac_led);
        initBaseView();
        initViews();

        // Must run after initViews, because it uses the layouts, pager and indicator looked up
        // there.
        showNewLayout();

        initStatusBar();

    }

    /**
     * Returns false to switch off the tint option BaseActivity reads through this hook;
     * initStatusBar sets up the bars for this screen instead.
     */
    @Override
    public boolean isStatusBarTintEnabled() {
        return false;
    }

    /**
     * On API 19 and above, makes the status and navigation bars translucent so the pages draw
     * behind them. The tint manager gets alpha 0, so no colour shows over the bar. Below KitKat
     * nothing changes and statusBarHelper stays null.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 实现透明导航栏，即APP内容扩展到虚拟按键之下
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 创建状态栏的管理实例
            statusBarHelper = new StatusBarTintManager(this);
            statusBarHelper.setTintAlpha(0.0F);

        }
    }

    private void initViews() {
        oldJumpText = (TextView) findViewById(R.id.tvOldJump);
        oldLayout = (RelativeLayout) findViewById(R.id.rlOld);
        newLayout = (RelativeLayout) findViewById(R.id.rlNew);
        oldPager = (ViewPager) findViewById(R.id.vpOld);
        newPager = (ViewPager) findViewById(R.id.vpNew);
        oldIndicator = (CirclePageIndicator) findViewById(R.id.indicatorOldBottom);
        newIndicator = (CirclePageIndicator) findViewById(R.id.indicatorNewBottom);
        openLayout = (LinearLayout) findViewById(R.id.llOpen);
        oldJumpText.setOnClickListener(this);
        openLayout.setOnClickListener(this);

        // With a translucent status bar the content starts at the very top of the screen. Adding
        // the status bar height to the jump text's top margin keeps it below the bar. For example,
        // a 16px margin and a 24px bar give 40px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams jumpLayoutParams = (RelativeLayout.LayoutParams) oldJumpText.getLayoutParams();
            jumpLayoutParams.topMargin += CollectionUtils.getStatusBarHeight(activity);
            oldJumpText.setLayoutParams(jumpLayoutParams);
        }

        // The true flag makes the pager draw its pages in reverse order. The transformer runs on
        // every scroll frame for each attached page, so a new one-second animator can start many
        // times during one drag.
        newPager.setPageTransformer(true, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View page, float position) {

                final SimpleDraweeView ivBg = (SimpleDraweeView) page.findViewById(R.id.ivBg);
                ValueAnimator animator = ValueAnimator.ofFloat(0.8f, 1.0f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // getAnimatedValue returns a boxed Float because the animator was built
                        // with ofFloat.
                        float f = ((Float) animation.getAnimatedValue()).floatValue();
                        ivBg.setScaleX(f);
                        ivBg.setScaleY(f);
                    }
                });
                animator.setDuration(1000);

                // Position 0 is the centred page and 1 is one full width to the right. Only the
                // current page and the one coming in from the right are animated; pages to the
                // left or further right keep their scale.
                if (position >= 0f && position <= 1) {
                    animator.start();
                }


            }
        });

    }

    private void showNewLayout() {
        // Only the new layout is used; the old one stays hidden.
        oldLayout.setVisibility(View.GONE);
        newLayout.setVisibility(View.VISIBLE);
        initLedPages();
    }

    private void initLedPages() {
        // Four pages with empty strings and the same image resource. The indicator gets the list
        // size, so it draws one dot per page.
        ledBeans = new ArrayList<LedBean>();
        ledBeans.add(new LedBean("", "", R.mipmap.yaoqing_d));
        ledBeans.add(new LedBean("", "", R.mipmap.yaoqing_d));
        ledBeans.add(new LedBean("", "", R.mipmap.yaoqing_d));
        ledBeans.add(new LedBean("", "", R.mipmap.yaoqing_d));
        ledAdapter = new LedAdapter(activity, ledBeans);
        newPager.setAdapter(ledAdapter);
        newIndicator.setViewPager(newPager, ledBeans.size());
        // Writes true under "isled" as soon as the pages are set up, whether or not the user looks
        // through them.
        DefaultInfoPrefs.getInstance().putBoolean("isled", true);

        // When the helper reports a swipe out of the pager, the user leaves the intro the same way
        // a tap or the back key does.
        SwipeOutHelper.attach(newPager).setOnSwipeOutListener(new SwipeOutHelper.OnSwipeOutListener() {
            @Override
            public void onSwipeOut(ViewPager viewPager) {
                jumpToMain();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every listed id leads to the same exit; clicks on views with other ids do nothing.
        switch (v.getId()) {
            case R.id.tvNewJump:
            case R.id.tvOldJump:
            case R.id.tvSurprise:
            case R.id.llOpen:
                jumpToMain();
                break;
        }
    }

    /**
     * Starts MainActivity with a fade. It copies the JPushEvent extra from this activity's
     * launching intent only when one is present. finish() removes this screen, so back from the
     * main screen does not return here.
     */
    final void jumpToMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        JPushEvent event = (JPushEvent) getIntent().getSerializableExtra(JPushEvent.JPUSHEVENT);
        if (event != null) {
            intent.putExtra(JPushEvent.JPUSHEVENT, event);
        }
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) and treated as leaving the intro; every other
        // key goes to the superclass.
        boolean bol = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToMain();
        } else {
            bol = super.onKeyUp(keyCode, event);
        }
        return bol;
    }

    long lastTime = 0;

}
