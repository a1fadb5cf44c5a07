/*
 * Wraps a cause; Throwable(cause) makes the cause's toString() its message.
 */
package com.quanebex.app.domain

class ResetPasswordError(cause: Throwable) : Throwable(cause)
