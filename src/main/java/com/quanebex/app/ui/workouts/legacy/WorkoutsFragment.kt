/*
 * Shows the legacy workouts screen as a passive view driven by WorkoutsPresenter, which calls back
 * to show loading, errors, the next workout card or the find-plan prompt, and to navigate
 * elsewhere. Behaviors registered in the init block inject the fields, bind the views and route
 * every click, swipe and menu action back to the presenter. Workouts reload on resume, on
 * swipe-to-refresh and on restoreState. onPrepareOptionsMenu caches the refresh menu item before
 * asking the presenter for workout availability, so setHasWorkouts can then show or hide it.
 */
package com.quanebex.app.ui.workouts.legacy

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LegacyWorkout
import com.quanebex.app.domain.utility.typeTitle
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.resolveAttrResource
import com.quanebex.app.widget.ActionItemView
import com.quanebex.app.widget.BubbleProgressBarDrawable
import com.quanebex.app.widget.FillImageView
import com.quanebex.app.widget.IconFontDrawable
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.Restorable
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.squareup.picasso.Picasso

import javax.inject.Inject

class WorkoutsFragment : BehaviorFragment(), ScreenScopeInjectorBehavior.Injector<WorkoutsLegacyComponent>,
                         WorkoutsPresenter.View, DefaultScrollBehavior, Restorable {

    @Inject
    lateinit var externalUtils: ExternalUtils

    @Inject
    lateinit var presenter: WorkoutsPresenter

    @Inject
    lateinit var userSession: UserSession

    /**
     * Not injected or bound: it is created in the view-binding behavior because it needs a
     * context, and Picasso shows it when the workout image fails to load.
     */
    lateinit var errorDrawable: IconFontDrawable

    /**
     * Despite its name, this is the view with the nextPlan id; showNoWorkout shows it, showWorkout
     * hides it, and a click starts plan selection.
     */
    @BindView(R.id.nextPlan)
    lateinit var findPlan: View

    @BindView(R.id.installWorkoutsArrow)
    lateinit var installWorkouts: View

    /**
     * Created alongside errorDrawable once views are bound, and shown while the workout image is
     * loading.
     */
    lateinit var placeholderDrawable: BubbleProgressBarDrawable

    /**
     * Stays null until onPrepareOptionsMenu runs with a context, so setHasWorkouts calls made
     * before then have no menu item to update.
     */
    private var menuItem: MenuItem? = null

    @BindView(R.id.nextPlanArrow)
    lateinit var nextPlan: View

    @BindView(R.id.nextWorkoutCon)
    lateinit var nextPlanContainer: View

    @BindView(R.id.nextWorkoutDescription)
    lateinit var nextPlanDescription: TextView

    @BindView(R.id.nextWorkoutImage)
    lateinit var nextPlanImage: FillImageView

    @BindView(R.id.nextWorkoutResources)
    lateinit var nextPlanResources: TextView

    @BindView(R.id.nextWorkoutTitle)
    lateinit var nextPlanTitle: TextView

    @BindView(R.id.nextWorkoutType)
    lateinit var nextPlanType: TextView

    @BindView(R.id.nextWorkoutIconView)
    lateinit var nextWorkoutIconView: IconFontView

    @BindView(R.id.workoutsProgressBar)
    lateinit var progressBar: View

    @BindView(R.id.workoutsLog)
    lateinit var workoutsLogs: ActionItemView

    @BindView(R.id.workoutsSchedule)
    lateinit var workoutsSchedule: ActionItemView

    private fun currentUser(): User {
        // Throws if the session holds no user; it is called only when navigating to plan
        // selection.
        return userSession.getUser()!!
    }

    override fun isBottomBarShown(): Boolean = false

    /**
     * Reloads rather than restoring saved data, so the screen always shows fresh presenter
     * results.
     */
    override fun restoreState() {
        presenter.reloadWorkouts()
    }

    /**
     * The workout card and the find-plan prompt are mutually exclusive; showWorkout reverses this
     * pair.
     */
    override fun showNoWorkout() {
        nextPlanContainer.visibility = View.GONE
        findPlan.visibility = View.VISIBLE
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun navigateToStart() {
        RouteTo(this).accountRoutes.workout.showPlanSelector(currentUser())
    }

    override fun navigateToInstallWorkouts() {
        externalUtils.launchAnytimeWorkouts(activity)
    }

    override fun navigateToRefresh() {
        RouteTo(this).accountRoutes.workout.openWorkoutLauncher(0)
    }

    override fun navigateToLogs() {
        RouteTo(this).accountRoutes.workout.openWorkoutLogsLauncher(0)
    }

    override fun navigateToSchedule() {
        RouteTo(this).accountRoutes.workout.openDefaultWorkoutLauncher(0)
    }

    override fun showNextWorkout(nextWorkout: LegacyWorkout) {
        // Opens the legacy workout screen; the card on this screen is filled by showWorkout, not
        // here.
        RouteTo(this).accountRoutes.workout.openLegacyWorkout(nextWorkout, 0)
    }

    override fun showWorkout(workout: LegacyWorkout) {
        nextPlanContainer.visibility = View.VISIBLE
        findPlan.visibility = View.GONE

        nextPlanTitle.text = workout.name

        // Null when the fragment has no context, in which case the type label is hidden below.
        val typeTitle = context?.let {
            workout.typeTitle(it)
        }
        if (typeTitle != null) {
            nextPlanType.visibility = View.VISIBLE
            nextPlanType.text = typeTitle
        } else {
            nextPlanType.visibility = View.GONE
        }
        // Avoids showing the same text twice: a workout named "Core" with long name "Core" hides
        // the description.
        if (workout.name != workout.longName) {
            nextPlanDescription.visibility = View.VISIBLE
            nextPlanDescription.text = workout.longName
        } else {
            nextPlanDescription.visibility = View.GONE
        }

        val formatter = UnitFormatter.create(context, userSession.getUnits())
        // A missing duration or energy burn becomes 0; for example, a null duration and an energy
        // burn of 350 give a summary of 0 minutes plus 350 formatted in the user's energy unit, in
        // long form.
        nextPlanResources.text = getString(R.string.workout_summary, workout.durationInMinutes ?: 0,
                                           formatter.formatEnergy((workout.estimatedEnergyBurn
                                                   ?: 0).toDouble(), UnitFormatter.UnitLength.LONG))

        // No load is started for an invalid or missing URL, so nextPlanImage is left unchanged.
        if (URLUtil.isValidUrl(workout.imageUrl)) {
            Picasso.get().load(Uri.parse(workout.imageUrl)).placeholder(placeholderDrawable).error(errorDrawable)
                .into(nextPlanImage)
        }
    }

    override fun injectComponent(component: WorkoutsLegacyComponent) {
        component.inject(this)
    }

    /**
     * Runs at construction, so every behavior is registered before any lifecycle callback; the
     * lambdas defer work that needs a context or views until those exist.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // requiredContext needs the fragment to be attached, which holds by the time the
                // behavior builds the component.
                DaggerWorkoutsLegacyComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .workoutsLegacyModule(WorkoutsLegacyModule())
                    .build()
            },
            AnalyticsBehavior("Legacy Workouts"),
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.belt),
            SwipeToRefreshBehavior(R.id.swipeRefreshLayout) { presenter.reloadWorkouts() },
            MenuBehavior(R.menu.workouts, {
                // Every item selected from this menu is forwarded as a refresh click, and the
                // handler returns true.
                presenter.onRefreshClicked()
                true
            }),
            BindViewBehavior(this) { _: Bundle? ->
                findPlan.setOnClickListener { presenter.onStartClicked() }
                installWorkouts.setOnClickListener { presenter.onInstallWorkoutsClicked() }
                nextPlan.setOnClickListener { presenter.onNextWorkoutClicked() }
                workoutsLogs.setOnClickListener { presenter.onLogsClicked() }
                workoutsSchedule.setOnClickListener { presenter.onScheduleClicked() }
                // Created here rather than in field initializers because a context is needed,
                // which the fragment lacks at construction.
                placeholderDrawable = BubbleProgressBarDrawable(
                    context, R.dimen.image_placeholder_size, R.color.transparent, R.color.k10
                )
                errorDrawable = IconFontDrawable(requireContext(), R.string.icon_anytime,
                                                          R.dimen.image_placeholder_size, R.color.transparent, R.color.k10)
            }
        )
    }

    /**
     * The install prompt shows only when there are no workouts; for example, false shows
     * installWorkouts, gives all three icons the disabled glyph with the install text as content
     * description, and hides the refresh menu item.
     */
    override fun setHasWorkouts(hasWorkouts: Boolean) {
        installWorkouts.visibility = if (hasWorkouts) View.GONE else View.VISIBLE
        val iconFontId = if (hasWorkouts) R.string.icon_fit_active else R.string.icon_fit_disabled
        val iconFontTextResource = if (hasWorkouts) R.string.workouts else R.string.workouts_desc_install
        val iconFontTypeface = R.string.icomoon_font_path
        val iconFontText = getString(iconFontTextResource)

        // The arrow icons are nullable on ActionItemView, so safe calls skip them when absent.
        workoutsLogs.arrowIcon?.setIconCodeWithTypeface(iconFontId, iconFontTypeface)
        workoutsLogs.arrowIcon?.contentDescription = iconFontText
        workoutsSchedule.arrowIcon?.setIconCodeWithTypeface(iconFontId, iconFontTypeface)
        workoutsSchedule.arrowIcon?.contentDescription = iconFontText
        nextWorkoutIconView.setIconCodeWithTypeface(iconFontId, iconFontTypeface)
        nextWorkoutIconView.contentDescription = iconFontText

        menuItem?.isVisible = hasWorkouts
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false so the fragment manager, not the inflater, adds the view to its
        // container.
        return inflater.inflate(R.layout.fragment_workouts, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the workouts each time the screen returns to the foreground, for example after
        // the plan selector or the external install flow.
        presenter.reloadWorkouts()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        context?.let {
            // Cached so setHasWorkouts can toggle its visibility later; skipped when there is no
            // context.
            menuItem = menu.findItem(R.id.viewRefresh)
            val color = it.resolveAttrResource(R.attr.colorControlNormal, R.color.k01)
            menuItem?.icon = IconFontDrawable(
                requireContext(),
                R.string.icon_fit_active, R.dimen.toolbar_icon_size, color
            )
        }
        // Called after the item is cached so the presenter's answer can reach the menu item
        // through setHasWorkouts.
        presenter.updateHasWorkouts()
    }

    companion object {

        /**
         * Creates the fragment with [user] stored in its arguments.
         */
        @JvmStatic
        fun newInstance(user: User): WorkoutsFragment {
            // The user travels in the arguments Bundle so it survives fragment recreation.
            val fragment = WorkoutsFragment()
            val bundle = Bundle()
            bundle.putObject(user)
            fragment.arguments = bundle
            return fragment
        }
    }
}
