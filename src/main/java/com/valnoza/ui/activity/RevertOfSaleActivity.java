/*
 * Runs the screen where a seller arranges return shipping for consigned items, either by booking a
 * courier pickup with a date and time, or by shipping to a given address and entering a tracking
 * number. getDefaultData starts two requests in parallel, the address list and the courier
 * appointment data. onLoadFinished counts their successes and binds the screen only after both
 * succeed. The selected courier, address, reserve time and agreement flag are shared fields that
 * hasMissingInput and updateButtonStyle read to gate submission. Both submit paths end in
 * submitAppointment, which posts the booking and opens the success screen.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hugo.android.scanner.CaptureActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.AppointCourierBean;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.CourierAppointmentForSaleBean;
import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.ui.bean.DeliveryReserveTimeForSaleBean;
import com.valnoza.ui.event.other.EmptyHolder;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpannableBuilder;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.QMUIRoundLinearLayout;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.roundbutton.RoundButtonDrawable;
import com.valnoza.widget.span.CurrencySymbolSpan;
import com.valnoza.widget.wheelview.LoopView;
import com.valnoza.widget.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * <h1>退还寄卖</h1>
 */
public class RevertOfSaleActivity extends BaseActivity implements View.OnClickListener {

    //<editor-fold desc="控件相关">
    private TextView bookingExpress;
    //快递显示列表
    private RecyclerView courierRecyclerView;
    //地址标题
    private TextView addressName;
    private FrameLayout editAddressFrame;
    private LinearLayout editAddressLayout;
    //收货人姓名
    private TextView consigneeName;
    private TextView phone;
    private TextView addressText;
    private ImageView addAddressIcon;
    //用户服务协议选中
    private ImageView agreementCheck;
    private LinearLayout selectReturnLayout;
    //选择退货时间
    private RelativeLayout selectReturnTimeLayout;
    /**
     * Shows the chosen date and period. The OK button of the time picker colours it main_primary
     * when that date's doubleBox is "1".
     */
    UbuntuTextView selectReturnTimeText;
    private TextView priceReduction;
    private QMUIRoundLinearLayout priceReductionLayout;
    private TextView moneyText;
    private LinearLayout submitLayout;
    private LinearLayout agreementLayout;
    //用户协议
    private TextView agreementContract;
    private TextView changeAddress;
    private UbuntuTextView submitPrice;
    private QMUIRoundButton submitButton;
    private Button selfFillButton;
    private TextView expressDeliveryTitle;
    private LinearLayout expressDeliveryLayout;
    private LinearLayout selfPayLayout;
    //</editor-fold>

    private List<BoxClothInfoBean> boxClothItemList;
    private List<BoxClothInfoBean> boxClothInfoList;
    /**
     * Holds the response of loadCategoryItems and stays null until that request succeeds.
     * bindAppointmentData, bindCourierMode and the agreement link all dereference it, so they may
     * only run after loading.
     */
    CourierAppointmentForSaleBean courierAppointment;

    /**
     * Taken from the launching intent and sent unchanged to both loadCategoryItems and
     * loadPriceRange.
     */
    private String oidList;
    /**
     * When true, the agreement row is hidden, "1" is sent to loadCategoryItems, and for courier id
     * 1 the self-fill button becomes a confirm-change button.
     */
    boolean isAgain;
    private String courierTradeId;

    DeliveryReserveTimeBean selectedReserveTime;
    List<DeliveryReserveTimeBean> reserveTimes;
    private List<CourierAppointmentForSaleBean.CouriersBean> courierList;
    private SlimAdapter courierAdapter;
    List<AddressBean> addressList;
    private AddressBean selectedAddress;
    /**
     * Copied from the appointment response only when isAgain is true.
     */
    CourierAppointmentForSaleBean.AppointmentAddressBean appointmentAddress;
    CourierAppointmentForSaleBean.CouriersBean selectedCourier;
    /**
     * True when the selected courier's id is not 1. In that mode tvChangeAddress copies the shown
     * address instead of opening address selection, and the submit buttons follow different colour
     * rules.
     */
    private boolean copyMode;
    /**
     * Both indices are -1 until the picker's OK button stores a valid choice. hasMissingInput
     * treats -1 in either one as "no pickup time".
     */
    int selectedDateIndex = -1;
    int selectedTimeIndex = -1;

    /**
     * Stores time lists keyed by courierId, written on each time response that has entries.
     * initReserveTimes creates it in onCreate before any request starts, so the put in
     * loadDeliveryTimes never meets a null map.
     */
    Map<String, List<DeliveryReserveTimeBean>> reserveTimesByCourier;

