/*
 * Shows a full-screen candlestick chart with a linked indicator chart for one trading symbol taken
 * from the intent. On resume a timer fires at once and then every 60 seconds, and its task posts
 * to a main-thread handler. That handler requests chart data for the current interval; on success
 * the records are parsed into MarketChartData rows and given to both chart views, which are then
 * linked to each other. Tapping an interval tab changes the interval and refetches at once,
 * MA/EMA/BOLL and VOL/MACD/KDJ switch overlays, and pausing cancels the timer.
 */
package com.synerel.sibi.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sibi.R;
import com.synerel.sibi.tool.Tools;
import com.synerel.sibi.view.MagicIndicatorView;
import com.synerel.sibi.view.MarketChartData;
import com.synerel.sibi.view.TargetView;
import com.fentera.zbt.http.HttpDataHandle;
import com.fentera.zbt.http.MyObserver;
import com.fentera.zbt.http.bean.MarketSetModel;
import com.fentera.zbt.http.bean.ResultModel;
import com.fentera.zbt.http.source.MarketSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FullScreenActivity extends Activity implements View.OnClickListener {

    private MagicIndicatorView mklineTagget;
    private ArrayList data_list;
    private MagicIndicatorView mMagicIndicatorView;
    private TextView ma;
    private TextView ema;
    private TextView boll;
    private ImageView image_full;
    /**
     * Default interval, replaced whenever an interval tab is tapped.
     */
    private String kChartTimeInterval = "1hour";
    private Resources res;
    private RelativeLayout relative_target;
    private TextView tv_target;
    private TargetView my_charts_view, mTargetView;
    private final String kChartDataSize = "1440";
    private String currencyType = "BTC";
    private String exchangeType = "USDT";
    /**
     * Overwritten from the intent extra "symbol" in initView before any request is made.
     */
    private String symbol = "eth_btc";
    /**
     * Null means polling is stopped; startTimer and stopTimer both use this as their guard.
     */
    Timer timer = null;
    /**
     * Buy-side decimal count from the market config, passed to the main chart.
     */
    private int formatNumber;
    /**
     * Polling period in milliseconds (60 seconds).
     */
    private final int dataRefreshTime = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        res = getResources();
        initView();
    }

    private void initView() {
        symbol = getIntent().getStringExtra("symbol");
        // The market config supplies the coin names and the decimal count used by the chart.
        MarketSetModel platformSet = HttpDataHandle.INSTANCE.getMarketConfigInfo(symbol);
        currencyType = platformSet.getSellCoinName().toUpperCase();
        exchangeType = platformSet.getBuyCoinName().toUpperCase();
        formatNumber = platformSet.getBuyPoint();
        ma = findViewById(R.id.ma);
        ma.setOnClickListener(this);
        ema = findViewById(R.id.ema);
        ema.setOnClickListener(this);
        boll = findViewById(R.id.boll);
        boll.setOnClickListener(this);
        mMagicIndicatorView = findViewById(R.id.mMagicIndicatorView);
        mklineTagget = findViewById(R.id.mklineTagget);
        my_charts_view = findViewById(R.id.my_charts_view);
        mTargetView = findViewById(R.id.mTargetView);
        tv_target = findViewById(R.id.tv_target);
        tv_target.setOnClickListener(this);
        image_full = findViewById(R.id.image_full);
        image_full.setOnClickListener(this);
        relative_target = findViewById(R.id.relative_target);
        relative_target.setOnClickListener(this);
        initGroup();
    }

    /**
     * Reused across refreshes and given to both chart views, which therefore hold the same list.
     */
    private List<MarketChartData> marketChartDataLists = new ArrayList<>();

    /**
     * Each row needs at least six entries in the order time, open, high, low, close, volume, e.g.
     * {"60000","100","110","95","105","12.5"}; Long.parseLong rejects a decimal point in the time,
     * and parse errors propagate to the caller.
     */
    private void createLineChartDataSet(String[][] marketChartDatas) {
        // Null or empty input leaves the previously drawn data in place.
        if (marketChartDatas != null && marketChartDatas.length > 0) {
            marketChartDataLists.clear();
            for (int i = 0; i < marketChartDatas.length; i++) {
                int position = 0;
                String[] data = marketChartDatas[i];
                MarketChartData mMarketChartData = new MarketChartData();
                mMarketChartData.setTime(Long.parseLong(data[position++]));
                mMarketChartData.setOpenPrice(Double.parseDouble(data[position++]));
                mMarketChartData.setHighPrice(Double.parseDouble(data[position++]));
                mMarketChartData.setLowPrice(Double.parseDouble(data[position++]));
                mMarketChartData.setClosePrice(Double.parseDouble(data[position++]));
                mMarketChartData.setVol(Double.parseDouble(data[position++]));
                marketChartDataLists.add(mMarketChartData);
            }
            // Errors during view setup are swallowed, leaving the charts as they were.
            try {
                my_charts_view.setExchangeBixDian(formatNumber);
                my_charts_view.setOHLCData(marketChartDataLists);
                my_charts_view.setLatLine(6);
                my_charts_view.setKShow();
                my_charts_view.setShowXAxial(false);
                my_charts_view.setShowXText(false);//初始不显示X轴
                my_charts_view.postInvalidate();
                // Touching either chart hides the indicator menu; returning false lets the chart
                // still handle the touch itself.
                my_charts_view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        relative_target.setVisibility(View.GONE);//隐藏
                        return false;
                    }
                });
                mTargetView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        relative_target.setVisibility(View.GONE);//隐藏
                        return false;
                    }
                });
                mTargetView.setLongitudeIsShow(false);
                mTargetView.setOHLCData(marketChartDataLists);
                mTargetView.setVOLShow();
                mTargetView.setShowXText(true);
                mTargetView.postInvalidate();
                // Each view is given a reference to the other.
                mTargetView.setTargetView(my_charts_view);
                my_charts_view.setTargetView(mTargetView);
            } catch (Exception e) {
            }
        }
    }

    private void initGroup() {
        // Interval tab titles come from the kline_target string array.
        String[] kline_target = res.getStringArray(R.array.kline_target);
        List<String> klineList = new ArrayList<>();
        for (int i = 0; i < kline_target.length; i++) {
            klineList.add(kline_target[i]);
        }
        mMagicIndicatorView.setTitle_list(klineList);
        mMagicIndicatorView.initView();

        // The listener is attached only after this call, so this preselection triggers no fetch
        // through it.
        mMagicIndicatorView.onPageSelected(4);
        mMagicIndicatorView.setiOnListener(new MagicIndicatorView.IOnListener() {
            @Override
            public void onItem(int position) {
                // Fetches at once in addition to the timer's next tick.
                kChartTimeInterval = mMagicIndicatorView.getTimeIntervalString(position);
                indexMarketChart();
            }
        });
        // List order must match the switch positions below: 0 VOL, 1 MACD, 2 KDJ.
        data_list = new ArrayList<>();
        data_list.add("VOL");
        data_list.add("MACD");
        data_list.add("KDJ");

        mklineTagget.setTitle_list(data_list);
        mklineTagget.initView();
        mklineTagget.setiOnListener(new MagicIndicatorView.IOnListener() {
            @Override
            public void onItem(int position) {
                // Positions outside 0 to 2 are ignored.
                switch (position) {
                    case 0:
                        mTargetView.setVOLShow();
                        break;
                    case 1:
                        mTargetView.setMACDShow();
                        break;
                    case 2:
                        mTargetView.setKDJShow();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ma:
                tv_target.setText(R.string.ma);
                relative_target.setVisibility(View.GONE);
                my_charts_view.setShowMA();
                my_charts_view.postInvalidate();
                break;
            case R.id.ema:
                tv_target.setText(R.string.ema);
                relative_target.setVisibility(View.GONE);
                my_charts_view.setShowEMA();
                my_charts_view.postInvalidate();
                break;
            case R.id.boll:
                tv_target.setText(R.string.boll);
                relative_target.setVisibility(View.GONE);
                my_charts_view.setShowBOLL();
                my_charts_view.postInvalidate();
                break;
            case R.id.image_full:
                finish();
                break;
            case R.id.tv_target:
                // Toggles the indicator menu between shown and hidden.
                if (relative_target.getVisibility() == View.VISIBLE) {
                    relative_target.setVisibility(View.GONE);
                } else {
                    relative_target.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * 初始化K线数据
     **/
    private void indexMarketChart() {
        // Only onSuccess is overridden; failures are left to MyObserver's own handling.
        MarketSource.Companion.instance().getChartData(symbol, kChartTimeInterval, "", new MyObserver<ResultModel>() {
            @Override
            public void onSuccess(ResultModel t) {
                try {
                    // An absent or wrongly shaped "records" entry, or a parse error in
                    // createLineChartDataSet, is caught below and printed.
                    ArrayList<ArrayList<Double>> records = (ArrayList<ArrayList<Double>>) (t.getData().get("records"));
                    String[][] data = Tools.toString(records);
                    createLineChartDataSet(data);
                } catch (Exception e) {
                    Tools.printStackTrace(e);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops polling while the screen is not in the foreground.
        stopTimer();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Delay 0 means the first fetch happens right after resuming.
        startTimer();
    }

    public void startTimer() {
        // The guard prevents a second timer if start is called again without a stop.
        if (timer == null) {
            timer = new Timer();
            TransTimerTask task1 = new TransTimerTask(
                    handlerOfTrans);
            timer.schedule(task1, 0, dataRefreshTime);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped and the next start builds
            // a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and can update
     * the chart views.
     */
    Handler handlerOfTrans = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            indexMarketChart();
            super.handleMessage(msg);
        }

    };

    /**
     * Runs on the Timer's background thread, so it only posts a message and leaves the views to
     * the handler.
     */
    class TransTimerTask extends TimerTask {

        private Handler mHandler;

        public TransTimerTask() {
        }

        public TransTimerTask(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void run() {
            // The message carries no data; the handler ignores its content.
            Message message = new Message();
            mHandler.sendMessage(message);
        }
    }
}
