/*
 * Opens the apps-and-devices screen and the integration screens, shows the download dialog, and
 * launches an external web page for the support article.
 */
package com.quanebex.app.ui.nav.routes

import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import com.quanebex.app.ui.appsanddevices.AppsAndDevicesFragment
import com.quanebex.app.ui.appsanddevices.FitbitIntegrationFragment
import com.quanebex.app.ui.appsanddevices.UnderArmourIntegrationFragment
import com.quanebex.app.ui.integration.DownloadFitbitDialogFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R
import kotlin.jvm.JvmOverloads

class AppsAndDevicesRoutes(private val navManager: NavManager) {

    @JvmOverloads
    fun openAppsAndDevices(@IdRes containerId: Int = R.id.container) {
        navManager.startFragment(containerId, AppsAndDevicesFragment())
    }

    fun openDownloadFitbit() {
        navManager.showDialog(DownloadFitbitDialogFragment())
    }

    fun openFitbitIntegration(@IdRes containerId: Int = R.id.container) {
        navManager.startFragment(containerId, FitbitIntegrationFragment())
    }

    fun openSupportArticle() {
        // If getContext() returns null, the safe call skips startActivity and nothing opens.
        // Otherwise an ACTION_VIEW intent for a fixed URL goes to whatever app handles it.
        navManager.getContext()?.startActivity(
            Intent(Intent.ACTION_VIEW,
            Uri.parse("https://support.mapmyfitness.com/hc/en-us/articles/200053345-What-features-are-included-with-MVP-")
            )
        )
    }

    fun openUnderArmourIntegration(@IdRes containerId: Int = R.id.container) {
        navManager.startFragment(containerId, UnderArmourIntegrationFragment())
    }

    companion object
}
