/*
 * Provides screen-scoped Dagger bindings for the usages screen from the host activity and the
 * fragment's UsagesModel. The emailer is bound to the model's user, and the presenter is built
 * from the session, the repository, the emailer, the printer and this same model instance.
 */
package com.quanebex.app.ui.usage

import androidx.fragment.app.FragmentActivity
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.UsageRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.ui.usage.actions.UsageEmailer
import com.quanebex.app.ui.usage.actions.UsagePrinter
import dagger.Module
import dagger.Provides

@Module
class UsagesModule(
        private val activity: FragmentActivity,
        private val usagesModel: UsagesModel
) {

    @ScreenScope @Provides fun provideUsageEmailer() = UsageEmailer(activity, usagesModel.user)

    @ScreenScope @Provides fun provideUsagePrinter() = UsagePrinter(activity)

    /**
     * The presenter receives the very UsagesModel the fragment mutates, so filter changes made in
     * onFilterUpdated are visible to it.
     */
    @ScreenScope @Provides fun providePresenter(
            userSession: UserSession,
            usageRepo: UsageRepo,
            emailer: UsageEmailer,
            printer: UsagePrinter
    ) = UsagesPresenter(userSession, usagesModel, usageRepo, emailer, printer)
}
