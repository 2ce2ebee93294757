/*
 * Shows a full-screen overlay built from a PopupViewBean, with an image, a confirm button and a
 * cancel button. show inflates the layout, wires both buttons, loads bean.img with Picasso and
 * adds the overlay to the parent; a null parent does nothing. Confirm first opens bean.url through
 * NoticeJumpHelper when it is not empty. Confirm, cancel and a tap on the overlay root each remove
 * the view from its parent and call onClose. Each click handler reports a join point to the
 * analytics click aspect.
 */
package com.valnoza.ui.view.collection;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.bean.PopupViewBean;
import com.valnoza.utils.NoticeJumpHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 收藏操作说明
 */

public class FlipOperationView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    public interface OperationCloseListener {
        void onClose();
    }

    OperationCloseListener dismissListener;

    public FlipOperationView(Context context, OperationCloseListener dismissListener) {
        super(context);
        init(context, dismissListener);
    }

    /**
     * 显示提示遮罩
     *
     * @param dismissListener
     */
    public static void show(final Activity activity, final ViewGroup parent, final PopupViewBean bean, final OperationCloseListener dismissListener) {
        if (parent != null) {
            final FlipOperationView view = new FlipOperationView(parent.getContext(), dismissListener);
            final ImageView tutorialImg = (ImageView) view.findViewById(R.id.tutorial_img);
            TextView confirm = (TextView) view.findViewById(R.id.confirm);
            confirm.setText(bean.btnText);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The join point is built before the body runs and reported in finally, so
                        // the click is recorded even if opening the url or the close listener
                        // throws. The outer catch passes any throwable on unchanged.
                        final JoinPoint joinPoint = Factory.makeJP(confirmPart, this, this, v);
                        try {
                            // An empty or null url skips navigation, and the overlay is only
                            // closed.
                            if (!TextUtils.isEmpty(bean.url))
                                NoticeJumpHelper.openUrl(activity, bean.url);
                            if (parent != null && parent instanceof ViewGroup) {
                                parent.removeView(view);
                                dismissListener.onClose();
                            }
                        } finally {
                            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                        }
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }
            });
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final JoinPoint joinPoint = Factory.makeJP(cancelPart, this, this, v);
                        try {
                            if (parent != null && parent instanceof ViewGroup) {
                                parent.removeView(view);
                                dismissListener.onClose();
                            }
                        } finally {
                            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                        }
                    } catch (Throwable throwable) {
                        throw rethrow(throwable);
                    }
                }
            });
            Picasso.with(parent.getContext())
                    .load(bean.img)
                    .placeholder(R.mipmap.seat_normal)
                    .error(R.mipmap.seat_normal)
                    .fit()
                    .into(tutorialImg);
            // The overlay is added last, at the parent's full size, after the buttons and the
            // image load are set up.
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void init(Context context, OperationCloseListener dismissListener) {
        inflate(context, R.layout.collection_operation_layout, this);

        // A tap anywhere on the overlay root closes it through onClick.
        setOnClickListener(this);
        this.dismissListener = dismissListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * These are descriptors of the three click methods. They are created once when the class loads
     * and passed to Factory.makeJP on each click, so the aspect can tell which handler ran.
     */
    private static final JoinPoint.StaticPart onClickPart;

    private static final JoinPoint.StaticPart confirmPart;

    private static final JoinPoint.StaticPart cancelPart;

    static {
        Factory factory = new Factory("FlipOperationView.java", FlipOperationView.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.view.collection.FlipOperationView", "android.view.View", "v", "", "void"), 76);
        confirmPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.view.collection.FlipOperationView$1", "android.view.View", "v", "", "void"), 44);
        cancelPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.view.collection.FlipOperationView$2", "android.view.View", "v", "", "void"), 56);
    }

    @Override
    public void onClick(View v) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            try {
                // The view is removed and onClose called only while it is attached to a ViewGroup,
                // so a second tap after removal does nothing.
                if (getParent() != null && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(FlipOperationView.this);
                    dismissListener.onClose();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不经声明地重新抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast has no effect and the original throwable, checked or
        // not, propagates without wrapping. The RuntimeException return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }

}
