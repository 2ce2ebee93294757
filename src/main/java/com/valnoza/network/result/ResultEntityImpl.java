/*
 * Envelope with a typed data payload, which unwrapData emits when code is 100.
 */
package com.valnoza.network.result;

/**
 * 具体的网络返回实现对象，其中有一个data对象，就是真正需要的返回数据
 */
public class ResultEntityImpl<T> extends ResultEntity {
    public T data;
}
