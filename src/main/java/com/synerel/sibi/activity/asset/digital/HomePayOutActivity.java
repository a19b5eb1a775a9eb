/*
 * Shows a coin withdrawal screen and submits the withdrawal. initData reads the currency and an
 * optional prefilled address, and loads the balance. initView sets up the chain and memo sections
 * from the coin's settings and wires the listeners; it needs currencyType and available to be set
 * first. Editing the address, memo or chain asks the server for a fee, stored in counterFee and
 * feeInfoId, and the amount watcher turns amount, balance and fee into the amount received. The
 * commit button checks the input, then opens a popup that collects the password and codes and
 * calls commit with the stored fee ID.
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
import com.fentera.zbt.moudle.fund.FundBaseActivity;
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
 * 提币
 */
public class HomePayOutActivity extends PayBaseActivity {

	@BindView(R.id.etMemo)
	EditText etMemo;

	@BindView(R.id.llayout_memo)
	LinearLayout llayout_memo;

	@BindView(R.id.llayoutChainType)
	LinearLayout llayoutChainType;

	@BindView(R.id.tvSjdz)
	TextView tvSjdz;
	@BindView(R.id.ed_ky)
	TextView ed_ky;
	@BindView(R.id.ed_kgf)
	TextView ed_kgf;

	@BindView(R.id.ed_dw)
	TextView ed_dw;

	@BindView(R.id.ed_sl)
	EditText ed_sl;

	@BindView(R.id.ed_dz)
	EditText ed_dz;

	@BindView(R.id.ed_bz)
	EditText ed_bz;

