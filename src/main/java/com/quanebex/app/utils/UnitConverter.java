package com.quanebex.app.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for performing unit conversions.
 */

public class UnitConverter {

	// countries whose default locale uses imperial units.
	private static final List<String> imperialCountries = Arrays.asList(Locale.US.getISO3Country());

	public static double poundsToKilograms(double pounds) {
		// The factor is 1/2.20462, the reciprocal of kilogramsToPounds, so a round trip returns
		// the input up to floating-point error.
		return pounds * 0.45359290943563974d;
	}

	public static double stonesToKilograms(double stones) {
		// The factor is 1/0.15747, matching kilogramsToStones.
		return stones * 6.350415952244872d;
	}

	public static double kilogramsToPounds(double kgs) {
		return kgs * 2.20462d;
	}

	public static double kilogramsToStones(double kgs) {
		return kgs * 0.15747d;
	}

	public static double kilocaloriesToJoules(double kgs) {
		// 1 kcal is 4.184 kJ, and times 1e3 gives joules, so 2 gives 8368.
		return kgs * 4.184d * 1e3;
	}

	public static double joulesToKilocalories(double joule) {
		// joules to kilojoules, then kilojoules to kilocalories.
		return joule * 1e-3 * 0.2390057361376673d;
	}

	/**
	 * There are 1000g in 1kg
	 */
	public static double kilogramsToGrams(double kg) {
		return kg * 1000;
	}

	public static double gramsToKilograms(double kg) {
		return kg * 1e-3;
	}

	/**
	 * Double value representing the number of kilometers to convert.
	 *
	 * @return double value of the specified number of kilometers in meters.
	 *
	 * @see #metersToKilometers(double)
	 */
	public static double kilometersToMeters(double kms) {
		return kms * 1000;
	}

	/**
	 * Double value representing the number of meters to convert.
	 *
	 * @return double value of the specified number of meters in kilometers.
	 *
	 * @see #kilometersToMeters(double)
	 */
	public static double metersToKilometers(double meters) {
		return meters * 1e-3;
	}

	/**
	 * Double value of the number of meters to convert.
	 *
	 * @return double value in miles
	 */
	public static double metersToMiles(double meters) {
		// The factor is 1/1609.34, matching milesToMeters.
		return meters * 0.0006213727366498068d;
	}

	public static double milesToMeters(double miles) {
		return miles * 1609.34d;
	}

	/**
	 * Converts a height in feet and inches to meters.
	 */
	public static double feetInchesToMeters(double feet, double inches) {
		// The factor is 1/39.3701, the same inches-per-meter figure that metersToFeetInches uses.
		// 5 ft 11 in is 71 in, about 1.803 m.
		return (feet * 12d + inches) * 0.025399986284007407d;
	}

	public static int[] metersToFeetInches(final double meters) {
		// The value is rounded to whole inches before splitting. For example, 1.80 m is 70.87 in,
		// which rounds to 71 and is returned as {5, 11}.
		int totalInches = (int) (Math.round(3.93701e+1d * meters));
		int[] feetInches = new int[2];
		feetInches[0] = totalInches / 12;
		feetInches[1] = totalInches - (feetInches[0] * 12);
		return feetInches;
	}

	public static double centimetersToMeters(double centimeters) {
		return centimeters * 0.01d;
	}

	public static double metersToCentimeters(double meters) {
		return meters * 1e2d;
	}

	public static boolean usesImperialUnits() {
		// The ISO3 country of the current default locale is checked on each call, and only "USA"
		// counts as imperial.
		return imperialCountries.contains(Locale.getDefault().getISO3Country());
	}
}
