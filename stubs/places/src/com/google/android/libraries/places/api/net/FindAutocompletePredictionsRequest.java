// Stand-in for the Google Places SDK for Android, which can't be used here: only 6.x is served, and it
// needs Compose, material3 and a newer Kotlin, and its resources fail aapt 10. Answers come from a
// small built-in gazetteer of cities instead of the Places web service.
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;

/** Text to complete, with an optional area to prefer and the session it belongs to. */
public final class FindAutocompletePredictionsRequest {

    private final String query;
    @Nullable private final LocationBias locationBias;
    @Nullable private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        locationBias = builder.locationBias;
        sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    @Nullable
    public LocationBias getLocationBias() {
        return locationBias;
    }

    @Nullable
    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    public static final class Builder {
        private String query = "";
        @Nullable private LocationBias locationBias;
        @Nullable private AutocompleteSessionToken sessionToken;

        private Builder() {
        }

        public Builder setQuery(@Nullable String query) {
            this.query = query == null ? "" : query;
            return this;
        }

        public Builder setLocationBias(@Nullable LocationBias locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
