package standin;

class SibiRoutes extends Routes {
    SibiRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
