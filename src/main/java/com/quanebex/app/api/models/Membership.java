/*
 * Holds a club member's profile (identity, contact details, member type, home club, last visit and
 * agreement status) and passes it between Android components as a Parcelable. Objects are made
 * through the Builder or rebuilt from a Parcel via readFromParcel, which must read fields in
 * exactly the order writeToParcel writes them. Nested enums map numeric codes to member types and
 * agreement statuses, and unknown type codes become UNDEFINED. getPrimaryPhone picks the first
 * non-empty number from several phone fields.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quanebex.app.utils.Buildable;

import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Represents a club membership
 */
public class Membership implements Parcelable
{
    /**
     * Delegates to the private Parcel constructor, which in turn calls readFromParcel.
     */
    public static final Parcelable.Creator<Membership> CREATOR = new Parcelable.Creator<Membership>() {
        @Override
        public Membership createFromParcel(Parcel source)
        {
            return new Membership(source);
        }

        @Override
        public Membership[] newArray(int size)
        {
            return new Membership[size];
        }
    };

    public int id;
    /**
     * Marked nullable; writeString and readString carry null through a round trip.
     */
    public @Nullable String keyfob;
    public String firstName;
    public String lastName;
    public String email;
    public boolean isActive;
    public String clubId;
    public String emergencyContact;
    public String employer;
    public boolean isPrimary;
    public LocalDate dateOfBirth;
    public String occupation;
    public String guid;
    /**
     * May be null when built without setType, but parceling turns a null type into UNDEFINED.
     */
    public MemberType type;
    public Club club;
    /**
     * Travels through the parcel as epoch milliseconds, so only the instant survives.
     */
    public DateTime lastVisit;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String zip;
    public String country;
    public String homePhone;
    public String mobilePhone;
    public String workPhone;
    public String workPhoneExt;
    public String emergencyPhone;
    public String agreementStatusMessage;
    public String agreementColor;

    /**
     * Mirrors writeToParcel field by field: isActive travels as one byte, isPrimary as a boxed
     * value, type as its numeric id, and lastVisit as a long.
     */
    private void readFromParcel(Parcel in)
    {
        this.id = in.readInt();
        this.keyfob = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        // Any positive byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isActive = in.readByte() > 0;
        this.clubId = in.readString();
        this.emergencyContact = in.readString();
        this.employer = in.readString();
        // isPrimary was written with writeValue, so it is read back with readValue and unboxed
        // into the primitive field.
        this.isPrimary = (Boolean)in.readValue(Boolean.class.getClassLoader());
        this.dateOfBirth = (LocalDate)in.readSerializable();
        this.occupation = in.readString();
        this.guid = in.readString();
        // The stored id is mapped back through MemberType.get, so a code unknown to the enum
        // becomes UNDEFINED.
        this.type = MemberType.get(in.readInt());

        long lastVisitMillis = in.readLong();
        if (lastVisitMillis > 0)
        {
            // 0 means no last visit; stored millis are read back in UTC
            this.lastVisit = new DateTime(lastVisitMillis, DateTimeZone.UTC);
        }

        // Read with Club's class loader to match the writeValue call on the write side.
        this.club = (Club)in.readValue(Club.class.getClassLoader());
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zip = in.readString();
        this.country = in.readString();
        this.homePhone = in.readString();
        this.mobilePhone = in.readString();
        this.workPhone = in.readString();
        this.workPhoneExt = in.readString();
        this.emergencyPhone = in.readString();
        this.agreementStatusMessage = in.readString();
        this.agreementColor = in.readString();
    }

    /**
     * Checks home, mobile, work, then emergency phone and returns the first that is neither null
     * nor empty; an empty home phone with a mobile set gives the mobile. workPhoneExt is never
     * consulted, and with no usable number the result is "" rather than null.
     */
    public String getPrimaryPhone()
    {
        if (!TextUtils.isEmpty(homePhone))
        {
            return homePhone;
        }

        if (!TextUtils.isEmpty(mobilePhone))
        {
            return mobilePhone;
        }

        if (!TextUtils.isEmpty(workPhone))
        {
            return workPhone;
        }

        if (!TextUtils.isEmpty(emergencyPhone))
        {
            return emergencyPhone;
        }

        return "";
    }

