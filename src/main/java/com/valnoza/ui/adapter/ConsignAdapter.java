/*
 * Fills a RecyclerView with consignment orders, one row per order built from the list_consign_item
 * layout. The RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createConsignViewHolder and bindConsignItem; the holder looks its views up once, and each bind
 * then writes into them. Binding picks which parts of the row show, and the action button's label
 * and style, from the order's status string. bindOrderHint then fills the hint strip, and click
 * listeners send the row, the hint strip and the button to other screens, again by status. The
 * activity given at construction is shared by all rows for inflating, resources, image loading and
 * starting screens.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.activity.ConsignChangePriceConfirmActivity;
import com.valnoza.ui.activity.ConsignDetailActivity;
import com.valnoza.ui.activity.ConsignPriceConfirmActivity;
import com.valnoza.ui.activity.DressSaleActivity;
import com.valnoza.ui.activity.LogisticInfoForSaleActivity;
import com.valnoza.ui.activity.RevertOfSaleActivity;
import com.valnoza.ui.bean.ConsignOrderDetailListBean;
import com.valnoza.ui.bean.ConsignOrderDetailResultBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.widget.UbuntuTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <p>寄售adapter</p>
 */
public class ConsignAdapter extends RecyclerView.Adapter {

    /**
     * Host activity; every row uses it to inflate its layout, read strings, colours and drawables,
     * load thumbnails and start the screens opened on click.
     */
    Activity activity;
    /**
     * Held as passed, not copied, so a caller that changes the list must notify the adapter; it
     * may be null, which getItemCount reports as zero rows.
     */
    private List<ConsignOrderDetailListBean.ConsignOrderDetailBean> orders;
    /**
     * One thumbnail transformation shared by all rows, so it is not rebuilt on every bind.
     */
    private MultiTransformation<Bitmap> cornerTransform;

    public ConsignAdapter(Activity activity, List<ConsignOrderDetailListBean.ConsignOrderDetailBean> orders) {
        this.activity = activity;
        this.orders = orders;
        // Centre-crop runs first so the image fills the view, then the corners are rounded; the 6
        // dp radius is converted to pixels through the application context, with a zero margin.
        cornerTransform = new MultiTransformation<>(
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(
                CommonUtils.dp2px(YiApplication.getInstance(), 6.0F), 0));

    }

