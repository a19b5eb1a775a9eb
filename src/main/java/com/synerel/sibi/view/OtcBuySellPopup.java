/*
 * Builds and drives a centered buy/sell order dialog for one OTC listing. The constructor inflates
 * the layout, caches its widgets and attaches a watcher that turns the typed quantity into a
 * converted amount using the listing price. Callers should call setBuySell first, because setData
 * picks the title and hint from that flag, and setData must come before the user types, because it
 * fills in the price the watcher multiplies by. Callers reach the quantity field, converted-amount
 * view and commit button through the getters to read input and handle submission.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.CommonDataHandle;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.http.bean.OtcModel;
import com.fentera.zbt.http.bean.UserFundModel;
import com.fentera.zbt.moudle.fund.FundBaseFragment;

import java.math.BigDecimal;

public class OtcBuySellPopup {

	/**
	 * Root of the inflated layout, used by setText and findViewById to look up views by id.
	 */
	private View view;
	private Context mContext;
	private Dialog mDialog;
	
	
	private LinearLayout ll_otc_order_paytype;
	
	private TextView tv_otc_buysell_popup_title;
	
	private TextView tv_otc_order_jg;	//价格
	private TextView tv_otc_order_jyxe;	//交易限额
	private TextView tv_otc_order_sy;	//剩余数量
	
	
	private TextView tv_otc_order_jysl_dw;	//交易数量单位
	private DecimalEditText ed_otc_order_jysl;	//交易数量
	private TextView tv_otc_order_zhsl;	//折合数量
	private TextView tv_otc_order_zhsl_unit;	//折合数量单位
	
	private TextView txt_fund_available;		//可用
	private TextView unit_fund_available;		//可用单位
	private ImageView img_merchant;			//商家
	
	
	
	
	private Button btn_otc_qx;	
	private Button btn_otc_commit;
	
	public DecimalEditText getEd_otc_order_jysl() {
		return ed_otc_order_jysl;
	}

	public TextView getTv_otc_order_zhsl() {
		return tv_otc_order_zhsl;
	}

	public Button getBtn_otc_commit() {
		return btn_otc_commit;
	}
	
	private Boolean is_buy=false;//true-买，false-卖
	/**
	 * Only changes the commit button text, while setData reads the flag to choose the title and
	 * hint, so calling this after setData leaves them for the old side.
	 */
	public void setBuySell(boolean is_buy){
		this.is_buy=is_buy;//true-买，false-卖
		try {
			if(is_buy){
				btn_otc_commit.setText(R.string.trans_buy);
			}else{
				btn_otc_commit.setText(R.string.trans_sell);
			}
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}
	
	/**
	 * Filled by setData and parsed as a BigDecimal by the quantity watcher, so it must be a
	 * numeric string before any quantity is typed.
	 */
	private String price="";//当前币种的单价
	private String maxAmount="";
	
	private int numberBixDian=2;//数量的小数位数
	private int exchangeBixDian=2;//折合数量小数位数
	
	/**
	 * Sets both precisions directly and limits the quantity field to numberBixDian decimal places.
	 */
	public void setBixDian(int numberBixDian,int exchangeBixDian){
		try {
			this.numberBixDian=numberBixDian;
			this.exchangeBixDian=exchangeBixDian;
			ed_otc_order_jysl.setDecimalNumber(this.numberBixDian);
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}
	/**
	 * Looks up the market's coin decimal for the quantity precision and falls back to 8 if that
	 * lookup or parse throws; the converted precision is fixed at 4.
	 */
	public void setBixDian(String marketName){
		try {
			OtcModel otcModel=CommonDataHandle.getInstance().getOtcMarket(marketName);
			try {
				numberBixDian=Integer.valueOf(otcModel.getCoinDecimal());
			} catch (Exception e) {
				numberBixDian=8;
			}
			try {
				exchangeBixDian=4;
			} catch (Exception e) {
				exchangeBixDian=8;
			}
			ed_otc_order_jysl.setDecimalNumber(this.numberBixDian);
			
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}
	/**
	 * Fills every label from the listing in one pass, with any exception logged and the rest of
	 * the fill skipped. Precision is set first so the quantity field's decimal limit is in place.
	 * The price is stored before the field is cleared, and clearing it makes the watcher reset the
	 * converted amount.
	 */
	public void setData(OtcModel item){
		try {
			setBixDian(item.getMarket());
			setPaytype(item.getRepayTypes());
			price=String.valueOf(item.getPrice());
			ed_otc_order_jysl.setText("");
			tv_otc_order_jg.setText(price+" "+item.getExchangeShow());
			tv_otc_order_zhsl_unit.setText(item.getExchangeShow());
			tv_otc_order_sy.setText(mContext.getResources().getString(R.string.otc_set_order_jysl)+":"+item.getAmount()+" "+item.getCurrencyShow());
			tv_otc_order_jyxe.setText(mContext.getResources().getString(R.string.otc_set_trans_jyxe)+":"+item.getMinTradeAmount()+" ~ "+item.getMaxTradeAmount()+" "+item.getCurrencyShow());
			tv_otc_order_jysl_dw.setText(item.getCurrencyShow());
			//可用
			UserFundModel userFundModel=FundDataHandle.INSTANCE.getUserCoinFund(item.getCurrencyShow());
			txt_fund_available.setText(SystemConfig.deFormat(userFundModel.getAvailable(),-8));
			unit_fund_available.setText(item.getCurrencyShow());
			
			setText(R.id.txt_merchant,  item.getUser().getSimple().getNickName());
			setText(R.id.txt_market,  item.getMarketName());
			
			if (is_buy) {
				ed_otc_order_jysl.setHint(R.string.c2c_mrsl_hint);
				tv_otc_buysell_popup_title.setText(mContext.getString(R.string.trans_mr)+item.getCurrencyShow());
			}else {
				ed_otc_order_jysl.setHint(R.string.c2c_mcsl_hint);
				tv_otc_buysell_popup_title.setText(mContext.getString(R.string.trans_mc)+item.getCurrencyShow());
			}
			// A user type of 3 shows the vip icon; every other value shows the plain one.
			if (item.getUser().getSimple().getUserType() == 3) {
				img_merchant.setImageResource(R.mipmap.icon_fund_vip);
			}else {
				img_merchant.setImageResource(R.mipmap.icon_fund_vip_not);
			}
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}
	///标签
	public void setPaytype(String payWay){
		FundBaseFragment.setPayTypeView(ll_otc_order_paytype, payWay);
	}
	protected void setText(int id, CharSequence txt) {

		((TextView) view.findViewById(id)).setText(txt);
	}
	/**
	 * Returns null for id -1 or when the layout has no such view, and the cast is unchecked, so a
	 * wrong T fails only where the result is used.
	 */
	@SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(int id) {
		if (id == -1)
			return null;
		if(view.findViewById(id)!=null){
			return (T) view.findViewById(id);
		}else {
			return null;
		}
    }
	public OtcBuySellPopup(Context context) {

		view = LayoutInflater.from(context).inflate(R.layout.otc_buysell_popup, null);
		mContext = context;
		mDialog = new Dialog(context, R.style.Custom_Progress);
		mDialog.setContentView(view);
		// Touching outside the dialog dismisses it, just like the cancel button.
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
	
		ll_otc_order_paytype=(LinearLayout)view.findViewById(R.id.ll_otc_order_paytype);
		
		
		tv_otc_buysell_popup_title=(TextView)view.findViewById(R.id.tv_otc_buysell_popup_title);
		
		tv_otc_order_jg=(TextView)view.findViewById(R.id.tv_otc_order_jg);
		tv_otc_order_jyxe=(TextView)view.findViewById(R.id.tv_otc_order_jyxe);
		tv_otc_order_sy=(TextView)view.findViewById(R.id.tv_otc_order_sy);
		tv_otc_order_jysl_dw=(TextView)view.findViewById(R.id.txt_amount);
		ed_otc_order_jysl=(DecimalEditText)view.findViewById(R.id.ed_otc_order_jysl);
		tv_otc_order_zhsl=(TextView)view.findViewById(R.id.tv_otc_order_zhsl);
		tv_otc_order_zhsl_unit=(TextView)view.findViewById(R.id.tv_otc_order_zhsl_unit);
		txt_fund_available=(TextView)view.findViewById(R.id.txt_fund_available);
		unit_fund_available=(TextView)view.findViewById(R.id.unit_fund_available);
		img_merchant=(ImageView) view.findViewById(R.id.img_merchant);
		btn_otc_qx=(Button)view.findViewById(R.id.btn_otc_qx);
		btn_otc_commit=(Button)view.findViewById(R.id.btn_otc_commit);
		btn_otc_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		

		
		// 输入数量时按单价计算折合数量
		ed_otc_order_jysl.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty or non-positive input is only reformatted. Otherwise quantity times price,
				// for example "2.5" at price "6.8", gives "17.00" in BigDecimal, which is then
				// formatted to exchangeBixDian places.
				String str = s.toString();
				if (str.equals("")||SystemConfig.toDouble(str)<=0) {
					tv_otc_order_zhsl.setText(SystemConfig.deFormat(str, exchangeBixDian));
				} else {
					BigDecimal bdNumber=new BigDecimal(str);
					String exchangNumber=bdNumber.multiply(new BigDecimal(price)).toPlainString();
					tv_otc_order_zhsl.setText(SystemConfig.deFormat(exchangNumber, exchangeBixDian));
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Dims the background to 0.2, spans the full width and wraps the content height.
		android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.dimAmount = .2f;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		mDialog.getWindow().setAttributes(lp);
	}
	public void show() {
		try {
			// The secure password field is cleared only when the dialog opens from hidden, so a
			// repeat call on a showing dialog keeps what was typed.
			if (mDialog != null&&!mDialog.isShowing() ) {
				mDialog.show();
				TextView edit_secure_password=(TextView)findViewById(R.id.edit_secure_password);
				edit_secure_password.setText("");
				
			}
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}

	public void dismiss() {
		if (mDialog == null)
			return;
		try {
			mDialog.dismiss();
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}
	
}
