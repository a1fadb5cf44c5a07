/*
 * Dagger component for one screen that injects ClubSessionFragment under ScreenScope, with
 * bindings from UserComponent and ClubSessionModule.
 */
package com.quanebex.app.ui.clubschedule

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@ScreenScope
@Component(
    dependencies = [
        UserComponent::class
    ],
    modules = [
        ClubSessionModule::class
    ])
interface ClubSessionComponent {

    fun inject(fragment: ClubSessionFragment)
}
