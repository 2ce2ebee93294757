/*
 * Drives a RecyclerView that shows box cards first and order-detail rows after them, in one
 * combined position range. getItemCount and getItemViewType split that range by the size of the
 * box list. onCreateViewHolder and onBindViewHolder use the view type to choose and fill the
 * holder. Each box card fills a nested product list through its BoxViewHolder. Taps either open
 * screens directly from the Activity held in context, or go to one of two ViewPositionCallback
 * listeners set by the host. Every listener and visibility is reset on each bind, because holders
 * are recycled between rows.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.adapter.holder.CiZuOrderHolder;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.BoxListBean;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ResourceUtils;

import java.util.List;

public class BoxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also read by BoxViewHolder and SpacingItemDecoration. Click handlers cast it to Activity, so
     * it must be an Activity or those taps throw ClassCastException.
     */
    Context context;
    private List<BoxListBean> boxes;
    private List<CiZuOrderDetailListBean.OrderDetailListBean> orderDetails;
    /**
     * Gates the logistics bottom bar. It starts true and only the constructor's config check can
     * turn it off.
     */
    private boolean logisticsProblemEnabled = true;

    /**
     * Built with this adapter so its offsets can convert dp through this adapter's context.
     */
    private SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(this);

    public BoxListAdapter(Context context, List<BoxListBean> boxes, List<CiZuOrderDetailListBean.OrderDetailListBean> orderDetails) {
        this.context = context;
        this.boxes = boxes;
        this.orderDetails = orderDetails;
        // A missing config entry, or any value other than "1", leaves logisticsProblemEnabled
        // true.
        AppConfigListBean.AppConfigBean appConfigBean = AppConfigListBean.getAppConfig(AppConfig.appConfigBeans, "K_LOGISTICSPROBLEM_SWITCH");
        if(appConfigBean != null){
            if("1".equals(appConfigBean.value)){
                logisticsProblemEnabled = false;
            }
        }
    }

    /**
     * Prefixes the text with "*" and colours only that first character (span 0 to 1). For example
     * "Bring ID" shows as "*Bring ID" with only the star in red.
     */
    private void highlightStar(TextView textView, String text) {
        SpannableString ss = new SpannableString("*" + text);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Used by order-detail rows: code 1 for the track button and 0 for the pay hint. The second
     * argument is the adapter position, not an index into orderDetails.
     */
    ViewPositionCallback clickListener;
    public void setClickListener(ViewPositionCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Used by box cards: code 0 for the feedback button and 1 for the appointment-status button,
     * each with the adapter position.
     */
    ViewPositionCallback itemListener;
    public void setItemListener(ViewPositionCallback itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null box list counts as empty, so every position then gets type 1.
        int size = this.boxes == null ? 0 : this.boxes.size();
        // Example: with 2 boxes and 3 order details, positions 0 and 1 are type 0 and positions 2
        // to 4 are type 1.
        return position < size ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // order details only count when the box list is present
        if(this.boxes != null){
            size += this.boxes.size();
            if(this.orderDetails != null){
                size += this.orderDetails.size();
            }
        }
        return size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View rootView;
        // Type 0 gets a BoxViewHolder, which takes this adapter so it can reach context for its
        // nested product adapter. Any other type gets the order-detail header holder.
        if(viewType == 0) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_suitcaseing, null);
            viewHolder = new BoxViewHolder(this, rootView);

        }else{
            rootView = LayoutInflater.from(context).inflate(R.layout.item_cizu_order_detail_header, null);
            viewHolder = new CiZuOrderHolder(rootView, 1);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(getItemViewType(position) == 0) {
            final BoxViewHolder boxViewHolder = (BoxViewHolder) holder;
            // Valid because type 0 guarantees that position is below boxes.size().
            final BoxListBean boxListBean = boxes.get(position);
            //预约上門
            if ("3".equals(boxListBean.statusType) && boxListBean.boxCodeInfo != null
                    && NumberParser.parseInt(boxListBean.boxCodeInfo.courierType) == 1) {
                // Courier type 1 with statusType "3". Only boxCodeValid == 1 counts as valid here,
                // so any other parsed value shows the grey code and the courier state.
                boxViewHolder.courierLayout.setVisibility(View.VISIBLE);
                ImageLoader2.loadImageWithDefaultPlaceholder(context, boxListBean.boxCodeInfo.courierCompanyLogo, boxViewHolder.companyLogo);
                boxViewHolder.boxCodeText.setText(boxListBean.boxCodeInfo.boxCode);
                boxViewHolder.companyNameText.setText(boxListBean.boxCodeInfo.courierCompanyName);
                //是否过期
                if (NumberParser.parseInt(boxListBean.boxCodeInfo.boxCodeValid) == 1) {
                    boxViewHolder.boxCodeText.setTextColor(Color.parseColor("#6698b6"));
                    boxViewHolder.courierStateText.setVisibility(View.GONE);
                } else {
                    boxViewHolder.boxCodeText.setTextColor(Color.parseColor("#999999"));
                    boxViewHolder.courierStateText.setVisibility(View.VISIBLE);
                    boxViewHolder.courierStateText.setText(boxListBean.boxCodeInfo.courierState);
                }

                //预约信息
                if(TextUtils.isEmpty(boxListBean.boxCodeInfo.courierAppointmentHint)){
                    boxViewHolder.hintText.setVisibility(View.GONE);
                }else{
                    boxViewHolder.hintText.setVisibility(View.VISIBLE);
                    highlightStar(boxViewHolder.hintText, boxListBean.boxCodeInfo.courierAppointmentHint);
                }
                //点击事件
                boxViewHolder.courierLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivitiesHelper.openReserveCourierActivity((Activity) context, boxListBean.boxCodeInfo.courierItemCode
                                , boxListBean.boxId);
                    }
                });

            }
            //自寄
            else if ("3".equals(boxListBean.statusType) && boxListBean.boxCodeInfo != null
                    && NumberParser.parseInt(boxListBean.boxCodeInfo.courierType) == 2) {

                // Courier type 2 makes boxCodeText visible explicitly. Here only boxCodeValid == 0
                // is treated as expired and every other value gets the blue style, the reverse
                // test of the type 1 branch.
                boxViewHolder.courierLayout.setVisibility(View.VISIBLE);
                boxViewHolder.boxCodeText.setVisibility(View.VISIBLE);

                ImageLoader2.loadImageWithDefaultPlaceholder(context, boxListBean.boxCodeInfo.courierCompanyLogo, boxViewHolder.companyLogo);
                boxViewHolder.companyNameText.setText(boxListBean.boxCodeInfo.courierCompanyName);
                boxViewHolder.boxCodeText.setText(boxListBean.boxCodeInfo.boxCode);

                //是否过期
                if (NumberParser.parseInt(boxListBean.boxCodeInfo.boxCodeValid) == 0) {
                    boxViewHolder.boxCodeText.setTextColor(Color.parseColor("#999999"));
                    boxViewHolder.courierStateText.setVisibility(View.VISIBLE);
                    boxViewHolder.courierStateText.setText(boxListBean.boxCodeInfo.courierState);
                } else {
                    boxViewHolder.courierStateText.setVisibility(View.GONE);
                    boxViewHolder.boxCodeText.setTextColor(Color.parseColor("#6698b6"));
                }

                //预约信息
                if(TextUtils.isEmpty(boxListBean.boxCodeInfo.courierAppointmentHint)){
                    boxViewHolder.hintText.setVisibility(View.GONE);
                }else{
                    boxViewHolder.hintText.setVisibility(View.VISIBLE);
                    highlightStar(boxViewHolder.hintText, boxListBean.boxCodeInfo.courierAppointmentHint);
                }

                boxViewHolder.courierLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivitiesHelper.openReserveCourierActivity((Activity) context, boxListBean.boxCodeInfo.courierItemCode
                                , boxListBean.boxId);
                    }
                });

            } else {
                // Any other status or courier type hides the courier block and the hint, so a
                // recycled holder does not show the previous box's courier data.
                boxViewHolder.courierLayout.setVisibility(View.GONE);
                boxViewHolder.hintText.setVisibility(View.GONE);
            }
            //右侧箭头
            if("1".equals(boxListBean.abnormalOrder)){
                boxViewHolder.arrowIcon.setVisibility(View.VISIBLE);
                // The arrow and the title both open the work-order list, so either tap target
                // works for abnormal orders.
                boxViewHolder.arrowIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到售后工单列表
                        ActivitiesHelper.openWorkOrdersActivity((Activity) context);
                    }
                });
                boxViewHolder.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到售后工单列表
                        ActivitiesHelper.openWorkOrdersActivity((Activity) context);
                    }
                });
            }else{
                boxViewHolder.arrowIcon.setVisibility(View.GONE);
                // Clears a title listener left by a previously bound abnormal box.
                boxViewHolder.titleText.setOnClickListener(null);
            }
            //初始化
            boxViewHolder.titleText.setText(boxListBean.statusDesc);
            // Opens the box detail for result code 1001 with the boxId under "DATA". NS_EVENT is
            // added only for statusType "2" (send) or "3" (take). Other statuses start the screen
            // without it.
            boxViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BoxDetailActivity.class);
                    intent.putExtra("DATA", boxListBean.boxId);
                    if ("2".equals(boxListBean.statusType)) {
                        intent.putExtra("NS_EVENT", ActionId.clickboxButtonSend);
                    } else if ("3".equals(boxListBean.statusType)) {
                        intent.putExtra("NS_EVENT", ActionId.clickboxButtonTake);
                    }
                    ((Activity) context).startActivityForResult(intent, 1001);
                }
            });
            //是否显示物流信息
            final int appointmentstatus = boxListBean.appointmentStatus;
            final int isFeedback = boxListBean.isFeedback;//1：已反馈
            // The logistics bar needs both the config switch on and appointmentStatus exactly 1.
            // Status 0 shows the buttons below but not this bar.
            if(logisticsProblemEnabled && appointmentstatus == 1){
                boxViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                boxViewHolder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至物流列表
                        ActivitiesHelper.openLogisticsInquiryActivity((Activity) context);
                    }
                });
            }else{
                boxViewHolder.bottomLayout.setVisibility(View.GONE);
            }
            // Status 0 or 1 shows feedback plus the appointment button, status 2 shows only the
            // status button, and any other value hides all three. The action button is visible in
            // every case.
            if(appointmentstatus == 0 || appointmentstatus == 1){
                //显示预约上门，显示反馈
                boxViewHolder.feedbackButton.setVisibility(View.VISIBLE);
                boxViewHolder.statusButton.setVisibility(View.GONE);
                boxViewHolder.actionButton.setVisibility(View.VISIBLE);
                //文字
                if(isFeedback == 1){
                    boxViewHolder.feedbackButton.setText(ResourceUtils.getString(R.string.cizu_feedback_success));
                    boxViewHolder.feedbackButton.setEnabled(false);
                }else{
                    boxViewHolder.feedbackButton.setText(ResourceUtils.getString(R.string.cizu_feedback_button));
                    boxViewHolder.feedbackButton.setEnabled(true);
                }

                if(appointmentstatus == 1){
                    //状态是已预约
                    boxViewHolder.appointmentButton.setVisibility(View.VISIBLE);
                    boxViewHolder.appointmentButton.setText(ResourceUtils.getString(R.string.cizu_logistics_appoint_button));
                } else if(appointmentstatus == 0){
                    //状态是未预约
                    boxViewHolder.appointmentButton.setVisibility(View.VISIBLE);
                    boxViewHolder.appointmentButton.setText(ResourceUtils.getString(R.string.cizu_packing_reserve_button));
                }else{
                    boxViewHolder.appointmentButton.setVisibility(View.GONE);
                }

                boxViewHolder.feedbackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemListener != null){
                            itemListener.callBack(0, position);
                        }
                    }
                });
                boxViewHolder.appointmentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 1 goes to logistics inquiry with the boxId under lowercase
                        // "data". Status 0 goes to the box info screen under "DATA". The two
                        // screens read different extra keys.
                        if(appointmentstatus == 1){
                            //状态是已预约，跳转到物流查询
                            Intent intent = new Intent(context, LogisticsInquiryActivity.class);
                            intent.putExtra("data", boxListBean.boxId);
                            context.startActivity(intent);
                        } else if(appointmentstatus == 0){
                            //状态是未预约
                            Intent intent = new Intent(context, BoxInfoActivity.class);
                            intent.putExtra("DATA", boxListBean.boxId);
                            context.startActivity(intent);
                        }
                    }
                });

            }else if(appointmentstatus == 2){
                //显示已预约，隐藏所有按钮
                boxViewHolder.feedbackButton.setVisibility(View.GONE);
                boxViewHolder.statusButton.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the appointment button's space, so the card
                // layout does not shift for status 2.
                boxViewHolder.appointmentButton.setVisibility(View.INVISIBLE);
                boxViewHolder.actionButton.setVisibility(View.VISIBLE);
                boxViewHolder.statusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemListener != null){
                            itemListener.callBack(1, position);
                        }
                    }
                });
            }else{
                boxViewHolder.feedbackButton.setVisibility(View.GONE);
                boxViewHolder.statusButton.setVisibility(View.GONE);
                boxViewHolder.appointmentButton.setVisibility(View.GONE);
                boxViewHolder.actionButton.setVisibility(View.VISIBLE);
            }
            // details is the same list instance that detailAdapter was built with. Clearing it,
            // refilling it and notifying refreshes the nested product list in place, and the clear
            // stops a recycled card from keeping the previous box's products.
            boxViewHolder.details.clear();
            if(CommonUtils.isNotEmpty(boxListBean.detailInfo)){
                boxViewHolder.details.addAll(boxListBean.detailInfo);
            }
            boxViewHolder.detailAdapter.notifyDataSetChanged();
        } else {
            CiZuOrderHolder orderHolder = (CiZuOrderHolder) holder;
            // Maps the combined position back into orderDetails. With 2 boxes, adapter position 3
            // reads orderDetails.get(1).
            int dataPos = position - this.boxes.size();
            orderHolder.bindOrder(orderDetails.get(dataPos));
            // The callback receives the combined adapter position. A receiver must subtract
            // boxes.size() to reach the order detail.
            orderHolder.trackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        clickListener.callBack(1, position);
                    }
                }
            });

            orderHolder.payHintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        clickListener.callBack(0, position);
                    }
                }
            });

        }

    }

}
