/*
 * Shows the user's in-use boxes and single-rent orders in one list, lets them confirm receipt or
 * cancel through dialogs, and keeps promotion countdowns on the rows ticking. onResume calls
 * getDefaultData, which fetches both kinds of data in one request and hands them to bindOrderData.
 * bindOrderData refills the boxes and cizuOrders lists in place; the adapter shares these lists,
 * and adapter positions count boxes first and single-rent orders after them. bindOrderData also
 * toggles the empty view and header banner and may start a 36-hour timer that ticks once per
 * second. A successful confirm or cancel calls getDefaultData again, so the list always reflects
 * the server after each action.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultPair;
import com.valnoza.ui.activity.RevertSuccessActivity;
import com.valnoza.ui.adapter.SuitcaseingAdapter;
import com.valnoza.ui.adapter.holder.CiZuSuitcaseingHolder;
import com.valnoza.ui.bean.BoxAllInfoBean;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadMoreRecycleView;
import com.valnoza.widget.ResizeImageView;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CountDownTimerCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收点衣箱中
 */
public class SuitcaseingFragment extends LazyFragment {

    /**
     * 收点衣箱列表
     */
    private LoadMoreRecycleView recyclerView;
    /**
     * 衣箱列表
     */
    List<BoxListBean> boxes;
    /**
     * 次租列表
     */
    List<CiZuOrderDetailListBean.OrderDetailListBean> cizuOrders;
    private LinearLayoutManager layoutManager;
    /**
     * Built with the same boxes and cizuOrders instances, so bindOrderData clears and refills
     * those lists rather than replacing them, then calls notifyDataSetChanged.
     */
    SuitcaseingAdapter adapter;
    /**
     * 空布局
     */
    private RelativeLayout emptyLayout;
    /**
     * 倒计时
     */
    private CountDownTimerCompat countDownTimer;
    /**
     * Set through setSource. When it equals "SuitcaseFragment", the next bind that finds any rows
     * schedules an automatic click on a confirm control. It is then cleared, so this happens once
     * per setSource call.
     */
    private String source;
    /**
     * 提示
     */
    private LinearLayout tipsLayout;
    private TextView noticeTips;
    private ImageView closeImage;
    private ResizeImageView headerImage;

    /**
     * Opened by the header banner and by the return-box guide. bindOrderData assigns it only when
     * the response has a banner image, so a response without one keeps the earlier value.
     */
    String guideBannerUrl;

    /**
     * Runs the delayed auto-confirm on the main thread; onDestroy removes anything still pending.
     */
    private final Handler autoConfirmHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getResID() {
        return R.layout.fm_suitcaseing;
    }

