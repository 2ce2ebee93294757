/*
 * Hosts a two-tab clothes browser, with a dress tab and a gown tab, in a swipeable pager under a
 * tab strip, plus a search button, a suitcase button with a badge count, and a countdown label.
 * The gown tab's reminder dot depends on the TapPointBean taken from the host MainActivity
 * together with a stored flag for each stage, and tapping that tab clears the dot and records the
 * stage. The countdown listener is attached in onResume, detached in onPause, and nulled in
 * onDestroy.
 */
package com.valnoza.ui.fragment;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.bean.TapPointBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ClothesFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout searchLayout;
    private RelativeLayout suitcaseLayout;
    PagerSlidingTabStrip tabStrip;
    private CanScrollViewPager viewPager;

    private ImageView suitcaseIcon;
    TextView boxDownTimeView;

    private BadgeView badgeView;

    private List<Fragment> fragments;

    /**
     * Holds one reminder-dot flag per tab, in tab order, and must be filled before setListCircle;
     * index 0 is always false.
     */
    private List<Boolean> tabEnabled;

    private TapPointBean tapPoint;

    private SuitcaseAdapter adapter;

    private RelativeLayout toolbarLayout;

    /**
     * 判断礼服是否需要提醒
     */
    private boolean isGownTipNeeded() {
        if (tapPoint == null) {
            return false;
        }
        int show_type = NumberUtils.toInt(tapPoint.show_type);
        int stage = NumberUtils.toInt(tapPoint.stage);
        //show_type为1，或stage大于0且该stage尚未标记时需要提醒
        return show_type == 1
                || (stage > 0 && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("gown" + stage));
    }

    /**
     * Returns 0 when the pager does not exist yet, which is the same value as the first tab.
     */
    public int getCurrentTabIndex() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public int getResID() {
        return R.layout.fm_main_clothes;
    }

    @Override
    public void initView() {
        searchLayout = (RelativeLayout) mView.findViewById(R.id.rlSearch);
        suitcaseLayout = (RelativeLayout) mView.findViewById(R.id.rlSuitcase);
        tabStrip = (PagerSlidingTabStrip) mView.findViewById(R.id.pstsClothes);
        viewPager = (CanScrollViewPager) mView.findViewById(R.id.vpClothes);
        suitcaseIcon = (ImageView) mView.findViewById(R.id.ivSuitcase);
        boxDownTimeView = (TextView) mView.findViewById(R.id.tvBoxdownTime);
        toolbarLayout = (RelativeLayout) mView.findViewById(R.id.rlToolbar);
        StatusBarUtils.fitStatusBar(toolbarLayout);
        //初始化小礼服是否需要提醒
        tabEnabled = new ArrayList<>();
        //第一个tab不提醒
        tabEnabled.add(false);
        //获取当前的导航信息
        tapPoint = ((MainActivity) mActivity).getCurrentTapPoint();
        //小礼服是否需要提醒
        tabEnabled.add(isGownTipNeeded());

        fragments = new ArrayList<>();
        fragments.add(new DressFragment());
        fragments.add(new GownFragment());

        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.yies_clothes_category));
        titles.add(getString(R.string.yies_clothes_dress));
        adapter = new SuitcaseAdapter(getChildFragmentManager(), mActivity, fragments, titles);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setListCircle(tabEnabled);

        badgeView = new BadgeView(mActivity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(suitcaseIcon);
        badgeView.setBadgeMargin(28, 6, 0, 0);

        searchLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);

        tabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the tab view lookup and
                // click wiring happen only once.
                ViewUtils.removeLayoutListener(tabStrip, this);
                // The tag "psts1" selects the second tab view, matching index 1 in fragments and
                // titles.
                View tab2 = tabStrip.findViewWithTag("psts1");
                if (tab2 == null) {
                    return;
                }
                // This listener replaces the tab's own click handling, so it must switch pages
                // itself at the end.
                tab2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (tabEnabled.get(1)) {
                                //没有tapPoint时直接隐藏提醒点
                                if (tapPoint == null) {
                                    tabStrip.setTabCircle(1, false);
                                    return;
                                }
                                // Only a show_type of 0 or below records the stage; a show_type of
                                // 1 is never recorded, so isGownTipNeeded turns the dot on again
                                // the next time the view is set up.
                                if (NumberUtils.toInt(tapPoint.show_type) <= 0) {
                                    //记录该stage的提醒点已消失
                                    int stage = NumberUtils.toInt(tapPoint.stage);
                                    DefaultInfoPrefs.getInstance().putBoolean("gown" + stage, true);
                                }
                                //隐藏提醒点
                                tabStrip.setTabCircle(1, false);
                            }
                        } catch (Exception ignored) {
                        }
                        // Any exception from the dot handling is swallowed here, so the page
                        // switch still happens.
                        viewPager.setCurrentItem(1);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) { //0代表正装，1代表礼服
        switch (v.getId()) {
            case R.id.rlSearch:
                // Search opens with type 0 from the first tab and type 1 from any other tab.
                if (viewPager.getCurrentItem() == 0) {
                    ActivityNavigator.openSearchProductByType(mActivity, 0);
                } else {
                    ActivityNavigator.openSearchProductByType(mActivity, 1);
                }
                break;
            case R.id.rlSuitcase:
                ActivityNavigator.openDefaultSuitcase(mActivity);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the listener nulled, a later onResume would pass null to the countdown manager.
        countDownListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here stops ticks from updating the label while the fragment is not visible.
        CountdownManager.getInstance().setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setDarkMode(getActivity(), true);

        badgeView.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
        // The listener is attached again only while the countdown is still running; a finished
        // countdown just hides the label.
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(countDownListener);
        } else {
            boxDownTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is created as a field initializer, so it exists before the first onResume.
     */
    private CountdownManager.TimerListener countDownListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownFinish() {
            boxDownTimeView.setVisibility(View.GONE);
        }

        @Override
        public void onCountdownTick(long millisUntilFinished) {
            // The label may have been hidden by a finished countdown or by onResume, so each tick
            // makes it visible before writing the remaining time.
            if (boxDownTimeView.getVisibility() != View.VISIBLE) {
                boxDownTimeView.setVisibility(View.VISIBLE);
            }
            boxDownTimeView.setText(CommonUtils.formatTime(millisUntilFinished));
        }
    };
}
