/*
 * Runs a membership-card checkout: it fetches purchasable cards from the server, lets the user
 * pick a card, coupon, invitation code, auto-pay flag, pay way and huabei plan, then submits the
 * order and hands off to Alipay or WeChat. Changing a card's coupon, invitation code or auto-pay
 * flag goes back through loadCards, which replaces cardDetails and re-renders through refreshAll,
 * while card taps and pay-way clicks redraw locally. Most show* methods read the chosen card
 * through getCurrentCard and selectedCardIndex. Contract-binding orders end by polling order
 * status after onResume; direct payments end through SDK callbacks that call finishWithPayResult.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.adapter.HuaBeiFQAdapter;
import com.valnoza.ui.adapter.PromotionAdapter;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.CardBenefitBean;
import com.valnoza.ui.bean.CardDetailBean;
import com.valnoza.ui.bean.CardListBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.HuabeiBean;
import com.valnoza.ui.bean.PaySuccessInfoBean;
import com.valnoza.ui.bean.PromotionBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.bean.WechatpayUserContractBindingBean;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.LoadingView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Position of the chosen card in cardDetails; getCurrentCard reads it, and it is the child
     * index in both card containers, so it has to be below cardDetails.size() whenever the card
     * rows are rebuilt.
     */
    int selectedCardIndex;
    /**
     * Cards from the latest server response; the list is created once in initData and then cleared
     * and refilled in place by loadCards.
     */
    List<CardDetailBean> cardDetails;

    /**
     * Backing list given to promotionAdapter; showPromotions refills it with the current card's
     * promotions.
     */
    private List<PromotionBean> promotions;
    /**
     * Backing list given to huabeiAdapter; showHuabei refills it and marks one entry selected for
     * the current card.
     */
    List<HuabeiBean> huabeiList;

    private TextView payAgreementText;
    LinearLayout payWayLayout;
    private LinearLayout couponLayout;
    private LinearLayout inviteLayout;
    private LinearLayout cardsLayout;
    private LinearLayout shadowCardsLayout;
    private LinearLayout cardBenefitsLayout;
    private LinearLayout autoPayLayout;
    LinearLayout payAgreementLayout;
    private LinearLayout autoPayClickArea;
    private ImageView autoPayQuestionIcon;
    private ImageView autoPayCheck;
    private View couponDivider;
    private View inviteDivider;
    private TextView couponText;
    private TextView realPriceText;
    private TextView depositTipText;
    private TextView depositText;
    private TextView inviteText;
    private RelativeLayout inviteRow;
    private RelativeLayout depositRow;
    private View depositLine;
    LoadingView loadingView;
    private Button confirmButton;
    ScrollView scrollView;

    /**
     * Exit guide dialog; maybeShowGuideDialog reassigns it, and the dialog's own click handlers
     * use this field to dismiss it.
     */
    CardDialog guideDialog;

    /**
     * Built with the activity, so queryPayRunnable is posted to the looper of the thread that
     * created the activity.
     */
    Handler handler = new Handler();
    /**
     * Link opened when a payment fails or is cancelled; it is set only from the contract-binding
     * responses in submitPay and is kept until the next such response.
     */
    private String failJumpLink;

    @Override
    public void getDefaultData() {
        // Initial load: no card is passed, so every card-specific request value is null, and
        // isDefault routes progress and errors through the base class's initial-load handling
        // instead of loadingView.
        loadCards(null, true);
    }

    /**
     * 加载数据
     *
     * @param bean
     * @param isDefault
     */
    private void loadCards(final CardDetailBean bean, final boolean isDefault) {
        // The first load uses the base class's loading flow; later reloads show the inline
        // loadingView instead and report errors as a toast.
        if (isDefault) {
            super.getDefaultData();
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }

        // On the first load every value taken from bean is null; on a reload the edited card's
        // invitation code, coupon id, template id and auto-pay flag are sent back.
        // targetCardTemplateId is sent only when positive, so 0 becomes null.
        ApiRequest.getInstance().loadProductsTypeA(bean == null ? null : bean.invitationCode,
                bean == null ? null : bean.defaultCouponsId,
                bean == null ? null : bean.cardTemplateId,
                bean == null ? null : bean.selectAbleAutoPay,
                targetCardTemplateId <= 0 ? null : String.valueOf(targetCardTemplateId),
                entryPath, lifecycleDestroy(),
                new ResultCallback<CardListBean>() {
                    @Override
                    public void onNext(CardListBean cardListBean) {
                        weexJumpUrl = cardListBean.weexReasultUrl;
                        // The list is cleared and refilled in place rather than replaced.
                        cardDetails.clear();
                        cardDetails.addAll(cardListBean.cardDetailList);
                        // selectCardIndex first points at the intent's target card or falls back
                        // to 0; when a card was passed in, the loop below overrides that with the
                        // position of the same template id, so a reload keeps the user's card
                        // selected even if the order changed.
                        selectCardIndex();
                        if (bean != null) {
                            for (int i = 0; i < cardDetails.size(); i++) {
                                if (cardDetails.get(i).cardTemplateId == bean.cardTemplateId) {
                                    selectedCardIndex = i;
                                    break;
                                }
                            }
                        }
                        // true rebuilds both card rows, since the new list may not match the views
                        // on screen.
                        refreshAll(true);

                        // Ends whichever loading state was started: the base-class one on the
                        // first load, the inline loadingView otherwise.
                        if (isDefault) {
                            endNetAssessData();
                        } else {
                            loadingView.stop();
                            loadingView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    protected void onError(ResultException e) {
                        // A failed first load is handed to refreshData; a failed reload hides the
                        // spinner, toasts the message and leaves the previous cards and views as
                        // they were.
                        if (isDefault) {
                            refreshData();
                        } else {
                            loadingView.stop();
                            loadingView.setVisibility(View.GONE);
                            ToastUtils.showSlotToast(e.getMsg());
                        }
                    }
                });
    }

    /**
     * 默认选择的卡的索引
     */
    void selectCardIndex() {
        // Picks the card whose template id equals targetCardTemplateId, else index 0. Example:
        // template ids [10, 12, 15] with target 12 give index 1; a target of 0 or 99 finds no
        // match and gives 0.
        boolean targetIndexFound = false;
        for (CardDetailBean card : cardDetails) {
            if (card.cardTemplateId == targetCardTemplateId) {
                selectedCardIndex = cardDetails.indexOf(card);
                targetIndexFound = true;
                break;
            }
        }
        if (!targetIndexFound || selectedCardIndex >= cardDetails.size() || selectedCardIndex < 0) {
            selectedCardIndex = 0;
        }
    }

    @Override
    public boolean isSwipeBackEnable() {
        // Swipe-back is turned off for this screen; both back buttons instead consult
        // maybeShowGuideDialog before leaving.
        return false;
    }

    /**
     * 目标卡的模板ID
     */
    private int targetCardTemplateId;
    /**
     * Entry source from the "path" extra; passed unchanged on every loadProductsTypeA call.
     */
    private String entryPath;
    private ListView promotionListView;
    private ListView huabeiListView;
    /**
     * Shared inflater for card items, benefit items and pay-way items.
     */
    LayoutInflater inflater;
    private PromotionAdapter promotionAdapter;
    HuaBeiFQAdapter huabeiAdapter;
    /**
     * Targets of the guide dialog's second and third rows; initData reads them only while the
     * guide may still appear, otherwise they stay null.
     */
    String guideLinkB;
    String guideLinkC;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_pay);
        // The "jumpIndex" extra is read as a card template id, not a list position; it is 0 when
        // absent, which means no target card.
        targetCardTemplateId = getIntent().getIntExtra("jumpIndex", 0);
        entryPath = getIntent().getStringExtra("path");

        // The order matters: initViews finds the list views that initData attaches adapters to,
        // and initData creates cardDetails before getDefaultData's callback clears and refills it.
        initViews();
        initData();
        getDefaultData();
    }

    /**
     * 关闭页面并发送支付结果事件
     *
     * @param result 1 直接成功、2 支付宝支付成功、3 微信支付成功
     */
    void finishWithPayResult(int result) {
        // result selects the event code posted on EventBus: 1 posts 3, 2 posts 1 and 3 posts 2,
        // each tagged with the "fromActivity" extra. Any other value posts nothing, but the page
        // still finishes.
        String fromActivity = getIntent().getStringExtra("fromActivity");
        if (result == 1) {
            EventBus.getDefault().post(new CodeNameHolder(3, fromActivity));
        } else if (result == 2) {
            EventBus.getDefault().post(new CodeNameHolder(1, fromActivity));
        } else if (result == 3) {
            EventBus.getDefault().post(new CodeNameHolder(2, fromActivity));
        }
        // paySuccessInfo is set by submitPay for ALI, WECHAT and code-110 orders; when it is
        // present the success screen is opened before finishing, with the card list's weexJumpUrl
        // replacing its link when non-empty.
        if (paySuccessInfo != null) {
            if (!TextUtils.isEmpty(weexJumpUrl)) {
                paySuccessInfo.weexJumpUrl = weexJumpUrl;
            }
            ActivityNavigator.openPaySuccess(mActivity, paySuccessInfo);
        }
        finish();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Looks up every view and wires the clicks; coupon, invite, auto-pay, description and
        // confirm clicks all land in this activity's onClick.
        setTitle(getString(R.string.yies_pay_member));
        setTopBarDividerVisibility(View.GONE);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        couponLayout = (LinearLayout) findViewById(R.id.llCoupon);
        couponText = (TextView) findViewById(R.id.tvCoupon);
        promotionListView = (ListView) findViewById(R.id.lvPromotion);
        realPriceText = (TextView) findViewById(R.id.tvRealPrice);
        depositText = (TextView) findViewById(R.id.tvDeposit);
        inviteRow = (RelativeLayout) findViewById(R.id.rlInvite);
        depositRow = (RelativeLayout) findViewById(R.id.rlDeposit);
        inviteText = (TextView) findViewById(R.id.tvInvite);
        depositLine = findViewById(R.id.viewDepositLine);
        depositTipText = (TextView) findViewById(R.id.tvDepositTip);
        cardBenefitsLayout = (LinearLayout) findViewById(R.id.llCardBenefits);
        cardsLayout = (LinearLayout) findViewById(R.id.llCards);
        shadowCardsLayout = (LinearLayout) findViewById(R.id.llShadowCards);
        cardBottomText = (TextView) findViewById(R.id.tvCardBottomText);
        inviteLayout = (LinearLayout) findViewById(R.id.llInvite);

        autoPayCheck = (ImageView) findViewById(R.id.ivAutoPay);
        autoPayQuestionIcon = (ImageView) findViewById(R.id.ivAutoPayQuestion);
        autoPayLayout = (LinearLayout) findViewById(R.id.llAutoPay);
        autoPayClickArea = (LinearLayout) findViewById(R.id.llAutoPayClickExpand);
        cardBottomDescText = (TextView) findViewById(R.id.tvCardBottomDesc);
        payAgreementLayout = (LinearLayout) findViewById(R.id.llPayAgreement);
        payAgreementText = (TextView) findViewById(R.id.tvPayAgreement);
        payWayLayout = (LinearLayout) findViewById(R.id.llPayWay);

        couponDivider = findViewById(R.id.viewCoupon);
        inviteDivider = findViewById(R.id.viewInvite);

        huabeiListView = (ListView) findViewById(R.id.lvHuaBeiFQ);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        huabeiTagImage = (ImageView) findViewById(R.id.ivHuaBeiTag);
        couponLayout.setOnClickListener(this);
        inviteRow.setOnClickListener(this);
        autoPayClickArea.setOnClickListener(this);
        cardBottomText.setOnClickListener(this);
        autoPayQuestionIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openServiceChatWithSource(mActivity, "支付页", "memberPurchase"
                        , null, AppConfig.homePageId);
            }
        });
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow shares the guide-dialog check with onBackPressed and finishes
                // only when no guide dialog was shown.
                if (!maybeShowGuideDialog()) {
                    finish();
                }
            }
        });
        // Called here before any card is loaded and again from refreshAll once cards arrive; it
        // acts only when the current card offers huabei.
        showHuaBeiGuide();
        NoticeJumpHelper.showNoticeById(mActivity, 4);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The three guide links are fetched only while fewer than 3 guide dialogs have been
        // created, the same limit maybeShowGuideDialog checks.
        boolean showGuide = DefaultInfoPrefs.getInstance().getInt(closureCountKey, 0) < 3;
        if (showGuide) {
            guideLinkA = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_BUYMEMBERGUID_A");
            guideLinkB = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_BUYMEMBERGUID_B");
            guideLinkC = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_BUYMEMBERGUID_C");
        }
        cardDetails = new ArrayList<>();
        promotions = new ArrayList<>();
        huabeiList = new ArrayList<>();
        inflater = LayoutInflater.from(mActivity);
        // The adapters receive the list objects that showPromotions and showHuabei later refill
        // before calling notifyDataSetChanged.
        promotionAdapter = new PromotionAdapter(mActivity, promotions);
        huabeiAdapter = new HuaBeiFQAdapter(mActivity, huabeiList);
        promotionListView.setAdapter(promotionAdapter);
        huabeiListView.setAdapter(huabeiAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a contract-binding order is pending and at most one status query has missed, a
        // check is scheduled 5000 ms after resuming; removeCallbacks first stops repeated resumes
        // from queueing duplicate checks.
        if (wechatContract != null && queryRetryCount <= 1) {
            handler.removeCallbacks(queryPayRunnable);
            handler.postDelayed(queryPayRunnable, 5000);
        }
    }

    // 微信签约回调界面需要发起查询
    int queryRetryCount;
    /**
     * Polls order status for the pending contract. Trace: count 0, the first answer other than "1"
     * makes count 1 and re-posts after 2000 ms; a second miss makes count 2 and opens
     * failJumpLink. "1" opens the success link and clears the contract; a request error clears it
     * silently, which ends the polling.
     */
    Runnable queryPayRunnable = new Runnable() {
        @Override
        public void run() {
            if (wechatContract != null) {
                ApiRequest.getInstance().loadByOrderStatus(wechatContract.tradeNo,
                        lifecycleDestroy(), new ResultCallback<String>() {
                            @Override
                            public void onNext(String s) {
                                if ("1".equals(s)) {
                                    NoticeJumpHelper.openUrl(mActivity, wechatContract.successJumpLink);
                                    wechatContract = null;
                                } else {
                                    queryRetryCount++;
                                    if (queryRetryCount <= 1) {
                                        handler.postDelayed(queryPayRunnable, 2000);
                                    } else {
                                        openFailJumpLink();
                                    }
                                }
                            }

                            @Override
                            protected void onError(ResultException e) {
                                wechatContract = null;
                            }
                        });
            }
        }
    };
    /**
     * Pending contract-binding order from submitPay; while it is non-null, onResume schedules
     * status queries for its tradeNo.
     */
    WechatpayUserContractBindingBean wechatContract;
    /**
     * Success details from the last ALI, WECHAT or code-110 response, passed on by
     * finishWithPayResult.
     */
    PaySuccessInfoBean paySuccessInfo;
    /**
     * Remembers the chosen huabei num per card, keyed by the card template id as a string, so
     * switching cards and back keeps each card's plan.
     */
    Map<String, String> cardHuabeiSelections = new HashMap<>();
    /**
     * Selected pay way: 0 Alipay, 1 huabei instalments, 2 WeChat; getPayType, getHuabeiNum,
     * showPayWays and showHuabei all read it.
     */
    int payWayIndex = 0;
    private ImageView huabeiTagImage;
    /**
     * Link from the card list response, copied onto paySuccessInfo when a payment finishes.
     */
    String weexJumpUrl;

    /**
     * 提交数据
     */
    private void submitPay() {
        // Needs a current card and a pay type; a null type, for example huabei chosen on a card
        // without huabei, only toasts. The fixed "B" argument is sent with the card values to
        // loadMatchedProducts, and the JSON response is dispatched on its code.
        CardDetailBean cardDetail = getCurrentCard();
        if (cardDetail == null) {
            return;
        }
        final String payType = getPayType();
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showSlotToast(getString(R.string.yies_pay_way_select));
            return;
        }
        String huabeiNum = getHuabeiNum();
        ApiRequest.getInstance().loadMatchedProducts(cardDetail.cardTemplateId,
                payType,
                String.valueOf(cardDetail.defaultCouponsId),
                cardDetail.invitationCode,
                cardDetail.selectAbleAutoPay,
                huabeiNum,
                "B",
                lifecycleDestroy(),
                new ResultCallback<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Code 100 continues with the chosen pay type; 110 goes straight to
                        // finishWithPayResult(1) with no payment step; any other code is thrown as
                        // ErrorCodeException carrying the server message.
                        int code = jsonObject.get("code").getAsInt();
                        if (code == 100) {
                            if ("ALI_CONTRACT_BINDING".equals(payType)) {
                                failJumpLink = jsonObject.getAsJsonObject("data").get("failJumpLink").getAsString();
                                String contractLink = jsonObject.getAsJsonObject("data").get("contractLink").getAsString();
                                try {
                                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("alipays://platformapi/startapp" +
                                                    "?appId=20000067" +
                                                    "&url=" + Uri.encode(contractLink))));
                                } catch (ActivityNotFoundException e) {
                                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_zhifubo_not_alipayusercontractbinding));
                                }
                            } else if ("WECHAT_CONTRACT_BINDING".equals(payType)) {
                                // 微信签约：打开微信后，在 onResume 中查询订单结果
                                failJumpLink = jsonObject.getAsJsonObject("data").get("failJumpLink").getAsString();
                                // Resetting the retry count lets onResume's polling start fresh
                                // for this contract; the callback given to openWebView only
                                // reports errors, the result itself comes from polling.
                                wechatContract = WechatpayUserContractBindingBean.parse(jsonObject);
                                queryRetryCount = 0;
                                if (wechatContract != null) {
                                    WeChatPay.getInstance().openWebView(wechatContract.contractLink, wxContractCallback);
                                } else {
                                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                                }
                            } else if ("ALI".equals(payType)) {
                                // Success info is stored before the SDK is launched so the payment
                                // callback can hand it to finishWithPayResult; paymentInfo is read
                                // as a string here but as an object for WECHAT.
                                paySuccessInfo = ApiClient.gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                                final String payString = jsonObject.getAsJsonObject("data").get("paymentInfo").getAsString();
                                startAliPay(payString);
                            } else if ("WECHAT".equals(payType)) {
                                paySuccessInfo = ApiClient.gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                                WXPayBean wxPayBean = ApiClient.gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("paymentInfo").toString(), WXPayBean.class);
                                startWxPay(wxPayBean);
                            }
                        } else if (code == 110) {
                            paySuccessInfo = ApiClient.gson.fromJson(jsonObject.getAsJsonObject("data").getAsJsonObject("successInfo").toString(), PaySuccessInfoBean.class);
                            finishWithPayResult(1);
                        } else {
                            throw new ErrorCodeException(jsonObject.get("msg").getAsString(), code);
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }
                });
    }

    /**
     * 发起支付宝支付
     */
    private void startAliPay(String payString) {
        AlipayManager.getInstance().pay(mActivity, payString, payCallback);
    }

    /**
     * 发起微信支付
     */
    private void startWxPay(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, wxPayCallback);
    }

    /**
     * Returns the selected huabei num only when pay way 1 is chosen and an entry is selected;
     * otherwise null, which submitPay sends as it is.
     */
    @Nullable
    private String getHuabeiNum() {
        String huabeiNum = null;
        if (payWayIndex == 1 && getSelectedHuabei() != null) {
            huabeiNum = getSelectedHuabei().num;
        }
        return huabeiNum;
    }

    /**
     * Example: a card with selectAbleAutoPay 1 gives ALI_CONTRACT_BINDING for way 0 and
     * WECHAT_CONTRACT_BINDING for way 2; way 1 gives plain ALI, with the instalment count sent
     * separately, only when ableHuabeiFQ is 1, and null otherwise.
     */
    private String getPayType() {
        String payType = null;
        CardDetailBean cardDetail = getCurrentCard();
        if (cardDetail != null) {
            if (payWayIndex == 0) {
                payType = cardDetail.selectAbleAutoPay == 1 ? "ALI_CONTRACT_BINDING" : "ALI";
            } else if (payWayIndex == 1 && cardDetail.ableHuabeiFQ == 1) {
                payType = "ALI";
            } else if (payWayIndex == 2) {
                payType = cardDetail.selectAbleAutoPay == 1 ? "WECHAT_CONTRACT_BINDING" : "WECHAT";
            }
        }
        return payType;
    }

    /**
     * Used by the failure and cancel callbacks and by the polling; does nothing while failJumpLink
     * is null or empty.
     */
    void openFailJumpLink() {
        if (!TextUtils.isEmpty(failJumpLink)) {
            NoticeJumpHelper.handleJumpUrl(mActivity, failJumpLink);
        }
    }

    /**
     * The contract result is learned by polling after onResume, so success and cancel do nothing
     * here; failure codes 1 and 3 toast and other codes are silent.
     */
    private WeChatPay.PayCallback wxContractCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int code) {
            if (code == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (code == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onCancel() {
        }
    };
    /**
     * Success finishes with result 3; failure code 3 and cancel also open failJumpLink, while code
     * 1 only toasts.
     */
    private WeChatPay.PayCallback wxPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            finishWithPayResult(3);
        }

        @Override
        public void onFailure(int code) {
            if (code == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (code == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                openFailJumpLink();
            }

        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            openFailJumpLink();
        }
    };

    /**
     * Duration in milliseconds of each card-switch animation.
     */
    private int animDuration = 200;
    private TextView cardBottomText;
    private TextView cardBottomDescText;

    /**
     * Preference key counting how many guide dialogs have been created; the guide stops appearing
     * once it reaches 3.
     */
    private final String closureCountKey = "NumberOfClosures";
    /**
     * First guide link; null unless initData read it.
     */
    String guideLinkA = null;

    /**
     * 购买支付宝的回调
     */
    private AlipayManager.PayCallback payCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            // Result 2 marks an Alipay success for finishWithPayResult.
            finishWithPayResult(2);
        }

        @Override
        public void onFailure(int code) {
            // Codes 3 and 2 get their own toasts, but every failure code opens failJumpLink;
            // pending only toasts and leaves the page open.
            if (code == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            } else if (code == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
            openFailJumpLink();
        }

        @Override
        public void onPending() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wait));
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            openFailJumpLink();
        }
    };

    /**
     * Builds the exit guide: close and continue finish the activity, while each link row dismisses
     * the dialog and opens its link without finishing. Each creation increments the closure count,
     * so after three creations maybeShowGuideDialog stops offering it. The handlers use the
     * guideDialog field, which maybeShowGuideDialog assigns right after creation and before the
     * dialog is shown.
     */
    @NonNull
    private CardDialog createGuideDialog() {
        CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = mActivity.getLayoutInflater().inflate(R.layout.ac_cancel_pay_dlg, null);

        ImageView ivClose = (ImageView) view.findViewById(R.id.ivCloseDialog);
        LinearLayout presentation_ll = (LinearLayout) view.findViewById(R.id.llPresentation);
        LinearLayout whatDoYouLike_ll = (LinearLayout) view.findViewById(R.id.llWhatDoYouLike);
        LinearLayout cleaningProcess_ll = (LinearLayout) view.findViewById(R.id.llCleaningProcess);
        TextView continueToPick_tv = (TextView) view.findViewById(R.id.tvContinueToPick);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismissDialog();
                finish();
            }
        });
        continueToPick_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismissDialog();
                finish();
            }
        });
        presentation_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismissDialog();
                NoticeJumpHelper.openUrl(mActivity, guideLinkA);

            }
        });

        whatDoYouLike_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismissDialog();
                NoticeJumpHelper.openUrl(mActivity, guideLinkB);
            }
        });

        cleaningProcess_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDialog.dismissDialog();
                NoticeJumpHelper.openUrl(mActivity, guideLinkC);
            }
        });

        dialog.setView(view);
        int closureCount = DefaultInfoPrefs.getInstance().getInt(closureCountKey, 0);
        DefaultInfoPrefs.getInstance().putInt(closureCountKey, closureCount + 1);
        return dialog;
    }

    /**
     * 显示卡列表
     *
     * @param container
     * @param layoutId
     */
    private void fillCardItems(LinearLayout container, int layoutId) {
        // One view per card in list order, so child i of each container matches cardDetails index
        // i.
        for (int i = 0; i < cardDetails.size(); i++) {
            View itemView = obtainCardView(container, layoutId, i);
            setupCardItem(container, i, itemView);
        }
    }

    /**
     * 获取会员卡ITEM
     *
     * @param container
     * @param layoutId
     * @param index
     * @return
     */
    private View obtainCardView(LinearLayout container, int layoutId, int index) {
        // Reuses the child at index when there is one, otherwise inflates and appends;
        // fillCardList empties the containers first, so each call from there inflates.
        View itemView;
        if (container.getChildCount() > index) {
            itemView = container.getChildAt(index);
        } else {
            itemView = inflater.inflate(layoutId, container, false);
            container.addView(itemView);
        }
        return itemView;
    }

    /**
     * True while switchCard animates; card taps are ignored until the last animation ends.
     */
    boolean isSwitchingCard = false;

    /**
     * 设置会员卡内容
     *
     * @param container
     * @param index
     * @param itemView
     */
    private void setupCardItem(LinearLayout container, final int index, View itemView) {
        // The tap handler runs switchCard before updating selectedCardIndex because switchCard
        // reads the old index to find the views to animate out. refreshAll(false) then updates the
        // other sections without rebuilding the card rows the animation is using.
        bindCardItem(container, index, itemView);
        sizeCardItem(container, index, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index != selectedCardIndex && !isSwitchingCard) {
                    switchCard(index);
                    selectedCardIndex = index;
                    refreshAll(false);
                }
            }
        });
    }

    /**
     * 切换会员卡，带动画
     *
     * @param targetIndex
     */
    void switchCard(int targetIndex) {
        // Each card has a plain view in cardsLayout and a raised view in shadowCardsLayout at the
        // same index; the selected card shows only its raised view. Over animDuration the old
        // raised view fades and sinks 4dp, the old plain card slides 4dp down into place, the new
        // plain card slides 4dp up and the new raised view fades in while rising 4dp; when that
        // ends the new plain card is hidden and isSwitchingCard is cleared.
        isSwitchingCard = true;
        int offset = CommonUtils.dipToPx(mActivity, 4);
        final View shadowViewA = shadowCardsLayout.getChildAt(selectedCardIndex);
        final View cardViewA = cardsLayout.getChildAt(selectedCardIndex);
        final View shadowViewB = shadowCardsLayout.getChildAt(targetIndex);
        final View cardViewB = cardsLayout.getChildAt(targetIndex);
        //A下沉出去消失
        shadowViewA.setVisibility(View.VISIBLE);
        shadowViewA.animate().alpha(0).translationY(offset)
                .setInterpolator(new DecelerateInterpolator()).setDuration(animDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shadowViewA.setVisibility(View.INVISIBLE);
                    }
                }).start();
        //A上浮回来
        cardViewA.setVisibility(View.VISIBLE);
        cardViewA.setTranslationY(-offset);
        cardViewA.animate().translationY(0).setDuration(animDuration).start();
        //B上浮消失
        cardViewB.setVisibility(View.VISIBLE);
        cardViewB.setTranslationY(0);
        cardViewB.animate().translationY(-offset)
                .setInterpolator(new DecelerateInterpolator()).setDuration(animDuration)
                .start();
        //B'下沉出现
        shadowViewB.setVisibility(View.VISIBLE);
        shadowViewB.setAlpha(0);
        shadowViewB.setTranslationY(offset);
        shadowViewB.animate().alpha(1).translationY(0).setDuration(animDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        cardViewB.setVisibility(View.INVISIBLE);
                        isSwitchingCard = false;
                    }
                }).start();
    }

    /**
     * 显示卡内容，包括颜色
     *
     * @param container
     * @param index
     * @param itemView
     */
    private void bindCardItem(LinearLayout container, int index, View itemView) {
        //数据更新前先隐藏
        itemView.setVisibility(View.INVISIBLE);
        // Only the shadow variant gets the background image and the card's fontColor; plain items
        // use text_deep, and a card without fontColor uses text_deep everywhere.
        CardDetailBean bean = cardDetails.get(index);
        TextView cardName = (TextView) itemView.findViewById(R.id.tvCardName);
        TextView everyDayText = (TextView) itemView.findViewById(R.id.tvCardPreDayPriceShow);
        TextView realPriceText = (TextView) itemView.findViewById(R.id.tvCardPrice);
        TextView originPriceText = (TextView) itemView.findViewById(R.id.tvCardRedTipOrOriginPrice);
        TextView moneyFlag = (TextView) itemView.findViewById(R.id.tvCardPriceSymbol);
        ImageView cardBgImage = (ImageView) itemView.findViewById(R.id.ivCardBg);
        cardName.setText(bean.cardName);
        everyDayText.setText(bean.cardPreDayPriceShow);
        realPriceText.setText(bean.cardPrice);
        int originPriceColor;

        // With a red tip the text is shown in white; without one the background is removed and the
        // original price is shown struck through in grey.
        if (!TextUtils.isEmpty(bean.cardRedTip)) {
            originPriceText.setText(bean.cardRedTip);
            originPriceColor = Color.WHITE;
        } else {
            originPriceText.setBackground(null);
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originPriceText.setText(bean.cardOriginPriceShow);
            originPriceColor = Color.parseColor("#afafaf");
        }
        originPriceText.setTextColor(originPriceColor);

        if (container == shadowCardsLayout) {
            GlideImageLoader.loadBgImage(mActivity, bean.cardBackgroundImg, cardBgImage);
        }

        int blackColor = getResources().getColor(R.color.text_deep);
        int fontColor;
        if (!TextUtils.isEmpty(bean.fontColor)) {
            fontColor = Color.parseColor(bean.fontColor);
        } else {
            fontColor = blackColor;
        }
        cardName.setTextColor(shadowCardsLayout == container ? fontColor : blackColor);
        moneyFlag.setTextColor(shadowCardsLayout == container ? fontColor : blackColor);
        realPriceText.setTextColor(shadowCardsLayout == container ? fontColor : blackColor);
    }

    /**
     * 会员卡尺寸
     *
     * @param container
     * @param index
     * @param itemView
     */
    private void sizeCardItem(LinearLayout container, int index, View itemView) {
        // Example on a 1080px-wide screen at density 3: with three cards 56dp is 168px, so each is
        // (1080-168)/3 = 304px wide and 304*1.169 ≈ 355px high; with any other count 47dp is
        // 141px, so each is about 939/2 ≈ 469px wide and 469*0.756 ≈ 354px high.
        RelativeLayout cardItem = (RelativeLayout) itemView.findViewById(R.id.rlCardItem);
        ViewGroup.LayoutParams cardParams = cardItem.getLayoutParams();
        if (cardDetails.size() == 3) {
            int widthPadding = CommonUtils.dipToPx(YiApplication.getInstance(), 56);
            cardParams.width = (int) ((ResourceUtils.getScreenWidth() - widthPadding) / 3F);
            cardParams.height = (int) (cardParams.width * 1.169F);
        } else {
            int widthPadding = CommonUtils.dipToPx(YiApplication.getInstance(), 47);
            cardParams.width = (int) ((ResourceUtils.getScreenWidth() - widthPadding) / 2F);
            cardParams.height = (int) (cardParams.width * 0.756);
        }
        // Plain cards: index 0 gets 14dp left and 7dp right, index 1 gets 7dp on both sides, later
        // indexes 7dp left and 14dp right; the cast needs rlCardItem's parent to use LinearLayout
        // params.
        if (container == cardsLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardParams;
            //首尾两张卡的外侧留出更大的边距
            int largeExtra = CommonUtils.dipToPx(mActivity, 14);
            int smallExtra = CommonUtils.dipToPx(mActivity, 7);
            if (index == 0) {
                params.leftMargin = largeExtra;
                params.rightMargin = smallExtra;
            } else if (index == 1) {
                params.leftMargin = smallExtra;
                params.rightMargin = smallExtra;
            } else {
                params.leftMargin = smallExtra;
                params.rightMargin = largeExtra;
            }
            cardItem.setLayoutParams(cardParams);
        } else {
            //阴影卡之间向左重叠
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            // Raised cards from index 1 on get a negative 14dp left margin, so each overlaps the
            // one before it.
            if (index == 1 || index == 2) {
                params.leftMargin = -CommonUtils.dipToPx(mActivity, 14);
            }
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Confirm submits only while the agreement row is selected; showAgreement selects it again on
     * every refresh.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlClose:
                finish();
                break;
            case R.id.btnConfirm:
                // 签署协议
                if (!payAgreementLayout.isSelected()) {
                    ToastUtils.showSlotToast(ResourceUtils.getString(R.string.yies_instant_step3_notice_select));
                } else {
                    submitPay();
                }
                break;
            case R.id.llCoupon:
                //选择优惠券
                openCouponSelect();
                break;
            case R.id.rlInvite:
                //设置邀请码
                showInviteDialog();
                break;
            case R.id.tvCardBottomText:
            case R.id.ivAutoPayQuestion:
                //弹框说明
                showAutoPayDesc();
                break;
            case R.id.llAutoPayClickExpand:
                //自动支付
                toggleAutoPay();
                break;
        }
    }

    /**
     * Turning auto-pay off asks for confirmation when the card has autoPayPopText, shown with
     * "<BR>" as line breaks; turning it on applies at once. Either way the flag is written into
     * the current card and refreshCards reloads so the new flag is sent to the server.
     */
    private void toggleAutoPay() {
        final CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (bean.selectAbleAutoPay == 1) {
            //签约，需要弹框确认关闭
            if (TextUtils.isEmpty(bean.autoPayPopText)) {
                bean.selectAbleAutoPay = 0;
                refreshCards(bean);
            } else {
                new MaterialDialog.Builder(this)
                        .title(bean.autoPayPopTitleText)
                        .titleGravity(GravityEnum.START)
                        .titleColor(getResources().getColor(R.color.text_deep))
                        .content(bean.autoPayPopText.replaceAll("<BR>", "\n"))
                        .positiveText(getString(R.string.yies_comfirm))
                        .positiveColor(getResources().getColor(R.color.main_primary))
                        .negativeText(getString(R.string.yies_no))
                        .negativeColor(getResources().getColor(R.color.text_gray))
                        .autoDismiss(false)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.dismiss();
                                super.onNegative(dialog);
                            }

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                bean.selectAbleAutoPay = 0;
                                refreshCards(bean);
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else {
            //开启自动支付
            bean.selectAbleAutoPay = 1;
            refreshCards(bean);
        }
    }

    /**
     * Kept so bindInvitation can close it on success or show errors in its title.
     */
    MaterialDialog inviteDialog;

    /**
     * On success the code is stored on the current card and the cards are reloaded with it; on
     * error the dialog stays open and its title turns red with the server message.
     */
    void bindInvitation(final String invitationCode) {
        ApiRequest.getInstance().loadOrderTrace(invitationCode, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String message) {
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                }
                CardDetailBean bean = getCurrentCard();
                if (bean != null) {
                    //绑定邀请成功，更新当前卡数据
                    bean.invitationCode = invitationCode;
                    refreshCards(bean);
                }
            }

            @Override
            protected void onError(ResultException e) {
                if (inviteDialog != null) {
                    inviteDialog.setTitle(e.getMsg());
                    inviteDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
                }
            }
        });
    }

    /**
     * 显示邀请码输入框
     */
    private void showInviteDialog() {
        // autoDismiss(false) keeps the dialog open after Yes so a failed binding can be retried;
        // the entered text, possibly empty, is sent unchanged.
        inviteDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.yies_pay_friend_title))
                .titleGravity(GravityEnum.START)
                .titleColor(getResources().getColor(R.color.text_deep))
                .customView(R.layout.ll_pay_invitefriend, false)
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_gray))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        EditText editText = (EditText) materialDialog.getCustomView().findViewById(R.id.etInviteCode);
                        String invitationCode = editText.getText().toString();
                        bindInvitation(invitationCode);
                    }
                }).show();
    }

    /**
     * 显示所有的卡描述
     */
    private void fillCardBenefits() {
        // Rebuilt from scratch each refresh. Example on a 1080px screen at density 3: 136dp is
        // 408px, so each item is (1080-408)/5 ≈ 134px wide with a 22dp right margin; the first
        // item gets a 24dp left margin and the last a 24dp right margin. With a single item only
        // the left margin is widened.
        cardBenefitsLayout.removeAllViews();
        final CardDetailBean bean = getCurrentCard();
        if (bean == null || !CommonUtils.isNotEmpty(bean.cardBenefitList)) {
            return;
        }

        for (int i = 0; i < bean.cardBenefitList.size(); i++) {
            CardBenefitBean itemBean = bean.cardBenefitList.get(i);
            View itemView = inflater.inflate(R.layout.ll_card_benefit_item, cardBenefitsLayout, false);
            ImageView imgIcon = (ImageView) itemView.findViewById(R.id.ivCardBenefitImage);
            TextView text = (TextView) itemView.findViewById(R.id.tvCardBenefitName);
            GlideImageLoader.loadBgImage(mActivity, itemBean.iconUrl, imgIcon);
            text.setText(itemBean.iconName);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            int padding = CommonUtils.dipToPx(YiApplication.getInstance(), 136);
            params.width = (int) ((ResourceUtils.getScreenWidth() - padding) / 5F);
            int extra = CommonUtils.dipToPx(YiApplication.getInstance(), 22);
            params.rightMargin = extra;
            if (i == 0) {
                params.leftMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 24);
            } else if (i == bean.cardBenefitList.size() - 1) {
                params.rightMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 24);
            }
            itemView.setLayoutParams(params);
            cardBenefitsLayout.addView(itemView);
        }
    }

    /**
     * 显示所有卡
     */
    private void fillCardList() {
        // Both rows are emptied and re-inflated, then the selected card shows its raised version
        // while every other card shows its plain version; selectedCardIndex has to be a valid
        // child index here.
        cardsLayout.removeAllViews();
        shadowCardsLayout.removeAllViews();
        fillCardItems(cardsLayout, R.layout.ll_card_item);
        fillCardItems(shadowCardsLayout, R.layout.shadow_card_item);
        //显示重叠卡
        shadowCardsLayout.getChildAt(selectedCardIndex).setVisibility(View.VISIBLE);
        //显示下面的卡
        for (int i = 0; i < cardsLayout.getChildCount(); i++) {
            cardsLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
        //隐藏重叠的卡
        cardsLayout.getChildAt(selectedCardIndex).setVisibility(View.INVISIBLE);
    }


    /**
     * Returns the first entry marked selected, or null when the list is empty or nothing is
     * selected.
     */
    @Nullable
    private HuabeiBean getSelectedHuabei() {
        if (!CommonUtils.isNotEmpty(huabeiList)) {
            return null;
        }
        for (HuabeiBean item : huabeiList) {
            if (item.selected) {
                return item;
            }
        }
        return null;
    }

    /**
     * 显示总计的金额
     */
    private void showTotalPrice() {
        // The total is the server-supplied totalPrice string; no sum is computed here.
        CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        realPriceText.setText(bean.totalPrice);
    }

    /**
     * 显示协议
     */
    private void showAgreement() {
        // The description row appears when cardBottomDesc has text; the agreement checkbox row
        // needs both the description and the keyword. The selection resets to true on every
        // refresh, so Confirm works unless the user unticks it.
        CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.cardBottomDesc)) {
            cardBottomDescText.setVisibility(View.VISIBLE);
            setClickableAgreement(bean.cardBottomDesc, bean.cardUserContractKeyWord, cardBottomDescText);
        } else {
            cardBottomDescText.setVisibility(View.GONE);
        }
        payAgreementLayout.setVisibility(TextUtils.isEmpty(bean.cardBottomDesc)
                || TextUtils.isEmpty(bean.cardUserContractKeyWord) ? View.GONE : View.VISIBLE);
        // 默认选中
        payAgreementLayout.setSelected(true);
        payAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payAgreementLayout.setSelected(!payAgreementLayout.isSelected());
            }
        });
    }

    /**
     * 设置可以点击的协议
     *
     * @param agreementText
     * @param keyword
     * @param targetText
     */
    private void setClickableAgreement(final String agreementText, final String keyword, final TextView targetText) {
        // Each "<BR>" segment becomes its own line, and in each line the first occurrence of
        // keyword becomes a grey link that opens PayCardAgreementActivity with request code 256.
        // Example: "A<BR>B terms" with keyword "terms" gives two lines with "terms" linked on the
        // second. Any exception is printed and leaves whatever text was appended so far.
        try {
            String[] agreements = agreementText.split("<BR>");
            targetText.setText("");
            targetText.setMovementMethod(LinkMovementMethod.getInstance());
            for (int i = 0; i < agreements.length; i++) {
                String agreement = agreements[i];
                SpannableString spanableInfo = new SpannableString(agreements[i]);
                if (!TextUtils.isEmpty(keyword) && agreement.contains(keyword)) {
                    int start = agreement.indexOf(keyword);
                    int end = start + keyword.length();
                    spanableInfo.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mActivity, PayCardAgreementActivity.class);
                            intent.putExtra("key_pay_action", false);
                            startActivityForResult(intent, 256);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#afafaf")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                targetText.append(spanableInfo);
                if (i < agreements.length - 1) {
                    targetText.append("\n");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 刷新所有内容，自动计算
     *
     * @param reloadList 是否需要重新加载卡列表
     */
    void refreshAll(boolean reloadList) {
        // Called with true after each server load and with false after a card tap. Order matters
        // for the huabei list: showPayWays sets its visibility in some branches, and showHuabei,
        // running later, has the final say.
        showHuaBeiGuide();
        fillCardBenefits();
        if (reloadList) {
            fillCardList();
        }
        showAutoPayRow();
        showPromotions();
        showDeposit();
        showCoupons();
        showInvitation();
        showPayWays();
        showHuabei();
        showAgreement();
        showTotalPrice();
    }

    /**
     * 显示优惠列表
     */
    private void showPromotions() {
        // After refilling, ListViewUtils.setListViewHeight resizes the list for the new item
        // count; a card without promotions hides the list.
        CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (CommonUtils.isNotEmpty(bean.promotionList)) {
            promotionListView.setVisibility(View.VISIBLE);
            promotions.clear();
            promotions.addAll(bean.promotionList);
            promotionAdapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeight(promotionListView);
        } else {
            promotionListView.setVisibility(View.GONE);
        }
    }

    /**
     * The list shows only when the card supports huabei and pay way 1 is chosen. A remembered num
     * is selected again; if it is missing from the new list, or nothing is remembered, the first
     * entry is selected and stored. Example: card 12 remembered "6"; list ["3","6"] selects "6",
     * while list ["3","12"] selects "3" and stores it. A card with no huabei entries leaves the
     * shared list untouched.
     */
    private void showHuabei() {

        final CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (bean.ableHuabeiFQ == 1 && payWayIndex == 1) {
            huabeiListView.setVisibility(View.VISIBLE);
        } else {
            huabeiListView.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(bean.huabeiList)) {
            huabeiList.clear();
            huabeiList.addAll(bean.huabeiList);
            boolean itemSelect = false;
            if (cardHuabeiSelections.containsKey(String.valueOf(bean.cardTemplateId))) {
                String newappCredit = cardHuabeiSelections.get(String.valueOf(bean.cardTemplateId));
                for (HuabeiBean huabeiBean : huabeiList) {
                    huabeiBean.selected = huabeiBean.num.equals(newappCredit);
                    if (huabeiBean.selected) {
                        itemSelect = true;
                    }
                }
                if (!itemSelect) {
                    selectFirstHuabei(bean);
                }
            } else {
                for (HuabeiBean huabeiBean : huabeiList) {
                    huabeiBean.selected = false;
                }
                selectFirstHuabei(bean);
            }
            // The listener is replaced on each refresh so it captures the current card; a tap
            // clears every flag, marks the tapped entry and records its num for that card.
            huabeiAdapter.setListener(new HuaBeiFQAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    for (int i = 0; i < huabeiList.size(); i++) {
                        huabeiList.get(i).selected = false;
                    }
                    cardHuabeiSelections.put(String.valueOf(bean.cardTemplateId), huabeiList.get(position).num);
                    huabeiList.get(position).selected = true;
                    huabeiAdapter.notifyDataSetChanged();
                }
            });
            huabeiAdapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeight(huabeiListView);
        }
    }

    /**
     * Callers reach this only with a non-empty huabeiList.
     */
    private void selectFirstHuabei(CardDetailBean bean) {
        huabeiList.get(0).selected = true;
        cardHuabeiSelections.put(String.valueOf(bean.cardTemplateId), huabeiList.get(0).num);
    }

    /**
     * 显示存储金
     */
    private void showDeposit() {
        // The divider shows only when promotions sit above it. An amount of 0 or below hides the
        // value but keeps its space; a positive amount is shown struck through.
        CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (bean.showDeposit == 1) {
            depositLine.setVisibility(CommonUtils.isNotEmpty(bean.promotionList) ? View.VISIBLE : View.GONE);
            depositRow.setVisibility(View.VISIBLE);
            depositTipText.setText(bean.userDepositName);
            float depositFloat = NumberUtils.parseFloatOrDefault(bean.cardDepositAmount).floatValue();
            depositText.setVisibility(depositFloat <= 0 ? View.INVISIBLE : View.VISIBLE);
            depositText.setText(String.valueOf(bean.cardDepositAmount));
            depositText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            depositLine.setVisibility(View.GONE);
            depositRow.setVisibility(View.GONE);
        }
    }

    /**
     * 显示邀请码
     */
    private void showInvitation() {
        // The divider appears when any section above is shown: promotions, deposit or coupons.
        // Without a bound code a grey prompt replaces the code.
        final CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (bean.showInvitation == 1) {
            inviteLayout.setVisibility(View.VISIBLE);
            inviteDivider.setVisibility((CommonUtils.isNotEmpty(bean.promotionList) ||
                    bean.showDeposit == 1 || bean.showCoupons == 1) ?
                    View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(bean.invitationCode)) {
                inviteText.setText(bean.invitationCode);
                inviteText.setTextColor(getResources().getColor(R.color.text_deep));
            } else {
                inviteText.setText(R.string.yies_pay_friend_tip);
                inviteText.setTextColor(Color.parseColor("#afafaf"));
            }

        } else {
            inviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示优惠券
     */
    private void showCoupons() {
        // A defaultCouponsId of 0 means no coupon and shows the grey placeholder; otherwise the
        // server-supplied amount text is shown. The divider follows promotions or deposit.
        CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (bean.showCoupons == 1) {
            couponLayout.setVisibility(View.VISIBLE);
            couponDivider.setVisibility(
                    (CommonUtils.isNotEmpty(bean.promotionList)
                            || bean.showDeposit == 1)
                            ? View.VISIBLE : View.GONE);
            if (bean.defaultCouponsId == 0) {
                couponText.setText(getString(R.string.yies_new_pay_coupont_please));
                couponText.setTextColor(Color.parseColor("#afafaf"));
            } else {
                couponText.setText(bean.defaultCouponsAmountShow);
                couponText.setTextColor(getResources().getColor(R.color.text_deep));
            }
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示自动支付说明
     */
    private void showAutoPayDesc() {
        // Nothing opens when the card has no description text; the button dismisses the dialog
        // itself because autoDismiss is off.
        final CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.autoPayDescPopText)) {
            new MaterialDialog.Builder(this)
                    .title(bean.autoPayDescPopTitleText)
                    .titleGravity(GravityEnum.START)
                    .titleColor(getResources().getColor(R.color.text_deep))
                    .content(bean.autoPayDescPopText.replaceAll("<BR>", "\n"))
                    .positiveText(getString(R.string.yies_know))
                    .positiveColor(getResources().getColor(R.color.main_primary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .autoDismiss(false)
                    .show();
        }
    }

    /**
     * 重新加载卡数据
     *
     * @param bean 选中卡
     */
    void refreshCards(final CardDetailBean bean) {
        // Reloads from the server with the edited card, so its coupon, invitation code or auto-pay
        // choice is sent back and the same card stays selected.
        loadCards(bean, false);
    }

    /**
     * 显示自动支付，和缴费协议
     */
    private void showAutoPayRow() {
        // The row is hidden when cardBottomText is empty. The checkbox appears only if ableAutoPay
        // is 1 and its selected state mirrors selectAbleAutoPay; the question icon appears only
        // with description text.
        CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.cardBottomText)) {
            autoPayLayout.setVisibility(View.GONE);
        } else {
            autoPayLayout.setVisibility(View.VISIBLE);
            autoPayCheck.setVisibility(bean.ableAutoPay == 1 ? View.VISIBLE : View.GONE);
            autoPayCheck.setSelected(bean.selectAbleAutoPay == 1);
            autoPayQuestionIcon.setVisibility(TextUtils.isEmpty(bean.autoPayDescPopText) ? View.GONE : View.VISIBLE);
            cardBottomText.setText(bean.cardBottomText);
        }
    }

    /**
     * 显示支付方式
     */
    void showPayWays() {
        // Rebuilds all three pay-way items on every call, including each click, which only sets
        // payWayIndex and redraws this row. The local showHuabei is false only when way 1 is
        // chosen on a card without huabei: then every item uses the normal layout with symmetric
        // margins, none is highlighted and the huabei item is hidden. Otherwise the chosen item
        // uses the shadow layout.
        CardDetailBean bean = getCurrentCard();
        if (bean == null) {
            return;
        }
        confirmButton.setText(payWayIndex == 1 && bean.ableHuabeiFQ == 1 ?
                R.string.yies_pay_hua_bei_fq_confirm : R.string.yies_pay_confirm);
        payWayLayout.removeAllViews();
        boolean showHuabei = payWayIndex != 1 || bean.ableHuabeiFQ == 1;
        int padding = CommonUtils.dipToPx(YiApplication.getInstance(), 56);
        int itemWidth = (int) ((ResourceUtils.getScreenWidth() - padding) / 3F);
        FrameLayout.LayoutParams tagParams = (FrameLayout.LayoutParams) huabeiTagImage.getLayoutParams();
        // Places the huabei tag 26dp plus one item width from the left, over the second item.
        // Example at 1080px and density 3: item width (1080-168)/3 = 304px, so the margin is 78 +
        // 304 = 382px.
        tagParams.leftMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 26) + itemWidth;
        huabeiTagImage.setLayoutParams(tagParams);

        huabeiTagImage.setVisibility(bean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < 3; i++) {
            boolean selected = payWayIndex == i;
            int layoutId = selected && showHuabei ? R.layout.shadow_pay_way_item : R.layout.normal_pay_way_item;
            View itemView = inflater.inflate(layoutId, payWayLayout, false);
            FrameLayout container = (FrameLayout) itemView.findViewById(R.id.fmPayWay);
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.width = itemWidth;
            TextView payWayName = (TextView) itemView.findViewById(R.id.tvPayWayName);
            if (!showHuabei) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerParams;
                int margin = CommonUtils.dipToPx(mActivity, 16);
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;
                if (i == 0) {
                    setPayWayLabel(i, payWayName);
                    layoutParams.leftMargin = CommonUtils.dipToPx(mActivity, 14);
                    layoutParams.rightMargin = CommonUtils.dipToPx(mActivity, 7);
                } else if (i == 1) {
                    itemView.setVisibility(bean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                    setPayWayLabel(i, payWayName);
                    layoutParams.leftMargin = CommonUtils.dipToPx(mActivity, 7);
                    layoutParams.rightMargin = CommonUtils.dipToPx(mActivity, 7);
                } else {
                    setPayWayLabel(i, payWayName);
                    layoutParams.leftMargin = CommonUtils.dipToPx(mActivity, 7);
                    layoutParams.rightMargin = CommonUtils.dipToPx(mActivity, 14);
                }
            } else {
                // Here the chosen item is highlighted in main_primary and sets the huabei list
                // visible only for way 1; margins are set only on the unselected items, 14dp
                // toward the screen edge and 7dp beside the middle item, dropping to 0 where the
                // hidden huabei item would sit.
                if (payWayIndex == 0) {
                    if (i == 1) {
                        itemView.setVisibility(bean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayWayLabel(i, payWayName);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerParams;
                        layoutParams.rightMargin = CommonUtils.dipToPx(mActivity, 7);
                    } else if (i == 2) {
                        setPayWayLabel(i, payWayName);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerParams;
                        layoutParams.leftMargin = bean.ableHuabeiFQ == 1 ? CommonUtils.dipToPx(mActivity, 7) : 0;
                        layoutParams.rightMargin = CommonUtils.dipToPx(mActivity, 14);
                    } else {
                        setPayWayLabel(i, payWayName);
                        container.setSelected(true);
                        payWayName.setTextColor(getResources().getColor(R.color.main_primary));
                        huabeiListView.setVisibility(View.GONE);
                    }
                } else if (payWayIndex == 1) {
                    if (i == 0) {
                        setPayWayLabel(i, payWayName);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerParams;
                        layoutParams.leftMargin = CommonUtils.dipToPx(mActivity, 14);
                    } else if (i == 2) {
                        setPayWayLabel(i, payWayName);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerParams;
                        layoutParams.rightMargin = CommonUtils.dipToPx(mActivity, 14);
                    } else {
                        itemView.setVisibility(bean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayWayLabel(i, payWayName);
                        container.setSelected(true);
                        payWayName.setTextColor(getResources().getColor(R.color.main_primary));
                        huabeiListView.setVisibility(View.VISIBLE);
                    }

                } else if (payWayIndex == 2) {
                    if (i == 0) {
                        setPayWayLabel(i, payWayName);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerParams;
                        layoutParams.leftMargin = CommonUtils.dipToPx(mActivity, 14);
                        layoutParams.rightMargin = bean.ableHuabeiFQ == 1 ? CommonUtils.dipToPx(mActivity, 7) : 0;
                    } else if (i == 1) {
                        itemView.setVisibility(bean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayWayLabel(i, payWayName);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerParams;
                        layoutParams.leftMargin = CommonUtils.dipToPx(mActivity, 7);
                    } else {
                        setPayWayLabel(i, payWayName);
                        container.setSelected(true);
                        payWayName.setTextColor(getResources().getColor(R.color.main_primary));
                        huabeiListView.setVisibility(View.GONE);
                    }

                }

            }
            final int index = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payWayIndex = index;
                    showPayWays();
                }
            });
            container.setLayoutParams(containerParams);
            payWayLayout.addView(itemView);
        }

    }

    /**
     * Indexes 0, 1 and 2 map to the same pay ways as getPayType: Alipay, huabei instalments and
     * WeChat, each with a fixed label and icon.
     */
    private void setPayWayLabel(int i, TextView payWayName) {
        if (i == 0) {
            setPayWayText(payWayName, "支付宝", R.mipmap.icon_new_pay_zhifubao);
        } else if (i == 1) {
            setPayWayText(payWayName, "花呗分期", R.mipmap.icon_new_pay_huabei);
        } else {
            setPayWayText(payWayName, "微信支付", R.mipmap.icon_new_pay_weixin);
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so the intrinsic size is set
     * first; a drawable with empty bounds would not show.
     */
    private void setPayWayText(TextView payWayName, String text, @DrawableRes int drawable) {
        Drawable alipayDrawable = getResources().getDrawable(drawable);
        alipayDrawable.setBounds(0, 0, alipayDrawable.getIntrinsicWidth(), alipayDrawable.getIntrinsicHeight());
        payWayName.setCompoundDrawables(alipayDrawable, null, null, null);
        payWayName.setText(text);
    }

    /**
     * Runs only when the stored "showHuaBeiFQGuide" flag is false and the current card offers
     * huabei, and stores true at once so it fires a single time. The overlay goes onto the decor
     * view after payWayLayout is laid out and is removed on tap.
     */
    private void showHuaBeiGuide() {
        if (!DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("showHuaBeiFQGuide") && getCurrentCard() != null && getCurrentCard().ableHuabeiFQ == 1) {
            DefaultInfoPrefs.getInstance().putBoolean("showHuaBeiFQGuide", true);
            payWayLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // A top of 0 is taken as not yet laid out, so the listener waits for a later
                    // layout pass.
                    if (payWayLayout.getTop() == 0) {
                        return;
                    }
                    Window window = getWindow();
                    final FrameLayout rootView = (FrameLayout) window.getDecorView();
                    final View view = inflater.inflate(R.layout.rl_hua_bei_guide,
                            rootView, false);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rootView.removeView(view);
                        }
                    });
                    ImageView ivGuide = (ImageView) view.findViewById(R.id.ivHuaBeiGuide);
                    rootView.addView(view);
                    // Keeps the pay-way row 50dp above the scroll view's bottom. Example with a
                    // 2000px scroll view and 50dp = 150px: a row bottom of 1900 exceeds 1850, so
                    // the page scrolls to 50; a bottom of 1500 instead shifts the guide image by
                    // -2000 + 150 + 1500 = -350px.
                    if (payWayLayout.getBottom() > scrollView.getHeight() - CommonUtils.dipToPx(mActivity, 50)) {
                        scrollView.scrollTo(0, payWayLayout.getBottom() - scrollView.getHeight() + CommonUtils.dipToPx(mActivity, 50));
                    } else {
                        ivGuide.setTranslationY(-scrollView.getHeight() + CommonUtils.dipToPx(mActivity, 50) + payWayLayout.getBottom());
                    }
                    // With the keyboard showing, the image moves further up by the navigation bar
                    // height.
                    if (CommonUtils.isKeyboardShowing(mActivity)) {
                        ivGuide.setTranslationY(ivGuide.getTranslationY() - CommonUtils.getNavigationBarHeight((Context) mActivity));
                    }
                    // Removing the listener keeps the overlay from being added again on later
                    // layout passes.
                    ViewUtils.removeLayoutListener(payWayLayout, this);
                }
            });
        }
    }

    /**
     * The current coupon id is passed only when positive; 0 means no coupon and passes null.
     * onActivityResult handles request 1296 as the coupon result.
     */
    private void openCouponSelect() {
        CardDetailBean bean = getCurrentCard();
        if (bean != null) {
            CouponBean couponBean = null;
            if (bean.defaultCouponsId > 0) {
                couponBean = new CouponBean();
                couponBean.couponId = bean.defaultCouponsId;
            }
            NewSelectCoupon2Activity.start(mActivity, "fromPay", couponBean, bean.cardTemplateId);
        }
    }

    /**
     * Returns null for an empty list or an index past the end; every show* method and
     * fillCardBenefits return early on null.
     */
    @Nullable
    CardDetailBean getCurrentCard() {
        if (CommonUtils.isNotEmpty(cardDetails)) {
            if (selectedCardIndex < cardDetails.size()) {
                return cardDetails.get(selectedCardIndex);

            }
        }
        return null;
    }

    /**
     * Non-OK results are ignored. 1296 carries the picked coupon in "coupon", and a null coupon
     * resets the id to 0 before reloading; 1297 closes the page; 256 comes back from the agreement
     * page and re-ticks the agreement.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1296) {
            //选择优惠券
            CouponBean couponBean = (CouponBean) data.getSerializableExtra("coupon");
            final CardDetailBean bean = getCurrentCard();
            if (bean != null) {
                bean.defaultCouponsId = couponBean == null ? 0 : couponBean.couponId;
                refreshCards(bean);
            }
        } else if (requestCode == 1297) {
            finish();
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            payAgreementLayout.setSelected(true);
            confirmButton.setBackgroundColor(ResourceUtils.getColor(R.color.main_primary));

        }
    }

    /**
     * System back goes through the same guide check as the top-bar arrow.
     */
    @Override
    public void onBackPressed() {
        if (maybeShowGuideDialog()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shows the guide while "NewCustomer" is true, which is its default, and fewer than 3 guides
     * were created. Returns true both when it opens a dialog and when one is already showing, so
     * the caller stays on the page. Example: a count of 2 shows the dialog and raises the count to
     * 3, so the next back press finishes.
     */
    boolean maybeShowGuideDialog() {
        boolean showGuide = false;
        int closureCount = DefaultInfoPrefs.getInstance().getInt(closureCountKey, 0);
        showGuide = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("NewCustomer") && closureCount < 3;
        if (showGuide) {
            if (guideDialog == null || !guideDialog.isDialogShowing()) {
                guideDialog = null;
                guideDialog = createGuideDialog();
                guideDialog.showDialog();
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared WeChat callback, drops the SDK callbacks and removes any queued status
        // query so polling stops with the page.
        WeChatPay.getInstance().clearCallback();
        payCallback = null;
        wxPayCallback = null;
        wxContractCallback = null;
        handler.removeCallbacks(queryPayRunnable);
    }
}
