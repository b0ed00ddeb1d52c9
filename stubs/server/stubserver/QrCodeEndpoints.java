/* Stand-in backend (see StubServer): ride QR tickets and password-free payment. */
package stubserver;

final class QrCodeEndpoints {

    private QrCodeEndpoints() {
    }

    static void register(StubServer server) {
    }
}
