package com.valnoza.network.result;

/**
 * The error a request's subscriber receives: the original throwable as cause, the text to show
 * (msg) and the server's error code (0 unless the server sent one).
 */
public class ResultException extends Exception {

    private int code;
    private String msg;

    public ResultException(Throwable cause, String msg) {
        super(msg, cause);
        this.msg = msg;
    }

    public ResultException(Throwable cause, int code, String msg) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
