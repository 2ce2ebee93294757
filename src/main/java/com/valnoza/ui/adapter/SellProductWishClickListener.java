/*
 * Adds a sell-product item to the wish list or removes it, through the ApiRequester singleton,
 * depending on the item's isWish flag. The adapter supplies sourceTag for both wish requests, and
 * the item supplies the id, name, path and reason. onClick itself never changes item.isWish, so
 * the next click takes the same branch unless other code updates the bean. As in the other
 * listeners, the request calls sit inside a try whose finally block reports the click to the
 * Sensors Data aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.SellProductItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SellProductWishClickListener implements View.OnClickListener {
    /**
     * Shared static join-point description, filled in once at class load.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    final SellProductItemBean item;
    final SellProductAdapter adapter;

    SellProductWishClickListener(SellProductAdapter sellProductAdapter, SellProductItemBean sellProductItemBean) {
        this.adapter = sellProductAdapter;
        this.item = sellProductItemBean;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SellProductAdapter.java", SellProductWishClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.SellProductWishClickListener", "android.view.View", "v", "", "void"), 132);
    }

    @Override
    public void onClick(View view) {
        try {
            // Built on every click from the shared static part, with this listener as caller and
            // target and the view as argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // When isWish is true, only removeWish is sent. Otherwise addWish and then
                // updateItem are issued in that order.
                if (this.item.isWish) {
                    // The numeric productId is turned into a String here, and only the id and
                    // sourceTag are sent.
                    ApiRequester.getInstance().removeWish(String.valueOf(this.item.productId), this.adapter.sourceTag);
                } else {
                    // If addWish throws, updateItem is skipped, but the finally block still
                    // reports the click.
                    ApiRequester.getInstance().addWish(String.valueOf(this.item.productId), this.item.productName, this.adapter.sourceTag, this.item.path);
                    ApiRequester.getInstance().updateItem(21, Integer.valueOf(this.item.productId), null, this.item.reason);
                }
            } finally {
                // Runs after whichever branch ran, even one that threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Exceptions from either request or from the aspect are rethrown as they are.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
