/*
 * Single-method callback whose onNext receives one String and returns nothing.
 */
package com.synerel.sibi.subscribers;

public interface SubscriberOnNextListener4 {
  void onNext(String t);
}
