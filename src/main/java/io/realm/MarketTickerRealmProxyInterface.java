package io.realm;

/**
 * Getter and setter pairs for the MarketTicker Realm model. Prices, volume and rates are typed
 * String, alongside an int seq, a float riseRateFloat and a set of String dollar fields.
 */
public interface MarketTickerRealmProxyInterface {
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$high();
    public void realmSet$high(String value);
    public String realmGet$low();
    public void realmSet$low(String value);
    public String realmGet$last();
    public void realmSet$last(String value);
    public String realmGet$vol();
    public void realmSet$vol(String value);
    public String realmGet$buy();
    public void realmSet$buy(String value);
    public String realmGet$sell();
    public void realmSet$sell(String value);
    /**
     * seq is a primitive int, so a ticker that never had it set reads 0.
     */
    public int realmGet$seq();
    public void realmSet$seq(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$lastRmb();
    public void realmSet$lastRmb(String value);
    public String realmGet$moneyType();
    public void realmSet$moneyType(String value);
    /**
     * riseRate and riseRateFloat are stored apart, and writing one doesn't update the other, so a
     * writer sets both to keep them in step.
     */
    public String realmGet$riseRate();
    public void realmSet$riseRate(String value);
    public float realmGet$riseRateFloat();
    public void realmSet$riseRateFloat(float value);
    public String realmGet$exeByRate();
    public void realmSet$exeByRate(String value);
    public String realmGet$coinName();
    public void realmSet$coinName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * The dollar fields are separate from high, low, buy, sell and lastRmb, and each is set on its
     * own.
     */
    public String realmGet$highdollar();
    public void realmSet$highdollar(String value);
    public String realmGet$lowdollar();
    public void realmSet$lowdollar(String value);
    public String realmGet$dollar();
    public void realmSet$dollar(String value);
    public String realmGet$buydollar();
    public void realmSet$buydollar(String value);
    public String realmGet$selldollar();
    public void realmSet$selldollar(String value);
}
