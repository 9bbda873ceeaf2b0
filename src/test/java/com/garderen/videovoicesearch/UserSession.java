package com.garderen.videovoicesearch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user with HomeActivity started, as Start runs it: the greeting done, the app listening. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.Geocoding.class)
public abstract class UserSession {

	HomeActivity home;

	HomeActivity launch() {
		return home = Start.launch();
	}

	void say(String phrase) {
		Start.speak(home, phrase);
	}

	/** The keyboard button, the phrase typed, then the say button. */
	void type(String phrase) {
		home.keyboard.performClick();
		((EditText) home.findViewById(R.id.edittex)).setText(phrase);
		home.say.performClick();
	}

	Intent started() {
		return shadowOf(home).getNextStartedActivity();
	}

	String spoken() {
		return shadowOf(HomeActivity.tts).getLastSpokenText();
	}

	String text2() {
		return home.text.getText().toString();
	}

	String text3() {
		return home.edittext.getText().toString();
	}
}
