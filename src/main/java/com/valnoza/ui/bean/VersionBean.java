/*
 * Describes an app update: title, text, an int type, a download URL and patch fields.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {

    public String title;
    public String content;
    public int type;
    public String updateUrl;
    public String patchUrl;
    public String applyPatch;
}
