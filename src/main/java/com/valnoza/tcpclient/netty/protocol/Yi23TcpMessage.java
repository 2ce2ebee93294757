/*
 * Mutable carrier for one protocol message, holding an id, a type byte, codec and compressor
 * bytes, a string header map and an untyped body. The handler builds heartbeats with it and reads
 * the body from received messages. The setters for codec, compressor and head map return this for
 * chaining, while the other setters return void.
 */
package com.valnoza.tcpclient.netty.protocol;

import java.util.HashMap;
import java.util.Map;

public class Yi23TcpMessage {

    private int id;

    private byte messageType;

    private byte codec = ProtocolConstants.CONFIGURED_CODEC;

    /**
     * Defaults to 0 unless it is set, unlike codec, which starts at CONFIGURED_CODEC.
     */
    private byte compressor;

    private Map<String, String> headMap = new HashMap<String, String>();

    private Object body;

    public Object getBody() {
        return body;
    }

    public byte getCodec() {
        return codec;
    }

    public byte getCompressor() {
        return compressor;
    }

    public String getHead(String name){
        return headMap.get(name);
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public int getId() {
        return id;
    }

    public byte getMessageType() {
        return messageType;
    }

    public void putHead(String key, String value){
        headMap.put(key, value);
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public Yi23TcpMessage setCodec(byte codec) {
        this.codec = codec;
        return this;
    }

    public Yi23TcpMessage setCompressor(byte compressor) {
        this.compressor = compressor;
        return this;
    }

    /**
     * Replaces the map reference without copying it, so later putHead calls write into the
     * caller's map, and passing null makes getHead and putHead throw.
     */
    public Yi23TcpMessage setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
        return this;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageType(byte messageType) {
        this.messageType = messageType;
    }
}
