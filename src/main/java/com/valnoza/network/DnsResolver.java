/*
 * Resolves host names for OkHttp through the HttpDns service and falls back to the system resolver
 * when that service gives no answer. A single instance is kept, built from the first context
 * passed in. It enables HTTPS lookups and pre-resolves a fixed set of API hosts.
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
 * description : Dns解析
 */
public class DnsResolver implements Dns {

    HttpDnsService httpDnsService;

    private static DnsResolver instance = null;
    private DnsResolver(Context context) {
        httpDnsService = HttpDns.getService(context,
                AppConfig.getInstance().httpDnsAccountId);
        // 设置是否启用https请求
        httpDnsService.setHTTPSRequestEnabled(true);
        // 设置预解析域名
        httpDnsService.setPreResolveHosts(
                new ArrayList<String>(
                        Arrays.asList("api.shop.example","api.shop-cn.example","testapi.shop.example")));
    }

    /**
     * Only the first call's context is used to create the service; contexts passed later are
     * ignored.
     */
    public static DnsResolver getInstance(Context context){
        if(instance == null){
            instance = new DnsResolver(context);
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if(httpDnsService!=null){
            // A null or empty answer falls through to Dns.SYSTEM. A returned IP string is turned
            // into addresses by getAllByName, which does not perform a lookup for a literal IP.
            String ipStr = httpDnsService.getIpByHostAsync(hostname);
            if(ipStr!=null && !"".equals(ipStr)){
                return Arrays.asList(InetAddress.getAllByName(ipStr));
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
