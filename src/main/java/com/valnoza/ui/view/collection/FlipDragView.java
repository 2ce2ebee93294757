/*
 * A card view that shows a product image, with a heart stamp at the top left and a cross stamp at
 * the top right, and tilts as it is dragged sideways. setTransition takes the horizontal offset
 * and clamps it to a third of the screen width. It then rotates the card and sets the alpha of the
 * stamp on that side in proportion. On Jelly Bean and later, the first call that crosses the swipe
 * threshold in a new direction records the offset in lockedOffset and returns early. That call
 * starts a FlipStampAnimator when stampsEnabled is false, and the animator's onEnd callback later
 * reapplies the stored translation. resetState clears both offsets and hides the stamps.
 */
package com.valnoza.ui.view.collection;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.ui.activity.CollectFlipActivity;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ScreenUtils;
import com.valnoza.utils.ViewUtils;

/**
 * 自定义拖动View 图片拖动
 */

public class FlipDragView extends CardView implements FlipStampAnimator.StampListener {
    private ImageView centerImage;

    private ImageView heartView;

    private ImageView crossView;

    private FlipStampAnimator likeAnimator;

    private FlipStampAnimator dislikeAnimator;

    private boolean animationSupported;

    int translation;

    /**
     * This is the offset at which the drag last crossed the threshold. Its sign gives the
     * direction, and 0 means no crossing since the last reset. translation holds the last offset
     * applied through the normal path.
     */
    int lockedOffset;

    private int maxOffset;

    private int swipeThreshold;

    private boolean stampsEnabled = true;

    /**
     * FlipDragView Layout
     *
     * @param context
     */
    public FlipDragView(Context context) {
        super(context);
        swipeThreshold = ScreenUtils.DpSize.dp5;
        lockedOffset = 0;
        translation = 0;
        animationSupported = false;

        maxOffset = ScreenUtils.getInstance().getScreenWidth() / 3;
        initViews(context);
    }

