/*
 * Represents a user's retention score with the activity counts behind it, and maps the score to a
 * Status used for display colors. getStatus sorts a valid score into GREEN, YELLOW or RED bands
 * and an invalid one into NEW. getStatusColor and getTextColor both derive their color from that
 * Status. Instances come from Builder.build() or from a Parcel through CREATOR, and writeToParcel
 * and the Parcel constructor must list fields in the same order.
 */
package com.quanebex.app.api.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quanebex.app.R;
import com.quanebex.app.utils.Buildable;

import org.joda.time.DateTime;

/**
 * Model representing a user's retention score and the activity counts behind it.
 */
public class RetentionScore implements Parcelable {

    /**
     * getStatus returns only GREEN, YELLOW, RED or NEW; none of the code in this class produces
     * NO_ACTIVITY.
     */
    public enum Status {
        // Score Numbers
        GREEN, YELLOW, RED,
        // Non-Score States
        NEW, NO_ACTIVITY
    }

    // Indexed by Status ordinal
    private static final int[] RETENTION_SCORE_TEXT_COLORS = new int[] {
            R.color.retention_score_text_light, R.color.retention_score_text_dark, R.color.retention_score_text_light, R.color.retention_score_text_light, R.color.retention_score_text_light
    };

    public int score;
    public int usageCount;
    public int groupTrainingCount;
    public int personalTrainingCount;
    public int classCount;
    public int consultationCount;
    public int followUpCount;
    public int automatedCommunicationsCount;
    public int automatedTrackingCount;
    public int manualTrackingCount;
    public boolean isValid;
    public DateTime date;
    public Trend trend;

    /**
     * An invalid score is NEW whatever its value. Otherwise 50 and above is GREEN, 25 to 49 is
     * YELLOW and below 25 is RED: 50 gives GREEN, 49 and 25 give YELLOW, and 24 gives RED. Builder
     * leaves isValid false unless setValid(true) is called, so a default build is NEW.
     */
    public Status getStatus() {
        if (!isValid) {
            return Status.NEW;
        } else if (score >= 50) {
            return Status.GREEN;
        } else if (score >= 25) {
            return Status.YELLOW;
        } else {
            return Status.RED;
        }
    }


    /**
     * The fallback color is fetched first and kept for NEW and NO_ACTIVITY, the two states the
     * switch has no case for.
     */
    public @ColorInt int getStatusColor(Context ctx) {
        // default and fall back color
        @ColorInt int color = ctx.getResources().getColor(R.color.retention_score_fallback);

        switch (this.getStatus()) {
            case GREEN:
                color = ctx.getResources().getColor(R.color.retention_score_green);
                break;
            case YELLOW:
                color = ctx.getResources().getColor(R.color.retention_score_yellow);
                break;
            case RED:
                color = ctx.getResources().getColor(R.color.retention_score_red);
                break;
        }
        return color;
    }

