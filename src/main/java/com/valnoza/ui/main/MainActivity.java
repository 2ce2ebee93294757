/*
 * Hosts the app's four main tabs in a FragmentTabHost and decides which tab to show each time the
 * activity resumes. Each tab gets its own argument Bundle, and tab index order matters: index 1 is
 * the category tab and index 2 the suitcase tab. Other code picks a tab in one of two ways. It can
 * post a CategoryParamEvent on the event bus, which is stored and acted on once at the next
 * onResume, or it can set startTab. A jump broadcast receiver and the bus subscription live from
 * onCreate to onDestroy. The back key must be pressed twice within 2000 ms to exit.
 */
package com.valnoza.ui.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bugtags.library.Bugtags;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.ActivityTracker;
import com.valnoza.core.YiApplication;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.event.other.CategoryParamEvent;
import com.valnoza.other.event.EventBusHelper;
import com.valnoza.ui.main.category.CategoryFragment;
import com.valnoza.ui.main.home.HomeFragment;
import com.valnoza.ui.main.home.request.HomeEventRequest;
import com.valnoza.ui.main.me.MeFragment;
import com.valnoza.ui.main.suitcase.SuitcaseFragment;
import com.valnoza.ui.main.suitcase.request.CartListRequest;
import com.valnoza.util.GuideHelper;
import com.valnoza.util.prefs.AppSettingsStore;
import com.valnoza.ui.prefs.UserPrefs;

/**
 * 首页
 */
public class MainActivity extends FragmentActivity {

    /**
     * Set up in onCreate with R.id.realtabcontent as the fragment container; every tab switch
     * below goes through it.
     */
    FragmentTabHost tabHost;

    /**
     * tabClass, tabRes and tabTag are parallel arrays indexed by tab position, so all three must
     * keep the same length and order.
     */
    private Class tabClass[] = new Class[]{HomeFragment.class, CategoryFragment.class, SuitcaseFragment.class, MeFragment.class};
    private int tabRes[] = new int[]{R.drawable.slt_tabbar_home, R.drawable.slt_tabbar_category, R.drawable.slt_tabbar_suitcase, R.drawable.slt_tabbar_me};
    private String tabTag[] = new String[]{"home", "category", "suitcase", "me"};

    /**
     * 衣橱引导
     */
    View suitcaseBadge;
    TextView hintView;
    ImageView categoryCircleView;

    /**
     * One argument Bundle per tab, created in initTabs and passed to addTab. They are kept so
     * later calls can clear or refill a tab's arguments before switching to it.
     */
    Bundle[] bundles = new Bundle[4];
    /**
     * Starts at 0 in onCreate, so the first back press is always far more than 2000 ms later and
     * only shows the exit hint.
     */
    private Long lastClickTime;

    //待跳转的标签，-1表示没有
    int startTab = -1;

    /**
     * Holds the latest event from onCategoryParamChange until the next onResume; a newer event
     * overwrites an older unconsumed one.
     */
    private CategoryParamEvent categoryParamEvent;
    private JumpBroadcastReceiver jumpBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //添加到activity的栈和中
        ActivityTracker.register(this);

        hintView = (TextView) findViewById(R.id.tv_hint);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        // Must run before the getChildTabViewAt calls below, because the tab views only exist once
        // the tabs have been added.
        initTabs();
        //用来做两次返回退出应用
        lastClickTime = 0L;

