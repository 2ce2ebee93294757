/*
 * Two-value holder that zipResults fills with each source's unwrapped data.
 */
package com.valnoza.network.result;

/**
 * 网络返回数据的封装对象，用于合并两个接口的返回数据
 */
public class ResultPair<T, R> {

    public T first;
    public R second;

    public ResultPair(T first, R second) {
        this.first = first;
        this.second = second;
    }

}