    /**
     * Looks up the text color by Status ordinal in RETENTION_SCORE_TEXT_COLORS, which holds one
     * entry per Status in declaration order: YELLOW gets the dark text color and every other
     * status the light one. Adding or reordering a Status constant needs the array updated to
     * match, or the lookup picks the wrong color or goes out of bounds.
     */
    public @ColorInt int getTextColor(@NonNull Context context) {
        return ContextCompat.getColor(context,
                RETENTION_SCORE_TEXT_COLORS[this.getStatus().ordinal()]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Grouped totals combine the raw counts. Communications adds follow-ups and automated
     * messages, so 3 follow-ups and 4 automated messages give 7.
     */
    public int getCommunicationsCount() {
        return followUpCount + automatedCommunicationsCount;
    }

    /**
     * Training adds four counts: 2 group sessions, 1 class, 3 personal sessions and 1 consultation
     * return 7.
     */
    public int getTrainingCount() {
        return groupTrainingCount + classCount + personalTrainingCount + consultationCount;
    }

    public int getTrackingCount() {
        return automatedTrackingCount + manualTrackingCount;
    }

    public int getUsageCount() {
        return usageCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.score);
        dest.writeInt(this.usageCount);
        dest.writeInt(this.groupTrainingCount);
        dest.writeInt(this.personalTrainingCount);
        dest.writeInt(this.classCount);
        dest.writeInt(this.consultationCount);
        dest.writeInt(this.followUpCount);
        dest.writeInt(this.automatedCommunicationsCount);
        dest.writeInt(this.automatedTrackingCount);
        dest.writeInt(this.manualTrackingCount);
        // isValid is stored as a byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.date);
        // Trend is written as its ordinal, with -1 for null, so reordering the Trend constants
        // would change which trend an already parceled value reads back as.
        dest.writeInt(this.trend == null ? -1 : this.trend.ordinal());
    }

    private RetentionScore(final Builder builder) {
        score = builder.score;
        usageCount = builder.usageCount;
        groupTrainingCount = builder.groupTrainingCount;
        personalTrainingCount = builder.personalTrainingCount;
        classCount = builder.classCount;
        consultationCount = builder.consultationCount;
        followUpCount = builder.followUpCount;
        automatedCommunicationsCount = builder.automatedCommunicationsCount;
        automatedTrackingCount = builder.automatedTrackingCount;
        manualTrackingCount = builder.manualTrackingCount;
        isValid = builder.isValid;
        date = builder.date;
        trend = builder.trend;
    }

    /**
     * Each trend keeps the string id used to match text values; buildById maps an unknown or null
     * id to NEUTRAL.
     */
    public enum Trend {
        UP("Up"),
        DOWN("Down"),
        NEUTRAL("Neutral");

        String id;

        Trend(String id) {
            this.id = id;
        }

        /**
         * Matching is exact and case-sensitive: "Up" gives UP, but "up" falls through to NEUTRAL,
         * as does null, because equals(null) is false.
         */
        public static Trend buildById(String id) {
            for (Trend trend : Trend.values()) {
                if (trend.id.equals(id)) {
                    return trend;
                }
            }
            return NEUTRAL;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * All fields start at Java defaults: score and counts 0, isValid false, date and trend null.
     * build() copies these, so only the values set through the chained setters differ from the
     * defaults.
     */
    public static final class Builder implements Buildable<RetentionScore> {

        private int score;
        private int usageCount;
        private int groupTrainingCount;
        private int personalTrainingCount;
        private int classCount;
        private int consultationCount;
        private int followUpCount;
        private int automatedCommunicationsCount;
        private int automatedTrackingCount;
        private int manualTrackingCount;
        private boolean isValid;
        private DateTime date;
        private Trend trend;

        public Builder setUsageCount(final int usageCount) {
            this.usageCount = usageCount;
            return this;
        }

        public Builder setAutomatedCommunicationsCount(final int automatedCommunicationsCount) {
            this.automatedCommunicationsCount = automatedCommunicationsCount;
            return this;
        }

        public Builder setAutomatedTrackingCount(final int automatedTrackingCount) {
            this.automatedTrackingCount = automatedTrackingCount;
            return this;
        }

        @Override
        public RetentionScore build() {
            return new RetentionScore(this);
        }

        public Builder setClassCount(final int classCount) {
            this.classCount = classCount;
            return this;
        }

        public Builder setConsultationCount(final int consultationCount) {
            this.consultationCount = consultationCount;
            return this;
        }

        public Builder setDate(final DateTime date) {
            this.date = date;
            return this;
        }

        public Builder setFollowUpCount(final int followUpCount) {
            this.followUpCount = followUpCount;
            return this;
        }

        public Builder setGroupTrainingCount(final int groupTrainingCount) {
            this.groupTrainingCount = groupTrainingCount;
            return this;
        }

        public Builder setValid(final boolean valid) {
            isValid = valid;
            return this;
        }

        public Builder setManualTrackingCount(final int manualTrackingCount) {
            this.manualTrackingCount = manualTrackingCount;
            return this;
        }

        public Builder setPersonalTrainingCount(final int personalTrainingCount) {
            this.personalTrainingCount = personalTrainingCount;
            return this;
        }

        public Builder setScore(final int score) {
            this.score = score;
            return this;
        }

        public Builder setTrend(final Trend trend) {
            this.trend = trend;
            return this;
        }
    }

    protected RetentionScore(Parcel in) {
        this.score = in.readInt();
        this.usageCount = in.readInt();
        this.groupTrainingCount = in.readInt();
        this.personalTrainingCount = in.readInt();
        this.classCount = in.readInt();
        this.consultationCount = in.readInt();
        this.followUpCount = in.readInt();
        this.automatedCommunicationsCount = in.readInt();
        this.automatedTrackingCount = in.readInt();
        this.manualTrackingCount = in.readInt();
        this.isValid = in.readByte() != 0;
        this.date = (DateTime) in.readSerializable();
        // A stored -1 restores a null trend; any other value indexes Trend.values() by the ordinal
        // that writeToParcel saved.
        int tmpTrend = in.readInt();
        this.trend = tmpTrend == -1 ? null : Trend.values()[tmpTrend];
    }

    public static final Creator<RetentionScore> CREATOR = new Creator<RetentionScore>() {
        @Override
        public RetentionScore createFromParcel(Parcel source) {
            return new RetentionScore(source);
        }

        @Override
        public RetentionScore[] newArray(int size) {
            return new RetentionScore[size];
        }
    };
}
