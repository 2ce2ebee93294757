/*
 * Lets the user book a courier pickup to return the clothes of one order, identified by the long
 * "orderinfoid" intent extra. onCreate binds the views, then getDefaultData fires three
 * independent requests: pickup dates and periods, the address list, and the page data. Each
 * callback reports to onDataRequestDone, and only when its success counter reaches three does
 * updateViews fill the page, selecting the first address and the first date and period by default.
 * The address choice comes back through onActivityResult and the time choice through a cached
 * wheel-picker dialog. Both are held in fields that submitRevert reads once the confirm button's
 * checks pass.
 */
package com.valnoza.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.adapter.RevertDoneProductAdapter;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.ui.bean.RevertDoneBean;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.ShareDialog;
import com.valnoza.widget.wheelview.LoopView;
import com.valnoza.widget.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约还衣页
 */
public class GownRevertActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the intent in onCreate and sent as a string in every request; 0 or -1 closes the
     * page.
     */
    private Long orderInfoId;
    // 页面初始化控件
    private RelativeLayout deliveryTimeLayout, addAddressLayout, addressLayout, countDownLayout;
    private TextView deliveryTimeText, nameText, phoneText, cityText, addressText, tipText, countDownText;
    private TextView confirmButton;
    private LinearLayout noReturnContainer, returnContainer;
    private ListView returnListView, noReturnListView;
    // 当前选中的收货地址
    private AddressBean selectedAddress;
    // 预约时间数据
    List<DeliveryReserveTimeBean> deliveryTimes;
    // 当前选中的日期
    private int selectedDateIndex = -1;
    // 当前选中的可选时间段
    private int selectedTimeIndex = -1;
    // 地址数据
    List<AddressBean> addresses;
    // 还衣完成的数据(需还回的衣服和不需还回的衣服)
    RevertDoneBean revertDone;
    // 需归还的衣服数据
    private List<BoxClothInfoBean> returnItems;
    private RevertDoneProductAdapter returnAdapter;
    // 不需归还的衣服数据
    private List<BoxClothInfoBean> noReturnItems;
    private RevertDoneProductAdapter noReturnAdapter;
    // 时间选择控件
    private ShareDialog timePickerDialog;
    // 已完成的数据请求数
    private int loadedCount = 0;

    // 初始化View
    private void initViews() {
        // Must run before getDefaultData, because the request callbacks fill deliveryTimes and
        // addresses, and updateViews refills the adapter lists, all of which are created here.
        setTitle(getString(R.string.yies_revert));
        deliveryTimeLayout = (RelativeLayout) findViewById(R.id.rlDeliveryTime);
        addAddressLayout = (RelativeLayout) findViewById(R.id.rlAddAddress);
        addressLayout = (RelativeLayout) findViewById(R.id.rlAddress);
        deliveryTimeText = (TextView) findViewById(R.id.tvDeliveryTime);
        nameText = (TextView) findViewById(R.id.tvName);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        countDownLayout = (RelativeLayout) findViewById(R.id.countDownParent);
        cityText = (TextView) findViewById(R.id.tvCity);
        addressText = (TextView) findViewById(R.id.tvAddress);
        confirmButton = (TextView) findViewById(R.id.btnConfirm);

        tipText = findView(R.id.tvTip);
        countDownText = findView(R.id.tvCountDown);

        noReturnContainer = findView(R.id.llNoReturnClothContainer);
        returnContainer = findView(R.id.llReturnClothContainer);
        returnListView = findView(R.id.lvReturnProduct);
        noReturnListView = findView(R.id.lvNoReturnProduct);
        // 初始化商品数据
        returnItems = new ArrayList<>();
        noReturnItems = new ArrayList<>();
        // Each adapter wraps one of the list fields above, so updateViews refreshes it by clearing
        // and refilling that same list and then calling notifyDataSetChanged, never by replacing
        // the list.
        returnAdapter = new RevertDoneProductAdapter(mActivity, returnItems);
        noReturnAdapter = new RevertDoneProductAdapter(mActivity, noReturnItems);

        noReturnListView.setAdapter(noReturnAdapter);
        returnListView.setAdapter(returnAdapter);

        deliveryTimeLayout.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Created before any request returns, so the callbacks in getDefaultData can clear and
        // fill them in place.
        deliveryTimes = new ArrayList<>();
        addresses = new ArrayList<>();
        setLeftButton(R.mipmap.arrow_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        setRightButton(R.mipmap.new_service,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openConsultWithTitle(mActivity, "预约还衣页");
                    }
                });
    }

    // 获取数据后配置页面
    void onDataRequestDone(boolean isSuccessful) {
        // Each of the three requests in getDefaultData calls this once. Successes are counted, and
        // only the third triggers endNetAssessData and updateViews, so updateViews can rely on
        // revertDone being set. Example: times and addresses succeed (count 2), then the page-data
        // request succeeds, the count becomes 3 and the page is drawn. Any failure calls
        // refreshData instead, however many requests had succeeded. The count is reset only in
        // getDefaultData.
        if (isSuccessful) {
            loadedCount++;
            if (loadedCount == 3) {
                endNetAssessData();
                updateViews();
            }
        } else {
            refreshData();
        }
    }

    private void initTipView() {
        tipText.setText("如果需要归还的衣箱未让快递员取走，可在此处预约上门取件");
        // The countdown row is hidden on this page, leaving only the fixed tip text.
        countDownLayout.setVisibility(View.GONE);
    }

    // 还衣异常提示框
    void showRevertErrorDialog() {
        // Shown when the revert submission fails with error code 101.
        new MaterialDialog.Builder(this).
                title(getString(R.string.yies_tip))
                .positiveText(getString(R.string.yies_yes))
                .content(getString(R.string.yies_revert_error_tip))
                .titleGravity(GravityEnum.CENTER)
                .positiveColor(getResources().getColor(R.color.main_secondary_one))
                .contentColor(getResources().getColor(R.color.text_color_deep))
                .show();
    }

    // 刷新页面
    private void updateViews() {
        // 更新收货地址
        if (CommonUtils.isNotEmpty(addresses)) {
            addAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            // The first returned address becomes the default selection.
            selectedAddress = addresses.get(0);
            updateAddressViews();
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(deliveryTimes)) {
            // Default to the first date and its first period; the first date must have at least
            // one period, because period.get(0) is read unconditionally.
            selectedDateIndex = 0;
            selectedTimeIndex = 0;
            String time = deliveryTimes.get(selectedDateIndex).date + " " + deliveryTimes.get(selectedDateIndex).period.get(selectedTimeIndex);
            deliveryTimeText.setText(time);
            deliveryTimeText.setTextColor(getResources().getColor(R.color.colorBlack));
        } else {
            // With no dates the indexes are left as they were, so from the initial -1 the confirm
            // button will refuse to submit.
            deliveryTimeText.setText("");
        }
        // payOrderDetails fills the list of clothes that need not be returned and orderDetails the
        // list that must be returned; an empty group hides its whole container.
        if (CommonUtils.isNotEmpty(revertDone.payOrderDetails)) {
            noReturnContainer.setVisibility(View.VISIBLE);
            noReturnItems.clear();
            noReturnItems.addAll(revertDone.payOrderDetails);
            noReturnAdapter.notifyDataSetChanged();
        } else {
            noReturnContainer.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(revertDone.orderDetails)) {
            returnContainer.setVisibility(View.VISIBLE);
            returnItems.clear();
            returnItems.addAll(revertDone.orderDetails);
            returnAdapter.notifyDataSetChanged();
        } else {
            returnContainer.setVisibility(View.GONE);
        }
    }

    // 刷新地址View
    private void updateAddressViews() {
        // Null until an address is loaded or picked, or when a result carried none; the views then
        // keep what they show.
        if (selectedAddress == null)
            return;
        addAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);

        nameText.setText(selectedAddress.consignee);
        phoneText.setText(selectedAddress.mobile);

        // Province, city and the country field are joined with single spaces and trimmed, so an
        // empty last part leaves no trailing space.
        String city = selectedAddress.province + " " + selectedAddress.city + " " + selectedAddress.country;
        String address = selectedAddress.address;

        cityText.setText(city.trim());
        addressText.setText(address.trim());
    }

    // 展示日期时间选择框
    private void showTimePicker() {
        // The dialog is built on the first open and reused afterwards. onClick calls this only
        // when deliveryTimes is not empty, which makes the get(0) below valid.
        if (timePickerDialog == null) {
            timePickerDialog = new ShareDialog(mActivity);
            @SuppressLint("InflateParams") View dialogView = View.inflate(mActivity, R.layout.ll_revert_delivery_time, null);
            TextView closeView = (TextView) dialogView.findViewById(R.id.tvClose);
            TextView okView = (TextView) dialogView.findViewById(R.id.tvOK);
            LoopView dateLoopView = (LoopView) dialogView.findViewById(R.id.lvDate);
            final LoopView timeLoopView = (LoopView) dialogView.findViewById(R.id.lvTime);

            List<String> date = new ArrayList();
            for (DeliveryReserveTimeBean bean : deliveryTimes)
                date.add(bean.date);

            dateLoopView.setItems(date);
            timeLoopView.setItems(deliveryTimes.get(0).period);
            timeLoopView.setNotLoop();
            dateLoopView.setNotLoop();
            dateLoopView.setInitPosition(0);
            dateLoopView.setTextSize(18f);
            timeLoopView.setTextSize(18f);
            timeLoopView.setInitPosition(0);
            // Changing the date swaps the period wheel to that date's periods; an out-of-range
            // index is caught and only logged.
            dateLoopView.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    try {
                        timeLoopView.setItems(deliveryTimes.get(index).period);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timePickerDialog.isShowing())
                        timePickerDialog.dismiss();
                }
            });
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timePickerDialog.isShowing())
                        timePickerDialog.dismiss();
                    // Wheel positions map directly onto deliveryTimes and its period lists, so
                    // these are the indexes submitRevert sends. If the lookup below throws, the
                    // indexes are still stored but the shown text keeps its old value.
                    selectedDateIndex = dateLoopView.getSelectedItem();
                    selectedTimeIndex = timeLoopView.getSelectedItem();
                    try {
                        String time = deliveryTimes.get(selectedDateIndex).date + " " + deliveryTimes.get(selectedDateIndex).period.get(selectedTimeIndex);
                        deliveryTimeText.setText(time);
                        deliveryTimeText.setTextColor(getResources().getColor(R.color.colorBlack));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            timePickerDialog.setContentView(dialogView);
        }
        if (!timePickerDialog.isShowing())
            timePickerDialog.show();
    }

    // 提交预约还衣
    private void submitRevert() {
        // Any exception while reading the selection or building the request abandons the
        // submission and asks the user to choose a time again.
        try {
            // A null address or a -1 index throws here and ends in the catch below, which shows
            // the choose-a-date toast.
            String addrId = selectedAddress.addrId;
            String orderInfoId = String.valueOf(this.orderInfoId);
            String predictBackDate = deliveryTimes.get(selectedDateIndex).date;
            String predictBackPeriod = deliveryTimes.get(selectedDateIndex).period.get(selectedTimeIndex);

            ApiRequest.getInstance().reserveRevert(addrId, orderInfoId, predictBackDate, predictBackPeriod, lifecycleDestroy(), new ResultCallback<RevertResultBean>() {
                @Override
                public void onSuccess(RevertResultBean data) {
                    // On success, open the confirmation page, report RESULT_OK to the caller and
                    // close this page.
                    startActivity(new Intent(mActivity, RevertSuccessNoFeedbackActivity.class));
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                protected void onError(ResultException e) {
                    // Code 101 gets the revert-error dialog; any other error shows the server
                    // message as a toast.
                    if (e.getCode() == 101) {
                        showRevertErrorDialog();
                    } else {
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_createorder_submit_date_null));
        }
    }

    // 获取默认数据
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Reset so that a reload needs three new successes before updateViews runs again.
        loadedCount = 0;
        //获取预约还衣时间信息
        ApiRequest.getInstance().getDeliveryReserveTime(String.valueOf(orderInfoId), null, null, lifecycleDestroy(), new ResultCallback<List<DeliveryReserveTimeBean>>() {
            @Override
            public void onSuccess(List<DeliveryReserveTimeBean> data) {
                deliveryTimes.clear();
                deliveryTimes.addAll(data);
                onDataRequestDone(true);
            }

            @Override
            protected void onError(ResultException e) {
                onDataRequestDone(false);
            }
        });

        // 获取地址信息
        ApiRequest.getInstance().getAddressList(lifecycleDestroy(), new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> data) {
                // An empty address list is not copied over but still counts as a success, so
                // updateViews shows the add-address row unless addresses were loaded earlier.
                if (CommonUtils.isNotEmpty(data)) {
                    addresses.clear();
                    addresses.addAll(data);
                }
                onDataRequestDone(true);
            }

            @Override
            protected void onError(ResultException e) {
                onDataRequestDone(false);
            }
        });
        // 获取预约还衣界面数据
        ApiRequest.getInstance().getRevertDoneInfo(String.valueOf(orderInfoId), lifecycleDestroy(), new ResultCallback<RevertDoneBean>() {
            @Override
            public void onSuccess(RevertDoneBean data) {
                revertDone = data;
                onDataRequestDone(true);
            }

            @Override
            protected void onError(ResultException e) {
                onDataRequestDone(false);
            }
        });
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current address untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 选择地址
            case 1795:
                // 1795 is the request code used for the address picker in onClick; the returned
                // address only replaces the selection.
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                break;
            // 新增地址
            case 1796:
                // 1796 is the request code used for the add-address page; the new address is also
                // appended to addresses.
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                addresses.add(selectedAddress);
                break;
            default:
                // Unknown request codes return before updateAddressViews runs.
                return;
        }
        updateAddressViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlDeliveryTime:
                // The picker is built from deliveryTimes, so it opens only when dates exist;
                // otherwise a toast says none are available.
                if (CommonUtils.isNotEmpty(deliveryTimes)) {
                    showTimePicker();
                } else {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_revert_time_null));
                }
                break;
            case R.id.rlAddAddress:
                Intent intent = new Intent(mActivity, EditAddressActivity.class);
                mActivity.startActivityForResult(intent, 1796);
                break;
            case R.id.rlAddress:
                ActivityNavigator.openSelectAddress(mActivity, selectedAddress, 1795);
                break;
            case R.id.btnConfirm:
                // Confirm needs an address plus a chosen date and period, and -1 in either index
                // means no time has been set yet.
                if (selectedAddress == null) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_createorder_submit_address_null));
                    return;
                }
                if (selectedDateIndex == -1 || selectedTimeIndex == -1) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_createorder_submit_date_null));
                    return;
                }
                submitRevert();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_gownrevert);
        // getLongExtra returns 0 when the extra is missing; both 0 and -1 finish the page.
        orderInfoId = getIntent().getLongExtra("orderinfoid", 0);
        if (orderInfoId == 0 || orderInfoId == -1)
            finish();
        // initViews must come before getDefaultData so the lists and views the callbacks use
        // already exist.
        initViews();
        initTipView();
        getDefaultData();
    }

}
