/*
 * Order-confirmation screen for the cart items passed in "listselectcart", with an optional coupon
 * from "clothescoupon". onCreate registers an order-success receiver, lists the carts, and queues
 * order-check, address-list and delivery-time requests whose callbacks receive this activity. The
 * address rows open the create or select screens, and their results update selectedAddress.
 * Submitting needs an address. selectedState 0 first sends the contact details, while any other
 * state calls submitOrder, which either stores the order in CachePrefs and opens PayActivity for
 * non-VIP users or sends a CreateOrderRequest directly.
 */
package com.valnoza.ui.main.suitcase;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.RequestManager;
import com.valnoza.ui.main.common.pay.PayActivity;
import com.valnoza.ui.main.me.coupon.bean.CouponBean;
import com.valnoza.ui.main.me.person.EditAddressActivity;
import com.valnoza.ui.main.me.person.bean.AddressBean;
import com.valnoza.ui.main.me.person.request.AddressListRequest;
import com.valnoza.ui.main.suitcase.adapter.OrderCartAdapter;
import com.valnoza.ui.main.suitcase.bean.CartBean;
import com.valnoza.ui.main.suitcase.bean.DeliveryReserveTimeBean;
import com.valnoza.ui.main.suitcase.request.CreateOrderRequest;
import com.valnoza.ui.main.suitcase.request.DeliveryTimeRequest;
import com.valnoza.ui.main.suitcase.request.OrderCheckRequest;
import com.valnoza.ui.main.suitcase.request.SubmitContactRequest;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ViewUtils;
import com.valnoza.util.prefs.CachePrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.LoadingDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：创建衣箱订单
 */

