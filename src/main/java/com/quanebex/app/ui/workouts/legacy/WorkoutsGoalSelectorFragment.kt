/*
 * Shows a screen where the user picks one of four fitness goals. Picking a goal opens the matching
 * workout plan, and a banner offers to install the external workouts app. Behaviors registered at
 * construction build the Dagger component from the user component and the fragment's model, bind
 * the presenter, set the title and wire each tile's click to a presenter call. The presenter then
 * drives banner visibility, arrow icons and navigation through the View callbacks. A separate
 * cursor loader reloads the user's profile into the session. When the plan screen returns with the
 * agreed code, the presenter clears the workouts store and this fragment pops back to the root.
 */
package com.quanebex.app.ui.workouts.legacy

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LegacyFitnessGoal
import com.quanebex.app.domain.LegacyFitnessPlan
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.EmptyLoader
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.popToRoot
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ImageActionItemView
import javax.inject.Inject

class WorkoutsGoalSelectorFragment : BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<WorkoutsGoalComponent>,
    WorkoutsGoalSelectorPresenter.View,
    LoaderManager.LoaderCallbacks<Cursor>,
    DefaultScrollBehavior {
    @BindView(R.id.strength)
    lateinit var strength: ImageActionItemView

    @BindView(R.id.overall_health)
    lateinit var overallHealth: ImageActionItemView

    @BindView(R.id.weight_loss)
    lateinit var weightLoss: ImageActionItemView

    @BindView(R.id.abs_and_core)
    lateinit var absAndCore: ImageActionItemView

    @BindView(R.id.install_workouts_banner)
    lateinit var installWorkouts: View

    @Inject
    lateinit var presenter: WorkoutsGoalSelectorPresenter

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var externalUtils: ExternalUtils

    /**
     * Parsed from the arguments on first access, which happens inside the component factory below.
     * If the arguments are null, a crash message is reported first, and the !! that follows then
     * throws if the report returns.
     */
    val model: WorkoutGoalModel by lazy {
        if (arguments == null)
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")

        arguments!!.requireFromBundle(WorkoutGoalModel::class.java)
    }

    /**
     * Throws if the session holds no user, so a signed-in user is a precondition for the loader
     * callbacks that call this.
     */
    private fun requireUser(): User {
        return userSession.getUser()!!
    }

    override fun isBottomBarShown(): Boolean {
        return false
    }

    /**
     * The injector lambda reads the lazy model, so the arguments must already be set when the
     * factory runs, not while the constructor is running.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerWorkoutsGoalComponent.builder()
                    .userComponent(App.getUserComponent(this.requireContext()))
                    .workoutsGoalModule(WorkoutsGoalModule(model))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.anytime_workouts),
            BindViewBehavior(this) {
                // Handlers are attached only after the views are bound. Each tile passes a fixed
                // LegacyFitnessGoal, so the presenter never has to inspect which view was clicked.
                installWorkouts.setOnClickListener { presenter.onInstallClick() }
                weightLoss.setOnClickListener {
                    presenter.selectGoal(LegacyFitnessGoal.WEIGHT_LOSS)
                }
                strength.setOnClickListener { presenter.selectGoal(LegacyFitnessGoal.STRENGTH) }
                absAndCore.setOnClickListener {
                    presenter.selectGoal(LegacyFitnessGoal.ABS_AND_CORE)
                }
                overallHealth.setOnClickListener {
                    presenter.selectGoal(
                        LegacyFitnessGoal.OVERALL_HEALTH
                    )
                }
            }
        )
    }

    override fun injectComponent(component: WorkoutsGoalComponent) {
        component.inject(this)
    }

    /**
     * Clears the back stack to its root. If the fragment is no longer attached, fragmentManager is
     * null and nothing happens.
     */
    override fun onStoreCleared() {
        val fm = fragmentManager
        if (fm != null) fm.popToRoot()
    }

    override fun openWorkoutsApp() {
        externalUtils.launchAnytimeWorkouts(this.activity)
    }

    /**
     * Passes REQUEST_WORKOUT_APP as the request code so onActivityResult can recognise the return
     * from this plan screen.
     */
    override fun openWorkoutPlan(fitnessPlan: LegacyFitnessPlan, fitnessGoal: LegacyFitnessGoal) {
        RouteTo(this).accountRoutes.workout
            .openPlanGoalWorkout(fitnessPlan, fitnessGoal, REQUEST_WORKOUT_APP)
    }

    override fun hideInstallWorkouts() {
        installWorkouts.visibility = View.GONE
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must equal REQUEST_WORKOUT_APP (2). For example, a result of 2 from the plan
        // screen runs clearAndExit, which clears the store and then calls onStoreCleared to pop to
        // the root. Any other result, such as -1, leaves the screen as it is.
        if (requestCode == REQUEST_WORKOUT_APP && resultCode == REQUEST_WORKOUT_APP) {
            presenter.clearAndExit()
        }
    }

    override fun showInstallWorkouts() {
        installWorkouts.visibility = View.VISIBLE
    }

    /**
     * All four tiles get the same glyph and description. True gives the right-arrow glyph with the
     * arrow description, and false gives the install glyph with the install description. Tiles
     * whose arrowIcon is null are skipped.
     */
    override fun updateWorkoutIcons(hasWorkouts: Boolean) {
        val arrowRes: Int
        val iconDesc: CharSequence
        if (hasWorkouts) {
            arrowRes = R.string.ic_font_btn_arrow_right
            iconDesc = getString(R.string.workouts_icon_arrow)
        } else {
            arrowRes = R.string.ic_font_btn_arrow_install
            iconDesc = getString(R.string.workouts_desc_install)
        }
        strength.arrowIcon?.setIconCode(arrowRes)
        overallHealth.arrowIcon?.setIconCode(arrowRes)
        weightLoss.arrowIcon?.setIconCode(arrowRes)
        absAndCore.arrowIcon?.setIconCode(arrowRes)
        strength.arrowIcon?.contentDescription = iconDesc
        overallHealth.arrowIcon?.contentDescription = iconDesc
        weightLoss.arrowIcon?.contentDescription = iconDesc
        absAndCore.arrowIcon?.contentDescription = iconDesc
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the profile reload when the fragment is created. Reusing the LOADER_USER id lets
        // the LoaderManager reattach an existing loader instead of creating a new one.
        loaderManager.initLoader(LOADER_USER, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Only LOADER_USER gets a real cursor query for the current user's id, and any other id
        // gets an EmptyLoader.
        return if (id == LOADER_USER) {
            //TODO why USER_PROFILE?
            AnytimeContract.USER_PROFILE.queryByUserId(requireUser().id).createLoader(context)
        } else EmptyLoader(this.requireContext())
    }

    override fun onLoadFinished(
        loader: Loader<Cursor>,
        cursor: Cursor
    ) {
        if (loader.id == LOADER_USER) {
            // An empty cursor, or a failed moveToFirst, leaves the session user untouched.
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    // Keep the club across the profile reload
                    val club = requireUser().membership?.club
                    //TODO why USER_PROFILE?
                    userSession.updateUser { User.Builder(AnytimeContract.USER_PROFILE.readRow(cursor)) }
                    // The saved club is written back only if the old user had one and the rebuilt
                    // user has a membership. A rebuilt user without a membership stays without a
                    // club.
                    if (club != null && requireUser().membership != null) {
                        requireUser().membership.club = club
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.workouts_goals, container, false)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    /**
     * The fragment keeps no reference to the cursor, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {}

    companion object {
        /**
         * Loader id checked in onCreateLoader and onLoadFinished to tell this loader apart from
         * any other.
         */
        const val LOADER_USER = 0x1
        /**
         * Serves both as the request code sent to the plan screen and as the result code that
         * triggers the store reset.
         */
        const val REQUEST_WORKOUT_APP = 2
    }
}
