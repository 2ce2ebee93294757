package com.valnoza.widget.observable;

/** The scroll callbacks of {@link ObservableRecyclerView} under another name (see {@link ScrollObserver}). */
public interface ObservableScrollCallbacks extends ScrollObserver {
}
