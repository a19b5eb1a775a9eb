// Stand-in for Android-PickerView 3.2.x OptionsPickerView: one wheel of options; submit hands the chosen
// index to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker options1;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.title, null, false, true, null, null, null);
        listener = builder.listener;
        options1 = new NumberPicker(context);
        options1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(options1);
    }

    /**
     * Only the one-list form exists here; Android-PickerView also takes linked second and third
     * lists for dependent wheels.
     */
    public void setPicker(List<T> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        options1.setDisplayedValues(null);
        options1.setMinValue(0);
        options1.setMaxValue(labels.length - 1);
        options1.setDisplayedValues(labels);
        options1.setValue(0);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) listener.onOptionsSelect(options1.getValue(), 0, 0, v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
