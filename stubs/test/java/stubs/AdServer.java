package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's ad server, which can't be had here: a small server on the JDK's HTTP
 * server, on a free loopback port. It answers from what it was sent and holds: it keeps the info,
 * cp commits and scores it got, serves its settings map, refuses the cp commits while a test
 * asks it to, and refuses every card until a test sets a value to accept.
 */
public final class AdServer {
	private final HttpServer server;
	public final String url;
	public final Map<String, String> settings = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	public final List<Map<String, String>> info = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> commits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> scores = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private volatile int cardValue;
	public volatile boolean refuseCommits;

	public AdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
				+ server.getAddress().getPort() + "/";
		settings.put("banner_type", "1");
		settings.put("popup_type", "1");
		settings.put("popup_url", "popup");
		settings.put("more_key", url + "more");
		settings.put("report_type", "1");
		server.createContext("/", this::handle);
		server.start();
	}

	/** From now on a card with a serial and a PIN is worth this value */
	public void acceptCards(int value) {
		cardValue = value;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		String answer;
		if (path.endsWith("/banner")) {
			answer = "<html><body><a href=\"" + url + "adv?gensub=gvn\">" + q.get("code")
					+ "</a></body></html>";
		} else if (path.equals("/info")) {
			info.add(q);
			answer = "1";
		} else if (path.equals("/cp")) {
			answer = refuseCommits || q.getOrDefault("cpid", "").isEmpty() ? "0" : "1";
			if (answer.equals("1")) {
				commits.add(q);
			}
		} else if (path.equals("/sync")) {
			StringBuilder lines = new StringBuilder();
			synchronized (settings) {
				settings.forEach((k, v) -> lines.append(k).append('=').append(v).append('\n'));
			}
			answer = lines.toString();
		} else if (path.equals("/score")) {
			answer = q.getOrDefault("score", "").matches("\\d+") ? "1" : "0";
			if (answer.equals("1")) {
				scores.add(q);
			}
		} else if (path.endsWith("/top")) {
			StringBuilder html = new StringBuilder("<html><body><ol>");
			synchronized (scores) {
				scores.stream().filter(s -> s.get("pkg").equals(q.get("pkg")))
						.sorted((a, b) -> Long.compare(Long.parseLong(b.get("score")), Long.parseLong(a.get("score"))))
						.forEach(s -> html.append("<li>").append(s.get("name")).append(' ').append(s.get("score")).append("</li>"));
			}
			answer = html.append("</ol></body></html>").toString();
		} else if (path.equals("/card")) {
			boolean given = !q.getOrDefault("serial", "").isEmpty() && !q.getOrDefault("pin", "").isEmpty();
			answer = String.valueOf(given ? cardValue : 0);
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int at = pair.indexOf('=');
				if (at > 0) {
					values.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}
}
