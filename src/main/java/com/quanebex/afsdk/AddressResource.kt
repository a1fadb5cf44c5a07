/*
 * Holds a postal address; every field is nullable, so any part may be absent.
 */
package com.quanebex.afsdk

data class AddressResource(
        val address: String?,
        val address2: String?,
        val city: String?,
        val stateProvince: String?,
        val postCode: String?,
        val country: String?
)
