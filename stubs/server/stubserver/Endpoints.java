/* Stand-in backend (see StubServer): registers each area's endpoints. */
package stubserver;

final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(StubServer server) {
        RouteEndpoints.register(server);
        FeedbackEndpoints.register(server);
    }
}
