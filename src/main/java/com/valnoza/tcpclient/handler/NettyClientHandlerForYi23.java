/*
 * Bridges a Netty channel carrying Yi23TcpMessage objects to a NettyClientListener, passing the
 * index given at construction with every callback. Activation reports status 1, while an exception
 * reports -1 and then closes the channel. Each decoded Yi23TcpMessage has its body forwarded to
 * the listener. When the pipeline fires a writer-idle IdleStateEvent, the handler writes a
 * heartbeat request message.
 */
package com.valnoza.tcpclient.handler;

import android.text.TextUtils;
import android.util.Log;

import com.valnoza.tcpclient.listener.NettyClientListener;
import com.valnoza.tcpclient.netty.protocol.ProtocolConstants;
import com.valnoza.tcpclient.netty.protocol.Yi23TcpMessage;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * <p>描述：传输yi23数据的客户端消息处理器</p>
 */
public class NettyClientHandlerForYi23 extends SimpleChannelInboundHandler {
    /**
     * The log tag does not match the class name, so log output appears under "NettyClientHandler".
     */
    private final static String TAG = "NettyClientHandler";
    private NettyClientListener listener;
    /**
     * Sent back unchanged with every listener callback so the receiver can tell which connection
     * an event came from.
     */
    private int index;

    public NettyClientHandlerForYi23(NettyClientListener listener, int index, boolean isSendHeartBeat, Object heartBeatData) {
        this(listener, index, isSendHeartBeat,heartBeatData,null);
    }

    public NettyClientHandlerForYi23(NettyClientListener listener, int index, boolean isSendheartBeat, Object heartBeatData, String packetSeparator) {
        super();
        this.listener = listener;
        this.index = index;
        this.isSendheartBeat = isSendheartBeat;
        this.heartBeatData = heartBeatData;
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the platform
        // line separator.
        if (TextUtils.isEmpty(packetSeparator)) {
            this.packetSeparator = System.getProperty("line.separator");
        } else {
            this.packetSeparator = packetSeparator;
        }
    }

    /**
     * 设备发送过来的分隔符
     */
    private String packetSeparator;

    /**
     * 是否发送心跳
     */
    private final boolean isSendheartBeat;

    /**
     * 心跳数据
     */
    private Object heartBeatData;

    /**
     * 当客户端主动连接服务器成功之后，就会被调用, 首先被执行
     * 这个方法会在客户端连接建立成功之后被调用
     *
     * @param ctx
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        // Status 1 means the connection is up; the matching failure code -1 is sent from
        // exceptionCaught.
        listener.onClientStatusConnectChanged(1, index);
    }

    /**
     * 当客户端与服务器断开连接的时候调用
     *
     * @param ctx
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        // A disconnect is only logged here, and the listener gets no status change from this
        // method.
        Log.e(TAG, "channelInactive");
    }

    /**
     * 客户端接收服务器端数据的回调
     *
     * @param ctx
     * @param msg
     * @throws Exception
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Messages of any other type are dropped without notice; SimpleChannelInboundHandler still
        // releases reference-counted messages after this method returns.
        if (msg instanceof  Yi23TcpMessage) {
            Yi23TcpMessage yi23TcpMessage = (Yi23TcpMessage) msg;
            // The body may be null, for example in a heartbeat response.
            LogUtils.log("TcpClientService--->[收到]yi23TcpMessage.getBody()--->" + yi23TcpMessage.getBody());
            // The listener is a raw type, so the Object body is passed through unchecked whatever
            // its real class.
            listener.onMessageResponseClient(yi23TcpMessage.getBody(), index);
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
    }

    @Override
    public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
        super.channelRegistered(ctx);
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        super.channelUnregistered(ctx);
    }

    /**
     * 当缓冲区的有效字节数高于高水位值时调用 [本地写缓冲区非常繁忙]
     * 当有效字节数低于低位值时再次调用。可以设置多个水位线
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {
        super.channelWritabilityChanged(ctx);
    }

    /**
     * 这个方法，是当客户端与服务器之间的连接发现异常的时候被调用
     *
     * @param ctx
     * @param cause
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        Log.e(TAG, "exceptionCaught");
        // The failure is reported before closing, so the listener sees -1 even though closing
        // later triggers channelInactive.
        listener.onClientStatusConnectChanged(-1, index);
        cause.printStackTrace();
        ctx.close();
    }

    /**
     * 心跳处理：写空闲时发送心跳请求
     *
     * @param ctx
     * @param evt
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (evt instanceof IdleStateEvent) {
            // Only writer idleness triggers a heartbeat; reader-idle and all-idle events are
            // ignored.
            if (((IdleStateEvent) evt).state() == IdleState.WRITER_IDLE) {
                Yi23TcpMessage heartbeatMessage = new Yi23TcpMessage();
                heartbeatMessage.setMessageType(ProtocolConstants.MSGTYPE_HEARTBEAT_REQUEST);
                // Codec and compressor are set explicitly from the constants, while the id stays 0
                // and the body stays null.
                heartbeatMessage.setCodec(ProtocolConstants.CONFIGURED_CODEC);
                heartbeatMessage.setCompressor(ProtocolConstants.CONFIGURED_COMPRESSOR);
                // Writing through ctx.channel() starts at the pipeline tail, so the heartbeat
                // passes every outbound handler, including any encoder placed after this handler.
                ctx.channel().writeAndFlush(heartbeatMessage);
                LogUtils.log("TcpClientService--->发送心跳--->MSGTYPE_HEARTBEAT_REQUEST");
            }
        }
    }
}
