/*
 * Renders one rental order as a list card: bindOrderDetail copies the order's status texts and
 * lease dates into the views, then picks a visual style for the status strip and which action
 * buttons to show. The order's products go into one shared list that backs two adapters, a
 * vertical product list and a horizontal thumbnail strip, and only one of the two is visible for a
 * given status. Every bind first resets the bottom buttons and the main sections to a default
 * state, so a recycled holder carries nothing over from the previous order. Click handlers are set
 * again on each bind so that they capture the current order.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.activity.CiZuOderDetailActivity;
import com.valnoza.ui.activity.CiZuReturnEditActivity;
import com.valnoza.ui.adapter.SuitcaseingCiZuProductAdapter;
import com.valnoza.ui.bean.CiZuOrderDetailListBean;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageUrlUtils;
import com.valnoza.utils.SpannableBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Holds view references that are looked up once in the constructor, plus per-holder state (product
 * list, adapters, order id) that each call to bindOrderDetail replaces.
 */
public class CiZuSuitcaseingHolder extends RecyclerView.ViewHolder {
    private Context context;
    public TextView orderStatusView;
    public LinearLayout expressStatusLayout;
    public ImageView expressWarnIcon;
    public TextView boxStatusView;
    public ImageView expressInfoIcon;
    public RecyclerView boxContentList;
    public RecyclerView boxContentLandscapeList;
    public TextView timeView;
    public TextView startLeaseTimeView;
    public TextView endLeaseTimeView;
    public TextView lookLogisticView;
    public TextView contactServiceView;
    public TextView lookRevertView;
    public TextView confirmView;
    public TextView payView;
    public TextView cancelOrderView;
    public View tagView;
    public View dividerView;
    public LinearLayout bottomButtonsLayout;
    public LinearLayout startLeaseTimeLayout;
    public LinearLayout endLeaseTimeLayout;
    /**
     * Created on the first bind rather than in the constructor, so it sees the displayMode value
     * set by the two-argument constructor.
     */
    private SuitcaseingCiZuProductAdapter productAdapter;
    /**
     * The same list instance backs both productAdapter and imageAdapter, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<SingleRentProductDetailListBean> productList = new ArrayList<>();
    private ImageAdapter imageAdapter;
    /**
     * Set on each bind; the thumbnail click handlers read it at click time and do nothing while it
     * is empty or null.
     */
    private String orderId;
    int displayMode = 0;//默认

    /**
     * this(itemView) runs first and builds the views and imageAdapter; displayMode is assigned
     * afterwards, which works because productAdapter, its only reader here, is created later in
     * bindOrderDetail.
     */
    public CiZuSuitcaseingHolder(View itemView, int displayMode) {
        this(itemView);
        this.displayMode = displayMode;
    }

    public CiZuSuitcaseingHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        orderStatusView = (TextView) itemView.findViewById(R.id.tvOrderStatus);
        expressStatusLayout = (LinearLayout) itemView.findViewById(R.id.llExpressStatus);
        expressWarnIcon = (ImageView) itemView.findViewById(R.id.ivExpressWarn);
        boxStatusView = (TextView) itemView.findViewById(R.id.tvBoxStatus);
        expressInfoIcon = (ImageView) itemView.findViewById(R.id.ivExpressInformation);
        boxContentList = (RecyclerView) itemView.findViewById(R.id.rvBoxContent);
        boxContentLandscapeList = (RecyclerView) itemView.findViewById(R.id.rvBoxContentLandscape);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        startLeaseTimeView = (TextView) itemView.findViewById(R.id.tvStartLeaseTime);
        endLeaseTimeView = (TextView) itemView.findViewById(R.id.tvEndLeaseTime);
        lookLogisticView = (TextView) itemView.findViewById(R.id.tvLookLogisitc);
        contactServiceView = (TextView) itemView.findViewById(R.id.tvContactCustomerService);
        lookRevertView = (TextView) itemView.findViewById(R.id.tvLookRevert);
        confirmView = (TextView) itemView.findViewById(R.id.tvConfirm);
        payView = (TextView) itemView.findViewById(R.id.tvPay);
        cancelOrderView = (TextView) itemView.findViewById(R.id.tvCancelOrder);
        tagView = itemView.findViewById(R.id.viewTag);
        dividerView = itemView.findViewById(R.id.line1);
        bottomButtonsLayout = (LinearLayout) itemView.findViewById(R.id.llBottomButtons);
        startLeaseTimeLayout = (LinearLayout) itemView.findViewById(R.id.llStartLeaseTime);
        endLeaseTimeLayout = (LinearLayout) itemView.findViewById(R.id.llEndLeaseTime);

