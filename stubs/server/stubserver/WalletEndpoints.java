/* Stand-in backend (see StubServer): wallet, recharge, records, vouchers and unpaid rides. */
package stubserver;

final class WalletEndpoints {

    private WalletEndpoints() {
    }

    static void register(StubServer server) {
    }
}
