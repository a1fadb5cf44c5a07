/*
 * Forwards each log level of the Vi data SDK's logger to the matching Timber level, with each line
 * tagged by the tag the SDK passes.
 */
package com.quanebex.app.visdk

import com.vi.datasdk.log.ViLog
import timber.log.Timber

/**
 * Hands the Vi data SDK's log lines to Timber, under the SDK's tag.
 */
class TimberViLog : ViLog {

    override fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    override fun e(tag: String, message: String?, throwable: Throwable?) {
        // Timber takes the throwable first and the message second, and either may be null here.
        Timber.tag(tag).e(throwable, message)
    }

    override fun i(tag: String, message: String) {
        Timber.tag(tag).i(message)
    }

    override fun v(tag: String, message: String) {
        Timber.tag(tag).v(message)
    }

    override fun w(tag: String, message: String?, throwable: Throwable?) {
        Timber.tag(tag).w(throwable, message)
    }
}
