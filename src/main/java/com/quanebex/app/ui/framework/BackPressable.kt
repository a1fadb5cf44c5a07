package com.quanebex.app.ui.framework

/**
 * Implementers return true to consume back, letting the caller skip its own handling.
 */
interface BackPressable {

    /**
     * @return true if back pressed was handled and false otherwise
     */
    fun handleBackPressed(): Boolean
}
