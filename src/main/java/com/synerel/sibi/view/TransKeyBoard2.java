/*
 * Provides a numeric keypad in a popup window that takes over every EditText found under a parent
 * layout. The constructor walks the layout tree once and collects its EditTexts in tree order. It
 * routes their touches to this keypad instead of the system keyboard, while touches on some
 * button-like views close an open keypad. Decimal limits come from a map keyed by field tag. The
 * field tagged "sl" is capped by maxValue and linked both ways with the seek bar.
 */
package com.synerel.sibi.view;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;
import com.synerel.sibi.tool.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransKeyBoard2 extends PopupWindow implements NumberKeyboardView.IOnKeyboardListener {
    /**
     * Tag marking the field bound to the seek bar and capped by maxValue.
     */
    public static final String ta_sl = "sl";

    private View mView = null;
    private Context mContext;
    private NumberKeyboardView trans_keyboard;
    private TransSeekBar transSeekBar;
    private String maxValue = "100";

    private View mParentLayout;
    private EditText curEditText;
    private List<EditText> editTextList = new ArrayList<>();
    /**
     * Decimal-place limit per field tag; a field whose tag is absent has no decimal limit.
     */
    private Map<String, Integer> mntissaList = new HashMap<>();

    public TransKeyBoard2(View parentLayout) {
        mParentLayout = parentLayout;
        mContext = parentLayout.getContext();
        //初始化布局
        mView = LayoutInflater.from(mContext).inflate(R.layout.trans_keyboard, null);
        //键盘 NumberKeyboardView的初始化
        trans_keyboard = mView.findViewById(R.id.trans_keyboard);
        trans_keyboard.setKeyboard(new Keyboard(mContext, R.xml.keyboard_number));
        trans_keyboard.setIOnKeyboardListener(this);
        //初始化百分比
        transSeekBar = mView.findViewById(R.id.seekBar);
        transSeekBar.setOnSeekBarChangeListener(new TransSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BigDecimal price) {
                // Always writes to the field tagged "sl", not the current one, using its limit or
                // 8 when the map has none; with no such field the value is dropped.
                if (price != null) {
                    String tag = ta_sl;
                    EditText editText = getEditText(tag);
                    int mntissa = 8;
                    if (mntissaList.containsKey(tag)) {
                        mntissa = mntissaList.get(tag);
                    }
                    if (editText != null)
                        editText.setText(SystemConfig.deFormat(price.toPlainString(), mntissa));
                }

            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mView);

        // Fields are registered in the order getAllChildren returns them, which fixes the sequence
        // the up and down keys walk.
        List<View> childAll = getAllChildren(parentLayout);
        for (int i = 0; i < childAll.size(); i++) {
            View child = childAll.get(i);
            if (child instanceof EditText) {
                EditText editText = (EditText) child;
                editTextList.add(editText);
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //判断是否已登录
                        if (!Tools.isToken((Activity) mContext)) {
                            // When Tools.isToken fails the touch is still consumed, so the field
                            // does nothing.
                            return true;
                        }
                        // Every touch is consumed so the system keyboard does not open by itself;
                        // only the finger lift selects the field, hides any system keyboard and
                        // shows this keypad.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            curEditText = (EditText) v;
                            hideSystemKeyboard(v);
                            requestFocus();
                        }
                        return true;
                    }
                });
            }
            // Touching one of these views while the keypad is showing only closes it and consumes
            // the touch; when it is hidden, returning false lets the view handle the touch as
            // usual.
            if (child instanceof RadioButton || child instanceof MyText || child instanceof MyLinear || child instanceof MyButton) {
                child.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (isShowing()) {
                            dismiss();
                        } else {
                            return false;//传递点击事件
                        }
                        return true;
                    }
                });
            }
        }

    }

    public void setMaxValue(String maxvalue) {
        this.maxValue = maxvalue;
        if (transSeekBar != null)
            transSeekBar.setMaxPrice(this.maxValue);
    }

    /**
     * Syncs the seek bar from the "sl" field whichever field is current, doing nothing when that
     * field is not registered.
     */
    public void setThisPrice() {
        String tag = ta_sl;
        EditText edit = getEditText(tag);
        if (edit != null && transSeekBar != null) {
            transSeekBar.setThisPrice(edit.getText().toString());
        }
    }

    public void setMntissa(Map<String, Integer> mntissaList2) {
        mntissaList.clear();
        mntissaList.putAll(mntissaList2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        clearFocus();
    }

    public void clearFocus() {
        if (curEditText != null) {
            curEditText.clearFocus();
        }
    }

    /**
     * Focuses the current field, puts the caret after its last character and opens the keypad if
     * it is closed.
     */
    private void requestFocus() {
        if (curEditText != null) {
            curEditText.requestFocus();
            Editable etext = curEditText.getText();
            Selection.setSelection(etext, etext.length());
            showKeyboard();
        }
    }

    public void showKeyboard() {
        if (!isShowing()) {
            showAtLocation(mParentLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    public void setConfirmKey(String text) {
        if (trans_keyboard != null) {
            trans_keyboard.setConfirmKey(text);
        }
    }


    private void hideSystemKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Depth-first, each child listed before its own descendants; the root itself is not included,
     * and a view that is not a ViewGroup yields an empty list.
     */
    private List<View> getAllChildren(View v) {
        List<View> viewArrayList = new ArrayList<View>();
        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                viewArrayList.add(child);
                List<View> childList = getAllChildren(child);
                viewArrayList.addAll(childList);
            }
        }
        return viewArrayList;
    }


    private EditText getEditText(int index) {
        return editTextList.get(index);
    }

    /**
     * Returns the first registered field whose tag text equals tag, or null.
     */
    private EditText getEditText(String tag) {
        for (EditText editText : editTextList) {
            if (editText.getTag() != null && tag.equals(editText.getTag().toString()))
                return editText;
        }
        return null;
    }

    /**
     * Matches by identity and returns -1 when curEditText is not in the list.
     */
    private int getEditTextIndex() {
        for (int i = 0; i < editTextList.size(); i++) {
            if (editTextList.get(i) == curEditText) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onInsertKeyEvent(String text) {
        if (curEditText == null) {
            return;
        }
        try {
            // -1 marks a field with no entry in the map; it never equals 0, so points are allowed,
            // and the decimal-length check is skipped through isMntissaContains.
            int mntissa = -1;
            boolean isMntissaContains = false;
            String ed_tag = null;
            if (curEditText.getTag() != null) {
                ed_tag = curEditText.getTag().toString();
                if (mntissaList.containsKey(ed_tag)) {
                    mntissa = mntissaList.get(ed_tag);
                    isMntissaContains = true;
                }
            }
            String str = curEditText.getText().toString();
            if (".".equals(text) && (str.indexOf(".") > 0 || mntissa == 0)) {
                return;
            }

            if ("0".equals(text) && "".equals(str) && mntissa == 0) {
                return;
            }

            // Unlike TransKeyBoard, any digit after a lone "0" is refused; 0 or a point on empty
            // text both give "0.", though both were already refused above when the limit is 0.
            if (!".".equals(text) && str.equals("0")) {
                return;
            } else if ((text.equals("0") && str.equals("")) || (".".equals(text) && str.equals(""))) {
                curEditText.append("0" + ".");
            } else {
                //限制长度
                if (isMntissaContains) {
                    String decimals = "";
                    // With limit 2 and text "3.14", decimals is "14" and the new digit is refused;
                    // a limit of 0 skips the refusal.
                    if (str.indexOf(".") > 0) {
                        if (str.length() > mntissa) {
                            decimals = str.substring(str.indexOf(".") + 1, str.length());
                        }
                    }
                    if (decimals.length() >= mntissa) {
                        if (mntissa != 0) {
                            return;
                        }
                    }
                }
                //限制金额
                if (ed_tag != null && ta_sl.equals(ed_tag)) {
                    // Compares the text as it would be after the key: with maxValue "100" and text
                    // "10", typing 0 gives 100, so the field is set to the raw maxValue string
                    // instead of appending.
                    double max = SystemConfig.toBigDecimal(maxValue).doubleValue();
                    double v1 = SystemConfig.toBigDecimal(str + text).doubleValue();
                    if (v1 >= max) {
                        curEditText.setText(maxValue);
                    } else {
                        curEditText.append(text);
                    }
                } else {
                    curEditText.append(text);
                }
                // The seek bar is resynced in this branch after the character has been added.
                setThisPrice();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDeleteKeyEvent() {
        if (curEditText != null) {
            // Removes the last character whatever the caret position; empty text is left alone,
            // and the seek bar is resynced from the "sl" field either way.
            int index = curEditText.length() - 1;
            if (index >= 0) {
                curEditText.getText().delete(index, index + 1);
            }
        }
        setThisPrice();
    }

    @Override
    public void onInvalidKeyEvent() {

    }

    @Override
    public void onConfirmKeyEvent() {
        if (mOnConfirmListener != null)
            mOnConfirmListener.onConfirmKeyEvent();
    }


    @Override
    public void onHideKeyEvent() {
        dismiss();
    }

    @Override
    public void onClearKeyEvent() {
        if (curEditText != null) {
            curEditText.setText("");
        }
        setThisPrice();
    }

    @Override
    public void onUpperKeyEvent() {
        // With no current field the index is -1, so the up key does nothing while the down key
        // moves to the first field at index 0.
        int index = getEditTextIndex();
        int i = index - 1;
        if (i >= 0) {
            curEditText = getEditText(i);
            requestFocus();
        }
    }

    @Override
    public void onDownKeyEvent() {
        int index = getEditTextIndex();
        int i = index + 1;
        if (i < editTextList.size()) {
            curEditText = getEditText(i);
            requestFocus();
        }
    }


    public interface OnConfirmListener {
        void onConfirmKeyEvent();
    }

    private OnConfirmListener mOnConfirmListener;

    public OnConfirmListener getmOnKeyboardListener() {
        return mOnConfirmListener;
    }

    public void setmOnKeyboardListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

}
