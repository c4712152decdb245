// Server stand-in: the routes of the personal centre (profile, settings, lists, messages, people), on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class PersonRoutes {
    static void install(StubServer s) {
    }
}
