/*
 * Measurement unit choices, each tied to its display string resource.
 */
package com.quanebex.app.ui.deltaintake

import androidx.annotation.StringRes
import com.quanebex.app.R

enum class UnitTypes(@StringRes val resId: Int) {
  US(R.string.delta_intake_us),
  METRIC(R.string.delta_intake_metric)
}
