package com.quanebex.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanebex.app.R;
import com.quanebex.app.api.models.UnitType;
import com.quanebex.app.api.models.Units;
import com.quanebex.app.utils.kotlin.LangExtKt;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Weight input is in kilograms, distance in meters and time in seconds. The extraPrecision flag
 * lives on the instance, so once set it applies to every later call.
 */
public class UnitFormatter {

	/**
	 * The English formats always use '.' and no grouping, e.g. "1234.5" in any locale. The grouped
	 * formats take the default locale's symbols at class load.
	 */
	public static final DecimalFormat englishOneDecimalFormat = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
	private static final DecimalFormat englishTwoDecimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
	private static final DecimalFormat wholeNumberFormat = new DecimalFormat("###,###,###");
	private static final DecimalFormat oneDecimalFormat = new DecimalFormat("###,###,##0.#");
	private static final DecimalFormat twoDecimalFormat = new DecimalFormat("###,###,##0.##");
	private static final DecimalFormat integerFormat = new DecimalFormat("#");

	static {
		// Only the three grouped formats get HALF_UP. The English and integer formats keep
		// HALF_EVEN, so 2.5 gives "3" with grouping but "2" without.
		RoundingMode roundingMode = RoundingMode.HALF_UP;
		wholeNumberFormat.setRoundingMode(roundingMode);
		oneDecimalFormat.setRoundingMode(roundingMode);
		twoDecimalFormat.setRoundingMode(roundingMode);
	}

    private Context context;
    private Units units;
    private boolean extraPrecision = false;

	/**
	 * @param units can be null.
	 *
	 * @return a {@link UnitFormatter}, using the default {@link Units} if null.
	 */
	public static UnitFormatter create(Context context, @Nullable Units units) {
		// A null argument falls back to the default units, so units is never null afterwards.
		if(units == null) {
			units = Units.getDefault();
		}
		return new UnitFormatter(context, units);
	}

    private UnitFormatter(Context context, Units units) {
        this.context = context;
        this.units = units;
    }

	/**
	 * @return the weight converted from kilograms to the current {@link #getUnits()}
	 */
	private double convertWeightToUnit(double weightKgs) {
		// Kilograms, and any unit other than pounds or stones, pass through unchanged.
		switch (units.getWeightUnits()) {
			case POUNDS:
				return UnitConverter.kilogramsToPounds(weightKgs);
			case STONES:
				return UnitConverter.kilogramsToStones(weightKgs);
			default:
				return weightKgs;
		}
	}

	/**
	 * Uppercases the first character of each word in the given {@link CharSequence}
	 */
	public static String capitalizeWords(String cs) {
		StringBuilder s = new StringBuilder();
		if (cs != null) {
			// Empty strings from repeated, leading or trailing spaces are skipped, so "  hELLO
			// wORLD" gives "HELLO WORLD". Only first letters change, and null gives "".
			String[] words = TextUtils.split(cs, " ");
			boolean first = true;

			for (String word: words) {
				if (word.length() > 0) {
					if (first) {
						first = false;
					}
					else {
						s.append(' ');
					}

					s.append(Character.toUpperCase(word.charAt(0)));

					if (word.length() > 1) {
						s.append(word.substring(1));
					}
				}
			}
		}

		return s.toString();
	}

    /**
     * Concatenates the specified value and unit using a format string resource.
     *
     * @param value the value of the measurement. Usually formatted as thousands separated integer or decimal.
     * @param unit the unit type of the specified value, such as 'kilometers' or 'cal'.
     *
     * @return the value combined with its unit, or the value alone if the unit is empty.
     */
    private String appendUnit(Context context, String value, @Nullable String unit) {
		// With an empty or null unit the value is returned alone, without the format's separator.
		if (TextUtils.isEmpty(unit)) {
			return value;
		}
		return String.format(context.getString(R.string.string_with_string), value, unit);
    }

