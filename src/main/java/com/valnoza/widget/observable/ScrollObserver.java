package com.valnoza.widget.observable;

/**
 * Hears an {@link ObservableRecyclerView}'s scrolling. The list calls the first four methods; callers name the same
 * events in several ways, so each of those hands on to its other names (all empty unless overridden):
 * scroll change → onScroll / onScrolled; touch down → onScrollStart; touch up → onScrollStateChanged; idle → onScrollStop.
 */
public interface ScrollObserver {

    /** The scroll offset changed; {@code firstScroll} for the first change after a touch down, {@code dragging} while touched. */
    default void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        onScroll(scrollY, firstScroll, dragging);
        onScrolled(scrollY, firstScroll, dragging);
    }

    default void onDownMotionEvent() {
        onScrollStart();
    }

    default void onUpOrCancelMotionEvent(ScrollState scrollState) {
        onScrollStateChanged(scrollState);
    }

    default void onScrollIdle() {
        onScrollStop();
    }

    default void onScroll(int scrollY, boolean firstScroll, boolean dragging) {
    }

    default void onScrolled(int scrollY, boolean firstScroll, boolean dragging) {
    }

    default void onScrollStart() {
    }

    default void onScrollStateChanged(ScrollState scrollState) {
    }

    default void onScrollStop() {
    }
}
