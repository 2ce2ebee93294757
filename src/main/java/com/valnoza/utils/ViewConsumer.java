/*
 * Single-method callback that receives a View, usable as a lambda target.
 */
package com.valnoza.utils;

import android.view.View;

interface ViewConsumer {

    void accept(View view);
}
