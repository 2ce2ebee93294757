/*
 * Holds a list of entries, each carrying one string field t.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SuggestBean implements Serializable {

    public List<SBean> s;

    public static class SBean implements Serializable {
        public String t;
    }
}
