/*
 * Holds one tab's tag, fragment class, fragment instance and arguments.
 */
package com.valnoza.widget;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

final class TabInfo {
      String tag;
      Class<?> clazz;
      Fragment fragment;
      Bundle args;
  }
