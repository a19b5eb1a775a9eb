/*
 * Two-method callback: onNext receives a bare T value, onError a message string.
 */
package com.synerel.sibi.subscribers;

public interface SubscriberNextOrErrorListener2<T> {
  void onNext(T t);
  void onError(String errMsg);
}
