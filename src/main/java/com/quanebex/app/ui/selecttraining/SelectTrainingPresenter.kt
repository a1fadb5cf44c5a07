/*
 * Forwards a chosen session type to the attached view for navigation. With no view attached,
 * nothing happens.
 */
package com.quanebex.app.ui.selecttraining

import com.quanebex.app.domain.SessionType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class SelectTrainingPresenter: MvpPresenter<SelectTrainingPresenter.View>() {
    interface View : MvpView {
        fun openSession(type: SessionType)
    }

    fun selectSessionType(type: SessionType) {
        view?.openSession(type)
    }

}
