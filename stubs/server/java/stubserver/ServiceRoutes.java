// Server stand-in: the routes of the services (push registration, IM accounts), on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class ServiceRoutes {
    static void install(StubServer s) {
    }
}
