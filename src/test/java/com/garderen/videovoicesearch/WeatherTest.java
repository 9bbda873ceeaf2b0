/*
 * Checks the weather command against a local weather service started for each test, whose address
 * the client reads from the weather.service property. Setup makes the host geocoder answer Paris
 * for any fix. Tests wait on the looper for the panel or the no-data text, since those appear only
 * after it runs.
 */
package com.garderen.videovoicesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Criteria;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import weatherservice.WeatherService;

public class WeatherTest extends UserSession {

	private HttpServer service;

	@Before
	public void startService() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the property.
		service = WeatherService.start(0);
		System.setProperty("weather.service", "http://localhost:" + service.getAddress().getPort());
		Start.Geocoding.city = "Paris";
	}

	@After
	public void stopService() {
		service.stop(0);
	}

	private String shown(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private void awaitPanel() {
		assertTrue(Start.until(() -> home.realweather.getVisibility() == View.VISIBLE, 10000));
	}

	@Test
	public void typedWeatherFillsThePanel() {
		launch();
		type("weather in London");
		// Each field is checked in the panel's display form, for example pressure with " hpa" and
		// wind direction with "°".
		awaitPanel();
		assertEquals("London,GB", shown(R.id.cityText));
		assertEquals("Rain(light rain)", shown(R.id.condDescr));
		assertEquals("16°C", shown(R.id.temp));
		assertEquals("81%", shown(R.id.hum));
		assertEquals("1012 hpa", shown(R.id.press));
		assertEquals("4.1 mps", shown(R.id.windSpeed));
		assertEquals("80°", shown(R.id.windDeg));
		assertNotNull(((ImageView) home.findViewById(R.id.condIcon)).getDrawable());
	}

	@Test
	public void cityOfSeveralWordsReachesTheService() {
		launch();
		// A two-word city must reach the service whole; URLEncoder sends the space as "+".
		say("climate of New York");
		awaitPanel();
		assertEquals("New York,US", shown(R.id.cityText));
	}

	@Test
	public void noCityNamedTakesTheDevicesCity() {
		launch();
		say("current weather");
		// With no fix yet, the device has no city and the bare command shows the no-data text.
		// After a fix, the same command shows Paris.
		assertTrue(Start.until(() -> "No Data Found for this location".equals(text2()), 10000));
		Start.locate(home, 48.85, 2.35);
		say("current weather");
		awaitPanel();
		assertEquals("Paris,FR", shown(R.id.cityText));
	}

	@Test
	public void unknownCityIsRetriedWithTheDevicesCity() {
		launch();
		Start.locate(home, 48.85, 2.35);
		// With a fix in place, a city the service doesn't know is retried with the geocoded city.
		say("weather in Atlantis");
		awaitPanel();
		assertEquals("Paris,FR", shown(R.id.cityText));

		// Once the geocoder also answers Atlantis, the retry fails as well and the no-data text
		// shows.
		Start.Geocoding.city = "Atlantis";
		say("weather in Atlantis");
		assertTrue(Start.until(() -> "No Data Found for this location".equals(text2()), 10000));
	}

	@Test(expected = JSONException.class)
	public void parserRejectsTheServicesErrorAnswer() throws JSONException {
		// The not-found answer has no "name" field, so the parser's first getString already
		// throws.
		JSONWeatherParser.getWeather("{\"cod\":\"404\",\"message\":\"city not found\"}");
	}

	@Test
	public void locationProvidersAreToasted() {
		launch();
		LocationManager locationManager = home.getSystemService(LocationManager.class);
		String provider = locationManager.getBestProvider(new Criteria(), false);
		// Turning the provider off and then on produces one toast each, read after a short looper
		// run.
		shadowOf(locationManager).setProviderEnabled(provider, false);
		Start.until(() -> false, 100);
		assertEquals("Disabled provider " + provider, ShadowToast.getTextOfLatestToast());
		shadowOf(locationManager).setProviderEnabled(provider, true);
		Start.until(() -> false, 100);
		assertEquals("Enabled new provider " + provider, ShadowToast.getTextOfLatestToast());
		// With a null city the geocoder returns no address for this fix. The test only runs the
		// looper past it, so it fails only if handling the fix throws.
		Start.Geocoding.city = null;
		Start.locate(home, 0, 0);
		Start.until(() -> false, 100);
	}
}
