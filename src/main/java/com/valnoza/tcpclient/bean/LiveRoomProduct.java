/*
 * Product shown in a live room, parsed by getMsgType for LIVE_ROOM_INTRODUCE; pid stays 0 if
 * absent.
 */
package com.valnoza.tcpclient.bean;

import java.io.Serializable;

/**
 * 直播间介绍(介绍商品)
 */
public class LiveRoomProduct extends TcpBean implements Serializable {
    /**
     * 商品ID
     */
    public int pid;

    public LiveRoomProduct(){
        this._msgType = "LIVE_ROOM_INTRODUCE";
    }
}
