package com.valnoza.ui.event.product;

/**
 * EventBus event.
 */
public class FollowUserEvent {
    private boolean success;
    private String message;
    private String tag;
    private String text;
    private String text2;

    public FollowUserEvent(boolean success, String message, String tag, String text, String text2) {
        this.success = success;
        this.message = message;
        this.tag = tag;
        this.text = text;
        this.text2 = text2;
    }

    public String getFollowState() {
        return text;
    }

    public String getFollowStatus() {
        return text2;
    }

    public String getIsFollowed() {
        return message;
    }

    public String getMessage() {
        return message;
    }

    public String getSourceId() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public String getUid() {
        return message;
    }

    public String getUserId() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
