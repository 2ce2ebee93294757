/*
 * Final step of a refund application chain: it takes the file part map and returns the Observable
 * from ApiService.applyRefund. That multipart request carries device, version, identity, channel
 * and optional refund fields, plus a sign part. The sign part is a digest of the same field
 * values, joined in case-insensitive key order and followed by a key chosen by login state. The
 * text parts and the signed values must therefore be kept in step.
 */
package com.valnoza.network.api;

import android.text.TextUtils;

import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.NetworkClient;
import com.valnoza.network.ApiService;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.sign.DigestUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Func1;

class SignedRequestFunc implements Func1<Map<String, RequestBody>, rx.Observable<ResultEntity>> {
    final ProductApi api;
    /**
     * reasonId, orderId and review are optional. TextUtils.isEmpty treats both null and empty as
     * absent, and absent values are left out of both the parts and the signature.
     */
    final String reasonId;
    final String orderId;
    final String review;

    SignedRequestFunc(ProductApi api, String reasonId, String orderId, String review) {
        this.api = api;
        this.reasonId = reasonId;
        this.orderId = orderId;
        this.review = review;
    }

    public rx.Observable<ResultEntity> buildSignedRequest(Map<String, RequestBody> filePartMap) {
        // The timestamp is read once and used for both the curTime part and the signed timestamp,
        // so the two always match.
        String timestamp = String.valueOf(System.currentTimeMillis());
        RequestBody device = RequestBody.create(MediaType.parse("text/plain"), "Android");
        RequestBody version = RequestBody.create(MediaType.parse("text/plain"), CommonUtils.getVersionName(YiApplication.getInstance()));
        RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"), CommonUtils.getDeviceId());
        // The uid part and the signed uid both come from AppConfig's getDeviceId, while the
        // deviceId part uses CommonUtils.getDeviceId.
        RequestBody uid = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getDeviceId());
        RequestBody curTime = RequestBody.create(MediaType.parse("text/plain"), timestamp);
        // A null app version is sent as an empty string, and the signature below makes the same
        // substitution.
        RequestBody regionId = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getAppVersion() == null ? "" : AppConfig.getInstance().getAppVersion());
        RequestBody channel = RequestBody.create(MediaType.parse("text/plain"), AppConfig.getInstance().getChannelName());
        // Optional parts stay null when their value is absent and are passed to applyRefund as
        // null.
        RequestBody reason = null;
        RequestBody order = null;
        RequestBody reviewPart = null;
        if (!TextUtils.isEmpty(reasonId)) {
            reason = RequestBody.create(MediaType.parse("text/plain"), reasonId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            order = RequestBody.create(MediaType.parse("text/plain"), orderId);
        }
        if (!TextUtils.isEmpty(review)) {
            reviewPart = RequestBody.create(MediaType.parse("text/plain"), review);
        }

        // Values are concatenated in case-insensitive key order to build the signature
        TreeMap<String, String> signMap = new TreeMap<>(new CaseInsensitiveKeyComparator(this));
        // Each value here mirrors the value sent in the matching part; changing only one side
        // makes the digest disagree with the sent fields.
        signMap.put("device", "Android");
        signMap.put("version", CommonUtils.getVersionName(YiApplication.getInstance()));
        signMap.put("deviceId", CommonUtils.getDeviceId());
        signMap.put("uid", AppConfig.getInstance().getDeviceId());
        signMap.put("timestamp", timestamp);
        signMap.put("regionId", AppConfig.getInstance().getAppVersion() == null ? "" : AppConfig.getInstance().getAppVersion());
        signMap.put("androidchannelId", AppConfig.getInstance().getChannelName());
        if (!TextUtils.isEmpty(reasonId)) {
            signMap.put("reasonId", reasonId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            signMap.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(review)) {
            signMap.put("review", review);
        }
        StringBuffer sb = new StringBuffer();
        // Only values are appended, not keys. In case-insensitive order they come out as
        // androidchannelId, device, deviceId, orderId, reasonId, regionId, review, timestamp, uid,
        // version, with absent optional keys skipped.
        Iterator keyIterator = signMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            sb.append(signMap.get(key));
        }
        // getEncryptedKey is appended when the user is logged in and getEncryptedUrl otherwise;
        // the digest covers the result, turned into bytes with the platform default charset.
        String sign = DigestUtils.digest(sb.append(AppConfig.getInstance().isLoggedIn() ? AppConfig.getInstance().getEncryptedKey() : AppConfig.getInstance().getEncryptedUrl()).toString().getBytes());
        // The signature travels as its own text part, in the fifth argument position of
        // applyRefund.
        RequestBody body3 = RequestBody.create(MediaType.parse("text/plain"), sign);
        return NetworkClient.createService(ApiService.class).applyRefund(device, version, deviceId, uid, body3, curTime, regionId, channel, reason, order, reviewPart, filePartMap);
    }

    @Override
    public rx.Observable<ResultEntity> call(Map<String, RequestBody> filePartMap) {
        return this.buildSignedRequest(filePartMap);
    }
}
