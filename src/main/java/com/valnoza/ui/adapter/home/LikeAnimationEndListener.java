/*
 * When the animation ends, it passes itself to likeAnimation.b and sends a cancel-like request for
 * the listener's comment.
 */
package com.valnoza.ui.adapter.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valnoza.network.ApiRequester;

class LikeAnimationEndListener extends AnimatorListenerAdapter {

    final TypeLookLikeClickListener holder;

    LikeAnimationEndListener(TypeLookLikeClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.holder.likeAnimation.b(this);
        // Read when the animation ends, so it uses whichever comment the listener holds at that
        // moment.
        String id = holder.comment.id;
        ApiRequester.getInstance().cancelLikeReview(id, "");
    }

}
