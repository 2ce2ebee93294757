/*
 * Reacts to a tap on a product comment's author. When the comment's anonymous field is "0", a
 * logged-out user is sent to the login screen and a logged-in user to the author's page; any other
 * value does nothing beyond reporting the tap. Every tap is then passed to the Sensors Analytics
 * aspect. The comment is stored when the listener is made, and the activity comes from
 * ProductCommentAdapter.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProductCommentAuthorClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final ProductCommentAdapter adapter;
    final ProductCommentBean comment;

    static {
        initPointcut();
    }

    ProductCommentAuthorClickListener(ProductCommentAdapter adapter, ProductCommentBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("ProductCommentAdapter.java", ProductCommentAuthorClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ProductCommentAuthorClickListener", "android.view.View", "v", "", "void"), 62);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                // The literal comes first, so a null anonymous field counts as not "0" and is
                // skipped rather than throwing.
                if ("0".equals(this.comment.anonymous)) {
                    if (!AppConfig.getInstance().isLoggedIn()) {
                        // startUserPage is not called in this branch, so the author's page does
                        // not open on this tap.
                        NavigationUtils.startLogin(this.adapter.activity, "");
                    } else {
                        // uid is taken from the comment bean without any check here.
                        NavigationUtils.startUserPage(this.adapter.activity, this.comment.uid);
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jPont);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked throwable from the click aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
