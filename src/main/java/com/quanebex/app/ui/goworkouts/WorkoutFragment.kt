/*
 * Shows one workout's details: a collapsing header with image and title, a description, the
 * equipment it needs, a list of exercises and a start or restart button. Behaviors added in init
 * do the wiring: a Dagger component is built from the WorkoutModel in the arguments, the presenter
 * is attached through the MVP behavior, and the binding block creates the adapter and listeners.
 * The presenter pushes WorkoutVM through renderState, toggles the loading and error views, and
 * calls the show methods to navigate. Exercise taps and the start button report back to the
 * presenter, so arguments must be set before the model is first read.
 */
package com.quanebex.app.ui.goworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.goworkouts.view.ExercisesAdapter
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Two supertypes supply customToolbar, so the EmptyToolbarProvider implementation is chosen
 * explicitly.
 */
class WorkoutFragment : BehaviorFragment(), WorkoutPresenter.View, ScreenScopeInjectorBehavior.Injector<WorkoutComponent>, DefaultScrollBehavior, EmptyToolbarProvider {
    /**
     * Filled by injectComponent when the injector behavior runs; being lateinit, any read before
     * that throws.
     */
    @Inject
    lateinit var presenter: WorkoutPresenter

    override val customToolbar: View?
        get() = super<EmptyToolbarProvider>.customToolbar

    /**
     * Holds the views bound by BindViewBehavior plus the adapter, so none of its lateinit fields
     * is usable before the binding block has run.
     */
    private val components = Components()

    /**
     * The header is refreshed only when the view model carries a workout, and the list only when
     * it carries exercise items, so a partial model leaves the other part as it was.
     */
    override fun renderState(viewModel: WorkoutVM) {
        viewModel.workout?.let {
            components.collapsingToolbar.title = viewModel.contentItem.contentName

            components.workoutDescriptionTextView.text = it.description
            // The image URL comes from the argument model's contentItem, not from viewModel. The
            // missing-icon drawable serves as both placeholder and error image, and fit with
            // centerCrop fills the view.
            AfPicasso.getPicasso(requireContext())
                .load(getWorkoutModel().contentItem.imageUrl)
                .placeholder(R.drawable.ic_icon_missing)
                .error(R.drawable.ic_icon_missing)
                .fit()
                .centerCrop()
                .into(components.workoutImageView)

            // The start area shows when at least one segment has an exercise; two segments with
            // empty exercise lists hide it.
            components.bottomArea.isVisible = it.segments.flatMap { it.exerciseContents }.isNotEmpty()

            // The label reads restart only when the item was completed successfully, the one case
            // in which the tap starts over; a started workout continues where it stopped.
            val isRestart = viewModel.contentItem.isCompletedSuccessfully()
            components.startWorkoutButton.text = requireContext().getString(if (isRestart) R.string.restart else R.string.start_workout)

            // Collects the tags of every prescribed exercise across all segments into one flat
            // list, duplicates kept, and hands it to joinEquipmentNames.
            components.requirementsTextView.text = it.segments.map { segment ->
                segment.exerciseContents.flatMap { it.prescribedExerciseOption.exercise.tags }
            }.flatten().joinEquipmentNames()
        }

        viewModel.exerciseItemsList?.let {
            components.adapter.setItems(it)
        }
    }

    /**
     * Non-blocking progress indicator, shown inside the layout.
     */
    override fun setLoading(loading: Boolean) {
        components.progress.isVisible = loading
    }

    /**
     * Blocking waits use a modal spinner dialog in the child fragment manager, paired show and
     * dismiss.
     */
    override fun showBlockingLoading(blockingLoading: Boolean) {
        if (blockingLoading) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    /**
     * Opens the countdown screen for the chosen segment and exercise.
     */
    override fun showWorkoutDetails(contentItem: ContentItem, workout: Workout, segment: WorkoutSegment, exerciseContent: ExerciseContent) {
        RouteTo(this).accountRoutes.goWorkout.showCountdown(contentItem, workout, segment, exerciseContent)
    }

    /**
     * Opens the workout player directly, passing true as its first argument.
     */
    override fun showExerciseDetails(contentItem: ContentItem, workout: Workout, segment: WorkoutSegment, exerciseContent: ExerciseContent) {
        RouteTo(this).accountRoutes.goWorkout.showWorkoutPlayer(true, contentItem, workout, segment, exerciseContent)
    }

    /**
     * Opens the completion screen with the history entry and the workout's start and end times.
     */
    override fun showWorkoutHistory(contentItem: ContentItem, historyContent: HistoryContent, startWorkoutTime: DateTime, endWorkoutTime: DateTime) {
        RouteTo(this).accountRoutes.goWorkout.showWorkoutComplete(contentItem, historyContent, startWorkoutTime, endWorkoutTime)
    }

    override fun injectComponent(component: WorkoutComponent) {
        component.inject(this)
    }

    /**
     * The layout's own toolbar inside the collapsing layout is set up in the binding block
     * instead.
     */
    override fun isToolbarEnabled(): Boolean = false

    /**
     * Lazy, so arguments are read on first use rather than in the constructor, where they are
     * still null. Null arguments are reported first, and the !! then throws anyway.
     */
    private val modelLazy: Lazy<WorkoutModel> = lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(WorkoutModel::class.java)
    }

