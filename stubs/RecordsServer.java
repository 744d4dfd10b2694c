/*
 * Stand-in for the game's records server (the real one is not rebuilt here). It keeps the scores
 * in memory and serves the two pages that the app uses:
 *   POST /android/numerados/recordclasica.php with usuario, correo and puntos: a name already kept
 *     with another correo is refused, [{"logstatus":"0"}]; otherwise the score is kept and the
 *     answer is [{"logstatus":"1"}].
 *   GET /android/numerados/sacarrecordsclasica.php: an HTML page of the names and scores kept,
 *     best first.
 * It also answers requests in proxy form (the whole URL in the request line), so the app reaches
 * it unchanged: start it with `java stubs/RecordsServer.java PORT`, and the app's JVM with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordsServer {

	private static final Map<String, String> correos = new HashMap<>();
	private static final List<Map.Entry<String, Long>> records = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/android/numerados/recordclasica.php", RecordsServer::guardar);
		server.createContext("/android/numerados/sacarrecordsclasica.php", RecordsServer::listar);
		server.start();
		System.out.println("RecordsServer listening on 127.0.0.1:" + port);
	}

	private static void guardar(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int igual = pair.indexOf('=');
			if (igual > 0) {
				form.put(URLDecoder.decode(pair.substring(0, igual), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(igual + 1), StandardCharsets.UTF_8));
			}
		}
		String usuario = form.get("usuario");
		String correo = form.get("correo");
		boolean kept = false;
		if (usuario != null && correo != null && form.getOrDefault("puntos", "").matches("\\d{1,18}")) {
			synchronized (records) {
				if (correos.getOrDefault(usuario, correo).equals(correo)) {
					correos.put(usuario, correo);
					records.add(Map.entry(usuario, Long.parseLong(form.get("puntos"))));
					kept = true;
				}
			}
		}
		answer(exchange, "application/json", "[{\"logstatus\":\"" + (kept ? 1 : 0) + "\"}]");
	}

	private static void listar(HttpExchange exchange) throws IOException {
		StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
				+ "<title>Récords</title></head><body>\n<h1>Récords</h1>\n<table>\n");
		synchronized (records) {
			records.stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
					.forEach(r -> page.append("<tr><td>").append(escape(r.getKey())).append("</td><td>")
							.append(r.getValue()).append("</td></tr>\n"));
		}
		answer(exchange, "text/html; charset=utf-8", page.append("</table>\n</body></html>\n").toString());
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void answer(HttpExchange exchange, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
