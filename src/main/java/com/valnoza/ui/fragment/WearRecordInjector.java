/*
 * Binds one worn-clothes record to a list row: the brand, name, size, sale price, struck-through
 * market price, promotion tag, thumbnail, comment buttons and bottom divider. Tapping the image
 * area opens either the commodity detail screen or a wish-style picture screen, depending on
 * whether the item is on sale. The mark button opens the after-sale screen and expects a result.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valnoza.R;
import com.valnoza.base.Constant;
import com.valnoza.ui.activity.CommodityDetailActivity;
import com.valnoza.ui.activity.WishStylePictureActivity;
import com.valnoza.ui.activity.WriteAfterSaleActivity;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WishInfoBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.text.DecimalFormat;

class WearRecordInjector implements SlimInjector {
    final ClothesChangeRecordWearFragment wearFragment;

    WearRecordInjector(ClothesChangeRecordWearFragment wearFragment) {
        this.wearFragment = wearFragment;
    }

    public void bind(final RecordDetailBean data, IViewInjector injector) {
        TextView tvTag = (TextView) injector.findViewById(R.id.tv_tag);
        TextView tvBrand = (TextView) injector.findViewById(R.id.tv_brand);
        TextView tvName = (TextView) injector.findViewById(R.id.tv_name);
        TextView tvSize = (TextView) injector.findViewById(R.id.tv_sizeinfo);
        TextView tvPrice = (TextView) injector.findViewById(R.id.tv_saleprice);
        TextView btnMark = (TextView) injector.findViewById(R.id.tv_btn1);
        TextView btnUnMark = (TextView) injector.findViewById(R.id.tv_btn2);
        TextView oldPrice = (TextView) injector.findViewById(R.id.tv_oldpricevalue);
        LinearLayout mOnlyImage = (LinearLayout) injector.findViewById(R.id.ll_onlyimage);
        ImageView imageView = (ImageView) injector.findViewById(R.id.iv_leftimage);
        View dividerView = injector.findViewById(R.id.divider);
        tvBrand.setText(data.brandName);
        tvName.setText(data.productName);
        tvSize.setText(SkuBean.getSize(wearFragment.getContext(), data.size));
        // The "0" pattern drops decimals and rounds half-even, so 129.5 shows as ¥130 and 128.5
        // shows as ¥128.
        DecimalFormat df = new DecimalFormat("0");
        double sp = NumberParser.parseDouble(data.salePrice);
        // A sale price below 0.001, such as 0 or 0.0005, hides the sale price instead of showing
        // ¥0.
        if (sp < 0.001) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText("¥" + df.format(sp));
            tvPrice.setVisibility(View.VISIBLE);
        }
        // Only the exact string "0" hides the market price. "0.00" keeps it visible even though
        // the check above has already hidden the sale price.
        if ("0".equals(data.salePrice)) {
            oldPrice.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        } else {
            oldPrice.setVisibility(View.VISIBLE);
            // setFlags replaces the paint's whole flag set, which leaves strike-through as the
            // only flag.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPrice.setText("¥" + df.format(NumberParser.parseDouble(data.marketPrice)));
        }
        if (TextUtils.isEmpty(data.promotionTag)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(data.promotionTag);
        }
        // With no thumbnail, the image view is cleared.
        if (!TextUtils.isEmpty(data.thumbPic)) {
            ImageLoader2.loadImage(wearFragment.mActivity, data.thumbPic, imageView);
        } else {
            // Clearing through Glide also cancels any load still pending for this reused view.
            Glide.with(wearFragment.mActivity).clear(imageView);
        }
        mOnlyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isOnsell is 1, this opens the commodity page by skuNo and styleId. Any
                // other value opens the wish picture screen, where isPre counts as true only if it
                // is Boolean.TRUE, so null reads as false.
                if (NumberParser.parseInt(data.isOnsell) == 1) {
                    Intent intent = new Intent(wearFragment.mActivity, CommodityDetailActivity.class);
                    intent.putExtra("skuNo", data.skuNo);
                    intent.putExtra("styleId", data.styleId);
                    wearFragment.startActivity(intent);
                } else {
                    WishInfoBean info = new WishInfoBean();
                    info.styleId = data.styleId;
                    info.thumbPic = data.thumbPic;
                    info.isPre = Boolean.TRUE.equals(data.isPre);
                    wearFragment.startActivity(WishStylePictureActivity.newInstance(wearFragment.getContext(), info));
                }
            }
        });

        // hasComment 0 shows the mark button, 1 shows the unmark button, and any other value hides
        // both.
        btnMark.setVisibility(NumberParser.parseInt(data.hasComment) == 0 ? View.VISIBLE : View.GONE);
        btnUnMark.setVisibility(NumberParser.parseInt(data.hasComment) == 1 ? View.VISIBLE : View.GONE);
        // The mark button's result comes back under WEAR_AFTERSALE_REFUND; the unmark button gets
        // no listener here.
        btnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WishInfoBean info = new WishInfoBean();
                info.orderId = data.orderId;
                info.thumbPic = data.thumbPic;
                info.productName = data.productName;
                wearFragment.startActivityForResult(WriteAfterSaleActivity.newInstance(wearFragment.getContext(), info), Constant.Code.WEAR_AFTERSALE_REFUND);
            }
        });
        // INVISIBLE keeps the divider's space, unlike GONE, so the row height stays the same
        // whether or not the line is drawn.
        dividerView.setVisibility(data.hideBottomLineFlag ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        bind((RecordDetailBean) data, injector);
    }
}
