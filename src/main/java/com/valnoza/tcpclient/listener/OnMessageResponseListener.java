/*
 * Single-method callback that receives one response as a string.
 */
package com.valnoza.tcpclient.listener;

public interface OnMessageResponseListener {
    /**
     * 消息返回处理
     * @param jsonData
     */
    public void onMessageResponseClient(String jsonData);
}
