/*
 * Shows a bulk message previewed per client: one page per client in a ViewPager, plus a horizontal
 * strip of checkable clients that the host toolbar can show or hide. The init block installs
 * behaviors for injection, analytics, the MVP presenter, title, view binding and the Send menu.
 * Selection changes in the strip go to the presenter, which reports back through showPreview,
 * enableSend and disableSend. Each of these refreshes the options menu, where Send is enabled only
 * while hasBulkMessages and isSendEnabled are both true. Confirming Send calls
 * presenter.applySelectionFilter, and showFilteredPreview then returns the result to the
 * activity's caller.
 */
package com.quanebex.app.ui.bulkmessage

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.quanebex.app.App
import com.vi.datasdk.R
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.BulkMessagePreview
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.bulkmessage.view.ClientPagerAdapter
import com.quanebex.app.ui.bulkmessage.view.ClientsCheckableAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.putObjectExtra
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.HalfEdgedLayoutManager
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.RecyclerStripLayout
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import javax.inject.Inject

class BulkMessagePreviewFragment : BehaviorFragment(), BulkMessagePreviewPresenter.View,
    ScreenScopeInjectorBehavior.Injector<BulkMessageComponent>, MessageDialogFragment.MessageDialogListener {

    @Inject
    lateinit var presenter: BulkMessagePreviewPresenter

    /**
     * Holds the views that BindViewBehavior binds, so they can be read only after that binding has
     * run.
     */
    inner class Components {
        @BindView(R.id.rv_bulk_message_preview_clients)
        lateinit var clientsRecyclerView: RecyclerStripLayout
        @BindView(R.id.vpbulkmessages)
        lateinit var viewPager: ViewPager
        @BindView(R.id.container)
        lateinit var bulkMessageContainer: ViewGroup
    }

    /**
     * Stays 0 until the binding callback reads it from a dimension resource, so a slide animator
     * built before then would not move the container.
     */
    private var translationDistance: Float = 0.toFloat()

    /**
     * Assigned in the binding callback, so showPreview and showSendConfirmation must not run
     * before it, or the lateinit access throws.
     */
    private lateinit var clientsAdapter: ClientsCheckableAdapter
    /**
     * Created on the first toggle and reused after that, so the animators keep the distance read
     * at that moment.
     */
    private var layoutTransition: LayoutTransition? = null
    /**
     * True only while the last preview had a non-empty list; showError resets it so Send turns
     * off.
     */
    private var hasBulkMessages: Boolean = false
    // Cleared by the presenter while no client is selected.
    private var isSendEnabled: Boolean = true
    private val components = Components()
    /**
     * If arguments are null, the crash message is reported and the !! then throws, so arguments
     * must be set before the first read, which happens when the injector factory in init builds
     * the component.
     */
    val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    val bulkMessage: BulkMessage by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(BulkMessage::class.java)
    }

    // Shows or hides the clients strip, sliding the message container along with it.
    private fun toggleClientsList() {
        if (layoutTransition == null) {
            // With a distance of 200f, a hide animates translationY from 0 to -200 and a show
            // animates it from -200 back to 0.
            val top = ObjectAnimator.ofFloat(components.bulkMessageContainer, "translationY", 0f, -translationDistance)
            val bottom = ObjectAnimator.ofFloat(components.bulkMessageContainer, "translationY", -translationDistance, 0f)

            val layoutTransition = LayoutTransition().apply {
                setAnimator(LayoutTransition.DISAPPEARING, top)
                setAnimator(LayoutTransition.APPEARING, bottom)
                setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
                setStartDelay(LayoutTransition.APPEARING, 0)
            }

            this@BulkMessagePreviewFragment.layoutTransition = layoutTransition
            components.bulkMessageContainer.layoutTransition = this@BulkMessagePreviewFragment.layoutTransition
        }

        // isShown is also false when an ancestor is hidden, so in that case this call makes the
        // strip VISIBLE.
        components.clientsRecyclerView.let { it.visibility = if (it.isShown) View.GONE else View.VISIBLE }
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            // Request code 1 is the one set in showSendConfirmation; positive clicks from any
            // other dialog are ignored.
            1 -> presenter.applySelectionFilter()
        }
    }

    override fun showPreview(bulkMessagePreviewVM: BulkMessagePreviewVM) {
        components.run {
            val bulkMessages = bulkMessagePreviewVM.messagePreviewList

            // The pager adapter is attached only once, when a list exists, previewUserIndex is
            // within it and no adapter is set yet; for example, an index of 3 with 3 previews
            // skips setup, and later calls only refresh the menu flag and the strip.
            if (bulkMessages != null && bulkMessagePreviewVM.previewUserIndex < bulkMessages.size && viewPager.adapter == null) {
                val clients = bulkMessagePreviewVM.clients
                val adapter = ClientPagerAdapter(childFragmentManager, clients, bulkMessages)
                viewPager.adapter = adapter
                clientsRecyclerView.setupWithViewPager(viewPager)
            }

            // A null list counts as empty, which keeps Send disabled.
            hasBulkMessages = bulkMessagePreviewVM.messagePreviewList?.isNotEmpty() ?: false
            // Makes MenuBehavior's prepare callback run again so it reads the new flag.
            activity?.invalidateOptionsMenu()

            // Passes the full client list along with the presenter's current selection, so the
            // strip shows which clients are checked.
            clientsAdapter.updateClients(bulkMessagePreviewVM.clients, bulkMessagePreviewVM.selectedClients)
        }
    }

    override fun showFilteredPreview(bulkMessagePreview: BulkMessagePreview) {
        // The caller receives the filtered preview through the result intent, and finishing the
        // activity closes this screen.
        val data = Intent().apply { putObjectExtra(bulkMessagePreview) }

        activity?.setResult(Activity.RESULT_OK, data)
        activity?.finish()
    }

    fun showSendConfirmation() {
        // The count is the size of the adapter's selected-clients SparseArray; for example, 4
        // checked clients put 4 into the format string.
        val message = String.format(resources.getString(R.string.bulk_message_dialog_message),
                clientsAdapter.getSelectedClients().size())

        // This fragment is both the dialog's listener and its host, and request code 1 routes the
        // positive click to onPositiveClicked.
        MessageDialogFragment.Builder(this)
                .setMessage(message)
                .setTitleRes(R.string.send)
                .setPositiveButtonRes(R.string.send_message)
                .setNegativeButtonRes(R.string.cancel)
                .setRequestCode(1)
                .show(childFragmentManager, null)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
        // Clearing the flag and refreshing the menu disables Send after any service error.
        hasBulkMessages = false
        activity?.invalidateOptionsMenu()
    }

    override fun enableSend() {
        isSendEnabled = true
        activity?.invalidateOptionsMenu()
    }

    override fun disableSend() {
        // Only the menu state changes here; the presenter decides when selection allows sending.
        isSendEnabled = false
        activity?.invalidateOptionsMenu()
    }

    override fun injectComponent(component: BulkMessageComponent) {
        component.inject(this)
    }

    fun showErrorDialog() {
        // When the fragment has no context, no dialog is shown.
        context?.let {
            AlertDialog.Builder(it)
                    .setMessage(R.string.bulk_message_error_msg_creation)
                    .setPositiveButton(R.string.ok, null)
                    .show()
        }
    }

    override fun showLoading() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    init {
        // The injector factory reads user and bulkMessage from arguments when it builds the
        // component. FragmentMvpBehavior takes the presenter through a lambda, so the lateinit
        // field is read only after injection has filled it.
        addBehaviors(
            ScreenScopeInjectorBehavior(this, { it ->
                DaggerBulkMessageComponent.builder()
                        .userComponent(App.getUserComponent(it))
                        .bulkMessageModule(BulkMessageModule(user, bulkMessage))
                        .build()
            }),
            AnalyticsBehavior("Bulk Message Preview"),
            FragmentMvpBehavior(this, this, { presenter }),
            TitleBehavior(R.string.title_bulk_messages),
            BindViewBehavior(components) {
                // The toolbar belongs to the host activity; when it is not found, the strip cannot
                // be toggled.
                activity?.findViewById<Toolbar>(R.id.toolbar_bulk_message_preview)
                        ?.setOnClickListener { toggleClientsList() }
                translationDistance = requiredContext().resources.getDimensionPixelSize(R.dimen.dp_78).toFloat()

                val context = requireContext()
                // Horizontal and not reversed, so clients run left to right.
                val clientsLayoutManager = HalfEdgedLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Taps in the strip go to the presenter, which sends the selection back through
                // showPreview.
                clientsAdapter = ClientsCheckableAdapter(requiredContext(), bulkMessage.recipients, listener = object : ClientsCheckableAdapter.OnSelectedClientsChangedListener {
                    override fun onSelectedClientsChanged(selectedClients: SparseArray<SimpleClient>) {
                        // The selection is stored first, then the send state is re-evaluated, so
                        // refreshSendState sees the new selection.
                        presenter.setSelectedClients(selectedClients)
                        presenter.refreshSendState()
                    }
                })

                clientsRecyclerView.layoutManager = clientsLayoutManager
                clientsRecyclerView.setupWithAdapter(clientsAdapter)
                clientsRecyclerView.setHasFixedSize(true)
                // The strip uses the adapter's own item animator for check-state changes.
                clientsRecyclerView.itemAnimator = ClientsCheckableAdapter.ClientItemAnimator(clientsRecyclerView.context)
            },
            MenuBehavior(R.menu.menu_send, { item ->
                when (item.itemId) {
                    R.id.menuSend -> {
                        showSendConfirmation()
                        // Sending waits for the confirmation dialog; returning true marks the item
                        // as handled.
                        return@MenuBehavior true
                    }
                    else -> return@MenuBehavior false
                }
            }, { menu ->
                val sendMenuItem = menu?.findItem(R.id.menuSend)
                // Both conditions must hold: a non-empty preview and a send state the presenter
                // has not disabled.
                sendMenuItem?.isEnabled = hasBulkMessages && isSendEnabled
            })
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_bulk_message_preview, container, false)
    }

    companion object {
    }
}
