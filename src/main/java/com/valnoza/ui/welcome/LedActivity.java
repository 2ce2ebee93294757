/*
 * Shows a first-run guide that picks one of two page sets. It shows the old-user set when
 * UserPrefs holds a uid above zero and the new-user set otherwise. Only the chosen layout is made
 * visible and only its pager, indicator and adapter are filled; the other set's fields stay null.
 * Building either set writes its flag ("oldled" or "newled") to AppSettingsStore, which
 * WelcomeActivity checks to skip this screen later. Every exit, through the skip, back and finish
 * buttons, the new-user bottom bar or the Back key, starts MainActivity with a fade and finishes
 * this screen.
 */
package com.valnoza.ui.welcome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.util.prefs.AppSettingsStore;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.welcome.adapter.LedPagerAdapter;
import com.valnoza.ui.welcome.adapter.OldLedPagerAdapter;
import com.valnoza.ui.bean.LedBean;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 *新的导航引导页面
 */
public class LedActivity extends FragmentActivity implements View.OnClickListener{


    private TextView backButton;

    private TextView skipButton;

    /**
     * This is the container for the three-page old-user guide, shown only when a uid is stored.
     */
    private RelativeLayout oldUserLayout;

    private ViewPager oldPager;

    private ViewPager newPager;

    private CirclePageIndicator newIndicator;

    private CirclePageIndicator oldIndicator;

    LinearLayout oldBottomBar;

    LinearLayout newBottomBar;

    TextView titleText;

    TextView subtitleText;

    /**
     * This is the container for the five-page new-user guide (top_layout), shown only when no
     * positive uid is stored.
     */
    RelativeLayout newUserLayout;

    TextView finishButton;

    TextView nextButton;

    private LedPagerAdapter newAdapter;

    private OldLedPagerAdapter oldAdapter;

    List<LedBean> newLedList;

    /**
     * This list is filled only on the old-user path.
     */
    private List<LedBean> oldLedList;

    private LedActivity activity;