    public Boolean getPrimaryStatus(){
        MemberType memberType = MemberType.UNDEFINED;
        return Boolean.FALSE;
    }

    /**
     * Codes 0 to 3 are looked up through a static map; get returns null for any other code.
     */
    public enum MemberAgreementStatus
    {
        ACTIVE(0),
        ACTIVE_WITH_ISSUES(1),
        INACTIVE(2),
        FROZEN(3);

        private static final HashMap<Integer, MemberAgreementStatus> map = new HashMap<Integer, MemberAgreementStatus>();

        static {
            for (MemberAgreementStatus status : MemberAgreementStatus.values()) {
                map.put(status.idx, status);
            }
        }

        public int idx;

        MemberAgreementStatus(int idx)
        {
            this.idx = idx;
        }

        public static MemberAgreementStatus get(int idx)
        {
            return MemberAgreementStatus.map.get(idx);
        }
    }

    /**
     * Codes skip 6 and 7 (PROSPECT is 8); get scans linearly and returns UNDEFINED for any code
     * not listed, including 6 and 7.
     */
    public enum MemberType
    {
        UNDEFINED(-1),
        MEMBER(0),
        PENDING(1),
        TRIAL(2),
        COMP(3),
        LEAD(4),
        PPV(5),
        PROSPECT(8);

        public int id;

        MemberType(int id)
        {
            this.id = id;
        }

        public static MemberType get(int id)
        {
            for (MemberType type : MemberType.values())
            {
                if (type.id == id)
                {
                    return type;
                }
            }

            return MemberType.UNDEFINED;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes in exactly the order readFromParcel reads; any new field needs the same position on
     * both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(id);
        dest.writeString(keyfob);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeByte((byte)(isActive ? 1 : 0));
        dest.writeString(clubId);
        dest.writeString(emergencyContact);
        dest.writeString(employer);
        dest.writeValue(isPrimary);
        dest.writeSerializable(dateOfBirth);
        dest.writeString(occupation);
        dest.writeString(guid);
        // A null type is written as UNDEFINED's id -1, so it comes back as UNDEFINED, not null.
        dest.writeInt((type == null ? MemberType.UNDEFINED : type).id);
        // The original DateTime's time zone is dropped here; only the millisecond instant is
        // written.
        dest.writeLong(lastVisit != null ? lastVisit.getMillis() : 0);
        dest.writeValue(club);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(country);
        dest.writeString(homePhone);
        dest.writeString(mobilePhone);
        dest.writeString(workPhone);
        dest.writeString(workPhoneExt);
        dest.writeString(emergencyPhone);
        dest.writeString(agreementStatusMessage);
        dest.writeString(agreementColor);
    }

    /**
     * All fields start at Java defaults (null, 0, false), and fields never set keep those values
     * in the built Membership.
     */
    public static final class Builder implements Buildable<Membership>
    {
        private int id;
        private String keyfob;
        private String firstName;
        private String lastName;
        private String email;
        private boolean isActive;
        private String clubId;
        private String emergencyContact;
        private String employer;
        private boolean isPrimary;
        private LocalDate dateOfBirth;
        private String occupation;
        private String guid;
        private MemberType type;
        private DateTime lastVisit;
        private Club club;
        private String address1;
        private String address2;
        private String city;
        private String state;
        private String zip;
        private String country;
        private String homePhone;
        private String mobilePhone;
        private String workPhone;
        private String workPhoneExt;
        private String emergencyPhone;
        private String agreementStatusMessage;
        private String agreementColor;

        public Builder()
        {

        }

        /**
         * Each call creates a new Membership from the builder's current fields.
         */
        @Override
        public Membership build()
        {
            return new Membership(this);
        }

        public Builder setId(int id)
        {
            this.id = id;
            return this;
        }

        public Builder setKeyfob(String keyfob)
        {
            this.keyfob = keyfob;
            return this;
        }

        public Builder setFirstName(String firstName)
        {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName)
        {
            this.lastName = lastName;
            return this;
        }

