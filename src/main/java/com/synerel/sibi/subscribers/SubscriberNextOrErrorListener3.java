/*
 * Non-generic two-method callback: onNext receives a ResMsg, onError a message string.
 */
package com.synerel.sibi.subscribers;

import com.synerel.sibi.entity.ResMsg;

public interface SubscriberNextOrErrorListener3 {
  void onNext(ResMsg data);
  void onError(String errMsg);
}
