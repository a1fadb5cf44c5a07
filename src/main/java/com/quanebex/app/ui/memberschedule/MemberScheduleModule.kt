/*
 * Gives a screen-scoped MemberSchedulePresenter built from the repo and the User passed when this
 * module is created, so one component shares one presenter.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class MemberScheduleModule(private val user: User) {

    @Provides
    @ScreenScope
    fun provideSchedulePresenter(repo: AppointmentRepo): MemberSchedulePresenter {
        return MemberSchedulePresenter(repo, user)
    }
}
