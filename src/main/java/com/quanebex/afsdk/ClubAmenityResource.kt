/*
 * Describes one club amenity with its category, culture and language fields.
 */
package com.quanebex.afsdk

data class ClubAmenityResource( val id: Int, val isCustom: Boolean, val categoryId: Int, val categoryName: String, val name: String, val cultureIsoCode: String, val language: String )
