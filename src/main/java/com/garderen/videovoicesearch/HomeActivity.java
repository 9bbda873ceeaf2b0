/*
 * Turns a spoken or typed phrase into a phone action. After a time-of-day greeting is spoken,
 * listening starts by itself, and verifyCommand tests each phrase against an ordered chain of
 * keyword patterns. At the first hit it usually speaks a reply, then starts another activity,
 * computes a sum, sets an alarm or runs JSONWeatherTask to fill the weather panel. The static tts
 * engine, installapps and edittext are shared across these paths, and edittext carries a picked
 * contact's number to the dial commands. onCreate must run first, because the click handlers use
 * the views, engine and list it sets up.
 */
package com.garderen.videovoicesearch;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnInitListener so the engine built in onCreate reports readiness to onInit.
 * Implements LocationListener so the updates requested in onCreate arrive at onLocationChanged and
 * the provider callbacks below.
 */
public class HomeActivity extends Activity implements TextToSpeech.OnInitListener, LocationListener {

	/**
	 * Starts false and becomes true once onInit sees TextToSpeech.SUCCESS; any other status sets
	 * it back to false.
	 */
	public boolean isInit = false;

	/**
	 * Request code for the contact picker. It must differ from VOICE_RECOGNITION_REQUEST_CODE
	 * (1234), because onActivityResult tells the picker's result from the recognizer's by this
	 * code alone.
	 */
	public static final int PICK_CONTACT = 1;
	public static final String TAG = "TTS";
	/**
	 * edittext shows the phrase being handled, or after a contact pick the picked number, which
	 * the dial branches of verifyCommand read back as the number to call. edittext2 is the typing
	 * field and is assigned only in the keyboard click handler.
	 */
	EditText edittext, edittext2;
	Button keyboard, say, mic, information, moreapps;
	TextView text;
	LinearLayout linearkey;
	/**
	 * Launchable apps with their labels and package names, filled once in onCreate. The app-name
	 * branches of verifyCommand search it by label.
	 */
	ArrayList<PInfo> installapps;

	/**
	 * Views of the weather panel. JSONWeatherTask.onPostExecute fills them, and they are emptied
	 * whenever the mic button or reply starts the recognizer.
	 */
	private TextView cityText;
	private TextView condDescr;
	private TextView temp;
	private TextView hum;
	private TextView press;
	private TextView windSpeed;
	private TextView windDeg;

	private ImageView imgView;
	/**
	 * Container of the weather panel: made visible after a lookup succeeds and hidden again when
	 * listening starts.
	 */
	RelativeLayout realweather;
	/**
	 * The weather lookup in flight. Each weather or climate command replaces it, and a failed
	 * first lookup replaces it again with the retry task started from doInBackground.
	 */
	JSONWeatherTask task;
	/**
	 * Full-screen ad, created and loaded in onCreate and shown by its listener as soon as loading
	 * finishes.
	 */
	private InterstitialAd mInterstitial;
	public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	/**
	 * Constants
	 */
	protected static final int STEP_ONE_COMPLETE = 1;
	/**
	 * Message codes for handler. The values only need to differ from each other.
	 */
	protected static final int STEP_TWO_COMPLETE = 2;
	/**
	 * Static: onCreate assigns a new engine on every creation, shutting down the one it replaces,
	 * and any code reading HomeActivity.tts gets the most recent one.
	 */
	public static TextToSpeech tts;

	/**
	 * Speech language applied to the engine in onInit. The geocoders use Locale.getDefault()
	 * instead, so place names follow the device setting.
	 */
	public static final Locale defaultLocale = Locale.US;

