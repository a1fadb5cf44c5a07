/*
 * Bundles an activity, held privately, with an optional screen name and class.
 */
package com.quanebex.app.analytics

import android.app.Activity

class AnalyticsScreenViewEvent(
    private val activity: Activity,
    val screenName: String?,
    val screenClass: Class<*>? = null
)