        public Builder setEmail(String email)
        {
            this.email = email;
            return this;
        }

        public Builder setActive(boolean active)
        {
            isActive = active;
            return this;
        }

        public Builder setClubId(String clubId)
        {
            this.clubId = clubId;
            return this;
        }

        public Builder setEmergencyContact(String emergencyContact)
        {
            this.emergencyContact = emergencyContact;
            return this;
        }

        public Builder setEmployer(String employer)
        {
            this.employer = employer;
            return this;
        }

        public Builder setPrimary(boolean primary)
        {
            isPrimary = primary;
            return this;
        }

        public Builder setDateOfBirth(LocalDate dateOfBirth)
        {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        public Builder setOccupation(String occupation)
        {
            this.occupation = occupation;
            return this;
        }

        public Builder setGuid(String guid)
        {
            this.guid = guid;
            return this;
        }

        public Builder setType(MemberType type)
        {
            this.type = type;
            return this;
        }

        public Builder setLastVisit(DateTime lastVisit)
        {
            this.lastVisit = lastVisit;
            return this;
        }

        public Builder setClub(Club club)
        {
            this.club = club;
            return this;
        }

        public Builder setAddress1(String address1)
        {
            this.address1 = address1;
            return this;
        }

        public Builder setAddress2(String address2)
        {
            this.address2 = address2;
            return this;
        }

        public Builder setCity(String city)
        {
            this.city = city;
            return this;
        }

        public Builder setState(String state)
        {
            this.state = state;
            return this;
        }

        public Builder setZip(String zip)
        {
            this.zip = zip;
            return this;
        }

        public Builder setCountry(String country)
        {
            this.country = country;
            return this;
        }

        public Builder setHomePhone(String homePhone)
        {
            this.homePhone = homePhone;
            return this;
        }

        public Builder setMobilePhone(String mobilePhone)
        {
            this.mobilePhone = mobilePhone;
            return this;
        }

        public Builder setWorkPhone(String workPhone)
        {
            this.workPhone = workPhone;
            return this;
        }

        public Builder setWorkPhoneExt(String workPhoneExt)
        {
            this.workPhoneExt = workPhoneExt;
            return this;
        }

        public Builder setEmergencyPhone(String emergencyPhone)
        {
            this.emergencyPhone = emergencyPhone;
            return this;
        }

        public Builder setAgreementStatusMessage(String agreementStatusMessage)
        {
            this.agreementStatusMessage = agreementStatusMessage;
            return this;
        }

        public Builder setAgreementColor(String agreementColor)
        {
            this.agreementColor = agreementColor;
            return this;
        }
    }

    /**
     * Copies all 29 builder fields unchanged; the assignment order here has no effect, unlike the
     * order in readFromParcel.
     */
    private Membership(Builder builder)
    {
        this.id = builder.id;
        this.keyfob = builder.keyfob;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.email = builder.email;
        this.isActive = builder.isActive;
        this.clubId = builder.clubId;
        this.club = builder.club;
        this.emergencyContact = builder.emergencyContact;
        this.employer = builder.employer;
        this.occupation = builder.occupation;
        this.guid = builder.guid;
        this.isPrimary = builder.isPrimary;
        this.type = builder.type;
        this.lastVisit = builder.lastVisit;
        this.dateOfBirth = builder.dateOfBirth;
        this.homePhone = builder.homePhone;
        this.mobilePhone = builder.mobilePhone;
        this.workPhone = builder.workPhone;
        this.workPhoneExt = builder.workPhoneExt;
        this.emergencyPhone = builder.emergencyPhone;
        this.address1 = builder.address1;
        this.address2 = builder.address2;
        this.city = builder.city;
        this.state = builder.state;
        this.zip = builder.zip;
        this.country = builder.country;
        this.agreementStatusMessage = builder.agreementStatusMessage;
        this.agreementColor = builder.agreementColor;
    }

    /**
     * Delegates to readFromParcel so that the read order is kept in one place.
     */
    private Membership(Parcel in)
    {
        readFromParcel(in);
    }
}
