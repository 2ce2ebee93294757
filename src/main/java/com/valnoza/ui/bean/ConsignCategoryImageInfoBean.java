/*
 * Describes one photo slot of a recycling category, with the path of an uploaded image and the
 * path of a pending one. The three boolean flags track upload state and do not appear in the
 * sample above.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 回收品类图片
 */
public class ConsignCategoryImageInfoBean implements Serializable {

    /**
     * imageType : front_E5B7A6
     * imageTypeName : 正面
     * isNecessary : 1
     * uploadedImagePath : Ie_E5A789E5AB82.jpg
     * willUploadImagePath : he_E5A789E5AB82.jpg
     */

    public String imageType;
    public String imageTypeName;
    /**
     * An int flag rather than a boolean; the sample shows 1 for the front photo.
     */
    public int isNecessary;
    public String uploadedImagePath;
    public String willUploadImagePath;
    public String defaultImageUrl;
    public boolean isUploading;
    public boolean isUploadSuccess;
    public boolean isUploadError;
}
