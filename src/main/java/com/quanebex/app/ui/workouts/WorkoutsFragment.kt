/*
 * Shows the workouts screen as a custom toolbar with a tab row over a ViewPager2 that has one page
 * per WorkoutsFilter. The behaviors added in init do the setup. The Dagger component injects the
 * fields, and ToolbarContainerBehavior inflates the toolbar into toolbarComponents. The second
 * BindViewBehavior binds the pager, then creates the adapter and links it to the tabs with a
 * TabLayoutMediator. The arguments bundle must hold a WorkoutArguments, which is parsed on first
 * use. The profile menu item opens the delta intake settings.
 */
package com.quanebex.app.ui.workouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.framework.ToolbarContainerBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class WorkoutsFragment : BehaviorFragment(), ScreenScopeInjectorBehavior.Injector<WorkoutsComponent>,
    CustomToolbarProvider, DefaultScrollBehavior {

    /**
     * Holds the pager views; the second BindViewBehavior binds and configures it.
     */
    private val components = Components()
    val toolbarComponents = ToolbarComponents()

    @Inject
    lateinit var externalUtils: ExternalUtils

    @Inject
    lateinit var userSession: UserSession

    /**
     * Parsed once and then cached. Arguments are unset during construction, so touching this from
     * the constructor reports a crash message and then throws at the !!.
     */
    private val workoutArgumentsLazy: WorkoutArguments by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(WorkoutArguments::class.java)
    }

    val workoutArguments: WorkoutArguments
        get() = workoutArgumentsLazy

    /**
     * Only registers behaviors; none of their work runs during construction.
     */
    init {
        // The components configuration dereferences toolbarComponents.workoutsFilterTabLayout with
        // !!, so the toolbar holder must already be bound when it runs. Building the adapter there
        // is also the first read of workoutArguments, which parses the bundle.
        addBehaviors(
            ScreenScopeInjectorBehavior(this, {
                // requireContext throws unless the fragment is attached, so this factory can only
                // run after attachment.
                DaggerWorkoutsComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .build()
            }),
            TitleBehavior(R.string.bottom_navigation_workouts),
            AnalyticsBehavior("Workouts"),
            ToolbarContainerBehavior(
                customToolbarLayoutId = R.layout.workouts_toolbar,
                viewHolder = toolbarComponents
            ),
            BindViewBehavior(this),
            BindViewBehavior(components, componentConfiguration = {
                adapter = WorkoutsActivityAdapter(this@WorkoutsFragment, workoutArguments)
                workoutsPager!!.adapter = adapter
                TabLayoutMediator(toolbarComponents.workoutsFilterTabLayout!!, workoutsPager!!) {
                        // The mediator calls this for each tab it creates from the adapter's item
                        // count, so titles follow the same enum order as the pages.
                        tab, position -> setTabText(this@WorkoutsFragment, tab, position)
                }.attach()
            })
        )
    }

    /**
     * Fills externalUtils and userSession from the built component.
     */
    override fun injectComponent(component: WorkoutsComponent) = component.inject(this)

    /**
     * Throws if read before the toolbar holder has bound its container view.
     */
    override val customToolbar: View get() = toolbarComponents.view!!

    /**
     * Only inflates the layout; the pager and adapter are set up in the BindViewBehavior
     * configuration.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.workouts_fragment, container, false)
    }

    /**
     * The workouts menu is added after anything the superclass contributes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.workouts_menu, menu)
    }

    /**
     * Consumes only action_profile, routing to the delta intake settings; other items fall through
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_profile) {
            RouteTo(this).accountRoutes.deltaIntake.showSettingsDeltaIntake()
            true
        } else super.onOptionsItemSelected(item)

    /**
     * The position indexes WorkoutsFilter.values() exactly as the adapter does, so position 1 maps
     * to HISTORY and gets workout_history_title.
     */
    private fun setTabText(fragment: WorkoutsFragment, tab: TabLayout.Tab, position: Int) {
        val filter = WorkoutsFilter.values()[position]
        val tabTitle = when (filter) {
            WorkoutsFilter.UPCOMING -> fragment.getString(R.string.upcoming_workouts_title)
            WorkoutsFilter.HISTORY -> fragment.getString(R.string.workout_history_title)
        }

        tab.text = tabTitle
    }

    /**
     * Both fields are null before binding and are reset to null by unbind.
     */
    inner class ToolbarComponents : ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.toolbar_container)
        var view: ViewGroup? = null

        @BindView(R.id.workoutsFilterTabLayout)
        var workoutsFilterTabLayout: TabLayout? = null
    }

    /**
     * adapter is lateinit and is assigned only in the configuration step, so reading it earlier
     * throws.
     */
    inner class Components {
        lateinit var adapter: WorkoutsActivityAdapter

        @BindView(R.id.pager)
        var workoutsPager: ViewPager2? = null
    }
}
