/*
 * Builds the user's own account page: it binds the many views of its layout, sends their clicks to
 * login-gated screens, web pages or customer service, and fills them from server page data. Each
 * onResume calls refreshData2. When logged in, refreshData2 asks for user info and page data
 * together; when logged out, it asks for page data only; either way it hands the result to
 * updateUserInfo. Coupon counts arrive through a separate request and through EventBus events. A
 * login started here returns through onActivityResult, which sets loginRequestMode so the next
 * refresh sends it. Scrolling fades the user card and swaps the in-card nickname for a toolbar
 * title, and a spring animation run once after initView collapses the header by a fixed distance.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.SpringConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultPair;
import com.valnoza.other.constant.MineTracker;
import com.valnoza.other.constant.ScreenTracker;
import com.valnoza.ui.activity.AccountActivity;
import com.valnoza.ui.activity.BuyHistoryActivity;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.activity.CouponActivity;
import com.valnoza.ui.activity.DatePauseCalendarActivity;
import com.valnoza.ui.activity.FeedbackActivity;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.activity.NotificationCenterActivity;
import com.valnoza.ui.activity.SettingActivity;
import com.valnoza.ui.activity.SuitcaseHistoryActivity;
import com.valnoza.ui.activity.SuitcaseingActivity;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.CouponVOListBean;
import com.valnoza.ui.bean.MyPageBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.bean.UserLabelInfoVOListBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.event.product.CouponEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SessionUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.pulltozoomview.ZoomScrollListener;
import com.valnoza.widget.pulltozoomview.InnerScrollView;
import com.valnoza.widget.pulltozoomview.ZoomScrollView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * One onClick serves every view that initView registers, choosing the action by view id. The class
 * also receives EventBus events from initView until onDestroy.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Layout resource for this fragment; initView looks up its children through mView.
     */
    @Override
    public int getResID() {
        return R.layout.fm_main_me;
    }

    /**
     * Outer zoom view; animateScrollToTop shifts its body top margin and then caps its scroll
     * range.
     */
    ZoomScrollView zoomScrollView;
    LinearLayout headerLayout;
    private LinearLayout toolbarLayout;
    private RelativeLayout userCardLayout;
    private RelativeLayout continuingLayout;
    private RelativeLayout waitPopularityLayout;
    private RelativeLayout suitcaseLayout;
    private RelativeLayout myRentLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout fundingAccountLayout;
    private ResizeImageView shareImage;
    private RelativeLayout memberInfoLayout;
    private UbuntuTextView memberDayText;
    private TextView memberPayText;
    private RelativeLayout mallLayout;
    private TextView firstShowText;
    /**
     * Inner scroll view whose scroll callback drives the header parallax, the fades and the title
     * swap.
     */
    private InnerScrollView rootScrollView;
    private RelativeLayout myIdleLayout;
    private RelativeLayout plantGrassLayout;
    private RelativeLayout yGirlLayout;
    private RelativeLayout questionLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout contactServiceLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout onlineServiceLayout;
    private TextView changeMemberText;
    //续费会员码
    private View renewalVoucherView;
    private View memberTicketView;
    private CircleImageView avatarImage;
    private CircleImageView yGirlImage;
    private RelativeLayout containerLayout;
    private TextView couponNumText;
    private RecyclerView userTagRecyclerView;

    /**
     * Adapter for the horizontal row of user label images; updateUserInfo replaces its data.
     */
    private SlimAdapter labelAdapter;

    /**
     * User card height in pixels, set once in initView from the screen width; animateScrollToTop
     * also derives its collapse distance from it.
     */
    private int headerHeight;
    /**
     * 56dp in pixels: the header shift over which the card fades from opaque to clear, and the
     * base of the toolbar title test.
     */
    private int titleThreshold;
    /**
     * Top offset in pixels that would centre the toolbar title in a 46dp bar; stays 0 until the
     * title has a measured height.
     */
    int titleVerticalOffset;

    private TextView yGirlTitle, clickLoginText;
    TextView toolbarTitle;
    private TextView continuingIconText;
    TextView serviceUnreadCount;
    private TextView waitPopularityIconText;
    private ImageView notificationCenterIcon, notificationCenterTip;
    private ImageView memberLevelImage;
    private ImageView directUpgradeImage;

    private TextView benefitTopText, benefitRightText, benefitMiddleText;
    private HorizontalScrollView benefitBottomScroll;
    private FrameLayout seatLayout;
    private FrameLayout discountLayout;
    //坐席
    private UbuntuTextView seatText;
    private UbuntuTextView discountText;

    private TextView nickNameText;
    private LinearLayout calendarLayout;
    private LinearLayout nickBottomLayout;

    private TextView plantGrassText, hotText;
    private TextView pointUpdateTip;
    private View lineView, plantGrassLineView;
    /**
     * Page link opened by the share banner; taken from the latest page data, and null until a
     * response with display data arrives.
     */
    String shareUrl;
    /**
     * Latest page data from either refresh branch; click handlers and the plant-grass listener
     * read it at click time.
     */
    MyPageBean myPageBean;
    /**
     * Read once in initView from the prefs key csPage; openCustomerService falls back to a built
     * URL when it is empty.
     */
    private String customerServicePage;
    /**
     * Kept from the last response that carried a non-empty mall URL; a later response without one
     * does not clear it.
     */
    private String pointMallUrl;
    /**
     * Sent with both page requests. It becomes 1 after a login returns RESULT_OK, and only a
     * successful logged-in response resets it to 0.
     */
    int loginRequestMode = 0;
    private LinearLayout benefitBottomLayout;

    /**
     * Prefs key for the mall red dot: true once the mall has been opened, and read with a default
     * of true.
     */
    private final String firstShowRedPointKey = "FIRST_SHOW_RED_POINT_MALL";


    @Override
    public void initView() {
        // Registered before any view work. onDestroy is the matching unregister, so events can
        // arrive while the fragment is paused.
        EventBus.getDefault().register(this);
        zoomScrollView = mView.findViewById(R.id.zsvNewMe);
        headerLayout = mView.findViewById(R.id.llHeaderView);
        rootScrollView = mView.findViewById(R.id.isvRootView);
        toolbarLayout = mView.findViewById(R.id.llToolbar);
        userCardLayout = mView.findViewById(R.id.rlUserCard);
        continuingLayout = mView.findViewById(R.id.rlContinuing);
        waitPopularityLayout = mView.findViewById(R.id.rlWaitPopularity);
        suitcaseLayout = mView.findViewById(R.id.rlSuitcaseNew);
        myRentLayout = mView.findViewById(R.id.rlMyRent);
        couponLayout = mView.findViewById(R.id.rlCouponNew);
        fundingAccountLayout = mView.findViewById(R.id.rlFundingAccountNew);
        continuingIconText = mView.findViewById(R.id.tvIconContinuing);
        continuingIconText.setTypeface(FontManager.getRobotoCondensedRegular());
        waitPopularityIconText = mView.findViewById(R.id.tvIconWaitPopularity);
        shareImage = mView.findViewById(R.id.rivShare);
        memberInfoLayout = mView.findViewById(R.id.rlMemberInfo);
        memberDayText = mView.findViewById(R.id.tvMemberDay);
        memberPayText = mView.findViewById(R.id.tvMemberPay);
        mallLayout = mView.findViewById(R.id.rlMall);
        firstShowText = mView.findViewById(R.id.tvFirstShow);
        myIdleLayout = mView.findViewById(R.id.rlMyIdle);
        plantGrassLayout = mView.findViewById(R.id.rlPlantGrass);
        yGirlLayout = mView.findViewById(R.id.rlYGirl);
        questionLayout = mView.findViewById(R.id.rlQuestion);
        feedbackLayout = mView.findViewById(R.id.rlFeedback);
        contactServiceLayout = mView.findViewById(R.id.rlContactService);
        settingLayout = mView.findViewById(R.id.rlSetting);
        onlineServiceLayout = mView.findViewById(R.id.rlOnlineService);
        changeMemberText = mView.findViewById(R.id.tvChangeMember);
        renewalVoucherView = mView.findViewById(R.id.ivRenewalVoucher);
        memberTicketView = mView.findViewById(R.id.ivMemberTicket);
        clickLoginText = mView.findViewById(R.id.tvClickLogin);
        avatarImage = mView.findViewById(R.id.civAvatar);
        yGirlImage = mView.findViewById(R.id.civYGirl);
        containerLayout = mView.findViewById(R.id.rlContainer);
        userTagRecyclerView = mView.findViewById(R.id.rvUserImageTag);
        yGirlTitle = mView.findViewById(R.id.tvYGirlTitle);
        couponNumText = mView.findViewById(R.id.tvCouponNum);
        plantGrassText = mView.findViewById(R.id.tvPlantGrassText);
        hotText = mView.findViewById(R.id.tvHot);
        yGirlTitle.setTypeface(FontManager.getRobotoCondensedRegular());
        serviceUnreadCount = mView.findViewById(R.id.tvServiceUnReadCount);
        notificationCenterIcon = mView.findViewById(R.id.ivNotificationCenter);
        notificationCenterTip = mView.findViewById(R.id.ivNotificationCenterTip);
        lineView = mView.findViewById(R.id.ivLine);
        plantGrassLineView = mView.findViewById(R.id.ivLinePlantGrass);
        benefitTopText = mView.findViewById(R.id.tvUserBenifitTop);
        benefitTopText.setTypeface(FontManager.getRobotoCondensedRegular());
        benefitRightText = mView.findViewById(R.id.tvUserBenifitRight);
        benefitMiddleText = mView.findViewById(R.id.tvUserBenifitMiddle);
        benefitBottomScroll = mView.findViewById(R.id.hsvUserBenifitBottom);
        seatLayout = mView.findViewById(R.id.flUserSeat);
        discountLayout = mView.findViewById(R.id.flUserDiscount);
        seatText = mView.findViewById(R.id.tvUserSeat);
        discountText = mView.findViewById(R.id.tvUserDiscount);
        memberLevelImage = mView.findViewById(R.id.ivMemberLevel);
        directUpgradeImage = mView.findViewById(R.id.ivDirectUpgradeV6);
        benefitBottomLayout = mView.findViewById(R.id.llUserBenifitBottom);
        toolbarTitle = mView.findViewById(R.id.tvToolbarTitle);
        nickNameText = mView.findViewById(R.id.tvNickName);
        calendarLayout = mView.findViewById(R.id.llCalendar);
        nickBottomLayout = mView.findViewById(R.id.llNickBottom);
        pointUpdateTip = mView.findViewById(R.id.tvPointUpdateTip);

        // Each view here is served by this class's onClick. Views left out, such as the
        // plant-grass row and the upgrade image, get their own listeners later.
        continuingLayout.setOnClickListener(this);
        waitPopularityLayout.setOnClickListener(this);
        suitcaseLayout.setOnClickListener(this);
        myRentLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        fundingAccountLayout.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        memberPayText.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        myIdleLayout.setOnClickListener(this);
        yGirlLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        contactServiceLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        changeMemberText.setOnClickListener(this);
        notificationCenterIcon.setOnClickListener(this);
        notificationCenterTip.setOnClickListener(this);
        benefitRightText.setOnClickListener(this);
        toolbarTitle.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);
        nickBottomLayout.setOnClickListener(this);
        nickNameText.setOnClickListener(this);

        // The toolbar is 46dp tall, plus the status bar height when translucent status bars are
        // supported, so its content sits below the status bar.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.height = StatusBarUtils.isTranslucentSupported()
                ? CommonUtils.dip2px(YiApplication.getInstance(), 46) + StatusBarHelper.getStatusBarHeight(mActivity)
                : CommonUtils.dip2px(YiApplication.getInstance(), 46);
        toolbarLayout.setLayoutParams(layoutParams);
        titleThreshold = CommonUtils.dip2px(YiApplication.getInstance(), 56);
        // The card keeps a 0.46 ratio to the screen width less 24dp on each side; e.g. 1080px at
        // density 3 gives (1080 - 144) * 0.46 = 430px.
        headerHeight = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dip2px(YiApplication.getInstance(), 24) * 2) * 0.46f);
        ViewGroup.LayoutParams userCardParams = userCardLayout.getLayoutParams();
        userCardParams.height = headerHeight;
        userCardLayout.setLayoutParams(userCardParams);
        customerServicePage = DefaultInfoPrefs.getInstance().getString("csPage");
        NoticeJumpHelper.showPageNotice(mActivity, 5);


        // The title height is known only after layout. The offset is computed in the first global
        // layout pass that reports a nonzero height, and the listener then removes itself so it
        // runs once.
        toolbarTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int toolbarHeight = toolbarTitle.getHeight();
                if (toolbarHeight <= 0)
                    return;
                ViewUtils.removeLayoutListener(toolbarTitle, this);
                // Half the bar minus half the title; e.g. 46dp = 138px at density 3 with a 60px
                // title gives 69 - 30 = 39px.
                titleVerticalOffset = CommonUtils.dip2px(YiApplication.getInstance(), 46) / 2 - toolbarTitle.getHeight() / 2;
            }
        });
        rootScrollView.setOnScrollViewChangedListener(new ZoomScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // This local shadows the card-height field: here it is the measured height of the
                // whole header layout.
                int headerHeight = headerLayout.getHeight();
                // How far the header has moved up out of view. It is 0 while the header's bottom
                // equals its height at scroll 0, and grows with scrollY.
                float headLayoutOffset = headerHeight - headerLayout.getBottom() + rootScrollView.getScrollY();
                // Three bands. A partial scroll applies parallax and fades; scrolling fully past
                // the header forces the solid toolbar; at or above the top, everything is
                // restored.
                if (headLayoutOffset > 0 && headLayoutOffset < headerHeight) {
                    // The header moves at 65% of the scroll for a parallax effect; e.g. an offset
                    // of 200px scrolls it by 130px.
                    int resultScrollY = (int) (headLayoutOffset * 0.65);
                    headerLayout.scrollTo(0, -resultScrollY);
                    // Fade fraction capped at 1. With titleThreshold 168px (56dp at density 3) and
                    // 130px of shift, p is about 0.77, leaving the card views at 0.23 alpha.
                    float p = Math.min(1, (float) resultScrollY / (float) titleThreshold);
                    userCardLayout.setAlpha(1 - p);
                    nickBottomLayout.setAlpha(1 - p);
                    memberTicketView.setAlpha(1 - p);
                    avatarImage.setAlpha(1 - p);
                    yGirlImage.setAlpha(1 - p);
                    userTagRecyclerView.setAlpha(1 - p);
                    // p is reused as a shrink factor: 130px of shift gives p = 0.13, so the
                    // nickname and title scale to 0.87 around their left centre.
                    p = (float) resultScrollY / (float) 1000;

                    // The in-card nickname stays over a clear toolbar while the threshold, less
                    // the scroll not absorbed by the parallax (t minus the header shift), still
                    // exceeds the title offset. Once it does not, the toolbar turns white and
                    // shows the title.
                    if (titleThreshold - (t - resultScrollY) > titleVerticalOffset) {
                        toolbarTitle.setVisibility(View.INVISIBLE);
                        nickNameText.setVisibility(View.VISIBLE);
                        toolbarLayout.setBackgroundColor(Color.TRANSPARENT);
                        nickNameText.setScaleX(1 - p);
                        nickNameText.setScaleY(1 - p);
                        nickNameText.setPivotX(0);
                        nickNameText.setPivotY(nickNameText.getHeight() / 2);
                        toolbarTitle.setScaleX(1 - p);
                        toolbarTitle.setScaleY(1 - p);
                        toolbarTitle.setPivotX(0);
                        toolbarTitle.setPivotY(toolbarTitle.getHeight() / 2);

                    } else {
                        toolbarTitle.setVisibility(View.VISIBLE);
                        nickNameText.setVisibility(View.INVISIBLE);
                        toolbarLayout.setBackgroundColor(Color.WHITE);
                    }
                } else if (headLayoutOffset >= headerHeight) {
                    toolbarTitle.setVisibility(View.VISIBLE);
                    nickNameText.setVisibility(View.INVISIBLE);
                    toolbarLayout.setBackgroundColor(Color.WHITE);
                } else {
                    headerLayout.scrollTo(0, 0);
                    userCardLayout.setAlpha(1);
                    nickBottomLayout.setAlpha(1);
                    memberTicketView.setAlpha(1);
                    avatarImage.setAlpha(1);
                    userTagRecyclerView.setAlpha(1);
                    yGirlImage.setAlpha(1);
                    nickNameText.setScaleX(1);
                    nickNameText.setScaleY(1);
                    nickNameText.setPivotX(0);
                    nickNameText.setPivotY(0);
                    nickNameText.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.INVISIBLE);
                    toolbarLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        // The collapse runs once, 1500ms after setup; onDestroy removes the callback if the
        // fragment is destroyed first.
        zoomScrollView.postDelayed(bounceRunnable, 1500);
        // Hidden until updateUserInfo finds labels; that visibility also decides the container
        // height.
        userTagRecyclerView.setVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userTagRecyclerView.setLayoutManager(layoutManager);
        // Each label image is bound from one server item: its size from the item's width and
        // height, its click to the item's link, and its picture from the item's URL.
        labelAdapter = SlimAdapter.create().register(R.layout.item_image_tag, new net.idik.lib.slimadapter.SlimInjector<UserLabelInfoVOListBean>() {

            @Override
            public void onInject(UserLabelInfoVOListBean data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
                ImageView ivTag = (ImageView) injector.findViewById(R.id.ivTag);
                LinearLayout.LayoutParams tagLayoutParams = (LinearLayout.LayoutParams) ivTag.getLayoutParams();
                tagLayoutParams.setMarginEnd(CommonUtils.dip2px(mActivity, 6));
                // Width and height arrive as strings. When either parses to 0 or less, the tag
                // keeps its layout's own size.
                int height = NumberUtils.toInt(data.labelHeight);
                int width = NumberUtils.toInt(data.labelWidth);
                if (height > 0 && width > 0) {
                    tagLayoutParams.height = CommonUtils.dip2px(YiApplication.getInstance(), 24);
                    // Height is fixed at 24dp and width follows the aspect ratio; e.g. 120 by 40
                    // at density 3 gives 72px tall and 216px wide.
                    tagLayoutParams.width = (int) (tagLayoutParams.height * width * 1.0f / height);

                }
                ivTag.setLayoutParams(tagLayoutParams);
                ivTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NoticeJumpHelper.openUrl(mActivity, data.link);

                    }
                });
                // An image load starts only for a non-empty label URL.
                if (!TextUtils.isEmpty(data.userLabelImage))
                    GlideImageLoader.loadDefaultImage(mActivity, data.userLabelImage, ivTag);

            }

        });
        userTagRecyclerView.setAdapter(labelAdapter);

        // Sets the mall red dot from prefs before any data arrives.
        updateFirstShowDot();

        // The value of isPushEnabled decides whether the idle entry and its divider appear; it is
        // read only here, at view setup.
        boolean isHasTaoBao = AppConfig.getInstance().isPushEnabled();
        myIdleLayout.setVisibility(isHasTaoBao ? View.VISIBLE : View.GONE);
        lineView.setVisibility(isHasTaoBao ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave the request mode unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        // 1360 is the request code startLogin uses. onResume follows this callback, so the refresh
        // it starts sends mode 1.
        if (requestCode == 1360) {
            loginRequestMode = 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Most entries need a login and fall back to startLogin, which returns here through
        // onActivityResult.
        switch (v.getId()) {
            case R.id.ivNotificationCenter:
            case R.id.ivNotificationCenterTip:
                // The tracking event depends on whether the unread tip was showing at the tap, and
                // it is sent before the login check.
                if (notificationCenterTip.getVisibility() == View.VISIBLE) {
                    MineTracker.trackMessageCenterShow();
                } else {
                    MineTracker.trackMessageCenterHide();
                }
                startActivityIfLoggedIn(NotificationCenterActivity.class, null);
                break;
            case R.id.rlContinuing:
                if (AppConfig.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(mActivity, SuitcaseingActivity.class);
                    startActivity(intent);
                } else {
                    startLogin();
                }
                break;
            case R.id.rlWaitPopularity: {
                if (AppConfig.getInstance().isLoggedIn()) {
                    CommentActivity.start(mActivity, null);
                } else {
                    startLogin();
                }
                break;
            }
            // Logged-in members open the history screen directly; other logged-in users go through
            // ActivityNavigator.openBuyHistory with the code 41.
            case R.id.rlSuitcaseNew:
                if (AppConfig.getInstance().isLoggedIn()) {
                    if (AppConfig.getInstance().isVipMember()) {
                        startActivityIfLoggedIn(BuyHistoryActivity.class, null);
                    } else {
                        //非会员
                        ActivityNavigator.openBuyHistory(mActivity, 41);
                    }
                } else {
                    startLogin();
                }
                break;
            // Same member split as rlSuitcaseNew, using the suitcase history screens.
            case R.id.rlMyRent: {
                if (AppConfig.getInstance().isLoggedIn()) {
                    if (AppConfig.getInstance().isVipMember()) {
                        startActivityIfLoggedIn(SuitcaseHistoryActivity.class, null);
                    } else {
                        ActivityNavigator.openSuitcaseHistory(mActivity, 41);
                    }
                } else {
                    startLogin();
                }
            }
            break;
            // Coupon, feedback and funding account screens all go through startActivityIfLoggedIn.
            case R.id.rlCouponNew:
                startActivityIfLoggedIn(CouponActivity.class, null);
                break;
            // The click is tracked, then the page link from the latest response is opened.
            case R.id.rivShare: {
                MineTracker.trackInvitedFriendClick();
                NoticeJumpHelper.openUrl(mActivity, shareUrl);
            }
            break;
            // Both the change-member text and the pay text open the pay or consult flow at index
            // 0.
            case R.id.tvChangeMember:
            case R.id.tvMemberPay: {
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openPayOrConsultByIndex(mActivity, 0);
                } else {
                    startLogin();
                }
            }
            break;
            case R.id.rlMall:
                if (AppConfig.getInstance().isLoggedIn()) {
                    // A logged-in user with no mall URL from any response gets a toast instead of
                    // navigation.
                    if (TextUtils.isEmpty(pointMallUrl)) {
                        ToastUtils.showSlotTipToast("您还不能使用积分商城!");
                    } else {
                        NoticeJumpHelper.openUrl(mActivity, AppConfig.getInstance().buildApiUrl(pointMallUrl));
                        // Marks the mall as seen, so updateFirstShowDot hides the red dot on the
                        // next refresh.
                        DefaultInfoPrefs.getInstance().putBoolean(firstShowRedPointKey, true);
                    }
                } else {
                    startLogin();
                }
                break;
            case R.id.rlMyIdle: {
                // The seller page comes from the app config list; when that key has no value, a
                // fixed native-jump URL is opened instead.
                String consignUrl = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_CONSIGNMENT_SELLER_URL");
                if (TextUtils.isEmpty(consignUrl)) {
                    NoticeJumpHelper.openUrl(mActivity,
                            "http://www.app.example?jumpNativeType=75");
                } else {
                    ActivityNavigator.openWebPage(mActivity, consignUrl);
                }
            }
            break;
            // The event link is read from user prefs at tap time, not from the current response.
            case R.id.rlYGirl:
                String yGirlUrl = UserPrefs.getInstance().getString("event_url");
                NoticeJumpHelper.openUrl(mActivity, yGirlUrl);
                break;
            case R.id.rlQuestion:
                ActivityNavigator.openWebPage(mActivity, AppConfig.getInstance().buildApiUrl("architecture/QnA"));
                break;
            case R.id.rlFeedback:
                startActivityIfLoggedIn(FeedbackActivity.class, null);
                break;
            // Routing depends on the stored member type; see openCustomerService.
            case R.id.rlContactService:
                openCustomerService();
                break;
            case R.id.rlSetting: {
                Intent intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
            }
            break;
            // Dials the customer service line without any login check.
            case R.id.rlOnlineService:
                ActivityNavigator.dialCustomerService(mActivity);
                break;
            case R.id.rlFundingAccountNew:
                startActivityIfLoggedIn(AccountActivity.class, null);
                break;

            // The avatar, the nickname, its bottom row and the toolbar title all open the profile,
            // or login when logged out.
            case R.id.civAvatar:
            case R.id.tvNickName:
            case R.id.llNickBottom:
            case R.id.tvToolbarTitle:
                openUserProfile();
                break;
            case R.id.tvUserBenifitRight:
                // Nothing happens before the first page response.
                if (myPageBean == null)
                    return;
                NoticeJumpHelper.openUrl(mActivity, myPageBean.userLevelBenefitVO.userBenefitUrl);
                break;
            case R.id.llCalendar:
                openCalendar();
                break;

            default:
                break;
        }
    }

    /**
     * Captures the current window as a bitmap into the calendar activity's static background
     * field, then opens it. A failed capture is only logged, and the calendar still opens.
     */
    private void openCalendar() {
        try {
            View decorView = getActivity().getWindow().getDecorView();
            DatePauseCalendarActivity.backgroundBitmap = CommonUtils.takeSnapshot(decorView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityNavigator.openDatePauseCalendar(mActivity);
    }

    /**
     * Attached to the customer service SDK while the fragment is resumed. It only toggles the
     * unread indicator and never shows the number.
     */
    private final UnreadCountChangeListener unreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(final int count) {
            //必须在主线程刷新UI
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any positive count shows the indicator; zero hides it but keeps its layout
                    // space (INVISIBLE).
                    if (count > 0) {
                        serviceUnreadCount.setVisibility(View.VISIBLE);
                    } else {
                        serviceUnreadCount.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    };

    /**
     * Delivered on the main thread; a failed event is ignored and the count stays as it was.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void GetAllCouponResult(CouponEvent event) {
        if (event.isSuccess()) {
            List<CouponBean> coupons = event.getCoupons();
            updateCouponCount(coupons);
        }
    }

    /**
     * A false flag clears the coupon badge; true leaves it for the next refresh to fill.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(FlagHolder holder) {
        if (!holder.getFlag()) {
            couponNumText.setText("");
        }
    }

    /**
     * Fetches the coupon list alongside the logged-in page request; an empty or missing list
     * blanks the badge.
     */
    private void loadCoupons() {
        ApiRequest.getInstance().loadCouponList(lifecycleDestroy(), new ResultCallback<CouponVOListBean>() {
            @Override
            protected void onError(ResultException e) {
                // Only code 10002 is handled: the stored login is cleared and refreshData2 runs
                // again, choosing its branch from the login state. Other errors leave the badge
                // unchanged.
                if (e.getCode() == 10002) {
                    SessionUtils.clearLogin();
                    refreshData2();
                }
            }

            @Override
            public void onNext(CouponVOListBean couponVOListBean) {
                // A non-empty list is counted through updateCouponCount, the same path the
                // CouponEvent subscriber uses.
                if (CommonUtils.isNotEmpty(couponVOListBean.couponVOList)) {
                    List<CouponBean> data = new ArrayList<>();
                    data = couponVOListBean.couponVOList;
                    updateCouponCount(data);
                } else {
                    couponNumText.setText("");
                }
            }
        });


    }

    /**
     * Counts the coupons that CouponBean.getCoupon keeps for the codes 2 and 3 and shows that
     * number. A null result leaves the text as it was.
     */
    void updateCouponCount(List<CouponBean> data) {
        List<CouponBean> list = CouponBean.getCoupon(data, new ArrayList<Integer>() {{
            add(2);
            add(3);
        }});
        if (list != null) {
            int size = list.size();
            couponNumText.setText("" + size);
            // Zero shows as empty text, not "0", matching the empty-list case in loadCoupons.
            if (size == 0) {
                couponNumText.setText("");
            }
        }
    }

    /**
     * Ends the page timer that onResume starts.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("me");
        // The false flag removes the listener that onResume adds with true, so unread updates are
        // received only while the fragment is resumed.
        Unicorn.addUnreadCountChangeListener(unreadCountListener, false);
    }

    /**
     * Every resume reloads the page data, including the first one after initView and the one after
     * a login result.
     */
    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.trackScreenView("MeFragment", MeFragment.class.getName());
        MobclickAgent.onPageStart("me");
        StatusBarUtils.setLightMode(getActivity(), true);
        Unicorn.addUnreadCountChangeListener(unreadCountListener, true);
        refreshData2();
    }

    /**
     * Resets the mall dot, then loads by login state. Logged in, it fetches user info plus page
     * data and, in parallel, coupons; logged out, it fetches page data only. Both send
     * loginRequestMode, and both failure paths call updateUserInfo with nulls.
     */
    private void refreshData2() {
        updateFirstShowDot();
        if (AppConfig.getInstance().isLoggedIn()) {
            ApiRequest.getInstance().loadUserCouponCheck(loginRequestMode, lifecycleDestroy(), new ResultCallback<ResultPair<UserInfoBean, MyPageBean>>() {

                @Override
                protected void onError(ResultException e) {
                    updateUserInfo(null, null);
                }

                @Override
                public void onNext(ResultPair<UserInfoBean, MyPageBean> data) {
                    // The login mode is consumed by the first successful logged-in response.
                    loginRequestMode = 0;
                    // Stored in the field so that click handlers see the newest data.
                    myPageBean = data.second;
                    UserInfoBean userInfoBean = data.first;
                    if (myPageBean.userPageDisplay != null) {
                        shareUrl = myPageBean.userPageDisplay.displayUrl;
                        // With no tip text, the plant-grass row and its divider are hidden;
                        // otherwise the hot label shows only when ownLine is empty.
                        if (TextUtils.isEmpty(myPageBean.userPageDisplay.ownLineTip)) {
                            plantGrassLayout.setVisibility(View.GONE);
                            plantGrassLineView.setVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(myPageBean.userPageDisplay.ownLine)) {
                                hotText.setVisibility(View.VISIBLE);
                            } else {
                                hotText.setVisibility(View.GONE);
                            }

                            plantGrassLayout.setVisibility(View.VISIBLE);
                            plantGrassLineView.setVisibility(View.VISIBLE);

                            plantGrassText.setText(myPageBean.userPageDisplay.ownLineTip);
                            // The listener reads myPageBean when tapped, so a later refresh
                            // changes the target without rebinding.
                            plantGrassLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityNavigator.openWebPage(mActivity, myPageBean.userPageDisplay.ownLineApplyUrl);
                                }
                            });
                        }
                    }
                    // User info is saved to prefs before the views are updated.
                    UserPrefs.getInstance().saveUserInfo(userInfoBean);
                    updateUserInfo(userInfoBean, myPageBean);
                }
            });
            // Started together with the page request, so the two responses may arrive in either
            // order.
            loadCoupons();
        } else {
            ApiRequest.getInstance().loadCheckoutSummary(loginRequestMode, lifecycleDestroy(), new ResultCallback<MyPageBean>() {

                @Override
                protected void onError(ResultException e) {
                    updateUserInfo(null, null);
                }

                @Override
                public void onNext(MyPageBean data) {
                    // The logged-out response only sets the share link and passes page data on,
                    // with no user info.
                    myPageBean = data;
                    if (myPageBean.userPageDisplay != null) {
                        shareUrl = myPageBean.userPageDisplay.displayUrl;
                    }
                    updateUserInfo(null, myPageBean);
                }
            });
        }
    }

    /**
     * 更新第一次展示未读
     */
    private void updateFirstShowDot() {
        // getBooleanDefaultTrue treats a missing key as true, so the dot stays hidden unless the
        // key holds false; opening the mall writes true.
        if (DefaultInfoPrefs.getInstance().getBooleanDefaultTrue(firstShowRedPointKey))
            firstShowText.setVisibility(View.INVISIBLE);
        else
            firstShowText.setVisibility(View.VISIBLE);
    }

    /**
     * Posted from initView and removed in onDestroy.
     */
    private Runnable bounceRunnable = new Runnable() {
        @Override
        public void run() {
            animateScrollToTop();
        }
    };

    /**
     * Springs the body's top margin from 0 toward minus the collapse distance. Once the spring
     * settles, the scroll range is limited to that distance.
     */
    void animateScrollToTop() {
        // Card height less the 46dp toolbar; e.g. 430px - 138px = 292px at density 3.
        final int scrollDistance = headerHeight - CommonUtils.dip2px(YiApplication.getInstance(), 46);

        final com.facebook.rebound.Spring spring = com.facebook.rebound.SpringSystem.create().createSpring();
        // Origami tension 18 and friction 15 set how fast the spring moves and how far it
        // overshoots the end value.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(18, 15));
        spring.addListener(new SimpleSpringListener() {

            @Override
            public void onSpringUpdate(com.facebook.rebound.Spring currentSpring) {
                super.onSpringUpdate(currentSpring);
                // The spring value runs toward 1 and may overshoot it; at 0.5 with 292px, the
                // margin is -146px.
                double value = currentSpring.getCurrentValue();
                zoomScrollView.setBodyTopMargin(-(int) (value * scrollDistance));
            }

            @Override
            public void onSpringAtRest(com.facebook.rebound.Spring currentSpring) {
                super.onSpringAtRest(currentSpring);
                zoomScrollView.setMaxScrollvalue(scrollDistance);
            }
        });
        // Setting the end value starts the spring moving from its initial value 0.
        spring.setEndValue(1);
    }

    /**
     * Rebuilds the benefit icon row with one 34dp square per URL, 8dp apart. A null list leaves
     * the current row untouched.
     */
    private void loadBenefitImages(List<String> benefitImgs) {
        if (benefitImgs != null) {
            int imgSize = CommonUtils.dip2px(YiApplication.getInstance(), 34);
            int imgMargin = CommonUtils.dip2px(YiApplication.getInstance(), 8);
            // Cleared first so that repeated refreshes do not pile up icons.
            benefitBottomLayout.removeAllViews();
            for (int i = 0; i < benefitImgs.size(); i++) {
                String imgUrl = benefitImgs.get(i);
                ImageView imageView = new ImageView(mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
                // Only icons after the first get a left margin, so the row starts flush.
                if (i != 0) {
                    layoutParams.leftMargin = imgMargin;
                }
                imageView.setLayoutParams(layoutParams);
                GlideImageLoader.loadBgImage(mActivity, imgUrl, imageView);
                benefitBottomLayout.addView(imageView);
            }
        }
    }

    /**
     * Applies page data and user info to the views; either may be null. Logged-in and logged-out
     * users take separate branches, and a logged-in call without user info stops after the benefit
     * card.
     */
    void updateUserInfo(UserInfoBean userInfoBean, MyPageBean myPageBean) {
        // memberStatus 0 stores NewCustomer as true and any other status stores false; without
        // page data, the stored flag is unchanged.
        if (myPageBean != null && myPageBean.userLevelBenefitVO != null) {
            if (myPageBean.userLevelBenefitVO.memberStatus == 0) {
                //新用户
                DefaultInfoPrefs.getInstance().putBoolean("NewCustomer", true);
            } else {
                DefaultInfoPrefs.getInstance().putBoolean("NewCustomer", false);
            }
        }
        // Only a non-empty mall URL replaces the stored one.
        if (myPageBean != null && myPageBean.pointMallInfoVO != null && !TextUtils.isEmpty(myPageBean.pointMallInfoVO.pointMallUrl)) {
            pointMallUrl = myPageBean.pointMallInfoVO.pointMallUrl;
        }
        // Hidden first, so a missing label list or a logged-out state leaves the row hidden.
        userTagRecyclerView.setVisibility(View.INVISIBLE);
        if (AppConfig.getInstance().isLoggedIn() &&
                myPageBean != null &&
                myPageBean.userLabelInfoVO != null &&
                myPageBean.userLabelInfoVO.userLabelVOList != null) {
            List<UserLabelInfoVOListBean> list = myPageBean.userLabelInfoVO.userLabelVOList;
            userTagRecyclerView.setVisibility(View.VISIBLE);
            labelAdapter.updateData(list);
            labelAdapter.notifyDataSetChanged();
        }
        // The container is 160dp without labels and 166dp with them, so this must follow the
        // visibility change above.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        linearLayoutParams.height = userTagRecyclerView.getVisibility() == View.INVISIBLE ?
                CommonUtils.dip2px(mActivity, 160) : CommonUtils.dip2px(mActivity, 166);
        containerLayout.setLayoutParams(linearLayoutParams);
        UserInfoBean.UserPageDisplay userPageDisplay;
        // The share banner prefers the display block in user info and falls back to the one in
        // page data; with neither object, the banner is left as is.
        if (userInfoBean != null) {
            userPageDisplay = userInfoBean.userPageDisplay;

            loadDisplayImage(userPageDisplay);
        } else if (myPageBean != null) {
            userPageDisplay = myPageBean.userPageDisplay;
            loadDisplayImage(userPageDisplay);
        }

        if (AppConfig.getInstance().isLoggedIn()) {
            // The welcome page is opened on every refresh whose response carries welcome info.
            if (myPageBean != null && myPageBean.userWelcomeInfoVO != null) {
                NoticeJumpHelper.openUrl(mActivity, myPageBean.userWelcomeInfoVO.welcomePageUrl);
            }
            clickLoginText.setVisibility(View.GONE);
            if (myPageBean != null && myPageBean.userLevelBenefitVO != null) {
                benefitTopText.setText(myPageBean.userLevelBenefitVO.cardTip);
                benefitMiddleText.setText(myPageBean.userLevelBenefitVO.userLevelContent);
                // The member centre link appears only when the response has a benefit URL.
                if (TextUtils.isEmpty(myPageBean.userLevelBenefitVO.userBenefitUrl)) {
                    benefitRightText.setVisibility(View.GONE);
                } else {
                    benefitRightText.setVisibility(View.VISIBLE);
                    benefitRightText.setText("会员中心 ");
                }
                // Members see the seat and discount boxes; others see the scrollable row of
                // benefit icons.
                if (AppConfig.getInstance().isVipMember()) {
                    benefitBottomScroll.setVisibility(View.GONE);
                    seatLayout.setVisibility(View.VISIBLE);
                    discountLayout.setVisibility(View.VISIBLE);
                    // Seat and discount texts change only when member benefits are present.
                    if (myPageBean.userLevelBenefitVO.memberBenefits != null) {
                        seatText.setText(myPageBean.userLevelBenefitVO.memberBenefits.userBoxSlotCount);
                        String discount = myPageBean.userLevelBenefitVO.memberBenefits.saleDiscount;
                        FrameLayout.LayoutParams discountRlp = (FrameLayout.LayoutParams) discountText.getLayoutParams();
                        // A discount containing 限时 is drawn at 20sp with a 2dp top margin; any
                        // other discount at 22sp with no margin.
                        if (!TextUtils.isEmpty(discount) && discount.contains("限时")) {
                            discountText.setTextSize(20);
                            discountRlp.topMargin = CommonUtils.dip2px(YiApplication.getInstance(), 2);
                        } else {
                            discountText.setTextSize(22);
                            discountRlp.topMargin = 0;
                        }
                        discountText.setLayoutParams(discountRlp);
                        discountText.setText(discount);
                    }
                } else {
                    benefitBottomScroll.setVisibility(View.VISIBLE);
                    seatLayout.setVisibility(View.GONE);
                    discountLayout.setVisibility(View.GONE);
                    loadBenefitImages(myPageBean.userLevelBenefitVO.benefitImageUrl);
                }
                // The level badge and the upgrade image each hide when their image URL is empty.
                if (TextUtils.isEmpty(myPageBean.userLevelBenefitVO.levelImage)) {
                    memberLevelImage.setVisibility(View.GONE);
                } else {
                    memberLevelImage.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadBgImage(mActivity, myPageBean.userLevelBenefitVO.levelImage, memberLevelImage);

                }
                if (myPageBean.userLevelBenefitVO.upLevelByCoupon == null || TextUtils.isEmpty(myPageBean.userLevelBenefitVO.upLevelByCoupon.upLevelImage)) {
                    directUpgradeImage.setVisibility(View.GONE);
                } else {
                    directUpgradeImage.setVisibility(View.VISIBLE);
                    final String upLevelUrl = myPageBean.userLevelBenefitVO.upLevelByCoupon.upLevelUrl;
                    GlideImageLoader.loadBgImage(mActivity, myPageBean.userLevelBenefitVO.upLevelByCoupon.upLevelImage, directUpgradeImage);
                    // upLevelUrl is captured now, so a tap opens the URL from this response even
                    // after myPageBean changes.
                    directUpgradeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转
                            NoticeJumpHelper.openUrl(mActivity, upLevelUrl);
                        }
                    });
                }
                // The upgrade tip shows the server's upLevelAdvance text and is hidden when that
                // text is empty.
                if (TextUtils.isEmpty(myPageBean.userLevelBenefitVO.upLevelAdvance)) {
                    pointUpdateTip.setVisibility(View.GONE);
                } else {
                    pointUpdateTip.setVisibility(View.VISIBLE);
                    pointUpdateTip.setText(myPageBean.userLevelBenefitVO.upLevelAdvance);
                }
            }
            // Without user info, as on the error path, the rest of the card keeps its earlier
            // state.
            if (userInfoBean == null) {
                return;
            }
            if (AppConfig.getInstance().isVipMember()) {
                // Remaining days come from the page's member info when present, else from user
                // info. The text is red when remind is 1, otherwise dark grey.
                memberDayText.setText(myPageBean != null && myPageBean.userMemberInfoVO != null ? myPageBean.userMemberInfoVO.remainderDays : userInfoBean.remaining_days);
                memberDayText.setTextColor(myPageBean != null && myPageBean.userMemberInfoVO != null && myPageBean.userMemberInfoVO.remind == 1 ? Color.RED : Color.parseColor("#333333"));
                if (myPageBean != null && myPageBean.userMemberInfoVO != null) {
                    // Members see the renewal voucher when they hold at least one renew coupon and
                    // memberStatus is 3; without member info, it keeps its earlier visibility.
                    if (myPageBean.userMemberInfoVO.renewCouponNumber >= 1 && myPageBean.userLevelBenefitVO != null && myPageBean.userLevelBenefitVO.memberStatus == 3) {
                        renewalVoucherView.setVisibility(View.VISIBLE);
                    } else {
                        renewalVoucherView.setVisibility(View.INVISIBLE);
                    }
                }
                memberInfoLayout.setVisibility(View.VISIBLE);
                changeMemberText.setVisibility(View.GONE);
                memberTicketView.setVisibility(View.GONE);
            } else {
                if (myPageBean != null && myPageBean.userMemberInfoVO != null) {
                    // Non-members see the member ticket when they hold at least one renew coupon
                    // and memberStatus is 2.
                    if (myPageBean.userMemberInfoVO.renewCouponNumber >= 1 && myPageBean.userLevelBenefitVO != null && myPageBean.userLevelBenefitVO.memberStatus == 2) {
                        memberTicketView.setVisibility(View.VISIBLE);
                    } else {
                        memberTicketView.setVisibility(View.GONE);
                    }
                }
                memberInfoLayout.setVisibility(View.GONE);
                changeMemberText.setVisibility(View.VISIBLE);
            }
            // Counts arrive as strings and are parsed with NumberUtils.toInt.
            int messageCenterNum = NumberUtils.toInt(userInfoBean.messageCenter);
            int unreadMessageCount = NumberUtils.toInt(userInfoBean.unreadMessage);
            int boxToReturnCount = NumberUtils.toInt(userInfoBean.boxToReturnCount);
            int boxToReceiveCount = NumberUtils.toInt(userInfoBean.boxToReceiveCount);
            int couponCount = NumberUtils.toInt(userInfoBean.couponCount);
            int boxToUsingCount = NumberUtils.toInt(userInfoBean.boxToUsingCount);
            int sharePhotoCount = NumberUtils.toInt(userInfoBean.sharePhotoCount);
            // The special event row needs the event object, hasSpecialEvent set to "1", and both a
            // name and a URL.
            if (userInfoBean.specialEvent != null && "1".equals(userInfoBean.hasSpecialEvent) && !TextUtils.isEmpty(userInfoBean.specialEvent.eventName) && !TextUtils.isEmpty(userInfoBean.specialEvent.eventUrl)) {
                yGirlLayout.setVisibility(View.VISIBLE);
                yGirlTitle.setText(userInfoBean.specialEvent.eventName);
            } else {
                yGirlLayout.setVisibility(View.GONE);
            }


            nickNameText.setText(userInfoBean.nickname);
            toolbarTitle.setText(userInfoBean.nickname);

            // The avatar is requested at 64dp square, with the default avatar as placeholder; an
            // empty URL keeps the current image.
            String headImg = userInfoBean.headImg;
            if (!TextUtils.isEmpty(headImg)) {
                int imgWidth = CommonUtils.dip2px(YiApplication.getInstance(), 64);
                GlideImageLoader.loadImage(mActivity, ImageUrlUtils.getResizedUrl(headImg, imgWidth, imgWidth), R.mipmap.avatar, avatarImage);
            }

            // isYgirl set to "1" shows the yGirl image; any other value hides it.
            yGirlImage.setVisibility("1".equals(userInfoBean.isYgirl) ? View.VISIBLE : View.GONE);

            // messageCenter 1 shows the notification icon; the red tip also needs a nonzero unread
            // count.
            notificationCenterIcon.setVisibility(messageCenterNum == 1 ? View.VISIBLE : View.GONE);
            notificationCenterTip.setVisibility(messageCenterNum == 1 && unreadMessageCount != 0 ? View.VISIBLE : View.GONE);


            // The continuing badge shows its count through setBadgeCount, while the
            // wait-popularity badge only shows or hides.
            if (boxToUsingCount > 0) {
                continuingIconText.setVisibility(View.VISIBLE);
                setBadgeCount(continuingIconText, boxToUsingCount);
            } else {
                continuingIconText.setVisibility(View.INVISIBLE);
            }
            waitPopularityIconText.setVisibility(sharePhotoCount > 0 ? View.VISIBLE : View.INVISIBLE);

        } else {
            // Logged out: the login prompt shows, the avatar resets to the default, 登录/注册 fills
            // the name and title, and member-only views are hidden.
            memberTicketView.setVisibility(View.GONE);
            //未登录
            clickLoginText.setVisibility(View.VISIBLE);
            memberLevelImage.setVisibility(View.GONE);
            directUpgradeImage.setVisibility(View.GONE);
            changeMemberText.setVisibility(View.GONE);
            memberInfoLayout.setVisibility(View.GONE);

            notificationCenterIcon.setVisibility(View.GONE);
            notificationCenterTip.setVisibility(View.GONE);
            continuingIconText.setVisibility(View.INVISIBLE);
            waitPopularityIconText.setVisibility(View.INVISIBLE);
            discountLayout.setVisibility(View.GONE);
            seatLayout.setVisibility(View.GONE);
            yGirlLayout.setVisibility(View.GONE);
            yGirlImage.setVisibility(View.GONE);
            pointUpdateTip.setVisibility(View.GONE);
            avatarImage.setImageResource(R.mipmap.avatar);
            toolbarTitle.setText("登录/注册");
            // 初始昵称默认显示登录/注册
            nickNameText.setText("登录/注册");
            // Logged-out users still get the benefit card, with a 查看权益 link and the icon row.
            if (myPageBean != null && myPageBean.userLevelBenefitVO != null) {
                benefitBottomScroll.setVisibility(View.VISIBLE);
                benefitTopText.setText(myPageBean.userLevelBenefitVO.cardTip);
                benefitMiddleText.setText(myPageBean.userLevelBenefitVO.userLevelContent);
                if (TextUtils.isEmpty(myPageBean.userLevelBenefitVO.userBenefitUrl)) {
                    benefitRightText.setVisibility(View.GONE);
                } else {
                    benefitRightText.setVisibility(View.VISIBLE);
                    benefitRightText.setText("查看权益 ");
                }
                loadBenefitImages(myPageBean.userLevelBenefitVO.benefitImageUrl);
            }
        }
    }

    /**
     * Shows the share banner at full screen width and 21% of that in height, e.g. 1080 by 226px,
     * or hides it when there is no image URL.
     */
    private void loadDisplayImage(UserInfoBean.UserPageDisplay userPageDisplay) {
        if (userPageDisplay == null || TextUtils.isEmpty(userPageDisplay.displayImgUrl)) {
            shareImage.setVisibility(View.GONE);
        } else {
            shareImage.setVisibility(View.VISIBLE);
            int width = ResourceUtils.getScreenWidth();
            int height = (int) (width * 0.21f);
            String resizeUrl = ImageUrlUtils.getResizedUrl(userPageDisplay.displayImgUrl, width, height);
            GlideImageLoader.loadBgImage(mActivity, resizeUrl, shareImage);
        }
    }

    /**
     * Badge text shrinks as digits grow: 5 shows at 12dp, 42 at 10dp, and 150 shows 99+ at 8dp.
     */
    private void setBadgeCount(TextView textView, int count) {
        float size;
        if (count > 99) {
            textView.setText("99+");

            size = 8;

        } else if (count > 9) {
            textView.setText(String.valueOf(count));

            size = 10;

        } else {
            textView.setText(String.valueOf(count));

            size = 12;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Removes the pending collapse and the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        zoomScrollView.removeCallbacks(bounceRunnable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The profile is opened for the uid that AppConfig holds.
     */
    private void openUserProfile() {
        if (AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.openPersonLookDefault(mActivity, AppConfig.getInstance().getUid());
        } else {
            startLogin();
        }
    }

    /**
     * Opens login for a result with code 1360 and a bottom fade-in transition; onActivityResult
     * then sets loginRequestMode.
     */
    private void startLogin() {
        startActivityForResult(new Intent(mActivity, NewLoginActivity.class), 1360);
        mActivity.overridePendingTransition(R.anim.bottom_fade_in, android.R.anim.fade_out);
    }

    /**
     * member_type -1 or 0 opens the in-app chat with source 我的 and mine; any other value opens the
     * rental service web page.
     */
    private void openCustomerService() {
        int member_type = NumberUtils.toInt(UserPrefs.getInstance().getString("member_type"));
        if (member_type == -1 || member_type == 0) {
            ActivityNavigator.openServiceChatWithSource(mActivity, "我的", "mine",
                    null, null);
        } else {
            //租赁客服
            String customerServeiceUrl = customerServicePage;
            // An empty prefs page falls back to the built rent service URL.
            if (TextUtils.isEmpty(customerServicePage)) {
                customerServeiceUrl = AppConfig.getInstance().buildApiUrl("architecture/customerService/rent");
            }

            // Appends jumpNativePath with & when the URL already has a query, else with ?; e.g.
            // .../rent becomes .../rent?jumpNativePath=我的.
            if (!TextUtils.isEmpty(customerServeiceUrl) && customerServeiceUrl.contains("?")) {
                customerServeiceUrl += "&jumpNativePath=我的";
            } else {
                customerServeiceUrl += "?jumpNativePath=我的";
            }
            ActivityNavigator.openWebPage(mActivity, customerServeiceUrl);
        }
    }

    /**
     * Starts the screen through the activity, so no result returns to this fragment; logged-out
     * users are sent to login instead.
     */
    private void startActivityIfLoggedIn(Class<?> clazz, String extra) {
        if (AppConfig.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mActivity, clazz);
            mActivity.startActivity(intent);
        } else {
            startLogin();
        }
    }

}
