/*
 * Drives the rental box screen: a list of the user's saved closet items, a header that flips
 * through boxes and per-item orders in progress, and a bottom bar for either box ordering or
 * per-item renting, chosen by AppConfig.isSingleRentMode(). Server reloads go through
 * loadClosetData, which stores the response in closetData and calls refreshView. refreshView
 * refills closetItems, the list shared with the adapter, then runs updateOrderButton and either
 * updateBoxStats or the per-item bottom update. Item taps, dialogs and the box sheet call
 * ApiRequest methods whose success paths mostly end in loadClosetData(1) to redraw. The stock-lock
 * countdown lives in the CountdownManager singleton, and this fragment is its listener between
 * onResume and onPause.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.dd.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.base.LazyFragment;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultPair;
import com.valnoza.other.constant.ClosetTracker;
import com.valnoza.ui.activity.BoxExceptionActivity;
import com.valnoza.ui.activity.CreateOrderActivity;
import com.valnoza.ui.activity.CreateSingleRentOrderActivity;
import com.valnoza.ui.activity.DepositActivity;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.activity.PointShopActDetailActivity;
import com.valnoza.ui.activity.RevertActivity;
import com.valnoza.ui.activity.SelectJiaYiCouponActivity;
import com.valnoza.ui.activity.SuitcaseingActivity;
import com.valnoza.ui.adapter.NewSuitcaseAdapter;
import com.valnoza.ui.bean.AddCartResultBean;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.ui.bean.NewSkuBean;
import com.valnoza.ui.bean.ReserveInfoBean;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.NameListEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.SuitcaseBottomSheetDialog;
import com.valnoza.widget.SuitcaseChangeSizeBottomSheetDialog;
import com.valnoza.widget.VerticalImageSpan;
import com.valnoza.widget.roundbutton.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Lazy-loading fragment that handles its own view clicks through onClick and receives stock-lock
 * countdown ticks through the TimerListener methods. Every view reference below is set in
 * initView, and every method that reads closetData expects at least one successful loadClosetData
 * to have stored it.
 */
public class SuitcaseFragment extends LazyFragment implements View.OnClickListener, CountdownManager.TimerListener {
    /**
     * One dialog instance shared by all blocking requests. loadClosetData(1) shows it only if it
     * is not already showing, so a caller such as removeItem can show it first and leave it to the
     * reload's onNext to hide it.
     */
    LoadingDialog2 loadingDialog;//加载dialog
    private LoadMoreRecycleView recyclerView;//列表
    private NewSuitcaseAdapter adapter;//适配器
    /**
     * The same list instance is passed to NewSuitcaseAdapter in initView, so refreshView clears
     * and refills it rather than replacing it. Adapter callback positions index straight into this
     * list.
     */
    List<UserClosetBean.UserClosetItemsBean> closetItems;//数据集合
    private Button emptyButton;//空白里的按钮
    private ResizeImageView emptyImage;//空白里的图片
    private ResizeImageView headerImage;//header上的图片
    private LinearLayout emptyLayout;//空白背景
    private ScrollView emptyScrollView;//空白页面scrollview
    private FrameLayout bottomBoxLayout;//底部购物车线
    private TextView userCouponText;//优惠券提示
    private TextView bottomBoxSize;//底部购物车数量
    private TextView bottomBoxRemain;//底部购物车剩余衣服数量
    private ShadowLayout bottomBoxShadow;//底部购物车阴影
    private QMUIRoundButton bottomSubmitButton;//底部购物车结算按钮
    private FrameLayout boxGuideLayout;//购物箱向导模板
    private ImageView boxGuideImage1;//购物箱向导图片1
    private ImageView boxGuideImage2;//购物箱向导图片2
    private LinearLayout headerLayout;//header背景
    private TextView headerTitle;//购物箱标题
    private TextView headerTip;//购物箱提醒
    private TextView headerAvailable;//购物箱可寄送数量
    private LinearLayout singleRentBottom;//物品按件租用底部结算线
    private TextView singleRentPiece;//共计多少件
    private TextView singleRentPrice;//共计多少钱
    private Button singleRentSubmit;//提交订单
    private BubbleTextView unlockCouponBubble;//解锁券提示
    /**
     * Created lazily by showBoxSheet and then reused. It stays null until the sheet is first
     * opened, which is why the countdown callbacks, lockStock and updateBoxStats test it before
     * use.
     */
    SuitcaseBottomSheetDialog bottomSheetDialog;//购物箱列表dialog

    /**
     * Holds one page per box or per-item order built by loadBoxHeaders; it auto-flips only when it
     * has more than one page.
     */
    private ViewFlipper boxFlipper;
    /**
     * Lives either as the list header or as child 0 of emptyLayout, and refreshView moves it
     * between the two, since an Android View can have just one parent at a time.
     */
    private View boxHeaderView;
    /**
     * A pull on this layout calls loadClosetData(2), whose callbacks end the refresh animation
     * instead of touching the loading dialog.
     */
    SmartRefreshLayout refreshLayout;

    /**
     * Latest response from loadClosetData; null before the first success. submitOrder, onClick and
     * the update methods read its nested objects directly, so they rely on a completed load.
     */
    UserClosetBean closetData;//数据
    /**
     * Default of 3, replaced in loadData by the K_RENTCASE_BANNER_SHOW_COUNT config value.
     * submitSingleRentOrder shows the membership card only when the selected seat count is at most
     * this number.
     */
    private int bannerShowCount = 3;
    /**
     * Default of 10, replaced in loadData by K_RENTCASE_NOPRICE_CANSELECTECONT. The per-item tap
     * handler refuses a new selection once this many items are already selected.
     */
    private int noPriceSelectLimit = 10;
    /**
     * Read from the typeAutoCreateOrder argument. updateBoxStats consumes it once by clearing it
     * and calling onSubmitOrder; updateOrderButton clears it first when it opens the deposit page,
     * so no order is started behind that page.
     */
    private boolean autoCreateOrder;//自动下单
    /**
     * Set by onActivityResult for request code 1280 with RESULT_OK; the next updateBoxStats resets
     * it and reopens the box sheet.
     */
    private boolean needRefreshAfterCoupon = false;//选择追加券返回后是否重新弹出购物箱列表
    /**
     * Written only just before CreateOrderActivity or CreateSingleRentOrderActivity is launched;
     * both submit methods ignore calls that come less than 1000 ms after it.
     */
    private long lastOrderClickTime = 0;//上次下单时间

