/*
 * Region record whose abbreviation and country abbreviation may be null.
 */
package com.quanebex.app.domain

data class State(
        val name: String,
        val abbreviation: String?,
        val countryAbbreviation: String?
)
