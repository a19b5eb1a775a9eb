/*
 * Shows a confirmation screen for borrowing an asset on a leverage market: values from the
 * launching intent fill the labels and a proportional bar, and a locally cached fund record limits
 * the amount still borrowable. On create, the extras are read before that limit is computed, then
 * the views are bound and a fresh fund fetch starts; its listener recomputes the limit and
 * refreshes its label. Submitting checks the typed amount against zero and the passed total,
 * requires the fund password when its row is visible, and posts the loan. On success the response
 * listener refetches funds, shows the server message and closes the screen.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.BaseActivity;
import com.synerel.sibi.dao.LeverDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.LeverFund;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.LeverHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.DecimalEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 杠杆借金确认界面
 */
public class LeveBorrowConfirm extends BaseActivity implements View.OnClickListener{
	
	private Activity	 context;
	private TextView 	 tv_head_back,tv_head_title,tv_lever_zje,tv_lever_rll,tv_lever_bfb,tv_lever_kjsl,tv_lever_zje_dw,tv_lever_kjdw;
	private TextView     tv_lever_qbjr;
	private Button		 bnt_commit;
	private DecimalEditText     ed_lever_jrsl;
	private EditText     ed_lever_hkqx,ed_lever_zjmm;
	private RadioButton  lever_bar_zdxj,lever_bar_zdhk;
	
