/*
 * Hosts a two-page pager: page 0 is the suitcase fragment and page 1 is the shopping cart
 * fragment. The header buttons are swapped as pages change, and a logged-out user is sent to login
 * and returned to page 0 when reaching the cart. The shared AppConfig.tagList is restored from
 * preferences at creation and written back as a comma-joined string on every pause. Tab titles
 * depend on AppConfig's experiment flag, and onResume swaps them when that flag differs from the
 * value recorded in isSingleRent. The "typeJump" extra, read both in onCreate and onNewIntent,
 * chooses the opening page.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.fragment.ShoppingCarFragment;
import com.valnoza.ui.fragment.SuitcaseFragment;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.ProfessionPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewSuitcaseActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout closeLayout;
    RelativeLayout editCartLayout;
    RelativeLayout historyLayout;
    private PagerSlidingTabStrip tabStrip;
    private CanScrollViewPager viewPager;
    private SuitcaseAdapter pagerAdapter;
    /**
     * Order matters: index 1 is cast to ShoppingCarFragment in several places, so the suitcase
     * fragment must stay at index 0.
     */
    List<Fragment> fragments;
    private List<Boolean> tabStates;
    private View cartIcon;
    View editIcon;
    View completeText;
    /**
     * Records which title set the tabs were built with; onResume compares the current experiment
     * flag against it to decide whether titles must be swapped.
     */
    private boolean isSingleRent = false;
    private int jumpType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_newsuitcase);
        HideTopbar();
        // 0 is the default and matches no case in showJumpPage, so without the extra the pager
        // stays on its current page.
        jumpType = getIntent().getIntExtra("typeJump", 0);
        initViews();
        //初始化筛选条件
        restoreSelection();
        showJumpPage(jumpType);
    }

    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlNewSuitcaseClose);
        editCartLayout = (RelativeLayout) findViewById(R.id.rlEditShoppingCart);
        historyLayout = (RelativeLayout) findViewById(R.id.rlSuitcaseHistory);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pstsNewSuitcase);
        viewPager = (CanScrollViewPager) findViewById(R.id.vpNewSuitcase);
        cartIcon = findViewById(R.id.ivShoppingCar);
        editIcon = findViewById(R.id.ivEdit);
        completeText = findViewById(R.id.tvComplete);
        String showMask = ProfessionPrefs.getInstance().getString("SHOPPING_CAR");
        // The cart icon is made visible only while the "SHOPPING_CAR" preference is empty; the
        // first tap stores "show", so from then on this branch no longer runs.
        if (TextUtils.isEmpty(showMask)) {
            cartIcon.setVisibility(View.VISIBLE);
        }
        cartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfessionPrefs.getInstance().putString("SHOPPING_CAR", "show");
                cartIcon.setVisibility(View.GONE);
            }
        });
        closeLayout.setOnClickListener(this);
        editCartLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        tabStates = Arrays.asList(false, false);
        fragments = new ArrayList<>();

        SuitcaseFragment suitcaseFragment = new SuitcaseFragment();
        Bundle bundle = new Bundle();
        // The auto-create-order flag is passed from this activity's intent to the suitcase
        // fragment, defaulting to false.
        bundle.putBoolean("typeAutoCreateOrder", getIntent().getBooleanExtra("typeAutoCreateOrder", false));
        suitcaseFragment.setArguments(bundle);
        fragments.add(suitcaseFragment);
        fragments.add(new ShoppingCarFragment());
        List<String> pstsTitle;
        if (!AppConfig.getInstance().isHomeExperimentActive()) {//不是单点租赁
            isSingleRent = true;
            pstsTitle = Arrays.asList(getResources().getStringArray(R.array.yies_new_suitcase_shopping));
        } else {
            isSingleRent = false;
            pstsTitle = Arrays.asList(getResources().getStringArray(R.array.yies_new_suitcase_singlerent_shopping));
        }
        pagerAdapter = new SuitcaseAdapter(getSupportFragmentManager(), mActivity, fragments, pstsTitle);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning to page 0 hides the cart controls, resets the edit/complete toggle to
                // its edit state and ends cart editing, so the cart never stays in edit mode
                // unseen.
                if (position == 0) {
                    editCartLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                    completeText.setVisibility(View.GONE);
                    editIcon.setVisibility(View.VISIBLE);
                    ((ShoppingCarFragment) fragments.get(1)).exitEdit();
                } else {
                    editCartLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);
                }
                // Runs after the header update, so a logged-out visit to page 1 is redirected to
                // login and moved back to page 0.
                guardLoginPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 读取筛选的风格
     */
    private void restoreSelection() {
        String tagsString = DefaultInfoPrefs.getInstance().getString("selectSingleRent");
        if (!TextUtils.isEmpty(tagsString)) {
            // The list is only replaced when a saved value exists; an empty preference leaves
            // whatever AppConfig.tagList already holds. "a,b" becomes ["a", "b"].
            AppConfig.tagList.clear();
            AppConfig.tagList.addAll(Arrays.asList(tagsString.split(",")));
        }
    }

    private void showJumpPage(int type) {
        // Guards against a call before initViews has assigned the pager.
        if (viewPager == null) return;
        switch (type) {
            // Besides selecting the page, the header buttons are set directly, because
            // setCurrentItem on the page already shown does not call onPageSelected.
            case 36://我的箱子
                viewPager.setCurrentItem(0);
                editCartLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
                break;
            case 37://购物车
                viewPager.setCurrentItem(1);
                historyLayout.setVisibility(View.GONE);
                editCartLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent can switch page; an intent without "typeJump" reads 0 and leaves
        // the page as it is.
        jumpType = intent.getIntExtra("typeJump", 0);
        showJumpPage(jumpType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlNewSuitcaseClose:
                finish();
                break;
            case R.id.rlEditShoppingCart://购物车编辑删除
                // The complete text and the edit icon always show opposite states, and the
                // fragment's edit mode is toggled along with them.
                if (completeText.getVisibility() == View.GONE) {
                    completeText.setVisibility(View.VISIBLE);
                    editIcon.setVisibility(View.GONE);
                } else {
                    completeText.setVisibility(View.GONE);
                    editIcon.setVisibility(View.VISIBLE);
                }
                ((ShoppingCarFragment) fragments.get(1)).toggleEdit();
                break;
            case R.id.rlSuitcaseHistory:
                // Logged-out users are sent to login instead of the record screen.
                if (AppConfig.getInstance().isLoggedIn()) {//登录
                    startActivity(new Intent(mActivity, ClothesChangeRecordActivity.class));
                } else {//去登录
                    ActivityNavigator.openLoginWithUrl(mActivity, null);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //保存筛选条件
        saveSelection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<String> pstsTitle;
        if (!AppConfig.getInstance().isHomeExperimentActive()) {//不是单点租赁
            // Nothing changes if the flag still matches what the tabs were built with; only a
            // change since the last build rebuilds the titles.
            if (isSingleRent == true) {
                return;
            } else {
                isSingleRent = true;
                pstsTitle = Arrays.asList(getResources().getStringArray(R.array.yies_new_suitcase));
            }
        } else {//单点
            if (isSingleRent == false) {
                return;
            } else {
                isSingleRent = false;
                pstsTitle = Arrays.asList(getResources().getStringArray(R.array.yies_new_suitcase_singlerent));
            }
        }
        // Both the pager adapter and the tab strip are notified, because the strip draws titles
        // separately from the pages.
        pagerAdapter.setTitles(pstsTitle);
        pagerAdapter.notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
    }

    /**
     * 保存筛选的风格
     */
    private void saveSelection() {
        List<String> selectedTags = AppConfig.tagList;
        // An empty tag list is written as an empty value, so a cleared selection stays cleared.
        if (CommonUtils.isNotEmpty(selectedTags)) {
            StringBuffer stb = new StringBuffer();
            for (String s : selectedTags) {
                stb.append(s).append(",");
            }
            // Dropping the last character removes the trailing comma: ["a", "b"] builds "a,b," and
            // stores "a,b".
            String value = stb.substring(0, stb.length() - 1);
            DefaultInfoPrefs.getInstance().putString("selectSingleRent", value);
        } else {
            DefaultInfoPrefs.getInstance().putString("selectSingleRent", "");
        }
    }


    /**
     * 守护登录页面
     */
    void guardLoginPage(int position) {
        if (!AppConfig.getInstance().isLoggedIn()) {//未登录
            if (position == 1) {
                ActivityNavigator.openLoginWithUrl(mActivity, "");
                // Moving back to page 0 fires onPageSelected(0), which restores the suitcase
                // header and ends cart editing.
                viewPager.setCurrentItem(0);
            }
        }
    }

    public void updateEditButtons(int visibility) {
        // -1 hides both controls. Any other value goes to the edit icon, and the complete text
        // gets the opposite: GONE shows it, while VISIBLE or INVISIBLE hides it.
        if (visibility == -1) {
            editIcon.setVisibility(View.GONE);
            completeText.setVisibility(View.GONE);
        } else {
            editIcon.setVisibility(visibility);
            completeText.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
        }
    }
}
