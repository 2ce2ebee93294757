/*
 * Shows the card purchase page and drives payment for the selected card. loadCardDetail asks
 * ProductApi for card pay info and hands the answer to NewPay2CardListCallback; findSelectedIndex
 * and refreshAll then redraw the card rows and every section from the card at selectedCardIndex.
 * The user's choices are held in two ways: the pay method and Huabei period live in payType and
 * selectedHuabeiNums, while coupon, auto-pay and invitation choices are written into the current
 * CardDetailBean and sent back through reloadCard. The pay button needs the agreement row checked,
 * then submitPay sends payOrder with a code from getPayTypeCode. After a contract binding is set,
 * onResume polls the order status and onDestroy cancels that polling.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenor.adhocsdk.AdhocTracker;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ProductApi;
import com.valnoza.other.pay.alipay.AlipayCallback;
import com.valnoza.other.pay.alipay.AlipayManager;
import com.valnoza.other.pay.wechat.WxPayCallback;
import com.valnoza.other.pay.wechat.WxPayManager;
import com.valnoza.ui.adapter.HuabeiAdapter;
import com.valnoza.ui.adapter.PromotionAdapter;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.CardBenefitBean;
import com.valnoza.ui.bean.CardDetailBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.HuabeiBean;
import com.valnoza.ui.bean.PaySuccessInfoBean;
import com.valnoza.ui.bean.PromotionBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.bean.WechatpayUserContractBindingBean;
import com.valnoza.ui.event.other.PaySuccessEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtil;
import com.valnoza.widget.AppDialog;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.span.DiscountSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPayActivity2 extends BaseActivity implements View.OnClickListener {
    //轮询间隔时间
    private static final int Poll_Interval_time = 5000;
    //多次关闭弹框
    private final String closuresCountKey = "NumberOfClosures";
    LoadingView loadingView;
    ScrollView scrollView;
    /**
     * Guide URLs opened by the three rows of the new-customer dialog; initData fills them only
     * while the closure count is below 3, otherwise they stay null.
     */
    String memberGuideA = null;
    String memberGuideB = null;
    String memberGuideC = null;
    /**
     * Created with the activity, so it posts pollRunnable to the thread that built the activity;
     * onDestroy removes any pending run.
     */
    Handler handler = new Handler();
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted by schedulePolling and by PayStatusCallback's retry; that callback clears
            // contractBinding once the order is settled, so a query still posted then sends nothing.
            if (contractBinding != null) {
                queryOrderStatus(contractBinding.tradeNo);
            }
        }
    };
    /**
     * Last dialog built by showAgreementDialog; each call replaces it.
     */
    MaterialDialog dialog;

    //跳到支付结果页需要的跳转页的数据
    PaySuccessInfoBean paySuccessInfo;
    //用户已同意免密支付服务协议
    LinearLayout agreementLayout;
    /**
     * Jump target for copyToClipboard; while it is null or empty that method does nothing.
     */
    String copyText;
    /**
     * When non-empty, finishPayWithResult copies it into paySuccessInfo before opening the result
     * page.
     */
    String weexJumpUrl;
    /**
     * Backing list shared with promotionAdapter; refreshPromotions clears and refills this same
     * instance so the adapter sees the new rows.
     */
    private List<PromotionBean> promotionList;
    private PromotionAdapter promotionAdapter;
    /**
     * Bound to huabeiList in initData; refreshHuabei updates the list in place and then notifies
     * this adapter.
     */
    HuabeiAdapter huabeiAdapter;
    WxPayCallback payCallback = new PayResultCallbackAdapter(this);
    /**
     * Handed to AlipayManager by payWithAlipay; set to null in onDestroy.
     */
    private AlipayCallback alipayCallback = new NewPay2PayListener(this);
    /**
     * Handed to WxPayManager by payWithWechat; set to null in onDestroy along with the manager's
     * callback.
     */
    private WxPayCallback wechatPayCallback = new NewPay2StatusListener(this);
    private ImageView huabeiGuideImage;
    /**
     * Kept so that a second back press while the dialog is showing does not build another one.
     */
    AppDialog customerDialog;
    /**
     * Created in initData; obtainChildView, refreshBenefits and refreshPayMethods inflate with it,
     * so initData must run before any of them.
     */
    LayoutInflater inflater;
    /**
     * Read from the "jumpIndex" intent extra, default 0; values above 0 are sent to
     * loadCardPayInfo and act as the target card when no card is being reloaded.
     */
    private int jumpCardTemplateId;
    /**
     * Card template id that findSelectedIndex selects: the reloaded card, or jumpCardTemplateId.
     */
    private int selectCardTemplateId;
    /**
     * Index into cardList of the card shown in front; getCurrentCard returns null when it is past
     * the end of the list.
     */
    int selectedCardIndex;
    /**
     * Chosen pay method: 0 Alipay, 1 Huabei installments, 2 WeChat. These are the same positions
     * used by setPayTypeLabel and the loop in refreshPayMethods.
     */
    int payType = 0;
    /**
     * schedulePolling only posts while this is 0 or 1.
     */
    int pollCount = 0;
    List<CardDetailBean> cardList;
    List<HuabeiBean> huabeiList;
    /**
     * Maps a card template id, as a string, to the chosen Huabei period num, so the choice
     * survives card switches and reloads.
     */
    Map<String, String> selectedHuabeiNums = new HashMap<>();
    /**
     * While non-null, pollRunnable queries the status of its tradeNo and schedulePolling is
     * allowed to post.
     */
    WechatpayUserContractBindingBean contractBinding;
    /**
     * Set at the start of animateCardSwitch; card clicks are ignored while it is true.
     */
    boolean animating = false;
    /**
     * Length in milliseconds shared by all four card animations.
     */
    private int animDuration = 200;
    private Button payButton;
    private LinearLayout backCardLayout;
    private LinearLayout frontCardLayout;
    private ImageView autoPayCheckImage;
    private ImageView autoPayInfoImage;

    private TextView autoPayDescText;

    private LinearLayout benefitsLayout;
    //卡的权益
    private TextView benefitTitleText;
    private TextView benefitDetailText;
    private TextView cardTopText;

    private LinearLayout autoPayLayout;
    private LinearLayout autoPayToggleLayout;
    private ListView promotionListView;
    private RelativeLayout depositLayout;
    private LinearLayout couponLayout;
    private TextView couponAmountText;
    private TextView depositNameText;
    private RelativeLayout depositHintLayout;
    private TextView depositAmountText;
    private TextView invitationCodeText;
    LinearLayout payMethodLayout;
    private ListView huabeiListView;
    //邀请码
    private LinearLayout invitationLayout;
    private TextView contractDescText;
    //协议
    private TextView agreementText;
    private View depositDivider;
    private View couponDivider;
    private View invitationDivider;

    public NewPayActivity2() {
        super();
    }

    /**
     * Returns the first bean flagged selected, or null when the list is empty or no period is
     * selected.
     */
    private HuabeiBean getSelectedHuabei() {
        if (CommonUtils.isNotEmpty(huabeiList)) {
            for (HuabeiBean bean : huabeiList) {
                if (bean.selected) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 跳转小助手
     */
    final void copyToClipboard() {
        // Passes copyText to NoticeHelper.handleJumpUrl; nothing is opened for an empty value.
        if (!TextUtils.isEmpty(copyText)) {
            NoticeHelper.handleJumpUrl(mActivity, copyText);
        }
    }

    /**
     * Reuses the child at index when the container already has one, otherwise inflates layoutId
     * and appends it. Because new views are appended, indexes must be asked for in rising order
     * from the current child count: with 2 children, index 2 inflates and adds the third.
     */
    private View obtainChildView(LinearLayout container, int layoutId, int index) {
        View view;
        if (container.getChildCount() > index) {
            view = container.getChildAt(index);
        } else {
            view = inflater.inflate(layoutId, container, false);
            container.addView(view);
        }
        return view;
    }
    /**
     * Looks up every view and wires the listeners; it must run before initData, which sets
     * adapters on promotionListView and huabeiListView.
     */
    private void initViews() {
        setTitle(getString(R.string.pay_title));
        setTopBarDividerVisibility(View.GONE);
        payButton = (Button) findViewById(R.id.btnPay);
        couponLayout = (LinearLayout) findViewById(R.id.couponLayout);
        couponAmountText = (TextView) findViewById(R.id.couponAmountText);
        promotionListView = (ListView) findViewById(R.id.promotionListView);
        depositAmountText = (TextView) findViewById(R.id.deposit_price_text);
        depositHintLayout = (RelativeLayout) findViewById(R.id.deposit_hint_layout);
        depositLayout = (RelativeLayout) findViewById(R.id.depositLayout);
        invitationCodeText = (TextView) findViewById(R.id.invitation_code_text);
        depositDivider = findViewById(R.id.deposit_divider);
        depositNameText = (TextView) findViewById(R.id.deposit_name_text);
        benefitTitleText = (TextView) findViewById(R.id.benefit_title_text);
        benefitDetailText = (TextView) findViewById(R.id.benefit_detail_text);
        cardTopText = (TextView) findViewById(R.id.card_top_text);
        benefitsLayout = (LinearLayout) findViewById(R.id.benefits_layout);
        backCardLayout = (LinearLayout) findViewById(R.id.back_card_layout);
        frontCardLayout = (LinearLayout) findViewById(R.id.front_card_layout);
        autoPayDescText = (TextView) findViewById(R.id.autoPayDescText);
        invitationLayout = (LinearLayout) findViewById(R.id.invitationLayout);
        autoPayCheckImage = (ImageView) findViewById(R.id.autoPayCheckImage);
        autoPayInfoImage = (ImageView) findViewById(R.id.autoPayInfoImage);
        autoPayLayout = (LinearLayout) findViewById(R.id.autoPayLayout);
        autoPayToggleLayout = (LinearLayout) findViewById(R.id.autoPayToggleLayout);
        contractDescText = (TextView) findViewById(R.id.contractDescText);
        agreementLayout = (LinearLayout) findViewById(R.id.agreementLayout);
        agreementText = (TextView) findViewById(R.id.agreementText);
        payMethodLayout = (LinearLayout) findViewById(R.id.payMethodLayout);
        couponDivider = findViewById(R.id.couponDivider);
        invitationDivider = findViewById(R.id.invitationDivider);
        huabeiListView = (ListView) findViewById(R.id.huabeiListView);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        huabeiGuideImage = (ImageView) findViewById(R.id.huabeiGuideImage);

        // These clicks all reach this activity's onClick, which dispatches on view id.
        couponLayout.setOnClickListener(this);
        depositHintLayout.setOnClickListener(this);
        autoPayToggleLayout.setOnClickListener(this);
        autoPayInfoImage.setOnClickListener(this);
        autoPayDescText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // Opens customer service with the page name and AppConfig.cartListId.
        setRightButton(R.drawable.ic_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.openQiyuService(mActivity, "支付页", "memberPurchase", null, AppConfig.cartListId);
            }
        });
        // The top-bar back button goes through maybeShowNewCustomerDialog just like onBackPressed,
        // so the dialog may appear instead of the page closing.
        setLeftButton(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!maybeShowNewCustomerDialog()) {
                    finish();
                }
            }
        });


        showHuabeiGuide();

        //标记公告已读
        NoticeHelper.markNoticeRead(mActivity, 4);
    }

    /**
     * The parameter shadows the field and uses its own codes: 1 posts PaySuccessEvent 3, 2 posts
     * 1, 3 posts 2. Any other value posts no event but still tracks, may open the result page, and
     * finishes.
     */
    void finishPayWithResult(int payType) {
        AdhocTracker.track("paySuccess", 1);
        String fromType = getIntent().getStringExtra("fromActivity");
        if (payType == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessEvent(3, fromType));
        } else if (payType == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessEvent(1, fromType));
        } else if (payType == 3) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PaySuccessEvent(2, fromType));
        }
        // The result page opens only when paySuccessInfo was set; weexJumpUrl is copied in first
        // so that page receives it.
        if (paySuccessInfo != null) {
            if (!TextUtils.isEmpty(weexJumpUrl)) {
                paySuccessInfo.weexJumpUrl = weexJumpUrl;
            }
            NavigationUtils.openPaySuccess(mActivity, paySuccessInfo);
        }
        // Runs on every path, so the pay page closes whether or not a result page was opened.
        finish();
    }

    /**
     * 支付方式
     *
     * @param positon 操作的位置
     */
    private void setPayTypeLabel(int positon, TextView textView) {
        // Position 0 shows Alipay, 1 Huabei installments, and any other value WeChat, each with
        // its icon on the left.
        if (positon == 0) {
            //支付宝
            setIconText(textView, "支付宝", R.drawable.ic_alipay_icon_14);
        } else if (positon == 1) {
            //花呗
            setIconText(textView, "花呗分期", R.drawable.ic_font_icon_21);
        } else {
            //微信
            setIconText(textView, "微信支付", R.drawable.ic_wxchat_icon_14);
        }
    }

    /**
     * Makes one view per card, with view i bound to cardList.get(i), so both rows end up with the
     * same indexes as cardList.
     */
    private void fillCardViews(LinearLayout container, int layoutId) {
        for (int i = 0; i < cardList.size(); i++) {
            View view = obtainChildView(container, layoutId, i);
            bindCardView(container, i, view);
        }
    }

    /**
     * Binds the content, sizes the card, then sets a click listener that captures i.
     */
    private void bindCardView(LinearLayout container, int i, View view) {
        bindCardContent(container, i, view);
        layoutCardView(container, i, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation runs first because it reads the old selectedCardIndex; the index
                // is updated afterwards, and refreshAll(false) redraws the sections without
                // rebuilding the rows the animation is running on.
                if (i != selectedCardIndex && !animating) {
                    animateCardSwitch(i);
                    selectedCardIndex = i;
                    refreshAll(false);
                }
            }
        });
    }

    /**
     * setCompoundDrawables does not size the drawable, so its bounds are set to the intrinsic size
     * first or it would draw with empty bounds.
     */
    private void setIconText(TextView targetTextView, String textStr, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        targetTextView.setCompoundDrawables(drawable, null, null, null);//画到左边
        targetTextView.setText(textStr);
    }

    /**
     * Needs a non-empty huabeiList; it marks the first period selected and records its num under
     * this card's template id.
     */
    private void selectFirstHuabei(CardDetailBean cardDetailBean) {
        huabeiList.get(0).selected = true;
        selectedHuabeiNums.put(String.valueOf(cardDetailBean.cardTemplateId), huabeiList.get(0).num);
    }

    /**
     * 加载数据
     */
    private void loadCardDetail(CardDetailBean cardDetailBean, boolean isRefresh) {
        // With a null card this is a first load or refresh aimed at jumpCardTemplateId; with a
        // card, its template id becomes the one findSelectedIndex selects after the answer
        // arrives.
        selectCardTemplateId = cardDetailBean == null ? jumpCardTemplateId : cardDetailBean.cardTemplateId;
        if (isRefresh) {
            // Calls the base class version, not this class's getDefaultData, which would call
            // loadCardDetail(null, true) again.
            super.getDefaultData();
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }
        // Each per-card argument is null when no card is given, and jumpCardTemplateId is sent as
        // a string only when above 0.
        ProductApi.getInstance().loadCardPayInfo(cardDetailBean == null ? null : cardDetailBean.invitationCode, cardDetailBean == null ? null : cardDetailBean.defaultCouponsId, cardDetailBean == null ? null : cardDetailBean.cardTemplateId, cardDetailBean == null ? null : cardDetailBean.selectAbleAutoPay, jumpCardTemplateId > 0 ? String.valueOf(jumpCardTemplateId) : null, lifecycleDestroy(), new NewPay2CardListCallback(this, isRefresh));
    }

    /**
     * 微信支付
     */
    void payWithWechat(WXPayBean wxpayData) {
        // Result is reported to wechatPayCallback.
        WxPayManager.getInstance().pay(wxpayData, wechatPayCallback);
    }

    /**
     * 支付宝支付
     */
    void payWithAlipay(String orderString) {
        // Result is reported to alipayCallback.
        AlipayManager.getInstance().pay(mActivity, orderString, alipayCallback);
    }



    /**
     * 优惠协议
     */
    private void setClickableKeyword(String str, String secondStr, TextView tvResult) {
        // Splits str on "<BR>" into lines joined with newlines. In each line the first occurrence
        // of secondStr gets NewPay2AgreementSpan plus a gray color; LinkMovementMethod is what
        // lets that span receive clicks. Example: with the line "read X terms" and secondStr "X",
        // the span covers 5 to 6. Any exception, such as from a null str, is printed and the text
        // is left as built so far.
        try {
            String[] strs = str.split("<BR>");
            tvResult.setText("");
            tvResult.setMovementMethod(LinkMovementMethod.getInstance());
            for (int i = 0; i < strs.length; i++) {
                final String text = strs[i];
                SpannableString ss = new SpannableString(strs[i]);
                if (secondStr != null && text.contains(secondStr)) {
                    int start = text.indexOf(secondStr);
                    int end = start + secondStr.length();
                    ss.setSpan(new NewPay2AgreementSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#afafaf")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvResult.append(ss);
                if (i < strs.length - 1) {
                    tvResult.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全局的刷新
     */
    void refreshAll(boolean refreshCrad) {
        // refreshPayMethods sets huabeiListView visibility inside its branches, and refreshHuabei
        // runs later and sets it again from ableHuabeiFQ and payType, so the later call decides.
        // Pass true only when cardList changed, because rebuilding replaces every card view.
        showHuabeiGuide();
        refreshBenefits();
        if (refreshCrad) {
            rebuildCardViews();
        }
        refreshAutoPay();
        refreshPromotions();
        refreshDeposit();
        refreshCoupons();
        refreshInvitation();
        refreshPayMethods();
        refreshHuabei();
        refreshContractDesc();
        refreshPriceText();//购买金额
    }

    /**
     * 点击切换动画
     */
    private void animateCardSwitch(final int toIndex) {
        // Needs both rows to have a child at selectedCardIndex and at toIndex, which
        // rebuildCardViews provides. The old front fades out while moving down by 4dp, the old
        // back fades in to rest, the new back fades out while moving up, and the new front fades
        // in from 4dp below.
        animating = true;
        int offset = CommonUtils.dpToPx(mActivity, 4);
        final View oldFront = frontCardLayout.getChildAt(selectedCardIndex);//上
        final View oldBack = backCardLayout.getChildAt(selectedCardIndex);//下
        final View newFront = frontCardLayout.getChildAt(toIndex);//上
        final View newBack = backCardLayout.getChildAt(toIndex);//下
        // Made visible first so the fade-out starts from a shown view.
        oldFront.setVisibility(View.VISIBLE);
        oldFront.animate()
                .alpha(0)
                .translationY(offset)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animDuration)
                .setListener(new NewPay2HideViewListener(this, oldFront))
                .start();
        oldBack.setVisibility(View.VISIBLE);
        // The start position is set before animating so the old back rises from 4dp above into
        // place.
        oldBack.setTranslationY(-offset);
        oldBack.setAlpha(0);
        oldBack.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(animDuration)
                .start();
        newBack.setVisibility(View.VISIBLE);
        newBack.setTranslationY(0);
        newBack.setAlpha(1f);
        newBack.animate()
                .alpha(0f)
                .translationY(-offset)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(animDuration)
                .start();
        newFront.setVisibility(View.VISIBLE);
        // Starting at alpha 0 and 4dp lower makes the new front fade and slide up into place.
        newFront.setAlpha(0f);
        newFront.setTranslationY(offset);
        newFront.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(animDuration)
                .setListener(new NewPay2HideViewResetListener(this, newBack))
                .start();
    }

    /**
     * Every card starts INVISIBLE and rebuildCardViews later decides which ones show. The
     * background image is loaded only for the front row. Front-row text uses the card's fontColor
     * when set, and back-row text is always white. The description gets alpha 0.51 with a
     * fontColor and alpha 0 without, which hides it but keeps its space. Color.parseColor throws
     * on a malformed fontColor.
     */
    private void bindCardContent(LinearLayout container, int index, View view) {
        view.setVisibility(View.INVISIBLE);
        CardDetailBean cardDetailBean = cardList.get(index);
        TextView cardNameText = (TextView) view.findViewById(R.id.card_name_text);
        TextView cardPriceText = (TextView) view.findViewById(R.id.card_price_text);
        TextView cardDescText = (TextView) view.findViewById(R.id.card_desc_text);
        TextView priceUnitText = (TextView) view.findViewById(R.id.price_unit_text);
        ImageView card_bg_img = (ImageView) view.findViewById(R.id.card_bg_img);
        ImageView cardPic = (ImageView) view.findViewById(R.id.cardPic);
        if (TextUtils.isEmpty(cardDetailBean.picOnCardUrl)) {
            cardPic.setVisibility(View.GONE);
        } else {
            cardPic.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(mActivity, cardDetailBean.picOnCardUrl, cardPic);
        }
        cardNameText.setText(cardDetailBean.cardName);
        cardPriceText.setText(cardDetailBean.totalPrice);
        if (container == frontCardLayout) {
            ImageLoader2.loadImageWithDefaultPlaceholder(mActivity, cardDetailBean.cardBackgroundImg, card_bg_img);
        }
        //设置文字颜色
        int textColor = getResources().getColor(R.color.white);
        int fontColor = textColor;
        if (!TextUtils.isEmpty(cardDetailBean.fontColor)) {
            fontColor = Color.parseColor(cardDetailBean.fontColor);
            cardDescText.setAlpha(0.51f);
        } else {
            cardDescText.setAlpha(0f);
        }
        // A null tip shows as empty text; "<BR>" markers become line breaks.
        cardDescText.setText(cardDetailBean.cardNewTip == null ? "" : cardDetailBean.cardNewTip.replaceAll("<BR>", "\n"));
        cardDescText.setTextColor(frontCardLayout == container ? fontColor : textColor);
        cardNameText.setTextColor(frontCardLayout == container ? fontColor : textColor);
        priceUnitText.setTextColor(frontCardLayout == container ? fontColor : textColor);
        cardPriceText.setTextColor(frontCardLayout == container ? fontColor : textColor);
    }

    /**
     * 重新加载新卡片
     *
     * @param cardDetailBean 卡片详情
     */
    void reloadCard(CardDetailBean cardDetailBean) {
        // Sends the card's current invitation code, coupon and auto-pay choice to the server and
        // shows the loading view rather than the refresh indicator.
        loadCardDetail(cardDetailBean, false);
    }

    /**
     * 查询支付状态，结果由 PayStatusCallback 处理
     *
     * @param orderId
     */
    private void queryOrderStatus(String orderId) {
        // A new PayStatusCallback wraps a PayStatusPoller for this activity on every query.
        ProductApi.getInstance().loadOrderStatus(orderId, lifecycleDestroy(), new PayStatusCallback(new PayStatusPoller(this)));
    }

    /**
     * 提交邀请码（邀请码弹框确认时调用），结果由 NewPay2InvitationCodeCallback 处理
     */
    void submitInvitationCode(String invitationCode) {
        // The callback also receives the submitted code.
        ProductApi.getInstance().changeInvitationCode(invitationCode, lifecycleDestroy(), new NewPay2InvitationCodeCallback(this, invitationCode));
    }

    /**
     * Returns true, which consumes the back action, when the "NewCustomer" pref is set and fewer
     * than 3 dialogs were created; if one is already showing, no new one is built but true is
     * still returned. Example: count 2, so a dialog is created and the count becomes 3; the next
     * back press sees 3, returns false, and the page closes.
     */
    final boolean maybeShowNewCustomerDialog() {
        final int k = DefaultInfoPrefs.getInstance().getInt(closuresCountKey, 0);
        if (DefaultInfoPrefs.getInstance().getBoolean("NewCustomer") && k < 3) {
            if (customerDialog == null || !customerDialog.isShowing()) {
                customerDialog = null;
                customerDialog = createNewCustomerDialog();
                customerDialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * The close image and the no-buy text dismiss the dialog and finish the page; the three
     * guidance rows dismiss it and open memberGuideA, B or C while the page stays. The closure
     * count is raised when the dialog is built, not when it is closed.
     */
    private AppDialog createNewCustomerDialog() {
        AppDialog mCustomerDialog = new AppDialog(mActivity, R.style.AppDialog2, false);
        View mDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_maternal_customer_guidance, null);
        ImageView dialog_close_image = (ImageView) mDialogView.findViewById(R.id.dialog_close_image);
        LinearLayout dialog_guidance_a_layout = (LinearLayout) mDialogView.findViewById(R.id.dialog_guidance_a_layout);
        LinearLayout dialog_guidance_b_layout = (LinearLayout) mDialogView.findViewById(R.id.dialog_guidance_b_layout);
        LinearLayout dialog_guidance_c_layout = (LinearLayout) mDialogView.findViewById(R.id.dialog_guidance_c_layout);
        TextView dialog_no_buy_card_text = (TextView) mDialogView.findViewById(R.id.dialog_no_buy_card_text);
        dialog_close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refers to the customerDialog field, which maybeShowNewCustomerDialog points at
                // this dialog before it is shown.
                customerDialog.dismiss();
                finish();
            }
        });
        dialog_no_buy_card_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerDialog.dismiss();
                finish();
            }
        });
        dialog_guidance_a_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerDialog.dismiss();
                NoticeHelper.openUrl(mActivity, memberGuideA);
            }
        });
        dialog_guidance_b_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerDialog.dismiss();
                NoticeHelper.openUrl(mActivity, memberGuideB);
            }
        });
        dialog_guidance_c_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerDialog.dismiss();
                NoticeHelper.openUrl(mActivity, memberGuideC);
            }
        });
        mCustomerDialog.setView(mDialogView);
        // Counting at creation means each dialog shown uses up one of the 3 allowed, however it is
        // closed.
        int closuresCount = DefaultInfoPrefs.getInstance().getInt(closuresCountKey, 0);
        DefaultInfoPrefs.getInstance().putInt(closuresCountKey, closuresCount + 1);
        return mCustomerDialog;
    }


    /**
     * With 3 cards each card is (screen - 56dp) / 3 wide and at least 132dp tall, otherwise
     * (screen - 47dp) / 2. Example at 1080px and density 3: three cards give (1080 - 168) / 3 =
     * 304 wide, and 304 * 1.169 = 355, below 396, so the height is 396. Two cards give (1080 -
     * 141) / 2 = 469 wide and 354, so the height is also 396.
     */
    private void layoutCardView(LinearLayout container, int index, View view) {
        RelativeLayout cardLayout = (RelativeLayout) view.findViewById(R.id.card_layout);
        ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
        if (cardList.size() == 3) {
            params.width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 56)) / 3f);
            params.height = Math.max((int) (params.width * 1.169f), CommonUtils.dpToPx(YiApplication.getInstance(), 132));
        } else {
            params.width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 47)) / 2f);
            params.height = Math.max((int) (params.width * 0.756), CommonUtils.dpToPx(YiApplication.getInstance(), 132));
        }
        if (container == backCardLayout) {
            // The cast requires card_layout's parent to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) params;
            int outerMargin = CommonUtils.dpToPx(mActivity, 14);
            int innerMargin = CommonUtils.dpToPx(mActivity, 7);
            // Back row margins: the first card has 14dp left and 7dp right, the second 7dp on both
            // sides, and any later card 7dp left and 14dp right.
            if (index == 0) {
                cardParams.leftMargin = outerMargin;
                cardParams.rightMargin = innerMargin;
            } else if (index == 1) {
                cardParams.leftMargin = innerMargin;
                cardParams.rightMargin = innerMargin;
            } else {
                cardParams.rightMargin = outerMargin;
                cardParams.leftMargin = innerMargin;
            }
            cardLayout.setLayoutParams(params);
        } else {
            // Front row margins are set on the whole item view, not on card_layout.
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

            // Cards at index 1 and 2 get a -14dp left margin, which pulls each one 14dp over its
            // predecessor.
            if (index == 1) {
                linearLayoutParams.leftMargin = -CommonUtils.dpToPx(mActivity, 14);
            } else if (index == 2) {
                linearLayoutParams.leftMargin = -CommonUtils.dpToPx(mActivity, 14);
            }
            view.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * The guide URLs are read only while the dialog can still be shown. The lists are created here
     * and shared with their adapters, so later refreshes must change them in place rather than
     * replace them.
     */
    private void initData() {
        final int k = DefaultInfoPrefs.getInstance().getInt(closuresCountKey, 0);
        //获取礼包引导url
        if (k < 3) {
            memberGuideA = AppConfigListBean.getAppConfigValue(AppConfig.appConfigBeans, "K_BUYMEMBERGUID_A");
            memberGuideB = AppConfigListBean.getAppConfigValue(AppConfig.appConfigBeans, "K_BUYMEMBERGUID_B");
            memberGuideC = AppConfigListBean.getAppConfigValue(AppConfig.appConfigBeans, "K_BUYMEMBERGUID_C");
        }
        cardList = new ArrayList<>();
        promotionList = new ArrayList<>();
        huabeiList = new ArrayList<>();
        inflater = LayoutInflater.from(mActivity);
        promotionAdapter = new PromotionAdapter(mActivity, promotionList);
        huabeiAdapter = new HuabeiAdapter(mActivity, huabeiList);
        promotionListView.setAdapter(promotionAdapter);
        huabeiListView.setAdapter(huabeiAdapter);
    }

    /**
     * Posts one status query 5 seconds out. Because onResume calls this, each return to the page,
     * for example from a pay app, schedules a query while a contract binding exists and pollCount
     * is at most 1.
     */
    private void schedulePolling() {
        if (contractBinding == null || pollCount > 1) {
            return;
        }
        handler.postDelayed(pollRunnable, Poll_Interval_time);
    }

    /**
     * Needs a current card and a non-empty pay code, otherwise it stops, with an error toast for a
     * missing code. defaultCouponsId is sent as text, so no coupon becomes "0". The Huabei num is
     * sent only for installments. The code chosen here is also given to PayResponseCallback.
     */
    private void submitPay() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }

        // A local string that shadows the int field; it holds the server pay code.
        String payType = getPayTypeCode();
        if (TextUtils.isEmpty(payType)) {
            ToastUtil.showAppToast(getString(R.string.pay_param_error));
            return;
        }
        String hbProductNum = getHuabeiNum();
        ProductApi.getInstance().payOrder(cardDetailBean.cardTemplateId, payType, String.valueOf(cardDetailBean.defaultCouponsId), cardDetailBean.invitationCode, cardDetailBean.selectAbleAutoPay, hbProductNum, "B", lifecycleDestroy(), new PayResponseCallback(this, payType));
    }

    private String getHuabeiNum() {
        // A num is returned only when Huabei is the chosen method and a period is selected; in
        // every other case null is sent.
        return payType == 1 && getSelectedHuabei() != null ? getSelectedHuabei().num : null;
    }

    /**
     * Maps the chosen method to a server code. Alipay gives "ALI_CONTRACT_BINDING" with auto-pay
     * on, otherwise "ALI". Huabei gives "ALI", but only when the card allows installments. WeChat
     * gives "WECHAT_CONTRACT_BINDING" or "WECHAT". Example: Huabei chosen on a card whose
     * ableHuabeiFQ is 0 returns null, and submitPay shows the parameter error toast.
     */
    private String getPayTypeCode() {
        String payType = null;
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return payType;
        }
        if (this.payType == 0) {// 支付宝
            payType = cardDetailBean.selectAbleAutoPay == 1 ? "ALI_CONTRACT_BINDING" : "ALI";
        } else if (this.payType == 1 && cardDetailBean.ableHuabeiFQ == 1) {//花呗分期
            payType = "ALI";
        } else if (this.payType == 2) {//微信支付
            payType = cardDetailBean.selectAbleAutoPay == 1 ? "WECHAT_CONTRACT_BINDING" : "WECHAT";
        }
        return payType;
    }

    /**
     * Shows nothing when the card has no pop text; "<BR>" becomes a newline. With autoDismiss off,
     * closing the dialog is left to NewPay2DismissListener.
     */
    private void showAutoPayDescDialog() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(cardDetailBean.autoPayDescPopText)) {
            new MaterialDialog.Builder(this).title(cardDetailBean.autoPayDescPopTitleText).titleGravity(GravityEnum.START).titleColor(getResources().getColor(R.color.white)).content(cardDetailBean.autoPayDescPopText.replaceAll("<BR>", "\n")).positiveText(getString(R.string.i_know)).positiveColor(getResources().getColor(R.color.red_cd3f69)).onPositive(new NewPay2DismissListener(this)).autoDismiss(false).show();
        }
    }

    /**
     * Turning auto-pay on writes 1 into the bean and reloads at once. Turning it off asks first
     * when the card has pop text, leaving the choice to NewPay2AutoPayDialogCallback; note that
     * the positive button is labeled cancel and the negative one sure. Without pop text it writes
     * 0 and reloads directly.
     */
    private void toggleAutoPay() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        if (cardDetailBean.selectAbleAutoPay == 1) {
            if (!TextUtils.isEmpty(cardDetailBean.autoPayPopText)) {
                new MaterialDialog.Builder(this).title(cardDetailBean.autoPayPopTitleText).titleGravity(GravityEnum.START).titleColor(getResources().getColor(R.color.white)).content(cardDetailBean.autoPayPopText.replaceAll("<BR>", "\n")).positiveText(getString(R.string.cancel)).positiveColor(getResources().getColor(R.color.red_cd3f69)).negativeText(getString(R.string.sure)).negativeColor(getResources().getColor(R.color.text_main_color)).autoDismiss(false).callback(new NewPay2AutoPayDialogCallback(this, cardDetailBean)).show();
            } else {
                cardDetailBean.selectAbleAutoPay = 0;
                reloadCard(cardDetailBean);
            }
        } else {
            cardDetailBean.selectAbleAutoPay = 1;
            reloadCard(cardDetailBean);
        }
    }

    /**
     * Builds a dialog around the webview layout and keeps it in dialog; with autoDismiss off, both
     * buttons are handled by NewPay2InvitationDialogCallback.
     */
    private void showAgreementDialog() {
        dialog = new MaterialDialog.Builder(this).title(getString(R.string.service_agreement)).titleGravity(GravityEnum.START).titleColor(getResources().getColor(R.color.white))
                .customView(R.layout.webview, false).positiveText(getString(R.string.confirm)).
                        positiveColor(getResources().getColor(R.color.red_cd3f69)).negativeText(getString(R.string.sure)).negativeColor(getResources().getColor(R.color.text_main_color)).autoDismiss(false).callback(new NewPay2InvitationDialogCallback(this)).show();
    }

    /**
     * The title row shows only when both the title and the detail URL are present. The benefit
     * icons are rebuilt from scratch each time, each (screen - 80dp) / 5 wide with a 10dp right
     * margin. The first icon gets a 20dp left margin and the last a 20dp right margin; a single
     * icon takes only the first branch, so its right margin stays 10dp.
     */
    private void refreshBenefits() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(cardDetailBean.cardBenefitTitle) && !TextUtils.isEmpty(cardDetailBean.cardBenefitDetail)) {
            ((View) benefitTitleText.getParent()).setVisibility(View.VISIBLE);
            benefitTitleText.setText(cardDetailBean.cardBenefitTitle);
            // Replaced on each refresh so the click opens the detail URL of the card shown now.
            benefitDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoticeHelper.openUrl(mActivity, cardDetailBean.cardBenefitDetail);
                }
            });
        } else {
            ((View) benefitTitleText.getParent()).setVisibility(View.GONE);
        }
        benefitsLayout.removeAllViews();
        for (int i = 0; CommonUtils.isNotEmpty(cardDetailBean.cardBenefitList) && i < cardDetailBean.cardBenefitList.size(); i++) {
            CardBenefitBean cardBenefitBean = cardDetailBean.cardBenefitList.get(i);
            View view = inflater.inflate(R.layout.item_benefit, benefitsLayout, false);
            ImageView iconImage = (ImageView) view.findViewById(R.id.iconImage);
            TextView nameText = (TextView) view.findViewById(R.id.nameText);
            ImageLoader2.loadImageWithDefaultPlaceholder(mActivity, cardBenefitBean.iconUrl, iconImage);
            nameText.setText(cardBenefitBean.iconName);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 80)) / 5f);
            params.rightMargin = CommonUtils.dpToPx(YiApplication.getInstance(), 10);
            if (i == 0) {
                params.leftMargin = CommonUtils.dpToPx(YiApplication.getInstance(), 20);
            } else if (i == cardDetailBean.cardBenefitList.size() - 1) {
                params.rightMargin = CommonUtils.dpToPx(YiApplication.getInstance(), 20);
            }
            view.setLayoutParams(params);
            benefitsLayout.addView(view);
        }
        if (TextUtils.isEmpty(cardDetailBean.cardTopText)) {
            cardTopText.setVisibility(View.GONE);
        } else {
            cardTopText.setVisibility(View.VISIBLE);
            cardTopText.setText(cardDetailBean.cardTopText);
        }
    }

    private void rebuildCardViews() {
        // Clearing both rows first makes obtainChildView inflate fresh views for every card.
        // Afterwards only the selected card is visible in the front row, and every back card
        // except the selected one is visible. An empty cardList leaves both rows empty.
        backCardLayout.removeAllViews();
        frontCardLayout.removeAllViews();
        //背后的卡片
        fillCardViews(backCardLayout, R.layout.item_pay_self_back);
        //正在显示的卡片
        fillCardViews(frontCardLayout, R.layout.item_pay_self_front);
        if (cardList.isEmpty())
            return;
        // Needs selectedCardIndex inside cardList, which findSelectedIndex keeps.
        frontCardLayout.getChildAt(selectedCardIndex).setVisibility(View.VISIBLE);
        for (int i = 0; i < backCardLayout.getChildCount(); i++) {
            backCardLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
        backCardLayout.getChildAt(selectedCardIndex).setVisibility(View.INVISIBLE);
    }

    /**
     * Formats confirm_pay with the card's total price, then applies DiscountSpan and a 20dp size
     * from character 8 to the end. setSpan throws if the formatted text is shorter than 8
     * characters.
     */
    private void refreshPriceText() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean != null) {
            SpannableString btnName = new SpannableString(String.format(ResourceUtils.getString(R.string.confirm_pay), cardDetailBean.totalPrice));
            btnName.setSpan(new DiscountSpan(), 8, btnName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            btnName.setSpan(new AbsoluteSizeSpan(20, true), 8, btnName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            payButton.setText(btnName);
        }
    }

    /**
     * The description shows when cardBottomDesc is set, and the agreement row only when the
     * keyword is set as well.
     */
    private void refreshContractDesc() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(cardDetailBean.cardBottomDesc)) {
            contractDescText.setVisibility(View.VISIBLE);
            setClickableKeyword(cardDetailBean.cardBottomDesc, cardDetailBean.cardUserContractKeyWord, contractDescText);
        } else {
            contractDescText.setVisibility(View.GONE);
        }
        //判断是否显示优惠服务协议
        agreementLayout.setVisibility(TextUtils.isEmpty(cardDetailBean.cardBottomDesc) || TextUtils.isEmpty(cardDetailBean.cardUserContractKeyWord) ? View.GONE : View.VISIBLE);
        //设置同意优惠服务协议勾选
        agreementLayout.setSelected(true);
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state; the pay button refuses while it is off.
                agreementLayout.setSelected(!agreementLayout.isSelected());
            }
        });
    }

    /**
     * The divider shows only when promotions, a deposit or coupons are also shown. An empty code
     * shows the hint text in gray, while a set code shows in white.
     */
    private void refreshInvitation() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        if (cardDetailBean.showInvitation == 1) {
            invitationLayout.setVisibility(View.VISIBLE);
            invitationDivider.setVisibility(CommonUtils.isNotEmpty(cardDetailBean.promotionList) || cardDetailBean.showDeposit == 1 || cardDetailBean.showCoupons == 1 ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(cardDetailBean.invitationCode)) {
                invitationCodeText.setText(cardDetailBean.invitationCode);
                invitationCodeText.setTextColor(getResources().getColor(R.color.white));
            } else {
                invitationCodeText.setText(R.string.invitation_hint_text);
                invitationCodeText.setTextColor(Color.parseColor("#afafaf"));
            }
        } else {
            invitationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A defaultCouponsId of 0 means no coupon: the hint is shown in gray, otherwise the amount
     * text is shown in white.
     */
    private void refreshCoupons() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        if (cardDetailBean.showCoupons == 1) {
            couponLayout.setVisibility(View.VISIBLE);
            couponDivider.setVisibility(CommonUtils.isNotEmpty(cardDetailBean.promotionList) || cardDetailBean.showDeposit == 1 ? View.VISIBLE : View.GONE);
            if (cardDetailBean.defaultCouponsId == 0) {
                couponAmountText.setText(getString(R.string.available_coupon_text));
                couponAmountText.setTextColor(Color.parseColor("#afafaf"));
            } else {
                couponAmountText.setText(cardDetailBean.defaultCouponsAmountShow);
                couponAmountText.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The amount is made INVISIBLE, keeping its space, when its parsed value is 0 or less.
     */
    private void refreshDeposit() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        if (cardDetailBean.showDeposit == 1) {
            depositDivider.setVisibility(CommonUtils.isNotEmpty(cardDetailBean.promotionList) ? View.VISIBLE : View.GONE);
            depositLayout.setVisibility(View.VISIBLE);
            depositNameText.setText(cardDetailBean.userDepositName);
            depositAmountText.setVisibility(NumberParser.parseFloat(cardDetailBean.cardDepositAmount).floatValue() <= 0.0f ? View.INVISIBLE : View.VISIBLE);
            depositAmountText.setText(String.valueOf(cardDetailBean.cardDepositAmount));
            // setFlags replaces all paint flags with anti-aliasing and strike-through, so the
            // amount shows crossed out.
            depositAmountText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            depositDivider.setVisibility(View.GONE);
            depositLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the card's promotions into the shared list and notifies the adapter before resizing
     * the list view; an empty list hides the view.
     */
    private void refreshPromotions() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }

        if (CommonUtils.isNotEmpty(cardDetailBean.promotionList)) {
            promotionListView.setVisibility(View.VISIBLE);
            promotionList.clear();
            promotionList.addAll(cardDetailBean.promotionList);
            promotionAdapter.notifyDataSetChanged();
            //设置自定义高度
            ListViewUtils.fitListViewHeight(promotionListView);
        } else {
            promotionListView.setVisibility(View.GONE);
        }
    }

    /**
     * The list shows only when the card allows installments and Huabei is chosen. A stored num for
     * this card is restored; when it is missing from the new plans, or no num is stored, the first
     * plan is selected and recorded. Example: stored "6" with plans "3" and "12" clears both
     * flags, so "3" becomes selected and is saved for the card.
     */
    private void refreshHuabei() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }//当花呗分期不可用或者不是花呗分期时，花呗列表不显示
        if (cardDetailBean.ableHuabeiFQ == 1 && payType == 1) {
            huabeiListView.setVisibility(View.VISIBLE);
        } else {
            huabeiListView.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(cardDetailBean.huabeiList)) {
            huabeiList.clear();
            huabeiList.addAll(cardDetailBean.huabeiList);
            if (selectedHuabeiNums.containsKey(String.valueOf(cardDetailBean.cardTemplateId))) {
                String num = selectedHuabeiNums.get(String.valueOf(cardDetailBean.cardTemplateId));
                boolean isSelected = false;
                for (HuabeiBean huabei : huabeiList) {
                    huabei.selected = huabei.num.equals(num);
                    if (huabei.selected) {
                        isSelected = true;
                    }
                }
                if (!isSelected) {//新卡默认选中第一
                    selectFirstHuabei(cardDetailBean);
                }
            } else {
                for (HuabeiBean huaBei : huabeiList) {
                    huaBei.selected = false;
                }
                selectFirstHuabei(cardDetailBean);
            }
            // The listener captures the current card so a selection is recorded under its template
            // id.
            huabeiAdapter.setSelectListener(new NewPay2HuabeiSelectListener(this, cardDetailBean));
            huabeiAdapter.notifyDataSetChanged();
            ListViewUtils.fitListViewHeight(huabeiListView);
        }
    }

    /**
     * The row hides when cardBottomText is empty. The check image shows only when the card can
     * auto-pay and looks selected when auto-pay is on; the info icon shows only when there is pop
     * text.
     */
    private void refreshAutoPay() {
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        if (TextUtils.isEmpty(cardDetailBean.cardBottomText)) {
            autoPayLayout.setVisibility(View.GONE);
        } else {
            autoPayLayout.setVisibility(View.VISIBLE);
            autoPayCheckImage.setVisibility(cardDetailBean.ableAutoPay == 1 ? View.VISIBLE : View.GONE);
            autoPayCheckImage.setSelected(cardDetailBean.selectAbleAutoPay == 1);
            autoPayInfoImage.setVisibility(!TextUtils.isEmpty(cardDetailBean.autoPayDescPopText) ? View.VISIBLE : View.GONE);
            autoPayDescText.setText(cardDetailBean.cardBottomText);
        }
    }

    /**
     * 刷新支付方式
     */
    final void refreshPayMethods() {
        // Rebuilds all three method items each time. huabeiDisable means Huabei was chosen on a
        // card that cannot use it: no item is then highlighted, every item gets 16dp vertical
        // margins, and the Huabei item is hidden.
        CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        payMethodLayout.removeAllViews();
        //选中花呗但花呗不可用
        boolean huabeiDisable = payType == 1 && cardDetailBean.ableHuabeiFQ != 1;
        // Each item takes one third of (screen - 56dp), the same width as a card in the three-card
        // layout.
        int huabeiWidth = (int) ((ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 56)) / 3f);
        FrameLayout.LayoutParams guidelayoutParams = (FrameLayout.LayoutParams) huabeiGuideImage.getLayoutParams();
        // A left margin of 26dp plus one item width places the guide image over the second,
        // Huabei, item.
        guidelayoutParams.leftMargin = CommonUtils.dpToPx(YiApplication.getInstance(), 26) + huabeiWidth;
        huabeiGuideImage.setLayoutParams(guidelayoutParams);
        huabeiGuideImage.setVisibility(cardDetailBean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < 3; i++) {
            // Only the highlighted item uses the item_pay_type_huabei layout; when huabeiDisable
            // is true, all three use item_pay_type.
            View view = inflater.inflate(!huabeiDisable && payType == i ? R.layout.item_pay_type_huabei : R.layout.item_pay_type, payMethodLayout, false);
            FrameLayout itemLayout = (FrameLayout) view.findViewById(R.id.item_layout);
            ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
            params.width = huabeiWidth;
            TextView itemText = (TextView) view.findViewById(R.id.itemTextLayout);
            if (huabeiDisable) {
                ((LinearLayout.LayoutParams) params).topMargin = CommonUtils.dpToPx(mActivity, 16);
                ((LinearLayout.LayoutParams) params).bottomMargin = CommonUtils.dpToPx(mActivity, 16);
                if (i == 0) {// 支付宝

                    setPayTypeLabel(i, itemText);
                    ((LinearLayout.LayoutParams) params).leftMargin = CommonUtils.dpToPx(mActivity, 14);
                    ((LinearLayout.LayoutParams) params).rightMargin = CommonUtils.dpToPx(mActivity, 7);
                } else if (i == 1) {// 花呗
                    view.setVisibility(cardDetailBean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                    setPayTypeLabel(i, itemText);
                    ((LinearLayout.LayoutParams) params).leftMargin = CommonUtils.dpToPx(mActivity, 7);
                    ((LinearLayout.LayoutParams) params).rightMargin = CommonUtils.dpToPx(mActivity, 7);
                } else {// 微信
                    setPayTypeLabel(i, itemText);
                    ((LinearLayout.LayoutParams) params).leftMargin = CommonUtils.dpToPx(mActivity, 7);
                    ((LinearLayout.LayoutParams) params).rightMargin = CommonUtils.dpToPx(mActivity, 14);
                }
            } else {
                // In each branch the chosen item is highlighted in red and sets the Huabei list
                // visibility, while the edge items get 14dp outer margins. A hidden Huabei item
                // drops the 7dp inner gap, because its neighbor's inner margin becomes 0.
                if (payType == 0) {// 选中支付宝支付
                    if (i == 1) {
                        //花呗
                        view.setVisibility(cardDetailBean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayTypeLabel(i, itemText);
                        ((LinearLayout.LayoutParams) params).rightMargin = CommonUtils.dpToPx(mActivity, 7);
                    } else if (i == 2) {
                        setPayTypeLabel(i, itemText);// 微信
                        ((LinearLayout.LayoutParams) params).leftMargin = cardDetailBean.ableHuabeiFQ == 1 ? CommonUtils.dpToPx(mActivity, 7) : 0;
                        ((LinearLayout.LayoutParams) params).rightMargin = CommonUtils.dpToPx(mActivity, 14);
                    } else {// 支付宝
                        setPayTypeLabel(i, itemText);
                        itemLayout.setSelected(true);
                        itemText.setTextColor(getResources().getColor(R.color.red_cd3f69));
                        huabeiListView.setVisibility(View.GONE);
                    }
                } else if (payType == 1) {// 选中花呗支付
                    if (i == 0) {
                        setPayTypeLabel(i, itemText);// 支付宝
                        ((LinearLayout.LayoutParams) params).leftMargin = CommonUtils.dpToPx(mActivity, 14);
                    } else if (i == 2) {
                        setPayTypeLabel(i, itemText);// 微信
                        ((LinearLayout.LayoutParams) params).rightMargin = CommonUtils.dpToPx(mActivity, 14);
                    } else {
                        //花呗
                        view.setVisibility(cardDetailBean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayTypeLabel(i, itemText);
                        itemLayout.setSelected(true);
                        itemText.setTextColor(getResources().getColor(R.color.red_cd3f69));
                        huabeiListView.setVisibility(View.VISIBLE);
                    }
                } else if (payType == 2) {// 微信支付
                    if (i == 0) {
                        setPayTypeLabel(i, itemText);// 支付宝
                        ((LinearLayout.LayoutParams) params).leftMargin = CommonUtils.dpToPx(mActivity, 14);
                        ((LinearLayout.LayoutParams) params).rightMargin = cardDetailBean.ableHuabeiFQ == 1 ? CommonUtils.dpToPx(mActivity, 7) : 0;
                    } else if (i == 1) {
                        //花呗
                        view.setVisibility(cardDetailBean.ableHuabeiFQ == 1 ? View.VISIBLE : View.GONE);
                        setPayTypeLabel(i, itemText);
                        ((LinearLayout.LayoutParams) params).leftMargin = CommonUtils.dpToPx(mActivity, 7);
                    } else {
                        setPayTypeLabel(i, itemText);// 微信
                        itemLayout.setSelected(true);
                        itemText.setTextColor(getResources().getColor(R.color.red_cd3f69));
                        huabeiListView.setVisibility(View.GONE);
                    }
                }
            }
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only rebuilds the method items; refreshHuabei is not run here, so
                    // the list visibility comes from the branch above.
                    payType = position;
                    refreshPayMethods();
                }

            });
            // Applied after all margin changes so they take effect.
            itemLayout.setLayoutParams(params);
            payMethodLayout.addView(view);
        }
    }

    /**
     * Shows the tip at most once per install: the pref flag is written before the listener is
     * added, and the tip is only shown when the current card allows installments.
     * OnGlobalLayoutListener callbacks run after layout passes of payMethodLayout's tree.
     */
    private void showHuabeiGuide() {
        if (DefaultInfoPrefs.getInstance().getBoolean("showHuaBeiFQGuide")) {
            return;
        }
        if (getCurrentCard() == null || getCurrentCard().ableHuabeiFQ != 1) {
            return;
        }

        DefaultInfoPrefs.getInstance().putBoolean("showHuaBeiFQGuide", true);
        payMethodLayout.getViewTreeObserver().addOnGlobalLayoutListener(new NewPay2TipLayoutListener(this));
    }

    /**
     * The current coupon is passed only when its id is above 0, otherwise null. onActivityResult
     * treats request code 1296 as the coupon result.
     */
    private void openCouponSelect() {
        final CardDetailBean cardDetailBean = getCurrentCard();
        if (cardDetailBean == null) {
            return;
        }
        CouponBean couponBean = null;
        if (cardDetailBean.defaultCouponsId > 0) {
            couponBean = new CouponBean();
            couponBean.couponId = cardDetailBean.defaultCouponsId;
        }
        NewSelectCoupon2Activity.start(mActivity, "fromPay", couponBean, cardDetailBean.cardTemplateId);
    }

    /**
     * Example: selectCardTemplateId 0 with no card of id 0 selects index 0; a match selects that
     * card's index.
     */
    final void findSelectedIndex() {
        // Selects the card whose template id equals selectCardTemplateId, or the first card when
        // none matches.
        boolean has = false;
        for (CardDetailBean item : cardList) {
            if (item.cardTemplateId == selectCardTemplateId) {
                has = true;
                selectedCardIndex = cardList.indexOf(item);
                break;
            }
        }
        if (!has) {//没有就选中第一个
            selectedCardIndex = 0;
        } else if (selectedCardIndex >= cardList.size() || selectedCardIndex < 0) {
            selectedCardIndex = 0;
        }//否则 选中 要买的卡类型
    }

    /**
     * Returns null for an empty list or an index past the end, and each refresh method returns
     * early on that null.
     */
    final CardDetailBean getCurrentCard() {
        return CommonUtils.isNotEmpty(cardList) && ((selectedCardIndex < cardList.size()) ) ? cardList.get(selectedCardIndex) : null;
    }

    /**
     * The base class refresh hook; it reloads with no card, so jumpCardTemplateId picks the
     * target.
     */
    @Override
    public void getDefaultData() {
        loadCardDetail(null, true);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For 1296 a null coupon clears the choice to 0 before
        // reloading, 1297 closes the page, and 256 marks the agreement accepted.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1296) {
                //选择优惠券
                CouponBean couponBean = (CouponBean) data.getSerializableExtra("coupon");
                CardDetailBean cardDetailBean = getCurrentCard();
                if (cardDetailBean != null) {
                    cardDetailBean.defaultCouponsId = couponBean == null ? 0 : couponBean.couponId;
                    reloadCard(cardDetailBean);
                }
            } else if (requestCode == 1297) {
                finish();
            } else if (requestCode == 256) {
                agreementLayout.setSelected(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The page stays when the new-customer dialog is shown instead.
        if (!maybeShowNewCustomerDialog()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v ) {
        switch (v.getId()) {
            case R.id.back_image_layout:
                finish();
                break;
            case R.id.couponLayout:
                openCouponSelect();
                break;
            case R.id.deposit_hint_layout:
                showAgreementDialog();
                break;
            case R.id.autoPayToggleLayout:
                toggleAutoPay();
                break;
            case R.id.autoPayInfoImage:
            case R.id.autoPayDescText:
                showAutoPayDescDialog();
                break;
            case R.id.btnPay:
                // A payment is sent only while the agreement row is selected.
                if (!agreementLayout.isSelected()) {
                    ToastUtil.showAppToast(ResourceUtils.getString(R.string.pay_no_agree_server_protocol));
                } else {
                    AdhocTracker.track("payBtnClicks", 1);
                    submitPay();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay);
        // Read before initViews and getDefaultData because loadCardDetail sends it.
        jumpCardTemplateId = getIntent().getIntExtra("jumpIndex", 0);
        // The order matters: views first, then lists and adapters, then the load that fills them.
        initViews();
        initData();
        getDefaultData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the WeChat manager's callback and nulls the local callbacks, then removes any
        // pending status query.
        WxPayManager.getInstance().clearCallback();
        alipayCallback = null;
        wechatPayCallback = null;
        payCallback = null;
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume may schedule a status query; see schedulePolling.
        schedulePolling();
    }

 }
