package com.valnoza.other.tinker;

/**
 * Installed as the default handler by TinkerManager; hands every uncaught exception on to the handler
 * that was in place before it.
 */
public class TinkerUncaughtHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