	@BindView(R.id.bnt_commit)
	Button bnt_commit;
	@BindView(R.id.tv_hint2)
	TextView tv_hint2;

	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.iv_scan)
	ImageView ivScan;

	@BindView(R.id.sv)
	SwitchView mSwitchView;
	@BindView(R.id.ll_sfxsnbzz)
	LinearLayout ll_sfxsnbzz;
	@BindView(R.id.rl_kgf)
	LinearLayout rl_kgf;

	@BindView(R.id.rl_kyye)
	LinearLayout rl_kyye;

	@BindView(R.id.rbOmni)
	RadioButton rbOmni;

	@BindView(R.id.rbEcr)
	RadioButton rbEcr;

	@BindView(R.id.radioGroup)
	RadioGroup radioGroup;

	@BindView(R.id.tvCoinUnit1)
	TextView tvCoinUnit1;

	@BindView(R.id.tvCoinUnit2)
	TextView tvCoinUnit2;

	@BindView(R.id.ll_root_view)
	LinearLayout ll_root_view;

	@BindView(R.id.tvAll)
	TextView tvAll;

	// 币种代号
	private String currencyType;

	// 提币地址
	private String receiveAddress;
	private String addressId;

	private UserSelect userSelect;
	private UserConfirm userConfirm;
	private int auth_type = 0;
	// 是否内部转账
	private String isInnerTransfer = "0";
	/**
	 * Fee ID sent as feeId by commit; it stays empty until a fee list arrives or a fee is picked
	 * in the fee-selection result.
	 */
	private String feeInfoId = "";

	// 提现对象 "1"：打赏余额提现，其他：普通提现
	private String reward = "0";
	/**
	 * Static, so every instance of this activity shares one list.
	 */
	public static List<CounterFee> feeInfos = new ArrayList<CounterFee>();

	// 提币手续费
	private double counterFee = 0.0;
	// 用户可用余额 （不扣除手续费）
	private double available_d;
	// 币种余额
	private String available;

	// 用户可用余额 （扣除手续费）
	private double available_cashAmount_d = 0.0;

	// 提币信息
	private String liuyan;

	// 提币数量
	private String cashAmount;

	// 钱包地址列表
	private List<Map<String, String>> rechargeAddrs = new ArrayList<Map<String, String>>();
	private CoinSetModel mCoinSetModel;

	private UserInfo userInfo = null;

	private TbPopupWindow mTbPopupWindow;

	/**
	 * 多链提币标识 0 - OMNI 1 - ECR20
	 */
	private int multiChainType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zbt_activity_fund_pay_out_home);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		// getExtras() is used without a check, so the launching intent must carry a bundle with
		// currencyType, or toUpperCase throws.
		Bundle bundle = this.getIntent().getExtras();

		currencyType = bundle.getString("currencyType").toUpperCase();// 币种名称
		receiveAddress = bundle.getString("receiveAddress");
		reward = bundle.getString("reward");

		if (receiveAddress != null && !receiveAddress.equals("")) {
			// An address with a colon is handled as a payment URI and kept only when its scheme
			// matches the currency. For example, "bitcoin:xyz" with BTC becomes "xyz" (the text
			// after the last colon), while the same text with LTC clears the address and shows a
			// toast.
			if (receiveAddress.indexOf(":") != -1) { // 处理扫码钱包地址
				String btcUrl = receiveAddress;
				int sfzq = 0;
				if (btcUrl.indexOf("bitcoin:") != -1
						&& currencyType.equals("BTC")) {
					sfzq++;
				} else if (btcUrl.indexOf("litecoin:") != -1
						&& currencyType.equals("LTC")) {
					sfzq++;
				} else if (btcUrl.indexOf("ethereum:") != -1
						&& currencyType.equals("ETH")) {
					sfzq++;
				} else if (btcUrl.indexOf("ethereum-classic:") != -1
						&& currencyType.equals("ETC")) {
					sfzq++;
				}

				if (sfzq > 0) {
					receiveAddress = btcUrl.substring(
							btcUrl.lastIndexOf(":") + 1, btcUrl.length());
				} else {
					receiveAddress = "";
					UIHelper.ToastMessage(mContext,
							getString(R.string.asset_dzbzq));
				}
			} else {
				receiveAddress = receiveAddress;
			}
			ed_dz.setText(receiveAddress);
		} else {
			receiveAddress = "";
		}
		// Loads available here so initView can format it into ed_ky.
		setAssetsBalance();
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		initToolBar();

		// The coin settings are used without a null check, so currencyType must be a coin known to
		// HttpDataHandle.
		mCoinSetModel = HttpDataHandle.INSTANCE.getCoinInfo(currencyType);

		// The chain selector appears only when the coin has a multi-chain name and isMultiChain is
		// true; then multiChainType starts at 1, otherwise it stays 0.
		if (TextUtils.isEmpty(mCoinSetModel.getMultiChainCoin())) {
			llayoutChainType.setVisibility(View.GONE);
		} else {
			if (mCoinSetModel.isMultiChain()) {
				llayoutChainType.setVisibility(View.VISIBLE);
				multiChainType = 1;
			} else {
				llayoutChainType.setVisibility(View.GONE);
			}
		}

		// The memo row's visibility later decides whether fee lookups and submit also require a
		// memo.
		if (mCoinSetModel.isRemarksRequired()) {
			llayout_memo.setVisibility(View.VISIBLE);
		}

		userConfirm = new UserConfirm(mContext);
		userConfirm.ed_user_safePwd.setVisibility(View.GONE);
		// This button goes to the bnt_user_commit case in onClick, which opens identity
		// authentication.
		userConfirm.bnt_user_commit.setOnClickListener(this);

		userSelect = new UserSelect(mContext);
		userSelect.tv_select_title1.setText(getString(R.string.asset_fbdz));
		userSelect.tv_select_title2.setText(getString(R.string.asset_xzczfs));
		userSelect.bnt_select_subject_1.setText(getString(R.string.asset_xzdz));
		// Options two and three are hidden, yet onClick still handles them as paste and scan.
		userSelect.ll_select_subject_2.setVisibility(View.GONE);
		userSelect.bnt_select_subject_2.setText(getString(R.string.asset_cjtbjt));
		userSelect.ll_select_subject_3.setVisibility(View.GONE);
		userSelect.bnt_select_subject_3.setText(getString(R.string.asset_smewm));

		if (reward != null && "1".equals(reward)) {
			tv_header_title.setText(getString(R.string.user_dsbz) + " "
					+ currencyType);
		} else {
			tv_header_title.setText(getString(R.string.trans_fb) + " "
					+ currencyType);
		}

		tvCoinUnit1.setText(currencyType);
		tvCoinUnit2.setText(currencyType);

		// new BigDecimal(String) needs numeric text. stripTrailingZeros plus toPlainString turns
		// "0.0100" into "0.01" in the hint, without scientific notation.
		BigDecimal minCash = new BigDecimal(mCoinSetModel.getMinCash());

		ed_sl.setHint(getString(R.string.assets_tb_number_hint, minCash
				.stripTrailingZeros().toPlainString()));

		tvSjdz.setText("0.0000" + " " + currencyType);

		iv_right_icon.setVisibility(View.VISIBLE);
		iv_right_icon.setOnClickListener(this);
		rl_kyye.setOnClickListener(this);
		rl_kgf.setOnClickListener(this);
		tvAll.setOnClickListener(this);
		ivRight.setOnClickListener(this);
		ivScan.setOnClickListener(this);
		iv_right_icon.setImageResource(R.mipmap.asset_cz_record_icon);
		bnt_commit.setOnClickListener(this);
		userSelect.bnt_select_subject_1.setOnClickListener(this);
		userSelect.bnt_select_subject_2.setOnClickListener(this);
		userSelect.bnt_select_subject_3.setOnClickListener(this);

		ed_dw.setText(currencyType);
		ed_ky.setText(deFormat(available));

		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The cases compare against rb_omni and rb_ecr, the layout IDs that
						// HomePayOutActivity_ViewBinding binds to rbOmni and rbEcr.
						switch (checkedId) {
						case R.id.rb_omni:
							multiChainType = 0;
							break;
						case R.id.rb_ecr:
							multiChainType = 1;
							break;
						}

						// After a chain change the fee is fetched again only when there is an
						// address, plus a memo if the memo row is visible. The address watcher
						// uses the same rule.
						if (!TextUtils.isEmpty(ed_dz.getText().toString
								().trim())) {
							if (llayout_memo.getVisibility() == View.VISIBLE) {
								if (!TextUtils.isEmpty(etMemo.getText().toString
										().trim())) {
									getPayOutFee();
								}
							} else {
								getPayOutFee();
							}
						}
					}
				});

		// Starting switched off keeps the switch in step with isInnerTransfer's default "0".
		mSwitchView.setOpened(false);
		mSwitchView
				.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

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
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String num = s.toString();
				// This requires a non-empty numeric amount and a balance that covers the current
				// fee. An empty amount, a lone "." or other non-numeric text counts as no amount yet.
				if (Tools.toDouble(num) > 0
						&& Double.parseDouble(available) > 0
						&& Double.parseDouble(available) - counterFee >= 0
						) {
					// If the balance covers amount plus fee, the fee is charged on top and the
					// full amount arrives. With balance 10, fee 0.5 and amount 3, 10 >= 3.5, so
					// "3" is shown.
					if (Double.parseDouble(available) >= Double
							.parseDouble(num) + counterFee) {
						tvSjdz.setText(num + currencyType);
					} else {
						// Otherwise the fee comes out of the amount. Amount 9.8 with fee 0.5 gives
						// 9.3, rounded half-up to four places with trailing zeros stripped.
						double x = Double.parseDouble(num) - counterFee;
						BigDecimal b = new BigDecimal(x);
						String a = b.setScale(4, BigDecimal.ROUND_HALF_UP)
								.stripTrailingZeros().toPlainString();
						tvSjdz.setText(a + currencyType);
					}
				} else {
					// Also used while the balance is zero or smaller than the fee.
					tvSjdz.setText("0.0000" + currencyType);
				}
			}
		});

		ed_dz.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Each edit of the address can start a fee request, so typing sends one request
				// per change.
				if (!TextUtils.isEmpty(editable.toString())) {
					if (llayout_memo.getVisibility() == View.VISIBLE) {
						if (!TextUtils.isEmpty(etMemo.getText().toString()
								.trim())) {
							getPayOutFee();
						}
					} else {
						getPayOutFee();
					}
				}
			}
		});

		etMemo.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Needs both memo and address. It does not check the memo row's visibility,
				// because a memo can only be typed while that row is shown.
				if (!TextUtils.isEmpty(editable.toString())
						&& !TextUtils.isEmpty(ed_dz.getText().toString()
								.trim())) {
					getPayOutFee();
				}
			}
		});
	}

	/**
	 * Called after counterFee changes, from getPayOutFee and the fee-selection result. Setting
	 * ed_sl to its own text fires the amount watcher, which recomputes the amount received with
	 * the new fee.
	 */
	private void initView2() {
		// 显示手续费
		ed_kgf.setText(deFormat(counterFee) + " ");

		// 重新设置数量，刷新实际到账
		ed_sl.setText(getText(ed_sl));

	}

	// 获取提币手续费
	private void getPayOutFee() {
		// No request is sent while isTokenOverdue reports true.
		if (isTokenOverdue()) {
			return;
		}

		HashMap<String, Object> params = new HashMap<>();
		params.put("multiChainType", String.valueOf(multiChainType));
		// The server gets the coin in lower case, while currencyType stays upper case for display.
		params.put("coin", currencyType.toLowerCase());
		params.put("address", ed_dz.getText().toString().trim());
		params.put("memo", etMemo.getText().toString().trim());

		MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
			@Override
			public void onSuccess(WrapperResultModel result) {
				// A failed result keeps the previous counterFee and feeInfoId.
				if (result.isFailed()) {
					return;
				}

				List<FundJson> mList = result.getList("fees", FundJson.class);
				int isSamePlatAddr = result.getData().getIntValue("isSamePlatAddr");

				// For an address on the same platform the fee becomes zero and the label shows a
				// fixed text. It returns before initView2, so feeInfoId keeps its earlier value
				// and the received amount refreshes only on the next amount edit.
				if (isSamePlatAddr == 1) { // 同平台地址
					ed_kgf.setText(R.string.fee);
					counterFee = 0.0;
					return;
				}

				// Only the first fee entry is used; an empty list leaves the fee unchanged.
				if (!isEmpty(mList)) {
					FundJson item = mList.get(0);

					// parseDouble throws if the server sends a non-numeric fee.
					counterFee = Double.parseDouble(item.getFee());

					feeInfoId = String.valueOf(item.getId());
					initView2();
				}
			}
		};
		FundSource.Companion.instance().getPayOutFee(params, onNext);
	}

	private void getAddresss () {
		getAddress(currencyType, new WrapperResultModel.OnNextListener() {
			@Override
			public void onNext(WrapperResultModel result) {
				result.getList("record", FundJson.class);
			}
		});
	}

	// 确认提币
	protected void commit(String pwd, String code, String googleCode) {
		if (isTokenOverdue()) {
			return;
		}

		HashMap<String, Object> params = new HashMap<>();
		params.put("coin", currencyType.toLowerCase());
		params.put("address", ed_dz.getText().toString().trim());
		params.put("feeId", feeInfoId);
		params.put("amount", cashAmount);
		params.put("multiChainType", String.valueOf(multiChainType));
		params.put("memo", etMemo.getText().toString().trim());
		params.put("safePwd", pwd);
		// The same code is sent as both dynamicCode and mobileCode.
		params.put("dynamicCode", code); // 短信验证码
		params.put("mobileCode", code);
		// String concatenation turns a null googleCode into the text "null".
		params.put("googleCode", "" + googleCode); //谷歌验证码

		putImgCode(params);

		MyObserver<WrapperResultModel> onNext = new MyObserver<WrapperResultModel>() {
			@Override
			public void onSuccess(WrapperResultModel result) {
				// The progress shown in onStart is dismissed in each final callback: success,
				// error and fail.
				Tools.dismissLoadingProgress();
				result.toast();

				// Funds are refreshed whether the withdrawal succeeded or not.
				FundSource.Companion.instance().getUserFund();

				// On success it opens this currency's records and closes the screen, so the user
				// cannot submit the same form twice.
				if (result.isSuccessful()) {
					Bundle bundle = new Bundle();
					bundle.putString("currencyType", currencyType);
					UIHelper.showRecord(mContext, bundle);
					finish();
				} else {
					ToastUtils.INSTANCE.toast(result.getInfo());
					return;
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Tools.dismissLoadingProgress();
			}

			@Override
			public void onFail(ExceptionHandle.ResponeThrowable e) {
				super.onFail(e);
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
		case R.id.iv_scan: // 扫码
			AppContext.customScan(mContext);
			break;
		case R.id.iv_right:
			bundle.putString("currencyType", currencyType);
			UIHelper.showPayOutAddress(mContext, bundle);
			break;
		// Only non-empty clipboard text replaces the address; the address watcher then requests a
		// fee.
		case R.id.bnt_select_subject_2: // 粘贴
			userSelect.dismiss();
			if (!Tools.paste(mContext).equals("")) {
				receiveAddress = Tools.paste(mContext);
				ed_dz.setText(receiveAddress);
			}
			break;
		case R.id.bnt_select_subject_3: // 扫描
			userSelect.dismiss();
			AppContext.customScan(mContext);
			break;
		// Fills the full balance. The amount watcher then shows the balance minus the fee as the
		// amount received.
		case R.id.tvAll: // 全部
			ed_sl.setText(deFormat(available));
			break;
		case R.id.bnt_commit: // 下一步
			// Checks run in this order: address, memo when its row is visible, amount, balance.
			// The first failure shows a toast and stops.
			receiveAddress = getText(ed_dz);
			cashAmount = getText(ed_sl);
			liuyan = getText(ed_bz);

			if (receiveAddress.equals("")) {
				UIHelper.ToastMessage(mContext,
						getString(R.string.assets_tb_address_hint));
				return;
			}

			if (llayout_memo.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(etMemo.getText().toString().trim())) {
					UIHelper.ToastMessage(mContext, getString(R.string.assets_tb_memo_hint));
					return;
				}
			}

			if (cashAmount.equals("")) {
				UIHelper.ToastMessage(mContext, getString(R.string.asset_sl_hint));
				return;
			}

			// deFormat normalises the typed text before comparing. The check uses available_d
			// without the fee, so an amount equal to the balance passes and the fee comes out of
			// it. A non-numeric amount throws at parseDouble.
			cashAmount = deFormat(cashAmount);
			if (Double.parseDouble(cashAmount) > available_d) {
				UIHelper.ToastMessage(mContext, getString(R.string.asset_yebz));
				return;
			}
			showTbPopupWindow();
			break;
		case R.id.bnt_user_commit:
			userConfirm.dismiss();
			UIHelper.showIdentityAuth(mContext);
			break;
		case R.id.iv_right_icon:
			bundle.putString("currencyType", currencyType);
			UIHelper.showRecord(mContext, bundle);
			break;
		// Same as tvAll, but also moves the cursor to the end of the amount field.
		case R.id.rl_kyye: // 可用资产
			ed_sl.setText(deFormat(available));
			Editable ea = ed_sl.getText();
			Selection.setSelection(ea, ea.length());
			break;
		default:
			break;
		}
	}

	/**
	 * Any open popup is dismissed first, so only one is ever shown. Confirming calls commit with
	 * the entered password and codes.
	 */
	public void showTbPopupWindow() {
		if (mTbPopupWindow != null) {
			mTbPopupWindow.dismiss();
			mTbPopupWindow = null;
		}

		mTbPopupWindow = new TbPopupWindow(this,
				new TbPopupWindow.OnItemClickListener() {
					@Override
					public void onConfirm(String pwd, String code, String googleCode) {
						commit(pwd, code, googleCode);
					}

					@Override
					public void sendSms() {
						// Requests a code with type 120 and starts the popup's countdown only
						// after the request succeeds.
						FundBaseActivity.toSendCode(120, new Runnable() {
							@Override
							public void run() {
								mTbPopupWindow.initSendCodeTimer();
							}
						});
					}
				});

		// 显示窗口
		mTbPopupWindow.showAtLocation(ll_root_view, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	/**
	 * Creates the timer on first use, then starts the countdown only once the code request
	 * succeeds.
	 */
	@Override
	protected void toSendCode(int userType) {
		if (timer == null) {
			initSendCodeTimer();
		}
		toSendCode(userType, new Runnable() {
			@Override
			public void run() {
				timer.start();
			}
		});
	}

	// 设置币种余额
	private void setAssetsBalance() {
		// Without a valid token the screen closes. Otherwise the coin's balance must parse as a
		// double, or parseDouble throws.
		userInfo = UserDao.getInstance().getIfon();
		if (is_token(userInfo)) {
			if (currencyType != null && currencyType.length() > 0) {
				UserFundModel fund = FundDataHandle.INSTANCE
						.getUserCoinFund(currencyType);
				available = fund.getAvailable();

				available_d = Double.parseDouble(available);

				// ed_ky is checked because initData calls this before initView.
				if (ed_ky != null) {
					ed_ky.setText(deFormat(available));
				}

			}
		} else {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reads the balance so the figures are current after returning from other screens. The
		// amount watcher is not re-run here.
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

		// Address selection. The memo is set before the address, so when the address watcher fires
		// and requests a fee, a required memo is already there; a missing memo extra becomes "".
		if (data != null && resultCode == 5290) { // 选择地址
			Bundle bundle = data.getExtras();

			receiveAddress = bundle.getString("address");
			addressId = bundle.getString("addressId");
			etMemo.setText(bundle.getString("memo", ""));
			ed_dz.setText(receiveAddress);

		} else if (data != null
				&& resultCode == 5289) { // 选择手续费
			Bundle bundle = data.getExtras();

			// Fee selection. counterFee must parse as a number. Resetting ed_sl and calling
			// initView2 both fire the amount watcher, and the cursor stays at the end of the
			// amount.
			counterFee = Double.parseDouble(bundle.getString("counterFee"));
			feeInfoId = bundle.getString("feeInfoId");
			ed_sl.setText(getText(ed_sl));
			Editable ea = ed_sl.getText();
			Selection.setSelection(ea, ea.length());
			initView2();

		} else { // 扫码地址
			// Any other result goes to the barcode parser. JSON content gives its "name" field
			// (empty if absent); other text is used as is. A result the parser does not recognise
			// goes to super.
			IntentResult scanResult = IntentIntegrator.parseActivityResult(
					requestCode, resultCode, data);
			if (scanResult != null) {
				if (scanResult.getContents() != null) {
					String addr = scanResult.getContents();
					try {
						JSONObject jsObj = new JSONObject(addr);
						addr = jsObj.optString("name");
						receiveAddress = addr;
					} catch (JSONException e) {
						receiveAddress = addr;
						e.printStackTrace();
					}

					ed_dz.setText(receiveAddress);
				}

			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}

	}
}
