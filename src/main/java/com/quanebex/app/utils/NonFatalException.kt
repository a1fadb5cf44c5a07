package com.quanebex.app.utils

/**
 * Reported frame names come from name and className rather than from where the exception was
 * thrown.
 */
open class NonFatalException(
    private val name: String,
    private val innerMessage: String,
    private val className: String
) : Exception(innerMessage) {
    override val message: String?
        get() = innerMessage

    // Prepends a synthetic frame built from the given class and method name
    override fun getStackTrace(): Array<out StackTraceElement> {
        val originalStackTrace = super.getStackTrace()
        // The synthetic frame uses className as both declaring class and file name; -1 marks its
        // line number as unknown.
        val customStackTrace = arrayOf(StackTraceElement(className, name, className, -1))
        return customStackTrace + originalStackTrace
    }
}
