/*
 * Records tracking values from outgoing request URLs, then sends each request on and turns
 * host-lookup and connect failures into TimeOutException. Each URL is matched by substring against
 * a fixed chain of paths. Only the first matching branch records anything, passing the full URL to
 * a ReportConstant method. An error while tracking never stops the request.
 */
package com.valnoza.network;

import android.net.Uri;
import android.text.TextUtils;

import com.valnoza.other.constant.ReportConstant;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description : 上传打点 Interceptor
 */
class ReportInterceptor implements Interceptor {
    final NetworkClient client;

    ReportInterceptor(NetworkClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The builder is made from the original request with no changes, so the call goes on with
        // an equal copy.
        Request.Builder requestBody = originalRequest.newBuilder();

        //上传打点key
        try {
            String url = originalRequest.url().toString();
            if (!TextUtils.isEmpty(url)) {
                // The checks run top to bottom and the first hit wins, so a URL that contains
                // several of these substrings is recorded only once.
                if (url.contains("v1/productDetail")) {
                    // Uri.getQueryParameter returns null when "pid" is absent, so null is passed
                    // as the key in that case.
                    ReportConstant.getInstance().putPageParam(
                            Uri.parse(url).getQueryParameter("pid"), url);
                } else if (url.contains("ab/sharePhotoList")) {
                    ReportConstant.getInstance().setSourcePage(url);
                } else if (url.contains("BRAND_V3")) {
                    ReportConstant.getInstance().setChannel(url);
                } else if (url.contains("v3/homeList")) {
                    ReportConstant.getInstance().setCurrentPage(url);
                } else if (url.contains("v1/productList")) {
                    if (url.contains("product_list")) {
                        ReportConstant.getInstance().setReferrerPage(url);
                    } else if (url.contains("search_fulldress_list")) {
                        ReportConstant.getInstance().setTerm(url);
                    }else if (url.contains("fulldress_list")) {
                        ReportConstant.getInstance().setCampaign(url);
                    }
                } else if (url.contains("v2/productList")) {
                    if (url.contains("SHORT_LIST")) {
                        ReportConstant.getInstance().putExtraParam(
                                Uri.parse(url).getQueryParameter("searchKey"), url);
                    } else if (url.contains("RECOMMEND_FEED")) {
                        ReportConstant.getInstance().setReferrerPage(url);
                    } else if (url.contains("RADIO_SHORT_LIST")) {
                        ReportConstant.getInstance().putExtraParam(
                                Uri.parse(url).getQueryParameter("searchKey"), url);
                    }
                } else if (url.contains("product_wish_list")) {
                    ReportConstant.getInstance().setShopId(url);
                } else if (url.contains("page/posting")) {
                    ReportConstant.getInstance().setBrandId(url);
                } else if (url.contains("page/onSalePage")) {
                    ReportConstant.getInstance().setProductId(url);
                }else if (url.contains("v2/saleProductList")) {
                    ReportConstant.getInstance().setOrderId(url);
                }else if (url.contains("v1/productSearch")) {
                    ReportConstant.getInstance().setMedium(url);
                }
            }
        } catch (Exception e) {
        }


        // Only UnknownHostException and ConnectException are wrapped with the request URL. Other
        // IOExceptions, such as read timeouts, propagate unchanged.
        try {
            Response innerResponse = chain.proceed(requestBody.build());
            return innerResponse;
        } catch (UnknownHostException e) {
            throw new TimeOutException(e, originalRequest.url().toString());
        } catch (ConnectException e) {
            throw new TimeOutException(e, originalRequest.url().toString());
        }
    }
}
