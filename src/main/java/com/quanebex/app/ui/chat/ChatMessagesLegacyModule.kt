/*
 * Sets bus from the legacy app component during construction, so callers can use it right after
 * creating the module.
 */
package com.quanebex.app.ui.chat

import android.content.Context
import com.quanebex.app.App
import com.squareup.otto.Bus
import javax.inject.Inject

class ChatMessagesLegacyModule(context: Context) {
    @Inject lateinit var bus: Bus

    init {
        App.getLegacyAppComponent(context).injectChattingMessagesLegacyModule(this)
    }
}
