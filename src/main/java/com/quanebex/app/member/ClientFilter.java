package com.quanebex.app.member;

import android.os.Parcel;
import android.os.Parcelable;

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
    public LocalDate anchorDate = LocalDate.now();
    public AutomatedGoal.GoalType goalType = AutomatedGoal.GoalType.NONE;
    public Boolean flag;
    public AutomatedGoal.Progress goalProgress = null;

    public ClientFilter() {
    }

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
        dest.writeInt(firstDateRange == null ? -1 : firstDateRange.ordinal());
        dest.writeInt(secondDateRange == null ? -1 : secondDateRange.ordinal());
        dest.writeInt(thirdDateRange == null ? -1 : thirdDateRange.ordinal());
        dest.writeInt(goalStatus == null ? -1 : goalStatus.ordinal());
        dest.writeInt(retentionStatus == null ? -1 : retentionStatus.ordinal());
        dest.writeInt(sortType == null ? -1 : sortType.ordinal());
        dest.writeSerializable(anchorDate);
        dest.writeInt(goalType == null ? -1 : goalType.getId());
        dest.writeSerializable(flag);
        dest.writeInt(goalProgress == null ? -1 : goalProgress.ordinal());
    }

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

    public enum DateRangeType {
        ANY(-1, 2131821302),
        LAST_7_DAYS(7, 2131821310),
        LAST_14_DAYS(14, 2131821309),
        MORE_14_DAYS(14, 2131821314),
        NONE_LAST_7_DAYS(7, 2131821317),
        NONE_LAST_14_DAYS(14, 2131821316),
        NONE_ALL_TIME(0, 2131821315);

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

    public enum SortType {
        SCORE(2131821335),
        STEPS(2131821336),
        DISTANCE(2131821327),
        ACTIVE_MINUTES(2131821326),
        ENERGY_BURNED(2131821328),
        FIRST_NAME(2131821329),
        LAST_NAME(2131821333),
        LOGGED_ACTIVITY(2131821334),
        LAST_GYM_VISIT(2131821331),
        LAST_MESSAGE(2131821332);

        private int labelId;

        SortType(int labelId) {
            this.labelId = labelId;
        }

        public int getLabelId() {
            return labelId;
        }
    }
}
