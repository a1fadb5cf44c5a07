/*
 * The group-name step is built from behaviors set up in init: the Dagger scope made from the
 * CreateGroupModel in the arguments, the MVP link to the presenter, the title, analytics, view
 * binding and a save menu. The presenter supplies the picked clients through showClients and
 * reports loading, errors and success through the View methods. updateName keeps the save item and
 * the icon in step with the name. It runs from the bind block, from the text watcher and when the
 * menu is created, because views and menu may appear in either order.
 */
package com.quanebex.app.ui.clientgroups

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Client
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.clientgroups.view.ClientsAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.takeWordsUpper
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import javax.inject.Inject

/**
 * Last step of creating a client group: the clients picked in SelectClientsFragment are listed,
 * the coach names the group and saves it. Saving pops this screen and the selection screen, which
 * share the back stack name "tag_create_custom_group".
 */
class CreateCustomGroupFragment : BehaviorFragment(),
    CreateCustomGroupPresenter.View,
    ScreenScopeInjectorBehavior.Injector<CreateCustomGroupComponent>,
    DefaultScrollBehavior {

    /**
     * Set by injectComponent. FragmentMvpBehavior reads it through a lambda, so it is not touched
     * at construction.
     */
    @Inject
    lateinit var presenter: CreateCustomGroupPresenter

    /**
     * Read lazily, since arguments are attached after construction; the !! throws after the
     * report when they are missing.
     */
    val createGroupModel: CreateGroupModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(CreateGroupModel::class.java)
    }

    /**
     * Created in the bind block. showClients must not run before that, or the lateinit access
     * throws.
     */
    private lateinit var clientsAdapter: ClientsAdapter

    val components = Components()

    inner class Components {
        @BindView(R.id.name_editor_group_icon)
        lateinit var groupIcon: TextView

        @BindView(R.id.name_editor_name)
        lateinit var nameInput: EditText

        @BindView(R.id.recycler_view)
        lateinit var recyclerView: RecyclerView

        // Null until the options menu is created.
        var saveItem: MenuItem? = null
    }

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Building the component reads createGroupModel, so the arguments must be attached
                // before the scope behavior runs.
                DaggerCreateCustomGroupComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .createCustomGroupModule(CreateCustomGroupModule(createGroupModel))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.menu_title_create_group),
            AnalyticsBehavior("Create Custom Group"),
            BindViewBehavior(components) { _ ->
                // The picked clients are only listed here; the selection was made on the previous
                // screen.
                clientsAdapter = ClientsAdapter(null, false)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.adapter = clientsAdapter
                recyclerView.addItemDecoration(DividerItemDecoration.create(requireContext(), DividerItemDecoration.SeparateMode.DIVIDER_HOLDERS_ONLY))
                nameInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) = updateName()
                })
                // Runs once right after binding, so an empty field shows the placeholder initials
                // before any typing. saveItem may still be null here, which the ?. in updateName
                // allows.
                updateName()
            },
            MenuBehavior(
                R.menu.menu_save,
                onSelected = { item ->
                    when (item.itemId) {
                        R.id.menu_save -> {
                            // The name is trimmed before saving, so "  Legs " is sent as "Legs".
                            // updateName keeps this item disabled while the name is blank.
                            presenter.createGroup(components.nameInput.text.toString().trim())
                            // Returning true marks the item as handled; any other id returns false
                            // for default handling.
                            true
                        }
                        else -> false
                    }
                },
                onCreate = { menu ->
                    components.saveItem = menu.findItem(R.id.menu_save)
                    updateName()
                }
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_create_custom_group, container, false)

    override fun injectComponent(component: CreateCustomGroupComponent) {
        component.inject(this)
    }

    /**
     * Save is enabled only for a non-blank name. A blank name shows the placeholder's initials in
     * the group icon, as the rename dialog does.
     */
    private fun updateName() {
        // Reads the live Editable on every call, so the watcher and the menu callback both see the
        // current text.
        val name = components.nameInput.text
        // isNullOrBlank counts whitespace-only text as blank, so "   " keeps save disabled.
        components.saveItem?.isEnabled = !name.isNullOrBlank()
        // Example: an empty field passes the placeholder string to takeWordsUpper, while "Morning
        // Runners" passes the typed name instead.
        components.groupIcon.text = (
            if (name.isNullOrBlank()) getString(R.string.client_group_placeholder_custom_group)
            else name
        ).takeWordsUpper()
    }

    override fun showClients(clients: List<Client>) {
        // Replaces the adapter's items with the list the presenter sends.
        clientsAdapter.setItems(clients)
    }

    override fun showDuplicateNameError() {
        // Reports a name the presenter found already taken. Nothing is popped here, so the coach
        // stays on this screen to change the name.
        MessageDialogFragment.Builder(requireContext())
            .setTitleRes(R.string.shared_error_duplicateGroupName)
            .setMessageRes(R.string.shared_error_groupAlreadyExists)
            .setPositiveButtonRes(R.string.shared_ok)
            .show(this)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun setLoading(show: Boolean) {
        // true shows the spinner dialog in the child fragment manager, and false dismisses it.
        SpinWaitDialogFragment.setVisible(childFragmentManager, show)
    }

    /**
     * POP_BACK_STACK_INCLUSIVE also removes the entry named tag_create_custom_group itself, not
     * only the entries above it.
     */
    override fun onGroupCreated() {
        // Pops this screen and the client selection under it, back to where creating started.
        parentFragmentManager.popBackStack("tag_create_custom_group", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
