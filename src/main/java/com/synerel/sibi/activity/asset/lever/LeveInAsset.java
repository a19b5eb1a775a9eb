/*
 * Moves funds between the user's regular balance and the leverage account for one market pair,
 * switching between the pair's two currencies. Data and views are set up once after the activity
 * is created; each later time the fragment becomes visible, a user-funds fetch starts, and its
 * listener rereads the cached balances and redraws. A custom keyboard feeds the amount field, with
 * its decimal count and maximum set from the available amount for the current currency and
 * direction. Submitting from the button or the keyboard's confirm key sends the transfer; on
 * success, both user funds and leverage funds are refetched.
 */
package com.synerel.sibi.activity.asset.lever;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.LeverDao;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.dao.UserAssetsDao;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.AssetsBalance;
import com.synerel.sibi.entity.LeverFund;
import com.synerel.sibi.entity.ResMsg;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.fragment.BaseFragment;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.http.LeverHttpMethods;
import com.synerel.sibi.http.UseHttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber3;
import com.synerel.sibi.subscribers.SubscriberOnNextListener3;
import com.synerel.sibi.subscribers.UseNextListener;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.TransKeyBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * 杠杆转入转出界面，通用界面
 */
public class LeveInAsset extends BaseFragment implements View.OnClickListener,TransKeyBoard.IOnKeyboardListener{
	
	private Activity  activity;
	private EditText  ed_lever_zrzc,ed_lever_zcye;
	private TextView  tv_lever_zrzc,tv_lever_zcye;
	private UserInfo  userInfo;
	private Button    bnt_commit;
	private TransPairs transPairs   = new TransPairs();
	/**
	 * Read by initView, clearMntissa and doTransfer to pick labels, the available amount and the
	 * request.
	 */
	private String     type		    = "1";   			  // 1 转入，其他 转出
	private String     marketName     = "";      // 市场
	private String     currencyType   = "";      // 币种
	private String     exchangeType   = "";      // 交易币种
	private String     symbol         = "";			  // 杠杆交易符号
	private String     currency_ls    = ""; 	  // 标志那个币种切换动作
	/**
	 * These four keep "0", or their last value, whenever the cached record or field is null.
	 */
	private String     kyzr_c         = "0";      // 可用转入币种的值
	private String     kyzr_e         = "0"; 	  // 可用转入可交易币种的值
	private String     kyzc_c         = "0";      // 可用转出币种的值
	private String     kyzc_e         = "0"; 	  // 可用转出可交易币种的值
	private String     amount         = ""; 
	private SubscriberOnNextListener3  doTransferOnNext;
	private TransKeyBoard     transKeyBoard;
	private ImageView         img_laver_switch;
	private UseNextListener   useNextListener;
	private View              mView;
	private boolean    isVisible;
    private boolean    isPrepared;
    private boolean isFirst = true;// 是否第一次加载
    private boolean isFirst1 = true;// 是否第一次加载
    private List<String>     list  = new ArrayList<>();
    private List<String>     list2 = new ArrayList<>();
    
