/*
 * Gson TypeToken subclass whose getType() yields List<AddressBean>, the target type
 * AddressListMapper uses for the "data" array.
 */
package com.valnoza.network;

import com.google.gson.reflect.TypeToken;
import com.valnoza.ui.bean.AddressBean;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressBean>> {

    final AddressListMapper mapper;

    AddressListTypeToken(final AddressListMapper mapper) {
        this.mapper = mapper;
    }

}
