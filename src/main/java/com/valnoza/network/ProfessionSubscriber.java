/*
 * On success, saves the profession given at construction under "profession" in UserPrefs and posts
 * it in a ProfessionEvent. On failure, posts false with the error's message.
 */
package com.valnoza.network;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.event.other.ProfessionEvent;
import com.valnoza.ui.prefs.UserPrefs;

import org.greenrobot.eventbus.EventBus;

class ProfessionSubscriber extends ResultSubscriber<String> {

    final String profession;

    ProfessionSubscriber(final ApiRequester apiRequester, final String profession) {
        this.profession = profession;
    }

    @Override
    public void onNext(final String s) {
        onProfession(s);
    }

    @Override
    protected void onError(final ResultException resultException) {
        EventBus.getDefault().post(new ProfessionEvent(false, resultException.getMsg()));
    }

    /**
     * The server's string is ignored; the value saved, before the event goes out, and posted is
     * the one from construction.
     */
    public void onProfession(final String s) {
        UserPrefs.getInstance().putString("profession", this.profession);
        EventBus.getDefault().post(new ProfessionEvent(true, this.profession));
    }

}
