/*
 * Builds a CommonNavigator tab strip for MagicIndicator. The setters only store titles, width
 * share, colours, indicator style, pager and listener; initView() reads them to create the
 * navigator, its title views and its indicator. Settings changed after initView() reach the strip
 * only when notifyDataSetChanged() makes the adapter build its views again. Two tables map a tab
 * index to a K-line interval name and a channel string.
 */
package com.synerel.sibi.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.entity.KLineItemName;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip of titles. Bound to a ViewPager with {@link #setmViewPager(ViewPager)}, or used alone:
 * a tapped title is then selected here. Either way the listener hears the tapped index.
 * Set the titles and colours, then call {@link #initView()}.
 */
public class MagicIndicatorView extends MagicIndicator {

    /** K-line intervals of the tabs of R.array.kline_target, by tab index. */
    private static final String[] TIME_INTERVALS = {"1min", "5min", "15min", "30min", "1hour", "4hour", "1day", "1week"};
    /**
     * Candle length in seconds for each tab, in the same order as TIME_INTERVALS; index 2 is 900
     * s.
     */
    private static final int[] CONTRACT_SECONDS = {60, 300, 900, 1800, 3600, 14400, 86400, 604800};

    /**
     * The setters replace this list rather than copy it, and the adapter reads it on each count
     * and title request.
     */
    private List<String> title_list = new ArrayList<>();
    private ViewPager mViewPager;
    private float width_size;
    private int indicator_type;
    private int selected_color;
    private int text_selected_color;
    private int text_normal_color;
    private IOnListener iOnListener;
    private CommonNavigator commonNavigator;

    public MagicIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected_color = ContextCompat.getColor(context, R.color.magic_indicator_selected);
        // The text's selected colour starts equal to the indicator colour. setSelected_color
        // changes only the indicator, so the text colour has to be set separately to keep the two
        // matching.
        text_selected_color = selected_color;
        text_normal_color = ContextCompat.getColor(context, R.color.magic_indicator_normal);
    }

    public void setTitle_list(List<String> title_list) {
        this.title_list = title_list;
    }

    /**
     * Only each item's name is kept, in the order given.
     */
    public void setTitle_list2(List<KLineItemName> items) {
        List<String> titles = new ArrayList<>();
        for (KLineItemName item : items) titles.add(item.getName());
        this.title_list = titles;
    }

    /** How many titles share the screen width; 0 shares it among all titles. */
    public void setWidth_size(float width_size) {
        this.width_size = width_size;
    }

    /** 0: a line under the selected title; 1: a filled box around it. */
    public void setIndicator_type(int indicator_type) {
        this.indicator_type = indicator_type;
    }

    public void setSelected_color(int selected_color) {
        this.selected_color = selected_color;
    }

    public void setText_selected_color(int text_selected_color) {
        this.text_selected_color = text_selected_color;
    }

    public void setmViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    public void setiOnListener(IOnListener iOnListener) {
        this.iOnListener = iOnListener;
    }

    public String getTimeIntervalString(int index) {
        // There is no bounds check; index must be between 0 and 7.
        return TIME_INTERVALS[index];
    }

    public String getContranctTimeChannelString(int index) {
        // For index 4 the result is "candle3600s".
        return "candle" + CONTRACT_SECONDS[index] + "s";
    }

    /**
     * Call this after the setters; the pager must already be set for the binding below to happen.
     */
    public void initView() {
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title_list == null ? 0 : title_list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // On a 1080 px screen, width_size 4 gives 270 px per title; with width_size 0 and
                // 3 titles it gives 360 px. Math.max keeps the divisor at least 1.
                float share = width_size > 0 ? width_size : Math.max(1, getCount());
                titleView.setWidth((int) (getResources().getDisplayMetrics().widthPixels / share));
                titleView.setText(title_list.get(index));
                titleView.setNormalColor(text_normal_color);
                titleView.setSelectedColor(text_selected_color);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a pager, setCurrentItem moves the highlight through the
                        // ViewPagerHelper binding; without one, onPageSelected moves this
                        // indicator directly.
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        } else {
                            onPageSelected(index);
                        }
                        // Runs after the selection change in both modes, and also when the tapped
                        // tab is already selected.
                        if (iOnListener != null) iOnListener.onItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Any value other than 1 gets the line indicator.
                if (indicator_type == 1) {
                    WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                    indicator.setFillColor(selected_color);
                    return indicator;
                }
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(selected_color);
                return indicator;
            }
        });
        setNavigator(commonNavigator);
        // The binding forwards page scrolls and selections from the pager, so swiping also moves
        // the highlight.
        if (mViewPager != null) ViewPagerHelper.bind(this, mViewPager);
    }

    public void notifyDataSetChanged() {
        // Does nothing before initView(), since the navigator does not exist yet.
        if (commonNavigator != null) commonNavigator.notifyDataSetChanged();
    }

    public interface IOnListener {
        void onItem(int position);
    }
}
