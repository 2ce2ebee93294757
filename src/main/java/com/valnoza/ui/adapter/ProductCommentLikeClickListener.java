/*
 * Toggles the current user's like on a product comment. A logged-out user is sent to login.
 * Otherwise the like count is read back from the holder's tagView, moved by one and written back,
 * the comment's userLiked flag and the root layout's selected state are flipped, and ApiRequester
 * sends a like or cancel request. The layout is then disabled for two seconds so a quick second
 * tap cannot send another request. The count lives only in the view text, which serves as both the
 * display and the source of the number.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;
import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.ProductCommentBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProductCommentLikeClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart signature = null;
    final ProductCommentAdapter adapter;
    final ProductEdgeHeaderHolder holder;
    final ProductCommentBean comment;

    static {
        initPointcut();
    }

    ProductCommentLikeClickListener(ProductCommentAdapter adapter, ProductEdgeHeaderHolder holder, ProductCommentBean comment) {
        this.adapter = adapter;
        this.holder = holder;
        this.comment = comment;
    }

    // Builds the static join point that the click aspect receives for onClick.
    private static void initPointcut() {
        Factory factory = new Factory("ProductCommentAdapter.java", ProductCommentLikeClickListener.class);
        signature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ProductCommentLikeClickListener", "android.view.View", "v", "", "void"), 111);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint jPont = Factory.makeJP(signature, this, this, view);
            try {
                if (!AppConfig.getInstance().isLoggedIn()) {
                    NavigationUtils.startLogin(this.adapter.activity, "");
                } else {
                    // The starting count comes from the label text, not the bean. When the label
                    // holds the non-numeric text set for zero likes, the result depends on how
                    // CommonUtils.parseInt handles it.
                    int likes = CommonUtils.parseInt(this.holder.tagView.getText().toString());
                    // userLiked equal to 1 means liked, and any other value takes the like branch.
                    if (1 == this.comment.userLiked) {
                        this.comment.userLiked = 0;
                        // Math.max keeps the count from going below 0, so a shown 0 stays 0. At 0
                        // the label becomes a fixed text instead of a digit, so a count of 1 turns
                        // into that text rather than "0".
                        likes = Math.max(0, likes - 1);
                        this.holder.tagView.setText(likes == 0 ? "\u8d5e" : String.valueOf(likes));
                        // Set after userLiked is flipped, so the selected state follows the new
                        // value: false here and true in the other branch.
                        this.holder.rootLayout.setSelected(1 == this.comment.userLiked);
                        // The activity's toString() is passed as the request's second argument.
                        ApiRequester.getInstance().cancelLikeReview(this.comment.id, this.adapter.activity.toString());
                    } else {
                        this.comment.userLiked = 1;
                        // No upper bound, so a shown 7 becomes 8.
                        ++likes;
                        this.holder.tagView.setText(String.valueOf(likes));
                        this.holder.rootLayout.setSelected(1 == this.comment.userLiked);
                        ApiRequester.getInstance().likeReview(this.comment.id, this.adapter.activity.toString());
                    }

                    // Blocks repeated taps until the runnable enables the view again.
                    this.holder.rootLayout.setEnabled(false);
                    // The delay is in milliseconds, so the runnable runs about two seconds later
                    // from the view's message queue.
                    this.holder.rootLayout.postDelayed(new ReenableLikeRunnable2(this), 2000L);
                }
            } finally {
                // In finally, so the aspect also sees taps that only lead to login.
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
