package com.valnoza.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager. It is the platform ViewPager with the app's own page-change callback type
 * ({@link PageChangeListener}) and saved state.
 */
public class NoPreloadViewPager extends ViewPager {

    /** The app's page-change callbacks. */
    public interface PageChangeListener extends OnPageChangeCallback {
    }

    private OnPageChangeListener callbackRelay;

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the app callback set before (the ViewPager's own listeners stay). */
    public void setOnPageChangeListener(final OnPageChangeCallback callback) {
        if (callbackRelay != null) {
            removeOnPageChangeListener(callbackRelay);
            callbackRelay = null;
        }
        if (callback == null) {
            return;
        }
        callbackRelay = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                callback.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        };
        addOnPageChangeListener(callbackRelay);
    }

    /** Re-reads the adapter's pages. */
    void dataSetChanged() {
        if (getAdapter() != null) {
            requestLayout();
        }
    }

    /** The current item, kept across re-creation. */
    public static class SavedState extends AbsSavedState {
        int position;
        Parcelable adapterState;
        ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        @SuppressWarnings("deprecation")
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }
}
