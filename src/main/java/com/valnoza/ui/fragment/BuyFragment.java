/*
 * Shows the direct-supply goods list and keeps it in step with login and location changes.
 * initViews builds the list with its footer and empty view, registers on the EventBus and, when
 * logged in, calls loadData to request the list from ApiClient. The reply arrives as a
 * BuyListEvent on the main thread, which refills buyList in place for the adapter and starts or
 * stops the adapter countdown. Logout and location events only set needsRefresh, and onResume then
 * reloads or clears the list. The buy button is recomputed after every result from the VIP flag
 * and the item count.
 */
package com.valnoza.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppSession;
import com.valnoza.network.ApiClient;
import com.valnoza.ui.adapter.BuyListAdapter;
import com.valnoza.ui.bean.BuyBean;
import com.valnoza.ui.event.api.BuyListEvent;
import com.valnoza.ui.event.other.LocationChangeEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.event.other.SubscribeEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.LoginManager;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ToastUtils2;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直供货品列表
 */
public class BuyFragment extends BaseFragment implements View.OnClickListener {

    private ListView lvBuy;
    private RelativeLayout rlEmpty;
    private Button btnBuy;
    private ImageView ivSuitcase;
    private RelativeLayout rlSuitcase;
    private TextView tvEmptyTip;
    SwipeRefreshLayout srlBuy;
    TextView tvBoxdownTime;
    private RelativeLayout rlToolbar;

    private View footerView;
    private BadgeView badgeView;

