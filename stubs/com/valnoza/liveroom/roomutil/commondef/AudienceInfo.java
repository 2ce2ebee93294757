// Stands in for the audience-member description of Tencent's MLVB LiveRoom component (see MLVBLiveRoom).
package com.valnoza.liveroom.roomutil.commondef;

public class AudienceInfo {
    public String userID;
    public String userInfo;
}
