/*
 * Shows the member center screen: a two-column grid of activity items below a header that holds
 * the account summary and a strip of five privilege tabs. initViews must run first, because it
 * inflates the header and fills every view field that later code writes to. Each onResume fetches
 * a PointItemMainBean and stores it in pointData. bindUserInfo then fills the header from that
 * bean and from UserPrefs, and refills the grid. Tab clicks move the marker and swap the privilege
 * text, while the other header areas open further screens, some of them only after login.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.MemberCenterAdapter;
import com.valnoza.ui.bean.MemberCenterActivityBean;
import com.valnoza.ui.bean.PointItemMainBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.HeaderAndFooterRecycleView;
import com.valnoza.widget.TriangleView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心
 */


public class MemberCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Grid list that gets the inflated header and an empty footer view in initViews.
     */
    private HeaderAndFooterRecycleView memberCenterRecycler;
    private GridLayoutManager layoutManager;
    private MemberCenterAdapter adapter;
    /**
     * The list given to MemberCenterAdapter at construction. bindUserInfo refills it in place
     * rather than replacing it, so the adapter keeps the same list object.
     */
    private List<MemberCenterActivityBean> items;
    /**
     * Stays null until the first successful load; bindUserInfo and updateLevelView dereference it
     * without a check, and showPrivilege guards against null.
     */
    PointItemMainBean pointData;
    private TextView memberName, validityPeriod, creditBalance, trialCounts, validMember, continuousMonthlyManager, userRightsPage;
    private TextView privilegeTitle, privilegeDesc, pointMultiple, buyDiscount, memberActTitle;
    private View dividerLine;
    private ImageView levelImage;
    private QMUIRoundButton memberButton;
    private LinearLayout validityPeriodLayout, creditBalanceLayout, trialCountsLayout;
    private LinearLayout item1Layout, item2Layout, item3Layout, item4Layout, item5Layout;
    /**
     * One marker under each of the five privilege tabs; at most one is VISIBLE at a time, and the
     * others are INVISIBLE so the row keeps its layout.
     */
    private TriangleView triangle1, triangle2, triangle3, triangle4, triangle5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must exist before the notice helper or any later callback touches them, so
        // setContentView and initViews run first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_member_center);
        initViews();
        NoticeJumpHelper.showNoticeById(mActivity, 56);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not just on creation, so points, VIP state and items refresh
        // after the user returns from another screen.
        getDefaultData();
    }

    private void initViews() {
        setTitle(R.string.yies_me_member_ship);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        memberCenterRecycler = (HeaderAndFooterRecycleView) findViewById(R.id.rvMemberCenter);
        // Two spans per row; position 0 and the last position are skipped by the decoration below.
        layoutManager = new GridLayoutManager(mActivity, 2);
        memberCenterRecycler.setLayoutManager(layoutManager);
        memberCenterRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getChildLayoutPosition can return -1 for a view not yet laid out; the "<= 0"
                // check covers that as well as position 0.
                int itemPosition = parent.getChildLayoutPosition(view);
                // The first and last adapter positions get no offsets at all.
                if (itemPosition <= 0 || itemPosition >= parent.getAdapter().getItemCount() - 1)
                    return;
                // Worked example: positions 1 and 2 share a row. Position 1 gets 23dp left and
                // 10dp right, and position 2 gets 10dp left and 23dp right, so the outer margins
                // are wider than the 20dp gap between columns.
                if (itemPosition % 2 == 1) {//第一列
                    outRect.left = CommonUtils.dipToPx(mActivity, 23.0F);
                    outRect.right = CommonUtils.dipToPx(mActivity, 10.0F);
                } else {
                    outRect.left = CommonUtils.dipToPx(mActivity, 10.0F);
                    outRect.right = CommonUtils.dipToPx(mActivity, 23.0F);
                }
                // Every decorated item gets the same 20dp bottom gap, whichever column it is in.
                outRect.bottom = CommonUtils.dipToPx(mActivity, 20.0F);
            }
        });
        // Inflated with the recycler as parent but not attached (false), so the layout params come
        // from the recycler and setHeaderView adds the view.
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.member_center_header_layout, memberCenterRecycler, false);
        memberButton = headView.findViewById(R.id.QMUIBtnMember);
        validityPeriodLayout = headView.findViewById(R.id.llValidityPeriod);
        creditBalanceLayout = headView.findViewById(R.id.llCreditBalance);
        trialCountsLayout = headView.findViewById(R.id.llTrialCounts);
        memberName = headView.findViewById(R.id.tvMemberName);
        levelImage = headView.findViewById(R.id.ivMemberLevel);
        validityPeriod = headView.findViewById(R.id.tvValidityPeriod);
        creditBalance = headView.findViewById(R.id.tvCreditBalance);
        trialCounts = headView.findViewById(R.id.tvTrialCounts);
        validMember = headView.findViewById(R.id.tvValidMember);
        userRightsPage = headView.findViewById(R.id.tvUserRightsPage);
        continuousMonthlyManager = headView.findViewById(R.id.tvContinuousMonthlyManager);
        privilegeTitle = headView.findViewById(R.id.tvPrivilegeTitle);
        privilegeDesc = headView.findViewById(R.id.tvPrivilegeDesc);
        pointMultiple = headView.findViewById(R.id.tvPointMultiple);
        buyDiscount = headView.findViewById(R.id.tvBuyDiscount);
        memberActTitle = headView.findViewById(R.id.tvMemberActTitle);
        dividerLine = headView.findViewById(R.id.viewLine);
        item1Layout = headView.findViewById(R.id.llItem1);
        item2Layout = headView.findViewById(R.id.llItem2);
        item3Layout = headView.findViewById(R.id.llItem3);
        item4Layout = headView.findViewById(R.id.llItem4);
        item5Layout = headView.findViewById(R.id.llItem5);
        triangle1 = headView.findViewById(R.id.triangleView1);
        triangle2 = headView.findViewById(R.id.triangleView2);
        triangle3 = headView.findViewById(R.id.triangleView3);
        triangle4 = headView.findViewById(R.id.triangleView4);
        triangle5 = headView.findViewById(R.id.triangleView5);
        memberCenterRecycler.setHeaderView(headView);
        // A blank footer view; together with the header it fills the end positions that the
        // decoration leaves without offsets.
        View footerView = new View(mActivity);
        memberCenterRecycler.setFootView(footerView);
        //设置数据
        items = new ArrayList<>();
        adapter = new MemberCenterAdapter(mActivity, items);
        memberCenterRecycler.setAdapter(adapter);
        // The activity is the one click listener for all eleven header targets; onClick dispatches
        // by view id.
        memberButton.setOnClickListener(this);
        validityPeriodLayout.setOnClickListener(this);
        trialCountsLayout.setOnClickListener(this);
        continuousMonthlyManager.setOnClickListener(this);
        userRightsPage.setOnClickListener(this);
        creditBalanceLayout.setOnClickListener(this);
        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);
        item4Layout.setOnClickListener(this);
        item5Layout.setOnClickListener(this);
    }

    /**
     * Hides all five markers first, so only the chosen one stays shown. A pos outside 1..5 leaves
     * every marker hidden and, through showPrivilege, leaves the text as it was.
     */
    private void showTriangle(int pos) {
        triangle1.setVisibility(View.INVISIBLE);
        triangle2.setVisibility(View.INVISIBLE);
        triangle3.setVisibility(View.INVISIBLE);
        triangle4.setVisibility(View.INVISIBLE);
        triangle5.setVisibility(View.INVISIBLE);
        if (pos == 1) {
            triangle1.setVisibility(View.VISIBLE);
        } else if (pos == 2) {
            triangle2.setVisibility(View.VISIBLE);
        } else if (pos == 3) {
            triangle3.setVisibility(View.VISIBLE);
        } else if (pos == 4) {
            triangle4.setVisibility(View.VISIBLE);
        } else if (pos == 5) {
            triangle5.setVisibility(View.VISIBLE);
        }
        showPrivilege(pos);
    }

    /**
     * When logged in, url is ignored and cls is started directly; otherwise url goes to the login
     * screen instead.
     */
    private void openPage(Class<?> cls, String url) {
        if (AppConfig.getInstance().isLoggedIn()) {
            Intent intent = new Intent(mActivity, cls);
            mActivity.startActivity(intent);
        } else {
            ActivityNavigator.openLoginWithUrl(mActivity, url);
        }
    }

    /**
     * Only called from onSuccess after pointData is set, so the pointData dereferences here assume
     * a loaded bean.
     */
    void bindUserInfo() {
        memberName.setText(pointData.userInfo.nickname);
        creditBalance.setText(pointData.userInfo.pointAvailable);
        trialCounts.setText(pointData.userOrderStat.clothesCountInBoxesUsed);
        // Resets the tab strip and privilege text to tab 1 for the loaded level before the VIP
        // fields are filled.
        updateLevelView();
        String isVip = UserPrefs.getInstance().getString("is_vip");
        String cardDesc = UserPrefs.getInstance().getString("cardDescription");
        // The VIP flags come from UserPrefs strings, not from pointData; only the exact string "1"
        // counts as VIP.
        if ("1".equals(isVip)) {
            int days = NumberUtils.parseIntOrDefault(UserPrefs.getInstance().getString("remaining_days"));
            validityPeriod.setText(String.valueOf(days));
            memberButton.setText(R.string.yies_orderfinish_pay);
            String inSubscription = UserPrefs.getInstance().getString("inSubscription");
            int showStatus = NumberUtils.parseIntOrDefault(inSubscription);
            // inSubscription parsing to 1 hides the card description and shows the monthly-manager
            // link; any other value shows the description and hides the link.
            validMember.setVisibility(showStatus == 1 ? View.GONE : View.VISIBLE);
            validMember.setText(cardDesc);
            continuousMonthlyManager.setVisibility(showStatus == 1 ? View.VISIBLE : View.GONE);
        } else {
            validityPeriod.setText("0");
            memberButton.setText(R.string.yies_me_go_member2);
            validMember.setVisibility(View.VISIBLE);
            validMember.setText(R.string.yies_me_no_member);
            continuousMonthlyManager.setVisibility(View.GONE);
        }
        // A non-empty normalItems list shows the divider and section title and keeps only the
        // shown items. A null or empty list hides both and leaves the grid empty.
        if (CommonUtils.isNotEmpty(pointData.normalItems)) {
            dividerLine.setVisibility(View.VISIBLE);
            memberActTitle.setVisibility(View.VISIBLE);
            // Cleared before refilling, because each resume calls this again and would otherwise
            // append duplicates.
            items.clear();
            for (MemberCenterActivityBean activityBean : pointData.normalItems) {
                // Only entries whose isShow parses to 1 are added; for example an entry with
                // isShow "0" is dropped.
                if (NumberUtils.parseIntOrDefault(activityBean.isShow) == 1)
                    items.add(activityBean);
            }
        } else {
            dividerLine.setVisibility(View.GONE);
            memberActTitle.setVisibility(View.GONE);
            items.clear();
        }
        // Needed because items was changed in place, so the adapter is told to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Before pointData is loaded, the level is treated as null. pointLevel "2" selects the gold text, "3" the
     * diamond text, and any other value, including null, the default text. For pos 2, every level
     * other than "2" gets the 20%-off text.
     */
    private void showPrivilege(int pos) {
        String str = "";
        // The ternary guards only pointData itself; userInfo is still dereferenced when pointData
        // is set.
        String level = pointData == null ? null : pointData.userInfo.pointLevel;
        if (pos == 1) {
            if ("2".equals(level)) {
                privilegeTitle.setText("积分1.5倍奖励");
                str = "积分达到金星级，您的积分系数为1.5，即每次购买会员卡或单品时获得积分，都可获得1.5倍奖励。";
            } else if ("3".equals(level)) {
                privilegeTitle.setText("积分2倍奖励");
                str = "积分达到钻星级，您的积分系数为2，即每次购买会员卡或单品时获得积分，都可获得2倍奖励。";
            } else {
                privilegeTitle.setText("积分1倍奖励");
                str = "在此期间，您通过在云裳坊消费及其他多种方式，可以获得积分，积分达到相应要求后，即刻完成升级。升级后的12个月内，您均可享用金星级及钻星级的专属权益。";
            }
        } else if (pos == 2) {
            if ("2".equals(level)) {
                privilegeTitle.setText("购衣折上9折");
                str = "金星级权益有效期内，每次购衣付款时，无需其他操作，即可直接享受原有折扣之上再打9折的优惠权益。";
            } else {
                privilegeTitle.setText("购衣折上8折");
                str = "钻星级权益有效期内，每次购衣付款时，无需其他操作，即可直接享受原有折扣之上再打8折的优惠权益。";
            }
        } else if (pos == 3) {
            privilegeTitle.setText("衣箱保留十分钟");
            str = "积分达到钻星级，您加入衣箱中的衣服将被特别保留10分钟，不会被抢走。特权每天只能使用一次哦。";
        } else if (pos == 4) {
            privilegeTitle.setText("生日月免费礼服使用");
            str = "积分达到钻星级，即可获得500元礼服专享优惠券，有效期365天。";
        } else if (pos == 5) {
            privilegeTitle.setText("专属客服");
            str = "积分达到钻星级，您可享受专属客服服务，拨打客服电话将被优先接待，同时有专属微信客服账号，及时处理您的任何需求。积分达到钻星级后，专属客服会致电告知具体权益使用方式。";
        } else {
            // Returns before setting privilegeDesc, so an unknown pos leaves the description text
            // unchanged.
            return;
        }
        privilegeDesc.setText(str);
    }

    /**
     * Puts the tab strip in its starting state for the current pointLevel. Tab 1's marker is shown
     * and its text matches showPrivilege(1). Level "2" selects tabs 1–2, level "3" selects all
     * five, and any other value selects only tab 1.
     */
    private void updateLevelView() {
        triangle1.setVisibility(View.VISIBLE);
        triangle2.setVisibility(View.INVISIBLE);
        triangle3.setVisibility(View.INVISIBLE);
        triangle4.setVisibility(View.INVISIBLE);
        triangle5.setVisibility(View.INVISIBLE);
        String str = "";
        // Level "2" shows the golden icon, discount "9" and multiplier "1.5".
        if ("2".equals(pointData.userInfo.pointLevel)) {
            item1Layout.setSelected(true);
            item2Layout.setSelected(true);
            item3Layout.setSelected(false);
            item4Layout.setSelected(false);
            item5Layout.setSelected(false);
            levelImage.setImageResource(R.mipmap.icon_level_golden);
            buyDiscount.setText("9");
            pointMultiple.setText("1.5");
            privilegeTitle.setText("积分1.5倍奖励");
            str = "积分达到金星级，您的积分系数为1.5，即每次购买会员卡或单品时获得积分，都可获得1.5倍奖励。";
        } else if ("3".equals(pointData.userInfo.pointLevel)) {
            item1Layout.setSelected(true);
            item2Layout.setSelected(true);
            item3Layout.setSelected(true);
            item4Layout.setSelected(true);
            item5Layout.setSelected(true);
            levelImage.setImageResource(R.mipmap.icon_level_diamond);
            buyDiscount.setText("8");
            pointMultiple.setText("2");
            privilegeTitle.setText("积分2倍奖励");
            str = "积分达到钻星级，您的积分系数为2，即每次购买会员卡或单品时获得积分，都可获得2倍奖励。";
        } else {
            item1Layout.setSelected(true);
            item2Layout.setSelected(false);
            item3Layout.setSelected(false);
            item4Layout.setSelected(false);
            item5Layout.setSelected(false);
            levelImage.setImageResource(R.mipmap.icon_level_silver);
            buyDiscount.setText("8");
            pointMultiple.setText("1");
            privilegeTitle.setText("积分1倍奖励");
            str = "在此期间，您通过在云裳坊消费及其他多种方式，可以获得积分，积分达到相应要求后，即刻完成升级。升级后的12个月内，您均可享用金星级及钻星级的专属权益。";
        }
        privilegeDesc.setText(str);
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The result is delivered only through the callback, and lifecycleDestroy() from
        // BaseActivity is passed along with it.
        ApiRequest.getInstance().loadBrandById(null, lifecycleDestroy(), new ResultCallback<PointItemMainBean>() {
            @Override
            public void onSuccess(PointItemMainBean pointItemMainBean) {
                // Stored before bindUserInfo because bindUserInfo, updateLevelView and later tab
                // clicks all read pointData.
                pointData = pointItemMainBean;
                bindUserInfo();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // On failure pointData keeps its previous value (null on the first load), so tab
                // clicks still take showPrivilege's null-level path.
                ToastUtils.showToast(mActivity, e.getMsg());
                refreshData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK shows the purchase-success toast; other results are
        // ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_buy_success));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Not logged in opens the login screen with an empty url; logged in opens the
            // pay-or-consult screen at index 0.
            case R.id.QMUIBtnMember:
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openPayOrConsultByIndex(mActivity, 0);
                } else {
                    ActivityNavigator.openLoginWithUrl(mActivity, "");
                }
                break;
            case R.id.llValidityPeriod:
                // Goes through captureScreen so the calendar screen gets a snapshot of this one.
                captureScreen();
                break;
            case R.id.llCreditBalance: {
                    Intent intent = new Intent(mActivity, UserPointHistoryActivity.class);
                    // Passes whatever the balance TextView shows at click time. Before the first
                    // successful load, that is the layout's own text.
                    intent.putExtra("userpoint", creditBalance.getText().toString());
                    mActivity.startActivity(intent);
                    break;
                }
            case R.id.llTrialCounts:
                // Both this screen and the monthly-manager screen require login, through openPage
                // with no return url.
                openPage(ClothesChangeRecordActivity.class, null);
                break;
            case R.id.tvContinuousMonthlyManager:
                openPage(MonthlyGroupActivity.class, null);
                break;
            case R.id.tvUserRightsPage:
                // The rights page is opened with an empty title at a URL built by AppConfig from a
                // relative path.
                ActivityNavigator.openWebPageWithTitle((Context) mActivity, "", AppConfig.getInstance().buildApiUrl("yi23/Home/User/userRightsPage"));
                break;
            // Each of the five tabs maps to its 1-based position, which showTriangle and
            // showPrivilege both use.
            case R.id.llItem1:
                showTriangle(1);
                break;
            case R.id.llItem2:
                showTriangle(2);
                break;
            case R.id.llItem3:
                showTriangle(3);
                break;
            case R.id.llItem4:
                showTriangle(4);
                break;
            case R.id.llItem5:
                showTriangle(5);
                break;
        }
    }

    /**
     * Stores a capture of the whole window in a static field on DatePauseCalendarActivity before
     * opening that screen.
     */
    private void captureScreen() {
        try {
            DatePauseCalendarActivity.backgroundBitmap = CommonUtils.captureView(getWindow().getDecorView());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityNavigator.openDatePauseCalendar(mActivity);
    }
}
