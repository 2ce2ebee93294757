/*
 * Calls restartLoad on SearchPictureResultActivity at every tick of the countdown rather than at
 * its end. onFinish does nothing, so the number of reloads depends on millisInFuture and
 * countDownInterval.
 */
package com.valnoza.ui.activity;

import com.valnoza.widget.CountDownTimer2;

class ResultCountDownTimer extends CountDownTimer2
{
    final SearchPictureResultActivity activity;

    ResultCountDownTimer(SearchPictureResultActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        this.activity.restartLoad();
    }
}
