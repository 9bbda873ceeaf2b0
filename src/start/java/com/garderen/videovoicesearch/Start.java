package com.garderen.videovoicesearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: HomeActivity run under Robolectric, which is the host. It answers each speech
 * recognizer request with the next phrase of the system property phrases (split at ';') and, after
 * each, prints what a user would see and hear. Run it with: mvn -q test -Dtest=Start -Dphrases="hi"
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.Geocoding.class)
public class Start {

	/** The host's geocoding: every place lies in the city named here; with none, no place has an address. */
	@Implements(Geocoder.class)
	public static class Geocoding {
		public static String city = "London";

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.getDefault());
			address.setLocality(city);
			return city == null ? new ArrayList<Address>() : Arrays.asList(address);
		}
	}

	@Test
	public void run() {
		HomeActivity home = launch();
		locate(home, 51.51, -0.13);
		show(home, "(start)");
		for (String phrase : System.getProperty("phrases", "").split(";")) {
			if (!phrase.trim().isEmpty()) {
				speak(home, phrase.trim());
				until(() -> home.realweather.getVisibility() == View.VISIBLE, 2000);
				show(home, phrase.trim());
			}
		}
	}

	/** Starts HomeActivity and lets the greeting run until the app listens. */
	static HomeActivity launch() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
		listening(home); // an earlier start's request, not this one's
		until(() -> shadowOf(home).peekNextStartedActivityForResult() != null, 10000);
		return home;
	}

	/** A fix from the provider HomeActivity listens to, at that place. */
	static void locate(HomeActivity home, double latitude, double longitude) {
		LocationManager locationManager = home.getSystemService(LocationManager.class);
		android.location.Location fix = new android.location.Location(locationManager.getBestProvider(new Criteria(), false));
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
	}

	/** The recognizer's answer to the app's request; the mic is pressed unless the app is listening. */
	static void speak(HomeActivity home, String phrase) {
		if (!listening(home)) {
			home.mic.performClick();
			listening(home);
		}
		shadowOf(home).clearNextStartedActivities();
		ArrayList<String> results = new ArrayList<>(Arrays.asList(phrase));
		shadowOf(home).receiveResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
		until(() -> false, 100);
	}

	/** Whether the activities started for a result, which this takes, hold a recognizer request. */
	static boolean listening(HomeActivity home) {
		boolean listening = false;
		for (IntentForResult started; (started = shadowOf(home).getNextStartedActivityForResult()) != null;) {
			listening |= RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(started.intent.getAction());
		}
		return listening;
	}

	/** Runs the main looper, as the device would, until done or the time is up. */
	static boolean until(BooleanSupplier done, long millis) {
		for (long end = System.currentTimeMillis() + millis;; sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean() || System.currentTimeMillis() > end) {
				return done.getAsBoolean();
			}
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	private static void show(HomeActivity home, String phrase) {
		System.out.println("> " + phrase);
		System.out.println("  text2: " + (home.text.getVisibility() == View.VISIBLE ? home.text.getText() : ""));
		System.out.println("  text3: " + home.edittext.getText());
		if (home.realweather.getVisibility() == View.VISIBLE) {
			System.out.println("  weather: " + text(home, R.id.cityText) + " | " + text(home, R.id.condDescr) + " | "
					+ text(home, R.id.temp) + " | " + text(home, R.id.hum) + " | " + text(home, R.id.press) + " | "
					+ text(home, R.id.windSpeed) + " | " + text(home, R.id.windDeg) + " | icon "
					+ (((android.widget.ImageView) home.findViewById(R.id.condIcon)).getDrawable() != null));
		}
		System.out.println("  spoken: " + shadowOf(HomeActivity.tts).getLastSpokenText());
		System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("  finished: " + home.isFinishing());
		for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null;) {
			System.out.println("  started: " + started.getAction() + " data=" + started.getData() + " type=" + started.getType()
					+ " extras=" + started.getExtras()
					+ " component=" + started.getComponent());
		}
	}

	private static CharSequence text(HomeActivity home, int id) {
		return ((android.widget.TextView) home.findViewById(id)).getText();
	}
}
