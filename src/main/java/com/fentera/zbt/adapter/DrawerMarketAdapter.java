package com.fentera.zbt.adapter;

import android.content.Context;

/** The market rows of the exchange screen's side drawer: the market list's rows. */
public class DrawerMarketAdapter extends MarketAdapter {

    private int typeCollection;

    public DrawerMarketAdapter(Context context) {
        super(context);
    }

    public int getTypeCollection() {
        return typeCollection;
    }

    /**
     * Keeps its own copy for getTypeCollection, then hands the same value on to MarketAdapter.
     */
    @Override
    public void setTypeCollection(int typeCollection) {
        this.typeCollection = typeCollection;
        super.setTypeCollection(typeCollection);
    }

    /**
     * Adds nothing; lets callers name the listener through this adapter.
     */
    public interface OnItemClickListener extends MarketAdapter.OnItemClickListener {
    }
}
