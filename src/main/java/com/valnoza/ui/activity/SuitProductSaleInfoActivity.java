/*
 * Shows a suit's items, sale lines, coupon and price, then takes payment through WeChat or Alipay.
 * Intent extras give the sku ids and vPid. Requests and EventBus replies are paired by
 * mActivity.toString() used as a label, so replies meant for other screens are ignored. A
 * successful sale-info event fills the whole screen and stores virtualPid. The pay request made
 * after the bottom sheet choice returns an event whose count (2 or 3) picks the SDK. Success from
 * either SDK, or reply code 110, opens the success page and finishes this one.
 */
package com.valnoza.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.network.ApiRequests;
import com.valnoza.other.alipay.AlipayManager;
import com.valnoza.other.wxpay.WeChatPay;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.SuitProductBean;
import com.valnoza.ui.bean.SuitProductSaleInfoBean;
import com.valnoza.ui.bean.WXPayBean;
import com.valnoza.ui.event.other.JsonPayloadEvent;
import com.valnoza.ui.event.product.EmptyEvent;
import com.valnoza.ui.event.product.SuitProductSaleInfoEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Suit详情和付款页面
 */
public class SuitProductSaleInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comma-separated sku ids from the intent; used to match sizes and sent with both the
     * sale-info and pay requests.
     */
    private String skuIds;
    /**
     * Only used for the sale-info request.
     */
    private String vPid;

    /**
     * Empty until sale info loads, so a coupon pick or pay request made before then sends "".
     */
    private String virtualPid = "";

    // 整体区域
    private RelativeLayout saleLeftLayout;
    private LinearLayout howToReceiveLayout;

    //product区域
    private ImageView thumbImageView1, thumbImageView2;
    private TextView productNameView1, productNameView2;
    private TextView brandNameView1, brandNameView2;
    private TextView sizeView1, sizeView2;

    private TextView totalPriceView;
    private TextView savePriceView;

    private TextView buyButton;

    private TextView couponView;

    private LinearLayout couponLayout;
    private RecyclerView saleInfoRecycler;

    private View dividerView;
    private LinearLayout suitLayout1, suitLayout2;

    /**
     * Null means no coupon; set from the first listed coupon on load or from the coupon picker's
     * result.
     */
    private CouponBean selectedCoupon;
    /**
     * Null until the first successful sale-info event; click and result handlers check it before
     * use.
     */
    private SuitProductSaleInfoBean saleInfoBean;

    /**
     * 根据传入的sku id获取其对应的大小
     */
    private String getSkuSize(SuitProductBean suitproduct)
    {
        // Returned when no sku of this product matches any passed id.
        String selectedSize = mActivity.getResources().getString(R.string.yies_text_size_free);

        // For example "12,34" gives ["12","34"]; each is compared with the string form of sku_id.
        String[] skuIdArray = this.skuIds.split(",");
        for(SkuBean skuBean : suitproduct.sku_info)
        {
            for(String skuId : skuIdArray)
            {
                if (skuId.equals(String.valueOf(skuBean.sku_id)))
                {
                    // The first match in sku_info order wins, so a product with several passed
                    // skus shows only one size.
                    return SkuBean.getSize(mActivity, skuBean.size);
                }
            }
        }

        return selectedSize;
    }

    /**
     * 获取页面传入的参数
     */
    private void initIntentData() {
        skuIds = getIntent().getStringExtra("product_skuIds");
        vPid = getIntent().getStringExtra("product_vPid");

        // Registered before getDefaultData sends the request, so the reply event can be received;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }


    private AlipayManager.PayCallback aliPayListener = new AlipayManager.PayCallback(){

        @Override
        public void onSuccess() {
            gotoPaySuccess();
        }

        @Override
        public void onFailure(int error) {
            // Only codes 3 and 2 show a message; any other failure code is silent.
            if (error == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_network_failure));
            } else if (error == 2) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onPending() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wait));
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }

    };

    private WeChatPay.PayCallback weChatPayListener = new WeChatPay.PayCallback() {
        @Override
        public void onSuccess() {
            gotoPaySuccess();
        }

        @Override
        public void onFailure(int errCode) {
            // Code 1 and 3 show messages; code 2 and others show nothing.
            if (errCode == 1) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_wenxin_null));
            } else if (errCode == 2) {
            } else if (errCode == 3) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_pay_failue));
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_weixin_pay_cancel));
        }
    };

    /**
     * 初始化页面显示
     */
    private void initViews() {
        HideTopbar();

        howToReceiveLayout = (LinearLayout) findViewById(R.id.llHowToReceiveGood);
        saleLeftLayout = (RelativeLayout) findViewById(R.id.rlSaleLeft);

        thumbImageView1 = (ImageView) findViewById(R.id.ivSuitProduct1);
        thumbImageView2 = (ImageView) findViewById(R.id.ivSuitProduct2);
        productNameView1 = (TextView) findViewById(R.id.tvProductName1);
        productNameView2 = (TextView) findViewById(R.id.tvProductName2);
        brandNameView1 = (TextView) findViewById(R.id.tvBrandEnName1);
        brandNameView2 = (TextView) findViewById(R.id.tvBrandEnName2);
        sizeView1 = (TextView) findViewById(R.id.tvSuitSize1);
        sizeView2 = (TextView) findViewById(R.id.tvSuitSize2);

        couponView = (TextView) findViewById(R.id.tvCoupon);

        buyButton = (TextView) findViewById(R.id.tvBuy);
        totalPriceView = (TextView) findViewById(R.id.tvTotalPrice);
        savePriceView = (TextView) findViewById(R.id.tvSavePrice);

        dividerView = findViewById(R.id.view_divider);
        suitLayout1 = (LinearLayout) findViewById(R.id.llSuitProduct1);
        suitLayout2 = (LinearLayout) findViewById(R.id.llSuitProduct2);
        couponLayout = (LinearLayout) findViewById(R.id.llCoupon);
        saleInfoRecycler = (RecyclerView) findViewById(R.id.rcSaleInfo);
        // A layout manager is set here so the adapter attached later in showSaleInfo can lay out
        // rows.
        saleInfoRecycler.setLayoutManager(new LinearLayoutManager(mActivity));

        buyButton.setOnClickListener(this);
        howToReceiveLayout.setOnClickListener(this);
        saleLeftLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
    }

    /**
     * 加载并显示suit包含的商品
     */
    private void showSuitProducts(List<SuitProductBean> dataList) {
        // An empty or null list leaves both product slots as laid out.
        if (CommonUtils.isNotEmpty(dataList)) {
            final SuitProductBean suitProductBean1 = dataList.get(0);
            SuitProductBean tempProduct = null;
            // At most two products are shown; later entries are ignored.
            if (dataList.size() > 1) {
                tempProduct = dataList.get(1);
            }
            // A final copy is needed so the click listener below can capture the possibly null
            // second product.
            final SuitProductBean suitProductBean2 = tempProduct;
            GlideImageLoader.loadDefaultImage(mActivity, suitProductBean1.thumb_pic, thumbImageView1);
            productNameView1.setText(suitProductBean1.product_name);
            brandNameView1.setText(suitProductBean1.brand_en_name);
            sizeView1.setText(getSkuSize(suitProductBean1));
            suitLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openProductDetail(mActivity,
                            NumberUtils.parseIntOrDefault(suitProductBean1.product_id), "", suitProductBean1.path);
                }
            });

            if (suitProductBean2 != null) {
                GlideImageLoader.loadDefaultImage(mActivity, suitProductBean2.thumb_pic, thumbImageView2);
                productNameView2.setText(suitProductBean2.product_name);
                brandNameView2.setText(suitProductBean2.brand_en_name);
                sizeView2.setText(getSkuSize(suitProductBean2));

                suitLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openProductDetail(mActivity,
                                NumberUtils.parseIntOrDefault(suitProductBean2.product_id), "", suitProductBean2.path);
                    }
                });

            } else {
                // With a single product, the divider and the second slot are hidden.
                dividerView.setVisibility(View.GONE);
                suitLayout2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选定Coupon时候更新页面显示
     */
    private void showCoupon(CouponBean bean) {
        // Also updates selectedCoupon, so callers can pass the coupon straight in.
        selectedCoupon = bean;
        // Pattern "0" shows whole units, e.g. "12.4" shows as "-￥12".
        DecimalFormat df = new DecimalFormat("0");
        if (bean == null) {
            couponView.setText(getString(R.string.yies_pay_coupont_please));
            couponView.setTextColor(getResources().getColor(R.color.border_three));
        } else {
            // Type 1 is shown as a money amount, type 2 as a rate; for any other type the text is
            // left unchanged but still recolored.
            if (bean.valueType == 1) {
                double dPrice = NumberUtils.parseDoubleOrDefault(bean.value);
                couponView.setText("-￥" + df.format(dPrice));
            }else if (bean.valueType == 2) {
                double dsale = NumberUtils.parseDoubleOrDefault(bean.value);
                // Shifts the rate one place, e.g. "0.85" gives 8.5 followed by the discount label.
                couponView.setText(BigDecimal.valueOf(dsale).movePointRight(1).doubleValue() + getString(R.string.yies_coupon_discount));
            }
            couponView.setTextColor(getResources().getColor(R.color.main_primary));
        }
    }

    /**
     * 价格显示更新
     */
    private void showPrice(SuitProductSaleInfoBean.SuitProductInfoBean upBean) {
        // Prices are cut to whole units, e.g. "199.9" gives 199.
        int totalPrice = NumberUtils.parseFloatOrDefault(upBean.salePrice).intValue();
        if (selectedCoupon != null) {
            // The coupon value is subtracted for every type; for a rate like "0.8" the int value
            // is 0, so nothing is taken off before the multiply below.
            totalPrice -= NumberUtils.parseFloatOrDefault(selectedCoupon.value).intValue();
            if (selectedCoupon.valueType == 2) {
                double valueDouble = NumberUtils.parseDoubleOrDefault(selectedCoupon.value);
                if (valueDouble <= 0 || valueDouble > 1) {
                    valueDouble = 0;
                }
                // E.g. sale price "200" with rate "0.8": 200 minus 0 gives 200, times 0.8 gives
                // 160; a rate outside (0, 1] is replaced by 0, giving 0.
                totalPrice = (int) (totalPrice * valueDouble);
            }
            // Keeps a fixed-amount coupon larger than the price from showing a negative total.
            if (totalPrice < 0) {
                totalPrice = 0;
            }
        }
        // Market price minus the shown total, e.g. market "260" and total 160 gives 100.
        int savePrice = NumberUtils.parseFloatOrDefault(upBean.marketPrice).intValue() - totalPrice;
        totalPriceView.setText("¥ " + totalPrice);
        savePriceView.setText(getString(R.string.yies_suit_product_price_save, savePrice));
    }

    /**
     * 通知微信进行的支付
     * @param wxPayBean 微信支付请求数据
     */
    private void payByWeChat(WXPayBean wxPayBean) {
        // Results come back through weChatPayListener, which onDestroy nulls after clearing the
        // singleton's callback.
        WeChatPay.getInstance().pay(wxPayBean, weChatPayListener);
    }

    /**
     * 通知阿里支付进行支付请求
     */
    private void payByAliPay(String ss) {
        // ss is the paymentInfo string taken from the pay reply.
        AlipayManager.getInstance().pay2(mActivity, ss, aliPayListener);
    }

    /**
     * 显示Suit的销售信息
     */
    private void showSaleInfo(List<SuitProductSaleInfoBean.SaleInfoBean> dataList) {
        if (CommonUtils.isNotEmpty(dataList)) {
            // One row per entry; an empty or null list leaves the recycler without an adapter.
            final SlimAdapter saleInfoAdapter = SlimAdapter.create()
                    .register(R.layout.list_item_suitproduct_saleinfo, new SlimInjector<SuitProductSaleInfoBean.SaleInfoBean>() {
                        @Override
                        public void onInject(SuitProductSaleInfoBean.SaleInfoBean data, IViewInjector holder) {
                            TextView nameView = (TextView) holder.findViewById(R.id.tvName);
                            TextView priceView = (TextView) holder.findViewById(R.id.tvPrice);
                            nameView.setText(data.name);
                            // "-20" becomes "-¥20" in the primary color; "50" becomes "¥50" in
                            // black.
                            priceView.setText(data.value.startsWith("-") ? data.value.replace("-", "-¥") : "¥" + data.value);
                            priceView.setTextColor(data.value.startsWith("-") ? getResources().getColor(R.color.main_primary) : Color.BLACK);
                        }
                    }).updateData(dataList);
            saleInfoRecycler.setAdapter(saleInfoAdapter);
        }
    }

    /**
     * 根据付费方法类型请求支付
     */
    private void requestPay(boolean isAliPay) {
        // The second argument is 3 for Alipay and 2 for WeChat, and PayResult branches on the same
        // values; 5 matches the paytype passed to the coupon picker.
        if (isAliPay) {
            ApiRequests.getInstance().requestProductDetail(5, 3, virtualPid, this.skuIds,
                    selectedCoupon != null ? String.valueOf(selectedCoupon.couponId) : null,
                    mActivity.toString());
        } else
            ApiRequests.getInstance().requestProductDetail(5, 2, virtualPid, this.skuIds,
                    selectedCoupon != null ? String.valueOf(selectedCoupon.couponId) : null,
                    mActivity.toString());
    }

    /**
     * Coupon选定事件处理
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the current coupon and price.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 0) {
            // A missing extra gives null, which clears the coupon and shows the prompt text.
            selectedCoupon = (CouponBean) data.getSerializableExtra("coupon");
            // The price is recomputed only once sale info exists; selectedCoupon is already set,
            // so showPrice can run before showCoupon.
            if (saleInfoBean != null) {
                showPrice(saleInfoBean.suitProductInfo);
            }
            showCoupon(selectedCoupon);
        }
    }

    // Suit商品销售信息请求事件
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Sends the same label that SuitProductSaleInfoResult checks.
        ApiRequests.getInstance().requestSuitSaleInfo(this.vPid, this.skuIds, mActivity.toString());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlSaleLeft) {
            finish();
        } else if (v.getId() == R.id.llHowToReceiveGood) {
            if (saleInfoBean != null) {
                ActivityNavigator.openWebPage(mActivity, saleInfoBean.howToGet);
            }
        } else if (v.getId() == R.id.llCoupon) {
            // The picker gets the current virtualPid and coupon so it can mark the selection; its
            // result arrives in onActivityResult with request code 0.
            Intent intent = new Intent(mActivity, SelectCouponActivity.class);
            intent.putExtra("paytype", 5);
            intent.putExtra("fromtype", 103);
            intent.putExtra("productVPid", this.virtualPid);
            intent.putExtra("selectCoupon", selectedCoupon);
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.tvBuy) {
            showPayDialog();
        }
    }

    /**
     * 选择支付方法
     */
    private void showPayDialog() {
        final BottomSheetDialog orderDialog = new BottomSheetDialog(mActivity);
        orderDialog.setContentView(R.layout.ll_select_pay_way_bottom2);
        // Adds a translucent status bar only on API 19 or higher, and only when the dialog has a
        // window.
        if (Build.VERSION.SDK_INT >= 19 && orderDialog.getWindow() != null) {
            orderDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        View viewClose = orderDialog.findViewById(R.id.ivClose);
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
            }
        });
        LinearLayout layoutWeChat = (LinearLayout) orderDialog
                .findViewById(R.id.llWeChatPay);
        LinearLayout layoutAli = (LinearLayout) orderDialog
                .findViewById(R.id.llAliPay);
        layoutWeChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The sheet is dismissed before the request so it does not stay open while the
                // order is placed.
                orderDialog.dismiss();
                requestPay(false);
            }
        });
        layoutAli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                orderDialog.dismiss();
                requestPay(true);
            }
        });
        orderDialog.show();
    }

    /**
     * 接受支付结果处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayResult(JsonPayloadEvent jsonPayloadEvent) {
        // Ignores replies sent to other screens' requests.
        if (!mActivity.toString().equals(jsonPayloadEvent.getLabel()))
            return;
        if (jsonPayloadEvent.isSuccess()) {
            // optInt gives 0 when "code" is absent, which matches neither branch below.
            int code = jsonPayloadEvent.getJson().optInt("code");
            // 支付请求接口请求成功处理
            if (code == 100) {
                // 微信支付
                if (jsonPayloadEvent.getCount() == 2) {
                    // The paymentInfo object is turned back into JSON text and parsed into a
                    // WXPayBean with the shared Gson.
                    payByWeChat(ApiClient.gson.fromJson(
                            jsonPayloadEvent.getJson().optJSONObject("data")
                                    .optJSONObject("paymentInfo").toString()
                            , WXPayBean.class));
                } else if (jsonPayloadEvent.getCount() == 3) { // 阿里支付
                    // For Alipay, paymentInfo is passed on as a plain string.
                    payByAliPay(jsonPayloadEvent.getJson().optJSONObject("data")
                            .optString("paymentInfo"));
                }
            } else if (code == 110) {
                // Code 110 goes straight to the success page with no SDK call.
                gotoPaySuccess();
            }
        } else {
            // Shows the failure message from the event.
            ToastUtils.showSlotToastWithContext(mActivity, jsonPayloadEvent.getMessage());
        }
    }

    /**
     * suit套商品的销售信息加载成功通知处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SuitProductSaleInfoResult(SuitProductSaleInfoEvent infoEvent) {
        // Same label check as PayResult.
        if(!mActivity.toString().equals(infoEvent.getNote())) {
            return;
        }
        if (infoEvent.isSuccess()) {
            saleInfoBean = infoEvent.getSaleInfo();
            // Kept as a string for the pay request and the coupon picker.
            this.virtualPid = String.valueOf(saleInfoBean.suitProductInfo.virtualPid);
            // 优惠券显示
            if (CommonUtils.isNotEmpty(saleInfoBean.couponList)) {
                // The first coupon is preselected; an empty list keeps whatever coupon was already
                // chosen.
                selectedCoupon = saleInfoBean.couponList.get(0);
                showCoupon(selectedCoupon);
            }
            // 加载套装商品显示
            showSuitProducts(saleInfoBean.suitProductInfo.suitProduct);
            // 加载销售信息显示
            showSaleInfo(saleInfoBean.saleInfo);

            // 显示价格
            showPrice(saleInfoBean.suitProductInfo);

            // Reached only after every section has been filled.
            endNetAssessData();
        } else {
            // On failure nothing is filled; refreshData is called instead.
            refreshData();
        }
    }

    /**
     *  支付成功页面跳转
     */
    void gotoPaySuccess() {
        // Opens the success page, posts EmptyEvent(true) to other subscribers, then finishes so
        // Back does not return to this paid screen.
        startActivity(new Intent(mActivity, SuitProductSalePaySuccessActivity.class));
        EventBus.getDefault().post(new EmptyEvent(true));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_suitproductsaleinfo);

        // Views are bound first, then the extras are read; getDefaultData needs skuIds and vPid,
        // so it must come last.
        initViews();
        initIntentData();
        getDefaultData();

    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no event reaches this screen while it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        WeChatPay.getInstance().clearCallback();
        // Both listeners are nulled so later payment callbacks cannot reach this finished
        // activity.
        aliPayListener = null;
        weChatPayListener = null;
    }
}