    @Override
    public void initView() {
        // onActivityResult asks for the same notice id again when request 1280 returns RESULT_OK.
        NoticeJumpHelper.showNoticeById(mActivity, 73);
        recyclerView = (LoadMoreRecycleView) mView.findViewById(R.id.rvSuitcaseing);
        emptyLayout = (RelativeLayout) mView.findViewById(R.id.rlReceiveingEmpty);
        tipsLayout = (LinearLayout) mView.findViewById(R.id.llTips);
        noticeTips = (TextView) mView.findViewById(R.id.tvNoticeTips);
        closeImage = (ImageView) mView.findViewById(R.id.ivClose);
        // Both lists must exist before the adapter is built on the next lines, because the adapter
        // keeps these instances for its whole life.
        boxes = new ArrayList<>();
        cizuOrders = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mActivity,RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.ll_suitcaseing_header, null);
        headerImage = (ResizeImageView) headerView.findViewById(R.id.rivPicture);
        adapter = new SuitcaseingAdapter(mActivity, boxes, cizuOrders);
        recyclerView.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // The position counts over both lists, boxes first. For example, with 2 boxes and 3
        // single-rent orders, position 3 maps to cizuOrders.get(3 - 2), the second order.
        adapter.setPrimaryClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                if (position < boxes.size()) {
                    final BoxListBean boxListBean = boxes.get(position);
                    if (boxListBean.accessoriesInfo == null) {
                        // Type 0 marks a box order. The box bean is passed along so a successful
                        // sign can open the review screen when the box has no feedback yet.
                        showSignDialog(boxListBean.orderInfoId, 0,boxListBean);
                    } else {
                        showAccessorySignDialog(boxListBean.accessoriesInfo.title,  boxListBean.accessoriesInfo.desc,boxListBean.orderInfoId, 0,boxListBean);
                    }
                } else {
                    final CiZuOrderDetailListBean.OrderDetailListBean orderDetailListBean = cizuOrders.get(position-boxes.size());
                    // The cancel control is handled only for single-rent rows, and the early
                    // return keeps the sign dialog from opening as well.
                    if (v.getId() == R.id.tvCancelOrder) {
                        showCancelOrderDialog(orderDetailListBean.oid);
                        return;
                    }
                    if (orderDetailListBean.accessoriesInfo == null) {
                        // Type 1 routes confirmation to confirmSingleRentOrder; no bean is passed
                        // because review only follows box signing.
                        showSignDialog(orderDetailListBean.oid, 1,null);
                    } else {
                        showAccessorySignDialog(orderDetailListBean.accessoriesInfo.title,  orderDetailListBean.accessoriesInfo.desc,orderDetailListBean.oid, 1,null);
                    }
                }
            }
        });
        // Indexes boxes directly with the position, so this listener only serves positions that
        // fall inside the box part of the list.
        adapter.setSecondaryClickListener(new AdapterClickListener() {
            @Override
            public void onClickFromAdapter(View v, int position) {
                final BoxListBean boxListBean = boxes.get(position);
                //评论过
                if (boxListBean.isFeedback == 1) {
                    return;
                }
                // Opens the review screen for this box; the guard above skips boxes whose
                // isFeedback is 1.
                RevertSuccessActivity.start(mActivity, boxListBean.orderInfoId,"主动评价");
            }
        });
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeJumpHelper.jumpByUrl(mActivity, guideBannerUrl);
            }
        });
    }

    /**
     * 签收Dialog
     *
     * @param orderId
     * @param boxListBean 
     */
    private void showSignDialog(String orderId, int type, BoxListBean boxListBean) {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_sign_dlg, null);
        Button btnNo = (Button) view.findViewById(R.id.btnNo);
        Button btnYes = (Button) view.findViewById(R.id.btnYes);
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                if(0==type){
                    signOrder(orderId,boxListBean);
                }else{
                    confirmSingleRentOrder(orderId);
                }
            }
        });
        dialog.setDialogView(view);
        dialog.showDialog();
    }

    /**
     * 配件收货Dialog
     * @param detailedUrl
     * @param itemName
     * @param orderId
     * @param type
     * @param boxListBean
     */
    private void showAccessorySignDialog(String detailedUrl,String itemName,String orderId, int type,BoxListBean boxListBean) {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_acc_sign_dlg, null);
        Button btnNo = (Button) view.findViewById(R.id.btnNo);
        Button btnYes = (Button) view.findViewById(R.id.btnYes);
        ImageView ivColse = (ImageView) view.findViewById(R.id.ivColse);
        ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        // An empty title or content leaves the text from the layout in place.
        if (!TextUtils.isEmpty(detailedUrl)) {
            tvTitle.setText(detailedUrl);
        }
        if (!TextUtils.isEmpty(itemName)) {
            // Turns each literal "<BR>" into a line break. The pattern holds no regex
            // metacharacters, so replaceAll matches it as plain text.
            tvContent.setText(itemName.replaceAll("<BR>","\n"));
        }
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                ActivityNavigator.openCustomerService(mActivity, (type == 0 ? "衣箱页" : "次租衣箱进行中"));
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                if(0==type){
                    signOrder(orderId,boxListBean);
                }else{
                    confirmSingleRentOrder(orderId);
                }
            }
        });
        dialog.setDialogView(view);
        dialog.showDialog();
    }
    /**
     * 确认签收
     */
    private void signOrder(String orderInfoId, final BoxListBean data) {
        ApiRequest.getInstance().loadRecordList(orderInfoId, null, lifecycleDestroy(), new ResultCallback<String>() {

            @Override
            public void onNext(String s) {
                //解除签收成功之后的导航状态
                DefaultInfoPrefs.getInstance().putBoolean("guideConfirmBox",true);
                // Reloads the list so the signed box leaves the in-progress view and any timer is
                // rebuilt.
                getDefaultData();
                //去评论
                if(null!=data&&data.isFeedback==0){
                    RevertSuccessActivity.start(mActivity, data.orderInfoId,"签收评价");
                }
            }

            @Override
            protected void onError(ResultException e) {
                // On failure nothing is reloaded; only the server message is shown.
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }

    @Override
    public void loadData() {
        if(AppConfig.getInstance().isLoggedIn()){
            //是否显示还箱成功
            boolean guideReturnBox = DefaultInfoPrefs.getInstance().getBoolean("guideReturnBox");
            //是否显示签收成功
            boolean guideConfirmBox = DefaultInfoPrefs.getInstance().getBoolean("guideConfirmBox");
            if(!TextUtils.isEmpty(guideBannerUrl) && guideConfirmBox && !guideReturnBox){
                DefaultInfoPrefs.getInstance().putBoolean("guideReturnBox",true);
                showReturnBoxGuide();
            }
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // Stops the old timer before the request, so stale ticks cannot refresh the list or start
        // further reloads while the new data is loading.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // data.first carries the box info and data.second the single-rent order list;
        // bindOrderData accepts null for either one.
        ApiRequest.getInstance().loadCombinedProfile("B","SINGLE_RENT","1",lifecycleDestroy(), new ResultCallback<ResultPair<BoxAllInfoBean, CiZuOrderDetailListBean>>() {

            @Override
            public void onNext(ResultPair<BoxAllInfoBean, CiZuOrderDetailListBean> data) {
                bindOrderData(data.first,data.second);
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                // The two lists are not cleared on error, so rows from the last successful load
                // stay on screen.
                refreshData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == 1280) {
            NoticeJumpHelper.showNoticeById(mActivity, 73);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending auto-confirm and stops the timer so neither runs against views of a
        // destroyed fragment.
        autoConfirmHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, which also rebuilds the countdown from fresh
        // data.
        getDefaultData();
    }

    /**
     * 绑定数据
     * @param boxAllInfoBean
     * @param orderDetailListBeen
     */
    void bindOrderData(BoxAllInfoBean boxAllInfoBean, CiZuOrderDetailListBean orderDetailListBeen) {
        cizuOrders.clear();
        boxes.clear();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(null!=orderDetailListBeen&&CommonUtils.isNotEmpty(orderDetailListBeen.orderDetailList)){
            cizuOrders.addAll(orderDetailListBeen.orderDetailList);
        }
        if (boxAllInfoBean != null && CommonUtils.isNotEmpty(boxAllInfoBean.boxesInUse)) {
            // Sets share visibility only on the first detail of the first box. The empty catch
            // absorbs the failure when that box has no usable detail list.
            try{
                //是否显示分享弹框
                boolean guideLastSuccessShow = DefaultInfoPrefs.getInstance().getBoolean("guideSuitcaseShare");
                boxAllInfoBean.boxesInUse.get(0).detailInfo.get(0).isShareVisible = !guideLastSuccessShow;
            }catch (Exception e){}

            //banner
            if(null != boxAllInfoBean.boxMeta && !TextUtils.isEmpty(boxAllInfoBean.boxMeta.guidBannerImg)){
                guideBannerUrl = boxAllInfoBean.boxMeta.guidBannerUrl;
                headerImage.setVisibility(View.VISIBLE);
                GlideImageLoader.loadImage(mActivity,boxAllInfoBean.boxMeta.guidBannerImg,headerImage);
            }else{
                headerImage.setVisibility(View.GONE);
            }

            boxes.addAll(boxAllInfoBean.boxesInUse);
        }else {
            headerImage.setVisibility(View.GONE);
        }
        //开启倒计时
        if (BoxDetailInfoBean.isCountDown(boxes) || CiZuOrderDetailListBean.isCountDown(cizuOrders)) {
            countDownTimer = new CountDownTimerCompat(1000L * 3600 * 36, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // On each tick, every item's elapsed counter moves forward by one. The list
                    // redraws only while some item still has time left. When an item runs out,
                    // getDefaultData is called, which cancels this timer and starts a reload.
                    // Exceptions inside a tick are swallowed.
                    try {
                        boolean isCountingBox = false;
                        if (CommonUtils.isNotEmpty(boxes)) {
                            isCountingBox = hasCountingBoxes();
                        }
                        boolean isCountingCiZu = false;
                        if(CommonUtils.isNotEmpty(cizuOrders)){
                            isCountingCiZu =  hasCountingCiZuItems();
                        }
                        if (isCountingBox || isCountingCiZu) {
                            adapter.notifyDataSetChanged();
                        }
                    }catch (Exception e){}
                }

                @Override
                public void onFinish() {
                    getDefaultData();
                }
            }.start();
        }
        //过滤空布局状态
        if (CommonUtils.isNotEmpty(boxes) || CommonUtils.isNotEmpty(cizuOrders)) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            // Runs after a 1000 ms delay so the rows have been laid out. The loop looks up adapter
            // position i + 1 to step past the header view. It clicks the first row whose confirm
            // control is visible, which opens that row's sign dialog. source is cleared as soon as
            // the task is posted, even if no row gets clicked.
            if(!TextUtils.isEmpty(source)){
                if("SuitcaseFragment".equals(source)){
                    autoConfirmHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int itemCount = adapter.getItemCount();
                            for (int i = 0; i < itemCount; i++) {
                                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i + 1);
                                if (viewHolder instanceof SuitcaseingAdapter.SuitcaseingHolder) {
                                    SuitcaseingAdapter.SuitcaseingHolder suitHolder = (SuitcaseingAdapter.SuitcaseingHolder) viewHolder;
                                    if (suitHolder.confirmText.getVisibility() == View.VISIBLE) {
                                        suitHolder.confirmText.callOnClick();
                                        break;
                                    }
                                }
                                else if (viewHolder instanceof CiZuSuitcaseingHolder) {
                                    CiZuSuitcaseingHolder cizuSuitHolder = (CiZuSuitcaseingHolder) viewHolder;
                                    if (cizuSuitHolder.confirmView.getVisibility() == View.VISIBLE) {
                                        cizuSuitHolder.confirmView.callOnClick();
                                        break;
                                    }
                                }
                            }
                        }
                    },1000);
                    source = null;
                }
            }
        }else {
            // This branch is reached only when both lists are empty after the bind.
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 次租项目倒计时
     *
     * @return
     */
    boolean hasCountingCiZuItems() {
        boolean isCountingCiZuItems = false;
        for (CiZuOrderDetailListBean.OrderDetailListBean orderDetailListBean : cizuOrders) {
            if (CommonUtils.isNotEmpty(orderDetailListBean.singleRentProductDetailList)) {
                for (SingleRentProductDetailListBean detailListBean : orderDetailListBean.singleRentProductDetailList) {
                    if (detailListBean.promotionBubbleInfo != null && detailListBean.promotionBubbleInfo.leftSeconds != null) {
                        detailListBean.countDownTimer += 1L;
                        long promotionBubbleTotal = NumberUtils.toLong(detailListBean.promotionBubbleInfo.leftSeconds);
                        long currentPromotion = detailListBean.countDownTimer;
                        if (promotionBubbleTotal > 0) {
                            long promotion = promotionBubbleTotal - currentPromotion;
                            if (promotion > 0) {
                                isCountingCiZuItems = true;
                            }else{
                                getDefaultData();
                            }
                        }
                    }
                }
            }
        }
        return isCountingCiZuItems;
    }

    /**
     * 衣箱倒计时
     *
     * @return
     */
    boolean hasCountingBoxes() {
        boolean isCounting = false;
        for (BoxListBean boxListBean : boxes) {
            if (CommonUtils.isNotEmpty(boxListBean.detailInfo)) {
                for (BoxDetailInfoBean detailInfoBean : boxListBean.detailInfo) {
                    if (detailInfoBean.promotionBubbleInfo != null && detailInfoBean.promotionBubbleInfo.leftSeconds != null) {
                        detailInfoBean.promotionBubbleInfo.countDownTimer += 1L;
                        long promotionBubbleTotal = NumberUtils.toLong(detailInfoBean.promotionBubbleInfo.leftSeconds);
                        long currentPromotion = detailInfoBean.promotionBubbleInfo.countDownTimer;
                        if (promotionBubbleTotal > 0) {
                            long promotion = promotionBubbleTotal - currentPromotion;
                            if (promotion > 0) {
                                isCounting = true;
                            }else{
                                getDefaultData();
                            }
                        }
                    }
                }
            }
        }
        return isCounting;
    }

    /**
     * 确认次租订单签收
     */
    private void confirmSingleRentOrder(String oid){
        ApiRequest.getInstance().loadRecordList(oid, "SINGLE_RENT", lifecycleDestroy(), new ResultCallback<String>() {

            @Override
            public void onNext(String s) {
                getDefaultData();
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }

    /**
     * Takes effect only if it is called before a bind that finds at least one row.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 提示
     */
    private void showReturnBoxGuide(){
        final CardDialog dialog = new CardDialog(mActivity,R.style.LoginTheme);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_returnbox_guide,null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llReturnBoxGuide);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=dialog){
                    dialog.dismissDialog();
                }
                NoticeJumpHelper.jumpByUrl(mActivity, guideBannerUrl);
            }
        });
        dialog.setDialogView(view);
        dialog.showDialog();
    }

    /**
     * Cancels a single-rent order after the user confirms with Yes. The list reloads only when the
     * response's data object reports cancelResult as true. optJSONObject gives null for a missing
     * data object and optBoolean gives false for a missing key, so any other reply leaves the
     * screen unchanged without a message. Request errors show an error toast.
     */
    private void showCancelOrderDialog(String oid) {
        final CardDialog dialog = new CardDialog(mActivity, R.style.me_card, false);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_singlerentorder_cancel_dlg, null);
        Button btnNo = (Button) view.findViewById(R.id.btnNo);
        Button btnYes = (Button) view.findViewById(R.id.btnYes);
        btnNo.setSelected(true);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
                ApiRequest.getInstance().cancelSaleOrder(oid, "SINGLE_RENT", lifecycleDestroy(), new ResultCallback<JSONObject>() {
                    @Override
                    public void onNext(JSONObject object) {
                        if (object.optJSONObject("data") != null && object.optJSONObject("data").optBoolean("cancelResult")) {
                            getDefaultData();
                        }
                    }

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showErrorToast(e.getMsg());
                    }
                });
            }
        });
        dialog.setDialogView(view);
        dialog.showDialog();
    }
}
