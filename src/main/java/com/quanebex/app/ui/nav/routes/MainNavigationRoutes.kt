/*
 * Opens the home screen and the digital key and fitness dialogs through navManager. The two routes
 * that take a target fragment attach it with a request code so the dialog can report a result
 * back. They also pass their inChildManager flag through to showDialog.
 */
package com.quanebex.app.ui.nav.routes

import androidx.fragment.app.Fragment
import com.quanebex.app.ui.appsanddevices.GoogleFitSyncFragment
import com.quanebex.app.ui.digitalkey.DigitalKeyFragment
import com.quanebex.app.ui.gohome.GoHomeFragment
import com.quanebex.app.ui.googlefitpermissions.GoogleFitPermissionFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class MainNavigationRoutes(private val navManager: NavManager) {

    fun showGoHome(skipBackStack: Boolean = true) {
        // apply returns the same object, so the chain reaches startFragment whether or not
        // disableBackStack ran. With the default true, home starts after popAllBackStack and
        // disableBackStack.
        navManager
            .popAllBackStack()
            .apply { if (skipBackStack) disableBackStack() }
            .startFragment(R.id.container, GoHomeFragment())
    }

    fun showDigitalKey() {
        navManager.showDialog(DigitalKeyFragment())
    }

    fun showDigitalKeyWithTarget(
        targetFragment: Fragment?,
        requestCode: Int,
        inChildManager: Boolean
    ) {
        val fragment = DigitalKeyFragment().apply {
            // The request code is used only when a target is given; with a null target it is
            // ignored.
            targetFragment?.let { setTargetFragment(it, requestCode) }
        }
        navManager.showDialog(fragment, inChildManager)
    }

    /**
     * Defaults to no target and inChildManager true, so a bare call still uses the two-argument
     * showDialog, unlike showDigitalKey.
     */
    fun showGoogleFitPermission(
        targetFragment: Fragment? = null,
        requestCode: Int = 0,
        inChildManager: Boolean = true,
    ) {
        val fragment = GoogleFitPermissionFragment().apply {
            targetFragment?.let { setTargetFragment(it, requestCode) }
        }
        navManager.showDialog(fragment, inChildManager)
    }

    fun showGoogleFitSync() {
        navManager.showDialog(GoogleFitSyncFragment())
    }
}
