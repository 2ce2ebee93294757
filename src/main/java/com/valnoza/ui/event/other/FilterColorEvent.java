package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as CategoryParamHolder.
 */
public class FilterColorEvent extends CategoryParamHolder {
}
