/*
 * Shows the post-workout rating screen with the toolbar and bottom bar turned off. Tapping one of
 * five stars sets a rating from 1 to 5, which is passed to the presenter. The log button asks the
 * presenter to log the workout. The presenter answers through the View methods to show the user's
 * name, a rating error, a blocking spinner or an error snackbar, and to navigate to the feedback
 * form or the workouts list. Behaviors added at construction handle injection (built from the
 * workout model in the arguments), MVP attachment, analytics, view binding and the current
 * snackbar.
 */
package com.quanebex.app.ui.aiworkouts.complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.workouts.WorkoutArguments
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class AiWorkoutCompleteRatingFragment : BehaviorFragment(),
    AiWorkoutCompleteRatingPresenter.View,
    EmptyToolbarProvider, DefaultScrollBehavior,
    ScreenScopeInjectorBehavior.Injector<AiWorkoutCompleteRatingComponent> {

    /**
     * Holds the views bound from the layout. The snackbar field holds the error snackbar that is
     * showing, and stays null until the first error.
     */
    inner class Components {
        @BindView(R.id.ratingError)
        lateinit var ratingError: TextView

        @BindView(R.id.starOne)
        lateinit var starOne: ImageView

        @BindView(R.id.starTwo)
        lateinit var starTwo: ImageView

        @BindView(R.id.starThree)
        lateinit var starThree: ImageView

        @BindView(R.id.starFour)
        lateinit var starFour: ImageView

        @BindView(R.id.starFive)
        lateinit var starFive: ImageView

        @BindView(R.id.greatJobName)
        lateinit var greatJobName: TextView

        @BindView(R.id.slider)
        lateinit var slider: Slider

        @BindView(R.id.logWorkoutButton)
        lateinit var logWorkoutButton: MaterialButton

        var snackbar: Snackbar? = null
    }

    override fun isBottomBarShown() = false
    override fun isToolbarEnabled() = false

    @Inject
    lateinit var presenter: AiWorkoutCompleteRatingPresenter

    val components = Components()

    /**
     * Parsed from the arguments on first access, so it must not be read before arguments are
     * attached. When they are null, a crash message is reported and the non-null assertion then
     * throws.
     */
    private val workoutModel: AiCompleteWorkoutModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AiCompleteWorkoutModel::class.java)
    }

    /**
     * Applies the AI workouts theme to the host activity. It is first used in onCreateView, so the
     * activity must already be attached.
     */
    private val themeWrapper: ContextThemeWrapper by lazyNone {
        ContextThemeWrapper(this.activity, R.style.AiWorkoutsTheme)
    }

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this, {
                // Reading workoutModel here means the arguments are parsed when injection runs,
                // and the module hands the model to the presenter.
                DaggerAiWorkoutCompleteRatingComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .aiWorkoutCompleteRatingModule(AiWorkoutCompleteRatingModule(workoutModel))
                    .build()
            }),
            FragmentMvpBehavior(this, this, { presenter }),
            AnalyticsBehavior("AI Workout Rating"),
            BindViewBehavior(components) {
                // Each star passes its 1-based position as the rating.
                starOne.setOnClickListener { updateStars(1) }
                starTwo.setOnClickListener { updateStars(2) }
                starThree.setOnClickListener { updateStars(3) }
                starFour.setOnClickListener { updateStars(4) }
                starFive.setOnClickListener { updateStars(5) }
                logWorkoutButton.setOnClickListener { presenter.logWorkout() }
            },
            SnackbarBehavior { components.snackbar }
        )
    }

    /**
     * The inflater is cloned with the themed context so the layout is styled with the AI workouts
     * theme, not the activity's own theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater
        .cloneInContext(themeWrapper)
        .inflate(R.layout.fragment_ai_workout_complete_rating, container, false)

    override fun injectComponent(component: AiWorkoutCompleteRatingComponent) {
        component.inject(this)
    }

    /**
     * Fills every star whose position is at most starValue and outlines the rest. For example, 3
     * fills stars one to three and outlines four and five. The value is then forwarded to the
     * presenter.
     */
    private fun updateStars(starValue: Int) {
        components.starOne.setImageResource(
            if (starValue >= 1) {
                R.drawable.ic_star_fill
            } else {
                R.drawable.ic_star_outline
            }
        )
        components.starTwo.setImageResource(
            if (starValue >= 2) {
                R.drawable.ic_star_fill
            } else {
                R.drawable.ic_star_outline
            }
        )
        components.starThree.setImageResource(
            if (starValue >= 3) {
                R.drawable.ic_star_fill
            } else {
                R.drawable.ic_star_outline
            }
        )

        components.starFour.setImageResource(
            if (starValue >= 4) {
                R.drawable.ic_star_fill
            } else {
                R.drawable.ic_star_outline
            }
        )

        components.starFive.setImageResource(
            if (starValue >= 5) {
                R.drawable.ic_star_fill
            } else {
                R.drawable.ic_star_outline
            }
        )

        presenter.setRating(starValue)
    }

    /**
     * True opens the AI workout feedback form. False goes straight to the workouts list, the same
     * route onWorkoutLogged takes.
     */
    override fun showFeedbackForm(shouldShowFeedbackForm: Boolean) {
        if(shouldShowFeedbackForm) {
            RouteTo(activity).accountRoutes.aiWorkout
                .openAiWorkoutFeedback()
        } else {
            RouteTo(activity).accountRoutes.workout
                .showWorkouts(WorkoutArguments(false))
        }
    }

    override fun onWorkoutLogged() {
        RouteTo(activity).accountRoutes.workout
            .showWorkouts(WorkoutArguments(false))
    }

    /**
     * Turns the throwable into a short readable message. Nothing is shown if the view has already
     * been destroyed.
     */
    override fun showError(throwable: Throwable) {
        val error = ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())

        // The fragment's root view is used as the anchor for the snackbar.
        view?.run {
            // The previous error snackbar is dismissed and replaced. Because the duration is
            // indefinite, errors would otherwise stack.
            components.snackbar?.dismiss()
            val snackbar = Snackbar.make(
                this, error,
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.rg))
            snackbar.show()
            // Stored so the next error can dismiss it and the snackbar behavior can reach it.
            components.snackbar = snackbar
        }
    }

    override fun showUserName(firstName: String) {
        // If the fragment is detached, the context is null and the text is set to null.
        components.greatJobName.text = context?.getString(R.string.text_great_job_name, firstName)
    }

    override fun showBlockingWait(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            // Shown through the child fragment manager, so dismissDefault must use the same
            // manager to find it.
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    override fun showRatingError(showRatingError: Boolean) {
        components.ratingError.visibility = if (showRatingError) {
            View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the error's space reserved, so toggling it does not
            // shift the stars or the button.
            View.INVISIBLE
        }
    }
}
