/*
 * Single-method contract that receives a styled-attribute TypedArray; T is bounded to View
 * subclasses.
 */
package com.valnoza.widget.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

public interface AttributeApplier<T extends View> {

    void apply(TypedArray attr);
}
