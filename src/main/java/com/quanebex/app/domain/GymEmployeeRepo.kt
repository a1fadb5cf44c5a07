/*
 * Formats a nullable GymEmployee's name, passing per-part formatters to one helper; a null
 * employee yields an empty string.
 */
package com.quanebex.app.domain

private fun GymEmployee?.displayName(firstFn: (String) -> String, lastFn: (String) -> String): String {
    if (this != null) {
        val name = when {
            lastName.isBlank() -> null
            firstName.isBlank() -> lastFn(lastName)
            else -> firstFn(firstName) + " " + lastFn(lastName)
        }
        if (name != null) return name

        // Reached only with a blank last name: first name alone, or empty when both are blank.
        return when {
            firstName.isBlank() -> null
            else -> firstFn(firstName)
        } ?: ""
    } else {
        return ""
    }
}

/**
 * For "Ann" and "Lee" this gives "Ann L."; with a blank first name it gives just "L.".
 */
val GymEmployee?.firstNameLastInitial
    get() =
        displayName({ it }, { it.first() + "." })


val GymEmployee?.fullName
    get() =
        displayName({ it }, { it })
