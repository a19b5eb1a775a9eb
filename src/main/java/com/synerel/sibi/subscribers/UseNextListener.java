package com.synerel.sibi.subscribers;

/**
 * Single-method callback whose onNext takes no arguments and returns nothing.
 */
public interface UseNextListener {
  void onNext();
}
