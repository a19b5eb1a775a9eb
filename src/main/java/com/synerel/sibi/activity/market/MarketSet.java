/*
 * Shows one settings page per title from TransPairsDao, followed by a final global page, with a
 * scrollable tab strip kept in step with the ViewPager. onCreate reads the optional "type" extra.
 * initData then fills two index-aligned lists: the titles and their fragments. initView attaches
 * the pager adapter and builds the indicator from those lists. With type "1" the screen opens on
 * the global page, and on destroy it asks the static GlobalMarket instance to refresh.
 */
package com.synerel.sibi.activity.market;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.fragment.market.GlobalMarket;
import com.synerel.sibi.fragment.market.GlobalMarketSet;
import com.synerel.sibi.fragment.market.ZbMarketSet;
import com.synerel.sibi.tool.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MarketSet extends BaseActivity implements View.OnClickListener {

	private Activity context;
	private TextView tv_head_back;
	private MagicIndicator magic_indicator;
	private ViewPager viewPager_market_set;

	private int bnt_register_color_normal;
	private int bnt_register_color_selected;
	private int text_color_normal;
	private TextView tv_head_title;
	private List<String> homeTitle = new ArrayList<>();
	private List<Fragment> listFragment = new ArrayList<>();
	/**
	 * Only the value "1" changes behaviour: it opens on the last page, and it triggers the
	 * GlobalMarket refresh in onDestroy.
	 */
	private String type="0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_set);
		context = this;
		// Must stay non-null: initView and onDestroy call type.equals, so launching without the
		// "type" extra keeps the field default "0".
		String extraType=getIntent().getStringExtra("type");
		if(extraType!=null){
			type=extraType;
		}
		initData();
		initView();
	}

	/**
	 * Both lists must stay the same length and order, so tab i labels fragment i. The global entry
	 * is appended last to each; for example, 3 DAO titles give 4 pages, with the global page at
	 * index 3.
	 */
	private void initData() {
		homeTitle = TransPairsDao.getInstance().getTransTitle();
		for (String title : homeTitle) {
			listFragment.add(new ZbMarketSet(title));
		}
		homeTitle.add(getString(R.string.market_global));
		listFragment.add(new GlobalMarketSet());
	}

	private void initView() {
		tv_head_back =  findViewById(R.id.tv_head_back);
		tv_head_back.setOnClickListener(this);
		tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_title.setOnClickListener(this);
		magic_indicator =  findViewById(R.id.magic_indicator_market_set);
		viewPager_market_set =  findViewById(R.id.viewPager_market_set);
		tv_head_title.setText(getString(R.string.market_hqsz));
		// The adapter serves fragments straight from listFragment, so its page count always
		// matches the number of tabs.
		viewPager_market_set.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return listFragment.get(position);
			}

			@Override
			public int getCount() {
				return listFragment.size();
			}
		});
		// The adapter is set first so that ViewPagerHelper.bind inside this call links the
		// indicator to a populated pager.
		initMagicIndicator();
		if(type.equals("1")){
			// The last index is the global page, because initData appends it to both lists; with 3
			// DAO titles this selects item 3.
			viewPager_market_set.setCurrentItem(homeTitle.size()-1);
		}
	}

	private void initMagicIndicator() {
		// Context.getColor(int) exists only from API 23, so older devices use the hard-coded hex
		// values instead.
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			bnt_register_color_selected = context.getColor(R.color.bnt_register_color_normal2);
			bnt_register_color_normal = context.getColor(R.color.background_coler);
			text_color_normal = context.getColor(R.color.text_color_black2);

		} else {
			bnt_register_color_normal = Color.parseColor("#EFF0F2");
			bnt_register_color_selected = Color.parseColor("#324765");
			text_color_normal = Color.parseColor("#5D5D5D");
		}
		magic_indicator.setBackgroundColor(bnt_register_color_normal);
		CommonNavigator commonNavigator = new CommonNavigator(context);
		// Makes the navigator scroll so the selected tab sits about 35% across the strip.
		commonNavigator.setScrollPivotX(0.35f);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return listFragment == null ? 0 : listFragment.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context,0.95f);
				// Each tab is a fixed fifth of the width from DeviceUtil.getWidth; a width of 1080
				// gives tabs 216 wide.
				simplePagerTitleView.setWidth(DeviceUtil.getWidth(MarketSet.this.context)/5);
				String title_name = homeTitle.get(index);
				int size = homeTitle.size();
				simplePagerTitleView.setText(title_name);
				simplePagerTitleView.setTextSize(14.5f);
				simplePagerTitleView.setNormalColor(text_color_normal);
				simplePagerTitleView.setSelectedColor(Color.WHITE);
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping a tab moves the pager, and the binding then moves the indicator
						// to match.
						viewPager_market_set.setCurrentItem(index);
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				WrapPagerIndicator indicator = new WrapPagerIndicator(context);
				// The selected title gets a filled background in this color, while its text
				// switches to white.
				indicator.setFillColor(bnt_register_color_selected);
				return indicator;
			}
		});
		magic_indicator.setNavigator(commonNavigator);
		ViewPagerHelper.bind(magic_indicator, viewPager_market_set);
	}

	@Override
	public void onClick(View v) {
		// Only the back view acts. The title view is also registered as a click target but reaches
		// default and does nothing.
		switch (v.getId()) {
		case R.id.tv_head_back:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(type.equals("1")){
			// The static instance may not exist, so it is checked for null before notifyData is
			// called.
			if(GlobalMarket.globalMarket!=null){
				GlobalMarket.globalMarket.notifyData();
			}

		}

	}
}
