/*
 * Provides a single screen-scoped retention-score presenter, built from injected Analytics and the
 * legacy module handed in by the fragment.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ClientsTabRetentionScoreFilterModule(private val legacyModule: ClientsTabFilterLegacyModule) {
    @ScreenScope
    @Provides
    fun providePresenter(analytics: Analytics) = ClientsTabRetentionScoreFilterPresenter(analytics, legacyModule)
}
