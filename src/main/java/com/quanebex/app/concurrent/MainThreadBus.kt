package com.quanebex.app.concurrent

import android.os.Handler
import android.os.Looper
import com.squareup.otto.Bus

/**
 * Otto bus whose events are always delivered on the main thread: a post from a background thread
 * (SerialExecutor, repositories) is handed to the main looper, a post on the main thread is
 * delivered at once.
 */
class MainThreadBus : Bus() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun post(event: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event)
        } else {
            mainHandler.post { super.post(event) }
        }
    }
}
