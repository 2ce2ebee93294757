/*
 * Applies a chosen consignment discount when its row is clicked. It marks only the clicked entry
 * as selected in the activity's discount list and copies that entry's price into the sale-price
 * field, padded to two decimals. It then refreshes the original-price label, the list and the
 * clear button, and hides the soft keyboard. All of this state lives in the activity, reached
 * through the adapter; the listener holds only the clicked bean and its view. As with the back
 * listener, each click is reported to the analytics aspect afterwards.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.ProductChangePriceBean;
import com.valnoza.utils.CommonUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ConsignChangePriceConfirmDiscountClickListener implements View.OnClickListener {
    final ConsignDiscountPriceAdapterInjector outerAdapter;
    final ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean discountBean;
    final TextView selectedView;
    ConsignChangePriceConfirmDiscountClickListener(final ConsignDiscountPriceAdapterInjector outerAdapter, final ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean discountBean, final TextView selectedView) {
        this.outerAdapter = outerAdapter;
        this.discountBean = discountBean;
        this.selectedView = selectedView;
    }
    private static final JoinPoint.StaticPart onClickStaticPart;

    static {
        Factory factory = new Factory("ConsignChangePriceConfirmActivity.java", ConsignChangePriceConfirmDiscountClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.ConsignChangePriceConfirmDiscountClickListener", "android.view.View", "v", "", "void"), 443);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Clears every flag first, so at most one discount stays selected; clicking the
                // same entry again simply reselects it.
                for (ProductChangePriceBean.ConsignDiscountPriceInfoDetailListBean bean : outerAdapter.activity.discountList) {
                    bean.isSelect = false;
                }
                discountBean.isSelect = true;
                // Only the clicked view is updated here; other rows show their cleared flags after
                // notifyDataSetChanged below.
                selectedView.setSelected(discountBean.isSelect);
                outerAdapter.activity.salePriceEdit.setText(discountBean.price);
                String price = outerAdapter.activity.salePriceEdit.getText().toString().trim();
                // Whole prices get two decimals, so "120" becomes "120.00". "99.5" contains a dot
                // and keeps the text set above, untrimmed.
                if (!price.contains(".")) {
                    outerAdapter.activity.salePriceEdit.setText(price + ".00");
                }

                outerAdapter.activity.originalPriceView.setText("原售价 ¥" + outerAdapter.activity.originalSalePrice);
                outerAdapter.activity.discountAdapter.notifyDataSetChanged();
                outerAdapter.activity.clearButton.setVisibility(View.VISIBLE);
                ConsignChangePriceConfirmActivity.access$4300(outerAdapter.activity, false);
                //点击之后，强制软键盘消失
                CommonUtils.hideKeyboard(outerAdapter.activity.mActivity);
            }finally {
                // Runs in finally, so the click is reported even if a view update throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable without wrapping it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
