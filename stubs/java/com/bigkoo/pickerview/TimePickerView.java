// Stand-in for Android-PickerView 3.2.x TimePickerView: year/month/day/hour/minute/second wheels (those the
// type turns on) within the given range; submit and returnData hand the chosen date to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder b) {
        super(b.context, "", b.decorView, b.isDialog, b.outSideCancelable, b.bgColor, b.titleBgColor, b.maskColor);
        listener = b.listener;
        start = b.start;
        end = b.end;
        for (int i = 0; i < 6; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fitDays();
                }
            });
            if (b.type[i]) wheels.addView(pickers[i]);
        }
        pickers[0].setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        pickers[0].setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        pickers[1].setMinValue(1);
        pickers[1].setMaxValue(12);
        pickers[2].setMinValue(1);
        pickers[3].setMaxValue(23);
        pickers[4].setMaxValue(59);
        pickers[5].setMaxValue(59);
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < 6; i++) {
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            if (i == 2) fitDays();
            pickers[i].setValue(Math.max(pickers[i].getMinValue(), Math.min(pickers[i].getMaxValue(), value)));
        }
        fitDays();
    }

    /** Hands the date the wheels show (kept within the range) to the listener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue(),
                pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
        if (start != null && c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (end != null && c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
        if (listener != null) listener.onTimeSelect(c.getTime(), null);
    }

    @Override
    protected void onSubmit(View v) {
        returnData();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private boolean outSideCancelable = true;
        private boolean isDialog;
        private Integer bgColor;
        private Integer titleBgColor;
        private Integer maskColor;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private ViewGroup decorView;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** Wheels show bare numbers here, so unit labels aren't drawn. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        /**
         * This setter and the next two ignore their argument here. The library uses them to show
         * the unit label only on the centre item, to colour the dividers and to set the wheel text
         * size.
         */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int textSize) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        public Builder setBackgroundId(int color) {
            maskColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
