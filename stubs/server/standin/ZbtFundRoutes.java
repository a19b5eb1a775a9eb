package standin;

/** The endpoints the new shell's fund screens (part zbt-fund) call, beside those of the core route classes. */
class ZbtFundRoutes extends Routes {
    ZbtFundRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
