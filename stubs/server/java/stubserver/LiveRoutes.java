// Server stand-in: the routes of live (categories, rooms, live login, room detail), on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class LiveRoutes {
    static void install(StubServer s) {
    }
}
