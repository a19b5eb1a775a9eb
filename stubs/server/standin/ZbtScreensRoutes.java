package standin;

/** The endpoints the new shell's screens (part zbt-screens) call, beside those of the core route classes. */
class ZbtScreensRoutes extends Routes {
    ZbtScreensRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
