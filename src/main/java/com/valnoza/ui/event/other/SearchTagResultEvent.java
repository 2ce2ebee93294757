package com.valnoza.ui.event.other;

/**
 * EventBus event, posted and received as TagsTitleEvent.
 */
public class SearchTagResultEvent extends TagsTitleEvent {
}
