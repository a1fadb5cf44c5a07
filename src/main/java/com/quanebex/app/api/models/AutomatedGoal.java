/*
 * Models one user's automated activity goal for a date: its type, target, current and cumulative
 * values, percent complete, status and streak flag. It also converts between raw stored values and
 * display text. Goals are made through Builder, whose public fields the private constructor
 * copies, or rebuilt from a Parcel in the same field order that writeToParcel uses. The static
 * helpers map a percent to a Progress band and, switching on GoalType, turn a value or unit
 * description into text through a UnitFormatter. The formatting helpers reset that formatter's
 * extra precision on each call, so a formatter shared between callers is changed by them. The
 * instance methods choose which stored value to show and delegate to those helpers.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.R;
import com.quanebex.app.utils.Buildable;
import com.quanebex.app.utils.GoalUtils;
import com.quanebex.app.utils.UnitFormatter;

import org.joda.time.LocalDate;

public class AutomatedGoal implements Parcelable {

    /**
     * Colour-named status, carried in parcels by its numeric id and looked up by id or by name; a
     * lookup that finds nothing falls back to GRAY.
     */
    public enum Status {
        GRAY(0, "gray"),
        YELLOW(1, "yellow"),
        GREEN(2, "green"),
        RED(3, "red");

        private int id;
        private String name;

        Status(int id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Linear scan over the constants; an id such as 7 matches none and returns GRAY, so an
         * unknown id cannot be told apart from a real GRAY.
         */
        public static Status getById(int id) {
            for (Status status : Status.values()) {
                if (status.getId() == id) {
                    return status;
                }
            }
            return GRAY;
        }

        /**
         * Matches the stored lower-case name case-insensitively, so "Green" gives GREEN; a null or
         * unknown name gives GRAY, since equalsIgnoreCase returns false for null.
         */
        public static Status getByName(String name) {
            for (Status status : Status.values()) {
                if (status.name.equalsIgnoreCase(name)) {
                    return status;
                }
            }
            return GRAY;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Goal kinds whose ids are not in declaration order (GYM_VISITS is 5, ENERGY_BURNED is 3);
     * parcels store the id, so it is the ids, not the ordinals, that must stay stable.
     */
    public enum GoalType {
        NONE(0, ""),
        STEPS(1, "steps"),
        DISTANCE(2, "distance"),
        GYM_VISITS(5, "gymVisits"),
        ENERGY_BURNED(3, "energyBurned"),
        ACTIVE_MINUTES(6, "minutesActive"),
        AGGREGATED(100, "aggregated");
        private final int id;
        private final String label;

        private GoalType(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public int getId() {
            return this.id;
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * Returns the constant with a matching id, e.g. 6 gives ACTIVE_MINUTES; unknown ids give
         * NONE.
         */
        public static GoalType getById(int id) {
            for (GoalType goalType : values()) {
                if (goalType.id == id) {
                    return goalType;
                }
            }
            return NONE;
        }

        /**
         * Case-insensitive match on the label, so "GYMVISITS" gives GYM_VISITS; a null or
         * unmatched name gives NONE.
         */
        public static GoalType getByName(String name) {
            for (final GoalType goalType : values()) {
                if (goalType.label.equalsIgnoreCase(name)) {
                    return goalType;
                }
            }
            return NONE;
        }
    }

    /**
     * Each limit is the lowest percent that reaches its band; progressForPercent tests the bands
     * from highest to lowest.
     */
    public enum Progress {
        NO_ACTIVITY(0, 0.0f),
        PROGRESSING(1, 0.0f),
        ALMOST_THERE(2, 75.0f),
        MET(3, 100.0f);

        private final int id;
        public final double limit;

        Progress(int id, double limit) {
            this.id = id;
            this.limit = limit;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the limit as Java's double text, e.g. "75.0" for ALMOST_THERE.
         */
        public String getLimit() {
            return String.valueOf(limit);
        }
    }

    /**
     * Tests thresholds from MET down: 100 or more gives MET, 75 up to just below 100 gives
     * ALMOST_THERE, anything above 0 gives PROGRESSING, and 0, negatives or NaN stay NO_ACTIVITY.
     * For example, 80 gives ALMOST_THERE and 0.5 gives PROGRESSING.
     */
    public static Progress progressForPercent(double percent) {
        Progress progress = Progress.NO_ACTIVITY;
        if (percent >= Progress.MET.limit) {
            progress = Progress.MET;
        } else if (percent >= Progress.ALMOST_THERE.limit) {
            progress = Progress.ALMOST_THERE;
        } else if (percent > Progress.PROGRESSING.limit) {
            progress = Progress.PROGRESSING;
        }
        return progress;
    }

    /**
     * Formats a raw stored value with the formatter method for the goal type. NONE and AGGREGATED
     * fall through to formatWholeNumber with a flag that is true only when unitLength is null, and
     * a null goal type gives an empty string. The formatter must be non-null even then, since it
     * is used before the type check.
     */
    public static String formatGoalValue(GoalType goalType, double raw, UnitFormatter formatter, UnitFormatter.UnitLength unitLength) {
        CharSequence output = "";
        formatter.withoutExtraPrecision();
        if (goalType != null) {
            switch (goalType) {
                case STEPS:
                    output = formatter.formatCount(raw, unitLength);
                    break;
                case DISTANCE:
                    output = formatter.formatDistance(raw, unitLength);
                    break;
                case ENERGY_BURNED:
                    output = formatter.formatEnergy(raw, unitLength);
                    break;
                case ACTIVE_MINUTES:
                    output = formatter.formatMinutes(raw, unitLength);
                    break;
                case GYM_VISITS:
                    output = formatter.formatReps(raw, unitLength);
                    break;
                default:
                    output = formatter.formatWholeNumber(raw, unitLength == null);
                    break;
            }
        }
        return output.toString();
    }

    /**
     * Builds the unit wording for a goal type, asking for unit text at value 0. STEPS and DISTANCE
     * are wrapped in their format string only when relative is true. ENERGY_BURNED is wrapped only
     * at LONG length, whatever relative says. ACTIVE_MINUTES and GYM_VISITS return bare unit text,
     * and NONE, AGGREGATED or null return an empty string.
     */
    private static String buildGoalDescription(GoalType goalType, UnitFormatter formatter, UnitFormatter.UnitLength unitLength, boolean relative) {
        String output = "";
        formatter.withoutExtraPrecision();
        if (goalType != null) {
            switch (goalType) {
                case STEPS:
                    output = formatter.getCountUnitText(0, unitLength);
                    if (relative) {
                        output = formatter.getContext().getString(R.string.format_steps, output);
                    }
                    break;
                case DISTANCE:
                    output = formatter.getDistanceUnitText(0.0, unitLength);
                    if (relative) {
                        output = formatter.getContext().getString(R.string.format_distance, output);
                    }
                    break;
                case ENERGY_BURNED:
                    output = formatter.getEnergyUnitText(0.0, unitLength);
                    if (unitLength == UnitFormatter.UnitLength.LONG) {
                        output = formatter.getContext().getString(R.string.format_energy, output);
                    }
                    break;
                case ACTIVE_MINUTES:
                    output = formatter.getActiveTimeUnit(0.0, unitLength);
                    break;
                case GYM_VISITS:
                    output = formatter.getRepsUnitText(0.0, unitLength);
                    break;
            }
        }
        return output;
    }

    /**
     * Long-length variant, and the only one of the two that wraps energy units in their format
     * string.
     */
    public static String describeGoalLong(GoalType goalType, UnitFormatter formatter, boolean relative) {
        return buildGoalDescription(goalType, formatter, UnitFormatter.UnitLength.LONG, relative);
    }

    /**
     * Medium-length variant, so ENERGY_BURNED gets bare unit text here even when relative is true.
     */
    public static String describeGoalMedium(GoalType goalType, UnitFormatter formatter, boolean relative) {
        return buildGoalDescription(goalType, formatter, UnitFormatter.UnitLength.MEDIUM, relative);
    }

    /**
     * Builder class for instantiating AutomatedGoal objects
     */
    public static final class Builder implements Buildable<AutomatedGoal> {
        /**
         * Builder fields are public and mirror the goal's fields one for one; fields never set
         * keep Java defaults such as 0, false and null.
         */
        public int localId;
        public int userId;
        public GoalType goalType;
        public LocalDate date;
        public double goalValue;
        public double currentValue;
        public double cumulativeValue;
        public double percentComplete;
        public Status status;
        public boolean streaking;

        public Builder setLocalId(int localId) {
            this.localId = localId;
            return this;
        }

        public Builder setUserId(int userId) {
            this.userId = userId;
            return this;
        }

        public Builder setGoalType(GoalType goalType) {
            this.goalType = goalType;
            return this;
        }

        public Builder setDate(LocalDate date) {
            this.date = date;
            return this;
        }

        public Builder setGoalValue(double goalValue) {
            this.goalValue = goalValue;
            return this;
        }

        public Builder setCurrentValue(double currentValue) {
            this.currentValue = currentValue;
            return this;
        }

        public Builder setCumulativeValue(double cumulativeValue) {
            this.cumulativeValue = cumulativeValue;
            return this;
        }

        public Builder setPercentComplete(double percentComplete) {
            this.percentComplete = percentComplete;
            return this;
        }

        public Builder setStatus(Status status) {
            this.status = status;
            return this;
        }

        public Builder setStreaking(boolean streaking) {
            this.streaking = streaking;
            return this;
        }

        /**
         * Hands the builder to the private constructor, which copies each field, so changing the
         * builder afterwards does not change the goal already built.
         */
        @Override
        public AutomatedGoal build() {
            return new AutomatedGoal(this);
        }

        public Builder() {
        }

        /**
         * Seeds every field from an existing goal, so a modified copy can be built from it.
         */
        public Builder(AutomatedGoal goal) {
            localId = goal.localId;
            userId = goal.userId;
            goalType = goal.goalType;
            date = goal.date;
            goalValue = goal.goalValue;
            currentValue = goal.currentValue;
            cumulativeValue = goal.cumulativeValue;
            percentComplete = goal.percentComplete;
            status = goal.status;
            streaking = goal.streaking;
        }
    }

    /**
     * Values are stored in raw form, not display units: setGoalValue converts into this form and
     * formatGoalValue converts back out of it.
     */
    public int localId;
    public int userId;
    public GoalType goalType;
    public LocalDate date;
    public double goalValue;
    public double currentValue;
    public double cumulativeValue;
    public double percentComplete;
    public Status status;
    public boolean streaking;

    /**
     * Current value of the goal
     */
    public double getCurrentValue() {
        // clamp negative values to zero
        return Math.max(this.currentValue, 0.0f);
    }

    /**
     * Current value of a cumulative goal
     */
    public double getCumulativeValue() {
        // clamp negative values to zero
        return Math.max(this.cumulativeValue, 0.0f);
    }

    /**
     * Complete at 100 percent or more, the same threshold at which progressForPercent returns MET.
     */
    public boolean isComplete() {
        return percentComplete >= 100.0;
    }

    /**
     * Converts a value entered in display units into the stored goal value. STEPS and GYM_VISITS
     * are rounded, so 9999.6 becomes 10000. DISTANCE goes through toDistanceMeters, and
     * ENERGY_BURNED is converted and then rounded. ACTIVE_MINUTES is multiplied by 60, so 30
     * becomes 1800. NONE and AGGREGATED have no case and leave goalValue unchanged.
     */
    public void setGoalValue(double value, UnitFormatter formatter) {
        formatter.withoutExtraPrecision();
        if (goalType == null) {
            // use the value directly
            goalValue = value;
        } else switch (goalType) {
            case STEPS:
            case GYM_VISITS:
                goalValue = Math.round(value);
                break;
            case DISTANCE:
                goalValue = formatter.toDistanceMeters(value);
                break;
            case ENERGY_BURNED:
                goalValue = Math.round(formatter.toEnergyBaseValue(value));
                break;
            case ACTIVE_MINUTES:
                goalValue = Math.round(value * 60);
                break;
        }
    }

    /**
     * Return the unit type of the goal type (if any)
     */
    public UnitType getUnitType(UnitFormatter formatter) {
        // Returns null for a null, NONE or AGGREGATED goal type. DISTANCE and ENERGY_BURNED read
        // the units from the formatter, so their result follows its settings, while the other
        // types map to fixed units.
        UnitType unitType = null;
        if (goalType != null) {
            switch (goalType) {
                case STEPS:
                    unitType = UnitType.STEPS;
                    break;
                case DISTANCE:
                    unitType = formatter.getUnits().getDistanceUnits();
                    break;
                case ENERGY_BURNED:
                    unitType = formatter.getUnits().getEnergyUnits();
                    break;
                case ACTIVE_MINUTES:
                    unitType = UnitType.ACTIVE_TIME;
                    break;
                case GYM_VISITS:
                    unitType = UnitType.VISITS;
                    break;
            }
        }
        return unitType;
    }

    /**
     * Whether the goal's progress is read from its cumulative value
     */
    public boolean isCumulative() {
        return GoalUtils.isDistanceOrGymVisits(goalType);
    }

    /**
     * Current value of the goal formatted for display
     */
    public String formatCurrentValue(UnitFormatter formatter, UnitFormatter.UnitLength unitLength) {
        // Shows the cumulative value when isCumulative is true and the current value otherwise;
        // both getters clamp at zero. The formatter's precision is reset before it is passed on.
        return formatGoalValue(goalType, isCumulative() ? getCumulativeValue() : getCurrentValue(), formatter.withoutExtraPrecision(), unitLength);
    }

    /**
     * Target value of the goal formatted for display
     */
    public String formatTargetValue(UnitFormatter formatter, UnitFormatter.UnitLength unitLength) {
        // The target is passed through unclamped, unlike the current value.
        return formatGoalValue(goalType, goalValue, formatter.withoutExtraPrecision(), unitLength);
    }

    /**
     * Descriptor of the goal target value unit and type
     */
    public String describeGoal(UnitFormatter formatter, boolean relative) {
        // Always uses the long unit length.
        return describeGoalLong(goalType, formatter, relative);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; a null goal type or status
        // is written as -1 so that it reads back as null.
        dest.writeInt(localId);
        dest.writeInt(userId);
        dest.writeInt(goalType == null ? -1 : goalType.getId());
        dest.writeSerializable(date);
        dest.writeDouble(goalValue);
        dest.writeDouble(currentValue);
        dest.writeDouble(cumulativeValue);
        dest.writeDouble(percentComplete);
        dest.writeInt(status != null ? status.getId() : -1);
        // The flag travels as one byte, 1 or 0.
        dest.writeByte((byte) (streaking ? 1 : 0));
    }

    private AutomatedGoal(Builder builder) {
        localId = builder.localId;
        userId = builder.userId;
        goalType = builder.goalType;
        date = builder.date;
        goalValue = builder.goalValue;
        currentValue = builder.currentValue;
        cumulativeValue = builder.cumulativeValue;
        percentComplete = builder.percentComplete;
        status = builder.status;
        streaking = builder.streaking;
    }

    /**
     * Equality covers userId, goalType, goalValue, currentValue, percentComplete and date. It
     * ignores localId, cumulativeValue, status and streaking, so two goals that differ only in
     * those are equal. Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
     */
    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AutomatedGoal that = (AutomatedGoal) o;

        if (userId != that.userId) return false;
        if (goalType != that.goalType) return false;
        if (Double.compare(that.goalValue, goalValue) != 0) return false;
        if (Double.compare(that.currentValue, currentValue) != 0) return false;
        if (Double.compare(that.percentComplete, percentComplete) != 0) return false;
        return !(date != null ? !date.equals(that.date) : that.date != null);

    }

    /**
     * Hashes only the goalType id and userId, both of which equals compares, so equal goals share
     * a hash; e.g. STEPS for user 7 gives 31 * 1 + 7 = 38.
     */
    @Override
    public int hashCode() {
        int result = goalType != null ? goalType.getId() : 0;
        result = 31 * result + userId;
        return result;
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A -1 becomes null, and any other id that
     * the enum lacks becomes NONE or GRAY through getById.
     */
    private AutomatedGoal(Parcel in) {
        localId = in.readInt();
        userId = in.readInt();
        int id = in.readInt();
        goalType = id == -1 ? null : GoalType.getById(id);
        date = (LocalDate) in.readSerializable();
        goalValue = in.readDouble();
        currentValue = in.readDouble();
        cumulativeValue = in.readDouble();
        percentComplete = in.readDouble();
        id = in.readInt();
        status = id == -1 ? null : Status.getById(id);
        streaking = in.readByte() > 0;
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild goals and arrays of them.
     */
    public static final Creator<AutomatedGoal> CREATOR = new Creator<AutomatedGoal>() {
        public AutomatedGoal createFromParcel(Parcel in) {
            return new AutomatedGoal(in);
        }

        public AutomatedGoal[] newArray(int size) {
            return new AutomatedGoal[size];
        }
    };
}
