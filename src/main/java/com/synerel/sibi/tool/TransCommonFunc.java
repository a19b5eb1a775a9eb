/*
 * Static helpers for a trade screen: they parse the price and amount strings from the trade form,
 * work out buyable quantity and sellable value, fill a confirmation view with its title, password
 * field and price-deviation warning, and build the CNY price and total-value labels. toBigDecimal
 * is the shared parser, and it turns bad input into zero so that the other methods rarely fail.
 */
package com.synerel.sibi.tool;

import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.common.Constants;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.view.UserConfirm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 交易页通用方法类
 * 
 */
public class TransCommonFunc {

	/**
	 * 设置可卖可买文本框
	 * 
	 * @param priceStr
	 *            交易价格控件填写信息
	 * @param currentPrice
	 *            当前价格
	 * @param kymrzc_str
	 *            可买入资产
	 * @param kymczc_str
	 *            可卖出资产
	 * @param numberBixDian
	 *            数量小数点位数
	 * @param exchangeBixDian
	 *            交易额小数点位数
	 * @return 可买可卖信息
	 */
	public static List<String> setKyKd(String priceStr, String currentPrice, String kymrzc_str, String kymczc_str, int numberBixDian, int exchangeBixDian) {
		// te_price drives the BigDecimal arithmetic, while pcu is handed back as the third list
		// entry.
		BigDecimal te_price;
		double pcu;
		try {
			// 交易价格如果为空,则使用当前交易对的最新价
			if (priceStr.length() > 0) {
				te_price = toBigDecimal(priceStr);
				pcu = SystemConfig.toDouble(priceStr);
			} else {
				te_price = toBigDecimal(currentPrice);
				pcu = SystemConfig.toDouble(currentPrice);
			}
		} catch (Exception e) {
			// This is reached when priceStr is null, because length() throws, or when parsing
			// fails.
			te_price = toBigDecimal("0");
			pcu = SystemConfig.toDouble("0");
		}
		String kym_str, kyd_str;

		// A zero price makes divide throw ArithmeticException, and both outputs then fall back to
		// "0.00".
		try {
			// 买入部分
			kym_str = toBigDecimal(kymrzc_str).divide(te_price, numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString();
			// 卖出部分
			kyd_str = toBigDecimal(kymczc_str).multiply(te_price).toPlainString();
			// 格式化
			kym_str = SystemConfig.deFormat(kym_str, (numberBixDian));
			// For example, assets 100 at price 3 with numberBixDian 2 floor to 33.33 buyable, and
			// 5 units to sell at price 3 give 15.
			kyd_str = SystemConfig.deFormat(kyd_str, (exchangeBixDian));
		} catch (Exception e) {
			kym_str = "0.00";
			kyd_str = "0.00";
		}
		// The order is fixed, so callers read index 0 as buyable, 1 as sellable value and 2 as the
		// price used.
		return Arrays.asList(kym_str, kyd_str, String.valueOf(pcu));
	}

	/**
	 * 字符型转换为BigDecimal型
	 * 
	 * @param num 数字字符串
	 * @return 转换结果，无法转换时为0
	 */
	public static BigDecimal toBigDecimal(String num) {
		BigDecimal d;
		try {
			// Null input or non-numeric text lands in the catch and yields zero instead of an
			// exception.
			d = new BigDecimal(num);
		} catch (Exception e) {
			d = new BigDecimal("0");
		}
		return d;
	}

	/**
	 * 两个界面交易时的逻辑检测(买卖、限价合并成一个方法)
	 * 
	 * @param currentPrice 当前价格
	 * @param unitPrice 交易价格
	 * @param number 交易数量
	 * @param prizeRange 涨跌幅
	 * @param exchangeType 交易对名称
	 * @return 需要提示的项数，0 表示无需提示
	 */
	public static int ljjy(UserConfirm user_confirm, boolean is_buy, String currentPrice, String unitPrice, String number, String prizeRange,
			String exchangeType) {
		// Counts how many notices the confirm view shows, so that a caller can tell when
		// confirmation is needed.
		int sfyxstk = 0;

		UserInfo userInfo = UserDao.getUserIfon();
		// The password field is shown only when a secure password exists and the trade
		// authentication type is "3".
		if ("1".equals(userInfo.getIsHadSecurePassword()) && "3".equals(userInfo.getTradeAuthenType())) {
			sfyxstk++;
			user_confirm.ed_user_safePwd.setVisibility(View.VISIBLE);
			user_confirm.tv_user_title2.setText(Tools.getString(R.string.trans_nykqzjmmbh_hint));

		} else {
			user_confirm.ed_user_safePwd.setVisibility(View.GONE);
		}

		// 交易价格
		double d_unitPrice = SystemConfig.toDouble(unitPrice);
		// 涨跌幅
		double d_prizeRange = SystemConfig.toDouble(prizeRange);
		// 当前最新成交价（交易时价格）
		double d_currentPrice = SystemConfig.toDouble(currentPrice);


		// 买入，高于限制价格
		if (is_buy) {
			user_confirm.tv_user_title1.setText(Tools.getString(R.string.trans_qrmr) + " " + number + " " + exchangeType + " ？");

			// With prizeRange 0.1 and current price 10, a buy warns only above 11.
			if (d_unitPrice > (d_prizeRange + 1.0D) * d_currentPrice) {
				sfyxstk++;

				// This overwrites the password hint set earlier on tv_user_title2, so when both
				// apply the count is 2 but only this text shows.
				user_confirm.tv_user_title2.setText(Tools.getString(R.string.trans_nmrjgyjj_hint)
						+ SystemConfig.deFormat((100.0D * d_prizeRange) + "", (-8)) + "%");

			}
		} else {
			// 卖出，低于限制价格
			user_confirm.tv_user_title1.setText(Tools.getString(R.string.trans_qrmc) + " " + number + " " + exchangeType + " ？");

			// With prizeRange 0.1 and current price 10, a sell warns only below 9.
			if (d_unitPrice < (1.00D - d_prizeRange) * d_currentPrice) {
				sfyxstk++;

				user_confirm.tv_user_title2.setText(Tools.getString(R.string.trans_nmcjdyjj_hint)
						+ SystemConfig.deFormat((100.0D * d_prizeRange) + "", (-8)) + "%");

			}
		}

		return sfyxstk;
	}

	/**
	 * 更新交易窗口数据信息
	 * 
	 * @param buyPriceStr
	 *            交易窗口单价值
	 * @param rateStr
	 *            cny和零售价格比率
	 * @param buyNumberStr
	 *            交易窗口数量值
	 * @param exChangePoint
	 *            交易额小数点位数
	 * @param tradeCurrency
	 *            交易对对象
	 */
	public static List<String> setTvhzc(String buyPriceStr, String rateStr, String buyNumberStr, int exChangePoint, CurrencyData tradeCurrency) {
		// The list holds the CNY price label first and, when it can be computed, the total value
		// with the currency's English name second.
		List<String> infos = new ArrayList<String>();
		// 单价、交易额窗口信息
		if (!buyPriceStr.equals("")) {
			String zhcny = Tools.getCnyPrice(buyPriceStr, rateStr);
			infos.add(Constants.CurrencyType.CNY.symbol() + zhcny);

			// 数量不是空，则计算交易额
			if (!buyNumberStr.equals("")) {
				try {
					BigDecimal decPrice = toBigDecimal(buyPriceStr);
					BigDecimal decNumber = toBigDecimal(buyNumberStr);
					BigDecimal decValue = decPrice.multiply(decNumber);
					// 去掉科学计数法
					String value_sign = decValue.toPlainString();
					// For example, price 2.5 times number 4 gives 10.0, which is formatted with
					// the negative digit argument built from exChangePoint.
					String hz = SystemConfig.deFormat(value_sign, -(exChangePoint + 3));

					infos.add(hz + " " + tradeCurrency.getName_en());

				} catch (Exception e) {
					// 计算失败时不添加交易额
				}

			}
		} else {
			// 交易窗口价格为空，交易额为0
			infos.add(Constants.CurrencyType.CNY.symbol() + " 0.00");
			// An empty price always gives two zero entries, whatever the quantity.
			infos.add("0.00" + " " + tradeCurrency.getName_en());
		}

		return infos;
	}

}
