/*
 * Draws one clothing item in the suitcase list and wires its taps. bind loads the thumbnail, level
 * label and availability mask, rebuilds the tag row with a size tag or sold-out note plus optional
 * slot, restriction and delay tags, and sets which parts are enabled and selected. Texts and
 * colours depend on AppConfig's isAdhocReady switch and on stock and size state, which bind passes
 * to applyTextColors as type 0, 1 or 2.
 */
package com.valnoza.ui.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.NewSkuBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.UserClosetBean.UserClosetItemsBean;
import com.valnoza.ui.bean.UserClosetBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;
import com.valnoza.widget.QMUIRoundLinearLayout;

/**
 * Holder for one item of the suitcase list.
 */

class SuitcaseItemHolder extends RecyclerView.ViewHolder {

    /**
     * Supplies the context, image options, inflater and tag helper that bind uses; the listeners
     * reach the adapter back through this holder.
     */
    final SuitcaseAdapter adapter;
    private RelativeLayout mContainer;
    private ImageView mThumbnail;
    private QMUIRoundLinearLayout mSelectLayout;
    private TextView mLevelText;
    private TextView mNameText;
    private TextView mPriceText;
    private TextView mStatusText;
    private FlexboxLayout mTagsLayout;
    private LinearLayout mClickLayout;
    private ImageView mCheckIcon;
    private View mMaskView;

    public SuitcaseItemHolder(SuitcaseAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        mContainer = (RelativeLayout) view.findViewById(R.id.container);
        mThumbnail = (ImageView) view.findViewById(R.id.thumbnail);

        mSelectLayout = (QMUIRoundLinearLayout) view.findViewById(R.id.select_layout);
        mLevelText = (TextView) view.findViewById(R.id.level_text);
        mNameText = (TextView) view.findViewById(R.id.name_text);
        mPriceText = (TextView) view.findViewById(R.id.price_text);
        mStatusText = (TextView) view.findViewById(R.id.status_text);
        mTagsLayout = (FlexboxLayout) view.findViewById(R.id.tags_layout);
        mClickLayout = (LinearLayout) view.findViewById(R.id.click_layout);
        mCheckIcon = (ImageView) view.findViewById(R.id.check_icon);
        mMaskView = view.findViewById(R.id.mask_fl);
    }


    /**
     * Sets the name and price texts and their colours. Type 0 is an item out of stock, 1 one where
     * isCurrentSkuStock was true, 2 any other in-stock item; type 0 is half-transparent grey in
     * both modes, type 1 only when isAdhocReady is true, and type 2 then draws the price in red.
     */
    private void applyTextColors(int type, UserClosetBean.UserClosetItemsBean clothInfo) {
        // When isAdhocReady is false the name view shows the product name and the price view shows
        // the brand.
        if (!(AppConfig.getInstance().isAdhocReady())) {
            mPriceText.setVisibility(View.VISIBLE);
            mNameText.setText(clothInfo.productName);
            mPriceText.setText(clothInfo.brandName);
        } else {
            // Otherwise brand and product share the name view through a string resource, and the
            // price view carries the single-rent price and its unit.
            mNameText.setText(adapter.context.getString(R.string.suitcase_product_brand_name, clothInfo.brandName, clothInfo.productName));

            if (TextUtils.isEmpty(clothInfo.singleRentPriceText)) {
                // INVISIBLE rather than GONE keeps the space of the price line.
                mPriceText.setVisibility(View.INVISIBLE);
            } else {
                mPriceText.setVisibility(View.VISIBLE);


                mPriceText.setText(adapter.context.getString(R.string.suitcase_item_price_a,
                        clothInfo.singleRentPriceText, clothInfo.singleRentPriceUnitText));
            }
        }
        if (type == 0) {
            if (!(AppConfig.getInstance().isAdhocReady())) {
                mPriceText.setTextColor(Color.parseColor("#7f333333"));
                mNameText.setTextColor(Color.parseColor("#7f333333"));
            } else {
                mPriceText.setTextColor(Color.parseColor("#7f333333"));
                mNameText.setTextColor(Color.parseColor("#7f333333"));

            }

        } else if (type == 1) {
            if (!(AppConfig.getInstance().isAdhocReady())) {
                mPriceText.setTextColor(Color.parseColor("#333333"));
                mNameText.setTextColor(Color.parseColor("#333333"));
            } else {
                mPriceText.setTextColor(Color.parseColor("#7f333333"));
                mNameText.setTextColor(Color.parseColor("#7f333333"));
            }
        } else {
            if (!(AppConfig.getInstance().isAdhocReady())) {
                mPriceText.setTextColor(Color.parseColor("#333333"));
                mNameText.setTextColor(Color.parseColor("#333333"));
            } else {
                mPriceText.setTextColor(Color.parseColor("#FF544B"));
                mNameText.setTextColor(Color.parseColor("#333333"));
            }
        }
    }


