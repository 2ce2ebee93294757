/*
 * Shows the rental order confirmation screen for a dress stock item passed in the intent, then
 * hands the finished order data to an agreement screen. Loading fires two network requests, one
 * for order details and one for the user's address list, whose results arrive as EventBus events
 * on the main thread. A counter waits for both to succeed before prices, dates, address and coupon
 * are bound to the views. User choices (a picked or newly added address, a coupon, a return time
 * from a bottom wheel dialog) update fields, and a new coupon also recomputes the totals.
 * Submitting checks that an address and a return time exist, writes them into the stock bean and
 * opens the agreement activity.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiClient;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.CouponBean;
import com.valnoza.ui.bean.DressOrderBean;
import com.valnoza.ui.bean.StockBean;
import com.valnoza.ui.event.network.AddrListEvent;
import com.valnoza.ui.event.network.DressOrderEvent;
import com.valnoza.ui.event.other.ActivityFinishEvent;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BottomDialog;
import com.valnoza.widget.wheelview.LoopView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DressCreateOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView photoView;
    private TextView nameView, priceView, brandView, sizeView, deliveryTimeView,
            contactNameView, phoneView, cityView, addressView, rentView, depositView, couponView,
            allPriceView, discountView, returnDayView;
    private EditText codeEdit;
    private Button submitButton;
    private RelativeLayout addAddressLayout, addressLayout, couponLayout, discountLayout,
            returnTimeLayout;

    /**
     * Bean received through the intent extra "stock". Its id and dates drive the order request,
     * and it is filled with the user's choices before being forwarded on submit.
     */
    private StockBean stock;
    /**
     * Null until the order-details event succeeds; bindOrderInfo, the coupon click and submit all
     * read it.
     */
    private DressOrderBean orderBean;
    private List<AddressBean> addressList;
    /**
     * Set from picker results, or defaulted in bindOrderInfo to the first loaded address when
     * nothing is selected yet.
     */
    private AddressBean selectedAddress;
    /**
     * Either preselected from the order response or replaced by the coupon screen's result.
     */
    private CouponBean selectedCoupon;
    private int loadCount = 0;//加载成功的数量，有两个加载成功

    TextView returnTimeView;
    /**
     * Empty until the order response supplies return-time options (the first becomes the default)
     * or the user picks one; submit refuses to continue while it is empty.
     */
    String returnTime;
    /**
     * Created on first open and reused afterwards.
     */
    BottomDialog backTimeDialog;
    /**
     * Options from the order response; the wheel shows this list and the OK handler indexes into
     * it.
     */
    List<String> backTimeItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_dresscreateorder);

        // Without a stock bean there is nothing to order, so the screen closes before any views or
        // requests are set up.
        stock = (StockBean) getIntent().getSerializableExtra("stock");
        if (stock == null) {
            finish();
            return;
        }

        initViews();
        initLists();
        loadData();

        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setTitle(getString(R.string.yies_dresscreateorder));

        photoView = (ImageView) findViewById(R.id.ivDressPhoto);
        nameView = (TextView) findViewById(R.id.tvDressName);
        priceView = (TextView) findViewById(R.id.tvDressPrice);
        brandView = (TextView) findViewById(R.id.tvDressBrand);
        sizeView = (TextView) findViewById(R.id.tvDressSize);
        deliveryTimeView = (TextView) findViewById(R.id.tvDeliveryTime);
        returnTimeView = (TextView) findViewById(R.id.tvReturnTime);
        contactNameView = (TextView) findViewById(R.id.tvName);
        phoneView = (TextView) findViewById(R.id.tvPhone);
        cityView = (TextView) findViewById(R.id.tvCity);
        addressView = (TextView) findViewById(R.id.tvAddress);
        rentView = (TextView) findViewById(R.id.tvRent);
        depositView = (TextView) findViewById(R.id.tvDeposit);
        couponView = (TextView) findViewById(R.id.tvCoupon);
        allPriceView = (TextView) findViewById(R.id.tvAllPrice);
        addAddressLayout = (RelativeLayout) findViewById(R.id.rlAddAddress);
        addressLayout = (RelativeLayout) findViewById(R.id.rlAddress);
        couponLayout = (RelativeLayout) findViewById(R.id.rlCoupon);
        codeEdit = (EditText) findViewById(R.id.etCode);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        discountLayout = (RelativeLayout) findViewById(R.id.rlDiscount);
        discountView = (TextView) findViewById(R.id.tvDiscount);
        returnTimeLayout = (RelativeLayout) findViewById(R.id.rlReturnTime);
        returnDayView = (TextView) findViewById(R.id.tvReturnDay);

        addAddressLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        returnTimeLayout.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initLists() {
        addressList = new ArrayList<>();
        backTimeItems = new ArrayList<>();
    }

    /**
     * Routes taps to the add-address screen, the address picker, the coupon picker, the
     * return-time dialog, or submit; the request codes used here are matched again in
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            /** 添加新地址 **/
            case R.id.rlAddAddress:
                intent = new Intent(context, EditAddressActivity.class);
                // Code 1798 comes back with the new address in the "address" extra.
                context.startActivityForResult(intent, 1798);
                break;

            /** 选择地址 **/
            case R.id.rlAddress:
                intent = new Intent(context, AddressActivity.class);
                intent.putExtra("is_select_address", true);
                // Passes the current address id to the picker along with the select-mode flag.
                intent.putExtra("address_id", selectedAddress.addrId);
                context.startActivityForResult(intent, 1797);
                break;

            case R.id.rlCoupon:
                intent = new Intent(context, SelectCouponActivity.class);
                // The coupon screen gets pay type 6 (the same value written into payType on
                // submit), the product id and the current coupon; its answer returns under code
                // 1799.
                intent.putExtra("paytype", 6);
                intent.putExtra("productId", orderBean.productId);
                intent.putExtra("selectCoupon", selectedCoupon);
                startActivityForResult(intent, 1799);
                break;

            case R.id.btnSubmit:
                if (selectedAddress == null) {
                    ToastUtils.showToast(context, getString(R.string.yies_createorder_submit_address_null));
                    return;
                }
                if (TextUtils.isEmpty(returnTime)) {
                    ToastUtils.showToast(context, getString(R.string.yies_dresscreateorder_backtime_null));
                    return;
                }
                // Copies the checked choices into the stock bean just before it is forwarded.
                stock.addrId = selectedAddress.addrId;
                if (selectedCoupon != null) {
                    // With no coupon chosen, stock.couponId keeps whatever value it arrived with.
                    stock.couponId = String.valueOf(selectedCoupon.couponId);
                }
                stock.clientType = "1";
                stock.payType = "6";
                stock.yqm = codeEdit.getText().toString();
                stock.backTime = returnTime;
                stock.payAgreement = orderBean.contract;
                stock.paySuccessUrl = orderBean.paySuccessUrl;

                intent = new Intent(context, DressAgreementActivity.class);
                intent.putExtra("stock", stock);
                startActivity(intent);
                break;

            case R.id.rlReturnTime://归还时间入口
                if (CollectionUtils.isNotEmpty(backTimeItems)) {//有归还时间数据时才弹出选择
                    showBackTimePicker();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1797) {
                selectedAddress = (AddressBean) intent.getSerializableExtra("address");
                showAddress();
            } else if (requestCode == 1798) {
                selectedAddress = (AddressBean) intent.getSerializableExtra("address");
                showAddress();
            } else if (requestCode == 1799) {
                selectedCoupon = (CouponBean) intent.getSerializableExtra("coupon");
                bindOrderInfo();
            }
        }
    }

    /**
     * 归还时间
     */
    private void showBackTimePicker() {
        // Builds the dialog, wheel and listeners only on the first open; later opens just show the
        // same dialog again.
        if (backTimeDialog == null) {
            backTimeDialog = new BottomDialog(context);

            View dialogView = View.inflate(context, R.layout.ll_dresscreateorder_backtime, null);

            TextView closeView = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView okView = (TextView) dialogView.findViewById(R.id.tvOK);
            final LoopView backTimeView = (LoopView) dialogView.findViewById(R.id.lvBacktime);

            //设置数据源
            backTimeView.setItems(backTimeItems);
            backTimeView.setTextSize(25);
            backTimeView.setInitPosition(90);
            backTimeView.setNotLoop();

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backTimeDialog.dismiss();
                }
            });
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backTimeDialog.dismiss();
                    // Maps the wheel's current index back into backTimeItems, so the wheel and the
                    // list must stay in the same order.
                    returnTime = backTimeItems.get(backTimeView.getCurrentPosition());
                    returnTimeView.setText(returnTime);
                }
            });

            backTimeDialog.setView(dialogView);
        }
        // Avoids calling show on a dialog that is already visible.
        if (!backTimeDialog.isShowing()) {
            backTimeDialog.show();
        }
    }

    /**
     * 显示地址信息 界面控件
     */
    private void showAddress() {
        // A null selection leaves the address views unchanged.
        if (selectedAddress != null) {
            addAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            contactNameView.setText(selectedAddress.consignee);
            phoneView.setText(selectedAddress.mobile);
            // Joins province, city and country with spaces; trim removes only the outer spaces,
            // for example when country is empty.
            String city = selectedAddress.province + " " + selectedAddress.city + " " + selectedAddress.country;
            String address = selectedAddress.address;
            cityView.setText(city.trim());
            addressView.setText(address.trim());
            deliveryTimeView.setText(selectedAddress.devDate);
        }
    }

    /**
     * 绑定订单信息
     */
    private void bindOrderInfo() {
        // Rent is always shown and charged as a four-day total: a rentPrice of "50" gives 200.
        double rentPrice = NumberUtils.toDouble(orderBean.rentPrice) * 4;//4天总金额
        double deposit = NumberUtils.toDouble(orderBean.deposit);
        double couponPrice = 0;//优惠券计算出来的可优惠的价格
        double discountPrice = 0;//折扣优惠价格
        double payPrice = 0;//应付金额
        // Pattern "0" prints whole numbers only, so 139.6 shows as "140".
        DecimalFormat df = new DecimalFormat("0");

        // An existing selection is kept, so rebinding after a coupon choice does not reset the
        // address; otherwise the first loaded address is used.
        if (selectedAddress != null || CollectionUtils.isNotEmpty(addressList)) {
            addAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);

            if (selectedAddress == null) {
                selectedAddress = addressList.get(0);
            }
            showAddress();
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }


        try {
            // Adds one day (86,400,000 ms) to the finish timestamp. Any parse or format exception
            // is swallowed and leaves the return-day text as it was.
            long returnDay = NumberUtils.toLong(orderBean.finish) + 24 * 3600 * 1000;
            String returnDayStr = DateUtils.formatDateTime(returnDay);
            // Keeps the text before the first space and swaps dashes for slashes.
            returnDayView.setText(returnDayStr.split(" ")[0].replace("-", "/"));//归还日期
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(orderBean.thumbPic)) {
            //显示 商品图片
            Picasso.a(context)
                    .a(orderBean.thumbPic)
                    .a(R.mipmap.seat_normal)
                    .b(R.mipmap.seat_normal)
                    .a(photoView);
        }
        nameView.setText(orderBean.productName);//商品名称
        brandView.setText(orderBean.brandName);//商品品牌
        sizeView.setText(orderBean.size);//商品尺码
        boolean couponAble = NumberUtils.toInt(orderBean.isMultiReduce) == 1;//1 可以使用优惠券 0 不可使用优惠券
        couponLayout.setVisibility(couponAble ? View.VISIBLE : View.GONE);
        //优惠券
        if (selectedCoupon == null) {
            couponView.setText(getString(R.string.yies_pay_coupont_please));
            couponView.setTextColor(getResources().getColor(R.color.border_four));
        } else {
            // Type 1 subtracts a fixed amount from the rent.
            if (selectedCoupon.valueType == 1) {//抵用券
                couponPrice = NumberUtils.toDouble(selectedCoupon.value);
                couponView.setText("-￥" + df.format(couponPrice));
            } else if (selectedCoupon.valueType == 2) {//折扣券
                double value = NumberUtils.toDouble(selectedCoupon.value);
                // A ratio outside (0, 1] gives no saving, though the label still shows the value.
                // With value 0.8 and rent 200, couponPrice is 200 × 0.2 = 40 and the label reads
                // "8.0" plus the discount text.
                if (value <= 0 || value > 1) {
                    couponPrice = 0;
                } else {
                    couponPrice = rentPrice * (1 - value);
                }
                couponView.setText(BigDecimal.valueOf(value).movePointRight(1).doubleValue() + getString(R.string.yies_coupon_discount));
            }
            couponView.setTextColor(getResources().getColor(R.color.main_primary));
        }

        // The price label shows the four-day total, not the per-day rent.
        priceView.setText("¥" + df.format(rentPrice) + "/4日");

        try {
            String start = DateUtils.formatDateTime(NumberUtils.toLong(orderBean.start));
            // Replaces the delivery date that showAddress set from the address with the order's
            // start date; exceptions leave the earlier text.
            deliveryTimeView.setText(start.split(" ")[0].replace("-", "/"));
        } catch (Exception e) {
        }

        rentView.setText("¥" + df.format(rentPrice));//租金
        depositView.setText("¥" + df.format(deposit));//押金

        //折扣 reduceType 2:折扣比例 1:减免金额 0:不减免
        int reduceType = NumberUtils.toInt(orderBean.reduceType);
        // A reduce of 0.9 on rent 200 gives discountPrice 20 and the label "9.0折".
        if (reduceType == 2) {//折扣比例显示折扣
            discountPrice = rentPrice * (1 - NumberUtils.toDouble(orderBean.reduce));
            discountView.setText(BigDecimal.valueOf(NumberUtils.toDouble(orderBean.reduce)).movePointRight(1).doubleValue() + "折");
        } else if (reduceType == 1) {//减免金额显示优惠金额
            discountPrice = NumberUtils.toDouble(orderBean.reduce);
            discountView.setText("-¥" + df.format(discountPrice));
        }
        // The row appears only when the saving is positive, so reduceType 0 or any unknown type
        // hides it.
        discountLayout.setVisibility(discountPrice > 0 ? View.VISIBLE : View.GONE);

        // Example: 200 − 20 − 40 = 140. The clamp stops a saving larger than the rent from going
        // negative, and the deposit is added after it, so a deposit of 300 shows "¥440".
        payPrice = rentPrice - discountPrice - couponPrice;//租金减去折扣减去优惠券
        if (payPrice < 0) {
            payPrice = 0;
        }
        allPriceView.setText("¥" + df.format(payPrice + deposit));
    }

    @Override
    public void loadData() {
        super.loadData();

        loadCount = 0;

        ApiClient.getInstance().requestDressOrder(stock.stockId, stock.start, stock.finish);//load data
        ApiClient.getInstance().requestAddressList(toString());//get addr list by net
    }

    /**
     * Each success adds one, and binding happens only when the count reaches exactly two, so both
     * responses must succeed. Any failure shows the error state at once.
     */
    private void onDataLoaded(boolean success) {
        if (success) {
            loadCount++;
            if (loadCount == 2) {
                bindOrderInfo();
                showLoadSuccess();
            }
        } else {
            showLoadError();
        }
    }

    /**
     * 下单信息返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DressOrderResult(DressOrderEvent dressOrderEvent) {
        if (dressOrderEvent.isSuccess()) {
            orderBean = dressOrderEvent.getData();
            if (CollectionUtils.isNotEmpty(dressOrderEvent.getData().couponInfo)) {
                // Only the first coupon entry is checked, and it is preselected only when its
                // status is 3.
                if (dressOrderEvent.getData().couponInfo.get(0).status == 3) {
                    selectedCoupon = dressOrderEvent.getData().couponInfo.get(0);
                }
            }
            //归还时间返回结果
            backTimeItems.clear();
            backTimeItems.addAll(dressOrderEvent.getData().backTime);
            if (CollectionUtils.isNotEmpty(backTimeItems)) {
                // Defaults the return time to the first option, so submit can pass without opening
                // the picker.
                returnTime = backTimeItems.get(0);
                returnTimeView.setText(returnTime);
            }
            onDataLoaded(true);
        } else {
            ToastUtils.showToast(context, dressOrderEvent.getMessage());
            onDataLoaded(false);
        }
    }

    /**
     * 地址列表返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetAddrListResult(AddrListEvent addrListEvent) {
        // Address lists tagged for other screens are ignored and do not touch the counter.
        if (toString().equals(addrListEvent.getTag())) {
            if (addrListEvent.isSuccess()) {
                // An empty successful list keeps the previous entries but still counts as one
                // success.
                if (CollectionUtils.isNotEmpty(addrListEvent.getData())) {
                    addressList.clear();
                    addressList.addAll(addrListEvent.getData());
                }
                onDataLoaded(true);
            } else {
                onDataLoaded(false);
            }
        }
    }

    /**
     * close activity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UselessActivityResult(ActivityFinishEvent activityFinishEvent) {
        // Finishes this screen only when the event's flag is set.
        if (activityFinishEvent.isFinish()) {
            finish();
        }
    }
}
