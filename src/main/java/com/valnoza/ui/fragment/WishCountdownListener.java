/*
 * Shows the remaining time in the wish fragment's box countdown text. Each tick makes the text
 * visible if needed and writes the formatted time. When the countdown finishes, the text is
 * hidden.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountDownListener;

class WishCountdownListener implements CountDownListener { 
   private final WishFragment fragment;

   WishCountdownListener(WishFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onTick(long tick) {
      // Visibility is checked first, so it is set only on the first tick after the text was
      // hidden.
      if (fragment.boxdownTimeText.getVisibility() != View.VISIBLE) {
         fragment.boxdownTimeText.setVisibility(View.VISIBLE);
      }
      fragment.boxdownTimeText.setText(CommonUtils.formatCountdown(tick));
   }

   @Override
   public void onFinish() {
      fragment.boxdownTimeText.setVisibility(View.GONE);
   }
}
