// Server stand-in: the routes of the merchant card and shops, on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class FiveRoutes {
    static void install(StubServer s) {
    }
}
