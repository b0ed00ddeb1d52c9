/* Stand-in backend (see StubServer): bus lines, stations, buses and timetables. */
package stubserver;

final class LineEndpoints {

    private LineEndpoints() {
    }

    static void register(StubServer server) {
    }
}
