/*
 * Gives a plain dialog fragment the same behavior hooks. Each overridden lifecycle callback runs
 * super first, then forwards this fragment and its arguments to a dispatcher that holds the added
 * behaviors. At dialog creation, behaviors implementing this file's DialogBehavior are asked in
 * turn, and the first dialog one returns is used instead of the framework's.
 */
package com.quanebex.app.ui.framework

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import com.quanebex.app.ui.framework.BehaviorFragment.Behavior

open class BehaviorDialogFragment : DialogFragment() {

    /**
     * The dispatcher is created with the fragment, so a subclass init block can add behaviors
     * before onAttach is forwarded.
     */
    private val dispatcher =
        DialogDispatcher()

    fun addBehaviors(vararg behavior: Behavior) {
        behavior.forEach(dispatcher::addBehavior)
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dispatcher.onActivityCreated(asFragment(), savedInstanceState)
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dispatcher.onAttach(asFragment(), context)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dispatcher.onCreate(asFragment(), savedInstanceState)
    }

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val defaultDialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The framework dialog is kept only when every behavior returned null or none implements
        // DialogBehavior.
        return dispatcher.createDialog(asFragment(), savedInstanceState) ?: defaultDialog
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        dispatcher.onDestroy(asFragment())
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        dispatcher.onDestroyView(asFragment())
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        dispatcher.onDetach(asFragment())
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        dispatcher.onPause(asFragment())
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        dispatcher.onResume(asFragment())
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Behaviors receive outState after the framework has written its own state into it, so any
        // keys they add go into the same bundle.
        dispatcher.onSaveInstanceState(asFragment(), outState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        dispatcher.onStart(asFragment())
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        dispatcher.onStop(asFragment())
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dispatcher.onViewCreated(asFragment(), view, savedInstanceState)
    }

    private fun asFragment(): DialogFragment {
        return this
    }

    /**
     * This type is distinct from the bottom sheet fragment's DialogBehavior, so a behavior must
     * implement the one matching its fragment class for its dialog to be used.
     */
    interface DialogBehavior : Behavior {

        /**
         * The null default lets a behavior that only needs lifecycle callbacks leave this method
         * out.
         */
        fun createDialog(fragment: DialogFragment, savedInstanceState: Bundle?): Dialog? {
            return null
        }
    }

    /**
     * Being a DialogBehavior itself, the dispatcher answers createDialog by asking its stored
     * behaviors rather than building a dialog.
     */
    class DialogDispatcher : BehaviorFragment.Dispatcher(), DialogBehavior {
        override fun createDialog(fragment: DialogFragment, savedInstanceState: Bundle?): Dialog? {
            for (behavior in behaviors) {
                val dialog = when (behavior) {
                    is DialogBehavior -> behavior.createDialog(fragment, savedInstanceState)
                    else -> null
                }
                if (dialog != null) {
                    return dialog
                }
            }

            // Reached when no behavior is stored or none returned a dialog.
            return null
        }
    }
}
