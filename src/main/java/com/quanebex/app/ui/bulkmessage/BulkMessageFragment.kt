/*
 * The screen is built from behaviors registered in init. The Dagger scope builds
 * BulkMessageComponent from the user and the message found in the arguments. FragmentMvpBehavior
 * attaches the presenter, and BindViewBehavior binds the views and wires them to it. Input flows
 * one way into the presenter: selection, text, picked media and the send tap. The presenter drives
 * the screen back through the View methods below: bindViewModel, the send state, the dialogs and
 * the spinner. The preview round trip uses REQUEST_CODE_PREVIEW, and its returned
 * BulkMessagePreview goes to presenter.confirmPreview.
 */
package com.quanebex.app.ui.bulkmessage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AfaVideo
import com.quanebex.app.domain.BulkMessagePreview
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.bulkmessage.view.ClientsCheckableAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.PickMediaDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import java.io.File
import javax.inject.Inject

/**
 * Compose screen of a bulk message, hosted by BulkMessageActivity: the recipients strip (all
 * selected at first), the text and a photo or video attachment. Sending first opens the per-client
 * preview in MessagePreviewActivity; the preview it returns is then sent, and the activity finishes
 * with the sent BulkMessage as its result.
 */
class BulkMessageFragment : BehaviorFragment(),
    BulkMessagePresenter.View,
    ScreenScopeInjectorBehavior.Injector<BulkMessageComponent>,
    PickMediaDialogFragment.OnPhotoSelectedListener,
    PickMediaDialogFragment.OnVideoSelectedListener {

    companion object {
        /**
         * Request code for MessagePreviewActivity. onActivityResult acts only on results that
         * carry it.
         */
        private const val REQUEST_CODE_PREVIEW = 1
    }

    /**
     * Set by injectComponent, so it is usable only after the scope behavior has run.
     * FragmentMvpBehavior reads it through a lambda, not at construction.
     */
    @Inject
    lateinit var presenter: BulkMessagePresenter

    @Inject
    lateinit var userSession: UserSession

    inner class Components {
        @BindView(R.id.rv_bulk_message_clients)
        lateinit var clientsRecyclerView: RecyclerView

        @BindView(R.id.bulk_message_input)
        lateinit var messageInput: EditText

        @BindView(R.id.bulk_message_attach)
        lateinit var attachButton: View

        @BindView(R.id.bulk_message_send)
        lateinit var sendButton: View
    }

    private val components = Components()
    /**
     * Created in the bind block. bindViewModel and updateSendState read it, so calling them before
     * the views are bound throws on the lateinit access.
     */
    private lateinit var clientsAdapter: ClientsCheckableAdapter

    /**
     * Lazy, so arguments are read on first use rather than at construction. A null bundle is
     * reported, and arguments!! then throws.
     */
    val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    /**
     * The same lazy argument read as user, here for the BulkMessage. Its recipients fill the
     * client strip, and it goes into BulkMessageModule with user.
     */
    val bulkMessage: BulkMessage by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(BulkMessage::class.java)
    }

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Building the component touches user and bulkMessage, which forces both lazy
                // reads, so the arguments must be attached by this point.
                DaggerBulkMessageComponent.builder()
                    .userComponent(App.getUserComponent(it))
                    .bulkMessageModule(BulkMessageModule(user, bulkMessage))
                    .build()
            },
            AnalyticsBehavior("Bulk Message"),
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.title_bulk_messages),
            BindViewBehavior(components) {
                // Taps in the strip change the presenter's selection, which enables or disables
                // sending.
                clientsAdapter = ClientsCheckableAdapter(requiredContext(), bulkMessage.recipients, listener = object : ClientsCheckableAdapter.OnSelectedClientsChangedListener {
                    override fun onSelectedClientsChanged(selectedClients: SparseArray<SimpleClient>) {
                        presenter.setSelectedClients(selectedClients)
                        presenter.refreshSendState()
                    }
                })
                // Horizontal and not reversed, so the recipients run left to right.
                clientsRecyclerView.layoutManager = LinearLayoutManager(requiredContext(), RecyclerView.HORIZONTAL, false)
                clientsRecyclerView.adapter = clientsAdapter
                // Only afterTextChanged does work. It passes the whole current text each time,
                // with a null Editable sent as an empty string.
                messageInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        presenter.setMessage(s?.toString() ?: "")
                    }
                })
                // Send only notifies the presenter, which already holds the text, selection and
                // attachments set through the calls above.
                sendButton.setOnClickListener { presenter.submitText() }
                attachButton.setOnClickListener {
                    // The picker is shown as a child of this fragment, with its class name as the
                    // tag. A chosen photo or video comes back through onPhotoSelected or
                    // onVideoSelected, both of which this fragment implements.
                    PickMediaDialogFragment.newInstance(R.string.attachment, false, true)
                        .show(childFragmentManager, PickMediaDialogFragment::class.java.name)
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bulk_message, container, false)

    override fun injectComponent(component: BulkMessageComponent) {
        component.inject(this)
    }

    override fun onPhotoSelected(photoFile: File) {
        presenter.attachPhoto(photoFile)
    }

    override fun onVideoSelected(afaVideo: AfaVideo) {
        presenter.attachVideo(afaVideo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The preview activity returns the preview of the clients still selected there.
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == Activity.RESULT_OK) {
            // With no intent or no extras, the ?. chain stops and the presenter is not told. Any
            // result other than RESULT_OK, such as a cancelled preview, is ignored by the check
            // above.
            data?.extras?.requireFromBundle(BulkMessagePreview::class.java)?.let { presenter.confirmPreview(it) }
        }
    }

    override fun bindViewModel(bulkMessageVM: BulkMessageVM) {
        // The adapter receives both the full client list and the selected subset. The send state
        // is then recomputed from the adapter's own selection.
        clientsAdapter.updateClients(bulkMessageVM.clients, bulkMessageVM.selectedClients)
        updateSendState()
    }

    override fun updateSendState() {
        // Example: with three recipients all unchecked, size() is 0 and send is disabled; checking
        // one gives 1 and enables it. The message text plays no part here.
        components.sendButton.isEnabled = clientsAdapter.getSelectedClients().size() > 0
    }

    override fun showConfirmation(user: User, bulkMessage: BulkMessage) {
        // The result of this activity returns to onActivityResult under REQUEST_CODE_PREVIEW.
        startActivityForResult(MessagePreviewActivity.createIntent(requiredContext(), user, bulkMessage), REQUEST_CODE_PREVIEW)
    }

    override fun showPreview(bulkMessage: BulkMessage) {
        // The sent message goes back to the screen that opened BulkMessageActivity, keyed by
        // BulkMessage's class name.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra(BulkMessage::class.java.name, bulkMessage))
        // finish follows setResult so that the result set just before is delivered. If no activity
        // is attached, both calls are skipped.
        activity?.finish()
    }

    override fun closeScreen() {
        // Finishes without setting a result, unlike showPreview.
        activity?.finish()
    }

    override fun showErrorDialog() {
        // When the fragment is detached, context is null and no dialog is shown.
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.bulk_message_error_msg_creation)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun showEmptyMessageError() {
        // Shows the error on the input field itself rather than in a dialog.
        components.messageInput.error = getString(R.string.error_message)
    }

    override fun showServiceError(serviceError: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, serviceError)
    }

    override fun showSpinner() {
        // The spinner is added to and removed from this fragment's child manager, so showSpinner
        // and hideSpinner must be paired on the same fragment.
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideSpinner() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }
}
