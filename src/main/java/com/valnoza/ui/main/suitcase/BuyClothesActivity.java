/*
 * Screen for buying one garment, keyed by the "detail_id" extra; with a zero id nothing is set up
 * or registered. onCreate wires the views, sets defaults, queues a ClothesInfoRequest and
 * registers the WeChat API and a finish broadcast receiver. refreshPrice renders clothesInfo with
 * the chosen coupon; the coupon row passes the list to SelectCouponActivity, whose result replaces
 * the list and position and refreshes again. The pay button sends a BuyClothesRequest built from
 * the selected pay option and coupon, and startAlipayPay and sendWeChatPay turn payment data into
 * a signed payment call. Setting finishOnResume makes the next onResume close the screen.
 */
package com.valnoza.ui.main.suitcase;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.RequestManager;
import com.valnoza.other.pay.alipay.SignUtils;
import com.valnoza.ui.main.common.pay.bean.PayOrderBean;
import com.valnoza.ui.main.common.pay.bean.WXPayBean;
import com.valnoza.ui.main.common.webview.CommonWVActivity;
import com.valnoza.ui.main.home.request.HomeEventRequest;
import com.valnoza.ui.main.me.coupon.SelectCouponActivity;
import com.valnoza.ui.main.me.coupon.bean.CouponBean;
import com.valnoza.ui.main.suitcase.bean.ClothesInfoBean;
import com.valnoza.ui.main.suitcase.bean.PayWayBean;
import com.valnoza.ui.main.suitcase.request.BuyClothesRequest;
import com.valnoza.ui.main.suitcase.request.ClothesInfoRequest;
import com.valnoza.util.ListUtils;
import com.valnoza.widget.LoadingDialog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 类描述：购买单品
 */

public class BuyClothesActivity extends BaseActivity implements View.OnClickListener {
    private ImageView productImage;
    private TextView brandNameText;
    private TextView productNameText;
    private TextView sizeText;
    private TextView originalPriceText;
    private TextView salePriceText;
    private RelativeLayout couponLayout;
    private TextView couponValueText;
    private RelativeLayout payWayOneLayout;
    private Button payWayOneButton;
    private RelativeLayout payWayTwoLayout;
    private Button payWayTwoButton;
    private TextView payAmountText;
    private TextView discountText;
    private Button payButton;
    private LinearLayout agreementLayout;

    /**
     * Server id of the item to buy, read from the "detail_id" extra; 0 means none was given and
     * onCreate skips all setup.
     */
    private int detailId;
    /**
     * Item details used for pricing and the order; null until assigned. The coupon row and the pay
     * button do nothing while it is null, and refreshPrice needs it set.
     */
    ClothesInfoBean clothesInfo;

    /**
     * Coupons offered for this item; its contents are replaced wholesale by the list returned from
     * SelectCouponActivity.
     */
    List<CouponBean> coupons;
    private List<PayWayBean> payWays;
    /**
     * Selected coupon: -2 means no coupon, -1 means use the first coupon, and 0 or more is an
     * index into coupons. It starts at 0 and becomes -1 when the coupon screen returns no
     * "listpos".
     */
    private int selectedCouponPos;
    IWXAPI wxApi;
    String agreementUrl;
    /**
     * Sent as the order's pay type: 3 when the first (WeChat) option is selected, otherwise 2.
     */
    int payType = 0;
    private BuyClothesFinishReceiver finishReceiver;

