/*
 * Holds the wire-protocol constants used by the handler and by the message class. These are the
 * magic bytes, the version, and the message-type codes 0 to 4 for request, response, one-way
 * request, heartbeat request and heartbeat response. They also cover the default codec and
 * compressor and the frame limits.
 */
package com.valnoza.tcpclient.netty.protocol;

import com.valnoza.tcpclient.netty.compressor.CompressorType;

public class ProtocolConstants {

    public static final byte[] MAGIC_CODE_BYTES = {(byte) 0xda, (byte) 0xda};

    public static final byte VERSION = 0x1;

    public static final byte MSGTYPE_RESQUEST = 0;

    public static final byte MSGTYPE_RESPONSE = 1;

    public static final byte MSGTYPE_RESQUEST_ONEWAY = 2;

    public static final byte MSGTYPE_HEARTBEAT_REQUEST = 3;

    public static final byte MSGTYPE_HEARTBEAT_RESPONSE = 4;

    public static final byte CONFIGURED_CODEC = 1;

    /**
     * Because this is initialised from an enum call, it is not a compile-time constant and is not
     * inlined into other classes.
     */
    public static final byte CONFIGURED_COMPRESSOR = CompressorType.NONE.getCode();


    public static final int V1_HEAD_LENGTH = 16;

    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes.
     */
    public static final int MAX_FRAME_LENGTH = 8 * 1024 * 1024;


    public static void main(String[] args) throws Exception {
        System.out.println(118);
    }



}
