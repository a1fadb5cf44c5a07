/*
 * Runs the delta intake step where the user picks a difficulty on a slider and saves their
 * preferences. The behaviors registered in init do the wiring: they build and inject a Dagger
 * component, attach the presenter, and bind and configure the views. Slider moves and button
 * clicks go to the presenter. The presenter answers through the View callbacks below, which show
 * loading, report errors in a snackbar, set the slider, or navigate away.
 */
package com.quanebex.app.ui.deltaintake

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.Difficulty
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.workouts.WorkoutArguments
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class DifficultyDataIntakeFragment : BehaviorFragment(), DifficultyDataIntakePresenter.View,
    ScreenScopeInjectorBehavior.Injector<DifficultyDataIntakeComponent>, DefaultScrollBehavior {

    @Inject
    lateinit var presenter: DifficultyDataIntakePresenter

    companion object {
        /**
         * The progress value of this screen descriptor fills the intake progress bar when the
         * views are configured.
         */
        val screen = DeltaIntakeScreens.DIFFICULTY
    }


    private val components = Components()
    /**
     * Lazy because the fragment has no activity when it is constructed; the first use is during
     * inflation, after it is attached.
     */
    private val themeWrapper: ContextThemeWrapper by lazy {
        ContextThemeWrapper(activity, R.style.AnyTimeAppTheme)
    }
    /**
     * Holds the current error snackbar so that repeated errors update its text instead of stacking
     * new ones; SnackbarBehavior reads it through a lambda.
     */
    private var snackbar: Snackbar? = null

    /**
     * The slider value is truncated to an Int and used as an index into Difficulty.values(), so
     * the slider range must match the enum; for example, 2.0 selects the third constant.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // The screen component is built on top of the user component that App returns for
                // this context.
                DaggerDifficultyDataIntakeComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .difficultyDataIntakeModule(DifficultyDataIntakeModule())
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.intake_custom_title),
            AnalyticsBehavior("Delta Intake Difficulty"),
            BindViewBehavior(components, componentConfiguration = { _ ->
                intakeProgress.progress = screen.progress
                slider.addOnChangeListener { _, value, _ ->
                    presenter.setDifficulty(Difficulty.values()[value.toInt()])
                }
                createMyPlan.setOnClickListener {
                    // The outcome of saving comes back through the View callbacks, not through a
                    // return value.
                    presenter.saveUserPreferences()
                }
            }),
            SnackbarBehavior { snackbar }
        )
    }

    /**
     * ScreenScopeInjectorBehavior calls this with the component it built, which fills the
     * presenter field.
     */
    override fun injectComponent(component: DifficultyDataIntakeComponent) = component.inject(this)

    override fun showLoading() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    /**
     * Does nothing when there is no error. While loading, it dismisses and clears the snackbar; if
     * one is still visible, it swaps in the new text; otherwise it shows a new long snackbar,
     * using an empty string when there is no description.
     */
    override fun renderState(viewModel: DifficultyVM) {
        viewModel.error?.let {
            snackbar = when {
                viewModel.isLoading -> {
                    snackbar?.dismiss()
                    null
                }
                // setText returns the same Snackbar, so the field keeps pointing at the visible
                // instance.
                snackbar != null && snackbar!!.isShownOrQueued -> {
                    snackbar?.setText(ErrorType.fromThrowable(it).simpleDescription(requiredContext()) ?: "")
                }
                else -> {
                    // Needs the fragment's view to exist.
                    Snackbar.make(
                        view!!,
                        ErrorType.fromThrowable(it).simpleDescription(requiredContext()) ?: "",
                        Snackbar.LENGTH_LONG
                    ).apply {
                        show()
                    }
                }
            }
        }
    }

    override fun showDataCleared() {
        RouteTo(this).accountRoutes.workout.showWorkouts(WorkoutArguments(true))
    }

    /**
     * Inflating through the cloned inflater applies R.style.AnyTimeAppTheme whatever the host's
     * theme is.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.cloneInContext(themeWrapper)
        .inflate(R.layout.delta_intake_difficulty_frag, container, false)

    override fun isToolbarEnabled(): Boolean = false

    override fun showDifficulty(viewModel: DifficultyVM) {
        // Maps the enum back to a slider position, so the third constant gives 2.0; setting the
        // value also fires the change listener, which sends the same difficulty back to the
        // presenter.
        components.slider.value = viewModel.difficulty.ordinal.toFloat()
    }

    /**
     * BindViewBehavior fills these lateinit fields; reading them before binding throws.
     */
    inner class Components {
        @BindView(R.id.intake_progress)
        lateinit var intakeProgress: ProgressBar

        @BindView(R.id.slider)
        lateinit var slider: Slider

        @BindView(R.id.create_my_plan)
        lateinit var createMyPlan: MaterialButton
    }
}
