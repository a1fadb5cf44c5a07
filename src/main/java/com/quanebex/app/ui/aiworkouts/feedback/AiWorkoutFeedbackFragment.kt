/*
 * After an AI workout, this screen lets the user either open a survey page in a web view or go
 * straight back to the workouts list. The behaviors added in init do three jobs: they build a
 * Dagger component from the user component to inject the session, they tag the screen for
 * analytics, and they bind the two buttons. The survey URL is read from the injected session's
 * feature settings when the button is clicked. Any return from the web view also routes back to
 * the workouts list, so both buttons end in the same place.
 */
package com.quanebex.app.ui.aiworkouts.feedback

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.member.WebViewActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.lazyNone
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

/**
 * Fragment that offers to open the feedback form for the completed AI workout
 * or to go back to the workouts.
 */
class AiWorkoutFeedbackFragment :
    BehaviorFragment(),
    DefaultScrollBehavior,
    EmptyToolbarProvider,
    ScreenScopeInjectorBehavior.Injector<AiWorkoutFeedbackComponent> {
    /**
     * This is evaluated on first use in onCreateView, when the activity is available, and wraps it
     * with the workout-complete screen theme.
     */
    private val themedContext: ContextThemeWrapper by lazyNone {
        ContextThemeWrapper(activity, R.style.ScreenTheme_WorkoutComplete)
    }

    /**
     * This is filled by injectComponent through the screen component, and it is read inside the
     * survey button's click listener.
     */
    @Inject
    lateinit var userSession: UserSession
    private val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(
                this,
                { DaggerAiWorkoutFeedbackComponent.builder().userComponent(App.getUserComponent(requireContext())).build() }
            ),
            AnalyticsBehavior("AI Workout Feedback"),
            BindViewBehavior(
                components,
                componentConfiguration = { _ ->
                    goToFeedback.setOnClickListener {
                        // The fixed request code lets onActivityResult recognise the return from
                        // the survey page; the two boolean flags are passed to
                        // createOneLevelIntent unchanged.
                        startActivityForResult(
                            WebViewActivity.createOneLevelIntent(
                                activity,
                                userSession.settings.features.workoutSurveyUrl,
                                getString(R.string.ai_workout_feedback_title),
                                false,
                                true
                            ),
                            REQUEST_CODE_FEEDBACK
                        )
                    }
                    cancelFeedback.setOnClickListener {
                        navigateToWorkouts()
                    }
                }
            )
        )
    }

    /**
     * BindViewBehavior fills these fields from the layout ids, and componentConfiguration then
     * attaches the click listeners to them.
     */
    inner class Components {
        @BindView(R.id.goToFeedback) lateinit var goToFeedback: MaterialButton
        @BindView(R.id.cancelFeedback) lateinit var cancelFeedback: MaterialButton
    }

    override fun injectComponent(component: AiWorkoutFeedbackComponent) {
        component.inject(this)
    }

    override fun isToolbarEnabled() = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result code, cancel included, leads back to workouts, so leaving the survey always
        // ends on the workout list.
        if (requestCode == REQUEST_CODE_FEEDBACK) navigateToWorkouts()
    }

    /**
     * Cloning the inflater with themedContext applies the workout-complete theme to this layout
     * only, not to the hosting activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.cloneInContext(themedContext)
        .inflate(R.layout.fragment_ai_complete_feedback, container, false)

    private fun navigateToWorkouts() =
        RouteTo(activity).accountRoutes.workout.showWorkouts()
    companion object {
        // This is used only to recognise the survey web view's result in onActivityResult.
        private const val REQUEST_CODE_FEEDBACK = 0
    }
}
