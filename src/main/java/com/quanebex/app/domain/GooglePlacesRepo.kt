/*
 * Wraps the Places client's callback-based autocomplete and place-detail lookups in RxJava Singles
 * subscribed on the io scheduler. Both kinds of request carry the same session token, so a run of
 * autocomplete calls followed by one place fetch share a session. A successful fetch replaces the
 * token, which starts a new session. startNewSession lets callers reset it directly.
 */
package com.quanebex.app.domain

import com.quanebex.app.App
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GooglePlacesRepo(app: App) {
  private val placesClient = Places.createClient(app)
  /**
   * Shared by both request builders; replaced after each successful place fetch or on
   * startNewSession.
   */
  private var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

  fun autocompletePredictions(
    query: String,
    location: LatLng
  ): Single<List<AutocompletePrediction>> {
    // The location bias is a rectangle built from one point, so its bounds have zero extent around
    // location.
    val request =
      FindAutocompletePredictionsRequest.builder()
        .setQuery(query)
        .setLocationBias(
          RectangularBounds.newInstance(LatLngBounds.Builder().include(location).build()))
        .setSessionToken(sessionToken)
        .build()
    RectangularBounds.newInstance(LatLngBounds.Builder().include(location).build())
    return Single.create<List<AutocompletePrediction>> { emitter ->
      placesClient
        .findAutocompletePredictions(request)
        .addOnSuccessListener { response -> emitter.onSuccess(response.autocompletePredictions) }
        .addOnFailureListener { e -> emitter.onError(e) }
    }
      .subscribeOn(Schedulers.io())
  }

  fun place(id: String): Single<Place> {
    val placeFields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.VIEWPORT)
    val request = FetchPlaceRequest.builder(id, placeFields)
      .setSessionToken(sessionToken)
      .build()

    // The token is read when the request is built, so the reset in doOnSuccess only affects later
    // calls.
    return Single.create<Place> { emitter ->
      placesClient
        .fetchPlace(request)
        .addOnSuccessListener { response -> emitter.onSuccess(response.place) }
        .addOnFailureListener { e -> emitter.onError(e) }
    }
      .subscribeOn(Schedulers.io())
      .doOnSuccess { startNewSession() }
  }

  fun startNewSession() {
    sessionToken = AutocompleteSessionToken.newInstance()
  }
}
