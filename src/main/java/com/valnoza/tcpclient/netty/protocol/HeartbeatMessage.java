package com.valnoza.tcpclient.netty.protocol;

/**
 * Body of a heartbeat frame (MSGTYPE_HEARTBEAT_REQUEST / MSGTYPE_HEARTBEAT_RESPONSE): such frames carry no
 * bytes of body, the decoder hands PING or PONG on instead. TcpClient does not dispatch them.
 */
public class HeartbeatMessage {

    public static final HeartbeatMessage PING = new HeartbeatMessage(true);
    public static final HeartbeatMessage PONG = new HeartbeatMessage(false);

    private final boolean ping;

    private HeartbeatMessage(boolean ping) {
        this.ping = ping;
    }

    public boolean isPing() {
        return ping;
    }

    @Override
    public String toString() {
        return ping ? "services ping" : "services pong";
    }
}
