/*
 * Shows a depth list with BaseQuickAdapter, each row giving its 1-based position, volume, price
 * and a progress bar scaled by running volume. setNewData precomputes the running totals that
 * convert reads by row position, so data must arrive through setNewData before rows bind or the
 * lookups in convert will not match.
 */
package com.fentera.zbt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.bean.DepthDataBean;

import java.util.ArrayList;
import java.util.List;

public class ContractKlineDepthAdapter extends BaseQuickAdapter<DepthDataBean, BaseViewHolder> {
    private List<DepthDataBean> beanList;
    private List<Float> itemTotalNum = new ArrayList<>();
    boolean is_buy;

    public ContractKlineDepthAdapter(boolean is_buy, int layoutResId, List<DepthDataBean> data) {
        super(layoutResId, data);
        this.is_buy = is_buy;

    }

    @Override
    protected void convert(BaseViewHolder helper, DepthDataBean item) {
        helper.setText(R.id.tv_position, String.valueOf(helper.getPosition() + 1));

        if (is_buy) {
            // Progress is this row's running total over the grand total in the last entry: volumes
            // 2, 3 and 5 give totals 2, 5 and 10, so row two is 50, and the buy side shows 100 -
            // 50 = 50.
            int precent = (int) ((itemTotalNum.get(helper.getPosition()) / (itemTotalNum.get(itemTotalNum.size() - 1)) * 100f));
            helper.setProgress(R.id.progress_bar, 100 - precent);

        } else {

            int precent = (int) ((itemTotalNum.get(helper.getPosition()) / (itemTotalNum.get(itemTotalNum.size() - 1)) * 100f));
            helper.setProgress(R.id.progress_bar, precent);

        }
        helper.setText(R.id.tv_num, String.valueOf(item.getVolume()));
        helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
    }

    private int exchangeBixDian;

    @Override
    public void setNewData(List<DepthDataBean> data) {
        itemTotalNum.clear();
        float itemTotalNumTemp = 0f;
        beanList = data;

        for (int i = 0; i < data.size(); i++) {
            itemTotalNumTemp += data.get(i).getVolume();
            itemTotalNum.add(itemTotalNumTemp);
        }
        super.setNewData(data);
    }

}
