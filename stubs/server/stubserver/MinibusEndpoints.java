/* Stand-in backend (see StubServer): minibus. */
package stubserver;

final class MinibusEndpoints {

    private MinibusEndpoints() {
    }

    static void register(StubServer server) {
    }
}
