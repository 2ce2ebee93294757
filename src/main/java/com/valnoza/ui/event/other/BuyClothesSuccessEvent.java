package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as KeyValueHolder.
 */
public class BuyClothesSuccessEvent extends KeyValueHolder {
    public BuyClothesSuccessEvent(String key, String value) {
        super(key, value);
    }
}
