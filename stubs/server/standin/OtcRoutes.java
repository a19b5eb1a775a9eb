package standin;

class OtcRoutes extends Routes {
    OtcRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
