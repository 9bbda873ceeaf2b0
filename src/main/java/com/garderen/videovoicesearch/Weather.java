/*
 * Holds one parsed report as public parts that JSONWeatherParser fills field by field. The nested
 * holders are created along with each report, so the parser writes into them directly. location
 * starts null, and iconData stays null until something sets it.
 */
package com.garderen.videovoicesearch;

/**
 * One current-weather report, as JSONWeatherParser reads it from the service.
 */
public class Weather {

	public Location location;
	public CurrentCondition currentCondition = new CurrentCondition();
	public Temperature temperature = new Temperature();
	public Wind wind = new Wind();
	public byte[] iconData;

	public static class CurrentCondition {
		String icon;
		String condition;
		String descr;
		int humidity;
		int pressure;

		public String getIcon() {
			return icon;
		}

		public String getCondition() {
			return condition;
		}

		public String getDescr() {
			return descr;
		}

		public int getHumidity() {
			return humidity;
		}

		public int getPressure() {
			return pressure;
		}
	}

	public static class Temperature {
		/** In kelvin. */
		double temp;

		public double getTemp() {
			return temp;
		}
	}

	public static class Wind {
		double speed;
		int deg;

		public double getSpeed() {
			return speed;
		}

		public int getDeg() {
			return deg;
		}
	}
}
