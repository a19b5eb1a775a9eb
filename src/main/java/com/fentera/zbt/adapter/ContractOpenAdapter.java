/*
 * Shows each ContractOpenBean of a list as an item_contract_open row with side, symbol, multiple,
 * prices, profit, count, margin and position value. Three text views in every row open
 * ContractSetActivity for that row's bean, differing only in the int tag extra they pass, so the
 * activity tells the three apart by that tag. The list given to the constructor is kept rather
 * than copied.
 */
package com.fentera.zbt.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.fentera.zbt.bean.ContractOpenBean;
import com.fentera.zbt.moudle.contract.ContractSetActivity;
import com.fentera.zbt.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

public class ContractOpenAdapter extends RecyclerView.Adapter<ContractOpenAdapter.MyViewHolder> {
    private Context mContext;
    private List<ContractOpenBean> datas;

    public ContractOpenAdapter(Context mContext, List<ContractOpenBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contract_open, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ContractOpenBean bean = datas.get(position);
        // Listeners are set on every bind, replacing those left by the bean this recycled holder
        // showed before. tvClose sends tag 2, tvProfit 0 and tvLose 1, and the bean travels as the
        // ContractOpenBean extra, so it must be Serializable or Parcelable.
        holder.tvClose.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ContractSetActivity.class);
            intent.putExtra("tag", 2);
            intent.putExtra("ContractOpenBean", bean);
            mContext.startActivity(intent);
        });
        holder.tvProfit.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ContractSetActivity.class);
            intent.putExtra("tag", 0);
            intent.putExtra("ContractOpenBean", bean);
            mContext.startActivity(intent);
        });
        holder.tvLose.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ContractSetActivity.class);
            intent.putExtra("tag", 1);
            intent.putExtra("ContractOpenBean", bean);
            mContext.startActivity(intent);
        });
        String types = bean.getHold();
        String type = "";
        // Hold long maps to hy_type0 and short to hy_type1; any other value leaves the side label
        // empty, and a null hold throws.
        if (types.equals("long")) {
            type = mContext.getString(R.string.hy_type0);
        } else if (types.equals("short")) {
            type = mContext.getString(R.string.hy_type1);
        }

        // getMultiple is cast to int, so 20.0 shows as 20X; the symbol btc_usdt shows as BTC/USDT.
        holder.tvType.setText(type + " " + bean.getSymbol().replace("_", "/").toUpperCase() + " " + (int)bean.getMultiple() + "X");
        holder.tvOpenPrice.setText(Utils.decimalUtils(Double.valueOf(bean.getPrice())));
        holder.tvForcePrice.setText(Utils.decimalUtils(Double.valueOf(bean.getClose())));
        // The unit is the part of the symbol after the first underscore, so btc_usdt appends USDT
        // with no space; a symbol without an underscore throws ArrayIndexOutOfBoundsException.
        holder.tvWsxyk.setText(Utils.decimalUtils(Double.valueOf(bean.getProfit())) + bean.getSymbol().split("_")[1].toUpperCase());
        holder.tvCont.setText("" + (int) bean.getNumber());
        holder.tvBzj.setText(Utils.decimalUtils(Double.valueOf(bean.getMargin())) + bean.getSymbol().split("_")[1].toUpperCase());
        BigDecimal priceBd = new BigDecimal(bean.getPrice());
        BigDecimal numberBd = new BigDecimal(bean.getNumber());
        // Position value is price times number, rounded half up to four places: price 2.5 and
        // number 3 give 7.5000, since setScale always keeps four digits after the point.
        holder.tvPositionValue.setText(priceBd.multiply(numberBd).setScale(4, BigDecimal.ROUND_HALF_UP).toPlainString());
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_open_price)
        TextView tvOpenPrice;
        @BindView(R.id.tv_force_price)
        TextView tvForcePrice;
        @BindView(R.id.tv_wsxyk)
        TextView tvWsxyk;
        @BindView(R.id.tv_position_value)
        TextView tvPositionValue;
        @BindView(R.id.tv_cont)
        TextView tvCont;
        @BindView(R.id.tv_bzj)
        TextView tvBzj;
        @BindView(R.id.tv_profit)
        TextView tvProfit;
        @BindView(R.id.tv_lose)
        TextView tvLose;
        @BindView(R.id.tv_close)
        TextView tvClose;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
