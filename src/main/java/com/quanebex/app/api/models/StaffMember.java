/*
 * Immutable Parcelable description of a staff member, with name, bio, type, photo URL and a club.
 * It is built either through the nested Builder or read back from a Parcel in the order that
 * writeToParcel writes it.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

/**
 *  Provides:
 * <ul>
 *		<li>type</li>
 *		<li>name</li>
 *		<li>bio</li>
 *		<li>photoUrl</li>
 *		<li>club</li>
 * </ul>
 */
public class StaffMember implements Parcelable {

	public static final Parcelable.Creator<StaffMember> CREATOR = new Parcelable.Creator<StaffMember>() {
		@Override
		public StaffMember createFromParcel(Parcel p) {
			return new StaffMember(p);
		}

		@Override
		public StaffMember[] newArray(int size) {
			return new StaffMember[size];
		}
	};
	public final String name;
	public final String bio;
	public final String type;
	public final String photoUrl;

	public final Club club;

	/**
	 * Reads name, bio, type, photoUrl, then club, which is exactly the order writeToParcel uses;
	 * reordering one side alone shifts values into the wrong fields.
	 */
	StaffMember(Parcel parcel) {
		this.name = parcel.readString();
		this.bio = parcel.readString();
		this.type = parcel.readString();
		this.photoUrl = parcel.readString();
		this.club = parcel.readParcelable(Club.class.getClassLoader());
	}

	StaffMember(Builder builder) {
		name = builder.name;
		bio = builder.bio;
		type = builder.type;
		photoUrl = builder.photoUrl;
		club = builder.club;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.bio);
		dest.writeString(this.type);
		dest.writeString(this.photoUrl);
		dest.writeParcelable(this.club, 0);
	}

	/**
	 * Chained setters collect the four strings, and any field not set stays null; build copies the
	 * current values into a new StaffMember each time it is called.
	 */
	public static final class Builder implements Buildable<StaffMember> {

		private String name;
		private String bio;
		private String type;
		private String photoUrl;

		private Club club;

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setBio(String bio) {
			this.bio = bio;
			return this;
		}

		public Builder setType(String type) {
			this.type = type;
			return this;
		}

		public Builder setPhotoUrl(String photoUrl) {
			this.photoUrl = photoUrl;
			return this;
		}

		@Override
		public StaffMember build() {
			return new StaffMember(this);
		}
	}
}
