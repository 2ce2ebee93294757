package com.valnoza.network.result;

/**
 * Thrown inside a request chain when the server's envelope carries a code other than success
 * (100); holds the envelope's msg as the message and its code. ResultSubscriber/ResultCallback
 * hand both on to the caller through a ResultException.
 */
public class ErrorCodeException extends RuntimeException {

    private final int errorCode;

    public ErrorCodeException(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
