/*
 * Shows a bottom-anchored numeric keypad dialog that types into one of several registered EditText
 * fields and keeps a price seek bar in step with that field. Callers register fields with
 * setEditTextAdd and their decimal limits with setMntissaList in the same order, and pick one with
 * setEditText_index. They then call show, which loads the field and its limit. Each key is checked
 * against the limit, appended and pushed to the seek bar, and the seek bar writes its value back
 * into the field.
 */
package com.synerel.sibi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.synerel.sibi.R;
import com.synerel.sibi.common.SystemConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransKeyBoard implements NumberKeyboardView.IOnKeyboardListener {
    private Dialog mDialog;

    private Window window = null;

    private Context mContext;
    private LinearLayout ll_seekBar;
    private NumberKeyboardView trans_keyboard;
    private TransSeekBar transSeekBar;
    /**
     * Digits allowed after the decimal point in the current field; 0 also blocks typing a point.
     * Overwritten from mntissaList whenever getEditText loads a field.
     */
    private int mntissa = 8;
    private int editText_index = 0;
    private String maxValue = "100";
    private EditText editText_ls = null;
    /**
     * Read at the same index as editTextList, so entry i is the limit for field i; fill both lists
     * in the same order.
     */
    private List<Integer> mntissaList = new ArrayList<>();
    private List<EditText> editTextList = new ArrayList<>();


    public TransKeyBoard(Context mContext) {
        this.mContext = mContext;
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.trans_keyboard, null);
        mDialog = new Dialog(mContext, R.style.Custom_Progress);
        mDialog.setContentView(dialog);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window = mDialog.getWindow();
        window.setAttributes(lp);

        trans_keyboard = dialog.findViewById(R.id.trans_keyboard);
        ll_seekBar = dialog.findViewById(R.id.ll_seekBar);

        trans_keyboard.setKeyboard(new Keyboard(mContext, R.xml.keyboard_number));
        trans_keyboard.setIOnKeyboardListener(this);

        transSeekBar = dialog.findViewById(R.id.seekBar);
        transSeekBar.setOnSeekBarChangeListener(new TransSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BigDecimal price) {
                // Relies on editText_ls having been loaded by show; the value is formatted to the
                // current field's limit and the caret is moved after the new text.
                if (price != null) {
                    editText_ls.setText(SystemConfig.deFormat(price.toPlainString(), mntissa));
                    Editable etext = editText_ls.getText();
                    Selection.setSelection(etext, etext.length());
                }

            }
        });
    }

    public void setEditText_index(int editText_index) {
        this.editText_index = editText_index;
    }

    public void clearEditText() {
        editTextList.clear();
    }

    public void clearMntissaList() {
        mntissaList.clear();
    }

    public void setEditTextAdd(EditText editText) {
        editTextList.add(editText);
    }

    public void setMntissaList(int mnt) {
        mntissaList.add(mnt);
    }

    /**
     * Loads the field at editText_index and its limit; with no registered fields the previous
     * field and limit stay. The seek bar shows on a white strip only for a field tagged "1",
     * otherwise it is hidden but keeps its space, on a transparent strip.
     */
    private void getEditText() {
        if (editTextList != null && editTextList.size() > 0) {
            editText_ls = editTextList.get(editText_index);
            mntissa = mntissaList.get(editText_index);
        }
        if (transSeekBar != null) {
            String tag = editText_ls.getTag().toString().trim();
            if ("1".equals(tag)) {
                setThisPrice(editText_ls.getText().toString());
                ll_seekBar.setBackgroundColor(Color.parseColor("#ffffff"));
                transSeekBar.setVisibility(View.VISIBLE);
            } else {
                ll_seekBar.setBackgroundColor(Color.parseColor("#00000000"));
                transSeekBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setMaxValue(String maxvalue) {
        this.maxValue = maxvalue;
        if (transSeekBar != null)
            transSeekBar.setMaxPrice(this.maxValue);
    }


    public void setThisPrice(String price) {
        transSeekBar.setThisPrice(price);
    }

    private void requestFocus() {
        if (editText_ls != null) {
            editText_ls.requestFocus();
        }
    }

    private void clearFocus() {
        if (editText_ls != null) {
            editText_ls.clearFocus();
        }
    }

    public void setConfirmKey(String text) {
        if (trans_keyboard != null) {
            trans_keyboard.setConfirmKey(text);
        }
    }

    public void drawCircleColor(int drawableRes) {
        if (transSeekBar != null)
            transSeekBar.drawCircleColor(drawableRes);
    }

    public void show() {
        if (mDialog != null) {
            // Loads the target field before the dialog appears so the seek bar state already
            // matches it.
            getEditText();
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onInsertKeyEvent(String text) {
        if (editText_ls == null) {
            return;
        }
        try {
            String str = editText_ls.getText().toString().trim();
            // A second point is refused, as is any point when the limit is 0; indexOf > 0 suffices
            // because a point typed on empty text becomes "0.", so a leading point never occurs.
            if (".".equals(text) && (str.indexOf(".") > 0 || mntissa == 0)) {
                return;
            }

            if ("0".equals(text) && str.equals("0")) {
                return;
            }

            if ("0".equals(text) && "".equals(str) && mntissa == 0) {
                return;
            }

            // Typing 0 on empty text gives "0.", and any digit typed after a lone "0" gives "0."
            // plus that digit, so "0" then "5" becomes "0.5"; a point on empty text gives "0.".
            if (text.equals("0") && str.equals("")) {
                editText_ls.append(text + ".");
            } else if (!text.equals(".") && str.equals("0")) {
                editText_ls.append("." + text);
            } else if (".".equals(text) && str.length() < 1) {
                editText_ls.append(0 + text);
            } else {
                // With limit 2 and text "1.23", decimals is "23", length 2 >= 2, so a third
                // decimal is refused; a limit of 0 skips the refusal.
                String decimals = "";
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
                editText_ls.append(text);
            }


            // For a field tagged "1", a value at or above maxValue is replaced by maxValue
            // formatted to the current limit: with maxValue "100", typing 0 onto "10" gives 100
            // and the field is reset.
            String tag = editText_ls.getTag().toString().trim();
            if ("1".equals(tag)) {
                String value = editText_ls.getText().toString().trim();
                double max = SystemConfig.toDouble(maxValue);
                double v1 = SystemConfig.toDouble(value);
                if (v1 >= max) {
                    editText_ls.setText(SystemConfig.deFormat(maxValue, mntissa));
                    Editable etext = editText_ls.getText();
                    Selection.setSelection(etext, etext.length());
                }
            }
            // Runs after both the append and any clamp so the seek bar reflects the final text;
            // any exception above is swallowed and leaves the field as it was then.
            setThisPrice(editText_ls.getText().toString());
        } catch (Exception e) {

        }

    }

    @Override
    public void onDeleteKeyEvent() {
        if (editText_ls == null) {
            return;
        }
        // Removes the last character regardless of caret position; on empty text index is -1 and
        // nothing is deleted, but the seek bar is still resynced.
        int index = editText_ls.length() - 1;
        if (index >= 0) {
            editText_ls.getText().delete(index, index + 1);
        }
        setThisPrice(editText_ls.getText().toString());
    }

    @Override
    public void onInvalidKeyEvent() {

    }

    @Override
    public void onConfirmKeyEvent() {
        if (mOnKeyboardListener != null)
            mOnKeyboardListener.onConfirmKeyEvent();
    }


    public interface IOnKeyboardListener {
        void onConfirmKeyEvent();
    }

    private IOnKeyboardListener mOnKeyboardListener;

    public IOnKeyboardListener getmOnKeyboardListener() {
        return mOnKeyboardListener;
    }

    public void setmOnKeyboardListener(IOnKeyboardListener mOnKeyboardListener) {
        this.mOnKeyboardListener = mOnKeyboardListener;
    }

    @Override
    public void onHideKeyEvent() {
        dismiss();
        clearFocus();
    }

    @Override
    public void onClearKeyEvent() {
        editText_ls.setText("");
        setThisPrice(editText_ls.getText().toString());
    }

    @Override
    public void onUpperKeyEvent() {
        // Moves to the previous field only when one exists, reloading the field, its limit and the
        // seek bar state before focusing it; the down key mirrors this toward the end of the list.
        int i = editText_index - 1;
        if (i >= 0) {
            editText_index--;
            getEditText();
            requestFocus();
        }
    }

    @Override
    public void onDownKeyEvent() {
        int i = editText_index + 1;
        if (i < editTextList.size()) {
            editText_index++;
            getEditText();
            requestFocus();
        }
    }
}
