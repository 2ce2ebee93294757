/*
 * Request body for liking a live room; it is tagged LIVE_ROOM_DATA_REFRESH on construction and
 * sends addLike as the string "1" unless changed.
 */
package com.valnoza.tcpclient.bean;

import java.io.Serializable;

/**
 * 直播间点赞参数发送
 */
public class LiveRoomAddLike extends TcpBean implements Serializable {
    /**
     * 直播间ID
     */
    public String liveRoomId;
    /**
     * 单次点赞数
     */
    public String addLike = "1";

    public LiveRoomAddLike(){
        this._msgType = "LIVE_ROOM_DATA_REFRESH";
    }
}
