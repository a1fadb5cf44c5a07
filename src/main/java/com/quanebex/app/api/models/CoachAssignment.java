/*
 * Pairs a coach with a trainee user as an immutable Parcelable value. Both constructors are
 * private, so instances come only from the Builder or from CREATOR reading a Parcel.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.domain.Coach;
import com.quanebex.app.utils.Buildable;

public class CoachAssignment implements Parcelable {

    public final Coach coach;
    public final User trainee;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Coach is written before trainee, both with flags fixed at 0; the Parcel constructor
        // reads them in the same order, using each type's class loader.
        dest.writeParcelable(this.coach, 0);
        dest.writeParcelable(this.trainee, 0);
    }

    private CoachAssignment(Builder builder) {
        this.coach = builder.coach;
        this.trainee = builder.trainee;
    }

    private CoachAssignment(Parcel in) {
        this.coach = in.readParcelable(Coach.class.getClassLoader());
        this.trainee = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<CoachAssignment> CREATOR = new Parcelable.Creator<CoachAssignment>() {
        @Override
        public CoachAssignment createFromParcel(Parcel source) {
            return new CoachAssignment(source);
        }

        @Override
        public CoachAssignment[] newArray(int size) {
            return new CoachAssignment[size];
        }
    };

    /**
     * Either field left unset stays null and is carried through build as null.
     */
    public static final class Builder implements Buildable<CoachAssignment> {

        private Coach coach;
        private User trainee;

        public Builder() {
        }

        @Override
        public CoachAssignment build() {
            return new CoachAssignment(this);
        }

        public Builder setCoach(Coach coach) {
            this.coach = coach;
            return this;
        }

        public Builder setTrainee(User trainee) {
            this.trainee = trainee;
            return this;
        }
    }
}
