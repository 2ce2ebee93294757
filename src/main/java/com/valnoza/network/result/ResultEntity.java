package com.valnoza.network.result;

import java.io.Serializable;

/**
 * 封装网络返回数据，提供公共的封装
 */
public class ResultEntity implements Serializable {

    /**
     * 后台约定code等于100，请求成功
     */
    public int code;

    /**
     * 返回的字符串
     */
    public String msg;
}
