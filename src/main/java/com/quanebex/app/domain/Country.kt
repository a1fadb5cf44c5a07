/*
 * Holds one country's id, name and optional abbreviation as plain data.
 */
package com.quanebex.app.domain

data class Country(
        val id: String,
        val name: String,
        val abbreviation: String?
)
