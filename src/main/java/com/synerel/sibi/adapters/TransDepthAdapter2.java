/*
 * Adapts a list of MarketDepthData rows for a ListView: each row shows a label built from the id,
 * the price, the number and a bar whose width follows the number. setData swaps in a new list and
 * the largest number, then asks the list to redraw. getView reuses or inflates a row view,
 * choosing one of five layouts from flags fixed in the constructor, and fills it through the
 * private setData. The bar width is total_length scaled by number over max_number, and it is never
 * below 10.
 */
package com.synerel.sibi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.entity.MarketDepthData;
import com.synerel.sibi.tool.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 委托盘口
 */
public class TransDepthAdapter2 extends BaseAdapter {

    protected Context mContext;
    protected List<MarketDepthData> arrayList = new ArrayList<>();
    /**
     * Width in pixels given to a bar whose number equals max_number.
     */
    private int total_length = 0;
    /**
     * Divisor for every bar width; it stays 0 until setData supplies a value.
     */
    private double max_number = 0;
    private boolean is_new = false;
    private boolean is_buy = false;
    private boolean is_horizontal = false;

    /**
     * All constructors delegate to initData, and no setter changes the flags later, so the layout
     * and label style stay fixed for the adapter's life.
     */
    public TransDepthAdapter2(Context context, int total_length, boolean is_buy) {
        initData(context, total_length, is_buy, false, false);
    }

    public TransDepthAdapter2(Context context, int total_length, boolean is_buy, boolean is_horizontal) {
        initData(context, total_length, is_buy, is_horizontal, false);
    }

    public TransDepthAdapter2(Context context, int total_length, boolean is_buy, boolean is_horizontal, boolean is_new) {
        initData(context, total_length, is_buy, is_horizontal, is_new);
    }

    private void initData(Context context, int total_length, boolean is_buy, boolean is_horizontal, boolean is_new) {
        mContext = context;
        this.total_length = total_length;
        this.is_buy = is_buy;
        this.is_horizontal = is_horizontal;
        this.is_new = is_new;
    }

    /**
     * Keeps the given list itself and the full-width reference value, then notifies the attached
     * list so it rebinds its rows.
     */
    public void setData(List<MarketDepthData> arrayList, double max_number) {
        this.arrayList = arrayList;
        this.max_number = max_number;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public MarketDepthData getItem(int position) {
        if (position >= arrayList.size()) {
            return null;
        }
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // 构造数据填充界面
        ViewHolder mHolder;
        if (convertView != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            // is_new is checked first. Otherwise every buy adapter uses tarns_remote_left_item
            // whatever is_horizontal is, a horizontal sell adapter uses tarns_remote_left_item1,
            // and a vertical sell adapter uses tarns_remote_right_item.
            if (is_new && is_buy) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.tarns_remote_left_new1_item, null);
            } else if (is_new && !is_buy) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.tarns_remote_left_new2_item, null);
            } else if ((is_buy && !is_horizontal) || (is_buy && is_horizontal)) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.tarns_remote_left_item, null);
            } else if (!is_buy && is_horizontal) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.tarns_remote_left_item1, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.tarns_remote_right_item, null);
            }
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        }
        setData(mHolder, getItem(position));
        return convertView;
    }

    private void setData(ViewHolder mHolder, MarketDepthData depthData) {
        String pk_str = "";
        // Buy rows and horizontal sell rows put their prefix string before the id; vertical sell
        // rows put it after.
        if (is_buy) {
            pk_str = Tools.getString(R.string.trans_mai) + depthData.getId();
        } else if (is_horizontal && !is_buy) {
            pk_str = Tools.getString(R.string.trans_mao) + depthData.getId();
        } else {
            pk_str = depthData.getId() + Tools.getString(R.string.trans_mao);
        }
        mHolder.tv_id.setText(pk_str);
        mHolder.tv_price.setText(depthData.getPrice());
        mHolder.tv_number.setText(depthData.getNumber());
        String Percent_number = "";
        // 进度条宽度按数量占最大数量的比例计算，最小为 10
        int Percent_number_int = 10;
        // Example: total_length 300, max_number 1500 and number 250 give 300/1500 = 0.2, times 250
        // = 50 pixels; number 20 gives 4, which is raised to 10. The quotient is floored to 8
        // places and intValue truncates, so 300/700 times 700 yields 299.
        Percent_number = SystemConfig.toBigDecimal("" + total_length).
                divide(SystemConfig.toBigDecimal("" + max_number), 8, BigDecimal.ROUND_FLOOR).
                multiply(SystemConfig.toBigDecimal(depthData.getNumber())).intValue() + "";
        Percent_number_int = Integer.parseInt(Percent_number);
        if (Percent_number_int <= 10) {
            Percent_number_int = 10;
        }
        mHolder.tv_jdt.setWidth(Percent_number_int);
    }

    class ViewHolder {
        TextView tv_id;
        TextView tv_price;
        TextView tv_number;
        TextView tv_jdt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
