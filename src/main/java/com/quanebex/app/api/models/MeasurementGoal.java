/*
 * Holds one member goal (its type, start, target and current values, and its dates) and answers
 * progress questions about it, such as whether a value reaches the target and how far the current
 * value has moved. Instances come from the no-argument constructor, from the Builder, or from a
 * Parcel, and writeToParcel and the Parcel constructor must keep the same field order. The nested
 * GoalType enum decides which formatter call renders a value and whether the goal is a system goal
 * shown under a localized title instead of its own name. The value setters pass input through
 * GoalUtils together with the current goalType, so the type should be set before them.
 */
package com.quanebex.app.api.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanebex.app.R;
import com.quanebex.app.utils.Buildable;
import com.quanebex.app.utils.GoalUtils;
import com.quanebex.app.utils.UnitFormatter;

import java.util.Objects;

import org.joda.time.LocalDate;

/**
 * Represents member's goals
 */
public class MeasurementGoal implements Parcelable
{
    /**
     * Rebuilds goals through the private Parcel constructor; newArray returns an array whose slots
     * start as null for the platform to fill.
     */
    public static final Parcelable.Creator<MeasurementGoal> CREATOR = new Parcelable.Creator<MeasurementGoal>() {
        @Override
        public MeasurementGoal createFromParcel(Parcel source)
        {
            return new MeasurementGoal(source);
        }

        @Override
        public MeasurementGoal[] newArray(int size)
        {
            return new MeasurementGoal[size];
        }
    };

    public int id;
    public int userId;
    public String goalName;
    public double goalValue;
    public GoalType goalType = GoalType.WEIGHT;
    public double startingValue;
    public double currentValue;
    /**
     * goalDate and goalSetDate start as today's date in the default time zone only for the
     * no-argument constructor; the Builder constructor overwrites them with the Builder's values,
     * which are null unless its setters were called.
     */
    public LocalDate goalDate = new LocalDate();
    public LocalDate goalSetDate = new LocalDate();
    /**
     * updateDate has no default and may stay null; equals, hashCode and parceling all accept null
     * here.
     */
    public LocalDate updateDate;
    /**
     * Stored, compared and copied but never computed in this class; getProgressPercent derives
     * progress from the three values instead.
     */
    public double currentPercentValue;

    public MeasurementGoal()
    {

    }

