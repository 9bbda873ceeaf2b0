/*
 * Turns the two ad callbacks it overrides into short toasts on the given context, so a load or a
 * failure code shows on screen. Other callbacks keep the AdListener defaults.
 */
package com.garderen.videovoicesearch;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Shows a toast for each ad event passed on to it.
 */
public class ToastAdListener extends AdListener {

	private final Context context;

	public ToastAdListener(Context context) {
		this.context = context;
	}

	@Override
	public void onAdLoaded() {
		Toast.makeText(context, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Toast.makeText(context, "Ad failed to load, error code " + errorCode, Toast.LENGTH_SHORT).show();
	}
}
