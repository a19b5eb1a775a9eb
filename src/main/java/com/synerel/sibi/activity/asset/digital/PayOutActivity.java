/*
 * Runs a coin payout screen: initData reads the currency, an optional prefilled address and a
 * reward flag from the intent, then loads the balance, and initView builds the form from the coin
 * settings. Because initView reads currencyType and available, initData must run before it. Edits
 * to the address, memo or chain type call getPayOutFee, which stores counterFee and feeInfoId; the
 * amount watcher then previews the arriving amount from counterFee and available. The commit
 * button validates the form and opens TbPopupWindow, and that window's confirm calls commit.
 * onActivityResult fills the address from a picker or a scan, or sets the fee from a fee picker.
 */
package com.synerel.sibi.activity.asset.digital;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.synerel.sibi.R;
import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.CounterFee;
import com.synerel.sibi.entity.FundJson;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.SwitchView;
import com.synerel.sibi.view.UserConfirm;
import com.synerel.sibi.view.UserSelect;
import com.fentera.zbt.http.ExceptionHandle;
import com.fentera.zbt.http.FundDataHandle;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.CoinSetModel;
import com.fentera.zbt.http.bean.UserFundModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.FundSource;
import com.fentera.zbt.utils.ToastUtils;
import com.fentera.zbt.view.dialog.TbPopupWindow;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资产/转账/包含：转账页面、转账记录列表
 */
