/*
 * Fetches the user's identity verification status and decides the next step: the simple form, the
 * manual upload page, a face-verification web page, an overseas form, or a confirm dialog.
 * doStatusAnalyse is the entry point and needs a valid token. Callers can use setNext to take over
 * the branch for statuses the switch does not handle. The static helpers toFaceIdIdentityAuth,
 * getStatusName and isAdvancedCertification need no instance. Dialogs shown over a JPushActivity
 * finish that activity when dismissed.
 */
package com.synerel.sibi.activity.user.Identity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.synerel.sibi.R;
import com.synerel.sibi.activity.notice.JPushActivity;
import com.synerel.sibi.entity.IdentityAuthResult;
import com.synerel.sibi.http.HttpMethods;
import com.synerel.sibi.subscribers.ProgressSubscriber2;
import com.synerel.sibi.subscribers.SubscriberOnNextListener2;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.ui.UIHelper;
import com.synerel.sibi.view.ConfirmDialog;

import java.util.HashMap;

/**
 * 身份验证状态分析
 *
 */
public class IdentityAuthStatusAnalyse {
	/**
	 * Host activity for dialogs, navigation and the request's progress subscriber.
	 */
	private Activity context;

	public IdentityAuthStatusAnalyse(Activity activity) {
		context = activity;
	}

	public void doStatusAnalyse() {
		// Without a token only a toast is shown and no request is sent.
		if (!Tools.isToken()) {
			Tools.toastShort(R.string.user_manage_sqsx);
			return;
		}
		SubscriberOnNextListener2<IdentityAuthResult> getIdentityAuthOnNext =
				new SubscriberOnNextListener2<IdentityAuthResult>() {
					@Override
					public void onNext(IdentityAuthResult mAuthResult) {
						String status = mAuthResult.getStatus();
						switch (status) {
							case "4":
							case "7":
								//跳转简单认证
								UIHelper.showSimpleIdentityAuth(context, mAuthResult.getCountryCode(), mAuthResult.getCountry());
								break;
							case "0":
							case "3":
							case "6":
								// Example: with country code "+86" statuses 0, 3 and 6 go to the
								// high-level path; with another code, 6 goes to the simple form
								// while 0 and 3 open the overseas form.
								if (TextUtils.equals("+86", mAuthResult.getCountryCode())) {
									toHighIdentityAuth(mAuthResult);
								} else {
									if ("6".equals(mAuthResult.getStatus())) {
										UIHelper.showSimpleIdentityAuth(context, mAuthResult.getCountryCode(), mAuthResult.getCountry());
									} else {
										toOverseasAuth(mAuthResult);
									}
								}
								break;
							case "1":
							case "5":
								showConfirmDialog(R.string.safety_identification_hint);
								break;
							case "8":
							case "9":
								showConfirmDialog(mAuthResult);
								break;
							case "10":
								// Status 10 shows the status text and reason plus a fixed hint,
								// with selectable text so the user can copy it.
								String mMessage = String.format("%s: %s\n\n%s",
										mAuthResult.getStatusShow(),
										mAuthResult.getFailReason(),
										Tools.getString(R.string.label_setting_user_qq_video_authentication_hint));

								ConfirmDialog dialog = Tools.showConfirmDialog(context, mMessage);
								dialog.setTextIsSelectable(true);
								setConfirmDialogOnDismissListener(context, dialog);
								break;
							default:
								// A listener set through setNext replaces the default success
								// dialog for any status not listed above.
								if (mNext != null) {
									mNext.onNext(mAuthResult);
								} else {
									showConfirmDialog(R.string.safety_identification_suc);
								}
								break;
						}
					}
				};
		HttpMethods.getInstanceVip().getIdentityAuthStatus(new ProgressSubscriber2<IdentityAuthResult>(getIdentityAuthOnNext, context));
	}


