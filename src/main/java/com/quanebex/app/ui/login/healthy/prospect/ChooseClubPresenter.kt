/*
 * Looks up clubs by postcode and keeps the latest result, so a view that attaches later sees it
 * again. Lookups go through the repository, land on the main thread and toggle the loading
 * indicator through the action counter. Success copies the list into the view model and publishes
 * it, while failure asks the view to show an error. Pending lookups are dropped on pause.
 */
package com.quanebex.app.ui.login.healthy.prospect

import android.annotation.SuppressLint
import com.quanebex.app.api.models.Club
import com.quanebex.app.domain.ClubPostCode
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.isTrue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ChooseClubPresenter(
    private val clubRepo: ClubRepo
) : MvpPresenter<ChooseClubPresenter.View>() {

    /**
     * The view is nullable, so loading changes are skipped while no view is attached.
     */
    private val actionCounter =
        ActionCounter(
            { view?.showLoading(true) },
            { view?.showLoading(false) }
        )

    private var disposables = CompositeDisposable()
    private var viewModel = ChooseClubVM()

    @SuppressLint("CheckResult")
    fun loadClubsByZipcode(zipcode: String) {
        clubRepo.getClubsByZipCode(zipcode)

            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribeBy(
                onError = { view?.showError() },
                onSuccess = { clubs ->
                    viewModel = viewModel.copy(clubs = clubs)
                    publishClubs()
                }
            )
            .addTo(disposables)
    }

    fun onClubSelected(club: Club?) {
        // A null club, or one without a number, is ignored and no navigation happens.
        club?.afNumber?.let { afNumber ->
            view?.openClub(afNumber)
        }
    }

    override fun onAttachView(v: ChooseClubPresenter.View) {
        super.onAttachView(v)

        // Only a stored, non-empty result is republished on attach.
        if (viewModel.clubs?.isNotEmpty().isTrue()) {
            publishClubs()
        }
    }

    fun publishClubs() {
        viewModel.clubs?.let { clubs ->
            view?.showClubs(clubs)
        }
    }

    override fun onPause() {
        disposables.clear()
    }

    interface View : MvpView {
        fun showClubs(clubs: List<ClubPostCode>)
        fun showLoading(showLoading: Boolean)
        fun showError()
        fun openClub(afNumber: String)
    }
}
