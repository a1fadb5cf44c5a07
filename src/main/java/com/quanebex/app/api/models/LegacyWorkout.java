/*
 * Models a workout record and turns it into display text: a localized energy line, an HTML-styled
 * activity summary chosen by type, and a string resource for the type label. Objects come from the
 * Builder, the public no-argument constructor, or a Parcel via CREATOR. Type maps between external
 * names and constants through fromName and getName, and both describeActivity and getTypeLabelRes
 * treat a null type as OTHER. writeToParcel and the Parcel constructor must keep the same field
 * order, and type travels as its ordinal with -1 for null.
 */
package com.quanebex.app.api.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import androidx.annotation.StringRes;

import com.quanebex.app.R;
import com.quanebex.app.utils.Buildable;
import com.quanebex.app.utils.UnitFormatter;

import org.joda.time.DateTime;

public class LegacyWorkout implements Parcelable {

    public static final String SOURCE_UNDER_ARMOUR = "UnderArmour";
    public static final String SOURCE_FITBIT = "fitbit";
    public static final String SOURCE_PUMPONE = "PumpOne";
    public double energyBurned;
    public double distance;
    public Type type;
    public String typeFullName;
    public int steps;
    public int activeTime;
    public DateTime competedAt;
    public String source;
    public String imageUrl;

    public LegacyWorkout() {
    }

    private LegacyWorkout(Builder builder) {
        activeTime = builder.activeTime;
        type = builder.type;
        typeFullName = builder.typeFullName;
        steps = builder.steps;
        distance = builder.distance;
        energyBurned = builder.energyBurned;
        competedAt = builder.competedAt;
        source = builder.source;
        imageUrl = builder.imageUrl;
    }

    /**
     * Mirrors the write order: type ordinal, typeFullName, steps, distance, energyBurned,
     * activeTime, competedAt, source, imageUrl. An ordinal of -1 restores a null type.
     */
    private LegacyWorkout(Parcel in) {
        int nullableTypeName = in.readInt();
        this.type = nullableTypeName == -1 ? null : Type.values()[nullableTypeName];
        typeFullName = in.readString();
        steps = in.readInt();
        distance = in.readDouble();
        energyBurned = in.readDouble();
        activeTime = in.readInt();
        competedAt = (DateTime) in.readSerializable();
        source = in.readString();
        imageUrl = in.readString();
    }

    public static final Parcelable.Creator<LegacyWorkout> CREATOR = new Parcelable.Creator<LegacyWorkout>() {
        @Override
        public LegacyWorkout createFromParcel(Parcel in) {
            return new LegacyWorkout(in);
        }

        @Override
        public LegacyWorkout[] newArray(int size) {
            return new LegacyWorkout[size];
        }
    };

    /**
     * Puts the formatter's long-form energy text into the list-item string resource; energyBurned
     * is passed as stored, with no conversion here.
     */
    public String formatEnergyBurned(Context context, UnitFormatter formatter) {
        return context.getString(R.string.workouts_list_item_energy_burned, formatter.formatLargeEnergy(energyBurned, UnitFormatter.UnitLength.LONG));
    }

