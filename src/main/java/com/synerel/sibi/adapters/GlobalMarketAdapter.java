/*
 * Fills a market list where each row pairs a PlatformSet with the latest TickerData cached in
 * MarketTickerDao. A constructor-fixed view type chooses which label goes in each name column.
 * Prices, 24-hour high and low, rise rate and volume are formatted in setData: the rate's sign
 * picks red or green, and the volume is scaled by language-dependent thresholds. The list is
 * replaced wholesale through setArrayList or notifyDataSetChanged(list).
 */
package com.synerel.sibi.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.common.Constants;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.dao.MarketTickerDao;
import com.synerel.sibi.entity.PlatformSet;
import com.synerel.sibi.entity.TickerData;
import com.synerel.sibi.tool.ChangeLanguageHelper;

import java.util.ArrayList;
import java.util.List;

public class GlobalMarketAdapter extends RecyclerView.Adapter<GlobalMarketAdapter.ViewHolder> {

	private Context mContext;
	private List<PlatformSet> arrayList = new ArrayList<>();
	/**
	 * Returned for every position, so all rows share one type, which setData reads back to choose
	 * labels.
	 */
	private int itemViewType = 0;

	public GlobalMarketAdapter(Context context, int type) {
		mContext = context;
		itemViewType = type;
	}

	/**
	 * Replaces the list without notifying; use notifyDataSetChanged(list) to swap and refresh in
	 * one call.
	 */
	public void setArrayList(List<PlatformSet> arrayList) {
		this.arrayList = arrayList;
	}

	public void notifyDataSetChanged(List<PlatformSet> list) {
		arrayList = list;
		super.notifyDataSetChanged();
	}

