/*
 * Wraps a Dialog built from the user_select_exit layout. Its buttons and title are public fields
 * so callers can set text and click handlers. The cancel button and the outer container both
 * dismiss the dialog.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sibi.R;

public class UserSelectExit {

    private Context mContext;
    private Dialog mDialog;
    //控件
    public Button bnt_exit_cancel;
    public LinearLayout ll_exit_subject_2;
    public Button bnt_exit_subject_1;
    public Button bnt_exit_subject_2;
    public TextView tv_exit_title1;
    private  View ll_select_exit;

    public UserSelectExit(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.user_select_exit,null);
        this.mContext = context;
        mDialog = new Dialog(context,R.style.Custom_Progress);
        mDialog.setContentView(view);
        // A tap outside the dialog window also closes it.
        mDialog.setCanceledOnTouchOutside(true);
        
        ll_select_exit = view.findViewById(R.id.ll_select_exit);
        bnt_exit_cancel = (Button)view.findViewById(R.id.bnt_exit_cancel);
        ll_exit_subject_2 = (LinearLayout)view.findViewById(R.id.ll_exit_subject_2);
        bnt_exit_subject_1 = (Button)view.findViewById(R.id.bnt_exit_subject_1);
        bnt_exit_subject_2 = (Button)view.findViewById(R.id.bnt_exit_subject_2);
        tv_exit_title1 = (TextView)view.findViewById(R.id.tv_exit_title1);
        
        //事件
        bnt_exit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        
        // The outer container closes the dialog on click, so a tap on the area around the inner
        // content acts like cancel.
        ll_select_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 mDialog.dismiss();
            }
        });
        
        // The window attributes are changed after setContentView, and dimAmount 0.4 darkens the
        // screen behind the dialog by 40 percent.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        mDialog.getWindow().setAttributes(lp);
    }
    
    public void show(){
        mDialog.show();
    }
    
    public void dismiss(){
        mDialog.dismiss();
    }
}
