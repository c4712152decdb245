// Server stand-in: the routes of the forum (index, lists, sections, threads, replies, rewards, posting, search), on the hosts that ApiConstants.getHost gives them.
package stubserver;

final class BbsRoutes {
    static void install(StubServer s) {
    }
}
