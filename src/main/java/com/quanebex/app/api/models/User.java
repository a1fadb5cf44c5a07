/*
 * Holds a user's profile, membership, stats and automated goals, and turns those goals into
 * filtered, sorted lists and per-day summaries for a week. A User comes from the nested Builder
 * (whose copy constructor is the way to change a finished object), from a Parcel written by
 * writeToParcel, or from JSON through Gson field mapping. The goal queries share one ordering:
 * getGoalsBetween filters and sorts, and getDayStatuses relies on that order to group goals by
 * date. The parcel constructor must read fields in exactly the order writeToParcel writes them, or
 * every later field comes back shifted.
 */
package com.quanebex.app.api.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanebex.app.R;
import com.quanebex.app.api.models.AutomatedGoal.GoalType;
import com.quanebex.app.api.models.AutomatedGoal.Progress;
import com.quanebex.app.utils.Buildable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.joda.time.LocalDate;
import org.joda.time.base.AbstractPartial;

/**
 * Model class represents the essential user information
 *
 * <p/>
 * Users can either be members, or coaches
 */
public class User implements Parcelable {

    /**
     * User role; each constant keeps the lowercase text that stands for it, compared without
     * regard to case.
     */
    public enum Type {
        MEMBER("user"),
        COACH("coach");

        private String value;

        Type(String value) {
            this.value = value;
        }
        /**
         * Transforms a String value to an instance of Type
         * @param scopeValue A value representing a User type
         * @return the matching Type, or MEMBER if none matches
         */
        public static Type buildByValue(String scopeValue) {
            // Linear scan over both constants; a null or unknown input never matches, because
            // equalsIgnoreCase returns false for null, so it falls through to MEMBER.
            for (Type value : Type.values()) {
                if (value.value.equalsIgnoreCase(scopeValue)) {
                    return value;
                }
            }

            return MEMBER;
        }
    }

    public enum Gender {
        MALE(R.string.male),
        FEMALE(R.string.female);

        /**
         * String resource id of the display name, which fromString also uses as the value to
         * match.
         */
        public final int nameResId;

        Gender(@StringRes int nameResId) {
            this.nameResId = nameResId;
        }

        /**
         * Matches the input against the localized names for the given context, so the accepted
         * text depends on the device language; FEMALE is tested first and anything unmatched
         * yields null.
         */
        @Nullable
        public static Gender fromString(@NotNull Context context, @Nullable String name) {
            if (name == null) {
                return null;
            }

            if (name.equalsIgnoreCase(context.getString(FEMALE.nameResId))) {
                return FEMALE;
            }

            if (name.equalsIgnoreCase(context.getString(MALE.nameResId))) {
                return MALE;
            }

            return null;
        }

    }

