/*
 * Turns a raw JSON string from the server into the TcpBean subclass selected by its _msgType
 * field.
 */
package com.valnoza.tcpclient;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valnoza.tcpclient.bean.LiveRoomDataRefresh;
import com.valnoza.tcpclient.bean.LiveRoomProduct;
import com.valnoza.tcpclient.bean.LiveRoomUserEnterOrExit;
import com.valnoza.tcpclient.bean.TcpBean;
import com.valnoza.tcpclient.bean.TcpLoginInfo;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

public class TcpCmdForLiveRoomManager {

    //用户信息刷新(登陆)
    public static final String USER_INFO_REFRESH = "USER_INFO_REFRESH";
    //用户直播间行为
    public static final String USER_LIVE_ROOM_ACTION = "USER_LIVE_ROOM_ACTION";
    //直播间数据刷新
    public static final String LIVE_ROOM_DATA_REFRESH = "LIVE_ROOM_DATA_REFRESH";
    //直播间介绍 含 展示商品
    public static final String LIVE_ROOM_INTRODUCE = "LIVE_ROOM_INTRODUCE";


    /**
     * Parses the text twice: first as a plain TcpBean only to read _msgType, then again as the
     * class that tag selects. For example, {"_msgType":"USER_LIVE_ROOM_ACTION","liveRoomId":"7"}
     * comes back as a LiveRoomUserEnterOrExit. Returns null for a blank or unknown tag, for text
     * that parses to null, and for any exception, which is logged.
     */
    public static TcpBean getMsgType(String result) {
        TcpBean bean;
        String msgType = "";
        try {
            bean = JSON.parseObject(result, TcpBean.class);
            if(bean != null)
                msgType = bean.get_msgType();
            if (!TextUtils.isEmpty(msgType)) {
                switch (msgType) {
                    case USER_INFO_REFRESH:
                        return JSON.parseObject(result, TcpLoginInfo.class);
                    case USER_LIVE_ROOM_ACTION:
                        return JSON.parseObject(result, LiveRoomUserEnterOrExit.class);
                    case LIVE_ROOM_DATA_REFRESH:
                        return JSON.parseObject(result, LiveRoomDataRefresh.class);
                    case LIVE_ROOM_INTRODUCE:
                        return JSON.parseObject(result, LiveRoomProduct.class);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.d("TcpClientService--->[收到]--->getMsgType" + e.toString());
        }
        return null;
    }
}
