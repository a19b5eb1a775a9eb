/*
 * Screen for turning Google authentication on (type "1"), changing it ("2") or turning it off
 * ("0"), chosen by the "type" intent extra. onCreate runs initData, initView and loadData in that
 * order, because initView reads the userInfo that initData loads and loadData reads the type that
 * initView sets. Unless the type is "0", loadData fetches a secret from SafeSource and shows it.
 * The update button checks the entered codes, then commit posts type, safe password, secret and
 * Google code, and on success reloads user info and closes. SafetyGoogleAuth_ViewBinding assigns
 * the views through ButterKnife.bind.
 */
package com.fentera.zbt.moudle.user.safe;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.MyScrollView;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.source.SafeSource;
import com.fentera.zbt.http.source.UserSource;

import java.util.HashMap;

public class SafetyGoogleAuth extends SafeBaseActivity implements View.OnClickListener
{
	/**
	 * These and the view fields below are package-private because the binding class in the same
	 * package assigns them directly.
	 */
	Button bnt_fz,bnt_zt,bnt_jzt,bnt_get_code,btn_update;
	@Override
	public void onResume()
	{
		super.onResume();
	}
	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * 短信倒计时功能
	 */
	private TimeCount time;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zbt_user_safety_google);
		context=this;
		ButterKnife.bind(this);
		initData();
		initView();
		loadData();
	}
	/**
	 * secret stays empty until getGoogleSecret succeeds, so with type "0" commit sends it empty.
	 */
	String secret="";
	String tips="";
	String type="";
	String dynamicCode="";
	String googleCode="";
	String select_type="";
	String oldgCode="";
	String safePwd="";
	MyScrollView scrollView;
	TextView tv_hint,tv_dxyzm,tv_ggyzm;
	EditText ed_ggmy,ed_ggyzm,ed_jggyzm,ed_dxyzm;
	LinearLayout ll_jggyzm;
	RelativeLayout rl_ggmy;
	private Activity context;
	private void initView()
	{
		initToolBar();
        // Without a stored mobile number, the SMS-code label and hint switch to the email-code
        // text.
        if(userInfo.getMobile() ==null || userInfo.getMobile().equals("")){
            tv_dxyzm.setText(R.string.user_yxyzm);
            ed_dxyzm.setHint(R.string.user_yxyzm_hint);
        }
		select_type = getIntent().getStringExtra("type");
        // An unmatched value leaves type empty, and loadData still fetches a secret then, since
        // only "0" skips the fetch.
        if (select_type.equals("1"))
        {
            type="1";
            btn_update.setText(R.string.safety_kqggyz);
        }
        else if(select_type.equals("2"))
        {
        	type="2";
            btn_update.setText(R.string.safety_xgggyz);
            tv_ggyzm.setText(R.string.safety_xggyzm);
            ed_ggyzm.setHint(R.string.safety_xggyzm_hint);
        }
        else if(select_type.equals("0"))
        {
        	type="0";
            btn_update.setText(R.string.safety_gbggyz);
            // Turning it off hides the secret row, which matches loadData skipping the fetch.
            rl_ggmy.setVisibility(View.GONE);
        }
		tv_header_title.setText(R.string.user_ggrzsz);
		btn_update.setOnClickListener(this);
		bnt_fz.setOnClickListener(this);
		bnt_zt.setOnClickListener(this);
		bnt_jzt.setOnClickListener(this);
		bnt_get_code.setOnClickListener(this);

		time = new TimeCount(60000, 1000);
		scrollView.setMultiple(2);

		Tools.setSecurePasswordVisibility(findViewById(R.id.llayout_secure_password));
	}
	private UserInfoModel userInfo;
	private void initData()
	{
		userInfo = UserDataHandle.INSTANCE.getUserInfo();
		if(!Tools.isToken())
		{
			finish();
		}
	}
	private void loadData(){
		if(!type.equals("0")){
			getGoogleSecret();
		}
	}

	@Override
	protected void commit() {
		// The secure password is read only while its layout is visible; otherwise safePwd keeps
		// its earlier value, which starts out empty.
		if (isShown(R.id.llayout_secure_password))
			safePwd = getTextViewText(R.id.edit_secure_password);
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", type);
		params.put("safePwd", safePwd);
		params.put("googleSecret", secret);
		params.put("googleCode", googleCode);
		MyObserver<ResultModel> listener = new MyObserver2<ResultModel>()
		{
			@Override
			public void onSuccess(ResultModel result) {
				Tools.toast(result);
				// On success the user info is reloaded through UserSource before the screen
				// closes.
				if (Tools.isSuccessful(result)) {
					UserSource.Companion.instance().getUserInfo();
					finish();
				}
			}
		};
		SafeSource.Companion.instance().doSetGoogleAuth(params, listener);

	}

	private void getGoogleSecret()
	{
		MyObserver<ResultModel> listener = new MyObserver<ResultModel>() {
			@Override
			public void onSuccess(ResultModel result) {
				if (Tools.isSuccessful(result)) {
					// The returned secret is kept for commit and for the copy button, and shown in
					// ed_ggmy.
					secret = result.getData().getString("secret");
					ed_ggmy.setText(secret);
				}
			}
		};
		SafeSource.Companion.instance().getGoogleSecret(listener);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_update:
				// The old-code field is required only while its row is visible.
				if(ll_jggyzm.isShown())
				{
					oldgCode = getText(ed_jggyzm);
					if (oldgCode.equals("")) {
						UIHelper.ToastMessage(context, R.string.safety_jggyzm_hint);
						return;
					}
				}
				// The hint for an empty code depends on whether the old-code row is visible, so it
				// asks for the new code when changing.
				googleCode=getText(ed_ggyzm);
				if (googleCode.equals(""))
				{
					if(ll_jggyzm.isShown())
						UIHelper.ToastMessage(context, R.string.safety_xggyzm_hint);
					else
						UIHelper.ToastMessage(context, R.string.user_ggyzm_hint);
					return;
				}
				// A true result from isEmpty stops here before commit runs.
				if(isEmpty(R.id.edit_secure_password, R.string.user_zjmm_hint))
					return;
				commit();
				break;
			case R.id.bnt_fz:
				Tools.copy(secret, SafetyGoogleAuth.this);
				break;
			case R.id.bnt_zt:
				googleCode =Tools.paste(SafetyGoogleAuth.this);
				ed_ggyzm.setText(googleCode);
				// Moves the cursor to the end of the pasted text.
				Editable etext = ed_ggyzm.getText();
				Selection.setSelection(etext, etext.length());
				break;
			case R.id.bnt_jzt:
				oldgCode =Tools.paste(SafetyGoogleAuth.this);
				ed_jggyzm.setText(oldgCode);
				Editable etextj = ed_jggyzm.getText();
				Selection.setSelection(etextj, etextj.length());
				break;
			case R.id.bnt_get_code:
				// Sends codeType 199 through the base class and starts the countdown only when its
				// callback runs.
				toSendCode(199, new Runnable() {
					@Override
					public void run()
					{
						time.start();
					}
				});

				break;

			default:
				break;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * 倒计时计时器
	 *
	 */
	class TimeCount extends CountDownTimer
	{
		public TimeCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish()
		{
			// Restores the label and makes the button clickable again once the 60 seconds have
			// passed.
			bnt_get_code.setText(R.string.user_hqyzm);
			bnt_get_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			bnt_get_code.setClickable(false);
			// The seconds shown are millisUntilFinished / 1000, truncated, so 30500 shows 30.
			bnt_get_code.setText((millisUntilFinished / 1000) + getResources().getString(R.string.user_maio));
		}
	}
	private String tutorialUrl = "https://www.exchange.example/mobile/verifierTechAnd/";
}
