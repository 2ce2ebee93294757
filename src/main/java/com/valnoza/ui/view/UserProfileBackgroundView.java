/*
 * A RelativeLayout that paints its own background before its children: a solid profile_level_one
 * fill over the whole view, then a faint diagonal gradient filling a shape whose right edge is a
 * quadratic curve. onMeasure records the measured size and rebuilds the gradient and paths for it,
 * and dispatchDraw paints them. Drawing therefore relies on a measure pass, because before one the
 * size is 0 and the shapes are empty.
 */
package com.valnoza.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

public class UserProfileBackgroundView extends RelativeLayout {

    private Paint gradientPaint;
    private Paint basePaint;
    private Path slantPath;
    private Path trianglePath;
    private int viewWidth;
    private int viewHeight;
    private int slantWidth;
    private int slantInset;
    private Shader levelTwoShader;
    private int levelOneColor;
    /**
     * Start and end colors of the diagonal gradient that gradientPaint uses for the curved shape.
     */
    private int levelTwoStartColor = Color.parseColor("#0dffffff");
    private int levelTwoEndColor = Color.parseColor("#1affffff");

    public UserProfileBackgroundView(Context context) {
        this(context, null);
    }

    public UserProfileBackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slantPath = new Path();
        trianglePath = new Path();
        levelOneColor = getResources().getColor(R.color.profile_level_one);
        basePaint.setColor(levelOneColor);
        // 曲线起点距右边缘的距离
        slantWidth = CommonUtils.dip2px(getContext(), 112);
        // 曲线终点距右边缘的距离
        slantInset = CommonUtils.dip2px(getContext(), 3);
    }

    private void updatePaths() {
        // The gradient runs from the bottom-left corner to the top-right corner, so it depends on
        // the current view size.
        Shader levelTwoShader = new LinearGradient(0,viewHeight,viewWidth,0,new int[]{levelTwoStartColor, levelTwoEndColor},
                null,  Shader.TileMode.REPEAT);
        gradientPaint.setShader(levelTwoShader);
        // Example: at 1080px wide and 3x density, 112dp is 336px, so the top edge stops at x =
        // 744. The curve bends toward the right edge a third of the way down and ends 3dp (9px)
        // short of it at the bottom.
        int left = viewWidth - slantWidth;
        slantPath.reset();
        slantPath.moveTo(0, 0);
        slantPath.lineTo(left, 0);
        // 下面使用贝塞尔曲线实现
        slantPath.quadTo(viewWidth, viewHeight * 0.33f, viewWidth - slantInset, viewHeight);
        slantPath.lineTo(0, viewHeight);
        slantPath.close();
        trianglePath = new Path();
        trianglePath.moveTo(0, 0);
        trianglePath.lineTo(0, viewWidth);
        trianglePath.lineTo(viewWidth, viewHeight);
        trianglePath.lineTo(0, viewHeight);
        trianglePath.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The solid fill goes down first, so the translucent gradient shape blends over it.
        canvas.drawRect(0, 0,viewWidth, viewHeight,basePaint);
        canvas.drawPath(slantPath, gradientPaint);
        // 先画好背景和渐变，再画内容
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure must run first, since getMeasuredWidth and getMeasuredHeight are only
        // valid after it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are taken from the measured dimensions, not straight from the specs, and feed
        // updatePaths below.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (levelTwoShader == null) {
            int levelTwoStartColor = getResources().getColor(R.color.profile_level_two_start);
            int levelTwoEndColor = getResources().getColor(R.color.profile_level_two_end);
            levelTwoShader = new LinearGradient(0,0,0,viewHeight,new int[]{levelTwoStartColor, levelTwoEndColor},
                    null,  Shader.TileMode.REPEAT);
        }
        // Runs on every measure pass, so the gradient and curve follow any change in size.
        updatePaths();
    }
}
