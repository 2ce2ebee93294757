/*
 * Binds one rented product into a list row: title, size, promotion tag, original price, an
 * accessories row, a buy area whose look depends on isCanbuy, and an optional promotion countdown.
 * bind() first resets the countdown and original price to hidden. It then picks one of three buy
 * states and finally decides the countdown text from promotionBubbleInfo. The mode value, 0 unless
 * given to the second constructor, controls whether the original price and the timed countdown
 * appear in that last step.
 */
package com.valnoza.ui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.other.constant.ClosetReport;
import com.valnoza.ui.bean.SingleRentProductDetailListBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberParser;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.span.DiscountSpan;

import java.text.DecimalFormat;

public class RentProductHolder extends RecyclerView.ViewHolder {

    public TextView promotionText;
    public LinearLayout boughtRow;
    /**
     * Set to 0 by the one-argument constructor; any other value enables the timed countdown text
     * and makes the original price visible when a bubble is shown.
     */
    int mode;
    public TextView buyButton;
    /**
     * Pads each time field to at least two digits, for example 5 to "05".
     */
    private DecimalFormat timeFormat;
    public LinearLayout buyRow;
    public View divider;
    public ImageView thumbnail;
    public ImageView lockIcon;
    public TextView originalPriceText;
    public RelativeLayout container;
    public UbuntuTextView countdownText;
    public TextView sizeText;
    public LinearLayout accessoriesRow;
    public LinearLayout footer;
    public TextView titleText;
    Context context;

    public RentProductHolder(View itemview) {
        super(itemview);
        context = null;
        mode = 0;
        context = itemview.getContext();
        container = (RelativeLayout) itemview.findViewById(R.id.container);
        thumbnail = (ImageView) itemview.findViewById(R.id.thumbnail);
        footer = (LinearLayout) itemview.findViewById(R.id.layout_container_content);
        titleText = (TextView) itemview.findViewById(R.id.title);
        promotionText = (TextView) itemview.findViewById(R.id.promotionTag);
        originalPriceText = (TextView) itemview.findViewById(R.id.price);
        sizeText = (TextView) itemview.findViewById(R.id.sizeText);
        buyRow = (LinearLayout) itemview.findViewById(R.id.buy_row);
        boughtRow = (LinearLayout) itemview.findViewById(R.id.bought_row);
        accessoriesRow = (LinearLayout) itemview.findViewById(R.id.buy_accessories);
        buyButton = (TextView) itemview.findViewById(R.id.buy_button);
        lockIcon = (ImageView) itemview.findViewById(R.id.lock);
        divider = itemview.findViewById(R.id.item_divider);
        countdownText = (UbuntuTextView) itemview.findViewById(R.id.countdown_text);
        timeFormat = new DecimalFormat("00");
    }

    public RentProductHolder(View itemview, int mode) {
        this(itemview);
        this.mode = mode;
    }

