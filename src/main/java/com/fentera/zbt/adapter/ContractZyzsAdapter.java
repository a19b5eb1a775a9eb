/*
 * Adapter for the take-profit and stop-loss rows of the contract screen. Each row inflates the
 * open-order item layout, and binding leaves that layout as it was inflated.
 */
package com.fentera.zbt.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentera.zbt.bean.ContractOpenBean;
import com.synerel.sibi.R;

import java.util.ArrayList;
import java.util.List;

/** Take-profit / stop-loss rows of the contract screen (its tab loads none yet). */
public class ContractZyzsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mActivity;
    /**
     * getItemCount returns the size of this list, so the list alone sets how many rows appear.
     */
    private final List<ContractOpenBean> datas = new ArrayList<>();

    public ContractZyzsAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass wraps the
        // inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_contract_open, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
