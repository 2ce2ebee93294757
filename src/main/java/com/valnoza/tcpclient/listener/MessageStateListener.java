package com.valnoza.tcpclient.listener;

/**
 * Reports the outcome of one send; false means the write failed.
 */
public interface MessageStateListener {
    /**
     * 消息是否发送成功
     *
     * @param isSendSuccess 发送成功为true，反之为false
     */
    void isSendSuccss(boolean isSendSuccess);
}
