/*
 * A Dagger scope; each provider marked with it yields one instance per scoped component.
 */
package com.quanebex.app.injection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EnvironmentScope
