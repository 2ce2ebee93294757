/*
 * Holds two strings, rgn and name, with no logic.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ZoneBean implements Serializable{
    public String rgn;
    public String name;
}
