/*
 * Builds fresh placeholder depth lists of ten zeroed entries each, one of DepthDataBean and one of
 * MarketDepthData.
 */
package com.fentera.zbt.utils;

import com.fentera.zbt.bean.DepthDataBean;
import com.fentera.zbt.http.bean.MarketDepthData;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    public static List<DepthDataBean> initContractDepthList() {
        List<DepthDataBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new DepthDataBean(0.0F, 0.0F));
        }
        return list;
    }
    public static List<MarketDepthData> initBBDepthList() {
        List<MarketDepthData> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Unlike the contract list, each entry carries its index 0 to 9 as its first argument.
            list.add(new MarketDepthData(i, 0.0, 0.0));
        }
        return list;
    }
}
