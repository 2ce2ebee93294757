/*
 * Lists the orders returned by the use-order request in a plain ListView. On the first view
 * creation, loadData shows a rotating loading image and sends the request with
 * UseOrderListCallback. reloadOrders sends the same request with ReloadCallback and leaves the
 * visible state as it is; it runs when a result comes back with either of two request codes.
 * showContent and showError have package visibility and switch between the content and error
 * panels. The orders list and its adapter are created once and share this fragment with the
 * adapter.
 */
package com.valnoza.ui.main.suitcase.fragment;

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
import com.valnoza.util.AppMarketUtils;
import com.valnoza.ui.main.suitcase.SuitcaseFragment;
import com.valnoza.ui.main.suitcase.adapter.UseSuitcaseAdapter;
import com.valnoza.ui.main.suitcase.request.UseOrderListRequest;
import com.valnoza.ui.main.suitcase.bean.UseSuitcaseOrderBean;

import java.util.ArrayList;
import java.util.List;

public class UseSuitcaseFragment extends Fragment implements View.OnClickListener {

    Activity activity;
    SuitcaseFragment suitcaseFragment;
    private View rootView;
    RelativeLayout emptyLayout;
    private Button marketButton;

    private RelativeLayout errorLayout;
    ImageView loadingImage;
    private Button retryButton;
    private FrameLayout contentLayout;
    private ListView useListView;
    private RelativeLayout servicePanel;
    private Button callServiceButton;
    LinearLayout bottomLayout;

    private RotateAnimation rotateAnimation;

    UseSuitcaseAdapter useAdapter;
    List<UseSuitcaseOrderBean> orders;

    public UseSuitcaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // getParentFragment returns null when the fragment sits directly in an activity, which the
        // cast passes through; a parent of any other type throws ClassCastException here.
        suitcaseFragment = (SuitcaseFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and loaded only once; later view creations reuse the cached root without
        // requesting again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_use_suitcase_layout, container, false);
            initViews();
            loadData();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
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
        // Request codes 2304 and 2305 both trigger a silent reload; other codes and non-OK results
        // are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2304) {
                reloadOrders();
            } else if (requestCode == 2305) {

                reloadOrders();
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

    private void initViews() {
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_suitcase_empty);
        marketButton = (Button) rootView.findViewById(R.id.btn_to_mall);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error_layout);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_content_layout);
        retryButton = (Button) rootView.findViewById(R.id.bt_retry);
        loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading_img);
        servicePanel = (RelativeLayout) rootView.findViewById(R.id.rl_cart_service_panel);
        callServiceButton = (Button) rootView.findViewById(R.id.btn_call_service);
        useListView = (ListView) rootView.findViewById(R.id.lv_use_suitcase);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_dialog_bg);

        callServiceButton.setOnClickListener(this);
        marketButton.setOnClickListener(this);

        orders = new ArrayList<>();
        // The adapter is given this fragment and the single orders list created just above.
        useAdapter = new UseSuitcaseAdapter(this, orders);

        useListView.setAdapter(useAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_mall:
                AppMarketUtils.openMall(activity);
                break;
            case R.id.btn_call_service:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent callService = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                startActivity(callService);
                break;
        }
    }

    /**
     * Switches to the loading view before sending the request, so the spinner stays up until a
     * callback changes the state.
     */
    final void loadData() {
        showLoading();
        requestUseOrderList();
    }

    private void requestUseOrderList() {
        UseOrderListRequest useOrderListRequest = new UseOrderListRequest(new UseOrderListCallback(this));
        // The built-in loading indicator is turned off because showLoading has already displayed
        // the fragment's own spinner.
        RequestManager.getInstance(activity).add(useOrderListRequest.setShowLoading(false));

    }

    private void reloadOrders() {
        UseOrderListRequest useOrderListRequest = new UseOrderListRequest(new ReloadCallback(this));
        // Unlike loadData, this does not call showLoading and does not turn off the built-in
        // indicator, so the current content stays visible while the request runs.
        RequestManager.getInstance(activity).add(useOrderListRequest);

    }

    /**
     * 显示正在加载中。。。界面
     */
    private void showLoading() {
        this.contentLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        this.loadingImage.setVisibility(View.VISIBLE);
        if (rotateAnimation == null) {
            // Spins around its own center once per second and repeats until cancelled (-1 is
            // Animation.INFINITE); it is built once and reused.
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new RotateAnimationListener(this));
        }
        this.loadingImage.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }

    /**
     * Leaves emptyLayout untouched, since the list's own contents decide whether the empty panel
     * is shown.
     */
    final void showContent() {
        this.contentLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        loadingImage.clearAnimation();
        this.loadingImage.setVisibility(View.GONE);

    }

    /**
     * Hides emptyLayout too, so that only the error panel shows, and sets the retry listener again
     * each time.
     */
    final void showError() {
        this.contentLayout.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

        loadingImage.clearAnimation();

        this.loadingImage.setVisibility(View.GONE);
        retryButton.setOnClickListener(new UseRetryClickListener(this));
    }

    /**
     * Sends the request again with the loading view and re-renders the rows right away from the
     * current orders.
     */
    public void refresh() {
        loadData();
        useAdapter.notifyDataSetChanged();
    }

}
