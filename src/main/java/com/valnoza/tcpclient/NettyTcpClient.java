package com.valnoza.tcpclient;

import com.valnoza.tcpclient.handler.NettyClientHandlerForYi23;
import com.valnoza.tcpclient.listener.NettyClientListener;
import com.valnoza.tcpclient.netty.protocol.Yi23TcpMessageCodec;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * One socket connection to the live-room TCP server (built by TcpClient through its Builder).
 * The servers come from the host map (host → port); a failed connect or a lost connection is retried on
 * the next server after reconnectIntervalTime seconds, at most maxReconnectTimes times in a row. Once
 * connected, the channel is handed to MessageSendManager and the login message is sent. When heartbeats
 * are on, a heartbeat request goes out after heartBeatInterval seconds without a write.
 * Status codes given to the listener: 1 connected, 0 disconnected, -1 error.
 */
public class NettyTcpClient {

    public static final int STATUS_CONNECT_SUCCESS = 1;
    public static final int STATUS_CONNECT_CLOSED = 0;
    public static final int STATUS_CONNECT_ERROR = -1;

    private final List<Map.Entry<String, Integer>> servers;
    private final int maxReconnectTimes;
    private final long reconnectIntervalTime;
    private final boolean isSendheartBeat;
    private final int heartBeatInterval;
    private final int index;
    private final int maxPacketLong;

    private NettyClientListener listener;
    private EventLoopGroup group;
    private Channel channel;
    private volatile boolean isConnect = false;
    private volatile boolean isConnecting = false;
    private volatile boolean stopped = false;
    private int reconnectNum;
    private int serverIndex;

    private NettyTcpClient(Builder builder) {
        servers = new ArrayList<>(builder.hostHashMap.entrySet());
        maxReconnectTimes = builder.maxReconnectTimes;
        reconnectIntervalTime = builder.reconnectIntervalTime;
        isSendheartBeat = builder.isSendheartBeat;
        heartBeatInterval = builder.heartBeatInterval;
        index = builder.index;
        maxPacketLong = builder.maxPacketLong;
    }

    public void setListener(NettyClientListener listener) {
        this.listener = listener;
    }

    public boolean getConnectStatus() {
        return isConnect;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Starts connecting (asynchronously) unless connected or already connecting.
     */
    public synchronized void connect() {
        if (isConnect || isConnecting) {
            return;
        }
        stopped = false;
        if (servers.isEmpty()) {
            LogUtils.d("TcpClientService--->没有服务器地址");
            return;
        }
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        isConnecting = true;
        Map.Entry<String, Integer> server = servers.get(serverIndex % servers.size());
        final NettyClientListener forward = new NettyClientListener() {
            @Override
            public void onClientStatusConnectChanged(int statusCode, int idx) {
                if (listener != null) {
                    listener.onClientStatusConnectChanged(statusCode, idx);
                }
            }

            @Override
            public void onMessageResponseClient(Object message, int idx) {
                if (listener != null) {
                    listener.onMessageResponseClient(message, idx);
                }
            }
        };
        Bootstrap bootstrap = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        if (isSendheartBeat && heartBeatInterval > 0) {
                            ch.pipeline().addLast(new IdleStateHandler(0, heartBeatInterval, 0, TimeUnit.SECONDS));
                        }
                        ch.pipeline().addLast(new Yi23TcpMessageCodec.Decoder(maxPacketLong));
                        ch.pipeline().addLast(new Yi23TcpMessageCodec.Encoder());
                        ch.pipeline().addLast(new NettyClientHandlerForYi23(forward, index, isSendheartBeat, null));
                    }
                });
        LogUtils.d("TcpClientService--->连接 " + server.getKey() + ":" + server.getValue());
        bootstrap.connect(server.getKey(), server.getValue()).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                synchronized (NettyTcpClient.this) {
                    isConnecting = false;
                    if (future.isSuccess()) {
                        isConnect = true;
                        reconnectNum = 0;
                        channel = future.channel();
                        channel.closeFuture().addListener(new ChannelFutureListener() {
                            @Override
                            public void operationComplete(ChannelFuture f) {
                                onClosed(f.channel());
                            }
                        });
                        MessageSendManager.getInstance().setChannel(channel);
                    } else {
                        isConnect = false;
                        forward.onClientStatusConnectChanged(STATUS_CONNECT_ERROR, index);
                        scheduleReconnect();
                        return;
                    }
                }
                MessageSendManager.getInstance().sendLoginMsgToServer();
            }
        });
    }

    /**
     * Connects when not connected (TcpClient.startTcp calls it on an existing client).
     */
    public void connectServer() {
        if (!isConnect) {
            connect();
        }
    }

    /**
     * Closes the connection if any and connects anew, with a fresh reconnect budget.
     */
    public void tryRestart() {
        Channel old;
        synchronized (this) {
            reconnectNum = 0;
            old = channel;
            channel = null;
            isConnect = false;
            MessageSendManager.getInstance().setChannel(null);
        }
        if (old != null) {
            old.close();
        }
        connect();
    }

    /**
     * Closes the connection for good (no reconnect) and stops the event loop.
     */
    public void disconnect() {
        synchronized (this) {
            stopped = true;
            if (channel != null) {
                channel.close();
            }
            if (group != null) {
                group.shutdownGracefully(0, 1, TimeUnit.SECONDS);
                group = null;
            }
        }
    }

    private synchronized void onClosed(Channel closed) {
        if (closed != channel) {
            return;
        }
        isConnect = false;
        channel = null;
        MessageSendManager.getInstance().setChannel(null);
        if (listener != null) {
            listener.onClientStatusConnectChanged(STATUS_CONNECT_CLOSED, index);
        }
        if (!stopped) {
            scheduleReconnect();
        }
    }

    private void scheduleReconnect() {
        if (stopped || group == null || reconnectNum >= maxReconnectTimes) {
            LogUtils.d("TcpClientService--->停止重连 " + reconnectNum);
            return;
        }
        reconnectNum++;
        serverIndex++;
        group.schedule(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }, reconnectIntervalTime, TimeUnit.SECONDS);
    }

    public static class Builder {
        private HashMap<String, Integer> hostHashMap = new HashMap<>();
        private int maxReconnectTimes = Integer.MAX_VALUE;
        private long reconnectIntervalTime = 5;
        private boolean isSendheartBeat;
        private int heartBeatInterval = 5;
        private int index;
        private int maxPacketLong = 1024;

        public Builder setHostHashMap(HashMap<String, Integer> hostHashMap) {
            this.hostHashMap = hostHashMap;
            return this;
        }

        public Builder setMaxReconnectTimes(int maxReconnectTimes) {
            this.maxReconnectTimes = maxReconnectTimes;
            return this;
        }

        public Builder setReconnectIntervalTime(long reconnectIntervalTime) {
            this.reconnectIntervalTime = reconnectIntervalTime;
            return this;
        }

        public Builder setSendheartBeat(boolean isSendheartBeat) {
            this.isSendheartBeat = isSendheartBeat;
            return this;
        }

        public Builder setHeartBeatInterval(int heartBeatInterval) {
            this.heartBeatInterval = heartBeatInterval;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setMaxPacketLong(int maxPacketLong) {
            this.maxPacketLong = maxPacketLong;
            return this;
        }

        public NettyTcpClient build() {
            return new NettyTcpClient(this);
        }
    }
}
