/*
 * Binds income ledger rows: the coin name in upper case, the last time, a reward label chosen by
 * the adapter-wide type, and the signed change amount. The type set through setType applies to
 * every row, so rows that are already bound keep their old label until they are bound again.
 */
package com.fentera.zbt.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.bean.YmdMineInComeDetsilsLiushuiBean;

public class YmdMineInComeShareCandyAdapter extends BaseQuickAdapter<YmdMineInComeDetsilsLiushuiBean, BaseViewHolder> {
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    public YmdMineInComeShareCandyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, YmdMineInComeDetsilsLiushuiBean item) {

        helper.itemView.getContext();
        TextView tv_incomewallet_money_type = helper.getView(R.id.tv_incomewallet_money_type);
        TextView tv_incomewallet_time = helper.getView(R.id.tv_incomewallet_time);
        TextView tv_incomewallet_type = helper.getView(R.id.tv_incomewallet_type);
        TextView tv_niu_type = helper.getView(R.id.tv_niu_type);
        tv_incomewallet_money_type.setText(item.getCoinName().toUpperCase());
        tv_incomewallet_time.setText(item.getLastTime());
        // Types 1 to 5 each pick a fixed label; any other type, including the default 0, leaves
        // the label as the layout or a recycled row set it.
        switch (type) {
            case 5://合伙人奖励流水
                tv_incomewallet_type.setText("合伙人奖励");
                break;
            case 4://团队奖励流水
                tv_incomewallet_type.setText("团队奖励");
                break;
            case 3://社区奖励流水
                tv_incomewallet_type.setText("社区奖励");
                break;
            case 2://分享奖励
                tv_incomewallet_type.setText("分享奖励");

                break;
            case 1://挖矿流水
                tv_incomewallet_type.setText("挖矿奖励");

                break;
        }
        // Positive amounts get an explicit plus sign, so 2.5 shows as +2.5; zero and negative
        // amounts print as they are, for example -1.0.
        if (item.getChangeAmount()>0.00){
            tv_niu_type.setText("+" + item.getChangeAmount());

        }else {
            tv_niu_type.setText(String.valueOf(item.getChangeAmount()));
        }
    }
}