	private     UserInfo 	 userInfo;
	private     View  		 view_bfb;
	/**
	 * Fraction of the total, used only to size the bar in initViewData; for example 0.4 makes the
	 * bar 40% of the track width.
	 */
	private     double     amount_percent = 0;
	private     SubscriberOnNextListener3 doLoanOnNext;
	/**
	 * Total passed in the intent; it is shown as the total and is the upper bound for the typed
	 * amount on submit.
	 */
	private     String       amount_str;
	private     String       isLoop  = "0";              // 自动续借  0:否，   1：是
	private     String       safePwd = "";              // 资金密码
	private     String       marketName  = "";            // 市场
	private     String       coinName = "";             // 币种
	/**
	 * Empty until submit, when it is read from the input field and then sent by doLoan.
	 */
	private     String       amount = "";               // 借入数量
	private     String       balance = "";              // 币种余额
	private     String		  hasAmount   = "";	 		 // 还有可借数量
	/**
	 * Set to the smaller of the cached borrowable amount and balance, passed to deFormatNew with
	 * 4; it fills the available label and the borrow-all action.
	 */
	private     String		  rest_amount = "";	 		 // 剩余可借数量
	private     String       repaymentDay_str    = "";  // 天数
	private     String       interestRateOfDay_str = "";// 利率
	private     String       repaymentDay    	= "";  // 归还时间
	private     String       interestRateOfDay = "";  // 归还利率
	private     String       amount_percent_str  = "";  // 占比
	private     UseNextListener   useNextListener;
	private     String           currencyType_kj      = "";
	private     String           exchangeType_kj      ="";
	private     String           currencyType  		  = "";
	private     String           exchangeType  		  = "";
	/**
	 * Argument list reused by doLoan and cleared on every call, so earlier submissions leave
	 * nothing behind.
	 */
	private     List<String>     list =new ArrayList<>();       

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asset_lever_borrow_confirm);
		context = this;
		// Must run first: initData compares coinName with currencyType and exchangeType and reads
		// balance, all of which come from the extras.
		initData1();
		initData();
		initView();
		initViewData();
		initViewData2();
		// The label first shows the cached limit; when this fetch completes, useNextListener
		// reruns initData and initViewData2 to show the refreshed one.
		getLatestLeverFund();
	}
	
	private void initData1(){
		// Keys must match those the launching screen puts; a missing string key leaves its field
		// null.
		Bundle bundle = getIntent().getExtras();
		marketName     = bundle.getString("marketName");
		currencyType   = bundle.getString("currencyType");
		exchangeType   = bundle.getString("exchangeType");
		coinName       = bundle.getString("coinName");
		amount_str     = bundle.getString("amount");
		balance  	   = bundle.getString("balance");
		hasAmount      = bundle.getString("hasAmount");
		amount_percent = bundle.getDouble("amount_percent");
		amount_percent_str = bundle.getString("amount_percent_str");
		repaymentDay        = bundle.getString("repaymentDay");
		interestRateOfDay   = bundle.getString("interestRateOfDay");
		repaymentDay_str    = bundle.getString("repaymentDay_str");
		interestRateOfDay_str = bundle.getString("interestRateOfDay_str");
	}
	
	/**
	 * Derives rest_amount from the cached fund record, using coin or fiat borrowable depending on
	 * which side of the pair coinName matches; without a token or a cached record, rest_amount
	 * keeps its previous value.
	 */
	private void initData(){
		userInfo        = UserDao.getInstance().getIfon();
		if (is_token(userInfo)) {
			LeverFund lever_ls = LeverDao.getInstance().getAvailableFund(userInfo.getUserId(), marketName);
			if (lever_ls != null ) {
				if (lever_ls.getCoinCanLoanIn() !=null) {
					currencyType_kj = lever_ls.getCoinCanLoanIn();
				}
				if (lever_ls.getFiatCanLoanIn() !=null) {
					exchangeType_kj = lever_ls.getFiatCanLoanIn();
				}
				
				// If coinName matches neither side, rest_amount keeps its earlier value, which is
				// empty on the first run.
				if (coinName.equals(currencyType)) {
					rest_amount	   = currencyType_kj;
				}
				if (coinName.equals(exchangeType)) {
					rest_amount	   = exchangeType_kj;
				}	
				// Compared as doubles: borrowable 120 with balance 80 gives 80, while borrowable
				// 50 with balance 80 keeps 50.
				rest_amount	   	   = toBigDecimal(rest_amount).doubleValue() > toBigDecimal(balance).doubleValue() ? balance:rest_amount;
				rest_amount	       = deFormatNew(rest_amount,4);
			}
		}
	}
	
	private void initView(){
		tv_head_back     = (TextView) findViewById(R.id.tv_head_back);
		tv_head_back.setOnClickListener(this);
		tv_head_title    = (TextView) findViewById(R.id.tv_head_title);
		tv_head_title.setText(R.string.lever_asset_operat_title_wyjk);
		tv_lever_zje     = (TextView) findViewById(R.id.tv_lever_zje);
		lever_bar_zdxj   = (RadioButton) findViewById(R.id.lever_bar_zdxj);
		lever_bar_zdxj.setOnClickListener(this);
		lever_bar_zdhk   = (RadioButton) findViewById(R.id.lever_bar_zdhk);
		lever_bar_zdhk.setOnClickListener(this);
		tv_lever_rll     = (TextView) findViewById(R.id.tv_lever_rll);
		view_bfb         = (View) findViewById(R.id.view_bfb);
		tv_lever_bfb     = (TextView) findViewById(R.id.tv_lever_bfb);
		tv_lever_kjsl    = (TextView) findViewById(R.id.tv_lever_kjsl);
		ed_lever_jrsl    = (DecimalEditText) findViewById(R.id.ed_lever_jrsl);
		ed_lever_jrsl.setDecimalNumber(4);
		ed_lever_zjmm    = (EditText) findViewById(R.id.ed_lever_zjmm);
		ed_lever_hkqx    = (EditText) findViewById(R.id.ed_lever_hkqx);
		tv_lever_zje_dw  = (TextView) findViewById(R.id.tv_lever_zje_dw);
		tv_lever_kjdw    = (TextView) findViewById(R.id.tv_lever_kjdw);
		tv_lever_qbjr    = (TextView) findViewById(R.id.tv_lever_qbjr);
		tv_lever_qbjr.setOnClickListener(this);
		bnt_commit       = (Button) findViewById(R.id.bnt_commit);
		bnt_commit.setOnClickListener(this);
		
		doLoanOnNext     = new SubscriberOnNextListener3() {
			
			@Override
			public void onNext(ResMsg t) {
				// Refetch before finishing so the cached fund record reflects the new loan.
				getLatestLeverFund(); 
				UIHelper.ToastMessage(context, t.getMessage());
				finish();
			}
		};
		
		// Fund-fetch callback: it recomputes the limit from the updated cache and relabels it,
		// without touching the input.
		useNextListener  = new UseNextListener() {
			
			@Override
			public void onNext() {
				initData();
				initViewData2();
			}
		};
		
		// onClick reads the password only if this row ends up visible.
		Tools.setSecurePasswordVisibility(findViewById(R.id.llayout_zjmm));
	}
	
	//用户相关 界面初始化
	private void initViewData2(){
		tv_lever_kjsl.setText(rest_amount);
	}
	
	//杠杆行情以及 杠杆余额相关界面初始化
	private void initViewData(){
		tv_lever_zje.setText(amount_str);
		tv_lever_rll.setText(interestRateOfDay_str);
		tv_lever_zje_dw.setText(coinName);
		tv_lever_kjdw.setText(coinName);
		tv_lever_bfb.setText(amount_percent_str);
		ed_lever_hkqx.setText(repaymentDay_str);
		
		// Three cases: remaining covers the total, so the bar fills the parent; nothing remains,
		// so the width is 0; otherwise the width is proportional.
		if (toDouble(hasAmount) >= toDouble(amount_str)) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			view_bfb.setLayoutParams(lp);
		} else {
			if (toDouble(hasAmount) <= 0) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
				view_bfb.setLayoutParams(lp);
			} else {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, 0);
				lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;  
				WindowManager mw =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				Display d = mw.getDefaultDisplay();
				// Track is three quarters of the screen width minus 20dp; for example (1080 - 60)
				// * 3 / 4 = 765px at density 3, and with amount_percent 0.4 the width is 306px.
				int widt_d = (d.getWidth()-DeviceUtil.dp2px(context, 20))*3/4;
				int width = (int) (widt_d*amount_percent);
				// Clamp to at least 10px, so a tiny fraction stays visible.
				int zuishao = 10;
				if (width < zuishao) {
					width = zuishao;
				}
				// Both tests are the same condition: the bar stops 10px short of the full track,
				// so 765 caps it at 755.
				if (width+zuishao > widt_d || widt_d-width < zuishao) {
					
					width = widt_d - zuishao;
				}
				lp.width = width;
				view_bfb.setLayoutParams(lp);
			}
		}
	}
	
	private void getLatestLeverFund(){
		LeverHttpMethods.getLatestLeverFund(context, marketName, useNextListener);
	}
	
	// 借入用户资产
	private void doLoan(){
		// Positional arguments: coin, market, amount, rate, days and loop flag, then the password
		// only when it is non-empty, giving six or seven items.
		list.clear();
		list.add(coinName);
		list.add(marketName);
		list.add(amount);
		list.add(interestRateOfDay);
		list.add(repaymentDay);
		list.add(isLoop);
		if (!TextUtils.isEmpty(safePwd)) {
			list.add(safePwd);
		}
		HttpMethods.getInstanceVip().doLoan(new ProgressSubscriber3(doLoanOnNext, context), list);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_head_back:
			finish();
			break;
		// The radio buttons are toggled by hand so that exactly one shows checked and matches
		// isLoop ("1" renews automatically, "0" repays).
		case R.id.lever_bar_zdxj:
			isLoop = "1";
			lever_bar_zdxj.setChecked(true);
			lever_bar_zdhk.setChecked(false);
			break;
		case R.id.lever_bar_zdhk:
			isLoop = "0";
			lever_bar_zdxj.setChecked(false);
			lever_bar_zdhk.setChecked(true);
			break;
		case R.id.tv_lever_qbjr:
			// Borrow-all fills the capped remaining amount and moves the cursor to the end.
			ed_lever_jrsl.setText(rest_amount);
			Editable etext = ed_lever_jrsl.getText();
			Selection.setSelection(etext, etext.length());
			break;
		case R.id.bnt_commit:
			amount = getText(ed_lever_jrsl);
			// Rejects amounts of zero or less, and anything above amount_str; for example, total
			// "100" with input "150" shows the formatted maximum hint.
			if (toDouble(amount) <= 0) {
				UIHelper.ToastMessage(context, R.string.lever_asset_borrow_jrsl_hint);
				return ;
			} else if ( toDouble(amount) > toDouble(amount_str)){
				String str_ls   = getString(R.string.lever_asset_borrow_zdsl_hint);
				UIHelper.ToastMessage(context,String.format(str_ls, amount_str));
				return ;
			}
			
			// When the row is hidden, safePwd keeps its earlier value ("" at first) and is left
			// out of the request.
			if (findViewById(R.id.llayout_zjmm).getVisibility() == View.VISIBLE) {
				safePwd = getText(ed_lever_zjmm);
				if (safePwd.length() < 1) {
					UIHelper.ToastMessage(context, R.string.user_zjmm_hint);
					return;
				}
			}
			doLoan();
			break;

		default:
			break;
		}
	}

}
