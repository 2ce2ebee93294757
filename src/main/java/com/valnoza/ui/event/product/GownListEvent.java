/*
 * Pairs a success flag with a list of GownListBean and a note. The list is held by reference, and
 * the base result and message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.GownListBean;

import java.util.List;

public class GownListEvent extends BaseResultEvent {

    private List<GownListBean> gowns;
    private String note;

    public GownListEvent(boolean success, List<GownListBean> gowns, String note) {
        super(success);
        this.gowns = gowns;
        this.note = note;
    }

    public List<GownListBean> getGowns() {
        return gowns;
    }

    public String getNote() {
        return note;
    }
}
