/*
 * Immutable contact record pairing a person's name, email and phone with a nested postal address.
 */
package com.quanebex.afsdk

data class FreePassResource(val firstName: String,
                            val lastName: String,
                            val email: String,
                            val phone: String,
                            val address: FreePassAddressResource)
