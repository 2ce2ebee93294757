package com.fentenor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP client over HttpURLConnection. Requests go to the URL that
 * {@link ServerConfig#resolve(String)} gives for the request's URL. Asynchronous calls run on the
 * client's own threads and call back there.
 */
public class HttpClient {
    private static final int DEFAULT_TIMEOUT = 15000;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final HttpConnector connector = new UrlConnector();

    HttpClient() {
    }

    private static class Holder {
        static final HttpClient INSTANCE = new HttpClient();
    }

    public static HttpClient getInstance() {
        return Holder.INSTANCE;
    }

    /** Sends the request on this thread; a failure comes back as a response holding the error. */
    public HttpResponse execute(HttpRequest request) {
        try {
            String url = request.getUrl();
            if (url != null && url.startsWith("https:")) {
                return connector.connectSecure(Proxy.NO_PROXY, request);
            }
            return connector.connect(Proxy.NO_PROXY, request);
        } catch (Throwable e) {
            AdhocLog.w(e);
            return new HttpResponse(e);
        }
    }

    /** Sends the request on the client's threads and reports to the callback there. */
    public void execute(final HttpRequest request, final HttpCallback callback) {
        enqueue(request, callback);
    }

    public void enqueue(final HttpRequest request, final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = execute(request);
                if (callback == null) {
                    return;
                }
                if (response.getError() != null || !response.isSuccessful()) {
                    callback.onFailed(request, response);
                } else {
                    callback.onSuccess(request, response);
                }
            }
        });
    }

    /** The body of a successful response, else null. */
    public static String readBody(HttpResponse response) {
        if (response == null || !response.isSuccessful()) {
            return null;
        }
        return response.getBody().getContent();
    }

    private static class UrlConnector implements HttpConnector {
        @Override
        public HttpResponse connect(Proxy proxy, HttpRequest req) throws IOException {
            String target = ServerConfig.getInstance().resolve(req.getUrl());
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection(proxy);
            try {
                int timeout = req.getTimeout() > 0 ? req.getTimeout() : DEFAULT_TIMEOUT;
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.setRequestMethod(req.getMethod());
                conn.setRequestProperty("Accept", "application/json");
                if (req.getBody() != null) {
                    byte[] bytes = req.getBody().getBytes("UTF-8");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    conn.setFixedLengthStreamingMode(bytes.length);
                    OutputStream out = conn.getOutputStream();
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                }
                int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                return new HttpResponse(code, conn.getResponseMessage(), readAll(in));
            } finally {
                conn.disconnect();
            }
        }

        @Override
        public HttpResponse connectSecure(Proxy proxy, HttpRequest req) throws IOException {
            // HttpsURLConnection takes the same steps; TLS uses the platform's defaults.
            return connect(proxy, req);
        }

        private static String readAll(InputStream in) throws IOException {
            if (in == null) {
                return null;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        }
    }
}
