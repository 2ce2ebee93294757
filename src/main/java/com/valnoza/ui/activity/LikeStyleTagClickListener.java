/*
 * Toggles one style tag on the preference screen, with at most four tags selected at once. The
 * listener updates the bean's isSelected flag first, then redraws this tag's image overlay and
 * indicator from that flag. It then asks the activity to refresh the save button. A selection
 * attempt over the limit shows a toast and returns early, before anything changes. The tracking
 * aspect still runs for that tap, because the return happens inside the try whose finally calls
 * it.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.TagBean;
import com.valnoza.utils.ToastUtil;
import com.valnoza.widget.CircleImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LikeStyleTagClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    final LikeStyleActivity activity;
    /**
     * The same TagBean instance held in the activity's tagList, so flipping isSelected here is
     * what the save listener later reads when building the id string.
     */
    final TagBean tagBean;
    final CircleImageView tagImageView;
    final ImageView indicatedView;

    static {
        initStaticPart();
    }

    LikeStyleTagClickListener(LikeStyleActivity activity, TagBean tagBean, CircleImageView circleImageView, ImageView imageView) {
        this.activity = activity;
        this.tagBean = tagBean;
        this.tagImageView = circleImageView;
        this.indicatedView = imageView;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("LikeStyleActivity.java", LikeStyleTagClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.LikeStyleTagClickListener",
                        "android.view.View", "v", "", "void"), 187);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                // Deselecting is always allowed and never checks the limit.
                if (this.tagBean.isSelected) {
                    this.tagBean.isSelected = false;
                } else {
                    // 不能超过4个
                    if (TagBean.getSelectTagSize(activity.tagList) >= 4) {
                        ToastUtil.showToastCompat(activity.mActivity, "最多只能选择四个元素!");
                        // Returning here skips the redraw and refreshButtonState, which is correct
                        // since no state changed, but the finally block below still reports the
                        // click.
                        return;
                    } else {
                        this.tagBean.isSelected = true;
                    }
                }

                if (this.tagBean.isSelected) {
                    // The color string is in #AARRGGBB form, so it draws a translucent grey fill
                    // over the selected tag's image.
                    this.tagImageView.setFillColor(Color.parseColor("#4a888888"));
                    this.indicatedView.setVisibility(View.VISIBLE);
                } else {
                    // 0 as an ARGB int is fully transparent, which removes the overlay.
                    this.tagImageView.setFillColor(0);
                    this.indicatedView.setVisibility(View.GONE);
                }
                // Called on every accepted toggle so the save button reflects the new selection
                // count, matching how the no-dislike listener defers to the same method.
                activity.refreshButtonState();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
