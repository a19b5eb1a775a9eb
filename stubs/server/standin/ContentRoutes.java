package standin;

class ContentRoutes extends Routes {
    ContentRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
