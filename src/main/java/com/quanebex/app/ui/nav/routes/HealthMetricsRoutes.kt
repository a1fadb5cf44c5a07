/*
 * Opens the health metrics screen in R.id.container through navManager, with no arguments or
 * transition.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.ui.healthmetrics.HealthMetricsFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class HealthMetricsRoutes(private val navManager: NavManager) {

    fun showHealthMetrics() {
        navManager.startFragment(R.id.container, HealthMetricsFragment())
    }

}
