// Stand-in for the game's update server (UpdateManager's baseUrl): serves /update.xml with the
// version and description it is given and, at /de.pelvavik.android.tinybee.demo, the bytes of the
// given file. Loopback only.
// Run: java stubs/updateserver/UpdateServer.java <port> <version> <description> <apkFile>
// (port 0 takes a free port; the first line printed is "port <bound port>").
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class UpdateServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2],
				new File(args[3]));
		System.out.println("port " + server.getAddress().getPort());
	}

	/**
	 * Starts the server on 127.0.0.1 (port 0: any free port); stop it with stop(0).
	 * Lines of the description are split by newlines or <br>.
	 */
	public static HttpServer start(int port, String version, String description,
			final File apk) throws IOException {
		final byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<updates><update><version>" + version + "</version>"
				+ "<description><![CDATA[" + description.replace("\n", "<br>")
				+ "]]></description></update></updates>")
				.getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1",
				port), 0);
		server.createContext("/update.xml", exchange -> send(exchange, xml));
		server.createContext("/de.pelvavik.android.tinybee.demo",
				exchange -> send(exchange, Files.readAllBytes(apk.toPath())));
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, byte[] body)
			throws IOException {
		System.out.println("UpdateServer: " + exchange.getRequestMethod() + " "
				+ exchange.getRequestURI() + " -> " + body.length + " bytes");
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
