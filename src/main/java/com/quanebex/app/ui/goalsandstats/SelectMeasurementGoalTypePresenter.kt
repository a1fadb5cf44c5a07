/*
 * Drives the goal-type selection screen from whether a system measurement goal already exists. The
 * flag is stored so that onAttachView can replay it to a view that attaches later. Until the flag
 * is known, the view shows a prompt instead. Choosing a type builds a goal dated one month from
 * today and opens the editor with it.
 */
package com.quanebex.app.ui.goalsandstats

import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.User
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import org.joda.time.LocalDate

class SelectMeasurementGoalTypePresenter(private val user: User) : MvpPresenter<SelectMeasurementGoalTypePresenter.View>() {

    private var hasSystemGoal: Boolean? = null

    fun setHasSystemGoal(hasSystemMeasurementGoal: Boolean) {
        hasSystemGoal = hasSystemMeasurementGoal

        // System goal types are offered only while no system goal exists yet, hence the negation.
        view?.showGoalOptions(!hasSystemMeasurementGoal)
    }

    fun selectGoalType(item: MeasurementGoal.GoalType) {
        val goal = MeasurementGoal.Builder().setGoalType(item).setGoalDate(LocalDate().plusMonths(1)).build()

        view?.openGoalEditor(user, goal)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        if (hasSystemGoal != null) {
            view.showGoalOptions(!hasSystemGoal!!)
        } else {
            view.showSelectionPrompt()
        }
    }

    interface View : MvpView {
        fun openGoalEditor(user: User, goal: MeasurementGoal)
        fun showGoalOptions(withSystemGoal: Boolean)
        fun showSelectionPrompt()
    }
}
