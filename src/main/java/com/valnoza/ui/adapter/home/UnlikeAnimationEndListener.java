/*
 * When the animation ends, it passes itself to unlikeAnimation.b and sends a like request for the
 * listener's comment.
 */
package com.valnoza.ui.adapter.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnoza.network.ApiRequester;

class UnlikeAnimationEndListener extends AnimatorListenerAdapter {

    final TypeLookLikeClickListener holder;

    UnlikeAnimationEndListener(TypeLookLikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.holder.unlikeAnimation.b(this);
        // Read at the end of the animation, so any change to the listener's comment before then is
        // what gets sent.
        final String commentId = holder.comment.id;
        ApiRequester.getInstance().likeReview(commentId, "");
    }

}
