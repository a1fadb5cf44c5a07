/*
 * Shows one exercise-sets page per item in a ViewPager2 and keeps the pager and the presenter's
 * selection in step. The screen model comes lazily from the fragment arguments and seeds the
 * Dagger module. The MVP behavior attaches the injected presenter, and the bind callback builds
 * the pager adapter from the presenter's view model. Swipes and the Next and Back menu actions
 * report the new position to the presenter through selectSetAt. The presenter answers through
 * render, which swaps the adapter's view model, sets the title and moves the pager.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.aiworkouts.AiExerciseSets
import com.quanebex.app.ui.aiworkouts.finished.details.AiWorkoutCompletedDetailsFragment
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.isFalseOrNull
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import javax.inject.Inject

class AiWorkoutPreviewDetailsFragment : BehaviorFragment(),
    AiWorkoutPreviewDetailsPresenter.View,
    ScreenScopeInjectorBehavior.Injector<AiWorkoutPreviewDetailsComponent>,
    DefaultScrollBehavior,
    AiExerciseFragment.OnExerciseInteractionListener {

    @Inject
    lateinit var presenter: AiWorkoutPreviewDetailsPresenter

    @Inject
    lateinit var playersStore: ExoPlayerStore

    /**
     * Read on first use, once arguments are attached. If they are null, a crash message is
     * reported and the !! then throws, so this must not be touched from the constructor.
     */
    private val detailsModel: AiWorkoutPreviewDetailsModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AiWorkoutPreviewDetailsModel::class.java)
    }
    val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // The module wraps this screen's model, so the injected presenter works on the
                // same model the fragment read from its arguments.
                DaggerAiWorkoutPreviewDetailsComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .aiWorkoutPreviewDetailsModule(AiWorkoutPreviewDetailsModule(detailsModel))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            AnalyticsBehavior { "Workout Player" },
            BindViewBehavior(components) {
                // Reads the injected presenter, so this relies on injection having run before
                // views are bound. The adapter starts from the presenter's current view model.
                adapter = ScreenSlidePagerAdapter(this@AiWorkoutPreviewDetailsFragment, presenter.viewModel)
                exercisePager.adapter = adapter
                // Keeps two pages on each side of the current one alive; with page 3 shown, pages
                // 1 to 5 stay created.
                exercisePager.offscreenPageLimit = 2

                exercisePager.registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)

                            // Every page change, whether from a swipe, a menu action or render,
                            // becomes the presenter's selected set.
                            presenter.selectSetAt(position)
                        }
                    }
                )
            },
            MenuBehavior(R.menu.menu_workout_finished_details_actions, { item ->
                when (item?.itemId) {
                    R.id.action_next -> {
                        // ViewPager2 clamps the target to the page range, so Next on the last page
                        // and Back on the first leave the pager where it is.
                        components.exercisePager.currentItem = components.exercisePager.currentItem + 1
                    }
                    R.id.action_back -> {
                        components.exercisePager.currentItem = components.exercisePager.currentItem - 1
                    }
                    else -> return@MenuBehavior false
                }

                return@MenuBehavior true
            })
        )
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun isBottomBarShown(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_ai_preview_pager, container, false)

    override fun render(viewModel: AiWorkoutPreviewDetailsVM) {
        components.adapter.viewModel = viewModel
        // The title is the selected exercise name of the first set in the selection, or empty when
        // there are no sets or no name.
        activity?.title = viewModel.selectedExerciseSets.exerciseSets.firstOrNull()?.getSelectedExercise()?.name.orEmpty()

        // The page change is animated only while the fragment is resumed; before that the pager
        // jumps straight to the index.
        if (isResumed) {
            components.exercisePager.setCurrentItem(viewModel.selectedExerciseSets.index)
        } else {
            components.exercisePager.setCurrentItem(viewModel.selectedExerciseSets.index, false)
        }
    }

    override fun injectComponent(component: AiWorkoutPreviewDetailsComponent) {
        component.inject(this)
    }

    /**
     * Child exercise pages report a changed exercise choice here, and it is handed on to the
     * presenter unchanged.
     */
    override fun onExerciseSelected(exerciseSets: AiExerciseSets) {
        presenter.updateExerciseSets(exerciseSets)
    }

    override fun onStop() {
        super.onStop()

        // Players are kept alive across configuration changes
        if (activity?.isChangingConfigurations.isFalseOrNull()) {
            playersStore.releaseAll()
        }
    }

    inner class ScreenSlidePagerAdapter(
        fa: Fragment,
        var viewModel: AiWorkoutPreviewDetailsVM
    ) : FragmentStateAdapter(fa) {

        /**
         * One page per entry in exerciseSetsItems of the adapter's current view model.
         */
        override fun getItemCount(): Int = viewModel.exerciseSetsItems.size

        override fun createFragment(position: Int): Fragment {

            // A null aiWorkoutCompletedPreviewDetailsModel means preview pages; otherwise every page shows
            // completed details.
            return if (detailsModel.aiWorkoutCompletedPreviewDetailsModel == null) {
                AiExerciseFragment().apply {
                    arguments = Bundle().apply {
                        // The entry at this position is cast to AiExerciseSets, which throws if it
                        // is another type. The page gets a PREVIEW model built from that selection
                        // and the full item list, with no completed model.
                        viewModel =
                            viewModel.copy(selectedExerciseSets = viewModel.exerciseSetsItems[position] as AiExerciseSets)
                        putObject(
                            AiWorkoutPreviewDetailsModel(
                                viewModel.selectedExerciseSets,
                                viewModel.exerciseSetsItems, DisplaySection.PREVIEW, null
                            )
                        )
                    }
                }
            } else {
                AiWorkoutCompletedDetailsFragment().apply {
                    detailsModel.aiWorkoutCompletedPreviewDetailsModel?.let { model ->
                        val exerciseItemsList = model.exerciseItemsList.filter {
                            it.exerciseSets != null
                        }
                        arguments = Bundle().apply {
                            viewModel =
                                viewModel.copy(selectedExerciseSets = viewModel.exerciseSetsItems[position] as AiExerciseSets)
                            putObject(
                                model.copy(
                                    exerciseItemsList = model.exerciseItemsList,
                                    exerciseItem = exerciseItemsList[position]
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the views bound by BindViewBehavior and the adapter created in its callback. Because
     * adapter is lateinit, reading it before binding throws.
     */
    inner class Components {
        @BindView(R.id.container)
        lateinit var container: View

        @BindView(R.id.pager_exercise)
        lateinit var exercisePager: ViewPager2

        lateinit var adapter: ScreenSlidePagerAdapter
    }
}
