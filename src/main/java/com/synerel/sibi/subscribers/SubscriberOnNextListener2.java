/*
 * Single-method generic callback whose onNext receives a bare value of type T.
 */
package com.synerel.sibi.subscribers;

public interface SubscriberOnNextListener2<T> {
  void onNext(T t);
}
