/*
 * Single-method callback whose onNext receives an HttpResult wrapping a T value.
 */
package com.synerel.sibi.subscribers;

import com.synerel.sibi.entity.HttpResult;

public interface SubscriberOnNextListener<T> {
  void onNext(HttpResult<T> t);
}
