/*
 * Rebuilds NoPreloadViewPager.SavedState from a parcel with the given class loader and allocates
 * typed arrays of it, as the parcelable creator callbacks need.
 */
package com.valnoza.widget;

import android.os.Parcel;
import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<NoPreloadViewPager.SavedState> {
    @Override
    public NoPreloadViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new NoPreloadViewPager.SavedState(in, loader);
    }
    @Override
    public NoPreloadViewPager.SavedState[] newArray(int size) {
        return new NoPreloadViewPager.SavedState[size];
    }
}