    Handler handler = new BuyClothesHandler(this);
    /**
     * When true, the next onResume closes this screen.
     */
    boolean finishOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_clothes);
        // Falls back to the field's current value, 0, when the extra is absent.
        detailId = getIntent().getIntExtra("detail_id", detailId);
        if (detailId != 0) {
            initViews();
            initData();
            loadData();
            // The API has to be registered with the app id before sendWeChatPay can hand requests
            // to it.
            wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            wxApi.registerApp("YOUR_WX_APP_ID");

            // Listens for the buy-finish broadcast action; onDestroy unregisters it, and the null
            // check there covers the zero-id case where it was never created.
            finishReceiver = new BuyClothesFinishReceiver(this);
            IntentFilter intentFilter = new IntentFilter("android.intent.action.valnoza.buy.clothes.finish");
            registerReceiver(finishReceiver, intentFilter);
        }
    }

    private void initViews() {
        setTitle(getString(R.string.buy_clothes));
        productImage = (ImageView) findViewById(R.id.iv_buyclothes);
        brandNameText = (TextView) findViewById(R.id.tv_brandname_buyclothes);
        productNameText = (TextView) findViewById(R.id.tv_productname_buyclothes);
        sizeText = (TextView) findViewById(R.id.tv_size_buyclothes);
        originalPriceText = (TextView) findViewById(R.id.tv_originalprice_buyclothes);
        salePriceText = (TextView) findViewById(R.id.tv_saleprice_buyclothes);
        couponValueText = (TextView) findViewById(R.id.tv_coupon_buyclothes);
        payAmountText = (TextView) findViewById(R.id.tv_payamount_buyclothes);
        discountText = (TextView) findViewById(R.id.tv_discount_buyclothes);

        couponLayout = (RelativeLayout) findViewById(R.id.rl_coupon_buyclothes);
        payWayOneLayout = (RelativeLayout) findViewById(R.id.rl_wechatpay_buyclothes);
        payWayTwoLayout = (RelativeLayout) findViewById(R.id.rl_alipay_buyclothes);

        payWayOneButton = (Button) findViewById(R.id.bt_wechatpay_buyclothes);
        payWayTwoButton = (Button) findViewById(R.id.bt_alipay_buyclothes);
        payButton = (Button) findViewById(R.id.bt_pay_buyclothes);
        agreementLayout = (LinearLayout) findViewById(R.id.ll_agreement_buyclothes);

        couponLayout.setOnClickListener(this);
        payWayOneLayout.setOnClickListener(this);
        payWayTwoLayout.setOnClickListener(this);
        payWayOneButton.setOnClickListener(this);
        payWayTwoButton.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        setLeftButton(2130903040, new BuyClothesLeftClickListener(this));
    }

    private void initData() {
        coupons = new ArrayList<>();
        payWays = new ArrayList<>();
        selectedCouponPos = 0;
        // The first pay option is the default; onClick keeps the two buttons mutually exclusive.
        payWayOneButton.setSelected(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_buyclothes:
                // The coupon screen needs the item's pay_type, so it cannot open before
                // clothesInfo is set.
                if (clothesInfo == null) {
                    break;
                }
                Intent intent = new Intent(activity, SelectCouponActivity.class);
                intent.putExtra("listcoupon", (Serializable) coupons);
                intent.putExtra("paytype", clothesInfo.pay_type);
                // Request code 1296 ties the returned result to the matching branch in
                // onActivityResult.
                startActivityForResult(intent, 1296);
                break;
            case R.id.rl_wechatpay_buyclothes:
            case R.id.bt_wechatpay_buyclothes:
                // Both the row and its button select the option, and the other option is cleared,
                // so only one option is selected at a time.
                if (!payWayOneButton.isSelected()) {
                    payWayOneButton.setSelected(true);
                    payWayTwoButton.setSelected(false);
                }
                break;
            case R.id.rl_alipay_buyclothes:
            case R.id.bt_alipay_buyclothes:
                if (!payWayTwoButton.isSelected()) {
                    payWayTwoButton.setSelected(true);
                    payWayOneButton.setSelected(false);
                }
                break;
            case R.id.ll_agreement_buyclothes:
                // Nothing opens until agreementUrl holds a non-empty value.
                if (!TextUtils.isEmpty(agreementUrl)) {
                    intent = new Intent(activity, CommonWVActivity.class);
                    intent.putExtra("title", getString(R.string.renting_agreement));
                    intent.putExtra("url", agreementUrl);
                    startActivity(intent);
                }
                break;
            case R.id.bt_pay_buyclothes:
                submitOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; a cancelled coupon screen leaves the coupons and the
        // selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1296) {
                // The returned list is copied into the existing coupons list, so the same list
                // object goes out on the next visit to the coupon screen.
                List<CouponBean> selectedCoupons = (List<CouponBean>) data.getSerializableExtra("listcoupon");
                coupons.clear();
                coupons.addAll(selectedCoupons);
                // A missing "listpos" yields -1, which means the first coupon is used.
                selectedCouponPos = data.getIntExtra("listpos", -1);
                refreshPrice();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (finishOnResume) {
            finish();
        }
    }

    /**
     * Fills the item views and the price line from clothesInfo and the coupon selection;
     * clothesInfo must be non-null.
     */
    final void refreshPrice() {
        Picasso.with(activity).load(clothesInfo.thumb_pic).a(2130903047).b(2130903047).into(productImage);
        brandNameText.setText(clothesInfo.brand_name);
        productNameText.setText(clothesInfo.product_name);
        sizeText.setText(clothesInfo.size);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        originalPriceText.setText(getString(R.string.rrp) + "￥" + decimalFormat.format(clothesInfo.original_price));
        salePriceText.setText("￥" + decimalFormat.format(clothesInfo.sale_price));
        // Adds the strike-through flag on top of the existing paint flags, so the list price is
        // shown crossed out.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        double selectpriceAll = 0;
        // Example with coupons of value 20 and 10: position -2 shows the no-coupon text and
        // deducts 0, position 1 deducts 10, and position -1 deducts 20 from the first coupon. An
        // empty list always deducts 0 and shows the no-coupon-available text.
        if (selectedCouponPos == -2) {
            couponValueText.setText(getString(R.string.no_use_coupon));
        } else if (ListUtils.isNotEmpty(coupons) && selectedCouponPos != -1) {
            selectpriceAll = coupons.get(selectedCouponPos).value;
            couponValueText.setText(decimalFormat.format(selectpriceAll));
        } else if (ListUtils.isNotEmpty(coupons) && selectedCouponPos == -1) {
            selectpriceAll = coupons.get(0).value;
            couponValueText.setText(decimalFormat.format(selectpriceAll));
        } else {
            couponValueText.setText(getString(R.string.no_coupon_available));
        }
        // Example: sale 199.00, original 399.00 and coupon 20.00 give a total of 179.00 and a
        // discount of (20 + 399) - 199 = 220.00.
        double totalPrice = clothesInfo.sale_price - selectpriceAll;
        double totalDiscount = (selectpriceAll + clothesInfo.original_price) - clothesInfo.sale_price;
        // A negative discount is shown as 0.00.
        totalDiscount = totalDiscount < 0 ? 0.0d : totalDiscount;
        discountText.setText("(" + getString(R.string.first_customers_discount) + "￥" + decimalFormat.format(totalDiscount) + ")");
        // A coupon larger than the sale price gives a negative total, for example 50 - 80 = -30,
        // which is shown as 0.00.
        totalPrice = totalPrice <= 0 ? 0.0d : totalPrice;
        payAmountText.setText(decimalFormat.format(totalPrice));

        // Every refresh, including one after a coupon change, also queues a type-13
        // HomeEventRequest carrying the product id.
        RequestManager.getInstance(activity).addRequest(new HomeEventRequest().setType(13).setProductId(clothesInfo.product_id));
    }

    /**
     * Sends the purchase for the current item; does nothing until clothesInfo is set.
     */
    private void submitOrder() {
        if (clothesInfo == null) {
            return;
        }
        // The dialog is shown here and handed to the pay callback together with this activity.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.showLoading();
        if (payWayOneButton.isSelected()) {
            payType = 3;
        } else {
            payType = 2;
        }
        CouponBean selectCouponBean = null;
        // Uses the same coupon encoding as refreshPrice: an index of 0 or more is used directly,
        // -1 takes the first coupon, and -2 or an empty list sends no coupon.
        if (ListUtils.isNotEmpty(coupons) && selectedCouponPos >= 0) {
            selectCouponBean = coupons.get(selectedCouponPos);
        } else if (ListUtils.isNotEmpty(coupons) && selectedCouponPos == -1) {
            selectCouponBean = coupons.get(0);
        }
        // The order is always for a quantity of 1, and an empty coupon id is sent when no coupon
        // applies.
        RequestManager.getInstance(activity).
                addRequest(new BuyClothesRequest(new BuyClothesPayCallback(this, loadingDialog))
                        .setPayType(payType)
                        .setDetailId(clothesInfo.detail_id)
                        .setQuantity(1)
                        .setCouponId(selectCouponBean == null ? "" : "" + selectCouponBean.coupon_id)
                        .setShouldCache(false));
    }

    //--------------request request----------------//

    @Override
    public void loadData() {
        super.loadData();
        // Fetches the details for detailId; the response goes to ClothesInfoCallback, which holds
        // this activity.
        RequestManager.getInstance(activity).addRequest(new ClothesInfoRequest(new ClothesInfoCallback(this)).setDetailId(detailId).setShouldCache(false));
    }

    //-------------alipay-----------//

    private void startAlipayPay(String payInfo) {
        // An empty payInfo starts no payment.
        if (!TextUtils.isEmpty(payInfo)) {
            // UTF-8 is always available in Java, so the catch branch is not expected to run; if it
            // did, the unencoded signature would be appended.
            String sign = SignUtils.sign(payInfo, "YOUR_RSA_PRIVATE_KEY");
            try {
                //encode签名
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //加上签名信息
            final String payLastInfo = payInfo + "&sign=\"" + sign + "\"&" + ListUtils.getSignType();
            BuyClothesAlipayRunnable payRunnable = new BuyClothesAlipayRunnable(BuyClothesActivity.this, payLastInfo);
            //异步调起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Builds a PayReq from the server's prepay data plus a fresh nonce and timestamp, signs it and
     * hands it to the registered WeChat API.
     */
    private void sendWeChatPay(WXPayBean wxPayBean) {
        PayReq req = new PayReq();
        req.appId = wxPayBean.appid;
        req.partnerId = wxPayBean.mch_id;
        req.prepayId = wxPayBean.prepay_id;
        req.nonceStr = ListUtils.getNonceStr();
        req.timeStamp = String.valueOf(ListUtils.getTimeStamp());
        req.packageValue = "Sign=WXPay";
        // extData comes back in the SDK's pay response and marks it as coming from this screen.
        req.extData = "frombuyclothes";
        // TreeMap keeps its keys in ascending order, so createSign sees appid, noncestr, package,
        // partnerid, prepayid and timestamp in that order; the keys use these lowercase names
        // rather than the PayReq field names.
        Map<String, String> signParams = new TreeMap<>();
        signParams.put("appid", req.appId);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("package", req.packageValue);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("timestamp", req.timeStamp);
        req.sign = ListUtils.createSign(signParams);
        wxApi.sendReq(req);
    }

    /**
     * 构造支付订单参数列表
     */
    private String getOrderInfo(PayOrderBean payOrderBean) {
        // Each parameter is written as key="value" and joined with &, for example
        // &out_trade_no="T1001". partner and seller_id get the same configured id, and the last
        // four pairs are fixed values, including a 30-minute payment timeout.
        StringBuffer orderInfo = new StringBuffer();
        // 签约合作者身份ID
        orderInfo.append("partner=\"");
        orderInfo.append("YOUR_ALIPAY_PARTNER_ID");
        orderInfo.append("\"");

        // 签约卖家支付宝账号
        orderInfo.append("&seller_id=\"");
        orderInfo.append("YOUR_ALIPAY_PARTNER_ID");
        orderInfo.append("\"");

        // 商户网站唯一订单号
        orderInfo.append("&out_trade_no=\"");
        orderInfo.append(payOrderBean.trade_no);
        orderInfo.append("\"");

        // 商品名称
        orderInfo.append("&subject=\"");
        orderInfo.append(payOrderBean.pay_name);
        orderInfo.append("\"");

        // 商品金额
        orderInfo.append("&total_fee=\"");
        orderInfo.append(payOrderBean.total_fee);
        orderInfo.append("\"");

        // 服务器异步通知页面路径
        orderInfo.append("&notify_url=\"");
        orderInfo.append(payOrderBean.notify_url);
        orderInfo.append("\"");

        // 服务接口名称， 固定值
        orderInfo.append("&service=\"mobile.securitypay.pay\"");

        // 支付类型， 固定值
        orderInfo.append("&payment_type=\"1\"");

        // 参数编码，固定值
        orderInfo.append("&_input_charset=\"utf-8\"");

        // 设置未付款交易的超时时间
        orderInfo.append("&it_b_pay=\"30m\"");

        return orderInfo.toString();
    }

}
