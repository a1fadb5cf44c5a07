/*
 * Shows a club session schedule, either team workouts or small group, chosen by a
 * ClubScheduleModel read from the fragment arguments. The behaviors added in init handle
 * injection, analytics, title, MVP wiring, view binding, the snackbar and swipe-to-refresh, and
 * their lambdas read scheduleModel, presenter and the bound views only when they are invoked. The
 * injected presenter drives the screen through the View callbacks below. Content goes to the
 * adapter, an error goes to a snackbar if rows are already shown or to the full-screen error view
 * otherwise, and a tapped session routes to its detail screen.
 */
package com.quanebex.app.ui.clubschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubSession
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.messageResId
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.clubschedule.view.ClubSessionAdapter
import com.quanebex.app.ui.clubschedule.view.ClubSessionChunkItem
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.isNonDefaultZone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SimpleInfoView
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class ClubScheduleFragment : BehaviorFragment(), ScreenScopeInjectorBehavior.Injector<ClubScheduleComponent>,
                             ClubSchedulePresenter.View,
                             DefaultScrollBehavior {

  //region View state
  @BindView(R.id.emptyScreenStateView) lateinit var emptyScreenStateView: ScreenStateView
  @BindView(R.id.errorScreenStateView) lateinit var errorScreenStateView: ScreenStateView
  @BindView(R.id.progress) lateinit var progress: ProgressBar
  @BindView(R.id.recycler) lateinit var recycler: RecyclerView
  @BindView(R.id.timeZoneInfo) lateinit var timeZoneInfo: SimpleInfoView
  //endregion

  init {
    addBehaviors(
        ScreenScopeInjectorBehavior(this, {
          // The component gets a ClubScheduleModule built from scheduleModel, so the presenter it
          // provides is tied to this screen's schedule type.
          DaggerClubScheduleComponent.builder()
              .userComponent(App.getUserComponent(requiredContext()))
              .clubScheduleModule(ClubScheduleModule(scheduleModel))
              .build()
        }),
        AnalyticsBehavior({
          // The when covers both Type values, so adding a type needs a branch here and in the
          // title lambda below.
          when (scheduleModel.type) {
            ClubScheduleModel.Type.TEAM_WORKOUTS -> "Team Workouts Schedule"
            ClubScheduleModel.Type.SMALL_GROUP -> "Small Group Schedule"
          }
        }),
        TitleBehavior({
          when (scheduleModel.type) {
            ClubScheduleModel.Type.TEAM_WORKOUTS -> getString(R.string.group_training_schedule_title)
            ClubScheduleModel.Type.SMALL_GROUP -> getString(R.string.small_group_training_schedule_title)
          }
        }),
        FragmentMvpBehavior<ClubSchedulePresenter.View, ClubSchedulePresenter>(this, this, { presenter }),
        BindViewBehavior(this) { _ ->
          adapter = ClubSessionAdapter({
            // Rows whose session is null do nothing when tapped, and only rows carrying a session
            // reach the presenter.
            presenter.onSessionSelected(it.session ?: return@ClubSessionAdapter)
          })
          recycler.addItemDecoration(SpaceItemDecoration())
          recycler.layoutManager = LinearLayoutManager(activity)
          recycler.adapter = adapter
          errorScreenStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) { presenter.reload() })
          // The context and the current user are fetched through lambdas, so they are read when
          // the contact action runs and not while binding.
          emptyScreenStateView.setPrimaryActionButton(ActionButtonVM.buildContactVM({ context }, {
            userSession.requireUser()
          }))
        },
        SnackbarBehavior({ snackbar }),
        SwipeToRefreshBehavior { presenter.reload() })
  }

  lateinit var adapter: ClubSessionAdapter
  @Inject lateinit var presenter: ClubSchedulePresenter
  @Inject lateinit var userSession: UserSession
  /**
   * Kept so that a later showError or hideError can dismiss the snackbar already on screen before
   * anything else is shown.
   */
  private var snackbar: Snackbar? = null
  //region Behavior helpers
  private val scheduleModel: ClubScheduleModel by lazy {
    // The bundle is read on first access, and a null bundle is reported before the non-null
    // assertion throws.
    if (arguments == null)
      Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
    arguments!!.requireFromBundle(ClubScheduleModel::class.java)
  }
  //endregion

  //region ClubSchedulePresenter.View
  override fun showContent(content: List<ClubSessionChunkItem>) {
    adapter.setItems(content)

    // Only the first row that has a session sets the zone. If row 0 is sessionless and row 1 has a
    // session in a non-default zone, the banner shows row 1's zone display name.
    val timeZone = content.firstOrNull{ it.session != null }?.session?.timeZone
    // Empty content or no session gives null here, and the banner is then hidden.
    if (timeZone != null && timeZone.isNonDefaultZone()) {
      timeZoneInfo.descriptionView.text = getString(R.string.schedule_timezone_description, timeZone.displayName)
      timeZoneInfo.visibility = View.VISIBLE
    } else {
      timeZoneInfo.visibility = View.GONE
    }
  }

  override fun showSession(session: ClubSession) {
    RouteTo(this).trainingRoutes.groupTrainingRoutes.showClubSession(session)
  }

  override fun showRefreshing(isRefreshing: Boolean) {
    progress.visibility = View.VISIBLE
  }

  override fun hideRefreshing() {
    progress.visibility = View.GONE
  }

  override fun showError(throwable: Throwable) {
    // Checked before any error UI changes, to choose between the snackbar and the full-screen
    // error.
    val hasContent = adapter.items.isNotEmpty()
    // Scheduling HTTP errors map to a message by their type, and every other throwable goes
    // through ErrorType's generic description.
    val errorMessage = if (throwable is SchedulingHttpException)
      requireContext().getString(throwable.type.messageResId)
    else
      ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())
    // The old snackbar and the error view are cleared first, so only one error surface is visible
    // at a time.
    snackbar?.dismiss()
    hide(errorScreenStateView)
    if (hasContent) {
      // The snackbar stays up until it is dismissed, and its try-again action reloads through the
      // presenter. view!! requires the fragment's view to exist.
      snackbar = Snackbar.make(view!!, errorMessage, Snackbar.LENGTH_INDEFINITE).apply {
        setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.marketingOrange))
        setAction(R.string.try_again) { presenter.reload() }
        show()
      }
    } else {
      // With no rows shown, the full-screen error appears, and its retry button was wired at bind
      // time.
      errorScreenStateView.showMessage(errorMessage)
    }
  }

  override fun hideError() {
    snackbar?.dismiss()
    hide(errorScreenStateView)
  }

  override fun showLoading() {
    recycler.visibility = View.VISIBLE
  }

  override fun hideLoading() {
    recycler.visibility = View.GONE
    // The time-zone banner is hidden together with the list, and it comes back only from
    // showContent.
    timeZoneInfo.visibility = View.GONE
  }

  override fun showEmpty() {
    super.showEmpty()
    emptyScreenStateView.showMessageResId(R.string.schedule_empty_state)
  }

  override fun hideEmpty() {
    super.hideEmpty()
    hide(emptyScreenStateView)
  }
  //endregion

  override fun injectComponent(component: ClubScheduleComponent) {
    // Injection fills presenter and userSession, which the behavior lambdas above depend on.
    component.inject(this)
  }

  /**
   * Only inflates the layout. BindViewBehavior binds the views and sets up the adapter.
   */
  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? =
      inflater.inflate(R.layout.fragment_schedule, container, false)
}
