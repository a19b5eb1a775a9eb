/*
 * Callback contract for reporting a tapped list row's view and its adapter position.
 */
package com.synerel.sibi.adapters;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
