package com.garderen.videovoicesearch;

/**
 * The place a weather report is for.
 */
public class Location {

	String city;
	String country;

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}
}