public class CreateOrderActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout addressEmptyLayout;
    private RelativeLayout addressLayout;
    private TextView consigneeText;
    private TextView mobileText;
    private TextView cityText;
    private TextView addressText;
    private RelativeLayout deliveryLayout;
    private RelativeLayout invoiceLayout;
    private TextView devDateText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private ListView cartList;
    private Button submitButton;
    private LinearLayout deliveryTimeLayout;
    private LinearLayout payWayLayout;
    private LinearLayout remarkLayout;

    /**
     * Items to order, from the "listselectcart" extra; an empty or missing list closes the screen.
     */
    private List<CartBean> carts;
    /**
     * Coupon from the "clothescoupon" extra; when it is null, coupon id 0 is sent.
     */
    private CouponBean selectedCoupon;
    /**
     * Address list passed to the select screen; a newly created address is appended to it, so it
     * must be non-null by then.
     */
    List<AddressBean> addresses;
    List<DeliveryReserveTimeBean> deliveryTimes;
    /**
     * Address the order ships to; submitting is refused while it is null.
     */
    private AddressBean selectedAddress;
    private OrderCartAdapter cartAdapter;
    /**
     * Order state: 0 requires a contact name and mobile before submitting, 1 hides the
     * delivery-time, payment-way and remark sections, and -1 is the starting value.
     */
    int selectedState = -1;
    private int deliveryTimeIndex = -1;
    private int payWayIndex = -1;

    Handler handler = new CreateOrderHandler(this);
    private OrderSuccessReceiver orderSuccessReceiver;
    /**
     * When true, the next onResume closes the screen.
     */
    boolean finishOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createorder);
        carts = (List<CartBean>) getIntent().getSerializableExtra("listselectcart");
        selectedCoupon = (CouponBean) getIntent().getSerializableExtra("clothescoupon");
        // finish() does not end onCreate, so the receiver, views and requests below are still set
        // up; onDestroy later unregisters the receiver.
        if (!CommonUtils.isNotEmpty(carts)) {
            finish();
        }
        // Receives order-success broadcasts while this screen exists; onDestroy unregisters it and
        // clears the field.
        orderSuccessReceiver = new OrderSuccessReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.valnoza.ordersuccess");
        registerReceiver(orderSuccessReceiver, intentFilter);
        initViews();
        initData();
        loadData();
    }

    private void initViews() {
        setTitle(getString(R.string.create_order));

        addressEmptyLayout = (RelativeLayout) findViewById(R.id.rl_addressempty_createorder);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address_createorder);
        consigneeText = (TextView) findViewById(R.id.tv_consignee_createorder);
        mobileText = (TextView) findViewById(R.id.tv_mobile_createorder);
        cityText = (TextView) findViewById(R.id.tv_city_createorder);
        addressText = (TextView) findViewById(R.id.tv_address_createorder);
        deliveryLayout = (RelativeLayout) findViewById(R.id.rl_delivery_createorder);
        invoiceLayout = (RelativeLayout) findViewById(R.id.rl_invoice_createorder);
        devDateText = (TextView) findViewById(R.id.tv_devdate_createorder);
        nameEdit = (EditText) findViewById(R.id.et_contact_createorder);
        phoneEdit = (EditText) findViewById(R.id.et_mobile_createorder);
        cartList = (ListView) findViewById(R.id.lv_cart_createorder);
        submitButton = (Button) findViewById(R.id.iv_confirm_title);

        deliveryTimeLayout = (LinearLayout) findViewById(R.id.ll_deliverytime_createorder);
        payWayLayout = (LinearLayout) findViewById(R.id.ll_paymentway_createorder);
        remarkLayout = (LinearLayout) findViewById(R.id.ll_remark_createorder);


        addressLayout.setOnClickListener(this);
        addressEmptyLayout.setOnClickListener(this);
        deliveryLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initData() {
        setLeftButton(2130903040, new CreateOrderLeftClickListener(this));
        cartAdapter = new OrderCartAdapter(activity, carts);
        cartList.setAdapter(cartAdapter);
        // Runs after setAdapter, once the rows it measures are available.
        ViewUtils.setListViewHeight(cartList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 1796 marks a newly created address and 1795 marks a selection;
            // onActivityResult tells the two apart by these codes.
            case R.id.rl_addressempty_createorder:
                //创建地址
                Intent intent = new Intent(activity, EditAddressActivity.class);
                activity.startActivityForResult(intent, 1796);
                break;
            case R.id.rl_address_createorder:
                //选择地址
                intent = new Intent(activity, SelectAddressActivity.class);
                intent.putExtra("listaddress", (Serializable) addresses);
                activity.startActivityForResult(intent, 1795);
                break;
            // Example: with selectedState 0, an empty name or mobile shows a toast and stops; with
            // both filled in, a SubmitContactRequest is sent instead of the order. Any other state
            // goes straight to submitOrder.
            case R.id.iv_confirm_title:
                if (selectedAddress == null) {
                    ToastUtils.show(activity, getString(R.string.choose_delivery_address));
                } else {
                    if (selectedState == 0) {
                        String contact = nameEdit.getText().toString();
                        if (TextUtils.isEmpty(contact)) {
                            ToastUtils.show(activity, getString(R.string.id_card_no_reminder));
                            return;
                        }
                        String mobile = phoneEdit.getText().toString();
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtils.show(activity, getString(R.string.please_input_right_phone));
                            return;
                        }
                        submitWithContact(contact, mobile);
                    } else {
                        submitOrder();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the state-1 hiding on every resume; any other state leaves visibility as it
        // is.
        if (selectedState == 1) {
            deliveryTimeLayout.setVisibility(View.GONE);
            payWayLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
        }
        if (finishOnResume) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderSuccessReceiver != null) {
            unregisterReceiver(orderSuccessReceiver);
            orderSuccessReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The select screen returns an address list and the chosen address, and both replace
            // the local values.
            if (requestCode == 1795) {
                addresses = (List<AddressBean>) data.getSerializableExtra("listaddress");
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                refreshAddress();
            } else if (requestCode == 1796) {
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                // Appends the new address to the existing list, which assumes addresses has
                // already been set.
                addresses.add(selectedAddress);
                refreshAddress();
            }
        }
    }

    //--------------request request----------------//

    private void submitWithContact(String contact, String mobile) {
        RequestManager.getInstance(activity).addRequest(new SubmitContactRequest(new SubmitContactCallback(this)).setContact(contact).setMobile(mobile).setShouldCache(false));
    }

    /**
     * Reads selectedAddress without a null check, so it must be set; the submit path in onClick
     * checks this first.
     */
    final void submitOrder() {
        int couponCare = 0;
        if (selectedCoupon != null) {
            couponCare = selectedCoupon.coupon_id;
        }
        // Example: is_vip 0 clears CachePrefs, stores the selected cart ids, address id, coupon id
        // (0 without a coupon) and delivery date, then opens PayActivity with "fromorder" true
        // instead of creating the order here. Any other value calls createOrder right away.
        if (UserPrefs.getInstance(activity).getInt("is_vip") == 0) {
            ToastUtils.show(activity, getString(R.string.no_vip_tip));
            CachePrefs.getInstance(activity).clear();
            CachePrefs.getInstance(activity).putString("cartinfo", CartBean.getSelectCareID(carts));
            CachePrefs.getInstance(activity).putInt("addrid", selectedAddress.addr_id);
            CachePrefs.getInstance(activity).putInt("couponid", couponCare);
            CachePrefs.getInstance(activity).putString("devdate", selectedAddress.dev_date);
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("fromorder", true);
            activity.startActivity(intent);
        } else {
            createOrder(CartBean.getSelectCareID(carts), selectedAddress.addr_id, couponCare);
        }
    }

    /**
     * Shows the address block for selectedAddress; a null address leaves the views unchanged.
     */
    private void refreshAddress() {
        if (selectedAddress != null) {
            addressEmptyLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            consigneeText.setText(selectedAddress.consignee);
            mobileText.setText(selectedAddress.mobile);
            // Example: city "Shanghai" with an empty country gives "Shanghai ", which trim turns
            // into "Shanghai".
            String city = selectedAddress.city + " " + selectedAddress.country;
            String address = selectedAddress.address;
            cityText.setText(city.trim());
            addressText.setText(address.trim());
            devDateText.setText(selectedAddress.dev_date);
        }
    }

    /**
     * Applies selectedState to the three optional sections and picks the first address as the
     * default, replacing any earlier choice; an empty or null list shows the empty-address row
     * instead.
     */
    final void refreshView() {
        if (selectedState == 1) {
            deliveryTimeLayout.setVisibility(View.GONE);
            payWayLayout.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
        } else {
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            payWayLayout.setVisibility(View.VISIBLE);
            remarkLayout.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isNotEmpty(addresses)) {
            addressEmptyLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            selectedAddress = addresses.get(0);
            refreshAddress();
        } else {
            addressEmptyLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Queues the order check, the address list and the delivery times together, each answered
        // by its own callback holding this activity.
        RequestManager.getInstance(activity).addRequest(new OrderCheckRequest(new OrderCheckCallback(this)).setShouldCache(false));
        RequestManager.getInstance(activity).addRequest(new AddressListRequest(new AddressListCallback(this)).setShouldCache(false));
        RequestManager.getInstance(activity).addRequest(new DeliveryTimeRequest(new DeliveryTimeCallback(this)).setShouldCache(false));
    }

    /**
     * Sends the order with an empty note, the coupon id as a string ("0" without a coupon), the
     * delivery date from selectedAddress and the device info; the loading dialog goes to the
     * callback along with this activity.
     */
    private void createOrder(String cartCares, int addrid, int couponcare) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.showLoading();
        RequestManager.getInstance(activity).addRequest(
                new CreateOrderRequest(new CreateOrderCallback(this, loadingDialog))
                        .setCartInfo(cartCares)
                        .setAddrId(addrid)
                        .setDevDate(selectedAddress.dev_date)
                        .setNote("")
                        .setCouponId(couponcare + "")
                        .setDeviceInfo(CommonUtils.getDeviceInfo(activity))
                        .setShouldCache(false));
    }

}
