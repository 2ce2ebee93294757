/*
 * Enter-or-exit event for a live room, parsed by getMsgType for USER_LIVE_ROOM_ACTION or built
 * directly with the two-argument constructor.
 */
package com.valnoza.tcpclient.bean;

import java.io.Serializable;

/**
 * 用户进入或退出直播间
 */
public class LiveRoomUserEnterOrExit extends TcpBean implements Serializable {
    /**
     * 直播间ID
     */
    public String liveRoomId;
    /**
     * 行为(进入或退出)
     */
    public String actionType;

    public LiveRoomUserEnterOrExit(){
        this._msgType = "USER_LIVE_ROOM_ACTION";
    }

    public LiveRoomUserEnterOrExit(String liveRoomId, String actionType) {
        // Chaining to this() sets the type tag before the two fields are filled.
        this();
        this.liveRoomId = liveRoomId;
        this.actionType = actionType;
    }
}