    /**
     * Empty for a courier pickup. The tracking-number dialog sets it before calling
     * submitAppointment, and it is sent as-is.
     */
    String expressNo = "";
    private boolean isRefresh = false;

    /**
     * The three extras are read back in onCreate under the same keys. isAgain defaults to false
     * there if it is missing.
     */
    public static void start(Activity activity, String oidList, boolean isAgain, String courierTradeId) {
        Intent intent = new Intent(activity, RevertOfSaleActivity.class);
        intent.putExtra("oidList", oidList);
        intent.putExtra("isAgain", isAgain);
        intent.putExtra("courierTradeId", courierTradeId);
        activity.startActivity(intent);
    }

    /**
     * 提交快递预约
     *
     * @param title 预约成功页的标题
     */
    void submitAppointment(final String title) {
        // Date and start time stay empty when no reserve time was picked, as on the
        // tracking-number path, and they are sent as empty strings.
        String date = "";
        String startTime = "";
        if (selectedReserveTime != null) {
            date = selectedReserveTime.date;
            // selectedTimeIndex was stored together with selectedReserveTime in the picker's OK
            // handler, so it indexes that same entry's period list.
            startTime = selectedReserveTime.period.get(selectedTimeIndex);
        }
        // A missing address is sent as an empty addrId. The same business-type constant is used as
        // in loadCategoryItems.
        ApiRequest.getInstance().loadPriceRange(selectedAddress != null ? selectedAddress.addrId : "",
                date, startTime, oidList, expressNo, "CONSIGNMENT_SELLER", lifecycleDestroy(), new ResultCallback(mActivity) {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onNext(Object resultBean) {
                        AppointCourierBean bean = (AppointCourierBean) resultBean;
                        // Overrides the response title so the success screen shows whichever label
                        // the caller passed, such as a pickup, change or self-fill success string.
                        bean.displayContent.title = title;
                        // Posts an empty event on the default EventBus before the success screen
                        // opens, so any subscriber can react to the new booking.
                        EventBus.getDefault().post(new EmptyHolder());
                        AppointmentSuccessforSaleActivity.launch(RevertOfSaleActivity.this.mActivity, bean);
                    }
                });
    }

    /**
     * 判断是否存在缺失的输入项
     *
     * @param toast
     * @return
     */
    private boolean hasMissingInput(boolean toast) {
        // Checks run in a fixed order: address, then time, then agreement. Only the first missing
        // item is reported. With toast false, updateButtonStyle uses the result just to pick
        // colours.
        if (selectedAddress == null) {
            if (toast) {
                ToastUtils.showSlotToast(getString(R.string.yies_please_fill_in_the_pick_up_address));
            }
            return true;
        }

        if (selectedDateIndex == -1 || selectedTimeIndex == -1) {
            if (toast) {
                ToastUtils.showSlotToast(getString(R.string.yies_please_choose_the_pick_up_time));
            }
            return true;
        }

        // The agreement state lives in agreementLayout's selected flag. initViews starts it as
        // true and the check icon toggles it.
        if (!agreementLayout.isSelected()) {
            if (toast) {
                ToastUtils.showSlotToast(getString(R.string.yies_please_agree_to_the_user_agreement_first));
            }
            return true;
        }
        return false;
    }


    /**
     * Counts successful responses from the two requests in getDefaultData. getDefaultData resets
     * it to 0 before each load.
     */
    private int loadCount = 0;

