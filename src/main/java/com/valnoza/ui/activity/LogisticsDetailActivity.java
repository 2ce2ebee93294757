/*
 * Shows tracking details for the mail number passed in the "mail_no" intent extra. onCreate sets
 * the layout, binds the views, then loadData either shows the top empty state and stops or sets up
 * the route adapter and sends the request, and only then registers with EventBus. The result
 * arrives as an OrderCourierInfoEvent: on success bindData fills the header and refills the route
 * list, and on failure refreshData is called. The refresh button sends the same request again, and
 * the contact button dials the courier's contact number.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.ui.bean.CourierRoutesBean;
import com.valnoza.ui.bean.OrderCourierInfoBean;
import com.valnoza.ui.event.product.OrderCourierInfoEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticsDetailActivity extends BaseActivity implements View.OnClickListener {

    //region define
    private RecyclerView routeList;
    private TextView refreshText;
    private TextView expressNumberText;
    private TextView expressText;
    private TextView contactText;
    private ImageView expressLogo;
    private RelativeLayout emptyLayout;
    private RelativeLayout topEmptyLayout;
    private LinearLayout contentLayout;
    //endregion

    //region parmas
    private SlimAdapter adapter;
    /**
     * Passed to the adapter with updateData and refilled in place by bindData; the item injector
     * also reads it to find each row's position.
     */
    List<CourierRoutesBean> routes;
    /**
     * Null or empty when the extra is missing, in which case loadData returns before the adapter
     * and list exist.
     */
    private String mailNo;
    /**
     * Null until a successful result; callCourier checks it and bindData assumes it is set.
     */
    private OrderCourierInfoBean courierInfo;
    //endregion


    //region private method
    private void initViews() {
        setTitle("物流详情");
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        routeList = (RecyclerView) findViewById(R.id.rcLogisticsDetail);
        refreshText = (TextView) findViewById(R.id.tvRefreshLogistic);
        expressNumberText = (TextView) findViewById(R.id.tvExpressNumber);
        expressText = (TextView) findViewById(R.id.tvExpress);
        contactText = (TextView) findViewById(R.id.tvContactCourier);
        expressLogo = (ImageView) findViewById(R.id.ivExpress);
        emptyLayout = (RelativeLayout) findViewById(R.id.rlClothesRecordEmpty);
        topEmptyLayout = (RelativeLayout) findViewById(R.id.rlTopEmpty);
        contentLayout = (LinearLayout) findViewById(R.id.llContent);

        //按钮点击事件
        refreshText.setOnClickListener(this);
        contactText.setOnClickListener(this);
    }

    private void loadData() {
        mailNo = getIntent().getStringExtra("mail_no");
        // An empty number stops here, so no adapter is made and no request is sent.
        if (TextUtils.isEmpty(mailNo)) {
            //显示顶部无数据
            topEmptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            return;
        } else {
            //显示主体
            topEmptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        // The list is created before the adapter, so the injector's lookups in routes never see
        // null.
        routes = new ArrayList<>();
        adapter = createAdapter();
        routeList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.updateData(routes);
        routeList.setAdapter(adapter);
        getDefaultData();
    }

    /**
     * 呼叫快递
     */
    private void callCourier() {
        // Before any successful result there is no contact to dial.
        if (courierInfo == null) {
            return;
        }
        // startActivity throws when no app can handle the dial intent; the catch shows a failure
        // toast instead.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + courierInfo.courierContact));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_call_phone_failure));
        }
    }

    /**
     * 根据网络请求回来的数据刷新UI
     */
    private void bindData() {
        // Called only after the success branch assigns courierInfo, so it is not null here.
        GlideImageLoader.loadDefaultImage(mActivity, courierInfo.courierLogo, expressLogo);
        expressNumberText.setText(getString(R.string.yies_logistics_express_number, courierInfo.mailNo));
        expressText.setText(courierInfo.courier);
        // With no routes the list is hidden but not cleared, so entries from an earlier result
        // stay in routes while the empty layout shows.
        if (CommonUtils.isNotEmpty(courierInfo.courierRoutes)) {
            routeList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            routes.clear();
            routes.addAll(courierInfo.courierRoutes);
            adapter.notifyDataSetChanged();
        } else {
            routeList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建适配器
     */
    private SlimAdapter createAdapter() {
        // Styles each route by its position: the first is bold 14sp with a black dot and no upper
        // line, the last is grey 12sp with no lower line, and the rest show both lines. Example
        // with 3 routes: index 0 first style, 1 middle, 2 last.
        return SlimAdapter.create()
                .register(R.layout.list_logistice_detail_item, new SlimInjector<CourierRoutesBean>() {
                    @Override
                    public void onInject(CourierRoutesBean data, IViewInjector injector) {
                        TextView content = (TextView) injector.findViewById(R.id.content);
                        // Position comes from indexOf on the shared list, not from the adapter, so
                        // equal entries get the index of the first match.
                        int index = routes.indexOf(data);
                        if (index == 0 || index == routes.size() - 1) {
                            // A single route has index 0 equal to size - 1; this branch wins and
                            // size == 1 hides the lower line, so the dot has no lines at all.
                            if (index == 0) {
                                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                                content.getPaint().setFakeBoldText(true);
                                content.setTextColor(ResourceUtils.getColor(R.color.text_deep));
                                injector.visibility(R.id.viewLine, View.INVISIBLE);
                                injector.image(R.id.ViewTag, R.mipmap.icon_circle_black);
                                if (routes.size() == 1) {
                                    injector.visibility(R.id.viewLine2, View.INVISIBLE);
                                } else {
                                    injector.visibility(R.id.viewLine2, View.VISIBLE);
                                }
                            } else if (index == routes.size() - 1) {
                                content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                                content.getPaint().setFakeBoldText(false);
                                content.setTextColor(ResourceUtils.getColor(R.color.text_light));
                                injector.visibility(R.id.viewLine, View.VISIBLE);
                                injector.visibility(R.id.viewLine2, View.INVISIBLE);
                                injector.image(R.id.ViewTag, R.mipmap.icon_circle_grey);
                            }
                        } else {
                            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                            content.getPaint().setFakeBoldText(false);
                            content.setTextColor(ResourceUtils.getColor(R.color.text_light));
                            injector.visibility(R.id.viewLine, View.VISIBLE);
                            injector.visibility(R.id.viewLine2, View.VISIBLE);
                            injector.image(R.id.ViewTag, R.mipmap.icon_circle_grey);
                        }
                        // The row's main text is the accept address and the small line is the
                        // accept time.
                        content.setText(data.acceptAddress);
                        injector.text(R.id.time, data.acceptTime);
                    }
                });
    }

    //endregion

    //region onResult

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderCourierInfoResult(OrderCourierInfoEvent event) {
        // A success event binds the new data before endNetAssessData runs; any other result goes
        // to refreshData.
        if (event.isSuccess()) {
            courierInfo = event.getCourierInfo();
            bindData();
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    //endregion

    //region override

    @Override
    public void getDefaultData() {
        // The activity's toString() value is sent as the second argument with the mail number.
        super.getDefaultData();
        //获取物流信息
        ApiRequest.getInstance().loadOrderCourierInfo(mailNo, mActivity.toString());
    }

    //endregion

    //region click

    @Override
    public void onClick(View v) {
        // Both buttons share this listener; a tap on the refresh button sends the same request
        // that loadData sent.
        switch (v.getId()) {
            case R.id.tvRefreshLogistic:
                getDefaultData();
                break;
            case R.id.tvContactCourier:
                callCourier();
                break;
        }
    }

    //endregion

    //region life cycle
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_logistics_detail);
        // Views are bound before loadData because loadData sets layout visibility and attaches the
        // adapter.
        initViews();
        loadData();
        // Registration comes after loadData has already sent the first request.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the parent teardown so no result reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //endregion
}
