/*
 * Holds one list of countries in memory, matching the store type CountryRepo takes.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.SingleMemoryDataStore

class CountriesStore : SingleMemoryDataStore<List<Country>>()
