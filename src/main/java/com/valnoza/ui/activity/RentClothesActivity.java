/*
 * Hosts a NewClothesFragment in the fragment container next to a drawer that opens from the end
 * edge. The PageView methods drive that drawer: showLoading opens it, hideLoading closes it, and
 * getContentView hands out the drawer's content layout. The drawer starts locked closed, so
 * swiping cannot open it. A listener unlocks it while it is open and locks it again once it
 * closes.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.contract.PageView;
import com.valnoza.ui.fragment.NewClothesFragment;

public class RentClothesActivity extends BaseActivity implements PageView {

    private FrameLayout fragmentContainer;

    DrawerLayout drawerLayout;
    private LinearLayout drawerContent;
    private ScrollView drawerScroll;
    private RelativeLayout filterResetLayout;
    private TextView filterResetView;
    private Button saveFilterButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rent_clothes);
        setTopBarVisibility(View.GONE);
        setTopBarDividerVisibility(View.GONE);
        // The "SCROLL" extra defaults to false and is passed to the fragment before it is
        // attached.
        boolean scrollBack = getIntent().getBooleanExtra("SCROLL", false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        NewClothesFragment fragment = new NewClothesFragment();
        fragment.setScroll(scrollBack);
        // replace() swaps out whatever fragment the container holds, so a recreated activity gets
        // a fresh fragment.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        initViews();
    }

    private void initViews() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        drawerLayout = (DrawerLayout) findViewById(R.id.dlMainDrawer);
        drawerContent = (LinearLayout) findViewById(R.id.llMainDrawer);
        drawerScroll = (ScrollView) findViewById(R.id.svMainDrawer);
        filterResetLayout = (RelativeLayout) findViewById(R.id.rlFilterReset);
        filterResetView = (TextView) findViewById(R.id.tvFilterReset);
        saveFilterButton = (Button) findViewById(R.id.btnSaveFilter);
        drawerLayout.addDrawerListener(drawerListener);
        // Locked closed until code opens it, so an edge swipe cannot reveal the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }


    @Override
    public void showLoading() {
        drawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public void hideLoading() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    public View getContentView() {
        // Returns the drawer's inner LinearLayout rather than the activity's root view.
        return drawerContent;
    }

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Unlocking while open lets the user swipe or tap outside to close it; onDrawerClosed
            // restores the lock.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    };
}
