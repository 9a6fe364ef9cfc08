package farmserver;

/** For tries: the stand-in server with one account, demo / 123456, set activated. */
public final class TryServer {
    public static void main(String[] args) throws Exception {
        FarmServer server = new FarmServer(19090);
        server.addAccount("demo", "123456").activated = true;
        server.start();
        System.out.println("farm server on 127.0.0.1:19090, account demo / 123456 (activated)");
        Thread.currentThread().join();
    }
}
