/*
 * Shows one product row from a layout inflated into this RelativeLayout. Three setItemInfo
 * overloads each take a different bean type, and setItemInfoReceiveing is a variant of the
 * detail-bean bind with no actions. Each bind loads the thumbnail through Glide and fills in the
 * name, brand and size. It then shows or hides optional parts such as the price, level badge,
 * accessory icon, promotion tag, status and comment buttons, and dividers. A bind only touches the
 * views it names, so any view it skips keeps whatever an earlier bind or hideMidDivider left
 * there.
 */
package com.valnoza.widget.itemview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.bean.BoxClothInfoBean;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.bean.ItemEssentialInfo;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.fragment.NewBoxFragment;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BubbleTextView;
import com.valnoza.widget.SuitcaseBuyBottomSheetDialog;

import java.util.List;

public class BoxItemView extends RelativeLayout {
    private TextView productNameText;
    private TextView brandText;
    private TextView sizeText;
    private TextView priceText;
    private TextView statusText;
    private ImageView pictureImage;
    private TextView lateDeliveryText;
    private View dividerMiddum;
    /**
     * A plain View. The cloth bind shows it for the last row and the essential-info bind hides it.
     */
    private View statusOverlayText;
    private View dividerBottom;
    private LinearLayout actionPanelLayout;
    private TextView commentText;
    private RelativeLayout rlProductTag;
    private TextView productTagText;
    private LinearLayout llBottomPrice;
    private View viewDivider;
    private BubbleTextView btvSuitcaseShare;
    private BubbleTextView btvSuitcaseBuy;
    private TextView levelText;
    private FrameLayout contentLayout;
    private ImageView psImage;
    private TextView canBuyText;

