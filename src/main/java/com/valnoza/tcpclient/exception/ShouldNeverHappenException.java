package com.valnoza.tcpclient.exception;

/**
 * Unchecked, so any method can throw it without declaring it; used for states the code treats as
 * impossible.
 */
public class ShouldNeverHappenException extends RuntimeException {
    public ShouldNeverHappenException() {
        super();
    }

    /**
     *
     * @param message the detail message
     */
    public ShouldNeverHappenException(String message) {
        super(message);
    }

    /**
     * @param message the detail message
     * @param cause   the cause
     */
    public ShouldNeverHappenException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param cause cause
     */
    public ShouldNeverHappenException(Throwable cause) {
        super(cause);
    }
}
