/*
 * Serializable holder for a version-check reply: latest version, content text, numeric type, title
 * and store URL.
 */
package com.valnoza.ui.main.me.setting.bean;

import java.io.Serializable;

/**
 * 类描述：检测版本更新
 */

public class VersionBean implements Serializable {
    public String latest_version;
    public String content;
    public int type;
    public String title;
    public String appstore_url;
}
