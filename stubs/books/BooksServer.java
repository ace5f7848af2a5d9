// Stand-in for the books server that the app downloads its book index and promoted apps from,
// which can't be reached here: a small HTTP server on this machine that serves the files of a
// folder by request path, 404 for a file it lacks. The app's URLs stay as written; the JVM's
// http.proxyHost and http.proxyPort send them here.
package books;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BooksServer {
    /** The sample folder that ships beside this file. */
    public static final File SAMPLE = new File("stubs/books/sample");

    private final HttpServer server;

    public BooksServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath());
                if (file.isFile()) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}
