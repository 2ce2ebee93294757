/*
 * Shows a toast listing a rented product's accessories when the accessory view is clicked. It asks
 * the adapter to join the product's accessories list into a single value and formats that value
 * into a string resource using the adapter's context. The toast is shown through
 * ToastUtil.showToastCompat. As in the sibling listeners, the click is reported to the Sensors
 * Data aspect in a finally block, and failures are rethrown unchanged.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.SingleRentOrderBean.SingleRentOrderProductBean;
import com.valnoza.ui.bean.SingleRentOrderBean;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleRentProductAccessoryClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    /**
     * The product bean, whose accessories field is read on each click.
     */
    final SingleRentOrderBean.SingleRentOrderProductBean product;
    /**
     * Supplies both the context and the joining logic.
     */
    final SingleRentProductAdapter adapter;

    SingleRentProductAccessoryClickListener(SingleRentProductAdapter singleRentProductAdapter, SingleRentOrderBean.SingleRentOrderProductBean singleRentOrderProductBean) {
        this.adapter = singleRentProductAdapter;
        this.product = singleRentOrderProductBean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SingleRentProductAdapter.java", SingleRentProductAccessoryClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SingleRentProductAccessoryClickListener", "android.view.View", "v", "", "void"), 84);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // The accessories are joined by the adapter's joinAccessories and passed as the
                // single format argument of the string resource.
                ToastUtil.showToastCompat(this.adapter.context, this.adapter.context.getString(2131297542, new Object[]{this.adapter.joinAccessories(this.product.accessories)}));
            } finally {
                // Reports the click even if formatting the string or showing the toast throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The throwable is rethrown without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
