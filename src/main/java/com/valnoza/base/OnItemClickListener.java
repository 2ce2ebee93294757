package com.valnoza.base;

/**
 * 列表项点击回调：ViewPositionCallback 的另一个名字（onViewPositioned(View, int)）
 */
public interface OnItemClickListener extends ViewPositionCallback {
}
