/*
 * Handles a click on one SKU of the product. After a chain of checks on login state and product
 * flags, it stores this SKU as the selection, rebinds the SKU list, records a size selection and
 * starts a buy request. Each instance holds the single SkuBean given at construction and reads the
 * product info through the activity's detailBean. The click is wrapped in an AspectJ join point
 * that the Sensors Analytics click aspect receives after the body, even when a check stops it
 * early.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.other.constant.ProductDetailReport;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NewProductDetailSkuClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    final NewProductDetailActivity activity;
    final SkuBean sku;

    static {
        initJoinPoints();
    }

    NewProductDetailSkuClickListener(NewProductDetailActivity activity, SkuBean sku) {
        this.activity = activity;
        this.sku = sku;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NewProductDetailActivity.java", NewProductDetailSkuClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.NewProductDetailSkuClickListener", "android.view.View", "v",
                        "", "void"), 1448);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // The checks run in order and the first match wins. A logged-out user is therefore
                // sent to login before any product state is read.
                if (!AppConfig.getInstance().isLogin()) {
                    NavigationUtils.toLogin(this.activity.mActivity, "");
                } else if (this.activity.detailBean.product_info.isPreHeat == 1) {
                    ToastUtil.show(this.activity.getString(R.string.pre_heat_product_toast));
                } else if (this.activity.detailBean.product_info.stocknum <= 0) {
                    ToastUtil.show(this.activity.getString(R.string.product_detail_sold_out_toast));
                } else if (this.activity.detailBean.product_info.presaleDisplay == 1
                        && this.activity.detailBean.product_info.sale_time > this.activity.detailBean.product_info.server_time) {
                    ToastUtil.show(this.activity.getString(R.string.pre_sale_toast));
                } else if (!this.activity.checkRentLimit()) {
                    // The new selection is stored before bindSkuList runs, so the list is rebound
                    // after the choice changes.
                    NewProductDetailActivity.selectSkuFor(this.activity, this.activity.skuList, this.sku);
                    this.activity.bindSkuList();
                    ProductDetailReport.trackSizeSelect(0);
                    NewProductDetailActivity.requestBuyFor(this.activity, false);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
