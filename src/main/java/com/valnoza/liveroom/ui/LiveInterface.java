/*
 * Extends the live room interface with IM login and jump-room-id access.
 */
package com.valnoza.liveroom.ui;

public interface LiveInterface extends LiveRoomActivityInterface {

    void retryLoginIM();
    boolean alreadyLoggedInIM();
    String getJumpRoomId();
    void setJumpRoomId(String id);
}
