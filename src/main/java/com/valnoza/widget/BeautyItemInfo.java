/*
 * Holds one beauty item's preference key, title, icon path and current value. The panel's download
 * listener updates the value and stores it under the key.
 */
package com.valnoza.widget;

class BeautyItemInfo {
    final BeautySettingPannel pannel;
    public String key;
    public String title;
    public String iconPath;
    public String value;

    public BeautyItemInfo(BeautySettingPannel pannel, String key, String title, String iconPath, String value) {
        this.pannel = pannel;
        this.key = key;
        this.title = title;
        this.iconPath = iconPath;
        this.value = value;
    }
}
