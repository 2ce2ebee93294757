/*
 * Serializable filter layout made of five option rows and a date row that holds the rental start
 * date.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class DressFilterBean implements Serializable {

    public DressFilterRowBean firstRow;
    public DressFilterRowBean secondRow;
    public DressFilterRowBean thirdRow;
    public DressFilterRowBean fourthRow;
    public DressFilterRowBean fifthRow;
    public DressFilterDateRowBean dateRow;

    /**
     * Non-static inner class, so each instance belongs to an enclosing DressFilterBean.
     */
    public class DressFilterDateRowBean implements Serializable{

        public String rentalBeginDate;
    }
}
