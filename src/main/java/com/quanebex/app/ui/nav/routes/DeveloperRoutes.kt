/*
 * Routes to the developer and logs screens in the main container.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.ui.developer.DeveloperFragment
import com.quanebex.app.ui.developer.LogsFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class DeveloperRoutes(private val navManager: NavManager) {

    fun showDeveloper() {
        navManager.disableBackStack()
            .setAlternateAnimations()
            .startFragment(R.id.container, DeveloperFragment())
    }

    fun showLogs(skipBackStack: Boolean = false) {
        // The back stack is disabled only when asked; startFragment is then called on navManager
        // directly, not on that call's result.
        if (skipBackStack) {
            navManager.disableBackStack()
        }
        navManager.startFragment(R.id.container, LogsFragment())
    }
}
