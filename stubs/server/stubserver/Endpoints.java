/* Stand-in backend (see StubServer): registers each area's endpoints. */
package stubserver;

final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        AppEndpoints.register(server);
        AccountEndpoints.register(server);
        RouteEndpoints.register(server);
        FeedbackEndpoints.register(server);
        HomeEndpoints.register(server);
        LineEndpoints.register(server);
        TripEndpoints.register(server);
        WalletEndpoints.register(server);
        QrCodeEndpoints.register(server);
        CardEndpoints.register(server);
        MoreEndpoints.register(server);
        CustomBusEndpoints.register(server);
        WebEndpoints.register(server);
        MinibusEndpoints.register(server);
    }
}
