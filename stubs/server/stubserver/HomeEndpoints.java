/* Stand-in backend (see StubServer): the home page, menus, scanner and push. */
package stubserver;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer server) {
    }
}
