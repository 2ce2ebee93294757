/*
 * Serializable header with an amount, three separate status strings and a display string, all kept
 * as text.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class InstantRecordHeaderBean implements Serializable{

    public String amount;
    public String payStatus;
    public String downPayStatus;
    public String installStatus;
    public String displayString;
}
