/*
 * Connects the five text views and the root LinearLayout of a contract-asset row to a
 * ContractAssetAdapter.SimpleViewHolder. The constructor finds each view by id in the row and
 * assigns it to the holder, and unbind sets every one of those fields back to null.
 */
package com.fentera.zbt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class ContractAssetAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
    private ContractAssetAdapter.SimpleViewHolder target;

    public ContractAssetAdapter$SimpleViewHolder_ViewBinding(ContractAssetAdapter.SimpleViewHolder target, View source) {
        this.target = target;

        target.tvAssetsType = Utils.findRequiredViewAsType(source, R.id.tv_assets_type, "field 'tvAssetsType'", TextView.class);
        target.tvAssetsKy = Utils.findRequiredViewAsType(source, R.id.tv_assets_ky, "field 'tvAssetsKy'", TextView.class);
        target.tvAssetsDj = Utils.findRequiredViewAsType(source, R.id.tv_assets_dj, "field 'tvAssetsDj'", TextView.class);
        target.tvAssetsYk = Utils.findRequiredViewAsType(source, R.id.tv_assets_yk, "field 'tvAssetsYk'", TextView.class);
        target.tvAssetsSyl = Utils.findRequiredViewAsType(source, R.id.tv_assets_syl, "field 'tvAssetsSyl'", TextView.class);
        // This fills the itemView field declared in SimpleViewHolder, which hides the inherited
        // RecyclerView.ViewHolder.itemView. The row layout therefore needs a LinearLayout with
        // this id.
        target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContractAssetAdapter.SimpleViewHolder target = this.target;
        // The first unbind clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAssetsType = null;
        target.tvAssetsKy = null;
        target.tvAssetsDj = null;
        target.tvAssetsYk = null;
        target.tvAssetsSyl = null;
        target.itemView = null;
    }
}
