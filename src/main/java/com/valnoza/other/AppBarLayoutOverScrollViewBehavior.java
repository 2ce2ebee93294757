/*
 * Stretches a square header image when the user pulls down past the fully expanded app bar, and
 * springs it back when the nested scroll stops. onLayoutChild finds the toolbar, card and image by
 * view tag and registers an offset listener that fades the toolbar in as the bar collapses.
 * onNestedPreScroll sends pulls at full expansion to applyOverScroll, which scales the image and
 * moves the app bar and card bottoms. onStopNestedScroll then calls resetOverScroll to animate or
 * snap back. isAnimating, set by both the fade and the spring-back, blocks stretching meanwhile,
 * and flingAllowed chooses between animation and snap.
 */
package com.valnoza.other;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 下拉放大的自定义Behavior
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    /**
     * Height used for the stretch offset; set to the screen width when the image is sized square.
     */
    private int overScrollHeight;
    // 下拉放大的View
    View overScrollView;
    // 卡片的view
    View cardView;
    // Toolbar
    Toolbar toolbar;

    // 下拉的缩放位置
    private float overScrollDistance;
    // 下拉的缩放比例
    private float overScrollScale;
    // 检测到惯性移动时置为false，滑动停止后不执行回弹动画
    private boolean flingAllowed;
    // appbarlayout下拉后的bottom位置
    int targetBottom;
    // appbarlayout的高
    int appBarHeight;

    // 回弹动画进行中或toolbar渐变中，不执行下拉放大
    boolean isAnimating = false;

    // 当前注册的偏移监听
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }

    /**
     * Needed so the behavior can be declared through an XML layout_behavior attribute.
     */
    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取布局后，初始化状态
     *
     * @param coordinatorLayout coord
     * @param appBarLayout      appbarlayout
     * @param layoutDirection   direction
     * @return return
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, int layoutDirection) {
        // Runs the normal layout first so the app bar has its size before the views are looked up
        // and measured.
        boolean handled = super.onLayoutChild(coordinatorLayout, appBarLayout, layoutDirection);
        if (toolbar == null) {
            // Each view is found once by its tag: toolbar, cardview or overScroll. A toolbar view
            // is required, and it starts hidden until the bar is scrolled.
            toolbar = (Toolbar) coordinatorLayout.findViewWithTag("toolbar");
            toolbar.setVisibility(View.INVISIBLE);
        }
        if (cardView == null) {
            cardView = coordinatorLayout.findViewWithTag("cardview");
        }
        if (overScrollView == null) {
            overScrollView = coordinatorLayout.findViewWithTag("overScroll");
            // Without a view tagged overScroll no stretching happens, since onNestedPreScroll
            // checks for it.
            if (overScrollView != null) {
                setupOverScrollView(appBarLayout);
            }
        }
        // Each layout pass replaces the listener registered by the previous one, so only one stays
        // attached.
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        offsetChangedListener = (appBarLayout1, verticalOffset) -> {
            // The fade range is the total scroll range less a fixed 241 dp. For example, with a
            // range of 800 px and 241 dp at 400 px, an offset of -200 gives alpha 0.5, and -400 or
            // beyond gives alpha 1.
            final float totalScrollRange = appBarLayout.getTotalScrollRange() - CommonUtils.dpToPx(appBarLayout1.getContext(), 241);
            // Keeps the card 241 dp tall, with its bottom at the app bar bottom minus the offset.
            cardView.setTop(appBarLayout1.getBottom() - verticalOffset - CommonUtils.dpToPx(appBarLayout1.getContext(), 241));
            cardView.setBottom(appBarLayout1.getBottom() - verticalOffset);
            if (verticalOffset == 0) {
                toolbar.setAlpha(0);
                toolbar.setVisibility(View.INVISIBLE);
                isAnimating = false;
            } else {
                if (Math.abs(verticalOffset) >= totalScrollRange) {
                    isAnimating = false;
                    toolbar.setAlpha(1f);
                } else {
                    // While the toolbar is mid-fade, isAnimating stays true, which keeps
                    // onNestedPreScroll from stretching the image.
                    isAnimating = true;
                    toolbar.setAlpha(Math.abs(verticalOffset) / totalScrollRange);
                }
                toolbar.setVisibility(View.VISIBLE);
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
        return handled;
    }

    /**
     * 点击屏幕，fling动作停止
     *
     * @param parent    parent
     * @param child     child
     * @param ev        ev
     * @return return
     */
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Looked up by reflection on every touch; when it cannot be read, the touch goes straight
        // to the default handling.
        android.widget.OverScroller scroller = headerScroller();
        // A touch down stops a running fling of the header.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && scroller != null) {
            scroller.abortAnimation();
        }
        return super.onTouchEvent(parent, child, ev);
    }

    /**
     * 快速移动，拦截下拉放大动作
     *
     * @param coordinatorLayout coord
     * @param child             child
     * @param target            target
     * @param velocityX         velocityX
     * @param velocityY         velocityY
     * @return return
     */
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // A fling with velocityY above 100 makes the next release snap back without animation.
        if (velocityY > 100) {
            flingAllowed = false;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * 开始滑动，flingAllowed为true
     *
     * @param parent        coord
     * @param child         child
     * @param directTargetChild child
     * @param target        view
     * @param nestedScrollAxes axes
     * @return return
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts every nested scroll whatever its axes, and re-arms the animated spring-back for
        // the new gesture.
        flingAllowed = true;
        return true;
    }

    /**
     * 滑动中的处理方法
     *
     * @param coordinatorLayout coord
     * @param abl appbarlayout
     * @param target view
     * @param dx dx
     * @param dy dy
     * @param consumed 其他属性
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed) {
        if (!isAnimating) {
            // Stretch when pulling down (dy < 0) with the bar fully expanded or more, or when
            // pushing up (dy > 0) while it is still stretched. Everything else is normal app bar
            // scrolling.
            if (overScrollView != null && ((dy < 0 && abl.getBottom() >= appBarHeight) || (dy > 0 && abl.getBottom() > appBarHeight))) {
                applyOverScroll(abl, target, dy);
            } else {
                super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
            }
        } else {
            super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        }
    }

    /**
     * 滑动中的变化
     *
     * @param abl appbarlayout
     * @param target view
     * @param dy dy
     */
    private void applyOverScroll(AppBarLayout abl, View target, int dy) {
        // dy is negative when pulling down, so the distance grows. It is capped at 1500, so the
        // scale runs from 1 to 2. For example, dy -300 from rest gives distance 300 and scale 1.2.
        overScrollDistance += -dy;
        overScrollDistance = Math.min(overScrollDistance, 1500f);
        overScrollScale = Math.max(1, overScrollDistance / 1500f + 1);
        ViewCompat.setScaleX(overScrollView, overScrollScale);
        ViewCompat.setScaleY(overScrollView, overScrollScale);
        // Half the image height times the extra scale is added to the bottom. With a 1080 px image
        // and scale 1.2, that is 540 * 0.2 = 108 px past appBarHeight.
        targetBottom = appBarHeight + (int) ((overScrollHeight / 2) * (overScrollScale - 1));
        cardView.setTop(targetBottom - CommonUtils.dpToPx(target.getContext(), 241));
        cardView.setBottom(targetBottom);
        abl.setBottom(targetBottom);
        // Keeps the scrolling child at its top while the header stretches.
        target.setScrollY(0);
    }

    /**
     * 滑动停止处理
     *
     * @param coordinatorLayout coord
     * @param child child
     * @param target view
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target) {
        // The reset runs before the superclass handles the stop.
        resetOverScroll(child);
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    /**
     * 滑动停止的处理
     *
     * @param abl appbarlayout
     */
    private void resetOverScroll(AppBarLayout abl) {
        if (!isAnimating) {
            // There is nothing to undo unless the bar was stretched. The distance is cleared at
            // once, so the next gesture starts from scale 1.
            if (overScrollDistance > 0) {
                // Blocks new stretching until the spring-back ends.
                isAnimating = true;
                overScrollDistance = 0;
                if (flingAllowed) {
                    // Animates the current scale back to 1 over 241 ms.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(overScrollScale, 1).setDuration(241L);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            final float scale = (float) animation.getAnimatedValue();
                            ViewCompat.setScaleX(overScrollView, scale);
                            ViewCompat.setScaleY(overScrollView, scale);
                            // The bottom moves linearly with the animated fraction. With
                            // targetBottom 108 px past appBarHeight, fraction 0.5 gives 54 px past
                            // it.
                            int bottom = (int) (targetBottom - (targetBottom - appBarHeight) * animation.getAnimatedFraction());
                            abl.setBottom(bottom);
                            cardView.setTop(abl.getBottom() - CommonUtils.dpToPx(abl.getContext(), 241));
                            cardView.setBottom(abl.getBottom());
                        }
                    });
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Only the end of the animation clears the flag that onNestedPreScroll
                            // and resetOverScroll check.
                            isAnimating = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    valueAnimator.start();
                } else {
                    // After a fast fling, the scale, bar and card return in one step.
                    ViewCompat.setScaleX(overScrollView, 1);
                    ViewCompat.setScaleY(overScrollView, 1);
                    abl.setBottom(appBarHeight);
                    cardView.setTop(abl.getBottom() - CommonUtils.dpToPx(abl.getContext(), 241));
                    cardView.setBottom(abl.getBottom());
                    isAnimating = false;
                }
            }
        }
    }

    /**
     * 设置下拉放大的View的大小，方形
     *
     * @param abl appbarlayout
     */
    private void setupOverScrollView(final AppBarLayout abl) {
        // Lets the scaled image draw outside the app bar's bounds.
        abl.setClipChildren(false);
        // Set 1:1 ratio for overscroll image
        ViewGroup.LayoutParams params = overScrollView.getLayoutParams();
        params.width = ScreenUtils.getInstance().getScreenWidth();
        params.height = ScreenUtils.getInstance().getScreenWidth();
        overScrollHeight = params.height;
        overScrollView.setLayoutParams(params);
        overScrollView.requestLayout();

        // Read now as a first value, then read again once after the next global layout, when the
        // resized image has been laid out.
        appBarHeight = abl.getHeight();
        abl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the height is taken only once.
                abl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                appBarHeight = abl.getHeight();
            }
        });
    }

    /** HeaderBehavior's fling scroller (package-private in the material library). */
    private android.widget.OverScroller headerScroller() {
        try {
            // field.get(this) works because this behavior is a subclass of HeaderBehavior; any
            // reflection or runtime failure gives null.
            java.lang.reflect.Field field = Class.forName("com.google.android.material.appbar.HeaderBehavior").getDeclaredField("scroller");
            field.setAccessible(true);
            return (android.widget.OverScroller) field.get(this);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
