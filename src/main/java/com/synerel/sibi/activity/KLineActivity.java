/*
 * Looks a trading pair up in TransPairsDao to get its currency and exchange sides, shows them as
 * the title, and has KeyView reload its data and depth for that pair. Later switches arrive as
 * event-bus messages through getMessage and run the same setSymbol path. The title opens a pair
 * grid.
 */
package com.synerel.sibi.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.dao.TransPairsDao;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.tool.DeviceUtil;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.tool.SharedPreUtils;
import com.synerel.sibi.view.KeyView;
import com.synerel.sibi.view.TranPairsGridView;

/**
 * The old shell's quick trade of one pair (the "symbol" extra, else the last one chosen here): the book and the
 * order keyboard of KeyView; the title picks another pair.
 */
public class KLineActivity extends BaseActivity implements View.OnClickListener {
    private String currencyType = "";
    private String exchangeType = "";
    private KeyView keyView;
    private TextView tvTitle;
    private TranPairsGridView transGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kline);
        findViewById(R.id.tv_head_back).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_head_title);
        tvTitle.setOnClickListener(this);
        keyView = findViewById(R.id.key_view);
        // KeyView must get the activity before setSymbol, because setSymbol calls into keyView
        // straight away.
        keyView.setActivity(this);
        String symbol = getIntent().getStringExtra("symbol");
        // An absent or empty extra falls back to the stored "kline_symbol" value, and to
        // "zbbtcusdt" when nothing is stored.
        if (TextUtils.isEmpty(symbol)) symbol = SharedPreUtils.getInstance().getString("kline_symbol", "zbbtcusdt");
        setSymbol(symbol);
    }

    private void setSymbol(String symbol) {
        TransPairs pairs = TransPairsDao.getInstance().getTransPairs(symbol);
        // Both fields are set before keyView reloads, so anything that reads them through the
        // getters during initViewData or marketDepth sees the new pair.
        currencyType = pairs.getCurrencyType();
        exchangeType = pairs.getExchangeType();
        // For example, currencyType "abc" and exchangeType "usdt" give the title "abc/usdt".
        tvTitle.setText(currencyType + "/" + exchangeType);
        keyView.initViewData();
        keyView.marketDepth();
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    @Override
    public void getMessage(Message msg) {
        super.getMessage(msg);
        if (EventBusUtils.INSTANCE.isLineSwitchSymbol(msg)) {
            // msg.obj carries the new symbol; String.valueOf turns a null obj into the text
            // "null".
            setSymbol(String.valueOf(msg.obj));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_head_back) {
            finish();
        } else if (v.getId() == R.id.tv_head_title) {
            // The grid is built only on the first title tap and reused after that.
            if (transGridView == null) transGridView = new TranPairsGridView(this, DeviceUtil.dp2px(this, 45f), 2);
            transGridView.show();
        }
    }
}
