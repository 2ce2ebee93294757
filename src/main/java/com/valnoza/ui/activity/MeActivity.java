/*
 * Shows the signed-in user's profile screen: avatar, nickname, member level, points, membership
 * status and a grid of rows that open other screens or web pages. refreshUserInfo fills every view
 * from values cached in UserPrefs, and is called on create and on every resume. When logged in,
 * onResume also requests fresh user info tagged with this instance's toString();
 * HomeUserInfoResult takes the matching reply, saves it into UserPrefs and calls refreshUserInfo
 * again. The first time a given level is seen, a one-off card dialog is shown, and a
 * DefaultInfoPrefs flag per level stops it from showing again.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppSession;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.other.CircleTransform;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.event.result.UserInfoEvent;
import com.valnoza.ui.view.MeCardView;
import com.valnoza.utils.DataParser;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.UrlRouter;
import com.valnoza.utils.ViewHelper;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CircleImageView;
import com.valnoza.widget.UbuntuTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description  我的
 */
public class MeActivity extends BaseActivity implements View.OnClickListener {

    private UbuntuTextView memberNameView;

    private RelativeLayout inviteRow;
    private RelativeLayout couponRow;
    private RelativeLayout sizeRow;
    private RelativeLayout addressRow;
    private RelativeLayout payRecordRow;
    private RelativeLayout gainPointRow;
    private RelativeLayout pointShopRow;
    private RelativeLayout serviceRow;
    private RelativeLayout settingRow;
    private RelativeLayout questionRow;
    private RelativeLayout closeRow;
    private TextView levelView;
    private Button memberButton;

    private TextView memberTimeView;
    private TextView pointView;
    private TextView sizeHintView;
    private ImageView avatarView;
    private CircleImageView starView;
    /**
     * Created lazily on the first showMemberCard call and reused afterwards, so a later level
     * change replaces its content instead of stacking a second dialog.
     */
    CardDialog cardDialog;
    private FrameLayout contentFrame;

