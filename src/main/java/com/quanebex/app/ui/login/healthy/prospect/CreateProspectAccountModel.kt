/*
 * Details carried into account creation: the person's names and their afNumber.
 */
package com.quanebex.app.ui.login.healthy.prospect

data class CreateProspectAccountModel(
    val firstName: String,
    val lastName: String,
    val afNumber: String
)
