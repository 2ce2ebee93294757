package com.valnoza.widget.huxq17.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A stack of cards: the top card follows the finger and, let go far enough to a side (or flung there), flies off that
 * side; the next card comes to the top. {@link #slideCard} sends the top card off by code. Cards come from a
 * {@link SwipeCardsAdapter}; clicks and slides go to the listener.
 */
public class SwipeCardsView extends FrameLayout {

    /** The side a card leaves by. */
    public enum SlideType {
        LEFT, RIGHT, NONE
    }

    /** The listener type named on the view. */
    public interface CardsSlideListener extends SwipeCardsListener {
    }

    private SwipeCardsAdapter adapter;
    private SwipeCardsListener listener;
    private int showingIndex = 0;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean animating;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCardsSlideListener(SwipeCardsListener listener) {
        this.listener = listener;
    }

    /** Shows the adapter's cards from the first one. */
    public void setAdapter(SwipeCardsAdapter adapter) {
        this.adapter = adapter;
        showingIndex = 0;
        fillCards();
    }

    public int getShowingIndex() {
        return showingIndex;
    }

    private void fillCards() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int visible = Math.max(1, adapter.getVisibleCount());
        int last = Math.min(adapter.getCount(), showingIndex + visible) - 1;
        // the top card is added last
        for (int index = last; index >= showingIndex; index--) {
            View card = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
            adapter.bindCardView(index, card);
            final int position = index;
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && !dragging) {
                        listener.onCardClick(v, position);
                    }
                }
            });
            int depth = index - showingIndex;
            float scale = 1f - 0.05f * depth;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(depth * 12 * getResources().getDisplayMetrics().density);
            addView(card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (listener != null && showingIndex < adapter.getCount()) {
            listener.onCardShow(showingIndex);
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** Sends the top card off to the given side, as a swipe would. */
    public void slideCard(SlideType type) {
        View card = topCard();
        if (card == null || animating || type == SlideType.NONE) {
            return;
        }
        flyOut(card, type);
    }

    /** Same as {@link #slideCard(SlideType)}. */
    public void swipe(SlideType type) {
        slideCard(type);
    }

    private void flyOut(final View card, final SlideType type) {
        animating = true;
        float target = (type == SlideType.LEFT ? -1 : 1) * (getWidth() + card.getWidth());
        card.animate().translationX(target).rotation(type == SlideType.LEFT ? -15 : 15).setDuration(250)
                .setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                        int gone = showingIndex;
                        showingIndex++;
                        if (listener != null) {
                            listener.onCardSlide(gone, type);
                        }
                        fillCards();
                    }
                }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!animating && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View card = topCard();
        if (card == null || animating) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                card.setTranslationX(dx);
                card.setRotation(dx / Math.max(1, getWidth()) * 15);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = card.getTranslationX();
                if (Math.abs(moved) > getWidth() / 3f) {
                    flyOut(card, moved < 0 ? SlideType.LEFT : SlideType.RIGHT);
                } else {
                    card.animate().translationX(0).rotation(0).setDuration(200).start();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
