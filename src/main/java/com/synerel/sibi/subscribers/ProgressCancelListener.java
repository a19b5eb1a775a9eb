/*
 * Single-method callback, onCancelProgress, taking no arguments and returning nothing.
 */
package com.synerel.sibi.subscribers;

public interface ProgressCancelListener {
  void onCancelProgress();
}
