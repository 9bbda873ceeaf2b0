// Stand-in for the public current-weather service (OpenWeatherMap), which can't be reached here: a
// small HTTP server on localhost, JDK only. It answers /data/2.5/weather?q=CITY from the cities in
// stubs/weather/cities.json (one answer of the service a line; the city matched without regard to
// case; an unknown city gets the service's 404 answer) and /img/w/ICON.png from stubs/weather/icons.
// Run from the project's folder: java stubs/weather/weatherservice/WeatherService.java [port]
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherService {

	private static final Path DATA = Path.of("stubs", "weather");
	private static final Pattern NAME = Pattern.compile("\"name\":\"([^\"]*)\"");
	private static final Pattern QUERY = Pattern.compile("(?:^|&)q=([^&]*)");

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("weather service on http://localhost:" + server.getAddress().getPort());
	}

	/** Serves on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/data/2.5/weather", WeatherService::weather);
		server.createContext("/img/w/", WeatherService::icon);
		server.start();
		return server;
	}

	private static void weather(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		Matcher q = QUERY.matcher(query == null ? "" : query);
		String city = q.find() ? URLDecoder.decode(q.group(1), StandardCharsets.UTF_8) : "";
		for (String line : Files.readAllLines(DATA.resolve("cities.json"))) {
			Matcher name = NAME.matcher(line);
			if (name.find() && name.group(1).equalsIgnoreCase(city.trim())) {
				send(exchange, HttpURLConnection.HTTP_OK, "application/json", line.getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "application/json", "{\"cod\":\"404\",\"message\":\"city not found\"}".getBytes(StandardCharsets.UTF_8));
	}

	private static void icon(HttpExchange exchange) throws IOException {
		Path file = DATA.resolve("icons").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
		if (Files.isRegularFile(file)) {
			send(exchange, HttpURLConnection.HTTP_OK, "image/png", Files.readAllBytes(file));
		} else {
			send(exchange, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
