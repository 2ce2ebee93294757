/*
 * Shows the user's cart of chosen clothes with order and coupon buttons below it, and loads that
 * screen's data from four network requests. reloadData resets a success counter, starts a spinner
 * and queues the cart, order-status, coupon and reminder requests, each with a callback object
 * built over this fragment. onRequestFinished counts successes and only on the fourth shows the
 * content and rebuilds the buttons through updateView, while any failure switches to the error
 * page. The bottom buttons then act on mOrderStatus, mCartList, mCouponList and
 * mSelectedCouponIndex. A broadcast receiver registered on the host activity stays registered
 * until onDestroy.
 */
package com.valnoza.ui.main.suitcase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.net.RequestManager;
import com.valnoza.util.GuideHelper;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.util.prefs.AppSettingsStore;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.home.request.HomeDataRequest;
import com.valnoza.ui.main.me.clothesrecord.ClothesRecordActivity;
import com.valnoza.ui.main.me.coupon.bean.CouponBean;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;
import com.valnoza.ui.main.suitcase.adapter.CartListAdapter;
import com.valnoza.ui.main.suitcase.request.CartItemRequest;
import com.valnoza.ui.main.suitcase.request.CartListRequest;
import com.valnoza.ui.main.suitcase.request.CouponListRequest;
import com.valnoza.ui.main.suitcase.request.OrderStatusRequest;
import com.valnoza.ui.main.suitcase.bean.CartBean;
import com.valnoza.ui.main.suitcase.bean.OrderStatusBean;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.swipemenu.SwipeMenuListView;
import com.valnoza.widget.wheelview.LoopView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 箱包Fragment
 */
public class SuitcaseFragmentOld extends Fragment implements View.OnClickListener {
    /**
     * Number of requests reloadData sends; onRequestFinished shows content only when this many
     * have succeeded, so adding or removing a request in reloadData must change it too.
     */
    private static final int LOAD_COUNT = 4;
    /**
     * Broadcast action the refresh receiver listens for, registered once in onCreateView.
     */
    private static final String KEY_REFRESH = "android.intent.action.valnoza.suitcase.refresh";
    Activity mActivity;
    private RotateAnimation mRotateAnim;
    private AnimationDrawable mLoadingDrawable;

