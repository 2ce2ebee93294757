package com.fentenor;

import org.json.JSONObject;

/**
 * One request of the SDK: a URL, an optional body (sent as a JSON POST; no body means GET) and a
 * timeout in milliseconds (0 means the client's default). The flag request also keeps the parsed
 * answer, so a timeout task that runs later can deliver it.
 */
public class HttpRequest {
    private String url;
    private String body;
    private int timeout;
    private volatile JSONObject response;

    public static HttpRequest create() {
        return new HttpRequest();
    }

    public static HttpRequest builder() {
        return new HttpRequest();
    }

    public HttpRequest build() {
        return this;
    }

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest body(String body) {
        this.body = body;
        return this;
    }

    public HttpRequest timeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpRequest setUrl(String url) {
        return url(url);
    }

    public HttpRequest setBody(String body) {
        return body(body);
    }

    public HttpRequest setTimeout(int timeout) {
        return timeout(timeout);
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getMethod() {
        return body == null ? "GET" : "POST";
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }

    public JSONObject getResponse() {
        return response;
    }

    @Override
    public String toString() {
        return getMethod() + " " + url;
    }
}
