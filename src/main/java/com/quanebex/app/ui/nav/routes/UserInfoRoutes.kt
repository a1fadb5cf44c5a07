/*
 * Starts PersonalInfoFragment with the user and a label for the screen it was opened from.
 */
package com.quanebex.app.ui.nav.routes

import com.quanebex.app.api.models.User
import com.quanebex.app.ui.nav.NavManager
import com.quanebex.app.ui.personalinfo.PersonalInfoFragment
import com.quanebex.app.ui.personalinfo.PersonalInfoModel
import com.vi.datasdk.R

class UserInfoRoutes(private val navManager: NavManager) {
    @JvmOverloads
    fun showPersonalInfo(
        user: User,
        navigatedFrom: String = "Personal Info",
        allowStateLoss: Boolean = false,
        containerId: Int = R.id.container
    ) {
        // The lambda's navManager is the withArgs result and shadows the field. allowStateLoss()
        // is applied only when requested, and either way startFragment runs on the returned
        // object.
        navManager
            .withArgs(PersonalInfoModel(user, navigatedFrom))
            .let { navManager ->
                if (allowStateLoss) {
                    navManager.allowStateLoss()
                } else {
                    navManager
                }
            }
            .startFragment(containerId, PersonalInfoFragment())
    }
}
