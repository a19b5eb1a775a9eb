/*
 * Screen that binds or changes the user's email or, when the "doAuthMobile" extra is true, the
 * mobile number, with one layout whose edit_email field holds whichever value is being set.
 * onCreate closes the screen at once without a token; otherwise initView reads the cached
 * UserInfoModel, fills that field and creates the two 60-second timers. The code buttons request
 * verification codes and start a timer once the send callback runs. commit checks the inputs and
 * posts them, and on success writes the new value into the cached user, saves it, triggers a
 * refresh event and closes.
 */
package com.fentera.zbt.moudle.user.safe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.MyObserver2;
import com.fentera.zbt.http.UserDataHandle;
import com.fentera.zbt.http.bean.UserInfoModel;
import com.fentera.zbt.http.bean.WrapperResultModel;
import com.fentera.zbt.http.source.SafeSource;
import com.fentera.zbt.moudle.fund.FundBaseActivity;
import com.fentera.zbt.utils.EventBusUtils;

import java.util.HashMap;

public class SafetyEmailAuthActivity extends SafeBaseActivity implements View.OnClickListener
{
	/**
	 * Counts down the phone-code button, while time2 counts down the email-code button; TimeCount
	 * tells the two apart by identity.
	 */
	private TimeCount time;
	/**
	 * Selects mobile mode over email mode; set once in initView and read again by commit, onClick
	 * and the success callback.
	 */
	private boolean doAuthMobile;
	private UserInfoModel userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zbt_user_safety_email);

		// The return after finish keeps initView from running without a logged-in token.
		if (!Tools.isToken())
		{
			finish();
			return;
		}

		initView();
	}

	private TimeCount time2;

	private void initView()
	{
		initToolBar();

		// The field's own value, false, is the default when the extra is missing.
		doAuthMobile = getIntent().getBooleanExtra("doAuthMobile", doAuthMobile);

		userInfo = UserDataHandle.INSTANCE.getUserInfo();
		Tools.setSecurePasswordGoogleCodeVisibility(findViewById(R.id.llayout_password));

		// 60000 ms in total with 1000 ms ticks, so each request locks its button for about 60
		// seconds.
		time = new TimeCount(60000, 1000);
		time2 = new TimeCount(60000, 1000);

		if (doAuthMobile)
		{
			tv_header_title.setText(R.string.zbt_c2c_operation106);
			setText(R.id.hint_email, R.string.otc_set_sjh);
			setText(R.id.edit_email, userInfo.getMobile());
			((TextView) findViewById(R.id.edit_email)).setHint(R.string.user_sjhm_hint);
		}
		else
		{
			tv_header_title.setText(R.string.zbt_c2c_operation49);
			setText(R.id.edit_email, userInfo.getEmail());
		}
	}

	@Override
	protected void commit()
	{
		final HashMap<String, Object> params = new HashMap<>();
		// Checks stop at the first failure; getPasswordParams both validates the password block
		// and copies its values into params.
		if (isEmptyShowHint(R.id.edit_email) || isEmptyShowHint(R.id.edit_email_code) || !Tools.getPasswordParams(findViewById(R.id.llayout_password), params))
			return;

		String email = getTextViewText(R.id.edit_email);
		// The email format is checked only in email mode, so a mobile number skips it.
		if (!doAuthMobile && !Tools.checkEmail(email))
		{
			Tools.toast(R.string.user_yxyzm_gs);
			return;
		}
		putImgCode(params);

		MyObserver<WrapperResultModel> listener = new MyObserver2<WrapperResultModel>() {
			@Override
			public void onSuccess(WrapperResultModel result) {
				result.toast();
				if (result.isSuccessful()) {
					// Re-reads the cached user rather than the copy taken in initView, and
					// overwrites only the changed field before saving.
					UserInfoModel user = UserDataHandle.INSTANCE.getUserInfo();
					if (doAuthMobile) {
						user.setMobile(getTextViewText(R.id.edit_email));
					}else {
						user.setEmail(getTextViewText(R.id.edit_email));
					}

					UserDataHandle.INSTANCE.saveUserInfo(user);
					EventBusUtils.INSTANCE.refreshUserInfo();
					finish();
				}
			}
		};

		// In mobile mode the code typed into edit_email_code is still sent as emailCode, together
		// with the new mobile and a fixed countryCode.
		if (doAuthMobile)
		{
			params.put("countryCode", "86");
			params.put("emailCode", getTextViewText(R.id.edit_email_code));
			params.put("mobile", getTextViewText(R.id.edit_email));
			SafeSource.Companion.instance().doAuthMobile(params, listener);
		}
		else
		{
			params.put("email", getTextViewText(R.id.edit_email));
			params.put("emailCode", getTextViewText(R.id.edit_email_code));
			SafeSource.Companion.instance().doAuthEmail(params, listener);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_commit:
				commit();
				break;
			case R.id.btn_email_code:
			{
				int codeType;
				String email;
				// In mobile mode the code goes to the email already stored, with codeType 108; in
				// email mode it goes to the newly typed address, which is format-checked first,
				// with codeType 105.
				if (doAuthMobile)
				{
					email = userInfo.getEmail();
					codeType = 108;
				}
				else
				{
					email = getTextViewText(R.id.edit_email);
					if (!Tools.checkEmail(email))
					{
						Tools.toast(R.string.user_yxyzm_gs);
						return;
					}
					codeType = 105;
				}
				HashMap<String, Object> param = new HashMap<>();
				param.put("email", email);
				param.put("codeType", codeType);
				FundBaseActivity.toSendCode(param, new Runnable() {
					@Override
					public void run()
					{
						time2.start();
					}
				});
				break;
			}
			case R.id.btn_google_code:

				setText(R.id.edit_google_code, Tools.paste(this));
				break;
			case R.id.btn_phone_code:
			{
				// Mobile mode needs the new number before it sends codeType 107 to it; email mode
				// uses the base class toSendCode with codeType 106.
				if (doAuthMobile)
				{
					if (isEmptyShowHint(R.id.edit_email))
						return;

					HashMap<String, Object> param = new HashMap<>();
					param.put("countryCode", 86);
					param.put("codeType", 107);
					param.put("mobile", getTextViewText(R.id.edit_email));
					FundBaseActivity.toSendCode(param, new Runnable() {
						@Override
						public void run()
						{
							time.start();
						}
					});
				}
				else
				{
					toSendCode(106, new Runnable() {
						@Override
						public void run()
						{
							time.start();
						}
					});
				}
				break;
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Calls onFinish directly to restore the phone-code button's label and clickability.
		if (time != null)
			time.onFinish();
	}

	class TimeCount extends CountDownTimer
	{
		public TimeCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish()
		{
			// Comparing this with the outer field decides which button this timer drives.
			if (this == time)
			{
				setText(R.id.btn_phone_code, R.string.user_hqyzm);
				findViewById(R.id.btn_phone_code).setClickable(true);
			}
			else
			{
				setText(R.id.btn_email_code, R.string.zbt_c2c_operation52);
				findViewById(R.id.btn_email_code).setClickable(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			if (this == time)
			{
				findViewById(R.id.btn_phone_code).setClickable(false);
				// Integer division truncates, so 59999 ms left shows as 59 followed by the seconds
				// suffix.
				setText(R.id.btn_phone_code, (millisUntilFinished / 1000) + getResources().getString(R.string.user_maio));
			}
			else
			{
				findViewById(R.id.btn_email_code).setClickable(false);
				setText(R.id.btn_email_code, (millisUntilFinished / 1000) + getResources().getString(R.string.user_maio));
			}
		}
	}
}
