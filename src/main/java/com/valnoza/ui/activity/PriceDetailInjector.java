/*
 * Binds one row of the price detail list: a title, a value and an optional hint line. Rows that
 * carry a detail URL get an icon on the right of the title and open the activity's service fee
 * dialog when the title is tapped. Rows without a URL have both cleared.
 */
package com.valnoza.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ConsignPriceInfoDetailListBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class PriceDetailInjector implements SlimInjector {
    final ConsignPriceConfirmActivity activity;

    PriceDetailInjector(ConsignPriceConfirmActivity activity) {
        this.activity = activity;
    }

    public void bindPriceDetail(ConsignPriceInfoDetailListBean priceInfoDetailListBean, IViewInjector viewHolder) {
        TextView priceInfoDetailTitle = (TextView) viewHolder.findViewById(R.id.price_info_detail_title);
        TextView priceInfoDetail = (TextView) viewHolder.findViewById(R.id.price_info_detail);
        TextView priceInfoDetailHint = (TextView) viewHolder.findViewById(R.id.price_info_detail_hint);
        priceInfoDetailHint.setVisibility(TextUtils.isEmpty(priceInfoDetailListBean.priceInfoHint) ? 8 : 0);
        priceInfoDetailHint.setText(priceInfoDetailListBean.priceInfoHint);
        priceInfoDetailTitle.setText(priceInfoDetailListBean.priceInfoDetailTitle);
        priceInfoDetail.setText(priceInfoDetailListBean.priceInfoDetail);
        if (TextUtils.isEmpty(priceInfoDetailListBean.priceInfoDetailUrl)) {
            // Both the drawable and the listener are cleared because list rows are recycled, and a
            // row bound earlier with a URL would otherwise keep its icon and tap action.
            priceInfoDetailTitle.setCompoundDrawables(null, null, null, null);
            priceInfoDetailTitle.setOnClickListener(null);
            return;
        }
        Drawable drawable = this.activity.getResources().getDrawable(R.mipmap.jiaoyifuwu);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        priceInfoDetailTitle.setCompoundDrawables(null, null, drawable, null);
        priceInfoDetailTitle.setOnClickListener(view -> this.activity.showServiceFeeDialog());
    }

    @Override
    public void onInject(Object data, IViewInjector viewHolder) {
        bindPriceDetail((ConsignPriceInfoDetailListBean) data, viewHolder);
    }
}
