/*
 * A full-screen tutorial overlay that fades in over 500 ms and closes when its close button is
 * tapped. show adds it at full size to a non-null parent. The click handler removes it from its
 * parent, calls onClose and reports the click to the analytics aspect in a finally block.
 */
package com.valnoza.ui.view.collection;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 滑动收藏教程提示
 */

public class FlipTutorialView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    private TutorialCloseListener dismissListener;

    public FlipTutorialView(Context context, TutorialCloseListener dismissListener) {
        super(context);
        init(context);
        // dismissListener is assigned after init, which only wires listeners; onClick reads it
        // later when the button is tapped.
        this.dismissListener = dismissListener;
    }

    public interface TutorialCloseListener {
        void onClose();
    }

    private static final JoinPoint.StaticPart onClickPart;

    static {
        Factory factory = new Factory("FlipTutorialView.java", FlipTutorialView.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.view.collection.FlipTutorialView", "android.view.View", "v", "", "void"), 47);
    }

    private void init(Context context) {
        inflate(context, R.layout.collection_tutorial_layout, this);
        final TextView closeBtn = (TextView) findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(this);
        setFocusableInTouchMode(true);
        setFocusable(true);
        // The root consumes each touch through onTouch, so taps on the overlay do not reach the
        // views under it. The close button, as a child, still receives its own clicks first.
        setOnTouchListener(this);

        setAlpha(0);
        animate().alpha(1f).setDuration(500).start();
    }

    public static void show(ViewGroup parent, TutorialCloseListener dismissListener){
        if(parent != null){
            parent.addView(new FlipTutorialView(parent.getContext(), dismissListener), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            final JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            try {
                // The view is removed and onClose called only while it is attached to a ViewGroup,
                // so a repeated tap after removal does nothing.
                if (getParent() != null && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(FlipTutorialView.this);
                    dismissListener.onClose();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    // 不经声明地重新抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
