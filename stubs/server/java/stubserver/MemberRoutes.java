// Server stand-in: the routes of members (codes, logins, signups, profile completion, WeChat binding), on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class MemberRoutes {
    static void install(StubServer s) {
    }
}
