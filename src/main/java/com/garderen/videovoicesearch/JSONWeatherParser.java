package com.garderen.videovoicesearch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the weather service's current-weather JSON. An answer without the fields a report needs,
 * such as the service's "city not found", ends in a JSONException.
 */
public class JSONWeatherParser {

	public static Weather getWeather(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		Weather weather = new Weather();

		weather.location = new Location();
		weather.location.city = json.getString("name");
		weather.location.country = json.getJSONObject("sys").getString("country");

		JSONObject condition = json.getJSONArray("weather").getJSONObject(0);
		weather.currentCondition.condition = condition.getString("main");
		weather.currentCondition.descr = condition.getString("description");
		weather.currentCondition.icon = condition.getString("icon");

		JSONObject main = json.getJSONObject("main");
		weather.temperature.temp = main.getDouble("temp");
		weather.currentCondition.humidity = main.getInt("humidity");
		weather.currentCondition.pressure = main.getInt("pressure");

		JSONObject wind = json.getJSONObject("wind");
		weather.wind.speed = wind.getDouble("speed");
		weather.wind.deg = wind.getInt("deg");
		return weather;
	}
}
