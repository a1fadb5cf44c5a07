package com.quanebex.app.ui.aiworkouts.finished.details

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiContent
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutCompletedPreviewDetailsModel
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class AiWorkoutCompletedDetailsPresenter(
    private val aiWorkoutCompletedPreviewDetailsModel: AiWorkoutCompletedPreviewDetailsModel,
    aiWorkoutsRepo: AiWorkoutsRepo,
    val userSession: UserSession
) : MvpPresenter<AiWorkoutCompletedDetailsPresenter.View>() {

    interface View : MvpView {
        fun showExerciseSets(exerciseSetList: List<AiContent>)
    }

    /**
     * When exerciseSets is null the view is never called and the list stays as it was. toList hands
     * the view a separate list.
     */
    private fun publishExerciseSets() {
        aiWorkoutCompletedPreviewDetailsModel.exerciseItem.exerciseSets?.let { itemList ->
            view?.showExerciseSets(itemList.toList())
        }
    }

    /**
     * Sets are pushed again on every attach, so a recreated view refills its list without a new
     * repo call.
     */
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        publishExerciseSets()
    }
}
