/*
 * Sends messages to the TCP server over a Netty channel held by one shared instance. The channel
 * arrives through setChannel; while it is null, every send method skips the write and returns
 * false. Most variants wrap the payload in a Yi23TcpMessage stamped with the next value of a
 * shared id counter and write it asynchronously. Their return value says only that the write was
 * submitted. The outcome reaches a MessageStateListener when one is given, while the String
 * variant waits for the result.
 */
package com.valnoza.tcpclient;

import android.text.TextUtils;

import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.tcpclient.bean.TcpLoginInfo;
import com.valnoza.tcpclient.listener.MessageStateListener;
import com.valnoza.tcpclient.netty.protocol.ProtocolConstants;
import com.valnoza.tcpclient.netty.protocol.Yi23TcpMessage;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.HashMap;

public class MessageSendManager {

    /**
     * Shared message id; the pre-increment makes the first id 1 and each later one higher.
     */
    private int id;
    private Channel channel;

    /**
     * The holder defers creating the instance until getInstance first runs, and class
     * initialisation makes that happen once.
     */
    private static class MessageSendManagerHolder{
        private static MessageSendManager INSTANCE = new MessageSendManager();
    }

    public static MessageSendManager getInstance(){
        return MessageSendManagerHolder.INSTANCE;
    }

    /**
     * 登陆服务器
     */
    public boolean sendLoginMsgToServer() {
        LogUtils.log("TcpClientService--->登录");
        TcpLoginInfo tcpLoginInfo = new TcpLoginInfo();
        tcpLoginInfo.set_msgType("USER_INFO_REFRESH");
        tcpLoginInfo.setDevice("Android");
        tcpLoginInfo.setDeviceId(AppConfig.getInstance().getUserId());
        tcpLoginInfo.setRegionId(AppConfig.getInstance().getRegion());
        String uid = AppConfig.getInstance().getUid();
        // A missing or "0" uid counts as logged out, which gives uid 0 with the signed uid as
        // salt. Otherwise the uid is parsed as an int, which throws NumberFormatException if it is
        // not numeric, and the signed auth code becomes the salt.
        tcpLoginInfo.setUid((TextUtils.isEmpty(uid) || "0".equals(uid)) ? 0 : Integer.parseInt(uid));
        tcpLoginInfo.setSalt((TextUtils.isEmpty(uid) || "0".equals(uid)) ? AppConfig.getInstance().getSignedUid() : AppConfig.getInstance().getSignedAuthCode());
        tcpLoginInfo.setVersion(CommonUtils.getVersionCode(YiApplication.getInstance()) + "");
        // 盐值属于敏感信息，只记录是否存在
        LogUtils.log("TcpClientService--->getDeviceSalt--->" + (TextUtils.isEmpty(AppConfig.getInstance().getSignedUid()) ? "" : "***"));
        LogUtils.log("TcpClientService--->getUserSalt--->" + (TextUtils.isEmpty(AppConfig.getInstance().getSignedAuthCode()) ? "" : "***"));

        // Connection is judged only by the channel being non-null, not by whether it is active.
        boolean isConnected = channel != null;
        if (isConnected) {
            Yi23TcpMessage tcpMessage =new Yi23TcpMessage();
            tcpMessage.setId(++id);
            tcpMessage.setMessageType((byte) 2);
            tcpMessage.setCodec((byte) 1);
            tcpMessage.setCompressor(ProtocolConstants.CONFIGURED_COMPRESSOR);
            tcpMessage.setBody(tcpLoginInfo);
            channel.writeAndFlush(tcpMessage);
        }
        return isConnected;
    }

    /**
     * 发送带消息头的消息
     */
    public boolean sendMsgAddHeaderToServer(Object content, HashMap<String,String> headMap, final MessageStateListener listener) {
        boolean isConnected = channel != null;
        if (isConnected) {
            Yi23TcpMessage message =new Yi23TcpMessage();
            message.setBody(content);
            message.setId(++id);
            // A null headMap leaves the message's headers untouched.
            if(headMap != null) message.setHeadMap(headMap);
            // listener must be non-null, since it is called unchecked with whether the write
            // succeeded.
            channel.writeAndFlush(message).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    //由于是异步操作，走到这步只是提交了请求，发送结果需要根据future.isSuccess()来判断
                    listener.isSendSuccss(future.isSuccess());
                }
            });
        }
        return isConnected;
    }

    /**
     * 发送消息
     */
    public boolean sendMsgToServer(Object content) {
        boolean isConnected = channel != null;
        if (isConnected) {
            Yi23TcpMessage message =new Yi23TcpMessage();
            message.setId(++id);
            message.setMessageType((byte) 2);
            message.setBody(content);
            // The outcome is not reported anywhere; only the channel check decides the return
            // value.
            channel.writeAndFlush(message).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    //由于是异步操作，走到这步只是提交了请求，发送结果需要根据future.isSuccess()来判断
                }
            });
        }
        return isConnected;
    }

    /**
     * 发送消息并回调发送结果
     */
    public boolean sendMsgToServer(Object content, final MessageStateListener listener) {
        boolean isConnected = channel != null;
        if (isConnected) {
            Yi23TcpMessage message =new Yi23TcpMessage();
            message.setMessageType((byte) 2);
            message.setBody(content);
            message.setId(++id);
            channel.writeAndFlush(message)
                    .addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            //由于是异步操作，走到这步只是提交了请求，发送结果需要根据future.isSuccess()来判断
                            listener.isSendSuccss(future.isSuccess());
                        }
                    });
        }
        return isConnected;
    }

    /**
     * 发送消息自定义，同步等待发送结果
     */
    public boolean sendMsgToServer(String msgBuffer) {
        boolean open = channel != null;
        if (open) {
            // Writes the raw string without a Yi23TcpMessage wrapper. It blocks the calling
            // thread, ignoring interrupts, until the write finishes, and returns its actual
            // success.
            return channel.writeAndFlush(msgBuffer).awaitUninterruptibly().isSuccess();
        }
        return false;
    }

    /**
     * 发送消息byte[]转byteBuf
     */
    public boolean sendMsgToServer(byte[] msgBuffer, final MessageStateListener listener) {
        boolean open = channel != null;
        if (open) {
            // The bytes are copied into a new unpooled buffer and sent unwrapped, so later changes
            // to msgBuffer do not alter what is sent.
            ByteBuf buffer = Unpooled.copiedBuffer(msgBuffer);

            channel.writeAndFlush(buffer)
                    .addListener(new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) throws Exception {
                            listener.isSendSuccss(future.isSuccess());
                        }

                    });
        }
        return open;
    }

    /**
     * Must be called before any send; passing null makes every send return false.
     */
    public void setChannel(Channel channel) {
        this.channel = channel;
    }

}
