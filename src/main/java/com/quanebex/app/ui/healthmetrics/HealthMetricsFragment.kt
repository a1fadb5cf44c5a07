/*
 * Shows four Google Fit readings as a list of cards and guides the user through granting Google
 * Fit access. The init block sets up the screen. The injection behavior builds the screen
 * component, and the MVP behavior attaches the presenter. View binding fills `Components` and then
 * runs `configureViewComponent`, and swipe-to-refresh calls `presenter.refresh`. The presenter
 * drives the screen through `showMetrics`, `showLoading`, `hideLoading` and
 * `showGoogleFitPermissionPrompt`. Permission takes two steps: a prompt dialog with request code
 * 1, whose dismissal opens the Fit permission route with request code 2. An OK result for code 2
 * then calls `presenter.retryFetch`.
 */
package com.quanebex.app.ui.healthmetrics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.healthmetrics.view.HealthMetricsCardAdapter
import com.quanebex.app.ui.healthmetrics.view.HealthMetricsItem
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.SpaceItemDecoration
import com.quanebex.app.widget.SpinWaitDialogFragment
import java.util.Locale
import javax.inject.Inject
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime

class HealthMetricsFragment : BehaviorFragment(), HealthMetricsPresenter.View,
        ScreenScopeInjectorBehavior.Injector<HealthMetricsComponent>,
        DefaultScrollBehavior,
        MessageDialogFragment.MessageDialogListener {

    @Inject
    lateinit var externalUtils: ExternalUtils

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var presenter: HealthMetricsPresenter

    /**
     * Holds the bound views and the adapter as lateinit fields, so any access before binding and
     * `configureViewComponent` have run throws UninitializedPropertyAccessException.
     */
    private var components = Components()

    init {
        // The presenter is passed to FragmentMvpBehavior as a lambda, so the lateinit field is
        // read only when the behavior invokes it and not while this constructor runs.
        addBehaviors(ScreenScopeInjectorBehavior(
                this,
                builder = { _ ->
                    DaggerHealthMetricsComponent
                            .builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .build()
                }
        ),
                FragmentMvpBehavior(this, this, { presenter }),
                TitleBehavior(titleResId = R.string.health_metrics_title),
                AnalyticsBehavior("Health Metrics"),
                BindViewBehavior(components, componentConfiguration = ::configureViewComponent),
                SwipeToRefreshBehavior(
                        onRefresh = { presenter.refresh() }
                )
        )
    }

    override fun injectComponent(component: HealthMetricsComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_health_metrics, container, false)
    }

    /**
     * When healthMetrics is non-null, this always adds exactly four items in a fixed order. Each
     * item holds either a reading or a placeholder whose value is empty, whose unit slot carries
     * the "no data" text and whose timestamp is the current time. When healthMetrics is null,
     * items stays empty.
     */
    override fun showMetrics(viewModel: HealthMetricsVM) {
        // The formatter uses the units stored in the session, so distance and energy are converted
        // into those units before they are formatted.
        val formatter = UnitFormatter.create(context, userSession.getUnits()).withExtraPrecision()

        val items = arrayListOf<HealthMetricsItem>()

        viewModel.healthMetrics?.also { healthMetrics ->
            items.add(healthMetrics.distance?.run {
                // Meters are converted to the user's distance unit and formatted as a decimal, and
                // the unit label comes from the raw meters in long form.
                val distance = formatter.formatDecimal(formatter.convertDistanceValue(meters), true)
                HealthMetricsItem(R.string.af_icon_distance,
                        getString(R.string.health_metrics_distance_title),
                        DateUtils.formatDateTime(context, endTime, DateUtils.FORMAT_SHOW_TIME),
                        distance,
                        formatter.getDistanceUnitText(meters, UnitFormatter.UnitLength.LONG))
            } ?: HealthMetricsItem(R.string.af_icon_distance,
                    getString(R.string.health_metrics_distance_title),
                    DateUtils.formatDateTime(context, DateTime(), DateUtils.FORMAT_SHOW_TIME),
                    "",
                    getString(R.string.health_metrics_no_data)))

            // The step count is shown as a whole number, and its unit label reuses the steps
            // title, lower-cased in the default locale.
            items.add(healthMetrics.steps?.run {
                HealthMetricsItem(R.string.af_icon_steps, getString(R.string.health_metrics_steps_title),
                        DateUtils.formatDateTime(context, endTime, DateUtils.FORMAT_SHOW_TIME),
                        formatter.formatWholeNumber(this.count.toDouble(), false),
                        getString(R.string.health_metrics_steps_title).lowercase(Locale.getDefault()))
            } ?: HealthMetricsItem(R.string.af_icon_steps, getString(R.string.health_metrics_steps_title),
                    DateUtils.formatDateTime(context, DateTime(), DateUtils.FORMAT_SHOW_TIME),
                    "",
                    getString(R.string.health_metrics_no_data)))

            items.add(healthMetrics.calories?.run {
                // Joules are converted to the user's energy unit and shown as a whole number, with
                // a short unit label.
                val calories = formatter.formatWholeNumber(formatter.convertEnergyValue(joules), false)
                HealthMetricsItem(R.string.af_icon_calories, getString(R.string.health_metrics_calories_title),
                        DateUtils.formatDateTime(context, endTime, DateUtils.FORMAT_SHOW_TIME),
                        calories,
                        formatter.getEnergyUnitText(joules, UnitFormatter.UnitLength.SHORT))
            } ?: HealthMetricsItem(R.string.af_icon_calories, getString(R.string.health_metrics_calories_title),
                    DateUtils.formatDateTime(context, DateTime(), DateUtils.FORMAT_SHOW_TIME),
                    "",
                    getString(R.string.health_metrics_no_data)))

            // Unlike the other three cards, this stamp shows a date with an abbreviated month and
            // no year instead of a time, and the value is the average.
            items.add(healthMetrics.heartRate?.run {
                HealthMetricsItem(R.string.af_icon_heart_rate,
                        getString(R.string.health_metrics_heart_rate_title),
                        DateUtils.formatDateTime(context, endTime,
                                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR),
                        formatter.formatWholeNumber(average, true),
                        getString(R.string.health_metrics_heart_rate_units))
            } ?: HealthMetricsItem(R.string.af_icon_heart_rate, getString(R.string.health_metrics_heart_rate_title),
                    DateUtils.formatDateTime(context, DateTime(),
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR),
                    "",
                    getString(R.string.health_metrics_no_data)))
        }
        // Since items holds either zero or four entries, the list is visible exactly when
        // healthMetrics is non-null. The empty state also needs isLoading to be false. For
        // example, null metrics while loading hides both views.
        components.run {
            healthMetricsAdapter.setItems(items)
            healthMetricsList.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
            emptyStateView.visibility = if (items.isEmpty() && !viewModel.isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun showLoading() {
        // The spinner lives in the child fragment manager; the presenter toggles it through its
        // loading callbacks.
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun showGoogleFitPermissionPrompt() {
        // The prompt is not cancelable, so the user must press a button, which leads to
        // onDismissed with this request code.
        MessageDialogFragment.Builder(this)
                .setRequestCode(REQUEST_CODE_PROMPT_AUTHORIZE_GOOGLE_FIT)
                .setTitleRes(R.string.google_fit_permission_title)
                .setMessageRes(R.string.google_fit_permission_message)
                .setCancelable(false)
                .show(childFragmentManager, null)
    }

    override fun onNegativeClicked(requestCode: Int, payload: Any?) {
        super.onNegativeClicked(requestCode, payload)
    }

    override fun onDismissed(requestCode: Int, payload: Any?) {
        // Any dismissal of the prompt starts authorization, whichever button was pressed; other
        // request codes are ignored.
        if (requestCode == REQUEST_CODE_PROMPT_AUTHORIZE_GOOGLE_FIT) {
            requestGoogleFitAuthorization()
        }
    }

    override fun onNeutralClicked(requestCode: Int, payload: Any?) {
        super.onNeutralClicked(requestCode, payload)
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        super.onPositiveClicked(requestCode, payload)
    }

    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the authorization request fetches again; a cancelled result leaves
        // the screen as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AUTHORIZE_GOOGLE_FIT) {
            presenter.retryFetch()
        }
    }

    fun requestGoogleFitAuthorization() {
        // This fragment is passed as the caller with request code 2, so the result comes back to
        // onActivityResult above.
        RouteTo(this@HealthMetricsFragment)
                .accountRoutes
                .mainNavigation
                .showGoogleFitPermission(this, REQUEST_CODE_AUTHORIZE_GOOGLE_FIT, false)
    }

    override fun isToolbarEnabled(): Boolean {
        return super.isToolbarEnabled()
    }

    override fun isBottomBarShown(): Boolean {
        return super.isBottomBarShown()
    }

    /**
     * Runs once the views are bound. It creates the adapter before it is assigned to the list and
     * wires the button to open Google Fit.
     */
    private fun configureViewComponent(components: Components, savedInstanceState: Bundle?) {
        components.apply {
            healthMetricsAdapter = HealthMetricsCardAdapter()
            healthMetricsList.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = healthMetricsAdapter
                addItemDecoration(SpaceItemDecoration())
                // The list's own size does not depend on its contents, which lets the RecyclerView
                // skip relayout when items change.
                setHasFixedSize(true)
            }
            openGoogleFit.setOnClickListener {
                externalUtils.openGoogleFit(requireActivity())
            }
        }
    }

    inner class Components {
        lateinit var healthMetricsAdapter: HealthMetricsCardAdapter

        @BindView(R.id.open_google_fit)
        lateinit var openGoogleFit: Button

        @BindView(R.id.health_metrics_list)
        lateinit var healthMetricsList: RecyclerView

        @BindView(R.id.empty_state_layout)
        lateinit var emptyStateView: View
    }

    /**
     * Distinct codes separate the prompt dialog callback (1) from the permission screen's activity
     * result (2).
     */
    companion object {
        private const val REQUEST_CODE_PROMPT_AUTHORIZE_GOOGLE_FIT = 1
        private const val REQUEST_CODE_AUTHORIZE_GOOGLE_FIT = 2
    }
}
