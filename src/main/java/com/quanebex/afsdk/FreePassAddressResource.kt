/*
 * Immutable value holding a postal address as two street lines, city, region and postal code, all
 * required.
 */
package com.quanebex.afsdk

data class FreePassAddressResource(val address: String,
                                   val address2: String,
                                   val city: String,
                                   val stateProvince: String,
                                   val postCode: String)
