/*
 * Records one HTTP exchange made through OkHttp: the request, the response, start and end times,
 * and a peeked copy of the response body text. setResponse reads the body through peekBody, so the
 * response's own stream is not consumed. The getters work out the method, URL, headers, query
 * parameters and form fields from the stored request on every call. So setRequest must run before
 * any request getter, and setResponse before any response getter, or they throw
 * NullPointerException. createCopy builds a new record with the same request and a different
 * response body text.
 */
package com.valnoza.other.networkwatcher;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class NetworkWatcherEntity implements Serializable {
    /**
     * Set from the wall clock at construction, so two records created in the same millisecond
     * share a value.
     */
    public long identification;
    public boolean isModified;

    private long startTime;
    private long endTime;

    private Request request;
    private Response response;
    /**
     * Filled by setResponse: the peeked body length and text, or -1 and null when peeking fails.
     */
    private long bodySize;
    private String content;

    public NetworkWatcherEntity() {
        identification = System.currentTimeMillis();
    }

    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8. It returns an empty string
     * for a null body and the marker "did not work" on IOException, which parsePostData tests for.
     */
    private String readRequestBody(RequestBody postBody) {
        try {
            Buffer sink = new Buffer();
            if (postBody != null) {
                postBody.writeTo(sink);
                return sink.readUtf8();
            }
            return "";
        } catch (IOException e) {
            return "did not work";
        }
    }


    /**
     * Splits on '&' and then '=', URL-decoding only the values. For example, "a=1&b=x%20y" gives
     * {a=1, b=x y}, and a repeated key keeps its last value. An entry without '=' throws inside
     * the loop and is caught, so pairs parsed before it are kept and later ones are lost.
     */
    private Map<String, String> parsePostData(String postData) {
        Map<String, String> result = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(postData) && !postData.equals("did not work")) {
                String[] entries = postData.split("&");
                for (String entry : entries) {
                    String[] keyAndValue = entry.split("=");
                    result.put(keyAndValue[0], URLDecoder.decode(keyAndValue[1]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The copy gets its own identification and zero times, and setResponse recomputes bodySize and
     * content from newResponse. This needs this record's response to be set already.
     */
    public NetworkWatcherEntity createCopy(String newResponse) {
        NetworkWatcherEntity copy = new NetworkWatcherEntity();
        copy.setRequest(request);
        ResponseBody body = ResponseBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newResponse);
        copy.setResponse(response.newBuilder().body(body).build());
        return copy;
    }

    public long getBodySize() {
        return bodySize;
    }

    public String getContent() {
        return content;
    }

    public String getMethod() {
        return request.method();
    }

    public Map<String, List<String>> getRequestHeaders() {
        return request.headers().toMultimap();
    }

    public Map<String, String> getRequestPostData() {
        String bodyPost = readRequestBody(request.body());
        return parsePostData(bodyPost);
    }

    public Map<String, String> getRequestQuery() {
        Map<String, String> map = new HashMap<>();
        // Android's Uri.getQueryParameter returns only the first value, so for "?a=1&a=2" the map
        // holds a=1.
        Uri uri = Uri.parse(request.url().toString());
        Set<String> paramaterNames = uri.getQueryParameterNames();
        for (String name : paramaterNames) {
            String value = uri.getQueryParameter(name);
            map.put(name, value);
        }
        return map;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return response.headers().toMultimap();
    }

    public int getStatusCode() {
        return response.code();
    }

    /**
     * Stays zero or meaningless until both setStartTime and setEndTime have been called.
     */
    public long getTime() {
        return endTime - startTime;
    }

    public String getUrl() {
        return request.url().toString();
    }

    public NetworkWatcherEntity setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setResponse(Response response) {
        this.response = response;
        try {
            // Peeks at most 1048576 bytes without consuming the real body. Longer bodies are cut
            // off in content, and bodySize then reports the peeked length rather than the full
            // length.
            ResponseBody body = response.peekBody(1048576); // 1MB
            bodySize = body.contentLength();
            content = body.string();
        } catch (IOException e) {
            bodySize = -1;
            content = null;
        }
    }

    public NetworkWatcherEntity setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    @Override
    public String toString() {
        return "NetworkWatcherEntity{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", request=" + request +
                ", response=" + response +
                '}';
    }
}
