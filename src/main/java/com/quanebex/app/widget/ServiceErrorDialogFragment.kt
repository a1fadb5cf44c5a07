package com.quanebex.app.widget

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.quanebex.app.R
import com.quanebex.app.network.ServiceError

/**
 * Shows service errors as a [MessageDialogFragment] under one tag, so a burst of failures gives a
 * single dialog: while one is showing, further errors are not shown.
 */
object ServiceErrorDialogFragment {

    private const val TAG = "ServiceErrorDialogFragment"

    /**
     * A lost connection gets the connection message, any other failure the generic one.
     */
    @JvmStatic
    fun showServiceError(context: Context?, fragmentManager: FragmentManager?, error: ServiceError) {
        showIfNotShown(
            fragmentManager,
            if (error.isRetryable) createConnectionErrorBuilder(context) else createGenericErrorBuilder(context)
        )
    }

    @JvmStatic
    fun showIfNotShown(fragmentManager: FragmentManager?, builder: MessageDialogFragment.Builder) {
        if (fragmentManager != null && fragmentManager.findFragmentByTag(TAG) == null) {
            builder.show(fragmentManager, TAG)
        }
    }

    @JvmStatic
    fun createGenericErrorBuilder(context: Context?): MessageDialogFragment.Builder =
        MessageDialogFragment.ErrorBuilder(context)

    @JvmStatic
    fun createConnectionErrorBuilder(context: Context?): MessageDialogFragment.Builder =
        MessageDialogFragment.ErrorBuilder(context).setMessageRes(R.string.no_network_connection)
}
