/*
 * Single-method, non-generic callback whose onNext receives one ResMsg object.
 */
package com.synerel.sibi.subscribers;

import com.synerel.sibi.entity.ResMsg;

public interface SubscriberOnNextListener3 {
  void onNext(ResMsg data);
}