    private StatusBarHelper statusBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led);
        activity = this;
        // bindViews must run before showGuideForUser, which changes the visibility of the bound
        // layouts and fills the bound pagers.
        bindViews();
        showGuideForUser();
        initStatusBar();
    }



    private void initStatusBar() {
        // On KitKat and later the content is drawn under a translucent status bar, so bindViews
        // adds the status bar height to the top margins of the skip and back buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setStatusBarAlpha(0.0F);
        }

    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        backButton = (TextView) findViewById(R.id.text_back);
        skipButton = (TextView) findViewById(R.id.led_next_btn);
        titleText = (TextView) findViewById(R.id.text_title);
        subtitleText = (TextView) findViewById(R.id.text_subtitle);
        nextButton = (TextView) findViewById(R.id.text_next);
        finishButton = (TextView) findViewById(R.id.text_finish);
        newUserLayout = (RelativeLayout) findViewById(R.id.top_layout);
        oldUserLayout = (RelativeLayout) findViewById(R.id.old_user_guide);
        oldPager = (ViewPager) findViewById(R.id.vp_old_led);
        newPager = (ViewPager) findViewById(R.id.vp_led);
        oldIndicator = (CirclePageIndicator) findViewById(R.id.view_old_indicator);
        newIndicator = (CirclePageIndicator) findViewById(R.id.view_indicator);
        oldBottomBar = (LinearLayout) findViewById(R.id.bottom_layout);
        newBottomBar = (LinearLayout) findViewById(R.id.bottom_layout_2);

        backButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // The whole new-user bottom bar (bottom_layout_2) is clickable and leads to MainActivity,
        // like the skip button.
        newBottomBar.setOnClickListener(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams skipBtnParams = (RelativeLayout.LayoutParams) skipButton.getLayoutParams();
            // The status bar height is added on top of the layout margin. For example, a 16px
            // margin with a 24px status bar gives 40px. The same is done for the back button
            // below.
            skipBtnParams.topMargin += CommonUtils.getStatusBarHeight(activity);
            skipButton.setLayoutParams(skipBtnParams);

            RelativeLayout.LayoutParams backBtnParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            backBtnParams.topMargin += CommonUtils.getStatusBarHeight(activity);
            backButton.setLayoutParams(backBtnParams);
        }


    }



    /**
     * 判断用户加载不同的引导页面
     */
    private void showGuideForUser(){
        // Only a uid greater than zero selects the old-user guide; zero or a negative value shows
        // the new-user guide.
        if(UserPrefs.getInstance(activity).getInt("uid") > 0){
            //老用户
            oldUserLayout.setVisibility(View.VISIBLE);
            newUserLayout.setVisibility(View.GONE);
            initOldGuide();
        } else {
            //新用户
            oldUserLayout.setVisibility(View.GONE);
            newUserLayout.setVisibility(View.VISIBLE);
            initNewGuide();
        }
    }

    /**
     * 新用户引导页
     */
    private void initNewGuide() {
        newLedList = new ArrayList<>();
        newLedList.add(new LedBean(getString(R.string.led_word_title_1),getString(R.string.led_word_subtitle_1),R.mipmap.ic_home_guide_1));
        newLedList.add(new LedBean(getString(R.string.led_word_title_4),getString(R.string.led_word_subtitle_4),R.mipmap.ic_home_guide_2));
        newLedList.add(new LedBean(getString(R.string.led_word_title_2),getString(R.string.led_word_subtitle_2),R.mipmap.ic_home_guide_3));
        newLedList.add(new LedBean(getString(R.string.led_word_title_3),getString(R.string.led_word_subtitle_3),R.mipmap.ic_home_guide_4));
        // The fifth page has an empty subtitle.
        newLedList.add(new LedBean(getString(R.string.led_word_title_5),"",R.mipmap.ic_home_guide_5));

        newAdapter = new LedPagerAdapter(activity,newLedList);
        newPager.setAdapter(newAdapter);

        newIndicator.setViewPager(newPager, newLedList.size());

        // The flag is set when the pages are built, not when the user reaches the end, so leaving
        // early still marks the guide as seen.
        AppSettingsStore.getInstance(activity).putBoolean("newled", true);
        newPager.addOnPageChangeListener(new NewGuidePageListener(this));
    }

    /**
     * 老用户引导页
     */
    private void initOldGuide() {
        oldLedList = new ArrayList<>();
        oldLedList.add(new LedBean(getString(R.string.led2_word_title_1),getString(R.string.led2_word_subtitle_1),R.mipmap.ic_home_old_guide_1));
        oldLedList.add(new LedBean(getString(R.string.led2_word_title_2),getString(R.string.led2_word_subtitle_2),R.mipmap.ic_home_old_guide_2));
        oldLedList.add(new LedBean(getString(R.string.led2_word_title_3),getString(R.string.led2_word_subtitle_3),R.mipmap.ic_home_old_guide_3));

        oldAdapter = new OldLedPagerAdapter(activity,oldLedList);
        oldPager.setAdapter(oldAdapter);

        // The indicator count matches the three old-user pages.
        oldIndicator.setViewPager(oldPager, oldLedList.size());

        // The old-user path writes "oldled"; WelcomeActivity treats either flag as reason to go
        // straight to MainActivity.
        AppSettingsStore.getInstance(activity).putBoolean("oldled", true);
        oldPager.addOnPageChangeListener(new OldGuidePageListener(this));
    }



    /*
    点击事件
     */
    @Override
    public void onClick(View v) {
        // All four ids exit the same way. text_back and text_finish belong to the new-user layout,
        // while led_next_btn is the skip button bound in bindViews.
        switch (v.getId()){
            case R.id.text_back:
            case R.id.text_finish:
            case R.id.led_next_btn:
            case R.id.bottom_layout_2:
                startActivity(new Intent(activity,MainActivity.class));
                // The fade is applied right after startActivity so it covers the switch to
                // MainActivity before this screen finishes.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)  {
        boolean result;
        // The Back key does not simply close the screen: it goes to MainActivity like the skip
        // button and returns true to consume the event. Other keys use the default handling.
        if(keyCode != KeyEvent.KEYCODE_BACK) {
            result = super.onKeyUp(keyCode, event);
        } else {
            startActivity(new Intent(activity,MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            result = true;
        }
        return result;
    }


}
