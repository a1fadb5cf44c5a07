package com.vi.datasdk.log

/**
 * Logging sink of the SDK, supplied by the host app in [com.vi.datasdk.ViDataSDK.initialize].
 * Errors and warnings may carry a throwable.
 */
interface ViLog {
    fun d(tag: String, message: String)
    fun e(tag: String, message: String?, throwable: Throwable? = null)
    fun i(tag: String, message: String)
    fun v(tag: String, message: String)
    fun w(tag: String, message: String?, throwable: Throwable? = null)
}
