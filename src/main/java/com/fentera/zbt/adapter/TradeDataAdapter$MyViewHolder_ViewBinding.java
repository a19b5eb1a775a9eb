/*
 * Copies ten views from an inflated trade row into the matching fields of a
 * TradeDataAdapter.MyViewHolder, and clears those fields again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's class name plus _ViewBinding, so the
 * constructor runs once for each holder created.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class TradeDataAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can reach the holder; the first unbind sets it to null.
     */
    private TradeDataAdapter.MyViewHolder target;

    public TradeDataAdapter$MyViewHolder_ViewBinding(TradeDataAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is not in the row layout. A layout missing any of these ten ids therefore fails when
        // the holder is created.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_market, "field 'tvMarket'", TextView.class);
        target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_buyer, "field 'tvBuyer'", TextView.class);
        target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tv_seller, "field 'tvSeller'", TextView.class);
        target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.llItemDetail = Utils.findRequiredViewAsType(source, R.id.ll_item_detail, "field 'llItemDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TradeDataAdapter.MyViewHolder target = this.target;
        // Because target was cleared by the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvAmount = null;
        target.tvTime = null;
        target.llItem = null;
        target.tvMarket = null;
        target.tvBuyer = null;
        target.tvSeller = null;
        target.tvDirection = null;
        target.tvState = null;
        target.llItemDetail = null;
    }
}
