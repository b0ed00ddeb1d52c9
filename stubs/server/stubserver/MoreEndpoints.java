/* Stand-in backend (see StubServer): gas stations, refuelling, service points and company overview. */
package stubserver;

final class MoreEndpoints {

    private MoreEndpoints() {
    }

    static void register(StubServer server) {
    }
}
