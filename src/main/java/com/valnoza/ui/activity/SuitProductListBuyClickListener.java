/*
 * Opens the sale-info screen for a suit once the user has picked a size for each product in it, or
 * sends a logged-out user to login. The listener holds up to two products and the suit's vPid.
 * onClick reads the selected sku ids from the activity's left and right size lists, joins them
 * into one string, and passes that string with vPid in the Intent. The tracking aspect gets every
 * click through a finally block, early returns included.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.SuitProductBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SuitProductListBuyClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SuitProductListActivity activity;
    final SuitProductBean firstBean;
    final SuitProductBean secondBean;
    final String vPid;

    static {
        initStaticPart();
    }

    SuitProductListBuyClickListener(SuitProductListActivity activity, SuitProductBean suitProductBean, SuitProductBean suitProductBean2, String str) {
        this.activity = activity;
        this.firstBean = suitProductBean;
        this.secondBean = suitProductBean2;
        this.vPid = str;
    }

    // join point describing onClick for the click tracking aspect
    private static void initStaticPart() {
        Factory factory = new Factory("SuitProductListActivity.java", SuitProductListBuyClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.SuitProductListBuyClickListener", "android.view.View", "v", "",
                "void"), 340);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Without a login nothing in this branch runs, and control falls to
                // openLoginWithUrl with an empty url.
                if (AppConfig.getInstance().isLoggedIn()) {
                    String skus = "";
                    int skuId;
                    if (this.firstBean != null) {
                        // A result of -1 means no size is selected in that list, so the toast is
                        // shown and the click ends without navigating, though the finally block
                        // still reports it.
                        skuId = this.activity.takeSelectedSkuId(this.activity.leftSizeRecycler);
                        if (skuId == -1) {
                            ToastUtil.showToastView(this.activity.mActivity, ResourceUtils.getString(R.string.please_select_sku));
                            return;
                        }
                        skus = skus + skuId;
                    }
                    if (this.secondBean != null) {
                        skuId = this.activity.takeSelectedSkuId(this.activity.rightSizeRecycler);
                        if (skuId == -1) {
                            ToastUtil.showToastView(this.activity.mActivity, ResourceUtils.getString(R.string.please_select_sku));
                            return;
                        }
                        // For left id 12 and right id 34 this yields "12,34", and when secondBean
                        // is null the string stays "12".
                        skus = skus + "," + skuId;
                    }
                    Intent intent = new Intent(this.activity.mActivity, SuitProductSaleInfoActivity.class);
                    intent.putExtra("product_skuIds", skus);
                    intent.putExtra("product_vPid", this.vPid);
                    this.activity.mActivity.startActivity(intent);
                    // The size dialog is closed only after the new screen has been started. Both
                    // branches return, so the login call below is never reached from here.
                    if (this.activity.sizeDialog.isShowing()) {
                        this.activity.sizeDialog.dismiss();
                        return;
                    }
                    return;
                }
                NavigationUtils.openLoginWithUrl(this.activity.mActivity, "");
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows whatever the aspect throws without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
