/*
 * Holds a serializable curated brand collection. It has targeting fields for users, devices,
 * regions and a membership-day range, plus display weight, visibility and names, all as strings,
 * together with its brand items.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 品牌精选的外部实体
 */

public class BrandHallBean implements Serializable{
    public String id;
    public String toAllUsers;
    public String toAllDevices;
    public String deviceTypes;
    public String toAllRegions;
    public String regionIds;
    public String minMembershipDays;
    public String maxMembershipDays;
    public String collectionType;
    public String weight;
    public String isShow;
    public String collectionEnName;
    public String collectionZhName;
    public String userTypes;
    public List<BrandHallItemBean> collectionItems;
}
