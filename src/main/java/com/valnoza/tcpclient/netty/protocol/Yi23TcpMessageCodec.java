package com.valnoza.tcpclient.netty.protocol;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Frame format of version 1 (ProtocolConstants), V1_HEAD_LENGTH = 16 fixed bytes:
 * <pre>
 * magic(2) version(1) fullLength(4) headLength(2) messageType(1) codec(1) compressor(1) id(4)
 * [head map: per entry key length(2) key, value length(2, -1 for null) value] [body]
 * </pre>
 * fullLength counts the whole frame, headLength the fixed part plus the head map. A body is UTF-8 text:
 * a String as is, any other object as its JSON (codec 1). Heartbeat frames carry no body; they decode to
 * HeartbeatMessage.PING / PONG. Other bodies decode to their String.
 */
public final class Yi23TcpMessageCodec {

    private Yi23TcpMessageCodec() {
    }

    public static class Encoder extends MessageToByteEncoder<Object> {
        @Override
        protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) {
            if (msg instanceof ByteBuf) {
                out.writeBytes((ByteBuf) msg);
                return;
            }
            Yi23TcpMessage message;
            if (msg instanceof Yi23TcpMessage) {
                message = (Yi23TcpMessage) msg;
            } else {
                message = new Yi23TcpMessage();
                message.setMessageType(ProtocolConstants.MSGTYPE_RESQUEST_ONEWAY);
                message.setBody(msg);
            }
            byte type = message.getMessageType();
            byte[] head = encodeHeadMap(message.getHeadMap());
            byte[] body = new byte[0];
            if (type != ProtocolConstants.MSGTYPE_HEARTBEAT_REQUEST && type != ProtocolConstants.MSGTYPE_HEARTBEAT_RESPONSE
                    && message.getBody() != null) {
                Object b = message.getBody();
                String text = b instanceof String ? (String) b : JSON.toJSONString(b);
                body = text.getBytes(StandardCharsets.UTF_8);
            }
            int headLength = ProtocolConstants.V1_HEAD_LENGTH + head.length;
            out.writeBytes(ProtocolConstants.MAGIC_CODE_BYTES);
            out.writeByte(ProtocolConstants.VERSION);
            out.writeInt(headLength + body.length);
            out.writeShort(headLength);
            out.writeByte(type);
            out.writeByte(message.getCodec());
            out.writeByte(message.getCompressor());
            out.writeInt(message.getId());
            out.writeBytes(head);
            out.writeBytes(body);
        }
    }

    public static class Decoder extends LengthFieldBasedFrameDecoder {
        public Decoder(int maxFrameLength) {
            // fullLength sits at offset 3 and counts the whole frame (adjustment -7 = its own 4 bytes + 3 before)
            super(maxFrameLength, 3, 4, -7, 0);
        }

        @Override
        protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
            ByteBuf frame = (ByteBuf) super.decode(ctx, in);
            if (frame == null) {
                return null;
            }
            try {
                return decodeFrame(frame);
            } finally {
                frame.release();
            }
        }
    }

    /**
     * Reads one whole frame; an unknown magic code or version throws IllegalArgumentException.
     */
    public static Yi23TcpMessage decodeFrame(ByteBuf frame) {
        byte m0 = frame.readByte();
        byte m1 = frame.readByte();
        if (m0 != ProtocolConstants.MAGIC_CODE_BYTES[0] || m1 != ProtocolConstants.MAGIC_CODE_BYTES[1]) {
            throw new IllegalArgumentException("Unknown magic code: " + m0 + ", " + m1);
        }
        byte version = frame.readByte();
        if (version != ProtocolConstants.VERSION) {
            throw new IllegalArgumentException("Unknown version: " + version);
        }
        int fullLength = frame.readInt();
        short headLength = frame.readShort();
        Yi23TcpMessage message = new Yi23TcpMessage();
        message.setMessageType(frame.readByte());
        message.setCodec(frame.readByte());
        message.setCompressor(frame.readByte());
        message.setId(frame.readInt());
        int headMapLength = headLength - ProtocolConstants.V1_HEAD_LENGTH;
        if (headMapLength > 0) {
            message.setHeadMap(decodeHeadMap(frame.readSlice(headMapLength)));
        }
        if (message.getMessageType() == ProtocolConstants.MSGTYPE_HEARTBEAT_REQUEST) {
            message.setBody(HeartbeatMessage.PING);
        } else if (message.getMessageType() == ProtocolConstants.MSGTYPE_HEARTBEAT_RESPONSE) {
            message.setBody(HeartbeatMessage.PONG);
        } else {
            int bodyLength = fullLength - headLength;
            byte[] body = new byte[bodyLength];
            frame.readBytes(body);
            message.setBody(new String(body, StandardCharsets.UTF_8));
        }
        return message;
    }

    private static byte[] encodeHeadMap(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return new byte[0];
        }
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        for (Map.Entry<String, String> e : map.entrySet()) {
            writeString(bos, e.getKey());
            writeString(bos, e.getValue());
        }
        return bos.toByteArray();
    }

    private static void writeString(java.io.ByteArrayOutputStream bos, String s) {
        if (s == null) {
            bos.write(0xff);
            bos.write(0xff);
            return;
        }
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        bos.write((b.length >> 8) & 0xff);
        bos.write(b.length & 0xff);
        bos.write(b, 0, b.length);
    }

    private static Map<String, String> decodeHeadMap(ByteBuf buf) {
        Map<String, String> map = new HashMap<>();
        while (buf.isReadable()) {
            String key = readString(buf);
            map.put(key, readString(buf));
        }
        return map;
    }

    private static String readString(ByteBuf buf) {
        short len = buf.readShort();
        if (len < 0) {
            return null;
        }
        byte[] b = new byte[len];
        buf.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
