/*
 * Screen state for account creation: an optional request, the last error and a loading flag.
 */
package com.quanebex.app.ui.login.healthy.prospect

import com.quanebex.app.domain.ProspectAccountRequest

data class CreateProspectAccountVM(
    val prospectAccount: ProspectAccountRequest? = null,
    val error: Throwable? = null,
    val isLoading: Boolean = false
)
