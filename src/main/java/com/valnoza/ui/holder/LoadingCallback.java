/*
 * Lets the owner of a LoadingHolder react when it is bound and when retry is tapped.
 */
package com.valnoza.ui.holder;

public interface LoadingCallback {
   void onLoadingBound(LoadingHolder holder);

   void onRetryClick(LoadingHolder holder);
}
