/*
 * Builds one shared Retrofit instance over an OkHttpClient and hands out service proxies from it.
 * Each call first passes the signing interceptor, which adds common device and user parameters and
 * a signature. It then passes the reporting interceptor, which records certain URLs into
 * ReportConstant and rewraps host-lookup and connect failures. The logging interceptor sits at
 * network level, so it prints each request as finally sent. Host names resolve through
 * HttpDnsResolver, and the client builder must be fully configured before initRetrofit builds it,
 * because the client and base URL are fixed at that moment.
 */
package com.valnoza.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.other.constant.ReportConstant;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.sign.SignUtils2;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * <p>描述：retrofit+rxjava+okhttp进行网络请求处理,通过ApiClient.createService方法创建出来</p>
 * 1. {@link #initRetrofit()}方法初始化Retrofit<br>
 * 2. {@link #createService(Class)}方法创建出Retrofit相应的接口<br>
 * 3. 通过{@link #getInstance()}获取对应ApiClient对象单例<br>
 */
public class ApiClient {
    /**
     * Shared Gson with default settings; CityListLoader parses its city arrays with it.
     */
    public static Gson gson = new Gson();
    /** The same Gson, under the name some screens use. */
    public static final Gson GSON = gson;
    public static final String TAG = "e";

    /**
     * Private, so instances come only from InstanceHolder. Field initializers have already run
     * when this body starts, so the interceptors and clientBuilder exist here. Application
     * interceptors run in the order added, so signing happens before reporting, and
     * reportInterceptor sees the signed URL.
     */
    private ApiClient() {
        // 50 s to connect and 60 s per read; retryOnConnectionFailure lets OkHttp retry some
        // connection failures before a ConnectException reaches reportInterceptor.
        clientBuilder.connectTimeout(50, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        // BODY logs headers and full bodies of every request and response, including the common
        // parameters and sign.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(signInterceptor);
        clientBuilder.addNetworkInterceptor(loggingInterceptor);
        clientBuilder.addInterceptor(reportInterceptor);
        // The resolver is created here from the application context on first use.
        clientBuilder.dns(HttpDnsResolver.getInstance(YiApplication.getInstance()));
        // Must stay last: initRetrofit calls clientBuilder.build(), which captures the builder's
        // settings at that point, so later builder changes would not reach this client.
        initRetrofit();
    }

    /**
     * Each call makes a new proxy from the current Retrofit. A proxy keeps the Retrofit, and so
     * the base URL and client, that it was made from, even if initRetrofit runs again later.
     */
    public static <T> T createService(Class<T> service) {
        return getInstance().retrofit.create(service);
    }

    /************************以下和Retrofit的配置相关************************/

    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            // Sends each log line to LogUtils instead of the default logger.
            LogUtils.log(message);
        }
    });

    /**
     * 为每个请求添加公共参数，并按参数名排序后计算签名
     */
    private Interceptor signInterceptor = new Interceptor() {

        // Orders keys by their lower-cased form, so 'Age' sorts before 'device'. In the POST
        // TreeMap, two names that differ only in case share one entry.
        private Comparator<String> keyComparator = new Comparator<String>() {
            public int compare(String s1, String s2) {
                return s1.toLowerCase().compareTo(s2.toLowerCase());
            }
        };

        // Only GET is signed in the URL. Every other method, including HEAD and DELETE, takes the
        // body path, where a bodiless non-PUT request is sent unchanged.
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder newRequest = request.newBuilder();
            if ("GET".equals(request.method())) {
                signGetRequest(request, newRequest);
            } else {
                signPostRequest(request, newRequest);
            }
            return chain.proceed(newRequest.build());
        }

        // Builds the common parameters as a separate form, signs them together with the caller's
        // form fields, then replaces the body with the common pairs plus sign, followed by '&' and
        // the original body text. Example: an original body name=a&Age=3 becomes
        // device=Android&version=...&uid=...&sign=...&name=a&Age=3.
        private void signPostRequest(Request request, Request.Builder newRequest) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("device", "Android");
            formBuilder.add("version", CommonUtils.getAppVersion(YiApplication.getInstance()));
            formBuilder.add("deviceId", CommonUtils.getDeviceId());
            formBuilder.add("timestamp", String.valueOf(System.currentTimeMillis()));
            // A null region is sent as an empty value, so the key is always present and adds an
            // empty string to the signature.
            formBuilder.add("regionId", AppConfig.getInstance().getRegion() == null ? "" : AppConfig.getInstance()
                    .getRegion());
            formBuilder.add("androidChannelId", AppConfig.getInstance().getChannel());
            // Logged-out users send uid "0".
            if (AppConfig.getInstance().isLoggedIn()) {
                formBuilder.add("uid", AppConfig.getInstance().getUid());
            } else {
                formBuilder.add("uid", String.valueOf("0"));
            }
            // Only a FormBody's fields are signed. JSON, multipart or other bodies leave this
            // null, so only the common parameters are signed.
            FormBody bodyPostParam = null;
            if (request.body() instanceof FormBody) {
                bodyPostParam = (FormBody) request.body();
            }
            // The form is built for signing before 'sign' is added, so the signature never covers
            // itself. Any exception here leaves the request without a sign parameter instead of
            // failing it.
            try {
                String signedKey = (AppConfig.getInstance().isLoggedIn() ? AppConfig.getInstance()
                        .getSignedAuthCode() : AppConfig.getInstance().getSignedUid());
                String signParamStr = buildSignParams(bodyPostParam, formBuilder.build(), signedKey);
                String sign = SignUtils2.sign(signParamStr.getBytes());
                formBuilder.add("sign", sign);
            } catch (Exception e) {
            }
            // The common part comes first. For a non-form body, its raw text, such as JSON, is
            // joined after the encoded pairs.
            StringBuffer paramBufferStr = new StringBuffer();
            paramBufferStr.append(bodyToString(formBuilder.build()));
            if (request.body() != null) {
                paramBufferStr.append("&");
                paramBufferStr.append(bodyToString(request.body()));
            }
            // PUT always gets the rebuilt form body. With no original body, it holds just the
            // common parameters and sign.
            if ("PUT".equals(request.method())) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                        paramBufferStr
                                .toString());
                newRequest.put(requestBody);
            } else {
                // Without a body the request is left as it was, and the parameters and sign built
                // above are dropped.
                if (request.body() == null) {
                    return;
                }
                MediaType type = request.body().contentType();
                // Multipart uploads are sent untouched and unsigned.
                if (type != null && "multipart".equals(type.type())) {
                    return;
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                        paramBufferStr
                                .toString());
                // post() sets the method to POST along with the new form-encoded body.
                newRequest.post(requestBody);
            }
        }

        // Returns the values of both forms in case-insensitive key order, joined without
        // separators, followed by signedPrefix. Names whose encoded form contains %5B%5D, the
        // percent-encoded [] of array fields, are left out. Common parameters are put second, so
        // they replace a caller field of the same name, and among repeated names the last one
        // wins. Example, ignoring the common parameters: fields b=2 and A=1 with key K give "12K".
        // On an exception, the partial string built so far is returned.
        private String buildSignParams(FormBody requestBodyStr, FormBody paramsFormBodyStr, String signedPrefix) {
            StringBuffer signPostParamStr = new StringBuffer();
            try {
                Map<String, String> paramsMap = new TreeMap<>(keyComparator);
                if (null != requestBodyStr) {
                    int requestCount = requestBodyStr.size();
                    for (int j = 0; j < requestCount; j++) {
                        if (!requestBodyStr.encodedName(j).contains("%5B%5D")) {
                            paramsMap.put(requestBodyStr.name(j), requestBodyStr.value(j));
                        }
                    }
                }
                if (null != paramsFormBodyStr) {
                    int paramsCount = paramsFormBodyStr.size();
                    for (int i = 0; i < paramsCount; i++) {
                        if (!paramsFormBodyStr.encodedName(i).contains("%5B%5D")) {
                            paramsMap.put(paramsFormBodyStr.name(i), paramsFormBodyStr.value(i));
                        }
                    }
                }
                Set<String> paramsKeys = paramsMap.keySet();
                for (String key : paramsKeys) {
                    signPostParamStr.append(paramsMap.get(key));
                }
                signPostParamStr.append(signedPrefix);
            } catch (Exception e) {
            }
            return signPostParamStr.toString();
        }

        // Adds the common parameters to the query, then signs all single-valued query values in
        // case-insensitive name order. The call's own query parameters take part in the signature.
        private void signGetRequest(Request request, Request.Builder newRequest) {
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
            httpUrlBuilder.addQueryParameter("device", "Android");
            httpUrlBuilder.addQueryParameter("version", CommonUtils.getAppVersion(YiApplication.getInstance()));
            httpUrlBuilder.addQueryParameter("deviceId", CommonUtils.getDeviceId());
            httpUrlBuilder.addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));
            httpUrlBuilder.addQueryParameter("regionId", AppConfig.getInstance().getRegion() == null ? "" : AppConfig.getInstance()
                    .getRegion());
            httpUrlBuilder.addQueryParameter("androidChannelId", AppConfig.getInstance().getChannel());
            if (AppConfig.getInstance().isLoggedIn()) {
                httpUrlBuilder.addQueryParameter("uid", AppConfig.getInstance().getUid());
            } else {
                httpUrlBuilder.addQueryParameter("uid", String.valueOf("0"));
            }
            HttpUrl tempUrl = httpUrlBuilder.build();

            // queryParameterNames is a set, so each name appears once here even when it is
            // repeated in the URL.
            Set<String> tempNames = tempUrl.queryParameterNames();
            List<String> names = new ArrayList<>(tempNames);
            Collections.sort(names, keyComparator);

            StringBuffer signParam = new StringBuffer();
            for (String name : names) {
                if (name.contains("[]")) {
                    continue;
                }
                List<String> values = tempUrl.queryParameterValues(name);
                if (null != values) {
                    // A name with several values, e.g. id=1&id=2, stays in the URL but is left out
                    // of the signature. If the call already has a uid or timestamp query, that
                    // name now has two values and drops out too.
                    if (values.size() == 1) {
                        signParam.append(values.get(0));
                    } else {
                        continue;
                    }
                }
            }
            try {
                // Same secret choice as the POST path: the signed auth code when logged in,
                // otherwise the signed uid. If signing throws, the URL goes out without sign.
                String key = (AppConfig.getInstance().isLoggedIn() ? AppConfig.getInstance()
                        .getSignedAuthCode() : AppConfig.getInstance().getSignedUid());
                signParam.append(key);
                String sign = SignUtils2.sign(signParam.toString().getBytes());
                httpUrlBuilder.addQueryParameter("sign", sign);
            } catch (Exception e) {

            }
            // The builder still holds the common parameters, so the sent URL carries them plus
            // sign.
            newRequest.url(httpUrlBuilder.build());
        }

        // Writes a body into an okio Buffer and reads it back as UTF-8. A null body gives an empty
        // string, and an IOException gives a fixed literal in place of the body text.
        private String bodyToString(final RequestBody request) {
            try {
                final Buffer buffer = new Buffer();
                if (request != null)
                    request.writeTo(buffer);
                else
                    return "";
                return buffer.readUtf8();
            } catch (final IOException e) {
                return "did not work";
            }
        }
    };

    /**
     * 根据请求地址记录上报数据，并把域名解析和连接失败包装成TimeOutException
     */
    private Interceptor reportInterceptor = new Interceptor() {
        // Records the full URL, which already includes the common parameters and sign, under the
        // first matching path fragment, then proceeds. Matching is by substring, so the order of
        // the checks matters. For example, search_fulldress_list has to be tested before
        // fulldress_list, which it contains. Errors while recording are swallowed so they never
        // block the request.
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder newRequest = request.newBuilder();
            try {
                String urlStr = request.url().toString();
                if (!TextUtils.isEmpty(urlStr)) {
                    // Product detail URLs are keyed by their pid query value, and a URL without
                    // pid passes a null key.
                    if (urlStr.contains("v1/productDetail")) {
                        Uri uri = Uri.parse(urlStr);
                        ReportConstant.getInstance().putExtra(uri.getQueryParameter("pid"), urlStr);
                    } else if (urlStr.contains("ab/sharePhotoList")) {
                        ReportConstant.getInstance().setFieldE(urlStr);
                    } else if (urlStr.contains("BRAND_V3")) {
                        ReportConstant.getInstance().setFieldF(urlStr);
                    } else if (urlStr.contains("v3/homeList")) {
                        ReportConstant.getInstance().setFieldO(urlStr);
                    } else if (urlStr.contains("v1/productList")) {
                        if (urlStr.contains("product_list")) {
                            ReportConstant.getInstance().setFieldD(urlStr);
                        } else if (urlStr.contains("search_fulldress_list")) {
                            ReportConstant.getInstance().setFieldJ(urlStr);
                        } else if (urlStr.contains("fulldress_list")) {
                            ReportConstant.getInstance().setFieldG(urlStr);
                        }
                    } else if (urlStr.contains("v2/productList")) {
                        if (urlStr.contains("SHORT_LIST")) {
                            Uri uri = Uri.parse(urlStr);
                            // SHORT_LIST URLs are keyed by their searchKey query value.
                            ReportConstant.getInstance().putProperty(uri.getQueryParameter("searchKey"), urlStr);
                        } else if (urlStr.contains("RECOMMEND_FEED")) {
                            ReportConstant.getInstance().setFieldD(urlStr);
                        } else if (urlStr.contains("RADIO_SHORT_LIST")) {
                            Uri uri = Uri.parse(urlStr);
                            ReportConstant.getInstance().putProperty(uri.getQueryParameter("searchKey"), urlStr);
                        }
                    } else if (urlStr.contains("v3/searchProductList")) {
                        ReportConstant.getInstance().setFieldI(urlStr);
                    } else if (urlStr.contains("product_wish_list")) {
                        ReportConstant.getInstance().setFieldK(urlStr);
                    } else if (urlStr.contains("page/posting")) {
                        ReportConstant.getInstance().setFieldL(urlStr);
                    } else if (urlStr.contains("page/onSalePage")) {
                        ReportConstant.getInstance().setFieldM(urlStr);
                    } else if (urlStr.contains("v2/saleProductList")) {
                        ReportConstant.getInstance().setFieldN(urlStr);
                    } else if (urlStr.contains("v1/productSearch")) {
                        ReportConstant.getInstance().setFieldH(urlStr);
                    }
                }
            } catch (Exception ex) {
                //数据上报，异常不提示
            }
            // newRequest is an unchanged copy. Only UnknownHostException and ConnectException
            // become TimeOutException carrying the URL, while other IOExceptions, such as read
            // timeouts, propagate as they are. Because TimeOutException is an IOException, callers
            // catching IOException still see it.
            try {
                return chain.proceed(newRequest.build());
            } catch (UnknownHostException e) {
                throw new TimeOutException(e, request.url().toString());
            } catch (ConnectException e) {
                throw new TimeOutException(e, request.url().toString());
            }

        }
    };

    /**
     * Holds the OkHttp settings that each initRetrofit call builds a client from.
     */
    private OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    /**
     * Replaced on each initRetrofit call; createService reads it at call time.
     */
    private Retrofit retrofit;

    /**
     * The first call constructs the client, which also creates the DNS resolver and reads the base
     * URL.
     */
    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calling this again picks up a changed base URL, but only for services created afterwards.
     * StringConverterFactory is registered before Gson because Retrofit asks factories in order,
     * so String bodies and results are handled as plain text and every other type goes to Gson.
     * The RxJava adapter lets service methods return Observables.
     */
    public void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(getBaseUrl())
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Name of the Java system property that points the app at another backend: runs and tests set
     * it to the base URL of the stand-in server on this machine.
     */
    public static final String BASE_URL_PROPERTY = "valnoza.api.baseUrl";

    /**
     * The production gateway the code names (SysInfoActivity's first server choice).
     */
    public static final String DEFAULT_BASE_URL = "https://api.shop.example/gw/";

    /**
     * Base URL for the Retrofit services: the system property when set, else the address that the
     * handshake stored (AppConfig's api base url), else the production gateway.
     */
    public static String getBaseUrl() {
        // The property wins over any stored value, and an empty property counts as unset. Retrofit
        // rejects a base URL whose path does not end in '/', so whichever value is used needs one.
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        String current = AppConfig.getInstance().getCurrentCity();
        return TextUtils.isEmpty(current) ? DEFAULT_BASE_URL : current;
    }

    /**
     * The JVM initializes this holder, and so constructs ApiClient, once, on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

}
