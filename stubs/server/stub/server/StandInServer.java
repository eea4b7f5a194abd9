// Stand-in for the game's servers and the ad server, which can't be had here. One HTTP server on 127.0.0.1
// at the JVM's http.proxyPort: the code's fixed server names reach it because http.proxyHost and
// http.proxyPort (set in pom.xml) make it their proxy, so each request line holds the whole URL.
//   gc.gameserver.example     GET /cgi-bin/add.cgi?u=..&...  keeps user u's report, answers OK
//   gcuser.gameserver.example GET /<series>/<uid>.html       a plain page with that user's last report
//   ad.adserver.example       GET .../img/homeicon<N>.png    the placeholder image stubs/server/img/homeicon<N>.png
// Anything else is 404.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
	private static HttpServer server;
	private static final Map<String, String> reports = new ConcurrentHashMap<>();

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/", StandInServer::handle);
		server.start();
	}

	private static void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = String.valueOf(uri.getHost());
		String path = uri.getPath();
		String query = uri.getQuery();
		int status = 404;
		String type = "text/plain";
		byte[] body = "not found\n".getBytes(StandardCharsets.UTF_8);
		if (host.equals("gc.gameserver.example") && path.equals("/cgi-bin/add.cgi") && query != null) {
			String uid = param(query, "u");
			if (uid != null) {
				reports.put(uid, query);
				status = 200;
				body = "OK\n".getBytes(StandardCharsets.UTF_8);
			}
		} else if (host.equals("gcuser.gameserver.example") && path.endsWith(".html")) {
			String uid = path.substring(path.lastIndexOf('/') + 1, path.length() - ".html".length());
			String report = reports.get(uid);
			if (report != null) {
				status = 200;
				type = "text/html; charset=utf-8";
				body = ("<html><body><h1>" + escape(uid) + "</h1><p>" + escape(report) + "</p></body></html>\n")
						.getBytes(StandardCharsets.UTF_8);
			}
		} else if (host.equals("ad.adserver.example") && path.contains("/img/")) {
			File image = new File("stubs/server/img", path.substring(path.lastIndexOf('/') + 1));
			if (image.isFile()) {
				status = 200;
				type = "image/png";
				body = Files.readAllBytes(image.toPath());
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static String param(String query, String name) {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return null;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
