/*
 * Dialog fragment that builds its Dagger component from the user component and a module that wraps
 * the model from its arguments, then lets FragmentMvpBehavior attach the presenter. Most presenter
 * callbacks dismiss this dialog and route onward to duration selection, the staff schedule or
 * staff selection, or swap the dialog for an error or message dialog. When no staff is found, a
 * child message dialog stays on top of it, and dismissing that message also closes this fragment.
 */
package com.quanebex.app.ui.staffschedule

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.InventoryDurationTotals
import com.quanebex.app.domain.toGymEmployeeModel
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.prospects.createClubProfileIntent
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment

import javax.inject.Inject

class StaffScheduleProcessFragment : BehaviorDialogFragment(),
      StaffScheduleProcessPresenter.View,
      MessageDialogFragment.MessageDialogListener,
      ScreenScopeInjectorBehavior.Injector<StaffScheduleProcessComponent>{

  @Inject
  lateinit var presenter: StaffScheduleProcessPresenter

  @Inject
  lateinit var userSession: UserSession

  /**
   * Lazy because arguments are only available after construction; the component factory in init
   * reads it only when the behavior runs it. A missing bundle is reported before the !! throws.
   */
  private val model: StaffScheduleProcessModel by lazy {
    if (arguments == null) {
      Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
    }
    arguments!!.requireFromBundle(StaffScheduleProcessModel::class.java)
  }

  init {
    addBehaviors(
          ScreenScopeInjectorBehavior(this) {
            DaggerStaffScheduleProcessComponent.builder()
                  .userComponent(App.getUserComponent(requireContext()))
                  .staffScheduleProcessModule(StaffScheduleProcessModule(model))
                  .build()
          },
          FragmentMvpBehavior<StaffScheduleProcessPresenter.View, StaffScheduleProcessPresenter>(
                this,
                this
          ) { presenter }
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Applies EnrollmentDialogTheme in normal style before the dialog is created.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.EnrollmentDialogTheme)
  }

  override fun showStaffAndTotals(staff: ClubStaff, inventoryTotalsList: List<InventoryDurationTotals>) {
    // Each routing callback dismisses with state loss allowed, so it does not throw when called
    // after the state has been saved.
    dismissAllowingStateLoss()

    RouteTo(this).trainingRoutes.groupTrainingRoutes.showSelectDuration(staff, inventoryTotalsList)
  }

  override fun showStaffWithDuration(staff: ClubStaff, selectedDuration: Int?) {
    dismissAllowingStateLoss()

    RouteTo(this).trainingRoutes.groupTrainingRoutes.showStaffSchedule(staff.toGymEmployeeModel(), selectedDuration)
  }

  override fun showSelectStaff(staffScheduleProcessModel: StaffScheduleProcessModel) {
    dismissAllowingStateLoss()

    RouteTo(this).trainingRoutes.groupTrainingRoutes.showSelectStaff(staffScheduleProcessModel)
  }

  override fun showUser(user: User) {
    // Without an attached context the profile is not opened.
    context?.let {
      it.startActivity(createClubProfileIntent(it, user))
    }
  }

  override fun showError(error: Throwable) {
    dismissAllowingStateLoss()

    // Failures are shown as reading service errors after this dialog is dismissed.
    ServiceErrorDialogFragment.showServiceError(context, fragmentManager, ServiceError(ServiceError.Type.Reading, error))
  }

  override fun showNoStaff() {
    // Unlike the other outcomes, this leaves the dialog open. The neutral button asks the
    // presenter to show the current user, and once the message is dismissed, onDismissed closes
    // this fragment as well.
    MessageDialogFragment.Builder(this)
          .setTitleRes(R.string.personal_trainer_not_found)
          .setMessageRes(R.string.personal_trainer_not_found_message)
          .setPositiveButtonRes(R.string.ok)
          .setNeutralButtonRes(R.string.see_more)
          .show(childFragmentManager, "no_assigned_trainers")
  }

  override fun showNoAccess() {
    dismissAllowingStateLoss()

    MessageDialogFragment.Builder(this)
          .setMessageRes(R.string.schedule_no_club_access_message)
          .setPositiveButtonRes(R.string.ok)
          .show(this)
  }

  override fun onNeutralClicked(requestCode: Int, data: Any?) {
    super.onNeutralClicked(requestCode, data)

    presenter.showCurrentUser()
  }

  override fun onDismissed(requestCode: Int, data: Any?) {
    super.onDismissed(requestCode, data)

    dismissAllowingStateLoss()
  }

  override fun setLoading(isLoading: Boolean) {
    if (isLoading) {
      // The spinner is tied to this dialog's child fragment manager.
      SpinWaitDialogFragment.showDefault(childFragmentManager)
    } else {
      SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }
  }

  override fun injectComponent(component: StaffScheduleProcessComponent) {
    component.inject(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Clears the default window background so that only the dialog's content is drawn.
    return super.onCreateDialog(savedInstanceState).apply {
      window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

}
