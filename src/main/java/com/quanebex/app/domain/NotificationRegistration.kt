/*
 * Wraps a single notification registration token as a value object.
 */
package com.quanebex.app.domain

data class NotificationRegistration(val token: String)
