/*
 * Serves country and state lists from in-memory stores and fetches from the AF client only on a
 * miss. Each call reads its store as a Maybe. When that Maybe is empty, the fetched list is mapped
 * to domain models and stored on success, then turned back into a Single. A failed fetch stores
 * nothing and passes the error on.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.CountryResource
import com.quanebex.afsdk.StateResource
import com.quanebex.app.domain.store.MemoryDataStore
import com.quanebex.app.domain.store.SingleMemoryDataStore
import io.reactivex.Single

class CountryRepo(
  val af: AF,
  val statesStore: MemoryDataStore<String?, List<State>>,
  val countriesStore: SingleMemoryDataStore<List<Country>>
) {
  fun countries(): Single<List<Country>> =
    countriesStore.get()
      .switchIfEmpty(
        af.country.countries()
          .map { it.map { it.toModel() } }
          .doOnSuccess { countriesStore.set(it) }
          .toMaybe()).toSingle()

  /**
   * States are cached under each country key, and null is passed through as a key to both the
   * store and the client.
   */
  fun states(country: String?): Single<List<State>> =
    statesStore.get(country)
      .switchIfEmpty(
        af.country.states(country)
          .map { it.map { it.toModel() } }
          .doOnSuccess { statesStore.set(country, it) }
          .toMaybe()).toSingle()
}

fun StateResource.toModel(): State {
    // Country is optional, so countryAbbreviation is null when the state has none.
    return State(name = name, abbreviation = abbr, countryAbbreviation = country?.abbr)
}

/**
 * Fields map in order to id, name and abbreviation.
 */
fun CountryResource.toModel(): Country {
    return Country(id, name, abbr)
}