    /**
     * Starting load with type 0: besides redrawing, its success path ends the lazy-load state
     * through endNetAssessData and fetches the header flipper, which types 1 and 2 skip. Also
     * reached from loadData and from onResume.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        loadClosetData(0);
    }

    @Override
    public int getResID() {
        return R.layout.fm_suitcase;
    }

    /**
     * Wires the screen: reads the auto-order flag from the arguments (which must not be null),
     * looks up views in the fragment layout and in the inflated header layouts, routes clicks to
     * onClick, sets pull-to-refresh, and attaches the adapter callbacks that decide what a tap on
     * an item does.
     */
    @Override
    public void initView() {
        autoCreateOrder = getArguments().getBoolean("typeAutoCreateOrder", false);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_newsuitcase_header, null);
        boxHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.ll_newsuitcase_new_header, null);
        // Inflating with a null parent drops the layout's root layout params, so they are set by
        // hand here; MATCH_PARENT width keeps the header full width both in the list and inside
        // emptyLayout.
        boxHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        boxFlipper = boxHeaderView.findViewById(R.id.filpperSuitcaseing);

        emptyScrollView = (ScrollView) mView.findViewById(R.id.svNewSuitcaseEmpty);
        emptyLayout = (LinearLayout) mView.findViewById(R.id.llNewSuitcaseEmpty);
        emptyImage = (ResizeImageView) mView.findViewById(R.id.ivNewSuitcaseEmpty);
        emptyButton = (Button) mView.findViewById(R.id.btnNewSuitcaseEmpty);
        bottomSubmitButton = (QMUIRoundButton) mView.findViewById(R.id.btnBottomBoxSubmit);
        refreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.srlNewSuitcase);
        bottomBoxSize = (TextView) mView.findViewById(R.id.tvBottomBoxSize);
        bottomBoxRemain = (TextView) mView.findViewById(R.id.tvBottomBoxRemain);
        recyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.rvNewSuitcase);
        bottomBoxLayout = (FrameLayout) mView.findViewById(R.id.flBottomBox);
        userCouponText = (TextView) mView.findViewById(R.id.tvUserCoupon);
        bottomBoxShadow = (ShadowLayout) mView.findViewById(R.id.slBottomBox);
        boxGuideLayout = (FrameLayout) mView.findViewById(R.id.fmSuitcaseBoxGuide);
        boxGuideImage1 = (ImageView) mView.findViewById(R.id.ivSuitcaseBoxGuide1);
        boxGuideImage2 = (ImageView) mView.findViewById(R.id.ivSuitcaseBoxGuide2);
        singleRentBottom = (LinearLayout) mView.findViewById(R.id.llSingleRentBottom);
        singleRentPiece = (TextView) mView.findViewById(R.id.tvSingleRentPiece);
        singleRentPrice = (TextView) mView.findViewById(R.id.tvSingleRentPrice);
        singleRentSubmit = (Button) mView.findViewById(R.id.btnSingleRentSubmit);
        unlockCouponBubble = (BubbleTextView) mView.findViewById(R.id.btvUnlockCoupon);

        headerLayout = (LinearLayout) headerView.findViewById(R.id.llHeaderSuitcase);
        headerTitle = (TextView) headerView.findViewById(R.id.tvHeaderSuitcaseTitle);
        headerTip = (TextView) headerView.findViewById(R.id.tvHeaderSuitcaseTip);
        headerAvailable = (TextView) headerView.findViewById(R.id.tvHeaderSuitcaseAvailable);
        headerImage = (ResizeImageView) headerView.findViewById(R.id.ivHeaderSuitcase);

        // These views all share onClick, which tells them apart by view id.
        emptyImage.setOnClickListener(this);
        emptyButton.setOnClickListener(this);
        bottomBoxLayout.setOnClickListener(this);
        bottomSubmitButton.setOnClickListener(this);
        userCouponText.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        boxGuideImage1.setOnClickListener(this);
        boxGuideImage2.setOnClickListener(this);
        singleRentSubmit.setOnClickListener(this);
        headerImage.setOnClickListener(this);
        unlockCouponBubble.setOnClickListener(this);
        // The header is attached now but hidden; loadBoxHeaders either shows it with pages or
        // detaches it when there is nothing to flip.
        recyclerView.setHeaderView(boxHeaderView);
        boxHeaderView.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadClosetData(2);
            }
        });

        loadingDialog = new LoadingDialog2(mActivity, R.style.centerDlg, false);
        closetItems = new ArrayList<>();

        // The adapter is built on closetItems, so later clear and addAll calls in refreshView
        // followed by notifyDataSetChanged are how the list gets its new data.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new NewSuitcaseAdapter(mActivity, closetItems);
        recyclerView.setAdapter(adapter);
        // Tap on an item's select control. In box mode it toggles the item in or out of the box on
        // the server; in per-item mode it toggles a local selection without a request.
        adapter.setSelectListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                UserClosetBean.UserClosetItemsBean item = closetItems.get(position);
                // inUserBox is a string, compared to "true" ignoring case; null or any other value
                // counts as not in the box, so the tap calls addToCart with the item's path.
                if (!AppConfig.getInstance().isSingleRentMode()) {
                    if ("true".equalsIgnoreCase(item.inUserBox)) {
                        removeSuitcaseItem(item.skuId);
                    } else {
                        addToCart(item.skuId, item.path);
                    }
                } else {
                    // Per-item mode: an item without price text cannot be selected. The toast text
                    // comes from K_RENTCASE_NOPRICE_CONTENT; if that config entry is missing or
                    // empty the tap does nothing visible.
                    if (TextUtils.isEmpty(item.singleRentPriceText)) {
                        AppConfigListBean.AppConfigBean appConfig = AppConfigListBean.getAppConfig(AppConfig.appConfigList, "K_RENTCASE_NOPRICE_CONTENT");
                        if (appConfig != null && !TextUtils.isEmpty(appConfig.value)) {
                            ToastUtils.show(appConfig.value);
                        }
                    } else {
                        // The selection is kept both on the item and in AppConfig.tagList by
                        // skuId; refreshView passes tagList to resetSelectRentUserCloset after
                        // each reload.
                        if (item.singleRentSelect) {
                            item.singleRentSelect = false;
                            AppConfig.tagList.remove(item.skuId);
                        } else {
                            // Deselecting is not limited, selecting is. With the limit at 10 and
                            // 10 items already selected, the 11th tap shows the limit toast and
                            // returns before anything changes.
                            if (UserClosetBean.getSingleRentSelectCount(closetItems) >= noPriceSelectLimit) {
                                ToastUtils.show(getString(R.string.yies_suitcase_singlerent_more, noPriceSelectLimit));
                                return;
                            }
                            item.singleRentSelect = true;
                            AppConfig.tagList.add(item.skuId);
                        }
                        // The whole list is redrawn and the bottom bar recomputed from
                        // closetItems, since the selected count and total price both depend on
                        // every selected item.
                        adapter.notifyDataSetChanged();
                        updateSingleRentBottom();
                    }
                }
            }
        });
        // Long press opens a two-choice menu: delete the item or add its product to the wish list.
        adapter.setLongClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                showItemOptionsDialog(closetItems.get(position));
            }
        });
        // Tap on the item body opens the size sheet, which may swap the item's sku through
        // changeSku.
        adapter.setItemClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                showChangeSizeDialog(closetItems.get(position));
            }
        });
        // Clear action for the waiting group: collects the selected unavailable sku ids and asks
        // for confirmation with type 1, which deletes them.
        adapter.setClearListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                String selectNoAvailableSkuIds = UserClosetBean.getSelectNoAvailableSkuIds(closetItems);
                showConfirmNoAvailableDialog(1, selectNoAvailableSkuIds, null);
            }
        });
        // Move action for the waiting group: collects both sku ids and product ids, because the
        // move request takes sku ids while the wish-list bookkeeping in moveToFavorite uses
        // product ids.
        adapter.setRemoveListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View view, int position) {
                String selectNoAvailableSkuIds = UserClosetBean.getSelectNoAvailableSkuIds(closetItems);
                List<String> selectNoAvailableProductIds = UserClosetBean.getSelectNoAvailableProductIds(closetItems);
                showConfirmNoAvailableDialog(2, selectNoAvailableSkuIds, selectNoAvailableProductIds);
            }
        });
        NoticeJumpHelper.showNoticeById(mActivity, 3);
    }

    /**
     * Confirmation before a bulk action on the waiting items. type 1 deletes through removeItem
     * with isDeleteAll true; any other type moves to the wish list through moveToFavorite. Cancel
     * only dismisses.
     */
    void showConfirmNoAvailableDialog(int type, final String skuIds, final List<String> productIds) {
        String title = type == 1 ? "确定清空待返架单品吗？" : "确定将待返架单品移入心愿单吗？";
        new MaterialDialog.Builder(mActivity)
                .content(title)
                .contentGravity(GravityEnum.CENTER)
                .positiveText("确定").positiveColor(Color.parseColor("#ff544b"))
                .negativeText("取消").negativeColor(Color.parseColor("#cccccc"))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        if (type == 1) {
                            removeItem(skuIds, true);
                        } else {
                            moveToFavorite(skuIds, productIds);
                        }
                    }
                }).show();
    }

    /**
     * Options menu for one item: the first entry deletes it through removeItem, the second calls
     * addToFavorite with its product id and path.
     */
    void showItemOptionsDialog(final UserClosetBean.UserClosetItemsBean item) {
        new MaterialDialog.Builder(mActivity)
                .items(new String[]{ResourceUtils.getString(R.string.yies_box_option1), ResourceUtils.getString(R.string.yies_box_option2)})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            removeItem(item.skuId, false);
                        } else {
                            addToFavorite(item.productId, item.path);
                        }
                    }
                })
                .show();
    }

    /**
     * Sends productId and path through loadCouponStatusByCode. On success the toast depends on
     * whether AppConfig.searchHistory already holds productId; only the not-yet-present case posts
     * an AddWishEvent carrying the response string, the product id and mActivity.toString() as the
     * source. No loading dialog is used.
     */
    void addToFavorite(final String productId, String path) {
        ApiRequest.getInstance().loadCouponStatusByCode(productId, path, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String result) {
                if (AppConfig.searchHistory.contains(productId)) {
                    ToastUtils.showWithContext(mActivity, "这件单品已经在\u2f3c愿单了");
                } else {
                    ToastUtils.showWithContext(mActivity, "单品已成功加入心愿单");
                    EventBus.getDefault().post(new AddWishEvent(true, result, productId, mActivity.toString()));
                }
            }

            @Override
            protected void onError(ResultException error) {
                ToastUtils.showWithContext(mActivity, error.getMsg());
            }
        });
    }

    /**
     * isDeleteAll only picks the toast text. On success the loading dialog stays up and
     * loadClosetData(1) hides it after the reload; on error it is hidden here.
     */
    void removeItem(String skuIds, final boolean isDeleteAll) {
        loadingDialog.showLoading();
        ApiRequest.getInstance().loadCategoryDetailById(skuIds, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String result) {
                ToastUtils.showWithContext(mActivity, isDeleteAll ? "待返架单品已被成功清空" : "单品已被成功删除");
                loadClosetData(1);
            }

            @Override
            protected void onError(ResultException error) {
                loadingDialog.hideLoading();
                ToastUtils.showWithContext(mActivity, error.getMsg());
            }
        });
    }

    /**
     * After the server accepts the sku ids, each product id not yet in AppConfig.searchHistory is
     * added once, so a later addToFavorite for the same product takes its already-present branch.
     * The NameListEvent is posted even when productIds is null or empty, since only the loop is
     * guarded.
     */
    void moveToFavorite(String skuIds, final List<String> productIds) {
        ApiRequest.getInstance().loadShippingTemplate(skuIds, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String result) {
                if (CommonUtils.isNotEmpty(productIds)) {
                    for (String productId : productIds) {
                        if (!AppConfig.searchHistory.contains(productId)) {
                            AppConfig.searchHistory.add(productId);
                        }
                    }
                }
                EventBus.getDefault().post(new NameListEvent(true, productIds));
                ToastUtils.showWithContext(mActivity, "待返架单品已成功移入心愿单");
                loadClosetData(1);
            }

            @Override
            protected void onError(ResultException error) {
                ToastUtils.showWithContext(mActivity, error.getMsg());
            }
        });
    }

    /**
     * The dialog works on the item itself; on confirm, NewSkuBean.getSelectSize(item.skuList)
     * gives the picked size. Picking the current size (same skuName) only closes with a toast;
     * picking none leaves the dialog open with a prompt; a different size closes it and calls
     * changeSku with old and new sku ids.
     */
    void showChangeSizeDialog(final UserClosetBean.UserClosetItemsBean item) {
        final SuitcaseChangeSizeBottomSheetDialog dialog = new SuitcaseChangeSizeBottomSheetDialog(mActivity, R.style.BottomSheetDialog);
        dialog.bind(mActivity, item);
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSkuBean skuBean = NewSkuBean.getSelectSize(item.skuList);
                if (skuBean != null) {
                    if (!TextUtils.isEmpty(item.skuName) && item.skuName.equals(skuBean.skuName)) {
                        dialog.dismiss();
                        ToastUtils.showWithContext(mActivity, "您修改后的尺码和修改前一致");
                    } else {
                        dialog.dismiss();
                        changeSku(item.skuId, skuBean.skuId);
                    }
                } else {
                    ToastUtils.show("请选择要替换尺码");
                }
            }
        });
        dialog.show();
    }

    /**
     * Runs loadPaymentMethods first and ignores its result string; only success opens the deposit
     * page. depositTime is set to a fixed 300000 ms here, whereas updateOrderButton derives it as
     * lockEndTime minus serverNow.
     */
    private void gotoDeposit() {
        loadingDialog.showLoading();
        ApiRequest.getInstance().loadPaymentMethods(lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String result) {
                loadingDialog.hideLoading();
                closetData.depositInfo.depositTime = 300000L;
                DepositActivity.start2(mActivity, closetData.depositInfo, UserClosetBean.newBoxToOldBox(closetData
                        .userBoxItems), UserClosetBean.newBoxMetaToOldBoxPara(closetData.userBoxMeta));
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.show(e.getMsg());
                loadingDialog.hideLoading();
            }
        });
    }

    /**
     * Box-mode ordering gate. Order of checks: login, the 1000 ms repeat guard, the server
     * restriction, membership, a non-empty box, then the optional delay popup and deposit detours
     * before CreateOrderActivity. isDelayPopup is true from taps and auto-order, and false when
     * the delay popup's confirm button re-enters.
     */
    void submitOrder(boolean isDelayPopup) {
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin(mActivity, "");
            return;
        }
        // Example: an order page launched at t = 5000 ms sets lastOrderClickTime; a call at 5600
        // returns here, one at 6100 goes on.
        if ((System.currentTimeMillis() - lastOrderClickTime) < 1000) {
            return;
        }
        // Both fields are strings parsed with NumberUtils.parseInt. reasonType 6 is let through
        // like canUserOrder 1 here, in submitSingleRentOrder, updateSingleRentBottom and
        // updateOrderButton.
        int canOrder = NumberUtils.parseInt(closetData.orderRestriction.canUserOrder);
        int reasonType = NumberUtils.parseInt(closetData.orderRestriction.reasonType);
        if (canOrder == 1 || reasonType == 6) {
            if (!AppConfig.getInstance().isMember()) {
                ActivityNavigator.toBuyMember(mActivity, mActivity.toString());
            } else if (CommonUtils.isNotEmpty(closetData.userBoxItems)) {
                // With delayDays greater than 0, the first pass stops at showDelayPopup; its
                // confirm calls submitOrder(false), which skips this check and reaches the deposit
                // or order launch. If delayPopup is null, showDelayPopup returns and nothing else
                // happens on that pass.
                if (isDelayPopup && closetData.userBoxMeta != null && NumberUtils.parseInt(closetData.userBoxMeta.delayDays) > 0) {
                    showDelayPopup();
                    return;
                }
                // Deposit check comes after the delay popup, so a user with both first sees the
                // popup and then lands on the deposit page.
                if (closetData.depositInfo != null && NumberUtils.parseInt(closetData.depositInfo.isUseDeposit) == 1) {
                    gotoDeposit();
                    return;
                }
                lastOrderClickTime = System.currentTimeMillis();
                CreateOrderActivity.launch(mActivity, UserClosetBean.newBoxToOldBox(closetData.userBoxItems),
                        UserClosetBean.newBoxMetaToOldBoxPara(closetData.userBoxMeta));
            } else {
                ToastUtils.show("请勾选喜欢的单品下单");
            }
        } else {
            // Restricted branch. reasonType 2 opens BoxExceptionActivity; 1 and unlisted values
            // show the reason text; 7, 8, 9, 14 and 13 each get their own dialog. For 13 with no
            // unlockCoupon object, nothing is shown.
            if (reasonType == 1 || reasonType == 2) {
                if (reasonType == 2) {
                    BoxExceptionActivity.start(mActivity, null);
                    return;
                }
                showInfoDialog("暂时无法下单", closetData.orderRestriction.reasonMessage);
            } else if (reasonType == 7) {
                showOrderRestrictionDialog();
            } else if (reasonType == 8) {
                showRedirectDialog("暂时无法下单", closetData.orderRestriction.reasonMessage);
            } else if (reasonType == 9) {
                showBuyMemberDialog("暂时无法下单", closetData.orderRestriction.reasonMessage);
            } else if (reasonType == 14) {
                showUnlockPrompt("暂时无法下单", closetData.orderRestriction.reasonMessage);
            } else if (reasonType == 13) {
                UserClosetBean.OrderRestriction.UnlockCouponBean unlockCoupon = closetData.orderRestriction.unlockCoupon;
                if (unlockCoupon != null) {
                    showUnlockCouponDialog("暂时无法下单", unlockCoupon.reasonText, unlockCoupon);
                }
            } else {
                showInfoDialog("暂时无法下单", closetData.orderRestriction.reasonMessage);
            }
        }
    }

    /**
     * Shows why ordering is blocked and offers the unlock coupon. Returns without a dialog when
     * reason is empty; otherwise unlockCoupon must be non-null, as all three callers ensure.
     */
    private void showUnlockCouponDialog(String title, String reason, final UserClosetBean.OrderRestriction.UnlockCouponBean unlockCoupon) {
        if (TextUtils.isEmpty(reason)) {
            return;
        }
        SpannableStringBuilder builder;
        // The reason is split on highlightText and rebuilt with that text in black. Example:
        // reason "pay ABC now", highlight "ABC" gives "pay " plus black "ABC" plus " now"; if the
        // highlight ends the reason, temp has one element and the tail is "".
        if (!TextUtils.isEmpty(unlockCoupon.highlightText)) {
            String[] temp = reason.split(unlockCoupon.highlightText);
            builder = SpannableBuilder.create(temp[0])
                    .append(unlockCoupon.highlightText).foregroundColor(Color.BLACK)
                    .append(temp.length > 1 ? temp[1] : "").build();
        } else {
            builder = SpannableBuilder.create(reason).build();
        }

        new MaterialDialog.Builder(getContext())
                .title(title)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(builder)
                .contentColor(getResources().getColor(R.color.text_gray))
                .negativeText(unlockCoupon.hasUnlockCoupon ? "下次再用" : "暂不购买")
                .negativeColor(Color.parseColor("#4c000000"))
                .positiveText(unlockCoupon.hasUnlockCoupon ? "现在使用" : "购买解锁券")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // With a coupon in hand the positive button spends it; without one it
                        // opens the points-shop item page, but only when itemId is non-empty. The
                        // negative button has no callback beyond the dialog's own dismiss.
                        if (unlockCoupon.hasUnlockCoupon) {
                            useUnlockCoupon();
                        } else {
                            if (!TextUtils.isEmpty(unlockCoupon.itemId)) {
                                Intent intent = new Intent(mActivity, PointShopActDetailActivity.class);
                                intent.putExtra("item_id", unlockCoupon.itemId);
                                mActivity.startActivity(intent);
                            }
                        }
                    }
                })
                .build().show();
    }

    /**
     * Uses loadCheckoutResult; success is recognised only when the response string equals "true"
     * ignoring case, which triggers loadClosetData(1) so the restriction and buttons update. Any
     * other string shows a failure tip without reloading.
     */
    void useUnlockCoupon() {
        ApiRequest.getInstance().loadCheckoutResult(lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String result) {
                if ("true".equalsIgnoreCase(result)) {
                    loadClosetData(1);
                } else {
                    ToastUtils.showTip("使用失败!");
                }

            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showTip(e.getMsg());
            }
        });
    }

    /**
     * Only reached from submitOrder when delayDays is above 0. The confirm button re-enters
     * submitOrder(false); the other button has no callback, so it just closes.
     */
    private void showDelayPopup() {
        if (closetData.userBoxMeta.delayPopup == null) {
            return;
        }
        new MaterialDialog.Builder(getContext())
                .title(closetData.userBoxMeta.delayPopup.title)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(closetData.userBoxMeta.delayPopup.content)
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
     * Reached from the sheet's coupon divider through showCancelCouponDialog. Shows the response
     * string as a toast and reloads with type 1.
     */
    private void cancelUnlockCoupon() {
        ApiRequest.getInstance().loadPendingCount(lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String result) {
                ToastUtils.show(result);
                loadClosetData(1);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.show(e.getMsg());
            }
        });
    }

    /**
     * Prompt for reasonType 14. The positive button opens SuitcaseingActivity with FROM set to
     * SuitcaseFragment, but only when the host is a NewSuitcaseActivity; in other hosts it just
     * closes the dialog. No negative text is set, so the empty onNegative has no button to serve.
     */
    private void showUnlockPrompt(String title, String reason) {
        new MaterialDialog.Builder(getContext())
                .title(title)
                .titleColor(getResources().getColor(R.color.text_black))
                .titleGravity(GravityEnum.CENTER)
                .content(reason)
                .contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .dividerColor(ResourceUtils.getColor(R.color.transparent))
                .positiveText(ResourceUtils.getString(R.string.yies_yes))
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        if (mActivity != null && (mActivity instanceof NewSuitcaseActivity)) {
                            Intent intent = new Intent(mActivity, SuitcaseingActivity.class);
                            intent.putExtra("FROM", "SuitcaseFragment");
                            mActivity.startActivity(intent);
                        }
                    }
                })
                .show();
    }

    /**
     * Shared fallback for reasons without special handling; an empty reason means no dialog at
     * all.
     */
    private void showInfoDialog(String title, String reason) {
        if (TextUtils.isEmpty(reason)) {
            return;
        }
        new MaterialDialog.Builder(getContext())
                .title(title)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(reason)
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText(ResourceUtils.getString(R.string.yies_know))
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .build().show();
    }

    /**
     * Used for reasonType 7, both on an order attempt and by updateOrderButton on each redraw
     * while that restriction holds. Unlike showInfoDialog it does not skip an empty message.
     */
    private void showOrderRestrictionDialog() {
        new MaterialDialog.Builder(getContext())
                .content(closetData.orderRestriction.reasonMessage)
                .contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .dividerColor(ResourceUtils.getColor(R.color.transparent))
                .positiveText(ResourceUtils.getString(R.string.yies_yes))
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Used for reasonType 9; the buy button sends mActivity.toString() to the membership page, the
     * same argument submitOrder passes for non-members.
     */
    private void showBuyMemberDialog(String title, String reason) {
        new MaterialDialog.Builder(getContext())
                .title(title)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(reason)
                .contentColor(getResources().getColor(R.color.text_deep))
                .negativeText("我知道了")
                .negativeColor(ResourceUtils.getColor(R.color.text_light))
                .positiveText("购买会员")
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        ActivityNavigator.toBuyMember(mActivity, mActivity.toString());
                    }
                }).build().show();
    }

    /**
     * Used for reasonType 8; the positive button goes to the unlock payment page. An empty reason
     * shows nothing.
     */
    private void showRedirectDialog(String title, String reason) {
        if (TextUtils.isEmpty(reason)) {
            return;
        }
        new MaterialDialog.Builder(getContext())
                .title(title)
                .titleColor(getResources().getColor(R.color.text_black))
                .content(reason)
                .contentColor(getResources().getColor(R.color.text_gray))
                .negativeText(ResourceUtils.getString(R.string.yies_know))
                .negativeColor(Color.parseColor("#4c000000"))
                .positiveText(ResourceUtils.getString(R.string.yies_suit_case_unlock))
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        ActivityNavigator.toUnlockPay(mActivity);
                    }
                })
                .build().show();
    }

    /**
     * Redraws from closetData. The list view is used when either item group is non-empty, the
     * empty page otherwise. Returning early on null still hides the bubble and detaches the header
     * from emptyLayout.
     */
    void refreshView() {
        // Hidden on every redraw; updateOrderButton shows it again only for reasonType 13 with an
        // unlockCoupon.
        unlockCouponBubble.setVisibility(View.GONE);
        // Detaching first lets the empty branch below re-add the header without a second parent;
        // removeView on a view that is not a child does nothing.
        emptyLayout.removeView(boxHeaderView);
        if (closetData == null) {
            return;
        }
        if (CommonUtils.isNotEmpty(closetData.canRentUserClosetItems) || CommonUtils.isNotEmpty(closetData.needWaitUserClosetItems)) {
            emptyScrollView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);

            // can-rent items come first, waiting items after, so adapter positions follow that
            // order.
            closetItems.clear();
            boolean isFirst = true;
            if (CommonUtils.isNotEmpty(closetData.canRentUserClosetItems)) {
                UserClosetBean.resetSelectRentUserCloset(closetData.canRentUserClosetItems, AppConfig.tagList);
                // Marks the last entry of each group. Example: 3 can-rent and 2 waiting items give
                // 5 rows; rows 2 and 4 get lastAvailable, row 3 gets itemType 1 and isAvailable
                // true because can-rent rows precede it.
                closetData.canRentUserClosetItems.get(closetData.canRentUserClosetItems.size() - 1).lastAvailable = true;
                closetItems.addAll(closetData.canRentUserClosetItems);
                isFirst = false;
            }
            if (CommonUtils.isNotEmpty(closetData.needWaitUserClosetItems)) {
                closetData.needWaitUserClosetItems.get(0).itemType = 1;
                // isFirst is still true only when there were no can-rent items, so the first
                // waiting row then gets isAvailable false.
                closetData.needWaitUserClosetItems.get(0).isAvailable = !isFirst;
                closetData.needWaitUserClosetItems.get(closetData.needWaitUserClosetItems.size() - 1).lastAvailable = true;
                closetItems.addAll(closetData.needWaitUserClosetItems);
            }
            // Stores the row count (both groups) in AppConfig after each redraw.
            AppConfig.getInstance().setClosetCount(closetItems.size());
            // The available-count header text is shown only when there are can-rent items.
            headerAvailable.setVisibility(isFirst ? View.GONE : View.VISIBLE);

            if (closetData.userBoxMeta != null && !TextUtils.isEmpty(closetData.userBoxMeta.promoBannerImg)) {
                GlideImageLoader.loadImage(mActivity, closetData.userBoxMeta.promoBannerImg, headerImage);
                headerImage.setVisibility(View.VISIBLE);
            } else {
                headerImage.setVisibility(View.GONE);
            }

            // Must run before updateBoxStats: when updateOrderButton opens the deposit page it
            // clears autoCreateOrder, which stops updateBoxStats from starting an order.
            updateOrderButton();
            if (!AppConfig.getInstance().isSingleRentMode()) {
                bottomBoxShadow.setVisibility(View.VISIBLE);
                bottomBoxLayout.setVisibility(View.VISIBLE);
                singleRentBottom.setVisibility(View.GONE);
                updateBoxStats();
                // The guide shows until the first guide image is tapped, which stores
                // showSuitcaseBoxGuide as true.
                if (!DefaultInfoPrefs.getInstance().getBoolean("showSuitcaseBoxGuide")) {
                    boxGuideLayout.setVisibility(View.VISIBLE);
                    boxGuideImage1.setVisibility(View.VISIBLE);
                }
            } else {
                // Per-item mode hides the coupon line and the box bar and shows the per-item bar
                // instead.
                userCouponText.setVisibility(View.GONE);
                bottomBoxShadow.setVisibility(View.GONE);
                bottomBoxLayout.setVisibility(View.GONE);
                singleRentBottom.setVisibility(View.VISIBLE);
                refreshSingleRentBottom();
            }
            adapter.notifyDataSetChanged();
        } else {
            // No items: the header moves from the list into the empty page at index 0 so
            // in-progress boxes still show, and every bottom bar is hidden.
            recyclerView.removeView(boxHeaderView);
            emptyScrollView.setVisibility(View.VISIBLE);
            emptyLayout.addView(boxHeaderView, 0);
            refreshLayout.setVisibility(View.GONE);
            userCouponText.setVisibility(View.GONE);
            bottomBoxShadow.setVisibility(View.GONE);
            bottomBoxLayout.setVisibility(View.GONE);
            singleRentBottom.setVisibility(View.GONE);

            if (closetData.userBoxMeta != null && !TextUtils.isEmpty(closetData.userBoxMeta.promoBannerImg)) {
                GlideImageLoader.loadImage(mActivity, closetData.userBoxMeta.promoBannerImg, emptyImage);
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the header pages from a paired response: boxes in use and per-item orders. Called
     * only from the type 0 load. Each page shows up to four thumbnails, a count and a status line,
     * and opens SuitcaseingActivity when tapped.
     */
    void loadBoxHeaders() {
        ApiRequest.getInstance().loadCombinedProfile("B", "SINGLE_RENT", "1", lifecycleDestroy(), new ResultCallback<ResultPair<BoxAllInfoBean, CiZuOrderDetailListBean>>(mActivity) {
            @Override
            public void onNext(ResultPair<BoxAllInfoBean, CiZuOrderDetailListBean> pair) {
                boxHeaderView.setVisibility(View.VISIBLE);
                // Pages are rebuilt from scratch on each call, so repeated loads do not pile up
                // old pages.
                boxFlipper.removeAllViews();
                BoxAllInfoBean boxAllInfoBean = pair.first;
                CiZuOrderDetailListBean orderData = pair.second;
                // One page per box that has detail items; boxes with an empty or null detailInfo
                // get no page.
                if (boxAllInfoBean != null && CommonUtils.isNotEmpty(boxAllInfoBean.boxesInUse)) {
                    List<BoxListBean> boxListBeans = boxAllInfoBean.boxesInUse;
                    for (int i = 0; i < boxListBeans.size(); i++) {
                        List<String> list = new ArrayList<>();
                        List<BoxDetailInfoBean> detailInfoBeans = boxListBeans.get(i).detailInfo;
                        if (CommonUtils.isNotEmpty(detailInfoBeans)) {
                            for (int j = 0; j < detailInfoBeans.size(); j++) {
                                list.add(detailInfoBeans.get(j).thumbPic);
                            }
                            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.ll_newsuitcase_new_header_content, null);
                            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvProductPicture);
                            TextView abnormarState = (TextView) contentView.findViewById(R.id.tvAbnormalState);
                            TextView inUseState = (TextView) contentView.findViewById(R.id.tvInUseState);
                            TextView inUserdDetail = (TextView) contentView.findViewById(R.id.tvInUseDetails);
                            // The count is the number of thumbnail URLs collected, which is the
                            // number of detail entries for that box.
                            inUserdDetail.setText("共" + list.size() + "件商品,查看详情");
                            // A statusDesc of exactly 订单异常 swaps the in-use text for the abnormal
                            // label; any other value is shown after the 衣箱 prefix.
                            if ("订单异常".equals(boxListBeans.get(i).statusDesc)) {
                                inUseState.setVisibility(View.GONE);
                                abnormarState.setVisibility(View.VISIBLE);
                            } else {
                                inUseState.setText("衣箱" + boxListBeans.get(i).statusDesc);
                            }
                            // The third argument is reverseLayout, so rows with fewer than five
                            // images are laid out reversed, starting from the right end.
                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, list.size() < 5));
                            recyclerView.setAdapter(new ImagePreviewAdapter(list));
                            contentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, SuitcaseingActivity.class);
                                    startActivity(intent);
                                }
                            });

                            boxFlipper.addView(contentView);
                        }
                    }
                }

                // Per-item orders follow the same pattern, using productImage for thumbnails and
                // the orderStatus value ORDER_ABNORMAL for the abnormal label.
                if (orderData != null && CommonUtils.isNotEmpty(orderData.orderDetailList)) {
                    List<CiZuOrderDetailListBean.OrderDetailListBean> listBeans = orderData.orderDetailList;
                    for (int i = 0; i < listBeans.size(); i++) {
                        List<String> list = new ArrayList<>();
                        List<SingleRentProductDetailListBean> productDetailListBeans = listBeans.get(i).singleRentProductDetailList;
                        if (CommonUtils.isNotEmpty(productDetailListBeans)) {

                            for (int j = 0; j < productDetailListBeans.size(); j++) {
                                list.add(productDetailListBeans.get(j).productImage);
                            }
                            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.ll_newsuitcase_new_header_content, null);
                            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvProductPicture);
                            TextView abnormalState = (TextView) contentView.findViewById(R.id.tvAbnormalState);
                            TextView inUseState = (TextView) contentView.findViewById(R.id.tvInUseState);
                            TextView inUserdDetail = (TextView) contentView.findViewById(R.id.tvInUseDetails);
                            inUserdDetail.setText("共" + list.size() + "件商品,查看详情");
                            if ("ORDER_ABNORMAL".equals(listBeans.get(i).orderStatus)) {
                                inUseState.setVisibility(View.GONE);
                                abnormalState.setVisibility(View.VISIBLE);
                            } else {
                                inUseState.setText("衣箱" + listBeans.get(i).orderStatusContent);
                            }
                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, list.size() < 5));
                            recyclerView.setAdapter(new ImagePreviewAdapter(list));
                            contentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, SuitcaseingActivity.class);
                                    startActivity(intent);
                                }
                            });
                            boxFlipper.addView(contentView);
                        }
                    }
                }

                // Flipping starts only with two or more pages. With none, the header is removed
                // and the adapter set again so the list lays out without it.
                if (boxFlipper.getChildCount() > 0) {
                    if (boxFlipper.getChildCount() > 1) {
                        boxFlipper.startFlipping();
                    }
                } else {
                    recyclerView.setHeaderView(null);
                    recyclerView.setAdapter(adapter);
                    boxHeaderView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            // On failure the header is dropped and the list redrawn without it; no message is
            // shown.
            @Override
            protected void onError(ResultException e) {
                boxHeaderView.setVisibility(View.GONE);
                recyclerView.setHeaderView(null);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Thumbnail row for one header page. Item size is fixed per adapter and computed once in the
     * constructor from the screen width.
     */
    class ImagePreviewAdapter extends RecyclerView.Adapter {
        List<String> imageUrls;
        int itemWidth;

        public ImagePreviewAdapter(List<String> urls) {
            this.imageUrls = urls;
            // Example, assuming a 1080 px screen and dp2px giving 84 for 28 dp and 78 for 26 dp:
            // (1080 - 84) * 4 / 7 = 569.14, minus 78 gives 491.14, cast to 491, then integer
            // division by 5 gives 98 px wide.
            this.itemWidth = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 28.0F)) * 4.0F / 7.0F
                    - CommonUtils.dp2px(YiApplication.getInstance(), 26.0F)) / 5;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        @NonNull
        public ItemViewHolder createItem(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent; bindItem sets the sizes itself and casts the params to
            // RelativeLayout.LayoutParams, so ivImg and tvText must sit in a RelativeLayout in
            // item_image_new.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_image_new, null);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        public void bindItem(@NonNull ItemViewHolder holder, int position) {
            // Height is width times 5/4; with the 98 px example, 122.5 is cast down to 122.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            //宽度: ((屏幕的宽度 - 边距) * 4 / 7 - 间隔) / 5
            layoutParams.width = itemWidth;
            //高度 = 宽度 * 1.25
            layoutParams.height = (int) (layoutParams.width * 1f * 5f / 4);
            holder.image.setLayoutParams(layoutParams);

            // Holders are recycled, so the text is hidden first and shown again only for position
            // 4, at the same size as the images.
            holder.text.setVisibility(View.GONE);
            if (position == 4) {
                holder.text.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.text.getLayoutParams();
                layoutParams1.width = itemWidth;
                layoutParams1.height = (int) (layoutParams1.width * 1f * 5f / 4);
                holder.text.setLayoutParams(layoutParams1);
            }

            // Positions 0 to 3 load a resized, centre-cropped image with 6 dp rounded corners.
            // Position 4 and later clear Glide on the image so a recycled holder does not keep an
            // old picture.
            if (position < 4) {
                String imageUrl = ImageUrlUtils.getResizedUrl(imageUrls.get(position), itemWidth, (int) (itemWidth * 1f * 5f / 4));
                MultiTransformation<Bitmap> transformation = new MultiTransformation<Bitmap>(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6.0F), 0)
                );
                GlideImageLoader.loadImageWithTransformation(mActivity, imageUrl, transformation, holder.image);
            } else {
                com.bumptech.glide.Glide.with(mActivity).clear(holder.image);
            }
        }
    }

    /**
     * Holds the thumbnail image and the overlay text used at position 4.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView text;

        public ItemViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivImg);
            text = view.findViewById(R.id.tvText);
        }
    }

    /**
     * Box-mode bottom bar. Needs userBoxMeta non-null. Example: 10 base slots, 2 extended, 7 items
     * gives total 12 and remain 5, so the counter reads 7/12.
     */
    private void updateBoxStats() {
        int boxSlotCount = NumberUtils.parseInt(closetData.userBoxMeta.userBoxSlotCount);
        int extendedBoxSlotCount = NumberUtils.parseInt(closetData.userBoxMeta.extendedBoxSlotCount);
        int itemsCount;
        if (closetData.userBoxItems == null) {
            itemsCount = 0;
        } else {
            itemsCount = UserClosetBean.getUserBoxCount(closetData.userBoxItems);
        }

        int total = boxSlotCount + extendedBoxSlotCount;
        int remain = total - itemsCount;
        SpannableString remainText = new SpannableString(getString(R.string.yies_newsuitcase_remain, remain));
        // Colours from index 2 to three characters before the end. Example: a formatted text of 8
        // characters gets the colour on indices 2, 3 and 4. The string resource must be long
        // enough for these bounds.
        remainText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_primary)), 2, remainText.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomBoxRemain.setText(remainText);
        bottomBoxSize.setText(itemsCount + "/" + total);

        //是否启动库存锁
        if ("true".equalsIgnoreCase(closetData.userBoxMeta.stockLockBtn)) {
            // endtime is the remaining lock time in ms. It is passed as is to startCountdown when
            // positive; zero, negative, or a disabled lock cancels any running countdown.
            long endtime = NumberUtils.parseLong(closetData.userBoxMeta.stockLockRemainingMillis);
            if (endtime > 0) {
                CountdownManager.getInstance().startCountdown(endtime);
            } else {
                CountdownManager.getInstance().cancel();
            }
        } else {
            CountdownManager.getInstance().cancel();
        }
        //优惠券信息
        if (AppConfig.getInstance().isMember()) {
            // For members, the coupon line shows only when no extended slots are in use. For
            // non-members its visibility is left as it was.
            if (NumberUtils.parseInt(closetData.userBoxMeta.extendedBoxSlotCount) <= 0) {
                userCouponText.setVisibility(View.VISIBLE);
                if (NumberUtils.parseInt(closetData.userBoxMeta.userAddClothCouponCount) > 0) {
                    SpannableString couponText = new SpannableString(getString(R.string.yies_newsuitcase_coupon_user_tip, closetData.userBoxMeta.userAddClothCouponCount));
                    // Colours the count digits after the first two characters. Example: count "12"
                    // colours indices 2 and 3.
                    couponText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), 2, 2 + closetData.userBoxMeta.userAddClothCouponCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    userCouponText.setText(couponText);
                } else {
                    userCouponText.setText(getString(R.string.yies_newsuitcase_coupon_addcoupon));
                }
            } else {
                userCouponText.setVisibility(View.GONE);
            }
        }
        // Keeps an already created sheet in step with the new data; it is not created here.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setData(closetData);
        }

        // Reset before showBoxSheet so a later redraw does not reopen the sheet again.
        if (needRefreshAfterCoupon) {
            needRefreshAfterCoupon = false;
            showBoxSheet();
        }
        if (autoCreateOrder) {
            autoCreateOrder = false;
            onSubmitOrder();
        }
    }

    /**
     * Reads two config values before the first load; NumberUtils.parseInt turns each config string
     * into the stored limit. Missing entries keep the defaults of 3 and 10.
     */
    @Override
    public void loadData() {
        AppConfigListBean.AppConfigBean bannerShowCount = AppConfigListBean.getAppConfig(AppConfig.appConfigList, "K_RENTCASE_BANNER_SHOW_COUNT");
        if (bannerShowCount != null) {
            this.bannerShowCount = NumberUtils.parseInt(bannerShowCount.value);
        }
        AppConfigListBean.AppConfigBean noPriceSelectLimit = AppConfigListBean.getAppConfig(AppConfig.appConfigList, "K_RENTCASE_NOPRICE_CANSELECTECONT");
        if (noPriceSelectLimit != null) {
            this.noPriceSelectLimit = NumberUtils.parseInt(noPriceSelectLimit.value);
        }
        getDefaultData();
    }

    /**
     * Only RESULT_OK from request 1280, the coupon page opened from the bottom line or the sheet,
     * marks the sheet to reopen on the next box-mode redraw.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1280) {
            needRefreshAfterCoupon = true;
        }
    }

    /**
     * Common entry for box ordering from the submit button, the sheet and auto-order; true lets
     * the delay popup appear.
     */
    private void onSubmitOrder() {
        submitOrder(true);
    }

    /**
     * Routes every click registered in initView by view id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // Both banner images open the same promo URL from userBoxMeta.
            case R.id.ivNewSuitcaseEmpty:
            case R.id.ivHeaderSuitcase:
                NoticeJumpHelper.openUrl(mActivity, closetData.userBoxMeta.promoBannerUrl);
                break;
            case R.id.llHeaderSuitcase:
            // Header and bubble act only when ordering is blocked: reasonType 2, 8, 13 and 14 each
            // have a target; other types, and the can-order state, fall through with no effect.
            case R.id.btvUnlockCoupon: {
                int canOrder = NumberUtils.parseInt(closetData.orderRestriction.canUserOrder);
                int reasonType = NumberUtils.parseInt(closetData.orderRestriction.reasonType);
                if (canOrder != 1) {
                    if (reasonType == 2) {
                        BoxExceptionActivity.start(mActivity, null);
                        return;
                    }
                    if (reasonType == 8) {
                        ActivityNavigator.toUnlockPay(mActivity);
                        return;
                    } else if (reasonType == 13) {
                        UserClosetBean.OrderRestriction.UnlockCouponBean unlockCoupon = closetData.orderRestriction.unlockCoupon;
                        if (unlockCoupon != null) {
                            showUnlockCouponDialog("暂时无法下单", unlockCoupon.reasonText, unlockCoupon);
                        }
                        return;
                    } else if (reasonType == 14) {
                        if (mActivity != null && (mActivity instanceof NewSuitcaseActivity)) {
                            intent = new Intent(mActivity, SuitcaseingActivity.class);
                            intent.putExtra("FROM", "SuitcaseFragment");
                            mActivity.startActivity(intent);
                        }
                        return;
                    }
                }
                break;
            }
            // Sends the tracking call, then opens (or creates) the box sheet.
            case R.id.flBottomBox:
                ClosetTracker.trackClosetBox();
                showBoxSheet();
                break;
            case R.id.btnBottomBoxSubmit:
                onSubmitOrder();
                break;
            case R.id.btnSingleRentSubmit:
                submitSingleRentOrder(true);
                break;
            case R.id.btnNewSuitcaseEmpty:
                ActivityNavigator.toMain(mActivity, 16);
                break;
            // Request code 1280 is what onActivityResult checks to reopen the sheet afterwards.
            case R.id.tvUserCoupon:
                intent = new Intent(mActivity, SelectJiaYiCouponActivity.class);
                startActivityForResult(intent, 1280);
                break;
            // First guide image hands over to the second and stores the flag so refreshView will
            // not show the guide again.
            case R.id.ivSuitcaseBoxGuide1:
                boxGuideImage1.setVisibility(View.GONE);
                boxGuideImage2.setVisibility(View.VISIBLE);
                DefaultInfoPrefs.getInstance().putBoolean("showSuitcaseBoxGuide", true);
                break;
            case R.id.ivSuitcaseBoxGuide2:
                boxGuideImage2.setVisibility(View.GONE);
                boxGuideLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Called when the stock countdown ends; the screen reloads with type 1 whether the request
     * succeeds or fails.
     */
    private void loadRentStatus() {
        ApiRequest.getInstance().loadFavoriteList(lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String result) {
                loadClosetData(1);
            }

            @Override
            protected void onError(ResultException e) {
                loadClosetData(1);
            }
        });


    }

    /**
     * 从服务器加载数据
     */
    void loadClosetData(final int type) {
        // type 0 is the first load (ends lazy-load state and loads the header), 1 shows the
        // loading dialog and hides it afterwards, 2 comes from pull-to-refresh and finishes that
        // animation. Other values fetch and redraw only.
        if (type == 1 && !loadingDialog.isLoadingShowing()) {
            loadingDialog.showLoading();
        }
        ApiRequest.getInstance().loadHotSearchWords(lifecycleDestroy(), new ResultCallback<UserClosetBean>() {
            @Override
            public void onNext(UserClosetBean closetBean) {
                // Replaced before refreshView so redraws and later clicks read the same response.
                closetData = closetBean;
                refreshView();
                if (type == 2) {
                    refreshLayout.finishRefresh();
                } else if (type == 1) {
                    loadingDialog.hideLoading();
                } else if (type == 0) {
                    endNetAssessData();
                    loadBoxHeaders();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // On failure the old closetData stays. Types other than 2 hide the dialog and call
                // the inherited refreshData.
                if (type == 2) {
                    refreshLayout.finishRefresh();
                } else {
                    loadingDialog.hideLoading();
                    refreshData();
                }
            }
        });
    }

    /**
     * 移除单品
     */
    void removeSuitcaseItem(String skuId) {
        // Used by the box-mode tap on an item already in the box and by the sheet's product click.
        // Success leaves the dialog showing for loadClosetData(1) to hide.
        loadingDialog.showLoading();
        ApiRequest.getInstance().loadRecordsByCodeAsync(skuId, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String result) {
                loadClosetData(1);
            }

            @Override
            protected void onError(ResultException e) {
                loadingDialog.hideLoading();
                ToastUtils.show(e.getMsg());
            }
        });
    }

    /**
     * 添加单品至购物车
     */
    private void addToCart(String skuId, String state) {
        // Reads the raw JSON instead of a typed result because a response with a code other than
        // 100 still carries a message to show.
        loadingDialog.showLoading();
        ApiRequest.getInstance().loadSearchResult(skuId, 0, null, state, lifecycleDestroy(), new ResultCallback<JSONObject>() {
            @Override
            public void onNext(JSONObject s) {
                int code = s.optInt("code");
                String msg = s.optString("msg");
                if (code == 100) {
                    JSONObject data = s.optJSONObject("data");
                    AddCartResultBean resultBean = ApiClient.gson.fromJson(data.toString(), AddCartResultBean.class);
                    // needClothCoupon "1" means the add was not finished: the message is shown and
                    // the box sheet opens without a reload. Otherwise addResult 1 reloads, and any
                    // other value only hides the dialog.
                    if ("1".equalsIgnoreCase(resultBean.needClothCoupon)) {
                        loadingDialog.hideLoading();
                        ToastUtils.show(msg);
                        showBoxSheet();
                    } else {
                        if (NumberUtils.parseInt(resultBean.addResult) == 1) {
                            loadClosetData(1);
                        } else {
                            loadingDialog.hideLoading();
                        }
                    }
                } else {
                    loadingDialog.hideLoading();
                    ToastUtils.showWithContext(mActivity, msg);
                }
            }

            @Override
            protected void onError(ResultException e) {
                loadingDialog.hideLoading();
                ToastUtils.showWithContext(mActivity, e.getMsg());
            }
        });
    }

    /**
     * 换码
     */
    private void changeSku(String skuId, String newSkuId) {
        // No loading dialog is shown before this request; the type 1 reload on success shows and
        // hides it, and the response string is shown as a toast.
        ApiRequest.getInstance().loadSearchParamProducts(skuId, newSkuId, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String msg) {
                loadClosetData(1);
                ToastUtils.showWithContext(mActivity, msg);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showWithContext(mActivity, e.getMsg());
            }
        });
    }

    /**
     * 显示购物箱列表
     */
    void showBoxSheet() {
        // Built once with its listeners; later calls only show it. Data updates come from
        // updateBoxStats through setData.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new SuitcaseBottomSheetDialog(mActivity, R.style.BottomSheetDialog);
            bottomSheetDialog.setData(closetData);
            bottomSheetDialog.setProductClickListener(new SuitcaseBottomSheetDialog.ProductClickListener() {
                @Override
                public void onProductClick(UserClosetBean.UserClosetItemsBean bean) {
                    removeSuitcaseItem(bean.skuId);
                }
            });
            bottomSheetDialog.setCouponClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, SelectJiaYiCouponActivity.class);
                    startActivityForResult(intent, 1280);
                    bottomSheetDialog.dismiss();
                }
            });
            // The stock box only opens the lock dialog when no countdown is running.
            bottomSheetDialog.setStockClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CountdownManager.getInstance().isFinished()) {
                        showStockLockDialog();
                    }
                }
            });
            bottomSheetDialog.setDividerCouponClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelCouponDialog();
                }
            });
            bottomSheetDialog.setSubmitClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubmitOrder();
                }
            });
        }
        // Avoids calling show on a dialog that is already on screen, for example when
        // needRefreshAfterCoupon and addToCart both open it.
        if (!bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * The custom layout's tip text gets the BoxStockTip style on characters 5 to 9 (end index 10
     * is exclusive), so the yies_box_tip string must be at least 10 characters long.
     */
    private void showStockLockDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.ll_box_stocklock, false)
                .positiveText(getString(R.string.yies_box_stocklock_confirm))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeColor(getResources().getColor(R.color.text_light))
                .negativeText(getString(R.string.yies_box_stocklock_cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.cancel();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Locks only when the last loaded remaining time is zero or less.
                        if (NumberUtils.parseLong(closetData.userBoxMeta.stockLockRemainingMillis) <= 0) {
                            lockStock();
                        }
                    }
                }).build();
        View dlgView = materialDialog.getCustomView();
        TextView textView = (TextView) dlgView.findViewById(R.id.tvBoxStockTip);
        SpannableString stockTip = new SpannableString(getString(R.string.yies_box_tip));
        stockTip.setSpan(new TextAppearanceSpan(mActivity, R.style.BoxStockTip), 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(stockTip);
        materialDialog.show();
    }

    /**
     * 锁库存
     */
    void lockStock() {
        // The response is the lock duration as a string; it starts the countdown, whose ticks then
        // fill in the sheet's stock text. The sheet's stock box is marked selected when the sheet
        // exists.
        ApiRequest.getInstance().loadFavoriteCount(lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String duration) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.setStockBoxSelected(true);
                }
                CountdownManager.getInstance().startCountdown(NumberUtils.parseLong(duration));
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.show(e.getMsg());
            }
        });
    }

    /**
     * 显示购物筐取消追加券弹框
     */
    private void showCancelCouponDialog() {
        // Yes dismisses and calls cancelUnlockCoupon, which reloads; no only dismisses.
        new MaterialDialog.Builder(mActivity)
                .content(ResourceUtils.getString(R.string.yier_box_cancel_coupon))
                .contentColor(ResourceUtils.getColor(R.color.text_color_deep))
                .contentGravity(GravityEnum.CENTER)
                .dividerColor(ResourceUtils.getColor(R.color.transparent))
                .negativeText(ResourceUtils.getString(R.string.yies_no))
                .negativeColor(ResourceUtils.getColor(R.color.text_color_light))
                .positiveText(ResourceUtils.getString(R.string.yies_yes))
                .positiveColor(ResourceUtils.getColor(R.color.main_primary))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        cancelUnlockCoupon();
                    }
                })
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clearing the listener stops countdown ticks from reaching this fragment while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        CountdownManager.getInstance().setListener(null);
    }

    /**
     * Reloads on return only after the first lazy load has run and while the fragment is visible,
     * using the inherited flags, then takes the countdown listener back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isDataInitiated && isVisibleToUser) {
            getDefaultData();
        }
        CountdownManager.getInstance().setListener(this);
    }

    /**
     * Reloads status before touching the sheet, so a reload still happens when the sheet was never
     * created.
     */
    @Override
    public void onCountdownFinish() {
        loadRentStatus();
        if (bottomSheetDialog == null) {
            return;
        }
        bottomSheetDialog.setStockBoxVisibility(View.GONE);
    }

    /**
     * The first tick after the sheet exists makes its stock box visible; each tick writes the
     * remaining time through CommonUtils.formatTime.
     */
    @Override
    public void onCountdownTick(long remainMillis) {
        if (bottomSheetDialog == null) {
            return;
        }
        if (bottomSheetDialog.getStockBoxVisibility() != View.VISIBLE) {
            bottomSheetDialog.setStockBoxVisibility(View.VISIBLE);
        }
        bottomSheetDialog.setStockBoxText(String.format(getString(R.string.yies_newsuitcase_stock_remain), CommonUtils.formatTime(remainMillis)));
    }

    /**
     * 刷新按件租用底部
     */
    private void refreshSingleRentBottom() {
        // Thin wrapper that refreshView calls for the per-item bottom bar.
        updateSingleRentBottom();
    }

    /**
     * Per-item ordering gate with the same login, 1000 ms and restriction checks as submitOrder.
     * clickEvent true comes from the button; false comes from the membership card's skip button so
     * the card is not shown twice.
     */
    private void submitSingleRentOrder(boolean clickEvent) {
        if (!AppConfig.getInstance().isLoggedIn()) {
            ActivityNavigator.toLogin(mActivity, "");
            return;
        }
        if ((System.currentTimeMillis() - lastOrderClickTime) < 1000) {
            return;
        }
        int canOrder = NumberUtils.parseInt(closetData.orderRestriction.canUserOrder);
        int reasonType = NumberUtils.parseInt(closetData.orderRestriction.reasonType);
        if (canOrder == 1 || reasonType == 6) {
            // Users who cannot rent per item are sent to the rent card page instead of ordering.
            if (!AppConfig.getInstance().canSingleRent()) {
                ActivityNavigator.toSingleRentCard(mActivity, 0);
            } else {
                String skuListStr = UserClosetBean.getSingleRentSelectSkuList(closetItems);
                if (!TextUtils.isEmpty(skuListStr)) {
                    int piece = UserClosetBean.getSingleRentSelectSeat(closetItems);
                    boolean showPlayer = DefaultInfoPrefs.getInstance().getBoolean("showSingleRentToMember");
                    // The card shows once per install: e.g. with bannerShowCount 3 and 2 seats
                    // selected, the first tap stores the flag and shows the card; later taps, or 4
                    // seats, go straight to the order page.
                    if (clickEvent && piece <= bannerShowCount && !showPlayer) {
                        DefaultInfoPrefs.getInstance().putBoolean("showSingleRentToMember", true);
                        showSingleRentMemberDialog();
                    } else {
                        lastOrderClickTime = System.currentTimeMillis();
                        CreateSingleRentOrderActivity.start(mActivity, skuListStr);
                    }
                } else {
                    ToastUtils.show("请勾选喜欢的单品下单");
                }
            }
        } else {
            if (reasonType == 1 || reasonType == 2) {
                if (reasonType == 2) {
                    BoxExceptionActivity.start(mActivity, null);
                    return;
                }
                showInfoDialog("暂时无法下单", closetData.orderRestriction.reasonMessage);
            } else if (reasonType == 7) {
                showOrderRestrictionDialog();
            } else if (reasonType == 8) {
                showRedirectDialog("暂时无法下单", closetData.orderRestriction.reasonMessage);
            } else if (reasonType == 9) {
                showBuyMemberDialog("暂时无法下单", closetData.orderRestriction.reasonMessage);
            } else if (reasonType == 14) {
                showUnlockPrompt("暂时无法下单", closetData.orderRestriction.reasonMessage);
            } else if (reasonType == 13) {
                UserClosetBean.OrderRestriction.UnlockCouponBean unlockCoupon = closetData.orderRestriction.unlockCoupon;
                if (unlockCoupon != null) {
                    showUnlockCouponDialog("暂时无法下单", unlockCoupon.reasonText, unlockCoupon);
                }
            } else {
                showInfoDialog("暂时无法下单", closetData.orderRestriction.reasonMessage);
            }
        }
    }

    /**
     * Offers the rent card before a small per-item order. Its image, text and highlight come from
     * config entries; the left button continues the order, the right goes to the rent card page,
     * the top icon only closes.
     */
    private void showSingleRentMemberDialog() {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_suitcase_singlerenttomember_dlg, null);
        ResizeImageView cal_image = (ResizeImageView) view.findViewById(R.id.rivImage);
        TextView cal_description = (TextView) view.findViewById(R.id.tvSubTitle);
        AppConfigListBean.AppConfigBean imageUrl = AppConfigListBean.getAppConfig(AppConfig.appConfigList, "K_RENTCASE_BANNER_IMAGE");
        if (imageUrl != null && !TextUtils.isEmpty(imageUrl.value)) {
            MultiTransformation<Bitmap> transformation = new MultiTransformation<Bitmap>(new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 7.0F), 0, RoundedCornersTransformation.CornerType.TOP));
            GlideImageLoader.loadImageWithTransformation(mActivity, imageUrl.value, transformation, cal_image);
        }
        String text = null;
        AppConfigListBean.AppConfigBean content = AppConfigListBean.getAppConfig(AppConfig.appConfigList, "K_RENTCASE_BANNER_TEXT");
        if (content != null && !TextUtils.isEmpty(content.value)) {
            text = content.value;
        }
        if (!TextUtils.isEmpty(text)) {
            // Config text marks line breaks with <BR>, turned into real newlines before display.
            text = text.replace("<BR>", "\n");
        }
        String highlightText = null;
        AppConfigListBean.AppConfigBean highlight_text = AppConfigListBean.getAppConfig(AppConfig.appConfigList, "K_RENTCASE_BANNER_HILIIGHT_TEXT");
        if (highlight_text != null && !TextUtils.isEmpty(highlight_text.value)) {
            highlightText = highlight_text.value;
        }
        if (TextUtils.isEmpty(highlightText)) {
            cal_description.setText(text);
        } else {
            SpannableString spannableString = new SpannableString(text);
            // Example: text "rent now SAVE" with highlight "SAVE" gives begin 9 and end 13,
            // coloured red.
            int begin = text.indexOf(highlightText);
            int end = begin + highlightText.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cal_description.setText(spannableString);
        }
        Button cal_neg = (Button) view.findViewById(R.id.btnNo);
        Button cal_pos = (Button) view.findViewById(R.id.btnYes);
        ImageView cal_top_icon = (ImageView) view.findViewById(R.id.ivClose);

        cal_neg.setSelected(true);
        cal_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissCard();
                submitSingleRentOrder(false);
            }
        });
        cal_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissCard();
                ActivityNavigator.toSingleRentCard(mActivity, 0);
            }
        });
        cal_top_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissCard();
            }
        });
        dialog.setContent(view);
        dialog.showCard();
    }

    /**
     * Per-item bottom bar. When ordering is allowed it shows either the no-rent-card texts, the
     * selected count and price, or a prompt; when blocked it shows greyTextMsg and the order
     * button text from userBoxMeta.
     */
    private void updateSingleRentBottom() {
        int canOrder = NumberUtils.parseInt(closetData.orderRestriction.canUserOrder);
        int reasonType = NumberUtils.parseInt(closetData.orderRestriction.reasonType);
        if (canOrder == 1 || reasonType == 6) {
            singleRentSubmit.setText(getString(R.string.yies_suitcase_go));
            if (!AppConfig.getInstance().canSingleRent()) {
                singleRentSubmit.setSelected(true);
                singleRentPiece.setText(getString(R.string.yies_suitcase_singlerent_no_title));
                singleRentSubmit.setText(getString(R.string.yies_suitcase_singlerent_no_subtitle));
            } else {
                String bottomInfo = UserClosetBean.getSingleRentSelectItem(closetItems);
                if (!TextUtils.isEmpty(bottomInfo)) {
                    singleRentSubmit.setSelected(true);
                    // getSingleRentSelectItem returns "count,price"; e.g. "3,297" fills the piece
                    // text with 3 and the price text with 297. The early return keeps the price
                    // visible, unlike the other paths below.
                    String[] national = bottomInfo.split(",");
                    singleRentPiece.setText(getString(R.string.yies_suitcase_piece, national[0]));
                    singleRentPrice.setText(getString(R.string.yies_suitcase_allprice, national[1]));
                    singleRentPiece.setVisibility(View.VISIBLE);
                    singleRentPrice.setVisibility(View.VISIBLE);
                    return;
                } else {
                    singleRentSubmit.setSelected(false);
                    singleRentPiece.setText(getString(R.string.yies_suitcase_singlerent_please));
                }
            }
            singleRentPiece.setVisibility(View.VISIBLE);
            singleRentPrice.setVisibility(View.GONE);
        } else {
            singleRentPiece.setText(closetData.orderRestriction.greyTextMsg);
            singleRentPiece.setVisibility(View.VISIBLE);
            singleRentPrice.setVisibility(View.GONE);
            if (TextUtils.isEmpty(closetData.userBoxMeta.orderBtnText)) {
                singleRentSubmit.setText("暂时无法下单");
            } else {
                singleRentSubmit.setText(closetData.userBoxMeta.orderBtnText);
            }
            singleRentSubmit.setSelected(false);
        }
    }

    /**
     * Sets the box-mode submit button and header tip from the restriction, then may open the
     * deposit or reserve page. Logged-out users get the enabled button with no restriction header.
     */
    private void updateOrderButton() {
        if (AppConfig.getInstance().isLoggedIn()) {
            int canOrder = NumberUtils.parseInt(closetData.orderRestriction.canUserOrder);
            int reasonType = NumberUtils.parseInt(closetData.orderRestriction.reasonType);
            // Blocked state: the header shows, the button shows orderBtnText (or a fixed fallback)
            // and is deselected.
            if (canOrder != 1 && reasonType != 6) {
                headerLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(closetData.userBoxMeta.orderBtnText)) {
                    bottomSubmitButton.setText("暂时无法下单");
                } else {
                    bottomSubmitButton.setText(closetData.userBoxMeta.orderBtnText);
                }
                bottomSubmitButton.setSelected(false);
                if (reasonType == 2) {
                    // Adds an arrow image on the last character and colours the last 7 characters.
                    // Example: a 20-character text gets the arrow on index 19 and colour on 13 to
                    // 19. The reason 8 and 14 cases below colour the last 4.
                    SpannableString content = new SpannableString(getString(R.string.yies_newsuitcase_reason_exception, closetData.orderRestriction.reasonMessage));
                    Drawable drawable= getResources().getDrawable(R.mipmap.arrow_right_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    VerticalImageSpan span = new VerticalImageSpan(drawable, -100);

                    content.setSpan(span, content.length() - 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.main_primary));
                    content.setSpan(color, content.length() - 7, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    headerTip.setText(content);
                } else if (reasonType == 8) {
                    SpannableString content = new SpannableString(getString(R.string.yies_newsuitcase_reason_pay, closetData.orderRestriction.reasonMessage));
                    Drawable drawable= getResources().getDrawable(R.mipmap.arrow_right_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    VerticalImageSpan span = new VerticalImageSpan(drawable, -100);

                    content.setSpan(span, content.length() - 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.main_primary));
                    content.setSpan(color, content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    headerTip.setText(content);
                } else if (reasonType == 14) {
                    SpannableString content = new SpannableString(getString(R.string.yies_newsuitcase_reason_confirm, closetData.orderRestriction.reasonMessage));
                    Drawable drawable= getResources().getDrawable(R.mipmap.arrow_right_red);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    VerticalImageSpan span = new VerticalImageSpan(drawable, -100);
                    content.setSpan(span, content.length() - 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.main_primary));
                    content.setSpan(color, content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    headerTip.setText(content);
                } else if (reasonType == 13) {
                    // For reasonType 13 the bubble text and the tip's link text depend on
                    // hasUnlockCoupon; with a coupon the button is re-enabled as 寄送衣箱, so a tap
                    // reaches submitOrder's restriction branch and the coupon dialog.
                    UserClosetBean.OrderRestriction.UnlockCouponBean unlockCoupon = closetData.orderRestriction.unlockCoupon;
                    if (unlockCoupon != null) {
                        unlockCouponBubble.setVisibility(View.VISIBLE);
                        unlockCouponBubble.setText(unlockCoupon.hasUnlockCoupon ? "已有解锁券 立即使用" : "今天可下单 立即解锁");
                        SpannableStringBuilder tip = SpannableBuilder.create(closetData.orderRestriction.reasonMessage)
                                .append(unlockCoupon.hasUnlockCoupon ? "\n立即使用" : "立刻购买")
                                .foregroundColor(getResources().getColor(R.color.main_primary)).append("图片")
                                .imageRes(R.mipmap.arrow_right_red).build();
                        headerTip.setText(tip);
                        if (unlockCoupon.hasUnlockCoupon) {
                            bottomSubmitButton.setText("寄送衣箱");
                            bottomSubmitButton.setSelected(true);
                        }
                    } else {
                        headerTip.setText(closetData.orderRestriction.reasonMessage);
                    }
                } else {
                    headerTip.setText(closetData.orderRestriction.reasonMessage);
                }
            } else {
                if (AppConfig.getInstance().isMember() || AppConfig.getInstance().canSingleRent()) {
                    bottomSubmitButton.setText("寄送衣箱");
                } else {
                    bottomSubmitButton.setText(getString(R.string.yies_suitcase_singlerent_no_subtitle));
                }
                bottomSubmitButton.setSelected(true);
                headerLayout.setVisibility(View.GONE);
            }
            // Runs on every logged-in redraw, whether or not the bubble was made visible above.
            unlockCouponBubble.playAnimation();
            // Because refreshView calls this after each load, the reasonType 7 dialog appears
            // again on every reload while that restriction lasts.
            if (canOrder != 1 && reasonType == 7) {
                showOrderRestrictionDialog();
            }
        } else {
            if (AppConfig.getInstance().isMember() || AppConfig.getInstance().canSingleRent()) {
                bottomSubmitButton.setText("寄送衣箱");
            } else {
                bottomSubmitButton.setText(getString(R.string.yies_suitcase_singlerent_no_subtitle));
            }
            bottomSubmitButton.setSelected(true);
            headerLayout.setVisibility(View.GONE);
        }

        // After the buttons, a logged-in user may be redirected: an active deposit lock wins over
        // a pending order. Requires depositInfo non-null.
        if (AppConfig.getInstance().isLoggedIn()) {
            int changeNumber = NumberUtils.parseInt(closetData.pendingOrderId);
            long serverNow = NumberUtils.parseLong(closetData.depositInfo.serverNow);
            long lockEndTime = NumberUtils.parseLong(closetData.depositInfo.lockEndTime);
            // Example: serverNow 1000000 and lockEndTime 1180000 with isUseDeposit 1 gives
            // depositTime 180000 ms; with lockEndTime at or before serverNow the deposit page is
            // skipped.
            boolean showDeposit = NumberUtils.parseInt(closetData.depositInfo.isUseDeposit) == 1 && lockEndTime > serverNow;
            if (showDeposit) {
                autoCreateOrder = false;
                closetData.depositInfo.depositTime = lockEndTime - serverNow;
                DepositActivity.start2(mActivity, closetData.depositInfo, UserClosetBean.newBoxToOldBox(closetData
                                .userBoxItems),
                        UserClosetBean.newBoxMetaToOldBoxPara(closetData.userBoxMeta));
            } else if (changeNumber > 0) {
                // Remaining reserve time in ms: reserveEndTime minus systemNow, both server
                // values, so the device clock is not involved.
                long reserveEndTime = NumberUtils.parseLong(closetData.reserveEndTime) - NumberUtils.parseLong(closetData.systemNow);
                ReserveInfoBean reserveInfoBean = new ReserveInfoBean(reserveEndTime, true
                        , NumberUtils.parseInt(closetData.showExtraBtn) == 1, closetData.pendingOrderId);
                Intent intent = new Intent(mActivity, RevertActivity.class);
                intent.putExtra("activityInfo", reserveInfoBean);
                startActivity(intent);
            }
        }
    }
}