    public void bind(SingleRentProductDetailListBean bean) {
        countdownText.setVisibility(View.GONE);
        // Brand and product name are joined with two spaces.
        titleText.setText((new StringBuilder()).append(bean.brandName).append("  ").append(bean.productName).toString());
        sizeText.setText(SkuBean.getSize(context, bean.size));
        if (TextUtils.isEmpty(bean.promotionTag)) {
            promotionText.setVisibility(View.GONE);
        } else {
            promotionText.setVisibility(View.VISIBLE);
            promotionText.setText(bean.promotionTag);
        }
        originalPriceText.getPaint().setFlags(17);
        // The original price is prefixed with a currency sign and spanned with DiscountSpan, then
        // hidden; only the two buy states below make it visible again.
        SpannableString oriPrice = new SpannableString((new StringBuilder()).append("\u00a5").append(bean.originalPrice).toString());
        oriPrice.setSpan(new DiscountSpan(), 0, oriPrice.length(), 18);
        originalPriceText.setText(oriPrice);
        originalPriceText.setVisibility(View.GONE);
        // A null or empty accessories list hides the row, but its click listener is set either
        // way.
        if (bean.accessories != null && bean.accessories.size() > 0) {
            accessoriesRow.setVisibility(View.VISIBLE);
        } else {
            accessoriesRow.setVisibility(View.GONE);
        }
        accessoriesRow.setOnClickListener(new CiZuSuitcaseingProductAccessoriesClickListener(this, bean));
        // isCanbuy 1 shows the bought state: all rows visible, lock hidden, greyed text with a
        // 12dp icon, and no click action.
        if (bean.isCanbuy == 1) {
            buyRow.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
            boughtRow.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            originalPriceText.setVisibility(View.VISIBLE);
            buyButton.setText("\u5DF2\u8D2D\u4E70");
            buyButton.setTextColor(Color.parseColor("#AFAFAF"));
            Drawable boughtDrawable = context.getResources().getDrawable(R.drawable.ic_bought);
            boughtDrawable.setBounds(0, 0, CommonUtils.dpToPx(context, 12.0F), CommonUtils.dpToPx(context, 12.0F));
            buyButton.setCompoundDrawables(boughtDrawable, null, null, null);
            buyButton.setCompoundDrawablePadding(CommonUtils.dpToPx(context, 5.0F));
            // Clearing the listener stops a recycled row from keeping a buy action from an earlier
            // bind.
            buyButton.setOnClickListener(null);
        } else if (bean.isCanbuy == 2 && !TextUtils.isEmpty(bean.sellingPrice)) {
            buyRow.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            originalPriceText.setVisibility(View.VISIBLE);
            boughtRow.setVisibility(View.GONE);
            buyButton.setTextColor(context.getResources().getColor(R.color.black));
            buyButton.setCompoundDrawables(null, null, null, null);
            SpannableString buyPrice = new SpannableString((new StringBuilder()).append("\u00a5").append(bean.sellingPrice).toString());
            buyPrice.setSpan(new DiscountSpan(), 0, buyPrice.length(), 18);
            buyButton.setText(TextUtils.concat(buyPrice, "\u4E70\u8FD9\u4EF6"));
            buyButton.setOnClickListener(new CiZuSuitcaseingProductBuyClickListener(this, bean));
        } else {
            buyRow.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            boughtRow.setVisibility(View.GONE);
        }
        // The countdown needs the same buy state plus bubble text; each such bind reports one
        // bubble exposure, so rebinding the same row reports again.
        if (bean.isCanbuy == 2 && !TextUtils.isEmpty(bean.sellingPrice) && bean.promotionBubbleInfo != null && !TextUtils.isEmpty(bean.promotionBubbleInfo.text)) {
            countdownText.setVisibility(View.VISIBLE);
            ClosetReport.reportBubbleExposure(bean.promotionBubbleInfo.bubbleType);
            if (mode != 0) {
                originalPriceText.setVisibility(View.VISIBLE);
            }
            // Remaining time is the bubble's leftSeconds minus the bean's countDownTimer value.
            long leftSeconds = NumberParser.parseLong(bean.promotionBubbleInfo.leftSeconds) - bean.countDownTimer;
            if (leftSeconds > 0L) {
                if (mode != 0) {
                    SpannableString countSpan;
                    StringBuffer sb = new StringBuffer();
                    sb.append(bean.promotionBubbleInfo.text).append(" ");
                    // Example: 3725 seconds gives hour 1, minute 3725 / 60 % 60 = 2 and second 5,
                    // so the text becomes the bubble text, a space, then "01:02:05". Hours are not
                    // capped, so 360000 seconds shows "100".
                    int hour = (int) (leftSeconds / 3600L);
                    if (hour > 0) {
                        sb.append(timeFormat.format(hour)).append(":");
                    } else {
                        sb.append("00:");
                    }
                    int min = (int) (leftSeconds / 60L % 60L);
                    if (min > 0) {
                        sb.append(timeFormat.format(min)).append(":");
                    } else {
                        sb.append("00:");
                    }
                    sb.append(timeFormat.format(leftSeconds % 60L));
                    countSpan = new SpannableString(sb.toString());
                    int index = bean.promotionBubbleInfo.text.length();
                    // The 10dp size applies from the end of the bubble text, so it covers the
                    // space and the time.
                    countSpan.setSpan(new AbsoluteSizeSpan(10, true), index, countSpan.length(), 33);
                    countdownText.setText(countSpan);
                } else {
                    // In mode 0 a running countdown hides the bubble entirely.
                    countdownText.setVisibility(View.GONE);
                }
            } else {
                // Once time has run out, the bubble stays visible with its plain text and no time.
                countdownText.setText(bean.promotionBubbleInfo.text);
            }
        } else {
            countdownText.setVisibility(View.GONE);
        }
    }
}
