/*
 * Renders each ContractEntrustBean of a list as an item_contract_entrust row in a RecyclerView.
 * onBindViewHolder turns the bean's numeric type into a string resource, looks up the market
 * through HttpDataHandle to format price and margin with that market's money point, and wires
 * tvCancle to a listener the host supplies. The list passed to the constructor is kept, not
 * copied, so the caller changes the rows by editing that list and notifying the adapter.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.ContractEntrustBean;
import com.fentera.zbt.bean.ContractMarketBean;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.utils.Utils;

import java.util.List;

public class ContractEntrustAdapter extends RecyclerView.Adapter<ContractEntrustAdapter.MyViewHolder> {
    private Context mContext;
    private List<ContractEntrustBean> beanList;

    public ContractEntrustAdapter(Context mContext, List<ContractEntrustBean> beanList) {
        this.mContext = mContext;
        this.beanList = beanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contract_entrust, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ContractEntrustBean bean = beanList.get(position);
        int types = bean.getType();
        String type = "";
        // Types 1, 2, 3 and 0 each pick their own string resource; any other value leaves the
        // label empty, and the row still shows market and multiple.
        switch (types) {
            case 1:
                type = mContext.getString(R.string.hy_type1);
                break;
            case 2:
                type = mContext.getString(R.string.hy_type2);
                break;
            case 3:
                type = mContext.getString(R.string.hy_type3);
                break;
            case 0:
                type = mContext.getString(R.string.hy_type0);
                break;
        }
        // For example, market btc_usdt with multiple 10 gives the type label followed by BTC/USDT
        // 10X.
        holder.tvType.setText(type + " " + bean.getMarket().replace("_", "/").toUpperCase() + " " + bean.getMultiple() + "X");
        holder.tvDate.setText(bean.getCreatedAt());

        // Price and margin are formatted with this market's getMoneyPoint, so the market named by
        // the bean must be known to HttpDataHandle by the time the row binds.
        ContractMarketBean marketBean = HttpDataHandle.INSTANCE.getContractMarketInfoByName(bean.getMarket());
        holder.tvWtPeice.setText(Utils.decimalUtils(Double.valueOf(bean.getOpenPrice()),  marketBean.getMoneyPoint()));
        holder.tvSurplus.setText(bean.getNumber() + "/" + bean.getNumber());
        holder.tvBzj.setText(Utils.decimalUtils(Double.valueOf(bean.getMargin()), marketBean.getMoneyPoint())+ " "+ marketBean.getBuyCoinName().toUpperCase());

        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setOnItemClickListener must be called
                // before any tap; it receives the market name and the bean id as a string.
                onItemClickListener.setOnItemClick(marketBean.getMarket(), String.valueOf(bean.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_wt_peice)
        TextView tvWtPeice;
        @BindView(R.id.tv_surplus)
        TextView tvSurplus;
        @BindView(R.id.tv_bzj)
        TextView tvBzj;
        @BindView(R.id.tv_income_title)
        TextView tvIncomeTitle;
        @BindView(R.id.tv_wtjz)
        TextView tvWtjz;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void setOnItemClick(String symbol, String id);
    }
}
