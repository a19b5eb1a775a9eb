/*
 * Renders one row per AssetsBalance in a RecyclerView and turns row taps into navigation. The bill
 * button opens a bill screen with the coin's totals. The recharge and withdraw buttons first ask
 * AssetFragment whether they can go on, and otherwise show a shared UserConfirm notice. The
 * adapter owns that single dialog, and its commit button reports to the adapter's onClick, which
 * reads the type field left by the last tap to pick identity or safe-password setup. Each holder
 * gets its views and strings through ButterKnife when it is constructed.
 */
package com.synerel.sibi.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fentera.zbt.http.bean.UserFundModel;
import com.synerel.sibi.R;
import com.synerel.sibi.common.Constants;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.AssetFragment;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.UserConfirm;

import java.util.ArrayList;
import java.util.List;

public class AssetItemAdapter extends RecyclerView.Adapter<AssetItemAdapter.SimpleViewHolder> implements View.OnClickListener {

    /**
     * Read by onClick when the dialog button is pressed. A value of 1 routes to identity or
     * safe-password setup, and any other value only dismisses; the row buttons set it to 2.
     */
    private int type = 0;
    /**
     * Starts empty so getItemCount returns 0 before data arrives. The two-argument constructor and
     * setArrayList replace it with the caller's list itself.
     */
    private List<AssetsBalance> arrayList = new ArrayList<AssetsBalance>();
    private Context context;
    /**
     * One dialog shared by every row; each tap rewrites its two title lines before showing it.
     */
    private UserConfirm userConfirm;

    private UserInfo userInfo;


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Must run after context is assigned, because the dialog is built from it; both constructors
     * keep that order.
     */
    private void initData() {
        userConfirm = new UserConfirm(context);
        userConfirm.ed_user_safePwd.setVisibility(View.GONE);
        userConfirm.bnt_user_commit.setOnClickListener(this);
    }
    public AssetItemAdapter(Context context) {
        this.context = context;
        initData();
    }

    public AssetItemAdapter(Context context, List<AssetsBalance> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        initData();
    }

    public List<AssetsBalance> getArrayList() {
        return arrayList;
    }

    /**
     * Only swaps the reference; the shown rows change when the RecyclerView binds again.
     */
    public void setArrayList(List<AssetsBalance> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Loads the user from UserDao on the first bind when no caller has set one.
        if (userInfo == null) {
            userInfo = UserDao.getInstance().getIfon();
        }
        holder.setData(arrayList.get(position));

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's commit button is handled. With type 1, a user who already has a safe
        // password goes to identity auth and one without goes to safe-password setup, and the
        // dialog is dismissed in every case.
        if (view.getId() == R.id.bnt_user_commit) {
            if (type == 1) {
                if (UserDao.isHadSafePwd()) {
                    UIHelper.showIdentityAuth((Activity) context);
                } else {
                    UIHelper.showSafetySafePwd((Activity) context);
                }
            }
            userConfirm.dismiss();
        }
    }

    /**
     * Holds one row's views plus localized strings, all filled when ButterKnife.bind runs in the
     * constructor, so they are null before that.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        String asset_czwkf;
        String asset_rmbcz;
        String asset_txwkf;
        String asset_wsmrz;
        String asset_wsmrz_sz;
        String asset_wszzjmm;
        String asset_wszzjmm_sz;
        String asset_wxts;
        LinearLayout ll_asset_cz;
        LinearLayout ll_asset_tx;
        LinearLayout ll_asset_zd;
        String trans_cz;
        String trans_dj;
        String trans_fb;
        String trans_jr;
        String trans_sb;
        String trans_tx;
        String trans_zc;
        TextView tv_assets_cz;
        TextView tv_assets_dj;
        TextView tv_assets_jr;
        TextView tv_assets_ky;
        TextView tv_assets_tx;
        TextView tv_assets_type;
        TextView tv_assets_zd;


        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final AssetsBalance item) {
            // Amounts are passed to deFormat with the negated unit decimal, so a unitDecimal of 8
            // sends -8.
            tv_assets_ky.setText(SystemConfig.deFormat(item.getAvailable(), (-1) * item.getUnitDecimal()));

            tv_assets_dj.setText(trans_dj + " " + SystemConfig.deFormat(item.getFrozen(), (-1) * item.getUnitDecimal()));

            // CNY rows label the two buttons with trans_cz and trans_tx; any other currency uses
            // trans_sb and trans_fb.
            if (Constants.CurrencyType.CNY.getCode().equals(item.getCurrencyType())) {
                tv_assets_cz.setText(trans_cz);
                tv_assets_tx.setText(trans_tx);
            } else {
                tv_assets_cz.setText(trans_sb);
                tv_assets_tx.setText(trans_fb);
            }
            // A failure while setting the type or the converted value is swallowed, so the row
            // still gets its click listeners below.
            try {
                tv_assets_type.setText(item.getCurrencyType());
                tv_assets_jr.setText(Tools.getString(R.string.lever_asset_zc_zh, SystemConfig.deFormat(item.getCoinInRmb(), (-1) * item.getUnitDecimal())));
            } catch (Exception e) {

            }

            // A new listener is set on every bind, so a recycled holder always acts on its current
            // item.
            ll_asset_zd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The total is available plus frozen, added as BigDecimal to keep exact
                    // decimals: "1.5" and "0.25" give "1.75". A non-numeric amount throws
                    // NumberFormatException when tapped, and the last four fields are passed as
                    // "0".
                    Bundle bundle = new Bundle();
                    bundle.putString("currencyType", item.getCurrencyType());
                    // the bill screen shows the coin's funds: total, available, frozen
                    bundle.putSerializable("UserFundModel", new UserFundModel(item.getCurrencyType(),
                            new java.math.BigDecimal(item.getAvailable()).add(new java.math.BigDecimal(item.getFrozen())).toPlainString(),
                            item.getAvailable(), item.getFrozen(), "0", "0", "0", "0"));
                    UIHelper.showBillActivity((Activity) context, bundle);
                }
            });

            try {
                ll_asset_cz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A true result means toRecharge handled the tap. Otherwise the shared
                        // dialog shows the unavailable notice with type 2, so its button only
                        // dismisses.
                        if (AssetFragment.Companion.toRecharge((Activity) context, item.getCurrencyType())) {
                            return;
                        }
                        type = 2;
                        //弹出提示框
                        userConfirm.tv_user_title1.setText(asset_wxts);
                        userConfirm.tv_user_title2.setText(asset_czwkf);
                        userConfirm.show();

                    }
                });
            } catch (Exception e) {

            }
            try {
                ll_asset_tx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as recharge, using toWithdraw and the withdraw notice text.
                        if (AssetFragment.Companion.toWithdraw((Activity) context, item.getCurrencyType())) {
                            return ;
                        }
                        type = 2;
                        //弹出提示框
                        userConfirm.tv_user_title1.setText(asset_wxts);
                        userConfirm.tv_user_title2.setText(asset_txwkf);
                        userConfirm.show();
                    }
                });
            } catch (Exception e) {

            }

        }
    }

}