        // spacingDecoration is a field initializer, so it already exists when the constructor body
        // runs; it reads context only when it computes offsets, by which point context has been
        // set.
        boxContentList.addItemDecoration(spacingDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        boxContentList.setLayoutManager(layoutManager);

        // The horizontal manager is used for the thumbnail strip shown during fulfillment.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        boxContentLandscapeList.setLayoutManager(layoutManager1);
        // Turns off nested scrolling only for the vertical list, so it does not scroll separately
        // from the outer list.
        boxContentList.setNestedScrollingEnabled(false);
        // The image adapter is attached once and reads productList directly, so a bind only needs
        // to notify it.
        imageAdapter = new ImageAdapter();
        boxContentLandscapeList.setAdapter(imageAdapter);
    }

    private RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 16dp gap below every product row, converted to pixels for the current screen
            // density.
            outRect.bottom = CommonUtils.dp2px(context, 16.0F);
        }
    };

    /**
     * 绑定订单详情
     */
    public void bindOrderDetail(final CiZuOrderDetailListBean.OrderDetailListBean orderDetail) {
        // Stored before productAdapter is created, so the first bind passes this order's id to
        // that adapter.
        orderId = orderDetail.oid;
        String orderStatus = CiZuOrderDetailListBean.getOrderStatus(orderDetail.orderStatus);
        // When the mapped status is "1", the strip gets the gray style and opens logistics when
        // tapped. Any other value gets the red style and is not clickable.
        if ("1".equals(orderStatus)) {
            expressInfoIcon.setVisibility(View.VISIBLE);
            boxStatusView.setTextColor(Color.parseColor("#AFAFAF"));

            expressStatusLayout.setBackground(context.getResources().getDrawable(R.mipmap.info_bg_tall));
            expressInfoIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.right_gray));
            expressWarnIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.cizu_delivery));
            expressStatusLayout.setEnabled(true);
            expressStatusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openLogistics(context, orderDetail.oid);
                }
            });

            // Delivered and waiting-for-return orders keep the gray background but lose the arrow
            // and the tap action, and show a gray warning icon.
            if (CiZuOrderDetailListBean.statusIsORDER_DELIVERED(orderDetail.orderStatus) || CiZuOrderDetailListBean.statusIsORDER_WAITING_FOR_RETURN(orderDetail.orderStatus)) {
                expressStatusLayout.setBackground(context.getResources().getDrawable(R.mipmap.info_bg_tall));
                expressInfoIcon.setImageDrawable(null);
                expressInfoIcon.setVisibility(View.GONE);
                expressWarnIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.warning_gray));
                expressStatusLayout.setEnabled(false);
            }

        } else {
            // The arrow is made visible again here because an earlier bind of this recycled holder
            // may have hidden it.
            expressInfoIcon.setVisibility(View.VISIBLE);
            expressStatusLayout.setBackground(context.getResources().getDrawable(R.mipmap.info_bg_tall_red));
            expressInfoIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.right_red));
            expressWarnIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.warning));
            expressStatusLayout.setEnabled(false);
            boxStatusView.setTextColor(context.getResources().getColor(R.color.main_primary));
        }
        // With no highlight text the hint is shown as it is. Otherwise the hint is split around
        // the highlight so that the highlight can be styled on its own.
        if (TextUtils.isEmpty(orderDetail.orderHintHighLight)) {
            orderStatusView.setText(orderDetail.orderStatusContent);
            boxStatusView.setText(orderDetail.orderHint);
        } else {
            orderStatusView.setText(orderDetail.orderStatusContent);
            // Pattern.quote makes the highlight a literal match, so characters such as "." or "("
            // in it are not treated as regex syntax.
            String[] split = orderDetail.orderHint.split(Pattern.quote(orderDetail.orderHintHighLight));
            // Only one match in the middle gives two parts. For example, hint "abcXYZdef" with
            // highlight "XYZ" gives ["abc","def"]. "abcXYZ" gives ["abc"], because split drops
            // trailing empty strings, and two matches give three parts; both cases fall back to
            // the plain hint.
            if (split.length == 2) {
                // Rebuilds the hint as the part before, then the highlight, then the part after,
                // with foregroundColor(Color.BLACK) chained right after the highlight.
                boxStatusView.setText(SpannableBuilder.create("")
                        .append(split[0])
                        .append(orderDetail.orderHintHighLight)
                        .foregroundColor(Color.BLACK)
                        .append(split[1])
                        .build());
            } else {
                boxStatusView.setText(orderDetail.orderHint);
            }
        }

        startLeaseTimeView.setText(orderDetail.startTime);
        endLeaseTimeView.setText(orderDetail.endTime);
        // Hides every child of the button row first; the status chain below then makes visible
        // only the buttons for this order.
        for (int i = 0; i < bottomButtonsLayout.getChildCount(); i++) {
            bottomButtonsLayout.getChildAt(i).setVisibility(View.GONE);
        }
        // Restores the default visibility of the main sections, because fulfillment and cancel may
        // have hidden some of them on an earlier bind.
        expressStatusLayout.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        timeView.setVisibility(View.GONE);
        startLeaseTimeLayout.setVisibility(View.VISIBLE);
        endLeaseTimeLayout.setVisibility(View.VISIBLE);
        //判断履约中，显示像册，不显示列表
        boolean fulfillment = CiZuOrderDetailListBean.statusIsORDER_FULFILLMENT(orderDetail.orderStatus);
        // A fulfillment order shows the thumbnail strip in place of the product list, always
        // offers the logistics button and hides the status strip. Other statuses show the vertical
        // list.
        if (fulfillment) {
            boxContentList.setVisibility(View.GONE);
            boxContentLandscapeList.setVisibility(View.VISIBLE);
            lookLogisticView.setVisibility(View.VISIBLE);
            expressStatusLayout.setVisibility(View.GONE);//状态隐藏，隐藏底色
        } else {
            boxContentList.setVisibility(View.VISIBLE);
            boxContentLandscapeList.setVisibility(View.GONE);
        }
        // The adapter is created and attached once per holder; later binds reuse it and only
        // refresh productList.
        if (productAdapter == null) {
            productAdapter = new SuitcaseingCiZuProductAdapter(context, productList, displayMode, orderId);
            boxContentList.setAdapter(productAdapter);
        }
        List<SingleRentProductDetailListBean> listBeans = orderDetail.singleRentProductDetailList;
        productList.clear();
        // addAll throws NullPointerException if the order has no product list object, so
        // singleRentProductDetailList must not be null.
        productList.addAll(listBeans);
        productAdapter.notifyDataSetChanged();
        // Both adapters are notified, because both read productList even though only one of them
        // is visible.
        imageAdapter.notifyDataSetChanged();
        // Checks are tried in order and the first match wins, so a status that matches more than
        // one check gets only the first set of buttons. A status that matches none shows no
        // buttons, apart from the logistics button already shown for fulfillment.
        if (CiZuOrderDetailListBean.statusIsORDER_NOT_PAID(orderDetail.orderStatus)) { //待支付
            payView.setVisibility(View.VISIBLE);
            cancelOrderView.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_CONFIRMED(orderDetail.orderStatus)) { //待发货
            lookRevertView.setVisibility(View.VISIBLE);
            lookLogisticView.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_SHIP(orderDetail.orderStatus)) {//已发货
            lookRevertView.setVisibility(View.VISIBLE);
            lookLogisticView.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_DELIVERED(orderDetail.orderStatus) || CiZuOrderDetailListBean.statusIsORDER_WAITING_FOR_RETURN(orderDetail.orderStatus)) { //待归还
            lookRevertView.setVisibility(View.VISIBLE);
            lookLogisticView.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_RETURNING(orderDetail.orderStatus)) {//待质检
            lookLogisticView.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_CANCEL(orderDetail.orderStatus)) {//取消
            // Cancelled orders hide the status strip entirely and offer only customer service.
            expressStatusLayout.setVisibility(View.GONE);
            contactServiceView.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_ABNORMAL(orderDetail.orderStatus) ||
                CiZuOrderDetailListBean.statusIsORDER_OVERDUE_RETURNING(orderDetail.orderStatus) ||
                CiZuOrderDetailListBean.statusIsORDER_QC(orderDetail.orderStatus)) {
            lookLogisticView.setVisibility(View.VISIBLE);
            contactServiceView.setVisibility(View.VISIBLE);
        } else if (CiZuOrderDetailListBean.statusIsORDER_OVERDUE(orderDetail.orderStatus)) {//已逾期
            lookLogisticView.setVisibility(View.VISIBLE);
            lookRevertView.setVisibility(View.VISIBLE);
            contactServiceView.setVisibility(View.VISIBLE);
        }
        // Tapping the card opens the order detail without auto-pay. The pay button below opens the
        // same screen with auto-pay set to true.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiZuOderDetailActivity.startWithAutoPay(context, orderDetail.oid, false);
            }
        });
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the item view's context to be an Activity; any other context
                // throws ClassCastException on click.
                ActivityNavigator.openCustomerService((Activity) context, "", "", null, null);
            }
        });
        lookRevertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiZuReturnEditActivity.start(context, orderDetail.oid);
            }
        });
        lookLogisticView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openLogistics(context, orderDetail.oid);
            }
        });
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CiZuOderDetailActivity.startWithAutoPay(context, orderDetail.oid, true);
            }
        });
    }

    /**
     * Builds one thumbnail per entry in the shared productList, and relies on bindOrderDetail for
     * the notifications that refresh it.
     */
    class ImageAdapter extends RecyclerView.Adapter {
        @NonNull
        public ImageHolder createImageHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates each item with a null parent, so the item_image layout is created without
            // attaching it to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            return new ImageHolder(view);
        }

        public void bindImageHolder(@NonNull ImageHolder holder, int position) {
            holder.text.setVisibility(View.GONE);
            // The text label is hidden by default and shown only at index 5.
            if (position == 5) {
                holder.text.setVisibility(View.VISIBLE);
            }
            // Only indexes 0 to 4 load a product image: 44dp square, center-cropped, with 6dp
            // rounded corners. Index 5 and any later index load no image.
            if (position < 5) {
                GlideImageLoader.loadDefaultImageWithTransform(context, ImageUrlUtils.getImageUrl(productList.get(position).productImage, CommonUtils.dp2px(context, 44.0F), CommonUtils.dp2px(context, 44.0F)),
                        new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6.0F), 0)), holder.image);
            }
            // Both the item and its image get a listener, so a tap on either opens the order
            // detail without auto-pay. They read the orderId field at click time, so they use
            // whichever order was bound last.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(orderId)) {
                        CiZuOderDetailActivity.startWithAutoPay(context, orderId, false);
                    }
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(orderId)) {
                        CiZuOderDetailActivity.startWithAutoPay(context, orderId, false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Equals the full size of productList, so every product has an item even though only
            // the first five load an image.
            return productList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindImageHolder((ImageHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createImageHolder(parent, viewType);
        }
    }

    /**
     * Holds the thumbnail image and the text label that bindImageHolder toggles for each position.
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView text;

        public ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivImg);
            text = (TextView) itemView.findViewById(R.id.tvText);
        }
    }
}