    /**
     * Primary identity; hashCode uses only this, and equals checks it first.
     */
    public final int id;
    /**
     * JSON key "username" is mapped onto this field by Gson.
     */
    @SerializedName("username")
    public final String userName;
    public final String firstName;
    public final String lastName;
    public final String middleInitial;
    public final String email;
    /**
     * Not final, so the photo address can change after build; getPhotoUrl reads it on each call.
     */
    public String photoUrl;
    public final double height;
    public final Type userType;
    public final boolean isStub;
    public final Gender gender;
    public final LocalDate birthDate;
    public final String timezone;
    /**
     * coachId and membershipId stay mutable, and setMembership in the Builder also fills
     * membershipId.
     */
    public int coachId;
    public int membershipId;
    public Membership membership;
    public Stats stats;
    public Goal goal;
    /**
     * May be null when built without goals; every goal query below treats null as having no goals.
     */
    public List<AutomatedGoal> automatedGoals;
    public RetentionScore retentionScore;
    public final AutomatedGoal.Status automatedGoalStatus;
    /**
     * Percent value passed to AutomatedGoal.progressForPercent by getProgress.
     */
    public final double automatedGoalProgress;
    public final boolean streaking;

    
    /**
     * Gets the user's full name
     * @return String
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    /**
     * Equality compares id, email, first, last and middle names and userName, each null-safe;
     * every other field is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        if (id != user.id) return false;
        if (email != null ? !email.equals(user.email) : user.email != null) return false;
        if (firstName != null ? !firstName.equals(user.firstName) : user.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(user.lastName) : user.lastName != null)
            return false;
        if (middleInitial != null ? !middleInitial.equals(user.middleInitial) : user.middleInitial
                != null) {
            return false;
        }
        return !(userName != null ? !userName.equals(user.userName) : user.userName != null);

    }

    /**
     * Only the id is hashed, which keeps the contract with equals, since equal users always share
     * an id.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public Progress getProgress() {
        return AutomatedGoal.progressForPercent(automatedGoalProgress);
    }

    /**
     * Gets automatedGoals between startDate and endDate, sorted by day and then by descending {@link GoalType#getId()}.
     * A null startDate will return all the automatedGoals.
     * A null endDate will return all the automatedGoals after startDate.
     * A non-null goalTypes set will return only automatedGoals whose type is contained in the set.
     *
     * @return A sorted list of user goals between startDate and endDate,
     * or an empty list if automatedGoals is null.
     */
    public List<AutomatedGoal> getGoalsBetween(
            LocalDate startDate,
            LocalDate endDate,
            @Nullable Set<GoalType> goalTypes
    ) {
        // A new list is returned, so callers can reorder or trim it without touching
        // automatedGoals.
        List<AutomatedGoal> sortedGoals = new ArrayList<>();

        if (automatedGoals != null) {
            for (AutomatedGoal goal : automatedGoals) {
                // Type filter runs first; a null set accepts every type.
                if (goalTypes != null && !goalTypes.contains(goal.goalType)) {
                    continue;
                }
                // Both bounds are inclusive, and endDate is checked only when startDate is set.
                // Example: start Mar 1 and end Mar 7 keep goals dated Mar 1 through Mar 7; with a
                // null start nothing is dropped by date.
                if (startDate != null
                        && (goal.date.isBefore(startDate)
                        || (endDate != null && goal.date.isAfter(endDate)))) {
                    continue;
                }
                sortedGoals.add(goal);
            }

            // Sorted by compareGoals: ascending date, and within a day by descending goal type id.
            Collections.sort(sortedGoals, (o1, o2) -> compareGoals(o1, o2));
        }
        return sortedGoals;
    }

    /**
     * Returns the goal of the given type with the newest date, or null when none exists or
     * automatedGoals is null.
     */
    public AutomatedGoal getLatestGoal(GoalType goalType) {
        AutomatedGoal latestGoal = null;

        if (automatedGoals != null) {
            for (AutomatedGoal goal : automatedGoals) {
                if (goal.goalType != goalType) {
                    continue;
                }

                // isAfter is strict, so when two goals share the newest date, the one met first in
                // the list is kept.
                if (latestGoal == null || goal.date.isAfter(latestGoal.date)) {
                    latestGoal = goal;
                }
            }
        }
        return latestGoal;
    }

    /**
     * Ties on date fall back to type ids in reverse. Example: same day, goal1 id 1 and goal2 id 3
     * gives 3 - 1 = 2, so the id 3 goal sorts first.
     */
    private static int compareGoals(AutomatedGoal goal1, AutomatedGoal goal2) {
        int result = goal1.date.compareTo(goal2.date);
        if (result == 0) {
            result = goal2.goalType.getId() - goal1.goalType.getId();
        }
        return result;
    }

    public String getPhotoUrl(int size) {
        // Appends the size as a query parameter, for example "p.png" with 64 gives
        // "p.png?size=64"; a null or empty photoUrl yields null.
        return !TextUtils.isEmpty(photoUrl) ? photoUrl + "?size=" + size : null;
    }

    public RetentionScore.Status getRetentionStatus() {
        // A user with no score is reported as NO_ACTIVITY instead of reaching into a null score.
        return retentionScore == null
                ? RetentionScore.Status.NO_ACTIVITY
                : retentionScore.getStatus();
    }

