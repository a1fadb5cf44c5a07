/*
 * Screen for editing the target of one automated goal: it reads a User and an AutomatedGoal from
 * its arguments, builds a Dagger component around them, and passes control to
 * ManageAutomatedGoalPresenter through the View callbacks it implements. All setup is done by
 * behaviors registered in the constructor: component building, analytics, title, view binding with
 * click listeners, and a save menu item. The presenter drives the screen. showGoal fills the
 * stepper and shows either the visit-history row or the integration source row. isSaving checks
 * the stepper text, displayUpdatedGoal copies the stepper value into a goal, and onGoalSaved
 * leaves the screen. Injected fields and bound views are lateinit, so they may only be used after
 * injection and view binding have run.
 */
package com.quanebex.app.ui.goalsandstats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.quanebex.app.widget.StepperView
import java.text.ParseException
import java.util.Locale
import javax.inject.Inject

class ManageAutomatedGoalFragment
    : BehaviorFragment(),
      ManageAutomatedGoalPresenter.View,
      ScreenScopeInjectorBehavior.Injector<ManageAutomatedGoalComponent> {

    // Lazy so the arguments bundle is read on first access, not in the constructor where it is
    // still null. If it is null anyway, the crash message is reported and the !! then throws a
    // NullPointerException.
    val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    // Same lazy argument lookup as user, for the goal being edited. Both values also seed
    // ManageAutomatedGoalModel when the component factory runs.
    val goal: AutomatedGoal by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(AutomatedGoal::class.java)
    }

    // Reads the injected userSession, so the first access must come after injectComponent or it
    // throws UninitializedPropertyAccessException.
    val unitFormatter: UnitFormatter by lazy { UnitFormatter.create(context, userSession.getUnits()) }

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(
                        this,
                        {
                            // Forces the lazy user and goal, so the arguments must already be set
                            // by the time this factory runs. The presenter it yields is handed to
                            // FragmentMvpBehavior through the lambda below.
                            DaggerManageAutomatedGoalComponent.builder()
                                    .userComponent(App.getUserComponent(it))
                                    .manageAutomatedGoalModule(ManageAutomatedGoalModule(
                                            ManageAutomatedGoalModel(user, goal),
                                            GoalsAndStatsLegacyModule(requiredContext()))
                                    )
                                    .build()
                        }
                ),
                AnalyticsBehavior("Automated Goal"),
                FragmentMvpBehavior(this, this, { presenter }),
                TitleBehavior({
                    // Cumulative goals use their own title format. Both formats receive the text
                    // from describeGoal(unitFormatter, true).
                    val string =
                            if (goal.isCumulative) getString(
                                    R.string.goal_title_manage_cumulative,
                                    goal.describeGoal(unitFormatter, true)
                            )
                            else getString(
                                    R.string.goal_title_manage,
                                    goal.describeGoal(unitFormatter, true)
                            )

                    // Capitalizes every word of the whole formatted title, including the resource
                    // text around the description.
                    UnitFormatter.capitalizeWords(string)
                }),
                BindViewBehavior(this, componentConfiguration = {
                    sourceView.setOnClickListener { presenter.checkIntegration() }
                    visitHistoryView.setOnClickListener { presenter.onDone() }
                }),
                MenuBehavior(
                        R.menu.menu_save,
                        onSelected = {
                            when {
                                // Returning true marks the save item as handled; any other item
                                // returns false so it is left to other handlers.
                                R.id.menu_save == it.itemId -> {
                                    presenter.saveGoal()
                                    true
                                }
                                else                        -> false
                            }
                        }
                )
        )
    }

    // Dagger members injection here fills presenter, externalUtils and userSession below.
    override fun injectComponent(component: ManageAutomatedGoalComponent) {
        component.inject(this)
    }

    // Reading any of these before injectComponent throws UninitializedPropertyAccessException.
    @Inject lateinit var presenter: ManageAutomatedGoalPresenter
    @Inject lateinit var externalUtils: ExternalUtils
    @Inject lateinit var userSession: UserSession

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_manage_automated_goal, container, false)

    // ButterKnife fills these when the views are bound; like the injected fields, touching them
    // earlier throws.
    @BindView(R.id.view_visit_history) lateinit var visitHistoryView: View
    @BindView(R.id.progress_bar) lateinit var progressBar: ProgressBar
    @BindView(R.id.source_status_icon) lateinit var sourceStatusIcon: IconFontView
    @BindView(R.id.source_view) lateinit var sourceView: View
    @BindView(R.id.source_text_view) lateinit var sourceTextView: TextView
    @BindView(R.id.source_icon) lateinit var sourceIcon: IconFontView
    @BindView(R.id.stepper) lateinit var stepper: StepperView

    override fun resetView() {
        RouteTo(this).trainerRoutes.showUsages(user)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    // The inline progress bar marks loading inside the layout, while showProgress and hideProgress
    // use the default spin-wait dialog in the child fragment manager.
    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showProgress() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun showGoal(goalVM: ManageAutomatedGoalVM) {
        // The goal's unit type supplies the stepper's minimum, maximum and step, which are set
        // before the value itself.
        val type = goalVM.goal.getUnitType(unitFormatter)
        stepper.minValue = type.min
        stepper.maxValue = type.max
        stepper.step = type.step
        stepper.setValue(goalVM.goal.formatTargetValue(unitFormatter, null), Locale.ENGLISH)

        // Gym-visit goals show the visit-history row instead of a data source; every other goal
        // type goes through bindIntegrationStatus.
        if (AutomatedGoal.GoalType.GYM_VISITS == goalVM.goal.goalType) {
            showVisitHistory()
        } else {
            bindIntegrationStatus(goalVM)
        }
    }

    override fun displayUpdatedGoal(updatedGoal: AutomatedGoal) {
        // Mutates the goal the presenter passes in, setting it to the stepper's parsed value. No
        // view changes.
        updatedGoal.setGoalValue(stepper.valueParsed, unitFormatter)
    }

    override fun onGoalSaved() {
        // POP_BACK_STACK_INCLUSIVE removes every entry above the one named MANAGE_GOALS_STACK and
        // that entry too. Nothing is popped if no entry has that name or fragmentManager is null.
        fragmentManager?.popBackStack("MANAGE_GOALS_STACK", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun showIntegrationDisabled() {
        externalUtils.openFitbit(activity)
    }

    // Returns true only when reading stepper.value raises no ParseException. Otherwise an error
    // dialog lists the invalid-amount message and false is returned.
    override fun isSaving(): Boolean {
        // make sure user entered valid goal value
        val messages = ArrayList<String>()

        try {
            // Read only so that a value the stepper cannot parse throws here.
            stepper.value
        } catch (e: ParseException) {
            e.printStackTrace()
            messages.add(getString(R.string.invalid_red_goal_amount_fmt))
        }

        if (messages.isNotEmpty()) {
            MessageDialogFragment.ErrorBuilder(this)
                    .setMessages(messages)
                    .show(childFragmentManager, null)
            return false
        }

        return true
    }

    private fun bindIntegrationStatus(goalVM: ManageAutomatedGoalVM) {
        sourceView.visibility = View.VISIBLE
        visitHistoryView.visibility = View.GONE

        // For client data, the status icon is hidden and taps on the row are disabled. The enabled
        // branch below still sets that icon's code and description.
        if (goalVM.isClientData) {
            sourceStatusIcon.visibility = View.GONE
            sourceView.isClickable = false
        }

        // Safe calls turn a missing fitbitData or integration into null before isTrue is applied.
        val isIntegrationEnabled = goalVM.fitbitData?.integration?.isEnabled.isTrue()
        if (isIntegrationEnabled) {
            sourceIcon.setIconCode(R.string.icon_social_fitbit)
            sourceIcon.setTextColor(ContextCompat.getColor(sourceIcon.context, R.color.green_anytime))
            sourceTextView.setText(R.string.fitbit_name)
            // If the Fitbit app is installed, the row gets a chevron and the open-app description;
            // otherwise it gets a link-out icon and the web description.
            sourceStatusIcon.setIconCode(if (externalUtils.isFitbitInstalled) R.string.icon_navigation_chevron_thin_right else R.string.icon_misc_link_out)
            sourceStatusIcon.contentDescription = getString(if (externalUtils.isFitbitInstalled) R.string.content_description_open_fitbit else R.string.content_description_open_fitbit_web)
        } else {
            // With integration off, the whole source row is hidden, even for client data.
            sourceView.visibility = View.GONE
        }
    }

    // Counterpart of the first two lines of bindIntegrationStatus, so only one of the two rows is
    // ever visible.
    private fun showVisitHistory() {
        sourceView.visibility = View.GONE
        visitHistoryView.visibility = View.VISIBLE
    }
}
