/*
 * Dagger scope annotation, kept at runtime, for screen-lived bindings.
 */
package com.quanebex.app.injection

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ScreenScope
