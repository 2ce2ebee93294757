/*
 * Acts as the default header factory for SmartRefresh layouts. Each time it creates a header, it
 * also sets white primary colors on that layout, disables load-more and over-scroll drag there,
 * and returns a new ClothesHeader.
 */
package com.valnoza.core;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valnoza.widget.pullheader.ClothesHeader;

/**
 * desc   : 下拉刷新的自定义刷新头
 */
final class ClothesHeaderCreator implements DefaultRefreshHeaderCreator {

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        //设置主题颜色
        layout.setPrimaryColorsId(android.R.color.white, android.R.color.white);
        //禁用加载更多
        layout.setEnableLoadMore(false);
        //不允许越界拖动
        layout.setEnableOverScrollDrag(false);
        return new ClothesHeader(context);
    }
}
