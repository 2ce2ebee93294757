/*
 * Binds one SaleInfoBean into a sale-info row for SuitProductSaleInfoActivity's list, showing its
 * name and its value formatted as a ¥ amount.
 */
package com.valnoza.ui.activity;

import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.ui.bean.SuitProductSaleInfoBean.SaleInfoBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SaleInfoInjector implements SlimInjector<SaleInfoBean> {
    final SuitProductSaleInfoActivity activity;

    SaleInfoInjector(SuitProductSaleInfoActivity activity) {
        this.activity = activity;
    }

    public void bindSaleInfo(SaleInfoBean saleInfoBean, IViewInjector holder) {
        String dataStr;
        TextView nameTextView = (TextView) holder.findViewById(R.id.sale_txt_view);
        TextView valueTextView = (TextView) holder.findViewById(R.id.sale_price);
        nameTextView.setText(saleInfoBean.name);
        // A leading minus marks a deduction, and replace puts the currency sign after it: "-20"
        // becomes "-¥20", while "20" becomes "¥20". replace changes every minus in the value, not
        // just the first.
        if (saleInfoBean.value.startsWith("-")) {
            dataStr = saleInfoBean.value.replace("-", "-¥");
        } else {
            dataStr = "¥" + saleInfoBean.value;
        }
        valueTextView.setText(dataStr);
        // Deductions use the cc0 color resource; other values use -16777216, the int value of
        // opaque black (Color.BLACK).
        valueTextView.setTextColor(saleInfoBean.value.startsWith("-") ? this.activity.getResources().getColor(R.color.cc0) : -16777216);
    }

    public void onInject(SaleInfoBean data, IViewInjector holder) {
        bindSaleInfo(data, holder);
    }
}