public class PayOutActivity extends PayBaseActivity {
	@BindView(R.id.tv_header_title)
	TextView tv_header_title;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.iv_right_icon)
	ImageView iv_right_icon;
	@BindView(R.id.ll_root_view)
	LinearLayout ll_root_view;
	@BindView(R.id.tvCoinUnit1)
	TextView tvCoinUnit1;
	@BindView(R.id.tvCoinUnit2)
	TextView tvCoinUnit2;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.iv_scan)
	ImageView ivScan;
	@BindView(R.id.ed_dz)
	EditText ed_dz;
	@BindView(R.id.etMemo)
	EditText etMemo;
	@BindView(R.id.llayout_memo)
	LinearLayout llayout_memo;
	@BindView(R.id.ed_sl)
	EditText ed_sl;
	@BindView(R.id.ed_dw)
	TextView ed_dw;
	@BindView(R.id.ed_bz)
	EditText ed_bz;
	@BindView(R.id.rl_kyye)
	LinearLayout rl_kyye;
	@BindView(R.id.ed_ky)
	TextView ed_ky;
	@BindView(R.id.rl_kgf)
	LinearLayout rl_kgf;
	@BindView(R.id.ll_sfxsnbzz)
	LinearLayout ll_sfxsnbzz;
	@BindView(R.id.ed_kgf)
	TextView ed_kgf;
	@BindView(R.id.bnt_commit)
	Button bnt_commit;
	@BindView(R.id.tvSjdz)
	TextView tvSjdz;
	@BindView(R.id.tv_hint2)
	TextView tv_hint2;
	@BindView(R.id.sv_zbt_switch_view)
	SwitchView mSwitchView;

	@BindView(R.id.tvAll)
	TextView tvAll;

	@BindView(R.id.llayout_chain_type)
	LinearLayout llayoutChainType;
	@BindView(R.id.rb_omni)
	RadioButton rbOmni;
	@BindView(R.id.rb_ecr)
	RadioButton rbEcr;
	@BindView(R.id.radio_group)
	RadioGroup radioGroup;

	private UserConfirm userConfirm;//二次验证弹框
	private UserSelect userSelect;//选择提币方式弹框
	private int auth_type = 0;
	private String currencyType;
	private String receiveAddress;
	private String cashAmount;
	private String liuyan;
	/**
	 * Holds "1" while mSwitchView is on and "0" while it is off.
	 */
	private String isInnerTransfer = "0";
	/**
	 * Sent as feeId by commit; stays empty until a fee response with a non-empty list arrives or
	 * the fee picker returns a result.
	 */
	private String feeInfoId = "";
	/**
	 * Replaced in initData by the intent extra; only the value "1" selects the alternate header
	 * title.
	 */
	private String reward = "0";
	/**
	 * Fee in coin units; the amount preview subtracts it, and it is set to zero when the server
	 * reports a same-platform address.
	 */
	private double counterFee = 0;
	private double available_cashAmount_d = 0;
	private String available;
	/**
	 * Parsed copy of available; the commit button compares the entered amount with it.
	 */
	private double available_d;
	private List<Map<String, String>> rechargeAddrs = new ArrayList<Map<String, String>>();
	private UserInfo userInfo = null;
	/**
	 * Static, so every instance of this activity shares the same list.
	 */
	public static List<CounterFee> feeInfos = new ArrayList<CounterFee>();
	private String addressId;
	private CoinSetModel mCoinSetModel;

	/**
	 * Sent to both the fee and payout requests; initView sets it to 1 for multi-chain coins, and
	 * the radio group changes it afterwards.
	 */
	private int multiChainType = 0;  //" 0:OMNI; 1:ERC20; 2:TRC20; "

	private TbPopupWindow mTbPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zbt_activity_fund_pay_out);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		Bundle bundle = this.getIntent().getExtras();
		// The extras bundle and its "currencyType" entry must both be present, or this line throws
		// before anything is shown.
		currencyType = bundle.getString("currencyType").toUpperCase();
		receiveAddress = bundle.getString("receiveAddress");
		reward = bundle.getString("reward");
		if (receiveAddress != null && !receiveAddress.equals("")) {
			// An address that contains a colon is treated as a scheme-prefixed URI and kept only
			// when the scheme matches the currency, so "bitcoin:1Abc" with BTC becomes "1Abc", the
			// text after the last colon.
			if (receiveAddress.indexOf(":") != -1) {
				int sfzq = 0;
				if (receiveAddress.indexOf("bitcoin:") != -1 && currencyType.equals("BTC")) {
					sfzq += 1;
				} else if (receiveAddress.indexOf("litecoin:") != -1 && currencyType.equals("LTC")) {
					sfzq += 1;
				} else if (receiveAddress.indexOf("ethereum:") != -1 && currencyType.equals("ETH")) {
					sfzq += 1;
				} else if (receiveAddress.indexOf("ethereum-classic:") != -1 && currencyType.equals("ETC")) {
					sfzq += 1;
				}
				if (sfzq > 0) {
					receiveAddress = receiveAddress.substring(receiveAddress.lastIndexOf(":") + 1, receiveAddress.length());
				} else {
					// If the scheme does not match the currency, the address is dropped and a
					// toast is shown, so the field is set to empty.
					receiveAddress = "";
					UIHelper.ToastMessage(mContext, getString(R.string.asset_dzbzq));
				}
			}
			ed_dz.setText(receiveAddress);
		} else {
			receiveAddress = "";
		}
		// Loads available and available_d, which initView and the commit check read later.
		setAssetsBalance();
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		QMUIStatusBarHelper.translucent(this);
		// 设置状态栏黑色字体
		QMUIStatusBarHelper.setStatusBarLightMode(this);

		// mCoinSetModel is read for the chain selector, the memo row and the minimum amount in the
		// hint.
		mCoinSetModel = HttpDataHandle.INSTANCE.getCoinInfo(currencyType);
		// The chain selector is shown only for a coin that has a multi-chain value and reports
		// isMultiChain; in that case the default type becomes 1.
		if (TextUtils.isEmpty(mCoinSetModel.getMultiChainCoin())) {
			llayoutChainType.setVisibility(View.GONE);
		} else if (mCoinSetModel.isMultiChain()) {
			llayoutChainType.setVisibility(View.VISIBLE);
			multiChainType = 1;
		} else {
			llayoutChainType.setVisibility(View.GONE);
		}

		// The visibility of the memo row is checked later to decide whether fee requests and
		// commit need a memo.
		if(mCoinSetModel.isRemarksRequired()){
			llayout_memo.setVisibility(View.VISIBLE);
		}

		// The password field is hidden; the confirm button of this dialog leads to identity
		// authentication in onClick.
		userConfirm = new UserConfirm(mContext);
		userConfirm.ed_user_safePwd.setVisibility(View.GONE);
		userConfirm.bnt_user_commit.setOnClickListener(this);

		// The rows for options 2 and 3 are hidden, but their buttons are still given click
		// handling below.
		userSelect = new UserSelect(mContext);
		userSelect.tv_select_title1.setText(getString(R.string.asset_fbdz));
		userSelect.tv_select_title2.setText(getString(R.string.asset_xzczfs));
		userSelect.bnt_select_subject_1.setText(getString(R.string.asset_xzdz));
		userSelect.ll_select_subject_2.setVisibility(View.GONE);
		userSelect.bnt_select_subject_2.setText(getString(R.string.asset_cjtbjt));
		userSelect.ll_select_subject_3.setVisibility(View.GONE);
		userSelect.bnt_select_subject_3.setText(getString(R.string.asset_smewm));

		if (reward != null && "1".equals(reward)) {
			tv_header_title.setText(getString(R.string.user_dsbz) + " " + currencyType);
		} else {
			tv_header_title.setText(getString(R.string.trans_fb) + " " + currencyType);
		}
		tvCoinUnit1.setText(currencyType);
		tvCoinUnit2.setText(currencyType);
		// stripTrailingZeros and toPlainString show the minimum without trailing zeros or an
		// exponent.
		ed_sl.setHint(getString(R.string.assets_tb_number_hint, new BigDecimal(mCoinSetModel.getMinCash()).stripTrailingZeros().toPlainString()));
		tvSjdz.setText("0.0000 " + currencyType);

		iv_right_icon.setVisibility(View.VISIBLE);
		iv_right_icon.setOnClickListener(this);
		rl_kyye.setOnClickListener(this);
		rl_kgf.setOnClickListener(this);
		tvAll.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		ivScan.setOnClickListener(this);

		iv_back.setOnClickListener(this);
		iv_right_icon.setImageResource(R.mipmap.asset_cz_record_icon);
		bnt_commit.setOnClickListener(this);
		userSelect.bnt_select_subject_1.setOnClickListener(this);
		userSelect.bnt_select_subject_2.setOnClickListener(this);
		userSelect.bnt_select_subject_3.setOnClickListener(this);

		ed_dw.setText(currencyType);
		ed_ky.setText(deFormat(available));

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The TRC case matches the rb_trc id directly, because no field is bound to that
				// view.
				switch (checkedId){
					case R.id.rb_omni:
						multiChainType = 0;
						break;
					case R.id.rb_ecr:
						multiChainType = 1;
						break;
					case R.id.rb_trc:
						multiChainType = 2;
						break;
				}
				// The fee is requested again only when an address is present and, if the memo row
				// is visible, a memo is present as well.
				if (!TextUtils.isEmpty(ed_dz.getText().toString().trim())) {
					if(llayout_memo.getVisibility() == View.VISIBLE){
						if (!TextUtils.isEmpty(etMemo.getText().toString().trim())) {
							getPayOutFee();
						}
					}else {
						getPayOutFee();
					}

				}
			}
		});

		// The switch starts off, which matches the initial isInnerTransfer value of "0".
		mSwitchView.setOpened(false);
		mSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View view) {
				isInnerTransfer = "1";
				mSwitchView.toggleSwitch(true);
			}

			@Override
			public void toggleToOff(View view) {
				isInnerTransfer = "0";
				mSwitchView.toggleSwitch(false);
			}
		});

		ed_sl.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String num = s.toString();
				// Shows the amount that will arrive. Zero is shown when the amount is empty, a lone
				// decimal point or not positive, or when the balance is not positive or is below the
				// fee. Any other non-numeric amount also shows zero; a non-numeric available throws.
				if (Tools.toDouble(num) <= 0
						|| Double.parseDouble(available) <= 0
						|| Double.parseDouble(available) - counterFee < 0) {
					tvSjdz.setText("0.0000" + currencyType);
				} else if (Double.parseDouble(available) >= Double.parseDouble(num) + counterFee) {
					tvSjdz.setText(num + currencyType);
				} else {
					// Otherwise the fee is taken from the amount and the result is rounded half-up
					// to 4 places. For example, with available 10, fee 0.5 and amount 9.8, 10.3 is
					// more than 10, so 9.3 is shown.
					double d = Double.parseDouble(num) - counterFee;
					tvSjdz.setText(new BigDecimal(d).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + currencyType);
				}


			}
		});
		// Every non-empty change to the address requests the fee again, with the same memo
		// condition as the radio listener.
		ed_dz.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (!TextUtils.isEmpty(editable.toString())) {
					if(llayout_memo.getVisibility() == View.VISIBLE){
						if (!TextUtils.isEmpty(etMemo.getText().toString().trim())) {
							getPayOutFee();
						}
					}else {
						getPayOutFee();
					}
				}
			}
		});
		// A memo change requests the fee only when both the memo and the address are non-empty.
		etMemo.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(ed_dz.getText().toString().trim())) {
					getPayOutFee();
				}
			}
		});
	}

	private void initView2() {
		// Setting ed_sl to its own text fires the amount watcher again, so the preview is
		// recomputed with the new counterFee.
		ed_kgf.setText(deFormat(counterFee) + " ");
		ed_sl.setText(getText(ed_sl));
	}

	private void getPayOutFee() {
		// An expired token stops the request, and counterFee and feeInfoId keep their old values.
		if (isTokenOverdue())
			return;
		HashMap<String, Object> params = new HashMap<>();
		params.put("multiChainType", String.valueOf(multiChainType));
		params.put("coin", currencyType.toLowerCase());
		params.put("address", ed_dz.getText().toString().trim());
		params.put("memo", etMemo.getText().toString().trim());
		MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
			@Override
			public void onSuccess(WrapperResultModel result) {
				// A failed result leaves the previous fee and fee id in place.
				if (result.isFailed()) return;
				List<FundJson> mList = result.getList("fees", FundJson.class);

				// A same-platform address sets the fee to zero and shows the fee label text.
				// feeInfoId is not changed, and initView2 is not called, so the preview updates
				// only on the next amount edit.
				int isSamePlatAddr = result.getData().getIntValue("isSamePlatAddr");
				if(isSamePlatAddr == 1){
					// 站内转账
					ed_kgf.setText(R.string.fee);
					counterFee = 0;
				} else {
					// Otherwise the first entry in the fee list is used; an empty list leaves the
					// earlier values.
					if (!isEmpty(mList)) {
						FundJson item = mList.get(0);
						counterFee = Double.parseDouble(item.getFee());
						feeInfoId = String.valueOf(item.getId());
						initView2();
					}

				}
			}
		};
		FundSource.Companion.instance().getPayOutFee(params, onNext);
	}

	private void getAddresss() {
		getAddress(currencyType, new WrapperResultModel.OnNextListener() {
			@Override
			public void onNext(WrapperResultModel result) {
				result.getList("record", FundJson.class);
			}
		});
	}

	/**
	 * 提币提交
	 */
	protected void commit(String safePwd, String code, String googleCode) {
		if (isTokenOverdue())
			return;

		HashMap<String, Object> params = new HashMap<>();
		params.put("coin", currencyType.toLowerCase());
		params.put("address", ed_dz.getText().toString().trim());
		params.put("feeId", feeInfoId);
		params.put("amount", cashAmount);
		params.put("multiChainType", String.valueOf(multiChainType));
		params.put("memo", etMemo.getText().toString().trim());
		params.put("safePwd", safePwd);
		params.put("dynamicCode", code);
		// The same code is sent both as dynamicCode and as mobileCode.
		params.put("mobileCode", code);
		// Concatenating with "" sends googleCode as a string, so a null value is sent as the text
		// "null".
		params.put("googleCode", "" + googleCode);
		// putImgCode is given the same map before the request is sent.
		putImgCode(params);
		MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
			@Override
			public void onSuccess(WrapperResultModel result) {
				// The progress indicator appears in onStart and is dismissed in onSuccess, onError
				// and onFail.
				Tools.dismissLoadingProgress();
				result.toast();
				// The user's funds are refreshed whether the payout succeeded or failed.
				FundSource.Companion.instance().getUserFund();
				// On success the record screen for this currency opens and this screen closes;
				// otherwise the server's info text is shown as a toast after result.toast().
				if (result.isSuccessful()) {
					Bundle bundle = new Bundle();
					bundle.putString("currencyType", currencyType);
					UIHelper.showRecord(mContext, bundle);
					finish();
				} else {
					ToastUtils.INSTANCE.toast(result.getInfo());
				}
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				Tools.dismissLoadingProgress();
			}

			@Override
			public void onFail(ExceptionHandle.ResponeThrowable throwable) {
				super.onFail(throwable);
				Tools.dismissLoadingProgress();
			}

			@Override
			public void onStart(Disposable d) {
				super.onStart(d);
				Tools.showLoadingProgress();
			}
		};
		FundSource.Companion.instance().doPayoutCoin(params, onNext);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle = new Bundle();
		switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_icon:
                bundle.putString("currencyType", currencyType);
                UIHelper.showRecord(mContext, bundle);
                break;
            case R.id.rl_kyye://可用余额
				// Fills in the whole formatted balance and moves the cursor to the end of the
				// text; the tvAll case fills the same value but leaves the cursor where it is.
				ed_sl.setText(deFormat(available));
				Editable etext = ed_sl.getText();
				Selection.setSelection(etext, etext.length());
                break;
            case R.id.tvAll://全部
				ed_sl.setText(deFormat(available));
                break;
            case R.id.bnt_commit:
                // The checks run in order: address, then memo when its row is visible, then
                // amount, then balance. The first one that fails shows a toast and stops the
                // submit.
                receiveAddress = getText(ed_dz);
                cashAmount = getText(ed_sl);
                liuyan = getText(ed_bz);
                if (receiveAddress.equals("")) {
                    UIHelper.ToastMessage(mContext, getString(R.string.assets_tb_address_hint));
                } else if (llayout_memo.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etMemo.getText().toString().trim())) {
                    UIHelper.ToastMessage(mContext, getString(R.string.assets_tb_memo_hint));
                } else if (cashAmount.equals("")) {
                    UIHelper.ToastMessage(mContext, getString(R.string.asset_sl_hint));
                } else {
                    cashAmount = deFormat(cashAmount);
                    // Only the amount is compared with the balance, without the fee, so an amount
                    // of 10 passes when the balance is 10.
                    if (Double.parseDouble(cashAmount) > available_d) {
                        UIHelper.ToastMessage(mContext, getString(R.string.asset_yebz));//余额不足
                        return;
                    }
					// Nothing is sent here; commit runs only when the popup's confirm callback
					// fires.
					showTbPopupWindow();
                }
                break;
            case R.id.iv_right:
                bundle.putString("currencyType", currencyType);
                UIHelper.showPayOutAddress(mContext, bundle);
                break;
            case R.id.iv_scan:
                // The scan result comes back through the last branch of onActivityResult.
                AppContext.customScan(mContext);
                break;
            case R.id.bnt_user_commit:
                userConfirm.dismiss();
                UIHelper.showIdentityAuth(mContext);
                break;
            case R.id.bnt_select_subject_2:
                userSelect.dismiss();
                // The clipboard is read once for the emptiness check and again for the value.
                if (!Tools.paste(mContext).equals("")) {
                    receiveAddress = Tools.paste(mContext);
                    ed_dz.setText(receiveAddress);
                }
                break;
            case R.id.bnt_select_subject_3:
                userSelect.dismiss();
                AppContext.customScan(mContext);
                break;
        }
	}

	/**
	 * 弹出交易密码相关
	 */
	public void showTbPopupWindow() {
		// Any popup that is already open is dismissed first, so only one is on screen at a time.
		if (mTbPopupWindow != null) {
			mTbPopupWindow.dismiss();
			mTbPopupWindow = null;
		}
		mTbPopupWindow = new TbPopupWindow(this, new TbPopupWindow.OnItemClickListener() {
			@Override
			public void onConfirm(String pwd, String code, String googleCode) {
				commit(pwd, code, googleCode);
			}

			@Override
			public void sendSms() {
				// Requests a code with action 120, and the callback starts the popup's countdown.
				toSendCode(120, new Runnable() {
					@Override
					public void run() {
						mTbPopupWindow.initSendCodeTimer();
					}
				});
			}
		});
		mTbPopupWindow.showAtLocation(ll_root_view, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void toSendCode(int action) {
		// The inherited timer is created on first use so that the callback can start it.
		if (timer == null)
			initSendCodeTimer();
		toSendCode(action, new Runnable() {
			@Override
			public void run() {
				timer.start();
			}
		});

	}

	//设置资产余额显示
	private void setAssetsBalance() {
		userInfo = UserDao.getInstance().getIfon();
		// If is_token rejects the stored user info, the screen closes.
		if (is_token(userInfo)) {
			if (currencyType != null && currencyType.length() > 0) {
				UserFundModel fund = FundDataHandle.INSTANCE.getUserCoinFund(currencyType);
				available = fund.getAvailable();
				// parseDouble throws if the fund's available value is not numeric.
				available_d = Double.parseDouble(available);
				if (ed_ky != null)
					ed_ky.setText(deFormat(available));
			}
		} else {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the balance each time the screen returns to the foreground.
		setAssetsBalance();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This branch copies the address, addressId and memo from the result, with the memo
		// defaulting to empty. Setting ed_dz then fires the address watcher, which requests the
		// fee.
		if (data != null && resultCode == 5290) {
			// 选择提现地址 回调
			Bundle bundle = data.getExtras();
			receiveAddress = bundle.getString("address");
			addressId = bundle.getString("addressId");
			etMemo.setText(bundle.getString("memo",""));
			ed_dz.setText(receiveAddress);
		} else if (data != null && resultCode == 5289) {
			// 选择交易手续费 回调
			Bundle bundle = data.getExtras();
			// The fee comes in as a string extra and is parsed. Resetting the amount text
			// recomputes the preview, and initView2 then updates the fee label.
			counterFee = Double.parseDouble(bundle.getString("counterFee"));
			feeInfoId = bundle.getString("feeInfoId");
			ed_sl.setText(getText(ed_sl));
			Editable etext = ed_sl.getText();
			Selection.setSelection(etext, etext.length());
			initView2();
		} else {
			// Any other result is passed to ZXing; a null parse result falls through to the
			// superclass.
			IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (scanResult != null) {
				if (scanResult.getContents() != null) {
					String text = scanResult.getContents();
					try {
						JSONObject object = new JSONObject(text);
						// JSON content supplies its "name" field, and optString returns an empty
						// string when that field is missing. Content that is not JSON is used as
						// the address as it stands.
						receiveAddress = object.optString("name");
					} catch (JSONException e) {
						e.printStackTrace();
						receiveAddress = text;
					}
					ed_dz.setText(receiveAddress);
				}
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
