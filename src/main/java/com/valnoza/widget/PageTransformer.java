/*
 * Callback that transforms a page view according to a float position value.
 */
package com.valnoza.widget;

import android.view.View;

public interface PageTransformer {

    void transformPage(View page, float position);
}
