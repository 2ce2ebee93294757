/*
 * Implements OkHttp's Dns by asking an HttpDns service first and falling back to the system
 * resolver. A single instance is created lazily from the first Context passed in. The constructor
 * enables HTTPS for the service's own queries and registers hosts to resolve ahead of time.
 */
package com.valnoza.network;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.valnoza.core.AppConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * <p>描述：优先使用HttpDns解析域名，解析不到时回退到系统DNS</p>
 */
public class HttpDnsResolver implements Dns {

    HttpDnsService httpDnsService;

    private static HttpDnsResolver instance = null;

    private HttpDnsResolver(Context context) {
        AppConfig.getInstance();
        httpDnsService = HttpDns.getService(context, AppConfig.pushAppKey);
        httpDnsService.setHTTPSRequestEnabled(true);
        httpDnsService.setPreResolveHosts(new ArrayList<>(Arrays.asList("api.vendor.example", "api-cn.vendor.example",
                "testapi.vendor.example")));
    }

    /**
     * The context is used only on the first call; later calls return the existing instance.
     */
    public static HttpDnsResolver getInstance(Context context) {
        if (instance == null) {
            instance = new HttpDnsResolver(context);
        }
        return instance;
    }


    /**
     * The service returns at most one address string. getAllByName parses an IP literal without a
     * DNS query, so the result holds that one address. A null or empty answer falls back to
     * Dns.SYSTEM.
     */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String ip = null;
        if (null != httpDnsService) {
            ip = httpDnsService.getIpByHostAsync(hostname);
        }
        if (null != ip && !"".equals(ip)) {
            return Arrays.asList(InetAddress.getAllByName(ip));
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
