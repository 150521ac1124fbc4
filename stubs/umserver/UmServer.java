// Stand-in for the Um server: an HTTP server on this machine that answers every request with the Um
// text it was started with.
package umserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UmServer {
	final HttpServer server;

	public UmServer(int port, String answer) throws IOException {
		final byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
