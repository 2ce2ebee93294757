/*
 * Serializable room-list response (code, message, timestamp, RoomInfo list) that LiveListFragment
 * parses from JSON with fastjson.
 */
package com.valnoza.liveroom.ui.bean;

import com.valnoza.liveroom.roomutil.commondef.RoomInfo;

import java.io.Serializable;
import java.util.List;

public class RoomListBean implements Serializable{

    public int code;
    public String message;
    public long timestamp;
    public List<RoomInfo> rooms;

}
