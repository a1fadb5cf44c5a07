/*
 * Holds the settings of a client list filter, such as date ranges, status filters, sort order and
 * an anchor date, and carries them between components as a Parcelable. getStartMillis turns a date
 * range into the epoch millis of a day start counted back from the anchor date. Parceling writes
 * each field in a fixed order and the protected constructor reads them back in that same order, so
 * adding or moving a field means changing both.
 */
package com.quanebex.app.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.R;
import com.quanebex.app.api.models.AutomatedGoal;
import com.quanebex.app.api.models.RetentionScore;

import org.joda.time.LocalDate;

public class ClientFilter implements Parcelable {
    public DateRangeType firstDateRange = DateRangeType.ANY;
    public DateRangeType secondDateRange = DateRangeType.ANY;
    public DateRangeType thirdDateRange = DateRangeType.ANY;
    public AutomatedGoal.Status goalStatus;
    public RetentionScore.Status retentionStatus;
    public SortType sortType = SortType.FIRST_NAME;
    /**
     * The date is captured when the filter is created and stays fixed unless reassigned, even if
     * the day changes later.
     */
    public LocalDate anchorDate = LocalDate.now();
    public AutomatedGoal.GoalType goalType = AutomatedGoal.GoalType.NONE;
    /**
     * The flag is boxed so it can be left unset; null is written and read back through the
     * serializable path.
     */
    public Boolean flag;
    public AutomatedGoal.Progress goalProgress = null;

    public ClientFilter() {
    }

    /**
     * Subtracts the range's day count from the anchor date and returns midnight of that day in the
     * default time zone. For example, LAST_7_DAYS gives the start of the day seven days before the
     * anchor, while NONE_ALL_TIME, with zero days, gives the start of the anchor day itself.
     */
    public long getStartMillis(DateRangeType dateRange) {
        LocalDate date = dateRange.days != 0 ? anchorDate.minusDays(dateRange.days) : anchorDate;
        return date.toDateTimeAtStartOfDay().getMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are encoded by ordinal, with -1 for null, so the values read back depend on each
        // enum's declaration order staying the same; goalType uses its id instead.
        dest.writeInt(firstDateRange == null ? -1 : firstDateRange.ordinal());
        dest.writeInt(secondDateRange == null ? -1 : secondDateRange.ordinal());
        dest.writeInt(thirdDateRange == null ? -1 : thirdDateRange.ordinal());
        dest.writeInt(goalStatus == null ? -1 : goalStatus.ordinal());
        dest.writeInt(retentionStatus == null ? -1 : retentionStatus.ordinal());
        dest.writeInt(sortType == null ? -1 : sortType.ordinal());
        // LocalDate and the Boolean flag go through writeSerializable, which also carries null.
        dest.writeSerializable(anchorDate);
        dest.writeInt(goalType == null ? -1 : goalType.getId());
        dest.writeSerializable(flag);
        dest.writeInt(goalProgress == null ? -1 : goalProgress.ordinal());
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each -1 becomes null, and
     * any other int indexes values(), so an out-of-range ordinal throws.
     */
    protected ClientFilter(Parcel in) {
        int tmpFirstDataRange = in.readInt();
        this.firstDateRange = tmpFirstDataRange == -1 ? null : DateRangeType.values()[tmpFirstDataRange];
        int tmpSecondDateRange = in.readInt();
        this.secondDateRange = tmpSecondDateRange == -1 ? null : DateRangeType.values()[tmpSecondDateRange];
        int tmpThirdDateRange = in.readInt();
        this.thirdDateRange = tmpThirdDateRange == -1 ? null : DateRangeType.values()[tmpThirdDateRange];
        int tmpGoalStatus = in.readInt();
        this.goalStatus = tmpGoalStatus == -1 ? null : AutomatedGoal.Status.values()[tmpGoalStatus];
        int tmpRetentionStatus = in.readInt();
        this.retentionStatus = tmpRetentionStatus == -1 ? null : RetentionScore.Status.values()[tmpRetentionStatus];
        int tmpSortType = in.readInt();
        this.sortType = tmpSortType == -1 ? null : SortType.values()[tmpSortType];
        this.anchorDate = (LocalDate) in.readSerializable();
        int tmpGoalType = in.readInt();
        // goalType is resolved through getById, matching the getId value written out, rather than
        // by ordinal.
        this.goalType = tmpGoalType == -1 ? null : AutomatedGoal.GoalType.getById(tmpGoalType);
        this.flag = (Boolean) in.readSerializable();
        int tmpProgressType = in.readInt();
        this.goalProgress = tmpProgressType == -1 ? null : AutomatedGoal.Progress.values()[tmpProgressType];
    }

    public static final Creator<ClientFilter> CREATOR = new Creator<ClientFilter>() {
        @Override
        public ClientFilter createFromParcel(Parcel source) {
            return new ClientFilter(source);
        }

        @Override
        public ClientFilter[] newArray(int size) {
            return new ClientFilter[size];
        }
    };

    /**
     * The day count feeds getStartMillis, and labelId is the display string resource. Several
     * constants share a day count (7 for LAST_7_DAYS and NONE_LAST_7_DAYS, 14 for the three 14-day
     * ranges), so the count alone does not identify a range.
     */
    public enum DateRangeType {
        ANY(-1, R.string.clients_filter_any),
        LAST_7_DAYS(7, R.string.clients_filter_last_7_days),
        LAST_14_DAYS(14, R.string.clients_filter_last_14_days),
        MORE_14_DAYS(14, R.string.clients_filter_more_14_days),
        NONE_LAST_7_DAYS(7, R.string.clients_filter_none_last_7_days),
        NONE_LAST_14_DAYS(14, R.string.clients_filter_none_last_14_days),
        NONE_ALL_TIME(0, R.string.clients_filter_none_all_time);

        private int days;
        private int labelId;

        DateRangeType(int days, int labelId) {
            this.days = days;
            this.labelId = labelId;
        }

        public int getDays() {
            return days;
        }

        public int getLabelId() {
            return labelId;
        }
    }

    /**
     * Each sort option carries only the string resource used to label it.
     */
    public enum SortType {
        SCORE(R.string.clients_sort_score),
        STEPS(R.string.clients_sort_steps),
        DISTANCE(R.string.clients_sort_distance),
        ACTIVE_MINUTES(R.string.clients_sort_active_minutes),
        ENERGY_BURNED(R.string.clients_sort_energy_burned),
        FIRST_NAME(R.string.clients_sort_first_name),
        LAST_NAME(R.string.clients_sort_last_name),
        LOGGED_ACTIVITY(R.string.clients_sort_logged_activity),
        LAST_GYM_VISIT(R.string.clients_sort_last_gym_visit),
        LAST_MESSAGE(R.string.clients_sort_last_message);

        private int labelId;

        SortType(int labelId) {
            this.labelId = labelId;
        }

        public int getLabelId() {
            return labelId;
        }
    }
}
