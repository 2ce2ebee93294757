/*
 * Pairs a success flag with a ProvinceBean list stored by reference, while the base result and
 * message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.ProvinceBean;

import java.util.List;

public class ProvinceListEvent extends BaseResultEvent {

    private List<ProvinceBean> provinces;

    public ProvinceListEvent(boolean success, List<ProvinceBean> provinces) {
        super(success);
        this.provinces = provinces;
    }

    public List<ProvinceBean> getProvinces() {
        return provinces;
    }
}