    public BoxItemView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children here, so each
        // findViewById below searches that tree. Every bind relies on these fields.
        View view = inflate(context, R.layout.product_item_view, this);
        productNameText = (TextView) view.findViewById(R.id.item_name);
        brandText = (TextView) view.findViewById(R.id.item_brand);
        sizeText = (TextView) view.findViewById(R.id.item_size);
        priceText = (TextView) view.findViewById(R.id.item_price);
        pictureImage = (ImageView) view.findViewById(R.id.item_image);
        lateDeliveryText = (TextView) view.findViewById(R.id.tvLateDelivery);
        statusText = (TextView) view.findViewById(R.id.status);
        dividerMiddum = view.findViewById(R.id.mid_divider);
        statusOverlayText = view.findViewById(R.id.overlay_text);
        dividerBottom = view.findViewById(R.id.btm_divider);
        actionPanelLayout = (LinearLayout) view.findViewById(R.id.action_panel);
        commentText = (TextView) view.findViewById(R.id.comment_btn);
        rlProductTag = (RelativeLayout) view.findViewById(R.id.rlProductTag);
        productTagText = (TextView) view.findViewById(R.id.tvProductTag);
        llBottomPrice = (LinearLayout) view.findViewById(R.id.llBottomPrice);
        viewDivider = view.findViewById(R.id.view_divider);
        btvSuitcaseShare = (BubbleTextView) view.findViewById(R.id.btvSuitcaseShare);
        btvSuitcaseBuy = (BubbleTextView) view.findViewById(R.id.btvSuitcaseBuy);
        levelText = (TextView) view.findViewById(R.id.tvQS);
        contentLayout = (FrameLayout) view.findViewById(R.id.flProductContent);
        psImage = (ImageView) view.findViewById(R.id.ivPS);
        canBuyText = (TextView) view.findViewById(R.id.tvCanBuy);

    }

    /**
     * setItemInfoReceiveing sets the middle divider's visibility from its own isLast, so calling
     * it after this undoes the hide.
     */
    public void hideMidDivider() {
        dividerMiddum.setVisibility(View.GONE);
    }

    /**
     * 商品点击事件
     */
    public void setContentClick(OnClickListener onClickListener) {
        // The listener is set on the content frame, not on this row itself.
        contentLayout.setOnClickListener(onClickListener);
    }

    /**
     * 商品长按事件
     */
    public void setContentLongClick(OnLongClickListener onLongClickListener) {
        // Like the click listener, the long-click listener is set on the content frame rather than
        // on this row.
        contentLayout.setOnLongClickListener(onLongClickListener);
    }

    /**
     * 设置商品基本信息
     */
    public void setItemInfo(final BoxClothInfoBean bean, boolean isLast) {
        GlideImageLoader.loadDefaultImage(getContext(), bean.thumbPic, pictureImage);
        productNameText.setText(bean.productName);
        brandText.setText(bean.brandName);
        sizeText.setText(SkuBean.getSize(getContext(), bean.size));
        // Only a last row turns the overlay on. With isLast false the overlay keeps its current
        // visibility.
        if (isLast) {
            statusOverlayText.setVisibility(VISIBLE);
        }
        // The cloth bind always hides the bottom price block.
        llBottomPrice.setVisibility(GONE);
        // The delay note appears only for a non-empty delayDesc. It is hidden for null or an empty
        // string.
        if (!TextUtils.isEmpty(bean.delayDesc)) {
            lateDeliveryText.setVisibility(VISIBLE);
            lateDeliveryText.setText(bean.delayDesc);
        } else {
            lateDeliveryText.setVisibility(GONE);
        }
        // A null or empty level name hides the badge, and any other value is shown as the badge
        // text. The same rule repeats in every bind.
        if (TextUtils.isEmpty(bean.productLevelName)) {
            levelText.setVisibility(GONE);
        } else {
            levelText.setVisibility(VISIBLE);
            levelText.setText(bean.productLevelName);
        }
    }

    /**
     * Joins accessory names with commas for the toast. It returns "" when CommonUtils.isNotEmpty
     * rejects the list.
     */
    private String joinAccessories(List<String> strings) {
        if (!CommonUtils.isNotEmpty(strings))
            return "";

        StringBuffer buffer = new StringBuffer();
        for (String str : strings) {
            buffer.append(str);
            buffer.append(",");
        }

        if (buffer.length() == 0)
            return buffer.toString();

        // Each name is followed by a comma, so this drops the trailing one. For example, ["belt",
        // "scarf"] builds "belt,scarf," and returns "belt,scarf".
        return buffer.substring(0, buffer.length() - 1);
    }

    /**
     * 设置商品基本信息
     */
    public void setItemInfo(final BoxDetailInfoBean bean, boolean isLast) {
        GlideImageLoader.loadDefaultImage(getContext(), bean.thumbPic, pictureImage);
        productNameText.setText(bean.productName);
        brandText.setText(bean.brandName);
        sizeText.setText(SkuBean.getSize(getContext(), bean.size));

        // Centres brand and size vertically. Only the two detail-bean binds set this gravity.
        brandText.setGravity(Gravity.CENTER_VERTICAL);
        sizeText.setGravity(Gravity.CENTER_VERTICAL);

        // isCanBuy 0 shows the can't-buy label. A value of 1 or any other value hides it.
        canBuyText.setVisibility(bean.isCanBuy == 0 ? VISIBLE : GONE);
        if (TextUtils.isEmpty(bean.productLevelName)) {
            levelText.setVisibility(GONE);
        } else {
            levelText.setVisibility(VISIBLE);
            levelText.setText(bean.productLevelName);
        }

        //显示价格
        try {
            double price = NumberUtils.parseDouble(bean.salePrice);
            // Prices below 0.001, including zero, hide the price label.
            if (price < 0.001) {
                priceText.setVisibility(GONE);
            } else {
                priceText.setVisibility(VISIBLE);
                priceText.setVisibility(VISIBLE);
                // The int cast drops the fraction, so a sale price of "199.9" shows as "¥199".
                String priceStr = "¥" + (int) price;
                priceText.setText(priceStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //显示备注
        if (CommonUtils.isNotEmpty(bean.accessories)) {
            psImage.setVisibility(VISIBLE);
        } else {
            psImage.setVisibility(GONE);
        }
        // The listener is set even while the icon is hidden. The list is joined when tapped, not
        // at bind time.
        psImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showSlotToastWithContext(getContext(), getContext().getString(R.string.yies_suitcase_ps, joinAccessories(bean.accessories)));
            }
        });

        //状态
        if (bean.isCanBuy == 0) {//不可留存或者不可购买
            statusText.setText(ResourceUtils.getString(R.string.yies_suitcase_use_pay_success));
            statusText.setTextColor(ResourceUtils.getColor(R.color.border_three));
            statusText.setBackgroundColor(ResourceUtils.getColor(R.color.common_bg_light));
        } else if (bean.isCanBuy == 1) {//可购买
            // Only the buyable branch sets this 2dp padding and a click handler.
            statusText.setPadding(ScreenUtils.DpSize.dp2, ScreenUtils.DpSize.dp2, ScreenUtils.DpSize.dp2, ScreenUtils.DpSize.dp2);
            statusText.setText(ResourceUtils.getString(R.string.yies_suitcase_use_buy));
            statusText.setTextColor(ResourceUtils.getColor(R.color.main_primary));
            statusText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getContext() must be an Activity, or the cast throws ClassCastException. The
                    // dialog is bound to the bean captured by this bind.
                    new SuitcaseBuyBottomSheetDialog(getContext(), R.style.BottomSheetDialog).bind((Activity) getContext(), bean).show();
                }
            });
            // NewBoxFragment.refreshing is static state shared by all rows. The first buyable row
            // bound while it is false gets the BUY_TAG tag and sets it true. Later buyable rows
            // are then not tagged until other code clears the flag.
            if (!NewBoxFragment.refreshing) {
                statusText.setTag("BUY_TAG");
                NewBoxFragment.refreshing = true;
            }
        } else {
            statusText.setText(ResourceUtils.getString(R.string.yies_suitcase_use_buy));
            statusText.setTextColor(ResourceUtils.getColor(R.color.border_three));
            statusText.setBackgroundColor(ResourceUtils.getColor(R.color.common_bg_light));
        }

        //评论
        if (bean.hasComment == 0) {
            commentText.setText(ResourceUtils.getString(R.string.yies_clothesrecord_go_comment));
            commentText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with the buy dialog, this cast requires this view's context to be an
                    // Activity.
                    CommentActivity.start((Activity) getContext(), bean.detailId);
                }
            });
        } else {
            commentText.setText(ResourceUtils.getString(R.string.yies_clothesrecord_done_comment));
            commentText.setTextColor(ResourceUtils.getColor(R.color.border_three));
            commentText.setBackgroundColor(ResourceUtils.getColor(R.color.common_bg_light));
        }

        // In this bind the action panel and bottom divider are always shown, and viewDivider only
        // on the last row.
        actionPanelLayout.setVisibility(VISIBLE);
        dividerBottom.setVisibility(VISIBLE);//分割线
        viewDivider.setVisibility(isLast ? VISIBLE : GONE);

        // A null or empty promotion tag hides the whole tag block. Otherwise the tag text is
        // shown.
        if (TextUtils.isEmpty(bean.promotionTag)) {
            rlProductTag.setVisibility(GONE);
        } else {
            rlProductTag.setVisibility(VISIBLE);
            productTagText.setText(bean.promotionTag);
        }

    }

    /**
     * 设置商品基本信息
     */
    public void setItemInfo(final ItemEssentialInfo bean) {
        // Minimal bind: besides image and text it only hides the overlay and price and applies the
        // level rule. It does not touch status, comment or dividers.
        GlideImageLoader.loadDefaultImage(getContext(), bean.thumbPic, pictureImage);
        productNameText.setText(bean.productName);
        brandText.setText(bean.brandName);
        sizeText.setText(SkuBean.getSize(getContext(), bean.size));

        statusOverlayText.setVisibility(GONE);

        priceText.setVisibility(GONE);
        if (TextUtils.isEmpty(bean.productLevelName)) {
            levelText.setVisibility(GONE);
        } else {
            levelText.setVisibility(VISIBLE);
            levelText.setText(bean.productLevelName);
        }
    }

    /**
     * 设置商品基本信息
     */
    public void setItemInfoReceiveing(final BoxDetailInfoBean bean, boolean isLast) {
        // Uses the same image, text, level, price and accessory logic as
        // setItemInfo(BoxDetailInfoBean), but sets no status or comment state.
        GlideImageLoader.loadDefaultImage(getContext(), bean.thumbPic, pictureImage);
        productNameText.setText(bean.productName);
        brandText.setText(bean.brandName);
        sizeText.setText(SkuBean.getSize(getContext(), bean.size));


        brandText.setGravity(Gravity.CENTER_VERTICAL);
        sizeText.setGravity(Gravity.CENTER_VERTICAL);

        canBuyText.setVisibility(bean.isCanBuy == 0 ? VISIBLE : GONE);
        if (TextUtils.isEmpty(bean.productLevelName)) {
            levelText.setVisibility(GONE);
        } else {
            levelText.setVisibility(VISIBLE);
            levelText.setText(bean.productLevelName);
        }

        //显示价格
        try {
            double price = NumberUtils.parseDouble(bean.salePrice);
            if (price < 0.001) {
                priceText.setVisibility(GONE);
            } else {
                priceText.setVisibility(VISIBLE);
                priceText.setVisibility(VISIBLE);
                String priceStr = "¥" + (int) price;
                priceText.setText(priceStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //显示备注
        if (CommonUtils.isNotEmpty(bean.accessories)) {
            psImage.setVisibility(VISIBLE);
        } else {
            psImage.setVisibility(GONE);
        }

        psImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showSlotToastWithContext(getContext(), getContext().getString(R.string.yies_suitcase_ps, joinAccessories(bean.accessories)));
            }
        });

        // The action panel and both lower dividers are hidden here. The middle divider shows on
        // every row except the last.
        actionPanelLayout.setVisibility(GONE);
        dividerBottom.setVisibility(GONE);//分割线
        viewDivider.setVisibility(GONE);
        dividerMiddum.setVisibility(isLast ? GONE : VISIBLE);

        if (TextUtils.isEmpty(bean.promotionTag)) {
            rlProductTag.setVisibility(GONE);
        } else {
            rlProductTag.setVisibility(VISIBLE);
            productTagText.setText(bean.promotionTag);
        }

    }

}
