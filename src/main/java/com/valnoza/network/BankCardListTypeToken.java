/*
 * Subclasses TypeToken so getType() returns List<BankCardBean> with its element type, which Gson
 * needs to build beans.
 */
package com.valnoza.network;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.BankCardBean;

import java.util.List;

class BankCardListTypeToken extends TypeToken<List<BankCardBean>> {

    final BankCardListMapper mapper;

    BankCardListTypeToken(BankCardListMapper mapper) {
        this.mapper = mapper;
    }
}
