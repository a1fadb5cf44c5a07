// Stand-in for the Google Places SDK for Android, which can't be used here: only 6.x is served, and it
// needs Compose, material3 and a newer Kotlin, and its resources fail aapt 10. Answers come from a
// small built-in gazetteer of cities instead of the Places web service.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/** Entry point: initialize once with the API key, then create clients. */
public final class Places {

    private static String apiKey;

    private Places() {
    }

    /** The key is only kept; the built-in gazetteer needs no service access. */
    public static synchronized void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new GazetteerPlacesClient();
    }
}
