/*
 * Binds one price-info row in ConsignChangePriceConfirmActivity. It sets the title and detail text
 * and hides the tips view. A row whose priceInfoDetailUrl is non-empty gets a hint icon at the
 * right end of the title and a click that opens the service fee dialog.
 */
package com.valnoza.ui.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductChangePriceBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class ConsignPriceDetailAdapterInjector implements SlimInjector {
    final ConsignChangePriceConfirmActivity activity;

    ConsignPriceDetailAdapterInjector(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        bindPriceInfo((ProductChangePriceBean.ConsignPriceInfoDetailListBean) data, injector);
    }

    public void bindPriceInfo(ProductChangePriceBean.ConsignPriceInfoDetailListBean data, IViewInjector injector) {
        TextView tvitle = (TextView) injector.findViewById(R.id.tv_title);
        TextView tvDetail = (TextView) injector.findViewById(R.id.tv_detail);
        TextView tvTips = (TextView) injector.findViewById(R.id.tv_tips);
        // The tips view is hidden on every bind, and nothing in this injector shows it again.
        tvTips.setVisibility(View.GONE);
        tvitle.setText(data.priceInfoDetailTitle);
        tvDetail.setText(data.priceInfoDetail);
        if (!TextUtils.isEmpty(data.priceInfoDetailUrl)) {
            Drawable imgRight = activity.getResources().getDrawable(R.drawable.consign_fee_hint);
            // A drawable set with setCompoundDrawables needs explicit bounds; here its intrinsic
            // size is used.
            imgRight.setBounds(0, 0, imgRight.getIntrinsicWidth(), imgRight.getIntrinsicHeight());
            tvitle.setCompoundDrawables(null, null, imgRight, null);
            tvitle.setOnClickListener(v -> activity.showServiceFeeDialog());
        } else {
            // Rows are reused, so the icon and listener must be cleared here, or a row without a
            // URL would keep those of an earlier item.
            tvitle.setCompoundDrawables(null, null, null, null);
            tvitle.setOnClickListener(null);
        }
    }
}