        // Replaces the click handler on the suitcase tab view (index 2), so taps on it go through
        // this listener.
        tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new SuitcaseTabClickListener(this));

        tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new CategoryTabClickListener(this));

        jumpBroadcastReceiver = new JumpBroadcastReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver is active for the whole
        // life of the activity.
        IntentFilter filter = new IntentFilter("android.intent.action.valnoza.jump");
        this.registerReceiver(jumpBroadcastReceiver, filter);
        // Reports home event type 8 when the activity is created; handleBackPress reports type 9
        // on exit.
        postHomeEvent(8);
        //注册eventbus
        EventBusHelper.getInstance().register(this);
    }

    private void initTabs() {
        // The string array must have at least as many entries as tabClass, in the same tab order.
        String[] tabTitle = getResources().getStringArray(R.array.home_tab);
        View tabIcon;
        for (int i = 0, len = tabClass.length; i < len; i++) {
            tabIcon = View.inflate(this, R.layout.tab_item, null);
            bundles[i] = new Bundle();
            // Only the suitcase tab's badge view is kept, for showThreeGuide and onPause.
            if (i == 2) {
                suitcaseBadge = tabIcon.findViewById(R.id.iv_homepage_three);
            }
            ImageView iv = (ImageView) tabIcon.findViewById(R.id.iv_homepage_tab);
            TextView tv = (TextView) tabIcon.findViewById(R.id.tv_homepage_tab);
            iv.setImageResource(tabRes[i]);
            tv.setText(tabTitle[i]);
            if (i == 1) {
                categoryCircleView = (ImageView) tabIcon.findViewById(R.id.iv_category_tab);
                // The small circle on the category tab stays visible until the stored
                // is_category_circle flag is true.
                boolean isCircle = AppSettingsStore.get(this).getBoolean("is_category_circle");
                categoryCircleView.setVisibility(isCircle ? View.GONE : View.VISIBLE);
            }
            tabHost.addTab(tabHost.newTabSpec(tabTag[i]).setIndicator(tabIcon), tabClass[i], bundles[i]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending category event takes priority over startTab, and startTab is left untouched in
        // that branch. Type 5 opens the category type view, 6 opens by brand and 7 opens search;
        // any other type is ignored.
        if (categoryParamEvent != null) {
            switch (categoryParamEvent.getType()) {
                case 5:
                    openCategoryType();
                    break;
                case 6:
                    openCategoryByBrand(categoryParamEvent.getBrandId());
                    break;
                //查询
                case 7:
                    openCategorySearch();
                    break;
                default:
                    break;
            }
            // Cleared so each event is acted on only once.
            categoryParamEvent = null;
        } else {
            // selectTab does nothing for the default -1, so an ordinary resume keeps the current
            // tab.
            selectTab(startTab);
        }
        int isVip = UserPrefs.get(this).getInt("is_vip");
        boolean isShowThree = AppSettingsStore.get(this).getBoolean("is_add_three");
        // Cart data is loaded only while the guide flag is unset, the user is logged in and is_vip
        // is not 1. These are the same gates showThreeGuide checks.
        if (!isShowThree && YiApplication.getInstance().isLogin() && isVip != 1) {
            loadStartupData();
        }
        //友盟的统计
        MobclickAgent.onResume(this);
        //bugtags的统计
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The badge and hint shown by the guide are hidden whenever the activity leaves the
        // foreground.
        if (suitcaseBadge != null && suitcaseBadge.getVisibility() == View.VISIBLE) {
            suitcaseBadge.setVisibility(View.GONE);
        }
        if (hintView != null && hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.GONE);
        }
        //友盟的统计
        MobclickAgent.onPause(this);
        //bugtags的统计
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to the bug-reporting library before normal dispatch.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jumpBroadcastReceiver != null) {
            unregisterReceiver(jumpBroadcastReceiver);
            jumpBroadcastReceiver = null;
        }
        //移除于activity的栈和中
        ActivityTracker.unregister(this);
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // Back is handled on key up and consumed by returning true, so the default finish never
        // runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回键
            handleBackPress();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Only launches whose options Bundle carries from_categoryfragment=true get the
        // slide-in-from-right transition; all others use the default animation.
        boolean bl = options != null && options.getBoolean("from_categoryfragment", false);
        if (bl) {
            super.startActivityForResult(intent, requestCode, options);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 处理返回按键
     */
    private void handleBackPress() {
        Long currentTime = System.currentTimeMillis();
        // Example: a press at t=10000 ms shows the toast and stores 10000. A press at 11500 ms
        // gives a difference of 1500, which is not over 2000, so the app reports event 9 and
        // finishes. A press at 12500 ms instead would show the toast again.
        if (currentTime - lastClickTime > 2000) {
            Toast.makeText(this, getString(R.string.main_exit_hint), Toast.LENGTH_SHORT).show();
            lastClickTime = currentTime;
            return;
        }
        postHomeEvent(9);

        // This goes through the superclass finish directly.
        super.finish();
    }


    /**
     * Shows the suitcase guide at most once. It needs the is_add_three flag unset, a logged-in
     * user, is_vip not 1, at least 3 stored clothes and an existing badge view. Setting the flag
     * afterwards also stops onResume from loading cart data again.
     */
    public void showThreeGuide() {
        int isVip = UserPrefs.get(this).getInt("is_vip");
        if (!AppSettingsStore.get(this).getBoolean("is_add_three") && YiApplication.getInstance().isLogin() && isVip != 1
                && AppSettingsStore.get(this).getInt("clothesnum") >= 3 && suitcaseBadge != null) {
            GuideHelper.showGuide(this, suitcaseBadge, hintView);
            AppSettingsStore.get(this).putBoolean("is_add_three", true);
        }
    }

    /**
     * 跳转衣橱之前获取购物车数据
     */
    private void loadStartupData() {
        RequestManager.get(this).execute(new CartListRequest(new SuitcaseDialogCallback(this)).load(false));
    }


    /**
     * 分类的查询点击
     */
    public void openCategorySearch() {
        // All three openCategory methods clear bundles[1] and write a paramtype of 1, 2 or 3
        // before switching to tab 1. Clearing first stops values from an earlier call, such as
        // brandid, from carrying over.
        Bundle currentBundle = bundles[1];
        currentBundle.clear();
        currentBundle.putInt("paramtype", 2);
        tabHost.setCurrentTab(1);
    }

    /**
     * 分类的切换类型
     */
    public void openCategoryType() {
        Bundle currentBundle = bundles[1];
        currentBundle.clear();
        currentBundle.putInt("paramtype", 1);
        tabHost.setCurrentTab(1);
    }

    /**
     * 根据品牌切换获取列表
     */
    public void openCategoryByBrand(String brandId) {
        Bundle currentBundle = bundles[1];
        currentBundle.clear();
        currentBundle.putInt("paramtype", 3);
        // Only the brand variant adds brandid next to its paramtype.
        currentBundle.putString("brandid", brandId);
        tabHost.setCurrentTab(1);
    }

    /**
     * 公共Tab之间跳转的方法
     *
     * @param tabNum 要跳转到的tab
     */
    public void selectTab(int tabNum) {
        // Indices outside 0 to 3, including -1, are ignored and leave startTab as it was. A valid
        // index clears that tab's Bundle, switches to it and resets startTab to -1.
        boolean bl = tabNum >= 0 & tabNum < 4;
        if (bl) {
            bundles[tabNum].clear();
            tabHost.setCurrentTab(tabNum);
            startTab = -1;
        }
    }

    /**
     * 发送首页的打点
     *
     * @param eventType 打点类型
     */
    private void postHomeEvent(int eventType) {
        RequestManager.get(this).execute(new HomeEventRequest().setEventType(eventType));
    }

    /**
     * 对区别处理的event订阅
     * 主要是跳转其他标签时的传值
     *
     * @param categoryParamEvent
     */
    @Subscribe
    public void onCategoryParamChange(CategoryParamEvent categoryParamEvent) {
        // Only stores the event. The tab change is deferred to onResume, so it runs when the
        // activity is next in the foreground.
        this.categoryParamEvent = categoryParamEvent;
    }
}
