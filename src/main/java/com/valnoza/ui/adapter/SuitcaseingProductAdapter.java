/*
 * Adapter that renders each BoxDetailInfoBean in the suitcase as a RecyclerView row with its
 * thumbnail, name, size, price and status labels, buy and comment actions, a promotion countdown
 * and a guide of two chained bubbles. onCreateViewHolder inflates the row and the holder looks up
 * its views once, while onBindViewHolder writes every piece of visible state on each bind, since
 * holders are reused for other beans. Taps go to the settlement screen, the comment screen or the
 * product detail screen. The countdown text is worked out only when a row is bound, so a new time
 * shows only after the row is bound again.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.constant.ClosetTracker;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.activity.SuitcasingClothesSettleActivity;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.SpringUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.UbuntuTextView;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * <h2>旅箱中商品Adapter</h2>
 */

public class SuitcaseingProductAdapter extends RecyclerView.Adapter<SuitcaseingProductAdapter.SuitcaseingProductHolder> {

    /**
     * Pattern "00" pads to at least two digits, so 5 becomes "05" and 12 stays "12".
     */
    private DecimalFormat twoDigitFormat;
    private Context context;
    private List<BoxDetailInfoBean> boxDetails;
    /**
     * Center-crop followed by 6dp rounded corners, built once in the constructor and reused for
     * every thumbnail load.
     */
    private com.bumptech.glide.load.MultiTransformation thumbKey;

