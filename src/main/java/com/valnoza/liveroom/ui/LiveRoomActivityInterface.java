/*
 * Lets fragments reach their host live-room screen: loading and log feedback, the title bar, the
 * user's id and nickname, the shared MLVBLiveRoom, the home-page origin flag, and starting and
 * closing the floating playback window.
 */
package com.valnoza.liveroom.ui;

import com.valnoza.base.BaseActivity;
import com.valnoza.liveroom.MLVBLiveRoom;

/**
 * 直播页面接口
 */

public interface LiveRoomActivityInterface {

    /**
     * 关闭加载框
     */
    void closeLodingView();

    /**
     * 提示全局log文本
     */
    void printGlobalLog(final String format, final Object... args);

    /**
     * 显示全局log文本
     */
    void showGlobalLog(final boolean enable);

    /**
     * 获取个人id
     */
    String getSelfUserID();

    /**
     * 获取个人昵称
     */
    String getSelfUserName();

    /**
     * 设置标题栏状态
     */
    void setTitleVisibility(int visibility);

    void setTitle(String title);

    MLVBLiveRoom getLiveRoom();

    /**
     * 设置来源首页
     */
    void setFrom(boolean from);

    /**
     * 获取activity
     */
    BaseActivity getInstance();

    /**
     * 悬浮窗
     */
    boolean getShowFloatWindow();

    void closeFloatView();

    /**
     * 开启悬浮
     */
    void startFloatVideoWindowService();
}
