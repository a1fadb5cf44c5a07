/*
 * Wraps a nullable value, null by default; T is covariant.
 */
package com.quanebex.app.domain

data class Optional<out T>(val value: T? = null)
