/*
 * Toggles a product's wish state from a tap and refreshes the want-wear label on the holder. It
 * tags the item container with the product id and moves the bean's wantWearCount up or down. It
 * then sends the matching add or remove request; an add also reports action 21 with the bean's
 * reason. Last, it picks the label's content from the user's member_type and the new count.
 */
package com.valnoza.ui.adapter.holder;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.ProductBean;
import com.valnoza.ui.bean.SkuBean;
import com.valnoza.utils.ParseUtils;
import com.valnoza.ui.data.UserInfoManager;

class ProductWishClickListener implements View.OnClickListener {

    private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart = null;

    final /* synthetic */ ProductHolder holder;
    final /* synthetic */ ProductBean bean;
    final /* synthetic */ String sourcePage;

    ProductWishClickListener(ProductHolder holder, ProductBean bean, String sourcePage) {
        this.holder = holder;
        this.bean = bean;
        this.sourcePage = sourcePage;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // The tag is set on every tap, before either branch and before any request.
                this.holder.itemContainer.setTag(Integer.valueOf(this.bean.product_id));
                // isWish is read but not changed in this method, so repeated taps take the same
                // branch until something else updates it.
                if (this.bean.isWish) {
                    // The count is not floored at zero. From 0 it becomes -1, which the label
                    // check below treats like zero.
                    --this.bean.wantWearCount;
                    ApiRequester.getInstance().removeWish(String.valueOf(this.bean.product_id), this.sourcePage);
                } else {
                    ++this.bean.wantWearCount;
                    ApiRequester.getInstance().addWish(String.valueOf(this.bean.product_id), this.bean.product_name, this.sourcePage, this.bean.path);
                    ApiRequester.getInstance().reportAction(21, Integer.valueOf(this.bean.product_id), null, this.bean.reason);
                }
                // The count text at 10 sp shows only when member_type does not parse to 2 and the
                // count is positive; otherwise the SKU size text at 12 sp replaces it. Example:
                // member_type "1" with a count of 3 shows the count, while a count of 0, or
                // member_type "2", shows the sizes.
                if (ParseUtils.parseInt(UserInfoManager.getInstance().getValue("member_type")) != 2 && this.bean.wantWearCount > 0L) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with the user's
                    // font setting.
                    this.holder.wantWearText.setTextSize(2, 10.0F);
                    this.holder.wantWearText.setText(this.holder.formatWantWearCount(this.bean.wantWearCount));
                } else {
                    this.holder.wantWearText.setTextSize(2, 12.0F);
                    this.holder.wantWearText.setText(SkuBean.getSkuSizeSpannable(this.bean.sku_info));
                }

            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ProductHolder.java", ProductWishClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.holder.ProductWishClickListener", "android.view.View", "v", "", "void"), 293);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Rethrows the throwable unchanged, even when it is a checked one.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
