/*
 * Account tab screen: it inflates its layout once, keeps it across tab switches, and routes every
 * row and link to one click handler. Each onResume rereads user preferences to show VIP status,
 * expiry date and remaining days, and starts Umeng page timing that onPause ends. Pay, record,
 * invite, profile and coupon rows open their screens only for a logged-in user and otherwise open
 * login; settings rows and the contact, service and email links skip that check.
 */
package com.valnoza.ui.main.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.utils.AppMarketUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.prefs.AppPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.main.common.login.LoginActivity;
import com.valnoza.ui.main.common.pay.PayActivity;
import com.valnoza.ui.main.me.clothesrecord.ClothesRecordActivity;
import com.valnoza.ui.main.me.coupon.CouponActivity;
import com.valnoza.ui.main.me.invite.InviteActivity;
import com.valnoza.ui.main.me.payrecord.PayRecordActivity;
import com.valnoza.ui.main.me.person.PersonActivity;
import com.valnoza.ui.main.me.setting.SettingActivity;

/**
 * 我的界面
 */
public class MeFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and used for every startActivity and preference read, so clicks and onResume
     * rely on the fragment being attached.
     */
    private Activity activity;
    private View rootView;
    private TextView remainingDaysText;
    private TextView vipStatusText;
    private TextView expireDateText;
    private RelativeLayout payLayout, clothesRecordLayout, inviteLayout, personLayout, couponLayout, payRecordLayout,
            contactLayout, accountSettingLayout;
    private TextView serviceText, emailText, titleText;
    private ImageView settingIcon;
    private RelativeLayout settingLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across onCreateView calls, so views are looked up and listeners
        // attached only on the first call.
        if (rootView == null) {
            // 防止tab切换界面重新加载
            rootView = inflater.inflate(R.layout.me_fragment, container, false);
            initViews();
        }
        // 防止tab切换界面重新加载
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still sit in the container from an earlier call; Android rejects
        // adding a view that already has a parent, so it is detached first.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // titleText is set by now because onCreateView runs initViews before this callback.
        titleText.setText(getString(R.string.title_me));
    }

    private void initViews() {
        payLayout = (RelativeLayout) rootView.findViewById(R.id.payLayout);
        remainingDaysText = (TextView) rootView.findViewById(R.id.remainingDaysText);
        titleText = (TextView) rootView.findViewById(R.id.titleText);
        settingIcon = (ImageView) rootView.findViewById(R.id.settingIcon);
        settingLayout = (RelativeLayout) rootView.findViewById(R.id.settingLayout);
        clothesRecordLayout = (RelativeLayout) rootView.findViewById(R.id.clothesRecordLayout);
        vipStatusText = (TextView) rootView.findViewById(R.id.vipStatusText);
        expireDateText = (TextView) rootView.findViewById(R.id.expireDateText);
        inviteLayout = (RelativeLayout) rootView.findViewById(R.id.inviteLayout);
        personLayout = (RelativeLayout) rootView.findViewById(R.id.personLayout);
        couponLayout = (RelativeLayout) rootView.findViewById(R.id.couponLayout);
        payRecordLayout = (RelativeLayout) rootView.findViewById(R.id.payRecordLayout);
        contactLayout = (RelativeLayout) rootView.findViewById(R.id.contactLayout);
        accountSettingLayout = (RelativeLayout) rootView.findViewById(R.id.accountSettingLayout);
        serviceText = (TextView) rootView.findViewById(R.id.serviceText);
        emailText = (TextView) rootView.findViewById(R.id.emailText);

        payLayout.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        clothesRecordLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        payRecordLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        accountSettingLayout.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        emailText.setOnClickListener(this);

        // The settings icon is hidden, so settings are reached through the settings and account
        // rows; its image and listener are still set and work if it is made visible.
        settingIcon.setVisibility(View.GONE);
        settingIcon.setImageResource(R.drawable.icon_setting);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerun on every resume so VIP data changed while another screen was showing appears when
        // the user returns.
        updateVipInfo();
        // Paired with onPageEnd in onPause so the analytics library measures time spent on this
        // page.
        MobclickAgent.onPageStart("me");//统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("me");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //账户设置
            case R.id.accountSettingLayout:
            // Three views share this branch and open settings without a login check.
            case R.id.settingIcon:
            case R.id.settingLayout:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.payLayout:
                startActivityIfLoggedIn(PayActivity.class);
                break;
            case R.id.clothesRecordLayout:
                startActivityIfLoggedIn(ClothesRecordActivity.class);
                break;
            case R.id.inviteLayout:
                startActivityIfLoggedIn(InviteActivity.class);
                break;
            case R.id.personLayout:
                startActivityIfLoggedIn(PersonActivity.class);
                break;
            case R.id.couponLayout:
                startActivityIfLoggedIn(CouponActivity.class);
                break;
            case R.id.payRecordLayout:
                startActivityIfLoggedIn(PayRecordActivity.class);
                break;
            case R.id.contactLayout:
                // These three branches hand the activity to AppMarketUtils and need no login.
                AppMarketUtils.contact(activity);
                break;
            case R.id.serviceText:
                AppMarketUtils.openService(activity);
                break;
            case R.id.emailText:
                AppMarketUtils.openEmail(activity);
                break;
        }
    }

    /**
     * 登录就跳转，未登录就去登录界面登录
     */
    private void startActivityIfLoggedIn(Class<?> className) {
        // Logged-in state comes from the application singleton, not from the preferences read in
        // updateVipInfo.
        if (YiApplication.getInstance().isLoggedIn()) {
            activity.startActivity(new Intent(activity, className));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * 更新用户vip 信息
     */
    private void updateVipInfo() {
        // is_vip must equal 1; any other stored value, or a logged-out user, shows the unactivated
        // state.
        int is_vip = UserPrefs.get(activity).getInt("is_vip");
        // 判断用户是否登录 并且是VIP用户
        if (YiApplication.getInstance().isLoggedIn() && is_vip == 1) {
            remainingDaysText.setVisibility(View.VISIBLE);
            expireDateText.setVisibility(View.VISIBLE);
            // 设置VIP状态信息
            vipStatusText.setText(getString(R.string.vipActivated));

            String expireDate = null;
            int memberType = UserPrefs.get(activity).getInt("member_type");
            long stamp = 0L;
            // Member types 1 and 2 read pay_end_date and type 3 reads hava_nub_end_date; any other
            // type leaves expireDate null.
            switch (memberType) {
                case 1:
                case 2:
                    expireDate = UserPrefs.get(activity).getString("pay_end_date");
                    break;
                case 3:
                    expireDate = UserPrefs.get(activity).getString("hava_nub_end_date");
                    break;
            }
            stamp = AppPrefs.get(activity).getLong("stamp");
            long time = 0;
            // stamp is multiplied by 1000, so it is treated as seconds and subtracted from the
            // parsed expiry in milliseconds; with no stored stamp, time stays 0.
            if (stamp != 0) {
                time = DateUtils.parseDate(expireDate) - stamp * 1000;
            }

            //dateTemp[0]=YYYY,dateTemp[1]=MM,dateTemp[2]=dd
            String dateTemp[] = expireDate.split(" ")[0].split("-");
            // 显示VIP有效期信息expireDate
            StringBuffer stringBuffer = new StringBuffer();
            // dateTemp is the part of expireDate before the first space split on hyphens, so a
            // value shaped YYYY-MM-dd HH:mm:ss yields year, month and day, printed with 年, 月 and
            // 日.
            stringBuffer.append(getString(R.string.timeOfValidity));
            stringBuffer.append(dateTemp[0]).append("年").append(dateTemp[1]).append("月").append(dateTemp[2]).append("日");
            expireDateText.setText(stringBuffer.toString());

            //计算剩余天数
            SpannableString spannableString;
            // time / 86400000 truncates to whole days and 1 is added, so 2.5 days left shows 3,
            // time 0 shows 1, and an expiry passed by 1.5 days shows 0.
            String string = String.format(getString(R.string.remainingDays), time / 86400000L + 1);
            //设置字体样式
            spannableString = new SpannableString(string);
            // The style covers the characters from index 2 up to the first 天, so the formatted
            // remainingDays text must contain 天 after index 2 or setSpan throws.
            spannableString.setSpan(new TextAppearanceSpan(activity, R.style.TextAppearanceRemainingDays),
                    2, string.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            remainingDaysText.setText(spannableString);
        } else {
            // INVISIBLE rather than GONE keeps the space of both lines, so the layout does not
            // reflow between VIP and non-VIP states.
            remainingDaysText.setVisibility(View.INVISIBLE);
            expireDateText.setVisibility(View.INVISIBLE);
            // 设置VIP状态信息
            vipStatusText.setText(getString(R.string.vipUnactivated));
        }
    }
}