    private fun getWorkoutModel(): WorkoutModel = modelLazy.value

    /**
     * Behaviors are registered at construction, but their lambdas run later, once context and
     * arguments exist.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { DaggerWorkoutComponent.builder()
                .userComponent(App.getUserComponent(requireContext()))
                .workoutModule(WorkoutModule(getWorkoutModel())).build() },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior { getWorkoutModel().contentItem.contentName },
            AnalyticsBehavior("Go Workout Details"),
            BindViewBehavior(components) {
                // The adapter's callback supplies (e, w) and forwards them swapped, as
                // openExercise(w, e).
                adapter = ExercisesAdapter(exerciseClickListener = { e, w -> presenter.openExercise(w, e) })
                exercisesRecyclerView.addItemDecoration(DividerItemDecoration.create(requireContext()))
                exercisesRecyclerView.layoutManager = LinearLayoutManager(activity)
                exercisesRecyclerView.adapter = adapter

                toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
                // Sets the title right after binding, before the presenter's first renderState.
                collapsingToolbar.title = getWorkoutModel().contentItem.contentName
                // swaps the navigation icon once the app bar is mostly collapsed
                appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    // Computed on the first callback from the app bar's scroll range.
                    private var collapseThreshold: Int = 0
                    // A value of -1 marks the range as not yet read.
                    private var totalScrollRange: Int = -1
                    // Tracks whether the dark icon is showing, so the light one is restored only
                    // after a switch.
                    private var iconCollapsed: Boolean = false

                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        // need to set values only once
                        if (totalScrollRange == -1) {
                            totalScrollRange = appBarLayout.totalScrollRange
                            // For example, a range of 500 gives a threshold of 280, so the dark
                            // icon appears once 500 + offset <= 280, that is, at an offset of -220
                            // or lower.
                            collapseThreshold = (totalScrollRange * .56).toInt()
                        }
                        // Elevation is applied again on every offset change.
                        ViewCompat.setElevation(appBarLayout, resources.getDimension(R.dimen.toolbar_elevation))
                        if (totalScrollRange + verticalOffset <= collapseThreshold) {
                            toolbar.navigationIcon = requireContext().getDrawable(R.drawable.ic_iconfinder_back_corner_black)
                            iconCollapsed = true
                        } else if (iconCollapsed) {
                            toolbar.navigationIcon = requireContext().getDrawable(R.drawable.ic_iconfinder_back_corner)
                            iconCollapsed = false
                        }
                    }
                })

                // Both the start and the restart label lead to continueWorkout; the presenter
                // decides what happens.
                startWorkoutButton.setOnClickListener { presenter.continueWorkout() }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container, because the fragment framework adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_workout, container, false)
    }

    inner class Components {
        lateinit var adapter: ExercisesAdapter

        @BindView(R.id.progress)
        lateinit var progress: View

        @BindView(R.id.bottomArea)
        lateinit var bottomArea: View

        @BindView(R.id.startWorkoutButton)
        lateinit var startWorkoutButton: MaterialButton

        @BindView(R.id.workoutDescriptionTextView)
        lateinit var workoutDescriptionTextView: TextView

        @BindView(R.id.workoutImageView)
        lateinit var workoutImageView: ImageView

        @BindView(R.id.requirementsTextView)
        lateinit var requirementsTextView: TextView

        @BindView(R.id.exercisesRecyclerView)
        lateinit var exercisesRecyclerView: RecyclerView

        @BindView(R.id.app_bar)
        lateinit var appBarLayout: AppBarLayout

        @BindView(R.id.collapsingToolbar)
        lateinit var collapsingToolbar: CollapsingToolbarLayout

        @BindView(R.id.toolbar)
        lateinit var toolbar: Toolbar
    }
}
