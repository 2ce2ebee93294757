/*
 * Captures the generic type List<String> in a TypeToken subclass, so getType() yields it for Gson
 * deserialization.
 */
package com.valnoza.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {

    final PersonInfoActivity activity;

    StringListTypeToken(PersonInfoActivity activity) {
        this.activity = activity;
    }
}
