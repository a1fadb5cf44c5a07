/*
 * Holds one user's link to an external OAuth provider: the token pair, its lifetime, the link and
 * single-sign-on statuses, and the profile names the provider reported. Instances are immutable
 * and come either from Builder.build() or from the Parcel constructor through CREATOR.
 * writeToParcel and that constructor must keep the same field order, because the Parcel carries no
 * field names. Builder's copy constructor lets a caller take an existing integration, change one
 * value such as the status, and build a new instance.
 */
package com.quanebex.app.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanebex.app.utils.Buildable;

import org.joda.time.DateTime;

public class OAuthIntegration implements Parcelable {

    /**
     * isEnabled and isFailed compare status values case-insensitively, so "enabled" from a server
     * counts the same as STATUS_ENABLED.
     */
    public static final String STATUS_ENABLED = "Enabled";
    public static final String STATUS_DISABLED = "Disabled";
    public static final String STATUS_FAILED = "Failed";
    /**
     * The SSO enabled and disabled values reuse the link status strings, so both fields share one
     * vocabulary; only the membership-inactive value belongs to SSO alone.
     */
    public static final String SSO_STATUS_ENABLED = STATUS_ENABLED;
    public static final String SSO_STATUS_DISABLED = STATUS_DISABLED;
    public static final String SSO_STATUS_MEMBERSHIP_INACTIVE = "MembershipInactive";

    public final String authUserId;
    public final String externalUserId;
    public final String externalProviderName;
    public final String accessToken;
    public final String refreshToken;
    /**
     * Lifetime as a number of seconds, stored apart from expirationDate; nothing in this class
     * keeps the two consistent, and a Builder that never sets it leaves 0.
     */
    public final long expiresInSeconds;
    public final String tokenType;
    public final DateTime dateIssued;
    public final DateTime expirationDate;
    public final String status;
    public final String ssoStatus;
    public final String externalEmail;
    public final String externalNickname;
    public final String externalDisplayName;
    public final String externalFullName;

    /**
     * Calling equalsIgnoreCase on the constant rather than on status means a null status yields
     * false instead of throwing.
     */
    public boolean isEnabled() {
        return STATUS_ENABLED.equalsIgnoreCase(status);
    }

    public boolean isFailed() {
        return STATUS_FAILED.equalsIgnoreCase(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authUserId);
        dest.writeString(this.externalUserId);
        dest.writeString(this.externalProviderName);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeLong(this.expiresInSeconds);
        dest.writeString(this.tokenType);
        // Joda DateTime is Serializable, so the two dates travel through Java serialization rather
        // than as primitive values.
        dest.writeSerializable(this.dateIssued);
        dest.writeSerializable(this.expirationDate);
        dest.writeString(this.status);
        dest.writeString(this.ssoStatus);
        dest.writeString(this.externalEmail);
        dest.writeString(this.externalNickname);
        dest.writeString(this.externalDisplayName);
        dest.writeString(this.externalFullName);
    }

    /**
     * Copies every Builder field, so any value the builder never set arrives as null, or as 0 for
     * expiresInSeconds.
     */
    private OAuthIntegration(final Builder builder) {
        authUserId = builder.authUserId;
        externalUserId = builder.externalUserId;
        externalProviderName = builder.externalProviderName;
        accessToken = builder.accessToken;
        refreshToken = builder.refreshToken;
        expiresInSeconds = builder.expiresInSeconds;
        tokenType = builder.tokenType;
        dateIssued = builder.dateIssued;
        expirationDate = builder.expirationDate;
        status = builder.status;
        ssoStatus = builder.ssoStatus;
        externalEmail = builder.externalEmail;
        externalNickname = builder.externalNickname;
        externalDisplayName = builder.externalDisplayName;
        externalFullName = builder.externalFullName;
    }

    /**
     * Mutable staging area for an OAuthIntegration. Each setter returns this for chaining, and
     * build() may be called more than once to produce separate instances holding the current
     * values.
     */
    public static final class Builder implements Buildable<OAuthIntegration> {

