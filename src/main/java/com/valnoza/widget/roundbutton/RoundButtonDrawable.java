package com.valnoza.widget.roundbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.valnoza.R;

/**
 * The rounded background of {@link QMUIRoundButton} and the round layouts: a fill and a border, each by state, with a
 * corner radius that is either fixed or half the height (a pill) when it adjusts to the bounds.
 */
public class RoundButtonDrawable extends GradientDrawable {

    private boolean radiusAdjustBounds = true;
    private ColorStateList fillColors;
    private int strokeWidth = 0;
    private ColorStateList strokeColors;

    /** The fill colours, by state. */
    public void setBgData(ColorStateList colors) {
        fillColors = colors;
        super.setColor(colors);
    }

    /** Same as {@link #setBgData}. */
    public void setFillColor(ColorStateList colors) {
        setBgData(colors);
    }

    /** Same as {@link #setBgData}. */
    public void setBackgroundColors(ColorStateList colors) {
        setBgData(colors);
    }

    /** Same as {@link #setBgData}. */
    public void setStateColor(ColorStateList colors) {
        setBgData(colors);
    }

    /** The border's width in pixels and its colours, by state. */
    public void setStrokeData(int width, ColorStateList colors) {
        strokeWidth = width;
        strokeColors = colors;
        super.setStroke(width, colors);
    }

    /** Same as {@link #setStrokeData}. */
    public void setBorder(int width, ColorStateList colors) {
        setStrokeData(width, colors);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public ColorStateList getStrokeColors() {
        return strokeColors;
    }

    @Override
    public void setColor(int color) {
        fillColors = ColorStateList.valueOf(color);
        super.setColor(color);
    }

    /** When true the radius is half the shorter side, so the shape is a pill. */
    public void setIsRadiusAdjustBounds(boolean adjust) {
        radiusAdjustBounds = adjust;
        if (adjust) {
            onBoundsChange(getBounds());
        }
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (radiusAdjustBounds) {
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        if (fillColors != null) {
            super.setColor(fillColors.getColorForState(stateSet, fillColors.getDefaultColor()));
            changed = true;
        }
        if (strokeColors != null) {
            super.setStroke(strokeWidth, strokeColors.getColorForState(stateSet, strokeColors.getDefaultColor()));
            changed = true;
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        return (fillColors != null && fillColors.isStateful()) || (strokeColors != null && strokeColors.isStateful())
                || super.isStateful();
    }

    /** Builds the drawable from a view's QMUIRoundButton attributes. */
    public static RoundButtonDrawable fromAttributeSet(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton, defStyleAttr, 0);
        ColorStateList bg = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
        ColorStateList border = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
        int borderWidth = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);
        boolean adjust = a.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, false);
        int radius = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, 0);
        a.recycle();

        RoundButtonDrawable drawable = new RoundButtonDrawable();
        drawable.setBgData(bg != null ? bg : ColorStateList.valueOf(0));
        drawable.setStrokeData(borderWidth, border != null ? border : ColorStateList.valueOf(0));
        if (radius > 0) {
            drawable.setCornerRadius(radius);
            adjust = false;
        }
        drawable.setIsRadiusAdjustBounds(adjust);
        return drawable;
    }
}
