/*
 * Shows a workout as a swipeable pager of exercise pages, keeps it in step with a presenter, and
 * routes to the countdown or completion screens. The behaviors added in init run injection with a
 * Dagger component built around the argument model, plus MVP binding, analytics, the custom
 * toolbar and view binding, which creates the pager adapter. Page changes go to
 * presenter.selectExercise, and the presenter pushes a WorkoutPlayerVM back through showViewModel,
 * which swaps it into the adapter, moves the pager and animates the progress bar. Each page is an
 * ExerciseFragment whose callbacks return through canCompleteExercise and onExerciseChosen.
 * Players in ExoPlayerStore are released on stop unless the activity is only being recreated for a
 * configuration change.
 */
package com.quanebex.app.ui.goworkouts

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.ExerciseContent
import com.quanebex.app.domain.ExerciseOption
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.domain.Workout
import com.quanebex.app.domain.WorkoutSegment
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.ToolbarContainerBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.isFalseOrNull
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class WorkoutPlayerFragment : BehaviorFragment(),
        WorkoutPlayerPresenter.View,
        ScreenScopeInjectorBehavior.Injector<WorkoutPlayerComponent>,
        ExerciseFragment.OnExerciseInteractionListener,
        CustomToolbarProvider,
        DefaultScrollBehavior {

    @Inject
    lateinit var presenter: WorkoutPlayerPresenter

    @Inject
    lateinit var userSession: UserSession
    @Inject
    lateinit var playersStore: ExoPlayerStore

    private val components = Components()
    private val toolbarComponent = object : ToolbarContainerBehavior.ViewHolder() {}

    /**
     * Arguments must be set before first access, which happens while building the injector
     * component. If they are null, a crash message is reported and the !! then throws.
     */
    private val model: WorkoutPlayerModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(WorkoutPlayerModel::class.java)
    }

    class Components {
        @BindView(R.id.workout_player_container)
        lateinit var container: View

        @BindView(R.id.exercise_pager)
        lateinit var exercisePager: ViewPager2

        @BindView(R.id.exercise_progress_bar)
        lateinit var exerciseProgressBar: ProgressBar

        lateinit var adapter: ScreenSlidePagerAdapter
    }

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // The module receives the model read from the arguments, so the presenter it
                    // provides is built around this screen's workout.
                    DaggerWorkoutPlayerComponent
                            .builder()
                            .userComponent(App.getUserComponent(requireContext()))
                            .workoutPlayerModule(WorkoutPlayerModule(model = model))
                            .build()
                },
                FragmentMvpBehavior(this, view = this) { presenter },
                AnalyticsBehavior {
                    // The analytics screen name depends only on the preview flag from the
                    // arguments.
                    if (model.isPreviewMode) {
                        "Exercise Details Preview"
                    } else {
                        "Workout Player"
                    }
                },
                ToolbarContainerBehavior(
                        customToolbarLayoutId = R.layout.toolbar_workout_player,
                        viewHolder = toolbarComponent
                ),
                BindViewBehavior(components, componentConfiguration = { _ ->
                    components.adapter = ScreenSlidePagerAdapter(this@WorkoutPlayerFragment,presenter.getViewModel())

                    components.exercisePager.adapter = components.adapter

                    components.exercisePager.offscreenPageLimit = 2
                    components.exercisePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        // Fires for user swipes and also for the setCurrentItem calls in
                        // showViewModel, so every selection reaches the presenter.
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            //Change page
                            presenter.selectExercise(position)

                        }

                    })
                })
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_workout_player, container, false)


    override fun onStop() {
        super.onStop()
        val activity = this.activity

        // A null activity counts as not changing configuration, so players are released then too.
        // They survive only a recreation such as a rotation.
        if (activity?.isChangingConfigurations.isFalseOrNull())
            playersStore.releaseAll()
    }

    override fun isBottomBarShown() = false
    override fun isToolbarEnabled() = false
    override val customToolbar: View get() = toolbarComponent.contentView

    override fun injectComponent(component: WorkoutPlayerComponent) = component.inject(this)


    /**
     * Update our UI to reflect the latest view model.
     */
    override fun showViewModel(viewModel: WorkoutPlayerVM) {
        val components = components
        // The adapter builds pages from whichever view model it holds when a page is created, so
        // this swap affects later pages.
        components.adapter.workoutPlayerVM = viewModel

        // In preview mode the adapter is not refreshed, and existing pages keep the content they
        // were created with.
        if(!viewModel!!.isPreviewMode)
          components.adapter.notifyDataSetChanged()

        components.exerciseProgressBar.visibility = if (!viewModel.isPreviewMode) View.VISIBLE else View.GONE
        val total = viewModel.allExerciseContents.size
        // The target page is taken from the presenter's current view model, not the argument, and
        // the pager and progress bar both follow it.
        val progress = presenter.getViewModel().selectedExerciseContent.index
        // Before the fragment is resumed the pager jumps without animation. Once resumed it
        // scrolls smoothly.
        if (!isResumed) {
            components.exercisePager.setCurrentItem(progress, false)
        } else {
            components.exercisePager.setCurrentItem(progress)
        }
        // Progress is (index + 1) * max / total in integer math, multiplied before dividing. For
        // example, with max 100, index 1 and total 4 it animates to 2 * 100 / 4 = 50.
        ObjectAnimator
                .ofInt(components.exerciseProgressBar,
                        "progress", (progress + 1) * components.exerciseProgressBar.max / total)
                .setDuration(300)
                .start()
    }

    /**
     * The countdown replaces this player on the back stack.
     */
    override fun showExercise(
        contentItem: ContentItem,
        workout: Workout,
        segment: WorkoutSegment,
        exerciseContent: ExerciseContent
    ) {
        RouteTo(requireActivity()).accountRoutes.goWorkout.run {
            showCountdown(
                contentItem,
                workout,
                segment,
                exerciseContent,
                popBackStack = true
            )
        }
    }


    override fun showCompletion(viewModel: WorkoutPlayerVM, historyContent: HistoryContent) {
        RouteTo(requireActivity()).accountRoutes.goWorkout.run {
            // When the view model has no end time, the current UTC time is used as the workout's
            // end. The running time comes from the workout state.
            val item = viewModel!!.contentItem
            val completion =historyContent

            showWorkoutComplete(
                   item
                    ,
                    completion,
                    viewModel.startWorkoutTime, viewModel.endWorkoutTime
                    ?: DateTime(DateTimeZone.UTC),
                    viewModel.workout.state.exerciseRunningTime
            )

        }
    }

    /**
     * Called by an exercise page, which gets the presenter's result from finishCurrentStep
     * unchanged.
     */
    override fun canCompleteExercise(): Boolean =
            presenter.finishCurrentStep()



    override fun onExerciseChosen(exerciseOption: ExerciseOption) {
        presenter.setExerciseOption(exerciseOption)
    }


    /**
     * workoutPlayerVM is replaced by showViewModel, and createFragment reads it at the moment each
     * page is built.
     */
    inner class ScreenSlidePagerAdapter(fa: Fragment, var workoutPlayerVM: WorkoutPlayerVM)
        : FragmentStateAdapter(fa) {

        override fun createFragment(position: Int): Fragment {
            val fragment = ExerciseFragment()
            val args = Bundle()
            // Each pair holds the segment first and the exercise content second.
            val pair = workoutPlayerVM.segmentExercisePairsList[position]
            var pagerPosition = position
            // The position here is the index of the segment pairs list, which doesn't match the
            // exercise option states in preview mode, so the exercise is looked up in the
            // workflow list, which has all the exercises non repeated
            if(workoutPlayerVM.isPreviewMode) {
                val allExercisesList = workoutPlayerVM.workout.allExercisesWorkflowList
                // If the exercise id is not in the workflow list, indexOfFirst yields -1.
                // getOrNull then returns null and the option falls back to PRESCRIBED.
                pagerPosition = allExercisesList.indexOfFirst { pair.second.id == it.id }
            }
            // A missing option state at this index also falls back to PRESCRIBED.
            val selectedOpt = workoutPlayerVM.workout.state.exerciseOptionStates.getOrNull(pagerPosition) ?: ExerciseOption.Type.PRESCRIBED
            
            val selectedExerciseOption = pair.second.preferredExerciseOption(selectedOpt)

                // The page's model carries the preview flag, workout, segment, exercise, resolved
                // option and whether the content item can be completed.
                args.putObject(ExerciseModel(
                    workoutPlayerVM.isPreviewMode,
                    workoutPlayerVM.workout,
                    pair.first,
                    pair.second,
                    selectedExerciseOption,
                    workoutPlayerVM.contentItem.canComplete
                ))

            fragment.arguments = args
            return fragment
        }

        /**
         * The page count follows completedExerciseContents, so the pager only offers entries from
         * that list.
         */
        override fun getItemCount() = workoutPlayerVM.completedExerciseContents.size

    }

}