    TextView mSelectCountView;
    /**
     * The adapter is built over this same list object in initViews, so assigning a new list to the
     * field would leave the adapter showing the old one.
     */
    List<CartBean> mCartList;
    List<CouponBean> mCouponList;
    List<ReminderSkuBean> mReminderList;
    OrderStatusBean mOrderStatus;
    CartListAdapter mAdapter;
    /**
     * Index into mCouponList of the chosen coupon, or -1 for none; updateView resets it on every
     * completed load so an old index cannot point into a newly loaded coupon list.
     */
    int mSelectedCouponIndex = -1;
    private View mRootView;
    private RelativeLayout mEmptyLayout;
    private Button mHomeButton;
    private SwipeMenuListView mListView;
    private Button mOrderButton;
    Button mSubmitButton;
    private TextView mTitleView;
    private RefreshReceiver mRefreshReceiver;
    /**
     * Successful replies in the current load round; reloadData sets it back to 0 before sending.
     */
    private int mLoadCount = 0;
    /**
     * When true, onResume starts a fresh load; it is cleared only after a full round of four
     * successes.
     */
    boolean mNeedReload = false;
    private RelativeLayout mErrorLayout;
    private Button mRetryButton;
    private FrameLayout mLoadingContainer;
    private ImageView mLoadingImage;
    ImageView mLoadingIcon;
    private TextView mVipTipView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is inflated only once per fragment instance, so view setup, the first load
        // and receiver registration also happen once even when the framework asks for the view
        // again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_suitcase, container, false);
            initViews();
            reloadData();
            mRefreshReceiver = new RefreshReceiver(this);
            IntentFilter filter = new IntentFilter(KEY_REFRESH);
            // Registered on the activity rather than the fragment, so it must be unregistered in
            // onDestroy to avoid leaking the receiver.
            mActivity.registerReceiver(mRefreshReceiver, filter);
        }
        // A reused root view can still be attached to its previous container, and returning it
        // while it has a parent makes the framework throw IllegalStateException when adding it
        // again.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mTitleView has already been looked up by initViews.
        mTitleView.setText(getString(R.string.main_suitcase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when flagged; the adapter is refreshed on every resume either way.
        if (mNeedReload) {
            reloadData();
        }
        mAdapter.notifyDataSetChanged();
        // Pairs with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("suitcase");
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // The VIP tip is hidden whenever the page is left, so it does not stay on screen when the
        // user comes back.
        mVipTipView.setVisibility(View.GONE);
        MobclickAgent.onPageEnd("suitcase");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checking for null and clearing the field afterwards keeps the receiver from being
        // unregistered twice, which would throw IllegalArgumentException.
        if (mRefreshReceiver != null) {
            mActivity.unregisterReceiver(mRefreshReceiver);
            mRefreshReceiver = null;
        }
        mLoadingDrawable.stop();
    }

    private void initViews() {
        mEmptyLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_empty);
        mHomeButton = (Button) mRootView.findViewById(R.id.btn_home);
        mTitleView = (TextView) mRootView.findViewById(R.id.tv_header_title);
        mSelectCountView = (TextView) mRootView.findViewById(R.id.tv_select_count);
        mSubmitButton = (Button) mRootView.findViewById(R.id.btn_submit);
        mOrderButton = (Button) mRootView.findViewById(R.id.btn_order);
        mListView = (SwipeMenuListView) mRootView.findViewById(R.id.lv_content);
        mErrorLayout = (RelativeLayout) mRootView.findViewById(R.id.rl_error_layout);
        mLoadingIcon = (ImageView) mRootView.findViewById(R.id.iv_loading_icon);
        mRetryButton = (Button) mRootView.findViewById(R.id.btn_retry);
        mLoadingContainer = (FrameLayout) mRootView.findViewById(R.id.fl_loading_container);
        mLoadingImage = (ImageView) mRootView.findViewById(R.id.iv_loading_img);
        mVipTipView = (TextView) mRootView.findViewById(R.id.tv_vip_tip);
        // The cast needs the image's drawable to be an AnimationDrawable in the layout; anything
        // else throws ClassCastException here.
        mLoadingDrawable = (AnimationDrawable) mLoadingImage.getDrawable();

        // The list view shows mEmptyLayout by itself whenever the adapter has no rows.
        mListView.setEmptyView(mEmptyLayout);
        initSwipeMenu();
        mHomeButton.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        mOrderButton.setOnClickListener(this);
        mCartList = new ArrayList<>();
        mAdapter = new CartListAdapter(this, mCartList);
        mListView.setAdapter(mAdapter);
    }

    private void initSwipeMenu() {
        // The menu creator and the item-click listener are both given this fragment.
        CartSwipeMenuCreator creator = new CartSwipeMenuCreator(this);
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
    }

    private void updateView() {
        mSelectedCouponIndex = -1;
        // 构造底部按钮的显示
        if (mOrderStatus.is_order == 1) {
            mOrderButton.setText(String.format(getString(R.string.go_order), mOrderStatus.order_num));
            if (ListUtils.isNotEmpty(mCouponList)) {
                mSubmitButton.setText(getString(R.string.use_coupon));
            } else {
                mSubmitButton.setText(getString(R.string.go_choose));
            }
        } else {
            mOrderButton.setText(getString(R.string.goto_home_page));
            mSubmitButton.setText(getString(R.string.go_choose));
        }
        // With an empty cart only the loading drawable is started; otherwise the VIP tip may be
        // shown.
        if (!ListUtils.isNotEmpty(mCartList)) {
            mLoadingDrawable.start();
        } else {
            int num = CartBean.getNum(mCartList);
            if (UserPrefs.getInstance(mActivity).getInt("is_vip") != 1) {
                boolean isFirstGoSelect = AppSettingsStore.getInstance(mActivity).getBoolean("is_first_go_select");
                // Shown at most once, to non-VIP users with 1 or 2 in-stock items: with num 2 and
                // the flag unset, the tip appears and the flag is saved, so later loads skip it;
                // with num 3 or 0 nothing happens and the flag stays unset.
                if (!isFirstGoSelect && num > 0 && num < 3) {
                    GuideHelper.showTip(mActivity, mVipTipView);
                    AppSettingsStore.getInstance(mActivity).putBoolean("is_first_go_select", true);
                }
            }
        }
        mSelectCountView.setText(getString(R.string.selected_num) + " 0/3");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                ((MainActivity) getActivity()).selectTab(1);
                break;
            case R.id.btn_order:
                // Nothing happens with an empty cart; past this point mOrderStatus is read, which
                // a completed load has set.
                if (!ListUtils.isNotEmpty(mCartList)) {
                    return;
                }
                if (mOrderStatus.is_order == 1) {
                    // Only rows the user ticked go into the order.
                    List<CartBean> cartBeans = new ArrayList<>();
                    for (CartBean cartBean : mCartList) {
                        if (cartBean.isSelected) {
                            cartBeans.add(cartBean);
                        }
                    }
                    // With no row ticked the user gets a toast and no screen opens.
                    if (cartBeans.size() == 0) {
                        ToastUtils.showToast(mActivity, getString(R.string.clothes_error));
                        return;
                    }

                    Intent intent = new Intent(mActivity, CreateOrderActivity.class);
                    // The selected rows travel under "listselectcart", and the coupon under
                    // "clothescoupon" only when one was picked in the dialog.
                    intent.putExtra("listselectcart", (Serializable) cartBeans);
                    if (mSelectedCouponIndex != -1) {
                        intent.putExtra("clothescoupon", mCouponList.get(mSelectedCouponIndex));
                    }
                    mActivity.startActivity(intent);
                } else {
                    // When ordering is not allowed, this button opens the clothes record screen
                    // instead.
                    mActivity.startActivity(new Intent(mActivity, ClothesRecordActivity.class));

                }
                break;
            case R.id.btn_submit:
                if (!ListUtils.isNotEmpty(mCartList)) {
                    return;
                }
                // The coupon picker opens only when ordering is allowed and coupons were loaded;
                // all other cases fall through to the jump below.
                if (mOrderStatus.is_order == 1 && ListUtils.isNotEmpty(mCouponList)) {
                    // 弹出优惠券选择
                    if (!ListUtils.isNotEmpty(mCouponList)) {
                        ToastUtils.showTip(mActivity, getString(R.string.no_coupon));
                        return;
                    }
                    showCouponDialog();
                    return;
                }
                // Broadcasts the jump action with jumpcurrent 1 and brings MainActivity to the
                // front.
                Intent jump = new Intent();
                jump.putExtra("jump", true);
                jump.putExtra("jumpcurrent", 1);
                jump.setAction("android.intent.action.valnoza.jump");
                mActivity.sendBroadcast(jump);
                startActivity(new Intent(mActivity, MainActivity.class));
                break;
        }
    }

    private void showCouponDialog() {
        final ShareDialog dialog = new ShareDialog(mActivity);
        // The picker lists coupon titles in mCouponList order, so a position picked in the wheel
        // is also that coupon's index in the list.
        View view = View.inflate(mActivity, R.layout.dialog_clothes_coupon, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirmBtn = (TextView) view.findViewById(R.id.tv_confirm);
        LoopView loopView = (LoopView) view.findViewById(R.id.lv_coupons);
        loopView.setTextSize(28);
        List<String> choices = new ArrayList<>();
        for (CouponBean couponBean : mCouponList) {
            choices.add(couponBean.coupon_title);
        }
        loopView.setItems(choices);
        loopView.setNotLoop(); // 不循环滚动

        cancelBtn.setOnClickListener(new CouponCancelListener(this, dialog));
        // The confirm listener gets the wheel view so it can read the picked position when
        // pressed.
        confirmBtn.setOnClickListener(new CouponConfirmListener(this, dialog, loopView));
        dialog.setContentView(view);
        dialog.show();
    }

    private void loadCartList() {
        // Each load turns off the request's own loading indicator because the fragment shows its
        // own spinner from startLoading.
        RequestManager.getInstance(mActivity).addRequest(new CartListRequest(new CartListCallback(this)).setShowLoading(false));
    }

    private void loadOrderStatus() {
        RequestManager.getInstance(mActivity).addRequest(new OrderStatusRequest(new OrderStatusCallback(this)).setShowLoading(false));
    }

    private void loadCouponList() {
        RequestManager.getInstance(mActivity).addRequest(new CouponListRequest(new CouponListCallback(this)).setShowLoading(false));
    }

    private void loadReminderList() {
        // This home-data request is the fourth of the four counted by LOAD_COUNT, and its reply
        // goes to the reminder callback.
        RequestManager.getInstance(mActivity).addRequest(new HomeDataRequest(new ReminderListCallback(this)).setShowLoading(false));
    }

    /**
     * 删除衣橱衣服
     */
    private void deleteCartItem(int position) {
        // position must be a valid index into mCartList, or get throws IndexOutOfBoundsException.
        int subId = mCartList.get(position).sub_id;
        CartItemRequest request = new CartItemRequest(new DeleteCartCallback(this)).setSubId(subId);
        request.setUid(ListUtils.getUid(mActivity));
        RequestManager.getInstance(mActivity).addRequest(request.setShowLoading(false));
    }

    final void reloadData() {
        // The counter is reset before any request is sent, so successes from an earlier round
        // cannot add up to a premature LOAD_COUNT.
        mLoadCount = 0;
        startLoading();
        loadCartList();
        loadOrderStatus();
        loadCouponList();
        loadReminderList();
    }

    private void startLoading() {
        mLoadingContainer.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mLoadingIcon.setVisibility(View.VISIBLE);
        if (mRotateAnim == null) {
            // Turns the icon once per second around its own centre and repeats until showContent
            // or showError cancels it; the animation is built once and reused on later reloads.
            mRotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            mRotateAnim.setDuration(1000L);
            mRotateAnim.setRepeatCount(Animation.INFINITE);
            mRotateAnim.setFillAfter(true);
            mRotateAnim.setAnimationListener(new RotateAnimationListener(this));
        }
        mLoadingIcon.setAnimation(mRotateAnim);
        mRotateAnim.start();
    }

    private void showContent() {
        // Shows the content container and stops and hides the spinner icon.
        mLoadingContainer.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        if (mRotateAnim != null) {
            mRotateAnim.cancel();
        }
        mLoadingIcon.clearAnimation();
        mLoadingIcon.setVisibility(View.GONE);
    }

    private void showError() {
        mLoadingContainer.setVisibility(View.GONE);
        // Hides both content and empty view so only the error layout shows; the retry listener is
        // set again on each error.
        mEmptyLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        if (mRotateAnim != null) {
            mRotateAnim.cancel();
        }
        mLoadingIcon.clearAnimation();
        mLoadingIcon.setVisibility(View.GONE);
        mRetryButton.setOnClickListener(new RetryClickListener(this));
    }

    // 四个请求都成功后才显示内容，任一失败即显示错误页
    private void onRequestFinished(boolean success) {
        // For example, with replies of success, success, failure, success the count ends at 3, the
        // error page stays up and content is never shown until reloadData starts a new round.
        if (success) {
            mLoadCount++;
            if (mLoadCount == LOAD_COUNT) {
                showContent();
                updateView();
                mNeedReload = false;
            }
        } else {
            showError();
        }
    }
}
