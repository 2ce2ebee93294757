package com.valnoza.tcpclient.listener;

/**
 * <p>描述：客户端状态回调</p>
 */
public interface NettyClientListener<T> {
    /**
     * 当Netty客户状态改变时回调
     * @param statusCode      状态码
     * @param index
     */
    void onClientStatusConnectChanged(int statusCode, int index);

    /**
     * 当接收到服务器发来的消息
     * @param message  消息体
     * @param index
     */
    void onMessageResponseClient(T message, int index);
}
