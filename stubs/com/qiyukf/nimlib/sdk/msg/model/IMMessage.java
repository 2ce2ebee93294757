// Stand-in for Qiyu (NetEase) customer-service SDK (NIM part) interface com.qiyukf.nimlib.sdk.msg.model.IMMessage (not served on Maven Central).
package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    String getSessionId();
}
