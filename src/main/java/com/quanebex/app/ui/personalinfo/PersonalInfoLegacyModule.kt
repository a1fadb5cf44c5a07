/*
 * Obtains an event Bus from the app's legacy component when constructed.
 */
package com.quanebex.app.ui.personalinfo

import android.content.Context
import com.quanebex.app.App
import com.squareup.otto.Bus
import javax.inject.Inject

/**
 * Injects legacy stuff that are needed
 */
class PersonalInfoLegacyModule(context: Context) {

    @Inject lateinit var bus: Bus

    init {
        // Done in init so bus is set before any use, because reading a lateinit earlier throws.
        App.getLegacyAppComponent(context).injectPersonalInfoLegacyModule(this)
    }
}
