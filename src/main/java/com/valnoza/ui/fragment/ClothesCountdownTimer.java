/*
 * Countdown timer for NewClothesHelper that calls loadAfterFilterDelay on each tick and does
 * nothing on finish.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.CountDownTimer2;

class ClothesCountdownTimer extends CountDownTimer2 {
    final NewClothesHelper helper;

    ClothesCountdownTimer(NewClothesHelper helper, long l, long l1)
    {
        super(l, l1);
        this.helper = helper;
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onTick(long l)
    {
        helper.loadAfterFilterDelay();
    }
}