    @ColorInt
    public int getRetentionColor(Context context) {
        // Without a score a fixed gray resource color is used; otherwise the score picks its own
        // status color.
        return retentionScore == null
                ? context.getResources().getColor(R.color.light_gray2)
                : retentionScore.getStatusColor(context);
    }

    public boolean hasActiveMembership() {
        return membership != null && membership.isActive;
    }

    @Nullable
    public String getClubId() {
        return membership == null ? null : membership.clubId;
    }

    /**
     * Copies every Builder field as it stands; no value is checked or given a default here.
     */
    User(Builder builder) {
        this.id = builder.id;
        this.userName = builder.userName;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.middleInitial = builder.middleInitial;
        this.email = builder.email;
        this.photoUrl = builder.photoUrl;
        this.height = builder.height;
        this.userType = builder.userType;
        this.isStub = builder.isStub;
        this.gender = builder.gender;
        this.birthDate = builder.birthDate;
        this.timezone = builder.timezone;
        this.coachId = builder.coachId;
        this.membershipId = builder.membershipId;
        this.membership = builder.membership;
        this.stats = builder.stats;
        this.goal = builder.goal;
        this.automatedGoals = builder.automatedGoals;
        this.retentionScore = builder.retentionScore;
        this.automatedGoalStatus = builder.automatedGoalStatus;
        this.automatedGoalProgress = builder.automatedGoalProgress;
        this.streaking = builder.streaking;
    }

    public boolean isCoach() {
        return userType == Type.COACH;
    }

    public boolean isMember() {
        return userType == Type.MEMBER;
    }

    /**
     * Maps the automated goals of the week up to endDate into a status by the day they are scheduled for.
     *
     * @param endDate  Any goal scheduled after this date is ignored.
     * @param goalTypes Any goal not of these types is ignored.
     * @return An array of size DayOfWeek at endDate, filled in date order for the days that have goals.
     * A cumulative goal type is no longer counted on days after it was completed.
     */
    public AutomatedGoalDayStatus[] getDayStatuses(
            LocalDate endDate,
            Set<GoalType> goalTypes
    ) {
        // Joda numbers days Monday 1 to Sunday 7, so this steps back to the Monday of endDate's
        // week. Example: a Wednesday endDate (3) minus 2 days gives Monday.
        LocalDate startDate = endDate.minusDays(endDate.getDayOfWeek() - 1);
        List<AutomatedGoal> weeklyGoals = getGoalsBetween(startDate, endDate, goalTypes);
        Set<AutomatedGoal.GoalType> completedGoals = new HashSet<>();
        // One slot per day from Monday through endDate; for a Wednesday that is 3 slots.
        AutomatedGoalDayStatus[] statuses = new AutomatedGoalDayStatus[endDate.getDayOfWeek()];
        // Tracks the date of the slot being filled; a new slot starts whenever the date changes,
        // which works only because getGoalsBetween returns goals sorted by date.
        AbstractPartial currentDate = null;
        int index = -1;

        for (AutomatedGoal weeklyGoal : weeklyGoals) {
            GoalType type = weeklyGoal.goalType;

            if (currentDate == null || !currentDate.isEqual(weeklyGoal.date)) {
                currentDate = weeklyGoal.date;
                // Slots fill in date order, one per distinct date that has goals, not by weekday
                // position. Example: goals on Monday and Wednesday fill slots 0 and 1, leaving
                // slot 2 null.
                index++;
                statuses[index] = new AutomatedGoalDayStatus();
            }

            // Once a cumulative type is complete, later goals of that type are skipped for the
            // rest of the week, because completedGoals persists across days.
            if (weeklyGoal.isCumulative()) {
                if (!completedGoals.contains(type)) {
                    statuses[index].addGoal(weeklyGoal);
                    if (weeklyGoal.isComplete()) {
                        completedGoals.add(type);
                    }
                }
            } else {
                statuses[index].addGoal(weeklyGoal);
            }
        }

        return statuses;
    }

    /**
     * Summary of one day: the goals completed that day, and whether any unfinished goal had some
     * progress.
     */
    public static class AutomatedGoalDayStatus {
        public List<AutomatedGoal> completedGoals;
        public boolean hasProgress;

