package com.valnoza.widget;

/**
 * 加载中、加载成功、加载失败三种状态
 */
public enum CustomStatusView$StatusEnum {
    Loading,
    LoadSuccess,
    /**
     * Any status other than Loading or LoadSuccess draws the cross in onDraw.
     */
    LoadFailure
}
