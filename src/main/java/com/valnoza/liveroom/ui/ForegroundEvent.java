package com.valnoza.liveroom.ui;

/**
 * 前后台切换事件
 */
public class ForegroundEvent {

}
