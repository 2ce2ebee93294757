package com.valnoza.ui.event.product;

/**
 * EventBus event.
 */
public class CancelUserLikeReviewEvent {
    private boolean success;
    private String tag;
    private String text;

    public CancelUserLikeReviewEvent(boolean success, String tag, String text) {
        this.success = success;
        this.tag = tag;
        this.text = text;
    }

    public String getCommentId() {
        return text;
    }

    public String getData() {
        return tag;
    }

    public String getNote() {
        return tag;
    }

    public String getReviewId() {
        return tag;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSuccess() {
        return success;
    }
}
