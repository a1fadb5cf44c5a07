// Stand-in for the Google Places SDK for Android, which can't be used here: only 6.x is served, and it
// needs Compose, material3 and a newer Kotlin, and its resources fail aapt 10. Answers come from a
// small built-in gazetteer of cities instead of the Places web service.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Groups the autocomplete requests and the final fetch of one search; each instance is unique. */
public final class AutocompleteSessionToken {

    private final UUID id;

    private AutocompleteSessionToken(UUID id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID());
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
