package com.garderen.videovoicesearch;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows how to use the app.
 */
public class InformationAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);
	}
}
