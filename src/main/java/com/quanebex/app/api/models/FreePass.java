/*
 * Holds the contact and mailing details of a free pass request together with the chosen Club, as
 * plain public fields. Unlike the Parcelable models beside it, it has no parcel support. It can be
 * filled field by field after the no-argument constructor, or built in one step through Builder,
 * which copies each of its ten values.
 */
package com.quanebex.app.api.models;

public class FreePass {

    public String address1;
    public String address2;
    public String city;
    public String email;
    public String firstName;

    public String lastName;
    public String phoneNumber;

    public String state;

    public String zip;
    public Club club;

    public FreePass() {
    }

    /**
     * Copies all ten builder values by reference, so the Club object is shared with the builder,
     * not cloned.
     */
    private FreePass(Builder builder) {
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.email = builder.email;
        this.phoneNumber = builder.phoneNumber;
        this.address1 = builder.address1;
        this.address2 = builder.address2;
        this.city = builder.city;
        this.state = builder.state;
        this.zip = builder.zip;
        this.club = builder.club;
    }

    /**
     * Every setter returns the builder for chaining. Fields never set stay null in the built pass,
     * and build can be called again to get a separate FreePass with the current values.
     */
    public static final class Builder {

        private String address1;
        private String address2;
        private String city;
        private String email;
        private String firstName;
        private String lastName;
        private String phoneNumber;
        private String state;
        private String zip;
        private Club club;

        public Builder() {
        }

        public Builder setAddress1(String address1) {
            this.address1 = address1;
            return this;
        }

        public Builder setAddress2(String address2) {
            this.address2 = address2;
            return this;
        }

        public FreePass build() {
            return new FreePass(this);
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setClub(Club club) {
            this.club = club;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setZip(String zip) {
            this.zip = zip;
            return this;
        }
    }
}
