/*
 * Binds one rented-product row of a RecyclerView from a SingleRentProductDetailListBean. The
 * constructor looks up the row's child views once, and bindData fills them on each bind. bindData
 * picks a purchase state from isCanbuy: bought, buyable with a selling price, or neither. For
 * buyable items that have promotion bubble text, it then shows a bubble holding either plain text
 * or, when variant is non-zero, the text followed by an HH:MM:SS countdown. Holders are reused
 * across rows, so the branches set visibility, text colour, drawables and click listeners
 * explicitly rather than keeping what a previous row left.
 */
package com.valnoza.ui.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.other.constant.ClosetTracker;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.span.CurrencySymbolSpan;

import java.text.DecimalFormat;

public class CiZuSuitcaseingProductHolder extends RecyclerView.ViewHolder {

    public RelativeLayout productContentLayout;
    public ImageView productThumb;
    public LinearLayout productNameLayout;
    public TextView productName;
    public TextView promotionTag;
    public TextView linePrice;
    public TextView productSize;
    public LinearLayout buyLayout;
    public TextView buyText;
    public ImageView buyIcon;
    public View divider;
    public UbuntuTextView canBuyTimeText;
    public LinearLayout accessoriesLayout;//配饰
    public LinearLayout noNeedReturnLayout;//是否需要退货
    /**
     * Pads countdown parts to at least two digits, e.g. 5 becomes "05"; values of 100 or more keep
     * all their digits.
     */
    private DecimalFormat timeFormat;
    /**
     * Taken from itemView. It is cast to Activity when the buy button is clicked, so the row must
     * be inflated with an Activity context or that cast throws ClassCastException.
     */
    Context context = null;
    /**
     * Zero unless the two-argument constructor is used. Any non-zero value turns on the countdown
     * display and the struck-through line price when a bubble shows.
     */
    int variant = 0;

    public CiZuSuitcaseingProductHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        productContentLayout = (RelativeLayout) itemView.findViewById(R.id.rlProductContent);
        productThumb = (ImageView) itemView.findViewById(R.id.ivProductThumb);
        productNameLayout = (LinearLayout) itemView.findViewById(R.id.llProductName);
        productName = (TextView) itemView.findViewById(R.id.tvProductName);
        promotionTag = (TextView) itemView.findViewById(R.id.tvPromotionTag);
        linePrice = (TextView) itemView.findViewById(R.id.tvLinePrice);
        productSize = (TextView) itemView.findViewById(R.id.tvProductSize);
        buyLayout = (LinearLayout) itemView.findViewById(R.id.llProductBuy);
        noNeedReturnLayout = itemView.findViewById(R.id.qmuiNoNeedReturn);
        accessoriesLayout = itemView.findViewById(R.id.qmuiAccessories);
        buyText = (TextView) itemView.findViewById(R.id.tvProductBuy);
        buyIcon = (ImageView) itemView.findViewById(R.id.ivProductBuy);
        divider = itemView.findViewById(R.id.line);
        canBuyTimeText = itemView.findViewById(R.id.tvCanbuyTime);
        timeFormat = new DecimalFormat("00");
    }

    public CiZuSuitcaseingProductHolder(View itemView, int variant) {
        this(itemView);
        this.variant = variant;
    }

    public void bindData(final SingleRentProductDetailListBean bean) {

        // Hidden first so the countdown block below is the only path that can make it visible for
        // this row.
        canBuyTimeText.setVisibility(View.GONE);
        //品牌名 + 商品名
        productName.setText(bean.brandName + "  " + bean.productName);
        productSize.setText(SkuBean.getSize(context, bean.size));

        if (TextUtils.isEmpty(bean.promotionTag)) {
            promotionTag.setVisibility(View.GONE);
        } else {
            promotionTag.setVisibility(View.VISIBLE);
            promotionTag.setText(bean.promotionTag);
        }

        linePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        SpannableString spSellingPrice = new SpannableString("¥" + bean.originalPrice);
        spSellingPrice.setSpan(new CurrencySymbolSpan(), 0, spSellingPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        linePrice.setText(spSellingPrice);
        // The original price is hidden by default and shown only by the bought and buyable
        // branches, so rows in neither state never show it.
        linePrice.setVisibility(View.GONE);
        if(bean.accessories!=null&&bean.accessories.size()>0){
            accessoriesLayout.setVisibility(View.VISIBLE);
        }else{
            accessoriesLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the layout is hidden. The click joins the accessories
        // with commas, e.g. ["A", "B"] gives "A,B", and shows them in a toast.
        accessoriesLayout.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                StringBuilder accessoriesBuilder = new StringBuilder();
                for (int i=0;i<bean.accessories.size();i++){
                    accessoriesBuilder.append(bean.accessories.get(i));
                    if(i!=bean.accessories.size()-1){
                        accessoriesBuilder.append(",");
                    }
                }
                ToastUtils.showSlotToast(context.getString(R.string.yies_suitcase_ps,accessoriesBuilder.toString()));
            }
        });
        // Three states: 1 is shown as bought; 2 with a non-empty selling price is buyable;
        // anything else, including 2 with an empty price, hides the buy area.
        if (bean.isCanbuy == 1) {
            //已购买
            buyLayout.setVisibility(View.VISIBLE);
            buyText.setVisibility(View.VISIBLE);
            noNeedReturnLayout.setVisibility(View.VISIBLE);
            buyIcon.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            linePrice.setVisibility(View.VISIBLE);

            buyText.setText("已购买");
            // Clears any buy listener left by a previous row bound in the buyable state.
            buyText.setOnClickListener(null);
            buyText.setTextColor(Color.parseColor("#AFAFAF"));
            Drawable drawableOff = context.getResources().getDrawable(R.mipmap.complete);
            // setCompoundDrawables draws a drawable using its own bounds, so the icon is sized to
            // 12dp here before it is attached.
            drawableOff.setBounds(0, 0, CommonUtils.dp2px(context, 12), CommonUtils.dp2px(context, 12));
            buyText.setCompoundDrawables(drawableOff, null, null, null);
            buyText.setCompoundDrawablePadding(CommonUtils.dp2px(context, 5));
        } else if (bean.isCanbuy == 2 && !TextUtils.isEmpty(bean.sellingPrice)) {//可以购买
            buyLayout.setVisibility(View.VISIBLE);
            buyText.setVisibility(View.VISIBLE);
            buyIcon.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            linePrice.setVisibility(View.VISIBLE);
            noNeedReturnLayout.setVisibility(View.GONE);
            buyText.setTextColor(context.getResources().getColor(R.color.main_primary));
            // Removes the bought-state icon a reused holder may still carry.
            buyText.setCompoundDrawables(null, null, null, null);

            SpannableString spSellingPriceToCar = new SpannableString("¥" + bean.sellingPrice);
            spSellingPriceToCar.setSpan(new CurrencySymbolSpan(), 0, spSellingPriceToCar.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            buyText.setText(TextUtils.concat(spSellingPriceToCar, "买这件"));

            buyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the visibility left by the most recent bind, so the purchase is
                    // tracked only while the countdown bubble is on screen.
                    if (canBuyTimeText.getVisibility() == View.VISIBLE) {
                        ClosetTracker.trackBuyInHand(bean.promotionBubbleInfo.bubbleType);
                    }
                    ActivityNavigator.openBuyClothesByOid((Activity) context, bean.rentSubOrderId);
                }
            });

        } else {
            buyLayout.setVisibility(View.GONE);
            buyText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            noNeedReturnLayout.setVisibility(View.GONE);
        }

        // Same buyable test as above, plus bubble text must be present. The exposure is tracked
        // before the countdown is computed, so it also fires for rows that end up hidden when
        // variant is 0.
        if (bean.isCanbuy == 2
                && !TextUtils.isEmpty(bean.sellingPrice)
                && bean.promotionBubbleInfo != null && !TextUtils.isEmpty(bean.promotionBubbleInfo.text)) {

            canBuyTimeText.setVisibility(View.VISIBLE);
            ClosetTracker.trackBubbleExposure(bean.promotionBubbleInfo.bubbleType);
            if (variant != 0) {
                linePrice.setVisibility(View.VISIBLE);
            }

            // Subtracts bean.countDownTimer from the parsed leftSeconds. For example, leftSeconds
            // "3725" with countDownTimer 0 gives 3725.
            long leftSeconds = NumberUtils.toLong(bean.promotionBubbleInfo.leftSeconds) - bean.countDownTimer;
            // countdown finished: show only the bubble text
            if (leftSeconds <= 0) {
                canBuyTimeText.setText(bean.promotionBubbleInfo.text);
                // Returning here skips the final hide, so the bubble stays visible with text only.
                return;
            }
            // With variant 0 and time still left, execution falls through to the final line, which
            // hides the bubble.
            if (variant != 0) {
                StringBuffer timeBuffer = new StringBuffer();
                timeBuffer.append(bean.promotionBubbleInfo.text);
                timeBuffer.append(" ");
                // Hours are not capped at 24. For 3725: hour 1, minute 2, second 5, giving "text
                // 01:02:05"; 90000 seconds gives hour 25.
                int hour = (int) (leftSeconds / 3600);
                int minute = (int) (leftSeconds / 60 % 60);
                int second = (int) (leftSeconds % 60);
                if (hour > 0) {
                    timeBuffer.append(timeFormat.format(hour) + ":");
                } else {
                    timeBuffer.append("00:");
                }
                if (minute > 0) {
                    timeBuffer.append(timeFormat.format(minute) + ":");
                } else {
                    timeBuffer.append("00:");
                }
                timeBuffer.append(timeFormat.format(second));
                SpannableString spanString = new SpannableString(timeBuffer.toString());
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
                // The span starts at the end of the bubble text, so the separating space and the
                // time are drawn at 10dp (the true flag means dip units) and the text keeps its
                // normal size.
                spanString.setSpan(span, bean.promotionBubbleInfo.text.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                canBuyTimeText.setText(spanString);
                return;
            }
        }
        // Reached when no bubble applies, or when variant is 0 and the countdown is still running.
        canBuyTimeText.setVisibility(View.GONE);
    }
}
