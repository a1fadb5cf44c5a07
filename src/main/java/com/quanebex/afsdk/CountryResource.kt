/*
 * Holds a country's id, name and optional abbreviation.
 */
package com.quanebex.afsdk

data class CountryResource(
    val id: String,
    val name: String,
    val abbr: String?
)
