/*
 * Collects a star rating for a finished AI workout and submits it, together with the workout
 * model, through AiWorkoutsRepo. The rating starts unset, and logWorkout refuses to submit until
 * setRating has stored a value. The submit result is observed on the main thread and passed
 * through an ActionCounter built with callbacks that show and hide the blocking wait. On success
 * the view is told the workout is logged and whether to show the feedback form. Each time a view
 * attaches, it gets the user's first name.
 */
package com.quanebex.app.ui.aiworkouts.complete

import android.annotation.SuppressLint
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class AiWorkoutCompleteRatingPresenter(
    private val workoutModel: AiCompleteWorkoutModel,
    private val aiWorkoutsRepo: AiWorkoutsRepo,
    val userSession: UserSession
) : MvpPresenter<AiWorkoutCompleteRatingPresenter.View>() {
    /**
     * -1 means no star has been chosen yet; setRating stores whatever value the view passes, with
     * no range check.
     */
    private var rating = -1

    @SuppressLint("CheckResult")
    fun logWorkout() {
        // Without a rating nothing is sent, and the error stays visible until setRating hides it.
        if (rating == -1) {
            view?.showRatingError(true)
            return
        }
        aiWorkoutsRepo.completeWorkout(
            workoutModel.userId,
            workoutModel.workoutId,
            workoutModel.aiWorkoutModel,
            rating
        )
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribeBy(
                { throwable: Throwable -> view?.showError(throwable) },
                {
                    // Both calls run only after the repo reports success, and the feedback flag
                    // comes from the session's feature settings rather than from the rating.
                    view?.onWorkoutLogged()
                    view?.showFeedbackForm(userSession.settings.features.isWorkoutSurveyUrlSupported)
                }
            )
    }

    override fun onAttachView(view: AiWorkoutCompleteRatingPresenter.View) {
        super.onAttachView(view)
        // The name is pushed again on every attach, so a recreated view also receives it.
        showUserName()
    }

    //STAR RATING SECTION

    fun setRating(starValue: Int) {
        rating = starValue
        view?.showRatingError(false)
    }

    fun showUserName() {
        view?.let {
            val userFirstName = userSession.requireUser().firstName
            it.showUserName(userFirstName)
        }
    }

    /**
     * The ActionCounter receives callbacks that show and hide the blocking wait on whichever view
     * is attached at that moment.
     */
    private val actionCounter =
        ActionCounter(
            { view?.showBlockingWait(true) },
            { view?.showBlockingWait(false) }
        )

    interface View : MvpView {
        fun showUserName(firstName: String)
        fun showError(throwable: Throwable)
        fun showBlockingWait(showBlockingWait: Boolean)
        fun onWorkoutLogged()
        fun showFeedbackForm(shouldShowFeedbackForm: Boolean)
        fun showRatingError(showRatingError: Boolean)
    }
}
