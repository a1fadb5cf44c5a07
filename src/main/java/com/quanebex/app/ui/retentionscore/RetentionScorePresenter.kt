/*
 * Loads a user's retention score history when a view attaches and gives the view the full list,
 * the newest score and an older comparison score. On attach, the presenter asks the repository for
 * 60 scores and maps them into a RetentionScoreVM. It then switches to the main thread and drives
 * the view's loading, result and error callbacks.
 */
package com.quanebex.app.ui.retentionscore

import com.quanebex.app.api.models.RetentionScore
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.RetentionScoresRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime

class RetentionScorePresenter(
        private val clientUser: User,
        private val retentionScoresRepo: RetentionScoresRepo) : MvpPresenter<RetentionScorePresenter.View>() {

    companion object

    interface View : MvpView {
        fun showRetentionScore(retentionScoreVM: RetentionScoreVM)
        fun showLoading()
        fun hideLoading()
        fun showError(error: ServiceError)
    }

    private fun fetchRetentionScores(cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED) {
        // Cache is preferred unless told otherwise. Loading is hidden whether the stream succeeds
        // or fails, and any failure reaches the view as a reading error.
        retentionScoresRepo.get(clientUser, 60, cachePolicy).map { scores ->
            RetentionScoreVM(scores, scores.lastOrNull(), findPastScore(scores))
        }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doFinally { view?.hideLoading() }
                .subscribe({ view?.showRetentionScore(it) }) { view?.showError(ServiceError(ServiceError.Type.Reading, it)) }
    }

    // Latest score dated before the start of the day 29 days ago; only looked up when a full 60-score history is present.
    private fun findPastScore(retentionScores: List<RetentionScore>): RetentionScore? {
        if (retentionScores.size != 60) return null
        // If today is the 30th of a month, the cutoff is midnight on the 1st, so a score must be
        // dated earlier than that.
        val time = DateTime().minusDays(29).withTimeAtStartOfDay()
        // Searches from the end of the list, and entries without a date never match.
        return retentionScores.reversed().firstOrNull {
            it.date != null
                    && it.date!!.isBefore(time)
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        fetchRetentionScores()
    }
}
