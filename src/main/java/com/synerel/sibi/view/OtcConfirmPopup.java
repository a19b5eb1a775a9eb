/*
 * Shows a centered confirmation dialog with a title, a subtitle, a content text and a secure
 * password field. Callers fill the texts through the getters, attach their own listener to the
 * commit button and read the password from the field. The cancel button and touches outside the
 * dialog dismiss it.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;

public class OtcConfirmPopup {

	private Context mContext;
	private Dialog mDialog;
	
	
	private TextView tv_otc_popup_title;
	private TextView tv_otc_popup_title2;
	private TextView tv_otc_popup_content;
	private EditText ed_user_safePwd;
	private Button btn_otc_qx;	
	private Button btn_otc_commit;
	
	
	/**
	 * The main title is bound to the view with id tv_otc_buysell_popup_title, and the subtitle
	 * returned by getContentTitle is bound to tv_otc_popup_title.
	 */
	public TextView getTitleTextView(){
		return tv_otc_popup_title;
	}
	public TextView getContentTitle(){
		return tv_otc_popup_title2;
	}
	public TextView getContentTextView(){
		return tv_otc_popup_content;
	}

	public Button getBtn_otc_commit() {
		return btn_otc_commit;
	}
	public EditText getEdUserSafePwd() {
		return ed_user_safePwd;
	}

	
	
	public OtcConfirmPopup(Context context) {

		View view = LayoutInflater.from(context).inflate(R.layout.otc_confirm_popup, null);
		mContext = context;
		mDialog = new Dialog(context, R.style.Custom_Progress);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		tv_otc_popup_title=(TextView) view.findViewById(R.id.tv_otc_buysell_popup_title);
		tv_otc_popup_title2=(TextView) view.findViewById(R.id.tv_otc_popup_title);
		tv_otc_popup_content=(TextView)view.findViewById(R.id.tv_otc_popup_content);
		ed_user_safePwd=(EditText)view.findViewById(R.id.ed_user_safePwd);
		btn_otc_qx=(Button)view.findViewById(R.id.btn_otc_qx);
		btn_otc_commit=(Button)view.findViewById(R.id.btn_otc_confirm_commit);
		btn_otc_qx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Same window setup as the buy/sell dialog: background dimmed to 0.2, full width and
		// wrapped height.
		android.view.WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.dimAmount = .2f;
		
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		mDialog.getWindow().setAttributes(lp);
	}
	public void show() {
		try {
			// The password is cleared only when the dialog was hidden, while show is called every
			// time, so re-showing an open dialog keeps the typed password.
			if (mDialog != null) {
				if (!mDialog.isShowing()) {
					getEdUserSafePwd().setText("");
				}
				mDialog.show();
			}
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}

	/**
	 * Any exception from dismissing is logged and not rethrown, so callers can dismiss without
	 * checking state.
	 */
	public void dismiss() {
		try {
			if (mDialog != null) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			Tools.printStackTrace(e);
		}
	}
	
}
