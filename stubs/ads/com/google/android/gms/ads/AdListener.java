// Stand-in for the Google Mobile Ads SDK (not served by the registries reached here): the events an
// ad reports.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
