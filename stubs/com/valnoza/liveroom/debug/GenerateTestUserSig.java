// Stands in for the user-signature helper of Tencent's MLVB LiveRoom component (see MLVBLiveRoom). Tencent's
// helper signs "identifier, sdkappid, time, expire" with HMAC-SHA256 under the app's SDK secret, which is not
// in the tree; here the same kind of signature is made under a local secret, and the stand-in room service
// (MLVBLiveRoomImpl.login) checks it: a missing, forged or expired signature is refused.
package com.valnoza.liveroom.debug;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class GenerateTestUserSig {

    /** Signatures last this long (seconds), as in Tencent's demo (7 days). */
    public static final int EXPIRETIME = 604800;

    /** The stand-in service's own key (not the app's Tencent secret, which is not known). */
    private static final String SECRETKEY = "valnoza-standin-live-room";

    private GenerateTestUserSig() {
    }

    public static String genTestUserSig(String userId) {
        return sign(userId, System.currentTimeMillis() / 1000, EXPIRETIME);
    }

    /** "time.expire.base64(hmac)" for the user. */
    public static String sign(String userId, long time, long expire) {
        return time + "." + expire + "." + hmac(userId, time, expire);
    }

    /** Whether sig was made by sign() for this user and has not expired at nowSeconds. */
    public static boolean verify(String userId, String sig, long nowSeconds) {
        if (userId == null || sig == null) {
            return false;
        }
        String[] parts = sig.split("\\.", 3);
        if (parts.length != 3) {
            return false;
        }
        try {
            long time = Long.parseLong(parts[0]);
            long expire = Long.parseLong(parts[1]);
            return parts[2].equals(hmac(userId, time, expire)) && nowSeconds <= time + expire;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String hmac(String userId, long time, long expire) {
        String content = "TLS.identifier:" + userId + "\nTLS.sdkappid:0\nTLS.time:" + time + "\nTLS.expire:" + expire + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
