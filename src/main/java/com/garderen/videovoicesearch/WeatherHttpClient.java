package com.garderen.videovoicesearch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches from the current-weather service. Its address is the system property weather.service,
 * which runs and tests point at this machine.
 */
public class WeatherHttpClient {

	private static String service() {
		return System.getProperty("weather.service", "https://api.openweathermap.org");
	}

	/** The service's JSON text for the city, its error answer included; null when it can't be reached. */
	public String getWeatherData(String location) {
		try {
			return new String(read(service() + "/data/2.5/weather?q=" + URLEncoder.encode(location, "UTF-8")), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The icon's PNG bytes; null when it can't be had. */
	public byte[] getImage(String code) {
		try {
			return read(service() + "/img/w/" + code + ".png");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static byte[] read(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