	/**
	 * Converts the given value in joules to the energy unit of {@link Units#getEnergyUnits()}
	 */
	public double convertEnergyValue(double value) {
		return units.getEnergyUnits() == UnitType.CALORIES ? UnitConverter.joulesToKilocalories(value) : UnitConverter.gramsToKilograms(value);
	}

	/**
	 * Converts the given value in {@link Units#getEnergyUnits()} to its base measurement in joules
	 */
	public double toEnergyBaseValue(double energyValue) {
		return units.getEnergyUnits() == UnitType.CALORIES
						? UnitConverter.kilocaloriesToJoules(energyValue)
						: UnitConverter.kilogramsToGrams(energyValue);
	}


	/*
	 * Various Formatting functions
	 */

	public double toDistanceMeters(double value) {
		return units.getDistanceUnits() == UnitType.MILES ? UnitConverter.milesToMeters(value) : UnitConverter.kilometersToMeters(value);
	}

	/**
	 * Converts the weight from pounds to kilograms for kilogram units and rounds it to the nearest half.
	 */
	public double toDisplayWeightValue(double weightKgs) {
		return units.getWeightUnits() == UnitType.KILOGRAMS
						? LangExtKt.roundToHalf(UnitConverter.poundsToKilograms(weightKgs))
						: LangExtKt.roundToHalf(weightKgs);
	}

	/**
	 * This converts a value in the current weight unit back to kilograms. Kilograms and any other
	 * unit pass through.
	 */
	public double convertWeightFromUnit(double weightPounds) {
		switch (units.getWeightUnits()) {
			case POUNDS:
				return UnitConverter.poundsToKilograms(weightPounds);
			case STONES:
				return UnitConverter.stonesToKilograms(weightPounds);
			default:
				return weightPounds;
		}
	}

	public double distanceToKilometers(double valueMeters) {
		return UnitConverter.metersToKilometers(toDistanceMeters(valueMeters));
	}

	/**
	 * hideUnits picks the ungrouped English formats, otherwise the grouped ones. extraPrecision
	 * allows two decimals instead of one, and trailing zeros are dropped, e.g. 12.0 gives "12" and
	 * 1234.56 gives "1,234.6".
	 */
	public String formatDecimal(double value, boolean hideUnits) {
		if (hideUnits) {
			return (extraPrecision ? englishTwoDecimalFormat : englishOneDecimalFormat).format(value);
		}
		else {
			return (extraPrecision ? twoDecimalFormat : oneDecimalFormat).format(value);
		}
	}

    /**
     * With hideUnits, 12345 gives "12345". Without it, the English locale gives "12,345".
     */
    public String formatWholeNumber(double value, boolean hideUnits) {
        if(hideUnits) {
            return integerFormat.format(value);
        }
        else {
            return wholeNumberFormat.format(value);
        }
    }

	public Context getContext() {
		return context;
	}

	public Units getUnits() {
		return units;
	}

	public UnitFormatter withoutExtraPrecision() {
		this.extraPrecision = false;
		return this;
	}

	/**
	 * Both precision setters change and return this instance, so the choice sticks for later
	 * calls.
	 */
	public UnitFormatter withExtraPrecision() {
		this.extraPrecision = true;
		return this;
	}

	public CharSequence formatMinutes(double seconds, @Nullable UnitLength unitLength) {
		// Seconds round to the nearest whole minute, so 89 s gives 1 and 90 s gives 2.
		int minutes = (int) Math.round(seconds / 60.0f);
		if (unitLength == null) {
			return formatWholeNumber(minutes, true);
		}
		else {
			// The unit is pluralized from the same rounded minute count as the number, so value
			// and unit agree.
			String units = getActiveTimeUnit(seconds, unitLength);
			String minuteValueStr = formatWholeNumber(minutes, false);
			return appendUnit(context, minuteValueStr, units);
		}
	}

