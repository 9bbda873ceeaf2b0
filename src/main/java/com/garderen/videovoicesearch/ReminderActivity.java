/*
 * Collects a reminder text and a time and passes both to the clock app as a set-alarm request,
 * then closes itself. The fields are read only when the button is clicked, so whatever is typed or
 * picked at that moment is what gets sent.
 */
package com.garderen.videovoicesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

/**
 * Sets a reminder through the clock app, as HomeActivity sets an alarm: what to be reminded of and
 * a 24-hour time.
 */
public class ReminderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder);
		final EditText message = (EditText) findViewById(R.id.reminderText);
		final TimePicker time = (TimePicker) findViewById(R.id.reminderTime);
		time.setIs24HourView(true);
		findViewById(R.id.setReminder).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
				intent.putExtra(AlarmClock.EXTRA_MESSAGE, message.getText().toString());
				// getCurrentHour reports 0 to 23 in either picker view, for example 18 for six in
				// the evening, which is the range EXTRA_HOUR takes.
				intent.putExtra(AlarmClock.EXTRA_HOUR, time.getCurrentHour());
				intent.putExtra(AlarmClock.EXTRA_MINUTES, time.getCurrentMinute());
				startActivity(intent);
				finish();
			}
		});
	}
}