        public AutomatedGoalDayStatus() {
            completedGoals = new ArrayList<>();
        }

        /**
         * A complete goal is only listed; hasProgress is set only by an incomplete goal with
         * currentValue above zero.
         */
        void addGoal(AutomatedGoal goal) {
            if (goal.isComplete()) {
                completedGoals.add(goal);
            } else if (goal.currentValue > 0) {
                hasProgress = true;
            }
        }
    }

    /* Parcelable Methods */
    User(Parcel parcel) {
        // Reads fields in the same order writeToParcel writes them; adding a field means changing
        // both methods in step.
        this.id = parcel.readInt();
        this.userName = parcel.readString();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.middleInitial = parcel.readString();
        this.email = parcel.readString();
        this.photoUrl = parcel.readString();
        this.height = parcel.readDouble();
        int tempUserType = parcel.readInt();
        // The writer stores 0 for a null type, so a null userType comes back as MEMBER, the
        // constant with ordinal 0.
        this.userType = Type.values()[tempUserType];
        this.isStub = parcel.readByte() != 0;
        int tempGender = parcel.readInt();
        // -1 is the writer's marker for a null gender.
        this.gender = tempGender < 0 ? null : Gender.values()[tempGender];
        // Joda LocalDate travels as a Serializable object.
        this.birthDate = (LocalDate) parcel.readSerializable();
        this.timezone = parcel.readString();
        this.coachId = parcel.readInt();
        this.membershipId = parcel.readInt();
        // membership, stats and goal travel through writeValue and readValue, which tag each value
        // with its type and handle null.
        this.membership = (Membership) parcel.readValue(Membership.class.getClassLoader());
        this.stats = (Stats) parcel.readValue(Stats.class.getClassLoader());
        this.goal = (Goal) parcel.readValue(Goal.class.getClassLoader());
        // After reading from a parcel, automatedGoals is a non-null list, since readTypedList only
        // fills the list it is given.
        this.automatedGoals = new ArrayList<>();
        parcel.readTypedList(this.automatedGoals, AutomatedGoal.CREATOR);
        this.retentionScore = parcel.readParcelable(RetentionScore.class.getClassLoader());
        // -1 marks a null status, as written below.
        int tempStatus = parcel.readInt();
        this.automatedGoalStatus =
                tempStatus < 0 ? null : AutomatedGoal.Status.values()[tempStatus];
        this.automatedGoalProgress = parcel.readDouble();
        this.streaking = parcel.readByte() != 0;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(userName);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(middleInitial);
        parcel.writeString(email);
        parcel.writeString(photoUrl);
        parcel.writeDouble(height);
        // Enums are stored by ordinal, so reordering constants in Type, Gender or Status changes
        // how saved parcels are read back.
        parcel.writeInt(userType != null ? userType.ordinal() : 0);
        parcel.writeByte((byte) (isStub ? 1 : 0));
        parcel.writeInt(gender != null ? gender.ordinal() : -1);
        parcel.writeSerializable(birthDate);
        parcel.writeString(timezone);
        parcel.writeInt(coachId);
        parcel.writeInt(membershipId);
        parcel.writeValue(membership);
        parcel.writeValue(stats);
        parcel.writeValue(goal);
        parcel.writeTypedList(automatedGoals);
        // Flags 0 writes the score with no special handling; readParcelable in the constructor
        // reads it back.
        parcel.writeParcelable(retentionScore, 0);
        parcel.writeInt(automatedGoalStatus != null ? automatedGoalStatus.ordinal() : -1);
        parcel.writeDouble(automatedGoalProgress);
        parcel.writeByte((byte) (streaking ? 1 : 0));
    }