	/**
	 * The unit text of {@link #formatMinutes(double, UnitLength)}, without the value.
	 */
	public String getActiveTimeUnit(double value, UnitLength unitLength) {
    /*
    * The value is in seconds; the time unit is pluralized by the number of minutes.
    * */
		int minutes = (int) Math.round(value / 60.0f);
		// NO_UNITS falls through to "", which appendUnit then leaves off.
		switch (unitLength) {
			case SHORT:
				return context.getResources().getQuantityString(UnitType.ACTIVE_TIME.getShortPlurals(), Math.round(minutes));
			case MEDIUM:
				return context.getResources().getQuantityString(UnitType.ACTIVE_TIME.getMediumPlurals(), Math.round(minutes));
			case LONG:
				return context.getResources().getQuantityString(UnitType.ACTIVE_TIME.getPlurals(), Math.round(minutes));
		}
		return "";
	}

	public CharSequence formatDistance(double value, @Nullable UnitLength unitLength) {
		// Meters are converted before formatting, so 5000 m shows as "5" km or "3.1" mi.
		double distanceTargetValue = convertDistanceValue(value);
		if (unitLength == null) {
			return formatDecimal(distanceTargetValue, true);
		}
		else {
			// The plural form comes from the converted distance rounded to a whole number, not
			// from the decimal shown. For example, 1.4 km uses the form for 1.
			String units = getDistanceUnitText(value, unitLength);
			String minuteValueStr = formatDecimal(distanceTargetValue, false);
			return appendUnit(context, minuteValueStr, units);
		}
	}

	/**
	 * The value of {@link #formatDistance(double, UnitLength)}, without the units.
	 */
	public double convertDistanceValue(double value) {
		return units.getDistanceUnits() == UnitType.MILES ? UnitConverter.metersToMiles(value) : UnitConverter.metersToKilometers(value);
	}

	/**
	 * The unit text of {@link #formatDistance(double, UnitLength)}, without the value.
	 */
	public String getDistanceUnitText(double value, UnitLength unitLength) {
    /*
    * The value is in meters; the unit is pluralized by the converted distance.
    * */
		int distance = (int) Math.round(convertDistanceValue(value));
		switch (unitLength) {
			case SHORT:
				return context.getResources().getQuantityString(units.getDistanceUnits().getShortPlurals(), distance);
			case MEDIUM:
				return context.getResources().getQuantityString(units.getDistanceUnits().getMediumPlurals(), distance);
			case LONG:
				return context.getResources().getQuantityString(units.getDistanceUnits().getPlurals(), distance);
		}
		return "";
	}

	public CharSequence formatEnergy(double value, @Nullable UnitLength unitLength) {
		double targetValue = convertEnergyValue(value);
		if (unitLength == null) {
			return formatWholeNumber(targetValue, true);
		}
		else {
			String units = getEnergyUnitText(value, unitLength);
			String minuteValueStr = formatWholeNumber(targetValue, false);
			return appendUnit(context, minuteValueStr, units);
		}
	}

	/**
	 * The unit text of {@link #formatEnergy(double, UnitLength)}, without the value.
	 */
	public String getEnergyUnitText(double value, UnitLength unitLength) {
		int targetValue = (int) Math.round(convertEnergyValue(value));
		switch (unitLength) {
			case SHORT:
				return context.getResources().getQuantityString(units.getEnergyUnits().getShortPlurals(), targetValue);
			case MEDIUM:
				return context.getResources().getQuantityString(units.getEnergyUnits().getMediumPlurals(), targetValue);
			case LONG:
				return context.getResources().getQuantityString(units.getEnergyUnits().getPlurals(), targetValue);
		}
		return "";
	}

	public CharSequence formatSecondaryNoUnit(double value) {
		// NO_UNITS makes the unit text empty, so only the number and any thousands suffix appear.
		return formatLargeEnergy(value, UnitLength.NO_UNITS);
	}

