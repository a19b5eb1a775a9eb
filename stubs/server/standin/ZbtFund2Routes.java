package standin;

import java.math.BigDecimal;

/**
 * Endpoints of more fund screens beside ZbtFundRoutes: the merchant bond (zbt/otc/getBondsConfig) and the
 * block explorer's coin page (www/coin/{name}).
 */
class ZbtFund2Routes extends Routes {
    /** The bond a merchant keeps frozen in the spot account. */
    static final BigDecimal BOND = new BigDecimal("1000");
    static final String BOND_COIN = "usdt";

    ZbtFund2Routes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
        zbt("otc", "getBondsConfig", r -> obj("name", BOND_COIN.toUpperCase(), "number", BOND, "email", "otc@localhost"));
        server.route("GET", "www/coin/{name}", ExchangeServer.Envelope.BARE, false, r -> {
            State.Coin c = st().coins.get(r.str("name"));
            if (c == null) return new okhttp3.mockwebserver.MockResponse().setResponseCode(404).setBody("no such coin");
            BigDecimal held = BigDecimal.ZERO;
            for (State.User x : st().users.values()) held = held.add(st().bal(x.id, State.SPOT, c.name).total());
            return new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>" + c.fullName + " (" + c.name.toUpperCase() + ")</h1><p>Held: "
                            + held.stripTrailingZeros().toPlainString() + "</p></body></html>");
        });
    }
}
