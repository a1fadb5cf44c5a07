/*
 * Shows the workout-day step of the intake flow, with seven day toggles, a progress bar and a
 * continue button. ScreenScopeInjectorBehavior builds the screen component and injects the
 * presenter. Click listeners set up in the bind block send each toggle to the presenter. The
 * presenter then decides whether continue is enabled and pushes the full day map back through
 * showSelectedDays. Pressing continue asks the presenter to call navigateToNext, which routes to
 * the difficulty step. The layout is inflated with the onboarding theme, and its views are reached
 * only through the Components holder that the bind behavior fills.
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
import com.quanebex.app.domain.WorkoutDays
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.HeaderSubTextView
import com.google.android.material.button.MaterialButton
import java.util.SortedMap
import javax.inject.Inject

/**
 * Implements the presenter's View callbacks and hands the Dagger component to
 * ScreenScopeInjectorBehavior through injectComponent.
 */
class DaysDataIntakeFragment : BehaviorFragment(), DaysDataIntakePresenter.View,
    ScreenScopeInjectorBehavior.Injector<DaysDataIntakeComponent>,
    DefaultScrollBehavior {
    companion object {
        /**
         * This step's place in the intake sequence; its progress value fills the progress bar.
         */
        val screen = DeltaIntakeScreens.DAYS
    }

    /**
     * Provided by DaysDataIntakeModule under ScreenScope; the FragmentMvpBehavior lambda reads it
     * only when called, so injection must have happened by then.
     */
    @Inject
    lateinit var presenter: DaysDataIntakePresenter

    /**
     * Lazy because activity is null until the fragment is attached; the wrapper applies the
     * onboarding theme when the layout is inflated.
     */
    private val themeWrapper by lazy {
        ContextThemeWrapper(activity, R.style.Theme_App_OnboardFlow)
    }

    val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // The user component must supply the UserSession and DeltaIntakeRepo that the
                // module needs to build the presenter.
                DaggerDaysDataIntakeComponent
                    .builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .daysDataIntakeModule(DaysDataIntakeModule())
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.intake_workout_days_title),
            AnalyticsBehavior("Delta Intake Workout Days"),
            BindViewBehavior(components) {
                // Progress is a percentage; DAYS is the sixth of seven steps, so the bar shows 85.
                intakeProgress.progress = screen.progress
                // Each day view flips its own look first, then the presenter updates its map and
                // redraws every day.
                sunday.setOnClickListener {
                    onDayButtonClicked(sunday, WorkoutDays.SUNDAY)
                }
                monday.setOnClickListener {
                    onDayButtonClicked(monday, WorkoutDays.MONDAY)
                }
                tuesday.setOnClickListener {
                    onDayButtonClicked(tuesday, WorkoutDays.TUESDAY)
                }
                wednesday.setOnClickListener {
                    onDayButtonClicked(wednesday, WorkoutDays.WEDNESDAY)
                }
                thursday.setOnClickListener {
                    onDayButtonClicked(thursday, WorkoutDays.THURSDAY)
                }
                friday.setOnClickListener {
                    onDayButtonClicked(friday, WorkoutDays.FRIDAY)
                }
                saturday.setOnClickListener {
                    onDayButtonClicked(saturday, WorkoutDays.SATURDAY)
                }
                // Starts disabled; the presenter enables it through setContinueEnabled once at
                // least one day is selected.
                components.continueButton.isEnabled = false
                continueButton.setOnClickListener {
                    presenter.onNextClicked()
                }
            }
        )
    }

    private fun onDayButtonClicked(
        headerSubTextView: HeaderSubTextView,
        day: WorkoutDays
    ) {
        // The local toggle gives feedback at once; toggleDay then calls showSelectedDays, which
        // sets the checked state again from the presenter's map.
        headerSubTextView.toggleSelected()
        presenter.toggleDay(day)
    }

    override fun injectComponent(component: DaysDataIntakeComponent) {
        component.inject(this)
    }

    /**
     * Inflating through a cloned inflater applies the onboarding theme to this layout only,
     * without changing the activity's theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.cloneInContext(themeWrapper)
            .inflate(R.layout.fragment_intake_workout_days, container, false)

    override fun isToolbarEnabled(): Boolean = false

    override fun setContinueEnabled(enable: Boolean) {
        components.continueButton.isEnabled = enable
    }

    /**
     * Called by the presenter after continue is pressed; opens the difficulty intake step.
     */
    override fun navigateToNext() {
        RouteTo(this).accountRoutes.deltaIntake.showDifficultyDataIntake()
    }

    /**
     * Sets each day view from the map; the else branch leaves untouched any WorkoutDays value that
     * has no view.
     */
    override fun showSelectedDays(allDays: SortedMap<WorkoutDays, Boolean>) {
        allDays.forEach {
            when (it.key) {
                WorkoutDays.SUNDAY -> components.sunday.setChecked(it.value)
                WorkoutDays.MONDAY -> components.monday.setChecked(it.value)
                WorkoutDays.TUESDAY -> components.tuesday.setChecked(it.value)
                WorkoutDays.WEDNESDAY -> components.wednesday.setChecked(it.value)
                WorkoutDays.THURSDAY -> components.thursday.setChecked(it.value)
                WorkoutDays.FRIDAY -> components.friday.setChecked(it.value)
                WorkoutDays.SATURDAY -> components.saturday.setChecked(it.value)
                else -> {}
            }
        }
    }

    /**
     * Views bound by id from fragment_intake_workout_days; reading any lateinit field before
     * binding throws.
     */
    inner class Components {
        @BindView(R.id.intake_progress)
        lateinit var intakeProgress: ProgressBar

        @BindView(R.id.continue_button)
        lateinit var continueButton: MaterialButton

        @BindView(R.id.sunday)
        lateinit var sunday: HeaderSubTextView

        @BindView(R.id.monday)
        lateinit var monday: HeaderSubTextView

        @BindView(R.id.tuesday)
        lateinit var tuesday: HeaderSubTextView

        @BindView(R.id.wednesday)
        lateinit var wednesday: HeaderSubTextView

        @BindView(R.id.thursday)
        lateinit var thursday: HeaderSubTextView

        @BindView(R.id.friday)
        lateinit var friday: HeaderSubTextView

        @BindView(R.id.saturday)
        lateinit var saturday: HeaderSubTextView
    }
}
