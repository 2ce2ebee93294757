/*
 * Carries one HTTP-style request as public fields. Every field except tag is final and is assigned
 * once from a RequestBuilder, whose build rejects a null url. toString gathers all the fields into
 * one line, and bizId falls back to the deprecated numeric code when it is empty.
 */
package mtopsdk.network.domain;

import android.text.TextUtils;

import java.util.Map;

public final class Request {

    public final String       url;
    public final String       method;
    public final String       appKey;
    public final String       authCode;
    public final String       seqNo;
    public final int          connectTimeoutMills;
    public final int          readTimeoutMills;
    public final int          retryTimes;
    public final RequestBody  body;
    public final Map<String, String> headers;
    public final String       api;
    @Deprecated
    public final int          bizIdCode;
    public final String bizId;
    public final int          env;
    public final Object       reqContext;

    /**
     * The only mutable field; the constructor never sets it, so it starts null.
     */
    public String tag;

    /**
     * The constructor is package-private, so code outside this package gets a Request only through
     * RequestBuilder.build. The headers map and body are the builder's own objects, assigned by
     * reference.
     */
    Request(RequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers=builder.headers;
        this.body = builder.body;
        this.seqNo = builder.seqNo;
        this.connectTimeoutMills = builder.connectTimeoutMills;
        this.readTimeoutMills = builder.readTimeoutMills;
        this.retryTimes = builder.retryTimes;
        this.bizIdCode = builder.bizIdCode;
        this.bizId = builder.bizId;
        this.appKey = builder.appKey;
        this.authCode = builder.authCode;
        this.env = builder.env;
        this.reqContext = builder.reqContext;
        this.api = builder.api;

    }


    @Override
    public final String toString() {
        // 128 is only the starting capacity; the builder grows as the fields are appended.
        StringBuilder builder = new StringBuilder(128);
        builder.append("Request{ url=").append(url);
        builder.append(", method=").append(method);
        builder.append(", appKey=").append(appKey);
        builder.append(", authCode=").append(authCode);
        // headers and body print through their own toString, and a null prints as "null".
        builder.append(", headers=").append(headers);
        builder.append(", body=").append(body);
        builder.append(", seqNo=").append(seqNo);
        builder.append(", connectTimeoutMills=").append(connectTimeoutMills);
        builder.append(", readTimeoutMills=").append(readTimeoutMills);
        builder.append(", retryTimes=").append(retryTimes);
        // Prints bizId when it is non-empty; otherwise it prints the deprecated bizIdCode. For
        // example, a null bizId with bizIdCode 7 gives "bizId=7".
        builder.append(", bizId=").append(!TextUtils.isEmpty(bizId)?bizId:String.valueOf(bizIdCode));
        builder.append(", env=").append(env);
        builder.append(", reqContext=").append(reqContext);
        builder.append(", api=").append(api);
        builder.append("}");
        return builder.toString();
    }
}
