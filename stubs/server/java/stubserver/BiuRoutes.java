// Server stand-in: the routes of short posts (sharecircle) and video uploads, on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class BiuRoutes {
    static void install(StubServer s) {
    }
}
