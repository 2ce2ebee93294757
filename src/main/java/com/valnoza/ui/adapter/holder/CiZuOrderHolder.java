/*
 * Renders one rental order as a RecyclerView row. The constructor looks up every child view once
 * and sets up two product lists: a vertical one, whose adapter is created on the first bind, and a
 * horizontal thumbnail list. bindOrder then works in a fixed order. It sets the header icons and
 * action area by coarse status, then the status and hint text, then the dates. Next it resets all
 * tags, containers and buttons, picks and refreshes a product list, and finally shows buttons per
 * status and installs fresh click listeners. Because holders are reused, the reset must stay ahead
 * of every status-specific show.
 */
package com.valnoza.ui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.adapter.RentProductAdapter;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.SpanTextBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 租赁订单样式
 */
public class CiZuOrderHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view in the constructor. It is used for resources, colours and both
     * layout managers, and SpaceItemDecoration reads it when sizing offsets.
     */
    Context context;

    public TextView statusText;

    public LinearLayout actionLayout;

    public ImageView statusIcon;

    public TextView hintText;

    public ImageView actionIcon;

    public RecyclerView productList;

    public TextView tagText;

    public TextView startTimeText;

    public TextView endTimeText;

    public TextView confirmButton;

    public TextView primaryButton;

    public TextView secondaryButton;

    public TextView trackButton;

    public TextView payButton;

    public TextView payHintText;

    public View bottomDivider;

    public LinearLayout tagContainer;

    public LinearLayout bottomContainer;

    public LinearLayout buttonContainer;

    /**
     * Created on the first bindOrder, not in the constructor, and reused by every later bind of
     * this holder.
     */
    private RentProductAdapter orderAdapter;

    /**
     * Backing list handed to orderAdapter. bindOrder clears and refills this same object and never
     * reassigns it.
     */
    List<SingleRentProductDetailListBean> products = new ArrayList<>();

    int viewType = 0;

    /**
     * Set from item.oid on every bind, but passed to orderAdapter only once, when that adapter is
     * created.
     */
    String orderId;

    public RecyclerView horizontalList;

    public View divider;
    /**
     * Thumbnail adapter for horizontalList. It is built with this holder and refreshed on every
     * bind after products is refilled.
     */
    private ProductThumbAdapter productAdapter;

    /**
     * Delegates to the one-argument constructor first, so all views are found before viewType is
     * stored; that constructor never reads viewType.
     */
    public CiZuOrderHolder(View itemView, int viewType) {
        this(itemView);

        this.viewType = viewType;
    }

    public CiZuOrderHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        statusText = (TextView) itemView.findViewById(R.id.status);

        actionLayout = (LinearLayout) itemView.findViewById(R.id.action);
        statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
        hintText = (TextView) itemView.findViewById(R.id.hint);
        actionIcon = (ImageView) itemView.findViewById(R.id.go);
        productList = (RecyclerView) itemView.findViewById(R.id.productList);
        horizontalList = (RecyclerView) itemView.findViewById(R.id.product_list);
        tagText = (TextView) itemView.findViewById(R.id.tag_text);
        startTimeText = (TextView) itemView.findViewById(R.id.start_time);
        endTimeText = (TextView) itemView.findViewById(R.id.end_time);
        primaryButton = (TextView) itemView.findViewById(R.id.primary);
        secondaryButton = (TextView) itemView.findViewById(R.id.secondary);
        confirmButton = (TextView) itemView.findViewById(R.id.confirm);

        trackButton = (TextView) itemView.findViewById(R.id.track);
        payButton = (TextView) itemView.findViewById(R.id.pay);
        payHintText = (TextView) itemView.findViewById(R.id.payHint);
        divider = itemView.findViewById(R.id.divider);
        bottomDivider = itemView.findViewById(R.id.bottomDivider);
        tagContainer = (LinearLayout) itemView.findViewById(R.id.tagContainer);
        bottomContainer = (LinearLayout) itemView.findViewById(R.id.buttom_container);
        buttonContainer = (LinearLayout) itemView.findViewById(R.id.button_container);

        // spacingDecoration is declared further down, but as an instance initializer it is already
        // assigned when this constructor body runs, so it is not null here.
        productList.addItemDecoration(spacingDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productList.setLayoutManager(layoutManager);

        LinearLayoutManager productLayoutManager = new LinearLayoutManager(context);
        productLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalList.setLayoutManager(productLayoutManager);

        // Nested scrolling is turned off so the inner vertical list does not take scroll gestures
        // from the outer list that holds the order rows.
        productList.setNestedScrollingEnabled(false);

        productAdapter = new ProductThumbAdapter(CiZuOrderHolder.this);
        horizontalList.setAdapter(productAdapter);
    }

    private RecyclerView.ItemDecoration spacingDecoration = new SpaceItemDecoration(CiZuOrderHolder.this);

    /**
     * Binds one order to this holder. Holders are recycled, so tags, action area, dividers and
     * containers are reset on each bind. The status buttons are hidden in that reset and shown below by status.
     */
    public void bindOrder(CiZuOrderDetailListBean.OrderDetailListBean item) {
        orderId = item.oid;
        // status is a coarse code. Only "1" gets the enabled action area with grey hint text; any
        // other value, null included, takes the else branch with white hint text and the action
        // disabled.
        String status = CiZuOrderDetailListBean.getOrderStatus(item.orderStatus);
        if ("1".equals(status)) {
            actionIcon.setVisibility(View.VISIBLE);
            hintText.setTextColor(Color.parseColor("#AFAFAF"));
            actionLayout.setBackground(context.getResources().getDrawable(R.mipmap.ic_cizu_go));

            actionIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_cell_arrow));
            statusIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_freight_w));
            actionLayout.setEnabled(true);
            // The listener is set on every bind so it captures the current item. For some statuses
            // the disabled state set below, not removal of the listener, stops it from firing.
            actionLayout.setOnClickListener(new CiZuSuitcaseingHolder$1(CiZuOrderHolder.this, item));

            // Inside the "1" branch, delivered and waiting-for-return orders drop the arrow,
            // switch to the suitcase icon and disable the action area.
            if (CiZuOrderDetailListBean.statusIsORDER_DELIVERED(item.orderStatus)
                    || CiZuOrderDetailListBean.statusIsORDER_WAITING_FOR_RETURN(item.orderStatus)) {
                actionLayout.setBackground(context.getResources().getDrawable(R.mipmap.ic_cizu_go));
                actionIcon.setImageDrawable(null);
                actionIcon.setVisibility(View.GONE);
                statusIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_suitcasing));
                actionLayout.setEnabled(false);
            }
        } else {
            actionIcon.setVisibility(View.VISIBLE);
            actionLayout.setBackground(context.getResources().getDrawable(R.mipmap.ic_cizu_deliver));
            actionIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_cell_arrow_w));
            statusIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_final_arriver));
            actionLayout.setEnabled(false);
            hintText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        }

        // With no highlight text the hint is shown as is. Otherwise the hint is split on the
        // highlight, which is quoted so characters such as '.' or '+' match literally.
        if (TextUtils.isEmpty(item.orderHintHighLight)) {
            statusText.setText(item.orderStatusContent);
            hintText.setText(item.orderHint);
        } else {
            statusText.setText(item.orderStatusContent);
            String[] split = item.orderHint.split(Pattern.quote(item.orderHintHighLight));
            // The highlight must occur exactly once and not at the very end. Example: hint "Pay 30
            // now" with highlight "30" splits into ["Pay ", " now"] and is shown with "30" in
            // black. "Pay 30" gives only ["Pay "] because split drops trailing empty parts, and
            // two occurrences give three parts; both cases fall back to plain text.
            if (split.length == 2) {
                hintText.setText(
                        SpanTextBuilder.create("")
                                .append(split[0])
                                .append(item.orderHintHighLight)
                                .setForegroundColor(Color.BLACK)
                                .append(split[1])
                                .build());
            } else {
                hintText.setText(item.orderHint );
            }
        }
        startTimeText.setText(item.startTime);
        endTimeText.setText(item.endTime);

        // Resets the row for recycling: the previous order's tags, containers and every status
        // button go back to a default state. Moving the status logic above this block would hide
        // its buttons again.
        for (int i = 0; i < tagContainer.getChildCount(); i++) {
            tagContainer.getChildAt(i).setVisibility(View.GONE);
        }
        // The header block never sets actionLayout visibility, so it is shown again here in case a
        // fulfillment or cancelled order hid it on this holder earlier.
        actionLayout.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.VISIBLE);
        tagText.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.GONE);
        payHintText.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        trackButton.setVisibility(View.GONE);

        // Fulfillment orders show their products as a horizontal thumbnail row, show the primary
        // button and hide the action area. Every later step only turns buttons on, so these
        // settings survive.
        if (CiZuOrderDetailListBean.statusIsORDER_FULFILLMENT(item.orderStatus)) {
            productList.setVisibility(View.GONE);
            horizontalList.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
        } else {
            productList.setVisibility(View.VISIBLE);
            horizontalList.setVisibility(View.GONE);
        }

        // Later binds keep this adapter, with the viewType and orderId it got on creation; only
        // its data is refreshed.
        if (orderAdapter == null) {
            orderAdapter = new RentProductAdapter(context, products, viewType, orderId);
            productList.setAdapter(orderAdapter);
        }

        List<SingleRentProductDetailListBean> singleRentProductDetailList = item.singleRentProductDetailList;
        // Refilled in place because orderAdapter was given this list object. Both adapters are
        // then told that the whole data set changed.
        products.clear();
        products.addAll(singleRentProductDetailList);
        orderAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();

        // status judgement
        if (CiZuOrderDetailListBean.statusIsORDER_NOT_PAID(item.orderStatus)) { // "待支付"
            // Each branch only adds buttons to the all-hidden state left by the reset. An order
            // that matches no branch keeps only what the earlier steps showed.
            payButton.setVisibility(View.VISIBLE);
            payHintText.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_CONFIRMED(item.orderStatus)) {
            confirmButton.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_SHIP(item.orderStatus)) { // 运送中
            confirmButton.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.VISIBLE);
            trackButton.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_DELIVERED(item.orderStatus)
                || CiZuOrderDetailListBean.statusIsORDER_WAITING_FOR_RETURN(item.orderStatus)) { // 已送达
            confirmButton.setVisibility(View.VISIBLE);
            primaryButton.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_RETURNING(item.orderStatus)) { // 待归还
            primaryButton.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_CANCEL(item.orderStatus)) { // 订单取消
            actionLayout.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_ABNORMAL(item.orderStatus)) { // 订单异常
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_OVERDUE_RETURNING(item.orderStatus)) { // 逾期待归还
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_QC(item.orderStatus)) { // 质检中
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_OVERDUE(item.orderStatus)) { // 逾期
            primaryButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.VISIBLE);
        }

        /////////listeners//////////////
        itemView.setOnClickListener(new CiZuSuitcaseingHolder$2(CiZuOrderHolder.this, item));
        // Listeners are replaced on every bind so they refer to this order and not to one bound
        // earlier to the same holder. secondaryButton's listener gets only the holder, no item.
        secondaryButton.setOnClickListener(new CiZuSuitcaseingHolder$3(CiZuOrderHolder.this));
        confirmButton.setOnClickListener(new CiZuSuitcaseingHolder$4(CiZuOrderHolder.this, item));
        primaryButton.setOnClickListener(new CiZuSuitcaseingHolder$5(CiZuOrderHolder.this, item));
        payButton.setOnClickListener(new CiZuSuitcaseingHolder$6(CiZuOrderHolder.this, item));
    }
}
