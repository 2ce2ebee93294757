/*
 * Base of the live-room message classes, carrying the _msgType tag that
 * TcpCmdForLiveRoomManager.getMsgType reads to choose the concrete class; subclass constructors
 * preset it.
 */
package com.valnoza.tcpclient.bean;

import java.io.Serializable;

public class TcpBean implements Serializable {

    /**
     * 消息类型
     */
    public String _msgType;

    public String get_msgType() {
        return _msgType;
    }

    public void set_msgType(String _msgType) {
        this._msgType = _msgType;
    }
}
