/*
 * Callback through which a club list row reports the tapped club.
 */
package com.quanebex.app.ui.login.healthy.prospect

import com.quanebex.app.domain.ClubPostCode

interface ClubClickListener{
    fun onClubClick(item: ClubPostCode)
}
