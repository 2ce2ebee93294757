/*
 * Pairs a success flag with a list of ColorBean and a note. The list reference is kept as passed,
 * and the base result and message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.ColorBean;

import java.util.List;

public class ColorListEvent extends BaseResultEvent {

    private List<ColorBean> colors;
    private String note;

    public ColorListEvent(boolean success, List<ColorBean> colors, String note) {
        super(success);
        this.colors = colors;
        this.note = note;
    }

    public List<ColorBean> getColors() {
        return colors;
    }

    public String getNote() {
        return note;
    }
}
