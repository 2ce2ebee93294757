/*
 * Parcelable creator that rebuilds the slide-details layout's SavedState from a Parcel and
 * allocates arrays of it. The Object-returning interface methods delegate to the typed ones.
 */
package com.valnoza.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SlideDetailsSavedStateCreator implements Parcelable.Creator {
    public SlideDetailsLayout.SavedState fromParcel(Parcel parcel) {
        return new SlideDetailsLayout.SavedState(parcel);
    }

    public SlideDetailsLayout.SavedState[] newSavedStateArray(int size) {
        return new SlideDetailsLayout.SavedState[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.newSavedStateArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.fromParcel(parcel);
    }
}
