package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as SpareHolder.
 */
public class ConsignListRefreshEvent extends SpareHolder {
}
