/*
 * Login data that getMsgType parses for USER_INFO_REFRESH, with plain getters and setters over
 * public fields. Unlike the other message classes, it sets no _msgType in a constructor, so the
 * tag stays null unless parsing or set_msgType supplies it.
 */
package com.valnoza.tcpclient.bean;

import java.io.Serializable;

/**
 * Tcp登录信息
 */
public class TcpLoginInfo extends TcpBean implements Serializable {

    /**
     * 用户id
     */
    public int uid;
    /**
     * 盐
     */
    public String salt;
    /**
     * [区域ID]
     */
    public String regionId;
    /**
     * 设备类型
     */
    public String device;

    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 版本号
     */
    public String version;

    public String getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSalt() {
        return salt;
    }

    /**
     * uid is an int, so JSON without it reads back as 0 here.
     */
    public int getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Lists the six own fields and then _msgType. String fields are quoted, so an unset salt
     * prints as salt='null'.
     */
    @Override
    public String toString() {
        return "TcpLoginInfo{" +
                "uid=" + uid +
                ", salt='" + salt + '\'' +
                ", regionId='" + regionId + '\'' +
                ", device='" + device + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", version='" + version + '\'' +
                ", _msgType='" + _msgType + '\'' +
                '}';
    }
}
