/*
 * Describes a state by name and abbreviation, optionally linked to its country.
 */
package com.quanebex.afsdk

data class StateResource(
        val name: String,
        val abbr: String,
        val country: CountryResource?
)
