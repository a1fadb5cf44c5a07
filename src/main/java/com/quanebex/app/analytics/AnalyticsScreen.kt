/*
 * Declares a runtime-retained class annotation carrying a screen name string, readable through
 * reflection.
 */
package com.quanebex.app.analytics

@Target(AnnotationTarget.CLASS)
@Retention(value = AnnotationRetention.RUNTIME)
annotation class AnalyticsScreen(val value: String)
