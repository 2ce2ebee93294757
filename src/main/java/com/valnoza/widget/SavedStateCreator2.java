/*
 * Compat creator that rebuilds the pager's SavedState from a Parcel and a class loader, and
 * allocates typed arrays of it. The generic Object-returning callbacks delegate to the typed
 * methods, so both routes produce the same objects.
 */
package com.valnoza.widget;

import android.os.Parcel;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator2 implements ParcelableCompatCreatorCallbacks {
    public TouchEventCompatViewPager.SavedState fromParcel(Parcel in, ClassLoader loader) {
        return new TouchEventCompatViewPager.SavedState(in, loader);
    }

    public TouchEventCompatViewPager.SavedState[] newSavedStateArray(int size) {
        return new TouchEventCompatViewPager.SavedState[size];
    }

    /**
     * Passes the loader through unchanged to the SavedState constructor.
     */
    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return this.fromParcel(in, loader);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newSavedStateArray(size);
    }
}