    /**
     * Registration on the EventBus comes after the first refreshUserInfo, so only replies to
     * requests made later (from onResume) reach HomeUserInfoResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_me);
        initWindow();
        initViews();
        refreshUserInfo();
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        inviteRow = (RelativeLayout) findViewById(R.id.rlInvite);
        couponRow = (RelativeLayout) findViewById(R.id.rlCoupon);
        payRecordRow = (RelativeLayout) findViewById(R.id.rlPayRecord);
        settingRow = (RelativeLayout) findViewById(R.id.rlSetting);
        memberButton = (Button) findViewById(R.id.btnMember);
        avatarView = (ImageView) findViewById(R.id.ivUserPhoto);
        memberNameView = (UbuntuTextView) findViewById(R.id.tvMemberName);
        memberTimeView = (TextView) findViewById(R.id.tvMemberTime);
        pointView = (TextView) findViewById(R.id.tvPoint);
        sizeRow = (RelativeLayout) findViewById(R.id.rlSize);
        addressRow = (RelativeLayout) findViewById(R.id.rlAddress);
        serviceRow = (RelativeLayout) findViewById(R.id.rlService);
        starView = (CircleImageView) findViewById(R.id.civStar);
        sizeHintView = (TextView) findViewById(R.id.tvSizePlease);
        contentFrame = (FrameLayout) findViewById(R.id.flContent);
        questionRow = (RelativeLayout) findViewById(R.id.rlQuestion);
        gainPointRow = (RelativeLayout) findViewById(R.id.rlGainPoint);
        pointShopRow = (RelativeLayout) findViewById(R.id.rlPointShop);
        levelView = (TextView) findViewById(R.id.tvMemberLevel);
        closeRow = (RelativeLayout) findViewById(R.id.rlClose);

        inviteRow.setOnClickListener(this);
        couponRow.setOnClickListener(this);
        payRecordRow.setOnClickListener(this);
        settingRow.setOnClickListener(this);
        memberButton.setOnClickListener(this);
        pointView.setOnClickListener(this);
        addressRow.setOnClickListener(this);
        sizeRow.setOnClickListener(this);
        closeRow.setOnClickListener(this);
        serviceRow.setOnClickListener(this);
        questionRow.setOnClickListener(this);
        gainPointRow.setOnClickListener(this);
        pointShopRow.setOnClickListener(this);

        ViewHelper.applyStyle(activity, 5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches redraw from cached prefs right away; only a logged-in user triggers the
        // network refresh, whose result is matched back by the toString() tag.
        if (AppSession.getInstance().isLogin()) {
            refreshUserInfo();
            ApiClient.getInstance().fetchUserInfo(toString());
        } else {
            refreshUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("me");
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching this activity once
        // it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlClose:
                finish();
                break;
            case R.id.rlCoupon:
                navigateOrLogin(CouponActivity.class, "http://www.app.example?jumpNativeType=9");
                break;
            case R.id.rlAddress:
                navigateOrLogin(AddressActivity.class, "http://www.app.example?jumpNativeType=28");
                break;
            case R.id.rlService:
                UrlRouter.openService(activity);
                break;
            // navigateOrLogin either starts PayActivity or opens login with an empty return url;
            // the transition override runs after either one.
            case R.id.btnMember:
                navigateOrLogin(PayActivity.class, "");
                activity.overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
                break;
            // The point text and the point-shop row both open POINT_SHOP_URL, but through
            // different openUrl overloads.
            case R.id.tvPoint:
                UrlRouter.openUrl(activity, "", AppSession.POINT_SHOP_URL);
                break;
            case R.id.rlGainPoint:
                UrlRouter.openUrl(activity, AppSession.GAIN_POINT_URL);
                break;
            case R.id.rlPointShop:
                UrlRouter.openUrl(activity, AppSession.POINT_SHOP_URL);
                break;
            case R.id.rlInvite:
                UrlRouter.openUrl(activity, "", AppSession.INVITE_URL);
                break;
            case R.id.rlSize:
                navigateOrLogin(PersonActivity.class, "http://www.app.example?jumpNativeType=15");
                break;
            case R.id.rlPayRecord:
                navigateOrLogin(PayRecordActivity.class, "http://www.app.example?jumpNativeType=29");
                break;
            case R.id.rlQuestion:
                UrlRouter.openUrl(activity, AppSession.QUESTION_URL);
                break;
            case R.id.rlSetting:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }

    /**
     * Gate for screens that need an account: logged in starts cls directly, otherwise the login
     * page is opened with url passed along so the router can continue after login.
     */
    private void navigateOrLogin(Class<?> cls, String url) {
        if (AppSession.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, cls));
        } else {
            UrlRouter.openLogin(activity, url);
        }
    }

    /**
     * Reads every value from UserPrefs on each call, so it shows whatever HomeUserInfoResult last
     * saved; it does not fetch anything itself.
     */
    private void refreshUserInfo() {
        if (AppSession.getInstance().isLogin()) {
            String defaultSize = UserPrefs.getInstance(YiApplication.getInstance()).getString("default_size");
            // The size hint is shown only when no default size is stored, nudging the user to fill
            // it in.
            sizeHintView.setVisibility(TextUtils.isEmpty(defaultSize) ? View.VISIBLE : View.GONE);
            String level = UserPrefs.getInstance(YiApplication.getInstance()).getString("level");
            String pointCount = UserPrefs.getInstance(YiApplication.getInstance()).getString("point_available");

            // Levels "2" and "3" get their own label, colour and star; any other value, including
            // null, falls to the level-one styling.
            if ("2".equals(level)) {
                // The flag is set only after the card is shown, so each level's card appears once
                // while its DefaultInfoPrefs flag stays true.
                if (!DefaultInfoPrefs.getInstance(activity).getFlag("LEVEL_TWO_KEY")) {
                    showMemberCard(new Integer(level));
                    DefaultInfoPrefs.getInstance(activity).setFlag("LEVEL_TWO_KEY", true);
                }
                pointView.setText(String.format(getString(R.string.yies_main_me_current), pointCount));
                levelView.setText(getString(R.string.yies_me_card_two));
                levelView.setTextColor(Color.parseColor("#cc9e68"));
                starView.setImageResource(R.mipmap.golden_star);
            } else if ("3".equals(level)) {
                if (!DefaultInfoPrefs.getInstance(activity).getFlag("LEVEL_THREE_KEY")) {
                    showMemberCard(new Integer(level));
                    DefaultInfoPrefs.getInstance(activity).setFlag("LEVEL_THREE_KEY", true);
                }

                pointView.setText(String.format(getString(R.string.yies_main_me_current), pointCount));
                levelView.setText(getString(R.string.yies_me_card_three));
                levelView.setTextColor(Color.parseColor("#333333"));
                starView.setImageResource(R.mipmap.dimomd_star);
            } else {
                // new Integer(level) throws NumberFormatException for a null or non-numeric level;
                // the catch skips the card and the flag but still applies the level-one styling
                // below.
                try {
                    if (!DefaultInfoPrefs.getInstance(activity).getFlag("LEVEL_ONE_KEY")) {
                        showMemberCard(new Integer(level));
                        DefaultInfoPrefs.getInstance(activity).setFlag("LEVEL_ONE_KEY", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pointView.setText(String.format(getString(R.string.yies_main_me_current), pointCount));
                levelView.setText(getString(R.string.yies_me_card_one));
                levelView.setTextColor(Color.parseColor("#94b6c3"));
                starView.setImageResource(R.mipmap.silver_star);
            }

            String avatarUrl = UserPrefs.getInstance(YiApplication.getInstance()).getString("headImg");
            if (!TextUtils.isEmpty(avatarUrl))
                Picasso.with(activity).load(avatarUrl).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).transform(new CircleTransform()).into(avatarView);
            memberNameView.setText(UserPrefs.getInstance(YiApplication.getInstance()).getString("nickname"));
            // Only is_vip equal to "1" counts as a member; for example level "2" with is_vip "0"
            // ends in the non-member branch, which resets the star to silver over the golden one
            // set above.
            if ("1".equals(UserPrefs.getInstance(YiApplication.getInstance()).getString("is_vip"))) {
                String endDate = null;
                String memberType = UserPrefs.getInstance(YiApplication.getInstance()).getString("member_type");
                // Member types "1" and "2" read pay_end_date and type "3" reads have_nub_end_date;
                // any other type leaves endDate null, so the button and time text keep their
                // previous values.
                if ("1".equals(memberType) || "2".equals(memberType)) {
                    endDate = UserPrefs.getInstance(YiApplication.getInstance()).getString("pay_end_date");
                } else if ("3".equals(memberType)) {
                    endDate = UserPrefs.getInstance(YiApplication.getInstance()).getString("have_nub_end_date");
                }

                // The end date only decides whether the member text is updated; the days shown
                // come from remaining_days instead.
                if (!TextUtils.isEmpty(endDate)) {
                    memberButton.setText(getString(R.string.yies_me_buy_member));
                    try {
                        // Only a positive day count is written, so zero or negative leaves the
                        // time view unchanged; a parse failure is caught and has the same effect.
                        int endLong = DataParser.parseInt(UserPrefs.getInstance(YiApplication.getInstance()).getString("remaining_days"));
                        if (endLong > 0) {
                            memberTimeView.setText(String.format(getString(R.string.yies_me_member), String.valueOf(endLong)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else { //非会员
                memberNameView.setText(UserPrefs.getInstance(YiApplication.getInstance()).getString("nickname"));
                memberButton.setText(getString(R.string.yies_me_go_member));
                memberTimeView.setText(getString(R.string.yies_me_no_member));
                starView.setImageResource(R.mipmap.silver_star);
            }

        } else {
            // Logged-out state resets every user-specific view, since values from an earlier login
            // would otherwise remain after the account is signed out.
            avatarView.setImageResource(R.mipmap.avatar);
            starView.setImageResource(R.mipmap.unuser_star);
            pointView.setText(String.format(getString(R.string.yies_main_me_current), "0"));
            memberButton.setText(getString(R.string.yies_me_login));
            memberTimeView.setText(getString(R.string.yies_me_no_login_name));
            memberNameView.setText("WELCOME");
            levelView.setText("");
            sizeHintView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomeUserInfoResult(UserInfoEvent event) {
        // Replies tagged for another screen's request are ignored, so only this instance's
        // fetchUserInfo result updates the prefs and views.
        if (!toString().equals(event.getTag())) return;
        if (event.isSuccess()) {
            UserPrefs.getInstance(YiApplication.getInstance()).saveUserInfo(event.getData());
            refreshUserInfo();
        }

    }

    /**
     * 弹出弹框
     */
    private void showMemberCard(int level) {
        if (cardDialog == null) {
            cardDialog = new CardDialog(activity, R.style.me_card);
        }
        MeCardView meCardView = new MeCardView(MeActivity.this, level, new MeCardCallback(MeActivity.this));
        // The card is given the full screen width and a height of the screen plus twice
        // CARD_MARGIN, so it extends past the visible area by one margin at the top and bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getInstance().getScreenWidth(), ScreenUtils.getInstance().getScreenHeight() + ScreenUtils.Dimens.CARD_MARGIN * 2);
        meCardView.setLayoutParams(params);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Replaces any earlier card view in the reused dialog; show() is skipped when the dialog
        // is already open, so two level cards in a row don't open it twice.
        cardDialog.setContentView(meCardView, llp);
        if (!cardDialog.isShowing()) {
            cardDialog.show();
        }
    }
}
