/*
 * Serializable entry of a city's zone list, holding an int rgn and a name.
 */
package com.valnoza.ui.main.me.person.bean;

import java.io.Serializable;

public class ZoneBean implements Serializable {
    public int rgn;
    public String name;
}
