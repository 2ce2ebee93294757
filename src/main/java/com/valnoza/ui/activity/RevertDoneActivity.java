/*
 * Shows a booked clothing-return order, fetched once by the orderinfoid extra, and lays the page
 * out by the courierType in the response. onCreate reads the intent extras, binds views in
 * initViews and calls getDefaultData. A successful response is stored in revertDoneBean and passed
 * to bindData. Type 0 shows the pickup time and address, type 2 shows a box code, and type 1 first
 * asks for fine location and then calls showSudiyiMap, whose location updates drive
 * loadSudiyiBoxes and showBoxMarker. The MapView is forwarded create, resume, pause, save-state
 * and destroy, and onClick reads the same revertDoneBean to choose each tap's action.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.ui.adapter.RevertDoneProductAdapter;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.RevertDoneBean;
import com.valnoza.ui.bean.SudiyiBoxBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看已预约还衣页
 */
public class RevertDoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order id from the orderinfoid extra; it is sent as a string in the revert-info request and
     * passed as is to the reserve-again navigation.
     */
    private Long orderInfoId;
    /**
     * Last successful response; it stays null until getDefaultData succeeds, and is read by
     * bindData, the map methods and onClick.
     */
    RevertDoneBean revertDoneBean;
    /**
     * From the isDress extra; when true, bindData hides reserve-again and shows the fetch tip, the
     * same as when isFetchCloth() is true.
     */
    private boolean isDress;
    private View viewDeliveryTime, viewExpressNormal;
    private RelativeLayout rlDeliveryTime, rlAddress;
    private TextView tvDeliveryTime, tvName, tvPhone, tvCity, tvAddress, tvReserveAgain;
    private TextView topPanel;
    private TextView tvDesc;
    private ImageView ivExpressLogo;
    private TextView tvExpressName;
    private TextView tvServiceExpress;
    private ListView lvReturnProduct, lvNoReturnProduct;
    private RevertDoneProductAdapter returnAdapter, noReturnAdapter;
    /**
     * Backing lists handed to the two adapters in initViews; bindData clears and refills them from
     * payOrderDetails and orderDetails.
     */
    private List<BoxClothInfoBean> returnClothList, noReturnClothList;
    private LinearLayout returnContainer, noReturnContainer,
            llExpressNormal, llExpressCaiNiao, llSudiyiShow;
    private ImageView ivCaiNiaoArrow;
    private TextView tvCaiNiaoBoxContent, tvCaiNiaoBoxCode,
            tvCaiNiaoBoxCancel, tvSudiyiTip, tvSudiyiExpire,
            tvSudiyiQuestionTip;
    private RelativeLayout rlSudiyiQuestion;
    private FrameLayout flSudiyi;
    private MapView mvSudiyi;
    /**
     * Taken from mvSudiyi the first time showSudiyiMap runs and reused after that; showBoxMarker
     * does nothing while it is still null.
     */
    AMap aMap;
    /**
     * Spinner shown while queryCaiNiaoBoxCode waits for the send URL.
     */
    LoadingDialog2 loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_revert_done);

        // A missing extra reads as 0 and closes the page; the rest of onCreate is skipped.
        orderInfoId = getIntent().getLongExtra("orderinfoid", 0L);
        isDress = getIntent().getBooleanExtra("isDress", false);
        if (orderInfoId == 0L) {
            finish();
            return;
        }
        initViews();

        // The MapView must receive onCreate before its map is used, and it can only be reached
        // once initViews has looked it up.
        mvSudiyi.onCreate(savedInstanceState);

        // The request starts only after the views exist, because its success path binds data into
        // them.
        getDefaultData();
    }

    /**
     * Looks up the views, attaches the adapters to empty lists and registers this activity as the
     * click handler for the three tappable views; it must run before any binding code.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_revert_done));
        tvDeliveryTime = findViewById(R.id.tvDeliveryTime);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        tvCity = findViewById(R.id.tvCity);
        tvAddress = findViewById(R.id.tvAddress);
        topPanel = findViewById(R.id.top_panel);
        tvReserveAgain = findViewById(R.id.tvReserveAgain);

        ivExpressLogo = findViewById(R.id.ivExpressLogo);
        tvExpressName = findViewById(R.id.tvExpressName);
        tvServiceExpress = findViewById(R.id.tvServiceExpress);
        tvDesc = findViewById(R.id.tvDesc);

        lvNoReturnProduct = findViewById(R.id.lvNoReturnProduct);
        lvReturnProduct = findViewById(R.id.lvReturnProduct);
        noReturnContainer = findViewById(R.id.llNoReturnClothContainer);
        returnContainer = findViewById(R.id.llReturnClothContainer);
        viewServiceExpress = findViewById(R.id.viewServiceExpress);
        viewDeliveryTime = findViewById(R.id.viewDeliveryTime);
        rlDeliveryTime = findViewById(R.id.rlDeliveryTime);
        viewExpressNormal = findViewById(R.id.viewExpressNormal);
        llSudiyiShow = findViewById(R.id.llSudiyiShow);
        tvSudiyiTip = findViewById(R.id.tvSudiyiTip);

        // The id is spelled rlSuidyiQuestion, and onClick switches on that same id.
        rlSudiyiQuestion = findViewById(R.id.rlSuidyiQuestion);

        flSudiyi = findViewById(R.id.flSuidiyi);
        mvSudiyi = findViewById(R.id.mvSudiyi);

        rlAddress = findViewById(R.id.rlAddress);
        llExpressNormal = findViewById(R.id.llExpressNormal);
        llExpressCaiNiao = findViewById(R.id.llExpressCaiNiao);
        tvCaiNiaoBoxContent = findViewById(R.id.tvCaiNiaoBoxContent);
        tvCaiNiaoBoxCode = findViewById(R.id.tvCaiNiaoBoxCode);
        tvSudiyiExpire = findViewById(R.id.tvSudiyiExpire);
        ivCaiNiaoArrow = findViewById(R.id.ivCaiNiaoArrow);
        tvCaiNiaoBoxCancel = findViewById(R.id.tvCaiNiaoBoxCancle);
        tvSudiyiQuestionTip = findViewById(R.id.tvSudiyiQuestionTip);

        returnClothList = new ArrayList<>();
        noReturnClothList = new ArrayList<>();
        returnAdapter = new RevertDoneProductAdapter(mActivity, returnClothList);
        noReturnAdapter = new RevertDoneProductAdapter(mActivity, noReturnClothList);
        lvNoReturnProduct.setAdapter(noReturnAdapter);
        lvReturnProduct.setAdapter(returnAdapter);

        tvReserveAgain.setOnClickListener(this);
        llExpressNormal.setOnClickListener(this);
        rlSudiyiQuestion.setOnClickListener(this);

        loadingDialog = new LoadingDialog2(mActivity, R.style.centerDlg2, false);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openCustomerService(mActivity, "查看预约还衣页");
            }
        });
    }

    /**
     * Declared here but assigned in initViews with the other views.
     */
    private View viewServiceExpress;

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().getRevertDoneInfo("1", String.valueOf(orderInfoId), null,
                lifecycleDestroy(),
                new ResultCallback<RevertDoneBean>() {
                    @Override
                    public void onSuccess(RevertDoneBean data) {
                        revertDoneBean = data;
                        bindData();
                        endNetAssessData();
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        if (ex.getCode() == 105) {
                            finish();
                        } else {
                            refreshData();
                        }
                    }
                });
    }

    /**
     * Shows and hides sections from revertDoneBean, choosing the courier layout first and then the
     * shared hint, accessory note, header text and cloth lists. For example, courierType 2 with
     * boxCodeValid 0 shows the status text but hides the code and arrow, while boxCodeValid 1 also
     * shows the code and the arrow. A courierType other than 0, 1 or 2 leaves the courier views as
     * they were inflated.
     */
    void bindData() {
        if (revertDoneBean == null) {
            return;
        }
        int courierType = NumberUtils.parseIntOrDefault(revertDoneBean.courierType);
        if (courierType == 0) {
            rlDeliveryTime.setVisibility(View.VISIBLE);
            viewDeliveryTime.setVisibility(View.VISIBLE);
            viewServiceExpress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);
            flSudiyi.setVisibility(View.GONE);
            rlSudiyiQuestion.setVisibility(View.GONE);
            llExpressCaiNiao.setVisibility(View.GONE);
            tvCaiNiaoBoxCancel.setVisibility(View.GONE);
            tvServiceExpress.setText("催快递");
            tvServiceExpress.setTextColor(Color.parseColor("#ff544b"));
            tvServiceExpress.setCompoundDrawables(null, null, null, null);
            tvDeliveryTime.setText(revertDoneBean.timeSlot);
            bindCourierInfo();
        }
        else if (courierType == 1) {
            // Type 1 binds nothing here. Its layout is set up later in showSudiyiMap, which both
            // permission outcomes reach.
            checkLocationPermission();
            //菜鸟驿站
        } else if (courierType == 2) {
            rlDeliveryTime.setVisibility(View.GONE);
            viewDeliveryTime.setVisibility(View.GONE);
            viewServiceExpress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            flSudiyi.setVisibility(View.GONE);
            tvServiceExpress.setVisibility(View.GONE);
            llExpressCaiNiao.setVisibility(View.VISIBLE);
            tvSudiyiExpire.setVisibility(View.GONE);
            rlSudiyiQuestion.setVisibility(View.VISIBLE);
            tvSudiyiQuestionTip.setText(" 如何使用菜鸟裹裹归还衣箱？");
            tvCaiNiaoBoxCancel.setVisibility(View.GONE);
            if (NumberUtils.parseIntOrDefault(revertDoneBean.boxCodeValid) == 0) {
                tvCaiNiaoBoxContent.setText(revertDoneBean.courierStatusContent);
                tvCaiNiaoBoxCode.setVisibility(View.GONE);
                ivCaiNiaoArrow.setVisibility(View.GONE);
            } else {
                tvCaiNiaoBoxContent.setText(revertDoneBean.courierStatusContent);
                tvCaiNiaoBoxCode.setText(revertDoneBean.boxCode);
                ivCaiNiaoArrow.setVisibility(View.VISIBLE);
                rlSudiyiQuestion.setVisibility(View.VISIBLE);
            }
            bindCourierInfo();
        }

        // The hint row does not depend on courierType and shows only when reverseCourierHint is
        // non-empty.
        if (TextUtils.isEmpty(revertDoneBean.reverseCourierHint)) {
            llSudiyiShow.setVisibility(View.GONE);
        } else {
            llSudiyiShow.setVisibility(View.VISIBLE);
            tvSudiyiTip.setText(revertDoneBean.reverseCourierHint);
        }

        //还衣配饰描述信息
        if (revertDoneBean.accessoriesInfo != null &&
                !TextUtils.isEmpty(revertDoneBean.accessoriesInfo.desc)) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(revertDoneBean.accessoriesInfo.desc);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // For fetch orders and dress orders the reserve-again button is hidden and a fixed tip
        // replaces the return address.
        if (revertDoneBean.isFetchCloth() || isDress) {
            tvReserveAgain.setVisibility(View.GONE);
            topPanel.setText(ResourceUtils.getString(R.string.yies_revert_fetch_tip));
        } else {
            tvReserveAgain.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(revertDoneBean.returnAddress)) {
                // The server marks line breaks with <BR>; for example, A<BR>B becomes two lines, A
                // and B.
                topPanel.setText(revertDoneBean.returnAddress.replace("<BR>", "\n"));
            } else {
                topPanel.setText(ResourceUtils.getString(R.string.yies_revert_done_tip));
            }
        }
        // payOrderDetails feed the no-return list and orderDetails feed the return list; an empty
        // or missing list hides its whole container.
        if (CommonUtils.isNotEmpty(revertDoneBean.payOrderDetails)) {
            noReturnContainer.setVisibility(View.VISIBLE);
            noReturnClothList.clear();
            noReturnClothList.addAll(revertDoneBean.payOrderDetails);
            noReturnAdapter.notifyDataSetChanged();
        } else {
            noReturnContainer.setVisibility(View.GONE);
        }
        if (CommonUtils.isNotEmpty(revertDoneBean.orderDetails)) {
            returnContainer.setVisibility(View.VISIBLE);
            returnClothList.clear();
            returnClothList.addAll(revertDoneBean.orderDetails);
            returnAdapter.notifyDataSetChanged();
        } else {
            returnContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the courier logo and name when courierCompany is present, then the consignee, phone
     * and address; the city line joins province, city and district with single spaces.
     */
    private void bindCourierInfo() {
        if (revertDoneBean.courierCompany != null) {
            GlideImageLoader.loadBgImage(mActivity, revertDoneBean.courierCompany.companyLogo, ivExpressLogo);
            tvExpressName.setText(revertDoneBean.courierCompany.companyName);
        }
        tvName.setText(revertDoneBean.consignee);
        tvPhone.setText(revertDoneBean.mobile);
        String city = revertDoneBean.province + " " + revertDoneBean.city + " " +
                revertDoneBean.district;
        String adress = revertDoneBean.address;
        tvCity.setText(city);
        tvAddress.setText(adress);
    }

    //显示速递易快递柜地图
    void showSudiyiMap() {
        rlDeliveryTime.setVisibility(View.GONE);
        viewDeliveryTime.setVisibility(View.GONE);
        rlAddress.setVisibility(View.GONE);
        flSudiyi.setVisibility(View.VISIBLE);
        viewServiceExpress.setVisibility(View.GONE);
        tvServiceExpress.setVisibility(View.GONE);
        viewExpressNormal.setVisibility(View.GONE);
        llExpressCaiNiao.setVisibility(View.VISIBLE);
        ivCaiNiaoArrow.setVisibility(View.GONE);
        tvCaiNiaoBoxCancel.setVisibility(View.GONE);
        //速递易操作指南
        if (TextUtils.isEmpty(revertDoneBean.suduyiIntroductionUrl)) {
            rlSudiyiQuestion.setVisibility(View.GONE);
        } else {
            rlSudiyiQuestion.setVisibility(View.VISIBLE);
        }

        if (revertDoneBean.courierCompany != null) {
            GlideImageLoader.loadBgImage(mActivity, revertDoneBean.courierCompany.companyLogo, ivExpressLogo);
            tvExpressName.setText(revertDoneBean.courierCompany.companyName);
        }
        //状态显示内容
        tvCaiNiaoBoxContent.setText(revertDoneBean.courierStatusContent);
        tvCaiNiaoBoxCode.setText(revertDoneBean.boxCode);
        //操作指南文字
        tvSudiyiQuestionTip.setText(" " + revertDoneBean.introductionContent + " ");

        // boxCodeValid 1 shows the code in the larger blue style and hides the expiry note; any
        // other value greys and shrinks the code and shows the expiry note.
        if (NumberUtils.parseIntOrDefault(revertDoneBean.boxCodeValid) == 1) {
            tvSudiyiExpire.setVisibility(View.GONE);
            tvCaiNiaoBoxCode.setTextColor(Color.parseColor("#6698b6"));
            tvCaiNiaoBoxCode.setTextSize(16);
        } else {
            tvSudiyiExpire.setVisibility(View.VISIBLE);
            tvCaiNiaoBoxCode.setTextColor(Color.parseColor("#999999"));
            tvCaiNiaoBoxCode.setTextSize(14);
        }

        if (aMap == null) {
            aMap = mvSudiyi.getMap();
        }
        // 定位蓝点样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.interval(2000);//定位间隔2秒
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.map_location_arrow));// 设置小蓝点的图标
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // With location on and the 2000 ms interval set above, each location update calls the
        // listener registered below, and each call starts a new box request.
        aMap.setMyLocationEnabled(true);
        // Any tap on the map opens SudiyiActivity with this courierId and no first argument.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                SudiyiActivity.start(mActivity, null, revertDoneBean.courierId);
            }
        });
        //地图缩放为最大级别减5
        float zoomLevel = aMap.getMaxZoomLevel() - 5;
        aMap.getUiSettings().setZoomControlsEnabled(false);
        UiSettings uiSettings = aMap.getUiSettings();
        // With gestures off, the camera stays at the zoom set next and the user cannot move it.
        uiSettings.setAllGesturesEnabled(false);//禁用手势操作
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A fix counts only if its latitude or longitude is positive. A null location, or
                // one at 0,0 or with both values negative, falls back to the current camera
                // target, so a request is still made.
                if (location != null && (location.getLongitude() > 0 || location.getLatitude() > 0)) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    loadSudiyiBoxes(latLng);
                } else {
                    CameraPosition cameraPosition = aMap.getCameraPosition();
                    loadSudiyiBoxes(cameraPosition.target);
                }
            }
        });
    }

    /**
     * Asks for boxes near the point for this courierId. The result, or null on error, goes to
     * showBoxMarker with the same point, so a marker appears either way.
     */
    void loadSudiyiBoxes(final LatLng latLng) {
        ApiRequest.getInstance().getSudiyiBoxes(String.valueOf(latLng.longitude),
                String.valueOf(latLng.latitude),
                revertDoneBean.courierId,
                lifecycleDestroy(),
                new ResultCallback<List<SudiyiBoxBean>>() {
                    @Override
                    public void onSuccess(List<SudiyiBoxBean> sudiyiBoxBeen) {
                        showBoxMarker(latLng, sudiyiBoxBeen);
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        showBoxMarker(latLng, null);
                    }
                });
    }

    /**
     * Draws a single marker at the point with its info window open. aMap.clear() removes the
     * earlier marker, so repeated location updates leave only one marker. The title and snippet
     * depend only on whether the box list is non-empty, so null and an empty list give the same
     * captions.
     */
    void showBoxMarker(LatLng latLng, List<SudiyiBoxBean> sudiyiBoxBeen) {
        if (aMap == null) {
            return;
        }
        // getInfoWindow builds the whole window from the marker's title and snippet, inflating a
        // fresh layout on each call.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_custom_infowindow, null);
                TextView boxTitle = view.findViewById(R.id.tvBoxTitle);
                TextView boxTip = view.findViewById(R.id.tvBoxTip);
                boxTitle.setText(marker.getTitle());
                boxTip.setText(marker.getSnippet());
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {

                return null;
            }
        });
        aMap.clear();
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.map_location_arrow))
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .title(CommonUtils.isNotEmpty(sudiyiBoxBeen) ? "附近有快递柜" : "附近暂无快递柜")
                .snippet(CommonUtils.isNotEmpty(sudiyiBoxBeen) ? "点击查看 " : "查看全城 ");
        aMap.addMarker(options).showInfoWindow();
    }

    /**
     * 查询菜鸟寄件链接并打开
     */
    private void queryCaiNiaoBoxCode() {
        // Fetches the send URL for orderNo and cainiaoOrderId and opens it. The loading dialog is
        // dismissed on both success and error, and an error shows the server message as a toast.
        loadingDialog.showLoading();
        ApiRequest.getInstance().getCaiNiaoSendUrl(revertDoneBean.orderNo, revertDoneBean.cainiaoOrderId,
                lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String url) {
                        loadingDialog.dismissLoading();
                        NoticeJumpHelper.openUrl(mActivity, url);
                    }

                    @Override
                    protected void onError(ResultException ex) {
                        ToastUtils.showSlotToastWithContext(mActivity, ex.getMsg());
                        loadingDialog.dismissLoading();
                    }
                });
    }

    /**
     * Requests fine location with request code 500. If it is granted, the map is shown at once.
     * Otherwise the settings prompt from alertAppSetPermission also uses 500, and its button
     * dismisses the dialog and still calls showSudiyiMap.
     */
    private void checkLocationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        performCodeWithPermission(getString(R.string.yies_permission_location),
                500,
                permissions, new PermissionActivity.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> allGranted) {
                        showSudiyiMap();
                    }

                    @Override
                    public void noPermission(List<String> deniedPermission,
                                             List<String> neverAskPermissions,
                                             Boolean showRational) {
                        alertAppSetPermission(getString(R.string.yies_permission_fine_tip),
                                500,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showSudiyiMap();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 500 is the one used by the permission flow, so returning from it runs
        // checkLocationPermission again; any other request that ends with RESULT_OK closes this
        // page.
        if (requestCode == 500) {
            checkLocationPermission();
        } else {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Handles taps on the three registered views, and every branch reads revertDoneBean.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReserveAgain:
                // overdue 1 passes the punishment string as an extra argument; any other value
                // uses the plain call.
                if (NumberUtils.parseIntOrDefault(revertDoneBean.overdue)== 1) {//预约超期
                    ActivityNavigator.startReserveReturn(mActivity, orderInfoId,
                            getString(R.string.yies_revert_punishment));
                } else {
                    ActivityNavigator.startReserveReturn(mActivity, orderInfoId);
                }
                break;
            case R.id.llExpressNormal:
                int courierType = NumberUtils.parseIntOrDefault(revertDoneBean.courierType);
                // Type 0 dials the company contact when a company is present. Type 2 requests the
                // send URL only when boxCodeValid is not 0, the same case in which bindData shows
                // the arrow.
                if (courierType == 0) {
                    if (revertDoneBean.courierCompany != null) {
                        ActivityNavigator.callPhone(mActivity, revertDoneBean.courierCompany.companyContact);
                    }
                } else if (courierType == 2) {
                    if (NumberUtils.parseIntOrDefault(revertDoneBean.boxCodeValid) != 0) {
                        queryCaiNiaoBoxCode();
                    }
                }
                break;
            case R.id.rlSuidyiQuestion:
                int courierType2 = NumberUtils.parseIntOrDefault(revertDoneBean.courierType);
                // Type 1 opens introductionUrl and type 2 opens cainiaoIntroductionUrl; for type
                // 0, bindData hides this row.
                if (courierType2 == 1) {
                    NoticeJumpHelper.openUrl(mActivity, revertDoneBean.introductionUrl);
                } else if (courierType2 == 2) {
                    NoticeJumpHelper.openUrl(mActivity, revertDoneBean.cainiaoIntroductionUrl);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mvSudiyi is still null when onCreate finished before initViews ran, so it is checked
        // here.
        if (mvSudiyi != null) {
            mvSudiyi.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets resume, pause and save-state here, along with create in onCreate and
        // destroy in onDestroy.
        mvSudiyi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvSudiyi.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvSudiyi.onSaveInstanceState(outState);
    }
}
