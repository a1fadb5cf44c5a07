/*
 * A Dagger module that supplies a screen-scoped ClubStaffPresenter, built from the injected
 * UserSession and StaffRepo plus the constructor's MemberManageModel.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.StaffRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ClubStaffModule(private val model: MemberManageModel) {
    @ScreenScope @Provides
    fun providePresenter(userSession: UserSession, staffRepo: StaffRepo) = ClubStaffPresenter(userSession, staffRepo, model)
}
