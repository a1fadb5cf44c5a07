/*
 * Screen state holding the clubs to list, null until a list is supplied.
 */
package com.quanebex.app.ui.login.healthy.prospect

import com.quanebex.app.domain.ClubPostCode

data class ChooseClubVM(
    val clubs: List<ClubPostCode>? = null
)
