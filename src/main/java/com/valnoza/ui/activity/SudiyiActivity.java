/*
 * Shows a map of nearby lockers and lists them in a bottom sheet under the title 查看快递柜. A caller
 * opens it through start with an optional LatLng and a courier id; onCreate reads both, binds the
 * views, then setupMap either centres on the given point and loads lockers or asks for location
 * permission first. loadNearbyBoxes puts the screen in its loading state and sends the request,
 * with courierId, to a subscriber built with this activity. refreshMarkers and
 * updateListVisibility then draw the shared boxes list on the map and in the sheet. Map, sheet,
 * item and button events go to listener objects constructed with this activity, which call back
 * into its package-private members.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.adapter.SudiyiAdapter;
import com.valnoza.ui.bean.SudiyiBoxBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看速递易快递柜页面
 */
public class SudiyiActivity extends BaseActivity {

    private MapView mapView;
    private LinearLayout bottomSheetLayout;
    /**
     * Package-private views and fields like this one are read directly by the listener classes,
     * for example the retry and close listeners.
     */
    View placeholderView;
    RecyclerView boxRecyclerView;
    private RelativeLayout emptyLayout;
    private RelativeLayout listLayout;
    LoadingView loadingView;
    TextView retryButton;
    LinearLayout closeButton;

    AMap aMap;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Starts empty in setupMap and is handed to boxAdapter as the same list object; refreshMarkers
     * and updateListVisibility both read it.
     */
    List<SudiyiBoxBean> boxes;
    SudiyiAdapter boxAdapter;

