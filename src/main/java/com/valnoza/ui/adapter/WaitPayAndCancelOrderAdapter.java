/*
 * Shows a list of shopping-cart orders as one card per order, and shapes each card by the order's
 * status string. onBindViewHolder fills in the header, product count and total. It then builds a
 * nested WaitPayAndCancelOrderContentAdapter for the order's product lines and fills a
 * RecordDetailBean from the order and its first product line. That bean is shared by every click
 * handler bound for the card, so the card tap and the refund and comment buttons open screens from
 * the same data. Cancel, pay and comment taps pass the bound position to optional
 * AdapterClickListener callbacks, which are read at click time and may be set before or after
 * binding.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.base.AdapterClickListener;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.activity.ShoppingCartOrderDetailActivity;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.ShoppingCarBoughtOrderBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.UbuntuTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WaitPayAndCancelOrderAdapter extends RecyclerView.Adapter<WaitPayAndCancelOrderAdapter.OrderViewHolder> {

    Activity activity;
    /**
     * The caller's list is kept by reference, so binding and getItemCount read whatever it holds
     * at that moment.
     */
    private List<ShoppingCarBoughtOrderBean.OrderDetailListBean> orders;
    /**
     * Each callback may stay null, and then that tap does nothing more than the adapter does
     * itself. The comment button still opens CommentActivity without its callback.
     */
    private AdapterClickListener cancelListener;
    private AdapterClickListener commentListener;
    AdapterClickListener payListener;
    private com.bumptech.glide.load.MultiTransformation requestOptions;

    public WaitPayAndCancelOrderAdapter(Activity activity, List<ShoppingCarBoughtOrderBean.OrderDetailListBean> orders) {
        this.activity = activity;
        this.orders = orders;
        // Center-crop followed by 6dp rounded corners, converted to pixels through the application
        // instance rather than the activity.
        requestOptions = new com.bumptech.glide.load.MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6.0F), 0));
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets the parent's layout params, but not attached,
        // because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.list_order_item, parent, false);
        OrderViewHolder holder = new OrderViewHolder(itemView);
        return holder;
    }

    /**
     * Looks up every view of list_order_item once per holder, so binding only sets text,
     * visibility and listeners on them.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderStatusText;
        public TextView timeText;
        public LinearLayout containerLayout;
        public LinearLayout expressStatusLayout;
        public ImageView expressWarnIcon;
        public TextView boxStatusText;
        public ImageView expressInfoIcon;
        public RecyclerView boxContentList;
        public LinearLayout leaseTimeLayout;
        public TextView productCountText;
        public UbuntuTextView totalAmountText;
        public View divider;
        public LinearLayout bottomButtonsLayout;
        public LinearLayout bottomMenuLayout;
        public TextView contactServiceText;
        public TextView cancelOrderText;
        public TextView lookRevertText;
        public TextView lookLogisticText;
        public TextView goToSunText;
        public TextView confirmText;
        public TextView refundDetailsText;
        public TextView payText;

        public OrderViewHolder(View view) {
            super(view);

            orderStatusText = view.findViewById(R.id.tvOrderStatus);
            timeText = view.findViewById(R.id.tvTime);
            containerLayout = view.findViewById(R.id.llContainer);

            expressStatusLayout = view.findViewById(R.id.llExpressStatus);
            expressWarnIcon = view.findViewById(R.id.ivExpressWarn);
            boxStatusText = view.findViewById(R.id.tvBoxStatus);
            expressInfoIcon = view.findViewById(R.id.ivExpressInformation);

            boxContentList = view.findViewById(R.id.rvBoxContent);

            leaseTimeLayout = view.findViewById(R.id.llStartLeaseTime);

            productCountText = view.findViewById(R.id.tvNumberOfProducts);
            totalAmountText = view.findViewById(R.id.tvTotalAmount);

            divider = view.findViewById(R.id.line1);
            bottomButtonsLayout = view.findViewById(R.id.llBottomButtons);
            bottomMenuLayout = view.findViewById(R.id.llBottomButtonsMenu);
            contactServiceText = view.findViewById(R.id.tvContactCustomerService);
            cancelOrderText = view.findViewById(R.id.tvCancelOrder);
            lookRevertText = view.findViewById(R.id.tvLookRevert);
            lookLogisticText = view.findViewById(R.id.tvLookLogisitc);
            goToSunText = view.findViewById(R.id.tvGoToTheSun);
            confirmText = view.findViewById(R.id.tvConfirm);
            refundDetailsText = view.findViewById(R.id.tvRefundDetails);
            payText = view.findViewById(R.id.tvPay);

        }
    }

    public void setCancelListener(AdapterClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // position must be within getItemCount for the list as last reported to RecyclerView,
        // because it indexes orders directly.
        ShoppingCarBoughtOrderBean.OrderDetailListBean order = orders.get(position);
        holder.orderStatusText.setText(order.orderSubStatus);
        holder.timeText.setText("下单日期:" + order.orderPlaceTime);

        holder.boxStatusText.setText(order.orderNotice);

        // Values are joined as they are, with no formatting. For example, totalProductNum 3 and
        // totalActualPay 199.00 give "共3件商品" and "¥199.00".
        holder.productCountText.setText("共" + order.totalProductNum + "件商品");
        holder.totalAmountText.setText("¥" + order.totalActualPay);

        final List<ShoppingCarBoughtOrderBean.OrderDetailListBean.DetailListBean> detailList = order.detailList;
        // A new bean is made on each bind and captured by the click handlers below. It is filled
        // only when the order has product lines; otherwise it stays as RecordDetailBean's
        // constructor leaves it.
        final RecordDetailBean detailBean = new RecordDetailBean();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unpaid and cancelled orders open the cart order detail screen by orderId. Every
                // other status opens the record detail screen from detailBean, and only when its
                // detailId is non-empty.
                if ("ORDER_NOT_PAID".equals(order.orderStatus) || "CANCEL".equals(order.orderStatus)) {
                    ShoppingCartOrderDetailActivity.start(activity, order.orderId);
                } else {
                    if (!TextUtils.isEmpty(detailBean.detailId)) {
                        // Reset because the refund button on a delivered card sets isRefund to
                        // true on this same bean, and a later card tap must not open the refund
                        // view.
                        detailBean.isRefund = false;
                        ActivityNavigator.openOrderDetail(activity, detailBean);
                    }
                }
            }
        };

        holder.containerLayout.setOnClickListener(onClickListener);
        // The nested list gets a new adapter and layout manager on every bind. With no product
        // lines its adapter is cleared, so a recycled holder does not show another order's
        // products.
        if (CommonUtils.isNotEmpty(detailList)) {
            WaitPayAndCancelOrderContentAdapter adapter = new WaitPayAndCancelOrderContentAdapter(activity, detailList);
            holder.boxContentList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            holder.boxContentList.setAdapter(adapter);

            detailBean.orderId = order.orderId;
            // Only the first product line supplies the picture, name, brand and size; price and
            // detailId come from the order. A three-item order therefore sends the first item's
            // name with the whole order's totalActualPay.
            ShoppingCarBoughtOrderBean.OrderDetailListBean.DetailListBean detailListBean = detailList.get(0);
            detailBean.thumbPic = detailListBean.thumbPic;
            detailBean.productName = detailListBean.productName;
            detailBean.brandName = detailListBean.brandName;
            detailBean.size = detailListBean.size;
            detailBean.orderPrice = order.totalActualPay;
            detailBean.detailId = order.detailId;
            // Product rows forward taps to the same handler as the card, so tapping any product
            // acts like tapping the card.
            adapter.setItemClickListener(onClickListener);
        } else {
            holder.boxContentList.setAdapter(null);
        }

        // Cancelled orders get a greyed, disabled notice strip with the info icon removed and a
        // grey warning icon, and their buttons and divider are hidden.
        if ("CANCEL".equals(order.orderStatus)) {
            holder.divider.setVisibility(View.GONE);
            holder.bottomButtonsLayout.setVisibility(View.GONE);
            holder.boxStatusText.setTextColor(activity.getResources().getColor(R.color.text_black_af));
            holder.expressStatusLayout.setBackground(activity.getResources().getDrawable(R.mipmap.info_bg_tall));
            holder.expressInfoIcon.setImageDrawable(null);
            holder.expressInfoIcon.setVisibility(View.GONE);
            holder.expressWarnIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.warning_gray));
            holder.expressStatusLayout.setEnabled(false);
            holder.expressStatusLayout.setVisibility(View.VISIBLE);
        } else if ("WAIT_DELIVERY".equals(order.orderStatus)) {
            holder.divider.setVisibility(View.GONE);
            holder.bottomButtonsLayout.setVisibility(View.GONE);
            holder.expressStatusLayout.setVisibility(View.GONE);
        } else if ("ORDER_NOT_PAID".equals(order.orderStatus)) {
            holder.bottomButtonsLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.expressStatusLayout.setVisibility(View.VISIBLE);
            // A holder last bound to a cancelled order still has its greyed strip, so the strip's
            // own look is put back.
            holder.boxStatusText.setTextColor(holder.timeText.getTextColors());
            holder.expressStatusLayout.setBackground(null);
            holder.expressInfoIcon.setVisibility(View.VISIBLE);
            holder.expressWarnIcon.setImageDrawable(null);
            holder.expressStatusLayout.setEnabled(true);
            // Every menu button is hidden first, so only cancel and pay show, whatever buttons
            // this recycled holder had visible before.
            for (int i = 0; i < holder.bottomMenuLayout.getChildCount(); i++) {
                View view = holder.bottomMenuLayout.getChildAt(i);
                view.setVisibility(View.GONE);
            }
            holder.cancelOrderText.setVisibility(View.VISIBLE);
            holder.payText.setVisibility(View.VISIBLE);
            holder.cancelOrderText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelListener != null) {
                        // The cancel listener receives the position captured when this card was
                        // bound.
                        cancelListener.onClickFromAdapter(view, position);
                    }
                }
            });
            holder.payText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (payListener != null) {
                        payListener.onClickFromAdapter(view, position);
                    }
                }
            });
        } else if ("DELIVERED".equals(order.orderStatus)) {
            holder.bottomButtonsLayout.setVisibility(View.VISIBLE);
            // The menu buttons are reset the same way here. Then each of three buttons is shown
            // from its own flag: showIsCanRefund true, hasComment equal to 0, or showDetailBtn
            // equal to 1.
            for (int i = 0; i < holder.bottomMenuLayout.getChildCount(); i++) {
                View view = holder.bottomMenuLayout.getChildAt(i);
                view.setVisibility(View.GONE);
            }
            holder.expressStatusLayout.setVisibility(View.GONE);
            holder.lookRevertText.setVisibility(order.showIsCanRefund ? View.VISIBLE : View.GONE);
            holder.goToSunText.setVisibility(order.hasComment == 0 ? View.VISIBLE : View.GONE);
            holder.lookLogisticText.setVisibility(order.showDetailBtn == 1 ? View.VISIBLE : View.GONE);
            if ("已购买".equals(order.orderSubStatus)) {
                holder.divider.setVisibility(View.GONE);
                holder.bottomButtonsLayout.setVisibility(View.GONE);
            } else {
                // Outside the 已购买 sub-status, a non-empty mail number shows the logistics button
                // even when showDetailBtn is not 1.
                if (!TextUtils.isEmpty(order.mailNo)) {
                    holder.lookLogisticText.setVisibility(View.VISIBLE);
                }
            }
            holder.lookRevertText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the shared bean so the detail screen opens as a refund; the card tap
                    // clears the flag again.
                    detailBean.isRefund = true;
                    ActivityNavigator.openOrderDetail(activity, detailBean);
                }
            });
            holder.goToSunText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The comment screen opens first, and then the optional listener is told the
                    // bound position. detailBean.detailId is order.detailId, or unset when the
                    // order had no product lines.
                    CommentActivity.start(activity, detailBean.detailId);
                    if (commentListener != null) {
                        commentListener.onClickFromAdapter(view, position);
                    }
                }
            });
            holder.lookLogisticText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the order's mail number, which can be empty when only showDetailBtn
                    // made this button visible.
                    ActivityNavigator.openLogisticsDetail(activity, order.mailNo);
                }
            });
            // The bottom bar and its divider are shown only if at least one button is visible
            boolean hasVisibility = false;
            // Runs after the three flag checks and the mail number rule, so it sees the buttons'
            // final visibility.
            for (int i = 0; i < holder.bottomMenuLayout.getChildCount(); i++) {
                View view = holder.bottomMenuLayout.getChildAt(i);
                if (view.getVisibility() == View.VISIBLE) {
                    hasVisibility = true;
                    break;
                }
            }
            holder.bottomButtonsLayout.setVisibility(hasVisibility ? View.VISIBLE : View.GONE);
            holder.divider.setVisibility(hasVisibility ? View.VISIBLE : View.GONE);
        } else if ("REFUND".equals(order.orderStatus)) {
            holder.bottomButtonsLayout.setVisibility(View.VISIBLE);
            // Hides every menu button so a recycled holder shows nothing left over from its
            // previous order.
            for (int i = 0; i < holder.bottomMenuLayout.getChildCount(); i++) {
                View view = holder.bottomMenuLayout.getChildAt(i);
                view.setVisibility(View.GONE);
            }
            holder.expressStatusLayout.setVisibility(View.GONE);
            // Only the refund-details button can show here. It uses the order's own orderId.
            holder.refundDetailsText.setVisibility(order.showRefundBtn ? View.VISIBLE : View.GONE);
            holder.refundDetailsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityNavigator.openRefundDetailById(activity, order.orderId);
                }
            });
        }
    }

    public void setCommentListener(AdapterClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setPayListener(AdapterClickListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any orders arrive.
        return orders == null ? 0 : orders.size();
    }
}
