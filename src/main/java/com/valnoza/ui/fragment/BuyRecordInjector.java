/*
 * Binds one purchase record to a list row: the image, state, purchase date, price, brand, name and
 * size text, and which of four action buttons appear. The buttons and the row open comment, detail
 * and after-sale screens through the fragment's startActivityForResult, each with its own request
 * code so the fragment can tell the results apart. onInject is the adapter's entry point and casts
 * each item before calling bind.
 */
package com.valnoza.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.Constant;
import com.valnoza.ui.activity.BuyDetailActivity;
import com.valnoza.ui.activity.WriteAfterSaleActivity;
import com.valnoza.ui.activity.WriteProductCommentActivity;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.ui.bean.WishInfoBean;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.NumberParser;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class BuyRecordInjector implements SlimInjector {
    final ClothesChangeRecordBuyFragment buyFragment;

    BuyRecordInjector(ClothesChangeRecordBuyFragment buyFragment) {
        this.buyFragment = buyFragment;
    }

    public void bind(final RecordDetailBean data, IViewInjector injector) {
        ImageView imageView = (ImageView) injector.findViewById(R.id.iv_leftimage);
        ImageLoader2.loadImage(buyFragment.mActivity, data.thumbPic, imageView);
        injector.text(R.id.tv_state, buyFragment.mActivity.getString(R.string.string_record_state, data.boxStatus));
        // orderAddTime is passed to Date as milliseconds since the epoch, and the year/month/day
        // text follows the device's default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String date = dateFormat.format(new Date(data.orderAddTime));
        injector.text(R.id.tv_time, buyFragment.mActivity.getString(R.string.string_buy_time, date));
        injector.text(R.id.tv_pricevalue, buyFragment.mActivity.getString(R.string.string_stylekeypriceunit, data.orderPrice));
        injector.text(R.id.tv_brand, data.brandName);
        injector.text(R.id.tv_name, data.productName);
        injector.text(R.id.tv_sizeinfo, SkuBean.getSize(buyFragment.getContext(), data.size));
        // Both comment buttons are hidden first and then set again just below from hasComment: 0
        // shows tv_btn1, 1 shows tv_btn2, and any other value hides both.
        injector.visibility(R.id.tv_btn1, View.GONE);
        injector.visibility(R.id.tv_btn2, View.GONE);
        injector.visibility(R.id.tv_btn1, NumberParser.parseInt(data.hasComment)==0 ? View.VISIBLE : View.GONE);
        injector.visibility(R.id.tv_btn2, NumberParser.parseInt(data.hasComment)==1 ? View.VISIBLE : View.GONE);
        // The detail and refund buttons show only when their flags are exactly 1.
        injector.visibility(R.id.tv_btn3, data.showDetailBtn == 1 ? View.VISIBLE : View.GONE);
        injector.visibility(R.id.tv_btn4, data.showRefundBtn == 1 ? View.VISIBLE : View.GONE);

        TextView mTvCenter = (TextView) injector.findViewById(R.id.tv_center);
        // tv_center is hidden when the delivery text is null or empty, so a reused row never shows
        // text from an earlier record.
        if (TextUtils.isEmpty(data.partnerDeliveryText)) {
            mTvCenter.setVisibility(View.GONE);
        } else {
            mTvCenter.setVisibility(View.VISIBLE);
            mTvCenter.setText(data.partnerDeliveryText);
        }

        // The comment screen gets the order ids and the full picture URL (pic, not thumbPic), and
        // its result comes back under WRITE_PRODUCT_COMMENT.
        injector.clicked(R.id.tv_btn1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(buyFragment.getContext(), WriteProductCommentActivity.class);
                intent.putExtra("pidsId", data.pidsId);
                intent.putExtra("pOrderId", data.pOrderId);
                intent.putExtra("imgUrl", data.pic);
                buyFragment.startActivityForResult(intent, Constant.Code.WRITE_PRODUCT_COMMENT);
            }
        });
        // The detail button and row listeners are set only when showDetailBtn is 1. Otherwise the
        // row's listener is cleared, so a reused row stops opening an earlier record's after-sale
        // screen.
        if (data.showDetailBtn == 1) {
            injector.clicked(R.id.tv_btn3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only boxType 0 opens the detail screen; any other boxType makes the tap do
                    // nothing.
                    if (NumberParser.parseInt(data.boxType) == 0) {
                        Intent intent = new Intent(buyFragment.mActivity, BuyDetailActivity.class);
                        intent.putExtra("boxType", data.boxType);
                        intent.putExtra("orderId", data.orderId);
                        buyFragment.startActivityForResult(intent, Constant.Code.BUY_DETAIL);
                    }
                }
            });
            // A row tap opens the after-sale screen with saleAttr as the product name, and its
            // result comes back under BUY_AFTERSALE_BACK.
            injector.clicked(R.id.ll_record_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WishInfoBean wishInfoBean = new WishInfoBean();
                    wishInfoBean.orderId = data.orderId;
                    wishInfoBean.thumbPic = data.pic;
                    wishInfoBean.productName = data.saleAttr;
                    buyFragment.startActivityForResult(WriteAfterSaleActivity.newInstance(buyFragment.getContext(), wishInfoBean), Constant.Code.BUY_AFTERSALE_BACK);
                }
            });
        } else {
            injector.clicked(R.id.ll_record_item, null);
        }
        // tv_btn4 opens the same after-sale screen, but its result comes back under
        // BUY_AFTERSALE_REFUND.
        if (data.showRefundBtn == 1) {
            injector.clicked(R.id.tv_btn4, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WishInfoBean info = new WishInfoBean();
                    info.orderId = data.orderId;
                    info.thumbPic = data.pic;
                    info.productName = data.saleAttr;
                    buyFragment.startActivityForResult(WriteAfterSaleActivity.newInstance(buyFragment.getContext(), info),Constant.Code.BUY_AFTERSALE_REFUND);
                }
            });
        }
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        bind((RecordDetailBean) data, injector);
    }
}
