/*
 * Gathers request settings through chained setters and turns them into a Request with build, which
 * passes the builder itself to the Request constructor. The defaults are GET, an empty HashMap of
 * headers and 15000 ms for both timeouts. setUrl and setMethod throw on bad input, and setHeaders
 * and the two timeout setters ignore it. The remaining setters store values as given.
 */
package mtopsdk.network.domain;

import mtopsdk.network.util.HttpMethodUtil;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {

    String url;
    String method;
    String appKey;
    String authCode;
    String api;
    Map<String, String> headers;
    RequestBody body;
    String      seqNo;
    int         connectTimeoutMills=15000;
    int         readTimeoutMills=15000;
    int         retryTimes;
    @Deprecated
    int         bizIdCode;
    String      bizId;
    int         env;
    Object reqContext;

    public RequestBuilder() {
        method = "GET";
        headers = new HashMap<>();
    }

    /**
     * build a request instance
     *
     * @return request instance
     */
    public Request build() {
        // url is the only field build requires. Because setUrl rejects null, url can be null here
        // only if setUrl was never called.
        if (this.url == null) {
            throw new IllegalStateException("url == null");
        }

        return new Request(this);
    }

    public RequestBuilder setConnectTimeout(int connectTimeoutMills) {
        // Zero or a negative value is ignored, so setConnectTimeout(0) keeps the previous value,
        // 15000 by default.
        if (connectTimeoutMills>0) {
            this.connectTimeoutMills = connectTimeoutMills;
        }
        return this;
    }

    public RequestBuilder setReqContext(Object reqContext) {
        this.reqContext = reqContext;
        return this;
    }

    /**
     * set a http url
     *
     * @param url a http url
     * @return this builder
     */
    public RequestBuilder setUrl(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url == null");
        }
        this.url = url;
        return this;
    }

    /**
     * spec method and request body
     *
     * @param method http method
     * @param body   request body
     * @return this builder
     */
    public RequestBuilder setMethod(String method, RequestBody body) {
        if (method == null || method.length() == 0) {
            throw new IllegalArgumentException("method == null || method.length() == 0");
        }
        // HttpMethodUtil decides which methods need a body. A method that needs one fails here
        // with a null body; any other method accepts null.
        if (body == null && HttpMethodUtil.requiresRequestBody(method)) {
            throw new IllegalArgumentException("method " + method + " must have a request body.");
        }

        this.method = method;
        // body is replaced even when it is null, so a later setMethod("GET", null) drops a body
        // set earlier.
        this.body = body;
        return this;
    }

    /**
     * set request headers
     *
     * @param headers http request headers
     * @return this builder
     */
    public RequestBuilder setHeaders(Map<String, String> headers) {
        // A null map is ignored and the previous map is kept. A non-null map is stored by
        // reference and replaces the default HashMap.
        if (headers != null) {
            this.headers = headers;
        }
        return this;
    }

    public RequestBuilder setReadTimeout(int readTimeoutMills) {
        // As with the connect timeout, a value of zero or less keeps the current value.
        if (readTimeoutMills>0) {
            this.readTimeoutMills = readTimeoutMills;
        }
        return this;
    }

    public RequestBuilder setSeqNo(String seqNo) {
        this.seqNo = seqNo;
        return this;
    }

    public RequestBuilder setRetryTimes(int retryTimes) {
        // Stored as given with no range check, so a negative count reaches the Request unchanged.
        this.retryTimes = retryTimes;
        return this;
    }

    public RequestBuilder setBizId(String bizId) {
        this.bizId = bizId;
        return this;
    }

    @Deprecated
    public RequestBuilder setBizIdCode(int bizIdCode) {
        this.bizIdCode = bizIdCode;
        return this;
    }

    public RequestBuilder setAppKey(String appKey){
        this.appKey=appKey;
        return this;
    }

    public RequestBuilder setEnv(int env){
        this.env=env;
        return this;
    }

    public RequestBuilder setAuthCode(String authCode){
        this.authCode=authCode;
        return this;
    }

    public RequestBuilder setApi(String api){
        this.api=api;
        return this;
    }
}
