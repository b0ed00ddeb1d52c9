/* Stand-in backend (see StubServer): custom bus. */
package stubserver;

final class CustomBusEndpoints {

    private CustomBusEndpoints() {
    }

    static void register(StubServer server) {
    }
}
