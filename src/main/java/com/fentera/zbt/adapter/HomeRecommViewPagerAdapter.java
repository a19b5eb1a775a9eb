/*
 * Pages the home screen's recommended markets. Each inner list of beanLists becomes one horizontal
 * page, with its markets sharing the width equally. Each market shows its pair as SELL/BUY in
 * upper case, its price and its formatted rate. setBeanLists swaps in new pages, and
 * getItemPosition makes the pager rebuild every page so the new data appears.
 */
package com.fentera.zbt.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentera.zbt.http.bean.MarketSetModel;
import com.synerel.sibi.R;

import java.math.BigDecimal;
import java.util.List;

/** The home screen's recommended markets, a few to a page. */
public class HomeRecommViewPagerAdapter extends PagerAdapter {

    private final Activity mActivity;
    /**
     * Outer index is the page and inner list is that page's markets. For example, three lists of
     * two markets give three pages of two columns.
     */
    private List<List<MarketSetModel>> beanLists;

    public HomeRecommViewPagerAdapter(Activity activity, List<List<MarketSetModel>> beanLists) {
        this.mActivity = activity;
        this.beanLists = beanLists;
    }

    public void setBeanLists(List<List<MarketSetModel>> beanLists) {
        this.beanLists = beanLists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanLists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes ViewPager destroy and re-instantiate all
        // pages on notifyDataSetChanged. Without it, pages already built would keep showing old
        // markets.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A LinearLayout is horizontal by default, so the items sit side by side.
        LinearLayout page = new LinearLayout(mActivity);
        for (MarketSetModel model : beanLists.get(position)) {
            // Passing page as the parent with attachToRoot false lets the layout's attributes
            // resolve while addView below supplies the real parameters.
            View item = LayoutInflater.from(mActivity).inflate(R.layout.home_recomm_item, page, false);
            ((TextView) item.findViewById(R.id.tv_market_name)).setText(model.getSellCoinName().toUpperCase() + "/" + model.getBuyCoinName().toUpperCase());
            ((TextView) item.findViewById(R.id.tv_market_price)).setText(new BigDecimal(model.getPrice3()).toPlainString());
            ((TextView) item.findViewById(R.id.tv_market_rate)).setText(MarketAdapter.getRate("" + model.getRate()));
            // Width 0 with weight 1 splits the page evenly. Three markets each get a third of the
            // width.
            page.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page that instantiateItem returned, and that was added to the container.
        container.removeView((View) object);
    }
}
