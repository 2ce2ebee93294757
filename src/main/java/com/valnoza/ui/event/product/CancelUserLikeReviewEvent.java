package com.valnoza.ui.event.product;

/**
 * Result of taking back a like of a look or review. reviewId: the review (comment) concerned; tag: toString() of the
 * screen that asked, so that screen alone reacts to a failure.
 */
public class CancelUserLikeReviewEvent {
    private boolean success;
    private String reviewId;
    private String tag;

    public CancelUserLikeReviewEvent(boolean success, String reviewId, String tag) {
        this.success = success;
        this.reviewId = reviewId;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getCommentId() {
        return reviewId;
    }

    public String getData() {
        return reviewId;
    }

    public String getTag() {
        return tag;
    }

    public String getNote() {
        return tag;
    }
}
