// Stands in for the sign-in data of Tencent's MLVB LiveRoom component (see MLVBLiveRoom).
package com.valnoza.liveroom.roomutil.commondef;

public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
