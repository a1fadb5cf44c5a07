/*
 * Holds a profile's display name and its optional full name.
 */
package com.quanebex.app.fitbitsdk

data class UserResource (val displayName: String, val fullName: String?)
