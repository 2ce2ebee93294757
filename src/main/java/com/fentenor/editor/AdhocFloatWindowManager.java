/*
 * Shows a draggable floating icon over the current Activity's window and opens the debug screen
 * when the icon is tapped. add attaches one shared ImageView through that Activity's WindowManager
 * at the last saved position, and remove detaches it. The touch listener moves the window while
 * dragging and saves where the icon is dropped, so the next add reuses that spot. Because the
 * single view cannot sit in two windows, each add should be matched by a remove before the next
 * add.
 */
package com.fentenor.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valnoza.R;
import com.fentenor.editor.testernew.AdhocCaptureActivity;
import com.fentenor.editor.testernew.AdhocDebugActivity;
import com.fentenor.editor.testernew.AdhocT;

import java.lang.ref.WeakReference;

public class AdhocFloatWindowManager {
    private static final String TAG = "AdhocFloatWindowManager";

    WindowManager mWindowManager;
    ImageView mFloatView;
    /**
     * This is true from a successful addView until the next remove; it is set after addView, so a
     * failed add leaves it unchanged.
     */
    private boolean mAdded;
    private Context mContext;
    /**
     * The system touch slop in pixels: movement within it still counts as a tap.
     */
    int mTouchSlop;
    int mCurrentX;
    int mCurrentY;

    View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        int mInitalTouchX;
        int mInitalTouchY;
        // This is set once a move goes past the slop. onTouch returns it, so the touch is consumed
        // and lifting the finger after a drag does not also fire the click listener.
        boolean mIsDragEvent = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x;
            int y;

            if (mWindowManager == null || mFloatView == null || event == null) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsDragEvent = false;
                    mInitalTouchX = (int) event.getRawX();
                    mInitalTouchY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = (int) event.getRawX() - mInitalTouchX;
                    y = (int) event.getRawY() - mInitalTouchY;
                    // The distance is measured as |dx|+|dy| from the first touch. With a slop of
                    // 16, moving 10 right and 8 down gives 18, which is over 16 and starts a drag.
                    if (Math.abs(x) + Math.abs(y) > mTouchSlop) {
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) v.getLayoutParams();
                        // The icon's bottom-right corner follows the finger: with a raw touch at
                        // (500, 900) and a 100x100 view, the window moves to (400, 800).
                        params.x = (int) event.getRawX() - v.getWidth();
                        params.y = (int) event.getRawY() - v.getHeight();
                        mWindowManager.updateViewLayout(mFloatView, params);
                        mIsDragEvent = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsDragEvent) {
                        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
                        // Only a drag changes the saved position; a plain tap leaves it as it was.
                        mCurrentY = lp.y;
                        mCurrentX = lp.x;
                    }
                    break;
                default:
                    break;
            }

            return mIsDragEvent;
        }
    };

    public AdhocFloatWindowManager(Context context) {
        mContext = context;
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        // The start position is x equal to the display width and y 0, measured from the top-left
        // corner given by the LEFT|TOP gravity.
        mCurrentX = mContext.getResources().getDisplayMetrics().widthPixels;
        mCurrentY = 0;
    }

    private View createView(Activity activity) {
        // The view is created once and reused for every Activity; only its click listener is
        // replaced, so a tap targets the Activity given most recently.
        if (mFloatView == null) {
            mFloatView = new ImageView(mContext);
            mFloatView.setTag("adhoc_float");
            mFloatView.setImageResource(R.mipmap.adhoc);
            mFloatView.setOnTouchListener(mOnTouchListener);
        }

        // A weak reference keeps the shared view's listener from holding a finished Activity in
        // memory; if that Activity has been collected, a tap does nothing.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdhocT.i("onClick: float window is clicked.");
                toDebugActivity(reference);
            }
        });

        return mFloatView;
    }

    private WindowManager createWindowManager(Activity activity) {
        mWindowManager = null;
        mWindowManager = activity.getWindowManager();
        return mWindowManager;
    }

    private WindowManager.LayoutParams createWindowParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // The window is neither touch-modal nor focusable, so touches outside the icon and key
        // input still reach the Activity underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        layoutParams.x = mCurrentX;
        layoutParams.y = mCurrentY;
        return layoutParams;
    }

    final void toDebugActivity(WeakReference<Activity> reference) {
        Activity referenceObject = reference.get();

        if (referenceObject != null) {
            referenceObject.startActivity(new Intent(referenceObject, AdhocDebugActivity.class));
        }
    }

    public void add(Activity activity) {
        try {
            if (activity == null) {
                return;
            }

            String className = activity.getClass().getName();
            // No icon is added on the debug and capture screens.
            if (className.equals(AdhocDebugActivity.class.getName())) {
                return;
            }

            if (className.equals(AdhocCaptureActivity.class.getName())) {
                return;
            }

            WindowManager windowManager = createWindowManager(activity);
            View floatView = createView(activity);
            WindowManager.LayoutParams layoutParams = createWindowParams();
            windowManager.addView(floatView, layoutParams);
            mAdded = true;
        } catch (Throwable throwable) {
            // Any failure, such as adding a view that is still attached, is only logged, and
            // mAdded keeps its earlier value.
            AdhocT.e(throwable);
        }
    }

    public void remove(Activity activity) {
        try {
            if (activity == null) {
                return;
            }

            if (mAdded) {
                // Removal uses the WindowManager of the Activity given here, so it should be the
                // same Activity that was passed to add.
                WindowManager windowManager = createWindowManager(activity);
                windowManager.removeViewImmediate(mFloatView);
                // Clearing the manager makes the touch listener ignore events until the next add.
                mWindowManager = null;
                mAdded = false;
            }
        } catch (Throwable throwable) {
            AdhocT.e(throwable);
        }
    }
}
