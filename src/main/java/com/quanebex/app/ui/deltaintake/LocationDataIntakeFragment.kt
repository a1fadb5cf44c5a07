/*
 * Shows the workout location step of the intake flow as two selectable rows and passes the choice
 * to LocationDataIntakePresenter. The behaviors added in init build the screen's Dagger component
 * from the user component, attach the injected presenter, set the title and analytics name, and
 * bind the Components holder before configuring it. A tap flips the tapped row and calls
 * presenter.setLocation. That method calls back into showLocation and then into one of the two
 * navigation methods.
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
import com.quanebex.app.domain.Location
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
import javax.inject.Inject

class LocationDataIntakeFragment : BehaviorFragment(),
    LocationDataIntakePresenter.View,
    ScreenScopeInjectorBehavior.Injector<LocationDataIntakeComponent>,
    DefaultScrollBehavior {

    @Inject
    lateinit var presenter: LocationDataIntakePresenter

    /**
     * This is lazy so activity is read on first use, during inflation, rather than while the
     * fragment is being constructed and not yet attached.
     */
    private val contextThemeWrapper by lazy { ContextThemeWrapper(activity, R.style.DeltaIntakeTheme) }
    private val components = Components()

    companion object {
        // Its progress value sets the intake progress bar.
        val screens = DeltaIntakeScreens.LOCATION
    }

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerLocationDataIntakeComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .locationDataIntakeModule(LocationDataIntakeModule())
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.title_intake_done_membership),
            AnalyticsBehavior("Delta Intake Locations"),
            BindViewBehavior(
                components,
                componentConfiguration = {
                    intakeProgress!!.progress = screens.progress
                    quaneBex!!.setOnClickListener { selectLocation(quaneBex!!, Location.ANYTIME_FITNESS) }
                    elsewhere!!.setOnClickListener { selectLocation(elsewhere!!, Location.ELSEWHERE) }
                }
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cloning the inflater with the themed context makes the layout resolve its attributes
        // from DeltaIntakeTheme.
        return inflater
            .cloneInContext(contextThemeWrapper)
            .inflate(R.layout.fragment_location_intake, container, false)
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun injectComponent(component: LocationDataIntakeComponent) {
        component.inject(this)
    }

    /**
     * This flips the tapped row before telling the presenter, and setLocation then flips the
     * previously chosen row through showLocation. So picking ELSEWHERE after ANYTIME_FITNESS
     * leaves only ELSEWHERE flipped on, while tapping the current row again flips it twice.
     */
    private fun selectLocation(headerSubTextView: HeaderSubTextView, workoutLocation: Location) {
        headerSubTextView.toggleSelected()
        presenter.setLocation(workoutLocation)
    }

    /**
     * This calls toggleSelected rather than a setter, so the final state depends on how the
     * presenter pairs these calls. Any value other than the two rows is ignored.
     */
    override fun showLocation(location: Location) {
        when (location) {
            Location.ANYTIME_FITNESS -> components.quaneBex!!.toggleSelected()
            Location.ELSEWHERE -> components.elsewhere!!.toggleSelected()
            else -> {}
        }
    }

    override fun navigateToNextScreen() {
        RouteTo(this).accountRoutes.deltaIntake.showDaysDataIntake()
    }

    override fun navigateToEquipmentIntake() {
        RouteTo(this).accountRoutes.deltaIntake.showEquipmentIntake()
    }

    inner class Components {
        @JvmField @BindView(R.id.intake_progress) var intakeProgress: ProgressBar? = null
        @JvmField @BindView(R.id.anytime_fitness) var quaneBex: HeaderSubTextView? = null
        @JvmField @BindView(R.id.elsewhere) var elsewhere: HeaderSubTextView? = null

    }
}
