/*
 * Shows the user's suitcase cart. On the first view creation, reloadAll resets a counter and sends
 * three requests (cart list, order status, coupon list) while a rotating loading image spins.
 * handleLoadResult counts successes and reveals the content only after the third; refreshCartState
 * then sets the bottom buttons from orderStatus and coupons. Any failure switches to the error
 * panel with a retry button. Tapping a row toggles its selection up to a cap of three plus the
 * chosen coupon's add_num, and the order button packs the selected carts and the optional coupon
 * into an intent. The adapter and the listener objects are built with this fragment and read its
 * carts, coupons, orderStatus and selectedCouponIndex fields.
 */
package com.valnoza.ui.main.suitcase.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnoza.R;
import com.valnoza.network.RequestManager;
import com.valnoza.util.AppMarketUtils;
import com.valnoza.util.GuideHelper;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.util.db.ReminderDatabase;
import com.valnoza.util.prefs.AppSettingsStore;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.main.me.clothesrecord.ClothesRecordActivity;
import com.valnoza.ui.main.me.coupon.bean.CouponBean;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;
import com.valnoza.ui.main.suitcase.CreateOrderActivity;
import com.valnoza.ui.main.suitcase.adapter.CartListAdapter;
import com.valnoza.ui.main.suitcase.request.CartItemRequest;
import com.valnoza.ui.main.suitcase.request.CartListRequest;
import com.valnoza.ui.main.suitcase.request.CouponListRequest;
import com.valnoza.ui.main.suitcase.request.OrderStatusRequest;
import com.valnoza.ui.main.suitcase.bean.CartBean;
import com.valnoza.ui.main.suitcase.bean.OrderStatusBean;
import com.valnoza.widget.CustomDialog;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.swipemenu.SwipeMenuListView;
import com.valnoza.widget.wheelview.LoopView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewSuitcaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and used as the context for every toast, request, dialog and intent here, so
     * it is null before the fragment is attached.
     */
    Activity activity;
    private View rootView;
    private RelativeLayout emptyLayout;
    private Button marketButton;

    TextView selectCountText;
    Button couponButton;
    private Button orderButton;

    private SwipeMenuListView cartListView;
    private RelativeLayout errorLayout;
    ImageView loadingImage;
    private Button retryButton;
    private FrameLayout contentLayout;
    private ImageView loadingAnimImage;
    private TextView tipView;

    private AnimationDrawable loadingAnimation;

    CartListAdapter cartAdapter;
    /**
     * Created once in initViews and handed to the adapter together with this fragment.
     */
    List<CartBean> carts;
    /**
     * May still be null before the coupon request has filled it; reads go through
     * ListUtils.isNotEmpty or sit behind a selectedCouponIndex >= 0 check, which short-circuits
     * before coupons.size() is reached.
     */
    List<CouponBean> coupons;
    /**
     * -1 means no coupon is chosen; otherwise it is an index into coupons. refreshCartState resets
     * it, and the order button attaches a coupon only when it is not -1.
     */
    int selectedCouponIndex = -1;

    private RotateAnimation rotateAnimation;
    /**
     * Number of successful loads in the current round; reloadAll sets it to zero and
     * handleLoadResult shows the content when it reaches 3.
     */
    private int loadCount = 0;
    /**
     * is_order == 1 enables selecting and ordering. The click handlers and refreshCartState read
     * it directly, so they expect the status load to have finished.
     */
    OrderStatusBean orderStatus;

    /**
     * Built lazily on the first showTipDialog call and reused afterwards, so its message is the
     * orderStatus.msg value present at that first build.
     */
    CustomDialog tipDialog;

    public NewSuitcaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and data is loaded only the first time; later calls return the
        // cached rootView without fetching again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_suitcase_new_layout, container, false);
            initViews();
            reloadAll();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the rows on every resume from the data already held, without sending new
        // requests.
        cartAdapter.notifyDataSetChanged();
        MobclickAgent.onPageStart("suitcase");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the selection guide tip, if shown, when the page leaves the foreground.
        tipView.setVisibility(View.GONE);
        MobclickAgent.onPageEnd("suitcase");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null if onCreateView never ran, so the null check keeps teardown from throwing in
        // that case.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    /**
     * Must run before reloadAll, because showLoading, showContent and refreshCartState all use the
     * views bound here.
     */
    private void initViews() {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_suitcase_empty);
        marketButton = (Button) rootView.findViewById(R.id.btn_to_mall);

        selectCountText = (TextView) rootView.findViewById(R.id.tv_swc_selected_count);
        couponButton = (Button) rootView.findViewById(R.id.btn_swc_select_coupon);
        orderButton = (Button) rootView.findViewById(R.id.btn_swc_to_order);

        cartListView = (SwipeMenuListView) rootView.findViewById(R.id.lv_suitcase);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error_layout);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading_img);
        retryButton = (Button) rootView.findViewById(R.id.bt_retry);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_content_layout);

        loadingAnimImage = (ImageView) rootView.findViewById(R.id.iv_loading_anim);
        tipView = (TextView) rootView.findViewById(R.id.tv_cart_tip);

        //初始化loadingAnimation
        loadingAnimation = (AnimationDrawable) loadingAnimImage.getDrawable();

        //列表没数据时显示空布局
        cartListView.setEmptyView(emptyLayout);
        //设置右侧menu
        initMenu();
        marketButton.setOnClickListener(this);
        couponButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);

        carts = new ArrayList<>();
        cartAdapter = new CartListAdapter(this, carts);
        cartListView.setAdapter(cartAdapter);
    }

    /**
     * 列表中箱子的点击事件
     */
    public void onCartItemClick(View v, int position) {
        // Example: the base cap is 3; with a chosen coupon whose add_num is 2, maxCount is 5, so
        // tapping a sixth unselected row shows the max toast with 5 instead of selecting it.
        final CartBean cartBean = carts.get(position);

        // Out-of-stock rows cannot be toggled in either direction, including deselecting.
        if (cartBean.sale_stock == 0) {
            ToastUtils.showToast(activity, getString(R.string.cart_sale_stock_zero));
            return;
        }
        if (orderStatus.is_order == 1) {
            // Counted before the toggle, so deselecting shows selectCount - 1 and selecting
            // increments it first.
            int selectCount = CartBean.getSelectList(carts);
            int maxCount = 3;
            if (selectedCouponIndex >= 0 && selectedCouponIndex < coupons.size()) {
                maxCount += coupons.get(selectedCouponIndex).add_num;
            }

            if (cartBean.isSelected) {
                cartBean.isSelected = !cartBean.isSelected;
                selectCountText.setText(getString(R.string.selected_count) + " " + (selectCount - 1) + "/" + maxCount);
            } else {
                if (selectCount < maxCount) {
                    cartBean.isSelected = !cartBean.isSelected;
                    selectCount += 1;
                    selectCountText.setText(getString(R.string.selected_count) + " " + (selectCount) + "/" + maxCount);
                    // After the increment selectCount is at least 1, so the guide appears for
                    // non-VIP users whose first selection brings the count to 1 or 2; the stored
                    // flag then stops it from showing again.
                    if (UserPrefs.getInstance(activity).getInt("is_vip") != 1) {
                        //引导
                        if (!AppSettingsStore.getInstance(activity).getBoolean("is_first_go_select")) {
                            if (selectCount < 3 && selectCount > 0) {
                                GuideHelper.showGuide(activity, tipView);
                                AppSettingsStore.getInstance(activity).putBoolean("is_first_go_select", true);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(activity, String.format(getString(R.string.cart_be_selected_max), maxCount));
                }
            }
            cartAdapter.notifyDataSetChanged();
        } else {
            // When ordering is not allowed, the tap opens the dialog with the server's message
            // instead of changing the selection.
            showTipDialog();
        }
    }

    /**
     * 列表中产品的点击事件
     */
    public void onCartProductClick(View v, int position) {
        // Product taps open the detail page by product_id and never change the selection.
        AppMarketUtils.openProductDetail(activity, carts.get(position).product_id);
    }

    private void initMenu() {
        // Both the swipe menu creator and its click listener receive this fragment so they can act
        // on its data.
        CartMenuCreator creator = new CartMenuCreator(this);
        cartListView.setMenuCreator(creator);
        cartListView.setOnMenuItemClickListener(new CartMenuItemClickListener(this));
    }

    /**
     * 刷新底部
     */
    private void refreshCartState() {
        // Runs only after all three loads succeed. It reloads reminders from the local database
        // into the adapter, then relabels the two bottom buttons.
        loadReminders();

        // Clears the coupon choice so that an index from an earlier list is not carried into the
        // freshly loaded coupons.
        selectedCouponIndex = -1;
        if (orderStatus.is_order == 1) {
            // While ordering is allowed, the order button shows order_num through the format
            // string, and the coupon button reads "exchange" only when coupons exist; onClick
            // branches the same way.
            orderButton.setText(String.format(getString(R.string.suitcase_create_order), orderStatus.order_num));
            if (ListUtils.isNotEmpty(coupons)) {
                couponButton.setText(getString(R.string.exchange_coupon));
            } else {
                couponButton.setText(getString(R.string.to_mall));
            }
        } else {
            orderButton.setText(getString(R.string.use_records));
            couponButton.setText(getString(R.string.to_mall));
        }
        // An empty cart starts the frame animation; the list view shows emptyLayout on its own
        // because of setEmptyView.
        if (!ListUtils.isNotEmpty(carts)) {
            loadingAnimation.start();
        } else {
            int num = CartBean.getNum(carts);

            if (UserPrefs.getInstance(activity).getInt("is_vip") != 1) {
                //引导
                if (!AppSettingsStore.getInstance(activity).getBoolean("is_first_go_select")) {

                    // Same first-time guide rule as in onCartItemClick, here applied to the count
                    // returned by CartBean.getNum: it shows only for values 1 or 2.
                    if (num < 3 && num > 0) {

                        GuideHelper.showGuide(activity, tipView);
                        AppSettingsStore.getInstance(activity).putBoolean("is_first_go_select", true);
                    }

                }
            }
        }
        // The label uses the base cap of 3 because the coupon choice was reset above.
        selectCountText.setText(getString(R.string.selected_count) + " 0/3");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_mall:                                      //去逛逛
                AppMarketUtils.openMall(activity);
                break;
            case R.id.btn_swc_select_coupon:                            //选择优惠券
                // Nothing happens on an empty cart. With ordering allowed and coupons present, the
                // coupon picker opens; in every other case the mall opens, which matches the label
                // chosen in refreshCartState.
                if (ListUtils.isNotEmpty(carts)) {
                    if (orderStatus.is_order == 1) {
                        if (ListUtils.isNotEmpty(coupons)) {
                            if (ListUtils.isNotEmpty(coupons)) {
                                showCouponDialog();
                            } else {
                                ToastUtils.showTipToast(activity, getString(R.string.cart_no_coupon));
                            }
                        } else {
                            AppMarketUtils.openMall(activity);
                        }
                    } else {
                        AppMarketUtils.openMall(activity);
                    }
                }
                break;
            case R.id.btn_swc_to_order:                                //包裹结算
                // With ordering allowed, the selected rows are collected and an empty selection
                // stops with a toast. Otherwise the button reads "use records" and opens
                // ClothesRecordActivity.
                if (ListUtils.isNotEmpty(carts)) {
                    if (orderStatus.is_order == 1) {
                        List<CartBean> selectCarts = new ArrayList<CartBean>();
                        for (CartBean cart : carts) {
                            if (cart.isSelected) {
                                selectCarts.add(cart);
                            }
                        }
                        if (selectCarts.size() == 0) {
                            ToastUtils.showToast(activity, getString(R.string.cart_no_select));
                            return;
                        }
                        Intent createIntent = new Intent(activity, CreateOrderActivity.class);
                        // selectCarts is an ArrayList, which implements Serializable; the cast
                        // picks the Serializable putExtra overload for the whole list.
                        createIntent.putExtra("listselectcart", (Serializable) selectCarts);
                        if (selectedCouponIndex != -1) {
                            // Added only when a coupon has been chosen, so the next screen must
                            // handle the extra being absent.
                            createIntent.putExtra("clothescoupon", coupons.get(selectedCouponIndex));
                        }
                        activity.startActivity(createIntent);
                    } else {
                        activity.startActivity(new Intent(activity, ClothesRecordActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call. The non-looping wheel lists coupon titles in the same
     * order as coupons, so a picker position maps to the same index in coupons; the confirm
     * listener receives the picker to read that position.
     */
    private void showCouponDialog() {
        ShareDialog couponDialog = new ShareDialog(activity);
        View couponDialogView = View.inflate(activity, R.layout.share_items_layout, null);

        TextView cancelView = (TextView) couponDialogView.findViewById(R.id.tv_share_cancel);
        TextView sureView = (TextView) couponDialogView.findViewById(R.id.tv_share_share);
        LoopView couponPickerView = (LoopView) couponDialogView.findViewById(R.id.lv_share_picker);
        couponPickerView.setTextSize(28f);

        List<String> couponList = new ArrayList<String>();
        for (CouponBean bean : coupons) {
            couponList.add(bean.coupon_title);
        }
        couponPickerView.setItems(couponList);
        couponPickerView.setNotLoop();

        cancelView.setOnClickListener(new CouponCancelClickListener(this, couponDialog));
        sureView.setOnClickListener(new CouponConfirmClickListener(this, couponDialog, couponPickerView));

        couponDialog.setContentView(couponDialogView);
        couponDialog.show();
    }

    private void showTipDialog() {
        // Built once and reused; the width and listeners are set only on that first build.
        if (tipDialog == null) {
            tipDialog = new CustomDialog(activity, R.style.dialog);
            View view = View.inflate(activity, R.layout.sucs_user_dialog, null);
            Button cancel = (Button) view.findViewById(R.id.sucs_dialog_cancel);
            Button sure = (Button) view.findViewById(R.id.sucs_dialog_sure);
            TextView textView = (TextView) view.findViewById(R.id.tv_dialog_content);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_bg);
            textView.setText(orderStatus.msg);

            // The panel takes three quarters of the screen width with integer division, for
            // example 1080 pixels giving 810.
            int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            int lLayoutWidth = screenWidth * 3 / 4;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            lp.width = lLayoutWidth;
            linearLayout.setLayoutParams(lp);

            cancel.setOnClickListener(new TipDialogCancelListener(this));
            sure.setOnClickListener(new TipDialogConfirmListener(this));
            tipDialog.setContentView(view);
        }
        // Guards against calling show on a dialog that is already visible when rows are tapped
        // repeatedly.
        if (!tipDialog.isShowing())
            tipDialog.show();
    }

    private void requestCartList() {
        // The built-in loading indicator is turned off; the fragment's own rotating image covers
        // the loading state for all three requests.
        CartListRequest cartListRequest = new CartListRequest(new CartListCallback(this));
        RequestManager.getInstance(activity).add(cartListRequest.setShowLoading(false));
    }

    private void requestOrderStatus() {
        OrderStatusRequest orderStatusRequest = new OrderStatusRequest(new OrderStatusCallback(this));
        RequestManager.getInstance(activity).add(orderStatusRequest.setShowLoading(false));
    }

    private void requestCouponList() {
        CouponListRequest couponListRequest = new CouponListRequest(new CouponListCallback(this));
        RequestManager.getInstance(activity).add(couponListRequest.setShowLoading(false));
    }

    /**
     * 删除项目
     */
    private void deleteCartItem(final int position) {
        // position must be a valid index into carts; the request carries that row's sub_id and the
        // token from ListUtils.
        CartItemRequest cartItemRequest = new CartItemRequest(new CartItemCallback(this));
        RequestManager.getInstance(activity).add(cartItemRequest.setSubId(carts.get(position).sub_id)
                .setToken(ListUtils.getToken(activity)).setShowLoading(false));
    }


    /**
     * The counter is zeroed before any request is sent, so only results from this round count
     * toward the three needed.
     */
    final void reloadAll() {
        loadCount = 0;
        showLoading();
        requestCartList();
        requestOrderStatus();
        requestCouponList();

    }

    private void showLoading() {
        this.contentLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.loadingImage.setVisibility(View.VISIBLE);
        if (rotateAnimation == null) {
            // Spins around its own center once per second; a repeat count of -1 equals
            // Animation.INFINITE, so it runs until cancelled. It is created once and reused on
            // later reloads.
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new LoadingAnimationListener(this));
        }
        this.loadingImage.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    /**
     * emptyLayout is left alone here because the list view shows or hides it from the adapter's
     * contents.
     */
    private void showContent() {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        loadingImage.clearAnimation();
        this.loadingImage.setVisibility(View.GONE);

    }

    /**
     * emptyLayout is hidden as well so that only the error panel is visible. The retry listener is
     * set again on each failure.
     */
    private void showErrorState() {
        this.contentLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        loadingImage.clearAnimation();

        this.loadingImage.setVisibility(View.GONE);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    private void loadReminders() {
        // The database is opened, read in full and closed before the list is given to the adapter.
        ReminderDatabase reminderDatabase = new ReminderDatabase(activity);
        List<ReminderSkuBean> reminderSkuBeens = reminderDatabase.queryAll();
        reminderDatabase.close();
        cartAdapter.setReminders(reminderSkuBeens);
    }

    // 三个请求都成功后才显示内容
    private void handleLoadResult(boolean success) {
        // One failure shows the error panel right away; with only three requests per round,
        // loadCount can then reach at most 2, so the content stays hidden until a retry calls
        // reloadAll.
        if (success) {
            loadCount++;
            if (loadCount == 3) {
                showContent();
                refreshCartState();
            }
        } else {
            showErrorState();
        }
    }

    /**
     * Restarts all three loads and re-renders the rows immediately from the data already held.
     */
    public void refresh() {
        reloadAll();
        cartAdapter.notifyDataSetChanged();
    }

}
