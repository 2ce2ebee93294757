// Stands in for the anchor description of Tencent's MLVB LiveRoom component (see MLVBLiveRoom).
package com.valnoza.liveroom.roomutil.commondef;

public class AnchorInfo {
    public String userID;
    public String userName;
    public String userAvatar;
    public String accelerateURL;
}
