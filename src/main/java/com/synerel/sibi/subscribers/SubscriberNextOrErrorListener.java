/*
 * Two-method callback: onNext receives an HttpResult of T, onError a message string.
 */
package com.synerel.sibi.subscribers;

import com.synerel.sibi.entity.HttpResult;

public interface SubscriberNextOrErrorListener<T> {
  void onNext(HttpResult<T> t);
  void onError(String errMsg);
}
