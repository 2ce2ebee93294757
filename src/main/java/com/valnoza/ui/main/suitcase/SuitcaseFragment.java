/*
 * Hosts two child fragments behind a tab strip on a pager whose swiping is turned off, starting on
 * the second tab. A broadcast receiver registered in onAttach and unregistered in onDestroy
 * listens for the suitcase refresh action. onResume checks the needRefresh flag; when it is set,
 * it clears the flag and asks both child fragments to refresh. showNewSuitcaseTab lets callers
 * switch to the first tab once the views exist.
 */
package com.valnoza.ui.main.suitcase;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnoza.R;
import com.valnoza.ui.main.suitcase.adapter.SuitcasePagerAdapter;
import com.valnoza.ui.main.suitcase.fragment.NewSuitcaseFragment;
import com.valnoza.ui.main.suitcase.fragment.UseSuitcaseFragment;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SuitcaseFragment extends Fragment {
    private FragmentActivity activity;

    private View rootView;
    private CanScrollViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private List<Fragment> fragments;
    private SuitcasePagerAdapter pagerAdapter;
    private NewSuitcaseFragment newSuitcaseFragment;
    private UseSuitcaseFragment useSuitcaseFragment;
    private SuitcaseRefreshReceiver refreshReceiver;
    /**
     * Checked and cleared in onResume; the receiver is given a reference to this fragment.
     */
    boolean needRefresh = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // Registered on the host activity kept in the activity field, so onDestroy unregisters it
        // from that same activity and nulls it to avoid a second unregister.
        refreshReceiver = new SuitcaseRefreshReceiver(this);
        IntentFilter filter = new IntentFilter("android.intent.action.valnoza.suitcase.refresh");
        activity.registerReceiver(refreshReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreation; if it is still attached to an old
        // parent it is detached first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(2130968670, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        viewPager = (CanScrollViewPager) rootView.findViewById(R.id.suitcase_viewpager);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.suitcase_tabs);
        newSuitcaseFragment = new NewSuitcaseFragment();
        useSuitcaseFragment = new UseSuitcaseFragment();
        fragments = new ArrayList<>();
        fragments.add(newSuitcaseFragment);
        fragments.add(useSuitcaseFragment);
        // Title string resource ids in tab order, matching fragments: index 0 is
        // newSuitcaseFragment and index 1 is useSuitcaseFragment.
        List<Integer> viewPagerTitles = new ArrayList<>();
        viewPagerTitles.add(2131100109);
        viewPagerTitles.add(2131100128);
        pagerAdapter = new SuitcasePagerAdapter(getChildFragmentManager(), activity, fragments, viewPagerTitles);
        viewPager.setCanScroll(false);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Opens on the second page, which holds useSuitcaseFragment.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(needRefresh){
            needRefresh = false;
            // Both children stay null until initViews runs, so a refresh requested before the view
            // exists is skipped, though the flag is still cleared.
            if(newSuitcaseFragment != null){
                newSuitcaseFragment.refresh();
            }
            if(useSuitcaseFragment != null){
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
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    public void showNewSuitcaseTab(){
        // viewPager is null before onCreateView runs, so an early call does nothing.
        if(viewPager != null){
            viewPager.setCurrentItem(0);
        }
    }
}
