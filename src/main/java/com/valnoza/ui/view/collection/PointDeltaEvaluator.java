/*
 * Interpolates Points for a ValueAnimator, truncating toward zero. With the fling starting at
 * (0,0), fraction 0.5 towards (280,0) gives (140,0). That offset is then added to a saved margin.
 */
package com.valnoza.ui.view.collection;

import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.graphics.Point;

/**
 * 返回相对起点的偏移量，不加起点坐标
 */
@TargetApi(11)
public class PointDeltaEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // 获取上下文传入的开始和结束的坐标值
        final Point startPoint = (Point) startValue;
        final Point endPoint = (Point) endValue;
        // 计算coordinates的改变量并传出去
        return new Point((int) ((endPoint.x - startPoint.x) * fraction), (int) ((endPoint.y - startPoint.y) * fraction));
    }
}
