/*
 * Captures the generic type List<AddressBean> through a Gson TypeToken subclass; the shown code
 * only stores the AddressListParseFunc it is given.
 */
package com.valnoza.network.api;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.AddressBean;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressBean>> {
    final AddressListParseFunc parseFunc;

    AddressListTypeToken(AddressListParseFunc parseFunc) {
        this.parseFunc = parseFunc;
    }
}
