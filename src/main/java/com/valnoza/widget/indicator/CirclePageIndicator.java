/*
 * Draws one circle per page of a bound ViewPager, filling one circle to mark the current page,
 * laid out horizontally (orientation 0) or vertically. setViewPager registers this view as the
 * pager's page change listener and fixes the page count. The scroll callbacks update currentPage,
 * positionOffset and selectedPage and invalidate, and onDraw turns these into circle positions.
 * Positions are taken modulo the page count, so a pager with more items than dots cycles through
 * the dots. Events are passed on to an optional listener, and the current page is kept across
 * state saving through SavedState.
 */
package com.valnoza.widget.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;

/**
 * Draws circles (one for each view). The current view position is filled and
 * others are only stroked.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * Circle radius in pixels; circle centers are 4 radii apart.
     */
    private float          radius;
    private final Paint    pagePaint;
    private final Paint    strokePaint;
    private final Paint    fillPaint;
    /**
     * Page the scroll is on, modulo pageCount; selectedPage is the last selected page, used when
     * snap is on.
     */
    private int            currentPage;
    private int            selectedPage;
    /**
     * Fraction scrolled toward the next page, forced to 0 on the last dot.
     */
    private float          positionOffset;
    private int            scrollState;
    private int            pageCount;
    /**
     * 0 draws a row; any other value draws a column. setOrientation accepts only 0 and 1.
     */
    private int            orientation;
    private boolean        centered;
    /**
     * When true, the filled circle jumps to the selected page; otherwise it slides with the
     * scroll.
     */
    private boolean        snap;
    /**
     * Read only when centered: 3 puts the circles at the far end, 2 at the start, anything else in
     * the middle; defaults to 1.
     */
    private int            gravity;

    private ViewPager                   viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // In the layout editor only the paints are created, so radius and colors keep their zero
        // defaults.
        if (this.isInEditMode()) return;

        //Load defaults from resources
        final Resources res = getResources();
        final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
        final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
        final int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
        final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
        final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
        final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
        final boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
        final boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);

        //Retrieve styles attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);

        // Attributes are read by styleable index, each falling back to the resource default loaded
        // above.
        centered = a.getBoolean(2, defaultCentered);
        orientation = a.getInt(0, defaultOrientation);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(a.getColor(6, defaultPageColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(a.getColor(3, defaultStrokeColor));
        strokePaint.setStrokeWidth(a.getDimension(4, defaultStrokeWidth));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(a.getColor(5, defaultFillColor));
        radius = a.getDimension(7, defaultRadius);
        snap = a.getBoolean(8, defaultSnap);
        gravity = a.getInt(9, 1);

        Drawable background = a.getDrawable(1);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        a.recycle();

        ViewConfiguration.get(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }

        // If the page count has dropped to or below the current page, the pager is sent back to
        // page 0 and this frame draws nothing; setCurrentItem invalidates, so the next frame
        // draws.
        if(currentPage >= pageCount){
            setCurrentItem(0);
            return;
        }

        //Calculate views bounds
        int width;
        int paddingLeft;
        int paddingRight;
        int paddingTop;
        // For a column the axes swap: width becomes the length along the column and paddingTop the
        // padding across it.
        if (orientation == 0) {
            width = getMeasuredWidth();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
        } else {
            width = getMeasuredHeight();
            paddingLeft = getPaddingTop();
            paddingRight = getPaddingBottom();
            paddingTop = getPaddingLeft();
        }

        // Example: radius 10 gives spacing 40, and the first center sits at paddingLeft + 20.
        final float spacing = radius * 4;
        float top = paddingTop + radius;
        float left = paddingLeft + spacing / 2;
        if (centered) {
            // gravity 3 pushes the circles to the far end, 2 keeps them at the start, others center them
            if (gravity == 3) {
                // Example: width 400, no padding, 5 pages, spacing 40: left = 20 + 400 - 200 =
                // 220, so the last center is at 380, one half-slot from the end.
                left += width - paddingLeft - paddingRight - pageCount * spacing;
            } else if (gravity != 2) {
                // Same numbers: left = 20 + 200 - 100 = 120, so the centers run from 120 to 280
                // and the row spans 100 to 300.
                left += (width - paddingLeft - paddingRight) / 2f - pageCount * spacing / 2f;
            }
        }

        //Shrink the page circle so that the stroke lies inside the radius
        float radiusWidth = radius;
        if (strokePaint.getStrokeWidth() > 0) {
            radiusWidth -= strokePaint.getStrokeWidth() / 2.0f;
        }

        //Draw stroked circles
        for (int i = 0; i < pageCount; i++) {
            float xl = i * spacing + left;
            float cx = xl;
            float cy = top;
            // Vertical: the position along the column goes to y, and the cross position to x.
            if (orientation != 0) {
                cx = top;
                cy = xl;
            }
            // A fully transparent page color skips the fill draw.
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(cx, cy, radiusWidth, pagePaint);
            }

            //Only paint the stroke if there is a stroke width
            if (radiusWidth != radius) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }

        //Draw the filled circle according to the current scroll
        float cx = (snap ? selectedPage : currentPage) * spacing;
        if (!snap) {
            cx += positionOffset * spacing;
        }
        float cx2 = left + cx;
        float cy = top;
        if (orientation != 0) {
            cx2 = top;
            cy = left + cx;
        }
        canvas.drawCircle(cx2, cy, radius, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Measure our width and height
        int width = 0;
        int height = 0;
        if (orientation == 0) {
            width = measureWidth(widthMeasureSpec);
            height = measureHeight(heightMeasureSpec);
        } else {
            // Vertical: the along-axis size is measured into the height and the cross size into
            // the width.
            width = measureHeight(widthMeasureSpec);
            height = measureWidth(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // With no pager bound, the spec size is used even when it is not exact.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            //We were told how big to be
            result = specSize;
        } else {
            //Calculate the width according the views count
            int count = pageCount;
            // Example: radius 10, 5 pages, no padding gives 200 + 40 + 1 = 241 pixels.
            result = (int)((orientation == 0 ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom())
                    + (count * 4 * radius) + (count - 1 ) * radius + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the height
            result = (int) (4* radius + (orientation == 0 ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight()) + 1);
            //Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public int getOrientation() {
        return orientation;
    }

    public int getPageColor() {
        return pagePaint.getColor();
    }

    public float getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Modulo wraps pager positions beyond the dot count. On the last dot the offset is zeroed
        // so the fill does not slide toward a dot that does not exist.
        currentPage = position % pageCount;
        if(currentPage == pageCount -1){
            this.positionOffset = 0;
        }else{
            this.positionOffset = positionOffset;
        }
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // When not snapping and the pager is still scrolling, the selection is left to
        // onPageScrolled, which already moves the fill.
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position % pageCount;
            selectedPage = position % pageCount;
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        // selectedPage is restored from the saved currentPage, because only that is saved.
        selectedPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    /**
     * Requires a bound pager; moves both the pager and the fill at once.
     */
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item % pageCount;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOrientation(int orientation) {
        switch (orientation) {
            case 0:
            case 1:
                this.orientation = orientation;
                // Relayout is needed because measured width and height swap with orientation.
                requestLayout();
                break;

            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public void setPageColor(int pageColor) {
        pagePaint.setColor(pageColor);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * Binding the same pager again returns at once, even with a different count;
     * setViewPagerNoCheck covers that case. The previous pager's listener is cleared. A pager
     * without an adapter is rejected.
     */
    public void setViewPager(ViewPager view, int pagerCount) {
        if (viewPager == view) {
            return;
        }

        pageCount = pagerCount;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }

        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    //不检测ViewPager是否改变
    public void setViewPagerNoCheck(ViewPager view, int pagerCount) {
        if (viewPager == view) {
            pageCount = pagerCount;
            if (viewPager != null) {
                viewPager.setOnPageChangeListener(null);
            }

            if (view.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }

            viewPager = view;
            viewPager.setOnPageChangeListener(this);
            requestLayout();
            invalidate();
        }else{
            setViewPager(view,pagerCount);
        }

    }

    /**
     * Carries only currentPage; the Parcel constructor reads the fields in the order writeToParcel
     * writes them.
     */
    static class SavedState extends BaseSavedState {
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * The creator the framework uses to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
