/*
 * Draws one side of an order book, with each row showing volume, price and a progress bar scaled
 * by cumulative volume. setNewData builds itemTotalNum, a running sum of volumes, before passing
 * the list on. convert divides a row's running sum by the grand total to get a whole percentage
 * and sets the bar to 100 minus that. Rows with zero volume show "--" and a full bar.
 */
package com.fentera.zbt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.bean.DepthDataBean;

import java.util.ArrayList;
import java.util.List;

public class ContractTabDepthAdapter extends BaseQuickAdapter<DepthDataBean, BaseViewHolder> {

    private List<Float> itemTotalNum = new ArrayList<>();
    private int         exchangeBixDian = 4;
    boolean is_buy = false;

    public ContractTabDepthAdapter(boolean is_buy, int layoutResId, List<DepthDataBean> data) {
        super(layoutResId, data);
        this.is_buy = is_buy;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepthDataBean item) {

        if (item.getVolume() == 0) {
            helper.setText(R.id.tv_num, "--");
            helper.setText(R.id.tv_price, "--");
            helper.setProgress(R.id.progress_bar, 100);
        } else {
            if (is_buy) {
                // With volumes 2, 3 and 5, the sums are 2, 5 and 10. Buy row 1 therefore gets
                // (int)(5/10*100) = 50 and a bar of 50.
                int precent = (int) ((itemTotalNum.get(helper.getPosition()) / itemTotalNum.get(itemTotalNum.size() - 1)) * 100);
                helper.setProgress(R.id.progress_bar, 100 - precent);
            } else {
                // Sell rows read the sums from the far end, so the last row uses the first sum and
                // the first row uses the total.
                int precent = (int) ((itemTotalNum.get(itemTotalNum.size() - 1 - helper.getPosition()) / itemTotalNum.get(itemTotalNum.size() - 1)) * 100);
                helper.setProgress(R.id.progress_bar, 100 - precent);
            }
            helper.setText(R.id.tv_num, item.getVolume() + "");
            helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
        }
    }

    @Override
    public void setNewData(List<DepthDataBean> beanList) {
        itemTotalNum.clear();
        float totalNum = 0;
        for (int i = 0; i < beanList.size(); i++) {
            totalNum += beanList.get(i).getVolume();
            itemTotalNum.add(totalNum);
        }
        super.setNewData(beanList);
    }
}
