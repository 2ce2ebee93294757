/*
 * Interpolates absolute Points as start plus the fraction times the difference, truncated toward
 * zero. Example: fraction 0.5 from (400,50) to (100,50) gives (250,50), as used by the return
 * animation.
 */
package com.valnoza.ui.view.collection;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * Point是一个包含x和y坐标的类，代表一个对象的位置
 */
public class PointEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        // 获取上下文传入的开始和结束的坐标值
        Point startPoint = (Point) startValue;
        Point endPoint = (Point) endValue;


        // 计算coordinates的改变量，加上起点坐标后传出去
        return new Point((int) ((endPoint.x - startPoint.x) * fraction) + startPoint.x, (int) ((endPoint.y - startPoint.y) * fraction) + startPoint.y);
    }
}
