/*
 * Hosts the wish tab: a pager with a product page at index 0 and a brand page at index 1, a
 * suitcase badge, a push-reminder toggle, a floating wish-clothes view and a countdown label.
 * Turning the reminder on or off sends a request tagged with this fragment's toString(). The
 * answer comes back as a MessageEvent, which flips the toggle's selected state and shows a toast.
 * Page changes and the setTopAlpha and setTopVisibility methods work together on the back-to-top
 * image and the floating view, and wishClothesVisibility holds the floating view's state while the
 * brand page hides it. onResume attaches the countdown listener and refreshes the badge, and
 * onDestroy detaches the listener.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.activity.WishArriverActivity;
import com.valnoza.ui.adapter.SuitcaseAdapter;
import com.valnoza.ui.event.other.MessageEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.SpringUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.BadgeView;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.CanScrollViewPager;
import com.valnoza.widget.PagerSlidingTabStrip;
import com.valnoza.widget.WishClothesView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 心愿单
 */
public class WishFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout suitcaseLayout;
    private RelativeLayout wishPushLayout;
    private RelativeLayout toolbarLayout;

    private PagerSlidingTabStrip tabStrip;
    private CanScrollViewPager viewPager;
    private ImageView suitcaseImage;
    TextView boxdownTimeText;
    private View topView;
    View topImage;
    WishClothesView wishClothesView;
    private AppBarLayout appBarLayout;
    private BubbleTextView pushTipView;

    private BadgeView badgeView;
    /**
     * Remembers the visibility requested through setWishClothesVisibility, so returning to page 0
     * can restore it after page 1 forced the view to GONE.
     */
    int wishClothesVisibility = View.GONE;

    private List<Fragment> fragments;
    private SuitcaseAdapter adapter;

    @Override
    public int getResID() {
        return R.layout.fm_main_wish;
    }

    @Override
    public void initView() {
        suitcaseLayout = (RelativeLayout) mView.findViewById(R.id.rlSuitcase);
        wishPushLayout = (RelativeLayout) mView.findViewById(R.id.rlWishPush);
        toolbarLayout = (RelativeLayout) mView.findViewById(R.id.rlToolbar);
        tabStrip = (PagerSlidingTabStrip) mView.findViewById(R.id.pstsWish);
        viewPager = (CanScrollViewPager) mView.findViewById(R.id.vpWish);
        suitcaseImage = (ImageView) mView.findViewById(R.id.ivSuitcase);
        boxdownTimeText = (TextView) mView.findViewById(R.id.tvBoxdownTime);
        topView = mView.findViewById(R.id.viewTop);
        topImage = mView.findViewById(R.id.ivTop);
        wishClothesView = (WishClothesView) mView.findViewById(R.id.wcvWishClothes);
        appBarLayout = (AppBarLayout) mView.findViewById(R.id.ablWish);
        pushTipView = (BubbleTextView) mView.findViewById(R.id.btvWishPushTip);

        suitcaseLayout.setOnClickListener(this);
        wishPushLayout.setOnClickListener(this);
        topImage.setOnClickListener(this);
        wishClothesView.setOnClickListener(this);
        pushTipView.setOnClickListener(this);

        // Guarded by a null check; the result is drawn into the floating wish-clothes view.
        BitmapDrawable wishBgDrawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.wish_clothes);
        if (wishBgDrawable != null)
            wishClothesView.setImageBitmap(wishBgDrawable.getBitmap());

        badgeView = new BadgeView(mActivity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(suitcaseImage);
        // The badge is attached to the suitcase icon, and its text is refreshed in onResume and
        // updateBadgeCount.
        badgeView.setBadgeMargin(28, 6, 0, 0);

        // Order matters: onClick casts index 0 to WishProductFragment, the page listener treats
        // index 1 as the brand page, and the tab titles from the string array must follow the same
        // order.
        fragments = new ArrayList<>();
        fragments.add(new WishProductFragment());
        fragments.add(new WishBrandFragment());
        adapter = new SuitcaseAdapter(getChildFragmentManager(), mActivity, fragments, Arrays.asList(getResources().getStringArray(R.array.yies_main_wish)));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabStrip.setViewPager(viewPager);
        // With immersive status bars, the spacer view takes the status bar's height so content
        // starts below it. The cast assumes the spacer's parent is a LinearLayout.
        if (StatusBarUtils.isImmersiveSupported()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
            params.height = CommonUtils.getStatusBarHeight(mActivity);
            topView.setLayoutParams(params);
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeEventResult(MessageEvent result) {
        // Only results tagged with this instance's toString(), which is passed as the last
        // argument of requestIntegerValue, are handled. Results for other instances are ignored.
        if (!toString().equals(result.getMessage3())) {
            return;
        }
        // The selected state is flipped only after the server confirms, so the toggle never shows
        // a state the request did not apply; a failure toasts the server's message.
        if (result.isSuccess()) {
            if (wishPushLayout.isSelected()) {
                wishPushLayout.setSelected(false);
                ToastUtils.showToast(mActivity, getString(R.string.yies_wish_back_off));
            } else {
                wishPushLayout.setSelected(true);
                ToastUtils.showToast(mActivity, getString(R.string.yies_wish_back_on));
            }
        } else {
            ToastUtils.showToast(mActivity, result.getMessage());
        }
    }

    public void setTopAlpha(float alpha) {
        // The image is shown only on the change from hidden to non-zero alpha, and showing it
        // collapses a visible floating view; later alpha changes only set alpha.
        topImage.setAlpha(alpha);
        if (topImage.getAlpha() > 0 && topImage.getVisibility() != View.VISIBLE) {
            topImage.setVisibility(View.VISIBLE);
            if (wishClothesView != null && wishClothesView.getVisibility() == View.VISIBLE) {
                wishClothesView.collapse();
            }
        }
    }

    public void setTopVisibility(int visibility) {
        // Called on any visibility, this expands a visible floating view, undoing the collapse
        // done by setTopAlpha.
        topImage.setVisibility(visibility);
        if (wishClothesView != null && wishClothesView.getVisibility() == View.VISIBLE) {
            wishClothesView.expand();
        }
    }

    public void setPushSelected(boolean selected) {
        wishPushLayout.setSelected(selected);
    }

    private void showPushDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mActivity);
        builder.title(getString(R.string.yies_wish_push_tip_title)).titleColor(getResources().getColor(R.color.text_black))
                .content(getString(R.string.yies_wish_push_tip_content)).contentColor(getResources().getColor(R.color.text_gray))
                .positiveText(getString(R.string.yies_wish_keep_reminding)).positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_wish_determine_close)).negativeColor(getResources().getColor(R.color.text_color_light))
        .callback(new MaterialDialog.ButtonCallback() {
            // Choosing to keep reminding sends nothing, so the toggle stays selected.
            @Override
            public void onPositive(MaterialDialog dialog) {

            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                // Turning off uses the same request as turning on in onClick, with 0 in place of
                // 1; the result arrives through SubscribeEventResult.
                ApiRequests.getInstance().requestIntegerValue(3, 0L, 0, WishFragment.this.toString());
            }
        }).build().show();
    }

    public void showGuideTip() {
        // The tip appears only when the stored flag reads false. hideGuideTip stores true, so once
        // dismissed the tip is not shown again.
        if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideWishPush")) {
            pushTipView.setVisibility(View.VISIBLE);
            SpringUtils.popIn(pushTipView);
        }
    }

    public void hideGuideTip() {
        // Returns early when the tip is already gone, so the flag is written only when a visible
        // tip is dismissed.
        if (pushTipView.getVisibility() == View.GONE) {
            return;
        }
        pushTipView.setVisibility(View.GONE);
        DefaultInfoPrefs.getInstance().putBoolean("guideWishPush", true);
    }

    public void setWishClothesVisibility(int visibility) {
        wishClothesVisibility = visibility;
        // Page 1 overrides this until the user returns to page 0, where the stored value is
        // applied again.
        wishClothesView.setVisibility(visibility);
    }

    public void setToolbarScrollable(boolean scrollable) {
        AppBarLayout.LayoutParams params = (com.google.android.material.appbar.AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // A flags value of 0 clears the scroll behaviour, so the toolbar stays fixed while the
        // content scrolls.
        params.setScrollFlags(scrollable ? 5 : 0);
        toolbarLayout.setLayoutParams(params);
    }

    public void updateBadgeCount() {
        badgeView.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
    }

    public void selectPage(int index){
        // Guards calls that arrive before initView has bound the pager.
        if(viewPager != null){
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSuitcase:
                ActivityNavigator.openDefaultSuitcase(mActivity);
                break;
            case R.id.rlWishPush:
                // A signed-out user is sent to login instead. Signed in, a selected toggle first
                // asks for confirmation, while an unselected one sends the turn-on request at
                // once.
                if (!AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openLoginWithUrl(mActivity, "");
                } else {
                    if (wishPushLayout.isSelected()) {
                        showPushDialog();
                    } else {
                        ApiRequests.getInstance().requestIntegerValue(3, 0L, 1, toString());
                    }
                }
                break;
            case R.id.ivTop:
                // Back-to-top works only on the product page: it scrolls that page's list and
                // expands the app bar so the header shows again.
                if (viewPager.getCurrentItem() == 0) {
                    ((WishProductFragment) fragments.get(0)).scrollToTop();
                    appBarLayout.setExpanded(true);
                }
                break;
            case R.id.wcvWishClothes:
                SensorsTrack.trackElementClick(SensorsTrack.tapWishFloat);
                mActivity.startActivity(new Intent(mActivity, WishArriverActivity.class));
                break;
            case R.id.btvWishPushTip:
                hideGuideTip();
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The brand page has no back-to-top or floating view, so both are hidden. The product
            // page brings back only the floating view, and the top image comes back through
            // setTopAlpha.
            if (position == 1) {
                topImage.setVisibility(View.GONE);
                wishClothesView.setVisibility(View.GONE);
            } else {
                wishClothesView.setVisibility(wishClothesVisibility);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private CountdownManager.TimerListener boxdownListener = new CountdownManager.TimerListener() {
        @Override
        public void onCountdownTick(long millisUntilFinished) {
            // Each tick shows the label if hidden and writes the remaining time, and finishing
            // hides it again.
            if (boxdownTimeText.getVisibility() != View.VISIBLE) {
                boxdownTimeText.setVisibility(View.VISIBLE);
            }
            boxdownTimeText.setText(CommonUtils.formatCountdown(millisUntilFinished));
        }

        @Override
        public void onCountdownFinish() {
            boxdownTimeText.setVisibility(View.GONE);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener from the shared CountdownManager so it no longer calls into this
        // fragment's views after destruction.
        CountdownManager.getInstance().setListener(null);
        boxdownListener = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so analytics counts time on the "wish" page only
        // while it is in front.
        MobclickAgent.onPageEnd("wish");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("wish");
        StatusBarUtils.setStatusBarMode(mActivity, true);
        badgeView.setText(String.valueOf(AppConfig.getInstance().getBadgeCount()));
        // A finished countdown gets no listener and its label is hidden. Otherwise the listener is
        // attached again on each resume, because onDestroy clears it.
        if (!CountdownManager.getInstance().isFinished()) {
            CountdownManager.getInstance().setListener(boxdownListener);
        } else {
            boxdownTimeText.setVisibility(View.GONE);
        }
    }
}
