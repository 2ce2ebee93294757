/*
 * Screen that pages between two suitcase fragments, the new-suitcase page first and the in-use
 * page second, with a tab strip bound to the pager. It registers a broadcast receiver for a
 * refresh action when created and unregisters it on destroy. On resume, if the package-visible
 * needRefresh flag is set, it clears the flag and asks each fragment to reload its data.
 */
package com.valnoza.ui.main.common.suitcase;

import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.main.common.suitcase.fragment.SingleNewSuitcaseFragment;
import com.valnoza.ui.main.common.suitcase.fragment.SingleUseSuitcaseFragment;
import com.valnoza.ui.main.suitcase.adapter.SuitcasePagerAdapter;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SuitcaseActivity extends BaseActivity {

    private CanScrollViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private List<Fragment> fragments;
    private SuitcasePagerAdapter pagerAdapter;

    private SingleNewSuitcaseFragment newSuitcaseFragment;
    private SingleUseSuitcaseFragment useSuitcaseFragment;
    private RefreshReceiver refreshReceiver;
    /**
     * Package-visible so code outside this class can ask for a reload; it is consumed once in
     * onResume.
     */
    boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suitcase);
        initBaseView();
        initViews();
        refreshReceiver = new RefreshReceiver(this);
        // Registered dynamically here, so it must be unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("android.intent.action.valnoza.suitcase.refresh");
        activity.registerReceiver(refreshReceiver,filter);
    }

    private void initViews() {
        viewPager = (CanScrollViewPager) findViewById(R.id.view_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_indicator);
        newSuitcaseFragment = new SingleNewSuitcaseFragment();
        useSuitcaseFragment = new SingleUseSuitcaseFragment();

        fragments = new ArrayList<>();
        fragments.add(newSuitcaseFragment);
        fragments.add(useSuitcaseFragment);
        // Title resource ids are listed in the same order as the fragments above: new suitcase,
        // then in-use.
        List<Integer> names = new ArrayList<>();
        names.add(R.string.suitcase_new_suitcase_name);
        names.add(R.string.suitcase_use_suitcase_name);
        pagerAdapter = new SuitcasePagerAdapter(getSupportFragmentManager(), activity, fragments, names);
        viewPager.setCanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before refreshing so one request yields one reload, not one per later
            // resume.
            needRefresh = false;
            if (newSuitcaseFragment != null) {
                newSuitcaseFragment.refresh();
            }
            if (useSuitcaseFragment != null) {
                useSuitcaseFragment.refresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded and nulled so the receiver is unregistered at most once; unregistering one that
        // is not registered throws IllegalArgumentException.
        if (refreshReceiver != null){
            activity.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    public void selectNewSuitcaseTab(){
        if (viewPager != null){
            // Page 0 is the new-suitcase fragment, added first in initViews.
            viewPager.setCurrentItem(0);
        }
    }

}
