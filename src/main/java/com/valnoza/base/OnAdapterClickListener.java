package com.valnoza.base;

/**
 * 适配器点击回调：AdapterClickListener 的另一个名字（onClickFromAdapter(View, int)）
 */
public interface OnAdapterClickListener extends AdapterClickListener {
}
