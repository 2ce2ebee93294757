package com.valnoza.tcpclient.netty.compressor;

/**
 * Compressor codes carried in byte 11 of a frame header (ProtocolConstants.CONFIGURED_COMPRESSOR).
 * Only NONE is used by the app: bodies travel uncompressed.
 */
public enum CompressorType {
    NONE((byte) 0);

    private final byte code;

    CompressorType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
