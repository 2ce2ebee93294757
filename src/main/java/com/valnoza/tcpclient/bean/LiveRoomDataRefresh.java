/*
 * Live-room counters that getMsgType parses for LIVE_ROOM_DATA_REFRESH; the counts are ints, so a
 * field missing from the JSON stays 0.
 */
package com.valnoza.tcpclient.bean;

import java.io.Serializable;

/**
 * 直播间数据刷新
 */
public class LiveRoomDataRefresh extends TcpBean implements Serializable {
    /**
     * 直播间ID
     */
    public String liveRoomId;
    /**
     * 人数
     */
    public int liveRoomPeopleCount;
    /**
     * 点赞总数
     */
    public int liveRoomLikeCount;

    public LiveRoomDataRefresh(){
        this._msgType = "LIVE_ROOM_INTRODUCE";
    }
}
