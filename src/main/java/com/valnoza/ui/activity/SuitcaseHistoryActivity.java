/*
 * Shows the suitcase order history as three fragment pages in a ViewPager with a tab strip, and
 * picks the starting page from the integer extra "typeJump". Every page change runs a login check
 * that sends logged-out users to login and back to the first page. The activity also listens on
 * the EventBus for a FlagHolder result that may move it to the second page.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.fragment.CiZuSuitHistoryFragment;
import com.valnoza.ui.fragment.GownHistoryFragment;
import com.valnoza.ui.fragment.SuitHistoryFragment;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * 衣物 我的行李箱
 */
public class SuitcaseHistoryActivity extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;

    /**
     * Last "typeJump" value read in onCreate or onNewIntent; it defaults to 38, which selectTab
     * maps to the first page.
     */
    private int jumpType;

    private void initViews() {
        setTitle("全部订单");
        setTopBarDividerVisibility(View.GONE);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right top-bar icon opens ClothesChangeRecordActivity only when logged in; otherwise
        // it opens login with a null url.
        setRightButton(R.mipmap.suitcase_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConfig.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(SuitcaseHistoryActivity.this.mActivity, ClothesChangeRecordActivity.class);
                    startActivity(intent);
                } else {
                    ActivityNavigator.openLoginWithUrl(SuitcaseHistoryActivity.this.mActivity, null);
                }
            }
        });
        viewPager = (ViewPager) findViewById(R.id.vpSuitcase);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pstsSuitcase);
    }

    /**
     * Maps a jump code to a page index: 38 goes to page 0, 41 to page 1 and 40 to page 2, while
     * any other code leaves the current page unchanged. Because initPager has already attached the
     * change listener, moving to page 1 or 2 also runs checkLoginForTab.
     */
    private void selectTab(int jumpType) {

        if (viewPager == null) {
            return;
        }
        switch (jumpType) {
            case 38:
                viewPager.setCurrentItem(0);
                break;
            case 40:
                viewPager.setCurrentItem(2);
                break;
            case 41:
                viewPager.setCurrentItem(1);
                break;
        }
    }


    private void initPager() {
        String[] stringArray = getResources().getStringArray(R.array.yies_suitcase_new);
        List<String> titles = Arrays.asList(stringArray);
        // The add order fixes page positions: SuitHistoryFragment is 0, CiZuSuitHistoryFragment is
        // 1 and GownHistoryFragment is 2, and titles from the string array pair with them by
        // index.
        List<Fragment> fragments = new ArrayList<>();
        SuitHistoryFragment fragment = new SuitHistoryFragment();
        fragments.add(fragment);

        CiZuSuitHistoryFragment fragment2 = new CiZuSuitHistoryFragment();
        fragments.add(fragment2);

        GownHistoryFragment fragment1 = new GownHistoryFragment();
        fragments.add(fragment1);
        SuitcaseAdapter adapter = new SuitcaseAdapter(getSupportFragmentManager(), mActivity, fragments, titles);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for user swipes and for setCurrentItem calls that change the page,
                // including those made by selectTab and LoginQuitResult.
                checkLoginForTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    // Tabs 1 and 2 require login; otherwise open login and fall back to the first tab
    private void checkLoginForTab(int position) {
        if (!AppConfig.getInstance().isLoggedIn() && (position == 1 || position == 2)) {
            ActivityNavigator.openLoginWithUrl(mActivity, "");
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * Runs on the main thread when a FlagHolder is posted; with a true flag and no authentication
     * it moves to page 1, which then passes through checkLoginForTab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder flagHodler) {
        if (flagHodler.getFlag()) {
            if (!AppConfig.getInstance().isAuthenticated()) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_suitcase_history);
        // 注册EventBus
        EventBus.getDefault().register(this);
        jumpType = getIntent().getIntExtra("typeJump", 38);
        // initViews must run before initPager, which uses viewPager and tabStrip, and selectTab
        // runs last so the adapter already holds the three pages.
        initViews();
        initPager();
        selectTab(jumpType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 每次从新进入的操作
        jumpType = intent.getIntExtra("typeJump", 38);
        // Uses the extra from the delivered intent, because getIntent still returns the starting
        // intent; a missing extra again means 38, the first page.
        selectTab(jumpType);
    }


    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate so the bus drops its reference to
        // this destroyed activity.
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }


}
