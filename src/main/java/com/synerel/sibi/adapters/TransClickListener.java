package com.synerel.sibi.adapters;

/** Clicks of the trade panel: a side was chosen, or a depth row (price and amount) was tapped. */
public interface TransClickListener {
    void onItemClick(String is_buy);

    /**
     * Price and amount arrive as text, in the form the depth row shows them.
     */
    void onItemClick(String price, String sumNumber);
}
