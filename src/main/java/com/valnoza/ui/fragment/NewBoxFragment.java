/*
 * Shows the suitcase screen by reading the box data held by the hosting activity, which is cast to
 * SuitcaseActivity. It decides whether an order may be placed and builds boxContainer by hand: an
 * optional banner or exception notice, the editable current box, one view for each box in use, and
 * a history link. Request results arrive as EventBus events on the main thread, and each handler
 * acts only when the event's tag equals the toString of this fragment or of its activity. Most
 * successful results ask the activity to reload, and that reload returns through
 * UserBoxListResultEvent to loadBoxData and renderBox. A shared CountdownManager drives the
 * stock-lock timer and reports to this fragment only between onResume and onPause.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.activity.BoxExceptionActivity;
import com.valnoza.ui.activity.ClothesChangeRecordActivity;
import com.valnoza.ui.activity.CreateOrderActivity;
import com.valnoza.ui.activity.DepositActivity;
import com.valnoza.ui.activity.RevertActivity;
import com.valnoza.ui.activity.SelectCouponActivity;
import com.valnoza.ui.activity.SuitcaseActivity;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.bean.BoxCanOrderBean;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.bean.ReserveInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.event.other.BoxClothData;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.BoxItemEditEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.HintEvent;
import com.valnoza.ui.event.other.RemoveClotheEvent;
import com.valnoza.ui.event.other.TextEvent;
import com.valnoza.ui.event.product.BoxAllInfoEvent;
import com.valnoza.ui.event.product.MessageEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.SensorsTrack;
import com.valnoza.utils.SpringUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.itemview.BoxInstanceView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives CountdownManager callbacks through TimerListener. onCountdownTick writes the remaining
 * lock time into the current box view, and onCountdownFinish asks the activity to reload.
 */
public class NewBoxFragment extends BaseFragment implements CountdownManager.TimerListener {
    /**
     * Static, so every instance shares it; renderBox sets it back to false each time it rebuilds
     * the screen.
     */
    public static boolean refreshing = false;
    private LinearLayout boxContainer;//盒子
    /**
     * Taken from SuitcaseActivity in loadBoxData. If it is still null, renderBox calls refreshData
     * instead of drawing anything.
     */
    BoxAllInfoBean boxInfo;
    /**
     * Set from boxInfo.canUserOrder in loadBoxData; checkOrderable reads it to choose which
     * explanation or navigation to show.
     */
    private BoxCanOrderBean canOrderInfo;
    /**
     * Computed in loadBoxData: true when canUserOrder is 1 or reasonType is 6, and forced to true
     * while logged out so that submitOrder can send the user to login.
     */
    private boolean canOrder;//是否能下单
    private LoadingView loadingView;

    /**
     * renderBox adds this value to boxMeta.extraField only when extraField is still 0, and it
     * clears the value whenever it is non-zero.
     */
    private int pendingExtraFee = 0;

    /**
     * Read from the "typeAutoCreateOrder" argument. renderBox clears it before calling orderBox,
     * so the automatic order runs at most once.
     */
    private boolean autoCreateOrder;//渲染衣箱后自动下单

    /**
     * Built in loadBoxData only when reasonType is 7. checkOrderable shows it for that reason, or
     * falls back to the generic cannot-order dialog while it is null.
     */
    private MaterialDialog noOrderDialog;//不能下单dialog

    private NestedScrollView scrollView;

    /**
     * Each flag is loaded once in initView from its DefaultInfoPrefs key. It is set to true,
     * together with the stored key, when its guide bubble pops in, so the scroll listener stops
     * trying that guide.
     */
    boolean shareGuideShown;
    boolean buyGuideShown;
    boolean confirmGuideShown;

    @Override
    public int getResID() {
        return R.layout.fm_main_new_box;
    }

