/*
 * Shows the experience-level step of the intake flow and passes the user's choice to a presenter.
 * The behaviors added in init do the setup: one builds the Dagger component and injects the
 * presenter, one attaches the presenter, and one binds the layout views into Components. That
 * binding also fills the progress bar and wires the three option click listeners. The presenter
 * calls back through showExperienceLevel to highlight a stored level and through the navigate
 * methods to leave the screen.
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
import com.quanebex.app.domain.ExperienceLevel
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.HeaderSubTextView
import javax.inject.Inject

class ExperienceLevelDataIntakeFragment :
    BehaviorFragment(),
    ExperienceLevelDataIntakePresenter.View,
    ScreenScopeInjectorBehavior.Injector<ExperienceDataIntakeComponent>,
    DefaultScrollBehavior {

    @Inject
    lateinit var presenter: ExperienceLevelDataIntakePresenter

    companion object {
        /**
         * The progress value for this step fills the intake progress bar.
         */
        val screen: DeltaIntakeScreens = DeltaIntakeScreens.EXPERIENCE
    }

    /**
     * This is lazy so that the bundle is read only when the component factory first runs, after
     * the arguments have been set. A null bundle is reported before the !! throws.
     */
    private val isProspectFirstLogin: Boolean by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Boolean::class.javaObjectType)
    }

    /**
     * This is lazy because activity is null until the fragment is attached.
     */
    private val themeWrapper: ContextThemeWrapper by lazy {
        ContextThemeWrapper(activity, R.style.AppContentThemeCoral)
    }
    private val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // The module receives the first-login flag read from the arguments.
                DaggerExperienceDataIntakeComponent
                    .builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .experienceDataIntakeModule(ExperienceDataIntakeModule(isProspectFirstLogin))
                    .build()
            },
            FragmentMvpBehavior(this, this){ presenter },
            TitleBehavior(R.string.nav_drawer_name),
            AnalyticsBehavior("Delta Intake Experience"),
            BindViewBehavior(
                component = components,
                componentConfiguration = { _ ->
                    intakeProgress.progress = screen.progress

                    none.setOnClickListener {
                        // Each option flips its own selection and hands its level to the
                        // presenter, which caches the level and navigates away.
                        none.applyExperienceLevel(ExperienceLevel.NONE)
                    }

                    beginner.setOnClickListener {
                        beginner.applyExperienceLevel(ExperienceLevel.BEGINNER)
                    }

                    intermediate.setOnClickListener {
                        intermediate.applyExperienceLevel(ExperienceLevel.INTERMEDIATE)
                    }
                }
            )
        )
    }

    /**
     * The toggle runs before the presenter call, and the presenter first re-renders the level it
     * had stored before this one.
     */
    private fun HeaderSubTextView.applyExperienceLevel(experienceLevel: ExperienceLevel) {
        toggleSelected()
        presenter.selectExperience(experienceLevel)
    }

    override fun injectComponent(component: ExperienceDataIntakeComponent) {
        component.inject(this)
    }

    override fun navigateToNextStep() {
        RouteTo(this).accountRoutes.deltaIntake.showLocationDataIntake()
    }

    override fun navigateToHome() {
        RouteTo(this).accountRoutes.mainNavigation.showGoHome()
    }

    /**
     * BindViewBehavior fills these fields from the inflated layout, so they are set only once the
     * view exists.
     */
    inner class Components {
        @BindView(R.id.delta_intake_progress)
        lateinit var intakeProgress: ProgressBar
        @BindView(R.id.experience_none)
        lateinit var none: HeaderSubTextView
        @BindView(R.id.experience_beginner)
        lateinit var beginner: HeaderSubTextView
        @BindView(R.id.experience_intermediate)
        lateinit var intermediate: HeaderSubTextView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Cloning the inflater with the wrapper applies the coral theme to this layout. Passing
        // false leaves attaching the view to the fragment manager.
        return inflater.cloneInContext(themeWrapper)
            .inflate(
                R.layout.screen_delta_intake,
                container,
                false
            )
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * This flips the option matching the level. Any other level leaves every option unchanged.
     */
    override fun showExperienceLevel(experience: ExperienceLevel) {
        when (experience) {
            ExperienceLevel.NONE -> {
                components.none.toggleSelected()
            }
            ExperienceLevel.BEGINNER -> {
                components.beginner.toggleSelected()
            }
            ExperienceLevel.INTERMEDIATE -> {
                components.intermediate.toggleSelected()
            }
            else -> { }
        }
    }
}
