/*
 * A transparent dialog fragment that hosts the workouts launch flow and reports how it ended. Its
 * arguments carry a WorkoutsLauncherModel and a request code. The model goes into a screen-scoped
 * Dagger component that builds the presenter, and the presenter drives the flow through the View
 * methods below. Most outcomes first call the parent fragment's onActivityResult with the stored
 * request code: 2 when a destination is opened, 3 when the flow ends in an upsell, an error or a
 * declined measurements prompt. The fragment then dismisses itself and hands off to ExternalUtils
 * or a dialog. Measurements are collected through a dialog with request code 1, and its result
 * decides whether the presenter resumes its pending action.
 */
package com.quanebex.app.ui.workouts.legacy

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LegacyFitnessGoal
import com.quanebex.app.domain.LegacyFitnessPlan
import com.quanebex.app.domain.Measurements
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import javax.inject.Inject

class WorkoutsLauncherFragment : BehaviorDialogFragment(), ScreenScopeInjectorBehavior.Injector<WorkoutsLauncherComponent>, WorkoutsLauncherPresenter.View {
  @Inject lateinit var presenter: WorkoutsLauncherPresenter

  @Inject lateinit var externalUtils: ExternalUtils

  @Inject lateinit var userSession: UserSession

  /**
   * This is read lazily because arguments do not exist during construction; the injector lambda in
   * init reads it only when the component is built. A null bundle is reported, and the !! still
   * throws.
   */
  val launcherModelArgument: WorkoutsLauncherModel by lazy {
    if (arguments == null) {
      Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
    }
    arguments!!.requireFromBundle(WorkoutsLauncherModel::class.java)
  }

  /**
   * This is the code the parent chose, echoed back in every result this fragment sends to
   * parentFragment.
   */
  val requestCodeArgument: Int by lazy {
    if (arguments == null) {
      Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
    }
    arguments!!.requireFromBundle(Int::class.javaObjectType)
  }

  init {
    // The presenter is given to the MVP behavior as a lambda, so the lateinit field is read only
    // when the behavior asks for it, not here while it is still unset.
    addBehaviors(
        ScreenScopeInjectorBehavior(this) {
          DaggerWorkoutsLauncherComponent.builder()
              .userComponent(App.getUserComponent(requiredContext()))
              .workoutsLauncherModule(WorkoutsLauncherModule(launcherModelArgument))
              .build()
        },
        FragmentMvpBehavior(this, this) { presenter }
    )
  }

  /**
   * This throws if the session has no user; it is used only to fill the feedback intent of the SSO
   * error dialog.
   */
  private val user: User get() = userSession.getUser()!!

  override fun injectComponent(component: WorkoutsLauncherComponent) {
    component.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Together with the transparent window background in onCreateDialog, the launcher itself draws
    // no visible frame.
    setStyle(STYLE_NORMAL, R.style.Plugin_QuaneBex_Dialog_Transparent)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return dialog
  }

  /* Presenter View */
  override fun openPlanGoal(fitnessPlan: LegacyFitnessPlan, fitnessGoal: LegacyFitnessGoal) {
    // The parent is told before dismissal, while parentFragment is still set;
    // dismissAllowingStateLoss does not fail if state was already saved.
    parentFragment?.onActivityResult(requestCodeArgument, 2, null)
    dismissAllowingStateLoss()
    externalUtils.openPlanGoal(activity, fitnessPlan, fitnessGoal)
  }

  override fun openWorkoutPlan(planId: String) {
    parentFragment?.onActivityResult(requestCodeArgument, 2, null)
    dismissAllowingStateLoss()
    externalUtils.openWorkoutPlan(activity, planId)
  }

  override fun openWorkoutSchedule() {
    parentFragment?.onActivityResult(requestCodeArgument, 2, null)
    dismissAllowingStateLoss()
    externalUtils.openWorkoutSchedule(activity)
  }

  override fun openWorkout(workoutId: String) {
    parentFragment?.onActivityResult(requestCodeArgument, 2, null)
    dismissAllowingStateLoss()
    externalUtils.openWorkoutDetail(activity, workoutId)
  }

  override fun openWorkoutLogs() {
    parentFragment?.onActivityResult(requestCodeArgument, 2, null)
    dismissAllowingStateLoss()
    externalUtils.openWorkoutLogs(activity)
  }

  override fun showPersonalInfo(measurements: Measurements) {
    RouteTo(this).accountRoutes.workout.showPersonalInfoDialog(measurements, 1)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request code 1 is the measurements screen opened from showPersonalInfo
    if (requestCode == 1) {
      // Result 1 lets the presenter run the action it held back; any other result ends the flow
      // with code 3 to the parent.
      if (resultCode == 1) {
        presenter.runPendingAction()
      } else {
        parentFragment?.onActivityResult(requestCodeArgument, 3, null)
        dismissAllowingStateLoss()
      }
    }
  }

  override fun showPumpOneUpsell() {
    parentFragment?.onActivityResult(requestCodeArgument, 3, null)
    dismissAllowingStateLoss()
    // The alert is built only while a context is still available after the dismissal above.
    context?.let {
      AlertDialog.Builder(it).createWorkoutsSsoErrorDialog(user).show()
    }
  }

  override fun openLandingPage() {
    parentFragment?.onActivityResult(requestCodeArgument, 2, null)
    dismissAllowingStateLoss()
    externalUtils.launchAnytimeWorkouts(activity)
  }

  override fun showAppNotInstalled() {
    // Unlike the other outcomes, no result is sent to the parent here.
    dismissAllowingStateLoss()
    externalUtils.launchAnytimeWorkouts(activity)
  }

  override fun showLoading() {
    // The spinner lives in the child manager, so it belongs to this fragment's own dialog.
    SpinWaitDialogFragment.showDefault(childFragmentManager)
  }

  override fun hideLoading() {
    SpinWaitDialogFragment.dismissDefault(childFragmentManager)
  }

  override fun showError(error: ServiceError) {
    parentFragment?.onActivityResult(requestCodeArgument, 3, null)
    dismissAllowingStateLoss()
    // This uses this fragment's own manager rather than the child manager, because this fragment
    // has just been dismissed.
    ServiceErrorDialogFragment.showServiceError(context, fragmentManager, error)
  }

  companion object
}

/**
 * This builds a two-button alert from the builder's context: OK only closes it, and the other
 * button starts the feedback screen with the user and the error's subject and message strings.
 */
fun AlertDialog.Builder.createWorkoutsSsoErrorDialog(user: User): AlertDialog =
    setTitle(R.string.anytime_workouts_error_title)
        .setMessage(R.string.anytime_workouts_error_message)
        .setPositiveButton(R.string.anytime_workouts_error_ok) { _, _ -> }
        .setNegativeButton(R.string.anytime_workouts_error_report) { _, _ ->
          context.startActivity(AppFeedbackActivity.createIntentWithMessage(context, user, R.string.anytime_workouts_error_feedback_subject, R.string.anytime_workouts_error_feedback_message))
        }
        .create()
