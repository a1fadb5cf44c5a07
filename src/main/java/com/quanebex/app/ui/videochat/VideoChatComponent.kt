/*
 * A screen-scoped Dagger component that combines UserComponent's bindings with VideoChatModule to
 * inject VideoChatFragment.
 */
package com.quanebex.app.ui.videochat

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(dependencies = arrayOf(UserComponent::class), modules = arrayOf(VideoChatModule::class))
interface VideoChatComponent {
    fun inject(fragment: VideoChatFragment)
}