    /**
     * Picks a format string by type and fills it with formatted values; mapping a null type to
     * OTHER keeps the enum switch from throwing on null.
     */
    public CharSequence describeActivity(Context context, UnitFormatter formatter) {
        String description;
        // RUN, WALK, SWIM and BIKE get distance plus minutes; GROUP_CLASS has its own minutes-only
        // string, and WEIGHT_LIFT shares OTHER's. Every current constant has a case, so default is
        // reached only by a constant added later and yields an empty description.
        switch (type == null ? Type.OTHER : type) {
            case RUN:
                description = context.getString(R.string.rest_format_run_summary, formatter.formatDistance(distance, UnitFormatter.UnitLength.LONG), formatter.formatMinutes(activeTime, UnitFormatter.UnitLength.MEDIUM));
                break;
            case WALK:
                description = context.getString(R.string.rest_format_walk_summary, formatter.formatDistance(distance, UnitFormatter.UnitLength.LONG), formatter.formatMinutes(activeTime, UnitFormatter.UnitLength.MEDIUM));
                break;
            case SWIM:
                description = context.getString(R.string.rest_format_swim_summary, formatter.formatDistance(distance, UnitFormatter.UnitLength.LONG), formatter.formatMinutes(activeTime, UnitFormatter.UnitLength.MEDIUM));
                break;
            case BIKE:
                description = context.getString(R.string.rest_format_bike_summary, formatter.formatDistance(distance, UnitFormatter.UnitLength.LONG), formatter.formatMinutes(activeTime, UnitFormatter.UnitLength.MEDIUM));
                break;
            case GROUP_CLASS:
                description = context.getString(R.string.rest_format_group_class_summary, formatter.formatMinutes(activeTime, UnitFormatter.UnitLength.MEDIUM));
                break;
            case WEIGHT_LIFT:
            case OTHER:
                description = context.getString(R.string.rest_format_other_summary, formatter.formatMinutes(activeTime, UnitFormatter.UnitLength.MEDIUM));
                break;
            default:
                description = "";
                break;
        }
        // The chosen resource string is parsed as HTML, so markup in it becomes styled spans in
        // the returned CharSequence.
        return Html.fromHtml(description);
    }

    @StringRes
    public int getTypeLabelRes() {
        // OTHER, a null type and any constant added later fall to the default label.
        switch (type == null ? Type.OTHER : type) {
            case RUN:
                return R.string.goals_activity_type_run;
            case WALK:
                return R.string.goals_activity_type_walk;
            case WEIGHT_LIFT:
                return R.string.goals_activity_type_weight_lift;
            case GROUP_CLASS:
                return R.string.goals_activity_type_group_class;
            case SWIM:
                return R.string.goals_activity_type_swim;
            case BIKE:
                return R.string.goals_activity_type_bike;
            default:
                return R.string.goals_activity_type_other;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 encodes a null type; otherwise the ordinal is written, which depends on the order the
        // constants are declared in.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(typeFullName);
        dest.writeInt(steps);
        dest.writeDouble(distance);
        dest.writeDouble(energyBurned);
        dest.writeInt(activeTime);
        // competedAt is written with Java serialization, so a null value reads back as null.
        dest.writeSerializable(competedAt);
        dest.writeString(source);
        dest.writeString(imageUrl);
    }

    @SuppressWarnings("WeakerAccess")
    public enum Type {
        RUN("Run"),
        WALK("Walk"),
        SWIM("Swim"),
        BIKE("Bike"),
        WEIGHT_LIFT("WeightLift"),
        GROUP_CLASS("GroupClass"),
        OTHER("");

        private String name;

        Type(String name) {
            this.name = name;
        }

        /**
         * Scans all constants for a case-insensitive match on the external name, so "run" and
         * "RUN" both give RUN. A null or unmatched name such as "Yoga" returns OTHER, never null.
         */
        public static Type fromName(String name) {
            if (name != null) {
                for (Type type : values()) {
                    if (type.name.equalsIgnoreCase(name)) {
                        return type;
                    }
                }
            }
            return OTHER;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Chained setters fill the builder, and build() copies the values into a new workout;
     * typeFullName is also exposed as a public field.
     */
    public final static class Builder implements Buildable<LegacyWorkout> {
        private Type type;
        public String typeFullName;
        private int steps;
        private double distance;
        private int activeTime;
        private double energyBurned;
        private DateTime competedAt;
        private String source;
        private String imageUrl;

        @Override
        public LegacyWorkout build() {
            return new LegacyWorkout(this);
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTypeFullName(String typeFullName) {
            this.typeFullName = typeFullName;
            return this;
        }

        public Builder setSteps(int steps) {
            this.steps = steps;
            return this;
        }

        public Builder setDistance(double distance) {
            this.distance = distance;
            return this;
        }

        public Builder setActiveTime(int activeTime) {
            this.activeTime = activeTime;
            return this;
        }

        public Builder setEnergyBurned(double energyBurned) {
            this.energyBurned = energyBurned;
            return this;
        }

        public Builder setCompetedAt(DateTime competedAt) {
            this.competedAt = competedAt;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
    }
}
