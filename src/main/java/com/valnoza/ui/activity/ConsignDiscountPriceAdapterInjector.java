/*
 * Binds one discount option row in ConsignChangePriceConfirmActivity. The row's TextView gets the
 * option text and its selected state from isSelect. Clicks go to a
 * ConsignDiscountOptionClickListener that holds this injector, the item and the view.
 */
package com.valnoza.ui.activity;

import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.ProductChangePriceBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class ConsignDiscountPriceAdapterInjector implements SlimInjector {
    final ConsignChangePriceConfirmActivity activity;

    ConsignDiscountPriceAdapterInjector(ConsignChangePriceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        bindDiscountPrice((ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean) data, injector);
    }

    public void bindDiscountPrice(ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean data, IViewInjector injector) {
        TextView textView = (TextView) injector.findViewById(R.id.hint_tv);
        textView.setText(data.text);
        textView.setSelected(data.isSelect);
        // Focus moves to getFocusView on every row bind.
        activity.getFocusView.requestFocus();
        textView.setOnClickListener(new ConsignDiscountOptionClickListener(this, data, textView));
    }
}
