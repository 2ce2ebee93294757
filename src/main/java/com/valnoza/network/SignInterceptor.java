/*
 * Adds common device, version, time and user parameters to each request, plus a sign computed from
 * them. intercept routes GET to signGetRequest, which extends the query string, and any other
 * method to signPostRequest, which rebuilds a form body. Both paths sort names with keyComparator,
 * join the values in that order, append a key chosen by login state and digest the text. If
 * signing throws, the request still goes out, but without sign.
 */
package com.valnoza.network;

import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.sign.DigestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 加签拦截器
 * 主要是可以对GET或者POST请求加签
 */
class SignInterceptor implements Interceptor {

    final NetworkClient client;

    /**
     * Shared by both signing paths, so the query and the form map order names the same way.
     */
    private Comparator<String> keyComparator;

    SignInterceptor(NetworkClient client) {
        this.client = client;
        keyComparator = new ParamKeyComparator(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request origin = chain.request();
        Request.Builder requestBuilder = origin.newBuilder();

        // Every non-GET method, including PUT and DELETE, takes the body path.
        if ("GET".equals(origin.method())) {
            signGetRequest(origin, requestBuilder);
        } else {
            signPostRequest(origin, requestBuilder);
        }

        Response response = chain.proceed(requestBuilder.build());
        return response;
    }

    private void signGetRequest(Request origin, Request.Builder requestBuilder) {
        // addQueryParameter appends rather than replaces. So if the caller already sent, say, uid,
        // that name now has two values and drops out of the sign.
        HttpUrl.Builder urlBuilder = origin.url().newBuilder()
                .addQueryParameter("device", "Android")
                .addQueryParameter("version", CommonUtils.getAppVersionName(YiApplication.getInstance()))
                .addQueryParameter("deviceId", CommonUtils.getDeviceId())
                .addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                .addQueryParameter("regionId", AppConfig.getInstance().getAppVersion() == null ? "" : AppConfig.getInstance().getAppVersion())
                .addQueryParameter("androidChannelId", AppConfig.getInstance().getChannelName());

        if (AppConfig.getInstance().isLoggedIn()) {
            urlBuilder.addQueryParameter("uid", AppConfig.getInstance().getUid());
        } else {
            urlBuilder.addQueryParameter("uid", String.valueOf("0"));
        }

        HttpUrl urlBuilderOld = urlBuilder.build();

        // 只对单值且名字不含[]的参数加签
        Set<String> names = urlBuilderOld.queryParameterNames();
        List<String> nameList = new ArrayList(names);
        // With only the common names, the order is androidChannelId, device, deviceId, regionId,
        // timestamp, uid, version, since deviceId follows its prefix device.
        Collections.sort(nameList, keyComparator);

        StringBuffer sb = new StringBuffer();
        for (String s : nameList) {
            if (s.contains("[]")) {
                continue;
            }
            List<String> ciList = urlBuilderOld.queryParameterValues(s);
            if (ciList != null && ciList.size() == 1) {
                // Values are joined with no names or separators, so a=1,b=23 and a=12,b=3 both
                // give the text 123.
                sb.append(ciList.get(0));
            }
        }
        try {
            // The trailing key depends on login state: getEncryptedKey when logged in,
            // getEncryptedUrl otherwise.
            if (AppConfig.getInstance().isLoggedIn()) {
                sb.append(AppConfig.getInstance().getEncryptedKey());
            } else {
                sb.append(AppConfig.getInstance().getEncryptedUrl());
            }
            String digest = DigestUtils.digest(sb.toString().getBytes());
            urlBuilder.addQueryParameter("sign", digest);
        } catch (Exception ignore) {
        }
        // Runs even when signing threw, so such a request keeps the added parameters but has no
        // sign.
        requestBuilder.url(urlBuilder.build());
    }


    /**
     * RequestBody转string
     * 只适合不带文件的请求参数
     */
    private String bodyToString(final RequestBody request) {
        // Writes the body into an in-memory Buffer and reads it back as UTF-8; a null body gives
        // an empty string.
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private void signPostRequest(Request origin, Request.Builder requestBuilder) {
        // FormBody 也是 RequestBody, 所以这里也需要判断一下
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("device", "Android");
        formBuilder.add("version", CommonUtils.getAppVersionName(YiApplication.getInstance()));
        formBuilder.add("deviceId", CommonUtils.getDeviceId());
        formBuilder.add("timestamp", String.valueOf(System.currentTimeMillis()));
        formBuilder.add("regionId", AppConfig.getInstance().getAppVersion() == null ? "" : AppConfig.getInstance().getAppVersion());
        formBuilder.add("androidChannelId", AppConfig.getInstance().getChannelName());
        if (AppConfig.getInstance().isLoggedIn()) {
            formBuilder.add("uid", AppConfig.getInstance().getUid());
        } else {
            formBuilder.add("uid", String.valueOf("0"));
        }

        // Only a FormBody can be read field by field, so any other body type adds nothing to the
        // sign.
        FormBody body = null;
        if (origin.body() instanceof FormBody) {
            body = (FormBody) origin.body();
        }
        try {
            String encryptKey=null;
            if (AppConfig.getInstance().isLoggedIn()) {
                encryptKey = AppConfig.getInstance().getEncryptedKey();
            } else {
                encryptKey = AppConfig.getInstance().getEncryptedUrl();
            }
            String paramStr = buildParamString(body, formBuilder.build(), encryptKey);
            String digest = DigestUtils.digest(paramStr.getBytes());
            formBuilder.add("sign", digest);
        } catch (Exception ignore) {
        }

        StringBuffer sb = new StringBuffer();
        // The new body is the common form, then & and the original body text, for example
        // device=Android&...&sign=X&name=a.
        sb.append(bodyToString(formBuilder.build()));
        if (origin.body() != null) {
            sb.append("&");
            sb.append(bodyToString(origin.body()));
        }
        // PUT always gets the rebuilt form body, even when it had no original body or a multipart
        // one.
        if ("PUT".equals(origin.method())) {
            requestBuilder.put(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), sb.toString()));
        } else if (origin.body() != null) {

            MediaType mediaType = origin.body().contentType();
            // Multipart bodies are left as they are, so such uploads go out without the common
            // fields or sign. A body with no content type is rewritten.
            if (mediaType == null || !"multipart".equals(mediaType.type())) {
                requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), sb.toString()));
            }
        }
    }


    /**
     * 按照key的字典序进行排序
     *
     * @return 返回需要加签的字符串
     */
    private String buildParamString(FormBody body, FormBody formBody, String keySecret) {
        StringBuffer sb = new StringBuffer();
        try {

            // The TreeMap uses keyComparator for equality too, so names that differ only in case,
            // like Uid and uid, share one entry.
            Map<String, String> map = new TreeMap<String, String>(keyComparator);
            if (body != null) {
                int size = body.size();
                for (int i = 0; i < size; i++) {
                    if (body.encodedName(i).contains("%5B%5D")) {
                        continue;
                    }
                    // A repeated name keeps its last value here, whereas the GET path drops names
                    // that have more than one value.
                    map.put(body.name(i), body.value(i));
                }
            }
            if (formBody != null) {
                int formSize = formBody.size();
                for (int j = 0; j < formSize; j++) {
                    if (formBody.encodedName(j).contains("%5B%5D")) {
                        continue;
                    }
                    // Common fields are put last, so they overwrite a caller field with the same
                    // name.
                    map.put(formBody.name(j), formBody.value(j));
                }
            }
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                sb.append(map.get(iter.next()));
            }
            sb.append(keySecret);
        } catch (Exception e) {
        }
        return sb.toString();
    }

}
