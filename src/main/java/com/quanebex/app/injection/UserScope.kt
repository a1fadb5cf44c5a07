/*
 * Dagger scope that caches a binding once per UserComponent.
 */
package com.quanebex.app.injection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope
