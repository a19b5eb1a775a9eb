/*
 * Checks that the pair store answers the lever and area queries from a list of pairs, and that a
 * second full list replaces the first. After the refresh, a live result set sees one change and
 * shows the new contents. pair() builds one server-shaped TransPairs2 and wraps it, and symbols()
 * turns query results into plain symbol lists for the asserts. The DAO is a shared singleton. The
 * Realm change listener only runs once the Robolectric main looper is idled.
 */
package com.synerel.sibi.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.synerel.sibi.common.AppContext;
import com.synerel.sibi.entity.TransPairs;
import com.synerel.sibi.entity.TransPairs2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * The trading pairs as getNewAllPairs stores them and the trade screens list them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class TransPairsDaoTest {

    /** A pair as the server sends it, made storable the way ConfigHttpMethods does. */
    private static TransPairs pair(String base, String quote, String lever, String visible) {
        // Only the symbol, names, visibility and lever vary between pairs; the precision, depth
        // and length values are the same for all.
        TransPairs2 p = new TransPairs2();
        p.setSymbol("zb" + base + quote);
        p.setMarketName(base.toUpperCase() + "_" + quote.toUpperCase());
        p.setCurrencyType(base.toUpperCase());
        p.setExchangeType(quote.toUpperCase());
        p.setNumberBixDian("4");
        p.setExchangeBixDian("2");
        p.setPrizeRange("0");
        p.setMarketDepth(Arrays.asList("0.01", "0.1"));
        p.setMarketLength(Arrays.asList("5", "10"));
        p.setIsTrans("1");
        p.setIsVisible(visible);
        p.setLever(lever);
        // The stored TransPairs is built from the TransPairs2 the server shape gives.
        return new TransPairs(p);
    }

    private static List<String> symbols(List<TransPairs> pairs) {
        List<String> list = new ArrayList<>();
        for (TransPairs p : pairs) {
            list.add(p.getSymbol());
        }
        return list;
    }

    @Test
    public void aRefreshDropsDelistedPairsAndTheOpenListsFollowIt() {
        TransPairsDao dao = TransPairsDao.getInstance();
        // Five pairs go in: btc, bch, eth and ltc in the USDT area and btc in the QC area. ltc is
        // hidden and eth has no lever.
        dao.addAllTransPairs(Arrays.asList(pair("btc", "usdt", "1", "1"), pair("bch", "usdt", "1", "1"),
                pair("eth", "usdt", "0", "1"), pair("ltc", "usdt", "1", "0"), pair("btc", "qc", "1", "1")));

        // the lever area leaves out BCH, hidden pairs and pairs without lever
        RealmResults<TransPairs> leverUsdt = dao.exchangeTypeFind("USDT", "1");
        // With lever "1" only btc_usdt is left: eth has lever "0", ltc is not visible, bch is left
        // out and btc_qc is another area.
        assertEquals(Arrays.asList("zbbtcusdt"), symbols(leverUsdt));
        // The "0" query lists btc and eth but still leaves out bch and the hidden ltc.
        assertEquals(Arrays.asList("zbbtcusdt", "zbethusdt"), symbols(dao.exchangeTypeFind("USDT", "0")));
        // The depth list stored for the pair comes back as an array in the same order.
        assertArrayEquals(new String[]{"0.01", "0.1"}, dao.getTransPairs("zbbtcusdt").getMarketDepthArray());

        // A one-element array lets the anonymous listener count the calls.
        final int[] told = {0};
        leverUsdt.addChangeListener(new RealmChangeListener<RealmResults<TransPairs>>() {
            @Override
            public void onChange(RealmResults<TransPairs> results) {
                told[0]++;
            }
        });

        // the next reply no longer lists btc_usdt, and eth_usdt now has lever
        dao.addAllTransPairs(Arrays.asList(pair("eth", "usdt", "1", "1"), pair("btc", "qc", "1", "1")));
        // Realm hands change notifications to the looper, so the listener has not run before this
        // idle.
        ShadowLooper.idleMainLooper();

        // The whole refresh reaches the listener as exactly one change.
        assertEquals(1, told[0]);
        assertEquals(Arrays.asList("zbethusdt"), symbols(leverUsdt));
        // A symbol no longer stored gives an object with an empty symbol, not null.
        assertEquals("", dao.getTransPairs("zbbtcusdt").getSymbol());
        assertEquals("ETH_USDT", dao.getTransPairs2("ETH_USDT").getMarketName());
        // Only eth_usdt and btc_qc remain.
        assertEquals(2, dao.getAllTransPairs().size());
    }
}