    @Override
    public void initView() {
        // Fragment arguments must be set before initView runs, because getArguments() is used here
        // without a null check.
        autoCreateOrder = getArguments().getBoolean("typeAutoCreateOrder", false);
        boxContainer = (LinearLayout) mView.findViewById(R.id.box_container);
        scrollView = (NestedScrollView) mView.findViewById(R.id.nsvNewBox);
        loadingView = (LoadingView) mView.findViewById(R.id.lvLoading);
        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        shareGuideShown = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideSuitcaseShare");
        buyGuideShown = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideSuitcaseBuy");
        confirmGuideShown = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideSuitcaseConfirm");
        // The guide views are found by tag inside views that renderBox adds, so findViewWithTag
        // returns null until the boxes exist. The guides are therefore tried on every scroll until
        // the tagged view is present.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs only when the first box in use has detail info and neither the share guide
                // nor the buy guide has been shown.
                if (boxInfo != null && CommonUtils.isNotEmpty(boxInfo.boxesInUse) && CommonUtils.isNotEmpty(boxInfo.boxesInUse.get(0).detailInfo) && !shareGuideShown && !buyGuideShown) {
                    final View shareBuyView = mView.findViewWithTag("suitcaseShareBuy");
                    if (shareBuyView != null) {
                        BoxDetailInfoBean boxDetailInfoBean = boxInfo.boxesInUse.get(0).detailInfo.get(0);
                        // Uses the first detail item of the first box in use, and only when it can
                        // be bought (isCanBuy 1) and has no comment (hasComment 0).
                        if (boxDetailInfoBean.isCanBuy == 1 && boxDetailInfoBean.hasComment == 0) {
                            final View buy = shareBuyView.findViewById(R.id.btvSuitcaseBuy);
                            final View share = shareBuyView.findViewById(R.id.btvSuitcaseShare);
                            SpringUtils.popIn(share);
                            DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseShare", true);
                            shareGuideShown = true;
                            // Tapping the share bubble hides it and pops in the buy bubble, so the
                            // two guides appear in sequence. Tapping the buy bubble only hides it.
                            share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    share.setVisibility(View.GONE);
                                    SpringUtils.popIn(buy);
                                    DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseBuy", true);
                                    buyGuideShown = true;
                                }
                            });
                            buy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    buy.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
                // The "confirmTip" tag is set by renderBox on the view of the first box in use.
                // This guide appears when that box has appointmentStatus 2.
                if (boxInfo != null && CommonUtils.isNotEmpty(boxInfo.boxesInUse) && !confirmGuideShown && boxInfo.boxesInUse.get(0).appointmentStatus == 2) {
                    View confirmTipView = mView.findViewWithTag("confirmTip");
                    if (confirmTipView != null) {
                        BubbleTextView btvSuitcaseTip = (BubbleTextView) confirmTipView.findViewById(R.id.btvSuitcaseTip);
                        btvSuitcaseTip.setText(getString(R.string.yies_suitcase_confirm_tip));
                        SpringUtils.popIn(btvSuitcaseTip);
                        DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseConfirm", true);
                        confirmGuideShown = true;
                    }
                }
            }
        });

        NoticeJumpHelper.showNoticeById(mActivity, 3);
        // Draws at once from the activity's current data; later reloads arrive through
        // UserBoxListResultEvent.
        loadBoxData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemActionSelected(BoxItemEditEvent event) {
        // Only events tagged with this fragment's activity are handled.
        if (!mActivity.toString().equals(event.tag)) return;
        // An add action (isRemove false) sends two requests for the product, and the detail
        // request is tagged with this fragment. A remove action deletes by itemId instead.
        if (!event.isRemove) {
            ApiRequests.getInstance().onCouponSelected(23, Integer.valueOf(event.productId), "", "");
            ApiRequests.getInstance().requestSomeDetail(String.valueOf(event.productId), event.extraInfo, this.toString(), "-box");
        } else {
            ApiRequests.getInstance().requestDeleteItem(String.valueOf(event.itemId), this.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CancelAddClothCouponResult(HintEvent event) {
        // Shows the message whether or not the request succeeded; only a success triggers a reload
        // of the activity's data.
        if (!mActivity.toString().equals(event.getHint())) return;
        ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        if (event.isSuccess()) {
            ((SuitcaseActivity) mActivity).getDefaultData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LockStockResult(TextEvent event) {
        // On success the event message carries the remaining lock time. It is parsed to a long and
        // used to start the shared countdown, and the stock switch of the current box is marked as
        // selected.
        if (!this.toString().equals(event.getText())) return;
        if (event.isSuccess()) {
            // boxInstanceView stays null until the first renderBox call.
            if (boxInstanceView != null) {
                boxInstanceView.setBoxStockSelect(true);
            }
            CountdownManager.getInstance().startCountdown(NumberUtils.parseLong(event.getMessage()));
        } else {
            ToastUtils.showToast(mActivity, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RemoveClotheFromCartResult(RemoveClotheEvent event) {
        if (!this.toString().equals(event.getTag())) return;
        // When boxMeta.boxDelay is positive, the whole screen is reloaded from the server.
        // Otherwise the matching item is removed from the local cart and the screen is redrawn
        // without a network call.
        if (event.isSuccess()) {
            if (boxInfo.boxMeta != null && boxInfo.boxMeta.boxDelay > 0) {
                ((SuitcaseActivity) mActivity).getDefaultData();
            } else {
                int idex = 0;
                // Finds the index of the item whose skuId text equals the event's skuId. For
                // example, with cart skus 11, 22 and 33 and event skuId "22", idex stops at 1 and
                // item 22 is removed.
                for (BoxClothInfoBean boxClothInfoBean : boxInfo.cart) {
                    if (String.valueOf(boxClothInfoBean.skuId).equals(event.getSkuId())) {
                        break;
                    } else {
                        idex++;
                    }
                }
                boxInfo.cart.remove(idex);
                renderBox();
            }
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessResult(CodeNameHolder event) {
        // The counter is reset before the check, so each successful payment gets a fresh set of
        // VIP-status retries.
        if (mActivity.toString().equals(event.getName())) {
            payRetryCount = 0;
            checkVipStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView and runs before super.onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener stops ticks from reaching this fragment's views while it is
        // paused; onResume attaches it again.
        CountdownManager.getInstance().setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        CountdownManager.getInstance().setListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddWisResult(AddWishEvent event) {
        // Matches events by this fragment's tag and shows either a fixed added-to-cart text or the
        // server message.
        if (!this.toString().equals(event.getTag())) return;
        if (event.isSuccess()) {
            ToastUtils.showSlotToastWithContext(mActivity, ResourceUtils.getString(R.string.yies_added_to_cart));
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FillMyBoxResult(MessageEvent event) {
        // The tag arrives in message2; it matches the fragment tag that the fill-box click passes
        // to postContractEvent in renderBox.
        if (!this.toString().equals(event.getMessage2())) return;
        if (event.isSuccess()) {
            ((SuitcaseActivity) mActivity).getDefaultData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UserBoxListResultEvent(BoxAllInfoEvent event) {
        // After the activity reloads successfully, the box data is read again from the activity
        // and the screen is redrawn.
        if (!mActivity.toString().equals(event.getNote())) return;
        if (event.isSuccess()) {
            loadBoxData();
        }
    }

    /**
     * The editable current box, recreated on each renderBox call. The countdown and the lock
     * result update it, and both skip their work while it is null.
     */
    private BoxInstanceView boxInstanceView;

    @Override
    public void onCountdownFinish() {
        ((SuitcaseActivity) mActivity).getDefaultData();
    }

    @Override
    public void onCountdownTick(long millisUntilFinished) {
        // Makes the stock area visible if it is hidden, then formats the remaining milliseconds
        // into the yies_box_stock_remain text.
        if (boxInstanceView == null) return;
        if (boxInstanceView.getBoxStockVisibility() != View.VISIBLE) {
            boxInstanceView.setBoxStockVisibility(View.VISIBLE);
        }
        boxInstanceView.setBoxStockText(String.format(this.getString(R.string.yies_box_stock_remain), CommonUtils.formatTime(millisUntilFinished)));
    }

    /**
     * Counts the retries of the current VIP check; reset when a payment succeeds.
     */
    int payRetryCount = 0;

    /**
     * 检测会员状态，非VIP时最多重试5次
     */
    void checkVipStatus() {
        // An error ends the chain with a toast. Only a non-VIP answer triggers another request.
        ApiRequest.getInstance().loadRecommendations(lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.vip_check_failed));
            }

            @Override
            public void onNext(UserInfoBean userInfoBean) {
                // is_vip is compared with the string "1". A VIP answer stores the user info and
                // ends the chain.
                if ("1".equals(userInfoBean.is_vip)) {
                    UserPrefs.getInstance().saveUserInfo(userInfoBean);
                } else { // 非VIP
                    // Each retry is sent as soon as a non-VIP answer arrives, with no delay. After
                    // a payment, request 1 answers non-VIP and the count becomes 1, which sends
                    // request 2. The count reaches 6 only on the sixth non-VIP answer, so at most
                    // six requests are made before the failure toast.
                    payRetryCount++;
                    if (payRetryCount <= 5) {
                        checkVipStatus();
                    } else {
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_createorder_pay_failer));
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendBox(BoxClothData event) {
        if (!mActivity.toString().equals(event.content)) return;
        // Type 7 asks for a stock lock, type 8 opens the abnormal-order page, and type 0 (the
        // item's size button) opens the size dialog for clothInfo.
        if (event.type == 7) {
            // A type-7 event is ignored while a countdown is still running, so no second lock can
            // be requested during an active lock.
            if (!CountdownManager.getInstance().isFinished()) return;
            showStockLockDialog();
        } else if (event.type == 8) {
            //跳到异常订单描述页面
            SensorsTrack.trackElementClick(SensorsTrack.tapAbnormalIndent);
            BoxExceptionActivity.start(mActivity, event.extra);
        } else if (event.type == 0) {
            showChangeSizeDialog(event.clothInfo);
        }
    }

    private void showStockLockDialog() {
        // The confirm button sends the lock request only when boxInfo holds no remaining lock
        // time, that is, when parseLong of stockLockRemainingMillis is 0 or less. The result comes
        // back to LockStockResult under this fragment's tag.
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.ll_box_stocklock, false)
                .positiveText(getString(R.string.yies_box_stocklock_confirm))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeColor(getResources().getColor(R.color.text_light))
                .negativeText(getString(R.string.yies_box_stocklock_cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // toString用于判断哪个页面发出的请求
                        if (NumberUtils.parseLong(boxInfo.stockLockRemainingMillis) <= 0)
                            ApiRequests.getInstance().requestLockStock(NewBoxFragment.this.toString());
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.cancel();
                    }
                }).build();
        TextView view = (TextView) dialog.getCustomView().findViewById(R.id.tvBoxStockTip);
        SpannableString string = new SpannableString(getString(R.string.yies_box_tip));
        // Styles characters 5 to 9 (the end index is exclusive) of the yies_box_tip text. That
        // text must be at least 10 characters long, or setSpan throws.
        string.setSpan(new TextAppearanceSpan(mActivity, R.style.BoxStockTip), 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(string);
        dialog.show();
    }

    /**
     * Shared by every submit button that renderBox builds, and routes through orderBox, so the
     * delay check applies.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            orderBox();
        }
    };

    /**
     * Does nothing until boxInfo and boxMeta exist. With no boxButtonUrl it opens the coupon
     * picker (paytype 100, request code 103); otherwise it asks the activity for its buy-coupon
     * dialog.
     */
    private View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (boxInfo != null && boxInfo.boxMeta != null) {
                if (TextUtils.isEmpty(boxInfo.boxMeta.boxButtonUrl)) {
                    Intent intent = new Intent(mActivity, SelectCouponActivity.class);
                    intent.putExtra("paytype", 100);
                    startActivityForResult(intent, 103);
                } else {
                    ((SuitcaseActivity) mActivity).showBuyCouponDialog();
                }
            }
        }
    };

    /**
     * Set only when CreateOrderActivity is launched; submitOrder ignores calls that come within
     * 1000 ms after it.
     */
    private long lastOrderClickTime = 0;

    void submitOrder(boolean isCallMe) {
        // The checks run in a fixed order, and each failing check ends the call: login, canOrder,
        // a non-empty cart, isOkayToOrder on the cart, and then the one-second debounce.
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.openLoginWithUrl(mActivity, "");
            return;
        }
        // When ordering is blocked, checkOrderable explains why or navigates to the right page
        // instead of ordering.
        if (!canOrder) {
            checkOrderable();
            return;
        }
        if (!CommonUtils.isNotEmpty(boxInfo.cart)) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_box_cart_empty));
            return;
        }
        if (!BoxAllInfoBean.isOkayToOrder(boxInfo.cart)) {
            showCannotOrderDialog(getString(R.string.yies_cannot_user_order), getString(R.string.yies_suitcase_out_of_stock));
            return;
        }
        // For example, a launch at 9500 ms followed by a click at 10000 ms gives a difference of
        // 500, which is less than 1000, so the click is dropped.
        if (System.currentTimeMillis() - lastOrderClickTime < 1000) {
            return;
        }
        // The is_vip value stored in UserPrefs decides the path: 0 sends the user to payment or
        // consultation instead of ordering.
        if (NumberUtils.parseInt(UserPrefs.getInstance().getString("is_vip")) == 0) {
            ActivityNavigator.openPayOrConsultDefault(mActivity, mActivity.toString());
        } else {
            // isCallMe is true only for a direct order. The delay dialog's confirm button calls
            // submitOrder(false), which skips this branch so the dialog is not shown again.
            if (isCallMe && boxInfo.boxMeta != null && boxInfo.boxMeta.boxDelay > 0) {
                showDelayDialog();
                return;
            }
            // A box that uses a deposit goes through the deposit flow in payDeposit; any other box
            // opens order creation with the cart and boxMeta.
            if (boxInfo.depositInfo != null && NumberUtils.parseInt(boxInfo.depositInfo.isUseDeposit) == 1) {
                payDeposit();
            } else {
                lastOrderClickTime = System.currentTimeMillis();
                CreateOrderActivity.launch(mActivity, boxInfo.cart, boxInfo.boxMeta);
            }
        }
    }

    private void renderBox() {
        if (boxInfo == null) {
            refreshData();
            return;
        }
        // The whole list is rebuilt on every call, so views from an earlier render never stay
        // behind.
        boxContainer.removeAllViews();
        refreshing = false;
        if (pendingExtraFee != 0) {
            if (boxInfo.boxMeta.extraField == 0) {
                boxInfo.boxMeta.extraField += pendingExtraFee;
            }
            pendingExtraFee = 0;
        }

        // A promo banner takes priority; the exception notice is only considered when there is no
        // banner image.
        if (boxInfo.boxMeta != null && !TextUtils.isEmpty(boxInfo.boxMeta.promoBannerImg)) {
            ImageView headImg = new ImageView(mActivity);
            int screenWidth = ResourceUtils.getScreenWidth();
            // Keeps a 375:58 aspect ratio. For example, a screen 1080 px wide gives 1080 * 58 /
            // 375 = 167 px after integer division.
            int imgHeight = screenWidth * 58 / 375;
            headImg.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, imgHeight));
            headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeJumpHelper.openUrl(mActivity, boxInfo.boxMeta.promoBannerUrl);
                }
            });
            GlideImageLoader.loadBgImage(mActivity, boxInfo.boxMeta.promoBannerImg, headImg);
            boxContainer.addView(headImg);
        } else if (boxInfo.canUserOrder != null && NumberUtils.parseInt(boxInfo.canUserOrder.reasonType) == 2 && AppConfig.getInstance().isLoggedIn()) {
            // A logged-in user whose reasonType is 2 gets a tappable notice that opens the
            // abnormal-order page without extra data.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_box_exception_reason, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BoxExceptionActivity.start(mActivity, null);
                }
            });
            SpannableString spannableString = new SpannableString(NewBoxFragment.this.getContext().getString(R.string.yies_box_exception));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            };
            // Both spans cover characters 29 to 34 (the end index is exclusive) of
            // yies_box_exception, so that string must be at least 35 characters long.
            spannableString.setSpan(clickableSpan, 29, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(NewBoxFragment.this.getResources().getColor(R.color.colorWhite));
            spannableString.setSpan(colorSpan, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView tvExceptionReason = (TextView) view.findViewById(R.id.tvExceptionReason);
            tvExceptionReason.setText(spannableString);
            boxContainer.addView(view);
            SensorsTrack.trackElementClick(SensorsTrack.tapAllAbnormalReminder);
        }
        // Defaults to 3 slots unless boxMeta.cartSize parses to a positive number. For example,
        // "5" gives 5, while "0" keeps 3.
        int cartSize = 3;
        if (boxInfo.boxMeta != null && NumberUtils.parseInt(boxInfo.boxMeta.cartSize) > 0) {
            cartSize = NumberUtils.parseInt(boxInfo.boxMeta.cartSize);
        }

        boxInstanceView = new BoxInstanceView(mActivity);
        // From here on boxMeta is read without a null check, so rendering requires it. The current
        // box receives extraField before extraField is added to cartSize below.
        boxInstanceView.setItemInfo(boxInfo.cart, cartSize, boxInfo.boxMeta.extraField, boxInfo.boxMeta);
        boxInstanceView.setBoughtItem(boxInfo.pendingShipment);
        // The coupon row appears only for a logged-in user whose box has no extra slots
        // (extraField 0 or less).
        if (AppConfig.getInstance().isLoggedIn() && boxInfo.boxMeta.extraField <= 0) {
            boxInstanceView.setCouponItem(boxInfo.boxMeta, couponClickListener);
        }
        int cartNum = BoxClothInfoBean.getClothesBox(boxInfo.cart);

        // The capacity shown on the button includes the extra slots. For example, with cartSize 3,
        // extraField 1 and two clothes, the label ends in "(2/4)".
        if (boxInfo.boxMeta.extraField > 0) {
            cartSize += boxInfo.boxMeta.extraField;
        }
        // There are three button states: orderable with a count label, blocked by the cart check
        // with a fixed disabled text, or blocked by canOrder with the feedback text.
        if (canOrder) {
            if (BoxAllInfoBean.isOkayToOrder(boxInfo.cart)) {
                boxInstanceView.setSubmitItme(
                        getSendBoxText() + "(" + cartNum + "/" + cartSize + ")", canOrder, submitClickListener);
            } else {
                boxInstanceView.setSubmitItme("衣箱包含不在架单品，无法下单", false, submitClickListener);
            }
        } else {
            boxInstanceView.setSubmitItme(ResourceUtils.getString(R.string.yies_feedback_cannot_order), canOrder, submitClickListener);
        }
        // 衣箱商品锁定剩余时间
        int stockLockBtn = NumberUtils.parseInt(boxInfo.stockLockBtn);
        // When stockLockBtn is 0 or less, the stock area is hidden and any running countdown is
        // cancelled. Otherwise the area shows, and the remaining time decides between the idle
        // text and a running countdown.
        if (stockLockBtn <= 0) {
            boxInstanceView.setBoxStockVisibility(View.GONE);
            CountdownManager.getInstance().cancel();
        } else {
            boxInstanceView.setBoxStockVisibility(View.VISIBLE);
            long remainTime = NumberUtils.parseLong(boxInfo.stockLockRemainingMillis);
            if (remainTime <= 0) {
                CountdownManager.getInstance().cancel();
                boxInstanceView.setBoxStockText(getString(R.string.yies_box_stock));
                boxInstanceView.setBoxStockSelect(false);
            } else {
                boxInstanceView.setBoxStockSelect(true);
                CountdownManager.getInstance().startCountdown(remainTime);
            }
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        boxContainer.addView(boxInstanceView, lp);
        // The fill-box button appears only when boxMeta.wiz is 1. Its request is tagged with this
        // fragment, and its result is handled in FillMyBoxResult.
        boxInstanceView.setFillBoxVisibility(boxInfo.boxMeta.wiz == 1 ? View.VISIBLE : View.GONE);
        boxInstanceView.setFillBoxClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiRequest.getInstance().postContractEvent(NewBoxFragment.this.toString());
            }
        });

        // i is 1-based, so only the first box in use gets the first-item flag and the "confirmTip"
        // tag that the scroll listener looks for.
        int i = 0;
        for (final BoxListBean boxListBean : boxInfo.boxesInUse) {
            BoxInstanceView otherBox = new BoxInstanceView(mActivity);
            i++;
            // Captured in a final local so that the confirm callback opens the return-success page
            // for this box's order.
            final String orderId = boxListBean.orderInfoId;
            otherBox.setDividerVisibility();
            otherBox.setItemInfoDetail(boxListBean, i == 1);
            otherBox.setStatus(String.valueOf(boxListBean.orderInfoId), boxListBean.appointmentStatus, boxListBean.courierInfo.acceptTime);
            otherBox.setReturnBtm(boxListBean.orderInfoId, boxListBean.appointmentStatus, boxListBean.isFeedback, boxListBean.accessoriesInfo, mActivity.toString(), new BoxInstanceView.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ActivityNavigator.openRevertSuccess(mActivity, null, orderId, null, null, "");
                }
            });
            LinearLayout.LayoutParams otherLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            otherLp.setMargins(0, ScreenUtils.DpSize.dp16, 0, 0);
            otherBox.setBoxStatus(boxListBean.statusDesc, boxListBean.abnormalOrder, boxListBean.orderInfoId);
            if (i == 1) {
                otherBox.setTag("confirmTip");
            }
            boxContainer.addView(otherBox, otherLp);
        }

        if (AppConfig.getInstance().isLoggedIn()) {
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            // The history row is 7 × dp8 tall (56 dp) and has its text centred.
            LinearLayout.LayoutParams relativeLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.DpSize.dp8 * 7);
            boxContainer.addView(relativeLayout, relativeLp);

            TextView textView = new TextView(getContext());
            textView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.btn_no_border));
            textView.setText(ResourceUtils.getString(R.string.yier_check_history));
            textView.setTextColor(ResourceUtils.getColor(R.color.text_color_light));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_grey_right_arrow), null);
            textView.setTextSize(14);
            RelativeLayout.LayoutParams textViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(textView, textViewLp);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ClothesChangeRecordActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Each one-time guide bubble pops in when its condition holds and its key is not yet
        // stored, and the key is stored right away. The empty-cart tip and the cannot-order tip
        // use different bubbles.
        if (!CommonUtils.isNotEmpty(boxInfo.cart) && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideSuitcaseThree")) {
            SpringUtils.popIn(boxInstanceView.findViewById(R.id.btvSuitcaseThreeTip));
            DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseThree", true);
        }
        if (!canOrder && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideSuitcaseNo")) {
            SpringUtils.popIn(boxInstanceView.findViewById(R.id.btvSuitcaseTip));
            DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseNo", true);
        }
        // Reuses the cannot-order bubble with a different text, for a user who can order and
        // already has boxes in use.
        if (canOrder && CommonUtils.isNotEmpty(boxInfo.boxesInUse) && !DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("guideSuitcaseYes")) {
            BubbleTextView btvSuitcaseTip = (BubbleTextView) boxInstanceView.findViewById(R.id.btvSuitcaseTip);
            btvSuitcaseTip.setText(getString(R.string.yies_suitcase_order_yes_tip));
            SpringUtils.popIn(btvSuitcaseTip);
            DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseYes", true);
        }
        // The flag is cleared before ordering, so a later re-render does not submit the order
        // again.
        if (autoCreateOrder) {
            autoCreateOrder = false;
            orderBox();
        }
    }

    /**
     * 下单
     */
    void orderBox() {
        // Passes true, so a box with a positive boxDelay first shows the delay dialog.
        submitOrder(true);
    }

    /**
     * @return 送盒子的描述
     */
    private String getSendBoxText() {
        return "" + ResourceUtils.getString(R.string.yies_box_send_me_the_box);
    }

    /**
     * 检测是否能够下单
     */
    private void checkOrderable() {
        // With no canOrderInfo there is nothing to explain, and the call does nothing.
        if (canOrderInfo != null) {
            // canUserOrder 1 means ordering is allowed, so only a logged-out user is sent to
            // login.
            if (canOrderInfo.getCanUserOrder() == 1) {
                if (AppConfig.getInstance().isLoggedIn()) {
                    return;
                } else {
                    ActivityNavigator.openLoginWithUrl(mActivity, "");
                    return;
                }
            }

            if (!canOrderInfo.isThisEmpty()) {
                // Reason 2 opens the abnormal-order page; reason 1 falls through to the generic
                // dialog. Reason 7 shows the prepared dialog when it exists and otherwise also
                // falls through. Reason 8 shows the dialog that links to the account page, and
                // every other reason gets the generic dialog.
                if (canOrderInfo.getReasonType() == 1 || canOrderInfo.getReasonType() == 2) {
                    if (canOrderInfo.getReasonType() == 2) {
                        //跳到异常订单描述页面
                        SensorsTrack.trackElementClick(SensorsTrack.tapAbnormalGrayButton);
                        BoxExceptionActivity.start(mActivity, null);
                        return;
                    }
                } else if (canOrderInfo.getReasonType() == 7 && noOrderDialog != null) {
                    noOrderDialog.show();
                    return;
                } else if (canOrderInfo.getReasonType() == 8) {
                    showErrorDialog(getString(R.string.yies_cannot_user_order), canOrderInfo.reasonMessage);
                    return;
                }
                showCannotOrderDialog(getString(R.string.yies_cannot_user_order), canOrderInfo.reasonMessage);
            } else {
                // An empty reason record leads to login for a logged-out user and to nothing
                // otherwise.
                if (AppConfig.getInstance().isLoggedIn()) {
                    return;
                }
                ActivityNavigator.openLoginWithUrl(mActivity, "");

            }
        }
    }

    /**
     * 显示不能下单原因的对话框，确认后跳转到账户页面
     */
    private void showErrorDialog(String title, String message) {
        // Without a message no dialog appears. The negative button only closes the dialog, and the
        // positive button opens the account page.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new MaterialDialog.Builder(getContext())
                .title(title)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(message)
                .contentColor(getResources().getColor(R.color.text_gray))
                .negativeText(ResourceUtils.getString(R.string.yies_know))
                .negativeColor(Color.parseColor("#4c000000"))
                .positiveText(ResourceUtils.getString(R.string.yies_suit_case_unlock))
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        ActivityNavigator.openAccount(mActivity);
                    }
                })
                .build().show();
    }

    /**
     * 不能下单的dialog
     */
    private void showCannotOrderDialog(final String title, String message) {
        // Without a message no dialog appears; the single button only closes it.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new MaterialDialog.Builder(getContext())
                .title(title)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(message)
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText(ResourceUtils.getString(R.string.yies_know))
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .build().show();
    }

    /**
     * 衣箱延迟提示的dialog
     */
    private void showDelayDialog() {
        // Title and content come from boxMeta.delayPopup. Confirming re-enters submitOrder with
        // isCallMe false to pass the delay check, and the negative button just closes the dialog.
        new MaterialDialog.Builder(getContext())
                .title(boxInfo.boxMeta.delayPopup.title)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(boxInfo.boxMeta.delayPopup.content)
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText(R.string.yies_comfirm_order)
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .negativeText(R.string.yeis_change_another_one)
                .negativeColor(Color.parseColor("#4c000000"))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        submitOrder(false);
                    }
                })
                .show();
    }

    /**
     * 加载盒子数据
     */
    private void loadBoxData() {
        // Reads the activity's cached data; a null value starts a reload and leaves the screen as
        // it is.
        boxInfo = ((SuitcaseActivity) mActivity).getBoxInfo();
        //这里获取的数据为null，重新获取数据
        if (boxInfo == null) {
            ((SuitcaseActivity) mActivity).refreshData();
            return;
        }
        // canUserOrder must be present here, because it is dereferenced right away.
        canOrderInfo = boxInfo.canUserOrder;
        // For example, canUserOrder 0 with reasonType 6 still counts as orderable, and
        // canUserOrder 0 with reasonType 7 does not.
        if (canOrderInfo.getCanUserOrder() == 1 || canOrderInfo.getReasonType() == 6) {//能够下单
            canOrder = true;
        } else {
            canOrder = false;
        }
        //非登录情况下一直可以下单(只不过提示去登录下单)
        if (!AppConfig.getInstance().isLoggedIn()) {
            canOrder = true;
        }
        if (canOrderInfo.getCanUserOrder() != 1) {
            if (canOrderInfo.getReasonType() == 7) {
                noOrderDialog = new MaterialDialog.Builder(getContext())
                        .content(canOrderInfo.reasonMessage)
                        .contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                        .contentGravity(GravityEnum.CENTER)
                        .backgroundColor(ResourceUtils.getColor(R.color.transparent))
                        .positiveText(ResourceUtils.getString(R.string.yies_yes))
                        .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                            }
                        }).build();
            }
        }
        /**支付相关*/
        int pendingOrderId = NumberUtils.parseInt(boxInfo.pendingOrderId);
        // When a logged-in user has an active deposit lock, the remaining time is passed to
        // DepositActivity and the screen is not rendered. For example, serverNow 1000 and
        // lockEndTime 61000 give a depositTime of 60000.
        long currentTime = NumberUtils.parseLong(boxInfo.depositInfo.serverNow);
        long endTime = NumberUtils.parseLong(boxInfo.depositInfo.lockEndTime);
        if (AppConfig.getInstance().isLoggedIn() && NumberUtils.parseInt(boxInfo.depositInfo.isUseDeposit) == 1 && endTime > currentTime) {
            boxInfo.depositInfo.depositTime = endTime - currentTime;
            DepositActivity.start2(mActivity, boxInfo.depositInfo, boxInfo.cart, boxInfo.boxMeta);
        } else {
            // Only a positive pending order id counts as a pending payment. Zero or a negative id
            // reaches renderBox.
            if (AppConfig.getInstance().isLoggedIn() && pendingOrderId > 0) {//有支付中的订单，直接进入逆向物流页面
                // The time left comes from the server's reserveEndTime minus systemNow, and
                // showExtraBtn 1 turns on the exchange notice. Both go to RevertActivity through
                // the "activityInfo" extra instead of drawing the box.
                long leftTime = boxInfo.reserveEndTime - boxInfo.systemNow;
                boolean noticeExchange = boxInfo.showExtraBtn == 1;
                ReserveInfoBean bean = new ReserveInfoBean(leftTime, true, noticeExchange, boxInfo.pendingOrderId);
                Intent intent = new Intent(mActivity, RevertActivity.class);
                intent.putExtra("activityInfo", bean);
                startActivity(intent);
            } else {
                renderBox();//渲染衣箱
            }
        }
    }

    /**
     * 换码
     */
    void changeSize(String oldSkuId, String skuIds) {
        // Sends the old sku and the new sku. On success the server text is shown and the activity
        // reloads; on failure only the error message is shown.
        ApiRequest.getInstance().changeSkuSize(oldSkuId, skuIds,
                lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }

                    @Override
                    public void onNext(String o1) {
                        ToastUtils.showSlotToastWithContext(mActivity, o1);
                        ((SuitcaseActivity) mActivity).getDefaultData();
                    }
                });
    }

    private void payDeposit() {
        // The loading view is hidden on both outcomes. On success a fixed depositTime of 300000 is
        // set before DepositActivity opens.
        showLoading();
        ApiRequest.getInstance().
                loadPaymentMethods(lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                        hideLoading();
                    }

                    @Override
                    public void onNext(String o) {
                        hideLoading();
                        boxInfo.depositInfo.depositTime = 300000L;
                        DepositActivity.start2(mActivity, boxInfo.depositInfo, boxInfo.cart, boxInfo.boxMeta);
                    }
                });
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    /**
     * 换码对话框
     */
    private void showChangeSizeDialog(final BoxClothInfoBean clothInfo) {

        // The sheet is rebuilt on every call from the item's sku_info and reuses the
        // product-detail bottom layout.
        final BottomSheetDialog bottomDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        bottomDialog.setContentView(R.layout.ll_productdetail_bottom_rent);

        // The translucent status flag is added only on KitKat and later and only when the dialog
        // has a window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (bottomDialog.getWindow() != null) {
                bottomDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        ImageView ivProduct = (ImageView) bottomDialog.findViewById(R.id.ivProduct);
        TextView tvProductName = (TextView) bottomDialog.findViewById(R.id.tvProductName);
        TextView tvBrandName = (TextView) bottomDialog.findViewById(R.id.tvBrandName);
        TextView tvRentTip = (TextView) bottomDialog.findViewById(R.id.tvRentTip);
        ImageView ivClose = (ImageView) bottomDialog.findViewById(R.id.ivClose);
        Button btnRent = (Button) bottomDialog.findViewById(R.id.btnRent);
        LinearLayout llProductNewContainer = (LinearLayout) bottomDialog.findViewById(R.id.llProductNewContainer);
        FlexboxLayout flSize = (FlexboxLayout) bottomDialog.findViewById(R.id.flSizeInfo);
        TextView tvSizeInfoDetail = (TextView) bottomDialog.findViewById(R.id.tvSizeInfoDetail);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        btnRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the chosen size from the isSelected flags in sku_info. The same size as
                // the current one closes the sheet with a notice and sends no request; a different
                // size calls changeSize; no selection shows a long toast and keeps the sheet open.
                SkuBean skuBean = SkuBean.getSelectSize(clothInfo.sku_info);
                if (skuBean != null) {
                    if (!TextUtils.isEmpty(clothInfo.size) && clothInfo.size.equals(skuBean.size)) {
                        bottomDialog.dismiss();
                        ToastUtils.showSlotToastWithContext(mActivity, "您修改后的尺码和修改前一致");
                    } else {
                        bottomDialog.dismiss();
                        changeSize(String.valueOf(clothInfo.skuId), String.valueOf(skuBean.sku_id));
                    }
                } else {
                    showToast("请选择要替换尺码");
                }
            }
        });

        // The size-chart link shows only when the item has a size_url, and tapping it closes the
        // sheet first.
        if (!TextUtils.isEmpty(clothInfo.size_url)) {
            tvSizeInfoDetail.setVisibility(View.VISIBLE);
            tvSizeInfoDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                    NoticeJumpHelper.openUrl(mActivity, clothInfo.size_url);

                }
            });
        } else {
            tvSizeInfoDetail.setVisibility(View.GONE);
        }

        boolean hasDelaySize = SkuBean.hasDelaySize(clothInfo.sku_info);

        // The delay tip needs all three: a delayed size in sku_info, delayDescText and
        // delayDescUrl. If any one is missing, the tip is hidden.
        if (!hasDelaySize || TextUtils.isEmpty(clothInfo.delayDescText) || TextUtils.isEmpty(clothInfo.delayDescUrl)) {
            tvRentTip.setVisibility(View.GONE);
        } else {
            tvRentTip.setVisibility(View.VISIBLE);
            tvRentTip.setText(clothInfo.delayDescText);
            tvRentTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                    NoticeJumpHelper.openUrl(mActivity, clothInfo.delayDescUrl);
                }
            });
        }


        // Selection state lives in the SkuBean list itself, and getSelectSize reads it later. It
        // is reset here before the options are built.
        SkuBean.resetSize(clothInfo.sku_info);

        fillSizeOptions(clothInfo.sku_info, flSize);

        tvProductName.setText(clothInfo.productName);
        tvBrandName.setText(clothInfo.brandName);
        GlideImageLoader.loadDefaultImage(mActivity, clothInfo.thumbPic, ivProduct);


        btnRent.setText("保存尺码");

        bottomDialog.show();
    }

    /**
     * 长时间显示Toast
     */
    void showToast(String msg) {
        // Uses the application context and the long duration, so it does not depend on this
        // fragment's activity.
        Toast.makeText(YiApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    private void fillSizeOptions(final List<SkuBean> skuData, final FlexboxLayout flSize) {
        // An empty or missing sku list hides the size row. Otherwise the row is cleared and gets
        // one option per sku.
        if (CommonUtils.isNotEmpty(skuData)) {
            flSize.setVisibility(View.VISIBLE);
            flSize.removeAllViews();

            for (final SkuBean skuBean : skuData) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.fl_main_size_bottom_item, flSize, false);
                final TextView tvSize = (TextView) view.findViewById(R.id.tvSize);
                TextView tvSizeTip = (TextView) view.findViewById(R.id.tvSizeTip);


                if (!TextUtils.isEmpty(skuBean.delayDesc)) {
                    tvSizeTip.setVisibility(View.VISIBLE);
                    tvSizeTip.setText(skuBean.delayDesc);
                } else {
                    tvSizeTip.setVisibility(View.GONE);
                }

                // Sizes with a stock of 0 or less are disabled and cannot be tapped.
                tvSize.setEnabled(skuBean.stock > 0);

                tvSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // flSize's tag holds the currently selected TextView. A tap deselects that
                        // view, clears every bean's selection, and then marks this bean and this
                        // view. The view state and the data state therefore both point to exactly
                        // one size.
                        TextView tag = (TextView) flSize.getTag();
                        if (tag != null) {
                            tag.setSelected(false);
                        }
                        SkuBean.resetSize(skuData);
                        skuBean.isSelected = true;

                        tvSize.setSelected(true);
                        flSize.setTag(tvSize);
                    }
                });

                // The label text comes from SkuBean.getSize for the raw size value.
                tvSize.setText(SkuBean.getSize(YiApplication.getInstance(), skuBean.size));

                flSize.addView(view);

            }
        } else {
            flSize.setVisibility(View.GONE);
        }
    }
}
