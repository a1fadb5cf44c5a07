package com.quanebex.app.ui.clients

import android.content.Context

import com.quanebex.app.App
import com.squareup.otto.Bus

import javax.inject.Inject

//It is a legacy module, for using otto.
class ClientsTabFilterLegacyModule(context: Context) {
    @Inject
    lateinit var bus: Bus

    /**
     * The bus is injected during construction, so it is set before any caller reads it.
     */
    init {
        App.getLegacyAppComponent(context).injectClientsTabFilterLegacyModule(this)
    }
}
