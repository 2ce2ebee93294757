/*
 * RxJava mapping step that turns a successful response holding a list of Long values into a
 * response holding RentDay objects built by RentDay.getGownDate.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.ui.bean.RentDay;

import java.util.List;

import rx.functions.Func1;

class RentDayListFunc implements Func1<ResultEntityImpl<List<Long>>, ResultEntityImpl<List<RentDay>>> {
    final ProductApi api;

    RentDayListFunc(ProductApi api) {
        this.api = api;
    }

    public ResultEntityImpl<List<RentDay>> toRentDays(ResultEntityImpl<List<Long>> result) {
        if (result.code != 100) {
            // Any code other than 100 fails with the server msg as the exception message.
            throw new RuntimeException(result.msg);
        } else {
            // A new entity is built because the data type changes. Only code and data are copied,
            // so msg keeps the new entity's default value.
            ResultEntityImpl<List<RentDay>> rentDayResultEntity = new ResultEntityImpl();
            rentDayResultEntity.code = result.code;
            rentDayResultEntity.data = RentDay.getGownDate(result.data);
            return rentDayResultEntity;
        }
    }

    @Override
    public ResultEntityImpl<List<RentDay>> call(ResultEntityImpl<List<Long>> longResultEntityImpl) {
        return this.toRentDays(longResultEntityImpl);
    }
}
