/*
 * Shows the cart items and box parameters handed over by launch, loads the user's addresses and
 * places the order. onCreate reads the extras, binds the views and requests addresses tagged with
 * this screen's toString(). GetAddrListResult accepts only events carrying that tag and passes the
 * first address to bindAddress, which sets up the courier choice and the delivery date.
 * submitOrder checks the region, the courier, the surprise confirmation and VIP status before
 * calling the order API, and handleOrderResult routes to the reservation, express-payment or
 * success screen. selectedAddress, selectedCourier and the submitting flag hold the state these
 * steps share.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.OrderDetailAdapter;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.BoxParaBean;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.ui.bean.ReserveInfoBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.event.other.AddWishEvent;
import com.valnoza.ui.event.other.CodeNameHolder;
import com.valnoza.ui.event.other.FlagEvent;
import com.valnoza.ui.event.product.AddressListEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.DateUtils;
import com.valnoza.utils.ListViewUtils;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>创建订单</p>
 */

public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Visible when the bound address has exactly one courier; multiExpressLayout is visible when
     * courierInfoList has any other size, including zero.
     */
    private LinearLayout singleExpressLayout;
    private LinearLayout multiExpressLayout;
    /**
     * 下单请求进行中
     */
    boolean submitting = false;
    int payRetryCount = 0;//查询vip状态的重试次数

    /**
     * 购物车中的商品列表
     */
    private List<BoxClothInfoBean> clothList;
    /**
     * May be null, and each use in this class checks for that; it supplies boxDelay, the estimated
     * shipping date and its description, and the delay help URL.
     */
    private BoxParaBean boxPara;

    /**
     * The tip row is shown only when boxDelay is positive and the description is non-empty;
     * deliveryTimeLayout shows the estimated shipping date once addresses exist.
     */
    private RelativeLayout deliveryTimeTipLayout;
    private LinearLayout deliveryTimeLayout;
    /**
     * loading
     */
    LoadingDialog2 loadingDialog;


    private ListView clothesListView;

    private OrderDetailAdapter clothAdapter;

    private RelativeLayout addAddressLayout;

    private LinearLayout addressLayout;

    /**
     * Shows boxPara's estimated shipping date, while deliveryTimeView shows the devDate of the
     * chosen courier or address.
     */
    private TextView lateDeliveryTimeView;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private TextView deliveryTimeView;
    private TextView deliveryTimeTipView;
    private Button submitButton;

    /**
     * 所有地址列表
     */
    private List<AddressBean> addressList;

    /**
     * Null until loadDefaultAddress takes the first address or the picker returns one under
     * request code 1795; submitOrder reads it without a null check, so the submit button checks it
     * first.
     */
    AddressBean selectedAddress;
    /**
     * Assigned automatically when the address has a single courier, and otherwise by a tile the
     * server marked as selected or one the user taps; bindAddress clears it before drawing tiles.
     */
    private AddressBean.CourierInfoBean selectedCourier;
    private TextView singleExpressView;
    private TextView expressTipView;
    /**
     * Holds the courier tiles, and its tag stores the currently highlighted tile so the next
     * selection can un-highlight it.
     */
    private LinearLayout multiExpressAddLayout;
    private TextView deliveryHintView;

    /**
     * 拿取购物车中的信息
     */
    private void loadIntentExtras() {
        // Unchecked casts of the Serializable extras written by launch under the same keys.
        this.clothList = (List<BoxClothInfoBean>) getIntent().getSerializableExtra("boxCart");
        this.boxPara = (BoxParaBean) getIntent().getSerializableExtra("BoxParaBean");
        if (!CommonUtils.isNotEmpty(clothList)) {
            // finish() only schedules the close, so onCreate still runs the remaining setup after
            // this returns.
            finish();
        }
    }

    public static void launch(Activity mActivity, List<BoxClothInfoBean> clothList, BoxParaBean boxPara) {
        Intent intent = new Intent(mActivity, CreateOrderActivity.class);
        intent.putExtra("BoxParaBean", boxPara);
        // The list goes in as Serializable, so the cast throws unless the caller's list class is
        // serializable, as ArrayList is.
        intent.putExtra("boxCart", (Serializable) clothList);
        mActivity.startActivity(intent);
    }

    /**
     * 选择多个物流的UI变化
     */
    private void selectExpressLayout(final RelativeLayout express) {
        // Clearing the tile stored in the tag before marking the new one keeps at most one tile
        // highlighted.
        RelativeLayout tag = (RelativeLayout) multiExpressAddLayout.getTag();
        if (tag != null) tag.setSelected(false);
        express.setSelected(true);
        multiExpressAddLayout.setTag(express);
    }

    /**
     * Records the courier, then shows its showText with every "<BR>" removed ("a<BR>b" becomes
     * "ab") or hides the tip when it is empty; it does not refresh the date, so the tap handler
     * does that afterwards.
     */
    private void selectCourier(final RelativeLayout express, AddressBean.CourierInfoBean courierInfo) {
        this.selectedCourier = courierInfo;
        if (!TextUtils.isEmpty(this.selectedCourier.showText)) {
            expressTipView.setVisibility(View.VISIBLE);
            expressTipView.setText(this.selectedCourier.showText.replace("<BR>", ""));
        } else {
            expressTipView.setVisibility(View.GONE);
        }

        selectExpressLayout(express);
    }

    /**
     * 处理下单结果
     */
    void handleOrderResult(PlaceOrderResultBean result) {
        // Posted before any navigation, with this screen's toString() as its tag.
        EventBus.getDefault().post(new AddWishEvent(true, null, null, CreateOrderActivity.this.toString()));
        //需要预约时进入预约页
        if (result != null && 1 == result.showAppointment) {
            // The reservation window is the end minus the start, in whatever unit the server
            // sends, so a start of 1000 and an end of 4600 give 3600.
            long time = result.reserveEndTime - result.reserveStartTime;
            boolean extraBtn = result.showExtraBtn == 1;
            ReserveInfoBean reserveInfoBean = new ReserveInfoBean(time, true, extraBtn, result.pendingOrderInfoId);
            Intent intent = new Intent(mActivity, RevertActivity.class);
            intent.putExtra("activityInfo", reserveInfoBean);
            intent.putExtra(OrderFinishActivity.successInfoKey, result);
            // The order result and the chosen courier go along, so the reservation screen can
            // continue to express payment or success.
            intent.putExtra(PayExpressActivity.courierInfoKey, selectedCourier);
            startActivity(intent);
        } else {
            //快递需付费时先去支付运费
            try {
                // Express payment is needed only when needPay is exactly "1"; if starting either
                // screen throws, the catch opens the success screen.
                if (selectedCourier != null && selectedCourier.needPay != null && "1".equals(selectedCourier.needPay)) {
                    PayExpressActivity.start(mActivity, result, selectedCourier);
                } else {
                    OrderSuccessActivity.start(mActivity, result.orderInfoId);
                }
            } catch (Exception e) {
                OrderSuccessActivity.start(mActivity, result.orderInfoId);
            }
        }
        // Runs on every branch, so this form is closed once an order exists.
        finish();
    }

    /**
     * Shows the given message in a one-button dialog; it is used for API errors from ordering and
     * from the VIP check.
     */
    void showErrorDialog(String msg) {
        new MaterialDialog.Builder(CreateOrderActivity.this)
                .title(getString(R.string.yies_tip))
                .titleColor(getResources().getColor(R.color.text_black))
                .content(msg)
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText("好的")
                .positiveColor(getResources().getColor(R.color.main_primary)).show();
    }

    /**
     * Rebuilds the courier tiles from scratch, one inflated item per option, laid out three to a
     * row.
     */
    private void renderExpressList(List<AddressBean.CourierInfoBean> opts) {
        multiExpressAddLayout.removeAllViews();
        for (int i = 0; i < opts.size(); i++) {
            final AddressBean.CourierInfoBean courierInfo = opts.get(i);
            View expressItemView = LayoutInflater.from(mActivity).inflate(R.layout.list_createorder_express_item, null);
            TextView expressTV = expressItemView.findViewById(R.id.tvExpress);
            final RelativeLayout express = expressItemView.findViewById(R.id.rlExpress);
            final View divider = expressItemView.findViewById(R.id.viewDivider);
            // The divider is hidden on indices 2, 5, 8 and so on, the last tile of each row of
            // three.
            divider.setVisibility(i % 3 == 2 ? View.GONE : View.VISIBLE);

            if (NumberUtils.parseIntOrDefault(courierInfo.selected) == 1) {
                // If several options are marked selected, each call replaces the courier and the
                // highlight, so the last one wins.
                selectCourier(express, courierInfo);
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) express.getLayoutParams();
            int screenWidth = ResourceUtils.getScreenWidth();
            // Three tiles share the screen width less 7dp and 23dp margins on each side; at 1080px
            // wide and density 3 this is (1080 - 42 - 138) / 3 = 300px, and the height is 300 * 75
            // / 105 = 214px after integer division.
            params.width = (screenWidth - CommonUtils.dipToPx(YiApplication.getInstance(), 7.0F) * 2 - CommonUtils.dipToPx(YiApplication.getInstance(), 23.0F) * 2) / 3;
            params.height = params.width * 75 / 105;
            express.setLayoutParams(params);

            // The label is courierText, a newline, then "（免费）" when needPay parses to 0, or
            // otherwise "(¥" + payAmount + ")", e.g. "Express\n(¥12)".
            if (!TextUtils.isEmpty(courierInfo.courierText)) {
                StringBuffer sDetail = new StringBuffer();
                sDetail.append(courierInfo.courierText).append("\n");
                String needPayTips = "";
                int isNeedPay = NumberUtils.parseIntOrDefault(courierInfo.needPay);
                if (isNeedPay == 0) {
                    needPayTips = "（免费）";
                } else {
                    sDetail.append("(").append("¥").append(courierInfo.payAmount);
                    needPayTips = ")";
                }
                sDetail.append(needPayTips);
                expressTV.setText(sDetail.toString());
            }

            express.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap selects this tile and then recomputes the shown delivery date from its
                    // courier's devDate.
                    selectCourier(express, courierInfo);
                    refreshDeliveryDate();
                }
            });

            multiExpressAddLayout.addView(expressItemView);
        }
    }


    /**
     * 下单
     *
     * @param forceSubmit 是否跳过惊喜款确认
     */
    void submitOrder(boolean forceSubmit) {
        // Blocks a second request while one is in flight; both callbacks below reset the flag.
        if (submitting) return;
        //判断收货地址
        if (!TextUtils.isEmpty(this.selectedAddress.cityRgn) && !this.selectedAddress.cityRgn.equals(AppConfig.getInstance().getRegion())) {
            showCityChangeDialog();
            return;
        }

        //判断物流
        if (selectedAddress.courierInfoList != null && selectedAddress.courierInfoList.size() > 1 && this.selectedCourier == null) {
            ToastUtils.showSlotToastWithContext(mActivity, "请选择寄送快递");
            return;
        }

        //判断是否有惊喜款
        if (!forceSubmit && selectedCourier != null && selectedCourier.surprise != null && "1".equals(selectedCourier.surprise)) {
            showSurpriseDialog();
            return;
        }

        //判断是否是VIP
        int is_vip = NumberUtils.parseIntOrDefault(UserPrefs.getInstance().getString("is_vip"));
        // A parsed value of 0 opens the pay or consult flow tagged with mActivity.toString(); the
        // CodeNameHolder event carrying that tag later triggers checkVip, which resubmits.
        if (is_vip == 0) {
            //充值入口
            ActivityNavigator.openPayOrConsultDefault(mActivity, mActivity.toString());
            return;
        }

        // Set only after every check has passed, so an early return leaves the flag clear.
        submitting = true;
        //下单
        ArrayList<String> lstBoxCartIds = new ArrayList<>();
        // This call fills lstBoxCartIds from clothList; the list is then sent to the order API.
        BoxClothInfoBean.getSelectBoxID(clothList, lstBoxCartIds);
        loadingDialog.showLoading();

        // The delivery date sent is the address's devDate, together with the address id and the
        // session token.
        ApiRequest.getInstance().loadListByIds(lstBoxCartIds, selectedAddress.addrId, selectedAddress.devDate, "", CommonUtils.getSessionToken(), lifecycleDestroy(), new ResultCallback<PlaceOrderResultBean>() {

            @Override
            protected void onError(ResultException e) {
                submitting = false;
                loadingDialog.dismissLoading();
                showErrorDialog(e.getMsg());
            }

            @Override
            public void onSuccess(PlaceOrderResultBean result) {
                submitting = false;
                loadingDialog.dismissLoading();

                handleOrderResult(result);
            }
        });
    }

    /**
     * 初始化View
     */
    private void initViews() {
        setTitle(getString(R.string.yies_createorder));
        addAddressLayout = findViewById(R.id.rlAddAddress);
        addressLayout = findViewById(R.id.llAddress);
        lateDeliveryTimeView = findViewById(R.id.tvLateDeliveryTime);
        this.deliveryTimeTipLayout = findViewById(R.id.rlDeliveryTimeTip);
        this.deliveryTimeTipView = findViewById(R.id.tvDeliveryTimeTip);
        nameView = findViewById(R.id.tvName);
        phoneView = findViewById(R.id.tvPhone);
        addressView = findViewById(R.id.tvAddress);
        deliveryTimeView = findViewById(R.id.tvDeliveryTime);
        clothesListView = findViewById(R.id.lvClothes);
        submitButton = findViewById(R.id.btnSubmit);
        multiExpressLayout = findViewById(R.id.llMultiExpress);
        singleExpressLayout = findViewById(R.id.llSingleExpress);
        singleExpressView = findViewById(R.id.tvSingleExpress);
        deliveryTimeLayout = findViewById(R.id.llDeliveryTime);
        expressTipView = findViewById(R.id.tvExpressTip);
        multiExpressAddLayout = findViewById(R.id.llMultiExpressAdd);
        deliveryHintView = findViewById(R.id.tvDeliveryHint);
        //日期
        if (boxPara != null && !TextUtils.isEmpty(boxPara.estimatedShippingDateDesc) && boxPara.boxDelay > 0) {
            this.deliveryTimeTipLayout.setVisibility(View.VISIBLE);
            this.deliveryTimeTipView.setText(boxPara.estimatedShippingDateDesc);
        } else {
            this.deliveryTimeTipLayout.setVisibility(View.GONE);
        }
        addressLayout.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        this.deliveryTimeTipLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Created here because submitOrder shows and dismisses it, so initViews must run before
        // any submit.
        loadingDialog = new LoadingDialog2(mActivity, R.style.centerDlg2, false);
    }

    /**
     * Wires the back button, fills the item list from clothList and creates the empty addressList
     * that GetAddrListResult later fills.
     */
    private void initList() {
        //标题
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clothAdapter = new OrderDetailAdapter(mActivity, clothList);
        clothesListView.setAdapter(clothAdapter);
        ListViewUtils.setListViewHeight(clothesListView);
        //地址
        addressList = new ArrayList<>();

        NoticeJumpHelper.showNoticeById(mActivity, 10);
    }

    /**
     * The courier's devDate takes precedence over the address's; when a courier is set but its
     * date is empty, the field is cleared rather than falling back to the address date.
     */
    private void refreshDeliveryDate() {
        String devDate = null;
        if (selectedCourier != null) {
            devDate = selectedCourier.devDate;
        } else if (selectedAddress != null) {
            devDate = selectedAddress.devDate;
        }

        if (!TextUtils.isEmpty(devDate)) {
            StringBuffer sDate = new StringBuffer();
            try {
                // Formats as "date ( weekday )"; if parsing the weekday throws, the raw date
                // string is shown instead.
                sDate.append(devDate).append(" ( ")
                        .append(DateUtils.getChineseWeekday(DateUtils.getDayOfWeek(devDate)))
                        .append(" )");
                deliveryTimeView.setText(sDate.toString());
            } catch (Exception e) {
                deliveryTimeView.setText(devDate);
            }
        } else {
            deliveryTimeView.setText("");
        }
    }

    /**
     * 绑定收货地址
     */
    private void bindAddress() {
        // With no address, only the courier sections are hidden; the address views keep their
        // state.
        if (selectedAddress == null) {
            singleExpressLayout.setVisibility(View.GONE);
            multiExpressLayout.setVisibility(View.GONE);
            return;
        }

        addAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);

        nameView.setText(selectedAddress.consignee);
        phoneView.setText(selectedAddress.mobile);
        String sAddr = selectedAddress.city + " " + selectedAddress.country;
        String sDesc = selectedAddress.address;
        // City and country are joined with a space, trimmed, then joined with the trimmed street,
        // so city "A", an empty country and " St 1" give "A St 1".
        addressView.setText(sAddr.trim() + " " + sDesc.trim());

        // Falls back to a fixed disclaimer when the server sends no hint.
        deliveryHintView.setText(TextUtils.isEmpty(selectedAddress.devDateHint) ? "*时间仅供参考，可能受天气或物流延误影响。" : selectedAddress.devDateHint);

        if (selectedAddress.courierInfoList != null) {
            // Exactly one courier is chosen silently with no tiles; any other count clears the
            // choice and draws tiles, and with zero tiles the check in submitOrder does not block
            // the order.
            if (selectedAddress.courierInfoList.size() == 1) {
                singleExpressLayout.setVisibility(View.VISIBLE);
                multiExpressLayout.setVisibility(View.GONE);
                this.selectedCourier = selectedAddress.courierInfoList.get(0);
                singleExpressView.setText(this.selectedCourier.courierText);
            } else {
                this.selectedCourier = null;
                multiExpressLayout.setVisibility(View.VISIBLE);
                singleExpressLayout.setVisibility(View.GONE);
                this.expressTipView.setVisibility(View.GONE);
                renderExpressList(selectedAddress.courierInfoList);
            }
        } else {
            singleExpressLayout.setVisibility(View.GONE);
            multiExpressLayout.setVisibility(View.GONE);
        }

        // Runs after the courier is resolved, so the date reflects the new address's courier.
        refreshDeliveryDate();
    }

    /**
     * 展示默认（第一个）地址，没有地址时显示添加入口
     */
    private void loadDefaultAddress() {
        // Uses the first address as the default; with none, only the add-address entry stays
        // visible.
        if (CommonUtils.isNotEmpty(addressList)) {
            StringBuffer sDate = new StringBuffer();
            // The shipping-date row appears only when boxPara has a non-empty
            // estimatedShippingDate, formatted like refreshDeliveryDate with the same raw-string
            // fallback.
            if (this.boxPara != null && !TextUtils.isEmpty(this.boxPara.estimatedShippingDate)) {
                try {
                    sDate.append(this.boxPara.estimatedShippingDate).append(" ( ")
                            .append(DateUtils.getChineseWeekday(DateUtils.getDayOfWeek(this.boxPara.estimatedShippingDate)))
                            .append(" )");
                    this.lateDeliveryTimeView.setText(sDate.toString());
                } catch (Exception e) {
                    this.lateDeliveryTimeView.setText(this.boxPara.estimatedShippingDate);
                }
                this.deliveryTimeLayout.setVisibility(View.VISIBLE);
            } else {
                this.deliveryTimeLayout.setVisibility(View.GONE);
            }
            addAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            selectedAddress = addressList.get(0);
            bindAddress();
        } else {
            this.deliveryTimeLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            multiExpressLayout.setVisibility(View.GONE);
            singleExpressLayout.setVisibility(View.GONE);

        }
    }

    /**
     * autoDismiss is off, so each button closes the dialog itself; "yes" stores the address's city
     * and region, reports the city to the server, posts FlagEvent and closes this screen without
     * placing the order.
     */
    private void showCityChangeDialog() {
        new MaterialDialog.Builder(CreateOrderActivity.this)
                .title(getString(R.string.yies_createorder_city))
                .titleColor(getResources().getColor(R.color.text_deep))
                .content(getString(R.string.yies_createorder_city_tip, selectedAddress.city))
                .contentColor(getResources().getColor(R.color.text_gray))
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.main_secondary_one))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        AppConfig.getInstance().setLocationCity(selectedAddress.city);
                        AppConfig.getInstance().setRegion(selectedAddress.cityRgn);
                        ApiRequests.getInstance().submitNoResult(selectedAddress.city, null, null);
                        EventBus.getDefault().post(new FlagEvent(true));
                        dialog.dismiss();
                        CreateOrderActivity.this.finish();
                    }
                }).show();
    }

    /**
     * The dialog cannot be cancelled; tapping its custom view is the only way out, and it
     * resubmits with the surprise check skipped.
     */
    private void showSurpriseDialog() {
        final MaterialDialog dlg = new MaterialDialog.Builder(mActivity).customView(R.layout.ll_surprise_dlg, false).cancelable(false).autoDismiss(false).build();
        dlg.getCustomView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
                submitOrder(true);
            }
        });
        dlg.show();
    }

    /**
     * 查询是否已经升级为vip了
     */
    void checkVip() {
        ApiRequest.getInstance().loadRecommendations(lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                if ("1".equals(result.is_vip)) {
                    UserPrefs.getInstance().saveUserInfo(result);
                    submitOrder(false);
                } else {
                    payRetryCount++;
                    // The counter is never reset, so after the first query at most five more run
                    // (six in total) before the failure toast. An error ends the retries with an
                    // error dialog.
                    if (payRetryCount <= 5) {
                        // Retries right away with no delay.
                        checkVip();
                    } else {
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_createorder_pay_failer));
                    }
                }
            }

            @Override
            protected void onError(ResultException e) {
                // An error shows the message, and no further retry is made.
                showErrorDialog(e.getMsg());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetAddrListResult(AddressListEvent event) {
        // Only address events whose note equals this screen's toString(), the tag sent in
        // getDefaultData, are handled.
        if (!
                toString().equals(event.getNote())
                ) {
            return;
        }

        if (event.isSuccess()) {
            // The list is replaced only when the event has addresses, so a failed or empty reply
            // keeps the previous list and loadDefaultAddress still runs on it.
            if (CommonUtils.isNotEmpty(event.getAddresses())) {
                addressList.clear();
                addressList.addAll(event.getAddresses());
            }
            endNetAssessData();
        }
        loadDefaultAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PaySuccessResult(CodeNameHolder codeNameHolder) {
        // Matches the tag passed to openPayOrConsultDefault, so payment results for other screens
        // are ignored.
        if (mActivity.toString().equals(codeNameHolder.getName())) {
            checkVip();
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Sends boxDelay, or 0 without box parameters, with the address request; this runs from
        // onCreate and again after a new address is added.
        int delay = this.boxPara == null ? 0 : this.boxPara.boxDelay;
        ApiRequests.getInstance().requestAddresses(toString(), delay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // 1795 is the address picker started from the address row and returns the chosen
            // address in the "address" extra; 1796 follows adding an address and reloads the whole
            // list.
            case 1795:
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                bindAddress();
                break;
            case 1796:
                getDefaultData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAddAddress:
                //添加收货地址
                Intent addNewIntent = new Intent(mActivity, EditAddressActivity.class);
                mActivity.startActivityForResult(addNewIntent, 1796);
                break;
            case R.id.llAddress://收货地址
                // Opens the picker in selection mode with the current address id and the box
                // delay, so the list can mark the current choice.
                int delay = boxPara == null ? 0 : boxPara.boxDelay;
                Intent intent = new Intent(mActivity, AddressActivity.class);
                intent.putExtra("is_select_address", true);
                intent.putExtra("address_delay", delay);
                intent.putExtra("address_id", selectedAddress.addrId);
                mActivity.startActivityForResult(intent, 1795);
                break;
            case R.id.btnSubmit:
                // Stops the submit here, because submitOrder reads selectedAddress without a null
                // check.
                if (selectedAddress == null) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_createorder_submit_address_null));
                    return;
                }
                submitOrder(false);
                break;
            case R.id.rlDeliveryTimeTip: {
                if (boxPara != null) {
                    // Opens the delay explanation page from boxPara.
                    NoticeJumpHelper.openUrl(mActivity, boxPara.delayDescUrl);
                }
            }
            break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_createorder);
        // The extras must be read before initViews, which reads boxPara, and initList needs the
        // list view that initViews looks up.
        loadIntentExtras();
        initViews();
        initList();
        getDefaultData();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy(), pairing with the registration at the end of
        // onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
