/*
 * Carries one integer staff id as an immutable value with data-class equality.
 */
package com.quanebex.afsdk

data class StaffIdResource(
    val id: Int
)
