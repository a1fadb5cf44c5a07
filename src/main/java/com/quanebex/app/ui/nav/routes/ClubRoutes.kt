/*
 * Opens the free pass screen in the main container for the given club, passing the club as its
 * argument, with the back stack disabled and alternate animations set.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.Club
import com.quanebex.app.ui.club.freepass.FreePassFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class ClubRoutes(private val navManager: NavManager) {

    fun showFreePass(club: Club) {
        navManager.withArgs(club)
            .disableBackStack()
            .setAlternateAnimations()
            .startFragment(R.id.container, FreePassFragment())
    }
}
