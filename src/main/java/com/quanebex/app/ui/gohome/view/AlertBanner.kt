/*
 * Immutable data for an alert notification: title text, optional header and description, and an
 * optional action.
 */
package com.quanebex.app.ui.gohome.view

data class AlertBanner(
    val text: String,
    val header: String?,
    val description: CharSequence?,
    val action: Action?
) {
    enum class Action {
        LAUNCH_PLAY_STORE_AF_APP
    }
}