	/**
	 * Drives the loop that runs after the greeting. STEP_ONE_COMPLETE starts another isSpeaking
	 * check on a new thread. That check posts STEP_ONE_COMPLETE again while the greeting is still
	 * being spoken, and once speech has stopped has reply() run on the UI thread, which alone may
	 * touch the views. STEP_TWO_COMPLETE ends the loop.
	 */
	private Handler handler = new Handler() {
		// A Handler built with no Looper argument binds to the thread that creates the activity,
		// which is the main thread, so this method runs there. The worker threads only post
		// messages to it.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STEP_ONE_COMPLETE:
				replyWhenSpoken();
				break;
			case STEP_TWO_COMPLETE:
				break;
			}
		}
	};

	/**
	 * Hides the window's action bar. The annotation silences lint's API-level check on
	 * getActionBar.
	 */
	@SuppressLint("NewApi")
	private void setupActionbar() {
		ActionBar actionbar = getActionBar();
		actionbar.hide();
	}

	/**
	 * Wires the more button to open a store developer page through ACTION_VIEW, leaving the choice
	 * of handling app to the system.
	 */
	private void initMoreApps() {
		moreapps = (Button) findViewById(R.id.more);
		moreapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
				startActivity(i);

			}
		});

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. setContentView must come before loadBannerAds, initMoreApps and
		// every findViewById below, because they look views up in the inflated layout and would
		// get null otherwise.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homeact);
		setupActionbar();
		loadBannerAds();
		loadinterstitialAds();
		initMoreApps();
		installapps = new ArrayList<PInfo>();
		if (tts != null) {
			tts.shutdown();
		}
		// The engine initializes asynchronously and calls onInit on this activity later, so speech
		// requested before then may not be heard. The greeting thread below waits 1.5 s before it
		// speaks.
		tts = new TextToSpeech(this, this);

		mic = (Button) findViewById(R.id.mic);
		text = (TextView) findViewById(R.id.text2);
		edittext = (EditText) findViewById(R.id.text3);
		keyboard = (Button) findViewById(R.id.keyboard);
		say = (Button) findViewById(R.id.say);
		information = (Button) findViewById(R.id.information);
		linearkey = (LinearLayout) findViewById(R.id.li2);
		cityText = (TextView) findViewById(R.id.cityText);
		condDescr = (TextView) findViewById(R.id.condDescr);
		temp = (TextView) findViewById(R.id.temp);
		hum = (TextView) findViewById(R.id.hum);
		press = (TextView) findViewById(R.id.press);
		windSpeed = (TextView) findViewById(R.id.windSpeed);
		windDeg = (TextView) findViewById(R.id.windDeg);
		imgView = (ImageView) findViewById(R.id.condIcon);
		realweather = (RelativeLayout) findViewById(R.id.weather);
		// Scans installed packages once, on the main thread. Apps installed after this point are
		// not found by the app-name commands until the activity is created again.
		installapps = getPackages();
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// getBestProvider with enabledOnly false can name a provider that is switched off. minTime
		// 0 and minDistance 0 ask for every update the provider produces, and each is delivered to
		// onLocationChanged.
		locationManager.requestLocationUpdates(locationManager.getBestProvider(new Criteria(), false), 0, 0, this);

		// java.sql.Time is used here only for the inherited Date.getHours, the hour of day from 0
		// to 23 in the default time zone.
		Time time = new Time(System.currentTimeMillis());
		int hours = time.getHours();
		// Morning is 4 to 11, afternoon 12 to 15, evening 16 to 19 and night 20 to 23; the hours 0
		// to 3 get the neutral greeting.
		if (hours < 12 && hours > 3) {
			text.setText("Good morning");
			text.setVisibility(View.VISIBLE);
		} else if (hours < 16 && hours >= 12) {
			text.setText("Good afternoon");
			text.setVisibility(View.VISIBLE);
		} else if (hours < 20 && hours >= 16) {
			text.setText("Good evening");
			text.setVisibility(View.VISIBLE);
		} else if (hours < 24 && hours >= 20) {
			text.setText("Good night");
			text.setVisibility(View.VISIBLE);
		} else {
			text.setText("Hi, how can i help you?");
			text.setVisibility(View.VISIBLE);
		}
		// The sleep runs on its own thread so onCreate is not held up for 1.5 s. speakGreeting
		// then speaks whatever text holds, which is the greeting set just above.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(1500);
					speakGreeting();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();

		// Shows the typing row, seeds edittext2 with the current phrase and forces the soft
		// keyboard open. edittext2 is looked up only here, so the say handler depends on this
		// click having come first.
		keyboard.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				linearkey.setVisibility(View.VISIBLE);
				edittext2 = (EditText) findViewById(R.id.edittex);
				edittext2.requestFocus();
				edittext2.setText(edittext.getText().toString());
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInputFromWindow(linearkey.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
			}
		});

		// Sends typed text down the same path as speech. The string is saved, the field is
		// cleared, the keyboard and row are hidden, and then verifyCommand runs with the saved
		// string.
		say.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String str = edittext2.getText().toString();
				edittext2.setText("");
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(linearkey.getWindowToken(), 0);
				linearkey.setVisibility(View.GONE);
				verifyCommand(str);

			}
		});

		// Starts free-form recognition, whose phrase comes back in onActivityResult under
		// VOICE_RECOGNITION_REQUEST_CODE. The weather panel is emptied and hidden at once, so a
		// report from an earlier command does not stay on screen while the new phrase is handled.
		mic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speek Now...");
				startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
				cityText.setText("");
				condDescr.setText("");
				temp.setText("");
				hum.setText("");
				press.setText("");
				windSpeed.setText("");
				windDeg.setText("");
				realweather.setVisibility(View.GONE);

			}
		});

		information.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i = new Intent(HomeActivity.this, InformationAct.class);
				startActivity(i);
			}
		});

	}

	/**
	 * Runs the same start-listening steps as the mic button. replyWhenSpoken calls it once the
	 * greeting has stopped, so the app begins listening without a tap.
	 */
	public void reply() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speek Now...");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
		cityText.setText("");
		condDescr.setText("");
		temp.setText("");
		hum.setText("");
		press.setText("");
		windSpeed.setText("");
		windDeg.setText("");
		realweather.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The recognizer returns a list of alternatives, and only the first, matches.get(0), is
		// acted on. The greeting line is hidden before verifyCommand runs, and verifyCommand may
		// show its own reply in it.
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK) {
			ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			edittext.setVisibility(View.VISIBLE);
			text.setText("");
			text.setVisibility(View.GONE);
			verifyCommand(matches.get(0));
		} else if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
			// Contact pick. The returned URI names one contact row, and its _ID is then used to
			// query the phone-number table for that contact.
			text.setText("");
			text.setVisibility(View.GONE);
			Uri contactData = data.getData();
			// managedQuery hands the cursor to the activity to manage, so it is not closed here.
			// cphon below comes straight from the content resolver and is closed once read.
			// moveToFirst is false for an empty result, and nothing changes in that case.
			Cursor c = managedQuery(contactData, null, null, null, null);
			if (c.moveToFirst()) {
				String phoneNumber = null;
				String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

				Cursor cphon = getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
				// Each number of the contact overwrites the one before, so a contact with three
				// numbers yields the third in cursor order. With no numbers phoneNumber stays null
				// and the field below is left empty, which the dial commands answer with their
				// please-select reply.
				while (cphon.moveToNext()) {
					phoneNumber = cphon.getString(cphon.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				cphon.close();

				// The number is parked in edittext for a later dial command. Most verifyCommand
				// branches overwrite edittext with their own phrase, while the dial branches read
				// it without writing, so the number survives only until some other command runs.
				edittext.setText(phoneNumber);

			}

		}

		// Passed to the superclass for every result, handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Dispatches one phrase by walking the chain from top to bottom: the first test that passes
	 * wins, and the rest are skipped. String.matches must match the whole string, hence the .* on
	 * each side, and \b stops a keyword from matching inside a longer word. Matching is
	 * case-sensitive. For example, "open camera app" fails every test above the camera branch,
	 * enters it, and its app sub-branch then looks for an installed app labelled camera.
	 */
	public void verifyCommand(String str) {
		// The contact branches speak and show the reply, then start the picker with PICK_CONTACT.
		// The chosen number reaches edittext later, through onActivityResult.
		if (str.matches(".*\\bcontacts\\b.*")) {
			edittext.setText(str);
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			String rep = "Phone book has been opened and select the contact";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			startActivityForResult(intent, PICK_CONTACT);
		} else if (str.matches(".*\\bmobile contacts\\b.*")) {
			edittext.setText(str);
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			String rep = "Phone book has been opened and select the contact";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			startActivityForResult(intent, PICK_CONTACT);
		} else if (str.matches(".*\\bcontact\\b.*")) {
			edittext.setText(str);
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			String rep = "Phone book has been opened and select the contact";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			startActivityForResult(intent, PICK_CONTACT);
		} else if (str.matches(".*\\bphone book\\b.*")) {
			edittext.setText(str);
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			String rep = "Phone book has been opened and select the contact";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			startActivityForResult(intent, PICK_CONTACT);
		} else if (str.matches(".*\\bphone number\\b.*")) {
			edittext.setText(str);
			String rep ="Please wait it has been checking into google";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			// A phrase with "phone number" becomes a web search of the whole phrase.
			// ACTION_WEB_SEARCH takes the text from the "query" extra, the same key as
			// SearchManager.QUERY.
			Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
			intent.putExtra("query", str);
			startActivity(intent);
		} else if (str.matches(".*\\bmobile numbers\\b.*")) {
			edittext.setText(str);
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			String rep = "Phone book has been opened and select the contact";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			startActivityForResult(intent, PICK_CONTACT);
		} else if (str.matches(".*\\bphone numbers\\b.*")) {
			edittext.setText(str);
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			String rep = "Phone book has been opened and select the contact";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			startActivityForResult(intent, PICK_CONTACT);
		}  else if (str.matches(".*\\bmobile number\\b.*")) {
			edittext.setText(str);
			String rep = "Please wait it has been checking into google";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
			intent.putExtra("query", str);
			startActivity(intent);
		}else if (str.matches(".*\\bnumbers\\b.*")) {
			edittext.setText(str);
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			String rep = "Phone book has been opened and select the contact";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			startActivityForResult(intent, PICK_CONTACT);
		} else if (str.equals(".*\\bcall\\b.*")) {
			String number = edittext.getText().toString();
			if (number.length() > 0) {

				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + number));
				String rep = "Please Wait";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				text.setVisibility(View.VISIBLE);
				startActivity(callIntent);

			} else {
				text.setText("please select the phone no. first.");
				text.setVisibility(View.VISIBLE);
				tts.speak("please select the phone number first", TextToSpeech.QUEUE_FLUSH, null);
			}
		} else if (str.equals("dial")) {
			// equals needs the whole phrase to be exactly "dial". The number comes from edittext,
			// so after "open contacts" and a pick, saying "dial" calls that contact. ACTION_CALL
			// places the call without showing the dialer and needs the CALL_PHONE permission. An
			// empty field gets the please-select reply instead.
			String number = edittext.getText().toString();
			if (number.length() > 0) {

				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + number));
				String rep = "Please Wait";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				text.setVisibility(View.VISIBLE);
				startActivity(callIntent);

			} else {
				text.setText("please select the phone no. first.");
				text.setVisibility(View.VISIBLE);
				tts.speak("please select the phone number first", TextToSpeech.QUEUE_FLUSH, null);
			}
		} else if (str.equals("call the number")) {
			String number = edittext.getText().toString();
			if (number.length() > 0) {

				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + number));
				String rep = "Please Wait";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				text.setVisibility(View.VISIBLE);
				startActivity(callIntent);

			} else {
				text.setText("please select the phone no. first.");
				text.setVisibility(View.VISIBLE);
				tts.speak("please select the phone number first", TextToSpeech.QUEUE_FLUSH, null);
			}

		} else if (str.equals("dial the number")) {
			String number = edittext.getText().toString();
			if (number.length() > 0) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + number));
				String rep = "Please Wait";
				text.setText(rep);
				text.setVisibility(View.VISIBLE);
				startActivity(callIntent);
			} else {
				text.setText("please select the phone no. first.");
				text.setVisibility(View.VISIBLE);
				tts.speak("please select the phone number first", TextToSpeech.QUEUE_FLUSH, null);
			}
		} else if (str.equals("hi") || str.equals("hello")) {
			// The small-talk replies use equals, so only the exact lowercase phrase with nothing
			// around it matches. "hello" does; "hello there" falls through to the later tests.
			edittext.setText(str);
			String rep = "Welcome, Happy to See You";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		} else if (str.equals("good evening")) {
			edittext.setText(str);
			String rep = "Hope your day is going well";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		} else if (str.equals("good morning")) {
			edittext.setText(str);
			String rep = "Have a nice day";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		} else if (str.equals("good night")) {
			edittext.setText(str);
			String rep = "Sweet Dreams";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			// speak only queues the utterance and returns, so finish() follows at once without
			// waiting for the reply to be heard.
			finish();
		} else if (str.equals("good afternoon")) {
			edittext.setText(str);
			String rep = "Hope your day is going well";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		} else if (str.equals("thank you")) {
			edittext.setText(str);
			String rep = "welocome";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		}
	 else if (str.matches(".*\\bdial pad\\b.*")) {
			edittext.setText(str);
			String rep = "Dial pad is open";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			// ACTION_DIAL opens the dialer with no number filled in and places no call, unlike the
			// ACTION_CALL used by the dial commands.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			startActivity(intent);
		} else if (str.matches(".*\\bcall log\\b.*")) {
			edittext.setText(str);
			String rep = "call log is open";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			// Viewing the CallLog content type opens the system call history. The other call-log
			// phrases below run these same steps.
			Intent showCallLog = new Intent();
			showCallLog.setAction(Intent.ACTION_VIEW);
			showCallLog.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
			startActivity(showCallLog);
		} else if (str.matches(".*\\bcall history\\b.*")) {
			edittext.setText(str);
			String rep = "call log is open";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			Intent showCallLog = new Intent();
			showCallLog.setAction(Intent.ACTION_VIEW);
			showCallLog.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
			startActivity(showCallLog);
		} else if (str.matches(".*\\bcall list\\b.*")) {
			edittext.setText(str);
			String rep = "call log is open";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			Intent showCallLog = new Intent();
			showCallLog.setAction(Intent.ACTION_VIEW);
			showCallLog.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
			startActivity(showCallLog);
		} else if (str.matches(".*\\bincoming calls\\b.*")) {
			edittext.setText(str);
			String rep = "call log is open";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			Intent showCallLog = new Intent();
			showCallLog.setAction(Intent.ACTION_VIEW);
			showCallLog.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
			startActivity(showCallLog);
		} else if (str.matches(".*\\boutgoing calls\\b.*")) {
			edittext.setText(str);
			String rep = "call log is open";
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			Intent showCallLog = new Intent();
			showCallLog.setAction(Intent.ACTION_VIEW);
			showCallLog.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
			startActivity(showCallLog);
		} else if (str.matches(".*\\bmissed calls\\b.*")) {
			edittext.setText(str);
			String rep = "call log is open";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			Intent showCallLog = new Intent();
			showCallLog.setAction(Intent.ACTION_VIEW);
			showCallLog.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
			startActivity(showCallLog);
		} else if (str.matches(".*\\bdialed calls\\b.*")) {
			edittext.setText(str);
			String rep = "call log is open";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			Intent showCallLog = new Intent();
			showCallLog.setAction(Intent.ACTION_VIEW);
			showCallLog.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
			startActivity(showCallLog);
		} else if (str.matches(".*\\binbox\\b.*")) {
			edittext.setText(str);
			String rep = "Messages are open";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			// ACTION_MAIN with the mms-sms directory type goes to whichever messaging app claims
			// that type.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setType("vnd.android-dir/mms-sms");
			startActivity(intent);
		} else if (str.matches(".*\\bmessages\\b.*")) {
			// A "messages" phrase that also names "application" or "app" is taken as a request to
			// open an installed app by its label. Any other "messages" phrase opens the messaging
			// app. Each sub-branch strips its own keyword before the lookup.
			if (str.matches(".*\\bapplication\\b.*")) {
				// Builds the app name by deleting the keyword, then "open", then "the", each
				// together with the whitespace around it. "open the messages app" loses " app" to
				// give "open the messages", then "open " to give "the messages", then "the " to
				// give "messages".
				String packname = null;
				edittext.setText(str);
				String remove = "\\s*\\bapplication\\b\\s*";
				String s = str.replaceAll(remove, "");
				String remove1 = "\\s*\\bopen\\b\\s*";
				str = s.replaceAll(remove1, "");
				String remove2 = "\\s*\\bthe\\b\\s*";
				String string = str.replaceAll(remove2, "");

				// Label and name are compared with all whitespace removed and case ignored, so
				// "voice recorder" matches a label "Voice Recorder", because both become
				// voicerecorder. The loop does not stop at a hit: a later app with the same label
				// overwrites packname, and the reply is spoken again. If installapps is empty the
				// loop never runs, and string keeps its spaces for the store search.
				for (int i = 0; i < installapps.size(); i++) {
					PInfo pi = installapps.get(i);
					string = string.replaceAll("\\s", "");
					String appnam = pi.appname.replaceAll("\\s", "");
					if (appnam.equalsIgnoreCase(string)) {
						packname = pi.pname;
						tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				// A found package is launched through its launch intent, which getInstalledApps
				// required every listed package to have. With no match, the stripped name is
				// searched in the store instead.
				if (packname != null) {
					Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packname);
					startActivity(LaunchIntent);
				} else {
					text.setText("App is not installed, checking in playstore");
					text.setVisibility(View.VISIBLE);
					tts.speak("App is not installed, checking in playstore", TextToSpeech.QUEUE_FLUSH, null);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + string
							+ "&hl=en"));
					startActivity(intent);
				}
			} else if (str.matches(".*\\bapp\\b.*")) {
				// Same lookup as the application sub-branch above, with "app" as the stripped
				// keyword.
				String packname = null;
				edittext.setText(str);
				String remove = "\\s*\\bapp\\b\\s*";
				String s = str.replaceAll(remove, "");
				String remove1 = "\\s*\\bopen\\b\\s*";
				str = s.replaceAll(remove1, "");
				String remove2 = "\\s*\\bthe\\b\\s*";
				String string = str.replaceAll(remove2, "");

				for (int i = 0; i < installapps.size(); i++) {
					PInfo pi = installapps.get(i);
					string = string.replaceAll("\\s", "");
					String appnam = pi.appname.replaceAll("\\s", "");
					if (appnam.equalsIgnoreCase(string)) {
						packname = pi.pname;
						tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				if (packname != null) {
					Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packname);
					startActivity(LaunchIntent);
				} else {
					text.setText("App is not installed, checking in playstore");
					text.setVisibility(View.VISIBLE);
					tts.speak("App is not installed, checking in playstore", TextToSpeech.QUEUE_FLUSH, null);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + string
							+ "&hl=en"));
					startActivity(intent);
				}
			} else {
				edittext.setText(str);
				String rep = "Messages are open";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				text.setVisibility(View.VISIBLE);
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setType("vnd.android-dir/mms-sms");
				startActivity(intent);
			}
		} else if (str.matches(".*\\bmessage\\b.*")) {
			// The singular "message" branch repeats the "messages" branch and is reached only when
			// the "messages" test did not match.
			if (str.matches(".*\\bapplication\\b.*")) {
				String packname = null;
				edittext.setText(str);
				String remove = "\\s*\\bapplication\\b\\s*";
				String s = str.replaceAll(remove, "");
				String remove1 = "\\s*\\bopen\\b\\s*";
				str = s.replaceAll(remove1, "");
				String remove2 = "\\s*\\bthe\\b\\s*";
				String string = str.replaceAll(remove2, "");

				for (int i = 0; i < installapps.size(); i++) {
					PInfo pi = installapps.get(i);
					string = string.replaceAll("\\s", "");
					String appnam = pi.appname.replaceAll("\\s", "");
					if (appnam.equalsIgnoreCase(string)) {
						packname = pi.pname;
						tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				if (packname != null) {
					Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packname);
					startActivity(LaunchIntent);
				} else {
					text.setText("App is not installed, checking in playstore");
					text.setVisibility(View.VISIBLE);
					tts.speak("App is not installed, checking in playstore", TextToSpeech.QUEUE_FLUSH, null);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + string
							+ "&hl=en"));
					startActivity(intent);
				}
			} else if (str.matches(".*\\bapp\\b.*")) {
				String packname = null;
				edittext.setText(str);
				String remove = "\\s*\\bapp\\b\\s*";
				String s = str.replaceAll(remove, "");
				String remove1 = "\\s*\\bopen\\b\\s*";
				str = s.replaceAll(remove1, "");
				String remove2 = "\\s*\\bthe\\b\\s*";
				String string = str.replaceAll(remove2, "");

				for (int i = 0; i < installapps.size(); i++) {
					PInfo pi = installapps.get(i);
					string = string.replaceAll("\\s", "");
					String appnam = pi.appname.replaceAll("\\s", "");
					if (appnam.equalsIgnoreCase(string)) {
						packname = pi.pname;
						tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				if (packname != null) {
					Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packname);
					startActivity(LaunchIntent);
				} else {
					text.setText("App is not installed, checking in playstore");
					text.setVisibility(View.VISIBLE);
					tts.speak("App is not installed, checking in playstore", TextToSpeech.QUEUE_FLUSH, null);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + string
							+ "&hl=en"));
					startActivity(intent);
				}
			} else {
				edittext.setText(str);
				String rep = "Messages are open";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				text.setVisibility(View.VISIBLE);
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setType("vnd.android-dir/mms-sms");
				startActivity(intent);
			}
		} else if (str.matches(".*\\bfacebook\\b.*")) {
			edittext.setText(str);
			String rep = "please wait facebook has been open";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			try {

				// The intent names one component of the social app directly. If that app or
				// activity is absent, startActivity throws and the catch opens the login web page
				// instead.
				Intent intent = new Intent(Intent.CATEGORY_LAUNCHER);
				intent.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
				startActivity(intent);

			} catch (Exception e) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/login.php"));
				startActivity(intent);
			}
		} else if (str.equalsIgnoreCase("whatsapp") || str.matches(".*\\bwhatsapp\\b.*") || str.matches(".*\\bWhatsApp\\b.*") || str.matches(".*\\bwhat\\b.*")) {
			// The tests also accept the word "what", and they come before the weather, arithmetic
			// and app tests, so a phrase such as "what is the weather" is handled here. matches is
			// case-sensitive, hence the separate mixed-case pattern.
			edittext.setText(str);
			String rep = "please wait Whatsapp has been open";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			try {

				// getLaunchIntentForPackage returns null when the package is not installed.
				// startActivity(null) then throws, and the catch opens the website.
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
				startActivity(intent);

			} catch (Exception e) {

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.whatsapp.com"));
				startActivity(intent);
			}
		} else if (str.matches(".*\\bfb\\b.*")) {
			// Short form with the same direct launch and web fallback as the branch above.
			edittext.setText(str);
			String rep = "please wait  facebook has been opened";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			try {
				Intent intent = new Intent(Intent.CATEGORY_LAUNCHER);
				intent.setClassName("com.facebook.katana", "com.facebook.katana.LoginActivity");
				startActivity(intent);
			} catch (Exception e) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/login.php"));
				startActivity(intent);

			}
		} else if (str.matches(".*\\bgmail\\b.*")) {
			// Opens a fixed sign-in address through ACTION_VIEW; the rest of the phrase is not
			// used.
			edittext.setText(str);
			String rep = "please wait gmail has been opened";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			Uri u = Uri.parse("https://accounts.google.com/ServiceLogin?service=mail&passive=true&rm=false&continue=https%3A%2F%2Fmail.google.com%2Fmail%2F&ss=1&scc=1&ltmpl=default&ltmplcache=2&hl=en&emr=1&elo=1");
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(u);
			startActivity(i);

		} else if (str.matches(".*\\bgoogle\\b.*")) {
			// Within the google branch, the maps and play phrases get their own pages, and any
			// other phrase opens the search home page.
			if (str.matches(".*\\bgoogle maps\\b.*")) {
				edittext.setText(str);
				String rep = "please wait";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				Uri u = Uri.parse("https://maps.google.co.in/");
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(u);
				startActivity(i);
			} else if (str.matches(".*\\bgoogle map\\b.*")) {
				edittext.setText(str);
				String rep = "please wait";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				Uri u = Uri.parse("https://maps.google.co.in/");
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(u);
				startActivity(i);
			} else if (str.matches(".*\\bgoogle play\\b.*")) {
				edittext.setText(str);
				String rep = "please wait";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				text.setVisibility(View.VISIBLE);
				Uri u = Uri.parse("https://play.google.com/store?hl=en&tab=w8");
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(u);
				startActivity(i);
			} else {
				edittext.setText(str);
				String rep = "please wait google has been opened";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				text.setVisibility(View.VISIBLE);
				Uri u = Uri.parse("https://www.google.co.in/");
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(u);
				startActivity(i);
			}
		} else if (str.matches(".*\\byahoo\\b.*")) {
			// This branch and the site branches after it, up to and including the channel page,
			// each open one fixed web address and ignore the other words of the phrase.
			edittext.setText(str);
			String rep = "please wait yahoo has been opened";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			Uri u = Uri.parse("https://in.yahoo.com/");
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(u);
			startActivity(i);
		} else if (str.matches(".*\\byahoo mail\\b.*")) {
			edittext.setText(str);
			String rep = "please wait yahoo mail has been opened";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			Uri u = Uri.parse("https://login.yahoo.com/config/mail?&.src=ym&.intl=in");
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(u);
			startActivity(i);
		} else if (str.matches(".*\\byahoomail\\b.*")) {
			edittext.setText(str);
			String rep = "please wait yahoomail has been open";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			Uri u = Uri.parse("https://login.yahoo.com/config/mail?&.src=ym&.intl=in");
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(u);
			startActivity(i);
	} else if (str.matches(".*\\btwitter\\b.*")) {
		edittext.setText(str);
		String rep = "please wait twitter has been opened";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Uri u = Uri.parse("https://twitter.com/");
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(u);
		startActivity(i);
	} else if (str.matches(".*\\brediff mail\\b.*")) {
		edittext.setText(str);
		String rep = "please wait reduff mail has been opened";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Uri u = Uri.parse("http://login.rediff.com/cgi-bin/login.cgi");
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(u);
		startActivity(i);
	} else if (str.matches(".*\\brediffmail\\b.*")) {
		edittext.setText(str);
		String rep = "please wait rediff mail has been opened";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Uri u = Uri.parse("http://login.rediff.com/cgi-bin/login.cgi");
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(u);
		startActivity(i);
	} else if (str.matches(".*\\bhot mail\\b.*")) {
		edittext.setText(str);
		String rep = "please wait hot mail has been open";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Uri u = Uri.parse("https://login.live.com/login.srf?wa=wsignin1.0&rpsnv=12&ct=1399271451&rver=6.4.6456.0&wp=MBI&wreply=http:%2F%2Fmail.live.com%2Fin&lc=1033&id=64855&mkt=en-in&cbcxt=mai&snsc=1");
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(u);
		startActivity(i);
	} else if (str.matches(".*\\bhotmail\\b.*")) {
		edittext.setText(str);
		String rep = "please wait hot mail has been open";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Uri u = Uri.parse("https://login.live.com/login.srf?wa=wsignin1.0&rpsnv=12&ct=1399271451&rver=6.4.6456.0&wp=MBI&wreply=http:%2F%2Fmail.live.com%2Fin&lc=1033&id=64855&mkt=en-in&cbcxt=mai&snsc=1");
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(u);
		startActivity(i);
	} else if (str.matches(".*\\byoutube\\b.*")) {
		edittext.setText(str);
		String rep = "please wait you tube has been opened";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		String youtubelink = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubelink));
		startActivity(intent);
	} else if (str.matches(".*\\bvideos\\b.*")) {
		edittext.setText(str);
		String rep = "please wait it has been opened";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		String youtubelink = "https://www.youtube.com/results?search_query=";
		// The whole phrase, spaces included, is appended to the results address as the search
		// query.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubelink + str));
		startActivity(intent);
    } else if (str.matches(".*\\bvideo\\b.*")) {
		if (str.matches(".*\\bvideo player\\b.*")) {
			edittext.setText(str);
			String rep = "Video Player has been opened";
			Cursor videoCursor = managedQuery(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
					null, null, MediaStore.Video.VideoColumns.TITLE);
			// moveToPosition(1) selects the second row of the video list in title order, not the
			// first. Its _ID is appended to the media URI to view that single video; with fewer
			// than two videos id stays null and the sorry reply below is given.
			String id = videoCursor.moveToPosition(1) ? videoCursor.getString(videoCursor
					.getColumnIndex(MediaStore.Video.VideoColumns._ID)) : null;
			Uri movieurl = Uri.withAppendedPath(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
			// The URI is shown first and is replaced by the sorry reply when id is null.
			text.setText(movieurl.toString());
			if (id != null) {
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				Intent intent = new Intent(Intent.ACTION_VIEW, movieurl);
				startActivity(intent);
			} else {
				String rep1 = "Sorry, can not be open video player";
				text.setText(rep1);
				text.setVisibility(View.VISIBLE);
				tts.speak(rep1, TextToSpeech.QUEUE_FLUSH, null);
			}
		} else {
			// Without "video player", a video phrase is first tried as an app name and otherwise
			// searched on the video site using the whole phrase.
			if (str.matches(".*\\bapplication\\b.*")) {
				String packname = null;
				edittext.setText(str);
				String remove = "\\s*\\bapplication\\b\\s*";
				String s = str.replaceAll(remove, "");
				String remove1 = "\\s*\\bopen\\b\\s*";
				str = s.replaceAll(remove1, "");
				String remove2 = "\\s*\\bthe\\b\\s*";
				String string = str.replaceAll(remove2, "");

				for (int i = 0; i < installapps.size(); i++) {
					PInfo pi = installapps.get(i);
					string = string.replaceAll("\\s", "");
					String appnam = pi.appname.replaceAll("\\s", "");
					if (appnam.equalsIgnoreCase(string)) {
						packname = pi.pname;
						tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH,
								null);
					}
				}
				if (packname != null) {
					Intent LaunchIntent = getPackageManager()
							.getLaunchIntentForPackage(packname);
					startActivity(LaunchIntent);
				} else {
					text.setText("App is not installed, checking in playstore");
					text.setVisibility(View.VISIBLE);
					tts.speak("App is not installed, checking in playstore",
							TextToSpeech.QUEUE_FLUSH, null);
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/search?q="
									+ string + "&hl=en"));
					startActivity(intent);
				}
			} else if (str.matches(".*\\bapp\\b.*")) {
				String packname = null;
				edittext.setText(str);
				String remove = "\\s*\\bapp\\b\\s*";
				String s = str.replaceAll(remove, "");
				String remove1 = "\\s*\\bopen\\b\\s*";
				str = s.replaceAll(remove1, "");
				String remove2 = "\\s*\\bthe\\b\\s*";
				String string = str.replaceAll(remove2, "");

				for (int i = 0; i < installapps.size(); i++) {
					PInfo pi = installapps.get(i);
					string = string.replaceAll("\\s", "");
					String appnam = pi.appname.replaceAll("\\s", "");
					if (appnam.equalsIgnoreCase(string)) {
						packname = pi.pname;
						tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH,
								null);
					}
				}
				if (packname != null) {
					Intent LaunchIntent = getPackageManager()
							.getLaunchIntentForPackage(packname);
					startActivity(LaunchIntent);
				} else {
					text.setText("App is not installed, checking in playstore");
					text.setVisibility(View.VISIBLE);
					tts.speak("App is not installed, checking in playstore",
							TextToSpeech.QUEUE_FLUSH, null);
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/search?q="
									+ string + "&hl=en"));
					startActivity(intent);
				}
			} else {
				edittext.setText(str);
				String rep = "please wait it has been opened";
				tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
				text.setText(rep);
				String youtubelink = "https://www.youtube.com/results?search_query=";
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(youtubelink + str));
				startActivity(intent);
			}
		
	   }
	} else if (str.matches(".*\\bvideo songs\\b.*")) {
		edittext.setText(str);
		String rep = "please wait it has been opened";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		String youtubelink = "https://www.youtube.com/results?search_query=";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubelink
				+ str));
		startActivity(intent);
	} else if (str.matches(".*\\bvideo song\\b.*")) {
		edittext.setText(str);
		String rep = "please wait it has been opened";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		String youtubelink = "https://www.youtube.com/results?search_query=";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubelink
				+ str));
		startActivity(intent);
	
	} else if (str.matches(".*\\bcamera\\b.*")) {
		// With "application" or "app", a camera phrase is an app lookup as in the messages branch;
		// otherwise the capture screen opens.
		if (str.matches(".*\\bapplication\\b.*")) {
			String packname = null;
			edittext.setText(str);
			String remove = "\\s*\\bapplication\\b\\s*";
			String s = str.replaceAll(remove, "");
			String remove1 = "\\s*\\bopen\\b\\s*";
			str = s.replaceAll(remove1, "");
			String remove2 = "\\s*\\bthe\\b\\s*";
			String string = str.replaceAll(remove2, "");

			for (int i = 0; i < installapps.size(); i++) {
				PInfo pi = installapps.get(i);
				string = string.replaceAll("\\s", "");
				String appnam = pi.appname.replaceAll("\\s", "");
				if (appnam.equalsIgnoreCase(string)) {
					packname = pi.pname;
					tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH, null);
				}
			}
			if (packname != null) {
				Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packname);
				startActivity(LaunchIntent);
			} else {
				text.setText("App is not installed, checking in playstore");
				text.setVisibility(View.VISIBLE);
				tts.speak("App is not installed, checking in playstore", TextToSpeech.QUEUE_FLUSH, null);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + string
						+ "&hl=en"));
				startActivity(intent);
			}
		} else if (str.matches(".*\\bapp\\b.*")) {
			String packname = null;
			edittext.setText(str);
			String remove = "\\s*\\bapp\\b\\s*";
			String s = str.replaceAll(remove, "");
			String remove1 = "\\s*\\bopen\\b\\s*";
			str = s.replaceAll(remove1, "");
			String remove2 = "\\s*\\bthe\\b\\s*";
			String string = str.replaceAll(remove2, "");

			for (int i = 0; i < installapps.size(); i++) {
				PInfo pi = installapps.get(i);
				string = string.replaceAll("\\s", "");
				String appnam = pi.appname.replaceAll("\\s", "");
				if (appnam.equalsIgnoreCase(string)) {
					packname = pi.pname;
					tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH, null);
				}
			}
			if (packname != null) {
				Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packname);
				startActivity(LaunchIntent);
			} else {
				text.setText("App is not installed, checking in playstore");
				text.setVisibility(View.VISIBLE);
				tts.speak("App is not installed, checking in playstore", TextToSpeech.QUEUE_FLUSH, null);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + string
						+ "&hl=en"));
				startActivity(intent);
			}
		} else {
			edittext.setText(str);
			String rep = "please wait it's open....";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
			// Started with startActivity rather than startActivityForResult, so a photo taken
			// there is not returned to this activity.
			Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivity(i);
		}
	} else if (str.matches(".*\\bcam\\b.*")) {
		edittext.setText(str);
		String rep = "camera has been open";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
		startActivity(i);
	} else if (str.matches(".*\\bgallery\\b.*")) {
		edittext.setText(str);
		String rep = "gallery has been open";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		// ACTION_PICK on the images collection opens a picker. It is started without a result
		// request, so the chosen image is not delivered back here.
		Intent i = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		i.setType("image/*");
		startActivity(i);
	} else if (str.matches(".*\\bimages\\b.*")) {
		edittext.setText(str);
		String rep = "please wait, it has been open";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		// The raw phrase is inserted twice, as the q and oq query values; the other parameters
		// stay fixed.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&source=hp&biw=1242&bih=612&q="
						+ str + "&oq="+ str +  "&gs_l=img.12..0l10.956.4372.0.5843.6.6.0.0.0.0.194.612.5j1.6.0....0...1ac.1.42.img..0.6.601.ilS5rFCyY9M"));
		startActivity(intent);
	} else if (str.matches(".*\\bphotos\\b.*")) {
		edittext.setText(str);
		String rep = "please wait, it has been open";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&source=hp&biw=1242&bih=612&q="
						+ str + "&oq="+ str +  "&gs_l=img.12..0l10.956.4372.0.5843.6.6.0.0.0.0.194.612.5j1.6.0....0...1ac.1.42.img..0.6.601.ilS5rFCyY9M"));
		startActivity(intent);
	} else if (str.matches(".*\\bpictures\\b.*")) {
		edittext.setText(str);
		String rep = "please wait it's open....";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&source=hp&biw=1242&bih=612&q="
						+ str + "&oq="+ str +  "&gs_l=img.12..0l10.956.4372.0.5843.6.6.0.0.0.0.194.612.5j1.6.0....0...1ac.1.42.img..0.6.601.ilS5rFCyY9M"));
		startActivity(intent);

	} else if (str.matches(".*\\bpics\\b.*")) {
		edittext.setText(str);
		String rep = "please wait it's open....";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&source=hp&biw=1242&bih=612&q="
						+ str + "&oq="+ str +  "&gs_l=img.12..0l10.956.4372.0.5843.6.6.0.0.0.0.194.612.5j1.6.0....0...1ac.1.42.img..0.6.601.ilS5rFCyY9M"));
		startActivity(intent);
	
	} else if (str.matches(".*\\bwallpapers\\b.*")) {
		edittext.setText(str);
		String rep = "please wait it's open....";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.co.in/search?hl=en&site=imghp&tbm=isch&source=hp&biw=1242&bih=612&q="
						+ str + "&oq="+ str +  "&gs_l=img.12..0l10.956.4372.0.5843.6.6.0.0.0.0.194.612.5j1.6.0....0...1ac.1.42.img..0.6.601.ilS5rFCyY9M"));
		startActivity(intent);
	
	} else if (str.matches(".*\\bweather\\b.*")) {
		edittext.setText(str);
		// Filler words are deleted in a fixed order, each with the whitespace around it, and what
		// is left is taken as the city. "weather in London" loses "weather " to give "in London",
		// then "in " to give "London". Spaces between the remaining words stay, so "weather for
		// new york" ends as "new york".
		String remove = "\\s*\\bweather\\b\\s*";
		String s = str.replaceAll(remove, "");
		String remove1 = "\\s*\\bcondition\\b\\s*";
		String s2 = s.replaceAll(remove1, "");
		String rem = "\\s*\\bin\\b\\s*";
		String s3 = s2.replaceAll(rem, "");
		String rem1 = "\\s*\\bfor\\b\\s*";
		String s4 = s3.replaceAll(rem1, "");
		String rem2 = "\\s*\\bon\\b\\s*";
		String s5 = s4.replaceAll(rem2, "");
		String rem3 = "\\s*\\bof\\b\\s*";
		String s6 = s5.replaceAll(rem3, "");
		String rem4 = "\\s*\\bthe\\b\\s*";
		String s7 = s6.replaceAll(rem4, "");
		String rem5 = "\\s*\\bpresent\\b\\s*";
		String s8 = s7.replaceAll(rem5, "");
		String rem6 = "\\s*\\bcurrent\\b\\s*";
		String cityName = s8.replaceAll(rem6, "");
		// An empty remainder, as with "current weather", means no city was named. The city then
		// comes from reverse-geocoding the newest last-known fix. cityName stays "Not Found" if
		// there is no fix, or the geocoder returns no address or throws IOException.
		if (cityName.length() == 0) {
			cityName = "Not Found";
			Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
			android.location.Location loc = getLastBestLocation();
			List<Address> addresses;
			try {
				addresses = gcd.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
				if (addresses.size() > 0) {
					cityName = addresses.get(0).getLocality();
					System.out.println(cityName);
				}
			} catch (IOException | NullPointerException e) {
				e.printStackTrace();
			}
		}
		// The lookup runs in the background. The panel, or the no-data message, appears in
		// onPostExecute.
		task = new JSONWeatherTask();
		task.execute(cityName);
	} else if (str.matches(".*\\bclimate\\b.*")) {
		// Same city extraction and lookup as the weather branch, with "climate" as the first word
		// stripped.
		edittext.setText(str);
		String remove = "\\s*\\bclimate\\b\\s*";
		String s = str.replaceAll(remove, "");
		String remove1 = "\\s*\\bcondition\\b\\s*";
		String s2 = s.replaceAll(remove1, "");
		String rem = "\\s*\\bin\\b\\s*";
		String s3 = s2.replaceAll(rem, "");
		String rem1 = "\\s*\\bfor\\b\\s*";
		String s4 = s3.replaceAll(rem1, "");
		String rem2 = "\\s*\\bon\\b\\s*";
		String s5 = s4.replaceAll(rem2, "");
		String rem3 = "\\s*\\bof\\b\\s*";
		String s6 = s5.replaceAll(rem3, "");
		String rem4 = "\\s*\\bthe\\b\\s*";
		String s7 = s6.replaceAll(rem4, "");
		String rem5 = "\\s*\\bpresent\\b\\s*";
		String s8 = s7.replaceAll(rem5, "");
		String rem6 = "\\s*\\bcurrent\\b\\s*";
		String cityName = s8.replaceAll(rem6, "");
		if (cityName.length() == 0) {
			cityName = "Not Found";
			Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
			android.location.Location loc = getLastBestLocation();
			List<Address> addresses;
			try {
				addresses = gcd.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
				if (addresses.size() > 0) {
					cityName = addresses.get(0).getLocality();
					System.out.println(cityName);
				}
			} catch (IOException | NullPointerException e) {
				e.printStackTrace();
			}
		}

		task = new JSONWeatherTask();
		task.execute(cityName);
	} else if (str.matches(".*\\bmultiply\\b.*")) {
		edittext.setText(str);
		// The first and last space-separated tokens are the operands and everything between them
		// is ignored. So "12 plus 5" gives 17.0 and "3 multiplied by 4" gives 12.0. A phrase
		// with no space, or an operand that isNumeric does not take ("12a", "+", a word, the
		// empty token after a trailing space), gets the reply below.
		int i = str.indexOf(' ');
		if (i < 0 || !isNumeric(str.substring(0, i)) || !isNumeric(str.substring(str.lastIndexOf(" ") + 1))) {
			String rep = "I did not understand, you can give numeric values only";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		} else {
			double firstdigit = Double.parseDouble(str.substring(0, i));
			double lastdigit = Double.parseDouble(str
					.substring(str.lastIndexOf(" ") + 1));
			// String.valueOf on a double gives a form such as "12.0", and that text is both shown
			// and spoken.
			String rep = String.valueOf(firstdigit * lastdigit);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		}
	} else if (str.matches(".*\\bmultiplied\\b.*")) {
		edittext.setText(str);
		int i = str.indexOf(' ');
		if (i < 0 || !isNumeric(str.substring(0, i))
				|| !isNumeric(str.substring(str.lastIndexOf(" ") + 1))) {
			String rep = "I did not understand, you can give numeric values only";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		} else {
			double firstdigit = Double.parseDouble(str.substring(0, i));
			double lastdigit = Double.parseDouble(str
					.substring(str.lastIndexOf(" ") + 1));
			String rep = String.valueOf(firstdigit * lastdigit);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		}
	} else if (str.matches(".*\\bdivided by\\b.*")) {
		edittext.setText(str);
		int i = str.indexOf(' ');
		if (i < 0 || !isNumeric(str.substring(0, i)) || !isNumeric(str.substring(str.lastIndexOf(" ") + 1))) {
			String rep = "I did not understand, you can give numeric values only";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		} else {
			double firstdigit = Double.parseDouble(str.substring(0, i));
			double lastdigit = Double.parseDouble(str.substring(str.lastIndexOf(" ") + 1));
			// Double division does not throw on zero: "8 divided by 0" gives "Infinity", and "0
			// divided by 0" gives "NaN".
			String rep = String.valueOf(firstdigit / lastdigit);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		}
	} else if (str.matches(".*\\bplus\\b.*")) {
		// Operands can be signed or in exponent form, as isNumeric accepts them, so "-2 plus 5"
		// gives 3.0 and "1e3 plus 1" gives 1001.0.
		edittext.setText(str);
		int i = str.indexOf(' ');
		if (i < 0 || !isNumeric(str.substring(0, i))
				|| !isNumeric(str.substring(str.lastIndexOf(" ") + 1))) {
			String rep = "I did not understand, you can give numeric values only";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		} else {

			double firstdigit = Double.parseDouble(str.substring(0, i));
			double lastdigit = Double.parseDouble(str.substring(str.lastIndexOf(" ") + 1));
			String rep = String.valueOf(firstdigit + lastdigit);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		}
	} else if (str.matches(".*\\bminus\\b.*")) {
		// The first operand minus the last: "10 minus 4" gives 6.0, and "5 minus -2" gives 7.0.
		edittext.setText(str);
		int i = str.indexOf(' ');
		if (i < 0 || !isNumeric(str.substring(0, i)) || !isNumeric(str.substring(str.lastIndexOf(" ") + 1))) {
			String rep = "I did not understand, you can give numeric values only";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		} else {

			double firstdigit = Double.parseDouble(str.substring(0, i));
			double lastdigit = Double.parseDouble(str.substring(str.lastIndexOf(" ") + 1));
			String rep = String.valueOf(firstdigit - lastdigit);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		}
	} else if (str.matches(".*\\bmodule\\b.*")) {
		edittext.setText(str);
		int i = str.indexOf(' ');
		if (i < 0 || !isNumeric(str.substring(0, i)) || !isNumeric(str.substring(str.lastIndexOf(" ") + 1))) {
			String rep = "I did not understand, you can give numeric values only";
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		} else {
			double firstdigit = Double.parseDouble(str.substring(0, i));
			double lastdigit = Double.parseDouble(str.substring(str.lastIndexOf(" ") + 1));
			// % on doubles keeps the sign of the first operand: "10 module 3" gives 1.0, "-10
			// module 3" gives -1.0, and a zero divisor gives NaN.
			String rep = String.valueOf(firstdigit % lastdigit);
			tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
			text.setText(rep);
			text.setVisibility(View.VISIBLE);
		}
	} else if (str.matches(".*\\balarm\\b.*")) {
		edittext.setText(str);
		// Opens the time picker in 24-hour mode. show returns without waiting, so the prompt is
		// spoken while the dialog is up. The alarm itself is created later in onTimeSetListener,
		// and only if a time is confirmed.
		openTimePickerDialog(true);
		tts.speak("set the time first for alarm", TextToSpeech.QUEUE_FLUSH, null);

	} else if (str.matches(".*\\bmusic player\\b.*")) {
		edittext.setText(str);
		String rep = "Music Player has been open";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		// MediaStore.INTENT_ACTION_MUSIC_PLAYER asks for whichever app handles the music-player
		// action.
		Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
		startActivity(intent);
	} else if (str.matches(".*\\baudio player\\b.*")) {
		edittext.setText(str);
		String rep = "audio Player has been open";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
		startActivity(intent);
	} else if (str.matches(".*\\bapplication\\b.*")) {
		// Top-level app lookup for phrases that reached here without an earlier keyword. "open the
		// calculator application" becomes "calculator" and is matched against installed labels as
		// in the messages branch.
		String packname = null;
		edittext.setText(str);
		String remove = "\\s*\\bapplication\\b\\s*";
		String s = str.replaceAll(remove, "");
		String remove1 = "\\s*\\bopen\\b\\s*";
		str = s.replaceAll(remove1, "");
		String remove2 = "\\s*\\bthe\\b\\s*";
		String string = str.replaceAll(remove2, "");

		for (int i = 0; i < installapps.size(); i++) {
			PInfo pi = installapps.get(i);
			string = string.replaceAll("\\s", "");
			String appnam = pi.appname.replaceAll("\\s", "");
			if (appnam.equalsIgnoreCase(string)) {
				packname = pi.pname;
				tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH, null);
			}
		}
		if (packname != null) {
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packname);
			startActivity(LaunchIntent);
		} else {
			text.setText("App is not installed, checking in playstore");
			text.setVisibility(View.VISIBLE);
			tts.speak("App is not installed, checking in playstore", TextToSpeech.QUEUE_FLUSH, null);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + string
					+ "&hl=en"));
			startActivity(intent);
		}
	} else if (str.matches(".*\\bapp\\b.*")) {
		// Same as the branch above, with "app" as the stripped keyword.
		String packname = null;
		edittext.setText(str);
		String remove = "\\s*\\bapp\\b\\s*";
		String s = str.replaceAll(remove, "");
		String remove1 = "\\s*\\bopen\\b\\s*";
		str = s.replaceAll(remove1, "");
		String remove2 = "\\s*\\bthe\\b\\s*";
		String string = str.replaceAll(remove2, "");

		for (int i = 0; i < installapps.size(); i++) {
			PInfo pi = installapps.get(i);
			string = string.replaceAll("\\s", "");
			String appnam = pi.appname.replaceAll("\\s", "");
			if (appnam.equalsIgnoreCase(string)) {
				packname = pi.pname;
				tts.speak("App has been open", TextToSpeech.QUEUE_FLUSH, null);
			}
		}
		if (packname != null) {
			Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(packname);
			startActivity(LaunchIntent);
		} else {
			text.setText("App is not installed, checking in playstore");
			text.setVisibility(View.VISIBLE);
			tts.speak("App is not installed, checking in playstore", TextToSpeech.QUEUE_FLUSH, null);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + string
					+ "&hl=en"));
			startActivity(intent);
		}
	} else if (str.matches(".*\\breminder\\b.*")) {
		edittext.setText(str);
		String rep = "please wait";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		// Starts ReminderActivity inside this app, using the application context.
		Intent intent = new Intent(getApplicationContext(),
				ReminderActivity.class);
		startActivity(intent);
	} else if (str.matches(".*\\bplay store\\b.*")) {
		edittext.setText(str);
		String rep = "please wait";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		Uri u = Uri.parse("https://play.google.com/store?hl=en&tab=w8");
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(u);
		startActivity(i);
	} else if (str.matches(".*\\bclose\\b.*")) {
		// close and shut down both end this activity right after queuing the spoken reply.
		edittext.setText(str);
		String rep = "please wait";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		finish();
	} else if (str.matches(".*\\bshut down\\b.*")) {
		edittext.setText(str);
		String rep = "please wait";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		finish();

	} else {
		edittext.setText(str);
		String rep = "It will be checking this into Youtube";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
		text.setText(rep);
		text.setVisibility(View.VISIBLE);
		// Phrases that match no test above become a search in the video app. setPackage limits the
		// search intent to that one package, and the whole phrase goes in the "query" extra.
		Intent i = new Intent(Intent.ACTION_SEARCH);
		i.setPackage("com.google.android.youtube");
		i.putExtra("query", str);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}
	}

	/**
	 * Returns whichever last-known fix is newer, GPS or network, and a missing fix counts as time
	 * 0. GPS at 1000 ms and network at 900 ms gives 100 > 0, so GPS is returned. Equal times,
	 * including both missing, return the network fix, which is null when neither exists. The
	 * weather branches catch the NullPointerException that a null result causes.
	 */
	private android.location.Location getLastBestLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		android.location.Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		android.location.Location locationNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		long GPSLocationTime = 0;
		if (null != locationGPS) {
			GPSLocationTime = locationGPS.getTime();
		}
		long NetLocationTime = 0;
		if (null != locationNet) {
			NetLocationTime = locationNet.getTime();
		}
		if (0 < GPSLocationTime - NetLocationTime) {
			return locationGPS;
		} else {
			return locationNet;
		}

	}

	/**
	 * Runs when a time is confirmed in the picker. The time is placed on today's date with seconds
	 * and milliseconds zeroed. If that is not after now it moves one day on, so at 14:30 a choice
	 * of 09:00 becomes 09:00 tomorrow.
	 */
	TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			Calendar calNow = Calendar.getInstance();
			Calendar calSet = (Calendar) calNow.clone();
			calSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calSet.set(Calendar.MINUTE, minute);
			calSet.set(Calendar.SECOND, 0);
			calSet.set(Calendar.MILLISECOND, 0);
			if (calSet.compareTo(calNow) <= 0) {
				calSet.add(Calendar.DATE, 1);
			}
			setAlarm(calSet, hourOfDay, minute);
		}
	};

	/**
	 * The picker opens at the current hour and minute, and its result goes to onTimeSetListener.
	 */
	private void openTimePickerDialog(boolean is24HourView) {
		Calendar calendar = Calendar.getInstance();
		TimePickerDialog timePickerDialog = new TimePickerDialog(this,
				onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), is24HourView);
		timePickerDialog.setTitle("Set Alarm Time");
		timePickerDialog.show();
	}

	/**
	 * ACTION_SET_ALARM asks the clock app to create an alarm for the given hour and minute, and
	 * EXTRA_SKIP_UI asks it to do so without showing its own screen. FLAG_ACTIVITY_NEW_TASK starts
	 * it in a task of its own.
	 */
	private void setAlarm(Calendar targetCal, int hours, int min) {
		Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(AlarmClock.EXTRA_MESSAGE, "Some message!");
		intent.putExtra(AlarmClock.EXTRA_HOUR, hours);
		intent.putExtra(AlarmClock.EXTRA_MINUTES, min);
		intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
		startActivity(intent);
		// For 7 and 30 the spoken text is "Alarm is set for 7andhours30minutes", with numbers and
		// words run together.
		String rep = "Alarm is set for " + hours + "andhours" + min + "minutes";
		tts.speak(rep, TextToSpeech.QUEUE_FLUSH, null);
	}

	/**
	 * True when every character is a letter by Character.isLetter, which also counts letters
	 * outside ASCII. The empty string has no characters and so returns true, which makes isNumeric
	 * refuse an empty token.
	 */
	public boolean isAlpha(String name) {
		char[] chars = name.toCharArray();

		for (char c : chars) {
			if (!Character.isLetter(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether a sum can take name as an operand: it is not all letters (so "NaN" and "Infinity"
	 * stay refused) and Double.parseDouble reads it.
	 */
	public boolean isNumeric(String name) {
		if (isAlpha(name)) {
			return false;
		}
		try {
			// parseDouble also reads signed and exponent forms, so "-3", "2.5" and "1e3" (1000.0)
			// are accepted as operands.
			Double.parseDouble(name);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
	 * what gives the false result.
	 */
	public static boolean isAppInstalled(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			// Ignore
		}
		return installed;
	}

	/**
	 * Speaks text with QUEUE_FLUSH, so it cuts off anything queued or being spoken.
	 */
	public void sayIt(String text, boolean flushQ) {
		tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
	}

	/**
	 * On success this sets the locale from defaultLocale, a pitch of 0.9 and a rate of 0.975, both
	 * a little under the normal 1.0. The log line only records whether UK English is available;
	 * the engine is still set to defaultLocale.
	 */
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			isInit = true;

			Log.i(TAG, "available=" + tts.isLanguageAvailable(Locale.UK));
			tts.setLanguage(defaultLocale);
			tts.setPitch((float) 0.9);
			tts.setSpeechRate((float) 0.975);

		} else {
			isInit = false;
			Log.i(TAG, "Failure: TTS instance not properly initialized");
		}
	}

	/**
	 * Per-app record built in getInstalledApps: the label matched by the app-name commands, the
	 * package name launched on a match, and the version and icon.
	 */
	class PInfo { // FOR NAME AND LOGO
		private String appname = "";
		private String pname = "";
		private String versionName = "";
		private int versionCode = 0;
		private Drawable icon;

		private void prettyPrint() {
		}
	}

	/**
	 * Reverse-geocodes each fix and joins the address lines of the first result. Geocoder
	 * failures, a null list and an empty list are caught and ignored.
	 */
	@Override
	public void onLocationChanged(android.location.Location location) {
		double lat = location.getLatitude();
		double lng = location.getLongitude();
		Geocoder geoCoder = new Geocoder(
				this, Locale.getDefault());
		StringBuilder builder = new StringBuilder();
		try {
			List<Address> address = geoCoder.getFromLocation(lat, lng, 1);
			int maxLines = address.get(0).getMaxAddressLineIndex();
			for (int i=0; i<maxLines; i++) {
				String addressStr = address.get(0).getAddressLine(i);
				builder.append(addressStr);
				builder.append(" ");
			}
		} catch (IOException | NullPointerException | IndexOutOfBoundsException e) {
		}
	}

	/**
	 * Shows a short toast naming the provider when it is turned off. onProviderEnabled below does
	 * the same when one is turned on.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		Toast.makeText( this, "Disabled provider " + provider,
				Toast.LENGTH_SHORT ).show();
	}

	@Override
	public void onProviderEnabled(String provider) {
		Toast.makeText( this, "Enabled new provider " + provider,
				Toast.LENGTH_SHORT ).show();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Builds the app list through getInstalledApps(false), which drops packages that have no
	 * version name.
	 */
	private ArrayList<PInfo> getPackages() {
		ArrayList<PInfo> apps = getInstalledApps(false); // false = no system packages
		final int max = apps.size();
		for (int i = 0; i < max; i++) {
			apps.get(i).prettyPrint();
		}
		return apps;
	}

	private ArrayList<PInfo> getInstalledApps(boolean getSysPackages) {
		ArrayList<PInfo> res = new ArrayList<PInfo>();
		// Flag 0 asks only for basic package info. Each kept package costs a label load and an
		// icon load, done on the main thread because onCreate calls this.
		List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			// A null versionName is filtered out. With getSysPackages false, a package that has a
			// version name is kept whether or not it is a system package.
			if ((!getSysPackages) && (p.versionName == null)) {
				continue;
			}
			// The label lookup launches what it finds, so a package with no launch entry is left
			// out.
			if (getPackageManager().getLaunchIntentForPackage(p.packageName) == null) {
				continue;
			}
			// Label, package name, version and icon are copied into a new PInfo for each package
			// that passed both filters.
			PInfo newInfo = new PInfo();
			newInfo.appname = p.applicationInfo.loadLabel(getPackageManager())
					.toString();
			newInfo.pname = p.packageName;
			newInfo.versionName = p.versionName;
			newInfo.versionCode = p.versionCode;
			newInfo.icon = p.applicationInfo.loadIcon(getPackageManager());
			res.add(newInfo);
		}
		return res;
	}

	/**
	 * speak returns as soon as the text is queued, so the message is posted at once, and the
	 * isSpeaking loop in replyWhenSpoken does the waiting for speech to end.
	 */
	public void speakGreeting(){
		Thread backgroundThread = new Thread(){
			public void run(){
				tts.speak(text.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
				Message msg = Message.obtain();
				msg.what = STEP_ONE_COMPLETE;
				handler.sendMessage(msg);
			}
		};
		backgroundThread.start();
	}

	/**
	 * One check per thread. While the engine is still speaking it posts STEP_ONE_COMPLETE, and the
	 * handler answers by starting the next check. reply() changes views, so it runs on the UI thread.
	 */
	public void replyWhenSpoken(){
		// No sleep separates the checks. Each thread posts its message at once and the handler
		// starts the next one, so polling repeats as fast as threads start until isSpeaking turns
		// false.
		Thread backgroundThread = new Thread(){
			public void run(){
				if( !tts.isSpeaking()  ) {
					runOnUiThread(new Runnable() {
						public void run() {
							reply();
						}
					});
					Message msg = Message.obtain();
					msg.what = STEP_TWO_COMPLETE;
					handler.sendMessage(msg);
				}else{
					Message msg = Message.obtain();
					msg.what = STEP_ONE_COMPLETE;
					handler.sendMessage(msg);
				}
			}
		};
		backgroundThread.start();
	}

	/**
	 * Requests a banner into the adView from the layout, using a default AdRequest.
	 */
	private void loadBannerAds() {
		AdView adView =  (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Creates the interstitial with the unit id from string resources and loads it with one
	 * registered test device.
	 */
	private void loadinterstitialAds() {
		mInterstitial = new InterstitialAd(this);

		mInterstitial.setAdUnitId(getResources().getString(
				R.string.ad_unit_id_interstitial));

		mInterstitial
				.loadAd(new AdRequest.Builder().addTestDevice(
						"2B7BA4D4B695094F1595A03A33950EAA").build());
		// The listener shows the ad in onAdLoaded, so it appears as soon as loading finishes,
		// which is right after the activity starts. Both overrides call through to ToastAdListener
		// first.
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
					if (mInterstitial.isLoaded()) {
						mInterstitial.show();
					}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});

	}

	/**
	 * Fetches weather for the city in params[0] off the UI thread and fills the panel in
	 * onPostExecute. When the first lookup fails, it starts one retry with a city taken from the
	 * last location fix. A failed retry shows the no-data message.
	 */
	private class JSONWeatherTask extends AsyncTask<String, Void, Weather> {

		/**
		 * 1 means onPostExecute shows the weather panel. doInBackground sets 0 only when a retry
		 * fails.
		 */
		int mode = 1;
		// Set on the one retry a failed lookup starts.
		boolean retry;

		@Override
		protected Weather doInBackground(String... params) {
			Weather weather = new Weather();
			// The data fetch, the parse and the icon fetch all run on the background thread. An
			// exception from the parse or icon steps sends control to the catch below.
			String data = new WeatherHttpClient().getWeatherData(params[0]);
			try {
				weather = JSONWeatherParser.getWeather(data);
				weather.iconData = new WeatherHttpClient().getImage(weather.currentCondition.getIcon());
			} catch (Exception e) {
				// A failed retry ends the lookup: mode 0 shows the no-data message.
				if (retry) {
					mode = 0;
					return weather;
				}
				// Cancelling this task makes AsyncTask call onCancelled rather than onPostExecute,
				// so the empty weather it returns is never drawn. The retry then looks up a city
				// from the best provider's last fix, keeping "Not Found" if there is none.
				task.cancel(true);
				String cityName = "Not Found";
				Geocoder gcd = new Geocoder(getBaseContext(), Locale.getDefault());
				LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				Criteria criteria = new Criteria();
				String provider = locationManager.getBestProvider(criteria, false);
				// With no fix, loc is null. The NullPointerException from loc.getLatitude then
				// lands in the inner catch, and cityName stays "Not Found".
				android.location.Location loc = locationManager.getLastKnownLocation(provider);
				List<Address> addresses;
				try {
					addresses = gcd.getFromLocation(loc.getLatitude(), loc
							.getLongitude(), 1);
					if (addresses.size() > 0) {
						cityName = addresses.get(0).getLocality();
						System.out.println(cityName);
					}
				} catch (Exception e1) {
					e.printStackTrace();
				}

				// The retry replaces task and is marked retry, so a second failure ends with mode
				// 0 instead of yet another retry. It runs with the geocoded city.
				task = new JSONWeatherTask();
				task.retry = true;
				task.execute(cityName);

			}
			return weather;
		}

		@Override
		protected void onPostExecute(Weather weather) {
			super.onPostExecute(weather);

			// mode 0, a failed retry, shows a no-data message instead of the panel.
			if (mode == 0) {
				text.setText("No Data Found for this location");
				text.setVisibility(View.VISIBLE);
			} else {

				// The icon is decoded and shown only when bytes came back; otherwise imgView keeps
				// its previous image.
				if (weather.iconData != null && weather.iconData.length > 0) {
					Bitmap img = BitmapFactory.decodeByteArray(
							weather.iconData, 0, weather.iconData.length);
					imgView.setImageBitmap(img);
				}

				cityText.setText(weather.location.getCity() + ","
						+ weather.location.getCountry());
				condDescr.setText(weather.currentCondition.getCondition() + "(" + weather.currentCondition.getDescr() + ")");
				// The temperature arrives in kelvin and is converted and rounded: 300.15 gives
				// 300.15 - 273.15 = 27, shown as 27°C.
				temp.setText(""
						+ Math.round(weather.temperature.getTemp() - 273.15) + "°C");
				hum.setText("" + weather.currentCondition.getHumidity() + "%");
				press.setText("" + weather.currentCondition.getPressure()
						+ " hpa");
				// Wind speed is shown in metres per second and direction in degrees, as received.
				windSpeed.setText("" + weather.wind.getSpeed() + " mps");
				windDeg.setText("" + weather.wind.getDeg() + "°");
				realweather.setVisibility(View.VISIBLE);
			}
		}
	}
}
