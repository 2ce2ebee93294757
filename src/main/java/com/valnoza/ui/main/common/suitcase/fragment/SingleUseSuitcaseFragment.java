/*
 * Fragment listing in-use suitcase orders. On first view creation it shows a rotating spinner and
 * requests the order list; showContent and showError switch between the list area and the error
 * area. The spinner's end callback calls showContent, so showError removes that listener and drops
 * the animation before cancelling. Results from screens started with codes 0x900 or 0x901 trigger
 * a reload through a different callback, and the buttons lead home or to the phone dialer.
 */
package com.valnoza.ui.main.common.suitcase.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valnoza.R;
import com.valnoza.network.RequestManager;
import com.valnoza.utils.AppMarketUtils;
import com.valnoza.ui.main.common.suitcase.SuitcaseActivity;
import com.valnoza.ui.main.suitcase.adapter.UseSuitcaseAdapter;
import com.valnoza.ui.main.suitcase.request.UseOrderListRequest;
import com.valnoza.ui.main.suitcase.bean.UseSuitcaseOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 使用的衣箱
 */
public class SingleUseSuitcaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Cast in onAttach, so the fragment can only be attached to a SuitcaseActivity; any other host
     * throws ClassCastException.
     */
    SuitcaseActivity activity;
    private View rootView;

    // body
    RelativeLayout contentLayout;
    private RelativeLayout emptyLayout;
    private Button homeButton;

    // errorview
    private RelativeLayout errorLayout;
    ImageView loadingImage;
    private Button retryButton;
    private Button phoneButton;

    private FrameLayout loadingLayout;
    private RotateAnimation rotateAnimation;

    private ListView orderListView; // 订单列表

    LinearLayout bottomLayout; // 底部布局

    // 数据
    List<UseSuitcaseOrderBean> orderList; // 订单列表
    UseSuitcaseAdapter orderAdapter;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = (SuitcaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated and loaded only once; later calls reuse the previous list and state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.suitcase_single_use_suitcase_fragment,
                    container, false);
            initViews();
            reload();
        }
        // Detached from any old parent before being returned, since adding a view that has a
        // parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes lead to the same reload, and only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x900) {
                refreshOrders();
            } else if (requestCode == 0x901) {
                refreshOrders();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Fields are bound by these ids, not by their names: contentLayout is empty_cart_layout,
        // emptyLayout is error_layout and errorLayout is contact_customer_layout. showError shows
        // emptyLayout and hides contentLayout.
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.empty_cart_layout);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.error_layout);
        loadingLayout = (FrameLayout) rootView.findViewById(R.id.content_layout);
        retryButton = (Button) rootView.findViewById(R.id.retry_button);
        loadingImage = (ImageView) rootView.findViewById(R.id.loading_image);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.contact_customer_layout);
        phoneButton = (Button) rootView.findViewById(R.id.btn_call_phone);
        orderListView = (ListView) rootView.findViewById(R.id.order_listview);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.dialog_body);
        homeButton = (Button) rootView.findViewById(R.id.home_button);
        phoneButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        orderList = new ArrayList<>();
        // The adapter gets this same list instance.
        orderAdapter = new UseSuitcaseAdapter(this, orderList);
        orderListView.setAdapter(orderAdapter);
    }

    @Override
    public void onClick(View v) {
        Intent callIntent = null;
        switch (v.getId()) {
            case R.id.home_button:
                AppMarketUtils.toHome(activity);
                break;
            case R.id.btn_call_phone: // 电话
                // ACTION_DIAL only opens the dialer with the number filled in; the user places the
                // call.
                callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(callIntent);
                break;
        }
    }

    /**
     * 刷新页面内容
     */
    final void reload() {
        showLoading();
        loadOrders();
    }

    /**
     * 加载订单列表
     */
    private void loadOrders() {
        // First load, sent with setShowLoading(false) while this fragment's spinner runs.
        UseOrderListRequest request = new UseOrderListRequest(new OrderListCallback(this));
        RequestManager.getInstance(activity).addRequest(request.setShowLoading(false));
    }

    /**
     * 刷新订单
     */
    private void refreshOrders() {
        // Reload after a returning screen: uses DeleteOrderCallback and leaves setShowLoading at
        // its default, unlike loadOrders.
        UseOrderListRequest request = new UseOrderListRequest(new DeleteOrderCallback(this));
        RequestManager.getInstance(activity).addRequest(request);
    }

    /**
     * 加载动画
     */
    private void showLoading() {
        // Hides the list and error areas while the spinner runs.
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        // Built on first use, or again after showError discarded it.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // cancel() reports an end here too, so any cancel while this listener is set
                    // switches to the content view.
                    showContent();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        loadingImage.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    /**
     * 显示内容
     */
    final void showContent() {
        // loadingLayout is the list container (content_layout); showError hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * 显示错误
     */
    final void showError() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (rotateAnimation != null) {
            // The listener is removed before cancel so the end callback cannot call showContent
            // and hide the error; nulling makes showLoading build a fresh animation.
            rotateAnimation.setAnimationListener(null);
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
        retryButton
                .setOnClickListener(new UseRetryClickListener(this));
    }

    public void refresh() {
        // Reloads, then redraws the current rows right away.
        reload();
        orderAdapter.notifyDataSetChanged();
    }

}
