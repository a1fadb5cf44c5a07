/*
 * Supplies the presenter for one screen, built from the bucket type and legacy module passed in by
 * the fragment.
 */
package com.quanebex.app.ui.clients

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ClientsTabLastFilterModule(private val bucketType: ClientsBucketType, private val legacyModule: ClientsTabFilterLegacyModule) {

    /**
     * Screen-scoped, so one component reuses one presenter.
     */
    @ScreenScope
    @Provides
    fun providePresenter(analytics: Analytics) : ClientsTabLastFilterPresenter {
        return ClientsTabLastFilterPresenter(bucketType, analytics, legacyModule)
    }
}
