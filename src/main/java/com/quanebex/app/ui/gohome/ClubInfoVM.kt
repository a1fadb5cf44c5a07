/*
 * Screen state holding an optional club, a failure and a loading flag, all empty by default.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.api.models.Club

data class ClubInfoVM(
    val club: Club? = null,
    val error: Throwable? = null,
    val isLoading: Boolean = false
)
