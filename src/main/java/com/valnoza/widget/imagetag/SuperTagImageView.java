/*
 * Shows one image with tags laid over it, each tag placed at a percentage position of the image
 * and kept there as the image is scaled or zoomed. Child 0 is the ImageView, either inflated from
 * a layout attribute or passed to setImageView. Children from index 1 on are RelativeLayout
 * wrappers that setTagAdapter builds around the adapter's views. On each layout pass, and on each
 * PhotoView matrix change, layoutTags maps the drawable through the image matrix. It then turns
 * each tag's percent offset into view pixels from the recorded container size, the scale type and
 * the zoom, and clamps the tag to the view edges. The adapter is told when the side a tag points
 * toward changes.
 */
package com.valnoza.widget.imagetag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.valnoza.R;
import com.valnoza.widget.photoview.PhotoView;
import com.valnoza.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签的图片
 */
public class SuperTagImageView extends ViewGroup {

    /**
     * The side a tag points toward: RIGHT for tags in the left half of the view, LEFT for the
     * right half, reported through TagAdapter.onTagDirectionChanged.
     */
    public enum TagDirection {
        LEFT, RIGHT
    }

    /**
     * The set of allowed image scale types.
     *
     * @see #setImageScaleType(ScaleType)
     */
    public enum ScaleType {
        /**
         * Center-crop the image.
         */
        CENTER_CROP(0),

        /**
         * Center-inside the image.
         */
        CENTER_INSIDE(1);

        final int type;

        private ScaleType(int type) {
            this.type = type;
        }
    }

    /**
     * Indexed by the integer scale-type attribute read in the constructor, so that attribute must
     * be 0 (center crop) or 1 (center inside).
     */
    private static final ScaleType[] scaleTypes = new ScaleType[] {
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE,
    };

    private ScaleType scaleType = scaleTypes[0];

    private ImageView imageView;

    /**
     * Margin around each tag view inside its wrapper, and how far a wrapper may reach past the
     * view edges; read from attribute index 2, default 20 pixels.
     */
    private int tagPadding;

    /**
     * 真实的图片位置
     */
    private RectF imageBounds = new RectF();

    /**
     * tag布局
     */
    private List<View> tagLayouts = new ArrayList<>();

    private TagAdapter tagAdapter;

    /**
     * Set together with tagAdapter in setTagAdapter; layoutTags reads offsets and the container
     * size from it, so tags can only be laid out after an adapter is set.
     */
    private TagData tagData;

    /**
     * tag的显示方向
     */
    private TagDirection tagDirection;

