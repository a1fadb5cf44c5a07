/*
 * Logs a screen-view analytics event each time the host fragment resumes. The screen name comes
 * from a builder that runs again on every resume, so the name can differ from one resume to the
 * next.
 */
package com.quanebex.app.ui.framework

import androidx.fragment.app.Fragment
import com.quanebex.app.App
import com.quanebex.app.analytics.AnalyticsScreen
import com.quanebex.app.analytics.AnalyticsScreenViewEvent
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext

class AnalyticsBehavior(private val analyticsScreenNameBuilder: () -> String) : BehaviorFragment.Behavior {

    constructor(analyticsScreenName: String) : this({ analyticsScreenName })

    override fun onResume(fragment: Fragment) {
        // This check runs on every resume: the screen name must come from this behavior, so a
        // fragment class that also carries the AnalyticsScreen annotation is reported through
        // Exceptions.crashIf.
        Exceptions.crashIf(
            fragment.javaClass.getAnnotation(AnalyticsScreen::class.java) != null,
            "The AnalyticsBehavior don't need AnalyticsScreen annotation, just use analyticsScreenName param"
        )

        val analytics = App.getAnalytics(fragment.requiredContext())
        analytics.logScreenView(AnalyticsScreenViewEvent(fragment.requireActivity(), analyticsScreenNameBuilder(), fragment.javaClass))
    }
}
