/*
 * Wraps a list of TapPointBean, kept by reference from the constructor and returned unchanged by
 * getTapPoints.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.TapPointBean;

import java.util.List;

public class TapPointsHolder {
    private List<TapPointBean> tapPoints;

    public TapPointsHolder(List<TapPointBean> tapPoints) {
        this.tapPoints = tapPoints;
    }

    public List<TapPointBean> getTapPoints() {
        return tapPoints;
    }
}
