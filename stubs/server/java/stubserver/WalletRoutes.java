// Server stand-in: the routes of the wallet (open, bind, top up, cashier, records, payout accounts), on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class WalletRoutes {
    static void install(StubServer s) {
    }
}
