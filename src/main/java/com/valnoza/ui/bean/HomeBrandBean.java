/*
 * One brand in a home brand collection, with all fields as strings: ids, English and Chinese
 * names, sort order, profile and cover image.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class HomeBrandBean implements Serializable {

    public String id;
    public String brandCollectionId;
    public String brandId;
    public String brandEnName;
    public String brandZhName;
    public String sort;
    public String brandProfile;
    public String coverImgUrl;
}
