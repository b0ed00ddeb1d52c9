/* Stand-in backend (see StubServer): web services and third-party access. */
package stubserver;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(StubServer server) {
    }
}
