/*
 * Shows the result screen after an order is placed and lets the user share one of the ordered
 * products to WeChat. start() passes the order id in the intent, and onCreate reads it, builds the
 * views and the horizontal product list, and then requests the order result. Once that result
 * arrives, bindOrderInfo fills the texts, refills the product list, selects its first item and
 * requests share-page data for it. Tapping another product moves the selection and requests that
 * product's share page. The two share buttons then build a share payload off the main thread from
 * the selected product and the latest share page, and hand it to the friend or moments share.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.ui.bean.CloseEvent;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.ShareImageBuilder;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.other.decoration.OrderSuccessItemDecoration;
import com.valnoza.ui.bean.PlaceOrderInfoBean;
import com.valnoza.ui.bean.SharePageInfoBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.statusbar.StatusBarUtils;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.ResizeImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

public class OrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in onCreate and sent as the key of the order-result request.
     */
    private String orderId;
    /**
     * Null until the order-result request succeeds; onClick and bindOrderInfo check it before use.
     */
    PlaceOrderInfoBean orderInfo;
    /**
     * Share-page data for selectedProduct; reset to null at each new request and stays null until
     * a reply for the still-selected product arrives.
     */
    SharePageInfoBean sharePageInfo;
    private TextView titleView;
    private TextView tipView;
    private TextView goView;
    private TextView shareTitleView;
    private TextView shareTipView;
    private TextView shareRuleTipView;
    private TextView shareRuleTitleView;
    private RelativeLayout friendLayout;
    private TextView friendView;
    private RelativeLayout momentsLayout;
    private TextView momentsView;
    private RecyclerView productRecyclerView;
    SlimAdapter adapter;
    private OrderSuccessItemDecoration itemDecoration;
    private CountDownTimerCompat loadingDialog;

    /**
     * Backing list of the product adapter; it is cleared and refilled in place, not replaced, so
     * the adapter keeps seeing the same field.
     */
    List<PlaceOrderInfoBean.ShareProductBean> shareProducts;
    /**
     * The one item whose isSelected flag is set; both share paths read it.
     */
    PlaceOrderInfoBean.ShareProductBean selectedProduct;
    MultiTransformation imageOptions;

    /**
     * The extra key must match the one read in onCreate, or orderId arrives as null.
     */
    public static void start(Activity context, String orderId) {
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        intent.putExtra("orderIdParam", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ordersuccess);
        StatusBarUtils.setStatusBarMode(mActivity, false);
        HideTopbar();

        // Read before initViews and getDefaultData, because the order-result request sends this
        // id.
        orderId = getIntent().getStringExtra("orderIdParam");

        // Views and the adapter must exist before the request below, since its callback binds into
        // them.
        initViews();
        getDefaultData();
        NoticeJumpHelper.showNoticeById(mActivity, 58);
    }

    private void initViews() {
        shareTitleView = (TextView) findViewById(R.id.tvOrderSuccessShareTitle);
        shareTipView = (TextView) findViewById(R.id.tvOrderSuccessShareTip);
        productRecyclerView = (RecyclerView) findViewById(R.id.rvOrderSuccessProduct);
        friendLayout = (RelativeLayout) findViewById(R.id.rlOrderSuccessFriend);
        momentsLayout = (RelativeLayout) findViewById(R.id.rlOrderSuccessMoments);
        titleView = (TextView) findViewById(R.id.tvOrderSuccessTitle);
        goView = (TextView) findViewById(R.id.tvOrderSuccessGo);
        shareRuleTitleView = (TextView) findViewById(R.id.tvOrderSuccessShareRuleTitle);
        shareRuleTipView = (TextView) findViewById(R.id.tvOrderSuccessShareRuleTip);
        friendView = (TextView) findViewById(R.id.tvOrderSuccessFriend);
        momentsView = (TextView) findViewById(R.id.tvOrderSuccessMoments);
        tipView = (TextView) findViewById(R.id.tvOrderSuccessTip);
        goView.setOnClickListener(this);
        friendLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);


        imageOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dipToPx(YiApplication.getInstance(), 3.0F), 0));
        itemDecoration = new OrderSuccessItemDecoration(CommonUtils.dipToPx(YiApplication.getInstance(), 29.0F), CommonUtils.dipToPx(YiApplication.getInstance(), 12.0F));
        productRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        productRecyclerView.addItemDecoration(itemDecoration);
        shareProducts = new ArrayList<>();
        adapter = createProductAdapter();
        productRecyclerView.setAdapter(adapter);


    }

    @Override
    public boolean isNeedAdjustRelatedView() {
        return false;
    }


    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().refreshClothesCount();
        ApiRequest.getInstance().loadNewsFeed(orderId, lifecycleDestroy(), new ResultCallback<PlaceOrderInfoBean>() {
            @Override
            protected void onError(ResultException ex) {
                refreshData();
            }

            @Override
            public void onNext(PlaceOrderInfoBean placeOrderInfoBean) {
                orderInfo = placeOrderInfoBean;
                bindOrderInfo();
                endNetAssessData();
            }
        });

    }

    /**
     * Returns early with nothing bound when no order result has arrived.
     */
    void bindOrderInfo() {
        if (orderInfo == null) {
            return;
        }
        goView.setText(orderInfo.checkBoxContent);
        titleView.setText("  " + orderInfo.placeOrderResultContent);
        // The tip line is hidden when there is no pending code text, so no empty row is left on
        // screen.
        if (TextUtils.isEmpty(orderInfo.pendOrderCode)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(orderInfo.pendOrderCode);
        }
        if (!TextUtils.isEmpty(orderInfo.invitationRuleContent)) {
            // The server text marks line breaks with "<BR>", which become real newlines here; the
            // rule title and tip are shown or hidden together.
            shareRuleTipView.setText(orderInfo.invitationRuleContent.replace("<BR>", "\n"));
            shareRuleTipView.setVisibility(View.VISIBLE);
            shareRuleTitleView.setVisibility(View.VISIBLE);
        } else {
            shareRuleTipView.setVisibility(View.GONE);
            shareRuleTitleView.setVisibility(View.GONE);
        }
        shareTitleView.setText(orderInfo.shareTitle);
        // Any exception in this block, such as a missing point value, skips the rest of the block.
        // Later fields keep their previous text, but the product list below still binds.
        try {
            if (orderInfo.shareMessage != null) {
                String shareTip = orderInfo.shareMessage.content.replace("<BR>", "\n");
                SpannableString spannableString = new SpannableString(shareTip);
                // Each highlighting gives a start and length as strings; they are parsed and
                // clamped, so a start past the end yields an empty span instead of an error.
                for (PlaceOrderInfoBean.HighlightingsBean hightLight : orderInfo.shareMessage.highlightings) {
                    int start = Math.min(NumberUtils.parseIntOrDefault(hightLight.start), shareTip.length());
                    // start "3" with len "2" colours characters 3 and 4, since the end index is
                    // exclusive; a range past the end is cut at the end of the text.
                    int end = Math.min(start + NumberUtils.parseIntOrDefault(hightLight.len), shareTip.length());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                shareTipView.setText(spannableString);
            }
            if (orderInfo.sharePointInfo != null) {
                SpannableString friendString = new SpannableString(getString(R.string.yies_ordersuccess_point, orderInfo.sharePointInfo.shareToWechat));
                // Colours the first 2 + length characters of the formatted text; for a point value
                // "10" that is the first four characters.
                friendString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), 0, 2 + orderInfo.sharePointInfo.shareToWechat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                friendView.setText(friendString);
                SpannableString momentString = new SpannableString(getString(R.string.yies_ordersuccess_point, orderInfo.sharePointInfo.shareToWechatCircle));
                momentString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), 0, 2 + orderInfo.sharePointInfo.shareToWechatCircle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                momentsView.setText(momentString);
            }
        } catch (Exception e) {
        }

        // All of this is skipped when the order has no share products, so selectedProduct and
        // sharePageInfo stay null and nothing is requested.
        if (CommonUtils.isNotEmpty(orderInfo.shareProductVOS)) {
            // Width of all items but one at 100dp each, compared with the screen width less 14dp.
            // With 4 products on a 360dp screen, 300dp < 346dp, so the left offset stays off; with
            // 5 products, 400dp >= 346dp turns it on.
            int contentSize = (orderInfo.shareProductVOS.size() - 1) * CommonUtils.dipToPx(YiApplication.getInstance(), 100.0F);
            int emptySize = ResourceUtils.getScreenWidth() - CommonUtils.dipToPx(YiApplication.getInstance(), 14.0F);
            itemDecoration.setLeftOffsetEnabled(contentSize >= emptySize);
            shareProducts.clear();
            shareProducts.addAll(orderInfo.shareProductVOS);
            // Index 0 exists because the list was just checked as non-empty; the first product
            // starts as the selection and its share page is requested at once.
            shareProducts.get(0).isSelected = true;
            selectedProduct = shareProducts.get(0);
            adapter.notifyDataSetChanged();
            requestSharePage();
        }
        PlaceOrderInfoBean.BannerBean banner = orderInfo.banner;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close event and tracking are sent even when orderInfo is null, but only with an
            // order result does the page open the check-box URL and finish.
            case R.id.tvOrderSuccessGo:
                EventBus.getDefault().post(new CloseEvent());
                ShareTracker.trackBackToCloset();
                if (orderInfo != null) {
                    NoticeJumpHelper.openUrl(mActivity, orderInfo.checkBoxUrl);
                    finish();
                }
                break;
            case R.id.rlOrderSuccessFriend:
                // 微信好友
                ShareTracker.trackOrderWechatShare();
                shareToWx(false);
                break;
            case R.id.rlOrderSuccessMoments:
                // 朋友圈
                ShareTracker.trackOrderMomentsShare();
                shareToWx(true);
                break;
        }
    }

    /**
     * The map step runs on the io scheduler, so the moments bitmap is drawn and compressed off the
     * main thread; the result is observed on the main thread, where the share call is made.
     */
    private void shareToWx(final boolean isMomment) {
        Observable.just("").map(new Func1<String, WebShareBean>() {
            @Override
            public WebShareBean call(String s) {
                ShareImageBuilder shareImageBuilder = new ShareImageBuilder();
                WebShareBean webShareBean = new WebShareBean();
                // Moments shares a composed, compressed image built from the selected product and
                // share page; a friend share sends the product image, name and the applet fields
                // of the share page.
                if (isMomment) {
                    webShareBean.bmpAry = ImageCompressor.compressBitmap(shareImageBuilder.createShareImage(selectedProduct, sharePageInfo));
                    webShareBean.shareType = "1";//微信朋友圈
                    webShareBean.fileType = 2;
                } else {
                    webShareBean.image = selectedProduct.productImage;
                    webShareBean.message = selectedProduct.productName;
                    webShareBean.shareType = "2";//微信好友
                    webShareBean.fileType = 0;
                    // sharePageInfo is null until its request succeeds; reading it here then
                    // throws inside map, and the subscriber's onError shows the failure toast.
                    webShareBean.appletPath = sharePageInfo.appletQrCodeUrl;
                    webShareBean.title = sharePageInfo.appletTitle;
                    webShareBean.url = sharePageInfo.appletWebUrl;
                }
                // Both share types set this flag.
                webShareBean.isAddPoint = true;
                return webShareBean;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(lifecycleDestroy())
                .subscribe(new Subscriber<WebShareBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showSlotToast("分享失败，请稍后重试");
                    }

                    @Override
                    public void onNext(WebShareBean webShareBean) {
                        // WeChat must be installed before either share is started; otherwise only
                        // a toast is shown.
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(YiApplication.getInstance(), "WECHAT_APP_ID");
                        boolean isWeChatInstalled = CommonUtils.isWeChatInstalled(wxApi);
                        if (isWeChatInstalled) {
                            if (isMomment) {
                                shareWXMoments(webShareBean);
                            } else {
                                shareWXFriend(webShareBean);
                            }
                        } else {
                            ToastUtils.showSlotToast("请安装微信，完成分享");
                        }
                    }
                });
    }

    /**
     * Clears the old share page first so a share cannot use data for the previous product while
     * the new request is pending.
     */
    void requestSharePage() {
        sharePageInfo = null;
        // Remembers which product this request is for, so the reply can be matched against the
        // selection when it arrives.
        final PlaceOrderInfoBean.ShareProductBean requestedProduct = selectedProduct;
        ApiRequest.getInstance().loadBrandFeed(selectedProduct.productId, lifecycleDestroy(), new ResultCallback<SharePageInfoBean>() {

            @Override
            protected void onError(ResultException ex) {
            }

            @Override
            public void onNext(SharePageInfoBean sharePageInfoBean) {
                // A reference check against the current selection: if the user taps A then B and
                // A's reply comes last, that reply is dropped and sharePageInfo waits for B's.
                if (requestedProduct == selectedProduct) {
                    sharePageInfo = sharePageInfoBean;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 分享商品列表适配器
     */
    @SuppressWarnings("unchecked")
    private SlimAdapter createProductAdapter() {
        return SlimAdapter.create()
                .register(R.layout.list_ordersuccess_product_item, new SlimInjector<PlaceOrderInfoBean.ShareProductBean>() {
                    @Override
                    public void onInject(final PlaceOrderInfoBean.ShareProductBean data, IViewInjector viewInjector) {
                        RelativeLayout rlProduct = (RelativeLayout) viewInjector.findViewById(R.id.rlProduct);
                        ResizeImageView rivProduct = (ResizeImageView) viewInjector.findViewById(R.id.rivProduct);
                        rlProduct.setSelected(data.isSelected);
                        GlideImageLoader.loadDefaultImageWithTransform(mActivity, data.productImage, imageOptions, rivProduct);
                        rlProduct.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the item already selected does nothing, so no duplicate
                                // share-page request is made.
                                if (!data.isSelected) {
                                    // 统计单品图片点击
                                    ShareTracker.trackItemPhotoClick(shareProducts.indexOf(data));
                                    // Clears every flag before setting this one, which keeps
                                    // exactly one item selected; the full refresh redraws both the
                                    // old and the new selection.
                                    PlaceOrderInfoBean.resetShareProduct(shareProducts);
                                    data.isSelected = true;
                                    adapter.notifyDataSetChanged();

                                    // The selection changes before the request, because
                                    // requestSharePage reads selectedProduct as its request key
                                    // and its match value.
                                    selectedProduct = data;
                                    requestSharePage();
                                }

                            }
                        });
                    }
                }).updateData(shareProducts);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer only if one was set, then drops the reference.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
