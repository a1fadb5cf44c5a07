/*
 * Forwards each log call first to a primary ViLog and then to the session file logger, so every
 * message reaches both, in that order.
 */
package com.vi.datasdk.log

internal class LogWrapper(
    private val log: ViLog,
    private val sessionFileLogger: SessionFileLogger
) : ViLog {

    override fun d(tag: String, message: String) {
        // If the primary logger throws, the file logger never sees this message.
        log.d(tag, message)
        sessionFileLogger.d(tag, message)
    }

    override fun e(tag: String, message: String?, throwable: Throwable?) {
        log.e(tag, message, throwable)
        sessionFileLogger.e(tag, message, throwable)
    }

    override fun i(tag: String, message: String) {
        log.i(tag, message)
        sessionFileLogger.i(tag, message)
    }

    override fun v(tag: String, message: String) {
        log.v(tag, message)
        sessionFileLogger.v(tag, message)
    }

    override fun w(tag: String, message: String?, throwable: Throwable?) {
        log.w(tag, message, throwable)
        sessionFileLogger.w(tag, message, throwable)
    }
}
