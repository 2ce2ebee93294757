package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.widget.PagerSlidingTabStripForNewHomeFragment;

/**
 * 首页 tab
 */
public class NewHomeForTabFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Home tab. initView casts the host to MainActivity, so this fragment must only be attached to
     * MainActivity; any other host throws ClassCastException.
     */
    private LinearLayout tabLayout;
    private PagerSlidingTabStripForNewHomeFragment moduleTabs;
    private ViewPager dataPager;
    private MainActivity mainActivity;

    @Override
    public int getResID() {
        return R.layout.fm_new_home_for_tab;
    }

    @Override
    public void initView() {
        // The cast fails at once if the host is not MainActivity.
        mainActivity = (MainActivity) mActivity;

        tabLayout = (LinearLayout) mView.findViewById(R.id.llTab);

        moduleTabs = (PagerSlidingTabStripForNewHomeFragment) mView.findViewById(R.id.otherModules);
        dataPager = (ViewPager) mView.findViewById(R.id.vpData);

        moduleTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onClick(View v) {

    }
}
