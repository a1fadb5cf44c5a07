/*
 * Screen-scoped Dagger component that combines UserComponent's bindings with VideoGroupChatModule
 * to inject VideoGroupChatFragment.
 */
package com.quanebex.app.ui.videochat

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [VideoGroupChatModule::class])
interface VideoGroupChatComponent {
    fun inject(fragment: VideoGroupChatFragment)
}
