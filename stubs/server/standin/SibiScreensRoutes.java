package standin;

/** The endpoints the old shell's screens (part sibi-screens) call, beside those of the core route classes. */
class SibiScreensRoutes extends Routes {
    SibiScreensRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