	/**
	 * Formats the specified value into a human friendly format showing the number in units of thousands.
	 *
	 * @param value the amount of energy being formatted.
	 *
	 * @return {@link String} with the amount, in thousands with the thousands suffix for large amounts.
	 */
	public CharSequence formatLargeEnergy(double value, UnitLength unitLength) {
		String thousandsText = "";
		double amount = convertEnergyValue(value);
		// From 1000 up the amount is shown in thousands with one decimal plus the thousands_text
		// suffix, so 12345 gives "12.3" followed by that suffix.
		if(amount >= 1000) {
			amount /= 1000;
			thousandsText = context.getString(R.string.thousands_text);
		}
		String formattedValue = oneDecimalFormat.format(amount) + thousandsText;
		// The unconverted argument is passed on because getEnergyUnitText converts it again
		// itself.
		String unitText = getEnergyUnitText(value, unitLength);
		return appendUnit(context, formattedValue, unitText);
	}

	public CharSequence formatWeight(double value, @Nullable UnitLength unitLength) {
		// Kilograms are converted to the current unit first, so 100 kg shows as "220.5" lb or
		// "15.7" st.
		double targetValue = convertWeightToUnit(value);
		if (unitLength == null) {
			return formatDecimal(targetValue, true);
		}
		else {
			String units = getWeightUnitText(value, unitLength);
			String minuteValueStr = formatDecimal(targetValue, false);
			return appendUnit(context, minuteValueStr, units);
		}
	}

	/**
	 * The unit text of {@link #formatWeight(double, UnitLength)}, without the value.
	 */
	public String getWeightUnitText(double value, UnitLength unitLength) {
		// The plural form is chosen from the converted weight rounded to a whole number.
		int weight = (int) Math.round(convertWeightToUnit(value));
		switch (unitLength) {
			case SHORT:
				return context.getResources().getQuantityString(units.getWeightUnits().getShortPlurals(), weight);
			case MEDIUM:
				return context.getResources().getQuantityString(units.getWeightUnits().getMediumPlurals(), weight);
			case LONG:
				return context.getResources().getQuantityString(units.getWeightUnits().getPlurals(), weight);
		}
		return "";
	}

	@SuppressLint("StringFormatMatches")
	public CharSequence formatCount(double value, @Nullable UnitLength unitLength) {
		if (unitLength == null) {
			return formatWholeNumber(value, true);
		}
		else {
			String units = getCountUnitText((int) Math.round(value), unitLength);
			String targetValue = formatWholeNumber(value, false);
			return appendUnit(context, targetValue, units);
		}
	}

	/**
	 * The unit text of {@link #formatCount(double, UnitLength)}, without the value.
	 */
	public String getCountUnitText(int count, UnitLength unitLength) {
		switch (unitLength) {
			case SHORT:
			case MEDIUM:
			case LONG:
				return context.getResources().getQuantityString(R.plurals.plural_sets, count);
		}
		return "";
	}

	/**
	 * Formats the given value with up to one decimal, dividing large values by a thousand and adding a thousands suffix
	 */
	public CharSequence formatLargeNoUnit(double value) {
		String thousandsText = "";
		// No unit conversion is applied here, so 2500 gives "2.5" with the suffix. The empty unit
		// makes appendUnit return the text as is.
		if(value >= 1000) {
			value /= 1000;
			thousandsText = context.getString(R.string.thousands_text);
		}
		String formattedValue = oneDecimalFormat.format(value) + thousandsText;
		return appendUnit(context, formattedValue, "");
	}

	public CharSequence formatReps(double value, @Nullable UnitLength unitLength) {
		if (unitLength == null) {
			return formatWholeNumber(value, true);
		}
		else {
			String units = getRepsUnitText(value, unitLength);
			String targetValue = formatWholeNumber(value, false);
			return appendUnit(context, targetValue, units);
		}
	}

	/**
	 * The unit text of {@link #formatReps(double, UnitLength)}, without the value.
	 */
	public String getRepsUnitText(double value, UnitLength unitLength) {
		// Every length other than NO_UNITS, including SHORT and MEDIUM, uses the same plural_reps
		// text, with the quantity rounded to whole reps.
		if (unitLength != UnitLength.NO_UNITS) {
			return context.getResources().getQuantityString(R.plurals.plural_reps, (int) Math.round(value));
		}
		return "";
	}

	public enum UnitLength {
		SHORT,
		MEDIUM,
		LONG,
		NO_UNITS
	}

}
