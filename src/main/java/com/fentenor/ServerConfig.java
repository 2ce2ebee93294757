package com.fentenor;

import android.content.Context;

import java.net.URI;

/**
 * Where the SDK's requests go, and whether crashes are reported.
 *
 * <p>The SDK's code names its server URLs itself (flags, config, events, debug clients). The
 * system property {@code adhoc.server.url} (e.g. {@code http://127.0.0.1:8123}) moves all of them
 * to another server, keeping each URL's path and query; without it the code's URLs are used.
 */
public class ServerConfig {
    public static final String SERVER_URL_PROPERTY = "adhoc.server.url";

    private volatile boolean crashReport;
    private volatile boolean initialized;

    ServerConfig() {
    }

    private static class Holder {
        static final ServerConfig INSTANCE = new ServerConfig();
    }

    public static ServerConfig getInstance() {
        return Holder.INSTANCE;
    }

    public void setCrashReport(boolean crashReport) {
        this.crashReport = crashReport;
    }

    public boolean isCrashReport() {
        return crashReport;
    }

    /**
     * With crash reporting on, an uncaught exception is recorded as an event and sent before the
     * previous handler runs.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        if (crashReport) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    try {
                        ExperimentFlags2.track("Event-CRASH", 1, null);
                        ExperimentFlags2.flushNow();
                    } catch (Throwable ignored) {
                        // reporting must never hide the crash itself
                    }
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
                }
            });
        }
    }

    /** The server that replaces the code's hosts, or null to use them as written. */
    public String getServerOverride() {
        String value = System.getProperty(SERVER_URL_PROPERTY);
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        value = value.trim();
        return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
    }

    /** The URL a request for {@code url} is sent to. */
    public String resolve(String url) {
        String base = getServerOverride();
        if (base == null || url == null) {
            return url;
        }
        try {
            URI uri = URI.create(url);
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
            return base + path + query;
        } catch (IllegalArgumentException e) {
            AdhocLog.w(e);
            return url;
        }
    }
}
