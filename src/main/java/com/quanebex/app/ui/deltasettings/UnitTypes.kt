/*
 * Lists the two unit systems, each tied to its label string resource.
 */
package com.quanebex.app.ui.deltasettings

import com.quanebex.app.R

enum class UnitTypes(val resId: Int) {
    US(R.string.unit_us),
    METRIC(R.string.unit_metric)
}
