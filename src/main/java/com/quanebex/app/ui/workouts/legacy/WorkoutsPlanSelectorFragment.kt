/*
 * Shows the legacy fitness plans screen: three plan buttons and a prompt to install an external
 * workouts app. Behaviors added in init do the wiring. A Dagger component built from the app's
 * user component injects the fields, and the MVP behavior links this view to the injected
 * presenter. The bind behavior attaches click handlers that forward to the presenter. The
 * presenter calls back into the show, hide, open and navigate methods, and onResume asks it to
 * recheck whether the app is installed.
 */
package com.quanebex.app.ui.workouts.legacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LegacyFitnessPlan
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.requiredContext
import javax.inject.Inject

class WorkoutsPlanSelectorFragment : BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<WorkoutsPlanComponent>,
    WorkoutsPlanSelectorPresenter.View,
    DefaultScrollBehavior {

    /**
     * Reading this lateinit field before the injector behavior has run throws, so the MVP behavior
     * receives a lambda that reads it later instead of the field itself.
     */
    @Inject
    lateinit var presenter: WorkoutsPlanSelectorPresenter

    @Inject
    lateinit var externalUtils: ExternalUtils

    @Inject
    lateinit var userSession: UserSession

    @BindView(R.id.install_workouts)
    lateinit var installWorkouts: View

    @BindView(R.id.beginner)
    lateinit var beginner: View

    @BindView(R.id.intermediate)
    lateinit var intermediate: View

    @BindView(R.id.advanced)
    lateinit var advanced: View
    override fun isEnabled(): Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_workouts_plan_selector, container, false)

    override fun onResume() {
        super.onResume()
        // Rechecks install state on every resume as well as on attach, so the prompt reflects an
        // install or removal made while the screen was not in front.
        presenter.refresh()
    }

    override fun injectComponent(component: WorkoutsPlanComponent) {
        component.inject(this)
    }

    override fun showInstallWorkouts() {
        installWorkouts.visibility = View.VISIBLE
    }

    override fun hideInstallWorkouts() {
        installWorkouts.visibility = View.GONE
    }

    override fun openInstallWorkouts() {
        // Hands the host activity to ExternalUtils.
        externalUtils.launchAnytimeWorkouts(activity)
    }

    override fun navigateToPlan(fitnessPlan: LegacyFitnessPlan) {
        // The chosen plan is passed on to the goal selector route.
        RouteTo(this)
            .accountRoutes
            .workout
            .showGoalSelector(fitnessPlan)
    }

    init {
        // Runs at construction, before any lifecycle callback. The injector is listed first and
        // builds the component from the user component of the app context.
        addBehaviors(
            ScreenScopeInjectorBehavior(
                this,
                { _: Context ->
                    DaggerWorkoutsPlanComponent.builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .build()
                }),
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.title_fitness_plans),
            BindViewBehavior(this) { _: Bundle? ->
                installWorkouts.setOnClickListener { presenter.onInstallClicked() }
                // Listeners are attached inside the bind callback because the BindView fields are
                // lateinit and set only once the views are bound. Each plan button passes its own
                // fixed plan.
                beginner.setOnClickListener { presenter.onPlanSelected(LegacyFitnessPlan.BEGINNER) }
                intermediate.setOnClickListener { presenter.onPlanSelected(LegacyFitnessPlan.INTERMEDIATE) }
                advanced.setOnClickListener { presenter.onPlanSelected(LegacyFitnessPlan.ADVANCED) }
            })
    }
}
