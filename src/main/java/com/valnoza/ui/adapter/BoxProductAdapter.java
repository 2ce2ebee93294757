/*
 * Binds the product rows shown inside one box card. Each bind reads a BoxDetailInfoBean and sets
 * badge, quality level, truncated price, purchase status, like state, an optional countdown
 * bubble, a first-row guide bubble and a promotion tag. The rows can be selected, and that
 * selection lives in an identity-based set inside the adapter. The RecyclerView callbacks delegate
 * to public createHolder, attachHolder, bindHolder and detachHolder methods. Taps open dialogs or
 * other screens through the Activity in context.
 */
package com.valnoza.ui.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.other.constant.ClosetReport;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GuideUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BoxProductAdapter extends RecyclerView.Adapter<BoxProductViewHolder> {

    /**
     * Cast to Activity by several click handlers, so it must be an Activity for those taps to
     * work.
     */
    Context context;
    private List<BoxDetailInfoBean> products;
    /**
     * Pattern "00" pads each time part to at least two digits, so 5 becomes "05" and 123 stays
     * "123".
     */
    private DecimalFormat priceFormat;
    /**
     * Centre-crops each thumbnail, then rounds its corners with a 6dp radius.
     */
    private MultiTransformation imageTransform;
    /**
     * Membership is by reference, not equals/hashCode. Two equal but distinct beans are selected
     * separately, and a selection survives rebinding only while the same bean instance stays in
     * the list.
     */
    private Set<BoxDetailInfoBean> selectedProducts = Collections.newSetFromMap(new IdentityHashMap<BoxDetailInfoBean, Boolean>());

    public BoxProductAdapter(Context context, List<BoxDetailInfoBean> products) {
        this.context = context;
        this.products = products;
        priceFormat = new DecimalFormat("00");
        imageTransform = new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6), 0));
    }

    /**
     * Joins with commas and drops the last trailing comma. For example ["belt","bag"] gives
     * "belt,bag,", then "belt,bag". A null or empty list returns "".
     */
    private String joinStrings(List<String> list){
        String accessoriesStr = "";
        if (CommonUtils.isNotEmpty(list)) {
            StringBuffer buffer = new StringBuffer();
            for(String str : list){
                buffer.append(str);
                buffer.append(",");
            }
            accessoriesStr = buffer.length() == 0
                    ? buffer.toString()
                    : buffer.substring(0, buffer.length() - 1);
        }
        return accessoriesStr;
    }

    @Override
    public BoxProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(BoxProductViewHolder holder) {
        attachHolder(holder);
    }

    @Override
    public void onBindViewHolder(BoxProductViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(BoxProductViewHolder holder) {
        detachHolder(holder);
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }


    public BoxProductViewHolder createHolder(ViewGroup parent, int viewType) {
        // The null parent means the row's root layout params are not taken from the RecyclerView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_box_product, null);
        BoxProductViewHolder holder = new BoxProductViewHolder(rootView);
        return holder;
    }

    public void attachHolder(BoxProductViewHolder holder) {
        // Keeps only the base adapter's attach behaviour. detachHolder does the same for detach.
        super.onViewAttachedToWindow(holder);
    }

    public void bindHolder(final BoxProductViewHolder holder, int position) {
        final BoxDetailInfoBean productBean = this.products.get(position);
        //图片
        ImageLoader2.loadImage(context, productBean.thumbPic, imageTransform, holder.thumbView);
        holder.brandText.setText(productBean.brandName + "  " + productBean.productName);
        holder.sizeText.setText(SkuBean.getSize(context, productBean.size));
        holder.shareBubble.setVisibility(View.GONE);
        holder.guideBubble.setVisibility(View.GONE);
        // isCanBuy 0 takes precedence, so a limited-permission product never shows the first-order
        // badge even when times is 1.
        if (productBean.isCanBuy == 0) {
            //有限权限
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText(context.getString(R.string.limit_permission));
        } else if (productBean.times == 1) {
            //首次下单
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.badgeText.setText(context.getString(R.string.is_new_order));
        } else {
            holder.badgeText.setVisibility(View.GONE);
        }
        //品质等级
        if(TextUtils.isEmpty(productBean.productLevelName)){
            holder.levelText.setVisibility(View.GONE);
        }else{
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelText.setText(productBean.productLevelName);
        }
        //价格
        double price = NumberParser.parseDouble(productBean.salePrice);
        // Prices below 0.001 hide the price text.
        if (price < 0.001) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            // The cast truncates toward zero, so 199.9 shows as "¥199".
            String str = "¥" + ((int) price);
            holder.priceText.setText(str);
        }

        //配件
        if (CommonUtils.isNotEmpty(productBean.accessories)) {
            holder.infoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }
        holder.infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //配件
                if (CommonUtils.isNotEmpty(productBean.accessories)) {
                    new YiDialog.Builder(context).showTitle(false).showContent(false)
                            .setMsgContent(context.getString(R.string.box_product_accessories_msg)
                                    + joinStrings(productBean.accessories))
                            .setBtnOkLabel(context.getString(R.string.i_know))
                            .setCanceledBack(false)
                            .setCanceledOnTouchOutside(false)
                            .setBtnOkListener(new YiDialogOkBtnListener() {
                                @Override
                                public void onOkBtnClick() {

                                }
                            }).creat().show();
                }else{
                    new YiDialog.Builder(context).showTitle(false).showContent(false)
                            .setMsgContent(context.getString(R.string.without_accessories))
                            .setBtnOkLabel(context.getString(R.string.i_know))
                            .setCanceledBack(false)
                            .setCanceledOnTouchOutside(false)
                            .setBtnOkListener(new YiDialogOkBtnListener() {
                                @Override
                                public void onOkBtnClick() {

                                }
                            }).creat().show();
                }
            }
        });
        //状态
        if (productBean.isCanBuy == 0) {
            holder.statusText.setText(ResourceUtils.getString(R.string.cizu_order_box_common));

            holder.statusText.setTextColor(ResourceUtils.getColor(R.color.tc_bbb8b0));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }else if(productBean.isCanBuy == 1){
            holder.statusText.setText(ResourceUtils.getString(R.string.cizu_order_box_samewizard));
            holder.statusText.setTextColor(ResourceUtils.getColor(R.color.tc_f43856));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            holder.statusText.setText(ResourceUtils.getString(R.string.cizu_order_box_samewizard));
            holder.statusText.setTextColor(ResourceUtils.getColor(R.color.tc_bbb8b0));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // Restores the check state from the identity set, because the holder may last have shown a
        // different product.
        holder.checkIcon.setSelected(selectedProducts.contains(productBean));
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isCanBuy 1 rows toggle. The selection is kept per product in the adapter,
                // and the bean is not updated.
                if(productBean.isCanBuy != 1){
                    return;
                }
                // Toggles from the icon's current state, which bindHolder has just synced with the
                // set, so the view and the set stay in step.
                boolean selected = !holder.checkIcon.isSelected();
                holder.checkIcon.setSelected(selected);
                if (selected) {
                    selectedProducts.add(productBean);
                } else {
                    selectedProducts.remove(productBean);
                }
            }
        });
        //点赞/评论未设置
        if (productBean.hasComment == 0) {
            //设置已经评论过
            holder.likeLayout.setSelected(true);
            holder.commentText.setText(ResourceUtils.getString(R.string.text_cloth_like_sucess));
            holder.commentText.setTextColor(ResourceUtils.getColor(R.color.tc_4ca8e8));
        } else {
            holder.likeLayout.setSelected(false);
            holder.commentText.setText(ResourceUtils.getString(R.string.text_cloth_like_normal));
            holder.commentText.setTextColor(ResourceUtils.getColor(R.color.tc_bbb8b0));
        }
        //点赞/评论
        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same comparison picks the target: a nonzero hasComment opens voting, and 0
                // opens the score-discount screen.
                if(productBean.hasComment != 0){
                    //去参与投票
                    ActivitiesHelper.openVoteActivity((Activity) context);
                }else{
                    //关注
                    ActivitiesHelper.openScoreDiscountActivity((Activity) context);
                }
            }
        });
        // 限时优惠
        if (productBean.isCanBuy == 1
                && productBean.promotionBubbleInfo != null
                && !TextUtils.isEmpty(productBean.promotionBubbleInfo.text)) {
            // Reports exposure on every bind, so scrolling a row back into view reports it again.
            ClosetReport.reportBubbleExposure(productBean.promotionBubbleInfo.bubbleType);
            holder.countdownText.setVisibility(View.VISIBLE);
            long leftSeconds = NumberParser.parseLong(productBean.promotionBubbleInfo.leftSeconds);
            // Subtracts the bean's countDownTimer from the server's remaining seconds. Example:
            // leftSeconds "3725" with countDownTimer 0 gives 3725 seconds left.
            long leftSecondsc = leftSeconds - productBean.promotionBubbleInfo.countDownTimer;
            if (leftSecondsc > 0) {
                StringBuffer sb = new StringBuffer(productBean.promotionBubbleInfo.text);
                sb.append(" ");
                // Hours are not wrapped at 24. 3725 / 3600 = 1 gives "01:", and 360000 seconds
                // gives "100:".
                int ss = (int) (leftSecondsc / 3600);
                if (ss > 0) {
                    sb.append(priceFormat.format(ss)).append(":");
                } else {
                    sb.append("00").append(":");
                }
                // Minutes wrap at 60. (3725 / 60) % 60 = 62 % 60 = 2 gives "02:", and 3725 % 60 =
                // 5 then ends the text with "05".
                int mm = (int) ((leftSecondsc / 60) % 60);
                if (mm > 0) {
                    sb.append(priceFormat.format(mm)).append(":");
                } else {
                    sb.append("00").append(":");
                }
                sb.append(priceFormat.format(leftSecondsc % 60));
                SpannableString ss2 = new SpannableString(sb.toString());
                // Shrinks everything after the bubble text (the space and the "01:02:05" clock) to
                // 10dp, leaving the text at its normal size.
                ss2.setSpan(new AbsoluteSizeSpan(10, true), productBean.promotionBubbleInfo.text.length(), ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.countdownText.setText(ss2);
            } else {
                // When no time remains, only the bubble text shows, without a clock.
                holder.countdownText.setText(productBean.promotionBubbleInfo.text);
            }
        } else {
            holder.countdownText.setVisibility(View.GONE);
        }
        // 单件引导 首件显示
        if (position == 0 && productBean.isShareVisible && productBean.isCanBuy == 1 && productBean.hasComment == 0) {
            GuideUtils.showGuide(holder.guideBubble);
            // Clearing isShareVisible on the bean makes later binds of the same bean skip the
            // guide. The pref records that it has been shown.
            DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseShare", true);
            productBean.isShareVisible = false;

            holder.guideBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.guideBubble.setVisibility(View.GONE);
                }
            });
            holder.shareBubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.guideBubble.setVisibility(View.GONE);
                    holder.shareBubble.setVisibility(View.GONE);
                }
            });
        } else {
            holder.guideBubble.setVisibility(View.GONE);
            holder.shareBubble.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(productBean.promotionTag)) {
            // 促销tag
            holder.promotionTag.setVisibility(View.GONE);
        } else {
            holder.promotionTag.setVisibility(View.VISIBLE);
            holder.promotionTag.setText(productBean.promotionTag);
        }


        //item点击
        holder.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes clothesCode plus productCode and boxItemCode joined by a comma.
                ActivitiesHelper.openBoxSameProductList((Activity) context, productBean.clothesCode, AppStringUtils.join(productBean.productCode, "," , productBean.boxItemCode));
            }
        });
    }

    public void detachHolder(BoxProductViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

}
