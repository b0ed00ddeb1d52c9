/* Stand-in backend (see StubServer): discount cards. */
package stubserver;

final class CardEndpoints {

    private CardEndpoints() {
    }

    static void register(StubServer server) {
    }
}
