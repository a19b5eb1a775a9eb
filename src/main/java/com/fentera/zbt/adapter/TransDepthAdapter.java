/*
 * Renders one side of a market depth list. Each row shows price and quantity rounded to set
 * decimal places, plus a progress bar sized by the running total of quantities. setData fills
 * itemTotalNum before handing the list to the base adapter, and convert reads it by row position,
 * so data must come through setData for the bars to line up.
 */
package com.fentera.zbt.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.http.bean.MarketDepthData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransDepthAdapter extends BaseQuickAdapter<MarketDepthData, BaseViewHolder> {

    protected Context mContext;

    private int numberBixDian = 8;
    private int exchangeBixDian = 8;
    /**
     * Holds running sums: quantities 2, 3 and 5 give 2, 5 and 10, and the last entry is the side's
     * total.
     */
    private List<Double> itemTotalNum = new ArrayList<>();

    boolean is_buy = true;

    public void setData(List<MarketDepthData> data, int numberBixDian, int exchangeBixDian) {
        this.numberBixDian = numberBixDian;
        this.exchangeBixDian = exchangeBixDian;
        itemTotalNum.clear();
        double temp = 0;
        for (int i = 0; i < data.size(); i++) {
            temp = temp + data.get(i).getNumber();
            itemTotalNum.add(temp);
        }
        super.setNewData(data);
    }

    public TransDepthAdapter(boolean flag, int layoutResId, List<MarketDepthData> data) {
        super(layoutResId, data);
        is_buy = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketDepthData item) {
        // A zero quantity shows dashes and sets the progress to 100.
        if (item.getNumber() == 0) {
            helper.setText(R.id.tv_number, "--");
            helper.setText(R.id.tv_price, "--");
            helper.setProgress(R.id.progress_bar, 100);
        } else {
            int pro = 0;
            if (is_buy) {
                // Buy rows use the sum up to their own position; sell rows use the mirrored
                // position. With sums 2, 5 and 10, buy row 1 gives pro 50 and progress 50. Sell
                // row 0 reads 10 and gets progress 0; sell row 2 reads 2 and gets progress 80.
                pro = (int) (itemTotalNum.get(helper.getPosition()) / itemTotalNum.get(itemTotalNum.size() - 1) * 100);
                helper.setProgress(R.id.progress_bar, 100 - pro);
            } else {
                pro = (int) (itemTotalNum.get(itemTotalNum.size() - 1 - helper.getPosition()) / itemTotalNum.get(itemTotalNum.size() - 1) * 100);
                helper.setProgress(R.id.progress_bar, 100 - pro);
            }

            helper.setText(R.id.tv_price, new BigDecimal(item.getPrice()).setScale(exchangeBixDian, BigDecimal.ROUND_HALF_UP).toPlainString());

            // When the place count is zero or less, the raw number is printed with no rounding.
            if (numberBixDian > 0) {
                helper.setText(R.id.tv_number, new BigDecimal(item.getNumber()).setScale(numberBixDian, BigDecimal.ROUND_HALF_UP).toPlainString());
            } else {
                helper.setText(R.id.tv_number, String.valueOf(item.getNumber()));
            }
        }
    }


}
