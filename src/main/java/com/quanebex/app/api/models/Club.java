/*
 * Holds an immutable club record: contact and address details, coordinates, a numeric-coded
 * status, staff, settings, profile and a time zone id. Instances come from the Builder, which can
 * be seeded from an existing club to change a few fields, or from a Parcel through CREATOR. The
 * helper methods turn the fields into a formatted address, an android Location and a TimeZone.
 * Equality and hashing use only id. writeToParcel and the Parcel-reading constructor must list the
 * fields in the same order.
 */
package com.quanebex.app.api.models;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanebex.app.R;
import com.quanebex.app.utils.Buildable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public class Club implements Parcelable {

    public static final String MULTIVALUE_SEPARATOR_STRING = "|";

    /**
     * Maps club states to the numeric codes 1 to 4. The Parcel stores the code, not the enum.
     */
    public enum ClubStatus {
        COMING_SOON(1),
        PRESALE(2),
        ACTIVE(3),
        CLOSED(4);

        public int code;

        ClubStatus(int code) {
            this.code = code;
        }

        /**
         * Filled by the static block below after the constants exist, giving a lookup from code to
         * status.
         */
        private static final HashMap<Integer, ClubStatus> MAP = new HashMap<>();

        static {
            for (ClubStatus status : values()) {
                MAP.put(status.code, status);
            }
        }

        public static ClubStatus get(int code) {
            // Unknown codes, such as 0 or 5, fall back to CLOSED instead of returning null or
            // throwing.
            return MAP.containsKey(code) ? MAP.get(code) : CLOSED;
        }
    }

    public final String id;
    public final String afNumber;
    public final String guid;
    public final String name;
    public final String phone;
    public final String url;
    public final String address1;
    public final String address2;
    public final String city;
    public final String state;
    public final String zip;
    public final String country;
    public final String email;
    public final String billingNumber;
    public final double latitude;
    public final double longitude;
    public final boolean hideInMaps;
    public final String facebookLink;
    public final ClubStatus status;
    public final List<StaffMember> staffMembers;
    public final Settings settings;
    public final ClubProfile clubProfile;
    public final String timeZoneId;

    /**
     * An empty or null address2 selects the four-argument format (address1, city, state, zip).
     * Otherwise the five-argument format also inserts address2 after address1.
     */
    public String getFormattedAddress(Context context) {
        return TextUtils.isEmpty(address2) ?
                String.format(context.getString(R.string.address_format_without_line2), address1, city, state, zip)
                : String.format(context.getString(R.string.address_format), address1, address2, city, state, zip);
    }

    public String getStreetAddress(Context context) {
        // Returns address1 as it is when address2 is empty or null. Otherwise both lines are
        // combined with the street format resource.
        return TextUtils.isEmpty(address2) ? address1 : String.format(context.getString(R.string.address_format_street), address1, address2);
    }

    public @NonNull Location getLocation() {
        // Each call builds a new Location named "Club" that carries only latitude and longitude.
        Location location = new Location("Club");
        location.setLatitude(latitude);
        location.setLongitude(longitude);

        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TimeZone getTimeZone() {
        // A null or blank id, for example "  ", gives null, so callers must handle a missing time
        // zone. An id that Java does not recognise makes TimeZone.getTimeZone return GMT.
        return timeZoneId == null || StringsKt.isBlank(timeZoneId) ? null : TimeZone.getTimeZone(timeZoneId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Club club = (Club) o;
        // Only id is compared. Both equals and hashCode call methods on id, so they rely on it
        // being non-null.
        if (!id.equals(club.id)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.afNumber);
        dest.writeString(this.guid);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.url);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zip);
        dest.writeString(this.country);
        dest.writeString(this.email);
        dest.writeString(this.billingNumber);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // The boolean is stored as 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.hideInMaps ? (byte) 1 : (byte) 0);
        dest.writeString(this.facebookLink);
        // Writing dereferences status, so status must be set before writing. The reader maps the
        // code back through ClubStatus.get.
        dest.writeInt(this.status.code);
        dest.writeTypedList(this.staffMembers);
        // writeValue records a type tag with the object and allows null. The reader casts what
        // readValue returns, using each class's loader.
        dest.writeValue(this.settings);
        dest.writeValue(this.clubProfile);
        // This is the last field written. Any field added must be placed at the same point on both
        // the write side and the read side.
        dest.writeString(this.timeZoneId);
    }

    protected Club(Parcel in) {
        id = in.readString();
        afNumber = in.readString();
        guid = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.url = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zip = in.readString();
        this.country = in.readString();
        this.email = in.readString();
        this.billingNumber = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.hideInMaps = in.readByte() != 0;
        this.facebookLink = in.readString();
        this.status = ClubStatus.get(in.readInt());
        // The reader fills a fresh ArrayList with the staff entries through StaffMember.CREATOR.
        this.staffMembers = new ArrayList<>();
        in.readTypedList(this.staffMembers, StaffMember.CREATOR);
        this.settings = (Settings) in.readValue(Settings.class.getClassLoader());
        this.clubProfile = (ClubProfile) in.readValue(ClubProfile.class.getClassLoader());
        this.timeZoneId = in.readString();
    }

    public static final Creator<Club> CREATOR = new Creator<Club>() {
        @Override
        public Club createFromParcel(Parcel source) {
            return new Club(source);
        }

        @Override
        public Club[] newArray(int size) {
            return new Club[size];
        }
    };

    /**
     * References, including the staff list, are taken from the builder without copying.
     */
    private Club(Builder builder) {
        id = builder.id;
        afNumber = builder.afNumber;
        guid = builder.guid;
        name = builder.name;
        phone = builder.phone;
        url = builder.url;
        address1 = builder.address1;
        address2 = builder.address2;
        city = builder.city;
        state = builder.state;
        zip = builder.zip;
        country = builder.country;
        email = builder.email;
        billingNumber = builder.billingNumber;
        latitude = builder.latitude;
        longitude = builder.longitude;
        hideInMaps = builder.hideInMaps;
        facebookLink = builder.facebookLink;
        status = builder.status;
        staffMembers = builder.staffMembers;
        settings = builder.settings;
        clubProfile = builder.clubProfile;
        timeZoneId = builder.timeZoneId;
    }

    /**
     * Unset fields stay null, 0.0 or false. A status left null would make writeToParcel throw when
     * it reads status.code.
     */
    public static final class Builder implements Buildable<Club> {
        private String id;
        private String afNumber;
        private String guid;
        private String name;
        private String phone;
        private String url;
        private String address1;
        private String address2;
        private String city;
        private String state;
        private String zip;
        private String country;
        private String email;
        private String billingNumber;
        private double latitude;
        private double longitude;
        private boolean hideInMaps;
        private String facebookLink;
        private ClubStatus status;
        private List<StaffMember> staffMembers;
        private Settings settings;
        private ClubProfile clubProfile;
        private String timeZoneId;

        public Builder() {
        }

        public Builder setBillingNumber(String val) {
            billingNumber = val;
            return this;
        }

        @Override
        public Club build() {
            return new Club(this);
        }

        public Builder setCity(String val) {
            city = val;
            return this;
        }

        public Builder setClubProfile(ClubProfile val) {
            clubProfile = val;
            return this;
        }

        public Builder setCountry(String val) {
            country = val;
            return this;
        }

        public Builder setEmail(String val) {
            email = val;
            return this;
        }

        public Builder setFacebookLink(String val) {
            facebookLink = val;
            return this;
        }

        public Builder setGuid(String val) {
            guid = val;
            return this;
        }

        public Builder setHideInMaps(boolean val) {
            hideInMaps = val;
            return this;
        }

        public Builder setId(String val) {
            id = val;
            return this;
        }

        public Builder setLatitude(double val) {
            latitude = val;
            return this;
        }

        public Builder setLongitude(double val) {
            longitude = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setPhone(String val) {
            phone = val;
            return this;
        }

        public Builder setSettings(Settings val) {
            settings = val;
            return this;
        }

        public Builder setStaffMembers(List<StaffMember> val) {
            staffMembers = val;
            return this;
        }

        public Builder setState(String val) {
            state = val;
            return this;
        }

        public Builder setStatus(ClubStatus val) {
            status = val;
            return this;
        }

        public Builder setTimeZoneId(String val) {
            timeZoneId = val;
            return this;
        }

        public Builder setUrl(String val) {
            url = val;
            return this;
        }

        public Builder setZip(String val) {
            zip = val;
            return this;
        }

        public Builder setAddress1(String address1) {
            this.address1 = address1;
            return this;
        }

        public Builder setAddress2(String address2) {
            this.address2 = address2;
            return this;
        }

        public Builder setAfNumber(String afNumber) {
            this.afNumber = afNumber;
            return this;
        }

        /**
         * Copies every field of an existing club so that a caller can change a few and build a new
         * Club. A null club gives an empty builder, and the staff list is shared rather than
         * copied.
         */
        public Builder(Club existingClub) {
            if (existingClub != null) {
                setId(existingClub.id);
                setAfNumber(existingClub.afNumber);
                setGuid(existingClub.guid);
                setName(existingClub.name);
                setPhone(existingClub.phone);
                setUrl(existingClub.url);
                setAddress1(existingClub.address1);
                setAddress2(existingClub.address2);
                setCity(existingClub.city);
                setState(existingClub.state);
                setZip(existingClub.zip);
                setCountry(existingClub.country);
                setEmail(existingClub.email);
                setBillingNumber(existingClub.billingNumber);
                setLatitude(existingClub.latitude);
                setLongitude(existingClub.longitude);
                setHideInMaps(existingClub.hideInMaps);
                setFacebookLink(existingClub.facebookLink);
                setStatus(existingClub.status);
                setStaffMembers(existingClub.staffMembers);
                setSettings(existingClub.settings);
                setClubProfile(existingClub.clubProfile);
                setTimeZoneId(existingClub.timeZoneId);
            }
        }
    }
}