    /**
     * Binding waits for exactly two successes, in either order. Example: the addresses arrive
     * (count 1), then the appointment data (count 2), and the screen binds. Any single failure
     * calls refreshData instead of binding.
     */
    void onLoadFinished(boolean isSucc) {
        if (isSucc) {
            loadCount++;
            if (loadCount == 2) {
                onAllDataLoaded();
                endNetAssessData();
            }
        } else {
            //请求过程中有一个失败则刷新页面
            refreshData();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        bookingExpress = findViewById(R.id.tvBookingExpress);
        courierRecyclerView = findViewById(R.id.rvRevertCourier);
        addressName = findViewById(R.id.tvAddressName);
        editAddressFrame = findViewById(R.id.flEditAddress);
        editAddressLayout = findViewById(R.id.llEditAddress);
        consigneeName = findViewById(R.id.tvName);
        phone = findViewById(R.id.tvPhone);
        addressText = findViewById(R.id.tvAddress);
        addAddressIcon = findViewById(R.id.ivAddAddress);
        agreementCheck = findViewById(R.id.ivAgreementSelect);
        selectReturnLayout = findViewById(R.id.llSelectReturn);
        selectReturnTimeLayout = findViewById(R.id.rlSelectReturnTime);
        selectReturnTimeText = findViewById(R.id.tvSelectReturnTime);
        priceReductionLayout = findViewById(R.id.llPriceReduction);
        priceReduction = findViewById(R.id.tvPriceReduction);
        moneyText = findViewById(R.id.tvMoney);
        submitLayout = findViewById(R.id.llSubmit);
        agreementLayout = findViewById(R.id.llAgreementSelect);
        // Starts the agreement as accepted, so hasMissingInput passes that check unless the user
        // unticks it.
        agreementLayout.setSelected(true);
        agreementContract = findViewById(R.id.tvAgreementContract);
        changeAddress = findViewById(R.id.tvChangeAddress);
        submitPrice = findViewById(R.id.tvSubmitPrice);
        submitButton = findViewById(R.id.btnSubmit);
        selfFillButton = findViewById(R.id.btnSelfFillInTheNumber);
        expressDeliveryTitle = findViewById(R.id.tvExpressDeliveryTitle);
        expressDeliveryLayout = findViewById(R.id.llExpressDelivery);
        selfPayLayout = findViewById(R.id.llSelfPay);



        // All these views send clicks to this activity's onClick, which dispatches on view id.
        addAddressIcon.setOnClickListener(this);
        agreementCheck.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        selfFillButton.setOnClickListener(this);
        selectReturnTimeLayout.setOnClickListener(this);
        changeAddress.setOnClickListener(this);
        agreementContract.setOnClickListener(this);

        courierList = new ArrayList<>();
        boxClothInfoList = new ArrayList<>();
        boxClothItemList = new ArrayList<>();
        // Each courier card shows its title, logo and content text. A selected card gets the
        // selected background and the corner tag image.
        courierAdapter = SlimAdapter.create().register(R.layout.list_revertcourier_sale_item, new SlimInjector<CourierAppointmentForSaleBean.CouriersBean>() {
            @Override
            public void onInject(final CourierAppointmentForSaleBean.CouriersBean data, IViewInjector injector) {
                RelativeLayout courierItemLayout = injector.findViewById(R.id.rlExpress);
                ImageView logo = injector.findViewById(R.id.ivExpressLogo);
                TextView title = injector.findViewById(R.id.tvExpressTitle);
                ImageView showTag = injector.findViewById(R.id.ivShowTag);
                TextView tip = injector.findViewById(R.id.tvExpressTip);
                title.setText(data.title);
                if (!TextUtils.isEmpty(data.content)) {
                    // Removes literal "<BR>" markers from the content before showing it. Empty
                    // content clears the tip so a recycled view shows no stale text.
                    tip.setText(data.content.replace("<BR>", ""));
                } else {
                    tip.setText("");
                }
                GlideImageLoader.loadSeatTypeCircleImage(RevertOfSaleActivity.this.mActivity, data.companyLogo, logo);
                courierItemLayout.setSelected(data.isSelected);
                // Resource id 0 clears the tag image on cards that are not selected.
                showTag.setImageResource(data.isSelected ? R.mipmap.express_jiao_select : 0);
                courierItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes the selection exclusive: every courier is cleared, the tapped one
                        // is set, and then bindCourierMode redraws every card through
                        // notifyDataSetChanged.
                        for (CourierAppointmentForSaleBean.CouriersBean courier : courierList) {
                            courier.isSelected = false;
                        }
                        data.isSelected = true;
                        selectedCourier = data;
                        bindCourierMode();
                    }
                });
            }
        }).updateData(courierList);
        // Courier cards scroll horizontally in one row.
        courierRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        courierRecyclerView.setAdapter(courierAdapter);

        reserveTimes = new ArrayList<>();
        addressList = new ArrayList<>();


        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The agreement row is hidden when isAgain is true. Its selected flag stays true from
        // above, so the agreement check still passes.
        if(isAgain){
            agreementLayout.setVisibility(View.GONE);
        }else{
            agreementLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initReserveTimes() {
        reserveTimesByCourier = new HashMap<>();
    }

    /**
     * 绑定数据
     */
    private void onAllDataLoaded() {
        bindAppointmentData();
    }

    /**
     * Runs only after both startup requests have succeeded, so courierAppointment is set. It binds
     * the couriers first and the default address second.
     */
    private void bindAppointmentData() {
        List<CourierAppointmentForSaleBean.CouriersBean> couriers = courierAppointment.couriers;
        if (CommonUtils.isNotEmpty(couriers)) {
            courierRecyclerView.setVisibility(View.VISIBLE);
            courierList.clear();
            for (CourierAppointmentForSaleBean.CouriersBean courier :
                    couriers) {
                // The courier with id "1" is preselected. If no courier has that id,
                // selectedCourier keeps its earlier value.
                if ("1".equals(courier.courierId)) {
                    courier.isSelected = true;
                    selectedCourier = courier;
                } else {
                    courier.isSelected = false;
                }
            }
            courierList.addAll(couriers);
            courierAdapter.notifyDataSetChanged();
            // bindCourierMode runs before the address is chosen, so in the id 1 branch it shows
            // the add-address icon first. The address block below then replaces that.
            bindCourierMode();
        } else {
            courierRecyclerView.setVisibility(View.GONE);
        }

        // The first saved address becomes the default, and only then are its delivery times
        // fetched. With no saved address, only the add icon is shown.
        if (CommonUtils.isNotEmpty(addressList)) {
            selectedAddress = addressList.get(0);
            bindSelectedAddress();
            loadDeliveryTimes();
        } else {
            addAddressIcon.setVisibility(View.VISIBLE);
            editAddressLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 加载当前快递对应的可用申请时间段
     */
    private void loadDeliveryTimes() {
        // Times depend on both the courier and the address, so nothing is requested until both
        // exist. onActivityResult calls this again after the address changes.
        if (selectedCourier == null) {
            return;
        }
        if (selectedAddress == null) {
            return;
        }
        ApiRequest.getInstance().loadSpecialAreaItems(selectedCourier.courierId,
                selectedAddress.addrId, lifecycleDestroy(), new ResultCallback(mActivity) {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onNext(Object resultBean) {
                        DeliveryReserveTimeForSaleBean bean = (DeliveryReserveTimeForSaleBean) resultBean;
                        // Cleared even when the response has no entries. In that case onClick
                        // shows the no-time toast instead of opening the picker.
                        reserveTimes.clear();
                        if (CommonUtils.isNotEmpty(bean.appointTimeVOList)) {
                            reserveTimes.addAll(bean.appointTimeVOList);
                            reserveTimesByCourier.put(selectedCourier.courierId, bean.appointTimeVOList);
                        }
                        refreshSubmitState();
                    }
                });
    }

    /**
     * 刷新提交按钮的样式
     */
    void refreshSubmitState() {
        updateButtonStyle();
    }

    /**
     * 根据选中的地址绑定地址数据
     */
    private void bindSelectedAddress() {
        // Runs first so the button colours reflect a null address before the early return.
        updateButtonStyle();
        if (selectedAddress == null) {
            addAddressIcon.setVisibility(View.VISIBLE);
            editAddressLayout.setVisibility(View.GONE);
            return;
        }
        addAddressIcon.setVisibility(View.GONE);
        editAddressLayout.setVisibility(View.VISIBLE);

        consigneeName.setText(selectedAddress.consignee);
        phone.setText(selectedAddress.mobile);
        // Joins the parts with single spaces and trims the result. Example: province "P", city
        // "C", country "D", address "X" gives "P C D X".
        String fullAddress = selectedAddress.province + " " + selectedAddress.city + " " + selectedAddress.country;
        fullAddress = fullAddress + " " + selectedAddress.address;
        addressText.setText(fullAddress.trim());
    }

    /**
     * 根据选中的快递绑定对应数据
     */
    private void bindCourierMode() {
        if (selectedCourier == null) {
            selectReturnTimeLayout.setVisibility(View.GONE);
            expressDeliveryLayout.setVisibility(View.GONE);
            return;
        }
        // Branches on the courier id parsed as a number. Id 1 uses the pickup flow, with an
        // address change link, a time row and the fee display. Any other id uses copy mode.
        if (NumberUtils.parseIntOrDefault(selectedCourier.courierId) == 1) {
            addressName.setText(getString(R.string.yies_visit_get));
            changeAddress.setText(getString(R.string.yies_change));
            Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_right_arrow);
            changeAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            copyMode = false;
            selectReturnTimeLayout.setVisibility(View.VISIBLE);


            // In change mode the self-fill button is relabelled as confirm-change and the submit
            // row is hidden. onClick then sends that button to submitAppointment after full
            // validation.
            if (isAgain) {
                selfFillButton.setVisibility(View.VISIBLE);
                selfFillButton.setText(getString(R.string.yies_change_sure));
                submitLayout.setVisibility(View.GONE);
            } else {
                submitLayout.setVisibility(View.VISIBLE);
                selfFillButton.setVisibility(View.GONE);
            }
            selfPayLayout.setVisibility(View.GONE);

            if (courierAppointment.courierFeeDetail != null) {
                expressDeliveryLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(courierAppointment.courierFeeDetail.courierFeeLabel)) {
                    priceReductionLayout.setVisibility(View.GONE);
                } else {
                    priceReductionLayout.setVisibility(View.VISIBLE);
                    priceReduction.setText(courierAppointment.courierFeeDetail.courierFeeLabel);
                }

                // Draws the fee with a strike-through. It is shown next to the fee label, which
                // the reduction row shows only when the label is not empty.
                moneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // Prefixes the fee with a yuan sign and applies CurrencySymbolSpan across the
                // whole string.
                SpannableString spannableString = new SpannableString("¥" + courierAppointment.courierFeeDetail.courierFee);
                spannableString.setSpan(new CurrencySymbolSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                moneyText.setText(spannableString);
                expressDeliveryTitle.setText(courierAppointment.courierFeeDetail.courierFeeTitle);
            } else {
                expressDeliveryLayout.setVisibility(View.GONE);
            }
            submitPrice.setText(SpannableBuilder.create(getString(R.string.yies_express_price))
                    .append(getString(R.string.yies_default_express_price))
                    .setForegroundColor(getResources().getColor(R.color.main_primary))
                    .build());
            // Puts the user's own address back in the shared name, phone and address views, which
            // the other branch may have filled with the send address.
            bindSelectedAddress();
        } else {
            // Copy mode: the address views show where the user must send the items, and
            // tvChangeAddress becomes a copy action. The user fills in the tracking number
            // themselves.
            addressName.setText(getString(R.string.yies_delivery_address));
            changeAddress.setText(getString(R.string.yies_copy));
            changeAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            copyMode = true;
            selectReturnTimeLayout.setVisibility(View.GONE);
            expressDeliveryLayout.setVisibility(View.GONE);
            submitLayout.setVisibility(View.GONE);
            selfPayLayout.setVisibility(View.VISIBLE);
            selfFillButton.setText(getString(R.string.yies_fill_in_the_number));
            selfFillButton.setVisibility(View.VISIBLE);
            // courierSendAddress itself is dereferenced directly here. Only the inner address may
            // be null, and then the address views keep their previous text.
            CourierAppointmentForSaleBean.CourierSendAddressBeanX.CourierSendAddressBean sendAddressBean = courierAppointment.courierSendAddress.courierSendAddress;
            if (sendAddressBean != null) {
                consigneeName.setText(sendAddressBean.consignee);
                phone.setText(sendAddressBean.mobile);
                // Country and street address are joined without a space here, and the result is
                // not trimmed.
                String fullAddress = sendAddressBean.province + " " + sendAddressBean.city + " " + sendAddressBean.country + sendAddressBean.address;

                addressText.setText(fullAddress);
                addAddressIcon.setVisibility(View.GONE);
                editAddressLayout.setVisibility(View.VISIBLE);
            }
        }
        // Redraws every courier card so the selected state and tag match selectedCourier.
        courierAdapter.notifyDataSetChanged();
        updateButtonStyle();
    }


    /**
     * 弹出配送时间选择弹窗
     */
    private void showDeliveryTimePicker() {
        final ShareDialog shareDialog = new ShareDialog(mActivity);
        View view = View.inflate(mActivity, R.layout.ll_revert_delivery_time, null);
        final TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        final TextView tvOK = (TextView) view.findViewById(R.id.tvOK);
        final LoopView dateLoopView = (LoopView) view.findViewById(R.id.lvDate);
        final LoopView timeLoopView = (LoopView) view.findViewById(R.id.lvTime);
        List<String> strings = new ArrayList<>();
        boolean canCheckTime = false;
        // Builds the date wheel's labels. Entries that have periods show their date, and entries
        // without periods show doubleBoxContext. The first entry without periods is marked as the
        // wheel's special position. Example: [d0 with periods, d1 empty, d2 with periods] gives
        // labels [d0.date, d1 context, d2.date] and special position 1.
        for (int i = 0; i < reserveTimes.size(); i++) {
            DeliveryReserveTimeBean reserveTimeBean = reserveTimes.get(i);
            boolean hasTimeSection = CommonUtils.isNotEmpty(reserveTimeBean.period);
            if (!hasTimeSection && !canCheckTime) {
                canCheckTime = true;
                dateLoopView.setSpecialPos(i);
            }
            strings.add(hasTimeSection ? reserveTimeBean.date : reserveTimeBean.doubleBoxContext);
        }
        dateLoopView.setItems(strings);
        // onClick checks that reserveTimes is not empty before calling this, so get(0) is safe. A
        // lone entry with no periods leaves nothing to choose, so a toast is shown and the dialog
        // never opens.
        if (!CommonUtils.isNotEmpty(reserveTimes.get(0).period) && reserveTimes.size() < 2) {
            ToastUtils.showSlotToast(getString(R.string.yies_no_optional_time));
            return;
        }
        // The time wheel starts with the first entry's periods, or the second entry's when the
        // first has none.
        timeLoopView.setItems(CommonUtils.isNotEmpty(reserveTimes.get(0).period) ?
                reserveTimes.get(0).period : reserveTimes.get(1).period);
        timeLoopView.setNotLoop();
        dateLoopView.setNotLoop();
        dateLoopView.setInitPosition(0);
        dateLoopView.setTextSize(18);
        timeLoopView.setTextSize(18);
        timeLoopView.setInitPosition(0);

        dateLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                try {
                    DeliveryReserveTimeBean deliveryReserveTimeBean = reserveTimes.get(index);
                    // An entry whose period is null moves the date wheel on to the next date and
                    // shows that date's periods. If index + 1 runs past the end, both wheels move
                    // back to the nearest earlier date that has periods.
                    if (deliveryReserveTimeBean.period != null) {
                        // A doubleBox of "1" marks the first period as special. Any other value
                        // clears the mark with -1.
                        if ("1".equals(deliveryReserveTimeBean.doubleBox)) {
                            timeLoopView.setSpecialPos(0);
                        } else {
                            timeLoopView.setSpecialPos(-1);
                        }
                        timeLoopView.setItems(reserveTimes.get(index).period);
                    } else {
                        try {
                            dateLoopView.setCurrentPosition(index + 1);
                            timeLoopView.setSpecialPos("1".equals(reserveTimes.get(index + 1).doubleBox) ? 0 : -1);
                            timeLoopView.setItems(reserveTimes.get(index + 1).period);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Searches backwards from the tapped index for an entry with periods.
                            // If none is found, both wheels stay as they are.
                            for (int i = index - 1; i >= 0; i--) {
                                if (reserveTimes.get(i).period != null) {
                                    dateLoopView.setCurrentPosition(i);
                                    timeLoopView.setSpecialPos("1".equals(reserveTimes.get(i).doubleBox) ? 0 : -1);
                                    timeLoopView.setItems(reserveTimes.get(i).period);
                                    break;
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                // Both indices are stored only once the lookup below has found the date and its
                // period. If it throws, the earlier choice (or none) stands for hasMissingInput.
                int dateIndex = dateLoopView.getSelectedItem();
                int timeIndex = timeLoopView.getSelectedItem();
                try {
                    DeliveryReserveTimeBean reserveTime = reserveTimes.get(dateIndex);
                    String dateTip = reserveTime.date + " " + reserveTime.period.get(timeIndex);
                    selectedReserveTime = reserveTime;
                    selectedDateIndex = dateIndex;
                    selectedTimeIndex = timeIndex;
                    // doubleBox "1" colours the chosen time main_primary, and any other value uses
                    // the normal deep text colour.
                    if ("1".equals(selectedReserveTime.doubleBox)) {
                        selectReturnTimeText.setTextColor(getResources().getColor(R.color.main_primary));
                    } else {
                        selectReturnTimeText.setTextColor(getResources().getColor(R.color.text_deep));
                    }
                    selectReturnTimeText.setText(dateTip);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the lookup succeeded, so the buttons always match the stored
                // choice.
                updateButtonStyle();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }


    MaterialDialog dialog;
    /**
     * Kept as a field so onActivityResult can put a scanned code into it after the scanner
     * returns.
     */
    EditText expressNumberInput;

    /**
     * 显示运单号填写的弹窗
     */
    private void showMailNumberDialog() {
        // autoDismiss(false) stops the buttons from closing the dialog on their own, so each
        // callback below dismisses it explicitly.
        dialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.yier_mail_no))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.ll_mail_number, false)
                .positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.text_color_deep))
                .autoDismiss(false)
                .build();
        expressNumberInput = (EditText) dialog.getCustomView().findViewById(R.id.etInput);
        expressNumberInput.setHint(getString(R.string.yies_please_input_express_num));
        ImageView etScanner = (ImageView) dialog.getCustomView().findViewById(R.id.etScanner);
        etScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanner();
            }
        });

        // The callback is attached after build() through getBuilder(). This lets it refer to the
        // built dialog and its input field.
        dialog.getBuilder().callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                RevertOfSaleActivity.this.dialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                // An empty number shows an error toast, but the dialog is still dismissed
                // afterwards because the dismiss call follows both branches.
                String etString = expressNumberInput.getText().toString();
                if (TextUtils.isEmpty(etString)) {
                    ToastUtils.showToast(mActivity, getString(R.string.yier_logistic_give_feedback_mailno_err));
                } else {
                    // Submits with whatever address and time state is current. In copy mode these
                    // may be unset and are then sent as empty strings.
                    expressNo = etString;
                    submitAppointment(getString(R.string.yies_express_success));//自填单号
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        expressNumberInput.requestFocus();

    }

    /**
     * open scanner
     */
    void openScanner() {
        // Asks for the camera permission under request code 1. When it is granted, the scanner
        // opens for result 0x100, which onActivityResult handles.
        String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
        performCodeWithPermission(getString(R.string.yies_permission_camera), 1, mPermissionList, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> allPermission) {
                mActivity.startActivityForResult(new Intent(mActivity, CaptureActivity.class), 0x100);
                mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void noPermission(List<String> deniedPermission, List<String> notRationalePermission, Boolean isRationale) {
                // When the permission is denied, shows the app-settings permission alert, and its
                // button only closes the alert.
                alertAppSetPermission(getString(R.string.yies_permission_camera_tip), 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 复制地址到剪切板
     */
    public String copyAddress() {
        // Concatenates the displayed name, phone and address with no separators. Example: "N", "M"
        // and "A" give "NMA". Because it reads the TextViews, it copies whatever address is on
        // screen, which in copy mode is the send address.
        StringBuilder sb = new StringBuilder();
        String name = consigneeName.getText().toString();
        String mobile = phone.getText().toString();
        String address = addressText.getText().toString();
        sb.append(TextUtils.isEmpty(name) ? "" : name);
        sb.append(TextUtils.isEmpty(mobile) ? "" : mobile);
        sb.append(TextUtils.isEmpty(address) ? "" : address);
        // Clipboard errors are ignored. The copied-address toast and the return value follow
        // either way.
        try {
            ClipboardManager cmb = (ClipboardManager) YiApplication.getInstance().getSystemService(mActivity.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, sb.toString());
            cmb.setPrimaryClip(clip);
        } catch (Exception ignored) {
        }
        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_shipping_address_has_been_copied));
        return sb.toString();
    }

    /**
     * 更新提交按钮的样式
     */
    public void updateButtonStyle() {
        // With isAgain, the self-fill button carries the action and its background is swapped.
        // Otherwise the submit button's background is cast to RoundButtonDrawable and re-tinted.
        // Missing input or copy mode gives the grey look.
        if (isAgain) {
            if (hasMissingInput(false) || copyMode) {
                selfFillButton.setBackground(getResources().getDrawable(R.drawable.gray_radius_bg));
            }else{
                selfFillButton.setBackground(getResources().getDrawable(R.drawable.red_radius_bg));
            }
        } else {
            if (hasMissingInput(false) || copyMode) {
                ((RoundButtonDrawable) submitButton.getBackground()).setColor(getResources().getColor(R.color.border_three));
            } else {
                ((RoundButtonDrawable) submitButton.getBackground()).setColor(getResources().getColor(R.color.main_primary));
            }
        }

        // Copy mode overrides the colour above, because that path needs only the agreement before
        // the tracking-number dialog.
        if (copyMode) {
            boolean isSelectedAgreement = agreementLayout.isSelected();
            selfFillButton.setBackground(isSelectedAgreement ? getResources().getDrawable(R.drawable.red_radius_bg) : getResources().getDrawable(R.drawable.gray_radius_bg));
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        loadCount = 0;
        ApiRequest.getInstance().loadAddressList(lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object resultBean) {
                List<AddressBean> addressBeans = (List<AddressBean>) resultBean;
                // An empty or missing list leaves addressList as it was but still counts as a
                // success.
                if (CommonUtils.isNotEmpty(addressBeans)) {
                    addressList.clear();
                    addressList.addAll(addressBeans);
                }
                onLoadFinished(true);
            }

            @Override
            protected void onError(ResultException e) {
                onLoadFinished(false);
            }
        });

        // isAgain is sent as "1" or "0", together with courierTradeId from the intent.
        ApiRequest.getInstance().loadCategoryItems("CONSIGNMENT_SELLER", oidList, isAgain ? "1" : "0", courierTradeId, lifecycleDestroy(), new ResultCallback() {
            @Override
            public void onNext(Object resultBean) {
                courierAppointment = (CourierAppointmentForSaleBean) resultBean;
                if (isAgain) {
                    appointmentAddress = courierAppointment.appointmentAddress;
                }
                onLoadFinished(true);
            }

            @Override
            protected void onError(ResultException e) {
                onLoadFinished(false);
            }
        });
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored entirely.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A scanned code fills the tracking-number field only if the dialog has been built. That
        // result then reaches the final else below and returns without touching the address.
        if (requestCode == 0x100 && intent != null) {
            String result = intent.getStringExtra("scannerResult");
            if (!TextUtils.isEmpty(result) && expressNumberInput != null) {
                expressNumberInput.setText(result);
            }
        }
        // 0x703 replaces the selected address from address selection. 0x704 also appends the new
        // address to addressList. Both read the extra from an intent that must not be null.
        if (requestCode == 0x703) {//修改地址
            selectedAddress = (AddressBean) intent.getSerializableExtra("address");
        } else if (requestCode == 0x704) {//新增地址
            selectedAddress = (AddressBean) intent.getSerializableExtra("address");
            addressList.add(selectedAddress);
        } else {
            return;
        }
        // Rebinds the address views and reloads delivery times, because the available times depend
        // on the address.
        bindSelectedAddress();
        loadDeliveryTimes();//更新地址后要刷新一下配送时间
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddAddress: {//新增地址
                Intent intent = new Intent(mActivity, EditAddressActivity.class);
                mActivity.startActivityForResult(intent, 0x704);
                break;
            }
            case R.id.rlSelectReturnTime: //选择配送时间
                // With no delivery times loaded, a toast is shown and the picker does not open.
                if (!CommonUtils.isNotEmpty(reserveTimes)) {
                    ToastUtils.showSlotToast(getString(R.string.yies_no_optional_time));
                    return;
                }
                showDeliveryTimePicker();
                break;
            case R.id.ivAgreementSelect://点击用户服务协议按钮
                agreementLayout.setSelected(!agreementLayout.isSelected());
                updateButtonStyle();
                break;
            case R.id.tvAgreementContract: {// 点击用户协议富文本
                // Opens the agreement URL from the appointment data, so this needs
                // courierAppointment to be loaded.
                NoticeJumpHelper.openUrl(mActivity, courierAppointment.userAgreement);
                break;
            }
            // The same view either copies the shown address to the clipboard in copy mode, or
            // opens address selection with request code 0x703.
            case R.id.tvChangeAddress:
                if (copyMode) {
                    copyAddress();
                } else {
                    ActivityNavigator.openSelectAddress(mActivity, selectedAddress, 0x703);
                }
                break;
            case R.id.btnSubmit://提交信息，进行预约
                // Full validation comes first. The first missing item toasts and stops the submit.
                if (hasMissingInput(true)) return;
                submitAppointment(getString(R.string.yies_successful_appointment));//确认上门
                break;
            case R.id.btnSelfFillInTheNumber://填写运单号
                // In change mode for courier id 1, this button confirms the change after full
                // validation. On every other path only the agreement is checked before the
                // tracking-number dialog opens.
                if(isAgain && !copyMode){//修改状态
                    if (hasMissingInput(true)) return;
                    submitAppointment(getString(R.string.yies_successfully_modified));//确认修改
                }else{
                    if (!agreementLayout.isSelected()) {
                        ToastUtils.showSlotToast(getString(R.string.yies_please_agree_to_the_user_agreement_first));
                        return;
                    }
                    showMailNumberDialog();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ac_revert_of_sale);
        Intent intent = getIntent();
        // The extras must be read before initViews, because initViews uses isAgain to show or hide
        // the agreement row. initReserveTimes must run before getDefaultData so the time cache
        // exists when responses arrive.
        oidList = intent.getStringExtra("oidList");
        isAgain = intent.getBooleanExtra("isAgain", false);
        courierTradeId = intent.getStringExtra("courierTradeId");
        initViews();
        setTopBarDividerVisibility(View.GONE);
        initReserveTimes();
        getDefaultData();
    }
}
