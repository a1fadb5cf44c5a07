/*
 * Dagger component for the chat clients screen; it builds on the user component and injects the
 * clients fragment.
 */
package com.quanebex.app.ui.chat

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [ChatClientsModule::class])
interface ChatClientsComponent {
    fun inject(fragment: ChatClientsFragment)
}
