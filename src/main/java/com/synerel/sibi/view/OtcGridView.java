/*
 * Draws one pager page per quote currency, each page holding a grid of either OTC or C2C markets.
 * It keeps only currencies that have at least one market. A selection is stored in SharedPreUtils
 * under a key that depends on the mode and type, and is then announced by a broadcast for OTC or
 * an EventBus call for C2C.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Market pager that lists either OTC or C2C markets depending on isOTC; since initViewData reads
 * the flag, it is changed through setOTC, which builds the data again.
 */
public class OtcGridView extends PairsGridView{
    public boolean isOTC = true;
    /**
     * Set only after the superclass constructor returns. While that constructor runs, the field
     * initializers here have not yet run, so isOTC is still false and this flag is false too.
     */
    private boolean constructed;
    public OtcGridView(Context context,int man_top) {
        super(context,man_top);
        constructed = true;
    }

    public OtcGridView(Context context,int man_top,int type)
    {
        super(context,man_top,type);
        constructed = true;
    }

    /**
     * Sets which markets are listed and rebuilds the titles from them; the constructors build
     * them for OTC.
     */
    public void setOTC(boolean isOTC) {
        // Order matters: the titles are rebuilt first, then the tab width is worked out from them,
        // then the pages are refreshed, and only then is the indicator rebuilt.
        this.isOTC = isOTC;
        initViewData();
        setMagicData();
        pagerAdapter.notifyDataSetChanged();
        initMagicIndicator();
    }

    @Override
    void setMagicData(){
        indicator_type = 1;
        // At most four tabs share the width. For example, six titles give a width_size of 4, while
        // three titles give 3.
        if(title.size() > 4) {
            width_size = 4f;
        }else {
            width_size = title.size();
        }
    }
    @Override
    void initViewData() {
        CommonDataHandle mDataHandle = CommonDataHandle.getInstance();
        title.clear();
        title_ls = mDataHandle.getOtcTitle();
        for (String str_ls : title_ls){
            List<OtcModel> mList;
            // The !constructed test makes any call made during superclass construction, while
            // isOTC still reads false, load OTC lists.
            if(isOTC || !constructed) {
                mList = mDataHandle.getOtcMarketListByCurrency(str_ls);
            }else{
                mList = mDataHandle.getC2cMarketListByCurrency(str_ls);
            }
            // Currencies with no markets in the current mode get no tab.
            if(!Tools.isEmpty(mList)){
                title.add(str_ls);
            }
        }
    }
    @Override
    void sendBroadcast(String marketName) {
        Intent intent = new Intent();
        if(isOTC) {
            if(type == 2){
                SharedPreUtils.getInstance().putString("otc_advert_symbol",marketName);
                intent.setAction("com.synerel.zb.OtcAdvertFragment");
            }else {
                SharedPreUtils.getInstance().putString("otc_symbol", marketName);
                intent.setAction("com.synerel.zb.OtcFragment");
            }
            mContext.sendBroadcast(intent);
        }else{
            SharedPreUtils.getInstance().putString("c2c_symbol",marketName);
            EventBusUtils.INSTANCE.switchCoin();
        }
    }

    @Override
    View viewPagerAdapter(ViewGroup container, int position) {
        View view = null;
        List<OtcModel> otcPairses_ls = null;
        CommonDataHandle mDataHandle = CommonDataHandle.getInstance();
        view = View.inflate(mContext, R.layout.zbt_layout_trans_grid, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        List<OtcModel> otcPairsList = new ArrayList<>();
        if(isOTC) {
            otcPairses_ls = mDataHandle.getOtcMarketListByCurrency(title.get(position));
        }else{
            otcPairses_ls = mDataHandle.getC2cMarketListByCurrency(title.get(position));
        }
        if(otcPairses_ls != null) {
            otcPairsList.addAll(otcPairses_ls);
        }
        GetViewPagerAdapter pagerAdapter = new GetViewPagerAdapter<OtcModel>();
        pagerAdapter.setList_data(otcPairsList);
        QuickAdapter adapte= pagerAdapter.getAdapter();
        gridview.setAdapter(adapte);
        container.addView(view);
        return view;
    }
}