	/**
	 * Unlike the other overloads, this dialog relabels the confirm button as re-validation and
	 * runs the given click action.
	 */
	private void showConfirmDialog(String message, View.OnClickListener onClick) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.getContentView().setText(message);
		dialog.getBtnYes().setText(R.string.label_safety_identification_revalidation);
		dialog.setYesOnClickListener(onClick);
		dialog.show();
	}

	private void showConfirmDialog(int resId) {
		// The int and IdentityAuthResult overloads both end in the String overload, which prints
		// and ignores any failure to show the dialog.
		showConfirmDialog(Tools.getString(resId));
	}

	private void showConfirmDialog(IdentityAuthResult mAuthResult) {
		String message = String.format("%s: %s", mAuthResult.getStatusShow(), mAuthResult.getFailReason());
		showConfirmDialog(message);
	}

	private void showConfirmDialog(String message) {
		try {
			ConfirmDialog dialog = Tools.showConfirmDialog(context, message);
			setConfirmDialogOnDismissListener(context, dialog);
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}


	/**
	 * Only a JPushActivity is finished on dismiss; nothing is attached when the dialog is missing
	 * or the activity is already destroyed.
	 */
	private static void setConfirmDialogOnDismissListener(Activity context, ConfirmDialog confirmDialog) {
		final Dialog dialog = confirmDialog.getDialog();
		if (dialog == null) {
			return;
		}

		if (Tools.isActivityDestroyed(context)) {
			return;
		}

		if (context instanceof JPushActivity) {
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (!Tools.isActivityDestroyed(context)) {
						context.finish();
					}
				}
			});
		}
	}


	private void toHighIdentityAuth(final IdentityAuthResult mResult) {
		final String mStatus = mResult.getStatus();

		// Status 3 first shows the previous status and reason and continues only when the user
		// confirms; other statuses continue at once.
		if ("3".equals(mStatus)) {
			String message = String.format("%s: %s", mResult.getStatusShow(), mResult.getFailReason());

			showConfirmDialog(message, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doHighIdentityAuth(mResult);
				}
			});
		} else {
			doHighIdentityAuth(mResult);
		}
	}

	public void doHighIdentityAuth(IdentityAuthResult mResult) {
		// Manual checking opens the photo upload page with the failure reason; a null result or
		// one without manual checking uses the face-verification flow.
		if (mResult != null && mResult.isManualCheck()) {
			//跳转高级认证
			UIHelper.showHighIdentityAuth(context, mResult.getFailReason());
		} else {
			//FaceId识别认证
			toFaceIdIdentityAuth(context);
		}
	}


	private void toOverseasAuth(IdentityAuthResult mResult) {
		// Bundle keys are read by the overseas screen as written here, including doucumentNumber,
		// which carries the card id.
		Bundle bundle = new Bundle();
		bundle.putString("country", mResult.getCountry());
		bundle.putString("countryCode", mResult.getCountryCode());

		bundle.putString("firstName", mResult.getFirstName());
		bundle.putString("lastName", mResult.getLastName());
		bundle.putString("doucumentNumber", mResult.getCardId());

		bundle.putString("streetAddress", mResult.getStreetAddress());
		bundle.putString("city", mResult.getCity());
		bundle.putString("postalCode", mResult.getPostalCode());
		UIHelper.showOverseasAuth(context, bundle);
	}


	/**
	 * Face++  Token 获取
	 *
	 * @param context Activity
	 */
	public static void toFaceIdIdentityAuth(final Activity context) {
		// An empty URL shows the server error, or a fixed failure text when that is empty too;
		// otherwise the web view is opened with the URL and any error text is also toasted.
		SubscriberOnNextListener2<IdentityAuthResult> getSimpleAuthOnNext = new SubscriberOnNextListener2<IdentityAuthResult>() {
			@Override
			public void onNext(IdentityAuthResult mResult) {
				if (TextUtils.isEmpty(mResult.getUrl())) {
					if (!TextUtils.isEmpty(mResult.getError_message())) {
						Tools.showConfirmDialog(context, mResult.getError_message());
					} else {
						Tools.showConfirmDialog(context, R.string.toast_safety_identification_get_faceidtoken_failed);
					}
				} else {
					Intent intent = new Intent(context, FaceIdH5LiteWebViewActivity.class);
					intent.putExtra("url", mResult.getUrl());//跳转至Face++ 的Web页面
					context.startActivity(intent);
					if (!TextUtils.isEmpty(mResult.getError_message())) {
						Tools.toastShort(mResult.getError_message());
					}
				}

				// After either outcome a SimpleIdentityAuth, the web view activity itself, or a
				// live JPushActivity is closed so it does not stay under the next screen.
				if (context instanceof SimpleIdentityAuth) {
					context.finish();
				}

				if (context instanceof FaceIdH5LiteWebViewActivity) {
					context.finish();
				}

				if (!Tools.isActivityDestroyed(context) && context instanceof JPushActivity) {
					context.finish();
				}
			}
		};

		HttpMethods.getInstanceVip().getFaceIdToken(new ProgressSubscriber2<>(getSimpleAuthOnNext, context));
	}

	/**
	 * Optional; when null the default branch shows the success dialog.
	 */
	private IdentityAuthStatusAnalyse.NextListener mNext;


	public void setNext(IdentityAuthStatusAnalyse.NextListener next) {
		mNext = next;
	}

	public interface NextListener {
		void onNext(IdentityAuthResult result);
	}

	public static String getStatusName(int mStatus) {
		// Status 4 returns the uncertified label in every language, so the map entry for 4 is
		// never reached.
		if (mStatus == 4) {
			return Tools.getString(R.string.label_myself_uncertified);
		}
		if (!Tools.isLanguageEnglish()) {
			// The post-increment keys give statuses 0 to 10, three groups of labels: high-level
			// (0-3), basic (4-7) and video (8-10); for example 6 maps to the basic-passed label.
			int index = 0;
			HashMap<Integer, String> mNames = new HashMap<>();
			mNames.put(index++, "高级认证-未提交");
			mNames.put(index++, "高级认证-待审核");
			mNames.put(index++, "高级认证-通过");
			mNames.put(index++, "高级认证-不通过");

			mNames.put(index++, "初级认证-未提交");
			mNames.put(index++, "初级认证-待审核");
			mNames.put(index++, "初级认证-通过");
			mNames.put(index++, "初级认证-不通过");

			mNames.put(index++, "视频认证-审核中");
			mNames.put(index++, "视频认证-通过");
			mNames.put(index, "视频认证-不通过");


			String result = mNames.get(mStatus);
			// Codes outside 0 to 10, such as 11 or -1, get the generic under-review label.
			if (TextUtils.isEmpty(result)) {
				result = "审核中";
			}
			return result;
		} else {
			// In English only the raw code is returned, for example "status=3".
			return "status=" + mStatus;
		}
	}


	/**
	 * 检查是否高级认证
	 * 	//高级认证-通过
	 * 	//视频认证-通过
	 */
	public static boolean isAdvancedCertification(int mStatus) {
		// 2 and 9 are the codes that getStatusName labels as high-level passed and video passed.
		return mStatus == 2 || mStatus == 9;
	}
}
