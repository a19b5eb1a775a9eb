/*
 * Hosts a tab bar over a ViewPager with one child page per over-the-counter market, all for the
 * side given by otc_type. onCreateView binds the views through ButterKnife, and onActivityCreated
 * reads the arguments, then asks mContext.getMarketConfig for the markets. When the reply lists
 * any markets, each one gets a child from BBOtcTransBuySellFragment.getInstance(otc_type, market),
 * and only then is the pager adapter built.
 */
package com.fentera.zbt.moudle.fund.otc.trans;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synerel.sibi.R;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.moudle.fund.FundBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 场外交易列表 求购 求卖
 */
public class OtcTransFragment extends FundBaseFragment {
	TabLayout tabLayout;
	ViewPager viewPager;
	Unbinder unbinder;
	private FragmentPagerAdapter mAdapter;
	/**
	 * listFragment and otcModels are appended in the same order, so a pager position indexes both.
	 */
	private List<Fragment> listFragment = new ArrayList<>();
	private List<OtcModel> otcModels = new ArrayList<>();
	private boolean isPrepared = false;
    private int otc_type;

	public OtcTransFragment() {
	}

	public static OtcTransFragment getInstance(int otc_type) {
		OtcTransFragment instance = new OtcTransFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("otc_type", otc_type);
		instance.setArguments(bundle);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.zbt_fragment_otc_trans, container, false);
		unbinder = ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isPrepared = true;
		initData();
		getOtcMarket();// 访问网络获取数据
	}

	/**
	 * 初始化tab选择卡 viewPager
	 */
	private void initTab() {
		mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return listFragment.get(position);
			}

			@Override
			public int getCount() {
				return listFragment.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// Tab titles are each market's symbol in upper case.
				return otcModels.get(position).getSymbol().toUpperCase();
			}
		};
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(mAdapter);
		// Keeping as many offscreen pages as there are markets means no child page is destroyed
		// while swiping.
		viewPager.setOffscreenPageLimit(otcModels.size());
		viewPager.setAdapter(mAdapter);
	}

	protected void initData() {
		otc_type = getArguments().getInt("otc_type");
	}
	
	/**
	 * 获取 场外交易 币种
	 */
	private void getOtcMarket() {
		mContext.getMarketConfig(new WrapperResultModel.OnNextListener() {
			@Override
			public void onNext(WrapperResultModel result) {
				List<OtcModel> otcModelList = result.getList(OtcModel.class);
				// A null or empty market list builds neither children nor tabs, leaving the pager
				// empty.
				if (otcModelList != null && otcModelList.size() > 0) {
					otcModels.addAll(otcModelList);
					for (OtcModel model : otcModels) {
						listFragment.add(BBOtcTransBuySellFragment.getInstance(otc_type, model.getMarket()));
					}
					initTab();
				}
			}
		});
	}

}
