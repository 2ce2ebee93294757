/*
 * Opens the adapter's rent-price dialog for a single-rent product, but only when the product has
 * both rentDays and rentFee. The product bean is captured at construction, and its fields are
 * checked at click time. For example, rentDays "7" with an empty rentFee fails the check, so no
 * dialog appears. Whether or not the dialog opens, the click's join point is passed to the Sensors
 * Data aspect in a finally block, and any throwable is rethrown unchanged.
 */
package com.valnoza.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SingleRentOrderBean.SingleRentOrderProductBean;
import com.valnoza.ui.bean.SingleRentOrderBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleRentProductPriceClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    /**
     * Product whose rentDays and rentFee gate the dialog and which is handed to
     * showRentPriceDialog.
     */
    final SingleRentOrderBean.SingleRentOrderProductBean product;
    final SingleRentProductAdapter adapter;

    SingleRentProductPriceClickListener(SingleRentProductAdapter singleRentProductAdapter, SingleRentOrderBean.SingleRentOrderProductBean singleRentOrderProductBean) {
        this.adapter = singleRentProductAdapter;
        this.product = singleRentOrderProductBean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleRentProductAdapter.java", SingleRentProductPriceClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SingleRentProductPriceClickListener", "android.view.View", "v", "", "void"), 91);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // TextUtils.isEmpty counts both null and zero-length values as missing, and either
                // missing field skips the dialog.
                if (!(TextUtils.isEmpty(this.product.rentDays) || TextUtils.isEmpty(this.product.rentFee))) {
                    this.adapter.showRentPriceDialog(this.product);
                }
            } finally {
                // Reached whether the dialog opened, was skipped, or threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The throwable leaves without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
