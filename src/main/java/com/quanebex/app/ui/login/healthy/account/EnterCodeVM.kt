/*
 * Screen state that EnterCodePresenter renders, holding the recipient, the type, a pending error
 * and the loading flag.
 */
package com.quanebex.app.ui.login.healthy.account

import com.quanebex.app.domain.VerificationType

data class EnterCodeVM(
    val recipient: String,
    val verificationType: VerificationType,
    val error: Throwable? = null,
    val isLoading: Boolean = false
)
