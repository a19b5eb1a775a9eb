/*
 * Caches one market's ticker figures as a Realm record keyed by symbol. Live data arrives in the
 * non-persisted ticker object. Calling reset copies its text fields into the stored fields, parses
 * the rise rate into a float for numeric sorting, and sets a rank that puts the ZB coin first. The
 * public getters and setters route through the realmGet$ and realmSet$ methods, which here read
 * and write the plain fields. Set coinName and ticker before calling reset, because reset reads
 * both.
 */
package com.synerel.sibi.entity;

import android.text.TextUtils;

import com.synerel.sibi.tool.Tools;

import io.realm.MarketTickerRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.math.BigDecimal;

/**
 * 该类是为了缓存的行情数据
 */
public class MarketTicker extends RealmObject implements MarketTickerRealmProxyInterface {

    /**
     * 主键
     */
    @PrimaryKey
    private String symbol;
    /**
     * Prices and volume are kept as the text received from the ticker, so any numeric work on them
     * needs parsing; riseRate is the only one also stored as a number.
     */
    private String buy;
    private String buydollar;
    private String date;
    private String dollar;
    private String high;
    private String highdollar;
    private String last;
    private String lastRmb;
    private String low;
    private String lowdollar;
    private String sell;
    private String selldollar;
    private String vol;
    private String riseRate;

    @Ignore
    private TickerData ticker;

    /**
     * The constructor does not initialise these five text fields, so they stay null until set.
     */
    private String exeByRate;
    private String moneyType;
    private String coinName;
    private String name;
    private String type;
    /**
     * 排序用，ZB为1，其余为0
     */
    private int seq;
    /**
     * 保留精确度的为浮点数
     */
    private float riseRateFloat;

    /**
     * Starts every figure at an empty string and the rank and rate at zero, so getters for those
     * fields return "" rather than null on a fresh object.
     */
    public MarketTicker() {
        // Realm's generated proxy subclass receives its object context here, before the setters
        // below touch it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setSymbol("");
        setSeq(0);
        setRiseRateFloat(0);
        setBuy("");
        setBuydollar("");
        setDate("");
        setDollar("");
        setHigh("");
        setHighdollar("");
        setLast("");
        setLastRmb("");
        setLow("");
        setLowdollar("");
        setSell("");
        setSelldollar("");
        setVol("");
        setRiseRate("");
    }

    /**
     * 从ticker取出字段赋给缓存的属性
     */
    public void reset() {
        // All steps share one try. If any step throws, the steps before it keep their effect, the
        // rest are skipped, and the error is only logged.
        try {
            // 排序问题
            if (!TextUtils.isEmpty(this.getCoinName()) && TextUtils.equals("ZB", this.getCoinName().toUpperCase())) {
                setSeq(1);
            } else {
                setSeq(0);
            }
            // Each copy is guarded on its own, so with no ticker the existing cached values are
            // kept rather than cleared.
            if (ticker != null) setBuy(ticker.getBuy());
            if (ticker != null) setBuydollar(ticker.getBuydollar());
            if (ticker != null) setDate(ticker.getDate());
            if (ticker != null) setDollar(ticker.getDollar());
            if (ticker != null) setHigh(ticker.getHigh());
            if (ticker != null) setHighdollar(ticker.getHighdollar());
            if (ticker != null) setLast(ticker.getLast());
            if (ticker != null) setLastRmb(ticker.getLastRmb());
            if (ticker != null) setLow(ticker.getLow());
            if (ticker != null) setLowdollar(ticker.getLowdollar());
            if (ticker != null) setSell(ticker.getSell());
            if (ticker != null) setSelldollar(ticker.getSelldollar());
            if (ticker != null) setVol(ticker.getVol());
            // The rate string and its float are set in one block, so the float is parsed from the
            // value just copied and not from an older one.
            if (ticker != null) {
                setRiseRate(ticker.getRiseRate());
                // Parses the text just stored: "-2.35" gives -2.35f. A null, empty or non-numeric
                // rate makes BigDecimal throw, which leaves the string set but the float at its
                // previous value.
                setRiseRateFloat(new BigDecimal(getRiseRate()).floatValue());
            }
        } catch (Exception e) {
            // Nothing is rethrown, so callers cannot tell that reset stopped early.
            Tools.printStackTrace(this, e);
        }
    }

    /**
     * Each accessor delegates to its realmGet$ or realmSet$ method rather than the field, so
     * Realm's generated proxy can redirect the call to the database for managed objects.
     */
    public String getExeByRate() {
        return realmGet$exeByRate();
    }

    public void setExeByRate(String exeByRate) {
        realmSet$exeByRate(exeByRate);
    }

    public String getMoneyType() {
        return realmGet$moneyType();
    }

    public void setMoneyType(String moneyType) {
        realmSet$moneyType(moneyType);
    }

    public String getCoinName() {
        return realmGet$coinName();
    }

    public void setCoinName(String coinName) {
        realmSet$coinName(coinName);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getSymbol() {
        return realmGet$symbol();
    }

    public void setSymbol(String symbol) {
        realmSet$symbol(symbol);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public TickerData getTicker() {
        return ticker;
    }

    public void setTicker(TickerData ticker) {
        this.ticker = ticker;
    }

    public String getBuy() {
        return realmGet$buy();
    }

    public void setBuy(String buy) {
        realmSet$buy(buy);
    }

    public String getBuydollar() {
        return realmGet$buydollar();
    }

    public void setBuydollar(String buydollar) {
        realmSet$buydollar(buydollar);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getDollar() {
        return realmGet$dollar();
    }

    public void setDollar(String dollar) {
        realmSet$dollar(dollar);
    }

    public String getHigh() {
        return realmGet$high();
    }

    public void setHigh(String high) {
        realmSet$high(high);
    }

    public String getHighdollar() {
        return realmGet$highdollar();
    }

    public void setHighdollar(String highdollar) {
        realmSet$highdollar(highdollar);
    }

    public String getLast() {
        return realmGet$last();
    }

    public void setLast(String last) {
        realmSet$last(last);
    }

    public String getLastRmb() {
        return realmGet$lastRmb();
    }

    public void setLastRmb(String lastRmb) {
        realmSet$lastRmb(lastRmb);
    }

    public String getLow() {
        return realmGet$low();
    }

    public void setLow(String low) {
        realmSet$low(low);
    }

    public String getLowdollar() {
        return realmGet$lowdollar();
    }

    public void setLowdollar(String lowdollar) {
        realmSet$lowdollar(lowdollar);
    }

    public String getSell() {
        return realmGet$sell();
    }

    public void setSell(String sell) {
        realmSet$sell(sell);
    }

    public String getSelldollar() {
        return realmGet$selldollar();
    }

    public void setSelldollar(String selldollar) {
        realmSet$selldollar(selldollar);
    }

    public String getVol() {
        return realmGet$vol();
    }

    public void setVol(String vol) {
        realmSet$vol(vol);
    }

    public String getRiseRate() {
        return realmGet$riseRate();
    }

    public void setRiseRate(String riseRate) {
        realmSet$riseRate(riseRate);
    }

    /**
     * Only reset and the constructor set this value; it is not derived on read, so it reflects the
     * coin name as of the last reset.
     */
    public int getSeq() {
        return realmGet$seq();
    }

    public void setSeq(int seq) {
        realmSet$seq(seq);
    }

    /**
     * Filled by reset from riseRate. A failed parse leaves the last good value, which starts at 0.
     */
    public float getRiseRateFloat() {
        return realmGet$riseRateFloat();
    }

    public void setRiseRateFloat(float riseRateFloat) {
        realmSet$riseRateFloat(riseRateFloat);
    }

    /**
     * Shows the identity fields, the ticker and the two derived sort values, but none of the
     * cached price strings.
     */
    @Override
    public String toString() {
        return "BTC123MarketData{"
                + "exeByRate='" + realmGet$exeByRate() + '\''
                + ", moneyType='" + realmGet$moneyType() + '\''
                + ", coinName='" + realmGet$coinName() + '\''
                + ", name='" + realmGet$name() + '\''
                + ", symbol='" + realmGet$symbol() + '\''
                + ", type='" + realmGet$type() + '\''
                + ", ticker=" + ticker
                + ", seq=" + realmGet$seq()
                + ", riseRateFloat=" + realmGet$riseRateFloat()
                + '}';
    }

    /**
     * These realmGet$ and realmSet$ methods implement the Realm proxy interface by reading and
     * writing the fields directly; on a managed object the generated subclass overrides them.
     */
    @Override
    public String realmGet$buy() {
        return buy;
    }

    @Override
    public String realmGet$buydollar() {
        return buydollar;
    }

    @Override
    public String realmGet$coinName() {
        return coinName;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$dollar() {
        return dollar;
    }

    @Override
    public String realmGet$exeByRate() {
        return exeByRate;
    }

    @Override
    public String realmGet$high() {
        return high;
    }

    @Override
    public String realmGet$highdollar() {
        return highdollar;
    }

    @Override
    public String realmGet$last() {
        return last;
    }

    @Override
    public String realmGet$lastRmb() {
        return lastRmb;
    }

    @Override
    public String realmGet$low() {
        return low;
    }

    @Override
    public String realmGet$lowdollar() {
        return lowdollar;
    }

    @Override
    public String realmGet$moneyType() {
        return moneyType;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$riseRate() {
        return riseRate;
    }

    @Override
    public float realmGet$riseRateFloat() {
        return riseRateFloat;
    }

    @Override
    public String realmGet$sell() {
        return sell;
    }

    @Override
    public String realmGet$selldollar() {
        return selldollar;
    }

    @Override
    public int realmGet$seq() {
        return seq;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$vol() {
        return vol;
    }

    @Override
    public void realmSet$buy(String buy) {
        this.buy = buy;
    }

    @Override
    public void realmSet$buydollar(String buydollar) {
        this.buydollar = buydollar;
    }

    @Override
    public void realmSet$coinName(String coinName) {
        this.coinName = coinName;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$dollar(String dollar) {
        this.dollar = dollar;
    }

    @Override
    public void realmSet$exeByRate(String exeByRate) {
        this.exeByRate = exeByRate;
    }

    @Override
    public void realmSet$high(String high) {
        this.high = high;
    }

    @Override
    public void realmSet$highdollar(String highdollar) {
        this.highdollar = highdollar;
    }

    @Override
    public void realmSet$last(String last) {
        this.last = last;
    }

    @Override
    public void realmSet$lastRmb(String lastRmb) {
        this.lastRmb = lastRmb;
    }

    @Override
    public void realmSet$low(String low) {
        this.low = low;
    }

    @Override
    public void realmSet$lowdollar(String lowdollar) {
        this.lowdollar = lowdollar;
    }

    @Override
    public void realmSet$moneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$riseRate(String riseRate) {
        this.riseRate = riseRate;
    }

    @Override
    public void realmSet$riseRateFloat(float riseRateFloat) {
        this.riseRateFloat = riseRateFloat;
    }

    @Override
    public void realmSet$sell(String sell) {
        this.sell = sell;
    }

    @Override
    public void realmSet$selldollar(String selldollar) {
        this.selldollar = selldollar;
    }

    @Override
    public void realmSet$seq(int seq) {
        this.seq = seq;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$vol(String vol) {
        this.vol = vol;
    }
}
