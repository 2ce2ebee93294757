/*
 * Runs the screen where a user arranges the return of an order's box. It loads the user's
 * addresses and the return couriers in parallel, and fills the product lists and the address only
 * after both have arrived. Each address change reloads the couriers, and the selected courier's
 * type decides what follows: type 0 opens a reserve-time picker, type 1 shows a locker map marker
 * and a guide link and may need real-name verification, and type 2 shows neither. Submitting
 * checks the address, courier and time, may show a hint dialog first, and then posts the
 * reservation. handleRevertResult sends a successful result to a success or payment screen and
 * finishes.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenor.adhocsdk.AdhocTracker;
import com.afollestad.materialdialogs.GravityEnum;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.adapter.RevertProductAdapter;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.DeliveryReserveTimeBean;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.ui.bean.ReserveInfoBean;
import com.valnoza.ui.bean.RevertDoneBean;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.ui.bean.SudiyiBoxBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.LinkUtils;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;
import com.valnoza.widget.AppDialog;
import com.valnoza.widget.BottomDialog;
import com.valnoza.widget.CountDownTimer2;
import com.valnoza.widget.LoadingDialog;
import com.valnoza.widget.wheelview.LoopView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RevertActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Comes from the "activityInfo" extra's orderId or from the "orderinfoid" long extra; onCreate
     * calls finish for 0 or -1. Every request sends it as a string.
     */
    private Long orderId;
    private RelativeLayout addAddressLayout;
    private RelativeLayout addressInfoLayout;
    private TextView returnAddressText;
    private TextView consigneeText;
    private TextView mobileText;
    private TextView regionText;
    private TextView addressDetailText;
    private RelativeLayout reserveTimeLayout;
    private TextView submitText;
    private LinearLayout orderDetailsLayout;
    private LinearLayout payDetailsLayout;

    /**
     * Non-null only when the screen was opened with the "activityInfo" extra. It makes back
     * presses show the leave dialog and allows the countdown.
     */
    ReserveInfoBean reserveInfo;
    private ListView orderListView;
    private ListView payListView;
    private List<BoxClothInfoBean> orderDetails;
    private List<BoxClothInfoBean> payOrderDetails;
    private RevertProductAdapter orderDetailAdapter;
    private RevertProductAdapter payDetailAdapter;
    TextView countdownText;
    TextView reserveTimeText;
    private MapView mapView;
    private View timeSection, courierSection;
    private FrameLayout raiderSection;
    private TextView courierTitleText, raidersLinkText;
    private RecyclerView courierRecyclerView;
    /**
     * Backs both the time picker and the selected indices. It is refilled in place from
     * reserveTimesByCourier or by loadReserveTimes, and is never replaced.
     */
    List<DeliveryReserveTimeBean> reserveTimes;
    /**
     * Reserve times cached per courierId. updateReserveSection reads this cache first and uses an
     * entry only when it is non-empty, so an empty list leads to another load.
     */
    Map<String, List<DeliveryReserveTimeBean>> reserveTimesByCourier;
    /**
     * -1 means no time is chosen, and submitReserve rejects a type 0 courier while either index is
     * -1. The date index points into reserveTimes and the period index into that day's period
     * list.
     */
    int selectedDateIndex = -1, selectedPeriodIndex = -1;
    /**
     * False until the first Sudiyi courier list arrives. At that point the location permission is
     * requested once; later arrivals recentre the map instead.
     */
    private boolean locationRequested = false;
    AMap aMap;
    LoadingDialog loadingDialog;
    /**
     * Set when updateCouriers moves the camera to the selected address. showNearbyBoxes and
     * loadNearbyBoxes do nothing while it is null.
     */
    LatLng addressLatLng;
    private CountDownTimer2 countdownTimer;
    private RecyclerView.ItemDecoration itemDecoration = new RevertActivityItemDecoration(this);
    /**
     * Counts successful initial loads; onLoadFinished fills the screen when it reaches 2, and
     * getDefaultData resets it.
     */
    private int loadCount = 0;
    RevertCourierAdapter courierAdapter;
    List<AddressBean> addresses;
    List<RevertDoneBean.RevertCouriersBean> couriers;
    /**
     * Locker lists cached per courierId. containsKey, not emptiness, decides reuse, so a cached
     * empty list is shown without reloading.
     */
    Map<String, List<SudiyiBoxBean>> sudiyiBoxesByCourier;
    AddressBean selectedAddress;
    /**
     * Cleared by loadCouriersForAddress and set to the default courier by updateCouriers. Its type
     * field drives updateReserveSection and submitReserve.
     */
    RevertDoneBean.RevertCouriersBean selectedCourier;
    /**
     * The latest courier and return info, read by fillRevertInfo, updateCouriers and
     * submitReserve; the real-name result branch below updates its realNameInfo.isAut.
     */
    RevertDoneBean revertDone;

    /**
     * Request 500 returns from the location permission settings and asks again whatever the result
     * code. The other requests count only with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 定位权限设置返回
        if (requestCode == 500) {
            requestLocationPermission();
        }
        if (resultCode == Activity.RESULT_OK) {
            // 1795 is the address picker; showAddress then reloads the couriers for the new
            // address.
            if (requestCode == 1795) {
                //选址结果
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                showAddress();
            } else if (requestCode == 1796) {
                //编辑结果
                selectedAddress = (AddressBean) data.getSerializableExtra("address");
                // The address made in EditAddressActivity is appended so the list holds it, then
                // shown like a picked one.
                addresses.add(selectedAddress);
                showAddress();
            } else if (requestCode == 1797) {
                //速递易实名认证结果
                if (data != null) {
                    String resultParam = data.getStringExtra("resultParam");
                    // "1" marks the user verified, so submitReserve will not open verification
                    // again, and submits a type 1 reservation at once with no date or time. "2"
                    // marks the check failed, so the next submit shows the real-name dialog.
                    if ("1".equals(resultParam)) {
                        if (revertDone.realNameInfo != null)
                            revertDone.realNameInfo.isAut = "1";
                        if (selectedCourier != null) {
                            reserveCourier(selectedAddress.addrId, String.valueOf(orderId), null, null, 1, selectedCourier.courierId);
                        }
                    } else if ("2".equals(resultParam)) {
                        if (revertDone.realNameInfo != null)
                            revertDone.realNameInfo.isAut = "2";
                    }
                }
            } else if (requestCode == 501) {
                //菜鸟返回
                RevertResultBean revertResultBean = (RevertResultBean) data.getSerializableExtra("cainiaoResult");
                // 501 carries the reservation result from the courier page opened for that
                // courier.
                showRevertResultOrFinish(revertResultBean);
            }
        }
    }

    private void showRevertResultOrFinish(RevertResultBean revertResultBean) {
        // Only an appointStatus of "true", in any letter case, proceeds; any other result leaves
        // the screen open.
        if (revertResultBean != null && "true".equalsIgnoreCase(revertResultBean.appointStatus)) {
            handleRevertResult(revertResultBean, null, null);
        }
    }

    /**
     * Routes on two parsed flags. With isFeedback 0 and orderMade 1 it goes to goToFinish; with
     * isFeedback 0 and another orderMade it opens the no-feedback success screen with the order
     * and courier ids. With another isFeedback and orderMade 1 it goes to goToOrderSuccess, and
     * otherwise to the no-feedback screen without ids. For example, "0" and "1" leads to
     * goToFinish. Every branch then sets RESULT_OK and finishes.
     */
    void handleRevertResult(RevertResultBean revertResultBean, String courierId, String courierType) {
        int isFeedback = NumberParser.parseInt(revertResultBean.isFeedback);
        int orderMade = NumberParser.parseInt(revertResultBean.orderMade);
        if (isFeedback == 0) {
            if (orderMade == 1) {
                goToFinish(String.valueOf(orderId), courierId, courierType);
            } else {
                NavigationUtils.openRevertSuccessNoFeedback(mActivity, revertResultBean, String.valueOf(orderId), courierId, courierType);
            }
        } else {
            if (orderMade == 1) {
                goToOrderSuccess();
            } else {
                NavigationUtils.openRevertSuccessNoFeedback(mActivity, revertResultBean, null, null, null);
            }
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * When reserveInfo is set, the press is ignored here, because onKeyUp shows the leave dialog
     * instead.
     */
    @Override
    public void onBackPressed() {
        if (reserveInfo == null)
            super.onBackPressed();
    }

    /**
     * Swipe-back is turned off so leaving always passes through the back handling.
     */
    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Reset before both requests start so that onLoadFinished counts only this round.
        loadCount = 0;
        ProductApi.getInstance().loadAddresses(lifecycleDestroy(), new RevertAddressCallback(this));

        // The null address id asks for couriers with no address chosen; loadCouriersForAddress
        // repeats this with the selected address.
        ProductApi.getInstance().loadRevertCouriers("0", String.valueOf(orderId), null, lifecycleDestroy(), new RevertDoneCallback2(this));
    }

    /**
     * Example: the address load succeeds and loadCount becomes 1, then the courier load succeeds
     * and it becomes 2, so the screen is filled once. A failure calls refreshData and leaves the
     * count alone, and a later third success does not fill again.
     */
    void onLoadFinished(boolean success) {
        if (success) {
            loadCount++;
            // 地址和归还信息都加载完成后再填充界面
            if (loadCount == 2) {
                fillRevertInfo();
                endNetAssessData();
            }
        } else {
            refreshData();
        }
    }

    /**
     * aMap is fetched once and reused. All gestures and zoom controls are off, so the map acts as
     * a fixed preview, and taps go to RevertMapClickListener.
     */
    void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeWidth(0f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // Continuous-mode location interval in milliseconds.
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_position));// 设置小蓝点的图标
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        aMap.setOnMapClickListener(new RevertMapClickListener(this));

        // Zooms to five levels below the maximum; updateCouriers uses the same level when
        // recentring.
        final float maxZoomLevel = aMap.getMaxZoomLevel() - 5;
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(maxZoomLevel));//地图缩放级别

        aMap.setOnMyLocationChangeListener(new RevertLocationListener(this, maxZoomLevel));
    }

    /**
     * The lists are created before their adapters and are later changed only with clear, addAll
     * and notify, so adapter and activity always share the same list objects.
     */
    private void initViews() {
        setTitle(getString(R.string.wyer_title_confirm_return));

        reserveTimeLayout = (RelativeLayout) findViewById(R.id.rl_revert_reserve_time);
        addAddressLayout = (RelativeLayout) findViewById(R.id.rl_revert_add_address);
        addressInfoLayout = (RelativeLayout) findViewById(R.id.rl_revert_address_layout);
        reserveTimeText = (TextView) findViewById(R.id.revert_time_value);
        consigneeText = (TextView) findViewById(R.id.revert_address_consignee);
        mobileText = (TextView) findViewById(R.id.revert_address_mobile);
        regionText = (TextView) findViewById(R.id.revert_address_region);
        addressDetailText = (TextView) findViewById(R.id.revert_address_address);
        submitText = (TextView) findViewById(R.id.tv_revert_submit);
        returnAddressText = (TextView) findView(R.id.revert_address_rettext);
        countdownText = (TextView) findView(R.id.revert_end_time);
        payDetailsLayout = (LinearLayout) findView(R.id.ll_revert_pay_layout);
        orderDetailsLayout = (LinearLayout) findView(R.id.ll_revert_product_layout);
        orderListView = (ListView) findView(R.id.list_revert_product);
        payListView = (ListView) findView(R.id.list_revert_pay_product);

        mapView = (MapView) findViewById(R.id.map_view);
        timeSection = findViewById(R.id.rl_deli_time_section);
        raiderSection = (FrameLayout) findViewById(R.id.revert_raiders_section);
        courierSection = findViewById(R.id.rl_revert_way_title);
        courierTitleText = (TextView) findViewById(R.id.revert_way_title);
        raidersLinkText = (TextView) findViewById(R.id.tv_revert_raiders_link);
        courierRecyclerView = (RecyclerView) findViewById(R.id.rv_revert_courier);

        couriers = new ArrayList<>();
        orderDetails = new ArrayList<>();
        payOrderDetails = new ArrayList<>();
        orderDetailAdapter = new RevertProductAdapter(mActivity, orderDetails);
        payDetailAdapter = new RevertProductAdapter(mActivity, payOrderDetails);
        payListView.setAdapter(payDetailAdapter);
        orderListView.setAdapter(orderDetailAdapter);

        courierAdapter = new RevertCourierAdapter(mActivity, couriers);
        // Courier cards scroll horizontally, with spacing from itemDecoration.
        courierRecyclerView.addItemDecoration(itemDecoration);
        courierRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        courierRecyclerView.setAdapter(courierAdapter);

        reserveTimes = new ArrayList<>();
        addresses = new ArrayList<>();

        reserveTimeLayout.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        addressInfoLayout.setOnClickListener(this);
        submitText.setOnClickListener(this);
        raidersLinkText.setOnClickListener(this);


        // The back arrow repeats the back-key rule: it closes directly without reserveInfo and
        // otherwise asks first.
        setLeftButton(R.mipmap.arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reserveInfo == null) {
                    finish();
                } else {
                    showLeaveDialog();
                }
            }
        });
        setRightButton(R.mipmap.txt_revert_notice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.openRevertNotice(mActivity, "");
            }
        });
    }

    /**
     * The submit button passes true so that a courier's hint dialog can be shown before reserving.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_revert_add_address: {
                Intent intent = new Intent(mActivity, EditAddressActivity.class);
                mActivity.startActivityForResult(intent, 1796);
                break;
            }
            case R.id.tv_revert_submit:
                submitReserve(true);
                break;
            case R.id.rl_revert_reserve_time:
                // showTimePicker reads reserveTimes.get(0), so an empty list shows a toast and the
                // picker is not opened.
                if (!CommonUtils.isNotEmpty(reserveTimes)) {
                    ToastUtil.showToastCompat(mActivity, getString(R.string.revert_no_reserve_time));
                    break;
                }
                showTimePicker();
                break;
            case R.id.rl_revert_address_layout:
                // The result comes back in onActivityResult under 1795.
                NavigationUtils.openSelectAddress(mActivity, selectedAddress, 1795);
                break;
            case R.id.tv_revert_raiders_link:
                // The guide link opens only when a courier is selected.
                if (selectedCourier != null) {
                    LinkUtils.openUrl(mActivity, selectedCourier.raidersUrl);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The -1 resets come first, so a failed lookup leaves the state as no time chosen, which
     * submitReserve then blocks.
     */
    void setDefaultReserveTime() {
        // 第一天和它的第一个时段都查到后才默认选中; 查不到(没有时间或当天没有时段)时算作未选时间
        selectedDateIndex = -1;
        selectedPeriodIndex = -1;
        try {
            if (CommonUtils.isNotEmpty(reserveTimes)) {
                DeliveryReserveTimeBean dateReserveTimeBean = reserveTimes.get(0);
                String timeText = dateReserveTimeBean.date + " " + dateReserveTimeBean.period.get(0);
                selectedDateIndex = 0;
                selectedPeriodIndex = 0;
                // A doubleBox of "1" colours the text with app_color; any other value uses the
                // minor text colour, in the same way as the picker's confirm.
                if ("1".equals(dateReserveTimeBean.doubleBox)) {
                    reserveTimeText.setTextColor(getResources().getColor(R.color.app_color));
                } else {
                    reserveTimeText.setTextColor(getResources().getColor(R.color.texrt_minor_color));
                }
                reserveTimeText.setText(timeText);
            }
        } catch (Exception ignore) {
        }
    }


    void updateCouriers() {
        // The location steps run only for a Sudiyi courier list; the courier list below is updated
        // in every case.
        if (RevertDoneBean.isSudiyi(revertDone.couriers)) {
            if (locationRequested) {
                if (aMap == null)
                    return;
                //定位无效时, 移动到所选地址的位置
                Location location = aMap.getMyLocation();
                // Example: a fix of (0, 0) with address longitude "116.4" and latitude "39.9"
                // moves the camera to (39.9, 116.4) and records it in addressLatLng. An address
                // with either value at 0 or below is ignored.
                if (location != null && location.getLongitude() <= 0 && location.getLatitude() <= 0) {
                    double longitude = NumberParser.parseDouble(selectedAddress.longitude);
                    double latitude = NumberParser.parseDouble(selectedAddress.latitude);
                    if (longitude > 0 && latitude > 0) {
                        LatLng latLng = new LatLng(latitude, longitude);
                        final float maxZoomLevel = aMap.getMaxZoomLevel() - 5;
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, maxZoomLevel));
                        addressLatLng = latLng;
                    }
                }
            } else {
                // Set before requesting, so any later call goes to the recentring branch.
                locationRequested = true;
                //首次请求定位权限
                requestLocationPermission();
                if (!DefaultInfoPrefs.getInstance().contains("")) {
                    showTipDialog();
                    DefaultInfoPrefs.getInstance().put("", true);
                }
            }
        }
        // With couriers, the list is copied into the adapter's list and the default courier is
        // chosen. updateReserveSection then shows that courier's section. Without couriers, the
        // courier and time sections are hidden.
        if (CommonUtils.isNotEmpty(revertDone.couriers)) {
            courierSection.setVisibility(View.VISIBLE);
            courierTitleText.setVisibility(View.VISIBLE);
            courierRecyclerView.setVisibility(View.VISIBLE);

            courierAdapter.setServiceUrl(revertDone.cainiaoIntroductionUrl);
            couriers.clear();
            couriers.addAll(revertDone.couriers);
            selectedCourier = RevertDoneBean.getDefaultSelectCouriers(couriers);
            if (selectedCourier != null) {
                // The flag is set on the chosen bean itself, which is also an element of the
                // adapter's list.
                selectedCourier.isSelected = true;
            }
            courierAdapter.notifyDataSetChanged();
            updateReserveSection();
        } else {
            courierSection.setVisibility(View.GONE);
            courierTitleText.setVisibility(View.GONE);
            timeSection.setVisibility(View.GONE);
            reserveTimeLayout.setVisibility(View.GONE);
            courierRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once both initial loads have succeeded. Each list section is shown only when the
     * response has items.
     */
    private void fillRevertInfo() {
        if (!TextUtils.isEmpty(revertDone.returnAddress)) {
            // Turns literal backslash-n pairs from the response into line breaks, so "A\nB" spread
            // over two characters becomes two lines.
            returnAddressText.setText(revertDone.returnAddress.replace("\\n", "\n"));
        }
        if (CommonUtils.isNotEmpty(revertDone.payOrderDetails)) {
            payDetailsLayout.setVisibility(View.VISIBLE);
            payOrderDetails.clear();
            payOrderDetails.addAll(revertDone.payOrderDetails);
            payDetailAdapter.notifyDataSetChanged();
        } else {
            payDetailsLayout.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(revertDone.orderDetails)) {
            orderDetailsLayout.setVisibility(View.VISIBLE);
            orderDetails.clear();
            orderDetails.addAll(revertDone.orderDetails);
            orderDetailAdapter.notifyDataSetChanged();
        } else {
            orderDetailsLayout.setVisibility(View.GONE);
        }

        if (CommonUtils.isNotEmpty(addresses)) {
            addAddressLayout.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);
            // The first address becomes the default, and showAddress then starts the courier
            // reload for it.
            selectedAddress = addresses.get(0);
            showAddress();
        } else {
            // With no address, only the add-address entry stays visible, because courier and time
            // choices depend on an address.
            addAddressLayout.setVisibility(View.VISIBLE);
            addressInfoLayout.setVisibility(View.GONE);
            timeSection.setVisibility(View.GONE);
            reserveTimeLayout.setVisibility(View.GONE);
            raiderSection.setVisibility(View.GONE);
            raidersLinkText.setVisibility(View.GONE);
            courierSection.setVisibility(View.GONE);
            courierTitleText.setVisibility(View.GONE);
        }
    }


    /**
     * The caches and loading dialog must exist before any callback runs, and courierAdapter must
     * already be built by initViews.
     */
    private void initData() {
        reserveTimesByCourier = new HashMap<>();
        sudiyiBoxesByCourier = new HashMap<>();

        loadingDialog = new LoadingDialog(mActivity, R.style.common_loading_dialog_style, false);

        courierAdapter.setItemClickListener(new RevertCourierClickListener(this));


        if (reserveInfo == null) {
            // Without reserveInfo a fixed prompt fills the return address line; fillRevertInfo
            // overwrites it later when the response has a return address.
            returnAddressText.setText("\u5982\u679c\u9700\u8981\u5f52\u8fd8\u7684\u8863\u7bb1\u672a\u8ba9\u5feb\u9012\u5458\u53d6\u8d70\uff0c\u53ef\u5728\u6b64\u5904\u9884\u7ea6\u4e0a\u95e8\u53d6\u4ef6");
            countdownText.setVisibility(View.GONE);
        } else {
            if (reserveInfo.showCountdown) {
                // The countdown runs only when showCountdown is set and more than zero seconds
                // remain. It ticks every 1000 ms, and "00" pads each field to two digits, so 5
                // shows as "05".
                if (reserveInfo.countdownInSec <= 0) {
                    countdownText.setVisibility(View.GONE);
                } else {
                    countdownText.setVisibility(View.VISIBLE);
                    final DecimalFormat df = new DecimalFormat("00");
                    countdownTimer = new RevertCountDownTimer(this, reserveInfo.countdownInSec, 1000, df);
                    countdownTimer.start();
                }
            } else {
                countdownText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The order matters: the views come first, then MapView.onCreate, then initData, which uses
     * the courier adapter, and the loads start last so their callbacks find the views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revert);

        if (getIntent().hasExtra("activityInfo")) {
            reserveInfo = (ReserveInfoBean) getIntent().getSerializableExtra("activityInfo");
            orderId = NumberParser.parseLong(reserveInfo.orderId);
        } else {
            orderId = getIntent().getLongExtra("orderinfoid", 0);
        }
        // 0 is the default when the "orderinfoid" extra is missing.
        if (orderId == 0 || orderId == -1) {
            finish();
        }
        initViews();
        mapView.onCreate(savedInstanceState);
        initData();
        getDefaultData();
    }


    /**
     * The back key is taken on key up. With reserveInfo set, it is consumed and the leave dialog
     * shows.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (reserveInfo == null) {
                result = super.onKeyUp(keyCode, event);
            } else {
                showLeaveDialog();
                result = true;
            }
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so the timer stops updating countdownText.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
        // MapView needs each lifecycle step forwarded; the four overrides here do that.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 显示温馨提示dialog
     */
    void showNoticeDialog() {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title(getString(R.string.global_white_tips))
                .titleGravity(GravityEnum.CENTER)
                .content(getString(R.string.revert_notice_content))
                .contentColor(getResources().getColor(R.color.color_000000))
                .positiveText(getString(R.string.global_okey))
                .positiveColor(getResources().getColor(R.color.app_color_blue))
                .show();
    }

    /**
     * 显示离开提示dialog
     */
    void showLeaveDialog() {
        // With autoDismiss(false) and cancelable(false), the dialog closes only when
        // RevertLeaveDialogCallback dismisses it.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .content(getString(R.string.revert_leave_tip))
                .contentColor(getResources().getColor(R.color.color_000000))
                .positiveText(getString(R.string.confirm))
                .positiveColor(getResources().getColor(R.color.app_color))
                .negativeText(getString(R.string.cancel))
                .negativeColor(getResources().getColor(R.color.color_333333))
                .cancelable(false)
                .autoDismiss(false)
                .callback(new RevertLeaveDialogCallback(this))
                .show();
    }


    /**
     * 显示未预约提示dialog
     */
    void showCancelDialog() {
        // Like the leave dialog, it stays open until RevertConfirmDialogCallback acts.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title(getString(R.string.global_white_tips))
                .titleGravity(GravityEnum.CENTER)
                .content(getString(R.string.revert_unreserve_tip))
                .contentColor(getResources().getColor(R.color.color_000000))
                .positiveText(getString(R.string.global_okey))
                .positiveColor(getResources().getColor(R.color.app_color))
                .cancelable(false)
                .autoDismiss(false)
                .callback(new RevertConfirmDialogCallback(this))
                .show();


    }

    /**
     * Any address change lands here and reloads the couriers, so the courier options always match
     * the address shown. A null address changes nothing.
     */
    private void showAddress() {
        if (selectedAddress != null) {
            addAddressLayout.setVisibility(View.GONE);
            addressInfoLayout.setVisibility(View.VISIBLE);
            courierSection.setVisibility(View.VISIBLE);
            courierTitleText.setVisibility(View.VISIBLE);
            consigneeText.setText(selectedAddress.consignee);
            mobileText.setText(selectedAddress.mobile);
            // The three region parts are joined with spaces and trimmed, so an empty last part
            // leaves no trailing space.
            String region = selectedAddress.province + " " + selectedAddress.city + " " + selectedAddress.country;
            String address = selectedAddress.address;
            regionText.setText(region.trim());
            addressDetailText.setText(address.trim());

            loadCouriersForAddress();
        }
    }

    /**
     * Type 0 is pickup with a reserve time, type 1 is a locker with map and guide, and type 2
     * shows neither section. Any other type leaves the visibility unchanged.
     */
    void updateReserveSection() {
        if (selectedCourier == null) {
            timeSection.setVisibility(View.GONE);
            reserveTimeLayout.setVisibility(View.GONE);
            raiderSection.setVisibility(View.GONE);
            raidersLinkText.setVisibility(View.GONE);
        } else {
            int reserveType = NumberParser.parseInt(selectedCourier.type);
            if (reserveType == 0) {
                // 上门取件: 选择预约时间
                timeSection.setVisibility(View.VISIBLE);
                reserveTimeLayout.setVisibility(View.VISIBLE);
                raiderSection.setVisibility(View.GONE);
                raidersLinkText.setVisibility(View.GONE);

                // Cached times are copied in and the first one is preselected. Otherwise
                // loadReserveTimes fetches them, with the loading dialog showing.
                List<DeliveryReserveTimeBean> dtos = reserveTimesByCourier.get(selectedCourier.courierId);
                if (CommonUtils.isNotEmpty(dtos)) {
                    reserveTimes.clear();
                    reserveTimes.addAll(dtos);
                    setDefaultReserveTime();
                } else {
                    loadReserveTimes(selectedCourier.courierId);
                }
            } else if (reserveType == 1) {
                // 快递柜: 显示地图和攻略
                timeSection.setVisibility(View.GONE);
                reserveTimeLayout.setVisibility(View.GONE);
                raiderSection.setVisibility(View.VISIBLE);

                // The guide text line shows only when raidersContent is non-empty, and that
                // content is put into the formatted link string.
                if (TextUtils.isEmpty(selectedCourier.raidersContent)) {
                    raidersLinkText.setVisibility(View.GONE);
                } else {
                    raidersLinkText.setVisibility(View.VISIBLE);
                    raidersLinkText.setText(getString(R.string.revert_check_raiders_link, selectedCourier.raidersContent));
                }

                // A cached entry is shown even if it is empty. Otherwise loadNearbyBoxes runs,
                // which needs addressLatLng.
                if (sudiyiBoxesByCourier.containsKey(selectedCourier.courierId)) {
                    List<SudiyiBoxBean> dtos = sudiyiBoxesByCourier.get(selectedCourier.courierId);
                    showNearbyBoxes(dtos);
                } else {
                    loadNearbyBoxes();
                }
            } else if (reserveType == 2) {
                timeSection.setVisibility(View.GONE);
                reserveTimeLayout.setVisibility(View.GONE);
                raiderSection.setVisibility(View.GONE);
                raidersLinkText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据快递加载可预约的时间段
     */
    private void loadReserveTimes(String courierId) {
        // The courierId is passed to the callback as well, which lets the result be tied to the
        // courier it was requested for.
        loadingDialog.show();
        ProductApi.getInstance().getReserveTimes(String.valueOf(orderId), courierId, selectedAddress.addrId, lifecycleDestroy(), new RevertDeliveryTimeCallback(this, courierId));
    }

    void showNearbyBoxes(List<SudiyiBoxBean> boxes) {
        // Needs both the map and an address position. It puts a marker on the address whose title
        // says whether any lockers are nearby, and opens its info window at once.
        if (aMap != null && addressLatLng != null) {
            aMap.setInfoWindowAdapter(new RevertMapInfoWindowAdapter(this));
            MarkerOptions markOption = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_position))
                    .anchor(0.5f, 0.5f)
                    .position(addressLatLng)
                    .title(CommonUtils.isNotEmpty(boxes) ? "附近有快递柜" : "附近暂无快递柜")
                    .snippet(CommonUtils.isNotEmpty(boxes) ? "" : "");
            aMap.addMarker(markOption).showInfoWindow();
        }
    }

    /**
     * Checks run in order: address, then courier, then a time for type 0. Passing false skips the
     * hint dialogs. Example: type 0, a date whose doubleBox is "1", and both double-box hint
     * fields set means the hint dialog shows and nothing is submitted yet.
     */
    void submitReserve(boolean reserveHint) {
        if (selectedAddress == null) {
            ToastUtil.showToastCompat(mActivity, getString(R.string.revert_address_null));
            return;
        }
        if (selectedCourier == null) {
            ToastUtil.showToastCompat(mActivity, getString(R.string.revert_courier_null));
            return;
        }

        int reserveType = NumberParser.parseInt(selectedCourier.type);
        if (reserveType == 0) {
            if (selectedDateIndex == -1 || selectedPeriodIndex == -1) {
                ToastUtil.showToastCompat(mActivity, getString(R.string.revert_reserve_time_null));
                return;
            }
        }

        String reserveTime = null, reserveDate = null;
        boolean doubleBox = false;
        if (reserveType == 0) {
            try {
                // Lookups that fail leave the date and time null and doubleBox false.
                DeliveryReserveTimeBean reserveTimeBean = reserveTimes.get(selectedDateIndex);
                doubleBox = "1".equals(reserveTimeBean.doubleBox);
                reserveDate = reserveTimeBean.date;
                reserveTime = reserveTimeBean.period.get(selectedPeriodIndex);
            } catch (Exception ignored) {
            }
        }

        if (reserveHint) {
            if (doubleBox) {
                if (!TextUtils.isEmpty(selectedCourier.doubleBoxReserveHintTitle)
                        && !TextUtils.isEmpty(selectedCourier.doubleBoxReserveHintContent)) {
                    showHintDialog(selectedCourier.doubleBoxReserveHintTitle, selectedCourier.doubleBoxReserveHintContent);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(selectedCourier.boxReserveHintTitle)
                        && !TextUtils.isEmpty(selectedCourier.boxReserveHintContent)) {
                    showHintDialog(selectedCourier.boxReserveHintTitle, selectedCourier.boxReserveHintContent);
                    return;
                }
            }
        }

        // 速递易需先完成实名认证: 0 未认证, 2 认证失败
        if (reserveType == 1
                && revertDone.realNameInfo != null
                && NumberParser.parseInt(revertDone.realNameInfo.isAut) == 0) {
            Intent openSudiyi = new Intent(mActivity, SudiyiIdentityActivity.class);
            mActivity.startActivityForResult(openSudiyi, 1797);
        } else if (reserveType == 1
                && revertDone.realNameInfo != null
                && NumberParser.parseInt(revertDone.realNameInfo.isAut) == 2) {
            showRealNameDialog();
        } else {
            // Types 0 and 2, and type 1 once verified or without realNameInfo, reserve directly;
            // only type 0 sends a date and time.
            reserveCourier(selectedAddress.addrId, String.valueOf(orderId), reserveDate, reserveTime,
                    reserveType, selectedCourier.courierId);
        }
    }

    private void reserveCourier(String addressId, String orderId, String reserveDate,
                        String reserveTime, int reserveType, String courierId) {
        // The courier's raw type string goes to the server, and the parsed type and chosen time go
        // to the result callback.
        loadingDialog.show();
        ProductApi.getInstance().submitCourierReserve(
                selectedCourier.type, addressId, orderId, reserveDate, reserveTime, courierId, lifecycleDestroy(),
                new RevertResultCallback(this, reserveType, orderId, reserveDate, reserveTime));
    }

    private void loadNearbyBoxes() {
        // Without an address position no request is sent, and the locker marker stays absent.
        if (addressLatLng != null) {
            ProductApi.getInstance().loadNearbyBoxes(String.valueOf(addressLatLng.longitude), String.valueOf(addressLatLng.latitude), selectedCourier.courierId,
                    lifecycleDestroy(), new RevertBoxListCallback(this));
        }
    }

    /**
     * 根据地址加载配送方式
     */
    private void loadCouriersForAddress() {
        // selectedCourier is cleared first, so submitReserve refuses to submit until a new courier
        // list is applied.
        loadingDialog.show();
        selectedCourier = null;
        ProductApi.getInstance().loadRevertCouriers("0", String.valueOf(orderId), selectedAddress.addrId, lifecycleDestroy(), new RevertDoneRefreshCallback(this));
    }


    /**
     * 显示速递易实名认证提示dialog
     */
    private void showRealNameDialog() {
        // The path after verification has failed, reached from submitReserve when isAut is 2; its
        // buttons are handled by RealNameDialogCallback.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(mActivity)
                .title("")
                .titleColor(getResources().getColor(R.color.color_000000))
                .content("请重新预约其他快递归还或者联系客服进行实名认证")
                .contentColor(getResources().getColor(R.color.color_000000))
                .positiveText(getString(R.string.yies_know))
                .positiveColor(getResources().getColor(R.color.app_color))
                .negativeColor(getResources().getColor(R.color.color_333333))
                .negativeText(getString(R.string.sudiyi_identity_submit))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .callback(new RealNameDialogCallback(this))
                .show();
    }

    /**
     * 显示预约提示dialog
     */
    private void showHintDialog(String title, String content) {
        // Shows a courier's reserve hint in place of submitting; RevertDialogCallback handles the
        // confirm button.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(mActivity)
                .title(title)
                .titleColor(getResources().getColor(R.color.color_000000))
                .titleGravity(GravityEnum.START)
                .content(content)
                .contentColor(getResources().getColor(R.color.color_000000))
                .positiveText(getString(R.string.confirm))
                .positiveColor(getResources().getColor(R.color.app_color))
                .callback(new RevertDialogCallback(this))
                .show();
    }

    /**
     * 跳转到完成界面, 需支付运费时先跳转支付
     */
    private void goToFinish(String orderId, String courierId, String courierType) {
        // Both success routes read the same extras from the launching intent. A courier info
        // needPay of "1" goes to PayExpressActivity first; otherwise the revert success screen
        // gets the order and courier ids.
        AdhocTracker.track("Finish_Order", 1);

        PlaceOrderResultBean orderResultBean = (PlaceOrderResultBean) getIntent().getSerializableExtra(OrderFinishActivity.successInfoKey);
        AddressBean.CourierInfoBean courierInfoBean = (AddressBean.CourierInfoBean) getIntent().getSerializableExtra(PayExpressActivity.courierInfoKey);
        if (courierInfoBean != null && courierInfoBean.needPay != null && "1".equals(courierInfoBean.needPay)) {
            PayExpressActivity.start(mActivity, orderResultBean, courierInfoBean);
        } else {
            NavigationUtils.openRevertSuccess(mActivity, orderResultBean, orderId, courierId, courierType, "");
        }

    }

    /**
     * 加载归还配置
     */
    void loadRevertConfig() {
        // RevertFinishCallback receives the settings response.
        ProductApi.getInstance().loadRevertSettings(lifecycleDestroy(), new RevertFinishCallback(this));
    }

    private void goToOrderSuccess() {
        // Has the same payment check as goToFinish, but the no-payment route opens
        // OrderSuccessActivity with orderInfoId from the success extra.
        AdhocTracker.track("Finish_Order", 1);

        PlaceOrderResultBean orderResultBean = (PlaceOrderResultBean) getIntent().getSerializableExtra(OrderFinishActivity.successInfoKey);
        AddressBean.CourierInfoBean courierInfoBean = (AddressBean.CourierInfoBean) getIntent().getSerializableExtra(PayExpressActivity.courierInfoKey);
        if (courierInfoBean != null && courierInfoBean.needPay != null && "1".equals(courierInfoBean.needPay)) {
            PayExpressActivity.start(mActivity, orderResultBean, courierInfoBean);
        } else {
            OrderSuccessActivity.start(mActivity, orderResultBean.orderInfoId);
        }
    }

    private void requestLocationPermission() {
        // Uses request code 500, the same code onActivityResult uses to ask again after returning
        // from settings.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        performCodeWithPermission(
                getString(R.string.permission_camera_message),
                500,
                perms, new RevertPermissionCallback(this));
    }

    private void showTipDialog() {
        // The dialog closes only when the tip layout inside it is tapped.
        final AppDialog dialog = new AppDialog(mActivity, R.style.base_dialog);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_revert_choose_product, null);

        LinearLayout tipClickLayout = (LinearLayout) v.findViewById(R.id.ll_revert_location_tip);
        tipClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.setView(v);
        dialog.show();
    }

    /**
     * Each day becomes one wheel entry. A day with no periods shows doubleBoxContext instead of
     * its date, and the first such day is marked as the date wheel's special position.
     */
    private void showTimePicker() {
        final BottomDialog bottomDialog = new BottomDialog(mActivity);
        View timePicker = View.inflate(mActivity, R.layout.dialog_time_picker, null);
        TextView cancelText = (TextView) timePicker.findViewById(R.id.tv_time_cancel);
        TextView confirmText = (TextView) timePicker.findViewById(R.id.tv_time_confirm);
        final LoopView dateLoop = (LoopView) timePicker.findViewById(R.id.loopview_date);
        final LoopView timeLoop = (LoopView) timePicker.findViewById(R.id.loopview_time);

        List<String> dateList = new ArrayList<>();
        boolean specialPos = false;
        for (int i = 0; i < reserveTimes.size(); i++) {
            DeliveryReserveTimeBean dateReserveTimeBean = reserveTimes.get(i);
            if (!CommonUtils.isNotEmpty(dateReserveTimeBean.period) && !specialPos) {
                dateLoop.setSpecialPos(i);
                specialPos = true;
            }

            if (CommonUtils.isNotEmpty(dateReserveTimeBean.period)) {
                dateList.add(dateReserveTimeBean.date);
            } else {
                dateList.add(dateReserveTimeBean.doubleBoxContext);
            }
        }
        dateLoop.setItems(dateList);
        // The picker is left unopened when the only day has no periods. When day 0 has none but
        // day 1 exists, the time wheel starts with day 1's periods.
        if (!CommonUtils.isNotEmpty(reserveTimes.get(0).period) && reserveTimes.size() < 2) {
            ToastUtil.showToastCompat(mActivity, getString(R.string.revert_no_reserve_time));
            return;
        }
        if (CommonUtils.isNotEmpty(reserveTimes.get(0).period)) {
            timeLoop.setItems(reserveTimes.get(0).period);
        } else {
            timeLoop.setItems(reserveTimes.get(1).period);
        }

        timeLoop.setNotLoop();
        dateLoop.setNotLoop();

        dateLoop.setInitPosition(0);
        dateLoop.setTextSize(18);
        timeLoop.setTextSize(18);
        timeLoop.setInitPosition(0);

        // RevertTimeWheelListener gets both wheels and handles date changes.
        dateLoop.setListener(new RevertTimeWheelListener(this, dateLoop, timeLoop));

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }

                // The wheel positions index reserveTimes and that day's period list directly, as
                // dateList has one entry per day.
                int dateIndex = dateLoop.getSelectedItem();
                int periodIndex = timeLoop.getSelectedItem();

                // 日期和时段都查到后才记下所选位置; 查不到(当天没有时段)时保留之前的选择
                try {
                    DeliveryReserveTimeBean dateReserveTimeBean = reserveTimes.get(dateIndex);
                    String timeText = dateReserveTimeBean.date + " " + dateReserveTimeBean.period.get(periodIndex);
                    selectedDateIndex = dateIndex;
                    selectedPeriodIndex = periodIndex;
                    if ("1".equals(dateReserveTimeBean.doubleBox)) {
                        reserveTimeText.setTextColor(getResources().getColor(R.color.app_color));
                    } else {
                        reserveTimeText.setTextColor(getResources().getColor(R.color.texrt_minor_color));
                    }
                    reserveTimeText.setText(timeText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        bottomDialog.setView(timePicker);
        bottomDialog.show();
    }
}
