/*
 * Shows the screen after a workout ends: header image, workout name, an encouragement line with
 * the user's first name and the completion date, and then optionally records the workout in Google
 * Fit. The init block registers behaviors that build a screen-scoped Dagger component from the
 * argument model, inject the fields, attach the presenter, and bind views once they exist. The
 * presenter drives the screen through the View callbacks. Dialog and activity results come back by
 * request code: the update-error dialog calls back into the presenter, and dismissing the Google
 * Fit confirmation opens the permission screen, whose OK result records the workout.
 */
package com.quanebex.app.ui.goworkouts

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.googlefit.GoogleFitActivity
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.resolveColor
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import javax.inject.Inject
import net.danlew.android.joda.DateUtils

/**
 * Acts as the presenter's view, supplies its own injection component, and listens for results from
 * the MessageDialogFragment dialogs it shows.
 */
class WorkoutCompleteFragment : BehaviorFragment(),
    WorkoutCompletePresenter.View,
    ScreenScopeInjectorBehavior.Injector<WorkoutCompleteComponent>,
    EmptyToolbarProvider,
    DefaultScrollBehavior,
    MessageDialogFragment.MessageDialogListener {

    /**
     * Screen-scoped, so it stays the same instance for as long as the component built in init
     * lives.
     */
    @Inject
    lateinit var presenter: WorkoutCompletePresenter

    @Inject
    lateinit var userSession: UserSession

    /**
     * Its connection state decides in showCongratulations whether the workout is recorded at once
     * or the user is asked first.
     */
    @Inject
    lateinit var googleFitWrapper: GoogleFitWrapper

    /**
     * Holds the views bound by BindViewBehavior; its fields are usable only after binding, so the
     * listeners and showViewModel must run after the view exists.
     */
    private val components = Components()
    /**
     * Lazy because fragment arguments are not set at construction time; it is first read inside
     * the component builder and view-binding lambdas, which run later.
     */
    private val model by lazy {
        if (arguments == null) {
            // Only reports; the `!!` on the next line still throws a NullPointerException when
            // arguments are null.
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(WorkoutCompleteModel::class.java)
    }

    inner class Components {
        @BindView(R.id.workout_image_view)
        lateinit var workoutImageView: ImageView

        @BindView(R.id.app_bar_layout)
        lateinit var appBarLayout: AppBarLayout

        @BindView(R.id.collapsing_toolbar)
        lateinit var collapsingToolbar: CollapsingToolbarLayout

        @BindView(R.id.toolbar)
        lateinit var toolbar: Toolbar

        @BindView(R.id.encouragement)
        lateinit var encouragement: TextView

        @BindView(R.id.completed_date)
        lateinit var completedDate: TextView
    }

    /**
     * Registration order matters: injection comes before the MVP behavior, which reads the
     * presenter through a lambda, and before view binding, which uses the injected userSession.
     */
    init {
        // The component gets the user graph plus a module holding this screen's model, so the
        // presenter it provides is built for this workout.
        addBehaviors(ScreenScopeInjectorBehavior(this) {
            DaggerWorkoutCompleteComponent.builder()
                .userComponent(App.getUserComponent(requireContext()))
                .workoutCompleteModule(WorkoutCompleteModule(model))
                .build()
        }, FragmentMvpBehavior(this, this, { presenter }), AnalyticsBehavior("Go Workout Complete Screen"),
            BindViewBehavior(components) { _ ->
                collapsingToolbar.title = model.contentItem.contentName
                // requireUser is called while binding, so the screen assumes a signed-in user at
                // that point.
                encouragement.text = getString(
                    R.string.completed_fragment_encouragement_format,
                    userSession.requireUser().firstName
                )

                // completedAt is formatted with date and year only, with no time of day.
                completedDate.text = DateUtils.formatDateTime(
                    requireContext(), model.historyContent.completedAt,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
                )
                toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

                // The navigation icon tracks how far the header is collapsed; iconCollapsed keeps
                // the white icon from being reassigned on every offset change while expanded.
                appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                    // A value of -1 means not measured yet; the range is read on the first
                    // callback, once layout has happened.
                    private var totalScrollRange = -1
                    private var collapseThreshold = 0
                    private var iconCollapsed = false

                    // verticalOffset runs from 0 (fully expanded) down to -totalScrollRange (fully
                    // collapsed).
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        if (totalScrollRange == -1) {
                            totalScrollRange = appBarLayout.totalScrollRange
                            // Example: a range of 500 px gives a threshold of int(500 × 0.56) =
                            // 280 px.
                            collapseThreshold = (totalScrollRange.toDouble().times(COLLAPSE_THRESHOLD)).toInt()
                        }
                        // Elevation is set again on every offset change, whatever the direction.
                        ViewCompat.setElevation(appBarLayout, resources.getDimension(R.dimen.elevation))

                        // totalScrollRange + verticalOffset is the header height still able to
                        // collapse. With range 500 and offset -220, 280 ≤ 280 selects the dark
                        // icon. At offset -100, 400 > 280, so the white icon returns if the dark
                        // one was showing.
                        if (totalScrollRange + verticalOffset <= collapseThreshold) {
                            toolbar.navigationIcon = requireContext().getDrawable(R.drawable.ic_arrow_back_24dp)
                            iconCollapsed = true
                        } else if (iconCollapsed) {
                            toolbar.navigationIcon = requireContext().getDrawable(R.drawable.ic_arrow_back_white_24dp)
                            iconCollapsed = false
                        }
                    }
                })
            })
    }

    /**
     * Binding of the Components fields is handled by BindViewBehavior, not here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_workout_complete, container, false)

    override fun isEnabled(): Boolean = false

    /**
     * The "first" alert shows the shared spinner dialog and the "second" dismisses it, so the
     * presenter must pair the calls.
     */
    override fun showFirstBlockedAlert() { SpinWaitDialogFragment.showDefault(childFragmentManager) }

    override fun showSecondBlockedAlert() { SpinWaitDialogFragment.dismissDefault(childFragmentManager) }

    /**
     * Only the header image is loaded here; the text fields come from the argument model during
     * binding. The white placeholder stays until Picasso delivers the image and remains if loading
     * fails.
     */
    override fun showViewModel(viewModel: WorkoutCompleteVM) {
        val missingColor = requireContext().resolveColor(R.color.quantum_white_100)
        val missingDrawable = ColorDrawable(missingColor)
        AfPicasso.getPicasso(requireContext())
            .load(viewModel.contentItem.imageUrl)
            .placeholder(missingDrawable)
            .fit()
            .centerCrop()
            .into(components.workoutImageView)
    }

    /**
     * The details step simply leaves the screen through the activity's back handling.
     */
    override fun showDetails() { requireActivity().onBackPressed() }

    /**
     * Not cancelable, so the user must choose. Positive retries the content update and negative
     * goes to presenter.onDetailsClicked, both routed by REQUEST_DO_NOTHING in the click
     * callbacks.
     */
    override fun showUpdateError() {
        MessageDialogFragment.ErrorBuilder(this)
            .setRequestCode(REQUEST_DO_NOTHING)
            .setTitleRes(R.string.default_error_title)
            .setPositiveButtonRes(R.string.try_again)
            .setNegativeButtonRes(R.string.discard)
            .setMessageRes(R.string.something_went_wrong)
            .setCancelable(false)
            .show(childFragmentManager, null)
    }

    /**
     * Shows the same fixed message for any failure; the throwable itself is not shown.
     */
    private fun showErrorToast(e: Throwable) {
        Toast.makeText(requireContext(), R.string.some_exercises_could_not_be_saved, Toast.LENGTH_LONG).show()
    }

    override fun injectComponent(component: WorkoutCompleteComponent) {
        component.inject(this)
    }

    /**
     * Only the update-error dialog's request code has a positive action; other codes are ignored.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            REQUEST_DO_NOTHING -> presenter.retryUpdateContent()
        }
    }

    override fun onNegativeClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            REQUEST_DO_NOTHING -> presenter.onDetailsClicked()
        }
    }

    /**
     * Does nothing when the session's feature flags disallow health data. Otherwise it records
     * immediately if Fit is already connected, or asks first through the confirmation dialog.
     */
    override fun showCongratulations() {
        if (!userSession.settings.features.isHealthDataAccessSupported) return
        if (googleFitWrapper.isFitConnected()) trackWorkout()
        else showConfirmDialog()
    }

    /**
     * Dismissing the confirmation, by any means since it is not cancelable, opens the permission
     * screen under REQUEST_TO_RATE.
     */
    override fun onDismissed(requestCode: Int, payload: Any?) {
        when (requestCode) {
            REQUEST_GOOGLE_FIT_CONFIRM -> navigateToRating()
        }
    }

    /**
     * Starts the Google Fit permission route for a result; onActivityResult picks it up with
     * REQUEST_TO_RATE.
     */
    fun navigateToRating(){
        RouteTo(this).accountRoutes.mainNavigation.showGoogleFitPermission(this, REQUEST_TO_RATE, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The workout is recorded only when the permission screen returns RESULT_OK; a cancel
        // records nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TO_RATE) {
            trackWorkout()
        }
    }

    //region Google Fit Build Confirmation Dialog
    fun showConfirmDialog() {
        // It has no button setters, so the user leaves it by dismissal, which onDismissed turns
        // into the permission request.
        MessageDialogFragment.Builder(this)
            .setRequestCode(REQUEST_GOOGLE_FIT_CONFIRM)
            .setTitleRes(R.string.rate_title)
            .setMessageRes(R.string.rate_message)
            .setCancelable(false)
            .show(childFragmentManager, null)
    }
    //endregion

    fun trackWorkout() {
        // Sends the id, name, start and end times and the possibly null running intervals from the
        // model. Success is ignored and failure shows the toast.
        googleFitWrapper.insertWorkout(
            GoogleFitActivity(
                model.contentItem.id.toString(), model.contentItem.contentName, model.startWorkoutTime,
                model.endWorkoutTime, model.exerciseRunningTime
            ),
            DO_NOTHING
        ) { showErrorToast(it) }
    }

    /**
     * The request codes only need to differ from each other so the dialog and activity callbacks
     * can tell their sources apart.
     */
    companion object {
        private const val REQUEST_DO_NOTHING = 1
        private const val REQUEST_GOOGLE_FIT_CONFIRM = 2
        private const val REQUEST_TO_RATE = 3

        // Fraction of the total scroll range below which the toolbar counts as collapsed
        private const val COLLAPSE_THRESHOLD = 0.56
    }
}