    /**
     * Copies every Builder field as given, including a null goalType or null dates, with no
     * validation.
     */
    private MeasurementGoal(Builder builder)
    {
        this.id = builder.id;
        this.userId = builder.userId;
        this.goalName = builder.goalName;
        this.currentValue = builder.currentValue;
        this.goalValue = builder.goalValue;
        this.goalType = builder.goalType;
        this.startingValue = builder.startingValue;
        this.goalDate = builder.goalDate;
        this.goalSetDate = builder.goalSetDate;
        this.updateDate = builder.updateDate;
        this.currentPercentValue = builder.currentPercentValue;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side must
     * be added at the same position on the other, or every later read shifts.
     */
    private MeasurementGoal(Parcel in)
    {
        id = in.readInt();
        userId = in.readInt();
        goalName = in.readString();
        goalValue = in.readDouble();
        int typeId = in.readInt();
        // The type travels as its ordinal, not its getId value, with -1 reserved for null, so the
        // declaration order of the GoalType constants is part of this format.
        goalType = typeId == -1 ? null : GoalType.values()[typeId];
        startingValue = in.readDouble();
        currentValue = in.readDouble();
        goalDate = (LocalDate)in.readSerializable();
        goalSetDate = (LocalDate)in.readSerializable();
        updateDate = (LocalDate)in.readSerializable();
        currentPercentValue = in.readDouble();
    }

    /**
     * Turns text into a number and yields 0.0 when it is not numeric, e.g. "72.5" gives 72.5 and
     * "abc" gives 0.0, so bad input becomes a zero value without an error.
     */
    private double parseValue(String value)
    {
        try
        {
            return Double.parseDouble(value);
        }
        catch (NumberFormatException nfe)
        {
            // NOP
        }

        return 0.0;
    }

    /**
     * Direction comes from isIncreasingGoal: with start 80 and goal 70 the goal is decreasing, so
     * 70 and 69.5 count as reached and 70.1 does not. A goal equal to its start is treated as
     * decreasing.
     */
    public boolean isGoalReached(double value)
    {
        return isIncreasingGoal() ? value >= goalValue : value <= goalValue;
    }

    /**
     * For finite values this agrees with isIncreasingGoal: true only when the target lies strictly
     * above the start, e.g. start 60 and goal 65.
     */
    public boolean isGoalAboveStart()
    {
        return (goalValue - startingValue) > 0d;
    }

    /**
     * Hashes the same eleven fields that equals compares, so equal goals hash alike; the doubles
     * are boxed, and Double equality matches the Double.compare checks in equals.
     */
    @Override
    public int hashCode()
    {
        return Objects.hash(
            id,
            userId,
            goalName,
            goalValue,
            goalType,
            startingValue,
            currentValue,
            goalDate,
            goalSetDate,
            updateDate,
            currentPercentValue
        );
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain
     * MeasurementGoal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        MeasurementGoal that = (MeasurementGoal)o;

        // Double.compare instead of == makes NaN equal NaN and 0.0 differ from -0.0, consistent
        // with the boxed Double hashing in hashCode.
        return id == that.id
            && userId == that.userId
            && Double.compare(that.goalValue, goalValue) == 0
            && Double.compare(that.startingValue, startingValue) == 0
            && Double.compare(that.currentValue, currentValue) == 0
            && Double.compare(that.currentPercentValue, currentPercentValue) == 0
            && Objects.equals(goalName, that.goalName)
            && goalType == that.goalType
            && Objects.equals(goalDate, that.goalDate)
            && Objects.equals(goalSetDate, that.goalSetDate)
            && Objects.equals(updateDate, that.updateDate);
    }

    /**
     * Equal start and goal yields false, which sends such a goal down the "value <= goal" branch
     * of isGoalReached.
     */
    public boolean isIncreasingGoal()
    {
        return startingValue < goalValue;
    }

    /**
     * Parses the text first (unparseable text becomes 0.0), then hands it to GoalUtils with the
     * goal's current type, so the stored value depends on goalType at the moment of the call.
     */
    public void setGoalValue(String goalValue, UnitFormatter unitFormatter)
    {
        this.goalValue = GoalUtils.formatMeasurementValue(this.goalType, this.parseValue(goalValue), unitFormatter);
    }

    /**
     * Like setGoalValue but takes a number; setCurrentValue below follows the same path, so both
     * depend on goalType being set first.
     */
    public void setStartingValue(double value, UnitFormatter unitFormatter)
    {
        this.startingValue = GoalUtils.formatMeasurementValue(this.goalType, value, unitFormatter);
    }

    public void setCurrentValue(double value, UnitFormatter unitFormatter)
    {
        this.currentValue = GoalUtils.formatMeasurementValue(this.goalType, value, unitFormatter);
    }

    /**
     * Measures how far current has moved from start toward goal: start 80, goal 70, current 75
     * gives (75-80)/(70-80)*100 = 50, and the signs cancel for decreasing goals. Overshooting
     * gives more than 100, moving away gives a negative value, and a start equal to the goal
     * divides by zero, giving infinity or NaN rather than an exception.
     */
    public double getProgressPercent()
    {
        return (this.currentValue - this.startingValue) / (goalValue - startingValue) * 100;
    }

    public CharSequence formatValueWithUnit(
        double value,
        UnitFormatter unitFormatter,
        UnitFormatter.UnitLength length
    )
    {
        unitFormatter.getUnits();
        // Switching on a null goalType throws NullPointerException, and a goal unparcelled from
        // type -1 has a null type. Only the BODY_WEIGHT case passes length itself; the other cases
        // pass only whether length is null.
        switch (this.goalType)
        {
            case WEIGHT:
            case MEASUREMENT:
            case DISTANCE:
            case DURATION:
                return unitFormatter.formatDecimal(value, length == null);
            // REPS is rendered as a whole number; the remaining non-body-weight types are rendered
            // as decimals.
            case REPS:
                return unitFormatter.formatWholeNumber(value, length == null);
            case BODY_WEIGHT:
                return unitFormatter.formatWeight(value, length);
            default:
                return unitFormatter.formatDecimal(value, length == null);
        }
    }

    /**
     * Companion to formatValueWithUnit: only BODY_WEIGHT gets unit text from the formatter, every
     * other type gets an empty string, and a null goalType throws here as well.
     */
    public String formatPlainValue(
        double value,
        UnitFormatter unitFormatter,
        UnitFormatter.UnitLength length
    )
    {
        unitFormatter.getUnits();
        switch (this.goalType)
        {
            case WEIGHT:
            case MEASUREMENT:
            case DISTANCE:
            case DURATION:
                return "";
            case REPS:
                return "";
            case BODY_WEIGHT:
                return unitFormatter.getWeightUnitText(value, length);
            default:
                return "";
        }
    }

    /**
     * False for a null goalType. Otherwise true only for types with a non-empty systemName, which
     * among the listed constants is BODY_WEIGHT alone.
     */
    public boolean isSystemGoal()
    {
        return this.goalType != null && this.goalType.isSystem();
    }

    /**
     * get display name: the goal type's title for system goals, otherwise the goal name
     *
     * @param context app context to get string name
     */
    public String getDisplayName(Context context)
    {
        // Uses the same test as isSystemGoal, so system goals show the localized type title and
        // ignore goalName. A non-system goal with a null goalName returns null.
        if (this.goalType != null && this.goalType.isSystem())
        {
            return context.getString(this.goalType.getStringResourceId());
        }
        else
        {
            return this.goalName;
        }
    }

    /**
     * goal types
     */
    public enum GoalType
    {
        /**
         * Each constant carries an id used by getById, an optional systemName that marks a system
         * goal, and title and hint string resources. BODY_WEIGHT is the only system type and the
         * only one with id -1.
         */
        BODY_WEIGHT(-1, "_weightGoal_system", R.string.measurement_goal_body_weight, R.string.measurement_goal_body_weight_hint),
        DISTANCE(3, null, R.string.measurement_goal_distance, R.string.measurement_goal_distance_hint),
        DURATION(4, null, R.string.measurement_goal_duration, R.string.measurement_goal_duration_hint),
        MEASUREMENT(5, null, R.string.measurement_goal_measurement, R.string.measurement_goal_measurement_hint),
        REPS(2, null, R.string.measurement_goal_reps, R.string.measurement_goal_reps_hint),
        WEIGHT(1, null, R.string.measurement_goal_weight, R.string.measurement_goal_weight_hint);

        private final int id;
        private final String systemName;
        private final int stringId;
        private final int hintStringId;

        GoalType(int id, String systemName, int stringId, int hintStringId)
        {
            this.id = id;
            this.systemName = systemName;
            this.stringId = stringId;
            this.hintStringId = hintStringId;
        }

        public int getId()
        {
            return this.id;
        }

        public String getSystemName()
        {
            return this.systemName;
        }

        public int getStringResourceId()
        {
            return this.stringId;
        }

        public int getHintStringResourceId()
        {
            return this.hintStringId;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so either value makes a constant non-system.
         */
        public boolean isSystem()
        {
            return !TextUtils.isEmpty(this.systemName);
        }

        /**
         * Prefers the system name and falls back to the id: get("_weightGoal_system", 1) gives
         * BODY_WEIGHT, get(null, 3) gives DISTANCE, and unknown input for both gives WEIGHT.
         */
        public static GoalType get(String systemName, int id)
        {
            GoalType goalType = GoalType.getBySystemName(systemName);
            return goalType == null ? GoalType.getById(id) : goalType;
        }

        public static GoalType getById(int id)
        {
            for (GoalType type : GoalType.values())
            {
                if (type.id == id)
                {
                    return type;
                }
            }

            // Unknown ids fall back to WEIGHT instead of null, e.g. getById(7) gives WEIGHT, while
            // getById(-1) finds BODY_WEIGHT.
            return GoalType.WEIGHT;
        }

        public static GoalType getBySystemName(String systemName)
        {
            for (GoalType type : GoalType.values())
            {
                // Non-system constants are skipped first, because their systemName is null and
                // calling equals on it would throw.
                if (!type.isSystem()) {
                    continue;
                }

                if (type.systemName.equals(systemName))
                {
                    return type;
                }
            }

            // Returns null when nothing matches, including for a null argument, which is what lets
            // get fall back to the id.
            return null;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. The dates go through Java serialization
     * and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeString(goalName);
        dest.writeDouble(goalValue);
        dest.writeInt(goalType == null ? -1 : goalType.ordinal());
        dest.writeDouble(startingValue);
        dest.writeDouble(currentValue);
        dest.writeSerializable(goalDate);
        dest.writeSerializable(goalSetDate);
        dest.writeSerializable(updateDate);
        dest.writeDouble(currentPercentValue);
    }

    /**
     * The no-argument form starts as a WEIGHT goal, and the MeasurementGoal form copies an
     * existing goal so that a changed copy can be built. Setters store values as given, without
     * the GoalUtils step used by the goal's own value setters.
     */
    public static final class Builder implements Buildable<MeasurementGoal>
    {
        private int id;
        private int userId;
        private String goalName;
        private double currentValue;
        private double goalValue;
        private GoalType goalType;
        private double startingValue;
        private LocalDate goalDate;
        private LocalDate goalSetDate;
        private LocalDate updateDate;
        /**
         * Unlike the other Builder fields this one is public, so it can be assigned directly as
         * well as through its setter.
         */
        public double currentPercentValue;

        public Builder()
        {
            this(GoalType.WEIGHT);
        }

        public Builder(GoalType goalType)
        {
            this.goalType = goalType;
        }

        /**
         * Copies field by field; the copy and the source share the same LocalDate objects, which
         * Joda makes immutable.
         */
        public Builder(MeasurementGoal measurementGoal)
        {
            this.id = measurementGoal.id;
            this.userId = measurementGoal.userId;
            this.goalName = measurementGoal.goalName;
            this.currentValue = measurementGoal.currentValue;
            this.goalValue = measurementGoal.goalValue;
            this.goalType = measurementGoal.goalType;
            this.startingValue = measurementGoal.startingValue;
            this.goalDate = measurementGoal.goalDate;
            this.goalSetDate = measurementGoal.goalSetDate;
            this.updateDate = measurementGoal.updateDate;
            this.currentPercentValue = measurementGoal.currentPercentValue;
        }

        /**
         * Each call returns a new goal, so one Builder can produce several separate goals.
         */
        @Override
        public MeasurementGoal build()
        {
            return new MeasurementGoal(this);
        }

        public Builder setId(int id)
        {
            this.id = id;
            return this;
        }

        public Builder setUserId(int userId)
        {
            this.userId = userId;
            return this;
        }

        public Builder setGoalName(String goalName)
        {
            this.goalName = goalName;
            return this;
        }

        public Builder setCurrentValue(double currentValue)
        {
            this.currentValue = currentValue;
            return this;
        }

        public Builder setGoalValue(double goalValue)
        {
            this.goalValue = goalValue;
            return this;
        }

        public Builder setGoalType(GoalType goalType)
        {
            this.goalType = goalType;
            return this;
        }

        public Builder setStartingValue(double startingValue)
        {
            this.startingValue = startingValue;
            return this;
        }

        public Builder setGoalDate(LocalDate goalDate)
        {
            this.goalDate = goalDate;
            return this;
        }

        public Builder setGoalSetDate(LocalDate goalSetDate)
        {
            this.goalSetDate = goalSetDate;
            return this;
        }

        public Builder setUpdateDate(LocalDate updateDate)
        {
            this.updateDate = updateDate;
            return this;
        }

        public Builder setCurrentPercentValue(double currentPercentValue)
        {
            this.currentPercentValue = currentPercentValue;
            return this;
        }
    }
}
