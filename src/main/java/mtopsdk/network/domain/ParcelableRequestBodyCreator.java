package mtopsdk.network.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ParcelableRequestBodyImpl from a parcel (content type, then the bytes).
 */
class ParcelableRequestBodyCreator implements Parcelable.Creator<ParcelableRequestBodyImpl> {
    @Override
    public ParcelableRequestBodyImpl createFromParcel(Parcel in) {
        return new ParcelableRequestBodyImpl(in);
    }

    @Override
    public ParcelableRequestBodyImpl[] newArray(int size) {
        return new ParcelableRequestBodyImpl[size];
    }
}
