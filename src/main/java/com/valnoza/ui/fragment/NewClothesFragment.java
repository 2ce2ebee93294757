package com.valnoza.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import cn.jzvd.Jzvd;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.activity.RentClothesActivity;
import com.valnoza.ui.activity.SelectCityActivity;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

/**
 * 租衣服页面
 */
public class NewClothesFragment extends LazyFragment implements View.OnClickListener {

    private View topView;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private String csPageUrl;

    private BadgeView suitcaseBadge;

    private CountdownManager.TimerListener userStateListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownTick(long millisUntilFinished) {
        }

        @Override
        public void onCountdownFinish() {
        }
    };

    private UnreadCountChangeListener unreadListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * Guest users are sent to login instead of the suitcase; the target is passed through
     * unchanged only when logged in.
     */
    private void openSuitcase(int target) {
        if (!AppConfig.getInstance().isLoggedIn()) {
            openLogin();
        } else {
            ActivityNavigator.openSuitcaseByType(mActivity, target);
        }
    }

    private void openLogin() {
        Intent intent = new Intent(mActivity, NewLoginActivity.class);
        startActivity(intent);
        // Must run after startActivity so the custom enter/exit animation applies to this launch.
        mActivity.overridePendingTransition(R.anim.bottom_fade_in, android.R.anim.fade_out);
    }

    int clickCount;
    NewClothesHelper helper;

    @Override
    public int getResID() {
        return R.layout.fm_new_clothes_home;
    }

    @Override
    public void initView() {
        // May be empty; the service click then falls back to a built API URL.
        csPageUrl = DefaultInfoPrefs.getInstance().getString("csPage");

        topView = mView.findViewById(R.id.viewTop);
        toolbar = mView.findViewById(R.id.rlToolbar);

        // The toolbar stays hidden unless the host is RentClothesActivity.
        if (getActivity() instanceof RentClothesActivity) {
            toolbar.setVisibility(View.VISIBLE);
        }

        //关闭
        mView.findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        //行李箱
        mView.findViewById(R.id.rlSuitcase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openDefaultSuitcase(mActivity);
            }
        });

        suitcaseBadge = (BadgeView) mView.findViewById(R.id.bvSuitcase);
        // The badge uses 9sp text and a background sized 9 in the primary color.
        suitcaseBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        suitcaseBadge.setBackground(9, getResources().getColor(R.color.main_primary));


        mView.findViewById(R.id.tvPageTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Double tap on the title scrolls to top. The first tap starts a one-second window
                // and the second tap inside it scrolls and resets the count. The value 2 is
                // checked first, so a reset count never also starts a new window.
                clickCount++;
                if (clickCount == 2) {
                    //双击置顶
                    helper.smoothScrollToTop();
                    clickCount = 0;
                }
                if (clickCount == 1) {
                    //1秒后清空
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickCount = 0;
                        }
                    }, 1000);
                }


            }
        });

        hideTopView();
        initHelper();
        // Hosted in RentClothesActivity, data loads at once from initView.
        if (mActivity instanceof RentClothesActivity){
            loadData();
        }
    }

    private void initHelper() {
        helper = new NewClothesHelper();
        helper.setRefreshListener(new NewClothesHelper.ListRefreshListener() {
            @Override
            public void onBeforeRefresh() {
                getDefaultData();
            }

            @Override
            public void onProductsLoaded() {
                // The one-time pending scroll runs only after products exist, so there is
                // something to scroll to.
                endNetAssessData();
                refreshIfPending();
            }
        });

        helper.bindView(mView);
    }

    // set from outside; consumed once after the products have loaded
    private boolean pendingRefresh;

    /**
     * The flag is cleared after scheduling, so each setScroll(true) gives at most one
     * scroll, 500 ms later.
     */
    public void refreshIfPending() {
        if (pendingRefresh) {
            helper.scrollToProductsDelayed(500);
            pendingRefresh = false;
        }
    }

    public void setScroll(boolean pending) {
        this.pendingRefresh = pending;
    }

    private void hideTopView() {
        topView.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // helper is built in initHelper, so calls before initView do nothing.
        if (helper != null) {
            helper.register();
            LogUtils.log("租衣服页面加载...");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelectCity:
            case R.id.llLocation:
                mActivity.startActivity(new Intent(mActivity, SelectCityActivity.class));
                break;
            case R.id.llSearch:
                ActivityNavigator.openSearchProductByType(mActivity,0);
                break;
            case R.id.rlService:
                int memberType = NumberUtils.toInt(UserPrefs.getInstance().getString("member_type"));
                // Member types -1 and 0 open the chat; any other value opens the service web page.
                if (memberType == -1 || memberType == 0) {
                    ActivityNavigator.openServiceChatWithSource(mActivity, "包月租", "home", null, null);
                } else {
                    String csPageUrl = this.csPageUrl;
                    if (TextUtils.isEmpty(csPageUrl)) {//为空重新配置
                        csPageUrl = AppConfig.getInstance().buildApiUrl("architecture/customerService/rent");
                    }
                    // Appends with "&" when the URL already has a query, else "?". For example
                    // "a?x=1" becomes "a?x=1&jumpNativePath=包月租" and "a" becomes
                    // "a?jumpNativePath=包月租".
                    if (!TextUtils.isEmpty(csPageUrl) && csPageUrl.contains("?")) {
                        ActivityNavigator.openWebPage(mActivity, csPageUrl + "&jumpNativePath=" + "包月租");
                    } else {
                        ActivityNavigator.openWebPage(mActivity, csPageUrl + "?jumpNativePath=" + "包月租");
                    }
                }
                break;
            case R.id.rlSuitcase:
                openSuitcase(37);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        helper.release();

        userStateListener = null;
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        CountdownManager.getInstance().setListener(null);
        MobclickAgent.onPageEnd("home");
        // Passing false here pairs with the true in onResume, so unread updates are received only
        // while resumed.
        Unicorn.addUnreadCountChangeListener(unreadListener, false);
    }


    private View toolbar;

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightStatusBar(getActivity(), true);
        MobclickAgent.onPageStart("home");

        helper.resumeReload();
        suitcaseBadge.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));

        Unicorn.addUnreadCountChangeListener(unreadListener, true);

        // The listener is attached only while the countdown is still running.
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(userStateListener);
        }
    }
}
