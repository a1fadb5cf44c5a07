/*
 * Shows a summary of one AI workout and lets the user start it, acting as the view for
 * AiWorkoutPreviewPresenter. Its Dagger component is built from the user component and an
 * AiWorkoutPreviewModule that holds the AiWorkoutModel read from the fragment arguments, and
 * injecting that component sets the presenter. Once the views are bound, the exercise list, close
 * icon and start button are wired, and all taps except close go to the presenter. The presenter
 * answers through the View callbacks, which fill the views, toggle a blocking spinner or route to
 * other screens. The formatter reads the presenter, so it must not be used before injection.
 */
package com.quanebex.app.ui.aiworkouts.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.AiTrainingWorkout
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.ui.aiworkouts.AiExerciseSets
import com.quanebex.app.ui.aiworkouts.joinedExerciseTags
import com.quanebex.app.ui.aiworkouts.preview.view.AiWorkoutPreviewExercisesAdapter
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutPreviewComponent
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutPreviewModule
import com.quanebex.app.ui.aiworkouts.previewdetails.DaggerAiWorkoutPreviewComponent
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

/**
 * A fragment for viewing the summary of an AI Workout and
 * having an option to start them.
 */
class AiWorkoutPreviewFragment :
    BehaviorFragment(),
    AiWorkoutPreviewPresenter.View,
    ScreenScopeInjectorBehavior.Injector<AiWorkoutPreviewComponent>,
    DefaultScrollBehavior,
    EmptyToolbarProvider {
    /**
     * Filled by BindViewBehavior, so its lateinit members are unset until the views are bound.
     */
    private val components: Components = Components()

    /**
     * Read lazily from the arguments, which are not yet set while the
     * Fragment is being constructed.
     */
    private val model: AiWorkoutModel by lazy {
        // Reports a hint first, but the non-null assertion below still throws when arguments are
        // missing.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        // Lazy caches this first result, so later changes to the arguments are not seen.
        arguments!!.requireFromBundle(AiWorkoutModel::class.java)
    }

    /**
     * Set by component.inject in injectComponent, and reading it before then throws.
     */
    @Inject
    lateinit var presenter: AiWorkoutPreviewPresenter

    /**
     * onCreateView clones the inflater with this wrapper, so the layout resolves its attributes
     * from the fitness theme.
     */
    private val contextThemeWrapper by lazyNone {
        ContextThemeWrapper(
            activity,
            R.style.AnytimeTheme_Fitness,
        )
    }

    /**
     * Created on first use with the user's units from the presenter's session, which first happens
     * when the adapter is built during binding.
     */
    private val formatter by lazyNone {
        UnitFormatter.create(context, presenter.userSession.getUnits())
    }

    /**
     * Behaviors are registered in the constructor, before any lifecycle callback runs.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerAiWorkoutPreviewComponent
                    .builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .aiWorkoutPreviewModule(AiWorkoutPreviewModule(model))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            AnalyticsBehavior("AI Workout Preview"),
            BindViewBehavior(components) {
                // The adapter is created here and not in a field, because the formatter needs the
                // injected presenter.
                adapter =
                    AiWorkoutPreviewExercisesAdapter(
                        formatter,
                        exerciseClickListener = { exercise ->
                            presenter.onExerciseSelected(exercise)
                        },
                    )

                exercisesRecyclerView.run {
                    addItemDecoration(DividerItemDecoration.create(requireContext()))
                    layoutManager =
                        LinearLayoutManager(
                            activity,
                        )
                    // The label is needed because inside run a bare adapter would resolve to the
                    // RecyclerView's own adapter property.
                    adapter = this@BindViewBehavior.adapter
                }

                closeIcon.setOnClickListener {
                    // Pops the activity's back stack to leave the screen instead of finishing the
                    // activity.
                    requireActivity().supportFragmentManager.popBackStack()
                }

                startWorkoutButton.setOnClickListener {
                    // The presenter decides what happens, and a start comes back through
                    // navigateToStartWorkout.
                    presenter.onStartWorkoutClicked()
                }
            },
        )
    }

    /**
     * Uses attachToRoot false because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater
            .cloneInContext(contextThemeWrapper)
            .inflate(R.layout.fragment_ai_workout_preview, container, false)

    override fun injectComponent(component: AiWorkoutPreviewComponent) {
        component.inject(this)
    }

    /**
     * Uses the child fragment manager, so the spinner dialog belongs to this fragment.
     */
    override fun showBlockingWait(showBlockingWait: Boolean) {
        if (showBlockingWait) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    override fun navigateToStartWorkout(
        userId: Int,
        contentItemId: Int,
        performedTrainingWorkout: AiTrainingWorkout,
        moveToUnfinishedExercise: Boolean,
    ) {
        // One flag sets both moveToUnfinishedExercise and isStarted, so they are always equal here.
        RouteTo(this).accountRoutes.aiWorkout.aiPerformedWorkout(
            userId,
            contentItemId,
            performedTrainingWorkout,
            moveToUnfinishedExercise = moveToUnfinishedExercise,
            isStarted = moveToUnfinishedExercise,
        )
    }

    override fun isToolbarEnabled(): Boolean = false

    override fun showViewModel(viewModel: AiWorkoutVM) {
        val contentItem = viewModel.contentItem

        with(components) {
            // A null workout sets null text, which leaves the subtitle empty.
            subtitle.text = contentItem.trainingWorkout?.name
            // The description is only set when it is non-null, so otherwise the previous text
            // stays.
            contentItem.trainingWorkout?.description?.let {
                workoutDescriptionTextView.text = it
            }

            // GONE, unlike INVISIBLE, also removes the area's space from the layout.
            bottomArea.visibility = if (viewModel.hasIterations) View.VISIBLE else View.GONE

            // A null workout clears the requirements text.
            requirementsTextView.text =
                viewModel.contentItem.trainingWorkout?.let {
                    it.joinedExerciseTags()
                }

            // Replaces the list with the items the presenter built.
            adapter.setItems(viewModel.exerciseItemsList)
        }
    }

    override fun showExerciseSets(
        selectedExerciseSets: AiExerciseSets,
        exerciseSetsItems: List<AiExerciseSets>,
    ) {
        // Passes both the tapped set and the full list to the details route.
        RouteTo(this).accountRoutes.aiWorkout.aiWorkoutPreviewDetails(
            exerciseSets = selectedExerciseSets,
            exerciseSetsItems = exerciseSetsItems,
        )
    }

    inner class Components {
        @BindView(R.id.subtitle)
        lateinit var subtitle: TextView

        @BindView(R.id.workout_description)
        lateinit var workoutDescriptionTextView: TextView

        @BindView(R.id.requirements)
        lateinit var requirementsTextView: TextView

        @BindView(R.id.bottom_area)
        lateinit var bottomArea: View

        @BindView(R.id.close_icon)
        lateinit var closeIcon: ImageView

        @BindView(R.id.exercises_recycler_view)
        lateinit var exercisesRecyclerView: RecyclerView

        @BindView(R.id.start_workout_button)
        lateinit var startWorkoutButton: MaterialButton

        /**
         * Not bound from the layout but assigned in the binding block, so showViewModel before
         * binding would throw.
         */
        lateinit var adapter: AiWorkoutPreviewExercisesAdapter
    }
}
