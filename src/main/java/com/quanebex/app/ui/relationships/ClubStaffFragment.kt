/*
 * A fragment that lists club staff so the user can pick one while adding or changing a member
 * relationship, with a search box to filter the list. The init block wires behaviors for
 * injection, presenter binding, analytics, title, view binding, swipe-to-refresh and the search
 * menu. User input goes to ClubStaffPresenter through onFilterChanged, onStaffSelected,
 * loadContent and renderModel. The presenter calls back through the View methods to update the
 * list, empty and error states, open the change confirmation dialog, or navigate onward. The
 * Components holder gives the callbacks the bound views, and the snackbar field keeps at most one
 * retry bar alive.
 */
package com.quanebex.app.ui.relationships

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.framework.toErrorType
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.relationships.view.StaffListAdapter
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.KeyboardUtils
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ScreenStateView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class ClubStaffFragment : BehaviorFragment(),
    ClubStaffPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ClubStaffComponent>,
    MessageDialogFragment.MessageDialogListener,
    DefaultScrollBehavior {
    // Read lazily from the fragment arguments; they are not available in the constructor.
    val model: MemberManageModel by lazy {
        // Reports a diagnostic if the arguments are read too early; the !! below still throws in
        // that case.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        // Because of lazy, the arguments are read on first access and the model is cached after
        // that, including the read made while the Dagger component is built.
        arguments!!.requireFromBundle(MemberManageModel::class.java)
    }

    override fun injectComponent(component: ClubStaffComponent) {
        component.inject(this)
    }

    /**
     * Supplied by ClubStaffModule, which hands this screen's model to the presenter.
     */
    @Inject
    lateinit var presenter: ClubStaffPresenter
    /**
     * Assigned only in setupSearchMenu once the options menu exists; the staff click listener
     * reads it to hide the keyboard.
     */
    private lateinit var searchView: SearchView
    /**
     * Holds the current retry snackbar so showError and hideError can dismiss it before changing
     * the error state.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created in the BindViewBehavior configuration; showError reads its items to choose between a
     * full-screen error and a snackbar.
     */
    lateinit var staffListAdapter: StaffListAdapter

    private val components = Components()

    init {
        // The component builder passes model into ClubStaffModule, so the arguments must be
        // present when injection runs. The presenter is passed as a lambda, so it is read only
        // when needed rather than when the behaviors are constructed. The title follows
        // model.type: ADD uses the add title, CHANGE uses the change title, and any other type
        // uses the club staff title.
        addBehaviors(
            ScreenScopeInjectorBehavior(
                injector = this,
                builder = { _: Context ->
                    DaggerClubStaffComponent.builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .clubStaffModule(ClubStaffModule(model))
                        .build()
                }),
            FragmentMvpBehavior(fragment = this,
                view = this,
                presenterProvider = { presenter }),
            AnalyticsBehavior("Coaches"),
            TitleBehavior(titleBuilder = {
                val titleRes = when (model.type) {
                    MemberManageModel.Type.ADD -> R.string.member_manage_add_title
                    MemberManageModel.Type.CHANGE -> R.string.manage_relationship_change_title
                    else -> R.string.club_staff_title
                }
                requiredContext().getString(titleRes)
            }),
            BindViewBehavior(component = components, componentConfiguration = { _: Bundle? ->
                staffListAdapter = StaffListAdapter(
                    clickListener = { staff ->
                        KeyboardUtils.hideKeyboard(searchView)
                        presenter.onStaffSelected(staff)
                    })

                recyclerView.layoutManager = LinearLayoutManager(this@ClubStaffFragment.context)
                recyclerView.adapter = staffListAdapter

                errorView.setPrimaryActionButton(ActionButtonVM(R.string.retry) { presenter.loadContent(true) })
            }),
            SwipeToRefreshBehavior(onRefresh = { presenter.loadContent(true) }),
            MenuBehavior(menuRes = R.menu.menu_search,
                onCreate = { menu ->
                    val searchMenu = menu.findItem(R.id.menu_search)
                    setupSearchMenu(searchMenu)
                })
        )
    }

    /**
     * Runs on each menu creation and re-attaches the listener to the menu's SearchView.
     */
    private fun setupSearchMenu(searchMenu: MenuItem) {
        searchMenu.isVisible = true
        searchView = searchMenu.actionView as SearchView
        searchView.queryHint = getString(R.string.hint_staff_search)
        // Every keystroke sends the new text to the presenter as a filter; returning false on
        // submit leaves submission to the SearchView's default handling.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                presenter.onFilterChanged(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })
        // Restores a filter the presenter already holds after the menu is recreated. Passing false
        // sets the text without submitting, but the change listener still fires and resends the
        // same filter.
        presenter.getFilterText()?.let {
            if (it.isNotBlank()) {
                searchMenu.expandActionView()
                searchView.setQuery(it, false)
            }
        }
    }

    /**
     * Only a positive click on the change dialog with a MemberManageModel payload is acted on.
     * showChangeModel sets request code 1 and the model as payload, so "yes" becomes
     * renderModel(model).
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        super.onPositiveClicked(requestCode, payload)
        if (requestCode == CHANGE_REQUEST_CODE && payload is MemberManageModel) {
            presenter.renderModel(payload)
        }
    }

    /**
     * The shared layout must contain every id bound in Components, or binding fails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.screen_simple_grid_layout, container, false)
    }

    override fun showRefreshing(refreshing: Boolean) {
        components.progress.visibility = View.VISIBLE
    }

    override fun hideRefreshing() {
        components.progress.visibility = View.GONE
    }

    /**
     * Only the filtered list reaches the adapter, so the adapter's items reflect the current
     * search.
     */
    override fun setContent(content: StaffContent) {
        staffListAdapter.setItems(content.filteredStaff)
    }

    /**
     * Null content is ignored. The branches are tested in order: no staff at all while idle shows
     * "no coaches"; an empty filtered list while loading shows a loading message; an empty
     * filtered list while idle shows a filtered-empty message; otherwise the title is cleared. For
     * example, 5 staff with 0 matches and isLoading false takes the third branch.
     */
    override fun setLoadingContent(content: StaffContent?, isLoading: Boolean) {
        content ?: return
        when {
            content.staff.isEmpty() && !isLoading -> {
                components.emptyView.title.setText(requiredContext().getText(R.string.coach_no_coaches))
                components.emptyView.iconView.setIconCodeWithTypeface(R.string.icon_person, R.string.icon_person_secondary)
            }
            content.filteredStaff.isEmpty() && isLoading -> {
                components.emptyView.title.setText(requiredContext().getText(R.string.coach_empty_filtered_loading))
                components.emptyView.iconView.setIconCodeWithTypeface(R.string.icon_cloud, R.string.icon_secondary)
            }
            content.filteredStaff.isEmpty() && !isLoading -> {
                components.emptyView.title.setText(requiredContext().getText(R.string.coach_empty_filtered))
                components.emptyView.iconView.setIconCodeWithTypeface(R.string.icon_wave, R.string.icon_secondary)
            }
            else -> components.emptyView.title.text = ""
        }
    }

    override fun showContent(content: StaffContent) {
    }

    override fun showEmpty() {
        components.emptyView.showMessage("")
    }

    override fun hideEmpty() {
        components.emptyView.hide()
    }

    override fun showLoading() {
        components.recyclerView.visibility = View.VISIBLE
        components.screenStateLayout.visibility = View.GONE
    }

    override fun hideLoading() {
        components.recyclerView.visibility = View.GONE
        components.screenStateLayout.visibility = View.VISIBLE
    }

    /**
     * Clears any previous snackbar and error view first, so only one error indicator shows at a
     * time. With no items, the error replaces the screen. With items, the list stays visible and
     * an indefinite snackbar offers a refreshing retry. view!! requires the fragment's view to
     * exist.
     */
    override fun showError(throwable: Throwable) {
        val realError = staffListAdapter.items.isEmpty()
        val errorType = throwable.toErrorType()
        snackbar?.dismiss()
        components.errorView.hide()
        if (realError) {
            components.errorView.showError(errorType)
        } else {
            snackbar = Snackbar.make(view!!, errorType.simpleDescription(requiredContext()), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.green_500))
                .setAction(R.string.button_retry) {
                    presenter.loadContent(refreshing = true)
                }
                .apply { show() }
        }
    }

    override fun hideError() {
        components.errorView.hide()
        snackbar?.dismiss()
    }

    companion object {
        /**
         * Links the dialog opened by showChangeModel to the check in onPositiveClicked.
         */
        private const val CHANGE_REQUEST_CODE = 1
    }

    /**
     * The title is formatted with the member's and staff's full names. The model travels as the
     * dialog payload so the positive click can hand it back to the presenter.
     */
    override fun showChangeModel(model: MemberManageModel) {
        MessageDialogFragment.Builder(this)
            .setTitle(requiredContext().getString(
                R.string.manage_relationship_change_dialog_title,
                model.member?.user?.fullName,
                model.staff?.user?.fullName))
            .setMessageRes(R.string.manage_relationship_change_dialog_message)
            .setNegativeButtonRes(R.string.confirm_button_no)
            .setPositiveButtonRes(R.string.confirm_button_yes)
            .setRequestCode(CHANGE_REQUEST_CODE)
            .setPayload(model)
            .show(childFragmentManager, null)
    }

    override fun showCompleteModel(manageModel: MemberManageCompleteModel) {
        // popBackStack = true asks the route to pop the back stack as it opens the relationships
        // manager.
        RouteTo(activity).memberRelationshipRoutes.showRelationshipsManager(manageModel, popBackStack = true)
    }

    /**
     * Holds the views bound by BindViewBehavior; each field is lateinit, so reading one before
     * binding throws.
     */
    inner class Components {
        @BindView(R.id.recyclerView) lateinit var recyclerView: RecyclerView
        @BindView(R.id.screenStateLayout) lateinit var screenStateLayout: View
        @BindView(R.id.emptyView) lateinit var emptyView: ScreenStateView
        @BindView(R.id.errorView) lateinit var errorView: ScreenStateView
        @BindView(R.id.progress) lateinit var progress: View
    }

    override fun isToolbarEnabled(): Boolean {
        return super.isToolbarEnabled()
    }

    override fun isBottomBarShown(): Boolean {
        return super.isBottomBarShown()
    }

    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }

    override fun onDismissed(requestCode: Int, payload: Any?) {
        super.onDismissed(requestCode, payload)
    }

    override fun onNegativeClicked(requestCode: Int, payload: Any?) {
        super.onNegativeClicked(requestCode, payload)
    }

    override fun onNeutralClicked(requestCode: Int, payload: Any?) {
        super.onNeutralClicked(requestCode, payload)
    }
}
