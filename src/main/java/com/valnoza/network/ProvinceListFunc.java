/*
 * Ignores its string input and loads the saved province list from the local AddressDao, so a
 * stream can switch from a trigger value to local data.
 */
package com.valnoza.network;

import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.database.AddressDao;

import java.util.List;

import rx.functions.Func1;

class ProvinceListFunc implements Func1<String, List<ProvinceBean>> {

    final ApiRequester service;

    ProvinceListFunc(ApiRequester service) {
        this.service = service;
    }

    @Override
    public List<ProvinceBean> call(String s) {
        return AddressDao.getInstance().loadProvinces();
    }
}
