/*
 * Holds a set of feature switches, source strings, URLs and a club as one immutable Parcelable
 * value. Instances come either from the nested Builder, whose setters collect values and whose
 * build copies them into the final fields, or from a Parcel through CREATOR, so the object can
 * pass between Android components. writeToParcel and the Parcel constructor must keep the same
 * field order, because a Parcel is read back by position, with no field names.
 * isTrialPassAvailable is the only method that interprets values, combining the trial-pass source
 * with its URL.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

/**
 * Every field is public and final, so a Settings never changes after construction; to alter a
 * value, build or unparcel a new instance.
 */
public class Settings implements Parcelable {

	/**
	 * Source values compared against trialPassSource in isTrialPassAvailable: API alone is enough,
	 * while URL also needs a non-null trialPassUrl. READONLY is a third value, and
	 * isTrialPassAvailable returns false for it, as for any value other than API or URL.
	 */
	public static final String URL = "url";
	public static final String API = "api";
	public static final String READONLY = "readonly";

	/**
	 * Android looks up this public static CREATOR field to rebuild Settings from a Parcel;
	 * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
	 * of the requested size.
	 */
	public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
		@Override
		public Settings createFromParcel(Parcel parcel) {
			return new Settings(parcel);
		}

		@Override
		public Settings[] newArray(int size) {
			return new Settings[size];
		}
	};
	/**
	 * Each ...Source string sits beside a ...Url string with the same prefix; isTrialPassAvailable
	 * shows the pattern for the trial pass, where the source is compared with API and URL.
	 */
	public final String trialPassSource;
	public final String trialPassUrl;
	public final boolean appointmentsSupported;
	public final boolean tanningSupported;
	public final boolean clubHubSupported;
	public final String personalInfoSource;
	public final String personalInfoUrl;
	public final String billingInfoSource;
	public final String billingInfoUrl;
	public final String personalTrainingSource;
	public final String personalTrainingUrl;
	public final String myAnytimeUrl;
	public final String mmfSource;
	public final String mmfUrl;
	public final boolean mfpSupported;
	public final String helpUrl;
	public final String coachHelpUrl;
	public final String coachHealthFeedFeature;
	public final String coachCoachFeature;
	public final String coachGoalsFeature;
	public final String coachWorkoutsFeature;
	public final String coachNotificationsFeature;
	public final String memberHealthFeedFeature;
	public final String memberCoachFeature;
	public final String memberGoalsFeature;
	public final String memberWorkoutsFeature;
	public final String memberNotificationsFeature;

	/**
	 * Nested Parcelable that is written last and read last; its position must match in both
	 * methods.
	 */
	public final Club club;

	/**
	 * Copies the builder's current values one by one, so later setter calls on the same builder do
	 * not change this instance, though club is shared by reference.
	 */
	private Settings(Builder builder) {
		trialPassSource = builder.trialPassSource;
		trialPassUrl = builder.trialPassUrl;
		appointmentsSupported = builder.appointmentsSupported;
		tanningSupported = builder.tanningSupported;
		clubHubSupported = builder.clubHubSupported;
		personalInfoSource = builder.personalInfoSource;
		personalInfoUrl = builder.personalInfoUrl;
		billingInfoSource = builder.billingInfoSource;
		billingInfoUrl = builder.billingInfoUrl;
		personalTrainingSource = builder.personalTrainingSource;
		personalTrainingUrl = builder.personalTrainingUrl;
		myAnytimeUrl = builder.myAnytimeUrl;
		mmfSource = builder.mmfSource;
		mmfUrl = builder.mmfUrl;
		mfpSupported = builder.mfpSupported;
		coachHelpUrl = builder.coachHelpUrl;
		helpUrl = builder.helpUrl;
		coachHealthFeedFeature = builder.coachHealthFeedFeature;
		coachCoachFeature = builder.coachCoachFeature;
		coachGoalsFeature = builder.coachGoalsFeature;
		coachWorkoutsFeature = builder.coachWorkoutsFeature;
		coachNotificationsFeature = builder.coachNotificationsFeature;
		memberHealthFeedFeature = builder.memberHealthFeedFeature;
		memberCoachFeature = builder.memberCoachFeature;
		memberGoalsFeature = builder.memberGoalsFeature;
		memberWorkoutsFeature = builder.memberWorkoutsFeature;
		memberNotificationsFeature = builder.memberNotificationsFeature;
		club = builder.club;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them: the trial-pass pair, three
	 * booleans, the info and training pairs, myAnytimeUrl, the mmf pair, mfpSupported, the two
	 * help URLs, ten feature strings, then club. Swapping any two reads would assign one field's
	 * value to another, or misalign every read after a boolean.
	 */
	protected Settings(Parcel parcel) {
		trialPassSource = parcel.readString();
		trialPassUrl = parcel.readString();
		// Any nonzero byte reads as true, which matches the 0x01 that writeToParcel emits for
		// true.
		appointmentsSupported = parcel.readByte() != 0x00;
		tanningSupported = parcel.readByte() != 0x00;
		clubHubSupported = parcel.readByte() != 0x00;
		personalInfoSource = parcel.readString();
		personalInfoUrl = parcel.readString();
		billingInfoSource = parcel.readString();
		billingInfoUrl = parcel.readString();
		personalTrainingSource = parcel.readString();
		personalTrainingUrl = parcel.readString();
		myAnytimeUrl = parcel.readString();
		mmfSource = parcel.readString();
		mmfUrl = parcel.readString();
		mfpSupported = parcel.readByte() != 0x00;
		// coachHelpUrl is read before helpUrl, the reverse of the field declarations;
		// writeToParcel uses the same order, so both places must change together.
		coachHelpUrl = parcel.readString();
		helpUrl = parcel.readString();
		coachHealthFeedFeature = parcel.readString();
		coachCoachFeature = parcel.readString();
		coachGoalsFeature = parcel.readString();
		coachWorkoutsFeature = parcel.readString();
		coachNotificationsFeature = parcel.readString();
		memberHealthFeedFeature = parcel.readString();
		memberCoachFeature = parcel.readString();
		memberGoalsFeature = parcel.readString();
		memberWorkoutsFeature = parcel.readString();
		memberNotificationsFeature = parcel.readString();
		// Passing Club's class loader lets the Parcel find and instantiate the Club class it
		// recorded when writing.
		club = parcel.readParcelable(Club.class.getClassLoader());
	}

	/**
	 * Returns true when the source is API, whatever trialPassUrl holds, or when it is URL and
	 * trialPassUrl is non-null. For example, source "url" with a null URL gives false, and a null
	 * source gives false because the constant is the receiver of equals.
	 */
	public boolean isTrialPassAvailable() {
		return API.equals(trialPassSource) || (URL.equals(trialPassSource) && trialPassUrl != null);
	}

	/**
	 * Zero says the flattened data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes strings directly and booleans as one byte each, in the order the Parcel constructor
	 * reads them; the flags argument is not used, and club is written with flags 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(trialPassSource);
		dest.writeString(trialPassUrl);
		dest.writeByte((byte) (appointmentsSupported ? 0x01 : 0x00));
		dest.writeByte((byte) (tanningSupported ? 0x01 : 0x00));
		dest.writeByte((byte) (clubHubSupported ? 0x01 : 0x00));
		dest.writeString(personalInfoSource);
		dest.writeString(personalInfoUrl);
		dest.writeString(billingInfoSource);
		dest.writeString(billingInfoUrl);
		dest.writeString(personalTrainingSource);
		dest.writeString(personalTrainingUrl);
		dest.writeString(myAnytimeUrl);
		dest.writeString(mmfSource);
		dest.writeString(mmfUrl);
		dest.writeByte((byte) (mfpSupported ? 0x01 : 0x00));
		dest.writeString(coachHelpUrl);
		dest.writeString(helpUrl);
		dest.writeString(coachHealthFeedFeature);
		dest.writeString(coachCoachFeature);
		dest.writeString(coachGoalsFeature);
		dest.writeString(coachWorkoutsFeature);
		dest.writeString(coachNotificationsFeature);
		dest.writeString(memberHealthFeedFeature);
		dest.writeString(memberCoachFeature);
		dest.writeString(memberGoalsFeature);
		dest.writeString(memberWorkoutsFeature);
		dest.writeString(memberNotificationsFeature);
		dest.writeParcelable(club, 0);
	}

	/**
	 * Mutable collector for Settings. Each field starts as null or false until its setter is
	 * called, and each setter returns this so that calls can be chained before build.
	 */
	public static final class Builder implements Buildable<Settings> {
		private String trialPassSource;
		private String trialPassUrl;
		private boolean appointmentsSupported;
		private boolean tanningSupported;
		private boolean clubHubSupported;
		private String personalInfoSource;
		private String personalInfoUrl;
		private String billingInfoSource;
		private String billingInfoUrl;
		private String personalTrainingSource;
		private String personalTrainingUrl;
		private String myAnytimeUrl;
		private String mmfSource;
		private String mmfUrl;
		private boolean mfpSupported;
		private String coachHelpUrl;
		private String helpUrl;
		private String coachHealthFeedFeature;
		private String coachCoachFeature;
		private String coachGoalsFeature;
		private String coachWorkoutsFeature;
		private String coachNotificationsFeature;
		private String memberHealthFeedFeature;
		private String memberCoachFeature;
		private String memberGoalsFeature;
		private String memberWorkoutsFeature;
		private String memberNotificationsFeature;

		private Club club;


		/**
		 * If this setter is never called, the source stays null, so isTrialPassAvailable on the
		 * built Settings returns false.
		 */
		public Builder setTrialPassSource(String trialPassSource) {
			this.trialPassSource = trialPassSource;
			return this;
		}

		public Builder setTrialPassUrl(String trialPassUrl) {
			this.trialPassUrl = trialPassUrl;
			return this;
		}

		public Builder setAppointmentsSupported(boolean appointmentsSupported) {
			this.appointmentsSupported = appointmentsSupported;
			return this;
		}

		public Builder setTanningSupported(boolean tanningSupported) {
			this.tanningSupported = tanningSupported;
			return this;
		}

		public Builder setClubHubSupported(boolean clubHubSupported) {
			this.clubHubSupported = clubHubSupported;
			return this;
		}

		public Builder setPersonalInfoSource(String personalInfoSource) {
			this.personalInfoSource = personalInfoSource;
			return this;
		}

		public Builder setPersonalInfoUrl(String personalInfoUrl) {
			this.personalInfoUrl = personalInfoUrl;
			return this;
		}

		public Builder setBillingInfoSource(String billingInfoSource) {
			this.billingInfoSource = billingInfoSource;
			return this;
		}

		public Builder setBillingInfoUrl(String billingInfoUrl) {
			this.billingInfoUrl = billingInfoUrl;
			return this;
		}

		public Builder setPersonalTrainingSource(String personalTrainingSource) {
			this.personalTrainingSource = personalTrainingSource;
			return this;
		}

		public Builder setPersonalTrainingUrl(String personalTrainingUrl) {
			this.personalTrainingUrl = personalTrainingUrl;
			return this;
		}

		public Builder setMyAnytimeUrl(String myAnytimeUrl) {
			this.myAnytimeUrl = myAnytimeUrl;
			return this;
		}

		public Builder setMmfSource(String mmfSource) {
			this.mmfSource = mmfSource;
			return this;
		}

		public Builder setMmfUrl(String mmfUrl) {
			this.mmfUrl = mmfUrl;
			return this;
		}

		public Builder setMfpSupported(boolean mfpSupported) {
			this.mfpSupported = mfpSupported;
			return this;
		}

		public Builder setCoachHelpUrl(String coachHelpUrl) {
			this.coachHelpUrl = coachHelpUrl;
			return this;
		}

		public Builder setHelpUrl(String helpUrl) {
			this.helpUrl = helpUrl;
			return this;
		}

		public Builder setCoachHealthFeedFeature(String coachHealthFeedFeature) {
			this.coachHealthFeedFeature = coachHealthFeedFeature;
			return this;
		}

		public Builder setCoachCoachFeature(String coachCoachFeature) {
			this.coachCoachFeature = coachCoachFeature;
			return this;
		}

		public Builder setCoachGoalsFeature(String coachGoalsFeature) {
			this.coachGoalsFeature = coachGoalsFeature;
			return this;
		}

		public Builder setCoachWorkoutsFeature(String coachWorkoutsFeature) {
			this.coachWorkoutsFeature = coachWorkoutsFeature;
			return this;
		}

		public Builder setCoachNotificationsFeature(String coachNotificationsFeature) {
			this.coachNotificationsFeature = coachNotificationsFeature;
			return this;
		}

		public Builder setMemberHealthFeedFeature(String memberHealthFeedFeature) {
			this.memberHealthFeedFeature = memberHealthFeedFeature;
			return this;
		}

		public Builder setMemberCoachFeature(String memberCoachFeature) {
			this.memberCoachFeature = memberCoachFeature;
			return this;
		}

		public Builder setMemberGoalsFeature(String memberGoalsFeature) {
			this.memberGoalsFeature = memberGoalsFeature;
			return this;
		}

		public Builder setMemberWorkoutsFeature(String memberWorkoutsFeature) {
			this.memberWorkoutsFeature = memberWorkoutsFeature;
			return this;
		}

		public Builder setMemberNotificationsFeature(String memberNotificationsFeature) {
			this.memberNotificationsFeature = memberNotificationsFeature;
			return this;
		}

		/**
		 * Each call produces a new, separate Settings from the values set so far, so one builder
		 * can yield several instances.
		 */
		@Override
		public Settings build() {
			return new Settings(this);
		}
	}
}
