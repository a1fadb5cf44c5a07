package com.quanebex.app.ui.clients

import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.injection.UserComponent
import dagger.Component

/**
 * Can only be built with a UserComponent, which supplies dependencies alongside
 * ClientsTabRetentionScoreFilterModule.
 */
@ScreenScope
@Component(dependencies = [UserComponent::class], modules = [ClientsTabRetentionScoreFilterModule::class])
interface ClientsTabRetentionScoreFilterComponent {

    /**
     * Provide dependencies for injection in [ClientsTabRetentionScoreFilterFragment].
     *
     * @param fragment Fragment to inject
     */
    fun inject(fragment: ClientsTabRetentionScoreFilterFragment)
}
