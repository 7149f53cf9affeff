package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's server that checks purchases (acs.php), which is not rebuilt here. As a
 * licence server's stand-in must, it refuses every check: each request is answered "0". The app
 * reaches it as its HTTP proxy (the JVM settings http.proxyHost and http.proxyPort), so the URL in
 * the code stays as it is. Start: java -cp target/classes standin.GameServer 8080
 */
public class GameServer {

	private final HttpServer server;
	/** The last request's URI as the app sent it. */
	public volatile String lastRequest;

	public GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			lastRequest = exchange.getRequestURI().toString();
			byte[] body = "0".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(Integer.parseInt(args[0]));
		System.out.println("game server stand-in on 127.0.0.1:" + server.port() + ", refusing every check");
	}
}
