/*
 * Serializable holder for one reservable delivery date, its time periods and the double-box
 * details.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DeliveryReserveTimeBean implements Serializable{

    public String date;
    public List<String> period;
    public String doubleBox;         //双箱的情况
    public String doubleBoxContext;

}