    /**
     * The list is kept by reference, not copied, so later edits to it must be followed by the
     * usual RecyclerView notify calls.
     */
    public SuitcaseingProductAdapter(Context context, List<BoxDetailInfoBean> boxDetails) {
        this.context = context;
        this.boxDetails = boxDetails;
        twoDigitFormat = new DecimalFormat("00");
        thumbKey = new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(YiApplication.getInstance(), 6.0F), 0));
    }

    /**
     * Appends each item followed by a comma, then drops the final character, so ["belt", "scarf"]
     * gives "belt,scarf," and then "belt,scarf"; the isNotEmpty guard returns "" before any
     * looping.
     */
    private String joinAccessories(List<String> list) {
        if (!CommonUtils.isNotEmpty(list)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (String item : list) {
            buffer.append(item).append(",");
        }
        if (buffer.length() == 0) {
            return buffer.toString();
        } else {
            return buffer.substring(0, buffer.length() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        return boxDetails == null ? 0 : boxDetails.size();
    }

    @NonNull
    @Override
    public SuitcaseingProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_suitcaseingproduct_item, parent, false);
        SuitcaseingProductHolder holder = new SuitcaseingProductHolder(itemView);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SuitcaseingProductHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull SuitcaseingProductHolder holder, final int position) {
        // Captured as final so the click listeners below act on the bean for this bind.
        final BoxDetailInfoBean bean = boxDetails.get(position);

        GlideImageLoader.loadDefaultImageWithTransform(context, bean.thumbPic, thumbKey, holder.thumbView);
        holder.productNameView.setText(bean.brandName + "  " + bean.productName);
        holder.sizeLabel.setText(SkuBean.getSize(context, bean.size));
        // Both guide bubbles start hidden on every bind so a reused holder never keeps them; the
        // guide block further down may show them again.
        holder.buyBubble.setVisibility(View.GONE);
        holder.shareBubble.setVisibility(View.GONE);
        // isCanBuy == 0 takes precedence and shows the no-return text; otherwise times == 1 shows
        // the new text, and any other times value hides the label.
        if (bean.isCanBuy == 0) {
            holder.canBuyLabel.setVisibility(View.VISIBLE);
            holder.canBuyLabel.setText(context.getString(R.string.yies_box_no_return));
        } else if (bean.times != 1) {
            holder.canBuyLabel.setVisibility(View.GONE);
        } else {
            holder.canBuyLabel.setVisibility(View.VISIBLE);
            holder.canBuyLabel.setText(context.getString(R.string.yies_box_new));
        }

        if (TextUtils.isEmpty(bean.productLevelName)) {
            holder.levelLabel.setVisibility(View.GONE);
        } else {
            holder.levelLabel.setVisibility(View.VISIBLE);
            holder.levelLabel.setText(bean.productLevelName);
        }

        // Prices below 0.001 count as zero and hide the label; the int cast truncates, so "199.9"
        // shows as "199".
        double price = NumberUtils.parseDouble(bean.salePrice);
        if (price < 0.001) {
            holder.priceLabel.setVisibility(View.GONE);
        } else {
            holder.priceLabel.setVisibility(View.VISIBLE);
            String text = "" + (int) price;
            holder.priceLabel.setText(text);
        }

        if (CommonUtils.isNotEmpty(bean.accessories)) {
            holder.accessoryIcon.setVisibility(View.VISIBLE);
        } else {
            holder.accessoryIcon.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is hidden; the toast fills the format string
        // with the joined accessory names.
        holder.accessoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showSlotToast(context.getString(R.string.yies_suitcase_ps, joinAccessories(bean.accessories)));
            }
        });

        // Three states: 0 shows the paid text in gray with no icon, 1 shows the buy text in the
        // primary color with the icon, and any other value shows the buy text in gray with no
        // icon. INVISIBLE keeps the icon's space so the label does not shift.
        if (bean.isCanBuy == 0) {
            holder.buyLabel.setText(ResourceUtils.getString(R.string.yies_suitcase_use_pay_success));
            holder.buyLabel.setTextColor(ResourceUtils.getColor(R.color.bg_five));
            holder.buyIcon.setVisibility(View.INVISIBLE);
        } else if (bean.isCanBuy == 1) {
            holder.buyLabel.setText(ResourceUtils.getString(R.string.yies_suitcase_use_buy));
            holder.buyLabel.setTextColor(ResourceUtils.getColor(R.color.main_primary));
            holder.buyIcon.setVisibility(View.VISIBLE);
        } else {
            holder.buyLabel.setText(ResourceUtils.getString(R.string.yies_suitcase_use_buy));
            holder.buyLabel.setTextColor(ResourceUtils.getColor(R.color.bg_five));
            holder.buyIcon.setVisibility(View.INVISIBLE);
        }
        holder.buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isCanBuy == 1) {
                    // The countdown is made visible only when promotionBubbleInfo and its text are
                    // present in this bind, so checking visibility here keeps bubbleType from
                    // being read on a null promotionBubbleInfo.
                    if (holder.countdownView.getVisibility() == View.VISIBLE) {
                        ClosetTracker.trackBuyInHand(bean.promotionBubbleInfo.bubbleType);
                    }
                    SuitcasingClothesSettleActivity.start(context, bean.productStockId);
                }
            }
        });

        // hasComment == 0 marks the layout selected and invites a comment; any other value shows
        // the done text in gray.
        if (bean.hasComment == 0) {
            holder.commentLayout.setSelected(true);
            holder.commentLabel.setText(ResourceUtils.getString(R.string.yies_clothesrecord_go_comment));
            holder.commentLabel.setTextColor(ResourceUtils.getColor(R.color.text_deep));
        } else {
            holder.commentLayout.setSelected(false);
            holder.commentLabel.setText(ResourceUtils.getString(R.string.yies_clothesrecord_done_comment));
            holder.commentLabel.setTextColor(ResourceUtils.getColor(R.color.bg_five));
        }
        holder.commentLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.hasComment == 0) {
                    // Casts the adapter's context to Activity, so the adapter must be created with
                    // an Activity context or this tap throws ClassCastException.
                    CommentActivity.start((Activity) context, bean.detailId);
                }
            }
        });

        // The countdown shows only for rows with isCanBuy == 1 and bubble text. Exposure is
        // tracked on every such bind, including rebinds after scrolling.
        if (bean.isCanBuy != 1 || bean.promotionBubbleInfo == null || TextUtils.isEmpty(bean.promotionBubbleInfo.text)) {
            holder.countdownView.setVisibility(View.GONE);
        } else {
            ClosetTracker.trackBubbleExposure(bean.promotionBubbleInfo.bubbleType);
            holder.countdownView.setVisibility(View.VISIBLE);
            // Remaining seconds are leftSeconds minus the bean's countDownTimer. For example, 3725
            // - 0 = 3725 gives hour 1 as "01:", minute (62 % 60) = 2 as "02:" and seconds 5 as
            // "05", so the view shows "text 01:02:05". Hours are not wrapped, so 100 hours prints
            // as "100".
            long timer = NumberUtils.parseLong(bean.promotionBubbleInfo.leftSeconds) - bean.promotionBubbleInfo.countDownTimer;
            if (timer > 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(bean.promotionBubbleInfo.text).append(" ");
                int hour = (int) (timer / 3600);
                if (hour > 0) {
                    buffer.append(twoDigitFormat.format(hour)).append(":");
                } else {
                    buffer.append("00:");
                }
                int minute = (int) ((timer / 60) % 60);
                if (minute > 0) {
                    buffer.append(twoDigitFormat.format(minute)).append(":");
                } else {
                    buffer.append("00:");
                }
                buffer.append(twoDigitFormat.format(timer % 60));

                SpannableString spanStr = new SpannableString(buffer.toString());
                // The span starts right after the bubble text, so the space and the time digits
                // are drawn at 10dp (the true flag means dip units).
                int start = bean.promotionBubbleInfo.text.length();
                spanStr.setSpan(new AbsoluteSizeSpan(10, true), start, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.countdownView.setText(spanStr);
            } else {
                // When the time has run out, or leftSeconds is not above countDownTimer, only the
                // bubble text is shown.
                holder.countdownView.setText(bean.promotionBubbleInfo.text);
            }
        }

        // The guide appears only on the first row, and only when the bean flag is set, the item
        // can be bought and it has no comment yet. The prefs key records that the guide was shown,
        // and clearing isShareVisible stops a rebind from playing it again. Tapping the share
        // bubble hides it and pops in the buy bubble, and tapping the buy bubble hides it.
        if (position == 0 && bean.isShareVisible && bean.isCanBuy == 1 && bean.hasComment == 0) {
            SpringUtils.popIn(holder.shareBubble);
            DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseShare", true);
            bean.isShareVisible = false;
            holder.shareBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.shareBubble.setVisibility(View.GONE);
                    SpringUtils.popIn(holder.buyBubble);
                }
            });
            holder.buyBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.buyBubble.setVisibility(View.GONE);
                }
            });
        } else {
            holder.shareBubble.setVisibility(View.GONE);
            holder.buyBubble.setVisibility(View.GONE);
        }
        // The promotion tag label is shown only when the bean has tag text.
        if (TextUtils.isEmpty(bean.promotionTag)) {
            holder.promotionTagView.setVisibility(View.GONE);
        } else {
            holder.promotionTagView.setVisibility(View.VISIBLE);
            holder.promotionTagView.setText(bean.promotionTag);
        }

        // Tapping the main content opens product detail with the product id, an empty string and
        // the bean's path.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openProductDetail(context, bean.productId, "", bean.path);
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SuitcaseingProductHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Holds the row's views looked up once when the row is inflated; the two guide bubbles are
     * public, unlike the other views.
     */
    public static class SuitcaseingProductHolder extends RecyclerView.ViewHolder {

        private ImageView thumbView;
        private ImageView accessoryIcon;
        private TextView canBuyLabel;
        private TextView levelLabel;
        private TextView productNameView;
        private TextView sizeLabel;
        private TextView priceLabel;
        private TextView commentLabel;
        private TextView buyLabel;
        private ImageView buyIcon;
        private LinearLayout buyLayout;
        private LinearLayout commentLayout;
        private RelativeLayout contentLayout;
        private UbuntuTextView countdownView;
        public BubbleTextView shareBubble;
        public BubbleTextView buyBubble;
        private TextView promotionTagView;

        public SuitcaseingProductHolder(View itemView) {
            super(itemView);

            thumbView = (ImageView) itemView.findViewById(R.id.ivProductThumb);
            accessoryIcon = (ImageView) itemView.findViewById(R.id.ivPS);
            canBuyLabel = (TextView) itemView.findViewById(R.id.tvCanBuy);
            levelLabel = (TextView) itemView.findViewById(R.id.tvQS);
            productNameView = (TextView) itemView.findViewById(R.id.tvProductName);
            sizeLabel = (TextView) itemView.findViewById(R.id.tvProductSize);
            priceLabel = (TextView) itemView.findViewById(R.id.tvProductPrice);
            commentLabel = (TextView) itemView.findViewById(R.id.tvProductComment);
            buyLabel = (TextView) itemView.findViewById(R.id.tvProductBuy);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.rlProductContent);
            countdownView = (UbuntuTextView) itemView.findViewById(R.id.tvCanbuyTime);
            buyLayout = (LinearLayout) itemView.findViewById(R.id.llProductBuy);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.llProductComment);
            buyIcon = (ImageView) itemView.findViewById(R.id.ivProductBuy);
            shareBubble = (BubbleTextView) itemView.findViewById(R.id.btvSuitcaseShare);
            buyBubble = (BubbleTextView) itemView.findViewById(R.id.btvSuitcaseBuy);
            promotionTagView = (TextView) itemView.findViewById(R.id.tvPromotionTag);
        }
    }
}