    /**
     * Required by the Parcelable contract so Android can rebuild User objects and arrays from a
     * Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel parcel) {
            return new User(parcel);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /* Builder Class */
    public static final class Builder implements Buildable<User> {
        /**
         * Unset fields keep Java defaults: 0, false or null.
         */
        private int id;
        private String userName;
        private String firstName;
        private String lastName;
        private String middleInitial;
        private String email;
        private String photoUrl;
        private double height;
        private Type userType;
        private boolean isStub;
        private Gender gender;
        private LocalDate birthDate;
        private String timezone;
        private int coachId;
        private Membership membership;
        public int membershipId;
        private Stats stats;
        private Goal goal;
        private RetentionScore retentionScore;
        private AutomatedGoal.Status automatedGoalStatus;
        private double automatedGoalProgress;
        public List<AutomatedGoal> automatedGoals;
        private boolean streaking;

        public Builder() { }

        /**
         * A null user leaves every field at its default; otherwise each field is copied, and the
         * list reference is shared, not copied.
         */
        public Builder(User user) {
            if (user != null) {
                setId(user.id);
                setUserName(user.userName);
                setFirstName(user.firstName);
                setLastName(user.lastName);
                setMiddleInitial(user.middleInitial);
                setEmail(user.email);
                setPhotoUrl(user.photoUrl);
                setHeight(user.height);
                setUserType(user.userType);
                setStub(user.isStub);
                setGender(user.gender);
                setBirthDate(user.birthDate);
                setTimezone(user.timezone);
                setCoachId(user.coachId);
                // The id is set before the membership, so a non-null membership's own id replaces
                // it.
                setMembershipId(user.membershipId);
                setMembership(user.membership);
                setStats(user.stats);
                setGoal(user.goal);
                setAutomatedGoals(user.automatedGoals);
                setRetentionScore(user.retentionScore);
                setAutomatedGoalStatus(user.automatedGoalStatus);
                setAutomatedGoalProgress(user.automatedGoalProgress);
                setStreaking(user.streaking);
            }
        }

        public Builder setCoachId(int coachId) {
            this.coachId = coachId;
            return this;
        }

        /**
         * Uses the JVM default time zone's ID, for example the zone set on the device.
         */
        public Builder useDefaultTimezone() {
            TimeZone tz = TimeZone.getDefault();
            return setTimezone(tz != null ? tz.getID() : null);
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setGender(Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder setGoal(Goal goal) {
            this.goal = goal;
            return this;
        }

        public Builder setHeight(double height) {
            this.height = height;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setStub(boolean stub) {
            isStub = stub;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        /**
         * A non-null membership also sets membershipId from membership.id; null leaves the earlier
         * id in place.
         */
        public Builder setMembership(Membership membership) {
            this.membership = membership;
            if (membership != null) {
                this.membershipId = membership.id;
            }
            return this;
        }

        public Builder setMembershipId(int membershipId) {
            this.membershipId = membershipId;
            return this;
        }

        public Builder setMiddleInitial(String middleInitial) {
            this.middleInitial = middleInitial;
            return this;
        }

        public Builder setRetentionScore(RetentionScore score) {
            retentionScore = score;
            return this;
        }

        public Builder setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public Builder setStats(Stats stats) {
            this.stats = stats;
            return this;
        }

        public Builder setStreaking(boolean streaking) {
            this.streaking = streaking;
            return this;
        }

        public Builder setTimezone(String timeZone) {
            this.timezone = timeZone;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setUserType(Type userType) {
            this.userType = userType;
            return this;
        }

        public Builder setAutomatedGoalProgress(double automatedGoalProgress) {
            this.automatedGoalProgress = automatedGoalProgress;
            return this;
        }

        public Builder setAutomatedGoalStatus(AutomatedGoal.Status automatedGoalStatus) {
            this.automatedGoalStatus = automatedGoalStatus;
            return this;
        }

        /**
         * Keeps the given list itself, so later changes to that list show up in users built from
         * it.
         */
        public Builder setAutomatedGoals(List<AutomatedGoal> automatedGoals) {
            this.automatedGoals = automatedGoals;
            return this;
        }

        public Builder setBirthDate(LocalDate birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        /**
         * Each call makes a new User from the current values, so the builder can be changed and
         * built again.
         */
        @Override
        public User build() {
            return new User(this);
        }
    }

}
