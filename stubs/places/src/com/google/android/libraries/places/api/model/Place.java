// Stand-in for the Google Places SDK for Android, which can't be used here: only 6.x is served, and it
// needs Compose, material3 and a newer Kotlin, and its resources fail aapt 10. Answers come from a
// small built-in gazetteer of cities instead of the Places web service.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A place as fetched: only the fields that were asked for are set, the others are null. */
public final class Place {

    /** The place data that a fetch can ask for. */
    public enum Field {
        ID,
        NAME,
        LAT_LNG,
        VIEWPORT
    }

    @Nullable private final String id;
    @Nullable private final String name;
    @Nullable private final LatLng latLng;
    @Nullable private final LatLngBounds viewport;

    private Place(Builder builder) {
        id = builder.id;
        name = builder.name;
        latLng = builder.latLng;
        viewport = builder.viewport;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public LatLng getLatLng() {
        return latLng;
    }

    /** The area the place covers, suited to frame it on a map. */
    @Nullable
    public LatLngBounds getViewport() {
        return viewport;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", latLng=" + latLng + ", viewport=" + viewport + "}";
    }

    public static final class Builder {
        @Nullable private String id;
        @Nullable private String name;
        @Nullable private LatLng latLng;
        @Nullable private LatLngBounds viewport;

        private Builder() {
        }

        public Builder setId(@Nullable String id) {
            this.id = id;
            return this;
        }

        public Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

        public Builder setLatLng(@Nullable LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder setViewport(@Nullable LatLngBounds viewport) {
            this.viewport = viewport;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }
}
