/*
 * Shows a non-cancelable dialog while the Azure status says the service is down, with the time it
 * is down until and a button that refetches status behind a spinner. Injection in onCreate must
 * happen before onCreateDialog reads azureRepo. While resumed, the fragment watches the status
 * stream and dismisses itself once the status is missing or no longer down.
 */
package com.quanebex.app.ui.azure

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.AzureRepo
import com.quanebex.app.domain.store.optionalValue
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.SpinWaitDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import net.danlew.android.joda.DateUtils

class AzureDialogFragment : DialogFragment() {

    @Inject
    lateinit var azureRepo: AzureRepo
    private var subscription: Disposable? = null

    private fun refreshStatus() {
        azureRepo.fetchStatus()
        // Throws if the fragment is not attached to an activity.
        val activity = activity!!
        SpinWaitDialogFragment.showForRequester(activity.supportFragmentManager, AzureDialogFragment::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerAzureComponent.builder()
                .userComponent(App.getUserComponent(requiredContext()))
                .build()
                .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val statusEvent = azureRepo.status.optionalValue
        // Null when no status event or no downUntil is known.
        val statusMsg = statusEvent?.downUntil?.let {
            DateUtils.formatDateTime(
                    context, it,
                    DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
            )
        }

        val builder = AlertDialog.Builder(requiredContext())
                .setTitle(R.string.custom_dialog_title)
                .setMessage(getString(R.string.azure_down_reason, statusMsg))
                .setCancelable(false)
                .setPositiveButton(R.string.azure_down_positive_button) { _, _ ->
                    refreshStatus()
                }
        // Set on the fragment too, since DialogFragment applies its own cancelable flag to the
        // dialog it shows.
        isCancelable = false
        return builder.create()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the stream is only watched while the fragment is resumed.
        subscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        val events = azureRepo.status
                .observeOn(AndroidSchedulers.mainThread())
        subscription = events.subscribe { (status) ->
            if (status == null || !status.isDown) {
                dismiss()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the dialog only if none with this tag is present yet.
        val foundFragment = manager.findFragmentByTag(tag)
        if (foundFragment == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Does not throw if the manager's state was already saved, though the addition may
            // then be lost.
            ft.commitAllowingStateLoss()
        }
    }
}
