package com.valnoza.tcpclient.netty.compressor;

/**
 * decompress must reverse compress, so both ends see the same bytes.
 */
public interface Compressor {

    /**
     * 压缩
     * @param bytes
     * @return
     */
    byte[] compress(byte[] bytes);

    /**
     * 解压缩
     * @param bytes
     * @return
     */
    byte[] decompress(byte[] bytes);

}