    public void bind(final UserClosetBean.UserClosetItemsBean clothInfo, final int position) {

        ImageLoader2.loadImage(adapter.context, clothInfo.thumbPic, adapter.imageOptions, mThumbnail);


        if (TextUtils.isEmpty(clothInfo.productLevelDesc)) {
            mLevelText.setVisibility(View.GONE);
        } else {
            mLevelText.setVisibility(View.VISIBLE);
            mLevelText.setText(clothInfo.productLevelDesc);
        }


        // The mask covers the item whenever lastAvailable is false and is INVISIBLE otherwise.
        mMaskView.setVisibility(clothInfo.lastAvailable ? View.INVISIBLE : View.VISIBLE);


        //清空tags
        mTagsLayout.removeAllViews();

        // The size tag view is inflated fresh on every bind and becomes the first child of the tag
        // row, which was emptied just above; without that, a recycled holder would keep earlier
        // tags.
        View skuParentLayout = adapter.inflater.inflate(R.layout.item_suitcase_tag_details, null);
        LinearLayout skuLayout = (LinearLayout) skuParentLayout.findViewById(R.id.sku_layout);
        TextView soldOutText = (TextView) skuParentLayout.findViewById(R.id.sold_out_text);

        // A stock count above zero shows the size tag; a count of zero or less shows the sold-out
        // note instead.
        if (NumberParser.parseInt(clothInfo.availableStock) > 0) {
            skuLayout.setVisibility(View.VISIBLE);
            soldOutText.setVisibility(View.GONE);


            TextView skuText = (TextView) skuParentLayout.findViewById(R.id.sku_text);

            // When isCurrentSkuStock is true for the item's sku list and name, the select overlay
            // and status text appear, the container and check icon are disabled and the size tag
            // is drawn selected in red; otherwise each of these is reversed and the tag is grey.
            boolean selected = NewSkuBean.isCurrentSkuStock(clothInfo.skuList, clothInfo.skuName);
            if (selected) {

                mSelectLayout.setVisibility(View.VISIBLE);
                mStatusText.setVisibility(View.VISIBLE);

                mContainer.setEnabled(false);
                mCheckIcon.setEnabled(false);

                skuParentLayout.setSelected(true);
                skuText.setTextColor(Color.parseColor("#ff544b"));

                applyTextColors(1, clothInfo);


            } else {

                mSelectLayout.setVisibility(View.GONE);
                mStatusText.setVisibility(View.GONE);

                mContainer.setEnabled(true);
                mCheckIcon.setEnabled(true);

                skuParentLayout.setSelected(false);
                skuText.setTextColor(Color.parseColor("#999999"));


                applyTextColors(2, clothInfo);
            }

            skuText.setText(SkuBean.getSize(adapter.context, clothInfo.skuName));
        } else {
            skuLayout.setVisibility(View.GONE);
            soldOutText.setVisibility(View.VISIBLE);

            // Sold-out items show the select overlay without the status text and are disabled the
            // same way.
            mSelectLayout.setVisibility(View.VISIBLE);
            mStatusText.setVisibility(View.GONE);

            mContainer.setEnabled(false);
            mCheckIcon.setEnabled(false);


            applyTextColors(0, clothInfo);
        }
        mTagsLayout.addView(skuParentLayout);

        // The cast requires the price view's parent to be a LinearLayout; another parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPriceText.getLayoutParams();

        // Runs after the stock branch, so a selected item is re-enabled even if that branch
        // disabled it. Without isAdhocReady, selection comes from inUserBox equal to "true" in any
        // letter case and the price text gets a 4 dp top margin; with it, from singleRentSelect
        // and 9 dp.
        if (!(AppConfig.getInstance().isAdhocReady())) {
            mContainer.setSelected("true".equalsIgnoreCase(clothInfo.inUserBox));
            if ("true".equalsIgnoreCase(clothInfo.inUserBox)) {
                mContainer.setEnabled(true);
                mCheckIcon.setEnabled(true);
            }


            params.topMargin = CommonUtils.dp2px(YiApplication.getInstance(), 4.0F);
        } else {
            mContainer.setSelected(clothInfo.singleRentSelect);
            if (clothInfo.singleRentSelect) {
                mContainer.setEnabled(true);
                mCheckIcon.setEnabled(true);
            }
            params.topMargin = CommonUtils.dp2px(YiApplication.getInstance(), 9.0F);
        }
        mPriceText.setLayoutParams(params);


        // Up to three text tags follow the size tag, in this order: slot, restriction and delay;
        // empty descriptions add nothing.
        if (!TextUtils.isEmpty(clothInfo.boxSlotDesc)) {
            adapter.addTagView(mTagsLayout, clothInfo.boxSlotDesc);
        }

        if (!TextUtils.isEmpty(clothInfo.restrictionDesc)) {
            adapter.addTagView(mTagsLayout, clothInfo.restrictionDesc);
        }
        if (!TextUtils.isEmpty(clothInfo.delayDesc)) {
            adapter.addTagView(mTagsLayout, clothInfo.delayDesc);
        }

        // New listeners are made on every bind so each carries this bind's position and item
        // rather than an earlier one's.
        mContainer.setOnClickListener(new NewSuitcaseItemClickListener(this, position));
        //点击选择相关
        mClickLayout.setOnClickListener(new NewSuitcaseProductClickListener(this, clothInfo));
        //长点击相关
        mClickLayout.setOnLongClickListener(new SuitcaseLongClickListener(this, position));
        skuParentLayout.setOnClickListener(new NewSuitcaseAddClickListener(this, clothInfo, position));
    }


}
