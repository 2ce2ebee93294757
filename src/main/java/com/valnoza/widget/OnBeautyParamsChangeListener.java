package com.valnoza.widget;

public interface OnBeautyParamsChangeListener {

    /**
     * 参数变化时都会通知此接口
     * @param params 美图参数
     */
    void onBeautyParamsChange(BeautyParams params, int index);
}
