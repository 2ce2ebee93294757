/*
 * When the stream emits, writes the province list given at construction to the local AddressDao,
 * then emits an empty string as a plain completion signal.
 */
package com.valnoza.network;

import com.valnoza.ui.bean.ProvinceBean;
import com.valnoza.ui.database.AddressDao;

import java.util.List;

import rx.functions.Func1;

class SaveProvinceFunc implements Func1<String, String> {

    final ApiRequester service;
    final List<ProvinceBean> list;

    SaveProvinceFunc(ApiRequester service, List<ProvinceBean> list) {
        this.service = service;
        this.list = list;
    }


    @Override
    public String call(String s) {
        // The incoming string is ignored, because the list is fixed when the function is built.
        AddressDao.getInstance().saveProvinces(list);
        return "";
    }
}
