/*
 * Dagger component for the retention score screen, taking bindings from UserComponent and
 * RetentionScoreModule to inject RetentionScoreFragment.
 */
package com.quanebex.app.ui.retentionscore

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

@Component(modules = [RetentionScoreModule::class], dependencies = [UserComponent::class])
@ScreenScope
interface RetentionScoreComponent {
    fun inject(fragment: RetentionScoreFragment)
}
