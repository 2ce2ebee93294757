/*
 * Lets the user review the return of a rented order and change where and when a courier picks it
 * up. onCreate reads the order id, and getDefaultData loads a CourierAppointmentBean whose
 * address, time slots and products fill the screen. Edits go through the address picker (request
 * code 1797) or the date and period wheel dialog, and both paths call updateAppointButton, which
 * shows the submit bar only when the choice differs from what was loaded. submitAppoint sends the
 * current address and slot; on success it opens the success screen and finishes with RESULT_OK.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.SingleRentProductAdapter;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.CourierAppointmentBean;
import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.ui.bean.SingleRentOrderBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.roundbutton.QMUIRoundButton;
import com.valnoza.widget.wheelview.LoopView;
import com.valnoza.widget.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CiZuReturnEditActivity extends BaseActivity implements View.OnClickListener {
    private String orderId;

    private RecyclerView productRecyclerView;
    private TextView nameText;
    private TextView addressText;
    private TextView appointDateText;
    private FrameLayout addressLayout;
    private QMUIRoundButton appointCourierButton;
    private LinearLayout editAddressLayout;
    private LinearLayout editAppointPeriodLayout;
    private FrameLayout appointCourierLayout;

    private List<SingleRentOrderBean.SingleRentOrderProductBean> productList;
    private SingleRentProductAdapter productAdapter;

    private ShareDialog deliveryTimeDialog;
    private List<DeliveryReserveTimeBean> reserveTimeList;

    /**
     * Holds the loaded appointment. The picker's confirm writes the new date and period straight
     * into it, so after an edit it holds the current choice rather than the original.
     */
    CourierAppointmentBean appointmentBean;
    AddressBean address;
    /**
     * Snapshot of the loaded address id, period and date, taken by fillAppointment.
     * updateAppointButton compares these with the current values to decide whether anything
     * changed.
     */
    private String appointAddrId;
    private String appointPeriod;
    private String appointDate;

    private void initView() {
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openServiceChatWithSource(mActivity, "", "", null, null);
            }
        });
        setTopBarDividerVisibility(View.GONE);

        productRecyclerView = (RecyclerView) findViewById(R.id.rvOrderProduct);
        nameText = (TextView) findViewById(R.id.tvName);
        addressText = (TextView) findViewById(R.id.tvAddress);
        appointDateText = (TextView) findViewById(R.id.tvAppointDate);
        addressLayout = (FrameLayout) findViewById(R.id.fmAddress);
        appointCourierButton = (QMUIRoundButton) findViewById(R.id.btnAppointCourier);
        editAddressLayout = (LinearLayout) findViewById(R.id.llEditAddress);
        editAppointPeriodLayout = (LinearLayout) findViewById(R.id.llEditAppointPeriod);
        appointCourierLayout = (FrameLayout) findViewById(R.id.fmAppointCourier);

        reserveTimeList = new ArrayList<>();

        productList = new ArrayList<>();
        productAdapter = new SingleRentProductAdapter(mActivity, productList);
        productRecyclerView.setNestedScrollingEnabled(false);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        productRecyclerView.setAdapter(productAdapter);

        appointCourierButton.setOnClickListener(this);
        editAddressLayout.setOnClickListener(this);
        editAppointPeriodLayout.setOnClickListener(this);
    }

    /**
     * Starts the screen for a result, so the caller receives RESULT_OK after a successful submit.
     * The Context overload below starts it without a result and cannot receive that.
     */
    public static void start(Activity context, String orderId) {
        Intent intent = new Intent(context, CiZuReturnEditActivity.class);
        intent.putExtra("", orderId);
        context.startActivityForResult(intent, 1798);
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, CiZuReturnEditActivity.class);
        intent.putExtra("", orderId);
        context.startActivity(intent);
    }

    /**
     * Must run right after loading and before any edit, because later edits change appointmentBean
     * and the snapshot would then match them. appointAddrId stays null when the loaded appointment
     * has no address, and a null snapshot field is never counted as changed.
     */
    void fillAppointment() {
        if (appointmentBean.appointmentAddress != null) {
            appointAddrId = appointmentBean.appointmentAddress.addrId;
        }
        appointPeriod = appointmentBean.appointPeriod;
        appointDate = appointmentBean.appointDate;
    }

    /**
     * Copies the available slots into reserveTimeList, which both the picker and the empty check
     * in onClick read.
     */
    void showAppointTime() {
        reserveTimeList.clear();
        reserveTimeList.addAll(appointmentBean.appointTimeList);
        appointDateText.setText(appointmentBean.appointDate + " " + appointmentBean.appointPeriod);
    }

    /**
     * Keeps the previous list when the detail or its product list is missing or empty.
     */
    void showProducts() {
        if (appointmentBean.appointmentOrderDetail != null && CommonUtils.isNotEmpty(appointmentBean.appointmentOrderDetail.orderProductDetailList)) {
            productList.clear();
            productList.addAll(appointmentBean.appointmentOrderDetail.orderProductDetailList);
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the whole address block when no address is set, for example when the loaded
     * appointment had none.
     */
    void showAddress() {
        if (address != null) {
            addressLayout.setVisibility(View.VISIBLE);
            nameText.setText(address.consignee + "  " + address.mobile);
            addressText.setText(address.city + " " + address.country + " " + address.address);
        } else {
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog only on its first open, so the date wheel lists the dates that were in
     * reserveTimeList at that moment. Later opens reuse the same dialog.
     */
    private void showTimePicker() {
        if (deliveryTimeDialog == null) {
            deliveryTimeDialog = new ShareDialog(mActivity);
            View deliveryTimeView = View.inflate(mActivity, R.layout.ll_revert_delivery_time, null);
            TextView timeCancelView = (TextView) deliveryTimeView.findViewById(R.id.tvClose);
            TextView timeSureView = (TextView) deliveryTimeView.findViewById(R.id.tvOK);
            final LoopView dateView = (LoopView) deliveryTimeView.findViewById(R.id.lvDate);
            final LoopView timeView = (LoopView) deliveryTimeView.findViewById(R.id.lvTime);

            List<String> dateList = new ArrayList<>();
            for (DeliveryReserveTimeBean reserveTimeBean : reserveTimeList) {
                dateList.add(reserveTimeBean.date);
            }
            dateView.setItems(dateList);
            // Reading index 0 relies on onClick opening the picker only when reserveTimeList is
            // non-empty.
            timeView.setItems(reserveTimeList.get(0).period);
            timeView.setNotLoop();
            dateView.setNotLoop();
            dateView.setInitPosition(0);
            dateView.setTextSize(18);
            timeView.setTextSize(18);
            timeView.setInitPosition(0);
            // Each date has its own period list, so turning the date wheel swaps the time wheel's
            // items. For example, selecting date index 2 shows reserveTimeList.get(2).period.
            dateView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    timeView.setItems(reserveTimeList.get(index).period);
                }
            });

            timeCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deliveryTimeDialog.isShowing()) {
                        deliveryTimeDialog.dismiss();
                    }
                }
            });

            timeSureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deliveryTimeDialog.isShowing()) {
                        deliveryTimeDialog.dismiss();
                    }
                    try {
                        // The selected indexes map back into reserveTimeList: the date index picks
                        // the entry and the time index picks within its period list. The pair is
                        // written into appointmentBean and shown as "date period".
                        int dateIDX = dateView.getSelectedItem();
                        int timeIDX = timeView.getSelectedItem();
                        try {
                            appointmentBean.appointDate = reserveTimeList.get(dateIDX).date;
                            appointmentBean.appointPeriod = reserveTimeList.get(dateIDX).period.get(timeIDX);
                            String time = reserveTimeList.get(dateIDX).date + " " + reserveTimeList.get(dateIDX).period.get(timeIDX);
                            appointDateText.setText(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even if reading the selection failed, so the submit bar reflects
                        // whatever appointmentBean now holds.
                        updateAppointButton();
                    } catch (Exception e) {
                        // selection or button update failed; leave the current state as it is
                    }
                }
            });
            deliveryTimeDialog.setContentView(deliveryTimeView);
        }
        if (!deliveryTimeDialog.isShowing()) {
            deliveryTimeDialog.show();
        }
    }

    /**
     * Compares the snapshot with the current state. For example, if the loaded period is "A" and
     * the user picks "B", the submit bar is shown; picking "A" again hides it. A null snapshot
     * field counts as unchanged.
     */
    private void updateAppointButton() {
        boolean changed = false;
        if (appointAddrId != null && !appointAddrId.equals(address.addrId)) {
            changed = true;
        }
        if (appointPeriod != null && !appointPeriod.equals(appointmentBean.appointPeriod)) {
            changed = true;
        }
        if (appointDate != null && !appointDate.equals(appointmentBean.appointDate)) {
            changed = true;
        }
        if (changed) {
            appointCourierLayout.setVisibility(View.VISIBLE);
        } else {
            appointCourierLayout.setVisibility(View.GONE);
        }
    }

    /**
     * No request is sent without an address. The date and period come from appointmentBean, so
     * they are either the picker's latest choice or the loaded values.
     */
    private void submitAppoint() {
        if (address == null) {
            return;
        }
        ApiRequest.getInstance().loadSaleOrderBySn(orderId, address.addrId, appointmentBean.appointDate, appointmentBean.appointPeriod, lifecycleDestroy(), new ResultCallback<String>() {

            @Override
            public void onSuccess(String orderId) {
                //跳转至拆租下单成功页
                CiZuOrderSuccessActivity.start(mActivity, orderId,2);
                // Tells a caller that used start(Activity, String) that the return was rebooked,
                // before this screen closes.
                setResult(RESULT_OK);
                CiZuReturnEditActivity.this.finish();
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotTipToast(e.getMsg());
            }
        });

    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // On success the steps run in a set order: snapshot the originals, take the loaded address
        // as the current one, then render the address, time slots and products.
        ApiRequest.getInstance().loadProductDetail(orderId, lifecycleDestroy(), new ResultCallback<CourierAppointmentBean>() {

            @Override
            public void onSuccess(CourierAppointmentBean courierAppointmentBean) {
                appointmentBean = courierAppointmentBean;
                fillAppointment();
                address = appointmentBean.appointmentAddress;
                showAddress();
                showAppointTime();
                showProducts();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                e.printStackTrace();
                // On failure nothing is rendered; refreshData is called instead.
                refreshData();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // 1797 matches the request code that onClick passes to openSelectAddress. The chosen
        // address arrives under the "address" extra and replaces the current one.
        if (requestCode == 1797) {
            address = (AddressBean) data.getSerializableExtra("address");
            showAddress();
            updateAppointButton();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llEditAddress) {
            ActivityNavigator.openSelectAddress(mActivity, address, 1797);
        } else if (v.getId() == R.id.llEditAppointPeriod) {
            // Without slots the picker cannot be built, so a toast is shown instead.
            if (!CommonUtils.isNotEmpty(reserveTimeList)) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_revert_time_null));
                return;
            }
            showTimePicker();
        } else if (v.getId() == R.id.btnAppointCourier) {
            submitAppoint();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_cizu_return_edit);
        orderId = getIntent().getStringExtra("");
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
        initView();
        getDefaultData();
    }
}