        private String authUserId;
        private String externalUserId;
        private String externalProviderName;
        private String accessToken;
        private String refreshToken;
        private long expiresInSeconds;
        private String tokenType;
        private DateTime dateIssued;
        private DateTime expirationDate;
        private String status;
        private String ssoStatus;
        private String externalEmail;
        private String externalNickname;
        private String externalDisplayName;
        private String externalFullName;

        public Builder() {
            // Default constructor
        }

        /**
         * Starts from an existing integration's values. This includes the four external profile
         * names, which have no setter on this builder and so can reach a new instance only this
         * way.
         */
        public Builder(final OAuthIntegration integration) {
            authUserId = integration.authUserId;
            externalUserId = integration.externalUserId;
            externalProviderName = integration.externalProviderName;
            accessToken = integration.accessToken;
            refreshToken = integration.refreshToken;
            expiresInSeconds = integration.expiresInSeconds;
            tokenType = integration.tokenType;
            dateIssued = integration.dateIssued;
            expirationDate = integration.expirationDate;
            status = integration.status;
            ssoStatus = integration.ssoStatus;
            externalEmail = integration.externalEmail;
            externalNickname = integration.externalNickname;
            externalDisplayName = integration.externalDisplayName;
            externalFullName = integration.externalFullName;
        }

        /**
         * Shortcuts such as this one route through withSsoStatus with a named constant, so callers
         * need not spell out the status strings.
         */
        public Builder withSsoEnabled() {
            return withSsoStatus(SSO_STATUS_ENABLED);
        }

        public Builder withSsoMembershipInactive() {
            return withSsoStatus(SSO_STATUS_MEMBERSHIP_INACTIVE);
        }

        public Builder withSsoStatus(final String ssoStatus) {
            this.ssoStatus = ssoStatus;
            return this;
        }

        public Builder withStatus(final String status) {
            this.status = status;
            return this;
        }

        public Builder withTokenType(final String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        public Builder withAccessToken(final String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder withAuthUserId(final String authUserId) {
            this.authUserId = authUserId;
            return this;
        }

        @Override
        public OAuthIntegration build() {
            return new OAuthIntegration(this);
        }

        public Builder withDateIssued(final DateTime dateIssued) {
            this.dateIssued = dateIssued;
            return this;
        }

        public Builder withExpirationDate(final DateTime expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        public Builder withExpiresInSeconds(final long expiresInSeconds) {
            this.expiresInSeconds = expiresInSeconds;
            return this;
        }

        public Builder withExternalProviderName(final String externalProviderName) {
            this.externalProviderName = externalProviderName;
            return this;
        }

        public Builder withExternalUserId(final String externalUserId) {
            this.externalUserId = externalUserId;
            return this;
        }

        /**
         * Only the failed status has a shortcut; other link statuses go through withStatus.
         */
        public Builder withStatusFailed() {
            return withStatus(STATUS_FAILED);
        }

        public Builder withRefreshToken(final String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public Builder withSsoDisabled() {
            return withSsoStatus(SSO_STATUS_DISABLED);
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them; the casts assume the serialized objects
     * are DateTime values.
     */
    protected OAuthIntegration(Parcel in) {
        this.authUserId = in.readString();
        this.externalUserId = in.readString();
        this.externalProviderName = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.expiresInSeconds = in.readLong();
        this.tokenType = in.readString();
        this.dateIssued = (DateTime) in.readSerializable();
        this.expirationDate = (DateTime) in.readSerializable();
        this.status = in.readString();
        this.ssoStatus = in.readString();
        this.externalEmail = in.readString();
        this.externalNickname = in.readString();
        this.externalDisplayName = in.readString();
        this.externalFullName = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel, for example when an integration is passed in
     * an Intent or Bundle.
     */
    public static final Creator<OAuthIntegration> CREATOR = new Creator<OAuthIntegration>() {
        @Override
        public OAuthIntegration createFromParcel(Parcel source) {
            return new OAuthIntegration(source);
        }

        @Override
        public OAuthIntegration[] newArray(int size) {
            return new OAuthIntegration[size];
        }
    };
}
