package example.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad server at ads.example, which can't be had here: a small HTTP server on
 * 127.0.0.1:80, where a hosts setting points ads.example. getad.php and getadexit.php answer
 * with the apps it is given, or {"success":0} when there are none; what updatecount.php and
 * updatedownloadcount.php receive is kept in reports.
 */
public final class AdServer implements HttpHandler {

	/** Each app as its name, package name and icon URL. */
	private final List<String[]> apps;
	/** Each report as the page, a space and the form it received. */
	public final List<String> reports = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	public AdServer(List<String[]> apps) throws IOException {
		this.apps = apps;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/clockwallpaper/", this);
		server.start();
	}

	/** Serves the apps of a file, one a line: name|package name|icon URL. */
	public static AdServer fromFile(String path) throws IOException {
		List<String[]> apps = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get(path))) {
			if (!line.isBlank()) {
				apps.add(line.split("\\|"));
			}
		}
		return new AdServer(apps);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring("/clockwallpaper/".length());
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String reply = "{\"success\":1}";
		if (page.startsWith("getad")) {
			reply = ads();
		} else {
			reports.add(page + " " + URLDecoder.decode(form, StandardCharsets.UTF_8));
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private String ads() {
		if (apps.isEmpty()) {
			return "{\"success\":0}";
		}
		try {
			JSONArray data = new JSONArray();
			for (String[] app : apps) {
				data.put(new JSONObject().put("app_name", app[0]).put("package_name", app[1])
						.put("app_icon", app[2]));
			}
			return new JSONObject().put("success", 1).put("data", data).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
