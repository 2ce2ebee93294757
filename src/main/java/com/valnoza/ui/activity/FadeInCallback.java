/*
 * After a request succeeds, fades in NewStyleCollectionActivity's submitLayout and, through
 * FlipStartListener, starts the text flipper. If the request fails, the activity simply finishes.
 */
package com.valnoza.ui.activity;

import androidx.core.view.ViewCompat;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;

class FadeInCallback extends ResultSubscriber {
    final NewStyleCollectionActivity activity;

    FadeInCallback(NewStyleCollectionActivity newStyleCollectionActivity) {
        this.activity = newStyleCollectionActivity;
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.finish();
    }

    @Override
    public void onNext(Object obj) {
        // The returned string is handed on, but handleFadeIn does not use its content.
        handleFadeIn((String) obj);
    }

    public void handleFadeIn(String str) {
        // Fades submitLayout to full opacity over 1000 ms. Text flipping starts only once this fade
        // ends.
        ViewCompat.animate(this.activity.submitLayout).alpha(1.0f).setDuration(1000).setListener(new FlipStartListener(this)).start();
    }
}
