package com.quanebex.app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.WeakHashMap

/**
 * A spinner over the screen that the user cannot dismiss. Several requesters (a screen, a logout,
 * the outage dialog...) can ask for it on one FragmentManager; it stays up until each of them has
 * dismissed it. A requester counts once, however often it asks.
 */
class SpinWaitDialogFragment : DialogFragment() {

    /** Kept in the arguments, so it survives the fragment being recreated. */
    private val requesters: ArrayList<String>
        get() = requireArguments().getStringArrayList(KEY_REQUESTERS)!!

    /** Set once the last requester is gone, while the remove transaction is still pending. */
    private var isDismissing = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!isDismissing) {
            shown[parentFragmentManager] = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(ProgressBar(requireContext()))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        shown.entries.removeAll { it.value === this }
    }

    companion object {
        private const val TAG = "SpinWaitDialogFragment"
        private const val KEY_REQUESTERS = "requesters"
        private const val DEFAULT_REQUESTER = "default"

        /**
         * The dialog per manager, also while its add transaction is still pending and
         * findFragmentByTag cannot see it yet.
         */
        private val shown = WeakHashMap<FragmentManager, SpinWaitDialogFragment>()

        @JvmStatic
        fun showDefault(fragmentManager: FragmentManager?) {
            showForRequester(fragmentManager, DEFAULT_REQUESTER)
        }

        @JvmStatic
        fun dismissDefault(fragmentManager: FragmentManager?) {
            dismiss(fragmentManager, DEFAULT_REQUESTER)
        }

        @JvmStatic
        fun setVisible(fragmentManager: FragmentManager?, visible: Boolean) {
            if (visible) showDefault(fragmentManager) else dismissDefault(fragmentManager)
        }

        @JvmStatic
        fun showForRequester(fragmentManager: FragmentManager?, requester: String) {
            fragmentManager ?: return
            val current = find(fragmentManager)
            if (current != null) {
                if (!current.requesters.contains(requester)) {
                    current.requesters.add(requester)
                }
                return
            }
            val fragment = SpinWaitDialogFragment()
            fragment.arguments = Bundle().apply {
                putStringArrayList(KEY_REQUESTERS, arrayListOf(requester))
            }
            shown[fragmentManager] = fragment
            // Allowing state loss lets a late callback show the spinner without crashing.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }

        @JvmStatic
        fun dismiss(fragmentManager: FragmentManager?, requester: String) {
            fragmentManager ?: return
            val current = find(fragmentManager) ?: return
            current.requesters.remove(requester)
            if (current.requesters.isEmpty()) {
                shown.remove(fragmentManager)
                current.isDismissing = true
                current.dismissAllowingStateLoss()
            }
        }

        private fun find(fragmentManager: FragmentManager): SpinWaitDialogFragment? =
            shown[fragmentManager]
                ?: (fragmentManager.findFragmentByTag(TAG) as? SpinWaitDialogFragment)
                    ?.takeIf { !it.isDismissing && it.arguments != null }
                    ?.also { shown[fragmentManager] = it }
    }
}
