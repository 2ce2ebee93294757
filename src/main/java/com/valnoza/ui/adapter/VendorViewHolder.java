/*
 * Binds one valid shopping cart item row for ShoppingCartAdapter. It sets the image, name, brand,
 * a single size chip, price labels, the current and struck-through market price, stock state and
 * dividers. bind reads the adapter's lists, edit mode, inflater and listeners, and it registers
 * click handlers that report the row position to the adapter's callbacks, plus a long-click
 * handler. Since holders are recycled, each bind clears the size area and inflates a fresh chip.
 */
package com.valnoza.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ListCartInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.widget.QMUIRoundLinearLayout;
import com.valnoza.widget.span.DiscountSpan;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class VendorViewHolder extends RecyclerView.ViewHolder {

    final ShoppingCartAdapter adapter;
    /**
     * The transformation is built once per holder and reused for every image load: center crop,
     * then corners rounded by 6dp converted to pixels, with a margin of 0.
     */
    MultiTransformation imageOptions;

    public VendorViewHolder(ShoppingCartAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        imageOptions = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dpToPx(YiApplication.getInstance(), 6), 0));
        itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);

        cartItemLayout = (RelativeLayout) view.findViewById(R.id.rl_shop_item);

        checkBox = (ImageView) view.findViewById(R.id.iv_item_checkbox);
        productImage = (ImageView) view.findViewById(R.id.iv_item_product);
        stockTag = (QMUIRoundLinearLayout) view.findViewById(R.id.qmui_ll_empty);
        stockLabel = (TextView) view.findViewById(R.id.tv_empty_tag);
        hiddenText = (TextView) view.findViewById(R.id.tv_item_hidden);
        productNameText = (TextView) view.findViewById(R.id.item_tv_product_name);
        brandText = (TextView) view.findViewById(R.id.tv_item_brand);
        skuLayout = (FlexboxLayout) view.findViewById(R.id.ll_item_sku);
        skuNoticeText = (TextView) view.findViewById(R.id.tv_shop_item_notice);
        cutPriceText = (TextView) view.findViewById(R.id.tv_item_cut_price);
        priceText = (TextView) view.findViewById(R.id.item_shop_tv_price);
        marketPriceText = (TextView) view.findViewById(R.id.tv_item_market_price);
        userDiscountText = (TextView) view.findViewById(R.id.tv_item_user_discount);
        badgeText = (TextView) view.findViewById(R.id.badge_item_season);
        divider = view.findViewById(R.id.item_divider);
        lastDivider = view.findViewById(R.id.item_last_divider);

    }

    /**
     * The view fields are declared below the constructor, but they are all assigned in it before
     * bind can run.
     */
    private LinearLayout itemLayout;

    private RelativeLayout cartItemLayout;
    private ImageView checkBox;
    private ImageView productImage;
    private QMUIRoundLinearLayout stockTag;
    private TextView stockLabel;
    private TextView hiddenText;
    private TextView productNameText;
    private TextView brandText;
    private FlexboxLayout skuLayout;
    private TextView skuNoticeText;
    private TextView cutPriceText;
    private TextView priceText;
    private TextView marketPriceText;
    private TextView userDiscountText;
    private TextView badgeText;
    private View divider;
    private View lastDivider;

    public void bind(final ListCartInfoBean.VendorsBean.SortedBean item, final int groupPosition) {
        // The image loads through ImageLoader2 with this holder's crop-and-round transformation.
        ImageLoader2.loadImage(adapter.context, item.productPictureUrl, imageOptions, productImage);

        hiddenText.setVisibility(View.GONE);

        // The divider is INVISIBLE on the last vendor row, which keeps its space, and VISIBLE
        // elsewhere. For example, with 3 vendors only position 2 hides it.
        divider.setVisibility(groupPosition == adapter.vendors.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // lastDivider shows only on the last vendor row when there are no invalid products.
        if (adapter.invalidProducts.size() == 0) {
            lastDivider.setVisibility(groupPosition == adapter.vendors.size() - 1 ? View.VISIBLE : View.GONE);
        } else {
            lastDivider.setVisibility(View.GONE);
        }
        // Without clearing, each rebind of a recycled holder would append another size chip.
        skuLayout.removeAllViews();

        // A new chip is inflated on every bind with no parent, so the layout_ attributes on its
        // root are not applied.
        View skuItem = adapter.inflater.inflate(R.layout.qmui_flexbox_item, null);
        LinearLayout skuItemLayout = (LinearLayout) skuItem.findViewById(R.id.ll_sku_item);
        TextView skuItemLabel = (TextView) skuItem.findViewById(R.id.shell_sku_label);
        ImageView skuItemArrow = (ImageView) skuItem.findViewById(R.id.iv_sku_item_arrow);
        skuItemLayout.setVisibility(View.VISIBLE);
        skuItemLabel.setVisibility(View.GONE);
        TextView skuItemText = (TextView) skuItem.findViewById(R.id.sku_size_txt);
        //整个item是否可以点击
        cartItemLayout.setEnabled(true);
        checkBox.setEnabled(true);
        // In edit mode the row reflects the item's local isSelected flag. Otherwise it is selected
        // only when isCheck equals 1.
        cartItemLayout.setSelected(adapter.editMode ? item.isSelected : item.isCheck == 1);
        // The chip starts unselected with grey text; the out-of-stock branch below turns the text
        // red and selects the inner chip layout.
        skuItem.setSelected(false);
        skuItemText.setTextColor(Color.parseColor("#999999"));
        productNameText.setText(item.productName);
        brandText.setText(item.brandName);
        skuItemText.setText(item.productSize);
        skuLayout.addView(skuItem);

        // When cartItemPriceLabel is null, both labels are hidden.
        if (item.cartItemPriceLabel != null) {
            // An empty or null label string hides that label instead of showing blank text.
            if (TextUtils.isEmpty(item.cartItemPriceLabel.cutPriceLabel)) {
                cutPriceText.setVisibility(View.GONE);
            } else {
                cutPriceText.setVisibility(View.VISIBLE);
                cutPriceText.setText(item.cartItemPriceLabel.cutPriceLabel);
            }
            if (TextUtils.isEmpty(item.cartItemPriceLabel.userDiscountLabel)) {
                userDiscountText.setVisibility(View.GONE);
            } else {
                userDiscountText.setVisibility(View.VISIBLE);
                userDiscountText.setText(item.cartItemPriceLabel.userDiscountLabel);
            }
        } else {
            cutPriceText.setVisibility(View.GONE);
            userDiscountText.setVisibility(View.GONE);
        }
        // The price is appended to "¥" as is, e.g. 199 gives "¥199", with no formatting applied.
        priceText.setText("¥" + item.price);
        // setFlags replaces all the paint's flags, leaving only strike-through and anti-aliasing
        // on.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //删除线
        SpannableString spannableString = new SpannableString("¥" + item.marketPrice);
        // The DiscountSpan covers the whole string, including the "¥".
        spannableString.setSpan(new DiscountSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        marketPriceText.setText(spannableString);

        // When stockState is 0, the row shows the stock label and tag, highlights the size chip in
        // red and shows a notice line. Any other stockState hides all three.
        if (item.stockState == 0) {//缺货
            stockLabel.setText(item.stockLabel);
            stockLabel.setVisibility(View.VISIBLE);
            stockTag.setVisibility(View.VISIBLE);
            skuItemLayout.setSelected(true);
            skuItemText.setTextColor(Color.parseColor("#FF544B"));
            skuNoticeText.setVisibility(View.VISIBLE);

            // When isCurrentSkuStock returns true, the notice reads "no sizes on shelf" and the
            // size area is hidden. Otherwise the notice says the chosen size is out of stock and
            // can be changed, and the size area stays visible.
            if (ListCartInfoBean.VendorsBean.SortedBean.isCurrentSkuStock(item.saleSkuInfo, item.skuInfo)) {
                skuNoticeText.setText("无在架尺码");
                skuLayout.setVisibility(View.GONE);
            } else {
                skuNoticeText.setText("所选尺码暂时缺货，可更改尺码");
                skuLayout.setVisibility(View.VISIBLE);
            }
            // Product type 3 hides the size area in this branch, overriding the choice made just
            // above.
            if (item.productType == 3) {
                skuLayout.setVisibility(View.GONE);
            }

        } else {//有货
            skuItemLayout.setSelected(false);
            // In stock, the size area is hidden only for product type 3.
            if (item.productType == 3) {
                skuLayout.setVisibility(View.GONE);
            } else {
                skuLayout.setVisibility(View.VISIBLE);
            }
            stockLabel.setVisibility(View.GONE);
            skuNoticeText.setVisibility(View.GONE);
            stockTag.setVisibility(View.GONE);
        }
        // Listeners are recreated on every bind so they capture the current groupPosition. A null
        // callback on the adapter makes the click do nothing.
        cartItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.onCheckListener != null) {
                    adapter.onCheckListener.onViewPositioned(v, groupPosition);
                }
            }
        });
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.onGoodsClickListener != null) {
                    adapter.onGoodsClickListener.onViewPositioned(v, groupPosition);
                }
            }
        });
        // A long press is handled by ItemLongClickListener, which passes the same position to the
        // adapter's onCountChangeListener.
        itemLayout.setOnLongClickListener(new ItemLongClickListener(this, groupPosition));
        skuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.onSizeClickListener != null) {
                    adapter.onSizeClickListener.onViewPositioned(v, groupPosition);
                }
            }
        });

    }
}
