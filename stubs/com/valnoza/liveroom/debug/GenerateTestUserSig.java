// Stands in for the user-signature helper of Tencent's MLVB LiveRoom component (see MLVBLiveRoom): there is
// no SDK secret here, so no signature is made.
package com.valnoza.liveroom.debug;

public final class GenerateTestUserSig {

    private GenerateTestUserSig() {
    }

    public static String genTestUserSig(String userId) {
        return "";
    }
}
