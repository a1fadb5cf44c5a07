/*
 * Holds an Otto Bus and a SerialExecutor, both taken from the app-wide legacy component on
 * construction.
 */
package com.quanebex.app.ui.goalsandstats

import android.content.Context
import com.quanebex.app.App
import com.quanebex.app.concurrent.SerialExecutor
import com.squareup.otto.Bus
import javax.inject.Inject

class GoalsAndStatsLegacyModule(context: Context) {
    @Inject lateinit var bus: Bus
    @Inject lateinit var serialExecutor: SerialExecutor

    init {
        // Both fields are filled here, so they are usable once the constructor returns.
        App.getLegacyAppComponent(context).injectGoalsAndStatsLegacyModule(this)
    }
}
