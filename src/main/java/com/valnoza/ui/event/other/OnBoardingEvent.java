package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as LabelHolder.
 */
public class OnBoardingEvent extends LabelHolder {
    public OnBoardingEvent(String label) {
        super(label);
    }
}