    /**
     * Sent with every locker request; null when the starting intent carries no such extra.
     */
    private String courierId;
    /**
     * Starting point from the intent, or null when none was passed, in which case setupMap asks
     * for location permission instead of loading. The retry button only reloads while this is
     * non-null.
     */
    LatLng location;
    /**
     * Set once in setupMap to five levels below the map's maximum and reused for every later
     * camera move.
     */
    float zoomLevel;

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sudiyi);

        // The extras must be read before setupMap, which branches on location; the keys match
        // those written by start.
        location = getIntent().getParcelableExtra("paramLatLng");
        courierId = getIntent().getStringExtra("paramCourierId");

        // Views and bottomSheetBehavior have to exist before setupMap touches the map, the
        // recycler view and the sheet.
        initViews(savedInstanceState);

        setupMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 is the request code passed to performCodeWithPermission in
        // requestLocationPermission, so a result coming back under it asks for the permission
        // again.
        switch (requestCode) {
            case 500:
                requestLocationPermission();
                break;
            default:
                break;
        }
    }

    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The adapter gets this same list object, so the sheet and the markers work from one
        // collection.
        boxes = new ArrayList<>();
        boxAdapter = new SudiyiAdapter(mActivity, boxes);

        boxRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        boxRecyclerView.setAdapter(boxAdapter);

        // For example, a maximum zoom of 19 gives a working zoom of 14.
        zoomLevel = aMap.getMaxZoomLevel() - 5;

        aMap.getUiSettings().setMyLocationButtonEnabled(true);

        // With no starting point nothing is loaded here; the flow continues through the permission
        // request.
        if (location == null) {
            requestLocationPermission();
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel));

            loadNearbyBoxes(location.longitude, location.latitude);
        }

        // Each listener is built with this activity so it can call back into it.
        aMap.setOnCameraChangeListener(new SudiyiCameraChangeListener(this));
        aMap.setOnMyLocationChangeListener(new SudiyiLocationListener(this));
        aMap.setOnMarkerClickListener(new SudiyiMarkerClickListener(this));

        bottomSheetBehavior.setBottomSheetCallback(new SudiyiBottomSheetCallback(this));
        boxAdapter.setClickListener(new SudiyiBoxItemClickListener(this));
    }

    /**
     * Shows the loading state, turns off all map gestures and the location button, then requests
     * lockers near the point. Longitude goes before latitude, both sent as decimal strings. This
     * method does not turn the gestures back on.
     */
    final void loadNearbyBoxes(double longitude, double latitude) {
        showLoading();

        aMap.getUiSettings().setAllGesturesEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        ProductApi.getInstance().getSudiyiBoxList(
                String.valueOf(longitude), String.valueOf(latitude), courierId, lifecycleDestroy(), new SudiyiBoxSubscriber(this));
    }

    /**
     * Entry point for callers; location may be null, which makes the screen start by asking for
     * location permission.
     */
    public static void start(Activity activity, LatLng location, String courierId) {
        Intent intent = new Intent(activity, SudiyiActivity.class);
        intent.putExtra("paramLatLng", location);
        intent.putExtra("paramCourierId", courierId);
        activity.startActivity(intent);
    }

    private void initViews(Bundle savedInstanceState) {
        setTitle("查看快递柜");

        mapView = (MapView) findViewById(R.id.map);
        bottomSheetLayout = (LinearLayout) findViewById(R.id.bottom_sheet);
        placeholderView = findViewById(R.id.recycler_placeholder_view);
        boxRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
        listLayout = (RelativeLayout) findViewById(R.id.list_layout);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        retryButton = (TextView) findViewById(R.id.retry_button);
        closeButton = (LinearLayout) findViewById(R.id.close_layout);

        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);

        // BottomSheetBehavior.from needs the bottom_sheet view to sit under a layout that uses
        // this behavior, or the lookup fails.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);

        setLeftButton(R.drawable.nav_back_mine, new SudiyiBackClickListener(this));

        closeButton.setOnClickListener(new SudiyiCloseClickListener(this));

        retryButton.setOnClickListener(new SudiyiRetryClickListener(this));
    }

    void moveCameraTo(LatLng latLng) {
        // Points with a longitude or latitude of zero or below are ignored, so a LatLng of (0, 0)
        // leaves the camera where it is.
        if (latLng.longitude <= 0 || latLng.latitude <= 0) {
            return;
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }

    /**
     * Turns on the my-location layer with an invisible accuracy circle (zero stroke width, fully
     * transparent colours), a two-second update interval and the location_cur icon, then changes
     * only the zoom, keeping the current centre.
     */
    final void enableLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeWidth(0); // 设置圆形的边框粗细
        myLocationStyle.strokeColor(0); //设置圆形的边框颜色
        myLocationStyle.radiusFillColor(0); //设置圆形的填充颜色
        myLocationStyle.interval(2000); //设置定位间隔，单位为毫秒

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.location_cur));// 设置小蓝点的图标

        myLocationStyle.myLocationType(1);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    /**
     * Rebuilds all markers from scratch: clear removes the old ones, the user's own position is
     * added when the map knows it, then one marker per locker in list order. The first locker gets
     * the highlighted icon and the camera moves to it; with an empty list only the position marker
     * remains and the camera stays put.
     */
    final void refreshMarkers() {
        aMap.clear();

        if (aMap.getMyLocation() != null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.location_cur))
                    .position(new LatLng(
                            aMap.getMyLocation().getLatitude(),
                            aMap.getMyLocation().getLongitude())).title("center");
            aMap.addMarker(markerOptions);
        }

        for (int i = 0; i < boxes.size(); i++) {
            SudiyiBoxBean box = boxes.get(i);
            double lat = NumberParser.parseDouble(box.latitude);
            double lng = NumberParser.parseDouble(box.longitude);

            LatLng latLng = new LatLng(lat, lng);

            if (i == 0) {
                moveCameraTo(latLng);
            }

            BitmapDescriptor icon;
            if (i == 0) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.pos_highlighted);
            } else {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.pos_normal);
            }

            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(icon)
                    .position(latLng).title(box.toString());
            aMap.addMarker(markerOptions);
        }
    }

    /**
     * Loading state: the sheet drops to zero peek height and the empty message hides while the
     * loading view runs.
     */
    final void showLoading() {
        emptyLayout.setVisibility(View.GONE);
        bottomSheetBehavior.setPeekHeight(0);

        listLayout.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    /**
     * Ends the loading state. With at least one locker the sheet peeks 145 dp; with none it peeks
     * 0 and the empty message shows. Both paths hide listLayout and stop the loading view.
     */
    final void updateListVisibility() {
        if (CommonUtils.isNotEmpty(boxes)) {
            bottomSheetBehavior.setPeekHeight(CommonUtils.dip2px(YiApplication.getInstance(), 145.0F));

            emptyLayout.setVisibility(View.GONE);
        } else {
            bottomSheetBehavior.setPeekHeight(0);

            emptyLayout.setVisibility(View.VISIBLE);
        }
        listLayout.setVisibility(View.GONE);
        loadingView.stopLoading();
    }

    /**
     * Asks for fine location with request code 500 and the manual-permission tip, passing a
     * callback built with this activity.
     */
    private void requestLocationPermission() {
        String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
        performCodeWithPermission(getString(R.string.perm_tip_location_manual), 500, permissions,
                new SudiyiPermissionCallback(this));
    }
}
