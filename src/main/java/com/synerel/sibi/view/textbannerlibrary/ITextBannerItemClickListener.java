/*
 * Receives the tapped banner line's text and its index in the list.
 */
package com.synerel.sibi.view.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
