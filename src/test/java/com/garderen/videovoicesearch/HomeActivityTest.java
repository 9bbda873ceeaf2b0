/*
 * Checks HomeActivity's screen behaviour: the greeting picked by local hour, the buttons, the mic
 * round trip, the keyboard path and the reminder hand-off. Time of day is set by swapping the
 * default time zone. Each test puts the original zone back afterwards so later tests are
 * unaffected.
 */
package com.garderen.videovoicesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.AlarmClock;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends UserSession {

	/**
	 * Captured when the test instance is built, before any test swaps the zone.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Starts the app at half past the hour, local time. */
	private HomeActivity launchAt(int hour) {
		// now is milliseconds past midnight UTC, and the zone offset shifts local time to hour:30.
		// For 9 at 07:10 UTC, the offset is 9h + 30m - 7h10m = 2h20m, giving 09:30. Half past
		// leaves room so the run can't cross an hour.
		long now = System.currentTimeMillis() % 86400000L;
		TimeZone.setDefault(new SimpleTimeZone((int) (hour * 3600000L + 1800000L - now), "test"));
		return launch();
	}

	@Test
	public void startGreetsByTheHourSpeaksThenListens() {
		launchAt(9);
		assertEquals("Good morning", text2());
		assertFalse(home.getActionBar().isShowing());
		// The ad request fails under the test host, so ToastAdListener's failure toast is the
		// latest toast.
		assertEquals("Ad failed to load, error code 3", ShadowToast.getTextOfLatestToast());
		assertEquals("Good morning", spoken());
		// After speaking the greeting, the app starts a speech request with the voice request
		// code.
		IntentForResult listen = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());
		assertEquals(HomeActivity.VOICE_RECOGNITION_REQUEST_CODE, listen.requestCode);
	}

	@Test
	public void greetingStartsOnTheHour() {
		// Parallel to hours below. 12 and 14, and 16 and 18, show each greeting holding through
		// its band. At 2 the general prompt is given.
		String[] greetings = { "Good afternoon", "Good afternoon", "Good evening", "Good evening", "Good night",
				"Hi, how can i help you?" };
		int[] hours = { 12, 14, 16, 18, 20, 2 };
		for (int i = 0; i < hours.length; i++) {
			launchAt(hours[i]);
			assertEquals("at " + hours[i], greetings[i], text2());
			home.finish();
		}
	}

	@Test
	public void greetingsReplyClearsTheWeatherPanelShownMeanwhile() {
		// Built without Start.launch, so the greeting is still pending when the panel is filled by
		// hand.
		home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
		home.realweather.setVisibility(View.VISIBLE);
		((TextView) home.findViewById(R.id.cityText)).setText("Paris,FR");
		// Runs the looper for up to ten seconds until the greeting's reply has hidden the panel.
		assertTrue(Start.until(() -> home.realweather.getVisibility() == View.GONE, 10000));
	}

	@Test
	public void moreOpensTheDevelopersStorePage() {
		launch();
		home.findViewById(R.id.more).performClick();
		Intent store = started();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Only the developer-page prefix is checked; the id after it is left open.
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
	}

	@Test
	public void informationOpensHowToUse() {
		launch();
		home.information.performClick();
		Intent intent = started();
		assertEquals(InformationAct.class.getName(), intent.getComponent().getClassName());
		InformationAct information = Robolectric.buildActivity(InformationAct.class, intent).setup().get();
		String text = ((TextView) information.findViewById(R.id.info)).getText().toString();
		// The how-to text must mention the same example phrase that WeatherTest types.
		assertTrue(text, text.contains("weather in London"));
	}

	@Test
	public void micListensThenRunsTheFirstResult() {
		launch();
		// A filled weather panel set up before the mic press, to show that pressing the mic hides
		// and empties it.
		home.realweather.setVisibility(View.VISIBLE);
		((TextView) home.findViewById(R.id.cityText)).setText("Paris,FR");
		shadowOf(home).clearNextStartedActivities();
		home.mic.performClick();
		Intent listen = started();
		assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
		assertEquals("Speek Now...", listen.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		assertEquals(View.GONE, home.realweather.getVisibility());
		assertEquals("", ((TextView) home.findViewById(R.id.cityText)).getText().toString());

		// Two candidates are returned. Only the first, "hello", is shown in text3 and answered.
		ArrayList<String> results = new ArrayList<>(Arrays.asList("hello", "yellow"));
		shadowOf(home).receiveResult(listen, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
		assertEquals(View.VISIBLE, home.edittext.getVisibility());
		assertEquals("hello", text3());
		assertEquals("Welcome, Happy to See You", text2());
	}

	@Test
	public void keyboardPrefillsThenSayRunsTheTypedText() {
		launch();
		say("hi");
		// The keyboard panel opens prefilled with the last phrase. The say button hides it again
		// and runs the typed text as if spoken.
		home.keyboard.performClick();
		EditText typing = (EditText) home.findViewById(R.id.edittex);
		assertEquals(View.VISIBLE, home.linearkey.getVisibility());
		assertEquals("hi", typing.getText().toString());
		typing.setText("12 plus 5");
		home.say.performClick();
		assertEquals(View.GONE, home.linearkey.getVisibility());
		assertEquals("17.0", text2());
		assertEquals("17.0", spoken());
	}

	@Test
	public void reminderOpensTheScreenThatSetsIt() {
		launch();
		say("reminder");
		Intent intent = started();
		assertEquals(ReminderActivity.class.getName(), intent.getComponent().getClassName());
		// The reminder screen is built from the very intent the app started, the way the system
		// would start it.
		ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, intent).setup().get();
		((EditText) reminder.findViewById(R.id.reminderText)).setText("call mum");
		TimePicker time = (TimePicker) reminder.findViewById(R.id.reminderTime);
		assertTrue(time.is24HourView());
		// 18:45 set on the picker must arrive as hour 18 and minute 45 in the clock request.
		time.setHour(18);
		time.setMinute(45);
		reminder.findViewById(R.id.setReminder).performClick();
		Intent clock = shadowOf(reminder).getNextStartedActivity();
		assertEquals(AlarmClock.ACTION_SET_ALARM, clock.getAction());
		assertEquals("call mum", clock.getStringExtra(AlarmClock.EXTRA_MESSAGE));
		assertEquals(18, clock.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
		assertEquals(45, clock.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
		assertTrue(reminder.isFinishing());
	}
}
