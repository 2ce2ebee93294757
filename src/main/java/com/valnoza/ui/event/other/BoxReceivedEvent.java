package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. success: whether the request succeeded; message: the server message or error
 * text. Posted and received as StatusEvent (LogisticFeedbackActivity's reply to confirmBoxReceived).
 */
public class BoxReceivedEvent extends StatusEvent {

    public BoxReceivedEvent(boolean success, String message) {
        super(success, message);
    }
}