	public PlatformSet getItem(int position) {
		// Positions at or past the end give null instead of throwing.
		if (position >= arrayList.size()) {
			return null;
		}
		return arrayList.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		return itemViewType;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Both view types inflate the same layout; they differ only in setData.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.market_list_item2, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		PlatformSet platformSet = arrayList.get(position);
		holder.setData(platformSet);
	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public final View mView;
		public final TextView tv_platform_currency, tv_platform_name,
				tv_current_price, tv_current_price2, tv_rate, tv_volume,
				tv_high, tv_low;

		public ViewHolder(View view) {
			super(view);
			mView = view;
			tv_platform_currency = (TextView) mView
					.findViewById(R.id.tv_platform_currency);
			tv_platform_name = (TextView) mView
					.findViewById(R.id.tv_platform_name);
			tv_current_price = (TextView) mView
					.findViewById(R.id.tv_current_price);
			tv_current_price2 = (TextView) mView
					.findViewById(R.id.tv_current_price2);
			tv_rate = (TextView) mView.findViewById(R.id.tv_rate);
			tv_volume = (TextView) mView.findViewById(R.id.tv_volume);
			tv_high = (TextView) mView.findViewById(R.id.tv_high);
			tv_low = (TextView) mView.findViewById(R.id.tv_low);
		}

		public void setData(PlatformSet platformSet) {
			// Any exception while filling the row is caught and ignored, so views set before it
			// keep new values and the rest keep the recycled content.
			try {

				// A missing ticker is replaced by an empty TickerData, so the fields below may be
				// null.
				TickerData tickerData = MarketTickerDao.getInstance().getMarketTicker(platformSet.getSymbol());
				if (tickerData == null){
					tickerData = new TickerData();
				}

				String currencyName = platformSet.getCurrencyType();
				String exchangeType = platformSet.getExchangeType();
				//显示平台名称
				String platformName = "";
				// Language code 1 uses getName; any other uses getName_en.
				if (ChangeLanguageHelper.getAppLanguage() == 1) {
					platformName = platformSet.getName();
				} else {
					platformName = platformSet.getName_en();
				}

				//显示类型
				if (getItemViewType() == 0) {
					if (platformSet.getIsThird().equals("0")) {
						tv_platform_name.setText(currencyName + "/" + exchangeType);
					} else {
						tv_platform_name.setText("");
					}
					tv_platform_currency.setText(platformName);
				} else {
					tv_platform_currency.setText(platformName);
					tv_platform_name.setText(currencyName + "/" + exchangeType);
				}

				//当前价格保留8位小数
				String lastRMB = tickerData.getLast();
				// Rows whose isThird is "0" show getLastRmb; all others show getLast.
				if (!platformSet.getIsThird().equals("0")) {
					lastRMB = tickerData.getLast();
				} else {
					lastRMB = tickerData.getLastRmb();
				}
				tv_current_price.setText("QC" + SystemConfig.deFormat(lastRMB, -8));//最新价格
				tv_current_price2.setText(Constants.CurrencyType.USD.symbol() + SystemConfig.deFormat(tickerData.getDollar(), -8));//最新美价
				tv_high.setText(SystemConfig.deFormat(tickerData.getHighdollar(), -8));//24小时最高
				tv_low.setText(SystemConfig.deFormat(tickerData.getLowdollar(), -8));//24小时最低

				// Red is the default for rises and for a missing rate; green is used only for
				// falls.
				String str_clo = "#E70101";//如果标红，绿色类型为：#08BA52
				//涨跌幅
				if (tickerData.getRiseRate() != null) {
					String str_rate = tickerData.getRiseRate();
					// Cuts the fraction to two digits: "3.14159" becomes "3.14", while "-2.5"
					// stays as it is.
					if (str_rate.indexOf(".") > 0 && str_rate.length() > 3) {
						String str_1 = str_rate.substring(0, str_rate.indexOf(".") + 1);
						String str_2 = str_rate.substring(str_rate.indexOf(".") + 1, str_rate.length());
						if (str_2.length() > 2) {
							str_2 = str_2.substring(0, 2);
						}
						str_rate = str_1 + str_2;
					}
					// Any rate without a minus gets a "+" prefix, so "3.14" shows "+3.14%" in red.
					if (str_rate.indexOf("-") == -1) {
						str_rate = "+" + str_rate;
						tv_rate.setText(str_rate + "%");
						tv_rate.setTextColor(Color.parseColor(str_clo));
						tv_current_price.setTextColor(Color.parseColor(str_clo));
					} else {
						str_clo = "#08BA52";
						tv_rate.setText(str_rate + "%");
						tv_rate.setTextColor(Color.parseColor(str_clo));
						tv_current_price.setTextColor(Color.parseColor(str_clo));
					}
				} else {
					tv_rate.setText("+0.00%");
					tv_rate.setTextColor(Color.parseColor(str_clo));
					tv_current_price.setTextColor(Color.parseColor(str_clo));
				}

				//成交量
				String str_xsl = "";
				// A missing or unparsable volume stays 0.
				double vol_a = 0;
				try {
					vol_a = Double.parseDouble(tickerData.getVol());
				} catch (Exception e) {
				}
				// With language 1, 25000 shows as 2.5 with the market_dw_w unit. Otherwise 2500000
				// shows as 2.5 with market_dw_bw, and 5000 shows as 5 with market_dw_q.
				if (ChangeLanguageHelper.getAppLanguage() == 1) {
					if (vol_a > 10000) {
						vol_a = vol_a / 10000;
						str_xsl = mContext.getString(R.string.market_dw_w);
					}
				} else {
					if (vol_a > 1000000) {
						vol_a = vol_a / 1000000;
						str_xsl = mContext.getResources().getString(R.string.market_dw_bw);
					} else if (vol_a > 1000) {
						vol_a = vol_a / 1000;
						str_xsl = mContext.getResources().getString(R.string.market_dw_q);
					}
				}
				// The scaled number, its unit and the currency name fill the market_24xsl format.
				tv_volume.setText(String.format(mContext.getString(R.string.market_24xsl),
						SystemConfig.deFormat(vol_a + "", -2) + str_xsl + " " + currencyName));//成交量

			} catch (Exception e) {
			}
		}
	}
}
