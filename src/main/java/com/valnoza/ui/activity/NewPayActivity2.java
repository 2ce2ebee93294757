/*
 * Card purchase screen. It loads purchasable cards from the server and lets the user pick a card,
 * a payment method (Alipay, Huabei installments or WeChat), auto-renew, a coupon and an invitation
 * code, then creates an order and starts the matching payment flow. getCardList results replace
 * cardDetails, and refreshViews redraws every section from getCurrentCard(), the entry at
 * selectedCardIndex. Coupon, invitation and auto-renew changes are written into the current
 * CardDetailBean and sent back as getCardList parameters through reloadCardList. Payment outcomes
 * arrive through the Alipay and WeChat callbacks, or, for WeChat contract binding, by polling
 * order status after the activity resumes; success paths end in finishWithResult.
 */
package com.valnoza.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.valnoza.ui.adapter.HuaBeiFqAdapter;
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
import com.valnoza.widget.span.CurrencySymbolSpan;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view registered with setOnClickListener(this) in setupViews is routed to the single
 * onClick switch, which dispatches on view id.
 */
public class NewPayActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra "path", forwarded unchanged as a getCardList parameter on every load.
     */
    private String path;
    /**
     * Intent extra "jumpIndex". findCardIndex matches it against cardTemplateId, not against list
     * positions, and loadCardList sends it as null when it is zero or negative.
     */
    private int jumpIndex;
    private LayoutInflater inflater;
    //关闭的提示语
    private CardDialog closeDialog;
    /**
     * Targets for the three guide rows of the close dialog. initAdapters reads them only while the
     * close counter is below three, which is also the only condition under which
     * showCloseDialogIfNeeded shows that dialog.
     */
    private String guideLinkA = null;
    private String guideLinkB = null;
    private String guideLinkC = null;
    /**
     * Preference key for a persistent count of close dialogs created. createCloseDialog increments
     * it, and showCloseDialogIfNeeded and initAdapters compare it with 3.
     */
    private final String closuresKey = "NumberOfClosures";

    private Button confirmButton;

    private RelativeLayout inviteLayout;
    private RelativeLayout depositLayout;
    private TextView couponText;
    private TextView depositText;
    private TextView inviteText;
    private View depositLine;
    private View couponLine;
    private View inviteLine;

    /**
     * cardsLayout and shadowCardsLayout hold one child per card at the same index. The plain row
     * shows unselected cards and the shadow row shows the styled selected card, so for each index
     * only one child of the pair is meant to be visible once showCards or an animation finishes.
     */
    private LinearLayout cardsLayout;
    private LinearLayout shadowCardsLayout;
    private PromotionAdapter promotionAdapter;
    private HuaBeiFqAdapter huabeiAdapter;
    private LinearLayout autoPayExpandLayout;

    //花呗
    private List<HuabeiBean> huabeiList;
    /**
     * The invitation dialog is kept in a field so bindInvitationCode's callbacks can retitle it on
     * error or dismiss it on success after the network reply arrives.
     */
    private MaterialDialog dialog;

    /**
     * Set when a WeChat contract-binding order is created. While it is non-null, onResume
     * schedules status polls; it is cleared when a poll reports "1" or a poll request fails.
     */
    private WechatpayUserContractBindingBean wechatContract;
    private Handler handler = new Handler();
    /**
     * Counts polls that did not report "1" for the current binding. submitPayment resets it to 0,
     * and schedulePayQuery and the runnable stop posting once it exceeds 1.
     */
    private int queryCount = 0;
    /**
     * Polls the contract order status. Trace: after a resume with queryCount 0 the first poll runs
     * 5 s later; a non-"1" reply makes the count 1 and reposts after 2 s; a second non-"1" reply
     * makes it 2 and opens failJumpLink. That gives at most two polls per binding.
     */
    private Runnable queryPayResultRunnable = new Runnable() {
        @Override
        public void run() {
            if (wechatContract != null) {
                ApiRequest.getInstance()
                        .loadByOrderStatus(wechatContract.tradeNo, lifecycleDestroy(), new ResultCallback<String>() {
                            @Override
                            protected void onError(ResultException ex) {
                                wechatContract = null;
                            }

                            @Override
                            public void onNext(String status) {
                                // Status "1" opens the contract's successJumpLink and clears
                                // wechatContract, so later resumes schedule no more polls.
                                if ("1".equals(status)) {
                                    NoticeJumpHelper.openUrl(mActivity, wechatContract.successJumpLink);
                                    wechatContract = null;
                                } else {
                                    // queryCount is incremented before the check, so only the
                                    // first non-"1" reply earns a retry.
                                    queryCount++;
                                    if (queryCount <= 1) {
                                        handler.postDelayed(queryPayResultRunnable, 2 * 1000L);
                                    } else {
                                        jumpToFailLink();
                                    }
                                }
                            }
                        });
            }
        }
    };
    /**
     * Filled from the response's successInfo for direct Alipay or WeChat orders and for response
     * code 110. finishWithResult opens the success page only when it is non-null.
     */
    private PaySuccessInfoBean paySuccessInfo;
    /**
     * Taken from each card-list response; finishWithResult copies it into
     * paySuccessInfo.weexJumpUrl when it is non-empty.
     */
    private String weexUrl;
    //卡片切换动画进行中
    private boolean switchingCard = false;
    private int animDuration = 200;
    private List<CardDetailBean> cardDetails;
    /**
     * Remembered installment choice per card, keyed by String.valueOf(cardTemplateId) with
     * HuabeiBean.num as the value. loadCardList does not clear it, so choices survive reloads and
     * switching between cards.
     */
    private Map<String, String> huabeiSelections = new HashMap<>();
    /**
     * Index into cardDetails for the card every section shows. findCardIndex recomputes it from
     * jumpIndex after each successful load, and card clicks overwrite it.
     */
    private int selectedCardIndex;
    private List<PromotionBean> promotions;
    /**
     * 0 = Alipay, 1 = Huabei installments, 2 = WeChat, matching setPayWayText and getPayType.
     * Loads do not reset it; only pay-way tile clicks change it.
     */
    private int payWayIndex = 0;
    private LinearLayout payWayLayout;
    private ScrollView scrollContainer;
    private LinearLayout autoPayLayout;
    private ImageView autoPayImage;
    private ImageView autoPayQuestionImage;
    private ListView promotionListView;
    private LinearLayout payAgreementLayout;
    private TextView payAgreementText;
    private View couponSeparator;
    private TextView cardBottomDescText;
    private View inviteSeparator;
    private TextView depositTipText;
    /**
     * Set only by the two contract-binding branches of submitPayment and never cleared, so a later
     * plain Alipay or WeChat failure reuses the last value; jumpToFailLink does nothing while it
     * is empty.
     */
    private String failJumpLink;
    private ListView huabeiListView;
    private LoadingView loadingIndicator;

    private void jumpToFailLink() {
        if (!TextUtils.isEmpty(failJumpLink)) {
            NoticeJumpHelper.handleJumpUrl(mActivity, failJumpLink);
        }
    }

    /**
     * Returns the first entry flagged selected, or null when huabeiList is empty or nothing is
     * flagged.
     */
    private HuabeiBean findSelectedHuabei() {
        if (!CommonUtils.isNotEmpty(huabeiList))
            return null;
        for (HuabeiBean bean : huabeiList) {
            if (bean.selected)
                return bean;
        }
        return null;
    }

    /**
     * Reuses the child at index when one exists, otherwise inflates and appends. Appending puts
     * the view at index only when index equals the current child count, which fillCards guarantees
     * by asking for indexes 0, 1, 2 in order.
     */
    private View obtainChildView(LinearLayout cardsLayout, int layoutId, int index) {
        int childCount = cardsLayout.getChildCount();
        View cardView;
        if (childCount > index) {
            cardView = cardsLayout.getChildAt(index);
        } else {
            cardView = inflater.inflate(layoutId, cardsLayout, false);
            cardsLayout.addView(cardView);
        }
        return cardView;
    }

    /**
     * Must run before initAdapters, which sets adapters on promotionListView and huabeiListView
     * looked up here, and before any refreshViews call, which dereferences these fields.
     */
    private void setupViews() {
        setTitle(getString(R.string.yies_pay_member));
        setTopBarDividerVisibility(View.GONE);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        couponLayout = (LinearLayout) findViewById(R.id.llCoupon);
        couponText = (TextView) findViewById(R.id.tvCoupon);
        promotionListView = (ListView) findViewById(R.id.lvPromotion);
        depositText = (TextView) findViewById(R.id.tvDeposit);
        inviteLayout = (RelativeLayout) findViewById(R.id.rlInvite);
        depositLayout = (RelativeLayout) findViewById(R.id.rlDeposit);
        inviteText = (TextView) findViewById(R.id.tvInvite);
        depositLine = findViewById(R.id.viewDepositLine);
        depositTipText = (TextView) findViewById(R.id.tvDepositTip);
        cardBenefitTitleText = (TextView) findViewById(R.id.tvCardBenefitTitle);
        cardBenefitDetailText = (TextView) findViewById(R.id.tvCardBenefitDetail);
        cardTopText = (TextView) findViewById(R.id.tvCardTopText);
        cardBenefitsLayout = (LinearLayout) findViewById(R.id.llCardBenefits);
        cardsLayout = (LinearLayout) findViewById(R.id.llCards);
        shadowCardsLayout = (LinearLayout) findViewById(R.id.llShadowCards);
        cardBottomText = (TextView) findViewById(R.id.tvCardBottomText);
        inviteContainer = (LinearLayout) findViewById(R.id.llInvite);
        autoPayImage = (ImageView) findViewById(R.id.ivAutoPay);
        autoPayQuestionImage = (ImageView) findViewById(R.id.ivAutoPayQuestion);
        autoPayLayout = (LinearLayout) findViewById(R.id.llAutoPay);
        autoPayExpandLayout = (LinearLayout) findViewById(R.id.llAutoPayClickExpand);
        cardBottomDescText = (TextView) findViewById(R.id.tvCardBottomDesc);
        payAgreementLayout = (LinearLayout) findViewById(R.id.llPayAgreement);
        payAgreementText = (TextView) findViewById(R.id.tvPayAgreement);
        payWayLayout = (LinearLayout) findViewById(R.id.llPayWay);
        couponSeparator = findViewById(R.id.viewCoupon);
        inviteSeparator = findViewById(R.id.viewInvite);
        huabeiListView = (ListView) findViewById(R.id.lvHuaBeiFQ);
        loadingIndicator = (LoadingView) findViewById(R.id.loadingView);
        scrollContainer = (ScrollView) findViewById(R.id.scrollView);
        huabeiTagImage = (ImageView) findViewById(R.id.ivHuaBeiTag);
        couponLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        autoPayExpandLayout.setOnClickListener(this);
        cardBottomText.setOnClickListener(this);
        autoPayQuestionImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The right top-bar button opens service chat with fixed source labels and
        // AppConfig.homePageId.
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator
                        .openServiceChatWithSource(mActivity, "支付页", "memberPurchase", null, AppConfig.homePageId);
            }
        });

        // The back arrow goes through the same close-dialog gate as onBackPressed, so new
        // customers see the dialog instead of leaving directly.
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showCloseDialogIfNeeded())
                    return;
                finish();
            }
        });
        // No card list has loaded yet here, so this call can only return early through its flag or
        // card checks; refreshViews repeats it after every load.
        showHuabeiGuide();
        NoticeJumpHelper.showNoticeById(mActivity, 4);
    }

    /**
     * Maps status to the first CodeNameHolder value (1 gives 3, 2 gives 1, 3 gives 2), passed to
     * the default EventBus with the "fromActivity" extra. Callers use 1 for response code 110, 2
     * for Alipay success and 3 for WeChat success; any other status sends nothing.
     */
    private void finishWithResult(int status) {
        String fromActivity = getIntent().getStringExtra("fromActivity");
        if (status == 1) {
            EventBus.getDefault().d(new CodeNameHolder(3, fromActivity));
        } else if (status == 2) {
            EventBus.getDefault().d(new CodeNameHolder(1, fromActivity));
        } else if (status == 3) {
            EventBus.getDefault().d(new CodeNameHolder(2, fromActivity));
        }
        // Without successInfo, as after the contract-binding paths, the screen finishes without
        // opening the success page.
        if (paySuccessInfo != null) {
            if (!TextUtils.isEmpty(weexUrl)) {
                paySuccessInfo.weexJumpUrl = weexUrl;
            }
            ActivityNavigator.openPaySuccess(mActivity, paySuccessInfo);
        }
        finish();
    }

    /**
     * Index 0 and 1 get Alipay and Huabei labels and icons; every other index falls to the WeChat
     * label.
     */
    private void setPayWayText(int index, TextView nameText) {
        String text;
        int imageRes;
        if (index == 0) {
            text = "支付宝";
            imageRes = R.mipmap.icon_new_pay_zhifubao;
        } else if (index == 1) {
            text = "花呗分期";
            imageRes = R.mipmap.icon_new_pay_huabei;
        } else {
            text = "微信支付";
            imageRes = R.mipmap.icon_new_pay_weixin;
        }
        setIconText(nameText, text, imageRes);
    }

    /**
     * Binds one child per cardDetails entry. showCards clears the layouts first, so
     * obtainChildView inflates each child here.
     */
    private void fillCards(LinearLayout cardsLayout, int layoutId) {
        for (int i = 0; i < cardDetails.size(); i++) {
            View cardView = obtainChildView(cardsLayout, layoutId, i);
            bindCardView(cardsLayout, i, cardView);
        }

    }

    /**
     * The click listener runs animateCardSwitch before updating selectedCardIndex because the
     * animation reads the old index to find the cards to fade out. refreshViews(false) then
     * redraws every section except the cards themselves.
     */
    private void bindCardView(final LinearLayout cardsLayout, final int index, View cardView) {
        fillCardContent(cardsLayout, index, cardView);
        layoutCardItem(cardsLayout, index, cardView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index == selectedCardIndex || switchingCard)
                    return;
                animateCardSwitch(index);
                selectedCardIndex = index;
                refreshViews(false);
            }
        });
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so bounds are set to its intrinsic
     * size first; without them the icon would not appear.
     */
    private void setIconText(TextView textView, String text, @DrawableRes int imageId) {
        Drawable drawable = getResources().getDrawable(imageId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(text);
    }

    /**
     * Requires a non-empty huabeiList; updateHuabei calls it only inside its isNotEmpty check. It
     * also records the first item's num as this card's remembered choice.
     */
    private void selectFirstHuabei(CardDetailBean currentCard) {
        huabeiList.get(0).selected = true;
        huabeiSelections.put(String.valueOf(currentCard.cardTemplateId), huabeiList.get(0).num);
    }

    /**
     * The first load (initial true) goes through the base class's getDefaultData and
     * endNetAssessData, with refreshData on error. Later reloads show the inline loadingIndicator
     * instead and hide it on both success and error.
     */
    private void loadCardList(final CardDetailBean currentCard, final boolean initial) {
        if (initial) {
            super.getDefaultData();
        } else {
            loadingIndicator.setVisibility(View.VISIBLE);
            loadingIndicator.startLoading();
        }
        // With no current card (first load) every card field is sent as null; reloads send the
        // card's invitation code, coupon id, template id and auto-renew flag so the server reply
        // reflects those choices.
        ApiRequest.getInstance()
                .getCardList(currentCard == null ? null : currentCard.invitationCode,
                        currentCard == null ? null : Integer.valueOf(currentCard.defaultCouponsId),
                        currentCard == null ? null : Integer.valueOf(currentCard.cardTemplateId),
                        currentCard == null ? null : Integer.valueOf(currentCard.selectAbleAutoPay),
                        jumpIndex <= 0 ? null : String.valueOf(jumpIndex), path, lifecycleDestroy(), new ResultCallback<CardListBean>() {
                    @Override
                    public void onNext(CardListBean data) {
                        weexUrl = data.weexReasultUrl;
                        cardDetails.clear();
                        cardDetails.addAll(data.cardDetailList);
                        // findCardIndex must run before refreshViews because every section reads
                        // getCurrentCard(), which depends on selectedCardIndex and the new list
                        // size.
                        findCardIndex();
                        refreshViews(true);
                        if (initial) {
                            endNetAssessData();
                        } else {
                            loadingIndicator.stopLoading();
                            loadingIndicator.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        // A failed reload leaves cardDetails and all views as they were, including
                        // any field the caller already changed on the current CardDetailBean.
                        if (initial) {
                            refreshData();
                        } else {
                            loadingIndicator.stopLoading();
                            loadingIndicator.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void payWithWechat(WXPayBean wxPayBean) {
        WeChatPay.getInstance().pay(wxPayBean, wechatPayCallback);
    }

    private void payWithAlipay(String paymentInfo) {
        AlipayManager.getInstance().pay2(mActivity, paymentInfo, alipayCallback);
    }

    private void setClickableAgreement(String originText, final String keyword, TextView contractText) {
        try {
            String[] texts = originText.split("<BR>");
            contractText.setText("");
            // LinkMovementMethod is what delivers taps to ClickableSpan; without it the keyword
            // would look gray but not respond.
            contractText.setMovementMethod(LinkMovementMethod.getInstance());
            for (int i = 0; i < texts.length; i++) {
                String text = texts[i];
                SpannableString spannableString = new SpannableString(texts[i]);
                // A null keyword leaves every line as plain text; only the first match in each
                // line is linked.
                if (keyword != null && text.contains(keyword)) {
                    int startIndex = text.indexOf(keyword);
                    int endIndex = startIndex + keyword.length();
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(mActivity, PayCardAgreementActivity.class);
                            intent.putExtra("key_pay_action", false);
                            startActivityForResult(intent, 256);
                        }
                    }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#afafaf")), startIndex, endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                contractText.append(spannableString);
                if (i < texts.length - 1) {
                    contractText.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order only matters in that showCards runs before the sections. Card clicks pass false
     * because the animation has already swapped card visibility, and rebuilding the rows would
     * remove the views being animated.
     */
    private void refreshViews(boolean all) {
        showHuabeiGuide();
        fillCardBenefits();
        if (all)
            showCards();
        updateAutoPay();
        updatePromotions();
        updateDeposit();
        updateCoupon();
        updateInvitation();
        updatePayWays();
        updateHuabei();
        updateAgreement();
        updatePayButton();
    }

    private void animateCardSwitch(int index) {
        switchingCard = true;
        // The cards travel a 4 dp offset, converted to pixels, in each animation step.
        int shadowGap = CommonUtils.dipToPx(mActivity, 4);
        final View oldShadowCard = shadowCardsLayout.getChildAt(selectedCardIndex);
        final View oldCard = cardsLayout.getChildAt(selectedCardIndex);
        final View newShadowCard = shadowCardsLayout.getChildAt(index);
        final View newCard = cardsLayout.getChildAt(index);
        //原始阴影卡往下
        oldShadowCard.setVisibility(View.VISIBLE);
        // The old shadow card needs its own end listener because INVISIBLE is set only after its
        // fade finishes; setting it earlier would cut the animation.
        oldShadowCard.animate().alpha(0.0f).translationY(shadowGap).setInterpolator(new DecelerateInterpolator())
                .setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                oldShadowCard.setVisibility(View.INVISIBLE);
            }
        }).start();
        //原始卡片从上方移入
        oldCard.setVisibility(View.VISIBLE);
        oldCard.setTranslationY(-shadowGap);
        oldCard.setAlpha(0f);
        oldCard.animate().alpha(1.0f).translationY(0).setDuration(animDuration).start();

        //新卡片向上移出
        newCard.setVisibility(View.VISIBLE);
        newCard.setTranslationY(0);
        newCard.setAlpha(1.0f);
        newCard.animate().alpha(0.0f).translationY(-shadowGap).setInterpolator(new DecelerateInterpolator())
                .setDuration(animDuration).start();

        //新阴影卡向上
        newShadowCard.setVisibility(View.VISIBLE);
        newShadowCard.setAlpha(0.0f);
        newShadowCard.setTranslationY(shadowGap);
        newShadowCard.animate().alpha(1.0f).translationY(0).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end only the shadow child at the new index remains visible for that slot.
                // This is also the sole place that re-enables card clicks.
                newCard.setVisibility(View.INVISIBLE);

                switchingCard = false;
            }
        }).start();
    }

    /**
     * Each card starts INVISIBLE; showCards and animateCardSwitch decide which of the pair becomes
     * visible. Text in the plain row is text_deep, while the shadow row uses the card's fontColor
     * when given, else text_deep too.
     */
    private void fillCardContent(LinearLayout cardsLayout, int index, View cardView) {
        cardView.setVisibility(View.INVISIBLE);
        final CardDetailBean cardDetailBean = cardDetails.get(index);
        TextView name = (TextView) cardView.findViewById(R.id.tvCardName);
        TextView price = (TextView) cardView.findViewById(R.id.tvCardPrice);
        TextView originPrice = (TextView) cardView.findViewById(R.id.tvCardRedTipOrOriginPrice);
        TextView symbol = (TextView) cardView.findViewById(R.id.tvCardPriceSymbol);
        ImageView bgImage = (ImageView) cardView.findViewById(R.id.ivCardBg);
        ImageView picOnCardUrl = (ImageView) cardView.findViewById(R.id.tvPicOnCardUrl);
        if (TextUtils.isEmpty(cardDetailBean.picOnCardUrl)) {
            picOnCardUrl.setVisibility(View.GONE);
        } else {
            picOnCardUrl.setVisibility(View.VISIBLE);
            GlideImageLoader.loadDefaultImage(mActivity, cardDetailBean.picOnCardUrl, picOnCardUrl);
        }
        name.setText(cardDetailBean.cardName);
        price.setText(cardDetailBean.totalPrice);

        // Only the shadow row loads the background image, since the plain row's cards are the
        // unstyled alternatives.
        if (cardsLayout == shadowCardsLayout)
            GlideImageLoader.loadBgImage(mActivity, cardDetailBean.cardBackgroundImg, bgImage);
        int shadeColor = getResources().getColor(R.color.text_deep);
        // A non-empty fontColor both recolors the shadow card and reveals the tip text at 51%
        // alpha; without it the tip is kept but fully transparent. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(cardDetailBean.fontColor)) {
            shadeColor = Color.parseColor(cardDetailBean.fontColor);
            originPrice.setAlpha(0.51f);
        } else {
            originPrice.setAlpha(0f);
        }
        originPrice.setText(cardDetailBean.cardNewTip == null ? "" : cardDetailBean.cardNewTip.replaceAll("<BR>", "\n"));
        // The comparison is against the field, so the shadow-row test does not depend on the
        // parameter name.
        originPrice.setTextColor(shadowCardsLayout == cardsLayout ? shadeColor : getResources().getColor(R.color.text_deep));
        name.setTextColor(shadowCardsLayout == cardsLayout ? shadeColor : getResources().getColor(R.color.text_deep));
        symbol.setTextColor(shadowCardsLayout == cardsLayout ? shadeColor : getResources().getColor(R.color.text_deep));
        price.setTextColor(shadowCardsLayout == cardsLayout ? shadeColor : getResources().getColor(R.color.text_deep));
    }

    /**
     * Every user change that the server must see (coupon, invitation code, auto-renew) goes
     * through here after being written into currentCard.
     */
    private void reloadCardList(CardDetailBean currentCard) {
        loadCardList(currentCard, false);
    }

    /**
     * Checks the code on the server. On error the dialog stays open with the error message as its
     * title; on success the dialog closes and the code is stored on the current card and sent with
     * a reload.
     */
    private void bindInvitationCode(final String code) {
        ApiRequest.getInstance().checkInvitationCode(code, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            protected void onError(ResultException ex) {
                if (dialog != null) {
                    dialog.setTitle(ex.getMsg());
                    dialog.h().setTextColor(Color.parseColor("#ff544b"));
                }
            }

            @Override
            public void onNext(String data) {
                if (dialog != null)
                    dialog.dismiss();
                // The current card is looked up when the reply arrives, so a card switch during
                // the request applies the code to the newly selected card.
                CardDetailBean currentCard = getCurrentCard();
                if (currentCard != null) {
                    currentCard.invitationCode = code;
                    reloadCardList(currentCard);
                }
            }
        });
    }

    /**
     * Shows the retention dialog while the "NewCustomer" flag reads true and the stored counter is
     * below 3, returning true so callers skip closing. Trace: counters 0, 1 and 2 each create a
     * dialog and bump the counter; at 3 back and the arrow close normally. A dialog already
     * showing is neither recreated nor counted again.
     */
    private boolean showCloseDialogIfNeeded() {
        int numberOfClosures = DefaultInfoPrefs.getInstance().getInt(closuresKey, 0);
        if (DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("NewCustomer") && numberOfClosures < 3) {
            //显示关闭提示
            if (closeDialog == null || !closeDialog.isShowing()) {
                // The old reference is dropped so a dismissed dialog is replaced by a fresh one,
                // which also bumps the counter.
                closeDialog = null;
                closeDialog = createCloseDialog();
                closeDialog.show();
            }
            return true;
        }
        return false;
    }

    @NonNull
    private CardDialog createCloseDialog() {
        final CardDialog closeDialog = new CardDialog(mActivity, R.style.me_card, false);
        View dialogView = mActivity.getLayoutInflater().inflate(R.layout.ac_cancel_pay_dlg, null);
        ImageView closeDialogImage = (ImageView) dialogView.findViewById(R.id.ivCloseDialog);
        LinearLayout presentationLayout = (LinearLayout) dialogView.findViewById(R.id.llPresentation);
        LinearLayout whatDoYouLikeLayout = (LinearLayout) dialogView.findViewById(R.id.llWhatDoYouLike);
        LinearLayout cleaningProcessLayout = (LinearLayout) dialogView.findViewById(R.id.llCleaningProcess);
        TextView continueToPickText = (TextView) dialogView.findViewById(R.id.tvContinueToPick);
        closeDialogImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog.dismiss();
                finish();
            }
        });
        continueToPickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog.dismiss();
                finish();
            }
        });
        presentationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog.dismiss();
                NoticeJumpHelper.openUrl(mActivity, guideLinkA);
            }
        });
        whatDoYouLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog.dismiss();
                NoticeJumpHelper.openUrl(mActivity, guideLinkB);
            }
        });
        cleaningProcessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog.dismiss();
                NoticeJumpHelper.openUrl(mActivity, guideLinkC);
            }
        });
        closeDialog.setContentView(dialogView);
        // Read again rather than passed in, so the increment uses the latest stored value.
        int numberOfClosures1 = DefaultInfoPrefs.getInstance().getInt(closuresKey, 0);
        DefaultInfoPrefs.getInstance()
                .putInt(closuresKey, numberOfClosures1 + 1);
        return closeDialog;
    }

    /**
     * Sizes each card from screen width. Three cards: width = (screen − 56 dp) / 3 and height =
     * width × 1.169; otherwise width = (screen − 47 dp) / 2 and height = width × 0.756; height is
     * at least 132 dp. Example at 1 dp = 3 px on a 1080 px screen: three cards give width 304,
     * height max(355, 396) = 396.
     */
    private void layoutCardItem(final LinearLayout cardsLayout, final int index, final View cardView) {
        final RelativeLayout cardItem = (RelativeLayout) cardView.findViewById(R.id.rlCardItem);
        final ViewGroup.LayoutParams cardLayoutParams = cardItem.getLayoutParams();
        int cardItemHeight;
        if (cardDetails.size() == 3) {
            cardLayoutParams.width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 14 + 28 + 14))
                    / 3.0f);
            cardItemHeight = (int) (cardLayoutParams.width * 1.169f);
        } else {
            cardLayoutParams.width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 14 + 19 + 14))
                    / 2.0f);
            cardItemHeight = (int) (cardLayoutParams.width * 0.756);
        }
        cardLayoutParams.height = Math.max(cardItemHeight, CommonUtils.dipToPx(YiApplication.getInstance(), 132));
        // Plain-row margins are 14/7, 7/7 and 7/14 dp for the first, second and later cards. For
        // three cards they add up to 56 dp, the amount subtracted before dividing the width by 3.
        if (cardsLayout == this.cardsLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardLayoutParams;
            int bigMargin = CommonUtils.dipToPx(mActivity, 14);
            int smallMargin = CommonUtils.dipToPx(mActivity, 7);
            if (index == 0) {
                layoutParams.leftMargin = bigMargin;
                layoutParams.rightMargin = smallMargin;
            } else if (index == 1) {
                layoutParams.leftMargin = smallMargin;
                layoutParams.rightMargin = smallMargin;
            } else {
                layoutParams.rightMargin = bigMargin;
                layoutParams.leftMargin = smallMargin;
            }
            cardItem.setLayoutParams(cardLayoutParams);
        } else {
            // In the shadow row the second and third cards get a −14 dp left margin on the card
            // view itself, pulling them left onto their neighbours.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            if (index == 1 || index == 2) {
                layoutParams1.leftMargin = -CommonUtils.dipToPx(mActivity, 14);
            }
            cardView.setLayoutParams(layoutParams1);
        }
    }

    /**
     * The adapters keep these exact list objects, so later code refreshes them with clear and
     * addAll rather than assigning new lists; replacing a list would leave the adapter showing
     * stale rows.
     */
    private void initAdapters() {
        int closeCount = DefaultInfoPrefs.getInstance()
                .getInt(closuresKey, 0);
        if (closeCount < 3) {
            guideLinkA = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_BUYMEMBERGUID_A");
            guideLinkB = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_BUYMEMBERGUID_B");
            guideLinkC = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_BUYMEMBERGUID_C");
        }
        cardDetails = new ArrayList<>();
        promotions = new ArrayList<>();
        huabeiList = new ArrayList<>();
        inflater = LayoutInflater.from(mActivity);
        promotionAdapter = new PromotionAdapter(mActivity, promotions);
        huabeiAdapter = new HuaBeiFqAdapter(mActivity, huabeiList);
        promotionListView.setAdapter(promotionAdapter);
        huabeiListView.setAdapter(huabeiAdapter);
    }

    /**
     * Runs from onResume, so polling starts when the user returns from the WeChat contract page.
     * It posts only while a binding is pending and queryCount is at most 1.
     */
    private void schedulePayQuery() {
        if (wechatContract != null && queryCount <= 1) {
            handler.postDelayed(queryPayResultRunnable, 5 * 1000L);
        }
    }

    /**
     * Stops with a toast when getPayType yields nothing, for example Huabei chosen on a card
     * without installments. Response code 100 starts the flow for payType, 110 treats the order as
     * done and finishes with status 1, and any other code raises ErrorCodeException carrying the
     * server msg and code.
     */
    private void submitPayment() {
        final CardDetailBean currentCard = getCurrentCard();
        if (currentCard != null) {
            final String payType = getPayType();
            if (TextUtils.isEmpty(payType)) {
                ToastUtils.showSlotToast(getString(R.string.yies_pay_way_select));
                return;
            }
            // Null unless Huabei is the chosen way and an installment is selected; the order's
            // payType is "ALI" in that case too.
            final String payInstallmentCode = getSelectedHuabeiNum();
            ApiRequest.getInstance()
                    .createPayOrder(currentCard.cardTemplateId,
                            payType,
                            String.valueOf(currentCard.defaultCouponsId),
                            currentCard.invitationCode,
                            Integer.valueOf(currentCard.selectAbleAutoPay),
                            payInstallmentCode,
                            "B",
                            lifecycleDestroy(),
                            new ResultCallback<JsonObject>() {
                                @Override
                                public void onNext(JsonObject data) {
                                    int code = data.get("code")
                                            .getAsInt();
                                    // Each payType branch reads its own fields from the "data"
                                    // object; an absent field makes the Gson getter chain fail
                                    // inside onNext.
                                    if (code == 100) {
                                        // Alipay contract binding opens an alipays URI carrying
                                        // the URL-encoded contractLink. No callback follows, so
                                        // paySuccessInfo is not set and this screen does not
                                        // finish here.
                                        if ("ALI_CONTRACT_BINDING".equals(payType)) {
                                            failJumpLink = data.getAsJsonObject("data")
                                                    .get("failJumpLink")
                                                    .getAsString();
                                            String contractLink = data.getAsJsonObject("data")
                                                    .get("contractLink")
                                                    .getAsString();
                                            try {
                                                // ActivityNotFoundException, meaning no app handles
                                                // the alipays scheme, is turned into a toast instead
                                                // of a crash.
                                                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                        "alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(contractLink))));

                                            } catch (ActivityNotFoundException e) {
                                                ToastUtils.showSlotToastWithContext(mActivity,
                                                        getString(R.string.yies_zhifubo_not_alipayusercontractbinding));
                                            }
                                        } else if ("WECHAT_CONTRACT_BINDING".equals(payType)) {
                                            failJumpLink = data.getAsJsonObject("data")
                                                    .get("failJumpLink")
                                                    .getAsString();
                                            // queryCount is reset before the web view opens so the
                                            // polls scheduled on resume get their full two
                                            // attempts. A null parse result skips the web view and
                                            // shows a failure toast.
                                            wechatContract = WechatpayUserContractBindingBean.parse(data);
                                            queryCount = 0;
                                            if (wechatContract != null)
                                                WeChatPay.getInstance()
                                                        .openWebView(wechatContract.contractLink, wechatContractCallback);
                                            else {
                                                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                                            }
                                        } else if ("ALI".equals(payType)) {
                                            // successInfo is stored before payment starts so the
                                            // Alipay success callback can open the success page
                                            // through finishWithResult(2).
                                            paySuccessInfo = ApiClient.gson.fromJson(data.getAsJsonObject("data")
                                                    .getAsJsonObject("successInfo")
                                                    .toString(), PaySuccessInfoBean.class);
                                            String paymentInfo = data.getAsJsonObject("data")
                                                    .get("paymentInfo")
                                                    .getAsString();
                                            payWithAlipay(paymentInfo);
                                        } else if ("WECHAT".equals(payType)) {
                                            paySuccessInfo = ApiClient.gson.fromJson(data.getAsJsonObject("data")
                                                    .getAsJsonObject("successInfo")
                                                    .toString(), PaySuccessInfoBean.class);
                                            WXPayBean wxPayBean = ApiClient.gson.fromJson(data.getAsJsonObject("data")
                                                    .getAsJsonObject("paymentInfo")
                                                    .toString(), WXPayBean.class);
                                            payWithWechat(wxPayBean);
                                        }
                                    } else if (code == 110) {
                                        paySuccessInfo = ApiClient.gson.fromJson(data.getAsJsonObject("data")
                                                .getAsJsonObject("successInfo")
                                                .toString(), PaySuccessInfoBean.class);
                                        finishWithResult(1);
                                    } else {
                                        throw new ErrorCodeException(data.get("msg")
                                                .getAsString(), code);
                                    }
                                }

                                @Override
                                protected void onError(ResultException ex) {
                                    ToastUtils.showSlotToast(ex.getMsg());
                                }
                            });
        }
    }

    /**
     * findSelectedHuabei is called twice; both calls scan the same list and return the same bean.
     */
    @Nullable
    private String getSelectedHuabeiNum() {
        String payInstallmentCode = null;
        if (payWayIndex == 1 && findSelectedHuabei() != null)
            payInstallmentCode = findSelectedHuabei().num;
        return payInstallmentCode;
    }

    /**
     * Maps payWayIndex and the card flags to the order type. Examples: way 0 with auto-renew on
     * gives "ALI_CONTRACT_BINDING", way 2 with it off gives "WECHAT", way 1 on a card whose
     * ableHuabeiFQ is not 1 gives null.
     */
    private String getPayType() {
        String payType = null;
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard != null) {
            if (payWayIndex == 0) {
                payType = currentCard.selectAbleAutoPay == 1 ? "ALI_CONTRACT_BINDING" : "ALI";
            } else if (payWayIndex == 1 && currentCard.ableHuabeiFQ == 1) {
                payType = "ALI";
            } else if (payWayIndex == 2) {
                payType = currentCard.selectAbleAutoPay == 1 ? "WECHAT_CONTRACT_BINDING" : "WECHAT";
            }
        }
        return payType;
    }

    /**
     * Does nothing when the card has no autoPayDescPopText; otherwise shows its title and text
     * with "<BR>" turned into line breaks, behind a single dismiss button.
     */
    private void showAutoPayDesc() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard != null && !TextUtils.isEmpty(currentCard.autoPayDescPopText)) {
            new MaterialDialog.Builder(NewPayActivity2.this).a(currentCard.autoPayDescPopTitleText)
                    .a(GravityEnum.START)
                    .b(getResources().getColor(R.color.text_deep))
                    .b(currentCard.autoPayDescPopText.replaceAll("<BR>", "\n"))
                    .c(getString(R.string.yies_know))
                    .g(getResources().getColor(R.color.main_primary))
                    .a(new MaterialDialog.h() {
                        @Override
                        public void a(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .c(false)
                    .c();
        }
    }

    /**
     * Turning auto-renew off asks for confirmation when the card has autoPayPopText, and only the
     * positive button sets the flag to 0 and reloads. Without that text, or when turning it on,
     * the flag flips and reloads at once.
     */
    private void toggleAutoPay() {
        final CardDetailBean currentCard = getCurrentCard();
        if (currentCard != null) {
            if (currentCard.selectAbleAutoPay == 1) {
                if (!TextUtils.isEmpty(currentCard.autoPayPopText)) {
                    // 关闭自动续费
                    new MaterialDialog.Builder(NewPayActivity2.this).a(currentCard.autoPayPopTitleText)
                            .a(GravityEnum.START)
                            .b(getResources().getColor(R.color.text_deep))
                            .b(currentCard.autoPayPopText.replaceAll("<BR>", "\n"))
                            .c(getString(R.string.yies_comfirm))
                            .g(getResources().getColor(R.color.main_primary))
                            .d(getString(R.string.yies_no))
                            .h(getResources().getColor(R.color.text_gray))
                            .c(false)
                            .a(new MaterialDialog.b() {
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    dialog.dismiss();
                                    super.onNegative(dialog);
                                }

                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    currentCard.selectAbleAutoPay = 0;
                                    reloadCardList(currentCard);
                                    dialog.dismiss();
                                }
                            })
                            .c();
                } else {
                    // Inside this branch the flag is 1, so the flip always sets it to 0.
                    currentCard.selectAbleAutoPay = currentCard.selectAbleAutoPay == 1 ? 0 : 1;
                    reloadCardList(currentCard);
                }
            } else {
                currentCard.selectAbleAutoPay = currentCard.selectAbleAutoPay == 1 ? 0 : 1;
                reloadCardList(currentCard);
            }
        }
    }

    /**
     * The negative button only dismisses. The positive one leaves the dialog open and hands the
     * typed code to bindInvitationCode, whose reply either retitles or dismisses the dialog
     * through the dialog field.
     */
    private void showInviteDialog() {
        // 邀请好友窗口
        dialog = new MaterialDialog.Builder(NewPayActivity2.this).a(getString(R.string.yies_pay_friend_title))
                .a(GravityEnum.START)
                .b(getResources().getColor(R.color.text_deep))
                .b(R.layout.ll_pay_invitefriend, false)
                .c(getString(R.string.yies_yes))
                .g(getResources().getColor(R.color.main_primary))
                .d(getString(R.string.yies_no))
                .h(getResources().getColor(R.color.text_gray))
                .c(false)
                .a(new MaterialDialog.b() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        super.onNegative(dialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The code is read from the etInviteCode view in the dialog's custom
                        // ll_pay_invitefriend layout; an empty string is still sent for checking.
                        String code = ((EditText) dialog.i()
                                .findViewById(R.id.etInviteCode)).getText()
                                .toString();
                        bindInvitationCode(code);
                    }
                })
                .c();
    }

    /**
     * Redraws the benefit title row, the benefit icons and the top text for the current card.
     */
    private void fillCardBenefits() {
        CardDetailBean currentCard = getCurrentCard();
        // A card with no benefits still clears the row and sets its own title and top text.
        if (currentCard == null) {
            return;
        }
        // The title row appears only when both the title and the detail URL are non-empty; tapping
        // the detail text opens that URL.
        if (!TextUtils.isEmpty(currentCard.cardBenefitTitle) && !TextUtils.isEmpty(currentCard.cardBenefitDetail)) {
            ((View) cardBenefitTitleText.getParent()).setVisibility(View.VISIBLE);
            cardBenefitTitleText.setText(currentCard.cardBenefitTitle);
            final CardDetailBean finalCurrentCard = currentCard;
            cardBenefitDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoticeJumpHelper.openUrl(mActivity, finalCurrentCard.cardBenefitDetail);
                }
            });
        } else {
            ((View) cardBenefitTitleText.getParent()).setVisibility(View.GONE);
        }
        cardBenefitsLayout.removeAllViews();
        // Item width = (screen − 80 dp) / 5 with a 10 dp right margin. The first item gets a 20 dp
        // left margin and the last a 20 dp right margin; a single item gets only the left one
        // because of the else-if. Example at 1 dp = 3 px on 1080 px: (1080 − 240) / 5 = 168 px.
        for (int i = 0; CommonUtils.isNotEmpty(currentCard.cardBenefitList) && i < currentCard.cardBenefitList.size(); i++) {
            CardBenefitBean cardBenefitBean = currentCard.cardBenefitList.get(i);
            View itemView = inflater.inflate(R.layout.ll_card_benefit_item2, cardBenefitsLayout, false);
            ImageView iconImage = (ImageView) itemView.findViewById(R.id.ivCardBenefitImage);
            TextView iconName = (TextView) itemView.findViewById(R.id.tvCardBenefitName);
            GlideImageLoader.loadBgImage(mActivity, cardBenefitBean.iconUrl, iconImage);
            iconName.setText(cardBenefitBean.iconName);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            lp.width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 20 * 4))
                    / 5.0f);
            lp.rightMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 10);
            if (i == 0) {
                lp.leftMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 20);
            } else if (i == currentCard.cardBenefitList.size() - 1) {
                lp.rightMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 20);
            }
            itemView.setLayoutParams(lp);
            cardBenefitsLayout.addView(itemView);
        }
        if (TextUtils.isEmpty(currentCard.cardTopText)) {
            cardTopText.setVisibility(View.GONE);
        } else {
            cardTopText.setVisibility(View.VISIBLE);
            cardTopText.setText(currentCard.cardTopText);
        }
    }

    /**
     * Rebuilds both rows from scratch. Then all plain cards are shown, except that the selected
     * card's plain view is hidden and its shadow view shown, giving the raised look for the
     * current card.
     */
    private void showCards() {
        cardsLayout.removeAllViews();
        shadowCardsLayout.removeAllViews();
        fillCards(cardsLayout, R.layout.ll_card_item2);
        fillCards(shadowCardsLayout, R.layout.shadow_card_item2);
        // With no cards getChildAt would return null, so the visibility steps are skipped.
        if (cardDetails.isEmpty())
            return;
        shadowCardsLayout.getChildAt(selectedCardIndex)
                .setVisibility(View.VISIBLE);
        for (int i = 0; i < cardsLayout.getChildCount(); i++) {
            cardsLayout.getChildAt(i)
                    .setVisibility(View.VISIBLE);
        }
        cardsLayout.getChildAt(selectedCardIndex)
                .setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the confirm button text from a format string with the card's totalPrice, then applies
     * CurrencySymbolSpan and a 20 dp size span from character 8 to the end. The formatted text
     * must be at least 8 characters long, or setSpan throws.
     */
    private void updatePayButton() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard != null) {
            SpannableString confirmPrice = new SpannableString(
                    String.format(ResourceUtils.getString(R.string.yies_new_pay_confirm), currentCard.totalPrice));
            confirmPrice.setSpan(new CurrencySymbolSpan(), 8,
                    confirmPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            confirmPrice.setSpan(new AbsoluteSizeSpan(20, true), 8,
                    confirmPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            confirmButton.setText(confirmPrice);
        }
    }

    /**
     * The bottom description is shown with its contract keyword linked. The agreement checkbox row
     * appears only when both the description and the keyword are non-empty.
     */
    private void updateAgreement() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard == null)
            return;
        if (!TextUtils.isEmpty(currentCard.cardBottomDesc)) {
            cardBottomDescText.setVisibility(View.VISIBLE);
            setClickableAgreement(currentCard.cardBottomDesc, currentCard.cardUserContractKeyWord, cardBottomDescText);
        } else {
            cardBottomDescText.setVisibility(View.GONE);
        }
        payAgreementLayout.setVisibility(
                TextUtils.isEmpty(currentCard.cardBottomDesc) || TextUtils.isEmpty(currentCard.cardUserContractKeyWord) ? View.GONE : View.VISIBLE);
        // Every refresh re-checks the agreement row, so a reload undoes a user's uncheck. When the
        // row is hidden it is still selected, so the confirm check passes.
        payAgreementLayout.setSelected(true);
        payAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payAgreementLayout.setSelected(!payAgreementLayout.isSelected());
            }
        });
    }

    /**
     * The separator under the invitation row is shown only when a promotions list, deposit row or
     * coupon row is also present.
     */
    private void updateInvitation() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard == null)
            return;
        if (currentCard.showInvitation == 1) {
            inviteContainer.setVisibility(View.VISIBLE);
            inviteSeparator.setVisibility(
                    CommonUtils.isNotEmpty(currentCard.promotionList) || currentCard.showDeposit == 1 || currentCard.showCoupons == 1 ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(currentCard.invitationCode)) {
                inviteText.setText(currentCard.invitationCode);
                inviteText.setTextColor(getResources().getColor(R.color.text_deep));
            } else {
                inviteText.setText(R.string.yies_pay_friend_tip);
                inviteText.setTextColor(Color.parseColor("#afafaf"));
            }
        } else {
            inviteContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The separator is shown when promotions or the deposit row exist; a coupon id of 0 means none
     * chosen and shows the gray prompt.
     */
    private void updateCoupon() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard == null)
            return;
        if (currentCard.showCoupons == 1) {
            couponLayout.setVisibility(View.VISIBLE);
            couponSeparator.setVisibility(
                    CommonUtils.isNotEmpty(currentCard.promotionList) || currentCard.showDeposit == 1 ? View.VISIBLE
                            : View.GONE);
            if (currentCard.defaultCouponsId == 0) {
                couponText.setText(getString(R.string.yies_new_pay_coupont_please));
                couponText.setTextColor(Color.parseColor("#afafaf"));
            } else {
                couponText.setText(currentCard.defaultCouponsAmountShow);
                couponText.setTextColor(getResources().getColor(R.color.text_deep));
            }
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The amount is hidden but keeps its space (INVISIBLE) when it parses to 0 or less, and
     * otherwise is drawn struck through.
     */
    private void updateDeposit() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard == null)
            return;
        if (currentCard.showDeposit == 1) {
            depositLine.setVisibility(CommonUtils.isNotEmpty(currentCard.promotionList) ? View.VISIBLE : View.GONE);
            depositLayout.setVisibility(View.VISIBLE);
            depositTipText.setText(currentCard.userDepositName);
            depositText.setVisibility(
                    NumberUtils.parseFloatOrDefault(currentCard.cardDepositAmount).floatValue() <= 0f ? View.INVISIBLE : View.VISIBLE);
            depositText.setText(String.valueOf(currentCard.cardDepositAmount));
            // setFlags replaces all paint flags with strike-through and anti-alias rather than
            // adding to the existing ones.
            depositText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            depositLine.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the card's promotions into the list the adapter shares, then resizes the ListView
     * after notifyDataSetChanged so the new row count is used.
     */
    private void updatePromotions() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard == null)
            return;
        if (CommonUtils.isNotEmpty(currentCard.promotionList)) {
            promotionListView.setVisibility(View.VISIBLE);
            promotions.clear();
            promotions.addAll(currentCard.promotionList);
            promotionAdapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeight(promotionListView);
        } else {
            promotionListView.setVisibility(View.GONE);
        }
    }

    /**
     * Restores this card's remembered installment choice. Example: remembered "6" and nums [3, 6,
     * 12] select 6; if "6" is gone, the first item is selected and remembered. A card seen for the
     * first time has every flag cleared and its first item selected. A card with no huabeiList
     * leaves the shared list as it was.
     */
    private void updateHuabei() {
        final CardDetailBean currentCard = getCurrentCard();
        if (currentCard == null)
            return;
        if (currentCard.ableHuabeiFQ == 1 && payWayIndex == 1) {
            huabeiListView.setVisibility(View.VISIBLE);
        } else {
            huabeiListView.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(currentCard.huabeiList)) {
            huabeiList.clear();
            huabeiList.addAll(currentCard.huabeiList);
            // The flags are written onto the bean objects shared with currentCard.huabeiList,
            // since addAll copies references.
            if (huabeiSelections.containsKey(String.valueOf(currentCard.cardTemplateId))) {
                String selectedNum = huabeiSelections.get(String.valueOf(currentCard.cardTemplateId));
                boolean selected = false;
                for (HuabeiBean huabeiBean : huabeiList) {
                    huabeiBean.selected = huabeiBean.num.equals(selectedNum);
                    if (huabeiBean.selected)
                        selected = true;
                }
                if (!selected)
                    selectFirstHuabei(currentCard);
            } else {
                //第一次花呗赋值
                for (HuabeiBean bean : huabeiList) {
                    bean.selected = false;
                }
                selectFirstHuabei(currentCard);
            }
            // A tap makes exactly one item selected and records its num under the card captured
            // when the listener was set, which is reset on each refresh.
            huabeiAdapter.setListener(new HuaBeiFqAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    for (int j = 0; j < huabeiList.size(); j++) {
                        huabeiList.get(j).selected = position == j;
                    }
                    huabeiSelections.put(String.valueOf(currentCard.cardTemplateId), huabeiList.get(position).num);
                    huabeiAdapter.notifyDataSetChanged();
                }
            });
            huabeiAdapter.notifyDataSetChanged();
            ListViewUtils.setListViewHeight(huabeiListView);
        }
    }

    /**
     * The whole auto-renew row depends on cardBottomText. Inside it, the checkbox appears only
     * when ableAutoPay is 1 and shows selectAbleAutoPay, and the question icon appears only when
     * there is description text for showAutoPayDesc.
     */
    private void updateAutoPay() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard == null)
            return;
        if (TextUtils.isEmpty(currentCard.cardBottomText)) {
            autoPayLayout.setVisibility(View.GONE);
        } else {
            autoPayLayout.setVisibility(View.VISIBLE);
            autoPayImage.setVisibility(currentCard.ableAutoPay == 1 ? View.VISIBLE : View.GONE);
            autoPayImage.setSelected(currentCard.selectAbleAutoPay == 1);
            autoPayQuestionImage.setVisibility(!TextUtils.isEmpty(currentCard.autoPayDescPopText) ? View.VISIBLE : View.GONE);
            cardBottomText.setText(currentCard.cardBottomText);
        }
    }

    /**
     * Re-inflates the three pay-way tiles on every call, and a tile click calls this method again.
     * The selected tile uses the shadow layout and primary text color and also sets the
     * installment list visibility.
     */
    private void updatePayWays() {
        final CardDetailBean currentCard = getCurrentCard();
        if (currentCard == null)
            return;
        payWayLayout.removeAllViews();
        // Huabei is selected but the card disallows it. Then no tile is highlighted, all three get
        // explicit margins, and the Huabei tile is hidden; getPayType returns null until another
        // way is picked.
        final boolean disabledHuaBei = payWayIndex == 1 && currentCard.ableHuabeiFQ != 1;
        int width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 14 + 28 + 14))
                / 3.0f);
        // The tag sits over the second tile: left margin = 26 dp + one tile width. Example at 1 dp
        // = 3 px on 1080 px: 78 + 304 = 382 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) huabeiTagImage.getLayoutParams();
        layoutParams.leftMargin = CommonUtils.dipToPx(YiApplication.getInstance(), 14 + 8 + 4) + width;
        huabeiTagImage.setLayoutParams(layoutParams);
        huabeiTagImage.setVisibility(currentCard.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < 3; i++) {
            // Tiles that are not selected use the normal layout; the selected tile's margins are
            // left as inflated.
            View view = inflater.inflate(payWayIndex == i && !disabledHuaBei ? R.layout.shadow_pay_way_item : R.layout.normal_pay_way_item, payWayLayout, false);
            FrameLayout payWay = (FrameLayout) view.findViewById(R.id.fmPayWay);
            ViewGroup.LayoutParams layoutParams1 = payWay.getLayoutParams();
            layoutParams1.width = width;
            TextView name = (TextView) view.findViewById(R.id.tvPayWayName);
            if (disabledHuaBei) {
                if (i == 0) {
                    setPayWayText(i, name);
                    ((LinearLayout.LayoutParams) layoutParams1).topMargin = CommonUtils.dipToPx(mActivity, 16);
                    ((LinearLayout.LayoutParams) layoutParams1).bottomMargin = CommonUtils.dipToPx(mActivity, 16);
                    ((LinearLayout.LayoutParams) layoutParams1).leftMargin = CommonUtils.dipToPx(mActivity, 14);
                    ((LinearLayout.LayoutParams) layoutParams1).rightMargin = CommonUtils.dipToPx(mActivity, 7);
                } else if (i == 1) {
                    //花呗
                    view.setVisibility(currentCard.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                    setPayWayText(i, name);
                    ((LinearLayout.LayoutParams) layoutParams1).topMargin = CommonUtils.dipToPx(mActivity, 16);
                    ((LinearLayout.LayoutParams) layoutParams1).bottomMargin = CommonUtils.dipToPx(mActivity, 16);
                    ((LinearLayout.LayoutParams) layoutParams1).leftMargin = CommonUtils.dipToPx(mActivity, 7);
                    ((LinearLayout.LayoutParams) layoutParams1).rightMargin = CommonUtils.dipToPx(mActivity, 7);
                } else {
                    setPayWayText(i, name);
                    ((LinearLayout.LayoutParams) layoutParams1).topMargin = CommonUtils.dipToPx(mActivity, 16);
                    ((LinearLayout.LayoutParams) layoutParams1).bottomMargin = CommonUtils.dipToPx(mActivity, 16);
                    ((LinearLayout.LayoutParams) layoutParams1).leftMargin = CommonUtils.dipToPx(mActivity, 7);
                    ((LinearLayout.LayoutParams) layoutParams1).rightMargin = CommonUtils.dipToPx(mActivity, 14);
                }

            } else {
                if (payWayIndex == 0) {
                    if (i == 1) {
                        //花呗
                        view.setVisibility(currentCard.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayWayText(i, name);
                        ((LinearLayout.LayoutParams) layoutParams1).rightMargin = CommonUtils.dipToPx(mActivity, 7);
                    } else if (i == 2) {
                        setPayWayText(i, name);
                        ((LinearLayout.LayoutParams) layoutParams1).leftMargin = currentCard.ableHuabeiFQ == 1 ? CommonUtils
                                .dipToPx(mActivity, 7) : 0;
                        ((LinearLayout.LayoutParams) layoutParams1).rightMargin = CommonUtils.dipToPx(mActivity, 14);
                    } else {
                        setPayWayText(i, name);
                        payWay.setSelected(true);
                        name.setTextColor(getResources().getColor(R.color.main_primary));
                        huabeiListView.setVisibility(View.GONE);
                    }
                } else if (payWayIndex == 1) {
                    if (i == 0) {
                        setPayWayText(i, name);
                        ((LinearLayout.LayoutParams) layoutParams1).leftMargin = CommonUtils.dipToPx(mActivity, 14);
                    } else if (i == 2) {
                        setPayWayText(i, name);
                        ((LinearLayout.LayoutParams) layoutParams1).rightMargin = CommonUtils.dipToPx(mActivity, 14);
                    } else {
                        //花呗
                        view.setVisibility(currentCard.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayWayText(i, name);
                        payWay.setSelected(true);
                        name.setTextColor(getResources().getColor(R.color.main_primary));
                        huabeiListView.setVisibility(View.VISIBLE);
                    }
                } else if (payWayIndex == 2) {
                    if (i == 0) {
                        setPayWayText(i, name);
                        ((LinearLayout.LayoutParams) layoutParams1).leftMargin = CommonUtils.dipToPx(mActivity, 14);
                        ((LinearLayout.LayoutParams) layoutParams1).rightMargin = currentCard.ableHuabeiFQ == 1 ? CommonUtils
                                .dipToPx(mActivity, 7) : 0;
                    } else if (i == 1) {
                        //花呗
                        view.setVisibility(currentCard.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayWayText(i, name);
                        ((LinearLayout.LayoutParams) layoutParams1).leftMargin = CommonUtils.dipToPx(mActivity, 7);
                    } else {
                        setPayWayText(i, name);
                        payWay.setSelected(true);
                        name.setTextColor(getResources().getColor(R.color.main_primary));
                        huabeiListView.setVisibility(View.GONE);
                    }
                }
            }
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tile click redraws only this row, which also shows or hides the
                    // installment list through the selected branch; the other sections are not
                    // refreshed.
                    payWayIndex = finalI;
                    updatePayWays();
                }
            });
            payWay.setLayoutParams(layoutParams1);
            payWayLayout.addView(view);
        }
    }

    /**
     * Returns early when the stored showHuaBeiFQGuide flag reads true, when there is no current
     * card, or when the card disallows installments. Otherwise it stores true before waiting for
     * layout, so later calls from refreshViews return early.
     */
    private void showHuabeiGuide() {
        if (DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("showHuaBeiFQGuide") || getCurrentCard() == null || getCurrentCard().ableHuabeiFQ != 1)
            return;
        DefaultInfoPrefs.getInstance().putBoolean("showHuaBeiFQGuide", true);
        payWayLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A top of 0 means the pay-way row has not been placed yet, so the listener stays
                // registered for the next pass.
                if (payWayLayout.getTop() == 0)
                    return;
                final FrameLayout decor = (FrameLayout) getWindow().getDecorView();
                final android.view.View guide = inflater.inflate(R.layout.rl_hua_bei_guide, decor, false);
                guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        decor.removeView(guide);
                    }
                });
                ImageView guideImage = (ImageView) guide.findViewById(R.id.ivHuaBeiGuide);
                decor.addView(guide);
                // Keeps the pay-way row 34 dp above the scroll view's bottom edge. Example: height
                // 1800, bottom 1500, 34 dp = 102 px gives 1500 < 1698, so no scroll; the guide
                // image moves by −1800 + 102 + 1500 = −198 px.
                if (payWayLayout.getBottom() > scrollContainer.getHeight() - CommonUtils.dipToPx(mActivity, 34)) {
                    scrollContainer
                            .scrollTo(0, payWayLayout.getBottom() - scrollContainer.getHeight() + CommonUtils.dipToPx(mActivity, 34));
                } else {
                    guideImage.setTranslationY((-scrollContainer.getHeight()) + CommonUtils
                            .dipToPx(mActivity, 34) + payWayLayout.getBottom());
                }
                // While the keyboard shows, the image moves up by a further navigation-bar height.
                if (CommonUtils.isKeyboardShowing(mActivity)) {
                    guideImage.setTranslationY(guideImage.getTranslationY() - (CommonUtils
                            .getNavigationBarHeight(mActivity)));
                }
                // The listener removes itself after the one pass that adds the overlay, so the
                // guide is added only once.
                ViewUtils.removeLayoutListener(payWayLayout, this);
            }
        });
    }

    /**
     * Passes the current coupon only when its id is positive, so the selector gets null when no
     * coupon is applied.
     */
    private void openCouponSelect() {
        CardDetailBean currentCard = getCurrentCard();
        if (currentCard != null) {
            final CouponBean couponBean = currentCard.defaultCouponsId > 0 ? new CouponBean() : null;
            if (couponBean != null) {
                couponBean.couponId = currentCard.defaultCouponsId;
            }
            NewSelectCoupon2Activity
                    .start(mActivity, "fromPay", couponBean, currentCard.cardTemplateId);
        }
    }

    /**
     * jumpIndex is compared with cardTemplateId. Example: template ids [11, 12, 13] with jumpIndex
     * 12 give index 1; no match, such as jumpIndex 0, gives 0. This runs after every load, so a
     * reload returns the selection to that match or to 0.
     */
    private void findCardIndex() {
        boolean found = false;
        for (CardDetailBean card : cardDetails) {
            if (card.cardTemplateId == jumpIndex) {
                selectedCardIndex = cardDetails.indexOf(card);
                found = true;
                break;
            }
        }
        if (!found || selectedCardIndex >= cardDetails.size() || selectedCardIndex < 0) {
            selectedCardIndex = 0;
        }
    }

    /**
     * Returns null when the list is empty or the index is beyond its end; every update method
     * checks for null before drawing.
     */
    private CardDetailBean getCurrentCard() {
        return CommonUtils.isNotEmpty(cardDetails) && selectedCardIndex < cardDetails.size() ? cardDetails
                .get(selectedCardIndex) : null;
    }

    /**
     * The first load goes through the base-class flow with no card parameters.
     */
    @Override
    public void getDefaultData() {
        loadCardList(null, true);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    /**
     * Only RESULT_OK results act. Request 1296 reads the "coupon" extra and sets defaultCouponsId
     * to its id, or 0 when none is returned, then reloads. Request 1297 finishes. Request 256,
     * started from the agreement link, re-checks the agreement row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1296) {
                CouponBean coupon = (CouponBean) data.getSerializableExtra("coupon");
                CardDetailBean currentCard = getCurrentCard();
                if (currentCard != null) {
                    currentCard.defaultCouponsId = coupon == null ? 0 : coupon.couponId;
                    reloadCardList(currentCard);
                }
            } else if (requestCode == 1297) {
                finish();
            } else if (requestCode == 256) {
                payAgreementLayout.setSelected(true);
            }
        }
    }

    /**
     * System back goes through the same close-dialog gate as the top-bar arrow.
     */
    @Override
    public void onBackPressed() {
        if (showCloseDialogIfNeeded())
            return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // rlClose is not registered in setupViews, so that case acts only if the listener is
        // attached elsewhere.
        switch (v.getId()) {
            case R.id.rlClose:
                finish();
                break;
            case R.id.llAutoPayClickExpand:
                toggleAutoPay();
                break;
            case R.id.tvCardBottomText:
            case R.id.ivAutoPayQuestion:
                showAutoPayDesc();
                break;
            case R.id.llCoupon:
                openCouponSelect();
                break;
            case R.id.rlInvite:
                showInviteDialog();
                break;
            case R.id.btnConfirm:
                // The agreement row must be selected. updateAgreement reselects it on every
                // refresh, so only a manual uncheck blocks payment here.
                if (!payAgreementLayout.isSelected()) {
                    ToastUtils.showSlotToast(
                            ResourceUtils.getString(R.string.yies_instant_step3_notice_select));
                } else {
                    submitPayment();
                }
                break;
        }
    }

    /**
     * Reads the intent extras before setupViews and initAdapters, because getDefaultData's request
     * uses jumpIndex and path and its reply draws into the views and lists they create.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_pay_2);
        jumpIndex = getIntent().getIntExtra("jumpIndex", 0);
        path = getIntent().getStringExtra("path");
        setupViews();
        initAdapters();
        getDefaultData();
    }

    /**
     * View references below are assigned in setupViews and used by the update methods.
     */
    private LinearLayout inviteContainer;
    /**
     * 支付宝回调
     */
    private AlipayManager.PayCallback alipayCallback = new AlipayManager.PayCallback() {
        @Override
        public void onSuccess() {
            finishWithResult(2);
        }

        @Override
        public void onFailure(int i) {
            if (i == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            } else if (i == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
            jumpToFailLink();
        }

        @Override
        public void onPending() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wait));
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            jumpToFailLink();
        }
    };
    private TextView cardBottomText;
    private TextView cardTopText;
    private TextView cardBenefitDetailText;
    private TextView cardBenefitTitleText;
    private LinearLayout cardBenefitsLayout;
    private LinearLayout couponLayout;
    /**
     * Failure code 1 shows a toast without the fail link; code 3 shows a failure toast and opens
     * the fail link; other codes do nothing. Success finishes with status 3.
     */
    private WeChatPay.PayCallback wechatPayCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            finishWithResult(3);
        }

        @Override
        public void onFailure(int i) {
            if (i == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (i == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
                jumpToFailLink();
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
            jumpToFailLink();
        }
    };

    private ImageView huabeiTagImage;

    /**
     * Clears the WeChat callback, drops all three callback fields and removes any pending status
     * poll so nothing runs against this activity after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WeChatPay.getInstance().clearCallback();
        alipayCallback = null;
        wechatPayCallback = null;
        wechatContractCallback = null;
        handler.removeCallbacks(queryPayResultRunnable);
    }

    /**
     * Each resume, such as returning from the WeChat contract page, may schedule a contract status
     * poll.
     */
    @Override
    protected void onResume() {
        super.onResume();
        schedulePayQuery();

    }

    /**
     * Success and cancel are empty because the contract outcome is learned by the status polls on
     * resume; only failure codes 1 and 3 show toasts.
     */
    private WeChatPay.PayCallback wechatContractCallback = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(int i) {
            if (i == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (i == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onCancel() {
        }
    };

}
