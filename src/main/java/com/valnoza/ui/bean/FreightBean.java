/*
 * Freight cost data held as display strings: a price, a title and a description.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

//物流费用
public class FreightBean implements Serializable {

    public String freightPrice;//含运费
    public String freightTitle;//含运费实测数值
    public String freightDesc;//介绍
}
