/*
 * A text field with a clear icon and a dropdown of earlier entries, stored as one comma-separated
 * string through Tools.getValue and Tools.putValue. The right-hand icon appears when the text
 * becomes non-empty or focus arrives with text, and it is removed when the text empties or focus
 * leaves. A touch that lifts on the icon empties the field. The store key comes from a String tag
 * or from the view id. saveHistory moves the current text to the front of the stored list and
 * refills the adapter, which shows at most 20 entries.
 */
package com.synerel.sibi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;

/**
 *
 * <pre>
 * 功能描述：此类是自定义的editText带有自动补全记录的
 * 内部注入的记录按照逗号分割
 * </pre>
 *
 */
@SuppressLint("ClickableViewAccessibility")
public class AutoCompleteEditText extends AutoCompleteTextView implements
        View.OnFocusChangeListener {
    /**
     * 清除按钮
     */
    private Drawable imgEnable;
    private Context context;
    /**
     * 左，上，右，下
     */
    private Drawable[] img_arr;
    private ArrayAdapter<String> mAdapter;
    /**
     * Separator used by saveHistory and getHistoryArray; the static removeHistory appends a
     * literal comma instead.
     */
    private String mSplit = ",";

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AutoCompleteEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }


    private void init() {
        imgEnable = context.getResources().getDrawable(R.mipmap.user_clear);
        img_arr = getCompoundDrawables();
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setDrawable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.setOnFocusChangeListener(this);

        initAdapter();
    }

    // 如果输入框不为空，将自动把图片和删除按钮加上，为空则删除图片
    private void setDrawable() {
        if (length() == 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(img_arr[0],
                    img_arr[1], null, img_arr[3]);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(img_arr[0],
                    img_arr[1], imgEnable, img_arr[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (imgEnable != null) {
            // event.getAction()获取用户手指的动作，按下，抬起，划过。
            if (event.getAction() == MotionEvent.ACTION_UP) { // 如果事件为用户再次抬起时
                // event.getX()获取的是当前点相对textview的（0,0）的点。
                int x = (int) event.getX();
                // 因为event.getRawx始终为相对手机左上角的距离。
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())
                        && x < (getWidth() - getPaddingRight()));
                // imgAble可见，并且x,y在可点击范围内时才处理
                Rect rect = imgEnable.getBounds();
                // The vertical check assumes a centred icon: a 100 px tall view with a 40 px icon
                // gives distance 30, so y must fall between 30 and 70.
                final int height = rect.height();
                int y = (int) event.getY();
                int distance = (getHeight() - height) / 2;
                boolean isInnerHeight = (y > distance && y < (distance + height));
                // A hit clears the text, and through the watcher this also removes the icon; the
                // event is still passed to super.
                if (isInnerWidth && isInnerHeight) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setDrawable();
        } else {
            // Losing focus removes the right icon even when text remains.
            this.setCompoundDrawablesWithIntrinsicBounds(img_arr[0],
                    img_arr[1], null, img_arr[3]);
        }
    }


    /**
     * 设置历史记录
     */
    private void initAdapter() {
        mAdapter = new ArrayAdapter<String>(context, R.layout.simple_dropdown_item_1line, R.id.txt_title, getHistoryArray());
        setAdapter(mAdapter);
    }

    /**
     * 获取数组
     */
    private String[] getHistoryArray() {
        try {
            // split drops trailing empty pieces, so a stored "a,b," gives [a, b].
            String[] array = Tools.getValue(getKey()).split(mSplit);
            // Only the first 20 entries reach the dropdown; the stored string itself keeps every
            // entry.
            int max = 20;
            if (array.length > max) {
                String[] newArray = new String[max];
                System.arraycopy(array, 0, newArray, 0, max);
                return newArray;
            }
            return array;
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
        return new String[0];
    }

    public void saveHistory() {
        try {
            String text = Tools.getText(this);
            if (TextUtils.isEmpty(text)) return;
            text += mSplit;
            String key = getKey();
            String mHistoryText = Tools.getValue(key, "");
            // Example: stored "b,a," and text "a" give "a,"; removing it leaves "b,", then "a,b,"
            // is stored, so the newest entry comes first without a duplicate.
            mHistoryText = mHistoryText.replace(text, "");
            Tools.putValue(key, text + mHistoryText);
            // The adapter is refilled from the store so the dropdown follows the new order.
            mAdapter.clear();
            mAdapter.addAll(getHistoryArray());
        } catch (Exception e) {
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * 获取名称
     */
    public String getKey() {
        Object tag = getTag();
        // A String tag takes precedence; otherwise the key is built from the view id, e.g. id 5
        // gives "AutoCompleteEditText_5".
        if (getTag() != null && tag instanceof String) {
            return String.valueOf(tag);
        }
        return getKey(getId());
    }

    /**
     * 获取名称
     */
    public static String getKey(int pId) {
        return String.valueOf("AutoCompleteEditText" + "_" + pId);
    }

    /**
     * 移除记录
     *
     * @param pText
     */
    public  void removeHistory(String pText) {
        removeHistory(pText,getKey());
    }

    /**
     * 移除当前文本记录
     */
    public void removeHistory() {
        // Passes the current text untrimmed; the static overload trims it before matching.
        removeHistory(getText().toString(),getKey());
    }

    /**
     * 移除某一条记录
     *
     * @param pText 文本
     * @param pKeys 所在key
     */
    public static void removeHistory(String pText, String pKeys) {
        try {
            if (TextUtils.isEmpty(pText)) return;
            // Matches the text plus a comma, the same form saveHistory writes, and removes every
            // occurrence; null or empty text is ignored.
            String text = pText.trim() + ",";
            String key = pKeys;
            String mHistoryText = Tools.getValue(key, "");
            mHistoryText = mHistoryText.replace(text, "");
            Tools.putValue(key, mHistoryText);
        } catch (Exception e) {
            Tools.printStackTrace(e);
        }
    }

}
