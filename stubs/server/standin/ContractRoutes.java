package standin;

class ContractRoutes extends Routes {
    ContractRoutes(ExchangeServer server) {
        super(server);
    }

    @Override
    void register() {
    }
}
