/*
 * Sits between the document fragment and the agreement repository. Print and progress requests go
 * straight to the attached view. sendEmail asks the repository to email the document by id and
 * reports completion or failure on the main thread. Each view call is null-safe, so nothing
 * happens while no view is attached.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.domain.AgreementRepo
import com.quanebex.app.domain.AgreementSummary
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class AgreementDocumentPresenter(
    private val repo: AgreementRepo,
    private val document: AgreementSummary.Document
) : MvpPresenter<AgreementDocumentPresenter.View>() {

    interface View : MvpView {
        fun showError()
        fun printDocument()
        fun showEmailSent()
        fun showProgress(progress: Int)
    }

    fun sendEmail() {
        repo.emailDocument(document.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { view?.showError() },
                onComplete = { view?.showEmailSent() }
            )
    }

    fun updateProgress(newProgress: Int) {
        view?.showProgress(newProgress)
    }

    fun requestPrint() {
        view?.printDocument()
    }
}
