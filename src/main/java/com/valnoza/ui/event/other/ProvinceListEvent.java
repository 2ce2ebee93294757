/*
 * Result event carrying a list of ProvinceBean with the success flag and message. The list is kept
 * by reference, so later changes to it show through getProvinces.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.event.product.BaseResultEvent;

import java.util.List;

public class ProvinceListEvent extends BaseResultEvent {
    private List<ProvinceBean> provinces;

    public ProvinceListEvent(boolean success,String message,List<ProvinceBean> provinces) {
        super(success,message);

        this.provinces = provinces;
    }

    public List<ProvinceBean> getProvinces() {
        return provinces;
    }
}
