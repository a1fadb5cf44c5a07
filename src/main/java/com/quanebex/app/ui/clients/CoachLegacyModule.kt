/*
 * Holds an Otto Bus that the legacy app component injects during construction, so bus is set once
 * the constructor returns.
 */
package com.quanebex.app.ui.clients

import android.content.Context
import com.quanebex.app.App
import com.squareup.otto.Bus
import javax.inject.Inject

class CoachLegacyModule(context: Context) {
    init {
        App.getLegacyAppComponent(context).injectCoachLegacyModule(this)
    }

    @Inject
    lateinit var bus: Bus
}
