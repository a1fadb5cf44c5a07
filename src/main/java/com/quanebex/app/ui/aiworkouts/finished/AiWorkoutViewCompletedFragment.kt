/*
 * Shows a finished AI workout: its name, completion date, read-only difficulty slider, star rating
 * and exercise list. The screen is built from behaviors registered in init, which inject the
 * presenter through a screen-scoped component built from the AiContentItem in the arguments, bind
 * views into Components, and then wire the adapter and buttons. The presenter drives the screen
 * through the View methods. Taps on exercises, the retry action and the do-it-again button call
 * back into the presenter.
 */
package com.quanebex.app.ui.aiworkouts.finished

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.domain.AiTrainingWorkout
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.aiworkouts.AiExerciseSets
import com.quanebex.app.ui.aiworkouts.preview.view.AiExerciseItem
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutCompletedPreviewDetailsModel
import com.quanebex.app.ui.aiworkouts.previewdetails.DisplaySection
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import org.joda.time.DateTime

class AiWorkoutViewCompletedFragment :
    BehaviorFragment(),
    AiWorkoutViewCompletedPresenter.View,
    DefaultScrollBehavior,
    ScreenScopeInjectorBehavior.Injector<AiWorkoutViewCompletedComponent> {

    /**
     * Read lazily from the fragment arguments, so it must not be touched before they are set. When
     * the arguments are null, a crash message is reported and the !! then throws.
     */
    private val contentItem: AiContentItem by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AiContentItem::class.java)
    }
    /**
     * Built on first use from the hosting activity, so the fragment must be attached by then. It
     * gives inflation the AI workout preview theme.
     */
    private val themedContext: ContextThemeWrapper by lazyNone {
        ContextThemeWrapper(activity, R.style.Theme_AiWorkout_Preview)
    }

    /**
     * Set by injectComponent once the screen component is built. Reading it earlier throws,
     * because it is lateinit.
     */
    @Inject
    lateinit var presenter: AiWorkoutViewCompletedPresenter
    val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerAiWorkoutViewCompletedComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .aiWorkoutViewCompletedModule(AiWorkoutViewCompletedModule(contentItem))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            AnalyticsBehavior("AI Workout Completed"),
            TitleBehavior(R.string.ai_workout),
            BindViewBehavior(
                components,
                componentConfiguration = {
                    adapter = AiWorkoutViewCompletedAdapter { exerciseItem ->
                        presenter.showExercisePreview(exerciseItem)
                    }
                    exerciseList!!.addItemDecoration(DividerItemDecoration.create(requireContext()))
                    exerciseList!!.setHasFixedSize(true)
                    exerciseList!!.layoutManager = LinearLayoutManager(activity)
                    exerciseList!!.adapter = adapter

                    doItAgain!!.setOnClickListener { presenter.restartWorkout() }
                }
            ),
            MenuBehavior(R.menu.toolbar_ai_workout_preview, { item ->
                when (item?.itemId) {
                    // openWorkout runs and let turns its Unit into true, marking the item as
                    // handled. Any other id returns false.
                    R.id.viewWorkout -> openWorkout().let { true }
                    else -> false
                }
            }),
            SnackbarBehavior { components.snackbar }
        )
    }

    /**
     * Holds the views bound by BindViewBehavior, the adapter created in componentConfiguration and
     * the current snackbar, which showError replaces and SnackbarBehavior reads.
     */
    inner class Components {
        @BindView(R.id.exerciseList)
        lateinit var exerciseList: RecyclerView

        @BindView(R.id.workout)
        lateinit var workout: TextView

        @BindView(R.id.date)
        lateinit var date: TextView

        @BindView(R.id.slider)
        lateinit var slider: Slider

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

        @BindView(R.id.doItAgain)
        lateinit var doItAgain: MaterialButton

        lateinit var adapter: AiWorkoutViewCompletedAdapter

        var snackbar: Snackbar? = null
    }

    companion object {}


    override fun showWorkoutSummary(
        exerciseItems: List<AiExerciseItem>?,
        rating: Int,
        difficulty: Int
    ) {
        // The slider only displays the difficulty and is disabled, so the user cannot change it
        // here.
        components.slider!!.value = difficulty.toFloat()
        components.slider!!.isEnabled = false

        // The name and date come from contentItem rather than from the presenter's arguments. When
        // either value is null, its text view is left unchanged.
        contentItem.performedTrainingWorkout?.name?.let { workoutName ->
            components.workout!!.text = workoutName
        }

        // The timestamp is wrapped in a DateTime, formatted as a short month name, two-digit day
        // and four-digit year, and inserted into the workout_completed_date string.
        contentItem.completedAt?.let { completedAt ->
            components.date!!.text = String.format(getString(R.string.workout_completed_date), DateTime(completedAt).toString("MMM dd, yyyy"))
        }

        setStars(rating)

        // A null list leaves the adapter's current items in place.
        if (exerciseItems != null) {
            components.adapter.setItems(exerciseItems)
        }
    }

    /**
     * Opens the performed-workout screen for this user and content item.
     */
    override fun navigateToWorkout(
        userId: Int,
        contentItemId: Int,
        performedTrainingWorkout: AiTrainingWorkout
    ) {
        RouteTo(this)
            .accountRoutes
            .aiWorkout
            .aiPerformedWorkout(userId, contentItemId, performedTrainingWorkout)
    }

    /**
     * Opens the preview details screen in its COMPLETED section, passing the selected sets, the
     * full set list and the completed-details model.
     */
    override fun showExerciseDetails(
        selectedExerciseSets: AiExerciseSets,
        exerciseSetsItems: List<AiExerciseSets>,
        exerciseItem: AiExerciseItem,
        aiWorkoutCompletedPreviewDetailsModel: AiWorkoutCompletedPreviewDetailsModel
    ) {
        RouteTo(this)
            .accountRoutes
            .aiWorkout
            .aiWorkoutPreviewDetails(
                selectedExerciseSets,
                exerciseSetsItems,
                displaySection = DisplaySection.COMPLETED,
                aiWorkoutCompletedPreviewDetailsModel = aiWorkoutCompletedPreviewDetailsModel
            )
    }

    /**
     * The spinner dialog goes through the child fragment manager, so it sits under this fragment
     * rather than the activity.
     */
    override fun setBlockingWaitVisible(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    /**
     * Injector callback that receives the built component and fills presenter.
     */
    override fun injectComponent(component: AiWorkoutViewCompletedComponent) {
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cloning the inflater with themedContext applies the preview theme to this layout only,
        // leaving the activity theme unchanged.
        return inflater.cloneInContext(themedContext).inflate(R.layout.fragment_ai_workout_completed, container, false)
    }

    override fun showError(throwable: Throwable) {
        // The throwable is mapped to an error type, and that type is turned into user-facing text.
        val errorText = ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())
        // With no view there is nothing to anchor a snackbar to, so the error is not shown.
        view?.let { parentView ->
            components.snackbar?.dismiss()
            // Any earlier snackbar is dismissed before it is replaced, so at most one error is
            // shown. It stays until dismissed, and its retry action restarts the workout through
            // the presenter.
            components.snackbar = Snackbar.make(parentView, errorText, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.yellow))
                setAction(R.string.retry) { presenter.restartWorkout() }
            }
            components.snackbar!!.show()
        }
    }

    /**
     * Opens the workout preview for the same content item and is reached from the viewWorkout menu
     * item.
     */
    private fun openWorkout() {
        RouteTo(this)
            .accountRoutes
            .aiWorkout
            .openAiWorkoutPreview(contentItem)
    }

    /**
     * Only fills stars and never empties them: each star whose position is at most starValue gets
     * the filled drawable, and the rest are left as they are. For example, 3 fills stars one to
     * three, 0 or less changes none, and 7 fills all five.
     */
    private fun setStars(starValue: Int) {
        val yellowStar = R.drawable.vector_ic_star_filled

        if (starValue >= 1) {
            components.starOne.setImageResource(yellowStar)
        }

        if (starValue >= 2) {
            components.starTwo.setImageResource(yellowStar)
        }

        if (starValue >= 3) {
            components.starThree.setImageResource(yellowStar)
        }

        if (starValue >= 4) {
            components.starFour.setImageResource(yellowStar)
        }

        if (starValue >= 5) {
            components.starFive.setImageResource(yellowStar)
        }
    }
}
