/*
 * Fragment showing the user's cart as a swipe list and building an order from it. reloadData shows
 * a spinner and sends cart, order-status and coupon requests; onLoadFinished counts successes and
 * on the third shows content and rebuilds the footer, while a failure shows the error view.
 * Tapping an item toggles its selection, capped at 3 plus the chosen coupon's add_num, only when
 * orderStatus.is_order is 1; otherwise a tip dialog appears. The footer buttons open a coupon
 * picker and start CreateOrderActivity with the selected items and coupon. cartList, orderStatus,
 * couponList and selectedCouponIndex are shared by all these paths.
 */
package com.valnoza.ui.main.common.suitcase.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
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
import com.valnoza.utils.AppMarketUtils;
import com.valnoza.utils.GuideHelper;
import com.valnoza.utils.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.db.ReminderDatabase;
import com.valnoza.utils.prefs.AppSettingsStore;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.ui.main.common.suitcase.adapter.CartAdapter;
import com.valnoza.ui.main.me.clothesrecord.ClothesRecordActivity;
import com.valnoza.ui.main.me.coupon.bean.CouponBean;
import com.valnoza.ui.main.me.reminder.bean.ReminderSkuBean;
import com.valnoza.ui.main.suitcase.CreateOrderActivity;
import com.valnoza.ui.main.suitcase.request.CartItemRequest;
import com.valnoza.ui.main.suitcase.request.CartListRequest;
import com.valnoza.ui.main.suitcase.request.CouponListRequest;
import com.valnoza.ui.main.suitcase.request.OrderStatusRequest;
import com.valnoza.ui.main.suitcase.bean.CartBean;
import com.valnoza.ui.main.suitcase.bean.OrderStatusBean;
import com.valnoza.widget.CustomDialog;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.swipemenu.SwipeMenu;
import com.valnoza.ui.main.common.suitcase.fragment.SwipeMenuCreator;
import com.valnoza.widget.swipemenu.SwipeMenuItem;
import com.valnoza.widget.swipemenu.SwipeMenuListView;
import com.valnoza.widget.wheelview.LoopView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 新的衣箱
 */
