/*
 * Fills contract order rows from ContractEntrustRecordBean items for one market.
 * setNewData(market, data) must supply the market before rows are drawn. convert uses the part
 * after "_" as the profit unit, and uses the whole market, with "/" in place of "_", in the title.
 * Open price, fees and profit are rounded half up to moneyPoint (4) decimals. The tv_cancle view
 * is shown for status 0 or 1 and removed from the layout otherwise.
 */
package com.fentera.zbt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synerel.sibi.R;
import com.fentera.zbt.bean.ContractEntrustRecordBean;

import java.math.BigDecimal;
import java.util.List;

public class ContractRecordAdapter extends BaseQuickAdapter<ContractEntrustRecordBean, BaseViewHolder> {

    private    String market;
    private int         moneyPoint = 4;


    public ContractRecordAdapter(List<ContractEntrustRecordBean> data) {
        super(R.layout.item_contract_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ContractEntrustRecordBean item) {
        String trad = "";
        // The market must contain "_", since index 1 of the split is read. For "abc_xyz" the unit
        // is "XYZ".
        String unit   = market.split("_")[1].toUpperCase();


        // Types outside 0 to 3 leave trad empty, so the title then starts with a space.
        switch (item.getTypes()) {
            case 0:
                trad = mContext.getString(R.string.hy_type0);
                break;
            case 1:
                trad = mContext.getString(R.string.hy_type1);
                break;
            case 2:
                trad = mContext.getString(R.string.hy_type2);
                break;
            case 3:
                trad = mContext.getString(R.string.hy_type3);
                break;
            }
        helper.setText(R.id.tv_coin_name, trad + " " + market.replace("_", "/").toUpperCase() + " " + item.getMultiple() + "X");

        // Rounding half up to four places turns an open price of 1.23456 into "1.2346".
        // toPlainString keeps it out of exponent form.
        helper.setText(R.id.tv_open_price, new BigDecimal(item.getOpenPrice())
                .setScale(moneyPoint, BigDecimal.ROUND_HALF_UP).toPlainString());
        helper.setText(R.id.tv_cont, item.getNumber() + "");
        helper.setText(R.id.tv_surplusk, new BigDecimal(item.getFees()).setScale(moneyPoint, BigDecimal.ROUND_HALF_UP).toPlainString());
        helper.setText(R.id.tv_status, new BigDecimal(item.getProfit()).setScale(moneyPoint, BigDecimal.ROUND_HALF_UP).toPlainString() + unit);
        helper.setText(R.id.tv_wt_time, item.getCreatedAt());

        int status = item.getStatus();
        if (status == 0 || status == 1) {
            helper.setGone(R.id.tv_cancle, true);
        } else {
            helper.setGone(R.id.tv_cancle, false);
        }
    }

    /**
     * The market is stored before the base adapter gets the data, so rows redrawn by that call
     * already use the new market.
     */
    public void setNewData(String market, List<ContractEntrustRecordBean> data) {
        this.market = market;
        super.setNewData(data);
    }
}
