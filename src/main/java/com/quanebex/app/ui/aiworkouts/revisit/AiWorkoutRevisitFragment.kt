package com.quanebex.app.ui.aiworkouts.revisit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.ui.aiworkouts.player.AiPerformedWorkoutRevisitModel
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.google.android.material.button.MaterialButton

/**
 * Shown by the player when it is finished with sets left undone. The player was popped on the way
 * here, so revisiting opens it again at the first unfinished set with the values recorded so far;
 * finishing goes on to the rating of the workout as it is.
 */
class AiWorkoutRevisitFragment :
    BehaviorFragment(),
    DefaultScrollBehavior,
    EmptyToolbarProvider,
    ScreenScopeInjectorBehavior.Injector<AiWorkoutRevisitComponent> {

    /**
     * Read on first use, after the route has set the arguments. A missing bundle is reported
     * before `!!` throws.
     */
    private val revisitModel: AiPerformedWorkoutRevisitModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AiPerformedWorkoutRevisitModel::class.java)
    }

    private val themedContext: ContextThemeWrapper by lazyNone {
        ContextThemeWrapper(activity, R.style.ScreenTheme_WorkoutComplete)
    }

    private val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerAiWorkoutRevisitComponent.builder().userComponent(App.getUserComponent(requireContext())).build()
            },
            AnalyticsBehavior("AI Workout Revisit"),
            BindViewBehavior(
                components,
                componentConfiguration = { _ ->
                    skippedSets.text = resources.getQuantityString(
                        R.plurals.ai_workout_revisit_skipped_sets,
                        revisitModel.skippedCount,
                        revisitModel.skippedCount
                    )
                    revisitWorkout.setOnClickListener { revisitWorkout() }
                    finishWorkout.setOnClickListener { finishWorkout() }
                }
            )
        )
    }

    inner class Components {
        @BindView(R.id.skippedSets) lateinit var skippedSets: TextView
        @BindView(R.id.revisitWorkout) lateinit var revisitWorkout: MaterialButton
        @BindView(R.id.finishWorkout) lateinit var finishWorkout: MaterialButton
    }

    override fun injectComponent(component: AiWorkoutRevisitComponent) {
        component.inject(this)
    }

    override fun isToolbarEnabled() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.cloneInContext(themedContext)
        .inflate(R.layout.fragment_ai_workout_revisit, container, false)

    /**
     * The workout carries the sets as the player left them, so completed sets stay completed and
     * the player scrolls to the first one still open. This screen is popped on the way back.
     */
    private fun revisitWorkout() {
        val completeModel = revisitModel.aiCompleteWorkoutModel
        val performedWorkout = completeModel.aiWorkoutModel ?: return
        RouteTo(this).accountRoutes.aiWorkout.aiPerformedWorkout(
            completeModel.userId,
            completeModel.workoutId,
            performedWorkout,
            popBackStack = true,
            moveToUnfinishedExercise = true,
            isStarted = true
        )
    }

    private fun finishWorkout() {
        RouteTo(this).accountRoutes.aiWorkout.openAiCompleteWorkoutRating(revisitModel.aiCompleteWorkoutModel)
    }
}