public class SingleNewSuitcaseFragment extends Fragment implements
        View.OnClickListener {

    /**
     * Host activity, captured in onAttach and used as the Context for every request, toast and
     * dialog.
     */
    Activity activity;
    private View rootView;

    // body
    private RelativeLayout emptyLayout;
    private Button homeButton;

    private SwipeMenuListView cartListView; // 购物车列表

    // footer
    TextView selectedCountText; // 选中衣服数量
    Button bottomLeftButton; // 底部按钮 1
    private Button createOrderButton; // 底部按钮 2

    // errorview
    private RelativeLayout errorLayout;
    ImageView loadingImage;
    private Button retryButton;

    private FrameLayout loadingLayout;
    private ImageView loadingAnimImage;
    private TextView reminderText;
    private AnimationDrawable loadingAnimation;

    // 数据
    CartAdapter cartAdapter;
    /**
     * The same list instance is handed to CartAdapter in initViews, and items' isSelected flags
     * are changed in place.
     */
    List<CartBean> cartList; // 我的衣箱列表
    /**
     * Its is_order value of 1 gates selection, coupon use and ordering; it must be loaded before
     * toggleCartItem, updateFooter or the footer buttons run.
     */
    OrderStatusBean orderStatus; // 订单状态

    // 优惠券
    List<CouponBean> couponList; // 优惠券列表
    /**
     * Index into couponList; -1 means no coupon chosen. updateFooter resets it to -1 after every
     * full load.
     */
    int selectedCouponIndex = -1; // 优惠券列表索引

    CustomDialog tipDialog;

    /**
     * Successful loads in the current round; reloadData zeroes it and onLoadFinished acts when it
     * reaches 3.
     */
    private int refreshCount = 0; // 页面刷新计数
    private RotateAnimation rotateAnimation;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and data loaded only the first time; later calls reuse the cached
        // view and its state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.suitcase_single_new_suitcase_fragment,
                    container, false);
            initViews();
            reloadData();
        }

        // A cached view may still sit in its old container, and adding a view that has a parent
        // throws IllegalStateException, so it is detached first.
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
        // Redraws rows so selection or reminder changes made while paused show up.
        cartAdapter.notifyDataSetChanged(); // 刷新适配器
        MobclickAgent.onPageStart("suitcase");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the guide text that GuideHelper may have shown.
        reminderText.setVisibility(View.GONE);
        MobclickAgent.onPageEnd("suitcase");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
       // Stops the frame animation that updateFooter starts when the cart is empty.
       loadingAnimation.stop();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_cart_layout);
        homeButton = (Button) rootView.findViewById(R.id.home_button);
        selectedCountText = (TextView) rootView.findViewById(R.id.selected_clother_text);
        bottomLeftButton = (Button) rootView.findViewById(R.id.selected_clother_button);
        createOrderButton = (Button) rootView.findViewById(R.id.create_order_button);
        cartListView = (SwipeMenuListView) rootView.findViewById(R.id.swipe_listview);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.error_layout);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
        retryButton = (Button) rootView.findViewById(R.id.retry_button);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.content_layout);
        loadingAnimImage = (ImageView) rootView
                .findViewById(R.id.loading_image_frame);
        reminderText = (TextView) rootView.findViewById(R.id.find_clother_text);
        // The image's drawable must be an AnimationDrawable in the layout, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingAnimImage.getDrawable();
        // The list shows emptyLayout whenever the adapter has no rows.
        cartListView.setEmptyView(emptyLayout);
        initMenu();
        homeButton.setOnClickListener(this);
        bottomLeftButton.setOnClickListener(this);
        createOrderButton.setOnClickListener(this);
        // Created before the adapter so both work on the same list from the start.
        cartList = new ArrayList<>();

        cartAdapter = new CartAdapter(this, cartList);
        cartListView.setAdapter(cartAdapter);
    }

    /**
     * 点击使用某一个商品
     */
    public void toggleCartItem(View view, int position) {
        CartBean item = cartList.get(position);
        // Out-of-stock items can be neither selected nor deselected; the toast explains.
        if (item.sale_stock == 0) {
            ToastUtils.showShort(activity, getString(R.string.suit_single_sku_is_empty));
            return;
        }
        // 加入或移除使用列表
        if (orderStatus.is_order == 1) {
            // Number of currently selected items, taken before this toggle.
            int selectedCount = CartBean.getSelectList(cartList);
            int totalCount;// 总数
            // The limit is 3, raised by the chosen coupon's add_num; an index outside couponList
            // counts as no coupon. Example: add_num 2 gives 5, so with 4 selected a fifth is
            // accepted and a sixth is refused with a toast.
            if (selectedCouponIndex >= 0 && selectedCouponIndex < couponList.size()) {
                totalCount = 3 + couponList.get(selectedCouponIndex).add_num;
            } else {
                totalCount = 3;
            }

            // Deselecting is always allowed, so the shown count drops by one.
            if (item.isSelected) {
                item.isSelected = !item.isSelected;
                selectedCountText.setText(getString(R.string.suitcase_use_suitcase_button)
                        + " " + (selectedCount - 1)
                        + "/" + totalCount);
            } else {
                if (selectedCount < totalCount) {
                    item.isSelected = !item.isSelected;
                    selectedCountText.setText(getString(R.string.suitcase_use_suitcase_button)
                            + " " + (selectedCount + 1)
                            + "/" + totalCount);

                    // 新手引导（3件以内展示引导页）
                    if (UserPrefs.getInstance(activity).getInt("is_vip") != 1 && !AppSettingsStore
                            .getInstance(activity).getBoolean("is_first_go_select") && (selectedCount + 1) > 0 && (selectedCount + 1) < 3) {
                        GuideHelper.showGuide(activity, reminderText);
                        AppSettingsStore.getInstance(activity).putBoolean("is_first_go_select", true); // 设置完成
                    }
                } else {
                    ToastUtils.showShort(activity, String.format(getString(R.string.suit_live_in_a_suit_counts), totalCount));
                }
            }
            // Redraws rows after any change in selection.
            cartAdapter.notifyDataSetChanged();
        } else {
            // Ordering is not open, so the tip dialog titled with orderStatus.msg is shown
            // instead.
            showTipDialog();
        }
    }

    /**
     * 跳转到商品详情
     */
    public void openProductDetail(View view, int position) {
        CartBean item = cartList.get(position);
        AppMarketUtils.toProductDetail(activity, item.product_id);
    }

    /**
     * 初始化滑动菜单
     */
    private void initMenu() {
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openMenu = new SwipeMenuItem(activity);
                openMenu.setBackground(new ColorDrawable(getResources().getColor(R.color.ys_blue)));
                // 80 dp converted to pixels; at density 3.0 this is 240 px.
                openMenu.setWidth((int) (80 * getResources().getDisplayMetrics().density));
                openMenu.setTitle(R.string.suitcase_cart_list_detail);
                openMenu.setTitleSize(14);
                openMenu.setTitleColor(Color.WHITE);
                menu.addMenuItem(openMenu);

                SwipeMenuItem deleteMenu = new SwipeMenuItem(activity);
                deleteMenu.setBackground(new ColorDrawable(getResources().getColor(R.color.ys_light_gray3)));
                deleteMenu.setWidth((int) (80 * getResources().getDisplayMetrics().density));
                deleteMenu.setTitle(R.string.suitcase_cart_list_delete);
                deleteMenu.setTitleSize(14);
                deleteMenu.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteMenu);
            }
        };
        cartListView.setMenuCreator(menuCreator);
        cartListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                   int index) {
                        // index follows the order the items were added above: 0 is detail, 1 is
                        // delete.
                        switch (index){
                            case 0: // 开
                                CartBean bean = cartList.get(position);
                                int product_id = bean.product_id;
                                AppMarketUtils.toProductDetail(activity,product_id);
                                break;
                            case 1: // 删除
                                // Only sends the delete request; cartList is not changed here.
                                deleteCartItem(position);
                                break;
                        }
                        return true;
                    }
                });
    }

    /**
     * 更新界面
     */
    private void updateFooter() {
        // 刷新提醒列表
        refreshReminders();
        // 重置优惠券索引
        selectedCouponIndex = -1;
        if (orderStatus.is_order == 1) {
            // Ordering allowed: the right button shows order_num through the format string.
            createOrderButton.setText(String.format(getString(R.string.suitcase_order_list_button), orderStatus.order_num));
            // With coupons available, the left button shows the coupon prompt; onClick opens the
            // picker from it.
            if (ListUtils.isNotEmpty(couponList)) {
                bottomLeftButton.setText(getString(R.string.suitcase_no_coupon_text));
            } else {
                bottomLeftButton.setText(getString(R.string.suitcase_order_coupon_clother));
            }
        } else {
            createOrderButton.setText(getString(R.string.suitcase_free_order_button));
            bottomLeftButton.setText(getString(R.string.suitcase_order_coupon_clother));
        }
        int selectedCount = 0;
        // Empty cart: the frame animation on loading_image_frame starts; onDestroy stops it.
        if (!ListUtils.isNotEmpty(cartList)) {
            loadingAnimation.start();
        } else {
            // The count from CartBean.getNum drives the same one-time guide as in toggleCartItem.
            selectedCount = CartBean.getNum(cartList);
            // 新手引导（3件以内展示引导页）
            if (UserPrefs.getInstance(activity).getInt("is_vip") != 1 && !AppSettingsStore
                    .getInstance(activity).getBoolean("is_first_go_select") && selectedCount > 0 && selectedCount < 3) {
                GuideHelper.showGuide(activity, reminderText);
                AppSettingsStore.getInstance(activity).putBoolean("is_first_go_select", true); // 设置完成
            }
        }
        // The footer restarts at 0 of the base limit 3, matching the cleared coupon index.
        selectedCountText.setText(getString(R.string.suitcase_use_suitcase_button)
                + " " + 0
                + "/" + 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_button: // 去逛逛
                AppMarketUtils.toHome(activity);
                break;
            case R.id.selected_clother_button: // 底部按钮 1
                // 优惠券
                if (!ListUtils.isNotEmpty(cartList)){
                    return;
                }
                // Unless ordering is open and coupons exist, the left button sends the user home.
                if (!(orderStatus.is_order == 1 && ListUtils.isNotEmpty(couponList))) {
                    AppMarketUtils.toHome(activity);
                    return;
                }
                if (ListUtils.isNotEmpty(couponList)) {
                    showCouponDialog();
                } else {
                    ToastUtils.showLong(activity, getString(R.string.suitcase_create_order_no_coupon_toast));
                }
                break;
            case R.id.create_order_button: // 底部按钮 2
                // 选定订单
                if (!ListUtils.isNotEmpty(cartList)){
                    return;
                }
                if (orderStatus.is_order == 1) {
                    // Collects the items whose isSelected flag was set by toggleCartItem.
                    List<CartBean> selectList = new ArrayList<>();
                    for (CartBean bean : cartList) {
                        if (bean.isSelected) {
                            selectList.add(bean);
                        }
                    }
                    if (selectList.size() == 0) {
                        ToastUtils.showShort(activity, getString(R.string.suit_select_your_clother));
                        return;
                    }
                    Intent intent = new Intent(activity, CreateOrderActivity.class);
                    // ArrayList implements Serializable, so the cast is valid for this extra.
                    intent.putExtra("listselectcart", (Serializable) selectList);
                    // The coupon extra is added only when one was picked in the coupon dialog.
                    if (selectedCouponIndex != -1) {
                        intent.putExtra("clothescoupon", couponList.get(selectedCouponIndex));
                    }
                    activity.startActivity(intent);
                } else {
                    // When ordering is not open, this button leads to the clothes record screen
                    // instead.
                    activity.startActivity(new Intent(activity, ClothesRecordActivity.class));
                }
                break;
        }
    }

    /**
     * 显示优惠券列表
     */
    private void showCouponDialog() {
        final ShareDialog couponDialog = new ShareDialog(activity);

        View couponView = View.inflate(activity, R.layout.suitcase_coupon_dialog_layout, null);
        TextView btnCancel = (TextView) couponView.findViewById(R.id.coupon_cancel_tv);
        TextView btnOk = (TextView) couponView.findViewById(R.id.coupon_ok_tv);
        final LoopView loopView = (LoopView) couponView.findViewById(R.id.loopView);
        loopView.setTextSize(28f);
        // Titles are added in couponList order, so the picker position indexes couponList
        // directly.
        final List<String> couponLoopList = new ArrayList<String>();
        for (CouponBean couponBean : couponList) {
            couponLoopList.add(couponBean.coupon_title);
        }
        loopView.setItems(couponLoopList);
        loopView.setNotLoop();
        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The picked position becomes selectedCouponIndex and raises the limit by that
                // coupon's add_num.
                int position = loopView.getSelectedItem();
                TextView box = (TextView) bottomLeftButton;
                box.setText(couponLoopList.get(position));
                selectedCouponIndex = position;
                int selectedCount = CartBean.getSelectList(cartList);
                // Shows current selections against the new limit; for example, 2 selected with
                // add_num 1 reads 2/4.
                selectedCountText.setText(getString(R.string.suitcase_use_suitcase_button)
                        + " " + selectedCount
                        + "/" + (3 + couponList.get(position).add_num));
                couponDialog.dismiss();
                // When at least one item is selected and room remains under the new limit, the
                // button's compound drawables are cleared.
                if (selectedCount > 0 && selectedCount < (3 + couponList.get(position).add_num)) {
                    ((TextView) bottomLeftButton)
                            .setCompoundDrawables(null, null, null, null);
                }
            }
        });

        couponDialog.setView(couponView);
        couponDialog.show();
    }

    /**
     * 显示提示框
     */
    private void showTipDialog() {
        // Built once and reused, so the title keeps the orderStatus.msg from the first call.
        if (tipDialog == null) {
            tipDialog = new CustomDialog(activity,
                    R.style.DialogStyle);
            View view = View.inflate(activity, R.layout.suitcase_tip_dialog, null);
            Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);
            Button btnOk = (Button) view.findViewById(R.id.ok_btn);

            TextView dialogTitle = (TextView) view
                    .findViewById(R.id.dialog_title);

            LinearLayout body = (LinearLayout) view
                    .findViewById(R.id.dialog_body);

            dialogTitle.setText(orderStatus.msg);
            // Body width is three quarters of the display width, for example 810 px on a 1080 px
            // screen.
            int width = activity.getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
            LinearLayout.LayoutParams bodyLayoutParams = (LinearLayout.LayoutParams) body
                    .getLayoutParams();
            bodyLayoutParams.width = width;
            body.setLayoutParams(bodyLayoutParams);

            btnCancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    tipDialog.dismiss();
                }
            });

            tipDialog.setView(view);

        }
        // Keeps an already visible dialog from being shown again.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * 加载购物车列表
     */
    private void loadCartList() {
        // Sent with setShowLoading(false); the fragment's own spinner from showLoading runs
        // meanwhile.
        CartListRequest request = new CartListRequest(new CartListCallback(this));
        RequestManager.getInstance(activity).addRequest(request.setShowLoading(false));
    }

    /**
     * 加载订单信息
     */
    private void loadOrderStatus() {
        OrderStatusRequest request = new OrderStatusRequest(new OrderStatusCallback(this));
        RequestManager.getInstance(activity).addRequest(request.setShowLoading(false));
    }

    /**
     * 加载优惠券信息
     */
    private void loadCoupons() {
        CouponListRequest request = new CouponListRequest(new CouponListCallback(this));
        RequestManager.getInstance(activity).addRequest(request.setShowLoading(false));
    }

    /**
     * 删除一项未使用的衣服
     */
    private void deleteCartItem(int itemIndex) {
        CartBean bean = cartList.get(itemIndex);
        // The request names the row by sub_id and carries the token from ListUtils.getToken.
        CartItemRequest request=new CartItemRequest(new DeleteCartItemCallback(this))
                .setSubId(bean.sub_id)
                .setToken(ListUtils.getToken(activity));
        RequestManager.getInstance(activity).addRequest(request.setShowLoading(false));
    }

    /**
     * 刷新页面内容
     */
    final void reloadData() {
        // Zeroed before the three requests so only this round's successes count toward 3.
        refreshCount = 0;
        showLoading();
        loadCartList();
        loadOrderStatus();
        loadCoupons();
    }

    private void showLoading() {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        // Built once and reused by later reloads.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            // Spins with no end, one turn per second, until showContent or showError cancels it.
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // cancel() reports an end here; the check keeps that end from replacing a
                    // just-shown error view with content.
                    if (errorLayout.getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        loadingImage.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    private void showContent() {
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // Cancelled, then cleared, so the spinner stops and is detached before it is hidden.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    private void showError() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        // The error layout is made visible before cancel(), so the end callback in showLoading
        // sees it and leaves the error view up.
        errorLayout.setVisibility(View.VISIBLE);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        // A new retry listener is attached on each error.
        retryButton
                .setOnClickListener(new NewRetryClickListener(this));
    }

    /**
     * 刷新提醒界面
     */
    private void refreshReminders() {
        // The database is opened, fully read and closed before the list reaches the adapter.
        ReminderDatabase reminderDatabase = new ReminderDatabase(activity);
        List<ReminderSkuBean> allList = reminderDatabase.queryAll();
        reminderDatabase.close();
        cartAdapter.setReminderList(allList);
    }

    /**
     * 页面内容刷新完成
     */
    private void onLoadFinished(boolean isSuccess) {
        // Three successes are needed, one each from the cart, status and coupon loads. Example:
        // after two, the spinner keeps running; the third shows content and updates the footer. A
        // failure shows the error view at once, but a later success can still reach 3 and show
        // content.
        if (isSuccess) {
            refreshCount++;
            if (refreshCount == 3) {
                showContent();
                updateFooter();
            }
        } else {
            showError();
        }
    }


    public void refresh() {
        // Restarts all three loads, then redraws the current rows right away.
        reloadData();
        cartAdapter.notifyDataSetChanged();
    }




}
