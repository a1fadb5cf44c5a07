/*
 * Shows the selectable goal options as single-choice views. Tapping one toggles that view and
 * hands its Goal to the presenter, which caches it for the current user and then calls
 * navigateNext to open the experience-level screen. The behaviors added in init do the work in
 * order: Dagger injection of the presenter, MVP attachment, the title, analytics, and view
 * binding. The binding callback sets the progress bar and wires the listeners once the views
 * exist. When the presenter is first attached it restores any cached goal through showGoal.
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
import com.quanebex.app.domain.Goal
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

/**
 * The screen allows the user to select the primary reason for using the app.  Available goals are displayed
 * in custom views and are single choice.
 *
 * The user's selection is saved to a [DeltaIntakeRepo] and the user is navigated to the next screen in the
 * data intake flow.
 */
class PrimaryGoalDataIntakeFragment : BehaviorFragment(),
  PrimaryGoalDataIntakePresenter.View,
  ScreenScopeInjectorBehavior.Injector<PrimaryGoalDataIntakeComponent>,
  DefaultScrollBehavior {

  companion object {
    /**
     * Its progress value fills the progress bar, marking this step in the intake flow.
     */
    val screen : DeltaIntakeScreens = DeltaIntakeScreens.PRIMARY_GOAL
  }

  /**
   * Set by injectComponent. FragmentMvpBehavior reads it through a lambda, so the value is only
   * needed after injection has run.
   */
  @Inject lateinit var presenter: PrimaryGoalDataIntakePresenter
  /**
   * Lazy, so that activity is read at first inflation, when the fragment is attached, and not at
   * construction.
   */
  private val contextThemeWrapper: ContextThemeWrapper by lazy {
    ContextThemeWrapper(activity, R.style.AppTheme_Base)
  }

  /**
   * Its views are filled by BindViewBehavior and read by showGoal, so showGoal works only after
   * binding.
   */
  private val components = Components()

  init {
    addBehaviors(
      ScreenScopeInjectorBehavior(this) {
        // Built from the user-level component found through the context, so a user component must
        // already exist.
        DaggerPrimaryGoalDataIntakeComponent.builder()
          .userComponent(App.getUserComponent(requiredContext()))
          .primaryGoalDataIntakeModule(PrimaryGoalDataIntakeModule())
          .build()
      },
      FragmentMvpBehavior(this, this) { presenter },
      TitleBehavior(R.string.delta_intake_title),
      AnalyticsBehavior("Delta Intake Goal"),
      BindViewBehavior(components) { _ ->
        intakeProgress.progress = screen.progress

        // Each view is paired here with its Goal. showGoal repeats the same pairing, so a new goal
        // must be added in both places.
        weightLoss.setOnClickListener { selectGoal(weightLoss, Goal.WEIGHT_LOSS) }
        heartHealth.setOnClickListener { selectGoal(heartHealth, Goal.HEART_HEALTH) }
        muscleMass.setOnClickListener { selectGoal(muscleMass, Goal.MUSCLE_MASS) }
        strength.setOnClickListener { selectGoal(strength, Goal.STRENGTH) }
        performance.setOnClickListener { selectGoal(performance, Goal.PERFORMANCE) }
        generalHealth.setOnClickListener { selectGoal(generalHealth, Goal.GENERAL_HEALTH) }
      }
    )
  }

  inner class Components {
    @BindView(R.id.intake_progress) lateinit var intakeProgress: ProgressBar
    @BindView(R.id.weight_loss) lateinit var weightLoss: HeaderSubTextView
    @BindView(R.id.heart_health) lateinit var heartHealth: HeaderSubTextView
    @BindView(R.id.muscle_mass) lateinit var muscleMass: HeaderSubTextView
    @BindView(R.id.strength) lateinit var strength: HeaderSubTextView
    @BindView(R.id.performance) lateinit var performance: HeaderSubTextView
    @BindView(R.id.general_health) lateinit var generalHealth: HeaderSubTextView
  }

  /**
   * The view is toggled before saving. The presenter then caches the goal and calls navigateNext
   * right away.
   */
  private fun selectGoal(headerSubTextView: HeaderSubTextView, primaryGoal: Goal) {
    headerSubTextView.toggleSelected()
    presenter.saveGoal(primaryGoal)
  }

  override fun navigateNext() { RouteTo(this).accountRoutes.deltaIntake.showExperienceLevelDataIntake(false) }

  override fun isToolbarEnabled(): Boolean = false

  /**
   * cloneInContext makes the layout inflate with AppTheme_Base instead of the activity's own
   * theme.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater
      .cloneInContext(contextThemeWrapper)
      .inflate(R.layout.fragment_delta_intake_primary_goal, container, false)

  override fun injectComponent(component: PrimaryGoalDataIntakeComponent) {
    component.inject(this)
  }

  /**
   * Called by the presenter with the saved or selected goal. toggleSelected flips the view's
   * state, so each call reverses the previous one.
   */
  override fun showGoal(goal: Goal) {
    with(goal) {
      when (this) {
        Goal.WEIGHT_LOSS    -> components.weightLoss.toggleSelected()
        Goal.HEART_HEALTH   -> components.heartHealth.toggleSelected()
        Goal.MUSCLE_MASS    -> components.muscleMass.toggleSelected()
        Goal.STRENGTH       -> components.strength.toggleSelected()
        Goal.PERFORMANCE    -> components.performance.toggleSelected()
        Goal.GENERAL_HEALTH -> components.generalHealth.toggleSelected()
      }
    }
  }
}
