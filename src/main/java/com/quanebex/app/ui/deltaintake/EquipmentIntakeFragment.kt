/*
 * Renders the equipment step of the delta intake flow as checkable rows, a banner and a continue
 * button, and forwards every tap to EquipmentIntakePresenter. The constructor wires everything
 * through behaviors. One builds the screen's Dagger component so injectComponent can fill
 * presenter. Another links this view to that presenter. BindViewBehavior binds the Components
 * fields and attaches the click listeners. Presenter state comes back through renderViewModel, and
 * showEquipmentDialog and finish pass navigation to RouteTo.
 */
package com.quanebex.app.ui.deltaintake

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.view.ContextThemeWrapper

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.domain.EquipmentType
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.utils.kotlin.openLink
import com.quanebex.app.widget.HeaderSubTextView

import javax.inject.Inject

class EquipmentIntakeFragment : BehaviorFragment(), DefaultScrollBehavior, EquipmentIntakePresenter.View,
    ScreenScopeInjectorBehavior.Injector<EquipmentIntakeComponent> {

    /**
     * Holds the views that BindViewBehavior binds from the inflated layout; its lateinit fields
     * must not be read before that binding has happened.
     */
    inner class Components {
        @BindView(R.id.intake_progress)
        lateinit var intakeProgress: ProgressBar

        @BindView(R.id.banner)
        lateinit var banner: ImageView

        @BindView(R.id.bench_or_box)
        lateinit var benchOrBox: HeaderSubTextView

        @BindView(R.id.dumbbells)
        lateinit var dumbbells: HeaderSubTextView

        @BindView(R.id.foam_roller)
        lateinit var foamRoller: HeaderSubTextView

        @BindView(R.id.kettlebell)
        lateinit var kettlebell: HeaderSubTextView

        @BindView(R.id.medicine_ball)
        lateinit var medicineBall: HeaderSubTextView

        @BindView(R.id.resistance_bands)
        lateinit var resistanceBands: HeaderSubTextView

        @BindView(R.id.stability_ball)
        lateinit var stabilityBall: HeaderSubTextView

        @BindView(R.id.suspension)
        lateinit var suspension: HeaderSubTextView

        @BindView(R.id.your_bodyweight)
        lateinit var yourBodyweight: HeaderSubTextView

        @BindView(R.id.continue_button)
        lateinit var continueButton: Button
    }

    companion object {
        /**
         * Identifies this step within DeltaIntakeScreens; its progress value is what the progress
         * bar shows once the views are configured.
         */
        val screen: DeltaIntakeScreens
            get() = DeltaIntakeScreens.EQUIPMENT
    }

    @Inject
    lateinit var presenter: EquipmentIntakePresenter

    /**
     * Lazy because activity is still null while the fragment is being constructed; the wrapper is
     * first built in onCreateView, after the fragment is attached.
     */
    private val contextWrapper by lazyNone { ContextThemeWrapper(activity, R.style.Theme_QuaneBex_Main) }

    private val components = Components()

    /**
     * Presenter is handed to FragmentMvpBehavior as a lambda rather than a value because the
     * lateinit field stays unset until injectComponent runs, and reading it here would throw.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { _ ->
                DaggerEquipmentIntakeComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .equipmentIntakeModule(EquipmentIntakeModule())
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.intake_title_delta),
            AnalyticsBehavior("Delta Intake Equipment"),
            BindViewBehavior(components, componentConfiguration = { _ ->
                intakeProgress.progress = EquipmentIntakeFragment.screen.progress

                // Explanatory Banner
                banner.setOnClickListener {
                    // The banner is the only control that does not go through the presenter.
                    openLink("https://anytime.torquefitness.com/")
                }

                // Equipment Buttons
                benchOrBox.setOnClickListener {
                    // Each row maps to exactly one EquipmentType and only asks the presenter to
                    // toggle it; the row's checked state is not changed here, only in
                    // renderViewModel.
                    presenter.toggleEquipment(EquipmentType.BENCH_OR_BOX)
                }
                dumbbells.setOnClickListener {
                    presenter.toggleEquipment(EquipmentType.DUMBBELLS)
                }
                foamRoller.setOnClickListener {
                    presenter.toggleEquipment(EquipmentType.FOAM_ROLLER)
                }
                kettlebell.setOnClickListener {
                    presenter.toggleEquipment(EquipmentType.KETTLEBELL)
                }
                medicineBall.setOnClickListener {
                    presenter.toggleEquipment(EquipmentType.MEDICINE_BALL)
                }
                resistanceBands.setOnClickListener {
                    presenter.toggleEquipment(EquipmentType.RESISTANCE_BANDS)
                }
                stabilityBall.setOnClickListener {
                    presenter.toggleEquipment(EquipmentType.STABILITY_BALL)
                }
                suspension.setOnClickListener {
                    presenter.toggleEquipment(EquipmentType.SUSPENSION)
                }
                yourBodyweight.setOnClickListener {
                    presenter.toggleEquipment(EquipmentType.BODYWEIGHT)
                }

                // Continue Button
                continueButton.setOnClickListener {
                    // Only asks the presenter to save; leaving the screen is done by finish, not
                    // by this listener.
                    presenter.saveAndClose()
                }
            })
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a clone bound to contextWrapper styles this layout with
        // Theme_QuaneBex_Main, whatever theme the host activity uses.
        return inflater.cloneInContext(contextWrapper)
            .inflate(R.layout.fragment_equipment_intake, container, false)
    }

    /**
     * Uses the component built in the constructor's lambda to fill presenter through inject.
     */
    override fun injectComponent(component: EquipmentIntakeComponent) {
        component.inject(this)
    }

    /**
     * Dumbbells, kettlebell, medicine ball and resistance bands are objects checked with
     * isAvailable(), while the other five are plain booleans; for example, a dumbbells entry whose
     * isAvailable() is false leaves that row unchecked.
     */
    override fun renderViewModel(viewModel: EquipmentViewModel) {
        val equipment = viewModel.equipment
        components.benchOrBox.setChecked(equipment.benchOrBox)
        components.dumbbells.setChecked(equipment.dumbbells.isAvailable())
        components.foamRoller.setChecked(equipment.foamRoller)
        components.kettlebell.setChecked(equipment.kettlebell.isAvailable())
        components.medicineBall.setChecked(equipment.medicineBall.isAvailable())
        components.resistanceBands.setChecked(equipment.resistanceBands.isAvailable())
        components.stabilityBall.setChecked(equipment.stabilityBall)
        components.suspension.setChecked(equipment.suspension)
        components.yourBodyweight.setChecked(equipment.yourBodyweight)
    }

    /**
     * Opens the per-equipment dialog through the delta intake routes, passing the type and
     * weightUnits along unchanged.
     */
    override fun showEquipmentDialog(equipmentType: EquipmentType, weightUnits: UnitType) {
        RouteTo(this).accountRoutes.deltaIntake.showEquipmentDialog(equipmentType, weightUnits)
    }

    /**
     * Moves on to the days intake step of the same flow.
     */
    override fun finish() {
        RouteTo(this).accountRoutes.deltaIntake.showDaysDataIntake()
    }

    override fun isToolbarEnabled() = false
}
