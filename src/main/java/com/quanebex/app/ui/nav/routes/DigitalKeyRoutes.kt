/*
 * Opens the digital key management screen in the main container, with no arguments and no extra
 * navigation settings.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.ui.digitalkey.ManageDigitalKeyFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class DigitalKeyRoutes(private val navManager: NavManager) {

    fun showManageDigitalKey() {
        navManager.startFragment(R.id.container, ManageDigitalKeyFragment())
    }
}