    /**
     * Inflates the layout given by attribute index 0 as the image view when it is set, and throws
     * if its root is not an ImageView. Without that attribute no image view exists until
     * setImageView is called, and the image setters below do nothing.
     */
    public SuperTagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTagImageView, defStyleAttr, 0);
        tagPadding = a.getDimensionPixelOffset(2, 20);
        scaleType = scaleTypes[a.getInt(1, 0)];
        int layoutId = a.getResourceId(0, 0);
        if (layoutId != 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(layoutId, this, false);
            if (v instanceof ImageView) {
                imageView = (ImageView) v;
                if (scaleType == ScaleType.CENTER_CROP) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // Center-inside also turns on adjustViewBounds, the same as setImageScaleType
                    // does.
                    imageView.setAdjustViewBounds(true);
                }
            } else {
                throw new IllegalArgumentException("the root layout type must be ImageView or its Subclass");
            }
            addView(imageView);
        }
        a.recycle();
    }

    public SuperTagImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTagImageView(Context context) {
        this(context, null);
    }

    /**
     * Falls back from intrinsic size to minimum size to current bounds, because drawables without
     * an intrinsic size report -1.
     */
    private static int getDrawableHeight(Drawable d) {
        int height = d.getIntrinsicHeight();
        if (height <= 0) height = d.getMinimumHeight();
        if (height <= 0) height = d.getBounds().height();
        return height;
    }

    private static int getDrawableWidth(Drawable d) {
        int width = d.getIntrinsicWidth();
        if (width <= 0) width = d.getMinimumWidth();
        if (width <= 0) width = d.getBounds().width();
        return width;
    }

    /**
     * Adds the view's left/top and then each ancestor's left/top minus that ancestor's scroll. It
     * stops before the window content view or at the first parent that is not a View, which gives
     * the position relative to the content area.
     */
    private static void getLocationInContent(View v, int[] loc) {
        loc[0] += v.getLeft();
        loc[1] += v.getTop();

        while (true) {
            ViewParent p = v.getParent();
            if (!(p instanceof View)) break;
            v = (View) p;
            if (v.getId() == android.R.id.content) return;
            loc[0] -= v.getScrollX();
            loc[1] -= v.getScrollY();
            loc[0] += v.getLeft();
            loc[1] += v.getTop();
        }
        loc[0] += 0.5f;
        loc[1] += 0.5f;
    }

    /**
     * Returns the drawable's full rectangle mapped through the image matrix, that is, where the
     * image is drawn in the ImageView's own coordinates. When cropped or zoomed it can reach past
     * the view. The drawable must be non-null.
     */
    private static RectF getImageRect(ImageView iv) {
        // 如果ImageView被放在ScrollView中，计算ImageView的偏离量
        int[] loc = new int[2];
        getLocationInContent(iv, loc);
        Drawable drawable = iv.getDrawable();
        Matrix m = iv.getImageMatrix();

        RectF r = new RectF(0f, 0f, getDrawableWidth(drawable), getDrawableHeight(drawable));
        m.mapRect(r);

        return r;
    }

    @NonNull
    private RectF computeTagBounds(RelativeLayout tagLayout, float viewWidth, float viewHeight,
                                   float tagLayoutWidth, float tagLayoutHeight,
                                   float rawX, float rawY) {
        float offsetX, offsetY;
        // Vertical clamp, for example with tag height 100, padding 20 and view height 1000: rawY
        // 30 or less pins the wrapper at -20, rawY above 970 pins it at 920, and rawY 500 centers
        // it at 450. The -tagPadding reach cancels the wrapper margin, so the visible tag touches
        // the edge.
        if (rawY <= tagLayoutHeight / 2 - tagPadding) {// 超出上
            offsetY = -tagPadding;
        } else if (rawY > viewHeight - tagLayoutHeight / 2 + tagPadding) {//超出下
            offsetY = viewHeight - tagLayoutHeight + tagPadding;
        } else {
            offsetY = (int) ((int) rawY - tagLayoutHeight / 2);
        }

        // Left half: the tag's visible left edge starts at rawX and points right. Right half: its
        // visible right edge ends at rawX. For example, with view width 1000, wrapper width 300,
        // padding 20 and rawX 800: min(520, 720) gives 520, so the visible right edge is
        // 520+300-20 = 800.
        if (rawX <= viewWidth / 2) {// 当farmtag显示在左侧
            offsetX = Math.max(-tagPadding, (int) rawX - tagPadding);
            updateTagDirection(tagLayout.getChildAt(0), TagDirection.RIGHT);
        } else {// 当farmtag显示在右侧
            offsetX = Math.min((int) rawX - tagLayoutWidth + tagPadding,
                    viewWidth - tagLayoutWidth + tagPadding);
            updateTagDirection(tagLayout.getChildAt(0), TagDirection.LEFT);
        }
        return new RectF(offsetX, offsetY, offsetX + tagLayoutWidth, offsetY + tagLayoutHeight);
    }

    /**
     * Turns the tag's percent offset, stored 0–100 against the recorded container size, into a
     * point in this view. It takes the side of the image that is shown at full view length,
     * multiplies by the PhotoView zoom (1 otherwise) and adds the drawn image's top-left from
     * imageBounds.
     */
    private RectF computeTagRect(RelativeLayout tagLayout, PercentOffset percentOffset, float imageWidth, float imageHeight) {
        float scale;
        if (imageView instanceof PhotoView) {
            scale = ((PhotoView) imageView).getScale();
        } else {
            scale = 1.0f;
        }
        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();

        float tagLayoutWidth = tagLayout.getMeasuredWidth();
        float tagLayoutHeight = tagLayout.getMeasuredHeight();
        float offsetX, offsetY;

        float percentX = percentOffset.getPercentX() / 100f;
        float percentY = percentOffset.getPercentY() / 100f;

        // Picks the side that spans the view: width for center-crop of a relatively tall image or
        // center-inside of a relatively wide one, height otherwise. Example: container 1000x2000,
        // view 500x500, center-crop gives ss=2 and a shown height of 1000. At 50% with
        // imageBounds.top -250, offsetY = 500-250 = 250, the view center.
        if ((scaleType == ScaleType.CENTER_CROP && imageHeight / imageWidth >= viewHeight / viewWidth) ||
                (scaleType == ScaleType.CENTER_INSIDE && imageWidth / imageHeight >= viewWidth / viewHeight)) {
            float ss = imageWidth / viewWidth;
            offsetX = percentX * viewWidth * scale + imageBounds.left;
            offsetY = percentY * (imageHeight / ss) * scale + imageBounds.top;
        } else {
            float ss = imageHeight / viewHeight;
            offsetY = percentY * viewHeight * scale + imageBounds.top;
            offsetX = percentX * (imageWidth / ss) * scale + imageBounds.left;
        }

        return computeTagBounds(tagLayout, viewWidth, viewHeight, tagLayoutWidth, tagLayoutHeight,
                offsetX, offsetY);
    }

    @NonNull
    private RelativeLayout.LayoutParams createTagLayoutParams() {
        // Margins make each wrapper larger than its tag view by tagPadding on every side, which
        // computeTagBounds offsets back.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.topMargin = tagPadding;
        lp.leftMargin = tagPadding;
        lp.rightMargin = tagPadding;
        lp.bottomMargin = tagPadding;
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    /**
     * Reuses a cached wrapper for the index or creates and caches a new one; callers pass indices
     * in order from 0, so new ones are appended.
     */
    private RelativeLayout getTagLayout(int index) {
        if (index >= tagLayouts.size()) {
            RelativeLayout layout = new RelativeLayout(getContext());
            tagLayouts.add(layout);
            return layout;
        } else {
            return (RelativeLayout) tagLayouts.get(index);
        }
    }

    /**
     * One direction field is shared by all tags, so the adapter hears only when a tag's side
     * differs from the last one computed for any tag. tagAdapter must already be set.
     */
    private void updateTagDirection(View v, TagDirection direction) {
        if (tagDirection != direction) {
            tagDirection = direction;
            tagAdapter.onTagDirectionChanged(v, direction);
        }
    }

    /**
     * 重新布局Tag
     */
    void layoutTags() {
        // Recomputed on every pass so tags follow the current image matrix. Skipped until the
        // image view exists and holds a drawable. Requires tag data.
        if (imageView == null || imageView.getDrawable() == null) return;
        RectF rect = getImageRect(imageView);
        imageBounds.set(rect);

        final int childCount = getChildCount();
        // Child i holds tag i-1, because child 0 is the image view.
        for (int i = 1; i < childCount; i++) {
            RelativeLayout layout = (RelativeLayout) getChildAt(i);

            RectF tagRect = computeTagRect(layout, tagData.getTagOffset(i - 1),
                    tagData.getContainerWidth(), tagData.getContainerHeight());
            // Bounds are truncated to whole pixels.
            layout.layout((int) tagRect.left, (int) tagRect.top, (int) tagRect.right, (int) tagRect.bottom);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TagDirection getTagDirection() {
        return tagDirection;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imageView != null) {
            // The image view fills the whole view and is laid out before the tags, so its image
            // matrix reflects the new frame when layoutTags reads it.
            imageView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        layoutTags();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content still fills the space offered.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public void removeAllViews() {
        final int count = getChildCount();
        // Removes every child except the image view, walking backwards so removals do not shift
        // the indices still to visit.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != imageView) {
                removeView(child);
            }
        }
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (imageView != null) {
            imageView.setAdjustViewBounds(adjustViewBounds);
        }
    }

    public void setImageBitmap(Bitmap bm) {
        if (imageView != null) {
            imageView.setImageBitmap(bm);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Set the image scale type.
     *
     * @param scaleType The new scale type to use.
     */
    public void setImageScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        if (imageView != null) {
            if (scaleType == ScaleType.CENTER_CROP) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setAdjustViewBounds(true);
            }
        }
    }

    public void setImageView(ImageView imageView) {
        if (this.imageView != null) {
            removeView(this.imageView);
        }

        this.imageView = imageView;
        // Zooming or panning a PhotoView re-runs layoutTags, so tags follow the image between
        // layout passes.
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rectF) {
                    layoutTags();
                }
            });
        }
        // Inserted at index 0, where layoutTags expects the image.
        addView(imageView, 0);
    }

    public void setTagAdapter(final TagAdapter adapter) {
        // A null adapter is ignored and leaves the current tags in place.
        if (adapter == null) return;
        // Drops the old tags but keeps the image view; cached wrappers are reused below.
        removeAllViews();
        tagAdapter = adapter;
        tagData = adapter.getTagData();
        final int tagCount = adapter.getTagData().getTagCount();
        for (int i = 0; i < tagCount; i++) {
            RelativeLayout layout = getTagLayout(i);
            final int position = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tag text and position, re-reading the adapter's tag data at
                    // click time.
                    adapter.onTagClicked(adapter.getTagData().getTagText(position), position);
                }
            });
            // The adapter gets this view as the parent argument, but the tag view is added to its
            // wrapper.
            View tagView = adapter.getTagView(i, this);
            // A reused wrapper may still hold the previous adapter's view.
            layout.removeAllViews();
            layout.addView(tagView, createTagLayoutParams());
            addView(layout);
        }
    }

    /**
     * 设置标签的padding
     *
     * @param tagPadding
     */
    public void setTagPadding(int tagPadding) {
        // Nothing is relaid out here; the new padding applies to later layout passes and to
        // wrappers built by the next setTagAdapter.
        this.tagPadding = tagPadding;
    }
}
