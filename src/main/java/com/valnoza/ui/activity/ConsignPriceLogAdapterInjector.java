/*
 * Binds one row of the price change log in ConsignChangePriceConfirmActivity. It sets the text and
 * time, and hides the divider line on the last row of the bean's consignmentPriceLogList.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductChangePriceBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class ConsignPriceLogAdapterInjector implements SlimInjector {
    final ConsignChangePriceConfirmActivity activity;
    final ProductChangePriceBean bean;

    ConsignPriceLogAdapterInjector(ConsignChangePriceConfirmActivity activity, ProductChangePriceBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        bindPriceLog((ProductChangePriceBean.ConsignmentPriceLogListBean) data, injector);
    }

    public void bindPriceLog(ProductChangePriceBean.ConsignmentPriceLogListBean data, IViewInjector injector) {
        TextView descTv = (TextView) injector.findViewById(R.id.desc_tv);
        TextView dateTv = (TextView) injector.findViewById(R.id.date_tv);
        View lineView = injector.findViewById(R.id.line_view);
        descTv.setText(data.text);
        dateTv.setText(data.time);
        // indexOf finds the item's first match by equals. For example, in a list of three entries,
        // index 2 hides the line while 0 and 1 show it.
        if (this.bean.consignmentPriceLogList.indexOf(data) == this.bean.consignmentPriceLogList.size() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            // The VISIBLE branch resets rows that were reused from a former last position.
            lineView.setVisibility(View.VISIBLE);
        }
    }
}
