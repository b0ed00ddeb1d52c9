/* Stand-in backend (see StubServer): trip plans, notices and messages. */
package stubserver;

final class TripEndpoints {

    private TripEndpoints() {
    }

    static void register(StubServer server) {
    }
}
