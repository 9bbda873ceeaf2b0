/*
 * Drives HomeActivity with spoken phrases and checks the text, speech and intent each phrase
 * produces. Each test launches the app, which leaves it listening, then speaks through
 * UserSession. The reaction is read from text2, the last spoken text and the next started
 * activity. Content rows and installed packages are faked through Robolectric shadows so command
 * lookups find known data. The last test checks that a phrase holding several command words gets
 * exactly one reaction, for example "close the camera" opens the camera rather than finishing.
 */
package com.garderen.videovoicesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class CommandsTest extends UserSession {

	/**
	 * Binds a cursor with these columns and rows to this one URI on the shadow content resolver,
	 * so a query the app runs on that URI reads these rows.
	 */
	private static void provide(Uri uri, String[] columns, Object[][] rows) {
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(columns));
		cursor.setResults(rows);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, cursor);
	}

	/**
	 * Adds a package with a fixed label to the shadow package manager. With no launcher activity
	 * added, the package is installed but has nothing to start, which the "sync" case relies on.
	 */
	private static void install(String packageName, String label) {
		PackageInfo app = new PackageInfo();
		app.packageName = packageName;
		app.versionName = "1.0";
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = packageName;
		app.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
	}

	/**
	 * Speaks the phrase and expects the next started activity to be a view intent with exactly
	 * this data string. The phrase is the assertion message, so a failure names the command.
	 */
	private void assertView(String phrase, String data) {
		say(phrase);
		Intent intent = started();
		assertEquals(phrase, Intent.ACTION_VIEW, intent.getAction());
		assertEquals(phrase, data, intent.getDataString());
	}

	@Test
	public void contactsPickerPutsThePickedNumberInText3ThenDialCallsIt() {
		// The picked contact's id is 7. The phone cursor is bound to the phone table URI alone, so
		// it answers this number for any contact.
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		provide(contact, new String[] { ContactsContract.Contacts._ID }, new Object[][] { { "7" } });
		provide(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER }, new Object[][] { { "+442079460000" } });
		launch();
		say("phone book");
		assertEquals("Phone book has been opened and select the contact", text2());
		assertEquals(text2(), spoken());
		// The contact picker is started for a result with PICK_CONTACT. Answering it with the
		// contact URI is what makes the app look up the number.
		IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(HomeActivity.PICK_CONTACT, pick.requestCode);
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
		// The number lands in text3, which the later "dial" reads to build its tel: URI.
		assertEquals("+442079460000", text3());

		say("dial");
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+442079460000", call.getDataString());
	}

	@Test
	public void callWithoutANumberAsksForOne() {
		launch();
		// No contact was picked in this session, so the call command only prompts and nothing is
		// started.
		say("call the number");
		assertEquals("please select the phone no. first.", text2());
		assertNull(started());
	}

	@Test
	public void numberSearchesTheWeb() {
		launch();
		// The whole phrase, not just a keyword, becomes the web-search query.
		say("mobile number of city hospital");
		Intent search = started();
		assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
		assertEquals("mobile number of city hospital", search.getStringExtra("query"));
	}

	@Test
	public void smallTalkRepliesAndGoodNightFinishes() {
		launch();
		// "thank you" gets a spoken reply while the activity keeps running. Only "good night"
		// shows and speaks its reply and then finishes.
		say("thank you");
		assertEquals("welocome", spoken());
		assertFalse(home.isFinishing());
		say("good night");
		assertEquals("Sweet Dreams", text2());
		assertEquals("Sweet Dreams", spoken());
		assertTrue(home.isFinishing());
	}

	@Test
	public void dialPadOpens() {
		launch();
		say("dial pad");
		assertEquals(Intent.ACTION_DIAL, started().getAction());
	}

	@Test
	public void callLogOpens() {
		launch();
		say("missed calls");
		Intent log = started();
		assertEquals(Intent.ACTION_VIEW, log.getAction());
		assertEquals(CallLog.Calls.CONTENT_TYPE, log.getType());
	}

	@Test
	public void messagesOpen() {
		launch();
		say("inbox");
		Intent inbox = started();
		assertEquals(Intent.ACTION_MAIN, inbox.getAction());
		assertEquals("vnd.android-dir/mms-sms", inbox.getType());
	}

	@Test
	public void appOpensByItsLabelOrIsLookedUpInTheStore() {
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		ComponentName main = new ComponentName("com.example.calculator", "com.example.calculator.Main");
		install(main.getPackageName(), "Pocket Calculator");
		shadowOf(packages).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(packages).addIntentFilterForActivity(main, launcher);
		install("com.example.sync", "Sync");
		launch();
		// "pocket calculator" finds the label "Pocket Calculator" and starts the launcher activity
		// registered for it.
		say("open the pocket calculator app");
		assertEquals(main, started().getComponent());

		// With no installed match, the name between "open the" and "application" ("notes") becomes
		// the store search query.
		say("open the notes application");
		assertEquals("App is not installed, checking in playstore", text2());
		assertEquals("https://play.google.com/store/search?q=notes&hl=en", started().getDataString());

		// Sync is installed but has no launcher activity, so it is treated like a missing app and
		// searched in the store.
		say("open the sync app");
		assertEquals("https://play.google.com/store/search?q=sync&hl=en", started().getDataString());
	}

	@Test
	public void sitesAndSocialAppsOpen() {
		launch();
		say("facebook");
		// Unlike the other commands checked here, this one starts a fixed app component instead of
		// viewing a web page.
		assertEquals(new ComponentName("com.facebook.katana", "com.facebook.katana.LoginActivity"), started().getComponent());
		assertView("whatsapp", "https://www.whatsapp.com");
		assertView("google maps", "https://maps.google.co.in/");
		assertView("play store", "https://play.google.com/store?hl=en&tab=w8");
		assertView("twitter", "https://twitter.com/");
		assertView("yahoomail", "https://login.yahoo.com/config/mail?&.src=ym&.intl=in");
		assertView("youtube", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
	}

	@Test
	public void videosAreSearchedOnYouTube() {
		launch();
		// The phrase is appended to the search URL as spoken, spaces and all.
		assertView("funny cat videos", "https://www.youtube.com/results?search_query=funny cat videos");
		assertView("that cat video", "https://www.youtube.com/results?search_query=that cat video");
		// A phrase that matches no command becomes a search in the video app's package, with the
		// phrase as its query.
		say("abracadabra");
		Intent fallback = started();
		assertEquals(Intent.ACTION_SEARCH, fallback.getAction());
		assertEquals("com.google.android.youtube", fallback.getPackage());
		assertEquals("abracadabra", fallback.getStringExtra("query"));
	}

	@Test
	public void videoPlayerPlaysTheSecondVideoByTitle() {
		launch();
		say("video player");
		// With the media store still empty, the player command only reports that it can't open.
		assertEquals("Sorry, can not be open video player", text2());
		ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues video = new ContentValues();
		video.put(MediaStore.Video.VideoColumns.TITLE, "Beach");
		// Beach is inserted first, yet it is the expected video. As the test's name states, it is
		// the second video by title, after Alps.
		Uri beach = media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
		video.put(MediaStore.Video.VideoColumns.TITLE, "Alps");
		media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
		assertView("video player", String.valueOf(beach));
	}

	@Test
	public void cameraAndGalleryOpen() {
		launch();
		say("camera");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().getAction());
		say("gallery");
		Intent gallery = started();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals("image/*", gallery.getType());
	}

	@Test
	public void imagesAreSearched() {
		launch();
		say("tiger pictures");
		Intent images = started();
		// Both values are read back as parsed query parameters: q carries the phrase and tbm
		// carries isch.
		assertEquals("tiger pictures", images.getData().getQueryParameter("q"));
		assertEquals("isch", images.getData().getQueryParameter("tbm"));
	}

	@Test
	public void sumsAreShownAndSpoken() {
		launch();
		// The result is printed as a double, so 12 plus 5 shows 17.0, and the same text is spoken.
		say("12 plus 5");
		assertEquals("17.0", text2());
		assertEquals("17.0", spoken());
	}

	@Test
	public void calculatorOperatorsAndOperandCheck() {
		launch();
		// Each case pairs a phrase with the expected text2. 8/0 gives Infinity under double
		// arithmetic. -7 module 3 gives -1.0 because the remainder keeps the dividend's sign. A
		// spelled-out number, a token like 12a, and a lone operator all get the same refusal.
		String[][] cases = { { "9 minus 4", "5.0" }, { "3 multiply 4", "12.0" }, { "3 multiplied by 4", "12.0" },
				{ "8 divided by 0", "Infinity" }, { "-7 module 3", "-1.0" },
				{ "five plus 3", "I did not understand, you can give numeric values only" },
				{ "12a plus 5", "I did not understand, you can give numeric values only" },
				{ "minus", "I did not understand, you can give numeric values only" } };
		for (String[] c : cases) {
			say(c[0]);
			assertEquals(c[0], c[1], text2());
		}
	}

	@Test
	public void alarmSetsTheChosenTimeWithTheClock() {
		launch();
		say("wake me alarm");
		// The alarm command opens a 24-hour time-picker dialog rather than an activity. Only
		// confirming the dialog sends the alarm request.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(picker).getIs24HourView());
		picker.updateTime(6, 30);
		picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		Intent alarm = started();
		assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
		assertEquals(6, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
		assertEquals(30, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
		// EXTRA_SKIP_UI asks the clock app to set the alarm without showing its own screen.
		assertTrue(alarm.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
		assertEquals("Alarm is set for 6andhours30minutes", spoken());
	}

	@Test
	public void musicPlayerOpens() {
		launch();
		say("audio player");
		assertEquals(MediaStore.INTENT_ACTION_MUSIC_PLAYER, started().getAction());
	}

	@Test
	public void closeFinishes() {
		launch();
		say("shut down");
		assertTrue(home.isFinishing());
	}

	@Test
	public void firstMatchingBranchWins() {
		launch();
		// The phrase contains "close" as well as "camera", yet only the camera opens and the app
		// keeps running.
		say("close the camera");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().getAction());
		assertFalse(home.isFinishing());
		// "contacts" wins over "open", so the contact picker starts instead of an app lookup.
		say("open mobile contacts");
		assertEquals(Intent.ACTION_PICK, started().getAction());
		// "yahoo mail" with a space opens a different page than "yahoomail". "video songs" goes to
		// video search.
		assertView("yahoo mail", "https://in.yahoo.com/");
		assertView("video songs", "https://www.youtube.com/results?search_query=video songs");
		// "call the number" reaches the call command, but a bare "call" ends in the fallback
		// search.
		say("call");
		assertEquals(Intent.ACTION_SEARCH, started().getAction());
	}
}
