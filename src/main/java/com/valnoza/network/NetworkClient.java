/*
 * Builds the one Retrofit client the app shares and hands out service proxies from it. The
 * constructor creates both interceptors before configuring OkHttp, because initHttpClient
 * registers them. initRetrofit comes last because it builds from that configured builder. The
 * public Gson instance is also used by the mappers to parse response data.
 */
package com.valnoza.network;

import com.google.gson.Gson;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * description : 请求Client
 */
public class NetworkClient {

    public static final String TAG = NetworkClient.class.getSimpleName();

    public static Gson gson = new Gson();

    private Retrofit retrofit;
    private Interceptor reportInterceptor;
    private Interceptor headerInterceptor;
    private OkHttpClient.Builder httpClient;

    NetworkClient() {
        reportInterceptor = new ReportInterceptor(this);
        headerInterceptor = new SignInterceptor(this);

        initHttpClient();
        initRetrofit();
    }

    public static NetworkClient getInstance() {
        return ClientHolder.CLIENT;
    }

    /**
     * Each call asks Retrofit for a new proxy of the given interface, and every proxy is backed by
     * the same client.
     */
    public static <T> T createService(Class<T> service) {
        Retrofit retrofit = getInstance().retrofit;
        return retrofit.create(service);
    }

    private void initHttpClient() {
        httpClient = new OkHttpClient.Builder();
        // Connecting waits up to 50 s and reading up to 60 s, and OkHttp may retry a failed
        // connection.
        httpClient.connectTimeout(50L, TimeUnit.SECONDS);
        httpClient.readTimeout(60L, TimeUnit.SECONDS);
        httpClient.retryOnConnectionFailure(true);


        // 添加拦截器
        httpClient.addInterceptor(headerInterceptor);
        httpClient.addInterceptor(reportInterceptor);

        //Dns
        httpClient.dns(DnsResolver.getInstance(YiApplication.getInstance()));

        // Pins the API's wildcard domain to one SHA-256 key; a server chain without that key fails
        // the TLS handshake.
        httpClient.certificatePinner(new CertificatePinner.Builder()
                .add("*.shop.example", "sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=")
                .build());


    }

    /**
     * The base URL is read when this runs, so a later call rebuilds Retrofit with the current
     * value. The string converter is registered first, so it is tried before Gson.
     */
    public void initRetrofit() {
        retrofit = new Retrofit.Builder().client(httpClient.build()).baseUrl(ApiClient.getBaseUrl())
                .addConverterFactory(new StringConverterFactory()).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    }

    /**
     * Reads JSON text into beans with the shared Gson.
     */
    public static class GsonUtils {

        private GsonUtils() {
        }

        public static <T> T fromJson(String json, Class<T> type) {
            return gson.fromJson(json, type);
        }
    }
}