    @NonNull
    public ConsignViewHolder createConsignViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the XML take effect.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_consign_item, viewGroup, false);
        return new ConsignViewHolder(view);
    }


    /**
     * Binds one row. Holders are recycled, so each status branch below sets the visibility of the
     * button, both price rows and the divider. The listeners are replaced on every bind, so a
     * click acts on the order now shown.
     */
    public void bindConsignItem(@NonNull ConsignViewHolder holder, int position) {
        final ConsignOrderDetailListBean.ConsignOrderDetailBean order = orders.get(position);
        // the tip arrow is only shown for orders in logistics and accounted orders
        boolean showArrow = false;
        // The status label is the server's display text, while every layout choice below is made
        // from consignOrderStatus.
        holder.orderStatusView.setText(order.consignOrderStatusContent);
        if (CommonUtils.isNotEmpty(order.consignProductDetailList)) {
            // Only the first product of the order is shown, even when the list holds more.
            final ConsignOrderDetailListBean.ConsignProductDetailBean productDetail = order.consignProductDetailList.get(0);
            // Each thumbnail load gets the shared cornerTransform.
            GlideImageLoader.loadImage(this.activity, productDetail.thumbnail, cornerTransform, holder.productThumbView);
            holder.productBrandView.setText(productDetail.consignBrandName);
            holder.productTypeView.setText(productDetail.productType);
            // The code text comes from a format string that takes the product number as its
            // argument.
            holder.productCodeView.setText(activity.getString(R.string.yeis_consign_code, productDetail.consignProductNo));
        } else {
            // With an empty or missing product list, any image load still pending for this
            // recycled view is cancelled, so a late result from an earlier row cannot land here;
            // then all product fields are blanked.
            com.bumptech.glide.Glide.with(activity).clear(holder.productThumbView);
            holder.productThumbView.setImageDrawable(null);
            holder.productBrandView.setText(null);
            holder.productTypeView.setText(null);
            holder.productCodeView.setText(null);
        }
        // Statuses are compared with TextUtils.equals, which accepts null. A null or unknown
        // status matches no branch, and the button, price rows and divider keep the state they
        // already had.
        if (TextUtils.equals("AUDITING", order.consignOrderStatus)
                || TextUtils.equals("IDENTIFYING", order.consignOrderStatus)) {
            //审核中、鉴定中
            holder.consignDetailView.setVisibility(View.GONE);
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else if (TextUtils.equals("WAITING_SEND", order.consignOrderStatus)) {
            //待寄出
            holder.consignDetailView.setVisibility(View.VISIBLE);
            // This sets only the label; what a tap does is decided again by status in the button
            // listener further down.
            holder.consignDetailView.setText(activity.getString(R.string.yeis_consign_revert));
            holder.consignDetailView.setSelected(false);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.text_deep));
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("APPOINTED", order.consignOrderStatus)) {
            //已预约
            holder.consignDetailView.setVisibility(View.VISIBLE);
            // For APPOINTED the button opens RevertOfSaleActivity with the order id and courier
            // trade id.
            holder.consignDetailView.setText(activity.getString(R.string.yeis_consign_revertdown));
            holder.consignDetailView.setSelected(false);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.text_deep));
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("IN_LOGISTICS", order.consignOrderStatus)
                || TextUtils.equals("ACCEPTED", order.consignOrderStatus)) {
            //物流中
            holder.consignDetailView.setVisibility(View.VISIBLE);
            // BACKING uses the same label below; both statuses lead to the logistics screen when
            // tapped.
            holder.consignDetailView.setText(activity.getString(R.string.yeis_consign_logis));
            holder.consignDetailView.setSelected(false);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.text_deep));
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            showArrow = true;
        } else if (TextUtils.equals("WAITING_SET_PRICE", order.consignOrderStatus)) {
            //待定价
            holder.consignDetailView.setVisibility(View.VISIBLE);
            holder.consignDetailView.setText(activity.getString(R.string.yies_consign_goprice));
            // Selected state plus main_primary text is the emphasised button style. Only
            // WAITING_SET_PRICE and WAITING_CONFIRM_BACK use it; the other visible-button branches
            // turn it back off.
            holder.consignDetailView.setSelected(true);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.main_primary));
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("WAITING_ON_SHELF", order.consignOrderStatus)) {
            //待上架
            holder.consignDetailView.setVisibility(View.VISIBLE);
            // This literal label is shared with ON_SHELF and RETURNING_ORDER; for all three
            // statuses the button opens ConsignChangePriceConfirmActivity.
            holder.consignDetailView.setText("修改售价");
            holder.consignDetailView.setSelected(false);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.text_deep));
            // The price and income rows show for WAITING_ON_SHELF, ON_SHELF, WAITING_ACCOUNT,
            // RETURNING_ORDER and ACCOUNTED, and each of those branches fills both values.
            holder.salePriceLayout.setVisibility(View.VISIBLE);
            holder.incomeLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            // salePrice and expectIncome go in as format arguments as received, with no rounding
            // or conversion here.
            holder.salePriceView.setText(activity.getString(R.string.yeis_consign_money, order.salePrice));
            holder.incomeView.setText(activity.getString(R.string.yeis_consign_money, order.expectIncome));
        } else if (TextUtils.equals("ON_SHELF", order.consignOrderStatus)) {
            //上架中
            holder.consignDetailView.setVisibility(View.VISIBLE);
            holder.consignDetailView.setText("修改售价");
            holder.consignDetailView.setSelected(false);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.text_deep));
            holder.salePriceLayout.setVisibility(View.VISIBLE);
            holder.incomeLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.salePriceView.setText(activity.getString(R.string.yeis_consign_money, order.salePrice));
            holder.incomeView.setText(activity.getString(R.string.yeis_consign_money, order.expectIncome));
        } else if (TextUtils.equals("WAITING_ACCOUNT", order.consignOrderStatus)) {
            //待结算
            holder.consignDetailView.setVisibility(View.GONE);
            // WAITING_ACCOUNT has no button, but its prices and divider still show; a tap on the
            // hint strip does nothing for this status.
            holder.salePriceLayout.setVisibility(View.VISIBLE);
            holder.incomeLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.salePriceView.setText(activity.getString(R.string.yeis_consign_money, order.salePrice));
            holder.incomeView.setText(activity.getString(R.string.yeis_consign_money, order.expectIncome));
        } else if (TextUtils.equals("RETURNING_ORDER", order.consignOrderStatus)) {
            //退单
            holder.consignDetailView.setVisibility(View.VISIBLE);
            holder.consignDetailView.setText("修改售价");
            holder.consignDetailView.setSelected(false);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.text_deep));
            holder.salePriceLayout.setVisibility(View.VISIBLE);
            holder.incomeLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.salePriceView.setText(activity.getString(R.string.yeis_consign_money, order.salePrice));
            holder.incomeView.setText(activity.getString(R.string.yeis_consign_money, order.expectIncome));
        } else if (TextUtils.equals("ACCOUNTED", order.consignOrderStatus)) {
            //已结算
            holder.consignDetailView.setVisibility(View.GONE);
            holder.salePriceLayout.setVisibility(View.VISIBLE);
            holder.incomeLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.salePriceView.setText(activity.getString(R.string.yeis_consign_money, order.salePrice));
            holder.incomeView.setText(activity.getString(R.string.yeis_consign_money, order.expectIncome));
            // ACCOUNTED is one of the two status groups whose hint strip leads somewhere when
            // tapped: the accounted page.
            showArrow = true;
        } else if (TextUtils.equals("WAITING_CONFIRM_BACK", order.consignOrderStatus)) {
            //待确认退回地址
            holder.consignDetailView.setVisibility(View.VISIBLE);
            holder.consignDetailView.setText(activity.getString(R.string.yeis_consign_returnaddress));
            holder.consignDetailView.setSelected(true);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.main_primary));
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("WAITING_BACK", order.consignOrderStatus)) {
            //待退件
            holder.consignDetailView.setVisibility(View.GONE);
            // WAITING_BACK hides the whole action area, as the review statuses above do.
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else if (TextUtils.equals("BACKING", order.consignOrderStatus)) {
            //退回中
            holder.consignDetailView.setVisibility(View.VISIBLE);
            holder.consignDetailView.setText(activity.getString(R.string.yeis_consign_logis));
            holder.consignDetailView.setSelected(false);
            holder.consignDetailView.setTextColor(activity.getResources().getColor(R.color.text_deep));
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("BACKED", order.consignOrderStatus)
                || TextUtils.equals("AUDIT_FAILED", order.consignOrderStatus)
                || TextUtils.equals("CANCEL", order.consignOrderStatus)) {
            //已退回、审核未通过、已取消
            holder.consignDetailView.setVisibility(View.GONE);
            holder.salePriceLayout.setVisibility(View.GONE);
            holder.incomeLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        // This runs after the status chain because it needs showArrow, which only the logistics
        // and ACCOUNTED branches set.
        bindOrderHint(holder, order.consignmentOrderHint, showArrow);

        // The income caption differs only for ACCOUNTED. It is set on every bind, even when the
        // income row is hidden, so a recycled row never keeps the other caption.
        if (TextUtils.equals("ACCOUNTED", order.consignOrderStatus)) {
            holder.incomeTitleView.setText(activity.getString(R.string.yeis_consign_income_down));
        } else {
            holder.incomeTitleView.setText(activity.getString(R.string.yeis_consign_income));
        }
        // A tap anywhere on the row opens the order detail, whatever the status.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // order is the final local captured for this bind, so each row's listener refers
                // to its own order.
                ConsignDetailActivity.start(activity, order.oid);
            }
        });
        holder.tipInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the statuses that show the tip arrow act here; for any other status a tap
                // on the hint strip does nothing.
                if (TextUtils.equals("IN_LOGISTICS", order.consignOrderStatus)
                        || TextUtils.equals("ACCEPTED", order.consignOrderStatus)) {
                    //物流中
                    LogisticInfoForSaleActivity.start(activity, order.oid, order.courierTradeId);
                } else if (TextUtils.equals("ACCOUNTED", order.consignOrderStatus)) {
                    // This page is not tied to the order; no order id is passed.
                    ActivityNavigator.openAccountedPage(activity);
                }
            }
        });
        holder.consignDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when the button is tapped, from the same order object.
                // Statuses whose button is hidden have no branch here. Statuses that share a label
                // go to the same screen, except WAITING_CONFIRM_BACK, which opens the order detail
                // just as a row tap does.
                if (TextUtils.equals("WAITING_SEND", order.consignOrderStatus)) {
                    //待寄出
                    DressSaleActivity.start(activity);
                } else if (TextUtils.equals("APPOINTED", order.consignOrderStatus)) {
                    //已预约
                    RevertOfSaleActivity.start(activity, order.oid, true, order.courierTradeId);
                } else if (TextUtils.equals("IN_LOGISTICS", order.consignOrderStatus)
                        || TextUtils.equals("ACCEPTED", order.consignOrderStatus)) {
                    //物流中 -> 查看物流
                    LogisticInfoForSaleActivity.start(activity, order.oid, order.courierTradeId);
                } else if (TextUtils.equals("WAITING_SET_PRICE", order.consignOrderStatus)) {
                    //待定价 -> 去定价
                    ConsignPriceConfirmActivity.start(activity, order.oid, false);
                } else if (TextUtils.equals("WAITING_CONFIRM_BACK", order.consignOrderStatus)) {
                    //待确认退回地址 -> 详情
                    ConsignDetailActivity.start(activity, order.oid);
                } else if (TextUtils.equals("WAITING_ON_SHELF", order.consignOrderStatus)
                        || TextUtils.equals("RETURNING_ORDER", order.consignOrderStatus)
                        || TextUtils.equals("ON_SHELF", order.consignOrderStatus)) {
                    //待上架，上架中，退单
                    ConsignChangePriceConfirmActivity.start(activity, order.oid, false);
                } else if (TextUtils.equals("BACKING", order.consignOrderStatus)) {
                    //退货中-> 查看物流
                    LogisticInfoForSaleActivity.start(activity, order.oid, order.courierTradeId);
                }
            }
        });

    }

    /**
     * The hint strip shows only when a hint with non-empty content exists; otherwise it is hidden,
     * so a recycled row drops an earlier hint.
     */
    private void bindOrderHint(ConsignViewHolder holder, ConsignOrderDetailResultBean.OrderHintBean orderHint, boolean showArrow) {
        if (orderHint != null && !TextUtils.isEmpty(orderHint.content)) {
            holder.tipInfoLayout.setVisibility(View.VISIBLE);
            // Only a contentLevel of exactly WARN gets the red icon, selected background and
            // main_primary text; any other level, null included, gets the plain style. Both cases
            // set all three, so a recycled row is reset.
            if (TextUtils.equals("WARN", orderHint.contentLevel)) {
                holder.tipQuestionIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.consign_tip_icon_red));
                holder.tipInfoLayout.setSelected(true);
                holder.tipInfoView.setTextColor(activity.getResources().getColor(R.color.main_primary));
            } else {
                holder.tipQuestionIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.consign_tip_icon));
                holder.tipInfoLayout.setSelected(false);
                holder.tipInfoView.setTextColor(activity.getResources().getColor(R.color.bg_five));
            }
            // The arrow is switched separately from the strip, so a hint can show without it.
            holder.tipArrowIcon.setVisibility(showArrow ? View.VISIBLE : View.GONE);
            // With no highLighting, the content is shown unstyled.
            if (TextUtils.isEmpty(orderHint.highLighting)) {
                holder.tipInfoView.setText(orderHint.content);
            } else {
                try {
                    // Example: content "Pay 20 now" with highLighting "20" gives findPosition 4
                    // and a span over characters 4 to 6, so only "20" is drawn in #333333.
                    SpannableString spanString = new SpannableString(orderHint.content);
                    // indexOf finds only the first match, so only that occurrence is coloured.
                    // When highLighting does not occur in content it returns -1, setSpan then
                    // throws, and the catch below shows the plain content instead.
                    int findPosition = orderHint.content.indexOf(orderHint.highLighting);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
                    spanString.setSpan(span, findPosition, findPosition + orderHint.highLighting.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tipInfoView.setText(spanString);
                } catch (Exception ignored) {
                    // This fallback keeps the hint readable whenever the span cannot be applied.
                    holder.tipInfoView.setText(orderHint.content);
                }
            }
        } else {
            holder.tipInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows rather than failing.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever makes ConsignViewHolder.
        bindConsignItem((ConsignViewHolder) viewHolder, i);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // viewType is passed through but not used; all rows share one layout.
        return createConsignViewHolder(viewGroup, i);
    }

    /**
     * Caches a row's views once at creation, so binding does not search the view tree on every
     * scroll.
     */
    static class ConsignViewHolder extends RecyclerView.ViewHolder {

        private TextView orderStatusView;
        private TextView tipInfoView;
        private TextView productTypeView;
        private UbuntuTextView productCodeView;
        private TextView consignDetailView;
        /**
         * Tappable hint strip; bindOrderHint sets its selected state for WARN hints.
         */
        private FrameLayout tipInfoLayout;
        private ImageView tipQuestionIcon;
        private ImageView tipArrowIcon;
        private ImageView productThumbView;
        private UbuntuTextView productBrandView;
        /**
         * Separator that shows whenever the button shows, and also for WAITING_ACCOUNT and
         * ACCOUNTED, which show prices without a button.
         */
        private View divider;
        private LinearLayout contentLayout;
        private LinearLayout salePriceLayout;
        private LinearLayout incomeLayout;
        private UbuntuTextView salePriceView;
        private UbuntuTextView incomeView;
        /**
         * Caption above the income value; its wording changes for ACCOUNTED.
         */
        private TextView incomeTitleView;


        public ConsignViewHolder(View itemView) {
            super(itemView);
            // Each cast must match the view class in list_consign_item, or building the holder
            // throws ClassCastException.
            orderStatusView = (TextView) itemView.findViewById(R.id.tvOrderStatus);
            tipInfoView = (TextView) itemView.findViewById(R.id.tvTipInfo);
            productTypeView = (TextView) itemView.findViewById(R.id.tvProductType);
            productCodeView = (UbuntuTextView) itemView.findViewById(R.id.tvProductCode);
            consignDetailView = (TextView) itemView.findViewById(R.id.tvConsignDetail);
            tipInfoLayout = (FrameLayout) itemView.findViewById(R.id.flTipInfo);
            tipQuestionIcon = (ImageView) itemView.findViewById(R.id.ivTipInfoQuestion);
            tipArrowIcon = (ImageView) itemView.findViewById(R.id.ivTipInfoArrow);
            productThumbView = (ImageView) itemView.findViewById(R.id.ivProductThumb);
            productBrandView = (UbuntuTextView) itemView.findViewById(R.id.tvProductBrand);
            divider = itemView.findViewById(R.id.viewConsignXian);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.llContent);
            salePriceLayout = (LinearLayout) itemView.findViewById(R.id.llProductSalePrice);
            incomeLayout = (LinearLayout) itemView.findViewById(R.id.llProductIncome);
            salePriceView = (UbuntuTextView) itemView.findViewById(R.id.tvProductSalePrice);
            incomeView = (UbuntuTextView) itemView.findViewById(R.id.tvProductIncome);
            incomeTitleView = (TextView) itemView.findViewById(R.id.tvProductIncomeTitle);
        }

    }
}