    private BuyListAdapter buyAdapter;
    /**
     * Registered in onResume only while logged out, dropped from LoginManager in onPause, and set to
     * null in onDestroy.
     */
    private LoginManager.LoginStateListener loginListener = new LoginListener(this);
    /**
     * The adapter is built on this same list instance, so it is only cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    List<BuyBean> buyList;
    /**
     * showPushDialog and SubscribeEventResult dereference this without a null check, so it must
     * hold the relevant item before either runs.
     */
    BuyBean pushBean;
    /**
     * Set by the logout and location handlers and consumed once in onResume, so changes made while
     * the fragment is hidden cause one reload when it is shown again.
     */
    private boolean needsRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.fm_main_buy;
    }

    @Override
    public void initViews() {
        // Created before the adapter below, which receives this reference.
        buyList = new ArrayList<>();
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.list_buylist_bottom_item, null);
        lvBuy = (ListView) mView.findViewById(R.id.lvBuy);
        rlEmpty = (RelativeLayout) mView.findViewById(R.id.rlEmpty);
        btnBuy = (Button) mView.findViewById(R.id.btnBuy);
        ivSuitcase = (ImageView) mView.findViewById(R.id.ivSuitcase);
        rlSuitcase = (RelativeLayout) mView.findViewById(R.id.rlSuitcase);
        tvEmptyTip = (TextView) mView.findViewById(R.id.tvEmptyTip);
        srlBuy = (SwipeRefreshLayout) mView.findViewById(R.id.srlBuy);
        tvBoxdownTime = (TextView) mView.findViewById(R.id.tvBoxdownTime);
        rlToolbar = (RelativeLayout) mView.findViewById(R.id.rlToolbar);
        // 设置透明状态栏
        StatusBarHelper.setTransparent(rlToolbar);
        buyAdapter = new BuyListAdapter(mActivity, buyList);
        lvBuy.setEmptyView(rlEmpty);
        // On older platform versions ListView rejects a footer added after setAdapter, so the
        // footer goes in first.
        lvBuy.addFooterView(footerView);
        lvBuy.setAdapter(buyAdapter);
        btnBuy.setOnClickListener(this);
        rlSuitcase.setOnClickListener(this);

        badgeView = new BadgeView(mActivity);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
        badgeView.setBackground(9, getResources().getColor(R.color.main_primary));
        badgeView.setTargetView(ivSuitcase);
        badgeView.setBadgeMargin(34, 12, 0, 0);
        srlBuy.setOnRefreshListener(new RefreshListener(this));
        buyAdapter.setCallback(new BuyItemCallback(this));
        // Registered before loadData so the BuyListEvent reply can reach BuyListResult; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // When logged out no request is sent and the empty view stays up until onResume handles
        // needsRefresh.
        if (AppSession.getInstance().isLogin()) {
            loadData();
        }
        ToastUtils2.show(mActivity, 24);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlSuitcase:
                NavigationUtils.openSuitcase(mActivity);
                break;
            case R.id.btnBuy:
                if (AppSession.getInstance().isLogin())//已登录
                    NavigationUtils.openBuy(mActivity, -1);
                else
                    NavigationUtils.openLogin(mActivity, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps event handlers from touching this fragment's views during or
        // after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        loginListener = null;
        // Stops the adapter's countdown so it does not keep ticking after the fragment is gone.
        if (buyAdapter != null)
            buyAdapter.stopCountDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        //浅色状态栏
        StatusBarHelper.setLightMode(getActivity(), true);
        // Re-read on every resume because the shared unread count can change while this screen is
        // hidden.
        badgeView.setText(String.valueOf(AppSession.unreadCount));
        // The flag is cleared before acting on it, so one logout or location change leads to one
        // reload.
        if (needsRefresh) {
            needsRefresh = false;
            if (AppSession.getInstance().isLogin())
                loadData();
            else {
                buyList.clear();
                buyAdapter.notifyDataSetChanged();
                tvEmptyTip.setText(getString(R.string.yies_buy_empty_tip));
            }
            // Uses the current count; when loadData was called, BuyListResult recomputes the
            // button again once the reply arrives.
            refreshButtonVisibility();
        }

        // onPause replaces the listener with null, so it is registered again on each resume while
        // logged out; when logged in the countdown text is hidden instead.
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().addLoginListener(loginListener);
        } else
            tvBoxdownTime.setVisibility(View.GONE);
    }

    /**
     * 只有非VIP，且直供列表为空时，按钮才会显示出来
     */
    private void refreshButtonVisibility() {
        // A missing is_vip value is not "1" and counts as non-VIP; for example is_vip "0" with 0
        // items gives VISIBLE, while is_vip "1" gives GONE whatever the count.
        if (!"1".equals(UserPrefs.getInstance().getString("is_vip")) && (buyAdapter == null || buyAdapter.getCount() <= 0)) {
            btnBuy.setVisibility(View.VISIBLE);
        } else {
            btnBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown holds one listener: drop this fragment's, onResume sets it again.
        LoginManager.getInstance().addLoginListener(null);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The result does not come back here; it arrives later as a BuyListEvent handled by
        // BuyListResult.
        ApiClient.getInstance().requestBuyList(1);
    }

    /**
     * 显示VIP直供的通知提醒
     */
    final void showPushDialog() {
        // The tip string is formatted with pushBean.subTitle, and button clicks are handled by
        // PushDialogCallback.
        new MaterialDialog.Builder(mActivity).title(getString(R.string.yies_buy_push_title)).titleGravity(GravityEnum.START).titleColor(getResources().getColor(R.color.text_color_deep))
                .content(String.format(getString(R.string.yies_buy_push_tip), pushBean.subTitle)).contentColor(getResources().getColor(R.color.text_color_gray)).positiveText(getString(R.string.yies_buy_push_ok)).positiveColor(getResources().getColor(R.color.main_secondary_one))
                .negativeText(getString(R.string.yies_buy_push_cancel)).negativeColor(getResources().getColor(R.color.text_super_light)).callback(new PushDialogCallback(this)).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuyListResult(BuyListEvent event) {
        // Load type 1 is the initial load; any other value is handled as a pull-to-refresh.
        if (event.getLoadType() == 1) {//加载
            if (event.isSuccess()) {
                if (CollectionUtils.isNotEmpty(event.getData().buyListItems)) {
                    buyList.clear();
                    buyList.addAll(event.getData().buyListItems);
                    //判断是否为vip
                    if ("1".equals(event.getData().isMember))
                        footerView.setVisibility(View.VISIBLE);
                    else
                        footerView.setVisibility(View.GONE);
                    buyAdapter.notifyDataSetChanged();
                    // The countdown is only started when BuyBean.isCountDown reports that an item
                    // in the new list needs it.
                    if (BuyBean.isCountDown(buyList))
                        buyAdapter.startCountDown();
                } else {
                    buyList.clear();
                    buyAdapter.notifyDataSetChanged();
                    tvEmptyTip.setText(getString(R.string.yies_buy_empty_no_vip_tip));
                    if (buyAdapter != null)
                        buyAdapter.stopCountDown();
                }
                // Content is shown for both a filled and an empty result; only a failed initial
                // load shows the error page.
                showContent();
            } else {
                showLoadError();
            }
        } else {//下拉刷新
            if (event.isSuccess()) {
                if (CollectionUtils.isNotEmpty(event.getData().buyListItems)) {
                    buyList.clear();
                    buyList.addAll(event.getData().buyListItems);
                    //判断是否为vip
                    if ("1".equals(event.getData().isMember))
                        footerView.setVisibility(View.VISIBLE);
                    else
                        footerView.setVisibility(View.GONE);
                    buyAdapter.notifyDataSetChanged();
                    // refreshButtonVisibility at the end recomputes this, so the final state
                    // follows the VIP flag and item count.
                    btnBuy.setVisibility(View.VISIBLE);
                    if (BuyBean.isCountDown(buyList))
                        buyAdapter.startCountDown();
                } else {
                    buyList.clear();
                    buyAdapter.notifyDataSetChanged();
                    btnBuy.setVisibility(View.GONE);
                    tvEmptyTip.setText(getString(R.string.yies_buy_empty_no_vip_tip));
                    if (buyAdapter != null)
                        buyAdapter.stopCountDown();
                }
            }
            // The spinner stops whatever the outcome; a failed refresh leaves the previous list on
            // screen.
            srlBuy.setRefreshing(false);
        }
        // Runs for every load type and outcome, so the button always matches the list after a
        // reply.
        refreshButtonVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeEventResult(SubscribeEvent event) {
        // Only replies whose tag equals this instance's toString are handled, so subscribe results
        // for other screens are ignored.
        if (toString().equals(event.getTag())) {
            if (event.isSuccess()) {
                // Flips the flag: "1" becomes "0", and any other value, null included, becomes
                // "1".
                if ("1".equals(pushBean.promotionInfo.userSubscribed))
                    pushBean.promotionInfo.userSubscribed = "0";
                else
                    pushBean.promotionInfo.userSubscribed = "1";
                buyAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(mActivity, event.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginQuitResult(LoginQuitEvent event) {
        // Only marks the list stale; onResume does the reload or clear.
        needsRefresh = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationChangeEvent(LocationChangeEvent event) {
        // Same deferral as logout: the list is rebuilt on the next onResume.
        needsRefresh = true;
    }

}
