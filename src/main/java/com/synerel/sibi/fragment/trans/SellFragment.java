/*
 * Runs a sell-or-buy limit-order screen for the trading pair stored under the "trans_symbol"
 * preference. It shows a ten-level order book, the current price, available balances and the
 * user's orders, and it places and cancels orders. The first load after each view creation builds
 * the views and registers the network listeners; each time the page becomes visible, balances,
 * depth and page one of the orders are reloaded. Edits to price or quantity recompute totals and
 * limits through TransCommonFunc and reset a two-tap confirm state that placeOrder checks.
 * Broadcasts from the host activity drive the progress bar and full refreshes.
 */
package com.synerel.sibi.fragment.trans;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.scrollablelayout.ScrollableLayout;
import com.synerel.sibi.R;
import com.synerel.sibi.common.Constants;
import com.synerel.sibi.dao.CurrencySetDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.CurrencyData;
import com.synerel.sibi.entity.EntrustTrade;
import com.synerel.sibi.entity.EntrustTradeResult;
import com.synerel.sibi.entity.MarketDepth;
import com.synerel.sibi.entity.MarketDepthData;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener2;
import com.synerel.sibi.subscribers.SubscriberNextOrErrorListener3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.tool.StringUtils;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.tool.TransCommonFunc;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.TransKeyBoard;
import com.synerel.sibi.view.UserConfirm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Clicks on views and on the confirm dialog go through onClick, switched on view id. The custom
 * keyboard's confirm key comes back through onConfirmKeyEvent.
 */
public class SellFragment extends BaseFragment implements View.OnClickListener, TransKeyBoard.IOnKeyboardListener {

	//view
	private View mView;
	private Activity activity;

	private TextView tv_trans_price, tv_trans_price_cny;
	private TextView tv_zhzc,tv_jyzh;
	private TextView tv_trans_dqwt, tv_trans_lswt;// 当前委托，历史委托
	private ImageView image_trans_refresh;
	private EditText ed_trans_jg, ed_trans_sl;
	private TextView tv_trans_jg_dw, tv_trans_sl_dw;

	private LinearLayout ll_trans_buy, ll_trans_seel;
	private TextView tv_trans_mr_km, tv_trans_mr_km_sl ,tv_trans_mr_ky, tv_trans_mr_ky_sl;
	private Button btn_placeOrder_buy,btn_placeOrder_seel;
	private TextView tv_trans_mc_ky, tv_trans_mc_ky_sl, tv_trans_mc_kd, tv_trans_mc_kd_sl;
	private ListView listview1, listview2;
	private QuickAdapter<MarketDepthData> adapter1, adapter2;
	private ProgressBar pb_progressbar;

	private TextView tv_no_ts;
	private ListView listview_orders;
	private QuickAdapter<EntrustTrade> adapter_order;
	private ScrollableLayout sv_trans;

	private TransKeyBoard transKeyBoard;
	private UserConfirm userConfirm;


	/**
	 * The QuickAdapters are built over these two lists. The depth listener clears and refills
	 * them, then hands them to replaceAll.
	 */
	private List<MarketDepthData> asks_list=new ArrayList<MarketDepthData>();
	private List<MarketDepthData> bids_list=new ArrayList<MarketDepthData>();

	private List<EntrustTrade> list_order=new ArrayList<EntrustTrade>();

	private UserInfo userInfo;
	/**
	 * kymrzc_str and kymczc_str hold the formatted available balances of exchangeType and
	 * currencyType, set by initData. kymr_str and kydh_str are the first two results of
	 * TransCommonFunc.setKyKd.
	 */
	private String kymr_str,kydh_str,kymczc_str,kymrzc_str;
	private String isPlan="0";
	private String safePwd="",orderId="", symbol="", prizeRange="",currencyType = "", exchangeType = "";
	/**
	 * Every buy-or-sell choice compares type with "1". rate starts at "1" and is replaced by each
	 * depth response.
	 */
	private String type = "0",currentPrice_str = "0.00",rate = "1";
	private String number;
	private String unitPrice;
	/**
	 * 0 means the price field and 1 means the quantity field, matching the EditText tags and the
	 * index passed to the keyboard.
	 */
	private int ed_type = 0;
	/**
	 * These are replaced by the pair's settings in initData and fall back to 8 when they cannot be
	 * parsed.
	 */
	private int numberBixDian = 8;
	private int exchangeBixDian = 8;
	/**
	 * Holds the last price seen, so setCurrentPrice can color a rise or a fall. setKyKd also
	 * overwrites it.
	 */
	private double currentPrice = 0.00;
	/**
	 * The largest quantity on each side of the book, recomputed per response and used to scale the
	 * depth bars.
	 */
	private double max_asks_number = 0.00,max_bids_number = 0.00;
	/**
	 * isFirst turns false after the first visible load, and the broadcast receiver ignores
	 * broadcasts until then. isFirst1 stays true until the views are built and is set back to true
	 * in onDestroyView.
	 */
	private boolean isFirst = true,isFirst1 = true;
	/**
	 * The maximum depth-bar width in pixels: a quarter of the device width.
	 */
	private int total_length = 0;

	private TransPairs transPairs=new TransPairs();
	private CurrencyData currencyTypeData=new CurrencyData();
	private CurrencyData exchangeTypeData=new CurrencyData();

	private ReceiveBroadViewData receiveBroadViewData;
	private UseNextListener useNextListener;
	/**
	 * Request parameter lists are reused between calls and cleared first. Their element order is
	 * the order the HttpMethods calls receive.
	 */
	private List<String> list=new ArrayList<String>();
	private List<String> list2=new ArrayList<String>();
	/**
	 * These are the first two marketDepth parameters.
	 */
	private String length = "10",depth = "0";

	/**
	 * clearData resets these before each fresh order query. getOrdersOnNext advances pageIndex.
	 */
	private int pageIndex=1,pageSize=20,sfjz=0;
	/**
	 * status 3 lists current orders and 2 lists history, as set by setTransRecordType.
	 * getOrdersOnNext switches dayIn3 from 1 to 0 while paging history.
	 */
	private int status=3,dayIn3=1;//默认一天，0-3天

	private List<String> list3=new ArrayList<String>();
	private List<String> list4=new ArrayList<String>();
	/**
	 * The row captured when its cancel icon is tapped, so cancelOrderOnNext can remove it from
	 * list_order.
	 */
	private EntrustTrade order_record=new EntrustTrade();
	/**
	 * djcdj is 1 after the first tap on the order button and 0 otherwise. sf_ljjy is 1 only while
	 * onConfirmKeyEvent runs placeOrder.
	 */
	private int djcdj=0,sf_ljjy=0;//判断当前是否是点击程倒计时的状态

