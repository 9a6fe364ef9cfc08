package farmserver;

/** For tests: the stand-in server drops the connection at a catalog request, as a line that fails does. */
public final class Outage {
    public static void dropAtCatalogs(FarmServer server, boolean drop) {
        server.on(FarmServer.CATALOG_REQUEST, drop ? (s, in) -> s.socket.close() : server::catalog);
    }
}
