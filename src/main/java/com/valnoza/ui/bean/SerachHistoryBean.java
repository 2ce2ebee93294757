/*
 * Stores one search history record behind private fields with plain getters and setters; nothing
 * is checked or converted.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class SerachHistoryBean implements Serializable {
    private int id;
    private String serach_text;
    private int serach_type;
    /**
     * The time is kept as a string, so any ordering by it is textual unless a caller parses it.
     */
    private String serach_time;

    public int getId() {
        return id;
    }

    public String getSerach_text() {
        return serach_text;
    }

    public String getSerach_time() {
        return serach_time;
    }

    public int getSerach_type() {
        return serach_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSerach_text(String serach_text) {
        this.serach_text = serach_text;
    }

    public void setSerach_time(String serach_time) {
        this.serach_time = serach_time;
    }

    public void setSerach_type(int serach_type) {
        this.serach_type = serach_type;
    }
}
