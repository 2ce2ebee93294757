// Stands in for the live-room socket server that com.valnoza.tcpclient talks to (its address comes from the
// backend's tcpServerList; the real one is not to be had). It speaks the client's own frame protocol
// (tcpclient.netty.protocol: Yi23TcpMessageCodec) on a local port, and is started by tests, not by the app.
// What it does, per message (JSON bodies tagged with _msgType, as TcpCmdForLiveRoomManager reads them):
// - USER_INFO_REFRESH (login): the connection is signed in as that uid; the same message comes back.
// - USER_LIVE_ROOM_ACTION (actionType "1" enter, "0" leave): the connection joins/leaves the room; every
//   connection in the room gets LIVE_ROOM_DATA_REFRESH with the room's people and like counts.
// - LIVE_ROOM_DATA_REFRESH with addLike (a like): the room's like count grows; the room gets the refresh.
// - heartbeat request: a heartbeat response.
// pushIntroduce(room, pid) sends LIVE_ROOM_INTRODUCE (the product the host presents) to the room.
package com.valnoza.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnoza.tcpclient.netty.protocol.ProtocolConstants;
import com.valnoza.tcpclient.netty.protocol.Yi23TcpMessage;
import com.valnoza.tcpclient.netty.protocol.Yi23TcpMessageCodec;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;

public final class LiveTcpServer {

    private static final AttributeKey<String> ROOM = AttributeKey.valueOf("room");
    private static final AttributeKey<Integer> UID = AttributeKey.valueOf("uid");

    private final Map<String, Set<Channel>> rooms = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> likes = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger();
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel server;

    /** Listens on a free local port and answers it. */
    public synchronized int start() throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(1);
        server = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new Yi23TcpMessageCodec.Decoder(ProtocolConstants.MAX_FRAME_LENGTH));
                        ch.pipeline().addLast(new Yi23TcpMessageCodec.Encoder());
                        ch.pipeline().addLast(new Handler());
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.close().awaitUninterruptibly();
            boss.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            workers.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            server = null;
        }
    }

    /** Bodies of the messages received so far (JSON text), heartbeats excluded. */
    public List<String> received() {
        return received;
    }

    /** People in the room now. */
    public int people(String roomId) {
        Set<Channel> set = rooms.get(roomId);
        return set == null ? 0 : set.size();
    }

    /** Sends LIVE_ROOM_INTRODUCE (product pid presented) to everyone in the room. */
    public void pushIntroduce(String roomId, int pid) {
        JSONObject body = new JSONObject();
        body.put("_msgType", "LIVE_ROOM_INTRODUCE");
        body.put("pid", pid);
        sendToRoom(roomId, body);
    }

    private void sendToRoom(String roomId, JSONObject body) {
        Set<Channel> set = rooms.get(roomId);
        if (set != null) {
            for (Channel ch : set) {
                send(ch, body);
            }
        }
    }

    private void send(Channel ch, JSONObject body) {
        Yi23TcpMessage message = new Yi23TcpMessage();
        message.setId(ids.incrementAndGet());
        message.setMessageType(ProtocolConstants.MSGTYPE_RESQUEST_ONEWAY);
        message.setCompressor(ProtocolConstants.CONFIGURED_COMPRESSOR);
        message.setBody(body.toJSONString());
        ch.writeAndFlush(message);
    }

    private void refresh(String roomId) {
        JSONObject body = new JSONObject();
        body.put("_msgType", "LIVE_ROOM_DATA_REFRESH");
        body.put("liveRoomId", roomId);
        body.put("liveRoomPeopleCount", people(roomId));
        AtomicInteger count = likes.get(roomId);
        body.put("liveRoomLikeCount", count == null ? 0 : count.get());
        sendToRoom(roomId, body);
    }

    private void leave(Channel ch) {
        String room = ch.attr(ROOM).getAndSet(null);
        if (room != null) {
            Set<Channel> set = rooms.get(room);
            if (set != null) {
                set.remove(ch);
            }
            refresh(room);
        }
    }

    private final class Handler extends SimpleChannelInboundHandler<Yi23TcpMessage> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Yi23TcpMessage msg) {
            Channel ch = ctx.channel();
            if (msg.getMessageType() == ProtocolConstants.MSGTYPE_HEARTBEAT_REQUEST) {
                Yi23TcpMessage pong = new Yi23TcpMessage();
                pong.setId(msg.getId());
                pong.setMessageType(ProtocolConstants.MSGTYPE_HEARTBEAT_RESPONSE);
                ch.writeAndFlush(pong);
                return;
            }
            String text = String.valueOf(msg.getBody());
            received.add(text);
            JSONObject body;
            try {
                body = JSON.parseObject(text);
            } catch (RuntimeException e) {
                return;
            }
            if (body == null) {
                return;
            }
            String type = body.getString("_msgType");
            if ("USER_INFO_REFRESH".equals(type)) {
                ch.attr(UID).set(body.getIntValue("uid"));
                send(ch, body);
            } else if ("USER_LIVE_ROOM_ACTION".equals(type)) {
                String room = body.getString("liveRoomId");
                if (room == null) {
                    return;
                }
                if ("1".equals(body.getString("actionType"))) {
                    leave(ch);
                    ch.attr(ROOM).set(room);
                    rooms.computeIfAbsent(room, k -> ConcurrentHashMap.newKeySet()).add(ch);
                    refresh(room);
                } else if (room.equals(ch.attr(ROOM).get())) {
                    leave(ch);
                }
            } else if ("LIVE_ROOM_DATA_REFRESH".equals(type) && body.containsKey("addLike")) {
                String room = body.getString("liveRoomId");
                if (room == null) {
                    return;
                }
                int add;
                try {
                    add = Math.max(0, Integer.parseInt(body.getString("addLike")));
                } catch (NumberFormatException e) {
                    return;
                }
                likes.computeIfAbsent(room, k -> new AtomicInteger()).addAndGet(add);
                refresh(room);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            leave(ctx.channel());
        }
    }
}