	/**
	 * isPrepared is true between onActivityCreated and onDestroyView. isVisible follows
	 * setUserVisibleHint. lazyLoad needs both.
	 */
	private boolean isPrepared;
	private boolean isVisible;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates the layout; child views are looked up later in initView.
		mView = inflater.inflate(R.layout.trans_buy_sell, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Stored because the adapters, dialogs and requests all take this activity.
		activity=this.getActivity();

		// Set before lazyLoad, so a visibility hint that arrived earlier can now load.
		isPrepared = true;
		lazyLoad();
	}

	/**
	 * Runs once the view exists (isPrepared) and again each time the page becomes visible. Views
	 * and placeholders are built only on the first call after each view creation; data is reloaded
	 * on every visible call.
	 */
	private void lazyLoad() {
		// setUserVisibleHint can run before the view exists, and initView would then find no
		// layout.
		if(!isPrepared)
		{
			return;
		}

		//初始化数据和布局
		if(isFirst1)
		{
			// initData must run before initView and clear_ed, because the adapters and labels read
			// the currency data it loads.
			initData();
			asks_list.clear();
			bids_list.clear();
			// Ten "--" rows per side keep both lists at full height until the first depth
			// response.
			setMarketDepthData();
			// initView also creates the keyboard and calls onNext, so the listener fields exist
			// before any request below.
			initView();
			// clear_ed needs the views, so it runs after initView.
			clear_ed();
			// The keyboard is created in initView, so this has to come after it.
			clearMntissa();
			isFirst1 = false;
		}

		// Views are built even while hidden, but no network request is sent until the page is
		// visible.
		if(!isVisible)
		{
			return;
		}

		// Both branches do the same work: refresh balances and depth, then reload orders from page
		// one without a progress dialog.
		if(isFirst) {
			dynamicViewData();
			clearData(false);
			isFirst = false;
		}
		else
		{
			//委托查询只刷新当前委托记录
			dynamicViewData();
			clearData(false);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// getUserVisibleHint reflects the value just passed to super.
		if (getUserVisibleHint()) {
			isVisible = true;
			lazyLoad();
		} else {
			isVisible = false;
		}
	}

	private void initData()
	{
		// Read again on every call, so a login or logout is picked up by the next refresh.
		userInfo=UserDao.getInstance().getIfon();

		// Example: a 1080-pixel-wide screen gives depth bars at most 270 pixels wide.
		total_length=DeviceUtil.getWidth(activity)/4;

		// "zbbtcusdt" is used when no pair has been saved.
		symbol=SharedPreUtils.getInstance().getString("trans_symbol", "zbbtcusdt");
		transPairs=TransPairsDao.getInstance().getTransPairs(symbol);

		prizeRange=transPairs.getPrizeRange();//限价范围

		currencyType=transPairs.getCurrencyType();
		exchangeType=transPairs.getExchangeType();

		//币种对应信息
		currencyTypeData = CurrencySetDao.getInstance().getCurrencyData(currencyType);
		exchangeTypeData = CurrencySetDao.getInstance().getCurrencyData(exchangeType);
		// Any parse failure, including a null value, leaves 8 decimal places.
		try {
			numberBixDian=Integer.valueOf(transPairs.getNumberBixDian());//小数点位数
		} catch (Exception e) {
			numberBixDian=8;
		}
		try {
			exchangeBixDian=Integer.valueOf(transPairs.getExchangeBixDian());
		} catch (Exception e) {
			exchangeBixDian=8;
		}

		//获取账户资产信息
		if (is_token(userInfo)) {
			// Available balances are read per currency for the logged-in user. A missing record or
			// a null available value counts as "0". Both values then go through deFormatNew with
			// the decimal count of their own currency.
			AssetsBalance exchangeType_ab= UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(), exchangeType);
			AssetsBalance currencyType_ab= UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(), currencyType);
			if (exchangeType_ab!=null&&exchangeType_ab.getAvailable()!=null) {
				kymrzc_str=exchangeType_ab.getAvailable();
			}else {
				kymrzc_str="0";
			}
			if (currencyType_ab!=null&&currencyType_ab!=null&&currencyType_ab.getAvailable()!=null) {
				kymczc_str=currencyType_ab.getAvailable();
			}else {
				kymczc_str="0";
			}
			kymrzc_str = deFormatNew(kymrzc_str,exchangeBixDian);
			kymczc_str = deFormatNew(kymczc_str,numberBixDian);
		}else {
			kymrzc_str="0";
			kymczc_str="0";
		}
	}

	private void setMarketDepthData()
	{
		// The bid ids count up from 1 to 10 and the ask ids count down from 10 to 1, the same
		// order the depth listener uses for real rows.
		for (int n=1;n<11;n++) {
			MarketDepthData marketDepthData_bids=new MarketDepthData();
			marketDepthData_bids.setId(n+"");
			marketDepthData_bids.setPrice("--");
			marketDepthData_bids.setNumber("--");
			bids_list.add(marketDepthData_bids);

			MarketDepthData marketDepthData_asks=new MarketDepthData();
			marketDepthData_asks.setId((11-n)+"");
			marketDepthData_asks.setPrice("--");
			marketDepthData_asks.setNumber("--");
			asks_list.add(marketDepthData_asks);
		}
	}

	private void initView() {
		tv_trans_price = (TextView) mView.findViewById(R.id.tv_trans_price);
		tv_trans_price_cny = (TextView) mView.findViewById(R.id.tv_trans_price_cny);
		tv_trans_price.setOnClickListener(this);
		tv_trans_price_cny.setOnClickListener(this);

		tv_zhzc = (TextView) mView.findViewById(R.id.tv_zhzc);
		tv_jyzh = (TextView) mView.findViewById(R.id.tv_ky_cjj);

		tv_trans_dqwt = (TextView) mView.findViewById(R.id.tv_trans_dqwt);
		tv_trans_lswt = (TextView) mView.findViewById(R.id.tv_trans_lswt);
		tv_trans_dqwt.setOnClickListener(this);
		tv_trans_lswt.setOnClickListener(this);
		image_trans_refresh = (ImageView) mView.findViewById(R.id.image_trans_refresh);
		image_trans_refresh.setOnClickListener(this);

		ed_trans_jg = (EditText) mView.findViewById(R.id.ed_trans_jg);
		// The tags match the ed_type values 0 and 1.
		ed_trans_jg.setTag("0");
		ed_trans_sl = (EditText) mView.findViewById(R.id.ed_trans_sl);
		ed_trans_sl.setTag("1");

		tv_trans_jg_dw = (TextView) mView.findViewById(R.id.tv_trans_jg_dw);
		tv_trans_sl_dw = (TextView) mView.findViewById(R.id.tv_trans_sl_dw);

		tv_no_ts = (TextView) mView.findViewById(R.id.tv_no_ts);

		// The dialog's commit button reaches onClick as bnt_user_commit, which submits the order.
		userConfirm=new UserConfirm(activity);

		userConfirm.bnt_user_commit.setOnClickListener(this);

		// 自定义编辑框上的输入软件组件
		transKeyBoard = new TransKeyBoard(activity);

		// Only the keyboard's circle color and its confirm label depend on type.
		if (type.equals("1")) {
			transKeyBoard.drawCircleColor(Color.parseColor("#F72D2D"));
			transKeyBoard.setConfirmKey(getStringWrapped(R.string.trans_mr));
		}else {
			transKeyBoard.drawCircleColor(Color.parseColor("#02CC56"));
			transKeyBoard.setConfirmKey(getStringWrapped(R.string.trans_mc));
		}

		transKeyBoard.setmOnKeyboardListener(this);
		// Price is added first and quantity second, the same 0 and 1 order that ed_type passes to
		// setEditText_index.
		transKeyBoard.clearEditText();
		transKeyBoard.setEditTextAdd(ed_trans_jg);
		transKeyBoard.setEditTextAdd(ed_trans_sl);

		//购买
		ll_trans_buy = (LinearLayout) mView.findViewById(R.id.ll_trans_buy);
		tv_trans_mr_km = (TextView) mView.findViewById(R.id.tv_trans_mr_km);
		tv_trans_mr_km_sl = (TextView) mView.findViewById(R.id.tv_trans_mr_km_sl);

		tv_trans_mr_ky = (TextView) mView.findViewById(R.id.tv_trans_mr_ky);
		tv_trans_mr_ky_sl = (TextView) mView.findViewById(R.id.tv_trans_mr_ky_sl);

		btn_placeOrder_buy = (Button) mView.findViewById(R.id.btn_placeOrder_buy);
		btn_placeOrder_buy.setOnClickListener(this);

		//出售
		ll_trans_seel = (LinearLayout) mView.findViewById(R.id.ll_trans_seel);
		tv_trans_mc_ky = (TextView) mView.findViewById(R.id.tv_trans_mc_ky);
		tv_trans_mc_ky_sl = (TextView) mView.findViewById(R.id.tv_trans_mc_ky_sl);

		tv_trans_mc_kd = (TextView) mView.findViewById(R.id.tv_trans_mc_kd);
		tv_trans_mc_kd_sl = (TextView) mView.findViewById(R.id.tv_trans_mc_kd_sl);
		btn_placeOrder_seel = (Button) mView.findViewById(R.id.btn_placeOrder_seel);
		btn_placeOrder_seel.setOnClickListener(this);

		// Only one of the buy and sell panels is shown, chosen by type.
		if (type.equals("1")) {
			ll_trans_buy.setVisibility(View.VISIBLE);
			ll_trans_seel.setVisibility(View.GONE);

			btn_placeOrder_buy.setOnClickListener(this);

		}
		else {
			ll_trans_buy.setVisibility(View.GONE);
			ll_trans_seel.setVisibility(View.VISIBLE);
			btn_placeOrder_seel.setOnClickListener(this);
		}

		//进度条
		pb_progressbar = (ProgressBar) mView.findViewById(R.id.pb_progressbar);
		// The broadcast receiver sets progress values against this maximum of 5000.
		pb_progressbar.setMax(5000);

		listview1 = (ListView) mView.findViewById(R.id.listview1);
		listview2 = (ListView) mView.findViewById(R.id.listview2);

		listview_orders=(ListView) mView.findViewById(R.id.listview_orders);
		sv_trans = (ScrollableLayout) mView.findViewById(R.id.sv_trans);
		// The scrollable layout hands inner scrolling to the orders list.
		sv_trans.getHelper().setCurrentScrollableContainer(listview_orders);

		// This adapter renders the asks. It formats quantity and price to the pair's decimals and
		// draws a bar whose width tracks the row's quantity.
		adapter1 = new QuickAdapter<MarketDepthData>(activity, R.layout.lever_remote_item, asks_list){

			@Override
			protected void convert(final BaseAdapterHelper helper, final MarketDepthData item) {

				final int position = helper.getPosition();
				helper.setText(R.id.tv_number, deFormatNew(item.getNumber(),numberBixDian));
				helper.setText(R.id.tv_price, deFormatNew(item.getPrice(),exchangeBixDian));
				helper.setText(R.id.tv_id, item.getId());

				try {
					final RelativeLayout rl_id = (RelativeLayout) helper.getView().findViewById(R.id.rl_id);
					rl_id.setBackgroundResource(R.drawable.bnt_trans_remote_sell);

					final TextView tv_lever = (TextView) helper.getView().findViewById(R.id.tv_jdt);
					tv_lever.setBackgroundColor(Color.parseColor("#C9E7DE"));

					// The width is total_length divided by the side's largest quantity, floored to
					// 8 places, times this row's quantity. Example: 270 / 5 × 2 gives 108 pixels,
					// and anything at 8 or below is drawn 8 wide. A parse or division exception,
					// as with "--" placeholders or a zero maximum, is swallowed and the bar width
					// is left unchanged.
					int length_ls = toBigDecimal(total_length + "")
							.divide(toBigDecimal(max_asks_number + ""),8,BigDecimal.ROUND_FLOOR)
							.multiply(toBigDecimal(item.getNumber())).intValue();
					if (length_ls>8) {
						tv_lever.setWidth(length_ls);
					} else {
						tv_lever.setWidth(8);
					}
				} catch (Exception e) {
				}

				// Tapping a level fills the form: the price is the row price, and the quantity is
				// the cumulative quantity, capped by what the balance allows.
				helper.setOnClickListener(R.id.ll_lever_item, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String a_number="0",a_number1,a_price;
						a_number1=item.getNumber();
						a_price=item.getPrice();
						try {
							BigDecimal bigDecimal_number=toBigDecimal("0");
							BigDecimal bigDecimal_price=toBigDecimal(a_price);

							// Asks sum from the tapped row to the end of the list, which is the
							// row with id 1.
							for (int n = position; n <= asks_list.size() - 1; n++) {
								bigDecimal_number=bigDecimal_number.add(toBigDecimal(asks_list.get(n).getNumber()));
							}

							// When buying, the cost is cumulative quantity times price. If that
							// exceeds the balance, the quantity becomes balance / price floored to
							// numberBixDian, or "0" when the balance is not positive. Example:
							// balance 100, price 40 and cumulative 3 cost 120, so the quantity is
							// 2.5.
							if (type.equals("1")) {

								BigDecimal bigDecimal_ky=toBigDecimal(kymrzc_str);

								if (bigDecimal_number.multiply(bigDecimal_price).doubleValue()>bigDecimal_ky.doubleValue()) {
									if (bigDecimal_ky.doubleValue()>0.00) {
										a_number=bigDecimal_ky.divide(bigDecimal_price,numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString();
									}
								}else {
									a_number=bigDecimal_number.toPlainString();
								}
								a_number1=a_number;

							}else {
								// When selling, the quantity is the smaller of the cumulative
								// amount and the available balance. Example: cumulative 3.5
								// against a balance of 2 gives 2. If an exception occurs, the
								// row's own quantity is kept.
								BigDecimal bigDecimal_ky=toBigDecimal(kymczc_str);

								if (bigDecimal_number.doubleValue()>bigDecimal_ky.doubleValue()) {
									a_number1=bigDecimal_ky.toPlainString();
								}else {
									a_number1=bigDecimal_number.toPlainString();
								}
							}

						} catch (Exception e) {
						}

						// Quantity is set before price. The price watcher then runs setTvhzc with
						// both values present, which recomputes the totals and limits and resets
						// the two-tap state.
						ed_trans_sl.setText(deFormatNew(a_number1,numberBixDian));
						ed_trans_jg.setText(deFormatNew(a_price,exchangeBixDian));
						Editable etext = ed_trans_sl.getText();
						// Moves the cursor to the end of each field, so the keyboard appends after
						// the inserted value.
						Selection.setSelection(etext, etext.length());
						etext = ed_trans_jg.getText();
						Selection.setSelection(etext, etext.length());
					}
				});
			}
		};

		// The bids adapter. It matches the asks adapter except for its colors and the direction of
		// the cumulative sum.
		adapter2 = new QuickAdapter<MarketDepthData>(activity, R.layout.lever_remote_item, bids_list){
			@Override
			protected void convert(final BaseAdapterHelper helper, final MarketDepthData item) {
				final int position = helper.getPosition();
				helper.setText(R.id.tv_number, deFormatNew(item.getNumber(),numberBixDian));
				helper.setText(R.id.tv_price, deFormatNew(item.getPrice(),exchangeBixDian));
				helper.setText(R.id.tv_id, item.getId());

				try {
					final RelativeLayout rl_id = (RelativeLayout) helper.getView().findViewById(R.id.rl_id);
					rl_id.setBackgroundResource(R.drawable.bnt_trans_remote_buy);

					final TextView tv_lever = (TextView) helper.getView().findViewById(R.id.tv_jdt);
					tv_lever.setBackgroundColor(Color.parseColor("#F2D6D6"));

					int length_ls = toBigDecimal(total_length + "")
							.divide(toBigDecimal(max_bids_number + ""),8,BigDecimal.ROUND_FLOOR)
							.multiply(toBigDecimal(item.getNumber())).intValue();
					if (length_ls>8) {
						tv_lever.setWidth(length_ls);
					} else {
						tv_lever.setWidth(8);
					}

				} catch (Exception e) {
				}

				helper.setOnClickListener(R.id.ll_lever_item, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String a_number="0",a_number1,a_price;
						a_number1=item.getNumber();
						a_price=item.getPrice();
						try {
							BigDecimal bigDecimal_number=toBigDecimal("0");
							BigDecimal bigDecimal_price=toBigDecimal(a_price);

							// Bids sum from the first row down to the tapped row inclusive, that
							// is ids 1 through position + 1.
							for (int n = 0; n <= position; n++) {
								bigDecimal_number=bigDecimal_number.add(toBigDecimal(bids_list.get(n).getNumber()));
							}

							if (type.equals("1")) {

								BigDecimal bigDecimal_ky=toBigDecimal(kymrzc_str);

								if (bigDecimal_number.multiply(bigDecimal_price).doubleValue()>bigDecimal_ky.doubleValue()) {
									if (bigDecimal_ky.doubleValue()>0.00) {
										a_number=bigDecimal_ky.divide(bigDecimal_price,numberBixDian, BigDecimal.ROUND_FLOOR).toPlainString();
									}
								}else {
									a_number=bigDecimal_number.toPlainString();
								}
								a_number1=a_number;

							}else {
								BigDecimal bigDecimal_ky=toBigDecimal(kymczc_str);

								if (bigDecimal_number.doubleValue()>bigDecimal_ky.doubleValue()) {
									a_number1=bigDecimal_ky.toPlainString();
								}else {
									a_number1=bigDecimal_number.toPlainString();
								}
							}

						} catch (Exception e) {

						}

						ed_trans_sl.setText(deFormatNew(a_number1,numberBixDian));
						ed_trans_jg.setText(deFormatNew(a_price,exchangeBixDian));
						Editable etext = ed_trans_sl.getText();
						Selection.setSelection(etext, etext.length());
						etext = ed_trans_jg.getText();
						Selection.setSelection(etext, etext.length());
					}
				});
			}
		};

		//当前委托和历史委托适配器都使用adapter_order
		adapter_order = new QuickAdapter<EntrustTrade>(activity, R.layout.trans_entrust_item, list_order) {
			@Override
			protected void convert(final BaseAdapterHelper helper, final EntrustTrade item) {

				// One order row, used for both current and history lists. A type of "1" is drawn
				// as a buy in red and anything else as a sell in green.
				String item_type = item.getType(); //买卖类型，1为买入
				String item_status = item.getStatus();

				helper.setText(R.id.tv_time1, StringUtils.dateFormat3(item.getSubmitTime()));
				helper.setText(R.id.tv_time2, StringUtils.dateFormat6(item.getSubmitTime()));
				helper.setText(R.id.tv_wtsl,currencyTypeData.getSymbol() + " " +item.getNumber());
				helper.setText(R.id.tv_wtjg,exchangeTypeData.getSymbol() + " " + item.getUnitPrice());

				//均价为0时显示 --
				if ("0".equals(item.getJunjia())) {
					helper.setText(R.id.tv_cjjg, exchangeTypeData.getSymbol() + " - -");
				} else {
					helper.setText(R.id.tv_cjjg,exchangeTypeData.getSymbol() + " " + item.getJunjia());
				}

				//成交为0时显示 --
				if ("0".equals(item.getCompleteNumber())) {
					helper.setText(R.id.tv_cjsl, currencyTypeData.getSymbol() + " - -");
				} else {
					helper.setText(R.id.tv_cjsl,currencyTypeData.getSymbol() + " " + item.getCompleteNumber());
				}

				int color_red = R.color.text_color_red;
				int color_green = R.color.text_color_green;

				if(item_type.equals("1")) {
					helper.setText(R.id.tv_buy_sell_type,getStringWrapped(R.string.trans_mr));
					helper.setBackgroundRes(R.id.view_bfb,color_red);
					helper.setTextColorRes(R.id.tv_buy_sell_type,color_red);
					helper.setTextColorRes(R.id.tv_cjsl,color_red);
					helper.setTextColorRes(R.id.tv_cjjg,color_red);
				}else {
					helper.setText(R.id.tv_buy_sell_type,getStringWrapped(R.string.trans_mc));
					helper.setBackgroundRes(R.id.view_bfb,color_green);
					helper.setTextColorRes(R.id.tv_buy_sell_type,color_green);
					helper.setTextColorRes(R.id.tv_cjsl,color_green);
					helper.setTextColorRes(R.id.tv_cjjg,color_green);
				}

				View view = helper.getView();
				View view_bfb = view.findViewById(R.id.view_bfb);

				//状态为1或2时显示时间，其余状态显示撤单按钮
				if(item_status.equals("2") || item_status.equals("1")){
					// Orders with status "1" or "2" show their time and ignore taps. Any other
					// status shows a cancel icon and opens the order detail on tap.
					helper.setVisible(R.id.img_del, false);
					helper.setVisible(R.id.ll_time,true);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

						}
					});
				} else {
					helper.setVisible(R.id.ll_time,false);
					helper.setVisible(R.id.img_del, true);
					// Stores the row and its id before cancelOrder, because the request and its
					// success handler read these fields.
					helper.setOnClickListener(R.id.img_del, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							order_record = item;
							orderId = item.getEntrustId();
							cancelOrder();
						}
					});
					// The detail screen gets the pair, the order id and the order's quantities and
					// price as strings.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							bundle.putString("currencyType",currencyType);
							bundle.putString("exchangeType", exchangeType);
							bundle.putString("orderId", item.getEntrustId());
							bundle.putString("number",item.getNumber());
							bundle.putString("unitPrice", item.getUnitPrice());
							bundle.putString("completeNumber",item.getCompleteNumber());
							UIHelper.showEntrustDetail(getActivity(),bundle);
						}
					});
				}

				// 设置view根据百分比显示宽度
				double completeNumber_d = Double.parseDouble(item.getCompleteNumber());
				// Both values must be numeric strings, since parseDouble throws otherwise and
				// nothing here catches it. A fully filled order wraps its content, and a zero or
				// negative fill gives width 0.
				double number_d = Double.parseDouble(item.getNumber());
				if (completeNumber_d >= number_d) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					view_bfb.setLayoutParams(layoutParams);
				} else if (completeNumber_d <= 0) {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
					view_bfb.setLayoutParams(layoutParams);
				} else {
					WindowManager mw = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					Display d = mw.getDefaultDisplay();
					int widt_d = (int) (d.getWidth() - DeviceUtil.dp2px(context, 20.0F));

					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
					layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

					// The fill ratio times the screen width less 20dp. Example: a width of 1000
					// and 0.3 of 1.0 filled gives 300.
					int width = (int) (widt_d * (completeNumber_d / (1.0 * number_d)));

					// Partial fills are clamped into [10, width − 10]. In that example, 0.001
					// filled gives 1, which becomes 10, and 0.995 filled gives 995, which becomes
					// 990.
					int zuishao = 10;
					if (width < zuishao) {
						width = zuishao;
					}

					if (width + zuishao > widt_d) {
						width = widt_d - zuishao;
					} else {
						if (widt_d - width < zuishao) {
							width = widt_d - zuishao;
						}
					}
					layoutParams.width = width;
					view_bfb.setLayoutParams(layoutParams);
				}
			}
		};

		// The adapters hold asks_list, bids_list and list_order, which the listeners later refill.
		listview1.setAdapter(adapter1);
		listview2.setAdapter(adapter2);
		listview_orders.setAdapter(adapter_order);



		// ed_type is set on any focus change of a field, whether it gains or loses focus.
		ed_trans_jg.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				ed_type=0;
			}
		});

		ed_trans_sl.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				ed_type=1;
			}
		});

		// Every price change goes through setTvhzc, which updates the converted value, the total,
		// the two-tap state and the limits.
		ed_trans_jg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

				setTvhzc(s);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {


			}
		});

		// Quantity changes update the total here only while the quantity field is active.
		// Price-driven changes get their total from setTvhzc instead.
		ed_trans_sl.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

				String str=s.toString();
				if (!str.equals("")) {
					String a_price=ed_trans_jg.getText().toString().trim();

					// Example: price 40 and quantity 2.5 give a total of 100, formatted to
					// exchangeBixDian + 3 decimals with the currency name.
					if (!a_price.equals("")&&ed_type==1) {
						try {
							BigDecimal bigDecimal_price = toBigDecimal(a_price);
							BigDecimal bigDecimal_number = toBigDecimal(str);
							tv_jyzh.setText(deFormatNew(bigDecimal_price.multiply(bigDecimal_number).toPlainString(), exchangeBixDian + 3) + " " + exchangeTypeData.getName_en());//成交额
						} catch (Exception e) {

						}
					}

				} else {
					if (ed_type==1) {
						tv_jyzh.setText("0.00 " + exchangeTypeData.getName_en());
					}
				}

				// Any change of quantity cancels a pending first tap and restores the button
				// label.
				djcdj = 0;
				setBtnPlaceOrder();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {


			}
		});

		// While not logged in, a tap opens login instead of the keyboard. Otherwise, on finger-up,
		// the keyboard targets the price field.
		ed_trans_jg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				try {

					if (!is_token(userInfo))
					{
						UIHelper.showLogin(activity);
						return false;
					}
					if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
						ed_type=0;
						transKeyBoard.setEditText_index(ed_type);
						transKeyBoard.show();
					}

				} catch (Exception e) {

				}
				// Returning false lets the EditText still handle the touch itself, for focus and
				// cursor placement.
				return false;
			}
		});

		ed_trans_sl.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (!is_token(userInfo))
				{
					UIHelper.showLogin(activity);
					return false;
				}
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					ed_type=1;
					transKeyBoard.setEditText_index(ed_type);
					transKeyBoard.show();

				}
				return false;
			}
		});


		// The response listener fields are created here, before dynamicViewData sends any request
		// that uses them.
		onNext();
	}

	/**
	 * 根据本地的条件，动态设置当前页面的值
	 */
	private void dynamicViewData() {

		// The pair and balances are reloaded, so a pair switch or a balance change since the last
		// call is reflected.
		initData();//动态保证数据正确

		tv_trans_jg_dw.setText(exchangeType);
		tv_trans_sl_dw.setText(currencyType);
		// Kept behind djcdj, so a pending confirm label is not overwritten.
		setBtnPlaceOrder();
		tv_trans_mr_ky.setText(getStringWrapped(R.string.trans_ky) + exchangeType);
		tv_trans_mr_km.setText(getStringWrapped(R.string.trans_km) + currencyType);
		tv_trans_mr_ky_sl.setText(kymrzc_str);

		tv_trans_mc_ky.setText(getStringWrapped(R.string.trans_ky) + currencyType);
		tv_trans_mc_kd.setText(getStringWrapped(R.string.trans_kd) + exchangeType);
		tv_trans_mc_ky_sl.setText(kymczc_str);

		// The depth response sets the current price and rate and recomputes the limits through
		// setKyKd.
		marketDepth();
	}

	private void setBtnPlaceOrder() {
		// The label is restored only when no first tap is pending, so the confirm prompt stays up
		// between the two taps.
		if (djcdj==0) {
			if (type.equals("1")) {
				btn_placeOrder_buy.setText(getStringWrapped(R.string.trans_mr) + " " + currencyType);
			} else {
				btn_placeOrder_seel.setText(getStringWrapped(R.string.trans_mc) + " " + currencyType);
			}
		}
	}

	/**
	 * 显示当前价，并按涨跌设置颜色
	 */
	private void setCurrentPrice() {
		// The converted line uses Tools.getCnyPrice with the latest rate.
		tv_trans_price.setText(exchangeTypeData.getSymbol() + " " + currentPrice_str);
		tv_trans_price_cny.setText(Constants.CurrencyType.CNY.symbol() + " " + Tools.getCnyPrice(currentPrice_str,rate));

		String str_clo="";
		double currentPrice_ls=toDouble(currentPrice_str);

		// Equal or higher than the stored previous price shows red, and lower shows green.
		// Example: a previous price of 100 and a new price of 99.5 give green. If the value fits
		// neither branch, str_clo stays empty and the colors are left unchanged.
		if (currentPrice_ls >= currentPrice) {
			str_clo = "#E70101";
		} else if (currentPrice_ls<currentPrice){
			str_clo = "#08BA52";
		}

		currentPrice=currentPrice_ls;

		if (str_clo.length()>1) {
			tv_trans_price.setTextColor(Color.parseColor(str_clo));
			tv_trans_price_cny.setTextColor(Color.parseColor(str_clo));
		}
	}


	private void setKyKd()
	{
		// TransCommonFunc.setKyKd takes the typed price, the current price, both balances and both
		// decimal counts, and must return at least three strings.
		String str_jg=getText(ed_trans_jg);

		List<String> strings=TransCommonFunc.setKyKd(str_jg,currentPrice_str,kymrzc_str,kymczc_str,numberBixDian,exchangeBixDian);

		// The third result becomes currentPrice, so the next setCurrentPrice compares against it.
		kymr_str=strings.get(0);
		kydh_str=strings.get(1);
		currentPrice=Double.parseDouble(strings.get(2));

		tv_trans_mr_km_sl.setText(kymr_str);
		tv_trans_mc_kd_sl.setText(kydh_str);

		// The keyboard's maximum is kymr_str when buying and the raw available currency balance
		// when selling.
		if (type.equals("1")) {
			transKeyBoard.setMaxValue(kymr_str);
		}
		else {
			transKeyBoard.setMaxValue(kymczc_str);
		}
	}

	/**
	 * 初始化编辑框
	 */
	private void clear_ed() {
		try
		{
			// Clearing the fields fires their watchers first. The labels are set after that, so
			// these reset values are the ones left showing.
			ed_trans_sl.setText("");
			ed_trans_jg.setText("");
			tv_jyzh.setText("0.00 " + exchangeTypeData.getName_en());
			tv_zhzc.setText(Constants.CurrencyType.CNY.symbol() + " 0.00");
		}
		catch (Exception e) {
		}
	}

	private void getfunds() {
		// On success, useNextListener runs dynamicViewData, which re-reads the balances and
		// repaints the panel.
		UseHttpMethods.getfunds(activity, useNextListener);
	}


	//买卖盘
	private void marketDepth() {
		// Sends length, depth, currencyType, exchangeType in that order.
		list.clear();
		list.add(length);
		list.add(depth);
		list.add(currencyType);
		list.add(exchangeType);
		HttpMethods.getInstanceTrans().marketDepth(new ProgressSubscriber2<MarketDepth>(marketDepthOnNext,activity,false,false),list);
	}

	/**
	 * 下单
	 */
	protected void doEntrust() {
		// The parameters are the current time in milliseconds, type, the pair, isPlan, price,
		// quantity, safePwd and a trailing "0". safePwd is empty unless the confirm dialog
		// collected it.
		long timeStamp = System.currentTimeMillis();
		list2.clear();
		list2.add(timeStamp+"");
		list2.add(type);
		list2.add(currencyType);
		list2.add(exchangeType);
		list2.add(isPlan);
		list2.add(unitPrice);
		list2.add(number);
		list2.add(safePwd);
		list2.add("0");
		// Both order buttons stay disabled until doEntrustOnNextAndOnError re-enables them, on
		// success or on error.
		Tools.setDisabled(btn_placeOrder_buy,btn_placeOrder_seel);
		HttpMethods.getInstanceTrans().doEntrust(new ProgressSubscriber3(doEntrustOnNextAndOnError,activity),list2);
	}

	/**
	 * 获取委托记录
	 */
	private void getOrders(boolean is_progress_show) {
		// The query sends type, the pair, dayIn3, status, pageIndex and pageSize as strings.
		if (is_token(userInfo)) {
			list3.clear();
			list3.add(type);
			list3.add(currencyType);
			list3.add(exchangeType);
			list3.add(dayIn3+"");
			list3.add(status+"");
			list3.add(pageIndex+"");
			list3.add(pageSize+"");

			HttpMethods.getInstanceTrans().entrustRecord(new ProgressSubscriber2<EntrustTradeResult>(getOrdersOnNext,activity,false,is_progress_show),list3);

		} else {
			// When logged out, the list is emptied and the empty hint is shown instead of sending
			// a request.
			list_order.clear();
			if (adapter_order!=null) {
				adapter_order.clear();
			}
			tv_no_ts.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		// orderId must already be set by the row's cancel icon.
		list4.clear();
		list4.add(currencyType);
		list4.add(exchangeType);
		list4.add(orderId);
		HttpMethods.getInstanceTrans().cancelOrder(new ProgressSubscriber3(cancelOrderOnNext,activity),list4);
	}

	/**
	 * These are assigned in onNext. They are used only after initView has run.
	 */
	private SubscriberNextOrErrorListener2<MarketDepth> marketDepthOnNext;
	private SubscriberNextOrErrorListener3 doEntrustOnNextAndOnError;
	private SubscriberOnNextListener2<EntrustTradeResult> getOrdersOnNext;
	private SubscriberOnNextListener3 cancelOrderOnNext;

	/**
	 * 定义订阅返回的监听器
	 */
	private void onNext() {

		// Used by getfunds, so a successful funds refresh repaints balances, labels and depth.
		useNextListener=new UseNextListener() {
			@Override
			public void onNext() {
				dynamicViewData();
			}
		};

		marketDepthOnNext=new SubscriberNextOrErrorListener2<MarketDepth>() {
			@Override
			public void onNext(MarketDepth marketDepth) {

				try {

					// The previous rate is captured before the response overwrites it, so a rate
					// change can be detected below.
					String mLastRate = rate;
					String[][] asks = marketDepth.getAsks();
					String[][] bids = marketDepth.getBids();

					asks_list.clear();
					max_asks_number=0.00;

					// Asks are stored in reverse, so the first row gets the highest id. Example:
					// three levels give ids 3, 2, 1. Each entry is read as price at index 0 and
					// quantity at index 1.
					if (asks != null && asks.length > 0) {
						for (int n = 0; n < asks.length; n++) {
							String[] str = asks[asks.length - n - 1];
							MarketDepthData marketDepthData = new MarketDepthData();
							marketDepthData.setId((asks.length - n) + "");
							marketDepthData.setPrice(str[0]);
							marketDepthData.setNumber(str[1]);
							asks_list.add(marketDepthData);

							if (toDouble(str[1])>max_asks_number)
							{
								max_asks_number=toDouble(str[1]);
							}
						}
					}

					bids_list.clear();
					max_bids_number=0.00;

					// Bids keep server order, with ids starting at 1.
					if (bids != null && bids.length > 0) {
						for (int n = 0; n < bids.length; n++) {
							String[] str = bids[n];
							MarketDepthData marketDepthData = new MarketDepthData();
							marketDepthData.setId((n + 1) + "");
							marketDepthData.setPrice(str[0]);
							marketDepthData.setNumber(str[1]);
							bids_list.add(marketDepthData);

							if (toDouble(str[1])>max_bids_number)
							{
								max_bids_number=toDouble(str[1]);
							}

						}
					}

					// replaceAll runs after both maxima are final, so every bar is scaled against
					// the complete side.
					adapter1.replaceAll(asks_list);
					adapter2.replaceAll(bids_list);
					listview1.setSelection(bids_list.size());

					// setCurrentPrice must run before setKyKd, because setKyKd overwrites
					// currentPrice, which setCurrentPrice compares against.
					currentPrice_str = marketDepth.getCurrentPrice();
					rate = marketDepth.getRate();
					setCurrentPrice();
					setKyKd();

					//汇率变化且已输入价格时，重新计算折合资产
					if (!TextUtils.equals(mLastRate,rate) && !TextUtils.isEmpty(ed_trans_jg.getText())) {
						// Only the rate-dependent values are recomputed, and only when a price has
						// been typed.
						setTvhzc(ed_trans_jg.getText());
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onError(String msg) {
				try {
					// On failure, the placeholders come back and the price and rate return to
					// "0.00" and "1", so stale depth is not left on screen.
					asks_list.clear();
					bids_list.clear();
					setMarketDepthData();

					adapter1.replaceAll(asks_list);
					adapter2.replaceAll(bids_list);
					listview1.setSelection(bids_list.size());

					currentPrice_str = "0.00";
					rate = "1";
					setCurrentPrice();
					setKyKd();
				} catch (Exception e) {
				}
			}
		};

		doEntrustOnNextAndOnError=new SubscriberNextOrErrorListener3() {
			@Override
			public void onNext(ResMsg resMsg) {
				// The server message is shown whatever the code. Only "1000" clears the form and
				// reloads the orders and funds.
				String message = resMsg.getMessage();
				String code = resMsg.getCode();
				UIHelper.ToastMessage(activity, message);
				if ("1000".equals(code)) {
					clear_ed();
					clearData(false);
					getfunds();
				}
				// Re-enables the buttons that doEntrust disabled.
				Tools.setEnabled(btn_placeOrder_buy,btn_placeOrder_seel);
			}

			@Override
			public void onError(String msg) {
				Tools.setEnabled(btn_placeOrder_buy,btn_placeOrder_seel);
			}
		};

		getOrdersOnNext = new SubscriberOnNextListener2<EntrustTradeResult>() {
			@Override
			public void onNext(EntrustTradeResult entrustTradeResult) {
				//委托记录初始化
				if ("1".equals(entrustTradeResult.getPageIndex())&&dayIn3==1) {
					// A first page during the one-day pass starts a fresh list. In the dayIn3 == 0
					// pass, page 1 is appended to the rows already shown.
					pageIndex=1;
					list_order.clear();
					adapter_order.clear();
				}

				List<EntrustTrade> tradeList = entrustTradeResult.getEntrustTrades();

				// Non-empty pages are appended and the adapter is refilled from list_order.
				if (tradeList != null && tradeList.size() > 0) {
					list_order.addAll(tradeList);
					adapter_order.replaceAll(list_order);
					listview_orders.deferNotifyDataSetChanged();
				}

				// In history, the dayIn3 == 1 pass keeps fetching the next page until one comes
				// back empty, then restarts at page 1 with dayIn3 = 0. That pass only advances
				// pageIndex. Example: page 1 returns 20 rows, so page 2 is requested; page 2 is
				// empty, so page 1 with dayIn3 0 is requested and appended, and pageIndex becomes
				// 2.
				if(status==2){
					if (dayIn3==0&&tradeList!=null&&tradeList.size()>0) {
						pageIndex++;
					}

					if (dayIn3==1&&tradeList!=null&&tradeList.size()>0) {
						pageIndex++;
						getOrders(false);
					}

					if (dayIn3==1&&(!(tradeList!=null&&tradeList.size()>0))) {
						pageIndex=1;
						dayIn3=0;
						getOrders(false);
					}
				}

				// Current orders only advance the page index; no further page is requested
				// automatically.
				if (status==3) {
					if (tradeList!=null&&tradeList.size()>0) {
						pageIndex++;
					}
				}

				// The empty hint follows the accumulated list, not only the last page.
				if (list_order.size()>0) {
					tv_no_ts.setVisibility(View.GONE);
				}else{
					tv_no_ts.setVisibility(View.VISIBLE);
				}
			}
		};

		cancelOrderOnNext=new SubscriberOnNextListener3() {
			@Override
			public void onNext(ResMsg resMsg) {
				// Removes the captured row locally instead of reloading, then refreshes the funds
				// so the returned balance shows.
				list_order.remove(order_record);
				adapter_order.replaceAll(list_order);
				if (list_order.size()>0) {
					tv_no_ts.setVisibility(View.GONE);
				}else{
					tv_no_ts.setVisibility(View.VISIBLE);
				}
				getfunds();
				UIHelper.ToastMessage(activity, resMsg.getMessage());
			}

		};
	}

	private void placeOrder() {
		// Price and quantity are read again at submit time, and a zero in either stops with a
		// hint.
		unitPrice = getText(ed_trans_jg);
		number = getText(ed_trans_sl);

		//提交委托时，再次验证单价和数量是否大于0
		if (toDouble(unitPrice) == 0.0) {
			UIHelper.ToastMessage(activity, R.string.trans_jg_hint);
			return;
		}

		if (toDouble(number) == 0.0) {
			UIHelper.ToastMessage(activity, R.string.trans_sl_hint);
			return;
		}

		// Coming from the keyboard's confirm key, the two-tap step is skipped and the order goes
		// straight to ljjy.
		if (sf_ljjy==1)
		{
			sf_ljjy=0;
			ljjy();
		}
		else
		{
			// The first tap changes the label to a confirm prompt. The second tap, with no edit in
			// between, restores the label and submits. Any edit resets djcdj to 0, so an edited
			// order needs two taps again.
			if (djcdj==0) {
				//第一次点击
				if (type.equals("1")) {
					btn_placeOrder_buy.setText(R.string.trans_djqr);
				}else{
					btn_placeOrder_seel.setText(R.string.trans_djqr);
				}
				djcdj = 1;
			} else {
				//第二次点击
				djcdj=0;
				setBtnPlaceOrder();
				ljjy();
			}
		}
	}


	private void ljjy()
	{
		// A positive result from TransCommonFunc.ljjy opens the confirm dialog, whose commit
		// button later calls doEntrust. Otherwise the keyboard closes and the order is sent at
		// once.
		int sfyxstk=TransCommonFunc.ljjy(userConfirm,type=="1",""+currentPrice,unitPrice,number,prizeRange,currencyType);

		if (sfyxstk>0) {
			userConfirm.show();
		}else {
			transKeyBoard.dismiss();
			doEntrust();
		}
	}

	/**
	 * 计算成交额和总价
	 */
	private void setTvhzc(CharSequence s) {
		try {
			// The quantity is read here, so edits to either field give the same totals.
			String str = s.toString();
			String a_number = ed_trans_sl.getText().toString().trim();

			List<String> strings=TransCommonFunc.setTvhzc(str,rate,a_number,exchangeBixDian,exchangeTypeData);

			// Two results set the converted value and the total. One result sets only the
			// converted value. An empty list changes neither.
			if (strings.size()>1) {
				tv_zhzc.setText(strings.get(0));
				tv_jyzh.setText(strings.get(1));
			} else if(strings.size()>0&&strings.size()<=1){
				tv_zhzc.setText(strings.get(0));
			}

			// Like a quantity edit, a price edit cancels a pending first tap and refreshes the
			// limits from the new price.
			djcdj = 0;
			setBtnPlaceOrder();
			setKyKd();
		} catch (Exception e) {
			Tools.printStackTrace(this,e);
		}
	}

	/**
	 * 清除尾数点
	 */
	private void clearMntissa() {
		// The keyboard's list is cleared and then refilled with the exchange decimals first and
		// the quantity decimals second.
		transKeyBoard.clearMntissaList();
		transKeyBoard.setMntissaList(exchangeBixDian);
		transKeyBoard.setMntissaList(numberBixDian);
	}

	/**
	 * 清除记录
	 */
	public void clearData(boolean is_progress_show) {
		// Every fresh query starts at page 1 in the dayIn3 == 1 pass.
		pageIndex=1;
		sfjz=0;
		dayIn3=1;
		getOrders(is_progress_show);
	}

	private void setTransRecordType(int status_ls) {
		// Anything other than 3 highlights the history tab.
		status=status_ls;
		if (status==3) {
			tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_black));
			tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_gray));
		}else {
			tv_trans_dqwt.setTextColor(getColorWrapped(R.color.text_color_gray));
			tv_trans_lswt.setTextColor(getColorWrapped(R.color.text_color_black));
		}

		// A tab switch reloads from page one with the progress indicator shown.
		clearData(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_trans_price:
			case R.id.tv_trans_price_cny:
				//点击当前价
				ed_trans_jg.setText(deFormatNew(currentPrice_str,exchangeBixDian));
				// Setting the price field fires setTvhzc. The cursor is then moved to the end of
				// the inserted price.
				Editable etext = ed_trans_jg.getText();
				Selection.setSelection(etext, etext.length());

				break;

			case R.id.image_trans_refresh:
				//刷新
				if (!is_token(userInfo))
				{
					UIHelper.showLogin(activity);
					return;
				}

				// A refresh reloads both the orders and the funds. The funds listener then
				// repaints the balances and depth.
				clearData(true);
				getfunds();
				break;

			case R.id.tv_trans_dqwt:
				//当前委托
				if (!is_token(userInfo)) {
					UIHelper.showLogin(activity);
					return;
				}

				// Each tab switch requires login first and then reloads the order list.
				setTransRecordType(3);
				break;

			case R.id.tv_trans_lswt:
				//历史委托
				if (!is_token(userInfo)) {
					UIHelper.showLogin(activity);
					return;
				}

				setTransRecordType(2);
				break;

			case R.id.btn_placeOrder_buy:
			case R.id.btn_placeOrder_seel:
				//下单
				if (!is_token(userInfo))
				{
					UIHelper.showLogin(activity);
					return;
				}
				// placeOrder decides between the first and second tap, or a direct submit.
				placeOrder();
				break;

			case R.id.bnt_user_commit:
				//验证资金密码
				safePwd = getText(userConfirm.ed_user_safePwd);

				// An empty password is rejected only while its field is shown. Otherwise the order
				// is sent with an empty safePwd.
				if (safePwd.equals("")&&userConfirm.ed_user_safePwd.isShown()) {
					UIHelper.ToastMessage(activity,getStringWrapped(R.string.user_zjmm_hint));
					return;
				}

				// The dialog closes before submitting, and doEntrust disables the buttons until
				// the response arrives.
				userConfirm.dismiss();
				doEntrust();

				break;

			default:
				break;
		}
	}

	@Override
	public void onConfirmKeyEvent() {
		// sf_ljjy is raised only for this call. It is cleared afterwards even when placeOrder
		// returns early on a zero price or quantity.
		sf_ljjy=1;
		placeOrder();
		sf_ljjy=0;
	}

	//============================【广播接收器】===========================================
	@Override
	public void onAttach(Activity activity) {
		// A new receiver is created on each attach.
		receiveBroadViewData=new ReceiveBroadViewData();

		IntentFilter filter = new IntentFilter();

		// The receiver is registered on the activity in onAttach and unregistered in
		// onDetach. Both must stay paired, or a later attach registers a second receiver.
		filter.addAction("com.synerel.zb.BuySellFragment");
		// Registering on the passed activity lets broadcasts arrive before onActivityCreated. The
		// receiver checks isAdded before using them.
		activity.registerReceiver(receiveBroadViewData, filter);

		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		// Resetting these makes lazyLoad rebuild the views and listeners once a new view is
		// created.
		isPrepared = false;
		isFirst1 = true;
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		// Unregisters the receiver registered in onAttach.
		getActivity().unregisterReceiver(receiveBroadViewData);
		super.onDetach();
	}

	/**
	 * Handles the "com.synerel.zb.BuySellFragment" broadcast. It moves the progress bar or
	 * refreshes the screen, depending on its integer extras.
	 */
	class ReceiveBroadViewData extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Broadcasts that arrive while the fragment is not added are dropped before any view
			// is touched.
			if (!isAdded()) {
				return;
			}

			// Bundle.getInt gives 0 for a missing key. A missing type_buy therefore reads as 0,
			// which matches a type of "0".
			int type_buy = intent.getExtras().getInt("type_buy");
			int type_clear = intent.getExtras().getInt("type_clear");
			int type_progress = intent.getExtras().getInt("type_progress");

			//设置进度条长度
			if ( !isFirst && type_progress==1) {
				// Progress broadcasts take effect only after the first visible load and never
				// trigger a refresh.
				int type_progress_val=intent.getExtras().getInt("type_progress_val");
				pb_progressbar.setProgress(type_progress_val);
			}
			//type_progress==1为进度条内容
			if ( !isFirst && (type.equals(type_buy+"")||type_clear==1) && type_progress!=1) {
				//重新匹配交易对信息等初始化操作
				//设置页面值
				dynamicViewData();
				// A clear request also drops a pending first tap, empties the form, resets the
				// keyboard decimals and reloads the orders and funds.
				if (type_clear==1) {
					djcdj=0;
					clear_ed();
					clearMntissa();
					clearData(false);
					getfunds();
				}
			}
		}
	}
}
