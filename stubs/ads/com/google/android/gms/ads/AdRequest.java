// Stand-in for the Google Mobile Ads SDK (not served by the registries reached here): an ad request
// that carries nothing. The stand-in serves no ads.
package com.google.android.gms.ads;

public class AdRequest {

	/** The code a load that found no ad reports. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
