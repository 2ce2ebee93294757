package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 预约快递公司人bean
 */
public class CourierCompayBean implements Serializable {

    /**
     * companyName : 顺丰
     * companyLogo : companyLogo
     * companyContact : sdsdsd
     * id : 1
     */

    public String companyName;
    public String companyLogo;
    public String companyContact;
    /**
     * id is a string here, unlike the int ids in other beans.
     */
    public String id;
}
