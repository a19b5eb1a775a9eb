/*
 * Popup for choosing a start date and an end date, to the day, on a wheel picker embedded in the
 * panel. Tapping the start or end text sets timeType, highlights that field and moves the wheel to
 * the field's current date. Each date the picker reports is written into the active field, as text
 * and as milliseconds in beginDateStr or endDateStr. A handler loop started by reSetAllData calls
 * returnData every 200 ms, so wheel moves are reported without a picker confirm button, and
 * dismissing the popup stops the loop. Confirm requires an end date that is not before the start
 * and passes both timestamps to the listener.
 */
package com.fentera.zbt.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.synerel.sibi.R;
import com.fentera.zbt.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择弹框
 */

public class TimeSelectPopWindow extends BasePopupWindow implements View.OnClickListener {

    private Activity mcontext;
    private LinearLayout timePanelLl;
    private TextView startTimeTv, endTimeTv;
    private SimpleDateFormat dateFormat;
    /**
     * Epoch milliseconds of the chosen start and end dates, each 0 until that date has been
     * picked.
     */
    private long beginDateStr, endDateStr;
    private TimePickerView pvTime;
    private OnChildClickListener listener;
    private final int MSG_UPDATE_DATE = 1001;
    private long delayMillis = 200;//隔多少时间刷新一次数据
    /**
     * 0为开始时间，1为结束时间
     */
    private int timeType = 0;

    public TimeSelectPopWindow(Context mContext) {
        super(mContext, R.layout.pop_time_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The constructor throws ClassCastException unless it is given an Activity.
        mcontext = (Activity) mContext;
        init();
    }


    /**
     * Each MSG_UPDATE_DATE asks the picker to report its current wheel date and then reposts
     * itself, so the loop runs until removeMessages is called.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_DATE:
                    if (pvTime != null) {
                        pvTime.returnData();
                    }
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_DATE, delayMillis);
                    break;
            }
        }
    };

    private void init() {
        getView(R.id.translucentView).setOnClickListener(this);
        getView(R.id.cancleTv).setOnClickListener(this);
        getView(R.id.confirmTv).setOnClickListener(this);
        timePanelLl = (LinearLayout) getView(R.id.timePanelLl);
        startTimeTv = (TextView) getView(R.id.startTimeTv);
        endTimeTv = (TextView) getView(R.id.endTimeTv);
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);

        // The same day-only pattern formats the display text and parses it back in onClick, so the
        // time of day is lost.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        initTimePicker();

        // The loop stops however the popup closes, whether by the backdrop, cancel or confirm.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                handler.removeMessages(MSG_UPDATE_DATE);
            }
        });
    }

    private void initTimePicker() {

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        //Calendar 的月份从0开始
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so the range runs from January 1, 2010 to December 28, 2066.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2066, 11, 28);
        //时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String sTime = dateFormat.format(date);
                if (timeType == 0) {
                    beginDateStr = date.getTime();
                    startTimeTv.setText(sTime);
                } else {
                    endDateStr = date.getTime();
                    endTimeTv.setText(sTime);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(mcontext.getResources().getColor(R.color.c_e5e5e5))
                .setOutSideCancelable(false)
                .setBgColor(mcontext.getResources().getColor(R.color.white))
                .setBackgroundId(ContextCompat.getColor(mContext, R.color.white)) //设置外部遮罩颜色
                .setContentSize(22)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(timePanelLl)
                .isDialog(false)
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                .build();

        // The picker's own title bar is hidden because the popup supplies its own cancel and
        // confirm views.
        pvTime.findViewById(R.id.rv_topbar).setVisibility(View.GONE);
        // The picker is shown inside timePanelLl at construction, not as a separate dialog.
        pvTime.show();
    }

    public void reSetAllData() {
        // Scheduling only when nothing is pending keeps repeated calls from starting several loops
        // at once.
        if (!handler.hasMessages(MSG_UPDATE_DATE)) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_DATE, delayMillis);
        }

    }

    /**
     * Switches back to start mode, moves the wheel to now and restores the text colours; the field
     * texts and timestamps keep their values.
     */
    private void resetTime() {
        timeType = 0;
        Calendar selectedDate = Calendar.getInstance();
        Date date = selectedDate.getTime();
        String sTime = dateFormat.format(date);
        pvTime.setDate(selectedDate);
        startTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_333333));
        endTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_999999));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.translucentView:
                popupWindow.dismiss();
                break;
            case R.id.cancleTv:
                dismiss();
                break;
            case R.id.startTimeTv:
                timeType = 0;
                startTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.bnt_login_color));
                endTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                // Moving the wheel to this field's date first stops the polling loop from writing
                // the other field's date into this one.
                if (!TextUtils.isEmpty(startTimeTv.getText().toString())) {
                    try {
                        Date date = dateFormat.parse(startTimeTv.getText().toString());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        pvTime.setDate(calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.endTimeTv:
                timeType = 1;
                startTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_hint));
                endTimeTv.setTextColor(ContextCompat.getColor(mContext, R.color.bnt_login_color));
                if (!TextUtils.isEmpty(endTimeTv.getText().toString())) {
                    try {
                        Date date = dateFormat.parse(endTimeTv.getText().toString());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        pvTime.setDate(calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.confirmTv:
                // Only the end date is checked for emptiness; if no start was picked, beginDateStr
                // stays 0 and any end date passes.
                if (TextUtils.isEmpty(endTimeTv.getText().toString())) {
                    ToastUtils.INSTANCE.toast(mcontext.getResources().getString(R.string.str_select_endDate));
                    return;
                }
                // Equal dates are allowed, so a single-day range is valid.
                if (endDateStr < beginDateStr) {
                    ToastUtils.INSTANCE.toast(mcontext.getResources().getString(R.string.str_date_tips));
                    return;
                }
                if (listener != null) {
                    listener.onConfirm(beginDateStr, endDateStr);
                }
                // This dismissal runs the onDismiss listener, which stops the polling loop.
                popupWindow.dismiss();
                break;
        }

    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onConfirm(long beginTime, long endTime);
    }
}
