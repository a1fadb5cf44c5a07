/*
 * Dagger component for one screen that injects CreateUserFragment using bindings from
 * UserComponent and CreateUserModule.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [CreateUserModule::class])
interface CreateUserComponent {
    fun inject(fragment: CreateUserFragment)
}
