/*
 * Lets the user book a return for one order by choosing a pickup address and a date plus time
 * period, then submitting. onCreate reads the order id from the intent, builds the views and calls
 * loadData, which fires two requests: one for reserve times, one for the address list.
 * onPartLoaded counts the successful callbacks, and when both have arrived it shows the content
 * and fills in default choices. Address changes come back through onActivityResult from the select
 * and edit screens, while the time comes from a wheel dialog. Submitting requires a selected
 * address and both time indices, then sends RevertRequest; on success it opens RevertDoneActivity
 * for the same order.
 */
package com.valnoza.ui.main.suitcase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.network.RequestManager;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.main.me.person.EditAddressActivity;
import com.valnoza.ui.main.me.person.request.AddressListRequest;
import com.valnoza.ui.main.me.person.bean.AddressBean;
import com.valnoza.ui.main.suitcase.request.ReserveTimeRequest;
import com.valnoza.ui.main.suitcase.request.RevertRequest;
import com.valnoza.ui.main.suitcase.bean.DeliveryReserveTimeBean;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.wheelview.LoopView;
import com.valnoza.widget.wheelview.OnItemSelectedListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RevertActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout timeLayout;
    private RelativeLayout addressEmptyLayout;
    private RelativeLayout addressLayout;
    TextView timeText;

    private TextView consigneeText;
    private TextView mobileText;
    private TextView cityText;
    private TextView addressText;

    private Button submitButton;
    // orderinfo id
    private int orderId;
    List<AddressBean> addressList;
    private AddressBean selectedAddress;
    /**
     * Each entry holds one date and its list of period strings; the picker and submitRevert index
     * into it with selectedDateIndex and selectedPeriodIndex.
     */
    List<DeliveryReserveTimeBean> reserveTimes;
    /**
     * -1 means no time is chosen yet; submit refuses to send while either index is -1.
     */
    int selectedDateIndex = -1;
    int selectedPeriodIndex = -1;
    ShareDialog timePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968635);
        // A missing extra gives 0, which is treated as no order and finishes the activity.
        orderId = getIntent().getIntExtra("orderinfoid", 0);
        if (orderId == 0) {
            finish();
        }
        initViews();
        loadData();
    }

    private void initViews() {
        setTitle(getString(2131100070));
        timeLayout = (RelativeLayout) findViewById(R.id.time_layout);
        addressEmptyLayout = (RelativeLayout) findViewById(R.id.address_empty_layout);
        addressLayout = (RelativeLayout) findViewById(R.id.address_layout);
        timeText = (TextView) findViewById(R.id.time_text);
        consigneeText = (TextView) findViewById(R.id.consignee_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);
        cityText = (TextView) findViewById(R.id.city_text);
        addressText = (TextView) findViewById(R.id.address_text);
        submitButton = (Button) findViewById(R.id.btn_submit);
        timeLayout.setOnClickListener(this);
        addressEmptyLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        reserveTimes = new ArrayList<>();
        setLeftButton(2130903040, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The right title button reruns loadData, which resets resultCount so both results are
        // awaited again.
        setRightButton(2130903135, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_layout: {
                // reserveTimes starts as an empty list in initViews, so before loading, or when
                // the server returns no dates, a toast is shown instead of the picker.
                if (!CommonUtils.isNotEmpty(reserveTimes)) {
                    ToastUtils.showToast(context, getString(2131100077));
                    return;
                } else {
                    showTimePicker();
                }
            }
            break;
            case R.id.address_empty_layout: {
                // Request code 1796 marks a newly created address and 1795 a choice made in
                // SelectAddressActivity; onActivityResult tells the two apart by these codes.
                Intent intent = new Intent(context, EditAddressActivity.class);
                context.startActivityForResult(intent, 1796);
            }
            break;
            case R.id.address_layout: {
                Intent intent = new Intent(context, SelectAddressActivity.class);
                // The current list is passed along so the select screen can show it without
                // fetching it; that screen sends the list back together with the chosen address.
                intent.putExtra("listaddress", (Serializable) addressList);
                context.startActivityForResult(intent, 1795);
            }
            break;
            case R.id.btn_submit: {
                // The address is checked before the time, so when both are missing only the
                // address toast appears.
                if(selectedAddress == null){
                    ToastUtils.showToast(context, getString(2131099872));
                    return;
                }
                if ((selectedDateIndex == -1) || (selectedPeriodIndex == -1)) {
                    ToastUtils.showToast(context, getString(2131099873));
                    return;
                }
                submitRevert();
            }
            break;
        }
    }

    /**
     * Activity运行结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out, leaves the current selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1795) {
                // 选择地址
                addressList = (List<AddressBean>) data.getSerializableExtra("listaddress");
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                refreshAddressInfo();
            } else if (requestCode == 1796) {
                // 创建地址通知
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                // The new address is appended to the local list so it appears the next time the
                // select screen opens.
                addressList.add(selectedAddress);
                refreshAddressInfo();
            }
        }
    }

    /**
     * Counts successful request callbacks since the last loadData; the content is shown when the
     * count reaches 2.
     */
    private int resultCount = 0;

    /**
     * 两个接口的结果都返回才刷新UI
     *
     * @param isDone
     */
    final void onPartLoaded(boolean isDone) {
        if (isDone) {
            // E.g. reserve times arrive first: the count becomes 1 and nothing is shown; when the
            // address list arrives the count becomes 2, so the content appears and defaults are
            // set.
            resultCount++;
            if (resultCount == 2) {
                showContent();
                refreshView();
            }
        } else {
            showError();
        }
    }

    /**
     * 如果没有地址，则显示添加地址，否则显示选择地址
     */
    private void refreshView() {
        if (CommonUtils.isNotEmpty(addressList)) {
            addressEmptyLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            // Every refresh defaults to the first address, replacing any earlier selection.
            selectedAddress = addressList.get(0);
            refreshAddressInfo();
        } else {
            addressEmptyLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(reserveTimes)) {
            // Defaults to the first date and its first period, e.g. a date D whose periods are P0
            // and P1 shows "D P0"; this requires the first date to list at least one period.
            selectedDateIndex = 0;
            selectedPeriodIndex = 0;
            String str = reserveTimes.get(selectedDateIndex).date + " " + reserveTimes.get(selectedDateIndex).period.get(selectedPeriodIndex);
            timeText.setText(str);
        } else {
            timeText.setText("");
        }
    }

    private void refreshAddressInfo() {
        if (selectedAddress != null) {
            addressEmptyLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            consigneeText.setText(selectedAddress.consignee);
            mobileText.setText(selectedAddress.mobile);
            // trim removes the joining space when one part is empty, e.g. city "A" with an empty
            // country shows "A".
            String city = selectedAddress.city + " " + selectedAddress.country;
            String address = selectedAddress.address;
            cityText.setText(city.trim());
            addressText.setText(address.trim());
        }
    }

    private void showTimePicker() {
        // The wheels are filled from reserveTimes as it stands on the first call and are not
        // rebuilt when later reloads replace the list, although the listeners below read the
        // current field.
        if (timePickerDialog == null) {
            timePickerDialog = new ShareDialog(context);
            View layout = View.inflate(context, 2130968761, null);
            TextView cancelTextView = (TextView) layout.findViewById(R.id.tv_cancel_date);
            TextView enterTextView = (TextView) layout.findViewById(R.id.tv_enter_date);
            final LoopView dateWheelView = (LoopView) layout.findViewById(R.id.loopview_date);
            final LoopView periodWheelView = (LoopView) layout.findViewById(R.id.loopview_period);
            List<String> dateList = new ArrayList<>();
            for (DeliveryReserveTimeBean timeBean : reserveTimes) {
                dateList.add(timeBean.date);
            }
            dateWheelView.setItems(dateList);
            periodWheelView.setItems(reserveTimes.get(0).period);
            periodWheelView.setNotLoop();
            dateWheelView.setNotLoop();
            dateWheelView.setInitPosition(0);
            dateWheelView.setTextSize(18);
            periodWheelView.setTextSize(18);
            periodWheelView.setInitPosition(0);
            dateWheelView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Choosing another date swaps the period wheel to that date's periods.
                    List<String> items = reserveTimes.get(index).period;
                    // 设置时间段
                    periodWheelView.setItems(items);
                }
            });
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timePickerDialog.dismiss();
                }
            });
            enterTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm copies both wheel positions into the indices that submit uses, e.g.
                    // date index 1 with period index 2 shows reserveTimes[1].date, a space, then
                    // its period[2].
                    selectedDateIndex = dateWheelView.getSelectedItem();
                    selectedPeriodIndex = periodWheelView.getSelectedItem();
                    String str = reserveTimes.get(selectedDateIndex).date + " " + reserveTimes.get(selectedDateIndex).period.get(selectedPeriodIndex);
                    timeText.setText(str);
                    timePickerDialog.dismiss();
                }
            });
            timePickerDialog.setDialogView(layout);
        }
        if(!timePickerDialog.isDialogShowing()){
            timePickerDialog.showDialog();
        }
    }
    private void submitRevert() {
        // Sends the address id and order id as concatenated strings plus the date and period at
        // the selected indices; on success it sets RESULT_OK for the caller, opens
        // RevertDoneActivity with the same orderinfoid, then finishes.
        RequestManager.getInstance(context).add(new RevertRequest(new RequestRunnable() {
            @Override
            public void run(Object obj) {
                RevertActivity.this.setResult(RESULT_OK);
                Intent intent = new Intent(context, RevertDoneActivity.class);
                intent.putExtra("orderinfoid", orderId);
                startActivity(intent);
                finish();
            }
        })
                .setAddressId("" + selectedAddress.addr_id)
                .setOrderInfoId("" + orderId)
                .setDate(reserveTimes.get(selectedDateIndex).date)
                .setPeriod(reserveTimes.get(selectedDateIndex).period.get(selectedPeriodIndex))
        );
    }

    @Override
    public void loadData() {
        super.loadData();
        // Resetting first makes a reload, such as from the right title button, wait for both new
        // results before refreshing.
        resultCount = 0;
        RequestManager.getInstance(context).add(new ReserveTimeRequest(new RequestRunnable<List<DeliveryReserveTimeBean>>() {
            @Override
            public void run(List<DeliveryReserveTimeBean> obj) {
                RevertActivity.this.reserveTimes = obj;
                onPartLoaded(true);
            }
        }));

        RequestManager.getInstance(context).add(new AddressListRequest(new RequestRunnable<List<AddressBean>>() {

            @Override
            public void run(List<AddressBean> list) {
                RevertActivity.this.addressList = list;
                onPartLoaded(true);
            }
        }));
    }

}
