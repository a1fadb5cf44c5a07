package com.quanebex.app.ui.contactinfo

/*
 * Variants of this screen:
 * - the user is a coach
 * - the user settings are read-only
 * - the membership is pending
 * - any other member
 */
enum class InfoType {
    /**
     * Declared in the same priority order that infoType checks.
     */
    COACH,
    READONLY,
    PENDING,
    INFO
}
