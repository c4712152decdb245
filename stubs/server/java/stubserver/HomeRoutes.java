// Server stand-in: the routes of the home page (feeds, video, headlines, discovery, share sheet, content pool), on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class HomeRoutes {
    static void install(StubServer s) {
    }
}