    /**
     * The symbol goes into the arguments so that onCreateView can read it, including after the
     * fragment is recreated.
     */
    public static LeveInAsset getInstance(String symbol_ls) {
    	LeveInAsset instance_ls = new LeveInAsset();
        Bundle args = new Bundle();
        args.putString("lever_symbol", symbol_ls);
        instance_ls.setArguments(args);
        return instance_ls;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.asset_lever_in_asset, container, false);
		symbol = getArguments().getString("lever_symbol");
		// A newly inflated view must be bound again, so this resets the one-time setup for
		// lazyLoad.
		isFirst1 = true;
		return mView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = this.getActivity();
		// setUserVisibleHint can arrive before the view exists; this flag keeps lazyLoad from
		// touching unbound views until now.
		isPrepared = true;
		lazyLoad();
	}
	
	/**
	 * Setup runs once per view. The first visible pass only fetches, because setup already drew
	 * from the cache. Later passes redraw from the cache and then fetch.
	 */
	private void lazyLoad() {
        if (!isPrepared) {
            return;
        }

        if (isFirst1) {
        	initData();
    		initView();
    		initViewData();
            isFirst1 = false;
        }
        
        if (!isVisible) {
            return;
        }

        if (isFirst) {
        	getfunds();
            isFirst = false;
        } else {
        	initViewData();
        	getfunds();
        }
    }
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called by the pager as pages change, which drives the visibility half of lazyLoad.
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }
	
	
	private void getLeverFunds(){
		LeverHttpMethods.getLatestLeverFund(activity, marketName, useNextListener);
	}
	
	private void getfunds(){
		UseHttpMethods.getfunds(activity, useNextListener);
	}
	
	private void initData(){
		transPairs      = TransPairsDao.getInstance().getLeverPairs(symbol);
		marketName      = transPairs.getMarketName();
		currencyType    = transPairs.getCurrencyType();
		exchangeType    = transPairs.getExchangeType();
		// The exchange currency is shown first; the switch icon toggles to the other one.
		currency_ls     = exchangeType; 
	}
	
	private void initView(){
		transKeyBoard =  new TransKeyBoard(activity);
		// type "1" labels the keyboard confirm key as transfer-in, and any other value labels it
		// as transfer-out.
		if (type.equals("1")) {
			transKeyBoard.setConfirmKey(getString(R.string.lever_asset_operat_key_zr));
		} else {
			transKeyBoard.setConfirmKey(getString(R.string.lever_asset_operat_key_zc));
		}
		transKeyBoard.setmOnKeyboardListener(this);
		ed_lever_zrzc = (EditText) mView.findViewById(R.id.ed_lever_zrzc);
		ed_lever_zrzc.setTag("1");
		ed_lever_zcye = (EditText) mView.findViewById(R.id.ed_lever_zcye);
		tv_lever_zrzc = (TextView) mView.findViewById(R.id.tv_lever_zrzc);
		tv_lever_zcye = (TextView) mView.findViewById(R.id.tv_lever_zcye);
		img_laver_switch = (ImageView) mView.findViewById(R.id.img_laver_switch);
		img_laver_switch.setOnClickListener(this);
		bnt_commit = (Button) mView.findViewById(R.id.bnt_commit);
		bnt_commit.setOnClickListener(this);
		
		clearEditText();
		
		// Opens the custom keyboard on finger lift; returning false leaves the event unconsumed,
		// so the field still handles the touch.
		ed_lever_zrzc.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
                try {
                    if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    	transKeyBoard.show();
                    }
                } catch (Exception e) {}
                return false;
			}
		});
		
		doTransferOnNext   = new SubscriberOnNextListener3() {
			
			@Override
			public void onNext(ResMsg t) {
				UIHelper.ToastMessage(activity, t.getMessage());
				// Both fetches report to useNextListener, so initViewData runs after each one and
				// clears the input.
				getfunds();   //获取用户资产接口
				getLeverFunds();
			}
		};
		
		useNextListener    = new UseNextListener() {
			
			@Override
			public void onNext() {
				initViewData();
			}
		};
	}
	
	/**
	 * Reads the cached spot balances as transfer-in limits and the leverage transfer-out amounts
	 * as transfer-out limits, then redraws.
	 */
	private void initViewData(){
		userInfo = UserDao.getInstance().getIfon();
		if (is_token(userInfo)) {
			
			LeverFund lever_ls        = LeverDao.getInstance().getAvailableFund(userInfo.getUserId(), marketName);

			AssetsBalance exchangeType_ab  = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(), exchangeType);
			AssetsBalance currencyType_ab  = UserAssetsDao.getInstance().getCurrencyTypeAssets(userInfo.getUserId(), currencyType);
			if (exchangeType_ab != null ) {
				if (exchangeType_ab.getAvailable() != null) {
					kyzr_e = exchangeType_ab.getAvailable();
				}
			}
			if (currencyType_ab != null ) {
				if (currencyType_ab.getAvailable() != null) {
					kyzr_c = currencyType_ab.getAvailable();
				}
			}
			
			if (lever_ls != null ) {
				if (lever_ls.getFiatCanTransferOut() != null) {
					kyzc_e    = lever_ls.getFiatCanTransferOut();
				}
				if (lever_ls.getCoinCanTransferOut() != null) {
					kyzc_c    = lever_ls.getCoinCanTransferOut();
				}
			}
		}
		
		setCurrency();
	}
	
	private void setCurrency(){
		// Any refresh or currency switch clears the typed amount, so a stale value is never
		// submitted against new limits.
		ed_lever_zrzc.setText("");
		tv_lever_zrzc.setText(currency_ls);
		tv_lever_zcye.setText(currency_ls);
		clearMntissa();
	}
	
	private void clearEditText(){
		transKeyBoard.clearEditText();
		transKeyBoard.setEditTextAdd(ed_lever_zrzc);
	}
	
	//根据转入转出设置键盘对应的小数位及可用数量
	private void clearMntissa(){
		transKeyBoard.clearMntissaList();
		int bixDian_ls = 4;
		String    zc_ls;
		if (currency_ls.equals(currencyType)) {
			if (type.equals("1")) {
				zc_ls = kyzr_c;
			} else {
				zc_ls = kyzc_c;
			}
			
		} else {
			if (type.equals("1")) {
				zc_ls = kyzr_e;
			} else {
				zc_ls = kyzc_e;
			}
		}
		
		transKeyBoard.setMntissaList(bixDian_ls);
		ed_lever_zcye.setText(deFormatNew(zc_ls, bixDian_ls));
		transKeyBoard.setMaxValue(deFormatNew(zc_ls, bixDian_ls));
	}
	
	/**
	 * The two directions use separate lists; each is cleared per call and holds amount, market and
	 * the current currency.
	 */
	private void  doTransferInLever(){
		list.clear();
		list.add(amount);
		list.add(marketName);
		list.add(currency_ls);
		HttpMethods.getInstanceVip().doTransferInLever(new ProgressSubscriber3(doTransferOnNext, activity), list);
	}
	
	private void  doTransferOutLever(){
		list2.clear();
		list2.add(amount);
		list2.add(marketName);
		list2.add(currency_ls);
		HttpMethods.getInstanceVip().doTransferOutLever(new ProgressSubscriber3(doTransferOnNext, activity), list2);
	}

	//币种切换及提交
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.img_laver_switch:
			// Toggles between the pair's two currencies, then rereads balances so the labels and
			// limits follow.
			currency_ls = exchangeType.equals(currency_ls) ? currencyType : exchangeType;
			initViewData();
			break;
		case R.id.bnt_commit:
			doTransfer();
			break;
		}
	}
	
	private void doTransfer(){
		amount    = getText(ed_lever_zrzc);
		if (type.equals("1")) {
			// Only a zero amount is rejected here; the keyboard is dismissed before the request is
			// sent.
			if (toDouble(amount) == 0.0) {
				UIHelper.ToastMessage(activity, R.string.lever_asset_operat_zr_hint);
				return ;
			}
			transKeyBoard.dismiss();
			doTransferInLever();
		} else {
			if (toDouble(amount) == 0.0) {
				UIHelper.ToastMessage(activity, R.string.lever_asset_operat_zc_hint);
				return ;
			}
			transKeyBoard.dismiss();
			doTransferOutLever();
		}
	}

	@Override
	public void onConfirmKeyEvent() {
		doTransfer();
	}

}
