/*
 * Turns partner-row clicks into navigation calls on the attached view; a click is dropped when no
 * view is attached.
 */
package com.quanebex.app.ui.appsanddevices

import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class AppsAndDevicesPresenter : MvpPresenter<AppsAndDevicesPresenter.View>() {

    fun onFitbitClicked() {
        view?.openFitbitIntegration()
    }

    fun onUnderArmourClicked() {
        view?.openUnderArmourIntegration()
    }

    interface View : MvpView {
        fun openFitbitIntegration()
        fun openUnderArmourIntegration()
    }
}