    public FlipDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeThreshold = ScreenUtils.DpSize.dp5;
        lockedOffset = 0;
        translation = 0;
        animationSupported = false;
        maxOffset = ScreenUtils.getInstance().getScreenWidth() / 3;
        initViews(context);
    }

    /**
     * 初始化UI
     */
    private void initViews(final Context context) {
        centerImage = new ImageView(context);
        setCardElevation(ScreenUtils.DpSize.dp4);
        setCardBackgroundColor(ResourceUtils.getColor(R.color.transparent));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                CollectFlipActivity.cardHeight);
        addView(centerImage, params);

        params = new FrameLayout.LayoutParams(ScreenUtils.DpSize.dp20 * 2, ScreenUtils.DpSize.dp20 * 2);
        params.setMargins(ScreenUtils.DpSize.dp16, ScreenUtils.DpSize.dp16, 0, 0);
        params.gravity = Gravity.LEFT;

        // Both stamps start invisible at alpha 0. setTransition shows and raises the alpha of only
        // the side being dragged toward.
        heartView = new CustomizedImageView(context);
        heartView.setVisibility(INVISIBLE);
        ViewUtils.setImageAlpha(0, heartView);
        heartView.setImageResource(R.mipmap.heart);

        FrameLayout.LayoutParams paramsRight = new FrameLayout.LayoutParams(ScreenUtils.DpSize.dp20 * 2, ScreenUtils.DpSize.dp20 * 2);
        paramsRight.setMargins(0, ScreenUtils.DpSize.dp16, ScreenUtils.DpSize.dp16, 0);
        paramsRight.gravity = Gravity.RIGHT;

        crossView = new CustomizedImageView(context);
        crossView.setImageResource(R.mipmap.cross);
        crossView.setVisibility(INVISIBLE);
        ViewUtils.setImageAlpha(0, crossView);

        addView(heartView, params);
        addView(crossView, paramsRight);

        heartView.setClickable(false);
        crossView.setClickable(false);

        setClickable(true);

        // The stamp animators and the lock branches in setTransition exist only from Jelly Bean
        // on. Below that, animationSupported stays false, so the null animators are never reached.
        // Passing false as hideOnEnd keeps a stamp visible after its animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            likeAnimator = new FlipStampAnimator(false);
            dislikeAnimator = new FlipStampAnimator(false);
            animationSupported = true;

            if (Build.MANUFACTURER.contains("samsung")) {
            }
        }
    }

    /**
     * 调用后，拖动超过阈值时播放印章动画
     */
    public void disableStamps() {
        stampsEnabled = false;
    }

    /**
     * Puts the finished stamp back at scale 1 and reapplies the stored translation, which the
     * locking call skipped, so the rotation and stamp alpha catch up.
     */
    @Override
    public void onEnd(boolean like) {
        if (like) {
            heartView.setScaleX(1.0f);
            heartView.setScaleY(1.0f);
        } else {
            crossView.setScaleX(1.0f);
            crossView.setScaleY(1.0f);
        }
        setTransition(translation);
    }

    @Override
    public void onCancel(boolean like) {
        // do nothing
    }

    /**
     * 重置位置
     */
    protected void resetState() {
        // Rotation and stamp alpha are left unchanged here. FlipResetAnimator calls
        // setTransition(0) afterwards to zero them.
        lockedOffset = 0;
        translation = 0;
        clearAnimation();
        heartView.setVisibility(INVISIBLE);
        crossView.setVisibility(INVISIBLE);
    }

    /**
     * 设置图片
     *
     * @param url
     * @param center
     */
    public void setCenterImage(String url, boolean center) {
        // CENTER_CROP fills the view and crops the overflow, while FIT_XY stretches the image to
        // the view's bounds. The same drawable serves as the placeholder while loading and as the
        // error image.
        if (center) {
            centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            centerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        Picasso.with(getContext())
                .load(url)
                .placeholder(R.mipmap.seat_productdetail_big)
                .error(R.mipmap.seat_productdetail_big)
                .into(centerImage);
    }

    /**
     * 设置图片旋转的角度
     *
     * @param translate
     */
    public void setTransition(int translate) {
        // For example, on a 1080 px screen maxOffset is 360, so an offset of 500 becomes 360 and
        // -500 becomes -360.
        if (translate > maxOffset) {
            translate = maxOffset;
        } else if (translate < -maxOffset) {
            translate = -maxOffset;
        }

        // Starting from lockedOffset 0, the first offset past swipeThreshold to the right is
        // stored and the method returns without rotating. The next rightward call finds
        // lockedOffset positive, so it skips both branches and updates normally. A later call past
        // -swipeThreshold locks again in the other direction.
        if (animationSupported && lockedOffset <= 0 && translate > swipeThreshold) {
            lockedOffset = translate;
            if (!stampsEnabled) {
                heartView.setVisibility(VISIBLE);
                likeAnimator.start(true, heartView, this);
                crossView.setVisibility(GONE);
            }
            return;
        } else if (animationSupported && lockedOffset >= 0 && translate < -swipeThreshold) {
            lockedOffset = translate;
            if (!stampsEnabled) {
                crossView.setVisibility(VISIBLE);
                dislikeAnimator.start(false, crossView, this);
                heartView.setVisibility(GONE);
            }
            return;
        }

        translation = translate;

        // Alpha runs from 0 to 200 and rotation from 0 to ±20 degrees, both computed by integer
        // division. With maxOffset 360 and an offset of 180, alpha is 100 and rotation is 10. An
        // offset of 0 takes the else branch and shows the cross at alpha 0.
        int alpha = Math.abs(translate) * 200 / maxOffset;
        if (translate > 0) {
            heartView.setVisibility(VISIBLE);
            ViewUtils.setImageAlpha(alpha, heartView);
            ViewUtils.setImageAlpha(0, crossView);
        } else {
            crossView.setVisibility(VISIBLE);
            ViewUtils.setImageAlpha(alpha, crossView);
            ViewUtils.setImageAlpha(0, heartView);
        }
        setRotation(translate * 20 / maxOffset);
    }

    /**
     * Reporting no overlapping rendering lets Android apply the stamp's alpha directly, without an
     * offscreen layer.
     */
    private static class CustomizedImageView extends ImageView {
        private CustomizedImageView(Context context) {
            super(context);
        }

        @Override
        public boolean hasOverlappingRendering() {
            return false;
        }
    }
}
