/*
 * Declares a single-method contract for objects that can restore their state on request.
 */
package com.quanebex.app.widget

interface Restorable {
    fun restoreState()
}
