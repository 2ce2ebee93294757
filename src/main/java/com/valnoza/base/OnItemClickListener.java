package com.valnoza.base;

import android.view.View;

/**
 * 列表项点击回调：ViewPositionCallback 的另一个名字；实现 onViewPositioned 或 onItemClick 其一即可
 * （两者互为对方的默认实现）。
 */
public interface OnItemClickListener extends ViewPositionCallback {

    @Override
    default void onViewPositioned(View view, int position) {
        onItemClick(view, position);
    }
}
